/*
 * Loads a list of book covers for ListPageView. The numeric type argument chooses one of several
 * RetrofitService endpoints, and the parsed list is shown on success.
 */
package com.talmerel.happybook.mvp.presenter;

import com.vlibrary.mvplib.presenter.BasePresenter;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.mvp.view.ListPageView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.List;

public class BookListPresenter extends BasePresenter<ListPageView> {

    /**
     * type picks the endpoint. Types 1 and 2 send id as a string with key. Types 3 and 5 are paged
     * with a size of 10, type 3 by id and type 5 by key. Type 4 takes id alone, and type 7 sends
     * id as a string. Example: type 3, page 2, id 8 calls getShortBook(2, 10, 8).
     */
    public void loadBooks(int id, String key, int type, int page) {
        Observable<String> observable = null;
        if (1 == type) {
            observable = RetrofitService.getInstance().getSexCommon(id + "", key);
        } else if (2 == type) {
            observable = RetrofitService.getInstance().getSexUnique(id + "", key);
        } else if (3 == type) {
            observable = RetrofitService.getInstance().getShortBook(page, 10, id);
        } else if (4 == type) {
            observable = RetrofitService.getInstance().getMonthAll(id);
        } else if (5 == type) {
            observable = RetrofitService.getInstance().getShortRecommendBook(page, 10, key);
        } else if (7 == type) {
            observable = RetrofitService.getInstance().getFreeMore(id + "");
        }
        // showListLoading runs after the request completes or errors, so it runs on both paths.
        observable.doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                getView().showListLoading();
            }
        }).subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(String response) {
                // The response body is expected to be a bare JSON array of BookCoverLeftBean.
                List<BookCoverLeftBean> bookCoverLeftBeen = FastJSONParser.getBeanList(response, BookCoverLeftBean.class);
                    getView().showListItems(bookCoverLeftBeen);
            }

            // On failure the view is told the refresh ended; the after-terminate call above still
            // runs as well.
            @Override
            protected void showError(String msg) {
                getView().onListRefreshEnd();
            }

        });
    }

}
