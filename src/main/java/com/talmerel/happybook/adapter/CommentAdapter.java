/*
 * Binds the rows of a book's comment list. Each row gets its item through data binding, then code
 * sets the like button's icon and text colour from is_like and shows the tag image only when
 * is_vip is 1.
 */
package com.talmerel.happybook.adapter;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ItemCommentDetailBinding;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.bean.DetailCommentBean;

import java.util.List;

/**
 * Desc: 书籍评论列表
 */

public class CommentAdapter extends BindingQuickAdapter<DetailCommentBean> {
    public boolean enabled;

    public CommentAdapter(int layoutResId, List<DetailCommentBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DetailCommentBean item) {
        ViewDataBinding binding = holder.getBinding();
        binding.setVariable(2, item);
        // Registered on each bind, so taps on tvLike reach the adapter's child click listener.
        holder.addOnClickListener(R.id.tvLike);

        TextView likeTv = (TextView) holder.getView(R.id.tvLike);

        // Only 1 means liked; any other value shows the unliked icon and grey text.
        if (item.getIs_like() == 1) {
            Drawable levelupDrawable = getRecyclerView().getContext().getResources().getDrawable(R.mipmap.icon_comment_praised);
            // setCompoundDrawables draws with the drawable's own bounds, so they are first set to
            // its minimum size; otherwise the icon would have empty bounds and not show.
            levelupDrawable.setBounds(0, 0, levelupDrawable.getMinimumWidth(), levelupDrawable.getMinimumHeight());
            likeTv.setCompoundDrawables(levelupDrawable, null, null, null);
            likeTv.setTextColor(0xffff5b5b);
        } else {
            Drawable levelupDrawable = getRecyclerView().getContext().getResources().getDrawable(R.mipmap.icon_comment_praise);
            levelupDrawable.setBounds(0, 0, levelupDrawable.getMinimumWidth(), levelupDrawable.getMinimumHeight());
            likeTv.setCompoundDrawables(levelupDrawable, null, null, null);
            likeTv.setTextColor(0xff999999);
        }

        if (item.getIs_vip() == 1) {
            ((ItemCommentDetailBinding) holder.getBinding()).ivTag.setVisibility(View.VISIBLE);
        } else {
            ((ItemCommentDetailBinding) holder.getBinding()).ivTag.setVisibility(View.GONE);
        }
    }
}
