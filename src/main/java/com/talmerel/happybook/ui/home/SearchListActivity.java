/*
 * Runs a book search screen built around the toolbar's search box. Typing is debounced and sent to
 * SearchPresenter for suggestion links, which are shown in a separate list that overlays the
 * results. A search can be submitted from the keyboard's search action, from a tapped tag, or from
 * a keyword that the result adapter pushes through `querySubject`; each path goes through
 * performSearch, which saves the keyword and requests page 1. The presenter answers through
 * showTagItems (paged results), showTagLinks (suggestions) and showTagGroups (the default group
 * list plus a hot-search hint), and the shared `page` counter ties the load-more requests to
 * delivered pages. Clearing search history goes through a confirmation dialog, whose right button
 * is handled by onRightClick.
 */
package com.talmerel.happybook.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.SearchListBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.KeyboardUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.adapter.SearchLinkAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.MultiItemEntity;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.bean.SearchHistory;
import com.talmerel.happybook.bean.SearchHistoryBean;
import com.talmerel.happybook.bean.SearchLinkBean;
import com.talmerel.happybook.bean.SearchTagBean;
import com.talmerel.happybook.db.SearchHistoryManager;
import com.talmerel.happybook.dialog.MessageDialog;
import com.talmerel.happybook.mvp.presenter.SearchPresenter;
import com.talmerel.happybook.mvp.view.SearchTagView;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.util.ArrayUtils;
import com.talmerel.happybook.util.DialogUtils;
import com.talmerel.happybook.util.LoadImageUtil;
import com.talmerel.happybook.util.SimpleTextWatcher;
import com.talmerel.happybook.views.SelectionDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SearchListActivity extends BaseActivity implements
        MessageDialog.MessageListener,
        SearchTagView {
    private SearchResultAdapter resultAdapter;
    /**
     * Next 1-based results page; set to 1 by performSearch and advanced after each page shown by
     * showTagItems.
     */
    int page;
    /**
     * The list the result adapter is built from; the history-clear handler expects its last entry
     * to be a SearchHistoryBean.
     */
    private ArrayList<MultiItemEntity> searchResults;

    private SearchLinkAdapter linkAdapter;
    private ArrayList<SearchLinkBean> searchLinks;
    /**
     * Keywords published by the result adapter; each one is written into the box and searched.
     */
    private PublishSubject<String> querySubject;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search_list;
    }

    @Override
    protected void initViews() {
        // The order matters. initSearchView allocates the two lists that onReadDone passes to the
        // adapters, and initListeners needs those adapters to exist.
        initSearchView();
        onReadDone();
        initListeners();
    }

    private void initListeners() {
        resultAdapter.setOnItemClickListener2(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                MultiItemEntity entity = (MultiItemEntity) adapter.getData().get(position);
                // A book result and a tag that names a book both open the detail screen marked as
                // coming from search. A tag without a book name is searched as a keyword instead.
                // The keyboard is hidden whatever was tapped.
                if (entity instanceof BookCoverLeftBean) {
                    bundle.putString("id", ((BookCoverLeftBean) entity).getId());
                    bundle.putInt("from_search", 1);
                    startActivityWithExtras(BookDetailActivityNew.class, bundle);
                } else if (entity instanceof SearchTagBean) {
                    SearchTagBean tagBean = (SearchTagBean) entity;
                    if (!StringUtils.isEmpty(tagBean.getBook_name())) {
                        bundle.putString("id", tagBean.getBook_id());
                        bundle.putInt("from_search", 1);
                        startActivityWithExtras(BookDetailActivityNew.class, bundle);
                    } else {
                        String name = tagBean.getName();
                        baseBinding.toolbar.etSearch.setText(name);
                        performSearch();
                    }
                }
                KeyboardUtils.hideSoftInput(SearchListActivity.this);
            }
        });
        resultAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more uses the box's current text with the current `page`.
                String keyword = baseBinding.toolbar.etSearch.getText().toString();
                ((SearchPresenter) getPresenter()).search2(page, keyword);
            }
        }, ((SearchListBinding) binding).rv);
        linkAdapter.setOnItemClickListener2(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchLinkBean bean = searchLinks.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                bundle.putInt("from_search", 1);
                startActivityWithExtras(BookDetailActivityNew.class, bundle);

                KeyboardUtils.hideSoftInput(SearchListActivity.this);
                ((SearchPresenter) getPresenter()).saveKeyword(bean.getBook_name());
            }
        });
        resultAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (R.id.ivClear == view.getId()) {
                    // Casts the last result entry, so this only works while the history group is
                    // the final item in searchResults.
                    SearchHistoryBean bean = (SearchHistoryBean) searchResults.get(searchResults.size() - 1);
                    if (ArrayUtils.isEmpty(bean.getResult())) {
                        showToast2("无搜索记录");
                    } else {
                        // With the tag "alert" and this activity, which implements
                        // MessageDialog.MessageListener, the right-hand button leads to
                        // onRightClick.
                        DialogUtils.createAlertDialog(
                                SearchListActivity.this,
                                "",
                                "确认清空历史记录吗？",
                                "取消",
                                "确定",
                                "alert");
                        KeyboardUtils.hideSoftInput(SearchListActivity.this);
                    }
                }
            }
        });

        querySubject = PublishSubject.create();
        addDisposable(querySubject.subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                String keyword = (String) o;
                baseBinding.toolbar.etSearch.setText(keyword);
                performSearch();
            }
        }));
        // The adapter receives the subject only after the subscription exists, so no keyword it
        // emits is missed.
        resultAdapter.keywordSubject = querySubject;
    }

    private void initSearchView() {
        showContent();
        baseBinding.toolbar.ivBack.setVisibility(View.GONE);
        baseBinding.toolbar.ivSearch.setVisibility(View.GONE);
        baseBinding.toolbar.searchContainer.setVisibility(View.VISIBLE);
        baseBinding.toolbar.tvCancel.setText("取消");
        baseBinding.toolbar.tvCancel.setVisibility(View.VISIBLE);
        baseBinding.toolbar.tvCancel.setOnClickListener(this);
        baseBinding.toolbar.ivClearText.setOnClickListener(this);
        baseBinding.toolbar.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // All editor actions are consumed by returning true, but only the search action
                // starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                    performSearch();
                return true;
            }
        });

        baseBinding.toolbar.etSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the box has text; INVISIBLE keeps its space
                // in the layout.
                if (StringUtils.isEmpty(baseBinding.toolbar.etSearch)) {
                    baseBinding.toolbar.ivClearText.setVisibility(View.INVISIBLE);
                } else {
                    baseBinding.toolbar.ivClearText.setVisibility(View.VISIBLE);
                }

            }
        });
        baseBinding.toolbar.etSearch.requestFocus();
        baseBinding.toolbar.searchContainer.setBackground(LoadImageUtil.getRoundedDrawableWithStroke(Color.WHITE, 200, 0xFFDEDEDE, 2));
        // Suggestions are fetched once typing pauses; the initial text value is skipped
        addDisposable(RxTextView.textChanges(baseBinding.toolbar.etSearch)
                .debounce(600, TimeUnit.MILLISECONDS)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        CharSequence charSequence = (CharSequence) o;
                        // performSearch moves focus to the result list. Text set during a search
                        // therefore arrives here after the box has lost focus and does not reopen
                        // suggestions.
                        if (!baseBinding.toolbar.etSearch.isFocused())
                            return;
                        // Non-empty text asks for suggestion links; empty text hides the
                        // suggestion list.
                        if (!StringUtils.isEmpty(charSequence))
                            ((SearchPresenter) getPresenter()).loadSearchLinks(charSequence.toString());
                        else
                            ((SearchListBinding) binding).rvSearch.setVisibility(View.GONE);
                    }
                }));

        searchResults = new ArrayList<>();
        searchLinks = new ArrayList<>();
        // Opens the keyboard for the box that was given focus above.
        KeyboardUtils.toggleSoftInput(SearchListActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        int height1 = baseBinding.toolbar.searchContainer.getHeight();
        int height2 = baseBinding.toolbar.getRoot().getHeight();
    }

    private void performSearch() {
        page = 1;
        String keyword = baseBinding.toolbar.etSearch.getText().toString();
        // An empty box falls back to the hint, which showTagGroups sets from the hot search. The
        // hint is also written into the box, so load-more reads the same keyword.
        if (StringUtils.isEmpty(keyword)) {
            keyword = baseBinding.toolbar.etSearch.getHint().toString();
            baseBinding.toolbar.etSearch.setText(keyword);
        }
        ((SearchListBinding) binding).rv.requestFocus();
        // The adapter keeps the searched keyword, and the search always starts from page 1.
        resultAdapter.keyword = keyword;
        KeyboardUtils.hideSoftInput(this);
        ((SearchPresenter) getPresenter()).saveKeyword(keyword);
        ((SearchPresenter) getPresenter()).search2(page, keyword);
    }

    @Override
    public void showSearchHistory(List<SearchHistory> keywords) {

    }

    public void onReadDone() {
        resultAdapter = new SearchResultAdapter(searchResults);

        // Results use a two-column grid with 15dp spacing; suggestions use a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        ((SearchListBinding) binding).rv.setLayoutManager(gridLayoutManager);
        ((SearchListBinding) binding).rv.addItemDecoration(new SelectionDecoration(ConvertUtils.dp2px(this, 15),0));
        resultAdapter.bindRecyclerView(((SearchListBinding) binding).rv);

        linkAdapter = new SearchLinkAdapter(R.layout.item_search_link, searchLinks);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((SearchListBinding) binding).rvSearch.setLayoutManager(layoutManager);
        linkAdapter.bindRecyclerView(((SearchListBinding) binding).rvSearch);
    }

    @Override
    public IPresenter createPresenter2() {
        // The calls in this class cast getPresenter() to SearchPresenter, so this must keep
        // returning that type.
        return onReadError();
    }

    public SearchPresenter onReadError() {
        return new SearchPresenter();
    }

    @Override
    public void showTagLoading() {
        showError2();
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivClearText:
                // Clearing the text hides suggestions and redisplays searchResults as page 1 with
                // load-more off.
                baseBinding.toolbar.etSearch.setText("");
                ((SearchListBinding) binding).rvSearch.setVisibility(View.INVISIBLE);
                resultAdapter.setData(searchResults, 1, false);
                break;
            // This id comes from the library's R class, because the cancel view belongs to the
            // toolbar layout.
            case com.vlibrary.R.id.tvCancel:
                // Cancel closes the screen only when the box is already empty. Otherwise it
                // behaves like the clear button.
                if (StringUtils.isEmpty(baseBinding.toolbar.etSearch)) {
                    KeyboardUtils.hideSoftInput(this);
                    finish();
                } else {
                    baseBinding.toolbar.etSearch.setText("");
                    ((SearchListBinding) binding).rvSearch.setVisibility(View.INVISIBLE);
                    resultAdapter.setData(searchResults, 1, false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes the suggestion overlay; a second back press leaves the
        // screen.
        if (((SearchListBinding) binding).rvSearch.getVisibility() == View.VISIBLE) {
            ((SearchListBinding) binding).rvSearch.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((SearchPresenter) getPresenter()).loadHotSearch();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((SearchPresenter) getPresenter()).loadSearchHistory();
    }

    @Override
    public void showTagLinks(List<SearchLinkBean> links) {
        ((SearchListBinding) binding).rvSearch.setVisibility(View.VISIBLE);
        // Suggestions are always shown as page 1, and the adapter is given the text they were
        // fetched for.
        linkAdapter.setData(links, ((SearchListBinding) binding).rvSearch, 1);
        linkAdapter.linkUrl = baseBinding.toolbar.etSearch.getText().toString();
    }

    @Override
    public void showTagItems(List<MultiItemEntity> items) {
        ((SearchListBinding) binding).rvSearch.setVisibility(View.GONE);
        resultAdapter.setData(items, page, true);
        page++;
    }

    @Override
    public void showTagGroups(List<MultiItemEntity> list, SearchTagBean hotSearch) {
        if (hotSearch != null) {
            // A null hot search leaves the previous hint in place.
            baseBinding.toolbar.etSearch.setHint(hotSearch.getName());
        }
        // A fresh group list replaces the results as page 1 with nothing more to load; loading more
        // is turned back on for the next search's results.
        resultAdapter.setData(list, 1, false);
        resultAdapter.setEnableLoadMore(true);
    }

    @Override
    public void onLeftClick(MessageDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(MessageDialog dialog) {
        dialog.dismiss();
        // After the stored history is cleared, the hot search is reloaded, and that reload
        // rebuilds the group list through showTagGroups.
        SearchHistoryManager.getInstance().clearSearchHistory();
        ((SearchPresenter) getPresenter()).loadHotSearch();
    }
}
