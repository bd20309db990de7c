/*
 * Drives page changes with one self-reposting runnable on the view's message queue.
 * startAutoScroll posts it, each run turns one page and posts itself again, and stopAutoScroll
 * removes it. The autoScroll flag keeps the loop wanted across touches and window changes. A
 * finger down pauses it, lifting the finger restarts a full interval, and a reattached pager
 * starts again.
 */
package com.vlibrary.view.autoscrollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A pager that, once started, turns to the next page every few seconds and goes back to the
 * first after the last. A finger on the pager holds it still.
 */
public class LoopViewPager extends ViewPager {

    private static final long INTERVAL_MS = 3000;

    private boolean autoScroll;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            // With no adapter or only one page nothing turns, but the runnable keeps reposting, so
            // pages added later start turning.
            if (count > 1) {
                int item = (getCurrentItem() + 1) % count;
                // Modulo wraps the index: with 5 pages, item 4 goes to 0. That jump back is made
                // without animation, so it does not slide past every page.
                setCurrentItem(item, item != 0);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing first keeps repeated starts from queueing a second runnable, which would turn
        // pages twice as often.
        removeCallbacks(next);
        postDelayed(next, INTERVAL_MS);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        removeCallbacks(next);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoScroll) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(next);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(next);
                // Up or cancel restarts the wait from a full interval instead of resuming the old
                // countdown.
                postDelayed(next, INTERVAL_MS);
            }
        }
        // The touch still reaches the pager, so the user can swipe while the loop is paused.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending run is dropped on detach, while autoScroll stays set so onAttachedToWindow
        // can restart it.
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            startAutoScroll();
        }
    }
}
