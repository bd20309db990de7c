/*
 * Leaves a gap under each row of a vertical RecyclerView except the last adapter item, and fills
 * that gap with the paint colour. getItemOffsets and onDraw skip the same positions, those with no
 * adapter position and the final one, so no band is ever drawn where no space was made.
 */
package com.talmerel.happybook.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A coloured band of the given height (pixels) between the rows of a vertical list; 0 gives a
 * one-pixel line. No band follows the last row.
 */
public class LineItemDecoration extends RecyclerView.ItemDecoration {

    private final int height;
    private final Paint paint = new Paint();

    public LineItemDecoration(int height) {
        // Negative heights become one pixel as well.
        this.height = Math.max(1, height);
        paint.setColor(0xFFF2F2F2);
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 5 items, positions 0 to 3 get the band and 4 gets none; a view being removed has
        // position -1 and gets no offset.
        outRect.set(0, 0, 0, position >= 0 && position < count - 1 ? height : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position < 0 || position >= count - 1) continue;
            // Adding translationY keeps the band under its row while the row animates.
            float top = child.getBottom() + child.getTranslationY();
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + height, paint);
        }
    }
}
