/*
 * Lists search links and gives every row the same keyword, taken from the public linkUrl field.
 */
package com.talmerel.happybook.adapter;

import com.drarano.qiyou.databinding.ItemSearchLinkBinding;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.SearchLinkBean;

import java.util.List;

public class SearchLinkAdapter extends BindingQuickAdapter<SearchLinkBean> {

    /**
     * Shared by all rows and read during each bind, so a new value reaches the visible rows only
     * after they are bound again.
     */
    public String linkUrl;


    public SearchLinkAdapter(int layoutId, List<SearchLinkBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchLinkBean item) {
        // The item goes into binding variable 2 and the shared keyword into setKeyword, so each
        // row's binding holds both values together.
        holder.getBinding().setVariable(2, item);
        ((ItemSearchLinkBinding) holder.getBinding()).setKeyword(linkUrl);
    }
}
