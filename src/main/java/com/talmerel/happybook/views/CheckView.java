/*
 * Draws a rounded red frame over the image while the view is selected. check stores the state
 * through setSelected and redraws, and onDraw reads isSelected after the image itself has been
 * drawn.
 */
package com.talmerel.happybook.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An option icon that can be checked. A checked view is selected (for selector drawables) and
 * framed in red.
 */
public class CheckView extends ImageView {

    private static final int FRAME_COLOR = 0xFFFF5B5B;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(FRAME_COLOR);
        // The stroke is 1.5 dp in pixels, for example 3 px at density 2.
        framePaint.setStrokeWidth(1.5f * getResources().getDisplayMetrics().density);
    }

    public void check(boolean checked) {
        setSelected(checked);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isSelected()) {
            // The rectangle is inset by half the stroke so the whole line stays inside the view: a
            // 3 px stroke on a 100 px view spans 1.5 to 98.5.
            float half = framePaint.getStrokeWidth() / 2;
            // The corner radius is 4 dp, converted at draw time.
            float radius = 4 * getResources().getDisplayMetrics().density;
            frame.set(half, half, getWidth() - half, getHeight() - half);
            canvas.drawRoundRect(frame, radius, radius, framePaint);
        }
    }
}
