/*
 * Presenter for ChannelFragment that builds the channel home page. loadHomeData zips four requests
 * for one channel type into a flat list of section titles and book beans, plus a banner list, and
 * pushes both to the view from inside the zip function. loadSearchAround reloads one section using
 * the type stored by the last loadHomeData call, and loadGenderDiff reloads one section for a
 * given diff key.
 */
package com.talmerel.happybook.mvp.presenter;

import com.alibaba.fastjson.JSON;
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
import com.talmerel.happybook.ui.home.ChannelFragment;
import com.talmerel.happybook.util.ArrayUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class HomePresenter extends BasePresenter<ChannelFragment> {
    /** The channel type of the last load, used when swapping the hot-search section. */
    private int channelType;

    public void loadHomeData(final int type) {
        // Stored for loadSearchAround; until loadHomeData runs it is 0.
        channelType = type;
        List<Observable<String>> sourceList = new ArrayList<>();
        sourceList.add(RetrofitService.getInstance().getGenderShow(type + ""));
        sourceList.add(RetrofitService.getInstance().getGenderDiffShow(type + "", ""));
        sourceList.add(RetrofitService.getInstance().getSearchAround(8, type));
        sourceList.add(RetrofitService.getInstance().getBanner("1", type + ""));

        // zip waits until all four sources have emitted, and objects holds their values in the
        // order they were added: gender show, gender diff, search around, banner. If any source
        // fails, the zip fails and the observer's showError and onAfter run.
        Observable.zip(sourceList, new Function<Object[], String>() {
            @Override
            public String apply(Object[] objects) throws Exception {
                try {
                    List<Object> result = new ArrayList<>();
                    //解析第一个 
                    JSONArray genderData = JSONObject.parseObject(objects[0].toString()).getJSONArray("major");
                    if (!ArrayUtils.isEmpty(genderData)) {
                        BookCoverLeftBean preBook = FastJSONParser.getBean(genderData.get(0).toString(), BookCoverLeftBean.class);
                        preBook.setLabel("本周推荐");
                        genderData.remove(0);
                        List<BookCoverTopBean> genderShow = FastJSONParser.getBeanList(genderData.toString(), BookCoverTopBean.class);
                        for (int i = 0; i < genderShow.size(); i++) {
                            genderShow.get(i).setLabel("本周推荐");
                            genderShow.get(i).setShowHot(true);
                        }
                        BookMallTitleBean titleBean = new BookMallTitleBean(703, "本周推荐",
                                BookMallTitleBean.TYPE_NONE);
                        titleBean.setShowSegment(false);
                        // Both items are inserted at index 0, title last, so the list starts with
                        // the title, then the lead book, then the rest. For example, a major array
                        // of 4 gives a title, 1 BookCoverLeftBean and 3 BookCoverTopBean items.
                        result.add(0, preBook);
                        result.add(0, titleBean);
                        result.addAll(genderShow);
                    }

                    //解析第二个 每组的title和data
                    JSONArray genderDiff = JSON.parseArray(objects[1].toString());
                    // Each element of the second response is a group with a title and data. Every
                    // group adds a TYPE_SWITCH title followed by its books, each labelled with the
                    // group title.
                    for (JSONObject gd : (Iterable<JSONObject>) (Iterable) genderDiff) {
                        String sectionName = gd.getString("title");
                        List<BookCoverLeftBean> sectionBooks = FastJSONParser.getBeanList(gd.getString("data"),
                                BookCoverLeftBean.class);
                        for (BookCoverLeftBean sectionBook : sectionBooks) {
                            sectionBook.setLabel(sectionName);
                        }
                        result.add(new BookMallTitleBean(703, sectionName,
                                BookMallTitleBean.TYPE_SWITCH));
                        result.addAll(sectionBooks);
                    }
                    //第三个 查询大家都在搜
                    List<BookCoverTopBean> searchAround = FastJSONParser.getBeanList(objects[2].toString(), BookCoverTopBean.class);
                    for (int i = 0; i < searchAround.size(); i++) {
                        searchAround.get(i).setLabel("必追神书");
                    }
                    result.add(new BookMallTitleBean(703, "必追神书",
                            BookMallTitleBean.TYPE_NONE));
                    result.addAll(searchAround);

                    // Items are set before the banners are parsed, so a banner parsing failure
                    // still leaves the list shown.
                    getView().setItems(result);

                    //当前第四个  banner
                    List<BannerBean> banners = FastJSONParser.getBeanList(objects[3].toString(), BannerBean.class);
                    getView().showBanners(banners);

                } catch (Exception e) {
                    // Any parsing failure is caught here, so the zip still emits an empty string
                    // and the observer treats the load as a success.
                    getView().notifyDataChanged();
                }
                // The returned value is ignored; onSuccess below does nothing with it.
                return "";
            }
        }).subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(String response) {
            }

            @Override
            protected void showError(String errorMsg) {
                getView().notifyDataChanged();
            }

            @Override
            protected void onAfter() {
                // HttpObserver calls this on both the success and error paths, so refreshing stops
                // either way.
                getView().stopRefresh();
            }
        });
    }

    public void loadSearchAround() {
        //加载  必追神书
        RetrofitService.getInstance().getSearchAround(8, channelType).subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(String response) {
                // The response is parsed as one list and handed to refreshBookCovers.
                List<BookCoverTopBean> searchLook = FastJSONParser.getBeanList(response, BookCoverTopBean.class);
                getView().refreshBookCovers(searchLook);
            }
        });
    }

    public void loadGenderDiff(int type, final String diff) {
        RetrofitService.getInstance().getGenderDiffShow("" + type, diff)
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(String response) {
                        List<BookCoverLeftBean> diffBooks = FastJSONParser.getBeanList(response, BookCoverLeftBean.class);
                        // diff serves both as the request argument and as the key that
                        // replaceSection receives.
                        getView().replaceSection(diff, diffBooks);
                    }
                });
    }
}
