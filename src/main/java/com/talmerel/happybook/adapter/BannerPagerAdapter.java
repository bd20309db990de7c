/*
 * Supplies the pages of a banner carousel, one full-size ImageView per BannerBean, and sends a tap
 * on a page to another screen. The ViewPager calls getCount, then instantiateItem to build each
 * page and destroyItem to drop it. The view returned by instantiateItem also serves as that page's
 * key object. A tap reads the banner's type: "2" opens its url in a web view screen, "1" opens
 * book details with the book id and cover, "3" picks an in-app screen from the url value, and any
 * other type does nothing.
 */
package com.talmerel.happybook.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarano.qiyou.R;
import com.umeng.analytics.MobclickAgent;
import com.vlibrary.util.SPUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.bean.BannerBean;
import com.talmerel.happybook.http.HostType;
import com.talmerel.happybook.ui.BridgeActivity;
import com.talmerel.happybook.ui.InviteActivity;
import com.talmerel.happybook.ui.WebLinkActivity;
import com.talmerel.happybook.ui.WelfareActivity;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.talmerel.happybook.util.ArrayUtils;
import com.talmerel.happybook.util.LoadImageUtil;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    /**
     * The list passed to the constructor is kept as it is, so later changes to it reach the pager
     * only after the pager is notified.
     */
    List<BannerBean> banners;

    public BannerPagerAdapter(List<BannerBean> banners) {
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // When ArrayUtils.isEmpty reports the list empty, there are zero pages, so the pager asks
        // instantiateItem for no position.
        if (ArrayUtils.isEmpty(banners)) {
            return 0;
        }
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page's ImageView itself, so comparing identity is enough to
        // match a child view to its page object.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ImageView that instantiateItem added to the container.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (ArrayUtils.isEmpty(banners)) {
            return null;
        }

        // The pager passes only positions below getCount, so position indexes the list directly.
        final BannerBean banner = banners.get(position);

        ImageView iv = new ImageView(container.getContext());
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        // The view is added to the container here because the pager only keeps the returned object
        // and does not add the view itself.
        container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LoadImageUtil.loadRoundBanner(iv, banner.getImg());

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = banner.getBook_id();
                // The bundle starts with the book id and cover. The book-detail branch sends it
                // unchanged, and the luckdraw branch adds url and color to it before sending.
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("cover", banner.getImg());
                String jumpType = banner.getBanner_type();
                // 跳转外链
                if ("2".equals(jumpType)) {
                    String link = banner.getUrl();
                    Intent intent = new Intent(view.getContext(), WebLinkActivity.class);
                    intent.putExtra("url", link);
                    view.getContext().startActivity(intent);
                    ((Activity)view.getContext()).overridePendingTransition(R.anim.activity_in, R.anim.keep);
                    // Each web-link tap records the "banner_out_link" analytics event, tagged with
                    // the banner's name.
                    MobclickAgent.onEvent(view.getContext(), "banner_out_link", banner.getName());
                }

                // 跳转app内部书籍
                else if ("1".equals(jumpType)) {
                    Intent intent = new Intent(view.getContext(), BookDetailActivityNew.class);
                    intent.putExtras(bundle);
                    view.getContext().startActivity(intent);
                    ((Activity)view.getContext()).overridePendingTransition(R.anim.activity_in, R.anim.keep);
                    MobclickAgent.onEvent(view.getContext(), "banner_inner_link", banner.getName());
                }

                // 跳转app内部其他
                else if ("3".equals(jumpType)) {
                    String link = banner.getUrl();

                    // For type "3" the url field holds a key rather than an address. Only
                    // "invitation", "welfare" and "luckdraw" are matched, and any other key does
                    // nothing.
                    if ("invitation".equals(link)) {
                        Intent intent = new Intent(view.getContext(), InviteActivity.class);
                        view.getContext().startActivity(intent);
                        MobclickAgent.onEvent(view.getContext(), "banner_inner_link", banner.getName());
                    } else if ("welfare".equals(link)) {
                        Intent intent = new Intent(view.getContext(), WelfareActivity.class);
                        view.getContext().startActivity(intent);
                        MobclickAgent.onEvent(view.getContext(), "banner_inner_link", banner.getName());
                    } else if ("luckdraw".equals(link)) {
                        // The host index defaults to the ordinal of the official entry. When the
                        // "debug_enable" preference is on, a non-negative "DEV_HOST" value
                        // replaces it. For example, an unset DEV_HOST reads as -1, so the official
                        // host stays in use.
                        int defaultHost = HostType.Official.ordinal();
                        if (SPUtils.getInstance(App.getContext()).getBoolean("debug_enable")) {
                            int h = SPUtils.getInstance(App.getContext()).getInt("DEV_HOST", -1);
                            defaultHost = h >= 0 ? h : defaultHost;
                        }

                        String domain = HostType.values()[defaultHost].getHost();

                        StringBuffer hostPrefix = new StringBuffer(domain);
                        // "turntable" is appended straight onto the host string with no separator,
                        // so the host's own ending decides the final path.
                        bundle.putString("url", hostPrefix.append("turntable").toString());

                        // Sent to BridgeActivity under the "color" key, together with the built
                        // url.
                        int color = 0xffff5936;
                        bundle.putInt("color", color);

                        Intent intent = new Intent(view.getContext(), BridgeActivity.class);
                        intent.putExtras(bundle);
                        view.getContext().startActivity(intent);
                    }
                }


            }
        });
        return iv;
    }


}
