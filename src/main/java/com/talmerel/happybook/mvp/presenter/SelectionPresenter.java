/*
 * Presenter for BookStoreView that loads the book store page. loadSelectionData zips a banner
 * request with selection types 0 and 1 and hands the three parsed lists to the view in one call.
 * loadSelection reloads a single type: type 0 parses as BookCoverRightBean and any other type as
 * BookCoverLeftBean, matching the zip.
 */
package com.talmerel.happybook.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.vlibrary.mvplib.presenter.BasePresenter;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.bean.BannerBean;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.bean.BookCoverRightBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.mvp.view.BookStoreView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class SelectionPresenter extends BasePresenter<BookStoreView> {

    public void loadSelectionData() {
        List<Observable<String>> sourceList = new ArrayList<>();
        sourceList.add(RetrofitService.getInstance().getBanner("1", ""));
        sourceList.add(RetrofitService.getInstance().getSelection(0, 10));
        sourceList.add(RetrofitService.getInstance().getSelection(1, 10));

        // Runs once each source has emitted, and objects keeps the sourceList order: banners, type
        // 0, type 1. Unlike HomePresenter there is no catch, so a parse error fails the stream and
        // goes to HttpObserver.onError.
        Observable.zip(sourceList, new Function<Object[], String>() {
            @Override
            public String apply(Object[] objects) {
                List<BannerBean> banners = FastJSONParser.getBeanList(((String) objects[0]), BannerBean.class);
                // Selection responses are objects whose data field holds the book array, while the
                // banner response is the array itself.
                List<BookCoverRightBean> recommendBooks = FastJSONParser.getBeanList(
                        JSON.parseObject(((String) objects[1])).getString("data")
                        , BookCoverRightBean.class);

                List<BookCoverLeftBean> newBooks = FastJSONParser.getBeanList(
                        JSON.parseObject(((String) objects[2])).getString("data")
                        , BookCoverLeftBean.class);
                getView().showStoreContent(banners, recommendBooks, newBooks);
                return "";
            }
        }).doAfterTerminate(new Action() {
            @Override
            public void run() throws Exception {
                // Called after the stream terminates, whether with success or error.
                getView().showStoreLoading();
            }
        }).subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(String response) {
            }
        });
    }

    public void loadSelection(final int type, int range) {

        // Both types are requested with 10, the same value the initial load uses.
        RetrofitService.getInstance().getSelection(type, 10).
                subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Uses the same data extraction as the zip; the bean type is chosen from
                        // type.
                        String data = JSON.parseObject(response).getString("data");

                        if (type == 0) {
                            List<BookCoverRightBean> recommendBooks = FastJSONParser.getBeanList(data, BookCoverRightBean.class);
                            getView().showStoreList(recommendBooks);
                        } else {
                            List<BookCoverLeftBean> newBooks = FastJSONParser.getBeanList(data, BookCoverLeftBean.class);
                            getView().showStoreList(newBooks);
                        }
                    }
                });
    }
}
