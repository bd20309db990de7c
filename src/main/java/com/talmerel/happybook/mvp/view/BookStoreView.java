/*
 * Callbacks for the store screen: loading, refresh, empty and message states, and content as
 * banners plus right- and left-style cover lists. showStoreList takes a raw, untyped List.
 */
package com.talmerel.happybook.mvp.view;

import com.talmerel.happybook.bean.BannerBean;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.bean.BookCoverRightBean;

import java.util.List;

public interface BookStoreView  {
    void showStoreLoading();

    void hideStoreLoading();

    void showStoreContent(List<BannerBean> bannerList, List<BookCoverRightBean> rightList, List<BookCoverLeftBean> leftList);

    void showStoreEmpty();

    void onStoreRefreshed();


    void showStoreList(List storeList);

    void showStoreMessage(String msg);

}
