/*
 * Shows a searchable, paged list of books and a suggestion list under the search box. A search can
 * come from the launch intent's "key" extra, the keyboard's done action, the title bar button or a
 * tapped suggestion, and each one ends in the presenter's search3 call. The presenter answers
 * through showSearchResults, which advances the page counter that load-more and retry reuse.
 * Debounced typing and focus changes drive suggestion loading, and the suggestion list is shown
 * only while the search box has focus and the presenter returns suggestions.
 */
package com.talmerel.happybook.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivitySearchResultBinding;
import com.drarano.qiyou.databinding.ItemSearchResultBinding;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.KeyboardUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.adapter.SearchLinkAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.SearchLinkBean;
import com.talmerel.happybook.bean.SearchResultBean;
import com.talmerel.happybook.db.SearchHistoryManager;
import com.talmerel.happybook.mvp.presenter.SearchResultPresenter;
import com.talmerel.happybook.mvp.view.SearchResultView;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.util.ArrayUtils;
import com.talmerel.happybook.util.Consts;
import com.talmerel.happybook.util.SimpleTextWatcher;
import com.talmerel.happybook.views.LineItemDecoration;
import com.talmerel.happybook.views.TagView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchResultActivity extends BaseActivity implements SearchResultView {

    /**
     * Next page to request, starting at 1; performSearch resets it and showSearchResults advances
     * it only after a non-empty page.
     */
    int pageIndex = 1;
    /**
     * Backing list shared with resultAdapter, so item clicks index into the same rows the adapter
     * shows.
     */
    List<SearchResultBean> searchResults;
    private SearchResultAdapter resultAdapter;
    /**
     * Term used for every page request and highlighted in each row; it changes only through the
     * intent extra or performSearch.
     */
    private String keyword;

    /**
     * Suggestion rows; tapped items are read from this list by position.
     */
    private List<SearchLinkBean> links;
    private SearchLinkAdapter linkAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_result;
    }

    @Override
    public SearchResultPresenter createPresenter2() {
        return new SearchResultPresenter();
    }

    @Override
    protected void initViews() {
        searchResults = new ArrayList<>();

        baseBinding.titleBar.getRoot().setFocusable(true);
        baseBinding.titleBar.getRoot().setFocusableInTouchMode(true);
        baseBinding.titleBar.backIcon.setVisibility(View.GONE);
        baseBinding.titleBar.titleText.setVisibility(View.VISIBLE);
        baseBinding.titleBar.rightText.setText("取消");
        baseBinding.titleBar.rightText.setVisibility(View.VISIBLE);
        //点击事件监听
        baseBinding.titleBar.rightText.setOnClickListener(this);
        baseBinding.titleBar.clearIcon.setOnClickListener(this);
        baseBinding.titleBar.searchInput.clearFocus();

        // Handles the keyboard's done key only; empty input starts no search.
        baseBinding.titleBar.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //点击搜索要做的事情
                    if (!StringUtils.isEmpty(v)) {
                        performSearch(baseBinding.titleBar.searchInput.getText().toString());

                    }
                    // Every editor action, done or not, is reported as handled.
                    return true;
                }
                return true;
            }
        });

        // Search for the keyword passed in by the caller. The text watcher is attached only after
        // this block, so the button label and clear icon are set by hand here.
        keyword = getIntent().getStringExtra("key");
        if (!StringUtils.isEmpty(keyword)) {
            ((SearchResultPresenter) getPresenter()).search3(pageIndex, keyword);
            SearchHistoryManager.getInstance().saveSearch(keyword);
            baseBinding.titleBar.searchInput.setText(keyword);
            baseBinding.titleBar.rightText.setText("搜索");
            baseBinding.titleBar.clearIcon.setVisibility(View.VISIBLE);
        }

        // Uses the right-hand button text as state: "取消" closes the screen and "搜索" runs a search
        // (see onViewClick), and the clear icon shows only when there is text.
        baseBinding.titleBar.searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (StringUtils.isEmpty(baseBinding.titleBar.searchInput)) {
                    baseBinding.titleBar.rightText.setText("取消");
                    baseBinding.titleBar.clearIcon.setVisibility(View.INVISIBLE);
                } else {
                    baseBinding.titleBar.rightText.setText("搜索");
                    baseBinding.titleBar.clearIcon.setVisibility(View.VISIBLE);
                }
            }
        });

        /**
         * 设置光标到 text 的尾巴
         */
        baseBinding.titleBar.searchInput.setSelection(baseBinding.titleBar.searchInput.getText().length());

        // Rows are styled by SearchResultAdapter below; a 10dp line decoration separates them.
        resultAdapter = new SearchResultAdapter(R.layout.item_search_result, searchResults);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        LineItemDecoration decoration = new LineItemDecoration(ConvertUtils.dp2px(this, 10));
        ((ActivitySearchResultBinding) binding).recyclerView.addItemDecoration(decoration);
        ((ActivitySearchResultBinding) binding).recyclerView.setLayoutManager(manager);
        // Opens book detail with the tapped row's id, name and cover; the "titile" key is passed
        // exactly as spelled.
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                String id = searchResults.get(position).getId() + "";
                String titile = searchResults.get(position).getBook_name();
                String cover = searchResults.get(position).getBook_url();

                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("titile", titile);
                bundle.putString("cover", cover);
                startActivityWithExtras(BookDetailActivityNew.class, bundle);
            }
        });

        // Requests pageIndex, which showSearchResults has already moved past the last non-empty
        // page, with the current keyword.
        resultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((SearchResultPresenter) getPresenter()).search3(pageIndex, keyword);
            }
        }, ((ActivitySearchResultBinding) binding).recyclerView);

        // Retry from the empty view shows the loader and asks again for the same page and keyword.
        resultAdapter.setEmptyViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading3();
                ((SearchResultPresenter) getPresenter()).search3(pageIndex, keyword);
            }
        });

        // Must run after the title bar views exist, since it subscribes to the search input's text
        // and focus streams.
        onReadDone();

        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Wires suggestion loading: typed text is debounced and turned into suggestion requests, focus
     * shows or hides the suggestion list, and tapping a suggestion runs a full search.
     */
    private void onReadDone() {
        links = new ArrayList<>();
        // 输入停顿后加载联想词
        ((SearchResultPresenter) getPresenter()).addSubscription(RxTextView.textChanges(baseBinding.titleBar.searchInput).debounce(500, TimeUnit.MILLISECONDS).skip(1).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                onSearchTextChanged(charSequence);
            }

            // Text set by performSearch loads no suggestions, because focus is cleared at once and
            // the debounced value arrives 500 ms later.
            public void onSearchTextChanged(CharSequence charSequence) throws Exception {
                if (baseBinding.titleBar.searchInput.hasFocus()) {
                    ((SearchResultPresenter) getPresenter()).loadSearchLinks(charSequence.toString());
                }
            }
        }));

        ((SearchResultPresenter) getPresenter()).addSubscription(RxView.focusChanges(baseBinding.titleBar.searchInput).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                onFocusChanged(aBoolean);
            }

            // Shows the list and loads suggestions for the current text only when gaining focus
            // while hidden, so repeated focus events don't repeat the request; losing focus always
            // hides it.
            public void onFocusChanged(Boolean hasFocus) throws Exception {
                if (hasFocus) {
                    if (((ActivitySearchResultBinding) binding).linkList.getVisibility() != View.VISIBLE) {
                        ((ActivitySearchResultBinding) binding).linkList.setVisibility(View.VISIBLE);
                        ((SearchResultPresenter) getPresenter()).loadSearchLinks(baseBinding.titleBar.searchInput.getText().toString());
                    }
                } else {
                    ((ActivitySearchResultBinding) binding).linkList.setVisibility(View.GONE);
                }
            }
        }));

        linkAdapter = new SearchLinkAdapter(R.layout.item_search_link, links);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        ((ActivitySearchResultBinding) binding).linkList.setLayoutManager(manager);

        linkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                performSearch(links.get(position).getBook_name());
            }
        });
    }


    /**
     * Runs a fresh search from page 1: hides the keyboard and suggestions, writes the term back
     * into the box, clears focus so no suggestion request follows, and records the term in
     * history.
     */
    private void performSearch(String keyword) {
        KeyboardUtils.hideSoftInput(this);
        ((SearchResultPresenter) getPresenter()).saveKeyword(keyword);
        this.keyword = keyword;
        ((ActivitySearchResultBinding) binding).linkList.setVisibility(View.GONE);
        baseBinding.titleBar.searchInput.setText(this.keyword);
        baseBinding.titleBar.searchInput.clearFocus();
        // Puts the cursor at the end of the new text, e.g. after the 4th character for a
        // 4-character term.
        baseBinding.titleBar.searchInput.setSelection(this.keyword.length());
        pageIndex = 1;
        ((SearchResultPresenter) getPresenter()).search3(pageIndex, this.keyword);
        SearchHistoryManager.getInstance().saveSearch(this.keyword);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called by the presenter; ends the adapter's load-more state.
     */
    @Override
    public void showSearchLoading() {
        resultAdapter.finishLoadMore();
    }

    /**
     * The adapter gets the page number that was requested. Example: page 1 returns 10 books and
     * pageIndex becomes 2; a later empty page 2 leaves it at 2.
     */
    @Override
    public void showSearchResults(List<SearchResultBean> results) {
        resultAdapter.setPageData(results, ((ActivitySearchResultBinding) binding).recyclerView, pageIndex);
        if (!ArrayUtils.isEmpty(results)) {
            pageIndex++;
        }
    }

    /**
     * The right button closes the screen or searches, depending on its current label; clearing the
     * text fires the text watcher, which turns the label back to "取消" and hides the icon.
     */
    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.rightText:
                if ("取消".equals(baseBinding.titleBar.rightText.getText())) {
                    finish();
                } else {
                    performSearch(baseBinding.titleBar.searchInput.getText().toString());
                }
                break;
            case R.id.clearIcon:
                baseBinding.titleBar.searchInput.setText("");
                break;
        }
    }

    @Override
    public void hideSearchLoading() {
        showContent();
    }

    /**
     * An empty result hides the list. Otherwise the list replaces its rows as page 1, and the
     * adapter gets the text the suggestions were made for.
     */
    @Override
    public void showSearchLinks(List<SearchLinkBean> results) {
        if (ArrayUtils.isEmpty(results)) {
            ((ActivitySearchResultBinding) binding).linkList.setVisibility(View.GONE);
        } else {
            ((ActivitySearchResultBinding) binding).linkList.setVisibility(View.VISIBLE);
            linkAdapter.setPageData(results, ((ActivitySearchResultBinding) binding).linkList, 1);
            linkAdapter.linkUrl = baseBinding.titleBar.searchInput.getText().toString();
        }

    }

    /**
     * Binds each result row and rebuilds its tag chips from the item's comma-separated tags.
     */
    class SearchResultAdapter extends BindingQuickAdapter<SearchResultBean> {

        public SearchResultAdapter(int layoutResId, List<SearchResultBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchResultBean item) {
            ((ItemSearchResultBinding)helper.getBinding()).setKeyword(keyword);
            helper.getBinding().setVariable(2, item);
            LinearLayout layout = (LinearLayout) helper.getView(R.id.tagGroup);
            // Rows are recycled, so chips from an earlier item are removed before new ones are
            // added.
            layout.removeAllViews();
            if (!StringUtils.isEmpty(item.getTags())) {
                // "a,b" gives two chips; each takes its text and border color from Consts.tagColor
                // at the same position.
                String job[] = item.getTags().split(",");
                for (int j = 0; j < job.length; j++) {
                    TagView tagView = new TagView(context, job[j]);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // 5dp serves as both the left margin and the horizontal padding; 2dp is the
                    // vertical padding.
                    int leftMargin = ConvertUtils.dp2px(context, 5);
                    int v = ConvertUtils.dp2px(context, 2);
                    layoutParams.setMargins(leftMargin, 0, 0, 0);
                    tagView.setBorderWidth(1.0F);
                    tagView.setTextSize(ConvertUtils.sp2px(context, 11));
                    tagView.setBorderRadius(ConvertUtils.sp2px(context, 3));
                    tagView.setTagTextColor(Consts.tagColor[j]);
                    tagView.setVerticalPadding(v);
                    tagView.setHorizontalPadding(leftMargin);
                    tagView.setTagBorderColor(Consts.tagColor[j]);
                    layout.addView(tagView, layoutParams);
                }
            }
        }
    }
}
