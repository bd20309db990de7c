/*
 * Shows the membership area: a grid of book items under a header that holds a banner pager, the
 * user's avatar and nickname, and entry points to the book library, member benefits and the charge
 * screen. initViews builds the adapter first, then the header and click handlers that depend on
 * it, then asks VipPresenter for data. The presenter fills the screen through showBanners and
 * addItems. Each onResume refetches the user profile, stores it locally and redraws the header
 * from that local copy.
 */
package com.talmerel.happybook.ui.home;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityVipBinding;
import com.drarano.qiyou.databinding.VipHeaderBinding;
import com.umeng.analytics.MobclickAgent;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.SPUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.adapter.BannerPagerAdapter;
import com.talmerel.happybook.adapter.BookMallAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.MultiItemEntity;
import com.talmerel.happybook.bean.BannerBean;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.bean.BookCoverTopBean;
import com.talmerel.happybook.bean.DetailEmptyBean;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.event.SubjectEvent;
import com.talmerel.happybook.http.HostType;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.mvp.presenter.VipPresenter;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.ui.BridgeActivity;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.util.LoadImageUtil;
import com.talmerel.happybook.views.SelectionDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VIPActivity extends BaseActivity {

    /**
     * List held by the adapter; addItems appends to it in place.
     */
    List<MultiItemEntity> items;
    private BookMallAdapter adapter;
    private VipHeaderBinding headerBinding;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vip;
    }

    @Override
    public VipPresenter createPresenter2() {
        return new VipPresenter();
    }

    @Override
    protected void initViews() {
        setupRecyclerView();
        initHeader();

        onReadDone();

        requestVipData();
    }


    /**
     * Attaches click handlers to header views and grid items, so setupRecyclerView and initHeader
     * must have run first.
     */
    @SuppressLint("CheckResult")
    private void onReadDone() {
        // Opens the main screen at page index 2 and logs the tap to analytics.
        headerBinding.clBook.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("current_page", 2);
            startActivityWithExtras(MainActivity.class, bundle);
            MobclickAgent.onEvent(this, "10.member-center", "会员书库");
        });
        headerBinding.clInfo.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Uses the official host unless the debug preference is on and a stored DEV_HOST index
            // is 0 or higher; a missing index reads as -1 and is ignored.
            int index = HostType.Official.ordinal();
            //本地调试，切换URL
            if (SPUtils.getInstance(App.getInstance()).getBoolean("debug_enable")) {
                int devOnLineIndex = SPUtils.getInstance(App.getInstance()).getInt("DEV_HOST", -1);
                if (devOnLineIndex >= 0) {
                    index = devOnLineIndex;
                }
            }
            String host = HostType.values()[index].getHost();
            // Appends "month_datail" directly to the chosen host string.
            bundle.putString("url", new StringBuffer(host).append("month_datail").toString());
            bundle.putInt("color", 0xFF23272D);
            startActivityWithExtras(BridgeActivity.class, bundle);
            MobclickAgent.onEvent(this, "10.member-center", "会员特权");
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,  View view, int position) {
                Bundle bundle = new Bundle();
                // Picks what to open from the tapped item's type; items of any other type do
                // nothing.
                MultiItemEntity multiItemEntity = (MultiItemEntity) adapter.getData().get(position);
                if (multiItemEntity instanceof BookCoverLeftBean) {
                    BookCoverLeftBean bean = (BookCoverLeftBean) multiItemEntity;
                    // Left-cover items pass only an id; top-cover items below also pass title and
                    // cover.
                    bundle.putString("id", bean.getId());
                    MobclickAgent.onEvent(VIPActivity.this, "10.member-center", bean.getLabel());
                    startActivityWithExtras(BookDetailActivityNew.class, bundle);
                } else if (multiItemEntity instanceof BookCoverTopBean) {
                    BookCoverTopBean bean = (BookCoverTopBean) multiItemEntity;
                    bundle.putString("title", bean.getBook_name());
                    bundle.putString("id", bean.getId() + "");
                    bundle.putString("cover", bean.getBook_url());
                    MobclickAgent.onEvent(VIPActivity.this, "10.member-center", bean.getLabel());
                    startActivityWithExtras(BookDetailActivityNew.class, bundle);
                } else if (multiItemEntity instanceof DetailEmptyBean) {
                    DetailEmptyBean empty = (DetailEmptyBean) multiItemEntity;
                    int channel = empty.getValue();
                    bundle.putInt("source", 4);
                    bundle.putInt("channel", channel);
                    // Channel 0 gets the male picks title and any other value the female picks
                    // title; source 4 goes to the list screen as is.
                    if (channel == 0) {
                        bundle.putString("title", "男生精选");
                    } else {
                        bundle.putString("title", "女生精选");
                    }
                    startActivityWithExtras(MoreBookActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the profile every time the screen resumes. On success the header is redrawn
        // from the stored copy; errors are ignored, so the header keeps its last values.
        RetrofitService.getInstance().getUserInfo().subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable disposable) {
                // Hands the request's disposable to the activity so it can be disposed with it.
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String string) {
                FastJSONParser.getBean(string, UserInfoBean.class).save2Local();
                loadUserInfo();
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    private void loadUserInfo() {
        UserInfoBean userInfoBean = UserInfoBean.loadUser();
        // No stored profile leaves the avatar and nickname as they are.
        if (userInfoBean == null) return;
        LoadImageUtil.loadImageUrl(headerBinding.ivAvatar, userInfoBean.getAvatar());
        headerBinding.tvNickName.setText(userInfoBean.getNickname());
    }

    private void requestVipData() {
        ((VipPresenter) getPresenter()).loadVipData();
    }

    private void initHeader() {
        // Inflated without a parent and added to the adapter as its header, so it scrolls with the
        // grid.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_vip_header, null, false);
        adapter.addHeaderView(headerBinding.getRoot());
        adapter.setHasHeaderView(true);
        headerBinding.rtvCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(VIPActivity.this, "10.member-center", "开通/续费");
                startActivity2(VIPChargeActivity.class);
            }
        });
    }


    /**
     * Also shows the content state and sets the title. The grid has 4 spans and uses stable ids,
     * no item animator and a 15dp section decoration; item span sizes are left to BookMallAdapter.
     */
    private void setupRecyclerView() {
        showContent();
        baseBinding.titleBar.titleLabel.setText("会员专区");
        items = new ArrayList<>();
        adapter = new BookMallAdapter(items);
        adapter.setHasStableIds(true);
        ((ActivityVipBinding) binding).recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        ((ActivityVipBinding) binding).recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ((ActivityVipBinding) binding).recyclerView.setHasFixedSize(true);
        ((ActivityVipBinding) binding).recyclerView.setNestedScrollingEnabled(false);
        ((ActivityVipBinding) binding).recyclerView.setItemAnimator(null);
        ((ActivityVipBinding) binding).recyclerView.addItemDecoration(new SelectionDecoration(ConvertUtils.dp2px(this, 15), 1));
        adapter.bindToRecyclerView(((ActivityVipBinding) binding).recyclerView);
    }

    /**
     * Called with the banner list; page changes are read from the indicator and looked up in the
     * same list by position.
     */
    public void showBanners(final List<BannerBean> banners) {
        BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(banners);
        headerBinding.loopViewPager.setAdapter(bannerAdapter);
        headerBinding.indicator.setViewPager(headerBinding.loopViewPager);
        headerBinding.loopViewPager.startAutoScroll();
        // Keeps every banner page alive, e.g. 3 banners allow 4 offscreen pages.
        headerBinding.loopViewPager.setOffscreenPageLimit(banners.size() + 1);

        headerBinding.indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int index = position;
                BannerBean bannerBean = banners.get(index);
                MobclickAgent.onEvent(VIPActivity.this, "banner_pv", bannerBean.getName());
            }
        });
    }

    /**
     * Appends rather than replaces, so each call adds to what is shown and then redraws the whole
     * grid.
     */
    public void addItems(List<MultiItemEntity> items) {
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from SubjectEvent, keyed by its hashCode.
        SubjectEvent.getInstance().unRegist(hashCode());
    }
}
