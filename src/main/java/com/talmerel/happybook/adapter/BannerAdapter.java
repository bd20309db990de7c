package com.talmerel.happybook.adapter;

import com.talmerel.happybook.bean.BannerBean;

import java.util.List;

/**
 * The banner pager (BannerPagerAdapter) under the name the channel activity uses.
 */
public class BannerAdapter extends BannerPagerAdapter {
    public BannerAdapter(List<BannerBean> banners) {
        super(banners);
    }
}
