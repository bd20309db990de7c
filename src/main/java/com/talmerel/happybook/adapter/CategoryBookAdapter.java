/*
 * Binds the category book list, which uses two row layouts keyed by item types 702 and 701. Every
 * row hands its item to the layout's data binding as variable 2. Rows of type 701 then set their
 * class and word-count tags in code.
 */
package com.talmerel.happybook.adapter;

import android.view.View;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ItemMallCover3Binding;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.adapter.base.BaseMultiItemAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.MultiItemEntity;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.bean.CategoryBookBean;
import com.talmerel.happybook.views.TagView;

import java.util.List;

public class CategoryBookAdapter extends BaseMultiItemAdapter<MultiItemEntity> {
    public CategoryBookAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(702,R.layout.item_mall_cover2);
        addItemType(701,R.layout.item_mall_cover3);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Set before the switch so both types get their layout fields from the item; the tag code
        // below only adds to that.
        holder.getBinding().setVariable(2, item);
        switch (item.getItemType()){
            case 701:
                TagView classTagView = ((ItemMallCover3Binding) holder.getBinding()).tagClass;
                TagView wordsTagView = ((ItemMallCover3Binding) holder.getBinding()).tagWords;

                BookCoverLeftBean bookCoverLeftBean = (BookCoverLeftBean)item;

                String tags = bookCoverLeftBean.getTags();
                //隐藏标签
                if (StringUtils.isEmpty(tags)){
                    classTagView.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(tags)){
                    classTagView.setVisibility(View.VISIBLE);
                    classTagView.setOriginText(tags);
                }
                // The word count goes through CategoryBookBean.convertNumber before display, and
                // the tag's colours are set again on every bind.
                wordsTagView.setOriginText(CategoryBookBean.convertNumber(bookCoverLeftBean.getWords()));
                wordsTagView.setTagBorderColor(0xff333333);
                wordsTagView.setTagTextColor(0xff333333);
            break;
        }
    }
}
