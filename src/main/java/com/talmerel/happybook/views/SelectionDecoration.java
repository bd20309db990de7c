package com.talmerel.happybook.views;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even horizontal spacing for grid lists, edges included: every gap between items and every outer
 * edge is {@code space} wide, whatever the span sizes. The first {@code headerCount} positions and
 * the positions given to setNotPaddingArray get no spacing, so they can run edge to edge.
 */
public class SelectionDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final int headerCount;
    private int[] notPadding = new int[0];

    public SelectionDecoration(int space, int headerCount) {
        this.space = space;
        this.headerCount = headerCount;
    }

    public void setNotPaddingArray(int[] positions) {
        notPadding = positions == null ? new int[0] : positions;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position < headerCount || isNotPadding(position)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager
                && view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            int spanCount = ((GridLayoutManager) manager).getSpanCount();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanIndex = Math.max(0, lp.getSpanIndex());
            int spanSize = Math.max(1, lp.getSpanSize());
            // For 4 spans and 15 px: a one-span item in column 0 gets 15 left and 3.75 right,
            // column 1 gets 11.25 and 7.5, so every gap adds up to 15.
            outRect.left = space * (spanCount - spanIndex) / spanCount;
            outRect.right = space * (spanIndex + spanSize) / spanCount;
        } else {
            outRect.left = space;
            outRect.right = space;
        }
    }

    private boolean isNotPadding(int position) {
        for (int p : notPadding) {
            if (p == position) return true;
        }
        return false;
    }
}
