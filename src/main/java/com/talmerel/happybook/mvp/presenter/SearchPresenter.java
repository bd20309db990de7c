/*
 * Drives a search screen backed by a SearchTagView. It records keywords in SearchHistoryManager,
 * loads hot tags and recent history into one mixed list, fetches keyword suggestions and runs
 * paged searches. The network methods parse JSON in onSuccess and hand beans to the view.
 * loadSearchHistory and saveKeyword use only local history and make no request.
 */
package com.talmerel.happybook.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vlibrary.mvplib.presenter.BasePresenter;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.bean.DetailEmptyBean;
import com.talmerel.happybook.bean.SearchHistory;
import com.talmerel.happybook.bean.SearchHistoryBean;
import com.talmerel.happybook.bean.SearchLinkBean;
import com.talmerel.happybook.bean.SearchTagBean;
import com.talmerel.happybook.db.SearchHistoryManager;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.mvp.view.SearchTagView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SearchPresenter extends BasePresenter<SearchTagView> {
    public void saveKeyword(String keyword) {
        // loadHotSearch and loadSearchHistory later read stored keywords back through
        // getRecentSearches.
        SearchHistoryManager.getInstance().saveSearch(keyword);
    }

    public void loadHotSearch() {
        RetrofitService.getInstance()
                .getHotSearch()
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String json) {
                        // The response is an object with a "tag" array of hot searches and a
                        // "default" object; the default is parsed on its own and passed to the
                        // view beside the list.
                        JSONObject tempJsonObject = JSON.parseObject(json);
                        List allItems = new ArrayList<>();
                        String temp = tempJsonObject.getString("tag");

                        List<SearchTagBean> hotSearches = FastJSONParser.getBeanList(temp, SearchTagBean.class);
                        SearchTagBean searchTagBean = FastJSONParser.getBean(tempJsonObject.getString("default")
                                , SearchTagBean.class);
                        for (int i = 0; i < hotSearches.size(); i++) {
                            SearchTagBean searchTagBean1 = hotSearches.get(i);
                            // Positions are 1-based, so three tags get 1, 2 and 3.
                            searchTagBean1.setPosition(i + 1);
                        }
                        // The list order is a header, every hot tag, a second header, then a
                        // single SearchHistoryBean carrying the titles of recent searches.
                        allItems.add(new DetailEmptyBean(703, "热门搜索："));
                        allItems.addAll(hotSearches);
                        allItems.add(new DetailEmptyBean(703, "最近搜索："));
                        // History is read synchronously from local storage inside the network
                        // callback, asking for 10 entries.
                        List<SearchHistory> histories = SearchHistoryManager.getInstance().getRecentSearches(10);
                        List<String> stringList = new ArrayList<>();
                        for (SearchHistory history : histories) {
                            stringList.add(history.getTitle());
                        }
                        SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
                        searchHistoryBean.setResult(stringList);
                        allItems.add(searchHistoryBean);
                        getView().showTagGroups(allItems, searchTagBean);

                    }
                });
    }

    public void loadSearchLinks(String key) {
        RetrofitService.getInstance().getLink(key)
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String json) {
                        // Unlike SearchResultPresenter, the whole response body is parsed as the
                        // list, with no "data" wrapper.
                        List<SearchLinkBean> strings = FastJSONParser.getBeanList(json, SearchLinkBean.class);
                        getView().showTagLinks(strings);
                    }
                });
    }

    public void loadSearchHistory() {
        // Asks for 10 recent entries and passes the SearchHistory objects themselves, not only
        // their titles as loadHotSearch does.
        List<SearchHistory> histories = SearchHistoryManager.getInstance().getRecentSearches(10);
        getView().showSearchHistory(histories);
    }

    public void search2(int page, String key) {
        RetrofitService.getInstance().search(page, key)
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {

                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String json) {
                        List<BookCoverLeftBean> bookCoverLeftBeans = FastJSONParser.getBeanList(json, BookCoverLeftBean.class);
                        List multiTypeBeans = new ArrayList<>();
                        multiTypeBeans.addAll(bookCoverLeftBeans);
                        getView().showTagItems(multiTypeBeans);
                    }

                    @Override
                    public void showError(String msg) {
                        // On error the view is switched to showTagLoading, and the message is not
                        // shown.
                        getView().showTagLoading();
                    }
                });
    }

}
