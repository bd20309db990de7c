/*
 * Loads home-screen content into a SelectionFragment2. loadHomeData runs four requests together
 * and, once all have answered, sends banners to the view and builds one mixed list of titles and
 * book beans in a fixed order: the hot-sell block, the around block, then the guess-like block.
 * loadSearchAround and loadGuessLike later refresh single parts: the first replaces the recommend
 * items and the second appends another page. Each subscription's Disposable goes to
 * addSubscription from BasePresenter.
 */
package com.talmerel.happybook.mvp.presenter;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vlibrary.mvplib.presenter.BasePresenter;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.bean.BannerBean;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.bean.BookCoverTopBean;
import com.talmerel.happybook.bean.BookMallTitleBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.home.SelectionFragment2;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function4;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter3 extends BasePresenter<SelectionFragment2> {
    @SuppressLint("CheckResult")
    public void loadHomeData() {

        // combineLatest calls the combiner only after each of the four sources has emitted at
        // least once, and again on any later emission. Arguments arrive in source order: s is the
        // banner response, s2 the home data, s3 the five around items and s4 page 1 of guess-like.
        Observable.combineLatest(RetrofitService.getInstance().getBanner("0", "")
                        , RetrofitService.getInstance().getHomeData()
                        , RetrofitService.getInstance().getSearchAround(5)
                        , RetrofitService.getInstance().getGuessLike(1)
                , new Function4<String, String, String, String, String>() {
                    @Override
                    public String apply(String s, String s2, String s3, String s4) throws Exception {
                        BookMallTitleBean hotTitle = new BookMallTitleBean(703, "本周精选", BookMallTitleBean.TYPE_NONE);
                        BookMallTitleBean aroundTitle = new BookMallTitleBean(703, "周围的人都在看", BookMallTitleBean.TYPE_SWITCH);
                        BookMallTitleBean guessLikeTitle = new BookMallTitleBean(703, "猜你喜欢", BookMallTitleBean.TYPE_NONE);

                        hotTitle.setShowSegment(false);
                        // Banners reach the view before the list is built, so they are shown even
                        // when hotsell is empty.
                        List<BannerBean> banners = FastJSONParser.getBeanList(s, BannerBean.class);
                        getView().showBanners(banners);
                        List allItems = new ArrayList<>();
                        JSONObject object = JSONObject.parseObject(s2);
                        JSONArray array = object.getJSONArray("hotsell");
                        // The hot-sell title and books are added only when the array is non-empty.
                        // The around and guess-like titles below are always added, so an empty
                        // hotsell drops just the first section.
                        if (array.size() > 0) {
                            BookCoverLeftBean first = FastJSONParser.getBean(array.get(0).toString(), BookCoverLeftBean.class);
                            first.setLabel("本周精选");
                            // Removing element 0 before serialising keeps the lead book out of the
                            // top-cover list. With 7 entries, there is one left-cover bean and 6
                            // remaining, trimmed to 4 below, giving a title plus 5 books.
                            array.remove(0);
                            List<BookCoverTopBean> topBeans = FastJSONParser.getBeanList(array.toJSONString(), BookCoverTopBean.class);
                            if (topBeans.size() > 4) {
                                topBeans = topBeans.subList(0, 4);
                            }
                            for (BookCoverTopBean bean : topBeans) {
                                bean.setLabel("本周精选");
                            }
                            allItems.add(hotTitle);
                            allItems.add(first);
                            allItems.addAll(topBeans);
                        }

                        allItems.add(aroundTitle);

                        List<BookCoverLeftBean> aroundChoices = FastJSONParser.getBeanList(s3, BookCoverLeftBean.class);
                        for (BookCoverLeftBean bean : aroundChoices) {
                            bean.setLabel("书友都在搜");
                        }


                        allItems.addAll(aroundChoices);
                        allItems.add(guessLikeTitle);

                        List<BookCoverLeftBean> guessLikes = FastJSONParser.getBeanList(s4, BookCoverLeftBean.class);
                        for (BookCoverLeftBean bean : guessLikes) {
                            bean.setLabel("猜你喜欢");
                        }
                        allItems.addAll(guessLikes);

                        getView().setItems(allItems);
                        // The combined value is an empty string that onSuccess ignores, since
                        // every view update already happened inside the combiner.
                        return "";
                    }
                }).subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable disposable) {
                // Each observer in this file registers its Disposable with the presenter this way.
                addSubscription(disposable);
            }

            @Override
            protected void showError(String msg) {
                // The message is not shown; the view only gets onLoadComplete.
                getView().onLoadComplete();
            }

            @Override
            protected void onAfter() {
                getView().hideRefresh();
            }

            @Override
            public void onSuccess(String json) {
            }
        });
    }


    /**
     * Requests five around items, the same count loadHomeData uses, and swaps them in through
     * replaceRecommendItems rather than adding to the list.
     */
    public void loadSearchAround() {
        RetrofitService.getInstance().getSearchAround(5)
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String json) {


                        List<BookCoverLeftBean> aroundChoices = FastJSONParser.getBeanList(json, BookCoverLeftBean.class);
                        getView().replaceRecommendItems(aroundChoices);

                    }
                });

    }

    /**
     * Page 1 is already loaded by loadHomeData, so later pages are appended. onError is overridden
     * without calling super, so HttpObserver's own onError handling is replaced by onLoadComplete.
     */
    public void loadGuessLike(int page) {
        RetrofitService.getInstance().getGuessLike(page)
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onSuccess(String json) {
                        List<BookCoverLeftBean> aroundChoices = FastJSONParser.getBeanList(json, BookCoverLeftBean.class);

                        getView().appendItems(aroundChoices);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().onLoadComplete();
                    }
                });
    }
}
