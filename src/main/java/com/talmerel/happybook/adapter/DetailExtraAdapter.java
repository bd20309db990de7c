/*
 * Binds the extra section of a details screen, made of cover cards, list rows with a class tag,
 * title rows with a more button, and a free-books block. Each row gets its item through data
 * binding as variable 2. Code then adjusts the parts that depend on the item type or on the public
 * gender and freeLabels fields. Those fields affect a row only when it is bound, so rows already
 * on screen change only after they are rebound.
 */
package com.talmerel.happybook.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ExtraFreeBinding;
import com.drarano.qiyou.databinding.ItemMallCover3Binding;
import com.drarano.qiyou.databinding.MallEmptyItemBinding;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.adapter.base.BaseMultiItemAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.MultiItemEntity;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.bean.DetailEmptyBean;
import com.talmerel.happybook.views.TagView;

import java.util.List;

public class DetailExtraAdapter extends BaseMultiItemAdapter<MultiItemEntity> {
    /**
     * Read in convert: 1 selects the first free-block title and the red background on the more
     * button, and any other value selects the other title.
     */
    public int gender;
    /**
     * When non-empty, up to the first four entries fill the labels of the free block.
     */
    public String[] freeLabels;

    public DetailExtraAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(700, R.layout.item_mall_cover1);
        addItemType(701, R.layout.item_mall_cover3);
        addItemType(704, R.layout.item_mall_extra1);
        addItemType(705, R.layout.item_extra_free);

        // Type 700 takes one span, while types 701, 704 and 705 take three. On a 3-span grid that
        // means three covers per row, and each of the other types fills a row. Unlisted types take
        // the full span count.
        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                switch (mData.get(position).getItemType()) {
                    case 700:
                        return 1;
                    case 701:
                    case 704:
                    case 705:
                        return 3;
                }
                return gridLayoutManager.getSpanCount();
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        holder.getBinding().setVariable(2, item);
        switch (item.getItemType()) {
            case 700:
                break;
            case 701:
                TagView classTagView = ((ItemMallCover3Binding) holder.getBinding()).tagClass;
                ((ItemMallCover3Binding) holder.getBinding()).tagWords.setVisibility(View.GONE);
                String type = ((BookCoverLeftBean) item).getType();
                // The class tag's visibility follows whether type is empty, and its text is set
                // either way.
                if (StringUtils.isEmpty(type)) {
                    classTagView.setVisibility(View.GONE);
                } else {
                    classTagView.setVisibility(View.VISIBLE);
                }
                classTagView.setOriginText(type);
                break;
            case 704:
                DetailEmptyBean detailEmptyBean = (DetailEmptyBean) item;

                ((MallEmptyItemBinding) (holder.getBinding())).tvTitle.setText(detailEmptyBean.getTitle());
                ((MallEmptyItemBinding) (holder.getBinding())).tvMore.setVisibility(View.VISIBLE);
                // Only gender 1 sets this background; other values leave whatever background the
                // view already has.
                if (gender == 1) {
                    ((MallEmptyItemBinding) (holder.getBinding())).tvMore.setBackgroundResource(R.drawable.shape_round_solid_red);
                }
                break;
            case 705:
                if (1 == gender) {
                    ((ExtraFreeBinding) holder.getBinding()).tvTitle.setText("女生免费");
                } else {
                    ((ExtraFreeBinding) holder.getBinding()).tvTitle.setText("男生免费");
                }
                // For example, with {"A","B"} only tvLabel1 and tvLabel2 change, and tvLabel3 and
                // tvLabel4 keep their current text. A null or empty array leaves all four labels
                // untouched.
                if (freeLabels != null && freeLabels.length > 0) {
                    ((ExtraFreeBinding) holder.getBinding()).tvLabel1.setText(freeLabels[0]);
                    if (freeLabels.length > 1) ((ExtraFreeBinding) holder.getBinding()).tvLabel2.setText(freeLabels[1]);
                    if (freeLabels.length > 2) ((ExtraFreeBinding) holder.getBinding()).tvLabel3.setText(freeLabels[2]);
                    if (freeLabels.length > 3) ((ExtraFreeBinding) holder.getBinding()).tvLabel4.setText(freeLabels[3]);
                }
                break;

        }
    }
}
