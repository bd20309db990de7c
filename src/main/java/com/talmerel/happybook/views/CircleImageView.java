/*
 * Clips the image to the largest circle centred in the view. While bgSelect is set, the picture
 * shrinks and a red ring is stroked at the circle's edge. setBgSelect stores the flag and redraws.
 */
package com.talmerel.happybook.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView drawn inside a circle. When selected with setBgSelect, a ring is drawn around it.
 */
public class CircleImageView extends ImageView {

    private static final int RING_COLOR = 0xFFFF5B5B;

    private final Path clip = new Path();
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean bgSelect;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(RING_COLOR);
        // The ring stroke is 2 dp in pixels.
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setBgSelect(boolean select) {
        bgSelect = select;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The circle fits the shorter side: a 100 by 60 view gives radius 30.
        float radius = Math.min(cx, cy);
        // With a ring the picture shrinks by the ring's width plus a small gap.
        float inner = bgSelect ? radius - ringPaint.getStrokeWidth() * 2 : radius;
        clip.reset();
        // Math.max keeps the radius from going negative in a view too small for the ring.
        clip.addCircle(cx, cy, Math.max(0, inner), Path.Direction.CW);
        // save and restore limit the clip to the image, so the ring drawn afterwards is not
        // clipped away.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (bgSelect) {
            // The ring's centre line sits half a stroke inside the edge. With a 4 px stroke and
            // radius 30, the ring is drawn at 28 and covers 26 to 30, and the picture is clipped
            // at 22, leaving a 4 px gap.
            canvas.drawCircle(cx, cy, radius - ringPaint.getStrokeWidth() / 2, ringPaint);
        }
    }
}
