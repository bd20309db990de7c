/*
 * Shows a book's table of contents, fetched from the server via getBookChapter and tagged as read
 * or unread using BookShelfManager's reading records. After the list is shown,
 * locateCurrentChapter walks it to find the chapter whose id came in as "current", highlights it
 * and scrolls it into view. Tapping a chapter starts ReadActivityRemake with that chapter and
 * closes this screen, and the title bar's right icon reverses the list order in place. The adapter
 * must be created by onReadError before onReadDone fetches data or showLoading is called.
 */
package com.talmerel.happybook.ui.read;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.IndexBinding;
import com.drarano.qiyou.databinding.ItemChapterBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.App;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.adapter.base.BindingViewHolder;
import com.talmerel.happybook.bean.ChapterBean;
import com.talmerel.happybook.db.BookShelfManager;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.util.ArrayUtils;
import com.talmerel.happybook.views.LineItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IndexActivity extends BaseActivity<IndexBinding, IPresenter> {
    private List<ChapterBean> chapters;
    private ChapterAdapter chapterAdapter;
    private String currentChapterId;
    private String bookId;
    private String title;
    private String author;
    private String cover;
    /**
     * Position of the current chapter once locateCurrentChapter has counted its way to it; the
     * click handler uses it to clear the old current flag.
     */
    int chapterIndex;
    int bookType;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_index;
    }

    BookShelfManager readRecordManager;

    @Override
    protected void initViews() {
        // These extras use the same keys the click handler writes into the bundle for the reader,
        // so both screens share one set of names.
        bookId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        currentChapterId = getIntent().getStringExtra("current");
        author = getIntent().getStringExtra("author");
        cover = getIntent().getStringExtra("cover");
        bookType = getIntent().getIntExtra("book_type", 0);
        readRecordManager = BookShelfManager.getInstance();

        // Sets up the title bar and creates chapterAdapter; it has to run first because
        // onReadDone's callbacks and the showLoading call below both use the adapter.
        onReadError();

        onReadDone();

        chapterAdapter.showLoading();
    }

    private void onReadError() {
        baseBinding.titleBar.tvTitle.setText(title);

        baseBinding.titleBar.ivRight.setImageResource(R.mipmap.icon_sort_asc);
        baseBinding.titleBar.ivRight.setOnClickListener(this);

        //目录
        chapters = new ArrayList<>();
        // The adapter is built around this same list instance, so reversing chapters in onClick
        // reorders what the adapter shows.
        chapterAdapter = new ChapterAdapter(R.layout.item_chapter, chapters);
        int margin = ConvertUtils.dp2px(this, 15);
        LineItemDecoration lineItemDecoration = new LineItemDecoration(margin);
        binding.recyclerView.addItemDecoration(lineItemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setItemAnimator(null);
        chapterAdapter.bindToRecyclerView(binding.recyclerView);
        chapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, View view, final int position) {
                // The guard covers the case where the search counted past the end because no
                // chapter matched, leaving chapterIndex equal to chapters.size().
                if (chapterIndex < chapters.size()) {
                    ChapterBean current = chapters.get(chapterIndex);
                    current.setCurrent(false);
                }
                final ChapterBean item = chapters.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                // The book id is taken from the tapped chapter rather than from this screen's
                // extras, and "current" carries the chosen chapter id.
                bundle.putString("id", item.getBook_id());
                bundle.putString("current", item.getId());
                bundle.putString("author", author);
                bundle.putString("cover", cover);

                ReadActivityRemake.start(IndexActivity.this, bundle);
                item.setCurrent(true);
                finish();

            }


        });
        chapterAdapter.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A failed load can be retried from the adapter's retry view, which simply repeats
                // the whole request.
                onReadDone();
            }
        });
    }

    /**
     * "0" while the ascending icon is shown and "1" for descending; it only decides which icon and
     * state onClick switches to next.
     */
    String sortOrder = "0";

    private void onReadDone() {
        RetrofitService.getInstance().getBookChapter(bookId, "1", "100000")
                .subscribe(new HttpObserver() {

                    @Override
                    public void addDispose(Disposable disposable) {
                        IndexActivity.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(String json) {
                        // The chapter array is read from the "chapte" key of the response object.
                        String jsonresult = JSON.parseObject(json).getString("chapte");
                        List<ChapterBean> beanList = FastJSONParser.getBeanList(jsonresult, ChapterBean.class);
                        for (ChapterBean chapterBean : beanList) {
                            // Each chapter is flagged as read when the bookshelf manager has a
                            // record for its book and chapter pair; convert uses the flag to pick
                            // the text colour.
                            boolean hasRecentBook = readRecordManager.hasRecentBook(chapterBean.getBook_id(),chapterBean.getId());
                            chapterBean.setRead(hasRecentBook);
                        }
                        showChapters(beanList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the adapter shows its failure state, from which the retry
                        // listener can restart the request.
                        chapterAdapter.loadMoreFail();
                    }


                });
    }

    public void showChapters(List<ChapterBean> beanList) {
        // Hands the fetched chapters to the adapter as page 1, then searches the chapters list for
        // the current chapter.
        chapterAdapter.setPageData(beanList, binding.recyclerView, 1);
        locateCurrentChapter(chapters);
    }

    public void locateCurrentChapter(List<ChapterBean> chapters) {
        // takeUntil passes each chapter through up to and including the first one whose id equals
        // currentChapterId, and the predicate adds one to chapterIndex for every non-match; if the
        // current chapter is the third, the counts go 1, 2 and then the match stops the stream
        // with chapterIndex at 2. If currentChapterId is null, equals throws and onError resets
        // chapterIndex to 0.
        Observable.fromIterable(chapters).observeOn(Schedulers.io()).takeUntil(new Predicate<ChapterBean>() {
            @Override
            public boolean test(ChapterBean chapterBean) throws Exception {
                if (currentChapterId.equals(chapterBean.getId())) {
                    chapterBean.setCurrent(true);
                    return true;
                }
                // The counter is only advanced on a mismatch, so at the match it equals the
                // matched item's position.
                chapterIndex += 1;
                return false;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ChapterBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                IndexActivity.this.addDisposable(d);
            }

            @Override
            public void onNext(ChapterBean chapterBean) {
                // Scrolls to the counted index with a 100dp top offset and redraws that row so its
                // current-chapter colour appears.
                scrollToOffset(binding.recyclerView, chapterIndex);
                chapterAdapter.notifyItemChanged(chapterIndex);
            }

            @Override
            public void onError(Throwable e) {
                chapterIndex = 0;
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Does nothing until chapters are loaded; otherwise flips the sort state and icon,
        // reverses the list in place, redraws it all and returns to the top.
        if (!ArrayUtils.isEmpty(chapters)) {
            if ("0".equals(sortOrder)) {
                sortOrder = "1";
                baseBinding.titleBar.ivRight.setImageResource(R.mipmap.icon_sort_desc);

            } else {
                sortOrder = "0";
                baseBinding.titleBar.ivRight.setImageResource(R.mipmap.icon_sort_asc);
            }
            Collections.reverse(chapters);

            chapterAdapter.notifyDataSetChanged();
            scrollToOffset(binding.recyclerView,0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    class ChapterAdapter extends BindingQuickAdapter<ChapterBean> {

        public ChapterAdapter(int layoutResId, List<ChapterBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BindingViewHolder helper, ChapterBean item) {
            // Colour precedence is current chapter first (primary colour), then read chapters in
            // the darker 0xFF333333, then unread ones in 0xFF999999.
            helper.getBinding().setVariable(2, item);
            if (item.isCurrent()) {
                ((ItemChapterBinding) helper.getBinding()).tvChapterName.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else if (item.isRead()) {
                ((ItemChapterBinding) helper.getBinding()).tvChapterName.setTextColor(0xFF333333);
            } else {
                ((ItemChapterBinding) helper.getBinding()).tvChapterName.setTextColor(0xFF999999);
            }

        }

    }


    /**
     * Places the target row 100dp below the top of the list; layout managers other than
     * LinearLayoutManager are left untouched.
     */
    public static void scrollToOffset(RecyclerView recyclerView, int toIndex) {
        int offset = ConvertUtils.dp2px(App.getInstance(), 100);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(toIndex, offset);
        }
    }

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }
}
