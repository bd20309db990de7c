/*
 * Shows the book-selection page. A header holds an auto-scrolling banner, shortcut entries and two
 * tabs, above a paged list that is refreshed by pulling, extended by loading more, and switched by
 * tab taps or horizontal flings. Every request goes through SelectionPresenter, and the
 * BookStoreView callbacks below put results on screen. pageIndex is the shared page counter:
 * refresh, tab change and fling reset it to 1 before requesting, showStoreList passes it to the
 * adapter and then advances it, and load-more asks for the current tab at that value. The click
 * listener looks entries up in items, the list handed to the adapter.
 */
package com.talmerel.happybook.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.CollectionFragmentBinding;
import com.drarano.qiyou.databinding.ItemCollectionHeadBinding;
import com.umeng.analytics.MobclickAgent;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.BarUtils;
import com.talmerel.happybook.adapter.BannerPagerAdapter;
import com.talmerel.happybook.adapter.CategoryBookAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.MultiItemEntity;
import com.talmerel.happybook.bean.BannerBean;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.bean.BookCoverRightBean;
import com.talmerel.happybook.bean.TabBean;
import com.talmerel.happybook.dialog.LoadingFragment;
import com.talmerel.happybook.mvp.presenter.SelectionPresenter;
import com.talmerel.happybook.mvp.view.BookStoreView;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.talmerel.happybook.ui.home.SearchListActivity;
import com.talmerel.happybook.ui.read.ReadActivityRemake;
import com.talmerel.happybook.views.GestureLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw BaseMvpFragment, so binding is typed as ViewDataBinding and is cast to
 * CollectionFragmentBinding at each use, and the presenter is cast to SelectionPresenter.
 */
public class CollectionFragment extends BaseMvpFragment implements BookStoreView {

    private CategoryBookAdapter adapter;

    private ItemCollectionHeadBinding headBinding;
    /**
     * Next page number to request or show; starts at 1.
     */
    int pageIndex;
    List<MultiItemEntity> items;

    /**
     * Delegates to buildPresenter, which a subclass can override to supply another
     * SelectionPresenter.
     */
    @Override
    protected IPresenter createPresenter3() {
        return buildPresenter();
    }

    /**
     * Pull-to-refresh entry: restarts at page 1 and requests the full selection data again.
     */
    @Override
    protected void loadData() {
        pageIndex = 1;
        ((SelectionPresenter) getPresenter()).loadSelectionData();
    }

    /**
     * Called from BaseMvpFragment.init after the layouts are inflated. The refresh spinner starts
     * on, and showStoreLoading or showStoreEmpty turn it off. The header is built before the
     * adapter is attached and before the first request, since showStoreContent writes into
     * headBinding.
     */
    @Override
    protected void initViews() {
        pageIndex = 1;
        ((CollectionFragmentBinding) binding).layoutTitle.tvTitle.setText("精选");
        ((CollectionFragmentBinding) binding).layoutTitle.ivLeft.setVisibility(View.GONE);
        ((CollectionFragmentBinding) binding).layoutTitle.ivRight.setOnClickListener(this);
        ((CollectionFragmentBinding) binding).layoutTitle.ivRight.setImageResource(R.mipmap.icon_search_dark);
        ((CollectionFragmentBinding) binding).swipeRefresh.setRefreshing(true);
        ((CollectionFragmentBinding) binding).swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        ((CollectionFragmentBinding) binding).swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        items = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        ((CollectionFragmentBinding) binding).recyclerView.setLayoutManager(layoutManager);
        adapter = new CategoryBookAdapter(items);
        // RecyclerView then relies on the adapter's item ids to match rows across updates.
        adapter.setHasStableIds(true);
        // Tab 0 holds BookCoverRightBean items, which open the reader at the stored chapter. Tab 1
        // holds BookCoverLeftBean items, which open the detail page. The page opened follows
        // the item's own type, not the selected tab.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                if (items.get(position) instanceof BookCoverRightBean) {
                    BookCoverRightBean bean = (BookCoverRightBean) items.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", bean.getBook_name());
                    bundle.putString("id", bean.getBook_id());
                    bundle.putString("cover", bean.getBook_url());
                    bundle.putString("author", bean.getAuthor());
                    bundle.putString("current", bean.getChapte_id());
                    bundle.putString("recommend_id", bean.getId());
                    openActivityWithBundle(ReadActivityRemake.class, bundle);
                } else {
                    BookCoverLeftBean bean = (BookCoverLeftBean) items.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", bean.getBook_id());
                    bundle.putString("title", bean.getTitle());
                    bundle.putString("cover", bean.getImg());
                    bundle.putString("recommend_id", bean.getId());
                    openActivityWithBundle(BookDetailActivityNew.class, bundle);
                }
            }
        });

        // Asks for the next page of whichever tab is selected, using pageIndex as already advanced
        // by the last showStoreList.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                ((SelectionPresenter) getPresenter()).loadSelection(headBinding.tabLayout.getCurrentTab(), pageIndex);
            }
        }, ((CollectionFragmentBinding) binding).recyclerView);
        // Retry from the adapter's error view re-requests the full selection data.
        adapter.setOnErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SelectionPresenter) getPresenter()).loadSelectionData();
            }
        });
        initBannerHeader();
        ((CollectionFragmentBinding) binding).recyclerView.setAdapter(adapter);
        ((SelectionPresenter) getPresenter()).loadSelectionData();
        // Call only once: it adds to the title height in place, so a second call would add the
        // status bar height again.
        adjustStatusBarPadding();
        initGestureListener();
    }

    /**
     * Flings step between the two tabs: a left fling goes to the next tab, a right fling to the
     * previous one, and flings past either end are ignored. E.g. on tab 0 a left fling selects tab
     * 1 and requests its page 1, while a right fling on tab 0 does nothing.
     */
    private void initGestureListener() {
        ((CollectionFragmentBinding) binding).gestureLayout.setListener(new GestureLayout.GestureListener() {
            @Override
            public void onFling(boolean isLeft) {
                int index = headBinding.tabLayout.getCurrentTab();
                if (index == 0 && !isLeft) {
                    return;
                }
                if (index == 1 && isLeft) {
                    return;
                }
                if (isLeft) {
                    ++index;
                    headBinding.tabLayout.setCurrentTab(index);
                } else {
                    --index;
                    headBinding.tabLayout.setCurrentTab(index);
                }
                // Reset before the request so showStoreList adds the new tab's list as page 1.
                pageIndex = 1;
                ((SelectionPresenter) getPresenter()).loadSelection(index, pageIndex);
            }
        });
    }

    /**
     * Extends the title bar under the status bar: its height grows by the status bar height and
     * the inner title row is pushed down by the same amount. E.g. a 48 px bar with a 24 px status
     * bar becomes 72 px, with the row starting 24 px down.
     */
    protected void adjustStatusBarPadding() {
        ((ViewGroup.MarginLayoutParams) ((CollectionFragmentBinding) binding).layoutTitle.getRoot().getLayoutParams()).height += BarUtils.getStatusBarHeight(activity);
        ((ViewGroup.MarginLayoutParams) ((CollectionFragmentBinding) binding).layoutTitle.rlTitle.getLayoutParams())
                .setMargins(0, BarUtils.getStatusBarHeight(activity), 0, 0);
    }

    /**
     * Inflates the header without a parent and hands it to the adapter, so it scrolls with the
     * list.
     */
    private void initBannerHeader() {
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.item_collection_head, null, false);
        adapter.addHeaderView(headBinding.getRoot());
        // The header layout routes its shortcut clicks to this fragment's onClick.
        headBinding.setClickListener(this);
        headBinding.loopViewPager.startAutoScroll();
        // Selecting a tab starts it again at page 1; reselecting the current tab does nothing.
        headBinding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pageIndex = 1;
                ((SelectionPresenter) getPresenter()).loadSelection(position, pageIndex);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Tab positions 0 and 1 are the indexes passed to loadSelection and tested in onFling and
        // showStoreContent.
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabBean("热门精选", R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        tabs.add(new TabBean("精选阅读", R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        headBinding.tabLayout.setTabData(tabs);
    }

    /**
     * Replaces the base throttled onClick without calling super, so these clicks are not
     * debounced. ivRight opens search; the other ids are the header's shortcut entries.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivRight:
                Intent intent = new Intent(activity, SearchListActivity.class);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.keep, R.anim.keep);
                break;

            case R.id.llCheckIn:
                openActivity(SignActivity.class);
                break;

            case R.id.llRookie:
                openActivity(WelfareActivity.class);
                break;

            case R.id.llInvite:
                openActivity(InviteActivity.class);
                break;
        }
    }

    /**
     * Banner auto-scroll follows page resume and pause; headBinding is null until initViews has
     * run.
     */
    @Override
    protected void onPageResume() {
        if (headBinding != null) {
            headBinding.loopViewPager.startAutoScroll();
        }
    }

    @Override
    protected void onPagePause() {
        if (headBinding != null) {
            headBinding.loopViewPager.stopAutoScroll();
        }
    }

    protected SelectionPresenter buildPresenter() {
        return new SelectionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection;
    }

    /**
     * Rebuilds the banner pager with a new adapter on each call and logs an analytics event with
     * the banner's name whenever a page is selected. Then it re-enables load-more and shows only
     * the list matching the current tab: rightList for tab 0, leftList otherwise.
     */
    @Override
    public void showStoreContent(final List<BannerBean> banners, List<BookCoverRightBean> rightList, List<BookCoverLeftBean> leftList) {
        // This local adapter shadows the list adapter field, which is reached as this.adapter
        // below.
        BannerPagerAdapter adapter = new BannerPagerAdapter(banners);
        headBinding.loopViewPager.setAdapter(adapter);
        headBinding.indicator.setViewPager(headBinding.loopViewPager);
        headBinding.loopViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                BannerBean bean = banners.get(position);
                MobclickAgent.onEvent(activity, "banner_pv", bean.getName());
            }
        });
        this.adapter.setEnableLoadMore(true);
        if (headBinding.tabLayout.getCurrentTab() == 0) {
            showStoreList(rightList);
        } else {
            showStoreList(leftList);
        }
    }

    /**
     * Appends one page. E.g. with pageIndex 1 the list is given as page 1 and pageIndex becomes 2,
     * so the next load-more asks for page 2.
     */
    @Override
    public void showStoreList(List list) {
        adapter.addPageData(list, ((CollectionFragmentBinding) binding).recyclerView, pageIndex);
        pageIndex++;
    }

    /**
     * Switches the base frame to the content layer and stops the pull-to-refresh spinner.
     */
    @Override
    public void showStoreLoading() {
        showContent();
        ((CollectionFragmentBinding) binding).swipeRefresh.setRefreshing(false);
    }

    /**
     * Shows a new LoadingFragment dialog under the "loading" tag, the same dialog showStoreEmpty
     * dismisses.
     */
    @Override
    public void hideStoreLoading() {
        LoadingFragment loadingFragment = new LoadingFragment();
        loadingFragment.show(getFragmentManager(), "loading");
    }

    /**
     * Dismisses the loading dialog if it is visible and stops the refresh spinner.
     */
    @Override
    public void showStoreEmpty() {
        LoadingFragment loadingFragment = (LoadingFragment) getFragmentManager().findFragmentByTag("loading");
        if (loadingFragment != null && loadingFragment.isVisible()) loadingFragment.dismissAllowingStateLoss();
        ((CollectionFragmentBinding) binding).swipeRefresh.setRefreshing(false);
    }

    /**
     * Wraps msg in a check-in success toast that names it as the points awarded.
     */
    @Override
    public void showStoreMessage(String msg) {
        showToast("签到成功，奖励" + msg + "积分");
    }

    /**
     * Marks the end of loading more in the adapter; showStoreContent re-enables load-more on the
     * next full load.
     */
    @Override
    public void onStoreRefreshed() {
        adapter.loadMoreEnd();
    }

}
