/*
 * A ViewPager for the reader that tells a tap in the middle of the screen apart from swipes.
 * touchPoint stores the down position. On lift, a short move inside the center rectangle fires the
 * callback's center tap and consumes the event. Every other event goes to the normal pager
 * handling. initScreenSize builds the rectangle once from the screen size.
 */
package com.talmerel.happybook.mvp.view;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.vlibrary.util.ScreenUtils;

public class ReadViewPager extends ViewPager {
    PointF touchPoint = new PointF();//触摸的点 ,自定义最终点击事件


    int screenHeight, screenWidth;
    private RectF centerArea;
    private TouchCallback callback;


    public ReadViewPager(Context context) {
        super(context);
        initScreenSize(context);
    }

    public ReadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenSize(context);
    }

    /**
     * The center rectangle covers the middle third in each direction, in screen pixels; on a
     * 1080x1920 screen it runs from 360 to about 719 across and from 640 to about 1280 down. getX
     * and getY are relative to this view, so the rectangle matches the screen's middle only when
     * the pager starts at the screen's top-left corner.
     */
    public void initScreenSize(Context context) {
        screenHeight = ScreenUtils.getScreenHeight(context);
        screenWidth = ScreenUtils.getScreenWidth(context);
        centerArea = new RectF(screenWidth / 3, screenHeight / 3, screenWidth * 0.666f, screenHeight * 0.6666f);
    }

    public void setCallback(TouchCallback callback) {
        this.callback = callback;
    }

    public interface TouchCallback {
        void onLeftTap();

        void onCenterTap();

        void onRightTap();
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchPoint.x = ev.getX();
                touchPoint.y = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap that goes down in the center and lifts within the touch slop returns true
                // here and never reaches the pager; a drag goes on to the pager.
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (centerArea.contains(touchPoint.x, touchPoint.y)
                        && Math.abs(ev.getX() - touchPoint.x) < slop
                        && Math.abs(ev.getY() - touchPoint.y) < slop) {
                    if (callback!=null)
                        callback.onCenterTap();
                    return true;
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

}
