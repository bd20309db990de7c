/*
 * Lays out a header (first child), middle children and a list (last child), and uses its own
 * scroll offset, kept between 0 and the header's height, to hide and reveal the header. During a
 * nested scroll the list offers each vertical step to onNestedPreScroll first, which moves this
 * layout and reports how much it used, leaving the rest to the list. Flings and the other nested
 * callbacks are left to the list.
 */
package com.talmerel.happybook.views;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A vertical layout of a header (first child), sticky middle children and a scrolling list (last
 * child). Scrolling the list up first slides the header out; scrolling down brings it back once
 * the list is at its top. The list is sized to fill the screen below the sticky children.
 */
public class MyNestScrollLayout extends LinearLayout implements NestedScrollingParent {

    public MyNestScrollLayout(Context context) {
        this(context, null);
    }

    public MyNestScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        // With fewer than two children the plain LinearLayout measure stands.
        if (count < 2) return;
        int sticky = 0;
        for (int i = 1; i < count - 1; i++) {
            sticky += getChildAt(i).getMeasuredHeight();
        }
        View list = getChildAt(count - 1);
        // Example: height 800 and middle children of 50 and 70 give a 680 px list; with a 200 px
        // header the layout is 1000 px tall, so once the header scrolls away the middle children
        // and list fill the view.
        int listHeight = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - sticky);
        list.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(listHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), getHeaderHeight() + sticky + listHeight);
    }

    private int getHeaderHeight() {
        return getChildCount() == 0 ? 0 : getChildAt(0).getMeasuredHeight();
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, scrollBy included, passes through here, so the offset never leaves 0 to
        // header height.
        super.scrollTo(x, Math.max(0, Math.min(y, getHeaderHeight())));
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Takes part only in vertical nested scrolls.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
    }

    @Override
    public void onStopNestedScroll(View target) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int scrollY = getScrollY();
        // Upward finger movement (dy > 0) first hides the header; downward movement reveals it
        // only once the list cannot scroll back any further.
        boolean hideHeader = dy > 0 && scrollY < getHeaderHeight();
        boolean showHeader = dy < 0 && scrollY > 0 && !target.canScrollVertically(-1);
        if (hideHeader || showHeader) {
            scrollBy(0, dy);
            // Only the distance scrolled after clamping is reported: at scrollY 180 with a 200 px
            // header and dy 50, consumed is 20 and the list scrolls the other 30.
            consumed[1] = getScrollY() - scrollY;
        }
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
