/*
 * Binds each row of a chapter list and picks the chapter name's colour from the chapter's state
 * and the reader's day or night setting. The current chapter takes the primary colour; read and
 * unread chapters swap two greys between day and night.
 */
package com.talmerel.happybook.adapter;

import android.view.View;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ItemChapterBinding;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.bean.ChapterBean;
import com.talmerel.happybook.views.read.BookConfig;

import java.util.List;

public class ChapterListAdapter extends BindingQuickAdapter<ChapterBean> {
    public int currentPosition = -1;

    public ChapterListAdapter(int layoutResId, List<ChapterBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChapterBean item) {
        holder.getBinding().setVariable(2,item);

        // Read from the BookConfig singleton on each bind, so a mode change shows on rows as they
        // are rebound.
        boolean isDay = BookConfig.getInstance().getDayOrNight();
        if (item.isCurrent()) {
            ((ItemChapterBinding) holder.getBinding()).tvChapterName.setTextColor(getRecyclerView().getContext().getResources().getColor(R.color.colorPrimary));
        } else {
            // For example, a read chapter gets 0xff999999 in day mode and 0xff333333 in night
            // mode, and an unread chapter gets the reverse.
            if (item.isRead()) {
                if (isDay) {
                    ((ItemChapterBinding) holder.getBinding()).tvChapterName.setTextColor(0xff999999);
                } else {
                    ((ItemChapterBinding) holder.getBinding()).tvChapterName.setTextColor(0xff333333);
                }
            } else {
                if (isDay) {
                    ((ItemChapterBinding) holder.getBinding()).tvChapterName.setTextColor(0xff333333);
                } else {
                    ((ItemChapterBinding) holder.getBinding()).tvChapterName.setTextColor(0xff999999);
                }
            }
        }
        ((ItemChapterBinding) holder.getBinding()).ivIndicator.setVisibility(View.INVISIBLE);
    }
}
