package com.baidu.soleagencysdk.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar drawn by its background, a layer list whose layers (clip drawables) are filled by their level:
 * 0 shows none of a layer, 10000 all of it.
 */
public class LayerProgressbar extends View {

    public LayerProgressbar(Context context) {
        super(context);
    }

    public LayerProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressImmediatelyById(int layerId, int progress) {
        Drawable background = getBackground();
        if (!(background instanceof LayerDrawable)) {
            return;
        }
        Drawable layer = ((LayerDrawable) background).findDrawableByLayerId(layerId);
        if (layer != null) {
            layer.setLevel(progress);
            invalidate();
        }
    }
}
