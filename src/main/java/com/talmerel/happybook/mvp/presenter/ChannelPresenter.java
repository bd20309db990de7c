/*
 * Fills the channel screen in one combined load. Four requests are zipped, and their JSON becomes
 * one ordered list of title and book items plus a banner list, both handed to the view. The
 * channel type of that load is kept so refreshHotSearch can repeat just the hot-search request.
 * refreshSection reloads one titled section, chosen by its title. Every subscription goes through
 * addSubscription, and the view's refresh is ended after the combined load.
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
import com.talmerel.happybook.ui.home.ChannelActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the boys'/girls' channel screen (type 0 boys, otherwise girls): the picks of the
 * week, the titled sections, "书友们都在搜" and the banners, and the swap of one section.
 */
public class ChannelPresenter extends BasePresenter<ChannelActivity> {

    /** The section title the screen refreshes through refreshHotSearch. */
    private static final String HOT_SEARCH_TITLE = "书友们都在搜";

    /** The channel type of the last load, used when swapping the hot-search section. */
    private int channelType;

    public void loadChannel(final int type) {
        // Stored before the requests start, so a later refreshHotSearch asks for this channel even
        // if this load fails.
        channelType = type;
        // zip hands the results over in this order.
        List<Observable<String>> sources = new ArrayList<>();
        // type + "" turns the int into the String the call takes; for example, 0 becomes "0".
        sources.add(RetrofitService.getInstance().getGenderShow(type + ""));
        // The empty second argument asks for the sections without naming one, where refreshSection
        // passes a title.
        sources.add(RetrofitService.getInstance().getGenderDiffShow(type + "", ""));
        sources.add(RetrofitService.getInstance().getSearchAround(8, type));
        sources.add(RetrofitService.getInstance().getBanner("1", type + ""));
        // zip waits until every source has emitted once, then passes their values as an array in
        // list order: picks, sections, hot search, banners. In RxJava an error from any one source
        // ends the zip, so nothing from this load reaches the list.
        Observable.zip(sources, new Function<Object[], String>() {
            @Override
            public String apply(Object[] objects) throws Exception {
                List<Object> result = new ArrayList<>();
                // getJSONArray gives null when the key is absent, so a missing or empty "major"
                // leaves out the whole picks block, title included.
                JSONArray picks = JSONObject.parseObject(objects[0].toString()).getJSONArray("major");
                if (picks != null && !picks.isEmpty()) {
                    result.add(new BookMallTitleBean(703, "本周推荐", BookMallTitleBean.TYPE_NONE));
                    // The first pick becomes the large left-cover item. Removing it before the
                    // rest are converted keeps it from showing twice. For example, 4 picks give a
                    // title, one left item and three top items.
                    result.add(FastJSONParser.getBean(picks.get(0).toString(), BookCoverLeftBean.class));
                    picks.remove(0);
                    result.addAll(FastJSONParser.getBeanList(picks.toString(), BookCoverTopBean.class));
                }
                // When this is null, no titled sections are added and the hot-search block follows
                // the picks directly.
                JSONArray sections = JSON.parseArray(objects[1].toString());
                if (sections != null) {
                    for (int i = 0; i < sections.size(); i++) {
                        JSONObject section = sections.getJSONObject(i);
                        // Each section gets a title carrying the server's text, which
                        // refreshSection later receives to swap that block.
                        result.add(new BookMallTitleBean(703, section.getString("title"), BookMallTitleBean.TYPE_SWITCH));
                        result.addAll(FastJSONParser.getBeanList(section.getString("data"), BookCoverLeftBean.class));
                    }
                }
                // Added even when the search list comes back empty, so this header always appears.
                result.add(new BookMallTitleBean(703, HOT_SEARCH_TITLE, BookMallTitleBean.TYPE_SWITCH));
                result.addAll(FastJSONParser.getBeanList(objects[2].toString(), BookCoverTopBean.class));
                // The view is filled inside the zip function, before the observer hears anything.
                // The empty string returned below only marks that the work is done.
                getView().setItems(result);
                List<BannerBean> banners = FastJSONParser.getBeanList(objects[3].toString(), BannerBean.class);
                getView().showBanners(banners);
                return "";
            }
        }).subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable d) {
                addSubscription(d);
            }

            // Empty because the list and banners were already handed to the view in apply.
            @Override
            public void onSuccess(String response) {
            }

            @Override
            protected void onAfter() {
                // Ends the pull-to-refresh once the combined load is over.
                getView().finishRefresh();
            }
        });
    }

    /** Swaps the books of the "书友们都在搜" section. */
    public void refreshHotSearch() {
        // Uses channelType from the last loadChannel. Before any load it is 0, which is the boys'
        // channel.
        RetrofitService.getInstance().getSearchAround(8, channelType).subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(String response) {
                // Only the hot-search books are replaced; the rest of the list is left as it is.
                getView().replaceTopItems(FastJSONParser.getBeanList(response, BookCoverTopBean.class));
            }
        });
    }

    /** Swaps the books of the section with the given title. */
    public void refreshSection(int type, final String title) {
        // The section title goes to the server as the second argument, where loadChannel passes an
        // empty string.
        RetrofitService.getInstance().getGenderDiffShow(type + "", title).subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(String response) {
                // title is captured in the observer, so the view replaces the books under that
                // exact header even if other refreshes run in the meantime.
                getView().replaceItems(title, FastJSONParser.getBeanList(response, BookCoverLeftBean.class));
            }
        });
    }
}
