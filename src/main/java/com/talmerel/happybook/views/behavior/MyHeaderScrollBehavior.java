/*
 * A CoordinatorLayout behavior for a header view that links to the RecyclerView with id rv.
 * Vertical nested pre-scrolls move the list's translationY between messageBarHeight and the header
 * height instead of scrolling its content. Each move calls onDependentViewChanged, which maps the
 * list top to a 0..1 ratio and uses it to shift and shrink the avatar and fade in the title.
 * onLayoutChild places the list below the header on first layout and sizes it to fill the space
 * under the bar.
 */
package com.talmerel.happybook.views.behavior;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.drarano.qiyou.R;
import com.orhanobut.logger.Logger;
import com.vlibrary.util.ConvertUtils;

import java.lang.ref.WeakReference;

/**
 * description  ：自定义下拉大图,向下滑动RecyclerView,大图缩小，向上滑动RecyclerView,大图恢复
 */

public class MyHeaderScrollBehavior extends CoordinatorLayout.Behavior<View> {

    private boolean isExpanded = false;
    private boolean isScrolling = false;

    private Scroller scroller;
    private Handler handler;

    private WeakReference<View> dependentView;
    /**
     * The 55dp bar height is the smallest top the list can be dragged to. The list is also made
     * this much shorter than the parent.
     */
    int messageBarHeight;
    /**
     * This is the upward shift of the avatar, 30dp, applied in full when the ratio reaches 1.
     */
    int verticalSpacing;
    private WeakReference<View> imageView;
    private WeakReference<View> tvTitle;

    public MyHeaderScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scroller = new Scroller(context);
        this.handler = new Handler();
        messageBarHeight = ConvertUtils.dp2px(context, 55);
        verticalSpacing = ConvertUtils.dp2px(context, 30);
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Only the view with id rv is a dependency. The first match caches the header's avatar and
        // title as weak references, which onDependentViewChanged then uses.
        if (R.id.rv == dependency.getId()) {
            if (imageView == null) {
                imageView = new WeakReference<>(child.findViewById(R.id.ivAvatar));
                tvTitle = new WeakReference<>(child.findViewById(com.vlibrary.R.id.tvTitle));
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        float bottomSheetDependentViewTop = dependency.getTranslationY();

        float totalScrollDistance = (child.getHeight() - messageBarHeight);

        // With a 255px header and a 55px bar, the distance is 200. A list top of 255 gives a ratio
        // of 0, a top of 155 gives 0.5, and a top of 55 gives 1.
        float ratio = 1 - (bottomSheetDependentViewTop - messageBarHeight) / totalScrollDistance;

        imageView.get().setTranslationY(-verticalSpacing * ratio);
        // At a ratio of 0.5 the avatar rises by half of verticalSpacing and scales to 0.75, and
        // the title is half opaque. At a ratio of 1 it scales to 0.5 and the title is fully
        // visible.
        float sc = 1 - 0.5f * ratio;
        imageView.get().setScaleY(sc);
        imageView.get().setScaleX(sc);
        tvTitle.get().setAlpha(ratio);
        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        Logger.d("onLayoutChild");

        RecyclerView recyclerView = (RecyclerView) parent.findViewById(R.id.rv);
        // A translation of 0 means the list has not been placed yet, so it is put right under the
        // header. Later layouts keep its current offset, since a drag never takes it below
        // messageBarHeight.
        if (recyclerView.getTranslationY() == 0) {
            recyclerView.setTranslationY(child.getHeight());
        }

        // Making the list the parent height minus the bar lets it fill the screen to the bottom
        // when its top rests at the bar.
        recyclerView.getLayoutParams().height = parent.getHeight() - messageBarHeight;

        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted, so horizontal scrolls pass straight to the
        // list.
        return ((nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout parent, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Any running Scroller animation is stopped when a new nested scroll begins.
        scroller.abortAnimation();
        isScrolling = false;
        super.onNestedScrollAccepted(parent, child, directTargetChild, target, nestedScrollAxes);
    }


    /**
     * Leftover scroll after the list has consumed its share is ignored.
     */
    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {

    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // A positive dy moves the list up. For example, a translation of 100 with dy 30 gives 70,
        // which is above the 55 bar, so the list moves there and the whole dy is consumed. A
        // translation of 60 with dy 10 would give 50, so nothing is consumed and the list scrolls
        // its own content instead.
        float viewTop = target.getTranslationY() - dy;

        if (dy > 0) {
            if (viewTop > messageBarHeight) {
                target.setTranslationY(viewTop);
                consumed[1] = dy;
            }
        } else {

            // Downward drags move the list whenever the new top stays above the header height,
            // whatever the list's own scroll position.
            if (viewTop < child.getHeight()) {
                target.setTranslationY(viewTop);
                consumed[1] = dy;
            }
        }
    }

    @Override
    public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
    }

    /**
     * Ending a nested scroll leaves the list at its current translation.
     */
    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target) {
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    private boolean onUserStopDragging(float velocity) {
        View dependentView = getDependentView();
        float currentY = dependentView.getTranslationY();
        float endY = -(dependentView.getHeight() - getDependentViewCollapsedHeight());
        if (currentY != 0.0F && currentY != endY) {
            boolean shouldCollapse = false;
            float scrollVelocity;
            if (Math.abs(velocity) > 800.0F) {
                shouldCollapse = velocity > 0.0F;
                scrollVelocity = velocity;
            } else {
                shouldCollapse = !(Math.abs(currentY) < Math.abs(currentY - endY));
                scrollVelocity = 800.0F;
            }

            endY = !shouldCollapse ? 0.0F : endY;
            this.scroller.startScroll(0, (int) currentY, 0, (int) (endY - currentY), (int) (1.0E6F / Math.abs(scrollVelocity)));
            this.handler.post(this.flingRunnable);
            this.isScrolling = true;
            return true;
        } else {
            return false;
        }
    }

    private Runnable flingRunnable = new Runnable() {
        @Override
        public void run() {
            if (MyHeaderScrollBehavior.this.scroller.computeScrollOffset()) {
                MyHeaderScrollBehavior.this.getDependentView().setTranslationY((float) MyHeaderScrollBehavior.this.scroller.getCurrY());
                MyHeaderScrollBehavior.this.handler.post(this);
            } else {
                MyHeaderScrollBehavior.this.isExpanded = MyHeaderScrollBehavior.this.getDependentView().getTranslationY() != 0.0F;
                MyHeaderScrollBehavior.this.isScrolling = false;
            }

        }
    };

    private float getDependentViewCollapsedHeight() {
        return (float) this.getDependentView().getHeight();
    }

    private View getDependentView() {
        return this.dependentView.get();
    }
}
