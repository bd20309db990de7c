/*
 * Gives every row one layout: getLayoutId ignores the view type and always returns the id stored
 * by the constructor.
 */
package com.talmerel.happybook.adapter.base;

import java.util.List;

/**
 * Quick adapter whose rows all take one layout.
 */
public class BindingQuickAdapter<T> extends BaseQuickAdapter<T> {
    private final int layoutResId;

    public BindingQuickAdapter(int layoutResId, List<T> data) {
        super(data);
        this.layoutResId = layoutResId;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layoutResId;
    }
}
