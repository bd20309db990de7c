package com.talmerel.happybook.adapter;

import com.talmerel.happybook.bean.BannerBean;

import java.util.List;

/**
 * The home banner pager (BannerPagerAdapter2) under the name the channel pages use.
 */
public class HomeBannerAdapter extends BannerPagerAdapter2 {
    public HomeBannerAdapter(List<BannerBean> banners) {
        super(banners);
    }
}
