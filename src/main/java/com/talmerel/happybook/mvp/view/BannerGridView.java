/*
 * Display contract for a banner grid: a loading state, then banners with mixed grid items and
 * paging counts.
 */
package com.talmerel.happybook.mvp.view;

import com.talmerel.happybook.adapter.base.MultiItemEntity;
import com.talmerel.happybook.bean.BannerBean;

import java.util.List;

public interface BannerGridView {
    void showBannerLoading();

    void showBannerGrid(List<BannerBean> bannerList, List<MultiItemEntity> itemList, int totalPage, int size);
}
