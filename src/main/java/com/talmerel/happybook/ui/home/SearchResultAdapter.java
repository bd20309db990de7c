/*
 * Binds a mixed search list to a grid: book results whose titles highlight the query, a flow of
 * history tags, tag rows showing a name and a position number, and section titles with a clear
 * icon. The constructor maps each item type to a layout and a span width. convert then casts each
 * item by that type and fills the matching binding. Callers set keyword before rebinding so titles
 * highlight it, and subscribe to keywordSubject to receive the text of a tapped history tag.
 */
package com.talmerel.happybook.ui.home;

import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ItemBookCoverLeftBinding;
import com.drarano.qiyou.databinding.ItemHistoryTitleBinding;
import com.drarano.qiyou.databinding.ItemSearchHistoryBinding;
import com.drarano.qiyou.databinding.ItemSearchTagBinding;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.adapter.base.BaseMultiItemAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.MultiItemEntity;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.bean.DetailEmptyBean;
import com.talmerel.happybook.bean.SearchHistoryBean;
import com.talmerel.happybook.bean.SearchTagBean;
import com.talmerel.happybook.util.LoadImageUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class SearchResultAdapter extends BaseMultiItemAdapter<MultiItemEntity> {

    /**
     * Query text that highlightKeyword applies to each book title bound after it is set; null or
     * empty turns highlighting off, and rows already on screen change only when rebound.
     */
    public String keyword;

    /**
     * Receives the text of a tapped history tag; while it is null, taps are still consumed but
     * nothing is emitted.
     */
    public PublishSubject<String> keywordSubject;

    public SearchResultAdapter(List<MultiItemEntity> data) {
        super(data);

        // convert casts items by these same numbers, so each item's type must match its bean class
        // (701 BookCoverLeftBean, 707 SearchHistoryBean, 708 SearchTagBean, 703 DetailEmptyBean)
        // or the cast fails.
        addItemType(707, R.layout.item_search_history);
        addItemType(708, R.layout.item_search_tag);
        addItemType(703, R.layout.item_history_title);
        addItemType(701, R.layout.item_book_cover_left);

        setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {

                // The position indexes mData directly; 701, 703 and 707 rows take two spans and
                // 708 rows take one, so in a two-span grid two 708 rows sit side by side, while
                // any other type fills the whole row through getSpanCount().
                int itemViewType = mData.get(position).getItemType();
                if (itemViewType == 701 || itemViewType == 703) {
                    return 2;
                }
                if (itemViewType == 707) {
                    return 2;
                }
                if (itemViewType == 708){
                    return 1;
                }
                return gridLayoutManager.getSpanCount();

            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {

        // Binding variable id 2 receives the item for every type before the type-specific fields
        // are set by hand below.
        holder.getBinding().setVariable(2, item);

        switch (item.getItemType()) {
            case 701:

                // The search row shows only title, description, author and cover; the other parts
                // of the shared layout are hidden on every bind so a recycled view never shows
                // them.
                BookCoverLeftBean cover = (BookCoverLeftBean) item;
                ((ItemBookCoverLeftBinding) holder.getBinding()).tvName.setText(highlightKeyword(cover.getBook_name(), keyword));

                ((ItemBookCoverLeftBinding) holder.getBinding()).tvDesc.setText(cover.getDescription());
                ((ItemBookCoverLeftBinding) holder.getBinding()).tvAuthor.setText(cover.getAuthor());
                ((ItemBookCoverLeftBinding) holder.getBinding()).wordCountView.setVisibility(View.GONE);
                ((ItemBookCoverLeftBinding) holder.getBinding()).categoryView.setVisibility(View.GONE);
                ((ItemBookCoverLeftBinding) holder.getBinding()).rankView.setVisibility(View.GONE);
                ((ItemBookCoverLeftBinding) holder.getBinding()).statusView.setVisibility(View.GONE);
                ((ItemBookCoverLeftBinding) holder.getBinding()).tagLayout.setVisibility(View.GONE);

                LoadImageUtil.loadBookImage(((ItemBookCoverLeftBinding) holder.getBinding()).ivCover, cover.getBook_url());
                break;

            //搜索历史
            case 707: {
                SearchHistoryBean bean = (SearchHistoryBean) item;
                TagFlowLayout tagFlowLayout = ((ItemSearchHistoryBinding) holder.getBinding()).flowLayout;

                // A new TagAdapter is built on each bind from the bean's result list, with one
                // TextView per string; the Context comes from the RecyclerView this adapter is
                // attached to.
                tagFlowLayout.setAdapter(new TagAdapter<String>(bean.getResult()) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {

                        int vPadding = ConvertUtils.dp2px(SearchResultAdapter.this.getRecyclerView().getContext(), 15);
                        int hPadding = ConvertUtils.dp2px(SearchResultAdapter.this.getRecyclerView().getContext(), 5);
                        TextView textView = new TextView(SearchResultAdapter.this.getRecyclerView().getContext());
                        textView.setText(s);
                        textView.setTextColor(0xff333333);
                        // The 15dp value goes to left and right and the 5dp value to top and
                        // bottom; long text is cut with an ellipsis at the end.
                        textView.setPadding(vPadding, hPadding, vPadding, hPadding);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setBackgroundResource(R.drawable.shape_solid_grey);

                        return textView;
                    }
                });

                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // The tapped view is the TagView that wraps the TextView made in getView,
                        // so its first child holds the tag string; returning true marks the tap
                        // handled.
                        TagView tagView = (TagView) view;
                        TextView textView = (TextView) tagView.getChildAt(0);
                        if (keywordSubject!=null){
                            keywordSubject.onNext(textView.getText().toString());
                        }
                        return true;
                    }
                });
                break;
            }

            case 708: {
                SearchTagBean bean = (SearchTagBean) item;
                ((ItemSearchTagBinding) holder.getBinding()).tvName.setText(bean.getName());
                ((ItemSearchTagBinding) holder.getBinding()).tvPosition.setText(bean.getPosition()+"");
                break;
            }

            case 703:
                DetailEmptyBean titleBean = (DetailEmptyBean) item;
                // A title containing this fixed text hides the clear icon with INVISIBLE, which
                // keeps its space so the title does not shift; every other title shows the icon.
                if (titleBean.getTitle().contains("热门搜索")) {
                    ((ItemHistoryTitleBinding) holder.getBinding()).ivClear.setVisibility(View.INVISIBLE);
                } else {
                    ((ItemHistoryTitleBinding) holder.getBinding()).ivClear.setVisibility(View.VISIBLE);
                }
                // Registers the clear icon as a child view so its taps reach the adapter's
                // child-click listener rather than the row click.
                holder.addOnClickListener(R.id.ivClear);

                ((ItemHistoryTitleBinding) holder.getBinding()).tvTitle.setText(titleBean.getTitle());
                break;
        }
    }


    /**
     * 高亮显示文本中可匹配的⽂字
     */
    public CharSequence highlightKeyword(String text, String keyword) {
        String highColor = "<font color=#FF0000>";
        String endColor = "</font>";

        // Null or empty text or keyword returns the text unchanged as a plain String.
        if (StringUtils.isEmpty(text) || StringUtils.isEmpty(keyword)) {
            return text;
        }
        if (text.toLowerCase().contains(keyword.toLowerCase())) {
            //有可匹配的文字，设置匹配的文字为特殊颜色
            int startIndex = text.toLowerCase().indexOf(keyword.toLowerCase());
            CharSequence startFont = text.substring(0, startIndex);
            CharSequence highlightFont = text.substring(startIndex, startIndex + keyword.length());
            CharSequence endFont = text.substring(startIndex + keyword.length(), text.length());
            // Html.fromHtml turns the font tag into a red span, so the result is a Spanned rather
            // than the input String.
            return Html.fromHtml(startFont + highColor + highlightFont + endColor + endFont);
        } else {
            //没有可匹配文字，正常显示
            return text;
        }
    }
}
