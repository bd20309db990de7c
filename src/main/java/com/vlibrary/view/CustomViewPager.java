/*
 * Puts all of the pager's touch handling behind one flag. While it is false, no touch reaches the
 * ViewPager's intercept or handling, so swipes go to child views and pages change only through
 * setCurrentItem.
 */
package com.vlibrary.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager that changes pages by swiping only after setCanScroll(true); code can always change
 * pages.
 */
public class CustomViewPager extends ViewPager {

    /**
     * False by default, so a new pager ignores swipes.
     */
    private boolean canScroll;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuiting keeps the superclass from seeing any touch while locked, so its drag
        // tracking never starts.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }
}
