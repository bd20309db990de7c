package com.talmerel.happybook.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A vertical LinearLayout (unless the layout sets an orientation) that reports horizontal flings
 * anywhere over it, while its children still get every touch.
 */
public class GestureLayout extends LinearLayout {

    private GestureListener listener;
    private final GestureDetector detector;

    public GestureLayout(Context context) {
        this(context, null);
    }

    public GestureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
        final float minDistance = 60 * getResources().getDisplayMetrics().density;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (listener == null || e1 == null || e2 == null) return false;
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                // Only clearly horizontal flings count, so list scrolling is not taken for a swipe.
                if (Math.abs(dx) < minDistance || Math.abs(dx) < Math.abs(dy) * 2) return false;
                listener.onFling(dx < 0);
                return true;
            }
        });
    }

    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public interface GestureListener {
        /**
         * @param isLeft true for a fling towards the left (on to the next tab), false towards the
         *               right
         */
        void onFling(boolean isLeft);
    }
}
