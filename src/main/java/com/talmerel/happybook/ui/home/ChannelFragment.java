/*
 * Shows one channel of the book mall: a banner pager header above a four-column grid of mixed book
 * items. All data is requested through HomePresenter with the "sex" fragment argument. initViews
 * builds the grid, adds the header, starts the load and links scroll state to the parent fragment.
 * Results come back through showBanners, setItems, refreshBookCovers, replaceSection and
 * stopRefresh. The click listeners and the section methods read and edit the items field directly,
 * and setItems updates that field together with the adapter's data. A tap opens a book detail
 * page, the reader, a ranking or the free list, depending on the item's type.
 */
package com.talmerel.happybook.ui.home;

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

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.FragmentChannelBinding;
import com.drarano.qiyou.databinding.ItemChannelHeaderBinding;
import com.umeng.analytics.MobclickAgent;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.talmerel.happybook.adapter.BookMallAdapter;
import com.talmerel.happybook.adapter.HomeBannerAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.MultiItemEntity;
import com.talmerel.happybook.bean.BannerBean;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.bean.BookCoverLeftSmallBean;
import com.talmerel.happybook.bean.BookCoverRightBean;
import com.talmerel.happybook.bean.BookCoverTopBean;
import com.talmerel.happybook.bean.BookMallTitleBean;
import com.talmerel.happybook.bean.DetailEmptyBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.mvp.presenter.HomePresenter;
import com.talmerel.happybook.anim.ScalePageTransformer;
import com.talmerel.happybook.ui.BaseMvpFragment;
import com.talmerel.happybook.ui.BookMallFragment;
import com.talmerel.happybook.ui.FreeActivity;
import com.talmerel.happybook.ui.read.ReadActivityRemake;
import com.talmerel.happybook.views.SelectionDecoration;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ChannelFragment extends BaseMvpFragment {

    /**
     * Backing list that the click listeners read by position and the section methods edit in
     * place; setItems replaces it as a whole.
     */
    List<MultiItemEntity> items;
    private BookMallAdapter mallAdapter;
    /**
     * Loaded on the first switch tap and then reused; onDestroy cancels it if it was ever created.
     */
    private Animation rotateAnim;

    /**
     * Stays null until initHeader runs; the banner and visibility methods all go through it.
     */
    private ItemChannelHeaderBinding headerBinding;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_channel;
    }

    @Override
    protected IPresenter createPresenter3() {
        return newPresenter();
    }

    /**
     * The order matters: the adapter must exist before initHeader adds a header to it. Both must
     * exist before data is requested, because showBanners and setItems write into them.
     */
    @Override
    protected void initViews() {
        initRecyclerView();
        initHeader();
        loadChannelData();
        setScrollListener();
    }

    /**
     * Forwards this grid's scroll state to the parent's clickSubject: true when the user starts
     * dragging, false when scrolling comes to rest. The settling state sends nothing. The parent
     * fragment must be a BookMallFragment, or the cast throws; without a subject no listener is
     * added.
     */
    private void setScrollListener() {
        BookMallFragment fatherFragment = (BookMallFragment) getParentFragment();
        if (fatherFragment != null && fatherFragment.clickSubject != null) {
            ((FragmentChannelBinding) binding).rvBook.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        fatherFragment.clickSubject.onNext(false);
                    } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        fatherFragment.clickSubject.onNext(true);
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rotateAnim != null) {
            rotateAnim.cancel();
        }
    }

    /**
     * Reloads the whole channel. A missing "sex" argument counts as 0, and the same value also
     * picks the analytics event and the gender query in the click listeners.
     */
    private void loadChannelData() {
        int sex = getArguments().getInt("sex", 0);
        ((HomePresenter) getPresenter()).loadHomeData(sex);
    }

    private void initHeader() {
        // Inflated with no parent because the adapter places the root as its header view.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_channel_header, null, false);
        mallAdapter.addHeaderView(headerBinding.getRoot());
        headerBinding.vpBanner.setPageTransformer(true, new ScalePageTransformer(false));
    }


    private void initRecyclerView() {
        items = new ArrayList<>();
        mallAdapter = new BookMallAdapter(items);
        // With stable ids on, each item's id must stay fixed across the notifyDataSetChanged calls
        // made by the section methods.
        mallAdapter.setHasStableIds(true);
        // Paging is off; the channel is loaded in one request and reloaded only by
        // swipe-to-refresh or retry.
        mallAdapter.setEnableLoadMore(false);
        ((FragmentChannelBinding) binding).rvBook.setLayoutManager(new GridLayoutManager(activity, 4));
        ((FragmentChannelBinding) binding).rvBook.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ((FragmentChannelBinding) binding).rvBook.setHasFixedSize(true);
        ((FragmentChannelBinding) binding).rvBook.setItemAnimator(null);
        ((FragmentChannelBinding) binding).rvBook.setNestedScrollingEnabled(false);
        ((FragmentChannelBinding) binding).rvBook.addItemDecoration(new SelectionDecoration(ConvertUtils.dp2px(activity, 15), 2));
        mallAdapter.bindToRecyclerView(((FragmentChannelBinding) binding).rvBook);
        // Only the switch control of a title row reacts. It spins the icon, then asks for a new
        // batch: a title containing "都在搜" uses loadSearchAround, and any other title uses
        // loadGenderDiff with this channel's sex and the title text.
        mallAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.llSwitch) {
                    BookMallTitleBean bookMallTitleBean = (BookMallTitleBean) items.get(position);

                    // A single animation instance is shared by every title row, so a tap on
                    // another row restarts the same animation.
                    if (rotateAnim == null) {
                        rotateAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim);
                    }
                    view.findViewById(R.id.ivSwitch).startAnimation(rotateAnim);
                    if (bookMallTitleBean.getTitle().contains("都在搜")) {
                        ((HomePresenter) getPresenter()).loadSearchAround();
                    } else {
                        int sex = getArguments().getInt("sex", 0);
                        ((HomePresenter) getPresenter()).loadGenderDiff(sex, bookMallTitleBean.getTitle());
                    }
                }
            }
        });

        // Chooses the target screen by the item's runtime type; item types not listed here do
        // nothing when tapped.
        mallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity item = items.get(position);
                Bundle bundle = new Bundle();
                int sex = getArguments().getInt("sex", 0);
                String eventId;

                // A sex of 0 logs under the boys event; any other value logs under the girls
                // event.
                if (sex == 0) {
                    eventId = "5.boys";
                } else {
                    eventId = "6.girls";
                }
                if (item instanceof BookCoverTopBean) {
                    BookCoverTopBean bookCoverTopBean = (BookCoverTopBean) item;
                    bundle.putString("title", bookCoverTopBean.getBook_name());
                    bundle.putString("id", bookCoverTopBean.getId() + "");
                    bundle.putString("cover", bookCoverTopBean.getBook_url());
                    openActivityWithBundle(BookDetailActivityNew.class, bundle);
                    MobclickAgent.onEvent(activity, eventId, bookCoverTopBean.getLabel());

                } else if (item instanceof BookCoverLeftBean) {
                    BookCoverLeftBean bean2 = (BookCoverLeftBean) item;
                    bundle.putString("title", bean2.getBook_name());
                    bundle.putString("id", bean2.getId() + "");
                    bundle.putString("cover", bean2.getBook_url());
                    openActivityWithBundle(BookDetailActivityNew.class, bundle);
                    MobclickAgent.onEvent(activity, eventId, bean2.getLabel());

                } else if (item instanceof BookCoverRightBean) {
                    // Right-cover items skip the detail page and open the reader. Here "id" is the
                    // book id, and the item's own id is passed as "recommend_id". The other cover
                    // types pass their own id as the book id.
                    BookCoverRightBean bean3 = (BookCoverRightBean) item;
                    bundle.putString("title", bean3.getBook_name());
                    bundle.putString("id", bean3.getBook_id());
                    bundle.putString("current", bean3.getChapte_id());
                    bundle.putString("cover", bean3.getBook_url());
                    bundle.putString("author", bean3.getAuthor());
                    bundle.putString("recommend_id", bean3.getId());
                    MobclickAgent.onEvent(activity, eventId, bean3.getLabel());

                    openActivityWithBundle(ReadActivityRemake.class, bundle);

                } else if (item instanceof BookCoverLeftSmallBean) {
                    BookCoverLeftSmallBean bookCoverLeftSmallBean = (BookCoverLeftSmallBean) item;
                    bundle.putString("title", bookCoverLeftSmallBean.getBook_name());
                    bundle.putString("id", bookCoverLeftSmallBean.getId() + "");
                    bundle.putString("cover", bookCoverLeftSmallBean.getBook_url());
                    openActivityWithBundle(BookDetailActivityNew.class, bundle);
                    MobclickAgent.onEvent(activity, eventId, bookCoverLeftSmallBean.getLabel());

                } else if (item instanceof DetailEmptyBean) {
                    // "rank" opens the popular ranking for this channel's sex, and "free" opens
                    // the free list with an empty bundle. Any other type is ignored.
                    String bookType = ((DetailEmptyBean) item).getType();
                    if ("rank".equals(bookType)) {
                        bundle.putString("type", "popular");
                        bundle.putInt("sex", sex);
                        openActivityWithBundle(RankActivity.class, bundle);

                    } else if ("free".equals(bookType)) {
                        openActivityWithBundle(FreeActivity.class, bundle);
                    }
                }


            }
        });

        // Retry and swipe-to-refresh both go through loadData. The spinner is turned on before the
        // first load, and only stopRefresh turns it off.
        mallAdapter.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        ((FragmentChannelBinding) binding).refreshLayout.setRefreshing(true);
        ((FragmentChannelBinding) binding).refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        ((FragmentChannelBinding) binding).refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

    }

    @Override
    protected void loadData() {
        loadChannelData();
    }


    protected HomePresenter newPresenter() {
        return new HomePresenter();
    }

    /**
     * Auto-scroll is stopped before the adapter is swapped and restarted once the indicator is
     * re-attached. The page listener is set on the indicator, which is attached to the pager. Each
     * newly selected page is logged by banner name and reported to the server by banner id.
     */
    public void showBanners(final List<BannerBean> banners) {
        HomeBannerAdapter pagerAdapter = new HomeBannerAdapter(banners);
        headerBinding.vpBanner.stopAutoScroll();
        headerBinding.vpBanner.setAdapter(pagerAdapter);
        headerBinding.indicator.setViewPager(headerBinding.vpBanner);
        headerBinding.vpBanner.startAutoScroll();
        // Keeps every banner page alive: for example, 3 banners give a limit of 4.
        headerBinding.vpBanner.setOffscreenPageLimit(banners.size() + 1);
        headerBinding.indicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                final BannerBean bannerBean = banners.get(position);
                MobclickAgent.onEvent(activity, "banner_pv", bannerBean.getName());

                // A one-shot statistics call whose response and errors are both ignored.
                RetrofitService.getInstance()
                        .bannerStatistics(bannerBean.getId())
                        .subscribe(new HttpObserver() {
                            @Override
                            public void addDispose(Disposable disposable) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onSuccess(String s) {

                            }
                        });
            }
        });

    }

    /**
     * The adapter check covers the case where the page is hidden before showBanners has run.
     */
    @Override
    public void onPageInvisible() {
        visibilityState = 0;
        if (headerBinding.vpBanner.getAdapter() != null) {
            headerBinding.vpBanner.stopAutoScroll();
        }
    }

    @Override
    public void onPageVisible() {
        // Auto-scroll resumes only when visibilityState is 1 and banners are already set;
        // onPageInvisible resets the state to 0.
        if (visibilityState == 1 && headerBinding.vpBanner.getAdapter() != null) {
            headerBinding.vpBanner.startAutoScroll();
        }
    }

    /**
     * The field and the adapter are both given the new list, so later position lookups match the
     * rows on screen.
     */
    public void setItems(List items) {
        this.items = items;
        mallAdapter.setNewData(items);
    }

    public void stopRefresh() {
        ((FragmentChannelBinding) binding).refreshLayout.setRefreshing(false);
    }

    public void refreshBookCovers(List<BookCoverTopBean> newItems) {
        // the section runs from the item after its title up to the item before the next title,
        // or up to the last item when no title follows
        int start = 0;
        // Example: in [T1, a, T"书友们都在搜", b, c, T2, d], the match at index 2 sets start=3, and T2
        // at index 5 sets end=4. Two items are removed and newItems is inserted at 3. If the
        // matched title is the last item, start equals size, count is 0, and the items are only
        // appended.
        int end = items.size() - 1;
        for (int i = 0; i < items.size(); i++) {
            MultiItemEntity item = items.get(i);
            if (item instanceof BookMallTitleBean) {
                BookMallTitleBean titleBean = (BookMallTitleBean) item;
                if ("书友们都在搜".equals(titleBean.getTitle())) {
                    start = i + 1;
                } else if (start > 0) {
                    end = i - 1;
                    break;
                }
            }
        }

        // A match always sets start to at least 1, so 0 means the title is absent and the list is
        // left unchanged.
        if (start == 0) {
            return;
        }

        int count = end - start + 1;
        // Each removal at start shifts the rest of the list left, so count removals clear exactly
        // start..end.
        for (int i = 0; i < count; i++) {
            items.remove(start);
        }

        // The new batch may differ in size from the old one; the following titles simply shift.
        items.addAll(start, newItems);
        mallAdapter.notifyDataSetChanged();
    }

    public void replaceSection(String title, List<BookCoverLeftBean> newItems) {
        // Same bounds rule as refreshBookCovers, but for the section under the given title. The
        // removed range ends just before the next title, or at the end of the list.
        int start = 0;
        int end = items.size() - 1;
        for (int i = 0; i < items.size(); i++) {
            MultiItemEntity item = items.get(i);
            if (item instanceof BookMallTitleBean) {
                BookMallTitleBean titleBean = (BookMallTitleBean) item;
                // The match compares the whole title exactly. A later title with the same text
                // moves start again instead of ending the section.
                if (title.equals(titleBean.getTitle())) {
                    start = i + 1;
                } else if (start > 0) {
                    end = i - 1;
                    break;
                }
            }
        }

        // No section with that title: nothing is removed or added.
        if (start == 0) {
            return;
        }

        int count = end - start + 1;
        for (int i = 0; i < count; i++) {
            items.remove(start);
        }

        // Same splice as refreshBookCovers: the old section is cleared, then the new items are
        // inserted where it began.
        items.addAll(start, newItems);
        mallAdapter.notifyDataSetChanged();
    }


    public void notifyDataChanged() {
        // Despite the name, this only tells the adapter that no more pages will load.
        mallAdapter.loadMoreEnd();
    }
}
