/*
 * Lays out a details screen's mixed grid of title rows, more rows, cover cards and comments. Each
 * item is handed to its layout's data binding as variable 2, and all display comes from those
 * layouts. The span lookup gives each 700 cover one span and each other registered type four
 * spans.
 */
package com.talmerel.happybook.adapter;

import android.support.v7.widget.GridLayoutManager;

import com.drarano.qiyou.R;
import com.talmerel.happybook.adapter.base.BaseMultiItemAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.MultiItemEntity;

import java.util.List;

public class DetailMixedAdapter extends BaseMultiItemAdapter<MultiItemEntity> {
    public int pageType;

    public DetailMixedAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(703, R.layout.item_mall_title);
        addItemType(704, R.layout.item_mall_more);
        addItemType(700, R.layout.item_bookcover_top);
        addItemType(200, R.layout.item_detail_comment_title);
        addItemType(201, R.layout.item_comment_detail);

        // On a 4-span grid, four 700 covers share a row, while title, more and comment rows each
        // fill a row. Unlisted types take the full span count.
        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                switch (mData.get(position).getItemType()) {
                    case 700:
                        return 1;
                    case 704:
                    case 703:
                    case 200:
                    case 201:
                        return 4;
                }
                return gridLayoutManager.getSpanCount();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        holder.getBinding().setVariable(2, item);


    }
}
