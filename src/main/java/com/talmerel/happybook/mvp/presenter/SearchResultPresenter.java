/*
 * Runs paged searches and keyword-suggestion lookups for a SearchResultView, and records searched
 * keywords. Both requests read their payload from a "data" field of the response object.
 */
package com.talmerel.happybook.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vlibrary.mvplib.presenter.BasePresenter;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.bean.SearchLinkBean;
import com.talmerel.happybook.bean.SearchResultBean;
import com.talmerel.happybook.db.SearchHistoryManager;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.mvp.view.SearchResultView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.List;

public class SearchResultPresenter extends BasePresenter<SearchResultView> {

    public void search3(int page, String key) {
        RetrofitService.getInstance().search(page, key)
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        getView().hideSearchLoading();
                    }
                })
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String json) {

                        // Only the "data" field is parsed into SearchResultBean items, and the
                        // rest of the response is ignored.
                        List<SearchResultBean> resultBeans = FastJSONParser.getBeanList(JSONObject.parseObject(json).getString("data"), SearchResultBean.class);
                        getView().showSearchResults(resultBeans);
                    }

                    @Override
                    public void showError(String msg) {

                        // On error the view is switched to showSearchLoading, and the message is
                        // not shown.
                        getView().showSearchLoading();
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
                        List<SearchLinkBean> linkBeans = FastJSONParser.getBeanList(JSON.parseObject(json).getString("data")
                                , SearchLinkBean.class);
                        getView().showSearchLinks(linkBeans);
                    }
                });
    }

    public void saveKeyword(String keyword) {
        // Writes to the same SearchHistoryManager store that SearchPresenter reads recent searches
        // from.
        SearchHistoryManager.getInstance().saveSearch(keyword);

    }
}
