package com.talmerel.happybook.views.read;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Both pages slide sideways together with the finger: forward the left page moves out to the
 * left with the next page following it, backward the previous page comes in from the left.
 */
public class SlideAnimation extends AnimationProvider {

    public SlideAnimation(Bitmap curBitmap, Bitmap nextBitmap, int width, int height) {
        super(curBitmap, nextBitmap, width, height);
    }

    @Override
    public void drawMove(Canvas canvas) {
        float dx = touchPoint.x - startPoint.x;
        if (direction == Direction.next) {
            float offset = Math.max(-screenWidth, Math.min(0, dx));
            canvas.drawBitmap(curBitmap, offset, 0, null);
            canvas.drawBitmap(nextBitmap, offset + screenWidth, 0, null);
        } else {
            float offset = Math.max(0, Math.min(screenWidth, dx));
            canvas.drawBitmap(curBitmap, offset, 0, null);
            canvas.drawBitmap(nextBitmap, offset - screenWidth, 0, null);
        }
    }

    @Override
    protected float finishTouchX() {
        return direction == Direction.next ? startPoint.x - screenWidth : startPoint.x + screenWidth;
    }
}
