/*
 * Builds VIPActivity content from two requests run in parallel. loadVipData zips a banner request
 * with the month-index request, and the zipper shows the banners. It then turns the month-index
 * object into one list of four titled sections, major, goodbook, boy and girl, with
 * DetailEmptyBean rows between them, and hands it to addItems in a single call.
 */
package com.talmerel.happybook.mvp.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vlibrary.mvplib.presenter.BasePresenter;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.bean.BannerBean;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.bean.BookCoverTopBean;
import com.talmerel.happybook.bean.BookMallTitleBean;
import com.talmerel.happybook.bean.DetailEmptyBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.home.VIPActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class VipPresenter extends BasePresenter<VIPActivity> {
    public void loadVipData() {
        // The order of this list fixes the indexes in the zipper: objects[0] is the banner
        // response and objects[1] the month-index response.
        List<Observable<String>> observables = new ArrayList<>();
        observables.add(RetrofitService.getInstance().getBanner("3", ""));
        observables.add(RetrofitService.getInstance().getMonthIndex());


        // zip waits for one emission from each source and passes them as an Object array. The
        // combined result is an empty string that onSuccess ignores.
        Observable.zip(observables, new Function<Object[], String>() {
            @Override
            public String apply(Object[] objects) throws Exception {


                List<BannerBean> banners = FastJSONParser.getBeanList(objects[0].toString(), BannerBean.class);
                getView().showBanners(banners);

                JSONObject jsonObject;
                List allMonthLists = new ArrayList<>();

                //小编力荐
                jsonObject = JSONObject.parseObject(objects[1].toString());
                JSONArray hotLists = jsonObject.getJSONArray("major");


                // The major array needs at least one element, since element 0 is read directly and
                // becomes the left-cover lead. Removing it before serialising leaves only the rest
                // for the top-cover list, and unlike HomePresenter3 there is no cap on their
                // number.
                BookCoverLeftBean bookCoverLeftBean = FastJSONParser.getBean(hotLists.get(0).toString(), BookCoverLeftBean.class);

                hotLists.remove(0);
                bookCoverLeftBean.setLabel("小编力推");
                List<BookCoverTopBean> middleLists = FastJSONParser.getBeanList(hotLists.toString(), BookCoverTopBean.class);
                for (BookCoverTopBean bean : middleLists) {
                    bean.setLabel("小编力推");
                }
                allMonthLists.add(new BookMallTitleBean(703, "小编力荐", BookMallTitleBean.TYPE_NONE));
                allMonthLists.add(bookCoverLeftBean);
                allMonthLists.addAll(middleLists);

                //好评佳作
                BookMallTitleBean titleBean = new BookMallTitleBean(703, "好评佳作", BookMallTitleBean.TYPE_NONE);
                List<BookCoverTopBean> goodLists = FastJSONParser.getBeanList(jsonObject.getString("goodbook"), BookCoverTopBean.class);
                for (BookCoverTopBean bean : goodLists) {
                    bean.setLabel("好评佳作");
                }
                allMonthLists.add(titleBean);
                allMonthLists.addAll(goodLists);

                //男生精选
                BookMallTitleBean titleBean2 = new BookMallTitleBean(703, "男生精选", BookMallTitleBean.TYPE_NONE);

                List<BookCoverTopBean> boyLists = FastJSONParser.getBeanList(jsonObject.getString("boy"), BookCoverTopBean.class);
                for (BookCoverTopBean bean : boyLists) {
                    bean.setLabel("男生精选");
                }
                // Each gender section ends with a DetailEmptyBean whose third argument is 0 after
                // the boy section and 1 after the girl section.
                DetailEmptyBean divider = new DetailEmptyBean(704, "sex",0);
                allMonthLists.add(titleBean2);
                allMonthLists.addAll(boyLists);
                allMonthLists.add(divider);

                //女生精选
                BookMallTitleBean titleBean3 = new BookMallTitleBean(703, "女生精选", BookMallTitleBean.TYPE_NONE);

                List<BookCoverTopBean> girlLists = FastJSONParser.getBeanList(jsonObject.getString("girl"), BookCoverTopBean.class);
                for (BookCoverTopBean bean : girlLists) {
                    bean.setLabel("女生精选");
                }
                DetailEmptyBean divider2 = new DetailEmptyBean(704, "sex",1);
                allMonthLists.add(titleBean3);
                allMonthLists.addAll(girlLists);
                allMonthLists.add(divider2);

                // A last DetailEmptyBean, built with the one-argument constructor, closes the
                // list.
                allMonthLists.add(new DetailEmptyBean(706));

                getView().addItems(allMonthLists);

                return "";
            }
        }).subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable disposable) {
                addSubscription(disposable);
            }

            @Override
            public void onSuccess(String json) {

            }
        });
    }
}
