/*
 * A RecyclerView adapter for the book mall list that mixes section titles, "more" rows, book
 * covers, a comment header and comment rows in one grid. The constructor maps each item type code
 * to its layout and installs a span lookup so that covers share a row while the other rows span
 * wide. convert first binds every item through data binding, then fills the type-specific views.
 * Taps on the switch, comment-header and like views are registered as child clicks for whoever
 * listens on the adapter.
 */
package com.talmerel.happybook.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.BookCoverTopBinding;
import com.drarano.qiyou.databinding.ItemCommentDetailBinding;
import com.drarano.qiyou.databinding.ItemDetailCommentTitleBinding;
import com.drarano.qiyou.databinding.MallTitleBinding;
import com.talmerel.happybook.adapter.base.BaseMultiItemAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.MultiItemEntity;
import com.talmerel.happybook.bean.BookCoverTopBean;
import com.talmerel.happybook.bean.BookMallTitleBean;
import com.talmerel.happybook.bean.DetailCommentBean;
import com.talmerel.happybook.bean.DetailEmptyBean;
import com.talmerel.happybook.util.LoadImageUtil;

import java.util.List;

/**
 * 书城adapter。
 *
 * 根据布局类型，设置数据与显示，
 * 返回当前布局占用列数
 *
 */
public class HomeMultiAdapter extends BaseMultiItemAdapter<MultiItemEntity> {

    public int itemStyle;

    public HomeMultiAdapter(List<MultiItemEntity> data) {
        super(data);
        // item types: 703 mall title, 704 mall more, 700 book cover, 200 comment title, 201 comment
        addItemType(703, R.layout.item_mall_title);
        addItemType(704, R.layout.item_mall_more);
        addItemType(700, R.layout.item_bookcover_top);
        addItemType(200, R.layout.item_detail_comment_title);
        addItemType(201, R.layout.item_comment_detail);
        // Types 703, 704, 200 and 201 ask for 4 spans, the whole row when the grid has four
        // columns; covers (700) take 1, so four sit side by side; any other type fills the row
        // using the manager's span count.
        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                switch (mData.get(position).getItemType()) {
                    case 703:
                    case 704:
                    case 201:
                    case 200:
                        return 4;
                    case 700:
                        return 1;
                    default:
                        return gridLayoutManager.getSpanCount();
                }
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // 2 is the data binding variable id the item layouts bind the item to
        helper.getBinding().setVariable(2, item);
        // The generic binding above is the only setup for type 704, which has no case here and
        // relies on its layout's own bindings.
        switch (item.getItemType()) {
            case 703:
                // Each cast relies on the type code matching the bean class (703 with
                // BookMallTitleBean, 700 with BookCoverTopBean, 200 with DetailEmptyBean, 201 with
                // DetailCommentBean); a mismatch throws ClassCastException.
                BookMallTitleBean bean = (BookMallTitleBean) item;
                int type = bean.getDataType();
                ((MallTitleBinding) helper.getBinding()).tvTitle.setText(bean.getTitle());
                // For a switch-type title the switch row is shown, "more" is hidden and taps on
                // llSwitch are reported; for any other title only the switch row is hidden.
                if (type == BookMallTitleBean.TYPE_SWITCH) {
                    helper.addOnClickListener(R.id.llSwitch);
                    ((MallTitleBinding) helper.getBinding()).llMore.setVisibility(View.GONE);
                    ((MallTitleBinding) helper.getBinding()).llSwitch.setVisibility(View.VISIBLE);
                } else {
                    ((MallTitleBinding) helper.getBinding()).llSwitch.setVisibility(View.GONE);
                }
                break;
            case 700:
                BookCoverTopBean coverTopBean = (BookCoverTopBean) item;
                // The cover comes from the book URL through LoadImageUtil, and extraView is always
                // hidden in this list.
                LoadImageUtil.loadBookImage(((BookCoverTopBinding) helper.getBinding()).ivCover, coverTopBean.getBook_url());
                ((BookCoverTopBinding) helper.getBinding()).tvName.setText(coverTopBean.getBook_name());
                ((BookCoverTopBinding) helper.getBinding()).extraView.setVisibility(View.GONE);
                ((BookCoverTopBinding) helper.getBinding()).tvAuthor.setText(coverTopBean.getAuthor());
                break;
            case 200:
                helper.addOnClickListener(R.id.llComment);
                // The count is shown with a suffix, so a value of 12 displays as "12条评论".
                DetailEmptyBean emptyBean = (DetailEmptyBean) item;
                ((ItemDetailCommentTitleBinding) helper.getBinding()).tvTitle.setText(emptyBean.getTitle());
                ((ItemDetailCommentTitleBinding) helper.getBinding()).tvExtra.setText(emptyBean.getValue() + "条评论");
                break;
            case 201:
                DetailCommentBean detailCommentBean = (DetailCommentBean) item;
                helper.addOnClickListener(R.id.tvLike);
                // An is_like of 1 gives the praised icon with red text 0xFFFF5B5B, and any other
                // value gives the plain icon with grey 0xFF999999; both branches set the icon and
                // the colour, so a recycled holder never keeps the previous row's state.
                if (detailCommentBean.getIs_like() == 1) {
                    Drawable nav_up = getRecyclerView().getContext().getResources().getDrawable(R.mipmap.icon_comment_praised);
                    // setCompoundDrawables draws the drawable at its current bounds, so without
                    // setBounds the icon would have zero size.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    ((ItemCommentDetailBinding) helper.getBinding()).tvLikeCount.setCompoundDrawables(nav_up, null, null, null);
                    ((ItemCommentDetailBinding) helper.getBinding()).tvLikeCount.setTextColor(0xFFFF5B5B);
                } else {
                    Drawable nav_up = getRecyclerView().getContext().getResources().getDrawable(R.mipmap.icon_comment_praise);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    ((ItemCommentDetailBinding) helper.getBinding()).tvLikeCount.setCompoundDrawables(nav_up, null, null, null);
                    ((ItemCommentDetailBinding) helper.getBinding()).tvLikeCount.setTextColor(0xFF999999);
                }
                // The VIP tag is set visible or gone in both cases, so a reused view does not keep
                // another comment's tag.
                if(detailCommentBean.getIs_vip()==1){
                    ((ItemCommentDetailBinding) helper.getBinding()).ivTag.setVisibility(View.VISIBLE);
                }else {
                    ((ItemCommentDetailBinding) helper.getBinding()).ivTag.setVisibility(View.GONE);
                }
                break;
        }
    }

}
