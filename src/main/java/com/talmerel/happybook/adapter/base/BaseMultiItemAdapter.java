/*
 * Maps item types to layouts: addItemType fills a table, getDefItemViewType reads each item's own
 * type, and getLayoutId turns that type into the layout to inflate.
 */
package com.talmerel.happybook.adapter.base;

import android.util.SparseIntArray;

import java.util.List;

/**
 * Quick adapter whose rows take the layout registered for their item type.
 */
public class BaseMultiItemAdapter<T extends MultiItemEntity> extends BaseQuickAdapter<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemAdapter(List<T> data) {
        super(data);
    }

    public void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        // An unregistered type gets 0; registering a type twice keeps the later layout.
        return layouts.get(viewType);
    }
}
