package com.talmerel.happybook.views.read;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.widget.Scroller;

/**
 * Draws one page turn for PageWidget. Before a turn the widget's listener draws the page being
 * left into {@code curBitmap} and the page being reached into {@code nextBitmap}, for both
 * directions. During the turn the touch point (from the finger, then from the Scroller) drives
 * drawMove; once it settles, drawStatic shows the reached page, or the left page if the turn was
 * cancelled.
 */
public abstract class AnimationProvider {

    public enum Direction {
        next, pre
    }

    protected final Bitmap curBitmap;
    protected final Bitmap nextBitmap;
    protected final int screenWidth;
    protected final int screenHeight;

    protected final PointF startPoint = new PointF();
    protected final PointF touchPoint = new PointF();
    protected Direction direction = Direction.next;
    protected boolean cancel;
    /** Whether the settled page is the left one, as after a cancelled turn. */
    private boolean staticShowsCur;

    public AnimationProvider(Bitmap curBitmap, Bitmap nextBitmap, int width, int height) {
        this.curBitmap = curBitmap;
        this.nextBitmap = nextBitmap;
        this.screenWidth = width;
        this.screenHeight = height;
    }

    /** Called as each gesture starts, so a new turn begins uncancelled. */
    public void setStartPoint(float x, float y) {
        startPoint.set(x, y);
        cancel = false;
    }

    public void setTouchPoint(float x, float y) {
        touchPoint.set(x, y);
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    public abstract void drawMove(Canvas canvas);

    public void drawStatic(Canvas canvas) {
        canvas.drawBitmap(staticShowsCur ? curBitmap : nextBitmap, 0, 0, null);
    }

    /**
     * Starts the Scroller from the current touch point to the end point of the turn, or back to
     * the start point when cancelled. The widget feeds the Scroller's positions back through
     * setTouchPoint.
     */
    public void startAnimation(Scroller scroller) {
        staticShowsCur = cancel;
        float endX = cancel ? startPoint.x : finishTouchX();
        float endY = cancel ? startPoint.y : finishTouchY();
        int dx = Math.round(endX - touchPoint.x);
        int dy = Math.round(endY - touchPoint.y);
        scroller.startScroll((int) touchPoint.x, (int) touchPoint.y, dx, dy, duration(dx));
    }

    /** Scroll time in milliseconds for a touch-x distance: up to 500 ms for a screen width. */
    protected int duration(int dx) {
        return Math.max(100, Math.min(500, Math.abs(dx) * 500 / Math.max(1, screenWidth)));
    }

    /** The touch x at which the turn is complete. */
    protected abstract float finishTouchX();

    /** The touch y at which the turn is complete. */
    protected float finishTouchY() {
        return touchPoint.y;
    }
}
