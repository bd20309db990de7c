/*
 * Shows the free-books selection page: a header with a banner pager and three shortcut images
 * above a four-span grid of sectioned book lists. initViews must create the list and adapter
 * first, then attach the header, then start loading, and pull-to-refresh reruns the same load.
 * Each load clears the shared items list and sends two requests: one result replaces the banner
 * adapter and the other JSON is split into three titled sections. Book taps open a detail screen,
 * header images open list or rank screens, and banner auto-scroll follows the page's pause and
 * resume.
 */
package com.talmerel.happybook.ui.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.FragmentSelectionBinding;
import com.drarano.qiyou.databinding.ItemFreeHeaderBinding;
import com.umeng.analytics.MobclickAgent;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.SPUtils;
import com.vlibrary.util.ScreenUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.adapter.BannerPagerAdapter2;
import com.talmerel.happybook.adapter.BookMallAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.MultiItemEntity;
import com.talmerel.happybook.bean.BannerBean;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.bean.BookCoverTopBean;
import com.talmerel.happybook.bean.BookMallTitleBean;
import com.talmerel.happybook.anim.ScalePageTransformer;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.mvp.presenter.HomePresenter3;
import com.talmerel.happybook.ui.BaseMvpFragment;
import com.talmerel.happybook.util.ArrayUtils;
import com.talmerel.happybook.views.SelectionDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SelectionFragment extends BaseMvpFragment<IPresenter, FragmentSelectionBinding> {

    private BookMallAdapter mallAdapter;
    private ItemFreeHeaderBinding headerBinding;

    /**
     * Backing list shared with mallAdapter; the fragment changes it in place and then calls
     * notifyDataSetChanged, so it must stay the instance the adapter was built with.
     */
    List<MultiItemEntity> items;

    @Override
    protected IPresenter createPresenter3() {
        // newPresenter returns null, so this fragment runs with a null presenter.
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selection;
    }

    @Override
    protected void initViews() {

        // Order matters: initRecyclerView creates items and mallAdapter, which initHeader and
        // loadData2 both use.
        initRecyclerView();
        initHeader();
        loadData2();

        showContent();
    }

    private void loadData2() {
        // Clearing first keeps a reload from appending a second copy of every section, at the cost
        // of an empty grid until the response arrives.
        items.clear();
        mallAdapter.notifyDataSetChanged();
        // Stored preference read with 0 as the default when absent, then sent as a string to the
        // free-books request.
        int youhus_prefer_sex_ = SPUtils.getInstance(App.getContext()).getInt("youhus_prefer_sex_", 0);

        // The banner request runs independently and has no onAfter, so only the free-books request
        // turns the refresh spinner off.
        RetrofitService.getInstance().getBanner("0", "").subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String data) {
                List<BannerBean> banners = FastJSONParser.getBeanList(data, BannerBean.class);
                showBanners(banners);
            }
        });

        RetrofitService.getInstance().getFreeAll(youhus_prefer_sex_ + "").subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String data) {

                BookMallTitleBean mallTitle1 = new BookMallTitleBean(703, "本周强推", BookMallTitleBean.TYPE_NONE);
                BookMallTitleBean mallTitle2 = new BookMallTitleBean(703, "精品必读", BookMallTitleBean.TYPE_NONE);
                BookMallTitleBean mallTitle3 = new BookMallTitleBean(703, "猜你喜欢", BookMallTitleBean.TYPE_NONE);

                JSONObject jsonObject = JSONObject.parseObject(data);
                JSONArray boySelectBean = jsonObject.getJSONArray("boy_select");
                JSONArray girlSelectBean = jsonObject.getJSONArray("girl_select");

                JSONArray boy_select_all = jsonObject.getJSONArray("boy_select_all");
                JSONArray girl_select_all = jsonObject.getJSONArray("girl_select_all");

                // The first entry of each select array becomes one left-cover bean and the rest
                // become top-cover beans: a boy_select of 5 entries yields the title, 1
                // BookCoverLeftBean and 4 BookCoverTopBean items. remove(0) changes the parsed
                // array, so toJSONString leaves out that first entry.
                BookCoverLeftBean boyLeftBean = FastJSONParser.getBean(boySelectBean.get(0).toString(), BookCoverLeftBean.class);
                boySelectBean.remove(0);
                List<BookCoverTopBean> beanList2 = FastJSONParser.getBeanList(boySelectBean.toJSONString(), BookCoverTopBean.class);
                items.add(mallTitle1);
                items.add(boyLeftBean);
                items.addAll(beanList2);


                BookCoverLeftBean girlLeftBean = FastJSONParser.getBean(girlSelectBean.get(0).toString(), BookCoverLeftBean.class);
                girlSelectBean.remove(0);
                List<BookCoverTopBean> beanList3 = FastJSONParser.getBeanList(girlSelectBean.toJSONString(), BookCoverTopBean.class);
                items.add(mallTitle2);
                items.add(girlLeftBean);
                items.addAll(beanList3);
                items.add(mallTitle3);

                List<BookCoverLeftBean> beanList4 = new ArrayList<BookCoverLeftBean>();
                List<BookCoverLeftBean> beanList5 = new ArrayList<BookCoverLeftBean>();
                // boy_select_all reaches the list only as a fallback: when girl_select_all has
                // entries, only those appear under the third title, and when both are empty that
                // section stays empty.
                if (!ArrayUtils.isEmpty(boy_select_all)) {
                    beanList4 = FastJSONParser.getBeanList(boy_select_all.toJSONString(), BookCoverLeftBean.class);
                }
                if (!ArrayUtils.isEmpty(girl_select_all)) {
                    beanList5 = FastJSONParser.getBeanList(girl_select_all.toJSONString(), BookCoverLeftBean.class);
                } else {
                    // Without girl picks, fall back to the boy picks
                    beanList5 = beanList4;
                }

                items.addAll(beanList5);
                // Items were changed in bulk, so the load-more state is reset and the whole list
                // is redrawn.
                mallAdapter.loadMoreComplete();
                mallAdapter.notifyDataSetChanged();

            }

            @Override
            protected void onAfter() {
                hideRefreshing();
            }
        });
    }

    private void initHeader() {
        // Inflated with no parent and added as an adapter header, so it scrolls with the grid.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_free_header, null, false);
        mallAdapter.addHeaderView(headerBinding.getRoot());
        mallAdapter.setHeaderAndEmpty(true);

        headerBinding.ivFreeBoy.setOnClickListener(this);
        headerBinding.ivFreeGirl.setOnClickListener(this);
        headerBinding.ivFreeRank.setOnClickListener(this);

        int pageMargin = ConvertUtils.dp2px(activity, 15);
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        // The pager is 85% of the screen width, for example 918px on a 1080px screen, with a 15dp
        // gap between pages and a scaling transformer as pages move.
        headerBinding.bannerPager.getLayoutParams().width = (int) (screenWidth * 0.85);
        headerBinding.bannerPager.setPageMargin(pageMargin);
        headerBinding.bannerPager.setPageTransformer(true, new ScalePageTransformer(false));
    }

    @Override
    protected void onViewClick(View view) {
        // Both selection images open MoreBookActivity with source 7, differing only in channel (0
        // for ivFreeBoy, 1 for ivFreeGirl) and title; the rank image opens FreeRankActivity with
        // no extras.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ivFreeBoy:

                bundle.putInt("source", 7);
                bundle.putInt("channel", 0);
                bundle.putString("title", "男生精选");
                openActivityWithBundle(MoreBookActivity.class, bundle);
                break;
            case R.id.ivFreeGirl:

                bundle.putInt("source", 7);
                bundle.putInt("channel", 1);
                bundle.putString("title", "女生精选");
                openActivityWithBundle(MoreBookActivity.class, bundle);
                break;

            case R.id.ivFreeRank://免费榜单
                openActivity(FreeRankActivity.class);
                break;
        }
    }

    private void initRecyclerView() {
        items = new ArrayList<>();
        mallAdapter = new BookMallAdapter(items);
        mallAdapter.setHasStableIds(true);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        binding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        // Every data change in this fragment is a full notifyDataSetChanged, which runs here with
        // no item animation.
        binding.recyclerView.setItemAnimator(null);

        binding.recyclerView.addItemDecoration(new SelectionDecoration(ConvertUtils.dp2px(activity, 15), 2));

        mallAdapter.bindToRecyclerView(binding.recyclerView);
        mallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                // The position is used as an index into items; both cover bean types open
                // BookDetailActivityNew with title, id as a string and cover URL, while section
                // titles do nothing.
                MultiItemEntity multiItemEntity = items.get(position);

                Bundle bundle = new Bundle();
                if (multiItemEntity instanceof BookCoverTopBean) {
                    BookCoverTopBean mallTop = (BookCoverTopBean) multiItemEntity;
                    bundle.putString("title", mallTop.getBook_name());
                    bundle.putString("id", mallTop.getId() + "");
                    bundle.putString("cover", mallTop.getBook_url());
                    openActivityWithBundle(BookDetailActivityNew.class, bundle);
                } else if (multiItemEntity instanceof BookCoverLeftBean) {
                    BookCoverLeftBean mallLeft = (BookCoverLeftBean) multiItemEntity;
                    bundle.putString("title", mallLeft.getBook_name());
                    bundle.putString("id", mallLeft.getId() + "");
                    bundle.putString("cover", mallLeft.getBook_url());
                    openActivityWithBundle(BookDetailActivityNew.class, bundle);
                }

            }
        });

        // The spinner starts on so the first load shows it; a pull calls loadData, which reaches
        // the same loadData2.
        binding.refreshLayout.setRefreshing(true);
        binding.refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        binding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        mallAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    protected void loadData() {
        // An empty list shows the adapter's loading view; since loadData2 clears items at once,
        // the rows vanish at the start of every reload either way.
        if (items.size() == 0) {
            mallAdapter.showLoadingView();
        }

        loadData2();
    }

    protected HomePresenter3 newPresenter() {
        return null;
    }

    @Override
    protected void onPagePause() {
        super.onPagePause();
        // The pager has an adapter only after a banner response reached showBanners, so before
        // that there is no auto-scroll to stop or start.
        if (headerBinding.bannerPager.getAdapter() != null) {
            headerBinding.bannerPager.stopAutoScroll();
        }
    }

    @Override
    protected void onPageResume() {
        super.onPageResume();
        if (headerBinding.bannerPager.getAdapter() != null) {
            headerBinding.bannerPager.startAutoScroll();
        }
    }

    public void hideRefreshing() {
        binding.refreshLayout.setRefreshing(false);
    }

    public void showBanners(final List<BannerBean> banners) {
        // Auto-scroll is halted before the adapter is swapped, then restarted once the new adapter
        // and indicator are attached; each load replaces the adapter.
        headerBinding.bannerPager.stopAutoScroll();

        // The limit is one more than the banner count, for example 5 for 4 banners, so no banner
        // page is destroyed while scrolling.
        headerBinding.bannerPager.setOffscreenPageLimit(banners.size()+1);
        BannerPagerAdapter2 adapter = new BannerPagerAdapter2(banners);

        headerBinding.bannerPager.setAdapter(adapter);
        headerBinding.indicator.setViewPager(headerBinding.bannerPager);

        headerBinding.bannerPager.startAutoScroll();

        // Each page selection sends an analytics event named banner_pv with the banner's name;
        // position indexes banners directly, so pager positions must line up with the list.
        headerBinding.bannerPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                BannerBean bannerBean = banners.get(position);
                MobclickAgent.onEvent(activity, "banner_pv", bannerBean.getName()); //友盟统计
            }
        });
    }
}
