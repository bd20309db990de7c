/*
 * Shows a book channel for one audience, picked by the "sex" intent extra, as a four-column list
 * with a banner header. initViews builds the list and its click handlers, then the header, then
 * asks ChannelPresenter to load the channel. Public methods fill or patch the shared items list,
 * start the banner pager and run a once-per-second countdown on the limited-free title. The items
 * list is handed to the adapter once and is only changed in place, followed by an adapter notify.
 * Both limitedIndex and the countdown timer are reset on every reload.
 */
package com.talmerel.happybook.ui.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.umeng.analytics.MobclickAgent;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.drarano.qiyou.R;
import com.talmerel.happybook.adapter.BannerAdapter;
import com.talmerel.happybook.adapter.ChannelAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.MultiItem;
import com.talmerel.happybook.bean.BannerBean;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.bean.BookCoverLeftSmallBean;
import com.talmerel.happybook.bean.BookCoverRightBean;
import com.talmerel.happybook.bean.BookCoverTopBean;
import com.talmerel.happybook.bean.BookMallTitleBean;
import com.talmerel.happybook.bean.DetailEmptyBean;
import com.drarano.qiyou.databinding.FragmentChannelBinding;
import com.drarano.qiyou.databinding.ItemChannelHeaderBinding;
import com.talmerel.happybook.mvp.presenter.ChannelPresenter;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.ui.FreeActivity;
import com.talmerel.happybook.ui.read.ReadActivity;
import com.talmerel.happybook.views.SelectionDecoration;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The layout is R.layout.fragment_channel, so the base binding is cast to FragmentChannelBinding
 * wherever the list or refresh layout is touched.
 */
public class ChannelActivity extends BaseActivity {

    /**
     * Loaded on the first switch click and reused for every later one; onDestroy cancels it.
     */
    private Animation rotateAnim;
    private ItemChannelHeaderBinding headerBinding;

    private ChannelAdapter adapter;
    /**
     * Handed to ChannelAdapter in initList, so every update clears, removes or inserts into this
     * same list and never reassigns it.
     */
    List<MultiItem> items;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_channel;
    }

    /**
     * Delegates to createChannelPresenter, which subclasses can override to supply a different
     * presenter.
     */
    @Override
    protected IPresenter createPresenter2() {
        return createChannelPresenter();
    }

    /**
     * initList must run first because initHeader adds its header view to the adapter that initList
     * creates; loadData runs last, once both exist.
     */
    @Override
    protected void initViews() {
        initList();
        initHeader();
        loadData();
    }

    /**
     * Disposing the timer stops the interval from writing to items and notifying the adapter after
     * the activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rotateAnim != null) {
            rotateAnim.cancel();
        }
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    /**
     * Resets limitedIndex to -1 and disposes any running countdown, so a tick arriving before
     * showLimitedFree runs again does nothing. The "sex" extra defaults to 0 when absent.
     */
    private void loadData() {
        int type = getIntent().getIntExtra("sex", 0);
        limitedIndex = -1;
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        ((ChannelPresenter) getPresenter()).loadChannel(type);
    }

    /**
     * The header is inflated with no parent and attached to the adapter. setHeaderAndEmpty(true)
     * keeps it visible alongside the empty view. A "sex" value of 0 gives the boys' title and any
     * other value gives the girls' title.
     */
    private void initHeader() {
        headerBinding = (ItemChannelHeaderBinding) DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.item_channel_header, null, false);
        adapter.addHeaderView(headerBinding.getRoot());
        adapter.setHeaderAndEmpty(true);
        if (getIntent().getIntExtra("sex", 0) == 0) {
            baseBinding.titleBar.tvTitle.setText("男生专区");
        } else {
            baseBinding.titleBar.tvTitle.setText("女生专区");
        }
    }

    /**
     * Builds the grid, then the decoration, binds the adapter to the RecyclerView, and registers
     * the switch-click, item-click and swipe-refresh handlers.
     */
    private void initList() {
        items = new ArrayList<>();
        adapter = new ChannelAdapter(items);
        adapter.setHasStableIds(true);
        ((FragmentChannelBinding) binding).recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        ((FragmentChannelBinding) binding).recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ((FragmentChannelBinding) binding).recyclerView.setHasFixedSize(true);
        ((FragmentChannelBinding) binding).recyclerView.setNestedScrollingEnabled(false);
        ((FragmentChannelBinding) binding).recyclerView.setItemAnimator(null);
        ((FragmentChannelBinding) binding).recyclerView.addItemDecoration(
                new SelectionDecoration(ConvertUtils.dp2px(this, 15.0F), 2));
        // Without an item animator, each change, including the per-second countdown refresh,
        // redraws without the default change animation.
        adapter.bindToRecyclerView(((FragmentChannelBinding) binding).recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the switch control of a title row reacts, so the item at position is cast
                // to BookMallTitleBean. The icon spins while the presenter refreshes the section
                // whose title the row shows.
                if (view.getId() == R.id.llSwitch) {
                    BookMallTitleBean bean = (BookMallTitleBean) items.get(position);
                    if (rotateAnim == null) {
                        rotateAnim = AnimationUtils.loadAnimation(ChannelActivity.this, R.anim.rotate_anim);
                    }
                    view.findViewById(R.id.ivSwitch).startAnimation(rotateAnim);
                    // the "everyone is searching" section has its own refresh call
                    if (bean.getTitle().contains("都在搜")) {
                        ((ChannelPresenter) getPresenter()).refreshHotSearch();
                    } else {
                        // Any other section is refreshed by its exact title; replaceItems later
                        // finds the section by that same title string.
                        int type = getIntent().getIntExtra("sex", 0);
                        ((ChannelPresenter) getPresenter()).refreshSection(type, bean.getTitle());
                    }
                }
            }
        });
        // Each book item reports an analytics event whose id depends on the channel: "5.boys" when
        // sex is 0, otherwise "6.girls".
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItem item = items.get(position);
                Bundle bundle = new Bundle();
                int sex = getIntent().getIntExtra("sex", 0);
                String umengId = sex == 0 ? "5.boys" : "6.girls";
                if (item instanceof BookCoverTopBean) {
                    BookCoverTopBean book = (BookCoverTopBean) item;
                    bundle.putString("title", book.getBook_name());
                    bundle.putString("id", book.getId() + "");
                    bundle.putString("cover", book.getBook_url());
                    startActivityWithExtras(BookDetailActivityNew.class, bundle);
                    MobclickAgent.onEvent(ChannelActivity.this, umengId,
                            book.getLabel());
                } else if (item instanceof BookCoverLeftBean) {
                    BookCoverLeftBean book = (BookCoverLeftBean) item;
                    bundle.putString("title", book.getBook_name());
                    bundle.putString("id", book.getId() + "");
                    bundle.putString("cover", book.getBook_url());
                    startActivityWithExtras(BookDetailActivityNew.class, bundle);
                    MobclickAgent.onEvent(ChannelActivity.this, umengId,
                            book.getLabel());
                } else if (item instanceof BookCoverRightBean) {
                    // Unlike the other cover types, this one opens the reader directly, passing
                    // book_id as "id", the chapter as "current" and its own id as "recommend_id".
                    BookCoverRightBean book = (BookCoverRightBean) item;
                    bundle.putString("title", book.getBook_name());
                    bundle.putString("id", book.getBook_id());
                    bundle.putString("current", book.getChapte_id());
                    bundle.putString("cover", book.getBook_url());
                    bundle.putString("author", book.getAuthor());
                    bundle.putString("recommend_id", book.getId());
                    MobclickAgent.onEvent(ChannelActivity.this, umengId,
                            book.getLabel());
                    startActivityWithExtras(ReadActivity.class, bundle);
                } else if (item instanceof BookCoverLeftSmallBean) {
                    BookCoverLeftSmallBean book = (BookCoverLeftSmallBean) item;
                    bundle.putString("title", book.getBook_name());
                    bundle.putString("id", book.getId() + "");
                    bundle.putString("cover", book.getBook_url());
                    startActivityWithExtras(BookDetailActivityNew.class, bundle);
                    MobclickAgent.onEvent(ChannelActivity.this, umengId,
                            book.getLabel());
                } else if (item instanceof DetailEmptyBean) {
                    // Only the "rank" and "free" types navigate anywhere; any other type is
                    // ignored. The rank screen receives the "popular" type and the current sex.
                    DetailEmptyBean empty = (DetailEmptyBean) item;
                    String type = empty.getType();
                    if ("rank".equals(type)) {
                        bundle.putString("type", "popular");
                        bundle.putInt("sex", sex);
                        startActivityWithExtras(RankActivity.class, bundle);
                    } else if ("free".equals(type)) {
                        startActivityWithExtras(FreeActivity.class, bundle);
                    }
                }
            }
        });
        ((FragmentChannelBinding) binding).refreshLayout.setRefreshing(true);
        ((FragmentChannelBinding) binding).refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        ((FragmentChannelBinding) binding).refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                onRetry();
            }
        });
    }


    /**
     * A swipe refresh and a retry both run the full loadData path, which also resets the
     * countdown.
     */
    @Override
    protected void onRetry() {
        loadData();
    }

    protected ChannelPresenter createChannelPresenter() {
        return new ChannelPresenter();
    }

    /**
     * Auto-scroll is stopped before the adapter is swapped and restarted afterwards. The offscreen
     * limit of banners.size()+1 keeps every page alive, for example 5 for 4 banners.
     * banners.size() is read, so the list must not be null.
     */
    public void showBanners(List<BannerBean> banners) {
        BannerAdapter bannerAdapter =
                new BannerAdapter(banners);
        headerBinding.bannerPager.stopAutoScroll();
        headerBinding.bannerPager.setAdapter(bannerAdapter);
        headerBinding.indicator.setViewPager(headerBinding.bannerPager);
        headerBinding.bannerPager.startAutoScroll();
        headerBinding.bannerPager.setOffscreenPageLimit(banners.size() + 1);
    }

    /**
     * Index in items of the limited-free title, or -1 when loadData has reset it or no such title
     * was found.
     */
    private int limitedIndex;
    private Disposable timerDisposable;

    /**
     * Finds the limited-free section title, sets its remaining time and
     * counts it down once per second.
     */
    public void showLimitedFree(int remain) {
        for (int i = 0; i < items.size(); i++) {
            if ((items.get(i) instanceof BookMallTitleBean)
                    && ((BookMallTitleBean) items.get(i)).getTitle().contains("限免")) {
                limitedIndex = i;
                ((BookMallTitleBean) items.get(i)).setRemain(remain);
                break;
            }
        }
        // Ticks on the main thread, so the countdown reads and writes items on the same thread as
        // the adapter. If no limited-free title was found, limitedIndex stays -1 and each tick
        // returns early.
        timerDisposable =
                Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (limitedIndex == -1) {
                            return;
                        }
                        // Each tick lowers the title's remaining time by one and redraws only that
                        // row; for example, a remain of 60 reaches 0 after sixty ticks.
                        BookMallTitleBean bean = (BookMallTitleBean) items.get(limitedIndex);
                        bean.setRemain(bean.getRemain() - 1);
                        adapter.refreshNotifyItemChanged(limitedIndex);
                    }
                });
    }

    /**
     * The pager has an adapter only after showBanners has run, so before that, pausing and
     * resuming leave auto-scroll untouched.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (headerBinding.bannerPager.getAdapter() != null) {
            headerBinding.bannerPager.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (headerBinding.bannerPager.getAdapter() != null) {
            headerBinding.bannerPager.startAutoScroll();
        }
    }

    /**
     * Accepts a raw List so any mix of MultiItem subtypes can be passed; it replaces the whole
     * contents of the shared list.
     */
    public void setItems(List list) {
        items.clear();
        items.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the content state and stops the spinner started in initList or by a swipe.
     */
    public void finishRefresh() {
        showContent();
        ((FragmentChannelBinding) binding).refreshLayout.setRefreshing(false);
    }

    /**
     * Replaces the items between the "everyone is searching" title and the next title.
     */
    public void replaceTopItems(List<BookCoverTopBean> list) {
        // start is the index just after the matching title and end the index just before the next
        // title. For example, a title at 3 and the next title at 8 give start 4 and end 7. start
        // stays 0 when no title matches, and end becomes the last index when the match is the last
        // title.
        int start = 0, end = 0;
        // The title match is exact equality, whereas the switch-click handler only checks that the
        // title contains the shorter phrase.
        for (int i = 0; i < items.size(); i++) {
            MultiItem item = items.get(i);
            if (item instanceof BookMallTitleBean) {
                if ("书友们都在搜".equals(((BookMallTitleBean) item).getTitle())) {
                    start = i + 1;
                } else if (start > 0) {
                    end = i - 1;
                    break;
                }
            }
        }
        // Covers a matching title with no later title; for example, a match at 3 in a list of 10
        // gives start 4 and end 9.
        if (start > 0 && end == 0) {
            end = items.size() - 1;
        }
        // Removing at start repeatedly shifts the following items down, so count removals clear
        // the whole range. When the matching title is the last item, start equals the list size
        // and count is 0, so the new books are simply appended.
        for (int i = 0, count = end - start + 1; i < count; i++) {
            items.remove(start);
        }
        items.addAll(start, list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the items between the title {@code str} and the next title.
     */
    public void replaceItems(String str, List<BookCoverLeftBean> list) {
        // Same boundary search as replaceTopItems, but the section is found by the exact title
        // passed in str.
        int start = 0, end = 0;
        for (int i = 0; i < items.size(); i++) {
            MultiItem item = items.get(i);
            if (item instanceof BookMallTitleBean) {
                if (str.equals(((BookMallTitleBean) item).getTitle())) {
                    start = i + 1;
                } else if (start > 0) {
                    end = i - 1;
                    break;
                }
            }
        }
        if (start > 0 && end == 0) {
            end = items.size() - 1;
        }
        // For example, start 4 and end 7 give count 4, which removes indices 4 through 7 before
        // the new list is inserted at 4.
        for (int i = 0, count = end - start + 1; i < count; i++) {
            items.remove(start);
        }
        items.addAll(start, list);
        adapter.notifyDataSetChanged();
    }
}
