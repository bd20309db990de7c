package com.talmerel.happybook.views.read;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * No animation: the reached page replaces the left one at once.
 */
public class NoneAnimation extends AnimationProvider {

    public NoneAnimation(Bitmap curBitmap, Bitmap nextBitmap, int width, int height) {
        super(curBitmap, nextBitmap, width, height);
    }

    @Override
    public void drawMove(Canvas canvas) {
        drawStatic(canvas);
    }

    /** A zero-length, zero-time scroll, so the widget still sees the turn end and calls stopScroll. */
    @Override
    protected int duration(int dx) {
        return 0;
    }

    @Override
    protected float finishTouchX() {
        return touchPoint.x;
    }
}
