/*
 * Shows a home feed of books: a four-column grid list topped by a header with a banner pager and
 * two shortcut buttons, plus pull-to-refresh and load-more. initViews builds the adapter, then the
 * header, then the listeners, and then asks the HomePresenter3 presenter for the first page. The
 * public methods setItems, appendItems, showBanners, replaceRecommendItems, hideRefresh and
 * onLoadComplete update the list, header and loading state. The page counter is shared by these
 * steps: loadFirstPage resets it, and setItems and appendItems advance it before the next
 * load-more request. Item clicks choose a detail, reader or channel screen from the bean's class
 * or type, pass a Bundle, and log an analytics event.
 */
package com.talmerel.happybook.ui.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.FragmentSelectionBinding;
import com.drarano.qiyou.databinding.SelectionHeaderBinding;
import com.umeng.analytics.MobclickAgent;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.SPUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.adapter.BannerPagerAdapter2;
import com.talmerel.happybook.adapter.BookMallAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.MultiItemEntity;
import com.talmerel.happybook.bean.BannerBean;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.bean.BookCoverLeftSmallBean;
import com.talmerel.happybook.bean.BookCoverRightBean;
import com.talmerel.happybook.bean.BookCoverTopBean;
import com.talmerel.happybook.bean.BookMallTitleBean;
import com.talmerel.happybook.bean.DetailEmptyBean;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.mvp.presenter.HomePresenter3;
import com.talmerel.happybook.ui.BaseMvpFragment;
import com.talmerel.happybook.ui.BookMallFragment;
import com.talmerel.happybook.ui.FreeActivity;
import com.talmerel.happybook.ui.SexChannelActivity;
import com.talmerel.happybook.ui.login.LoginActivity;
import com.talmerel.happybook.ui.my.PreferActivity;
import com.talmerel.happybook.ui.read.ReadActivityRemake;
import com.talmerel.happybook.util.LoadImageUtil;
import com.talmerel.happybook.views.SelectionDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class SelectionFragment2 extends BaseMvpFragment<IPresenter, FragmentSelectionBinding> {

    /**
     * Backs the adapter: initAdapter creates it, setItems replaces the reference, and appendItems
     * and replaceRecommendItems change it in place; the click handlers read it by position.
     */
    List<MultiItemEntity> items;
    private BookMallAdapter adapter;

    private Animation rotateAnimation;
    /**
     * Next page number for load-more: loadFirstPage sets 1, setItems moves it to 2, and each
     * appendItems adds one, so the first loadGuessLike call gets 2.
     */
    private int page;
    /**
     * Header binding, created in initHeader; initListeners, showBanners and the visibility
     * callbacks use it, so it must be created before any of them run.
     */
    private SelectionHeaderBinding binding3;
    /**
     * Label of the last clicked book, sent as the analytics event value.
     */
    private String label;


    @Override
    protected IPresenter createPresenter3() {
        // Delegates to newPresenter; callers cast getPresenter() to HomePresenter3, so any
        // presenter returned here must be of that type.
        return newPresenter();
    }

    @Override
    protected void initViews() {
        // Order matters: initHeader adds its view to the adapter, and initListeners uses the
        // header binding, so each step needs the one before it.
        initAdapter();
        initHeader();
        initListeners();
        loadFirstPage();
    }


    private void initListeners() {
        // The cast throws if the parent fragment is some other type; with no parent, or no
        // subject, the scroll listener is skipped.
        BookMallFragment bookMallFragment = (BookMallFragment) getParentFragment();
        if (bookMallFragment != null && bookMallFragment.clickSubject != null) {
            binding.a.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    // Dragging emits true and idle emits false; the settling state emits nothing,
                    // so the last value stays until scrolling stops.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        bookMallFragment.clickSubject.onNext(false);
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        bookMallFragment.clickSubject.onNext(true);
                    }
                }
            });
        }
        // The fragment is the click listener for both header buttons; onViewClick tells them apart
        // by view id.
        binding3.a.setOnClickListener(this);
        binding3.b.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The animation is created only the first time a switch button is tapped, so it can still
        // be null here.
        if (rotateAnimation != null)
            rotateAnimation.cancel();
    }

    /**
     * Posts the stored tag and sex preferences, then reloads the first page whether the request
     * succeeds or fails; an absent sex value goes through getInt with no default.
     */
    private void savePreferTagAndRefresh() {
        String tag = SPUtils.getInstance(App.getInstance()).getString("youshu_prefer_tag_");
        int sex = SPUtils.getInstance(App.getInstance()).getInt("youhus_prefer_sex_");
        RetrofitService.getInstance().postPreferTag(tag, "" + sex)
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable subscribe) {
                        // Registers the subscription with the fragment's disposables.
                        addDisposable(subscribe);
                    }

                    @Override
                    public void onSuccess(String s) {
                        loadFirstPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadFirstPage();
                    }
                });

    }

    private void loadFirstPage() {
        // Reset before the request, so load-more after a refresh starts counting again from the
        // first page.
        page = 1;
        ((HomePresenter3) getPresenter()).loadHomeData();
    }

    private void initHeader() {

        // Inflated with no parent and not attached; the adapter places it as its header view.
        binding3 = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_selection_header, null, false);
        adapter.addHeaderView(binding3.getRoot());
        // Five dp as pixels for the corner radius of both buttons, e.g. 15 px at a display density
        // of 3.
        int roundRadius = (int) ConvertUtils.dp2px(activity, 5);
        binding3.a.setBackground(LoadImageUtil.getRoundedDrawable(0xFFDFD2FF, roundRadius));
        binding3.b.setBackground(LoadImageUtil.getRoundedDrawable(0xFFFFD7DC, roundRadius));

    }

    @Override
    protected void onViewClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.clRank:
                // A sex value that was never saved is sent as 0.
                bundle.putInt("sex", SPUtils.getInstance(activity).getInt("youhus_prefer_sex_", 0));
                openActivityWithBundle(RankActivity.class, bundle);
                MobclickAgent.onEvent(view.getContext(), "1.featured", "排行按钮");

                break;
            case R.id.clVIP:
                //vip
                ARouter.getInstance().build("/activity/recharge")
                        .withTransition(R.anim.activity_in, R.anim.keep)
                        .navigation(activity);
                break;
        }
    }

    private void initAdapter() {
        items = new ArrayList<>();
        adapter = new BookMallAdapter(items);
        // Stable ids let the list keep item identity across the notifyDataSetChanged calls used
        // below.
        adapter.setHasStableIds(true);
        adapter.setHeaderAndEmpty(false);
        // Four spans per row; the adapter's item types decide how many spans each cell takes.
        binding.a.setLayoutManager(new GridLayoutManager(activity, 4));
        binding.a.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        binding.a.setHasFixedSize(true);
        binding.a.setItemAnimator(null);
        binding.a.setNestedScrollingEnabled(false);
        // setItems later reads the decoration at index 0 and casts it to SelectionDecoration, so
        // this must stay the first decoration added.
        binding.a.addItemDecoration(new SelectionDecoration((int) ConvertUtils.dp2px(activity, 15), 2));
        adapter.bindToRecyclerView(binding.a);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                if (view.getId() == R.id.llSwitch) {
                    BookMallTitleBean item = (BookMallTitleBean) items.get(position);
                    // Loaded once and reused for every switch tap.
                    if (rotateAnimation == null) {
                        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
                    }
                    View ivSwitch = view.findViewById(R.id.ivSwitch);
                    ivSwitch.startAnimation(rotateAnimation);
                    // Only the section whose title matches this string reloads its data; switch
                    // buttons in other sections just spin.
                    if ("周围的人都在看".equals(item.getTitle())) {
                        MobclickAgent.onEvent(activity, "1.featured", "书友都在搜换一换");
                        ((HomePresenter3) getPresenter()).loadSearchAround();
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity multiItemEntity = items.get(position);
                Bundle bundle = new Bundle();
                // Items of type 768 open login when no user is stored, and otherwise the
                // preference screen with "from" set to true.
                if (multiItemEntity.getItemType() == 768) {
                    Intent intent = new Intent();
                    if (UserInfoBean.loadUser() == null) {
                        intent.setClass(activity, LoginActivity.class);
                    } else {
                        intent.setClass(activity, PreferActivity.class);
                        bundle.putBoolean("from", true);
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                }

                if (multiItemEntity instanceof BookCoverTopBean) {
                    BookCoverTopBean book = (BookCoverTopBean) multiItemEntity;
                    label = book.getLabel();
                    bundle.putString("title", book.getBook_name());
                    bundle.putString("id", book.getId() + "");
                    bundle.putString("cover", book.getBook_url());
                    MobclickAgent.onEvent(activity, "1.featured", label);

                    openActivityWithBundle(BookDetailActivityNew.class, bundle);

                } else if (multiItemEntity instanceof BookCoverLeftBean) {
                    BookCoverLeftBean book = (BookCoverLeftBean) multiItemEntity;
                    label = book.getLabel();
                    bundle.putString("title", book.getBook_name());
                    bundle.putString("id", book.getId() + "");
                    bundle.putString("cover", book.getBook_url());
                    openActivityWithBundle(BookDetailActivityNew.class, bundle);

                    MobclickAgent.onEvent(activity, "1.featured", label);

                } else if (multiItemEntity instanceof BookCoverRightBean) {
                    BookCoverRightBean book = (BookCoverRightBean) multiItemEntity;
                    label = book.getLabel();
                    bundle.putString("title", book.getBook_name());
                    // Unlike the detail branches, this opens the reader: the bundle carries the
                    // book id from getBook_id, the chapter to start at, and the bean's own id as
                    // recommend_id.
                    bundle.putString("id", book.getBook_id());
                    bundle.putString("current", book.getChapte_id());
                    bundle.putString("cover", book.getBook_url());
                    bundle.putString("author", book.getAuthor());
                    bundle.putString("recommend_id", book.getId());
                    openActivityWithBundle(ReadActivityRemake.class, bundle);
                    MobclickAgent.onEvent(activity, "1.1popular_seletion", label);

                } else if (multiItemEntity instanceof BookCoverLeftSmallBean) {
                    BookCoverLeftSmallBean book = (BookCoverLeftSmallBean) multiItemEntity;
                    label = book.getLabel();
                    bundle.putString("title", book.getBook_name());
                    bundle.putString("id", book.getId() + "");
                    bundle.putString("cover", book.getBook_url());
                    openActivityWithBundle(BookDetailActivityNew.class, bundle);
                    MobclickAgent.onEvent(activity, "1.featured", label);

                } else if (multiItemEntity instanceof DetailEmptyBean) {
                    // The bean's type string selects the channel screen; the "month" type and any
                    // unknown type open nothing.
                    String type = ((DetailEmptyBean) items.get(position)).getType();
                    int sex = SPUtils.getInstance(App.getInstance()).getInt("youhus_prefer_sex_", 0);
                    if ("sex".equals(type)) {
                        bundle.putInt("sex", sex);
                        openActivityWithBundle(SexChannelActivity.class, bundle);
                    } else if ("month".equals(type)) {
                        // nothing is opened for this type

                    } else if ("free".equals(type)) {
                        openActivityWithBundle(FreeActivity.class, bundle);

                    } else if ("vip".equals(type)) {
                        //VIP
                        openActivityWithBundle(VIPActivity.class, bundle);

                    } else if ("rank".equals(type)) {
                        bundle.putString("type", "popular");
                        bundle.putInt("sex", SPUtils.getInstance(activity).getInt("youhus_prefer_sex_", 0));
                        openActivityWithBundle(RankActivity.class, bundle);
                    }

                }
            }
        });

        // Shows the refresh indicator before the first load finishes; hideRefresh turns it off.
        binding.b.setRefreshing(true);
        binding.b.setColorSchemeResources(R.color.colorPrimary);
        binding.b.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Asks for the page held in the counter; appendItems or onLoadComplete then report the
        // outcome to the adapter.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((HomePresenter3) getPresenter()).loadGuessLike(page);
            }
        });

        adapter.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    protected void loadData() {
        loadFirstPage();
    }

    @Override
    public void onPageInvisible() {
        // After this, onPageVisible resumes auto-scroll only once visibilityState is 1 again.
        visibilityState = 0;

        // The pager has no adapter until showBanners runs, so auto-scroll is touched only once
        // banners exist.
        if (binding3.f.getAdapter() != null) {
            binding3.f.stopAutoScroll();
        }


    }

    @Override
    public void onPageVisible() {
        if (visibilityState == 1) {
            if (binding3.f.getAdapter() != null) {
                binding3.f.startAutoScroll();
            }

        }

    }


    protected HomePresenter3 newPresenter() {
        return new HomePresenter3();
    }


    public void showBanners(final List<BannerBean> banners) {
        // Stops the running scroll before the adapter is swapped.
        binding3.f.stopAutoScroll();
        // Keeps all banner pages alive, e.g. 4 banners give a limit of 5, so pages are never
        // destroyed while cycling.
        binding3.f.setOffscreenPageLimit(banners.size() + 1);
        final BannerPagerAdapter2 bannerAdapter = new BannerPagerAdapter2(banners);
        binding3.f.setAdapter(bannerAdapter);
        binding3.c.setViewPager(binding3.f);
        binding3.f.startAutoScroll();

        // Each selected page logs an analytics view and posts a statistics hit for that banner;
        // the responses are ignored and the subscription is not added to the fragment's
        // disposables.
        binding3.c.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                BannerBean banner = banners.get(position);
                MobclickAgent.onEvent(activity, "banner_pv", banner.getName());
                RetrofitService.getInstance().bannerStatistics(banner.getId())
                        .subscribe(new HttpObserver() {
                            @Override
                            public void addDispose(Disposable subscribe) {
                            }

                            @Override
                            public void onSuccess(String s) {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            }

        });

    }

    public void appendItems(List items) {
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        // A batch of fewer than 10 items marks the end of the feed, e.g. 7 items call loadMoreEnd
        // and 10 call loadMoreComplete; page advances in both cases.
        if (items.size() < 10) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        page++;
    }


    public void hideRefresh() {
        // Ends the refresh indicator started in initAdapter or by a pull gesture.
        binding.b.setRefreshing(false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_selection;
    }

    /**
     * 替换 周围的人都在看的数据
     */
    public void replaceRecommendItems(List<BookCoverLeftBean> bookCoverLeftList) {
        // startIndex is the first item after the matching title, and endIndex is the item before
        // the next title.
        int startIndex = 0;
        int endIndex = 0;
        loop:
        for (int i = 0; i < items.size(); i++) {
            MultiItemEntity data = items.get(i);
            if (data instanceof BookMallTitleBean) {
                if ("周围的人都在看".equals(((BookMallTitleBean) data).getTitle())) {
                    // Example: the matching title at 3 and the next title at 9 give startIndex 4
                    // and endIndex 8.
                    startIndex = i + 1;
                } else if (startIndex > 0) {
                    endIndex = i - 1;
                    break loop;
                }
            }
        }

        // In that example the count is 5, so indices 4 to 8 are removed by repeatedly removing at
        // index 4, and the new list is then inserted at 4.
        int count = endIndex - startIndex + 1;

        for (int i = 0; i < count; i++) {
            items.remove(startIndex);
        }

        items.addAll(startIndex, bookCoverLeftList);

        adapter.notifyDataSetChanged();

    }

    public void setItems(List<MultiItemEntity> items) {
        // The first page has been shown, so the counter goes from 1 to 2 for the next load-more.
        page++;
        this.items = items;
        // Only the first title matching this string is used; the item after it, e.g. index 6 for a
        // title at 5, is passed to the decoration as not padded.
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i) instanceof BookMallTitleBean) {
                if ("本周精选".equals(((BookMallTitleBean) this.items.get(i)).getTitle())) {
                    SelectionDecoration decorationAt = (SelectionDecoration) binding.a.getItemDecorationAt(0);
                    if (decorationAt != null) {
                        decorationAt.setNotPaddingArray(new int[]{i + 1});
                    }
                    break;
                }
            }
        }
        // Hands the same list to the adapter, so the field and the adapter data share one list for
        // later appends and replacements.
        adapter.setNewData(items);
    }


    public void onLoadComplete() {
        // Reports a failed load-more to the adapter.
        adapter.loadMoreFail();
    }
}
