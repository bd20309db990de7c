/*
 * Registers itself as the pager's page change listener, keeps the selected index and draws one dot
 * per adapter page as a centred row, with the selected dot opaque white and the rest
 * half-transparent white. Width depends on the page count, so setViewPager asks for a new layout.
 * Every page event is passed on to the single outside listener, and only a page selection changes
 * what is drawn.
 */
package com.vlibrary.view.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a pager, the current page's dot filled. It listens to the pager itself, and
 * passes the pager's page events on to the listener set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint page = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    /**
     * Outside listener that gets every page event this view receives. It may be null.
     */
    private ViewPager.OnPageChangeListener listener;
    private int current;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3dp in pixels, e.g. 9px at density 3.
        radius = 3 * context.getResources().getDisplayMetrics().density;
        fill.setColor(0xFFFFFFFF);
        // Alpha 0x80 makes the dots of the other pages about half see-through.
        page.setColor(0x80FFFFFF);
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            // Unhooks from an earlier pager so it no longer moves these dots.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        // Starts from the pager's current page, since no selection event arrives for a page
        // already shown.
        current = pager.getCurrentItem();
        pager.addOnPageChangeListener(this);
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    private int count() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot gets a slot four radii wide: two for the dot and two for the gap. With 5 pages
        // at radius 9px, the width is 180px plus padding.
        int width = (int) (count() * radius * 4) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom() + 1;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        // Zero or one page draws no dots, though the measured size may still hold space.
        if (count <= 1) {
            return;
        }
        float gap = radius * 4;
        // Centres the row: dot centres are one gap apart, so they span gap times (count - 1).
        // Example: width 300, radius 9 and 5 pages give gap 36 and span 144, with the first centre
        // at 78.
        float startX = (getWidth() - gap * (count - 1)) / 2f;
        // Vertical middle of the area inside the top and bottom padding.
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + gap * i, cy, radius, i == current ? fill : page);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only a selection moves the filled dot. Scroll offsets are passed on but never drawn.
        current = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
