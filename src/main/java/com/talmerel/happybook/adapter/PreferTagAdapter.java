/*
 * Shows a grid of preference tags under section titles. Type 703 rows are full-width titles and
 * type 12 rows are one-column tags. Each tag row is repainted from its bean's checked flag and sex
 * field, so toggling a tag means changing the bean and rebinding that row.
 */
package com.talmerel.happybook.adapter;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ItemPreferTagBinding;
import com.drarano.qiyou.databinding.ItemPreferTitleBinding;
import com.talmerel.happybook.adapter.base.BaseMultiItemAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.MultiItemEntity;
import com.talmerel.happybook.bean.DetailEmptyBean;
import com.talmerel.happybook.bean.PreferTagBean;

import java.util.List;

public class PreferTagAdapter extends BaseMultiItemAdapter<MultiItemEntity> {


    public PreferTagAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(703, R.layout.item_prefer_title);
        addItemType(12, R.layout.item_prefer_tag);
        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Only type 12 takes a single column; titles and any other type span the whole
                // row.
                switch (mData.get(i).getItemType()) {
                    case 12:
                        return 1;
                    default:
                        return gridLayoutManager.getSpanCount();
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 703:
                DetailEmptyBean titleBean = (DetailEmptyBean) item;
                ((ItemPreferTitleBinding) holder.getBinding()).tvTitle.setText(titleBean.getTitle());
                break;
            case 12:
                PreferTagBean tagBean = (PreferTagBean) item;
                // Both branches set the check mark, text colour, background and border, so
                // recycled tag rows do not carry over the look of the previous tag.
                if (tagBean.isChecked()) {
                    int bgColor = 0XFF3E92FF;
                    // A checked tag is drawn with 0XFF3E92FF unless its sex is 1, in which case
                    // 0XFFFC3260 is used for both background and border.
                    if (tagBean.getSex() == 1) {
                        bgColor = 0XFFFC3260;
                    }
                    ((ItemPreferTagBinding) holder.getBinding()).ivChecked.setVisibility(View.VISIBLE);
                    ((ItemPreferTagBinding) holder.getBinding()).tagView.setTagTextColor(Color.WHITE);
                    ((ItemPreferTagBinding) holder.getBinding()).tagView.setTagBackgroundColor(bgColor);
                    ((ItemPreferTagBinding) holder.getBinding()).tagView.setTagBorderColor(bgColor);
                } else {
                    ((ItemPreferTagBinding) holder.getBinding()).ivChecked.setVisibility(View.GONE);
                    ((ItemPreferTagBinding) holder.getBinding()).tagView.setTagTextColor(0xFF666666);
                    ((ItemPreferTagBinding) holder.getBinding()).tagView.setTagBackgroundColor(Color.WHITE);
                    ((ItemPreferTagBinding) holder.getBinding()).tagView.setTagBorderColor(0xFFCCCCCC);
                }
                ((ItemPreferTagBinding) holder.getBinding()).tagView.setOriginText(tagBean.getTitle());
                ((ItemPreferTagBinding) holder.getBinding()).tagView.invalidate();
        }
    }
}
