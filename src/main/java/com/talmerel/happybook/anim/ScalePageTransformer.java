/*
 * ViewPager page transformer that shrinks pages linearly as they move away from the centre, always
 * in height and also in width when constructed with true.
 */
package com.talmerel.happybook.anim;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.8f;
    public static final float MAX_SCALE = 1.0f;
    private boolean scaleHorizontal = false;

    public ScalePageTransformer(boolean scaleHorizontal) {
        this.scaleHorizontal = scaleHorizontal;
    }

    @Override
    public void transformPage(@NonNull View view, float position) {
        if (position < -1) position = -1;
        else if (position > 1) position = 1;

        // Scale is 1.0 at position 0 and 0.8 at ±1, e.g. 0.5 gives 0.8 + 0.5 * 0.2 = 0.9; clamping
        // keeps farther pages at 0.8.
        float scale = MIN_SCALE + (position < 0F ? (1f + position) : (1f - position)) * (MAX_SCALE - MIN_SCALE);

        if (scaleHorizontal) view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
