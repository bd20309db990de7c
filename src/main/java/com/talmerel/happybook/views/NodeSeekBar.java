package com.talmerel.happybook.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar with a dot on the track at every step from 0 to max, for settings with a few levels.
 * Dots up to the current progress are drawn in the accent colour.
 */
public class NodeSeekBar extends SeekBar {

    private final Paint nodePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float nodeRadius;

    public NodeSeekBar(Context context) {
        this(context, null);
    }

    public NodeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        nodeRadius = 3 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int max = getMax();
        if (max > 0 && max <= 20) {
            float left = getPaddingLeft();
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float cy = getHeight() / 2f;
            for (int i = 0; i <= max; i++) {
                nodePaint.setColor(i <= getProgress() ? 0xFFFF5B5B : 0xFFCCCCCC);
                canvas.drawCircle(left + width * i / max, cy, nodeRadius, nodePaint);
            }
        }
        super.onDraw(canvas);
    }
}
