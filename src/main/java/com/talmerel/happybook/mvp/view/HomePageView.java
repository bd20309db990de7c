/*
 * Callbacks for the home page: the last-read book, the banner list, home content and loading
 * states.
 */
package com.talmerel.happybook.mvp.view;

import com.talmerel.happybook.bean.BannerBean;
import com.talmerel.happybook.bean.HomeBean;
import com.talmerel.happybook.bean.LastReadBean;

import java.util.List;

public interface HomePageView {
    void showLastRead(LastReadBean lastRead);

    void showBanners(List<BannerBean> recommendBeans);

    void showHome(HomeBean homeBean);

    void showHomeLoading();

    void hideHomeLoading();
}
