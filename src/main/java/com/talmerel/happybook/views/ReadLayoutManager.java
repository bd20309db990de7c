package com.talmerel.happybook.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager for the scrolling reader whose scrolling can be switched off.
 */
public class ReadLayoutManager extends LinearLayoutManager {

    private boolean scrollEnabled = true;

    public ReadLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
