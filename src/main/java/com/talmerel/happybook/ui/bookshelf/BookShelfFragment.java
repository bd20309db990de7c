/*
 * Shows the user's bookshelf as a three-column grid with pull-to-refresh, an edit mode for
 * selecting, deleting and pinning books, a native express ad slot and the user's read minutes.
 * Loading goes through BookShelfPresenter; showBooks keeps an unsorted copy in allBooks, moves
 * pinned books to the front, flags chapter updates and hands the list to the adapter. Pinned ids
 * and cached chapter numbers live in SPUtils under keys suffixed with the logged-in user's id.
 * Selection state is shared between selectedBooks and each bean's select flag, and exitEditMode
 * clears both.
 */
package com.talmerel.happybook.ui.bookshelf;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.BookShellBinding;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.BarUtils;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.SPUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.BookShellAdapter;
import com.talmerel.happybook.bean.BookShellBean;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.dialog.LoadingFragment;
import com.talmerel.happybook.db.BookShelfManager;
import com.talmerel.happybook.mvp.presenter.BookShelfPresenter;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.ui.BaseMvpFragment;
import com.talmerel.happybook.ui.home.SearchListActivity;
import com.talmerel.happybook.ui.read.ReadActivityRemake;
import com.talmerel.happybook.ui.read.ReadHistoryActivity;
import com.talmerel.happybook.util.ADUtil;
import com.talmerel.happybook.util.ArrayUtils;
import com.talmerel.happybook.views.SelectionDecoration;

import io.github.anotherjack.avoidonresult.ActivityResultInfo;
import io.github.anotherjack.avoidonresult.AvoidOnResult;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BookShelfFragment extends BaseMvpFragment {
    @Override
    protected IPresenter createPresenter3() {
        return newPresenter();
    }

    /**
     * Odd values mean the next select-all tap selects everything, even values mean it clears; e.g.
     * 1 selects, 2 clears, 3 selects again. Reset to 1 when edit mode ends.
     */
    private int selectAllClickCount = 1;

    private UserInfoBean userInfo;

    /**
     * Books picked in edit mode, kept in step with each bean's select flag; toggleTopBooks and
     * submitDelete act on this list.
     */
    public List<BookShellBean> selectedBooks;

    private BookShellAdapter bookAdapter;

    /**
     * Backing list handed to the adapter's constructor; click handlers index into it by adapter
     * position.
     */
    private List<BookShellBean> books;

    /**
     * Copy of the last loaded shelf before pin sorting, used to rebuild books after a delete or a
     * pin change.
     */
    private List<BookShellBean> allBooks;

    /**
     * Always reset to 1 by loadData, so each load fetches the first page.
     */
    private int currentPage;

    /**
     * Item view types assigned to beans; showBooks marks every loaded bean as a book.
     */
    public static final int ITEM_TYPE_BOOK = 0;
    public static final int ITEM_TYPE_AD = 1;

    /**
     * Builds the grid before setting padding and listeners, then shows the stored read time and
     * requests an ad.
     */
    @Override
    protected void initViews() {

        initBookList();
        initStatusBarPadding();
        setClickListeners();

        refreshReadTime();

        loadBookShelfAd();
    }

    private TTNativeExpressAd adExpressAd;

    /**
     * Makes a visible, then asks the ad helper for express ads; rendering fills a in bindAdView's
     * success callback. Called from both initViews and onPageVisible, so the ad is reloaded each
     * time the page becomes visible.
     */
    private void loadBookShelfAd() {
        ((BookShellBinding) binding).a.setVisibility(View.VISIBLE);

        ADUtil.createBookShelfAD(activity, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger.d("aaaa");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty or null result leaves the slot without an ad.
                if (list == null || list.size() == 0) {
                    return;
                }

                // Picks one ad at random when several are returned.
                int number = StringUtils.getRandomNumber(list.size());
                adExpressAd = list.get(number);
                // Carousel interval in milliseconds, i.e. 30 seconds.
                adExpressAd.setSlideIntervalTime(30 * 1000);
                bindAdView(adExpressAd);
                // render must come after bindAdView so the render callbacks are already attached.
                adExpressAd.render();

            }
        });
    }

    /**
     * Attaches render, dislike and, for one interaction type, download listeners to the chosen ad
     * before it is rendered.
     */
    private void bindAdView(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {
            }

            @Override
            public void onAdShow(View view, int i) {
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
            }

            // Replaces whatever a held with the freshly rendered ad view, so repeated loads do not
            // stack ads.
            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                ((BookShellBinding)binding).a.removeAllViews();
                ((BookShellBinding)binding).a.addView(view);
            }
        });
        setAdDislikeCallback(ad);

        // only download-type ads get a download listener
        if (ad.getInteractionType() != 4) {
            return;
        }

        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {
            }

            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {

            }

            @Override
            public void onInstalled(String s, String s1) {

            }
        });

    }

    /**
     * 设置广告的不喜欢回调
     */
    private void setAdDislikeCallback(TTNativeExpressAd ad) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
               ((BookShellBinding)binding).a.removeAllViews();

            }

            @Override
            public void onCancel() {
            }
        });
    }


    /**
     * Shows a login prompt when no user is stored, otherwise the stored read_times followed by the
     * minutes suffix.
     */
    private void refreshReadTime() {

        if (UserInfoBean.loadUser() == null) {
            ((BookShellBinding) binding).j.setText("请登录");
        } else {
            ((BookShellBinding) binding).j.setText(UserInfoBean.loadUser().getRead_times() + "分钟");
        }
    }

    /**
     * Routes taps on d, e, f, k and i to onClick, which switches on the view ids.
     */
    private void setClickListeners() {
        ((BookShellBinding) binding).d.setOnClickListener(this);
        ((BookShellBinding) binding).e.setOnClickListener(this);
        ((BookShellBinding) binding).f.setOnClickListener(this);
        ((BookShellBinding) binding).k.setOnClickListener(this);
        ((BookShellBinding) binding).i.setOnClickListener(this);
    }

    /**
     * Adds the status bar height to c's top padding so its content sits below the bar; it is
     * called once from initViews, and calling it again would add the height twice.
     */
    private void initStatusBarPadding() {
        showContent();
        // Removes any window dimming behind the fragment's activity.
        getActivity().getWindow().setDimAmount(0f);

        int left = ((BookShellBinding) binding).c.getPaddingLeft();
        int right = ((BookShellBinding) binding).c.getPaddingRight();
        int top = ((BookShellBinding) binding).c.getPaddingTop() + BarUtils.getStatusBarHeight(activity);
        int bottom = ((BookShellBinding) binding).c.getPaddingBottom();
        ((BookShellBinding) binding).c.setPadding(left, top, right, bottom);

    }

    /**
     * Sets up pull-to-refresh, the grid, and the click, long-click and reload handlers; must run
     * before anything touches bookAdapter or the lists.
     */
    private void initBookList() {

        ((BookShellBinding) binding).h.setRefreshing(true);
        ((BookShellBinding) binding).h.setColorSchemeResources(R.color.colorPrimary);
        ((BookShellBinding) binding).h.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();

            }
        });
        // Initializes the shared lists here so later callbacks never see them as null.
        userInfo = UserInfoBean.loadUser();
        selectedBooks = new ArrayList<>();
        books = new ArrayList<>();
        allBooks = new ArrayList<>();
        currentPage = 1;
        // The adapter is bound to the books list itself, so edits to books show up after a notify
        // call.
        bookAdapter = new BookShellAdapter(books);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);

        ((BookShellBinding) binding).g.addItemDecoration(new SelectionDecoration(ConvertUtils.dp2px(activity, 15), 0));
        ((BookShellBinding) binding).g.setLayoutManager(manager);
        ((BookShellBinding) binding).g.setItemAnimator(null);
        // Stable ids and a null item animator keep cells from flickering when edit mode triggers
        // notifyDataSetChanged.
        bookAdapter.setHasStableIds(true);
        bookAdapter.preLoadNumber = 10;
        bookAdapter.bindToRecyclerView(((BookShellBinding) binding).g);
        bookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // In edit mode a tap toggles selection and refreshes the counter and pin label;
                // otherwise it opens the reader.
                BookShellBean bean = books.get(position);

                if (bookAdapter.getEditMode()) {
                    bean.setSelect(!bean.isSelect());

                    if (bean.isSelect()) {
                        selectedBooks.add(bean);
                    } else {
                        selectedBooks.remove(bean);
                    }
                    // Recomputes the pin button label from the new selection.
                    updateTopButton();
                    ((BookShellBinding) binding).l.setText("已选择" + selectedBooks.size() + "本");
                    adapter.notifyItemChanged(position);
                } else {
                    // Starts the reader for a result and reloads the shelf when it returns, so
                    // progress changes show up; the subscription is registered with the presenter.
                    Bundle bundle = buildReadBundle(bean, view);
                    Intent intent = new Intent(activity, ReadActivityRemake.class);
                    intent.putExtras(bundle);


                    ((BookShelfPresenter) getPresenter()).addSubscription(new AvoidOnResult(activity)
                            .startForResult(intent)
                            .subscribe(new Consumer<ActivityResultInfo>() {
                                @Override
                                public void accept(ActivityResultInfo result) throws Exception {
                                    loadData();
                                }
                            }));
                    // Records the bean's current chapter number in the chapter cache right after
                    // the reader is launched.
                    saveChapter(bean.getBook_id(), bean.getChapte_num());
                }
            }
        });
        bookAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press only consumes the event when it switches edit mode on; in edit mode
                // it returns false.
                if (!bookAdapter.getEditMode()) {
                    enterEditMode();
                    return true;
                }
                return false;
            }
        });

        bookAdapter.setOnReloadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    /**
     * Packs the book's title, id, cover url and current chapter id, plus the cover view's
     * on-screen position and size, for the reader's opening transition.
     */
    private Bundle buildReadBundle(BookShellBean bean, View view) {
        Bundle bundle = new Bundle();
        bundle.putString("title", bean.getBook_name());
        bundle.putString("id", bean.getBook_id() + "");
        bundle.putString("cover", bean.getBook_url());
        bundle.putString("current", bean.getChapte_id());
        // Takes the position from the cell's cover image rather than the whole cell.
        View coverView = view.findViewById(R.id.ivCover);
        int[] location = new int[2];
        coverView.getLocationOnScreen(location);
        bundle.putFloat("x", location[0]);
        bundle.putFloat("y", location[1]);
        bundle.putInt("width", coverView.getWidth());
        bundle.putInt("height", coverView.getHeight());
        bundle.putString("cover", bean.getBook_url());
        return bundle;

    }

    /**
     * Skips everything in edit mode so a reload cannot discard the current selection.
     */
    @Override
    protected void onPageVisible() {
        if (bookAdapter.getEditMode()) {
            return;
        }

        // A set skipShelfRefresh flag suppresses one reload; onPagePause clears it, so the skip
        // covers only the next time the page shows.
        if (!App.getInstance().skipShelfRefresh) {
            loadData();
        }
        ((BookShelfPresenter) getPresenter()).loadUserInfo();

        loadBookShelfAd();
    }

    /**
     * Clears the skip flag when the page leaves the screen.
     */
    @Override
    protected void onPagePause() {
        App.getInstance().skipShelfRefresh = false;
    }

    /**
     * Resets to the first page and asks the presenter for it; used by pull-to-refresh, the reload
     * button and the reader's return.
     */
    @Override
    public void loadData() {
        currentPage = 1;
        ((BookShelfPresenter) getPresenter()).loadBookShelf(currentPage);
    }


    /**
     * Dispatches the header buttons: edit, history and search also send an analytics event, and
     * the action button leaves edit mode.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivEdit:
                enterEditMode();
                MobclickAgent.onEvent(activity, "7.bookshelf","编辑");
                break;
            case R.id.ivHistory:
                openActivity(ReadHistoryActivity.class);
                MobclickAgent.onEvent(activity, "7.bookshelf","阅读记录");
                break;
            case R.id.ivSearch:
                Intent intent = new Intent(activity, SearchListActivity.class);
                startActivity(intent);
                activity.overridePendingTransition(R.anim.keep, R.anim.keep);
                MobclickAgent.onEvent(activity, "7.bookshelf","搜索");
                break;
            case R.id.tvAction:
                exitEditMode();
                break;
            case R.id.tvSelectAll:

                // Select-all does nothing on an empty shelf or outside edit mode.
                if (ArrayUtils.isEmpty(books)) {
                    return;
                }

                if (bookAdapter.getEditMode()) {
                    // Odd counter selects every book, rebuilding selectedBooks from scratch to
                    // avoid duplicates; even counter deselects all.
                    if (selectAllClickCount % 2 != 0) {
                        selectedBooks.clear();
                        for (BookShellBean book : books) {
                            book.setSelect(true);
                            selectedBooks.add(book);
                        }

                        ((BookShellBinding) binding).k.setText("取消全选");
                        ((BookShellBinding) binding).l.setText("已选择" + selectedBooks.size() + "本");
                    } else {
                        for (BookShellBean book : books) {
                            book.setSelect(false);

                        }

                        selectedBooks.clear();
                        ((BookShellBinding) binding).k.setText("全选");
                        ((BookShellBinding) binding).l.setText("已选择" + selectedBooks.size() + "本");
                    }
                    // Advances the parity so the next tap does the opposite action.
                    selectAllClickCount++;
                    bookAdapter.notifyDataSetChanged();

                    updateTopButton();
                }
                break;
        }
    }

    /**
     * Supplies the presenter for createPresenter3.
     */
    protected BookShelfPresenter newPresenter() {
        return new BookShelfPresenter();
    }

    /**
     * Hides the refresh spinner and switches to the content view.
     */
    public void stopRefreshing() {
        showContent();
        ((BookShellBinding) binding).h.setRefreshing(false);
    }

    /**
     * Tags every item as a book, keeps an unsorted copy in allBooks, then reorders pinned books
     * first and sets update flags before paging them into the adapter as page currentPage.
     */
    public void showBooks(List<BookShellBean> books) {

        for (BookShellBean book : books) {
            book.itemType = ITEM_TYPE_BOOK;
        }

        // Stored before sortTopBooks so allBooks keeps the loaded order.
        allBooks.clear();
        allBooks.addAll(books);
        sortTopBooks(books);
        syncChapterUpdates(books);
        bookAdapter.setPageData(books, ((BookShellBinding) binding).g, currentPage, true);

    }

    /**
     * Created lazily by showLoading2 and reused afterwards.
     */
    private LoadingFragment loadingDialog;

    public void finishLoadMore() {
        ((BookShellBinding) binding).h.setRefreshing(false);
        bookAdapter.loadMoreComplete();
    }

    /**
     * Creates the dialog on first use and only shows it when not already visible, so repeated
     * calls do not stack dialogs.
     */
    public void showLoading2() {
        if (loadingDialog == null)
            loadingDialog = new LoadingFragment();

        if (!loadingDialog.isVisible()) {
            loadingDialog.show(getFragmentManager(), "loading");
        }
    }

    /**
     * Allows state loss, so dismissing works even after the fragment state has been saved.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Removes every book whose select flag is set from allBooks, rebuilds books from what remains
     * with pinned books first, then leaves edit mode, which notifies the adapter.
     */
    public void deleteSelectedBooks() {
        showToast("删除成功");
        // Uses the iterator's remove to delete while traversing.
        for (Iterator<BookShellBean> iterator = allBooks.iterator(); iterator.hasNext(); ) {
            BookShellBean book = iterator.next();
            if (book.isSelect()) {
                iterator.remove();
            }
        }
        // Shows the empty view when the last book was deleted.
        if (allBooks.size() == 0) {
            bookAdapter.showEmptyView();
        }
        books.clear();
        books.addAll(allBooks);
        sortTopBooks(books);
        selectedBooks.clear();
        exitEditMode();
    }

    /**
     * Turns on edit mode and slides b from minus its height to its resting position while the main
     * activity animates its bottom bar.
     */
    public void enterEditMode() {
        bookAdapter.setEditMode(true);

        int y = ((BookShellBinding) binding).b.getHeight();
        // The height is read at call time, so it is only correct after b has been laid out.
        ObjectAnimator.ofFloat(((BookShellBinding) binding).b, "translationY", -y, 0).start();
        ((MainActivity) activity).animateBottomBar(true);

        bookAdapter.notifyDataSetChanged();

    }

    /**
     * Clears the selection, resets the select-all text, counter and parity, clears every book's
     * select flag and slides b back up by its height.
     */
    public void exitEditMode() {
        selectedBooks.clear();
        ((BookShellBinding) binding).k.setText("全选");
        ((BookShellBinding) binding).l.setText("已选择" + selectedBooks.size() + "本");

        int y = ((BookShellBinding) binding).b.getHeight();
        ObjectAnimator.ofFloat(((BookShellBinding) binding).b, "translationY", 0, -y).start();
        bookAdapter.setEditMode(false);
        // Resetting to 1 makes the next select-all tap select everything again.
        selectAllClickCount = 1;
        ((MainActivity) activity).animateBottomBar(false);
        for (BookShellBean bookShellBean : books) {
            bookShellBean.setSelect(false);
        }
        bookAdapter.notifyDataSetChanged();
        if (books.size() == 0) {
            bookAdapter.showEmptyView();
        }


        // Restores the pin button to the pin label so the next edit session starts fresh.
        TextView tvUp = (TextView) ((MainActivity) activity).findViewById(R.id.tvUp);
        tvUp.setText("置顶");
    }

    /**
     * Does nothing with no selection; logged-out users delete locally through BookShelfManager and
     * update the list at once, logged-in users send the ids to the presenter.
     */
    public void submitDelete() {
        if (ArrayUtils.isEmpty(selectedBooks)) {
            return;
        }

        UserInfoBean userInfo = UserInfoBean.loadUser();
        if (userInfo == null) {

            List<String> bookIds = new ArrayList<>();
            for (BookShellBean selectedBook : selectedBooks) {
                bookIds.add(selectedBook.getBook_id());
            }
            // Local removal takes the plain list of selected book ids.
            BookShelfManager.getInstance().removeFromShelf(bookIds);
            deleteSelectedBooks();
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < selectedBooks.size(); i++) {

            builder.append(selectedBooks.get(i).getBook_id() + ",");
        }
        // Drops the trailing comma; the selection is non-empty here, so the builder holds at least
        // one character. For ids 12 and 34 the result is "12,34".
        String ids = builder.substring(0, builder.length() - 1);

        ((BookShelfPresenter) getPresenter()).deleteBook(ids);
    }

    /**
     * Preference key prefixes; the user id is appended when a user is logged in.
     */
    private static final String UP_BOOK_KEY = "up_book";
    private static final String CHAPTER_KEY = "book_chapter";


    /**
     * Pins or unpins the selected books depending on the pin button's current label, which
     * updateTopButton set, then saves the pinned id list and re-sorts the shelf. For a stored list
     * "3,5," and selected books 7 and 3 with the pin label, 3 is skipped and 7 goes first, saving
     * "7,3,5,".
     */
    public void toggleTopBooks() {

        // Logged-out users share the bare key; logged-in users get their own list.
        String KEY = UP_BOOK_KEY;
        if (UserInfoBean.loadUser() != null) {
            KEY = KEY + UserInfoBean.loadUser().getId();
        }
        String oldBooks = SPUtils.getInstance(App.getInstance()).getString(KEY, "");

        StringBuffer sb = new StringBuffer();

        TextView tvUp = (TextView) ((MainActivity) activity).findViewById(R.id.tvUp);

        String tag = tvUp.getText().toString();

        List<String> bookIds = new ArrayList<>();
        // With no stored list every selected book is pinned, whatever the label says.
        if (!StringUtils.isEmpty(oldBooks)) {
            String[] oldBookArr = oldBooks.split(",");
            //去重
            bookIds.addAll(removeDuplicates(Arrays.asList(oldBookArr)));

            // New pins are gathered here and inserted at the head in one step, so they keep
            // selection order ahead of older pins.
            List<String> ids = new ArrayList<>();

            if ("置顶".equals(tag)) {
                //将东西插入头部 遍历 如果没有就插入

                for (BookShellBean selectedBook : selectedBooks) {
                    boolean selected = false;
                    for (String oldBook : bookIds) {
                        if (oldBook.equals(selectedBook.getBook_id())) {
                            selected = true;
                            break;
                        }
                    }
                    if (selected) {
                        continue;
                    } else {
                        selectedBook.setUp(true);
                        ids.add(selectedBook.getBook_id());
                    }
                }
                bookIds.addAll(0, ids);

            } else if ("取消置顶".equals(tag)) {
                // Unpinning removes each matching id from the list and clears the bean's pinned
                // flag.
                for (BookShellBean selectedBook : selectedBooks) {
                    for (Iterator<String> iterator = bookIds.iterator(); iterator.hasNext(); ) {   //遍历过程中删除
                        String s = iterator.next();
                        if (s.equals(selectedBook.getBook_id())) {
                            selectedBook.setUp(false);
                            iterator.remove();
                        }
                    }
                }
            }
        } else {

            for (BookShellBean selectedBook : selectedBooks) {
                selectedBook.setUp(true);
                bookIds.add(selectedBook.getBook_id());
            }

        }

        // Every id is followed by a comma, including the last; split in sortTopBooks drops the
        // trailing empty piece.
        for (String id : bookIds) {
            sb.append(id);
            sb.append(",");
        }

        // Clears select flags here; exitEditMode below clears them on all books again.
        for (BookShellBean selectedBook : selectedBooks) {
            selectedBook.setSelect(false);
        }

        SPUtils.getInstance(App.getInstance()).putString(KEY, sb.toString());


        // Rebuilds from allBooks so the new pin order takes effect immediately.
        books.clear();
        books.addAll(allBooks);
        sortTopBooks(books);
        bookAdapter.notifyDataSetChanged();
        selectedBooks.clear();
        exitEditMode();


    }

    /**
     * Returns the elements in first-seen order without repeats, e.g. [a, b, a] gives [a, b];
     * contains makes it quadratic in the list size.
     */
    public static List removeDuplicates(List list) {      //添加元素到新集合前，检查该集合是否已包含该元素

        List newList = new ArrayList();//新集合

        for (int i = 0; i < list.size(); i++) {

            if (!newList.contains(list.get(i))) {   //新集合是否已包含该元素

                newList.add(list.get(i));   //将该元素添加到新集合中
            }
        }
        return newList;
    }


    //排序
    private void sortTopBooks(List<BookShellBean> books) {
        // Reorders the given list in place: books whose ids appear in the stored pin list come
        // first in that stored order and get their pinned flag set, then the rest keep their
        // original order. For stored "7,3," and books [3, 5, 7] the result is [7, 3, 5].
        List<BookShellBean> sortedBooks = new ArrayList<>();

        String KEY = UP_BOOK_KEY;
        if (UserInfoBean.loadUser() != null) {
            KEY = KEY + UserInfoBean.loadUser().getId();
        }

        String oldBooks = SPUtils.getInstance(App.getInstance()).getString(KEY);
        if (!StringUtils.isEmpty(oldBooks)) {
            String[] oldBookArr = oldBooks.split(",");
            // The break stops at the first book with a matching id, so each stored id places at
            // most one book.
            for (int i = 0; i < oldBookArr.length; i++) {
                for (BookShellBean book : books) {
                    if (oldBookArr[i].equals(book.getBook_id())) {
                        book.setUp(true);
                        sortedBooks.add(book);
                        break;
                    }
                }
            }

        }

        // Appends the unpinned books after the pinned ones, skipping those already placed.
        for (BookShellBean book : books) {
            if (!sortedBooks.contains(book)) {
                sortedBooks.add(book);
            }
        }


        // Writes back into the caller's list because callers pass books or the freshly loaded list
        // and rely on in-place change.
        books.clear();
        books.addAll(sortedBooks);


    }

    /**
     * The label starts as unpin and becomes pin when the selection is empty or any selected book
     * is not pinned; the final check restores unpin when the pinned count equals the number of
     * books shown.
     */
    private void updateTopButton() {


        TextView tvUp = (TextView) ((MainActivity) activity).findViewById(R.id.tvUp);
        tvUp.setText("取消置顶");
        if (ArrayUtils.isEmpty(selectedBooks)) {
            tvUp.setText("置顶");
        } else {
            int topCount = 0;
            for (BookShellBean selectedBook : selectedBooks) {
                if (!selectedBook.isUp()) {
                    tvUp.setText("置顶");
                } else {
                    topCount++;
                }
            }
            if (topCount == books.size()) {
                tvUp.setText("取消置顶");
            }
        }

    }


    /**
     * Compares each book's chapter number with the cached one for the logged-in user and sets its
     * update flag when they differ; books with no cache entry are left as they are. For a cached
     * 120 and a new 121 the flag is set.
     */
    private void syncChapterUpdates(List<BookShellBean> books) {

        // Logged-out users have no chapter cache, so no update flags are computed.
        if (UserInfoBean.loadUser() == null) return;
        String KEY = "book_chapter";

        KEY = KEY + UserInfoBean.loadUser().getId();

        String oldBooks = SPUtils.getInstance(App.getInstance()).getString(KEY);
        if (!StringUtils.isEmpty(oldBooks)) {
            JSONArray oldJson = JSON.parseArray(oldBooks);

            for (int i1 = 0; i1 < books.size(); i1++) {
                BookShellBean book = books.get(i1);
                for (int i = 0; i < oldJson.size(); i++) {
                    JSONObject jsonObject = (JSONObject) oldJson.get(i);
                    // Matches on book id and stops at the first cached entry for that id.
                    if (book.getBook_id().equals(jsonObject.getString("id"))) {

                        String oldChapterId = jsonObject.getString("chapte_num");
                        String newChapterId = book.getChapte_num();
                        if (newChapterId.equals(oldChapterId)) {
                            book.setUpdate(false);
                        } else {
                            book.setUpdate(true);
                        }
                        break;
                    }
                }
            }


        } else {//缓存为空时保存

            // When nothing is cached yet, stores the current id and chapter number of every book,
            // so the first load flags no updates.
            JSONArray jsonArray = new JSONArray();
            for (BookShellBean book : books) {
                JSONObject json = new JSONObject();
                json.put("id", book.getBook_id());
                json.put("chapte_num", book.getChapte_num());
                jsonArray.add(json);
            }
            SPUtils.getInstance(App.getInstance()).putString(KEY, jsonArray.toJSONString());
        }
    }

    /**
     * Updates the cached chapter number for one book when it differs; entries are only changed,
     * not added, and nothing is written unless a cache already exists for the logged-in user.
     */
    public static void saveChapter(String id, String chapterId) {

        if (UserInfoBean.loadUser() == null) return;

        String KEY = CHAPTER_KEY;

        KEY = KEY + UserInfoBean.loadUser().getId();

        String oldBooks = SPUtils.getInstance(App.getInstance()).getString(KEY);
        if (!StringUtils.isEmpty(oldBooks)) {
            JSONArray oldJson = JSON.parseArray(oldBooks);
            // Stops at the first entry whose id matches and whose chapter number differs.
            for (int i = 0; i < oldJson.size(); i++) {
                JSONObject jsonObject = (JSONObject) oldJson.get(i);
                //不相等更新
                if (id.equals(jsonObject.getString("id")) && !chapterId.equals(jsonObject.getString("chapte_num"))) {
                    jsonObject.put("chapte_num", chapterId);
                    break;
                }
            }
            // The whole array is written back even when no entry changed.
            SPUtils.getInstance(App.getInstance()).putString(KEY, oldJson.toJSONString());

        }
    }

    /**
     * Shows the read minutes from the given user, unlike refreshReadTime, which loads the stored
     * user itself.
     */
    public void showReadTimes(UserInfoBean userInfo) {
        ((BookShellBinding) binding).j.setText(userInfo.getRead_times() + "分钟");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookeshell_new;
    }
}
