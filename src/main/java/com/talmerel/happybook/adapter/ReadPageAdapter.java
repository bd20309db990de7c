/*
 * Displays reading content as a list of pages, type -1 being a page of text lines drawn by
 * VerticalPageView and type 889 a chapter title. The public fontSize and lineSpace fields are read
 * during each bind, so new values reach a page only when it is bound again.
 */
package com.talmerel.happybook.adapter;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ItemReadLineBinding;
import com.drarano.qiyou.databinding.ReadTitleBinding;
import com.talmerel.happybook.adapter.base.BaseMultiItemAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.views.VerticalPageView;
import com.talmerel.happybook.views.read.PageBean;

import java.util.List;

public class ReadPageAdapter extends BaseMultiItemAdapter<PageBean> {

    public float lineSpace;
    public float fontSize;

    public ReadPageAdapter(List<PageBean> data) {
        super(data);
        addItemType(-1, R.layout.item_read_line);
        addItemType(889, R.layout.item_read_title);
    }

    @Override
    protected void convert(BaseViewHolder holder, PageBean item) {
        switch (item.getItemType()) {
            case -1:
                VerticalPageView pageView = ((ItemReadLineBinding) holder.getBinding()).tvContent;
                pageView.setData(item.getLines());
                pageView.setFontSize(fontSize);
                pageView.setLineSpace(lineSpace);
                boolean lastPage = item.isLastPage();
                // The flag is set and a fresh layout is asked for when this page or the view's previous page is last.
                if (lastPage || pageView.isLastPage) {
                    // For example, a view that showed the last page and is now given a middle page
                    // has its flag cleared and is laid out again; two non-last pages in a row skip
                    // the relayout.
                    pageView.isLastPage = lastPage;
                    pageView.requestLayout();
                }
                break;
            case 889:
                ((ReadTitleBinding) holder.getBinding()).titleText.setText(item.getTitle());
                break;

        }

    }
}
