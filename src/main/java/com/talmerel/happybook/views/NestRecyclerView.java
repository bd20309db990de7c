package com.talmerel.happybook.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A RecyclerView placed inside another scrolling or swiping container. While a drag goes in a
 * direction this list can still scroll, the parents are kept from taking the gesture.
 */
public class NestRecyclerView extends RecyclerView {

    private float lastY;

    public NestRecyclerView(Context context) {
        super(context);
    }

    public NestRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // A downward drag scrolls back (direction -1), an upward one forward (+1).
                int direction = dy > 0 ? -1 : 1;
                getParent().requestDisallowInterceptTouchEvent(dy == 0 || canScrollVertically(direction));
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
