/*
 * Callbacks for a ranking screen: loading states, banners with mixed recommendation items and
 * paging counts, and a list of top-style book covers.
 */
package com.talmerel.happybook.mvp.view;

import com.talmerel.happybook.adapter.base.MultiItemEntity;
import com.talmerel.happybook.bean.BannerBean;
import com.talmerel.happybook.bean.BookCoverTopBean;

import java.util.List;

public interface RankingView {
    void showTopLoading();

    void showTopBanners(List<BannerBean> rightCovers, List<MultiItemEntity> recommendList, int totalPage, int size);

    void hideTopLoading();

    void showTopCovers(List<BookCoverTopBean> bookCoverTopList);
}
