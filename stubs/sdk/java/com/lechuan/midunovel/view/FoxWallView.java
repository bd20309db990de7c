// Stand-in for the Fox ad SDK's ad view (com.lechuan.midunovel, not served; an ad service is not
// rebuilt here). loadAd finds no ad: the view stays empty and hidden, and the listener hears
// onFailedToReceiveAd on the main thread.
package com.lechuan.midunovel.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FoxWallView extends FrameLayout {
    private FoxListener listener;

    public FoxWallView(Context context) {
        super(context);
    }

    public FoxWallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(FoxListener listener) {
        this.listener = listener;
    }

    public void loadAd(int slotId) {
        setVisibility(GONE);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailedToReceiveAd();
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
