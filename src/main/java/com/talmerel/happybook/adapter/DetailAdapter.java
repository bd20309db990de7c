/*
 * Shows a book's detail page as one list of MultiItem rows, each picking its layout by item type
 * through BaseMultiItemAdapter. The constructor registers the five layouts and a span rule;
 * convert then fills each row, first passing the item to the row's binding as a variable and then
 * setting by hand the fixed texts, the comment count and the cover image for the types that need
 * them.
 */
package com.talmerel.happybook.adapter;

import android.support.v7.widget.GridLayoutManager;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ItemCommentBottomBinding;
import com.drarano.qiyou.databinding.ItemDetailCommentTitleBinding;
import com.drarano.qiyou.databinding.MallEmptyItemBinding;
import com.talmerel.happybook.adapter.base.BaseMultiItemAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.MultiItem;
import com.talmerel.happybook.bean.BookCoverTopBean;
import com.talmerel.happybook.bean.DetailEmptyBean;
import com.talmerel.happybook.util.LoadImageUtil;

import java.util.List;

/**
 * Book detail list on a 3-column grid: the comment title (200, its write-comment button a child
 * click), comments (201), the more-comments row (202), section titles (703) and book covers
 * (700), three to a row.
 */
public class DetailAdapter extends BaseMultiItemAdapter<MultiItem> {
    /** The book's comment count, shown in the comment title row. */
    public int number;

    public DetailAdapter(List<MultiItem> data) {
        super(data);
        // A row whose type is not among these five gets layout id 0 from the base class and cannot
        // be inflated.
        addItemType(200, R.layout.item_detail_comment_title);
        addItemType(201, R.layout.item_comment_detail);
        addItemType(202, R.layout.item_comment_bottom);
        addItemType(703, R.layout.item_mall_extra1);
        addItemType(700, R.layout.item_bookcover_top);
        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Covers take one column, every other type the full span count: in the 3-column
                // grid, cover items 1 to 3 share a row and a fourth starts the next. The position
                // is an item position; the base adapter has already taken off the header.
                return mData.get(position).getItemType() == 700 ? 1 : gridLayoutManager.getSpanCount();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItem item) {
        // Every row gets the item under binding variable 2 first; type 201 has no case below, so
        // this is all its row receives.
        holder.getBinding().setVariable(2, item);
        switch (item.getItemType()) {
            case 200:
                holder.addOnClickListener(R.id.llComment);
                ((ItemDetailCommentTitleBinding) holder.getBinding()).tvTitle.setText("书评");
                ((ItemDetailCommentTitleBinding) holder.getBinding()).tvExtra.setText(number + "条评论");
                break;
            case 202:
                ((ItemCommentBottomBinding) holder.getBinding()).tvTitle.setText("查看全部评论");
                break;
            case 703:
                ((MallEmptyItemBinding) holder.getBinding()).tvTitle.setText(((DetailEmptyBean) item).getTitle());
                break;
            case 700:
                BookCoverTopBean cover = (BookCoverTopBean) item;
                LoadImageUtil.loadBookImage(holder.getView(R.id.ivCover), cover.getBook_url());
                holder.setText(R.id.tvName, cover.getBook_name());
                holder.setText(R.id.tvAuthor, cover.getAuthor());
                break;
        }
    }
}
