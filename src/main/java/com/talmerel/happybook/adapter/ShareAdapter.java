/*
 * Shows share options in a caller-supplied layout, each row bound by handing its ShareBean to the
 * row's data binding as variable 2.
 */
package com.talmerel.happybook.adapter;

import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.ShareBean;

import java.util.List;

public class ShareAdapter extends BindingQuickAdapter<ShareBean> {
    public ShareAdapter(int layoutId, List<ShareBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShareBean item) {
        holder.getBinding().setVariable(2,item);
    }
}
