/*
 * Passes every touch to a GestureDetector before normal dispatch, so a single tap in the middle
 * third of the width calls center() while scrolling and child clicks work as usual. Each scroll
 * step's vertical distance is also sent to the listener; with no listener set, neither callback
 * fires.
 */
package com.talmerel.happybook.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The list of the scrolling reader. A tap in the middle third of its width reports center(), and
 * each scroll step reports its vertical distance.
 */
public class ReadRecyclerView extends RecyclerView {

    private ReadRecyclerViewListener listener;
    private final GestureDetector detector;

    public ReadRecyclerView(Context context) {
        this(context, null);
    }

    public ReadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int width = getWidth();
                // Example: for a width of 900, taps with x strictly between 300 and 600 count;
                // taps elsewhere are left unhandled.
                if (listener != null && e.getX() > width / 3f && e.getX() < width * 2 / 3f) {
                    listener.center();
                    return true;
                }
                return false;
            }
        });
    }

    public void setListener(ReadRecyclerViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees each event, even ones the children consume, and its result never
        // changes what super returns.
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (listener != null) {
            // dy is positive while the list moves towards later items and negative towards earlier
            // ones.
            listener.onScroll(this, dy);
        }
    }

    public interface ReadRecyclerViewListener {
        void center();

        void onScroll(ReadRecyclerView recyclerView, int offset);
    }
}
