/*
 * Feeds the book mall list, a grid RecyclerView whose rows come in eight item types, each tied to
 * its own layout. The constructor registers each type number with a layout and sets how many grid
 * spans the type takes. convert then casts the item to the bean class for its type and fills that
 * layout's generated binding. Rows are recycled, so most branches set each visibility they touch
 * both ways, not just the visible case. Rows of type 704 and 706 get no code here and show their
 * layouts as inflated.
 */
package com.talmerel.happybook.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ItemBookcoverLeftBinding;
import com.drarano.qiyou.databinding.ItemBookcoverLikeBinding;
import com.drarano.qiyou.databinding.ItemBookcoverRightBinding;
import com.drarano.qiyou.databinding.ItemBookcoverTopBinding;
import com.drarano.qiyou.databinding.MallPreferBinding;
import com.drarano.qiyou.databinding.MallTitleBinding;
import com.vlibrary.selector.util.DateUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.adapter.base.BaseMultiItemAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.MultiItemEntity;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.bean.BookCoverLeftSmallBean;
import com.talmerel.happybook.bean.BookCoverRightBean;
import com.talmerel.happybook.bean.BookCoverTopBean;
import com.talmerel.happybook.bean.BookMallTitleBean;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.util.LoadImageUtil;
import com.talmerel.happybook.views.TagView;

import java.util.List;

/**
 * 书城adapter
 */
public class BookMallAdapter extends BaseMultiItemAdapter<MultiItemEntity> {

    /**
     * convert casts items by these numbers, so an item that reports 701 must be a
     * BookCoverLeftBean, 702 a BookCoverRightBean, 700 a BookCoverTopBean, 712 a
     * BookCoverLeftSmallBean and 703 a BookMallTitleBean.
     */
    public BookMallAdapter(List<MultiItemEntity> data) {
        super(data);

        addItemType(703, R.layout.item_mall_title);
        addItemType(704, R.layout.item_mall_more);
        addItemType(768, R.layout.item_mall_prefer);
        addItemType(700, R.layout.item_bookcover_top);
        addItemType(701, R.layout.item_bookcover_left);
        addItemType(702, R.layout.item_bookcover_right);
        addItemType(712, R.layout.item_bookcover_like);
        addItemType(706, R.layout.item_mall_bottom_segment);

        // Type 700 takes one span and type 712 takes two. On a 4-span grid, for example, four 700
        // covers or two 712 covers fill one row.
        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                switch (mData.get(position).getItemType()) {
                    case 700:
                        return 1;
                    case 712:
                        return 2;
                }
                // Any type not matched above, including unregistered ones, spans the whole row.
                return gridLayoutManager.getSpanCount();
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        switch (item.getItemType()) {
            case 712:
                BookCoverLeftSmallBean bookCoverLeftSmallBean = (BookCoverLeftSmallBean) item;

                ItemBookcoverLikeBinding binding = (ItemBookcoverLikeBinding) holder.getBinding();

                LoadImageUtil.loadBookImage(binding.ivCover, bookCoverLeftSmallBean.getBook_url());
                binding.tvName.setText(bookCoverLeftSmallBean.getBook_name());
                // The like count is shown as stored with "万人喜欢" appended; the number is not scaled
                // here.
                binding.tvLikeNum.setText(bookCoverLeftSmallBean.getLike_num() + "万人喜欢");

                break;
            case 702:
                BookCoverRightBean bookCoverRightBean = (BookCoverRightBean) item;

                ItemBookcoverRightBinding binding3 = (ItemBookcoverRightBinding) holder.getBinding();

                LoadImageUtil.loadBookImage(binding3.ivCover, bookCoverRightBean.getImg());
                binding3.tvTitle.setText(bookCoverRightBean.getTitle());
                binding3.tvContent.setText(bookCoverRightBean.getContent());

                break;
            case 701:
                BookCoverLeftBean bookCoverLeftBean = (BookCoverLeftBean) item;

                ItemBookcoverLeftBinding binding2 = (ItemBookcoverLeftBinding) holder.getBinding();

                binding2.tvName.setText(bookCoverLeftBean.getBook_name());
                binding2.tvDesc.setText(bookCoverLeftBean.getDescription());
                binding2.tvAuthor.setText(bookCoverLeftBean.getAuthor());

                TagView tagType = binding2.tagType;
                TagView tagStatus = binding2.tagStatus;
                // type wins over tags when both are present. When both are empty, the tag is cleared.
                if (!StringUtils.isEmpty(bookCoverLeftBean.getType())) {
                    tagType.setOriginText(bookCoverLeftBean.getType());
                } else {
                    tagType.setOriginText(bookCoverLeftBean.getTags());
                }

                // Only "1" counts as finished. Any other status, including null, shows the ongoing
                // label in the second colour.
                if ("1".equals(bookCoverLeftBean.getBook_status())) {
                    tagStatus.setOriginText("已完结");
                    tagStatus.setTagBorderColor(0xff999999);
                    tagStatus.setTagTextColor(0xff999999);
                } else {
                    tagStatus.setOriginText("连载中");
                    tagStatus.setTagBorderColor(0xffffa500);
                    tagStatus.setTagTextColor(0xffffa500);
                }

                // The month, new and star markers are each set to visible or gone on every bind,
                // so a recycled row does not keep the previous book's markers.
                if (bookCoverLeftBean.isShowMonth()) {
                    binding2.tvMonth.setVisibility(View.VISIBLE);
                    binding2.ivMonth.setVisibility(View.VISIBLE);
                } else {
                    binding2.tvMonth.setVisibility(View.GONE);
                    binding2.ivMonth.setVisibility(View.GONE);
                }

                if (bookCoverLeftBean.isShowNew()) {
                    binding2.tvNew.setVisibility(View.VISIBLE);
                    binding2.ivNew.setVisibility(View.VISIBLE);
                } else {
                    binding2.tvNew.setVisibility(View.GONE);
                    binding2.ivNew.setVisibility(View.GONE);
                }

                if (bookCoverLeftBean.isShowStar()) {
                    binding2.ivStar.setVisibility(View.VISIBLE);
                } else {
                    binding2.ivStar.setVisibility(View.GONE);
                }

                LoadImageUtil.loadBookImage(binding2.ivCover, bookCoverLeftBean.getBook_url());
                break;
            case 700:
                BookCoverTopBean bookCoverTopBean = (BookCoverTopBean) item;
                ItemBookcoverTopBinding binding4 = (ItemBookcoverTopBinding) holder.getBinding();

                // tvAuthor is decided in three steps, each able to override the one before: like
                // count or author text first, then the hot switch that can hide it, then the free
                // block, which replaces its text with the price.
                LoadImageUtil.loadBookImage(binding4.ivCover, bookCoverTopBean.getBook_url());
                binding4.tvName.setText(bookCoverTopBean.getBook_name());

                if (bookCoverTopBean.isShowLikeNumber()) {
                    binding4.tvAuthor.setText(bookCoverTopBean.getLike_num() + "万人喜欢");
                } else {
                    binding4.tvAuthor.setText(bookCoverTopBean.getAuthor());
                }

                // When hot is shown, tvAuthor is hidden, so the like-count or author text is
                // visible only on rows that are not hot.
                if (bookCoverTopBean.isShowHot()) {
                    binding4.tvHot.setVisibility(View.VISIBLE);
                    binding4.tvAuthor.setVisibility(View.GONE);

                    // A zero priority_index is written back into the bean as 95. The row then
                    // reads "95万人气", and later binds of the same bean also see 95.
                    if (bookCoverTopBean.getPriority_index() == 0) {
                        bookCoverTopBean.setPriority_index(95);
                    }
                    binding4.tvHot.setText(bookCoverTopBean.getPriority_index() + "万人气");
                } else {
                    binding4.tvHot.setVisibility(View.GONE);
                    binding4.tvAuthor.setVisibility(View.VISIBLE);
                }

                if (bookCoverTopBean.isShowFree()) {
                    // For example, a price of 30 shows "30积分" with a strike-through.
                    binding4.tvAuthor.setText(bookCoverTopBean.getPrice() + "积分");
                    binding4.tvAuthor.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    binding4.tvFree.setVisibility(View.VISIBLE);
                    binding4.ivFree.setVisibility(View.VISIBLE);
                    // Only boutique_recommend values 1 and 3 change tvFree's text; any other value
                    // leaves the text the view already holds.
                    if (bookCoverTopBean.getBoutique_recommend() == 1) {
                        binding4.tvFree.setText("限免");
                    }
                    if (bookCoverTopBean.getBoutique_recommend() == 3) {
                        binding4.tvFree.setText("免费");
                    }
                } else {
                    // setFlags replaces the whole flag set, which clears any strike-through that a
                    // recycled view carries over from a free book.
                    binding4.tvAuthor
                            .getPaint()
                            .setFlags(Paint.ANTI_ALIAS_FLAG);
                    binding4.tvFree.setVisibility(View.GONE);
                    binding4.ivFree.setVisibility(View.GONE);
                }

                break;
            case 768:
                // The stored user is loaded on every bind. null selects the not-logged-in
                // background and hides the nickname, avatar and icon.
                UserInfoBean bean = UserInfoBean.loadUser();
                ImageView ivPrefer = ((MallPreferBinding) holder.getBinding()).ivPrefer;
                if (bean == null) {
                    ((MallPreferBinding) holder.getBinding()).layoutPrefer.setBackgroundResource(R.mipmap.icon_prefer_notlogin);
                    ((MallPreferBinding) holder.getBinding()).tvNickname.setVisibility(View.INVISIBLE);
                    ((MallPreferBinding) holder.getBinding()).ivAvatar.setVisibility(View.INVISIBLE);
                    ((MallPreferBinding) holder.getBinding()).ivPrefer.setVisibility(View.INVISIBLE);
                } else {
                    ((MallPreferBinding) holder.getBinding()).tvNickname.setVisibility(View.VISIBLE);
                    ((MallPreferBinding) holder.getBinding()).ivAvatar.setVisibility(View.VISIBLE);
                    // mutate gives this drawable its own state, so the white tint does not spread
                    // to other views that share the same resource drawable.
                    Drawable drawable = DrawableCompat.wrap(ivPrefer.getDrawable()).mutate();
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    DrawableCompat.setTint(drawable, 0xffffffff);
                    ivPrefer.setImageDrawable(drawable);
                    ((MallPreferBinding) holder.getBinding()).layoutPrefer.setBackgroundResource(R.mipmap.icon_prefer_login);
                    ((MallPreferBinding) holder.getBinding()).tvNickname.setText(bean.getNickname() + "的私人定制");
                    LoadImageUtil.loadImageUrlCircle(((MallPreferBinding) holder.getBinding()).ivAvatar, bean.getAvatar());
                }

                break;
            case 704:
                break;
            case 703:
                BookMallTitleBean bookMallTitleBean = (BookMallTitleBean) item;
                int dataType = bookMallTitleBean.getDataType();
                ((MallTitleBinding) holder.getBinding()).tvTitle.setText(bookMallTitleBean.getTitle());
                // Each title mode sets both llCountdown and llSwitch, because a recycled row may
                // carry the other mode's visibility.
                if (dataType == BookMallTitleBean.TYPE_NONE) {
                    ((MallTitleBinding) holder.getBinding()).llCountdown.setVisibility(View.GONE);
                    ((MallTitleBinding) holder.getBinding()).llSwitch.setVisibility(View.GONE);
                } else if (dataType == BookMallTitleBean.TYPE_SWITCH) {
                    // Registers llSwitch as a child click target, so the adapter's child click
                    // listener receives taps on it. The other modes do not register it.
                    holder.addOnClickListener(R.id.llSwitch);
                    ((MallTitleBinding) holder.getBinding()).llCountdown.setVisibility(View.GONE);
                    ((MallTitleBinding) holder.getBinding()).llSwitch.setVisibility(View.VISIBLE);
                } else if (dataType == BookMallTitleBean.TYPE_COUNTDOWN) {
                    ((MallTitleBinding) holder.getBinding()).llCountdown.setVisibility(View.VISIBLE);
                    ((MallTitleBinding) holder.getBinding()).llSwitch.setVisibility(View.GONE);

                    // getRemain is treated as seconds and converted to milliseconds, and 1000L
                    // keeps the product in long arithmetic. The returned array is read in order as
                    // days, hours, minutes and seconds.
                    long[] diff = DateUtils.calculateDifference(bookMallTitleBean.getRemain() * 1000L);
                    // "%02d" pads each part to at least two digits, so 5 shows as "05" while 120
                    // keeps all three digits.
                    String d = String.format("%02d", diff[0]);
                    String h = String.format("%02d", diff[1]);
                    String mi = String.format("%02d", diff[2]);
                    String s = String.format("%02d", diff[3]);

                    ((MallTitleBinding) holder.getBinding()).tvDay.setText(d);
                    ((MallTitleBinding) holder.getBinding()).tvHour.setText(h);
                    ((MallTitleBinding) holder.getBinding()).tvMinute.setText(mi);
                    ((MallTitleBinding) holder.getBinding()).tvSecond.setText(s);
                    ((MallTitleBinding) holder.getBinding()).tvTitle.setText(bookMallTitleBean.getTitle());
                }
                // The segment divider follows the item's own flag, whatever the title mode is.
                if (bookMallTitleBean.isShowSegment()) {
                    ((MallTitleBinding) holder.getBinding()).vSegment.setVisibility(View.VISIBLE);
                } else {
                    ((MallTitleBinding) holder.getBinding()).vSegment.setVisibility(View.GONE);
                }
                break;
        }
    }

}
