/*
 * Shows a grid of free books in up to three sections, each with a countdown timer. loadItems
 * requests two endpoints in parallel and zips their results. It builds one flat list of title
 * headers and book entries, appends it to the shared items list and refreshes the adapter. For
 * each countdown section, startCountdown runs a one-second timer that lowers that header's
 * remaining value and redraws only that row. The timers locate their headers by index, so items
 * must not be reordered or cleared after loading. Tapping a book opens the detail screen with its
 * name, id and cover.
 */
package com.talmerel.happybook.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.FreeActivityBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.adapter.BookMallAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.MultiItemEntity;
import com.talmerel.happybook.bean.BookCoverTopBean;
import com.talmerel.happybook.bean.BookMallTitleBean;
import com.talmerel.happybook.bean.DetailEmptyBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.talmerel.happybook.views.SelectionDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FreeActivity extends BaseActivity<FreeActivityBinding,IPresenter> {

    private BookMallAdapter adapter;

    /**
     * One list shared by the adapter, the click handler, the zip function and the countdown
     * timers; countdown header positions are indexes into it.
     */
    List<MultiItemEntity> items;

    @Override
    protected void initViews() {
        setupAdapter();
        loadItems();
    }

    private void setupAdapter(){
        showContent();
        baseBinding.toolbar.title.setText("限免专区");
        items = new ArrayList<>();
        // The adapter receives items here, and loadItems later fills the same list in place and
        // calls notifyDataSetChanged instead of passing a new list.
        adapter = new BookMallAdapter(items);
        adapter.setHasStableIds(true);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        binding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        // With no item animator, the once-a-second header refreshes redraw in place with no change
        // animation.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.addItemDecoration(new SelectionDecoration(ConvertUtils.dp2px(this,15),1));

        adapter.bindToRecyclerView(binding.recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes items directly; only BookCoverTopBean rows open the detail
                // screen, so taps on title rows and the trailing empty row do nothing.
                MultiItemEntity entity = items.get(position);
                Bundle bundle = new Bundle();
                if(entity instanceof BookCoverTopBean) {
                    BookCoverTopBean bean = (BookCoverTopBean) entity;
                    bundle.putString("title",bean.getBook_name());
                    bundle.putString("id",bean.getId()+"");
                    bundle.putString("cover",bean.getBook_url());
                    startActivityWithExtras(BookDetailActivityNew.class,bundle);
                }
            }
        });

    }

    private void loadItems(){

        List<Observable<String>> oList = new ArrayList<>();
        oList.add(RetrofitService.getInstance().getFreeRecommend());
        oList.add(RetrofitService.getInstance().getFreeList());

        // zip pairs the results in oList order, so s[0] is the recommend response and s[1] is the
        // free-list response. The function fills items as a side effect, and the empty string it
        // returns goes to onSuccess, which ignores it.
        Observable.zip(oList, new Function<Object[],String>(){
            @Override
            public String apply(Object[] s) throws Exception {
                List<MultiItemEntity> list = new ArrayList<>();
                String recommend = s[0].toString();
                List<BookCoverTopBean> boy = FastJSONParser.getBeanList(recommend,BookCoverTopBean.class);
                for (BookCoverTopBean bean : boy){
                    bean.setShowFree(true);
                }
                BookMallTitleBean b1 = new BookMallTitleBean(703,"重磅推荐", BookMallTitleBean.TYPE_NONE);
                b1.setShowSegment(false);
                list.add(b1);
                list.addAll(boy);

                String free = s[1].toString();
                JSONObject jb = JSON.parseObject(free);
                BookMallTitleBean h3 = new BookMallTitleBean(703,"男生爱看", BookMallTitleBean.TYPE_COUNTDOWN);
                // When "boy_free" is missing, the whole section is skipped and no timer starts;
                // "girl_free" below is handled the same way.
                JSONObject mJ = jb.getJSONObject("boy_free");
                if(mJ != null) {
                    List<BookCoverTopBean> m3 = FastJSONParser.getBeanList(mJ.getString("list"), BookCoverTopBean.class);
                    for (BookCoverTopBean bean : m3){
                        bean.setShowFree(true);
                    }
                    // The header's index in list equals its index in items only because items is
                    // still empty. For example, 8 recommended books give a title at 0 and books at
                    // 1 to 8, so this header is at 9; with 6 boy books, the girl header lands at
                    // 16.
                    int position = list.size();
                    h3.setRemain(mJ.getInteger("remaining"));
                    list.add(h3);
                    list.addAll(m3);
                    // The first tick comes one second after subscribing and reads items at this
                    // position, so the header has to reach items by then; it is added a few lines
                    // below.
                    startCountdown(position);
                }
                BookMallTitleBean h1 = new BookMallTitleBean(703,"女生爱看", BookMallTitleBean.TYPE_COUNTDOWN);
                JSONObject gJ = jb.getJSONObject("girl_free");
                if(gJ != null) {
                    List<BookCoverTopBean> g1 = FastJSONParser.getBeanList(gJ.getString("list"), BookCoverTopBean.class);
                    for (BookCoverTopBean bean : g1){
                        bean.setShowFree(true);
                    }
                    int position = list.size();
                    h1.setRemain(gJ.getInteger("remaining"));
                    list.add(h1);
                    list.addAll(g1);
                    startCountdown(position);
                }

                // A row of type 706 always closes the list, after whichever sections were present.
                list.add(new DetailEmptyBean(706));

                items.addAll(list);
                adapter.notifyDataSetChanged();

                return "";
            }
        }).subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String json) {

            }
        });

    }

    /**
     * Ticks once a second on the main thread. Each tick first checks the header at position, then
     * decrements it and refreshes that row. Starting from remain 3, the header shows 2, 1, 0 and
     * then -1. On the next tick the -1 fails the takeWhile test, and the stream completes.
     */
    private void startCountdown(int position){
        Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .takeWhile(new Predicate<Long>() {
                    @Override
                    public boolean test(Long aLong) throws Exception {
                        // This cast assumes the row at position is still the title header recorded
                        // when the list was built.
                        BookMallTitleBean bean = (BookMallTitleBean) items.get(position);
                        if(bean.getRemain() < 0){
                            return false;
                        }
                        return true;
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The timer is registered like the HTTP subscription, so it is disposed
                        // along with the activity's other disposables.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        BookMallTitleBean bean = (BookMallTitleBean) items.get(position);
                        bean.setRemain(bean.getRemain() - 1);
                        // Only the header row is redrawn, not the whole grid.
                        adapter.refreshNotifyItemChanged(position);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_free;
    }

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }
}
