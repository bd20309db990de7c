/*
 * Presents MultiChapterBuyBean items in one caller-supplied row layout, leaving inflation, holder
 * creation and data binding setup to BindingQuickAdapter.
 */
package com.talmerel.happybook.adapter;

import android.support.annotation.Nullable;

import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.MultiChapterBuyBean;

import java.util.List;

public class MultiChapterBuyAdapter extends BindingQuickAdapter<MultiChapterBuyBean> {
    public MultiChapterBuyAdapter(int layoutId, @Nullable List<MultiChapterBuyBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiChapterBuyBean item) {

    }
}
