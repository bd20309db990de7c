/*
 * Shows book rankings filtered by a two-tab sex selector and a four-entry rank-type menu, with
 * paged loading into a book list. Every trigger (tab tap, horizontal fling, menu tap, retry,
 * load-more) ends in loadRank, which reads the current tab, the selected menu entry and `page` and
 * asks RankPresenter for that page. The presenter answers through showSubCovers, which hands the
 * page to the adapter and advances `page`, or through onSubEnd, which shows an empty view only
 * when nothing has loaded since the last reset. Any change of tab or menu sets `page` back to 1
 * before reloading.
 */
package com.talmerel.happybook.ui.home;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityRankBinding;
import com.drarano.qiyou.databinding.ItemRankBinding;
import com.drarano.qiyou.databinding.ItemRankMenuBinding;
import com.umeng.analytics.MobclickAgent;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.bean.RankMenuBean;
import com.talmerel.happybook.bean.TabBean;
import com.talmerel.happybook.mvp.presenter.RankPresenter;
import com.talmerel.happybook.mvp.view.SubCategoryView;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.views.GestureLayout;
import com.talmerel.happybook.views.LineItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends BaseActivity implements SubCategoryView {
    private RankBookAdapter bookAdapter;
    /**
     * Next 1-based page to request; reset to 1 on tab or menu changes and incremented only after a
     * page arrives in showSubCovers.
     */
    int page;
    List<BookCoverLeftBean> bookList;
    List<RankMenuBean> menuList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_rank;
    }

    @Override
    protected void initViews() {
        // The lists must exist before onReadDone, because both adapters are built from them there.
        page = 1;
        bookList = new ArrayList<>();
        menuList = new ArrayList<>();
        baseBinding.toolbar.tvTitle.setText("排行榜");
        // onReadDone runs initMenu, which fills menuList. loadRank reads
        // menuList.get(selectedIndex), so calling it before this would fail on an empty list.
        onReadDone();
        showContent();
        loadRank();
    }

    private RankMenuAdapter menuAdapter;

    private void onReadDone() {
        LinearLayoutManager bookLayoutManager = new LinearLayoutManager(this);
        LinearLayoutManager menuLayoutManager = new LinearLayoutManager(this);
        // A 1dp white divider, added only to the menu list.
        LineItemDecoration decoration = new LineItemDecoration(ConvertUtils.dp2px(this, 1));
        decoration.setPaintColor(Color.WHITE);

        bookAdapter = new RankBookAdapter(R.layout.item_rank, bookList);
        menuAdapter = new RankMenuAdapter(R.layout.item_rank_menu, menuList);

        ((ActivityRankBinding) binding).rvContent.setLayoutManager(bookLayoutManager);
        bookAdapter.setHasStableIds(true);

        menuAdapter.setHasStableIds(true);
        ((ActivityRankBinding) binding).rvMenu.setLayoutManager(menuLayoutManager);
        ((ActivityRankBinding) binding).rvMenu.addItemDecoration(decoration);


        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        // Tab index 0 or 1 is what loadRank sends as the sex index.
        tabs.add(new TabBean("男生", R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        tabs.add(new TabBean("女生", R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        ((ActivityRankBinding) binding).tabLayout.setTabData(tabs);
        ((ActivityRankBinding) binding).tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                page=1;
                loadRank();

            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // A missing extra, or a sex that matches no tab (-1, skipped), selects the first tab. The
        // first load does not depend on this call, because `initViews` calls `loadRank()`
        // afterwards anyway.
        int sex = getIntent().getIntExtra("sex", 0) == 1 ? 1 : 0;
        ((ActivityRankBinding) binding).tabLayout.setCurrentTab(sex);

        // Reads the clicked book from bookList by adapter position, so bookList must hold the rows
        // the adapter shows.
        bookAdapter.setOnItemClickListener2(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookCoverLeftBean bean = bookList.get(position);
                BookDetailActivityNew.launch(RankActivity.this, bean.getId(), bean.getBook_name(), bean.getBook_url());
            }
        });
        initMenu();

        ((ActivityRankBinding) binding).gestureLayout.setListener(new GestureLayout.GestureListener() {
            @Override
            public void onFling(boolean isLeft) {
                // Only two moves are possible: a left fling on tab 0 goes to tab 1, and a right
                // fling on tab 1 goes to tab 0. Other combinations are ignored, and each move
                // reloads from page 1.
                if(((ActivityRankBinding) binding).tabLayout.getCurrentTab()==0 && isLeft){
                    ((ActivityRankBinding) binding).tabLayout.setCurrentTab(1);
                    page=1;
                    loadRank();
                }else if(((ActivityRankBinding) binding).tabLayout.getCurrentTab()==1 && !isLeft){
                    ((ActivityRankBinding) binding).tabLayout.setCurrentTab(0);
                    page=1;
                    loadRank();
                }
            }
        });
    }

    @Override
    protected void onRetryClicked() {
        // Retries with the current `page` rather than resetting it, so a failed later page is
        // requested again.
        loadRank();
    }

    private void initMenu() {
        // The two arrays are paired by index: the title is shown and logged, and the type string
        // is the rank key sent to the presenter.
        String[] strMenuName = {"人气榜", "畅销榜", "新书榜", "完结榜"};
        final String[] strMenuType = {"popular", "hotsell", "newbook", "finished"};

        for (int i = 0; i < strMenuName.length; i++) {
            RankMenuBean menuBean = new RankMenuBean();
            menuBean.setTitle(strMenuName[i]);
            menuBean.setType(strMenuType[i]);
            menuList.add(menuBean);
        }
        // Matches selectedIndex's default of 0, so the first entry starts highlighted and is the
        // one loaded.
        menuList.get(0).setSelect(true);

        ((ActivityRankBinding) binding).rvMenu.setAdapter(menuAdapter);

        menuAdapter.setOnItemClickListener2(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected entry does nothing, which avoids a redundant
                // reload.
                if(position==menuAdapter.selectedIndex)
                    return;
                page=1;
                menuList.get(position).setSelect(true);
                // The old index must be read before selectedIndex is overwritten two lines below;
                // reversing the order would clear the new selection instead.
                menuList.get(menuAdapter.selectedIndex).setSelect(false);
                menuAdapter.notifyDataSetChanged();
                menuAdapter.selectedIndex = position;
                loadRank();
            }
        });

        bookAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No reset here: `page` already points past the last delivered page.
                loadRank();
            }
        }, ((ActivityRankBinding) binding).rvContent);

    }

    private void loadRank() {
        int sexIndex = ((ActivityRankBinding) binding).tabLayout.getCurrentTab();
        // Example: tab 1, menu index 2 and page 3 send loadRank(1, "newbook", 3).
        String rankType = menuList.get(menuAdapter.selectedIndex).getType();
        MobclickAgent.onEvent(this,"4.ranking",menuList.get(menuAdapter.selectedIndex).getTitle());
        ((RankPresenter) getPresenter()).loadRank(sexIndex, rankType, page);
    }


    @Override
    public IPresenter createPresenter2() {
        // loadRank casts getPresenter() to RankPresenter, so this must keep returning that type.
        return onReadError();
    }

    public RankPresenter onReadError() {
        return new RankPresenter();
    }

    @Override
    public void showSubLoading() {
        showContent();
    }

    @Override
    public void showSubCovers(List<BookCoverLeftBean> covers) {
        // A fresh first page scrolls the list back to the top.
        if (page == 1) {
            ((ActivityRankBinding) binding).rvContent.smoothScrollToPosition(0);
        }
        // The page number is passed so the adapter can tell a first page from a later one; `page`
        // then advances, e.g. 1 becomes 2 for the next load-more.
        bookAdapter.setData(covers, ((ActivityRankBinding) binding).rvContent, page);
        page++;
    }

    @Override
    public void onSubEnd() {
        // `page` is still 1 only when no page has been delivered since the last reset, so the
        // empty view appears only for a query with no results, and its retry reloads page 1.
        if (page == 1) {
            bookAdapter.setOnEmptyRetryListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadRank();
                }
            });
            bookAdapter.showEmpty();
        }
    }

    private class RankMenuAdapter extends BindingQuickAdapter<RankMenuBean> {
        /**
         * Index of the highlighted menu row; kept in step with the entries' select flags by the
         * menu click handler.
         */
        int selectedIndex;

        public RankMenuAdapter(int layoutResId, List<RankMenuBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, RankMenuBean item) {
            helper.getBinding().setVariable(2, item);
            // Both branches set a background, so a recycled row never keeps a stale highlight.
            if (item.isSelect()) {
                ((ItemRankMenuBinding) helper.getBinding()).getRoot().setBackgroundResource(R.drawable.shape_rank_selected);
            } else {
                ((ItemRankMenuBinding) helper.getBinding()).getRoot().setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    private class RankBookAdapter extends BindingQuickAdapter<BookCoverLeftBean> {

        public RankBookAdapter(int layoutResId, List<BookCoverLeftBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookCoverLeftBean item) {
            helper.getBinding().setVariable(2, item);
            int position = helper.getLayoutPosition();
            ((ItemRankBinding) helper.getBinding()).tvRank.setVisibility(View.INVISIBLE);
            ((ItemRankBinding) helper.getBinding()).ivRank.setVisibility(View.VISIBLE);
            if (position == 0) {
                ((ItemRankBinding) helper.getBinding()).ivRank.setImageResource(R.mipmap.icon_rank1);
            } else if (position == 1) {
                ((ItemRankBinding) helper.getBinding()).ivRank.setImageResource(R.mipmap.icon_rank2);
            } else if (position == 2) {
                ((ItemRankBinding) helper.getBinding()).ivRank.setImageResource(R.mipmap.icon_rank3);
            } else {
                ((ItemRankBinding) helper.getBinding()).ivRank.setVisibility(View.INVISIBLE);
                ((ItemRankBinding) helper.getBinding()).tvRank.setVisibility(View.VISIBLE);
                ((ItemRankBinding) helper.getBinding()).tvRank.setText("" + (position + 1));
            }
        }
    }
}
