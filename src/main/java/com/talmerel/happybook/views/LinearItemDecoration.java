package com.talmerel.happybook.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing of the given height (pixels) under each row of a vertical list, ending in a one-pixel
 * translucent divider that reads on light and dark backgrounds.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private final int spaceHeight;
    private final Paint paint = new Paint();

    public LinearItemDecoration(int spaceHeight) {
        this.spaceHeight = Math.max(0, spaceHeight);
        paint.setColor(0x1A000000);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, spaceHeight + 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            float bottom = child.getBottom() + child.getTranslationY() + spaceHeight;
            c.drawRect(parent.getPaddingLeft(), bottom, parent.getWidth() - parent.getPaddingRight(), bottom + 1, paint);
        }
    }
}
