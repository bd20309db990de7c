/*
 * Shows the user's bookshelf in a grid with two row layouts, item type 0 taking one column and
 * type 1 taking three. convert pushes each BookShellBean into the row's data binding, then sets
 * the selection check, the mask, a label tag and a reading-progress line by hand. The editMode
 * flag is shared by every row and only read during binding.
 */
package com.talmerel.happybook.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.talmerel.happybook.adapter.base.BaseMultiItemAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.bean.BookShellBean;
import com.talmerel.happybook.views.TagView;

import java.util.List;

public class BookShellAdapter extends BaseMultiItemAdapter<BookShellBean> {

    /**
     * Read in convert only, so a change appears in a row once that row is bound again; setEditMode
     * does not refresh the list itself.
     */
    boolean editMode;

    public boolean getEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public BookShellAdapter(List<BookShellBean> data) {
        super(data);
        addItemType(0, R.layout.item_shell_cover);
        addItemType(1, R.layout.item_shelf_cover2);

        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // With a span count of 3, for example, type-0 covers sit three to a row while
                // type-1 items fill a whole row; any other type also takes the full width.
                switch (mData.get(i).getItemType()) {
                    case 0:
                        return 1;
                    case 1:
                        return 3;
                    default:
                        return gridLayoutManager.getSpanCount();
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, BookShellBean item) {
        holder.getBinding().setVariable(2, item);
        TagView tagView = holder.getView(R.id.tvTag);
        TextView info = holder.getView(R.id.tvDesc);

        // Both branches set the check icon and the mask, so a recycled row never keeps the
        // selection state of the book it showed before.
        if (getEditMode()) {
            holder.setVisible(R.id.ivChoose, true);
            ImageView ivChoose = holder.getView(R.id.ivChoose);
            if (item.isSelect()) {
                ivChoose.setImageResource(R.mipmap.icon_buy_checked);
                holder.setVisible(R.id.mask, true);
            } else {
                ivChoose.setImageResource(R.drawable.icon_uncheck_dark);
                holder.setVisible(R.id.mask, false);
            }
        } else {
            holder.setVisible(R.id.ivChoose, false);
            holder.setVisible(R.id.mask, false);
        }

        // Made visible first because a recycled row may have had its tag hidden by the final else
        // branch.
        tagView.setVisibility(View.VISIBLE);
        if (item.getBoutique_recommend() == 1) {
            tagView.setOriginText("限免");
            tagView.setTagBackgroundColor(0xffff5b5b);
        } else if (item.getBoutique_recommend() == 3) {
            tagView.setOriginText("免费");
            tagView.setTagBackgroundColor(0xffff5b5b);
        } else if (item.getBoutique_recommend() == 2) {
            tagView.setOriginText("会员");
            tagView.setTagBackgroundColor(0xfffc3160);
        } else {
            tagView.setVisibility(View.GONE);
        }
        tagView.postInvalidate();
        // An unread book shows its chapter count, for example 12 gives "12章未读"; otherwise it shows
        // the chapter name the reader reached.
        if (item.getIs_read() == 0) {
            info.setText(item.getChapte_num() + "章未读");
        } else {
            info.setText("读到" + item.getChaptername());
        }
    }
}
