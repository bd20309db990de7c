/*
 * Turns a list of banners into full-bleed image pages for a ViewPager and routes each tap by the
 * banner's type. instantiateItem creates one ImageView per position, adds it to the container and
 * returns that same view as the page key, which isViewFromObject compares by identity and
 * destroyItem removes. A click reads banner_type: "2" opens BridgeActivity with the banner's url,
 * "1" opens the book detail screen with a bundle, and "3" treats the url as a keyword selecting an
 * in-app screen. Types "1" and "2", and the invitation and welfare keywords, log a MobclickAgent
 * event named after the banner.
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
import com.talmerel.happybook.ui.WelfareActivity;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.talmerel.happybook.util.ArrayUtils;
import com.talmerel.happybook.util.LoadImageUtil;

import java.util.List;

public class BannerPagerAdapter2 extends PagerAdapter {

    /**
     * Held by reference and read on every getCount and instantiateItem call, so the pager only
     * sees changes to it once it is told to refresh.
     */
    List<BannerBean> banners;

    public BannerPagerAdapter2(List<BannerBean> banners) {
        this.banners = banners;
    }

    public List<BannerBean> getBanners() {
        return banners;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 pages, so the pager does not ask instantiateItem for any
        // position.
        return ArrayUtils.isEmpty(banners)? 0 : banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works by identity because instantiateItem returns the ImageView itself as the page's key
        // object.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (ArrayUtils.isEmpty(banners)){ return null;}
        // position indexes the list directly with no wrap-around, so it must lie within
        // 0..getCount()-1.
        final BannerBean banner = banners.get(position);
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The view is added before loading starts, so the page exists in the container even while
        // the image is still arriving.
        container.addView(imageView);
        LoadImageUtil.loadBanner(imageView, banner.getImg());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String bookId = banner.getBook_id();
                // The bundle is built on every tap but only the "1" branch and the luckdraw branch
                // send it; the "2" branch sends the url extra alone.
                Bundle bundle = new Bundle();
                bundle.putString("id",bookId);
                bundle.putString("cover",banner.getImg());
                String banner_type = banner.getBanner_type();
                // Any banner_type other than "1", "2" or "3", including null, makes the tap do
                // nothing.
                if("2".equals(banner_type)){
                    String url = banner.getUrl();
                    Intent intent = new Intent(view.getContext(), BridgeActivity.class);
                    intent.putExtra("url", url);
                    view.getContext().startActivity(intent);
                    ((Activity)view.getContext()).overridePendingTransition(R.anim.activity_in, R.anim.keep);
                    MobclickAgent.onEvent(view.getContext(),"banner_out_link",banner.getName());
                }else if("1".equals(banner_type)){
                    Intent intent = new Intent(view.getContext(), BookDetailActivityNew.class);
                    intent.putExtras(bundle);
                    view.getContext().startActivity(intent);
                    ((Activity)view.getContext()).overridePendingTransition(R.anim.activity_in, R.anim.keep);
                    MobclickAgent.onEvent(view.getContext(),"banner_inner_link",banner.getName());
                }else if("3".equals(banner_type)){
                    String host;
                    String url = banner.getUrl();
                    // For type "3" only the keywords "invitation", "welfare" and "luckdraw" lead
                    // anywhere; any other url does nothing.
                    if ("invitation".equals(url)){
                        Intent intent = new Intent(view.getContext(), InviteActivity.class);
                        view.getContext().startActivity(intent);
                        MobclickAgent.onEvent(view.getContext(),"banner_inner_link",banner.getName());
                    }else if("welfare".equals(url)){
                        Intent intent = new Intent(view.getContext(), WelfareActivity.class);
                        view.getContext().startActivity(intent);
                        MobclickAgent.onEvent(view.getContext(),"banner_inner_link",banner.getName());
                    }else if("luckdraw".equals(url)){
                        // A stored dev host overrides the official host when debugging is enabled
                        int position = HostType.Official.ordinal();
                        if (SPUtils.getInstance(App.getInstance()).getBoolean("debug_enable")) {
                            // The stored index defaults to -1, and a negative value keeps the
                            // official host chosen above.
                            int pos = SPUtils.getInstance(App.getInstance()).getInt("DEV_HOST", -1);
                            if (pos >= 0) {
                                position = pos;
                            }
                        }
                        host = HostType.values()[position].getHost();
                        // The page address is the chosen host with "turntable" appended directly,
                        // so the host string must already end the way that path needs.
                        url = new StringBuffer(host)
                                .append("turntable")
                                .toString();
                        // Here the bundle carries id, cover, the built url and a colour, and this
                        // branch logs no event.
                        bundle.putString("url",url);
                        bundle.putInt("color",0xffff5936);
                        Intent intent = new Intent(view.getContext(), BridgeActivity.class);
                        intent.putExtras(bundle);
                        view.getContext().startActivity(intent);
                    }
                }
            }
        });
        return imageView;
    }


}
