/*
 * Shows a ranking of free books under two tabs, loading pages straight from
 * RetrofitService.getRankNew without a presenter. The selected tab index (0 or 1) is sent as the
 * first parameter along with "free" and the page number. Tab selection and horizontal flings reset
 * page to 1 and call loadRank, while load-more calls it with the current page. Each success parses
 * the "book" array, passes it to setPageData with the current page, and then increments page.
 * RankAdapter marks the first three rows with medal images and numbers the rest.
 */
package com.talmerel.happybook.ui.home;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.FreeRankActivityBinding;
import com.drarano.qiyou.databinding.ItemRankBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.bean.TabBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.views.GestureLayout;
import com.talmerel.happybook.views.LineItemDecoration;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public class FreeRankActivity extends BaseActivity<FreeRankActivityBinding,IPresenter> {

    /**
     * Created in initRecycler, which initViews runs before loadRank needs it.
     */
    private RankAdapter adapter;
    /**
     * Backing list given to the adapter; the click handler indexes into this field.
     */
    List<BookCoverLeftBean> beanList;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_free_rank;
    }



    @Override
    protected void initViews() {

        // The page content is shown right away, and the list's own loading view stands in until
        // data arrives.
        showContent();
        initTabs();
        initRecycler();

        loadRank();
        adapter.showLoadingView();

    }

    /**
     * Next page to request; it resets to 1 on any tab change and goes up after each successful
     * response.
     */
    private int page=1;
    private void loadRank() {

        // By this point initRecycler has set the tab from the "sex" extra, so the first request
        // uses that tab.
        int currentTab = baseBinding.toolbar.tabLayout.getCurrentTab();

                RetrofitService.getInstance().getRankNew(currentTab + "", "free",page+"")
                        .doAfterTerminate(new Action() {
                            @Override
                            public void run() throws Exception {

                            }
                        })
                        .subscribe(new HttpObserver() {
                            // Passes the subscription to addDisposable so that it can be disposed
                            // with the activity.
                            @Override
                            public void addDispose(Disposable disposable) {
                                addDisposable(disposable);
                            }

                            @Override
                            public void onSuccess(String data) {

                                // Expects an object holding a "book" array. For example
                                // {"book":[{...},{...}]} gives a list of two beans.
                                JSONObject jsonObject = JSONObject.parseObject(data);
                                String book = jsonObject.getString("book");
                                // This local list shadows the field of the same name; it is the
                                // local one that goes to setPageData.
                                List<BookCoverLeftBean> beanList = FastJSONParser.getBeanList(book, BookCoverLeftBean.class);
                                adapter.setPageData(beanList, ((FreeRankActivityBinding) binding).rankRecyclerView,page);                                
                                // Incremented only on success, so a failed request is retried with
                                // the same page on the next load-more.
                                page++;

                            }

                      // Runs the base error handling and then ends load-more so the list can fire
                      // it again.
                      @Override
                      protected void showError(String msg) {
                          super.showError(msg);
                          adapter.finishLoadMore();
                      }
                  });
        
    }

    private void initTabs() {

        baseBinding.toolbar.tabLayout.setVisibility(View.VISIBLE);
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        // The tab order matters: index 0 is the first tab and index 1 the second, and both the
        // request parameter and the fling logic rely on these indexes.
        list.add(new TabBean("男生", R.mipmap.ic_launcher,R.mipmap.ic_launcher));
        list.add(new TabBean("女生", R.mipmap.ic_launcher,R.mipmap.ic_launcher));
        baseBinding.toolbar.tabLayout.setTabData(list);
        baseBinding.toolbar.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Restarts from page 1 before loading the new tab.
                page=1;
                loadRank();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initRecycler() {
        beanList=new ArrayList<BookCoverLeftBean>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        LineItemDecoration decoration = new LineItemDecoration(ConvertUtils.dp2px(this, 1.0F));
        decoration.setPaintColor(0xffffffff);
        adapter = new RankAdapter(R.layout.item_rank, beanList);

        ((FreeRankActivityBinding) binding).rankRecyclerView.setLayoutManager(manager);
        adapter.setHasStableIds(true);

        // With no "sex" extra this defaults to 0, which selects the first tab.
        int sex = getIntent().getIntExtra("sex", 0);
        baseBinding.toolbar.tabLayout.setCurrentTab(sex);

        adapter.setOnItemClickListener2(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {

                // The row position is looked up in the beanList field to open that book's detail
                // screen.
                BookCoverLeftBean coverRightBean = beanList.get(position);

                BookDetailActivityNew.launch(FreeRankActivity.this,coverRightBean.getId(),coverRightBean.getBook_name(),coverRightBean.getBook_url());
            }
        });

        ((FreeRankActivityBinding) binding).gestureLayout.setListener(new GestureLayout.GestureListener() {
            @Override
            public void onFling(boolean isLeftFling) {

                // A left fling on tab 0 moves to tab 1 and a right fling on tab 1 moves back to
                // tab 0; flings in any other case are ignored. Each move resets page to 1 and
                // loads the new tab.
                if (baseBinding.toolbar.tabLayout.getCurrentTab() == 0 &&
                        isLeftFling) {

                    page=1;
                    baseBinding.toolbar.tabLayout.setCurrentTab(1);
                    loadRank();
                } else if (baseBinding.toolbar.tabLayout.getCurrentTab() == 1&&
                        !isLeftFling) {

                    page=1;
                    baseBinding.toolbar.tabLayout.setCurrentTab(0);
                    loadRank();
                }
            }
        });
        // Fetches the next page for the current tab, using page as it stands.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                loadRank();
            }
        }, ((FreeRankActivityBinding) binding).rankRecyclerView);
    }

    /**
     * No presenter is used, since loadRank calls the network service itself.
     */
    @Override
    protected IPresenter createPresenter2() {
        return null;
    }

    /**
     * Shows a medal image for the first three rows and a number for the rest.
     */
    private class RankAdapter extends BindingQuickAdapter<BookCoverLeftBean> {
        public RankAdapter(int layoutResId, List<BookCoverLeftBean> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, BookCoverLeftBean item) {

            helper.getBinding().setVariable(2,item);
            // The rank is the layout position plus one.
            int layoutPosition = helper.getLayoutPosition();
            ((ItemRankBinding) helper.getBinding()).tvRank.setVisibility(View.INVISIBLE);
            ((ItemRankBinding) helper.getBinding()).ivRank.setVisibility(View.VISIBLE);
            // Positions 0, 1 and 2 get the rank1, rank2 and rank3 images. Any later position hides
            // the image and shows its number as text, so position 3 shows "4".
            if (layoutPosition == 0) {
                ((ItemRankBinding) helper.getBinding()).ivRank.setImageResource(R.mipmap.icon_rank1);
            }else if (layoutPosition==1){
                ((ItemRankBinding) helper.getBinding()).ivRank.setImageResource(R.mipmap.icon_rank2);
            }else if (layoutPosition==2){
                ((ItemRankBinding) helper.getBinding()).ivRank.setImageResource(R.mipmap.icon_rank3);
            }else {
                ((ItemRankBinding) helper.getBinding()).ivRank.setVisibility(View.INVISIBLE);
                ((ItemRankBinding) helper.getBinding()).tvRank.setVisibility(View.VISIBLE);
                ((ItemRankBinding) helper.getBinding()).tvRank.setText((layoutPosition + 1) + "");
            }
        }
    }
}
