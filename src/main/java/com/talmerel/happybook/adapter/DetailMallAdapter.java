/*
 * Lays out a book-detail page as a three-column grid built from many item types, each mapped to
 * its own layout. The span lookup gives type 700 one column and every other registered type three.
 * convert first pushes the item into the row's binding, then fills text, tags and click targets
 * per type. Types 700, 702, 711 and 818 get only that generic binding. The extraTexts field is set
 * by the caller and read when a 705 row binds.
 */
package com.talmerel.happybook.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ItemMallCover3Binding;
import com.drarano.qiyou.databinding.MallCopyrightItemBinding;
import com.drarano.qiyou.databinding.MallEmptyItemBinding;
import com.drarano.qiyou.databinding.MallExtraItemBinding;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.adapter.base.BaseMultiItemAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.MultiItemEntity;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.bean.DetailEmptyBean;
import com.talmerel.happybook.views.TagView;

import java.util.List;

public class DetailMallAdapter extends BaseMultiItemAdapter<MultiItemEntity> {

    /**
     * Only the first four entries are used, and only while a 705 row is being bound.
     */
    public String[] extraTexts;

    public DetailMallAdapter(List<MultiItemEntity> data) {
        super(data);
        // Types 703 and 704 share one layout; the 703 case below additionally hides its divider.
        addItemType(703, R.layout.item_mall_extra1);
        addItemType(704, R.layout.item_mall_extra1);
        addItemType(710, R.layout.item_mall_extra2);
        addItemType(705, R.layout.item_mall_extra3);
        addItemType(711, R.layout.item_mall_extra4);
        addItemType(706, R.layout.item_mall_bottom);
        addItemType(700, R.layout.item_mall_cover1);
        addItemType(702, R.layout.item_mall_cover2);
        addItemType(701, R.layout.item_mall_cover3);
        addItemType(818, R.layout.item_copyright);
        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // Type 700 covers sit side by side (three per row if the span count is 3); unknown
                // types fall back to the full span count.
                switch (mData.get(i).getItemType()) {
                    case 700:
                        return 1;
                    case 702:
                    case 701:
                    case 703:
                    case 704:
                    case 710:
                    case 705:
                    case 706:
                    case 711:
                    case 818:
                        return 3;
                    default:
                        return gridLayoutManager.getSpanCount();
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        holder.getBinding().setVariable(2, item);
        switch (item.getItemType()) {

            case 703:
                ((MallEmptyItemBinding) holder.getBinding()).tvTitle.setText(((DetailEmptyBean) item).getTitle());
                ((MallEmptyItemBinding) holder.getBinding()).divider.setVisibility(View.GONE);
                // The divider is hidden only for 703; a 704 row leaves it as the layout or binding
                // set it.
                break;
            case 704:
                ((MallEmptyItemBinding) holder.getBinding()).tvTitle.setText(((DetailEmptyBean) item).getTitle());
                break;
            case 701:
                TagView tv_sex = ((ItemMallCover3Binding) holder.getBinding()).tvTags;
                TagView tv_wordcount = ((ItemMallCover3Binding) holder.getBinding()).tvWords;
                BookCoverLeftBean b3 = (BookCoverLeftBean) item;
                // Tags and word count are written on every bind; convertNumber formats the raw
                // word count before it is shown.
                tv_sex.setOriginText(b3.getTags());
                tv_wordcount.setOriginText(StringUtils.convertNumber(b3.getWords()));
                tv_wordcount.setTagBorderColor(0xff333333);
                tv_wordcount.setTagTextColor(0xff333333);

                TagView tv_free_type = ((ItemMallCover3Binding) holder.getBinding()).tvFreeType;
                tv_free_type.setVisibility(View.VISIBLE);
                // Each branch sets text, colour and visibility, so a recycled row never shows
                // another book's label.
                if (b3.getBoutique_recommend() == 1) {
                    tv_free_type.setOriginText("限免");
                    tv_free_type.setTagBackgroundColor(0xff00aa04);
                } else if (b3.getBoutique_recommend() == 3) {
                    tv_free_type.setOriginText("免费");
                    tv_free_type.setTagBackgroundColor(0xff00aa04);
                } else if (b3.getBoutique_recommend() == 2) {
                    tv_free_type.setOriginText("会员");
                    tv_free_type.setTagBackgroundColor(0xfffd9327);
                } else {
                    tv_free_type.setOriginText("");
                    // The alpha byte of 0x0000aa04 is zero, so the background is fully transparent
                    // while the tag is hidden.
                    tv_free_type.setTagBackgroundColor(0x0000aa04);
                    tv_free_type.setVisibility(View.GONE);
                }
                tv_free_type.postInvalidate();
                break;
            case 705:
                ((MallExtraItemBinding) holder.getBinding()).tvTitle.setText(((DetailEmptyBean) item).getTitle());
                // Filled only when extraTexts has at least four entries. Otherwise the four views keep whatever
                // text they had.
                if(extraTexts != null && extraTexts.length >= 4){
                    ((MallExtraItemBinding) holder.getBinding()).tvExtra1.setText(extraTexts[0]);
                    ((MallExtraItemBinding) holder.getBinding()).tvExtra2.setText(extraTexts[1]);
                    ((MallExtraItemBinding) holder.getBinding()).tvExtra3.setText(extraTexts[2]);
                    ((MallExtraItemBinding) holder.getBinding()).tvExtra4.setText(extraTexts[3]);
                }
                break;
            case 710:
                // Registers the llChange view with the base adapter's child-click handling; the
                // action itself lives with whoever listens for item child clicks.
                holder.addOnClickListener(R.id.llChange);
                break;
            case 706:
                // The 706 item is also a DetailEmptyBean, whose title fills the bottom row.
                DetailEmptyBean detailEmptyBean = (DetailEmptyBean) item;
                ((MallCopyrightItemBinding) holder.getBinding()).tvTitle.setText(detailEmptyBean.getTitle());
                break;
        }

    }
}
