/*
 * Shows one book for reading, either as flipped pages that BookPageFacoty draws into a PageWidget
 * or, when pageMode is 3, as a vertically scrolling RecyclerView fed with the same PageBean
 * objects. Chapter requests go through loadChapter to BookDetailPresenter2, which answers through
 * the BookReadView callbacks in this class, such as showContent, showPrevContent, showChapters and
 * completeLoading. The loading flag blocks a second request until completeLoading clears it. In
 * the vertical branch of showContent the load type decides whether the new chapter replaces the
 * list (0), is put in front (1) or is appended (2). A locked drawer holds a chapter list and a
 * bookmark list, toggleToolbar slides the top and bottom bars, and a one-second timer adds up
 * reading seconds per user in SPUtils storage.
 */
package com.talmerel.happybook.ui.read;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityReadBinding;
import com.drarano.qiyou.databinding.ItemChapterBinding;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.SPUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.adapter.ReadPageAdapter;
import com.talmerel.happybook.bean.BookDetailBean;
import com.talmerel.happybook.bean.ChapterBean;
import com.talmerel.happybook.bean.ContentBean;
import com.talmerel.happybook.bean.RecordTimerBean;
import com.talmerel.happybook.bean.ShareInfo;
import com.talmerel.happybook.bean.TabBean;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.db.BookMarkBean;
import com.talmerel.happybook.db.BookMarkManager;
import com.talmerel.happybook.db.BookShelfManager;
import com.talmerel.happybook.dialog.LoadingDialog;
import com.talmerel.happybook.dialog.MessageDialog;
import com.talmerel.happybook.dialog.ShareDialog;
import com.talmerel.happybook.event.SubjectEvent;
import com.talmerel.happybook.mvp.presenter.BookDetailPresenter2;
import com.talmerel.happybook.mvp.view.BookReadView;
import com.talmerel.happybook.popupwindow.MultiBuyPopup;
import com.talmerel.happybook.popupwindow.RAutoReadPopupWindow;
import com.talmerel.happybook.popupwindow.ReadMenuPopup;
import com.talmerel.happybook.popupwindow.ReadSettingPopup;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.ui.TaskActivity;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.talmerel.happybook.ui.home.CommentActivity;
import com.talmerel.happybook.util.ArrayUtils;
import com.talmerel.happybook.util.BarUtilsNew;
import com.talmerel.happybook.util.BrightnessUtil;
import com.talmerel.happybook.util.DialogUtils;
import com.talmerel.happybook.views.LinearItemDecoration;
import com.talmerel.happybook.views.ReadLayoutManager;
import com.talmerel.happybook.views.ReadRecyclerView;
import com.talmerel.happybook.views.read.BookConfig;
import com.talmerel.happybook.views.read.BookPageFacoty;
import com.talmerel.happybook.views.read.PageBean;
import com.talmerel.happybook.views.read.PageWidget;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReadActivity extends BaseActivity implements MessageDialog.MessageListener, BookReadView {
    /**
     * -1 until showChapterIndex stores a value. When it is 0, both the back icon and the back key
     * show the add-to-shelf dialog tagged "shelf" instead of leaving.
     */
    private int openSource = -1;
    /**
     * Paginates the loaded ContentBean and draws it into pageWidget. Its page list is also the
     * source that vertical mode copies into verticalAdapter, so both modes read the same PageBean
     * objects.
     */
    private BookPageFacoty pageFactory;
    /**
     * 5 dp converted to pixels in initViews. It also seeds scrollDistance, the per-step distance
     * of scroll-type auto reading.
     */
    public int pageMargin;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so onProgressChanged shows
     * its percentage toast only while the user drags, not when code calls setProgress.
     */
    private boolean seekBarTracking;
    /**
     * Index into chapters of the chapter being read, or -1 while unknown. locateChapter asks the
     * presenter only while it is still -1; drawer taps, bookmark taps and showFontSize overwrite
     * it.
     */
    private int chapterPosition = -1;
    private ReadSettingPopup settingPopup;
    private ReadMenuPopup moreMenuPopup;
    private boolean reversingChapters;
    /**
     * The same list instance is given to chapterAdapter in initDrawerAndTabs, so
     * reverseChapterList's in-place reverse also reorders the drawer rows.
     */
    private List<ChapterBean> chapters;
    private ChapterAdapter chapterAdapter;
    private String bookId;
    private BookMarkAdapter bookmarkAdapter;
    /**
     * Updated by loadChapter, by vertical scrolling and by showPrevContent. finish hands it back
     * to the caller as the "chapter" result extra, and the reading-time events carry it.
     */
    private String currentChapterId;
    private LoadingDialog loadingDialog;
    /**
     * Set by loadChapter and cleared only by completeLoading. While it is true, loadChapter
     * returns at once and the paged next-chapter button does nothing.
     */
    private boolean loading;
    /**
     * Makes showContent request the chapter list once, after the first chapter content arrives.
     */
    private boolean firstLoad = true;
    /**
     * A Handler on the looper of the thread that builds the activity. Its only use is posting the
     * runnable that turns off load-more after the last chapter.
     */
    private Handler loadingDialogShown = new Handler();
    /**
     * True only during the synchronous performClick on tvPrevious made by prePage. The tvPrevious
     * branch then loads the previous chapter with type 1 instead of 0.
     */
    private boolean previousByTap;
    /**
     * Starts at 0, so the first loadChapter call in initViews replaces content. It becomes 1 once
     * the vertical list is pulled to its very top.
     */
    private int loadType;
    /**
     * Local copy of BookConfig's page mode. The value 3 selects the RecyclerView path throughout
     * the class; any other value uses pageFactory and pageWidget.
     */
    private int pageMode;
    private ReadPageAdapter verticalAdapter;
    /**
     * Line spacing in pixels for the vertical adapter. 0 means "not known yet", which makes
     * applyReadConfig derive it from the config. The factory overwrites it through
     * onCalculateLineSpace.
     */
    private float lineSpacing;
    /**
     * First visible adapter position last handled by onScrolled. It keeps the chapter and title
     * work from running again while the same item stays at the top.
     */
    private int lastFirstVisiblePos = -1;
    private RAutoReadPopupWindow autoReadPopup;
    /**
     * While true, a center tap or the back key pauses the auto-read loop and shows autoReadPopup.
     * showContent also uses it to choose between the paged and scrolling branches.
     */
    private boolean autoReading;
    /**
     * Drives the auto-read loop in handleAutoRead. Calling removeCallbacksAndMessages(null) on it
     * drops the pending step and so stops the loop.
     */
    private ReadHandler messageHandler;
    /**
     * Delay in milliseconds between two auto-read steps; it is passed to sendMessageDelayed.
     */
    private int autoReadInterval = 20;
    /**
     * Pixels that each scroll-type auto-read step moves rvVertical through smoothScrollBy.
     */
    private int scrollDistance;
    private float clipProgress;
    private RAutoReadPopupWindow.AutoType autoReadType = RAutoReadPopupWindow.AutoType.Scroll;

    /**
     * Running total of reading seconds for the logged-in user. It is loaded from SPUtils storage
     * and written back on every tick, so it carries over across sessions.
     */
    private int readSeconds;
    private MultiBuyPopup progressPopup;
    private int pendingValue;

    /**
     * Supplies the presenter through newPresenter. Every getPresenter() call in this class casts
     * to BookDetailPresenter2, so an override of newPresenter must return that type.
     */
    @Override
    protected IPresenter createPresenter2() {
        return newPresenter();
    }


    /**
     * Makes the window draw behind the system bars and hides them, so reading uses the full
     * screen.
     */
    @Override
    protected void setupStatusBar() {
        BarUtilsNew.setTransparentForWindow(this);
        BarUtilsNew.hideBar(this);
    }

    /**
     * Startup order matters: initPageFactory must run before initListeners, because initListeners
     * may call switchToVerticalMode, which reads pageFactory's pages. The bookmark, drawer and
     * listener wiring is done even when the book id turns out empty. In that case the activity
     * finishes and returns a null chapter through finish.
     */
    @Override
    protected void initViews() {
        // Shows the loading dialog. completeLoading or onReadPageEnd dismisses it once the
        // presenter answers.
        onShareStart();
        pageMargin = ConvertUtils.dp2px(this, 5);
        scrollDistance = pageMargin;
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        openSource = -1;
        bookId = getIntent().getStringExtra("id");
        showContent();
        initBookmarkIcon();
        initDrawerAndTabs();
        initPageFactory();
        initListeners();
        String title = getIntent().getStringExtra("title");
        ((ActivityReadBinding) binding).tvTitle.setText(title);
        if (StringUtils.isEmpty(bookId)) {
            showToast2("书本不存在");
            finish();
            return;
        }
        currentChapterId = getIntent().getStringExtra("current");
        // loadType has not been assigned yet, so it is 0 and the opening chapter replaces whatever
        // the views hold.
        loadChapter(currentChapterId, loadType);
        ((BookDetailPresenter2) getPresenter()).checkInShelf(bookId);
        ((BookDetailPresenter2) getPresenter()).loadBookDetail(bookId);
        // The timer starts only after the content and detail requests are sent, and startReadTimer
        // itself returns when no user is logged in.
        startReadTimer();
    }

    /**
     * Counts reading time for the logged-in user in whole seconds, starting from the stored value.
     * The subscription is handed to the presenter through addSubscription; this class never
     * disposes it directly.
     */
    private void startReadTimer() {
        if (UserInfoBean.loadUser() == null) return;
        UserInfoBean user = UserInfoBean.loadUser();
        // The key includes the user id, so each account keeps its own running total.
        readSeconds = SPUtils.getInstance(App.getInstance()).getInt("youshu_read_times_" + user.getId());
        // interval emits 0, 1, 2 and so on once per second. observeOn puts every onNext on the
        // main thread, so readSeconds is only touched there.
        Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        ((BookDetailPresenter2) getPresenter()).addSubscription(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        onTick(aLong);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    public void onTick(Long aLong) {
                        readSeconds++;
                        String id = UserInfoBean.loadUser().getId();
                        SPUtils.getInstance(App.getInstance()).putInt("youshu_read_times_" + id, readSeconds);
                        int minutes = readSeconds / 60;
                        // Checked on every tick, so the event fires on each of the 60 ticks while
                        // the stored total is 600 to 659 seconds. A total loaded at 700 never
                        // reaches this branch.
                        if (minutes == 10) {
                            RecordTimerBean bean = new RecordTimerBean(bookId, currentChapterId, minutes);
                            // Event code 101 is the same one onDestroy publishes with the whole
                            // minutes read.
                            SubjectEvent.getInstance().publishEvent(101, bean);
                        }
                    }
                });
    }

    /**
     * Hides the shared title bar, routes the top-bar icons to onClick and makes ivMark a checkable
     * bookmark toggle. Its checked state picks the tinted "on" icon.
     */
    private void initBookmarkIcon() {
        baseBinding.titleBar.getRoot().setVisibility(View.GONE);
        ((ActivityReadBinding) binding).ivBack.setOnClickListener(this);
        ((ActivityReadBinding) binding).ivNoAd.setOnClickListener(this);
        ((ActivityReadBinding) binding).ivSign.setOnClickListener(this);
        ((ActivityReadBinding) binding).ivMore.setOnClickListener(this);
        ((ActivityReadBinding) binding).ivMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing can be marked until a chapter has been opened.
                if (pageFactory.getContentBean() == null) return;
                PageBean page;
                // Vertical mode marks the first visible page that has text lines; paged mode marks
                // the factory's current page.
                if (3 == pageMode) {
                    page = getCurrentVisiblePage();
                } else {
                    page = pageFactory.getCurrentPage();
                }
                if (page == null) return;
                // The marked range runs from the page's first character offset through its last
                // character, inclusive. Example: first word at 100 with lines of 20, 20 and 10
                // characters gives to = 100 + 50 - 1 = 149.
                int offset = page.getFirstWordPos();
                int to = offset;
                for (int i = 0; i < page.getLines().size(); i++) {
                    to += page.getLines().get(i).length();
                }
                to -= 1;
                // A click toggles: if a bookmark already falls in that range it is deleted,
                // otherwise the presenter saves a new one at the page's start offset.
                boolean already = BookMarkManager.getInstance().hasBookMark(bookId, page.getChapterID(), offset, to);
                if (!already) {
                    ((BookDetailPresenter2) getPresenter()).saveReadingRecord(offset, pageFactory.getContentBean(),
                            pageFactory.getCurrentPage().getChapterIndex());
                    showToast2("添加书签成功");
                } else {
                    showToast2("删除书签成功");
                    BookMarkManager.getInstance().deleteInRange(bookId,
                            page.getChapterID(), offset, to);
                }
                ((ActivityReadBinding) binding).ivMark.toggle();
                // Reloads the drawer's bookmark tab so it shows the add or delete right away.
                if (bookmarkAdapter != null) {
                    bookmarkAdapter.setNewData(((BookDetailPresenter2) getPresenter()).getReadingRecords(bookId));
                }
            }
        });
        //构造出两种状态的Drawable，然后添加到ListDrawable中
        StateListDrawable listDrawable = new StateListDrawable();
        Drawable activated = getResources().getDrawable(R.mipmap.icon_bookmark_on);
        // StateListDrawable uses the first state set that matches, so the checked-and-enabled
        // entry must be added before the empty catch-all set.
        listDrawable.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, activated);
        Drawable normal = getResources().getDrawable(R.mipmap.icon_read_bookmark);
        listDrawable.addState(new int[]{}, normal);//注意该行的第一个参数为一个空得int数组
        listDrawable.setBounds(0, 0, listDrawable.getIntrinsicWidth(), listDrawable.getIntrinsicHeight());
        // Row i of states goes with colors[i], and ColorStateList also takes the first match. The
        // checked colour therefore comes first and the empty set catches every other state.
        int[][] states = {new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, new int[]{}};
        int[] colors = {0xFFFF5B5B, 0xFF878787};
        //最后使用系统DrawableCompat给当前的Drawable上色
        ColorStateList stateList = new ColorStateList(states, colors);
        DrawableCompat.setTintList(listDrawable, stateList);
        ((ActivityReadBinding) binding).ivMark.setImageDrawable(listDrawable);
    }

    /**
     * Returns the first page at or after the first visible position whose lines are not null,
     * skipping entries without text. It returns null when nothing is laid out yet (position -1),
     * when the adapter is empty, or when no later page has lines.
     */
    private PageBean getCurrentVisiblePage() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) ((ActivityReadBinding) binding).rvVertical.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        if (firstVisiblePosition < 0) return null;
        if (ArrayUtils.isEmpty(verticalAdapter.getData())) return null;
        PageBean page;
        for (int i = firstVisiblePosition; i < verticalAdapter.getData().size(); i++) {
            page = verticalAdapter.getData().get(i);
            if (page.getLines() != null)
                return page;
        }
        return null;
    }

    /**
     * Reloads the chapter the activity was opened with, as a full replace (type 0).
     */
    @Override
    protected void onRetryClicked() {
        loadChapter(getIntent().getStringExtra("current"), 0);
    }

    /**
     * The second argument is the load type, not a colour mode. It is passed through to the
     * presenter and comes back to showContent, whose vertical branch reads 1 as prepend, 2 as
     * append and anything else as replace. The recommend id is sent as an empty string when the
     * intent has none.
     */
    private void loadChapter(String chapterId, int dayOrNight) {
        if (loading) return;
        loading = true;
        currentChapterId = chapterId;
        String recommendId = "";
        if (!StringUtils.isEmpty(getIntent().getStringExtra("recommend_id")))
            recommendId = getIntent().getStringExtra("recommend_id");
        ((BookDetailPresenter2) getPresenter()).loadContent(bookId, "" + chapterId, recommendId, dayOrNight);
    }

    /**
     * Wires vertical-mode scrolling and taps, the bottom-bar buttons, and the starting day or
     * night colours. It ends by switching to vertical mode when the stored page mode is 3.
     */
    private void initListeners() {
        ((ActivityReadBinding) binding).rvVertical.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Runs on each scroll step but does real work only when the first visible item
            // changes. It then syncs currentChapterId and the factory index, hides a visible
            // toolbar, redraws the title and progress, and highlights the chapter in the drawer.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                if (lastFirstVisiblePos == firstVisiblePosition) return;
                PageBean page = verticalAdapter.getData().get(firstVisiblePosition);
                String chapterId = page.getChapterID();
                currentChapterId = chapterId;
                lastFirstVisiblePos = firstVisiblePosition;
                // Keeps the factory's page index in step with the list, so switching back to paged
                // mode resumes near the same page.
                pageFactory.setCurrentIndex(page.getCurrentIndex());
                if (((ActivityReadBinding) binding).topLayout.getTranslationY() == 0) {
                    toggleToolbar();
                }
                if (ArrayUtils.isEmpty(verticalAdapter.getData())) return;
                if (pageFactory.getContentBean() == null) return;
                if (firstVisiblePosition >= verticalAdapter.getData().size()) return;
                String chapterName = page.getTitle();
                // Fraction read within the chapter, shown beside the title. Example: index 2 in a
                // 5-page chapter gives 2 / 4 = 0.5.
                float i = (float) page.getCurrentIndex() / (page.getTotalPage() - 1);
                pageFactory.drawTitle(chapterName, i);
                if (ArrayUtils.isEmpty(chapters)) return;
                int chapterIndex = page.getChapterIndex();
                // -1 means the page has not been matched to the chapter list yet. The chapter is
                // found by id, its index is stamped on every page of that chapter in the adapter
                // so later scrolls take the else branch, and the drawer row is highlighted.
                if (chapterIndex == -1) {
                    ChapterBean chapter;
                    PageBean pb;
                    for (int i1 = 0; i1 < chapters.size(); i1++) {
                        chapter = chapters.get(i1);
                        if (chapter.getId().equals(page.getChapterID())) {
                            for (int j = 0; j < verticalAdapter.getData().size(); j++) {
                                pb = verticalAdapter.getData().get(j);
                                if (chapter.getId().equals(pb.getChapterID())) {
                                    pb.setChapterIndex(i1);
                                }
                            }
                            selectChapter(i1);
                            break;
                        }
                    }
                } else {
                    selectChapter(chapterIndex);
                }
            }

            // Loads the previous chapter only when scrolling has stopped with the list at its very
            // top: position 0 and offset 0.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    int verticalOffset = recyclerView.computeVerticalScrollOffset();
                    if (verticalOffset != 0 || firstVisiblePosition != 0) return;
                    PageBean page = verticalAdapter.getData().get(firstVisiblePosition);
                    reversingChapters = true;
                    // Set before the id check, so loadType becomes 1 even when there is no
                    // previous chapter.
                    loadType = 1;
                    int previousChapterID = page.getPreviousChapterID();
                    // An id of 0 or less means the top chapter has no predecessor, so nothing is
                    // loaded.
                    if (previousChapterID <= 0) return;
                    loadChapter("" + previousChapterID, 1);
                }
            }
        });
        ((ActivityReadBinding) binding).rvVertical.setListener(new ReadRecyclerView.ReadRecyclerViewListener() {
            @Override
            public void onScroll(ReadRecyclerView recyclerView, int offset) {
            }

            // A center tap during auto reading cancels the pending auto-read step and shows the
            // auto-read popup. Otherwise it toggles the bars and moves the seek bar to the first
            // visible page's index.
            @Override
            public void center() {
                if (autoReading) {
                    if (autoReadPopup != null) {
                        if (messageHandler != null) {
                            messageHandler.removeCallbacksAndMessages(null);
                        }
                        autoReadPopup.showAtLocation(((ActivityReadBinding) binding).getRoot(), Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    toggleToolbar();
                    LinearLayoutManager layoutManager = (LinearLayoutManager) ((ActivityReadBinding) binding).rvVertical.getLayoutManager();
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    // Position 0 is skipped, so the seek bar keeps its value while the top item of
                    // the list is visible.
                    if (firstVisiblePosition > 0) {
                        PageBean page = verticalAdapter.getData().get(firstVisiblePosition);
                        ((ActivityReadBinding) binding).seekBar.setProgress(page.getCurrentIndex());
                    }
                }
            }
        });
        ((ActivityReadBinding) binding).tvMenu.setOnClickListener(this);
        ((ActivityReadBinding) binding).tvComment.setOnClickListener(this);
        ((ActivityReadBinding) binding).tvNightMode.setOnClickListener(this);
        ((ActivityReadBinding) binding).tvSetting.setOnClickListener(this);
        ((ActivityReadBinding) binding).tvPrevious.setOnClickListener(this);
        ((ActivityReadBinding) binding).tvNext.setOnClickListener(this);
        // In night mode the button shows the light-mode icon, since pressing it switches back to
        // day. Day mode paints the root with the read_bg_color entry chosen by the stored
        // background type.
        boolean isNight = BookConfig.getInstance().getDayOrNight();
        pageMode = BookConfig.getInstance().getPageMode();
        if (isNight) {
            Drawable top = getResources().getDrawable(R.mipmap.icon_light_mode);
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            ((ActivityReadBinding) binding).tvNightMode.setCompoundDrawables(null, top, null, null);
            ((ActivityReadBinding) binding).tvNightMode.setText("白天");
            ((ActivityReadBinding) binding).llIndex.setBackgroundColor(0xff0e1013);
            ((ActivityReadBinding) binding).getRoot().setBackgroundColor(0xff0e1013);
            ((ActivityReadBinding) binding).tabLayout.setTextSelectColor(getResources().getColor(R.color.text_grey));
            ((ActivityReadBinding) binding).tabLayout.setTextUnselectColor(getResources().getColor(R.color.text_black));
        } else {
            int[] colors = getResources().getIntArray(R.array.read_bg_color);
            int res = colors[BookConfig.getInstance().getBookBgType()];
            baseBinding.getRoot().setBackgroundColor(res);
        }
        ((ActivityReadBinding) binding).buyView.setDarkMode(isNight);
        // Runs after the colours are set, so the vertical list opens with the stored page mode.
        if (3 == pageMode) {
            switchToVerticalMode();
        }
    }

    /**
     * LOCK_MODE_LOCKED_CLOSED stops the drawer from being swiped open; it opens only through
     * openDrawer in the tvMenu branch. Tab 0 is the chapter list and tab 1 the bookmarks, matching
     * the viewFlipper children that onTabSelect shows.
     */
    private void initDrawerAndTabs() {
        ((ActivityReadBinding) binding).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        chapters = new ArrayList<>();
        chapterAdapter = new ChapterAdapter(R.layout.item_chapter, chapters);
        LinearLayoutManager chapterListLayoutManager = new LinearLayoutManager(this);
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        entities.add(new TabBean("目录", R.mipmap.icon_sort_index, R.mipmap.icon_sort_index));
        entities.add(new TabBean("书签", 0, 0));
        ((ActivityReadBinding) binding).tabLayout.setTabData(entities);
        ((ActivityReadBinding) binding).rvList.setLayoutManager(chapterListLayoutManager);
        ((ActivityReadBinding) binding).rvList.setItemAnimator(null);
        int spaceHeight = 0;
        ((ActivityReadBinding) binding).rvList.addItemDecoration(new LinearItemDecoration(spaceHeight));
        ((ActivityReadBinding) binding).drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        });
        chapterAdapter.bindToRecyclerView(((ActivityReadBinding) binding).rvList);
        // The loading view stays until showChapters supplies the list.
        chapterAdapter.showLoading();
        chapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // chapterPosition is set before the guards, so even a tap on the current chapter,
                // or a tap while nothing is selected yet, records the tapped index.
                chapterPosition = position;
                reversingChapters = false;
                if (chapterAdapter.selectedPosition == position) {
                    return;
                }
                if (chapterAdapter.selectedPosition < 0) return;
                String chapterId = chapters.get(position).getId();
                loadChapter(chapterId, 0);
                ((ActivityReadBinding) binding).drawerLayout.closeDrawer(Gravity.START);
                toggleToolbar();
                onShareStart();
            }
        });
        ((ActivityReadBinding) binding).tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                ((ActivityReadBinding) binding).viewFlipper.setDisplayedChild(position);
            }

            // Tapping the already selected chapter tab again reverses the chapter order.
            @Override
            public void onTabReselect(int position) {
                if (position == 0) {
                    reverseChapterList();
                }
            }
        });
        // The bookmarks are fetched from the presenter once, while the drawer is built. Later
        // changes reach the list through setNewData in the ivMark click handler.
        List<BookMarkBean> marks = ((BookDetailPresenter2) getPresenter()).getReadingRecords(bookId);
        bookmarkAdapter = new BookMarkAdapter(R.layout.item_book_mark, new ArrayList<>());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        ((ActivityReadBinding) binding).rvMark.setLayoutManager(manager);
        bookmarkAdapter.bindToRecyclerView(((ActivityReadBinding) binding).rvMark);
        bookmarkAdapter.setPageData(marks, ((ActivityReadBinding) binding).rvMark, 1);
        bookmarkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The bookmark's type value is used as the chapter position for the jump.
                BookMarkBean bookmark = (BookMarkBean) adapter.getItem(position);
                chapterPosition = bookmark.getType();
                ((ActivityReadBinding) binding).drawerLayout.closeDrawer(Gravity.START);
                toggleToolbar();
                onShareStart();
                // A bookmark in the chapter already open is reached by locating its character
                // offset among the loaded pages. A bookmark elsewhere asks the presenter to load
                // that chapter at the stored offset.
                if (bookmark.getChapterId().equals(currentChapterId)) {
                    if (pageMode == 3) {
                        int page = pageFactory.locationVerticalPage(bookmark.getOffset());
                        scrollToPage(page);
                    } else {
                        pageFactory.locationPage(bookmark.getOffset());
                        pageFactory.drawCurrentIndex();
                    }
                } else {
                    ((BookDetailPresenter2) getPresenter()).loadContentAt(bookmark.getBookId(), bookmark.getChapterId(), bookmark.getOffset());
                }
                // Dismisses the loading dialog that onShareStart showed a few lines above.
                onReadPageEnd();
            }
        });
    }

    /**
     * Reverses the shared chapter list in place and mirrors the highlighted index to keep the same
     * chapter selected. Example: with 10 chapters, a selection at 2 moves to 10 - 1 - 2 = 7.
     */
    private void reverseChapterList() {
        if (ArrayUtils.isEmpty(chapters)) return;
        Collections.reverse(chapters);
        if (chapterAdapter.selectedPosition >= 0) {
            chapterAdapter.selectedPosition = chapters.size() - 1 - chapterAdapter.selectedPosition;
        }
        chapterAdapter.notifyDataSetChanged();
    }

    /**
     * 更新书签状态
     */
    private void updateBookmarkState() {
        if (ArrayUtils.isEmpty(pageFactory.getPages())) return;
        PageBean page;
        if (3 == pageMode) {
            page = getCurrentVisiblePage();
        } else {
            page = pageFactory.getCurrentPage();
        }
        if (page == null) return;
        int offset = page.getFirstWordPos();
        int to = offset;
        for (int i = 0; i < page.getLines().size(); i++) {
            to += page.getLines().get(i).length();
        }
        to -= 1;
        boolean already = BookMarkManager.getInstance().hasBookMark(bookId, page.getChapterID(), offset, to);
        ((ActivityReadBinding) binding).ivMark.setChecked(already);

    }

    /**
     * Binds the factory to pageWidget and routes its gestures. prePage and nextPage return true
     * only when the factory turned a page. A visible toolbar is hidden instead, and a turn past
     * either end of the chapter becomes a tap on tvPrevious or tvNext.
     */
    private void initPageFactory() {
        pageFactory = new BookPageFacoty(this, ((ActivityReadBinding) binding).pageWidget);

        ((ActivityReadBinding) binding).pageWidget.setTouchListener(new PageWidget.TouchListener() {
            @Override
            public void center() {
                if (autoReading) {
                    if (autoReadPopup != null) {
                        if (messageHandler != null) {
                            messageHandler.removeCallbacksAndMessages(null);
                        }
                        autoReadPopup.showAtLocation(((ActivityReadBinding) binding).getRoot(), Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    toggleToolbar();
                    ((ActivityReadBinding) binding).seekBar.setProgress(pageFactory.getCurrentIndex());
                }
            }

            // Returns false when no pages are loaded, when the tap only hides the toolbar, or when
            // the first page hands over to tvPrevious.
            @Override
            public Boolean prePage() {
                if (ArrayUtils.isEmpty(pageFactory.getPages())) return false;
                if (((ActivityReadBinding) binding).topLayout.getTranslationY() == 0) {
                    toggleToolbar();
                    return false;
                }
                if (pageFactory.getCurrentIndex() == 0) {
                    // performClick runs the tvPrevious branch synchronously, so the flag is only
                    // true for that one call.
                    previousByTap = true;
                    ((ActivityReadBinding) binding).tvPrevious.performClick();
                    previousByTap = false;
                    return false;
                }
                pageFactory.prePage();
                return true;
            }

            @Override
            public Boolean nextPage() {
                if (ArrayUtils.isEmpty(pageFactory.getPages())) return false;
                if (((ActivityReadBinding) binding).topLayout.getTranslationY() == 0) {
                    toggleToolbar();
                    return false;
                }
                // On the last page the turn becomes a tap on tvNext, which loads the following
                // chapter.
                if (pageFactory.getCurrentIndex() == pageFactory.getPages().size() - 1) {
                    ((ActivityReadBinding) binding).tvNext.performClick();
                    return false;
                }
                pageFactory.nextPage();
                return true;
            }

            @Override
            public void cancel() {
                pageFactory.cancelPage();
            }

            @Override
            public void startScroll() {

            }

            @Override
            public void stopScroll() {

            }

            @Override
            public void watchAD() {

            }

        });
        pageFactory.setPageChange(new BookPageFacoty.PageChange() {

            @Override
            public void onCalculateLineSpace(float lineSpace) {
                ReadActivity.this.lineSpacing = lineSpace;
            }

            @Override
            public void onContentLoaded(int pages) {
                ((ActivityReadBinding) binding).seekBar.setMax(pages - 1);
            }

            @Override
            public void loadNext() {
                ((ActivityReadBinding) binding).tvNext.performClick();
            }

            @Override
            public void showAD(BookPageFacoty.SlideDirection direction) {

            }
        });
        ((ActivityReadBinding) binding).seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!seekBarTracking) return;
                if (3 == pageMode) {
                    if (verticalAdapter == null) return;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) ((ActivityReadBinding) binding).rvVertical.getLayoutManager();
                    int index = layoutManager.findFirstVisibleItemPosition();
                    if (index >= 0) {
                        PageBean page = verticalAdapter.getData().get(index);
                        String chapterTitle = page.getTitle();
                        float per = (float) progress / (page.getTotalPage() - 1) * 100f;
                        showToast2(chapterTitle + "：" + String.format("%.2f", per) + "%");
                    }
                } else {
                    String chapterTitle = pageFactory.getContentBean().getChapte_name();
                    float per = (float) progress / (pageFactory.getPages().size() - 1) * 100f;
                    showToast2(chapterTitle + "：" + String.format("%.2f", per) + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBarTracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekBarTracking = false;
                int progress = seekBar.getProgress();
                if (3 == pageMode) {
                    if (verticalAdapter == null) return;
                    int pageIndex = ((BookDetailPresenter2) getPresenter()).findPageIndex(verticalAdapter.getData(), chapterAdapter.selectedPosition);
                    ((ActivityReadBinding) binding).rvVertical.scrollToPosition(pageIndex + progress);
                } else {
                    pageFactory.changeProgress(progress);
                }
            }
        });
    }

    /**
     * Handles the top-bar icons and bottom-bar buttons registered in initBookmarkIcon and
     * initListeners; views with other ids fall through the switch untouched.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.ivBack:
                // super.onBackPressed skips this class's own onBackPressed, so the auto-read and
                // drawer checks there do not run on this path.
                switch (openSource) {
                    case 0:
                        bundle = new Bundle();
                        bundle.putString("left", "下次吧");
                        bundle.putString("right", "好的");
                        bundle.putString("content", "喜欢就加入书架吧");
                        bundle.putBoolean("cancelable", true);
                        DialogUtils.createAlertDialog(this, bundle, "shelf");
                        break;
                    default:
                        super.onBackPressed();
                        break;
                }
                break;
            case R.id.ivMore:
                // The popup is created once and reused. The x offset ivMore width - popup width -
                // margin puts its right edge one margin inside the icon's right edge, and it drops
                // margin / 2 below.
                int margin = ConvertUtils.dp2px(this, 10);
                if (moreMenuPopup == null) {
                    moreMenuPopup = new ReadMenuPopup(this);
                    moreMenuPopup.setListener(new ReadMenuPopup.ReadMenuListener() {
                        @Override
                        public void onIntroClicked() {
                            Intent intent = new Intent(ReadActivity.this, BookDetailActivityNew.class);
                            intent.putExtra("id", bookId);
                            startActivity(intent);
                            if (((ActivityReadBinding) binding).topLayout.getTranslationY() == 0) {
                                toggleToolbar();
                            }
                            MobclickAgent.onEvent(ReadActivity.this, "15.reading-page", "书本介绍");
                        }

                        @Override
                        public void onShareClicked() {
                            // Sharing needs a chapter highlighted in the drawer; with none, the
                            // request is not sent.
                            if (chapterAdapter.selectedPosition < 0 || chapterAdapter.selectedPosition >= chapters.size()) return;
                            String chapterId = chapters.get
                                    (chapterAdapter.selectedPosition).getId();
                            String bookId = chapters.get
                                    (chapterAdapter.selectedPosition).getBook_id();
                            ((BookDetailPresenter2) getPresenter()).loadShareInfo(bookId, chapterId);
                            if (((ActivityReadBinding) binding).topLayout.getTranslationY() == 0) {
                                toggleToolbar();
                            }
                            MobclickAgent.onEvent(ReadActivity.this, "15.reading-page", "书本分享");
                        }

                        @Override
                        public void onShelfClicked() {
                            Intent intent = new Intent(ReadActivity.this, MainActivity.class);
                            // CLEAR_TOP brings back an existing MainActivity and closes the
                            // activities above it; "current_page" 0 is passed along with it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("current_page", 0);
                            startActivity(intent);
                            MobclickAgent.onEvent(ReadActivity.this, "15.reading-page", "我的书架");
                        }

                        @Override
                        public void onErrorClicked() {
                            Bundle bundle = new Bundle();
                            bundle.putString("book_id", bookId);
                            bundle.putString("chapter_id", pageFactory.getContentBean().getChapte_id());
                            startActivityWithExtras(ErrorReportActivity.class,bundle);
                            MobclickAgent.onEvent(ReadActivity.this, "15.reading-page", "我要报错");
                        }
                    });
                }
                int popupWidth = moreMenuPopup.getContentView().getMeasuredWidth();
                moreMenuPopup.showAsDropDown(((ActivityReadBinding) binding).ivMore,
                        ((ActivityReadBinding) binding).ivMore.getWidth() - popupWidth - margin
                        , margin / 2);
                break;
            case R.id.ivNOAD:
                toggleToolbar();
                ARouter.getInstance().build("/activity/recharge")
                        .withTransition(R.anim.activity_in,R.anim.keep)
                        .navigation(this);
                break;
            case R.id.ivSign:
                toggleToolbar();
                Bundle extras = new Bundle();
                extras.putInt("source", 1);
                startActivityWithExtras(TaskActivity.class
                        , extras);
                MobclickAgent.onEvent(this, "15.reading-page", "签到");
                break;
            case R.id.tvComment:
                bundle = new Bundle();
                bundle.putString("id", bookId);
                bundle.putString("title", getIntent().getStringExtra("title"));
                bundle.putString("cover", getIntent().getStringExtra("cover"));
                startActivityWithExtras(CommentActivity.class, bundle);
                MobclickAgent.onEvent(this, "15.reading-page", "评论");
                break;
            case R.id.tvMenu:
                ((ActivityReadBinding) binding).drawerLayout.openDrawer(Gravity.START);
                MobclickAgent.onEvent(this, "15.reading-page", "目录");
                break;
            // Vertical mode takes the next chapter id from the first visible page, where 0 means
            // there is none. It loads that chapter as a replace, highlights the next drawer row
            // when the index is known, and resets the list and seek bar to the top.
            case R.id.tvNext:
                if (3 == pageMode) {
                    reversingChapters = false;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) ((ActivityReadBinding) binding).rvVertical.getLayoutManager();
                    int index = layoutManager.findFirstVisibleItemPosition();
                    if (index >= 0) {
                        PageBean page = verticalAdapter.getData().get(index);
                        int nextChapterId = page.getNextChapterID();
                        if (nextChapterId == 0) {
                            showToast2("已到最后一章");
                            return;
                        }
                        if (pageMode == 3) {
                            locateChapter(page.getChapterID());
                            loadChapter("" + nextChapterId, 0);
                        }
                        if (page.getChapterIndex() >= 0) {
                            selectChapter(page.getChapterIndex() + 1);
                        }
                        ((ActivityReadBinding) binding).rvVertical.scrollToPosition(0);
                        ((ActivityReadBinding) binding).seekBar.setProgress(0);
                    }
                    break;
                }
                // Paged mode reads the next id from the open ContentBean and loads with type 2.
                // chapterPosition is moved up but held at chapters.size() - 1.
                if (loading) return;
                chapterPosition++;
                if (chapterPosition >= chapters.size() - 1) {
                    chapterPosition = chapters.size() - 1;
                }
                int nextChapter = pageFactory.getContentBean().getNext_chapte();
                if (nextChapter == 0) {
                    showToast2("已到最后一章");
                    return;
                }
                loadChapter("" + nextChapter, 2);
                break;
            // isNight holds the mode before the switch, so the !isNight branch applies night
            // colours and the else branch applies day colours. The new value is stored in
            // BookConfig first.
            case R.id.tvNightMode:
                boolean isNight = BookConfig.getInstance().getDayOrNight();
                BookConfig.getInstance().setDayOrNight(!isNight);
                Drawable top = getResources().getDrawable(R.mipmap.icon_read_nightmode);
                if (!isNight) {
                    top = getResources().getDrawable(R.mipmap.icon_light_mode);
                    ((ActivityReadBinding) binding).tvNightMode.setText("白天");
                    pageFactory.setDayOrNight(true);
                    ((ActivityReadBinding) binding).rvVertical.setBackgroundColor(0xff161617);
                    ((ActivityReadBinding) binding).llIndex.setBackgroundColor(0xff0e1013);
                    ((ActivityReadBinding) binding).tabLayout.setTextSelectColor(getResources().getColor(R.color.text_grey));
                    ((ActivityReadBinding) binding).tabLayout.setTextUnselectColor(getResources().getColor(R.color.text_black));
                } else {
                    ((ActivityReadBinding) binding).tvNightMode.setText("夜间");
                    pageFactory.setDayOrNight(false);
                    ((ActivityReadBinding) binding).llIndex.setBackgroundColor(0xffffffff);
                    int bgType = BookConfig.getInstance().getBookBgType();
                    int res = getResources().getIntArray(R.array.read_bg_color)[bgType];
                    ((ActivityReadBinding) binding).rvVertical.setBackgroundColor(res);
                    ((ActivityReadBinding) binding).tabLayout.setTextSelectColor(getResources().getColor(R.color.text_black));
                    ((ActivityReadBinding) binding).tabLayout.setTextUnselectColor(getResources().getColor(R.color.text_grey));
                }
                // Chapter rows pick their text colour from the night flag in convert, so every row
                // is redrawn.
                chapterAdapter.notifyDataSetChanged();
                ((ActivityReadBinding) binding).buyView.setDarkMode(!isNight);
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                ((ActivityReadBinding) binding).tvNightMode.setCompoundDrawables(null, top, null, null);
                MobclickAgent.onEvent(this, "15.reading-page", "夜间模式");
                break;
            // Vertical mode mirrors the tvNext branch using the previous chapter id. Paged mode
            // moves chapterPosition down but not below 0, and loads the previous chapter with type
            // 1 when reached by a page turn (previousByTap) or 0 from the button.
            case R.id.tvPrevious:
                if (3 == pageMode) {
                    reversingChapters = false;
                    LinearLayoutManager layoutManager = (LinearLayoutManager) ((ActivityReadBinding) binding).rvVertical.getLayoutManager();
                    int index = layoutManager.findFirstVisibleItemPosition();
                    if (index >= 0) {
                        PageBean page = verticalAdapter.getData().get(index);
                        int previousChapterID = page.getPreviousChapterID();
                        if (previousChapterID == 0) {
                            showToast2("已到第一章");
                            return;
                        }
                        if (pageMode == 3) {
                            locateChapter(previousChapterID + "");
                            loadChapter(previousChapterID + "", 0);
                        }
                        if (page.getChapterIndex() >= 0) {
                            selectChapter(page.getChapterIndex() - 1);
                        }
                        ((ActivityReadBinding) binding).rvVertical.scrollToPosition(0);
                        ((ActivityReadBinding) binding).seekBar.setProgress(0);
                    }
                    break;
                }
                chapterPosition--;
                if (chapterPosition < 0) {
                    chapterPosition = 0;
                }
                int lastChapter = pageFactory.getContentBean().getLast_chapte();
                if (lastChapter == 0) {
                    showToast2("已到第一章");
                    return;
                }
                if (previousByTap) {
                    loadChapter(lastChapter + "", 1);
                } else {
                    loadChapter(lastChapter + "", 0);
                }
                break;
            case R.id.tvSetting:
                // A new settings popup is built on every tap; its listener is set after showing
                // and applies each change to the factory and, once it exists, the vertical
                // adapter.
                settingPopup = new ReadSettingPopup(this);
                settingPopup.showAtLocation(((ActivityReadBinding) binding).pageWidget, Gravity.BOTTOM, 0, 0);
                settingPopup.setListener(new ReadSettingPopup.ReadSettingListener() {
                    @Override
                    public void onFontSizeChanged(int size) {
                        // After a size change the factory repaginates. The vertical adapter gets a
                        // fresh list holding those pages and the list jumps to the top, since old
                        // positions no longer match.
                        BookConfig.getInstance().setFontSize(size);
                        pageFactory.changeFontSize(size);
                        if (verticalAdapter != null) {
                            applyReadConfig();
                            ((ActivityReadBinding) binding).rvVertical.scrollToPosition(0);
                            List<PageBean> pages = new ArrayList<>();
                            pages.addAll(pageFactory.getPages());
                            verticalAdapter.setNewData(pages);
                        }
                    }

                    @Override
                    public void onLineSpaceChanged(int space) {
                        pageFactory.changeLineSpace(space);
                        if (verticalAdapter != null) {
                            applyReadConfig();
                            ((ActivityReadBinding) binding).rvVertical.scrollToPosition(0);
                            List<PageBean> pages = new ArrayList<>();
                            pages.addAll(pageFactory.getPages());
                            verticalAdapter.setNewData(pages);
                        }
                    }

                    @Override
                    public void onBrightnessChanged(int value) {
                        // A negative value applies a fixed brightness of 200; the raw value,
                        // negative or not, is still stored in BookConfig.
                        if (value >= 0) {
                            BrightnessUtil.setBrightness(ReadActivity.this, value);
                        } else {
                            BrightnessUtil.setBrightness(ReadActivity.this, 200);
                        }
                        BookConfig.getInstance().setLight(value);
                    }

                    @Override
                    public void onBackgroundChanged(int color) {
                        boolean dayOrNight = BookConfig.getInstance()
                                .getDayOrNight();
                        // In night mode the chosen background is ignored and the dark colours
                        // stay.
                        if (!dayOrNight){
                            pageFactory.changeBgColor(color);
                            ((ActivityReadBinding) binding).rvVertical.setBackgroundColor(color);
                        }
                    }

                    @Override
                    public void onMoreClicked() {
                        settingPopup.dismiss();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bookId);
                        Intent intent = new Intent(ReadActivity.this,MoreSettingActivity.class);
                        intent.putExtras(bundle);
                        // Request code 323 is the one onActivityResult checks to re-read the page
                        // mode.
                        startActivityForResult(intent,323);
                    }
                });
                MobclickAgent.onEvent(this, "15.reading-page", "设置");
                // Hides the bars that were visible when the settings button was pressed.
                toggleToolbar();
                break;
        }
    }

    /**
     * A topLayout translationY of 0 means the bars are shown: the top bar then slides up by its
     * height and the bottom bar down by its height over 200 ms. Any other value, including one
     * caught mid-animation, slides both back to 0 and first refreshes the bookmark icon.
     */
    private void toggleToolbar() {
        int toolbarHeight = ((ActivityReadBinding) binding).topLayout.getHeight();
        int bottomHeight = ((ActivityReadBinding) binding).bottomLayout.getHeight();
        ObjectAnimator animator1;
        ObjectAnimator animator2;
        if (((ActivityReadBinding) binding).topLayout.getTranslationY() == 0) {
            animator1 = ObjectAnimator.ofFloat(((ActivityReadBinding) binding).topLayout, "translationY", -toolbarHeight);
            animator2 = ObjectAnimator.ofFloat(((ActivityReadBinding) binding).bottomLayout, "translationY", bottomHeight);
        } else {
            updateBookmarkState();
            animator1 = ObjectAnimator.ofFloat(((ActivityReadBinding) binding).topLayout, "translationY", 0);
            animator2 = ObjectAnimator.ofFloat(((ActivityReadBinding) binding).bottomLayout, "translationY", 0);
        }
        animator1.setDuration(200);
        animator1.start();
        animator2.setDuration(200);
        animator2.start();
    }

    /**
     * After MoreSettingActivity returns RESULT_OK, rvVertical is hidden and the mode is re-read.
     * Switching into mode 3 rebuilds the vertical list; otherwise the factory switches mode, and
     * leaving mode 3 redraws paged pages at the vertical position.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 323) {
            if (resultCode == RESULT_OK) {
                int mode = BookConfig.getInstance().getPageMode();
                ((ActivityReadBinding) binding).rvVertical.setVisibility(View.GONE);
                if (3 == mode && pageMode != mode) {
                    pageMode = mode;
                    switchToVerticalMode();
                } else {
                    pageFactory.changePageMode(mode);
                    if (pageMode == 3 && pageMode != mode) {
                        refreshVerticalPages();
                    }
                    pageMode = mode;
                }
            }
        }
    }

    /**
     * Repaginates the open content. It then collects the adapter pages that have lines and share
     * the first visible page's title, and asks the factory to draw them at that page's index.
     */
    private void refreshVerticalPages() {
        ((ActivityReadBinding) binding).rvVertical.setVisibility(View.GONE);
        pageFactory.replaceContent(pageFactory.getContentBean());
        LinearLayoutManager layoutManager = (LinearLayoutManager) ((ActivityReadBinding) binding).rvVertical.getLayoutManager();
        if (layoutManager == null) return;
        int index = layoutManager.findFirstVisibleItemPosition();
        PageBean page = verticalAdapter.getData().get(index);
        int currentIndex = page.getCurrentIndex();
        if (currentIndex < 0) return;
        if (page == null) return;
        String chapterName = page.getTitle();
        List<PageBean> pages = new ArrayList<>();
        for (int i = 0; i < verticalAdapter.getData().size(); i++) {
            PageBean p0 = verticalAdapter.getData().get(i);
            if (chapterName.equals(p0.getTitle())) {
                if (p0.getLines() != null)
                    pages.add(p0);
            }
        }
        pageFactory.drawCurrentIndex(pages, currentIndex);
    }

    /**
     * Copies the factory's pages into the vertical adapter, then finds the factory's current page
     * by object identity to set the index and scroll there. No title page is inserted here, so
     * adapter positions equal factory indexes.
     */
    private void switchToVerticalMode() {
        ((ActivityReadBinding) binding).rvVertical.setVisibility(View.VISIBLE);
        initRecyclerAdapter();
        List<PageBean> pages = new ArrayList<>();
        PageBean currentPage = pageFactory.getCurrentPage();
        for (int i = 0; i < pageFactory.getPages().size(); i++) {
            pages.add(pageFactory.getPages().get(i));
        }
        if (((ActivityReadBinding) binding).rvVertical.getAdapter() == null) {
            ((ActivityReadBinding) binding).rvVertical.setAdapter(verticalAdapter);
        }
        verticalAdapter.replaceData(pages);
        for (int i = 0; i < pages.size(); i++) {
            PageBean pageBean = pages.get(i);
            if (pageBean == currentPage) {
                pageFactory.setCurrentIndex(i);
            }
        }
        if (pageFactory.getCurrentIndex() >= 0) {
            ((ActivityReadBinding) binding).rvVertical.scrollToPosition(pageFactory.getCurrentIndex());
        }
    }

    /**
     * The adapter, layout manager, background and load-more listener are created only on the first
     * call, while verticalAdapter is null. applyReadConfig runs on every call so font size and
     * spacing follow the config.
     */
    private void initRecyclerAdapter() {
        ((ActivityReadBinding) binding).rvVertical.setVisibility(View.VISIBLE);
        ((ActivityReadBinding) binding).rvVertical.setItemAnimator(null);
        ArrayList<PageBean> datas = new ArrayList<>();
        if (verticalAdapter == null) {

            boolean isNight = BookConfig.getInstance().getDayOrNight();
            if (isNight) {
                ((ActivityReadBinding) binding).rvVertical.setBackgroundColor(0xff161617);
            } else {
                int bgType = BookConfig.getInstance().getBookBgType();
                int res = getResources().getIntArray(R.array.read_bg_color)[bgType];
                ((ActivityReadBinding) binding).rvVertical.setBackgroundColor(res);
            }
            // This static status is shared with every BookPageFacoty user, not just this instance.
            BookPageFacoty.mStatus = BookPageFacoty.Status.OPENING;
            ReadLayoutManager layoutManager = new ReadLayoutManager(this);
            ((ActivityReadBinding) binding).rvVertical.setLayoutManager(layoutManager);
            verticalAdapter = new ReadPageAdapter(datas);
            verticalAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

                // Load-more appends the chapter after the last page in the list. When there is
                // none (id 0), load-more is turned off through a posted runnable, so the change
                // happens after this callback returns.
                @Override
                public void onLoadMoreRequested() {
                    List<PageBean> pages = verticalAdapter.getData();
                    if (ArrayUtils.isEmpty(pages)) return;
                    int nextChapterID = pages.get(pages.size() - 1).getNextChapterID();
                    if (nextChapterID == 0) {
                        //没有下一章了
                        if (!((ActivityReadBinding) binding).rvList.isComputingLayout()) {
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    verticalAdapter.setEnableLoadMore(false);
                                }
                            };
                            loadingDialogShown.post(runnable);
                        }
                        return;
                    }
                    // No further chapter is requested while buyView and rvList are both visible.
                    if (((ActivityReadBinding) binding).buyView.getVisibility() == View.VISIBLE && ((ActivityReadBinding) binding).rvList.getVisibility() == View.VISIBLE)
                        return;

                    reversingChapters = true;
                    // Type 2 makes showContent append the chapter to the end of the adapter data.
                    loadChapter("" + nextChapterID, 2);
                }


            }, ((ActivityReadBinding) binding).rvVertical);
        }
        applyReadConfig();
    }

    /**
     * Copies the font size level and line spacing into the vertical adapter. When no spacing is
     * known yet, it takes the read_line_space entry chosen by the stored level, converts it from
     * dp to pixels and keeps it for later calls.
     */
    private void applyReadConfig() {
        int sizeLevel = BookConfig.getInstance().getFontSize();
        verticalAdapter.fontSize = sizeLevel;
        if (lineSpacing == 0) {
            int[] lineSpaces = getResources().getIntArray(R.array.read_line_space);
            int res = lineSpaces[BookConfig.getInstance().getLineSpace()];
            lineSpacing = ConvertUtils.dp2px(this, res);
        }
        verticalAdapter.lineSpace = lineSpacing;
    }

    protected BookDetailPresenter2 newPresenter() {
        return new BookDetailPresenter2();
    }

    /**
     * Fills the drawer with the chapter list, finds the current chapter's index if still unknown,
     * and highlights chapterPosition (nothing is highlighted while that is -1).
     */
    @Override
    public void showChapters(List<ChapterBean> chapters) {
        chapterAdapter.setPageData(chapters, ((ActivityReadBinding) binding).rvList, 1);
        locateChapter(currentChapterId);
        selectChapter(chapterPosition);
    }

    /**
     * Main content callback: it records the book as recently read, requests the chapter list on
     * the first call, formats the text and then shows it. The paged branch treats every load type
     * alike; the scrolling branch puts the chapter in front for 1, appends it for 2 and replaces
     * the list otherwise.
     */
    @Override
    public void showContent(ContentBean content, int dayOrNight) {
        showContent();
        ((ActivityReadBinding) binding).buyView.setVisibility(View.GONE);
        String author = getIntent().getStringExtra("author");
        String cover = getIntent().getStringExtra("cover");
        BookShelfManager.getInstance().saveRecentBook(content.getBook_id(),
                content.getChapte_id(), content.getBookname()
                , content.getChapte_name(), author, cover
                , System.currentTimeMillis());

        if (firstLoad) {
            ((BookDetailPresenter2) getPresenter()).loadChapters(bookId);
            firstLoad = false;
        }
        content.formatText();
        // Scroll-type auto reading sends content down the scrolling branch even when pageMode is
        // not 3; cover-type auto reading restarts the factory's auto turn on the new chapter.
        if (3 != pageMode && (!autoReading
                || (autoReading && autoReadType != RAutoReadPopupWindow.AutoType.Scroll))) {
            ((ActivityReadBinding) binding).rvVertical.setVisibility(View.GONE);
            pageFactory.openContent(content, BookPageFacoty.SlideDirection.RIGHT);
            if (autoReading && autoReadType == RAutoReadPopupWindow.AutoType.Cover) {
                pageFactory.startAutoRead();
            }
        } else {
            // 滚动模式
            ((ReadLayoutManager) ((ActivityReadBinding) binding).rvVertical.getLayoutManager()).setScrollEnabled(true);
            ((ActivityReadBinding) binding).rvVertical.setVisibility(View.VISIBLE);
            List<PageBean> pageBeans = pageFactory.getPages();
            if (dayOrNight == 1) {
                // A prepended chapter gets the index one below the first listed page's chapter;
                // with an empty list it stays -1 and onScrolled resolves it later by id.
                int index = -1;
                if (!ArrayUtils.isEmpty(verticalAdapter.getData())) {
                    PageBean pageBean = verticalAdapter.getData().get(0);
                    index = pageBean.getChapterIndex() - 1;
                }
                pageFactory.openContentForVertical(content, index);
                insertTitlePage(pageBeans);
                verticalAdapter.getData().addAll(0, pageBeans);
                if (((ActivityReadBinding) binding).rvVertical.getAdapter() == null) {
                    ((ActivityReadBinding) binding).rvVertical.setAdapter(verticalAdapter);
                } else {
                    // pageBeans already holds the title page, so the inserted range covers it as
                    // well as the text pages.
                    verticalAdapter.notifyItemRangeInserted(0, pageBeans.size());
                }
            } else if (dayOrNight == 2) {
                int index = -1;
                if (!ArrayUtils.isEmpty(verticalAdapter.getData())) {
                    PageBean pageBean = verticalAdapter.getData().get(verticalAdapter.getData().size() - 1);
                    index = pageBean.getChapterIndex() + 1;
                }
                pageFactory.openContentForVertical(content, index);
                insertTitlePage(pageBeans);
                verticalAdapter.getData().addAll(pageBeans);
                if (((ActivityReadBinding) binding).rvVertical.getAdapter() == null) {
                    ((ActivityReadBinding) binding).rvVertical.setAdapter(verticalAdapter);
                } else {
                    // An id of 0 for the next chapter ends load-more; otherwise load-more is
                    // re-armed for the next chapter.
                    if (content.getNext_chapte() == 0) {
                        verticalAdapter.loadMoreEnd();
                    } else {
                        verticalAdapter.loadMoreComplete();
                    }
                }
            } else {
                pageFactory.openContentForVertical(content, chapterPosition);
                pageFactory.drawTitle(content.getChapte_name(), 0);
                if (((ActivityReadBinding) binding).rvVertical.getAdapter() == null) {
                    verticalAdapter.getData().clear();
                    insertTitlePage(pageBeans);
                    verticalAdapter.getData().addAll(pageBeans);
                    ((ActivityReadBinding) binding).rvVertical.setAdapter(verticalAdapter);
                } else {
                    List<PageBean> pages = new ArrayList<>();
                    pages.addAll(pageFactory.getPages());
                    insertTitlePage(pages);
                    // The smooth scroll is posted so it runs after the RecyclerView has taken the
                    // new data.
                    verticalAdapter.setNewData(pages);
                    ((ActivityReadBinding) binding).rvVertical.post(new Runnable() {
                        @Override
                        public void run() {
                            ((ActivityReadBinding) binding).rvVertical.smoothScrollToPosition(0);
                        }
                    });
                }
            }
        }
        selectChapter(chapterPosition);
    }

    /**
     * Opens a chapter at a stored position instead of its start, and sets currentChapterId from
     * it. Vertical mode rebuilds the whole list and scrolls to the page that locationVerticalPage
     * returns; paged mode lets the factory open at that location.
     */
    @Override
    public void showPrevContent(ContentBean bean, int firstVisibleChapter) {
        currentChapterId = bean.getChapte_id();
        ((ActivityReadBinding) binding).buyView.setVisibility(View.GONE);
        bean.formatText();
        if (3 == pageMode) {
            pageFactory.openContentForVertical(bean, chapterPosition);
            List<PageBean> pageBeans = pageFactory.getPages();
            insertTitlePage(pageBeans);
            verticalAdapter.getData().clear();
            verticalAdapter.getData().addAll(pageFactory.getPages());
            verticalAdapter.notifyDataSetChanged();
            scrollToPage(pageFactory.locationVerticalPage(firstVisibleChapter));
        } else {
            pageFactory.openContentWithLocation(bean, firstVisibleChapter);
        }
        selectChapter(chapterPosition);
    }

    /**
     * Ends auto reading: dismisses the popup, clears the pending step and stops the factory's auto
     * turn. It does nothing when auto reading is off.
     */
    @Override
    public void onReadDone() {
        if (autoReading) {
            autoReading = false;
            if (autoReadPopup != null && autoReadPopup.isShowing()) {
                autoReadPopup.dismiss();
            }
            if (messageHandler != null) {
                messageHandler.removeCallbacksAndMessages(null);
            }
            pageFactory.stopAutoRead();
        }
    }

    @Override
    public void onReadError() {

    }

    /**
     * Puts a header entry before a non-empty page list, copying the first page's chapter ids,
     * title, page counts and indexes but no lines. Code that needs text, such as
     * getCurrentVisiblePage, therefore skips it. An empty list gets no header.
     */
    private void insertTitlePage(List<PageBean> pageBeans) {
        if (!ArrayUtils.isEmpty(pageBeans)) {
            PageBean pb = pageBeans.get(0);
            PageBean child = new PageBean();
            // item type of the chapter title page
            child.itemType = 889;
            child.setPreviousChapterID(pb.getPreviousChapterID());
            child.setTitle(pb.getTitle());
            child.setTotalPage(pb.getTotalPage());
            child.setChapterID(pb.getChapterID());
            child.setCurrentIndex(pb.getCurrentIndex());
            child.setChapterIndex(pb.getChapterIndex());
            child.setNextChapterID(pb.getNextChapterID());
            pageBeans.add(0, child);
        }
        List<PageBean> temp = new ArrayList<>();
        for (int i = 0; i < pageBeans.size(); i++) {
            temp.add(pageBeans.get(i));
        }
        pageBeans.clear();
        pageBeans.addAll(temp);
    }

    /**
     * Moves the drawer highlight: the old row loses its current flag and the new row becomes
     * current and read, and both rows are redrawn. A negative position or an empty chapter list
     * leaves everything unchanged.
     */
    public void selectChapter(int position) {
        if (position < 0) return;
        if (ArrayUtils.isEmpty(chapters)) return;
        ((ActivityReadBinding) binding).rvList.smoothScrollToPosition(position);
        if (chapterAdapter.selectedPosition >= 0) {
            chapters.get(chapterAdapter.selectedPosition).setCurrent(false);
            chapterAdapter.notifyItemChanged(chapterAdapter.selectedPosition);
        }
        chapters.get(position).setCurrent(true);
        chapters.get(position).setRead(true);
        chapterAdapter.selectedPosition = position;
        chapterAdapter.notifyItemChanged(position);
    }

    /**
     * Asks the presenter to find the chapter's position, but only when the list is loaded and
     * chapterPosition is still -1; once a position is known this does nothing.
     */
    public void locateChapter(String currentChapterId) {
        if (ArrayUtils.isEmpty(chapters)) return;
        if (chapterPosition != -1) return;
        ((BookDetailPresenter2) getPresenter()).locateChapter(chapters, currentChapterId);
    }

    /**
     * Stores the given value as chapterPosition and highlights that drawer row.
     */
    @Override
    public void showFontSize(Integer result) {
        chapterPosition = result;
        selectChapter(chapterPosition);
    }

    /**
     * Ends a request: loadChapter may run again, and the loading dialog is dismissed if showing.
     */
    @Override
    public void completeLoading() {
        loading = false;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Lazily creates one LoadingDialog and reuses it; showing it again while visible is skipped.
     */
    @Override
    public void onShareStart() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void onReadPageEnd() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shows a success toast and closes the activity, so the caller gets the current chapter
     * through finish.
     */
    @Override
    public void hideReadLoading() {
        showToast2("添加成功");
        finish();
    }

    /**
     * Failure handling: with no chapter opened yet the error view replaces the page. In vertical
     * mode the load-more footer is marked failed so it can be retried.
     */
    @Override
    public void showReadLoading() {
        onReadPageEnd();
        if (pageFactory.getContentBean() == null) {
            showError2();
        }
        if (pageMode == 3) {
            verticalAdapter.loadMoreFail();
        }
    }

    /**
     * Same as showReadLoading, except the error view shows the given text.
     */
    @Override
    public void showTitle(String title) {
        if (pageFactory.getContentBean() == null) {
            showError2();
            baseBinding.tvError.setText(title);
        }
        if (pageMode == 3) {
            verticalAdapter.loadMoreFail();
        }
    }

    @Override
    public void showBookDetail(BookDetailBean bean) {

    }

    /**
     * The left button of the "shelf" dialog leaves without adding the book; dialogs with other
     * tags are only dismissed.
     */
    @Override
    public void onLeftClick(MessageDialog dialog) {
        String tag = dialog.getTag();
        dialog.dismiss();
        if ("shelf".equals(tag)) {
            finish();
        }
    }

    /**
     * Adds the book to the shelf at the highlighted drawer chapter when there is one, else at the
     * open content's chapter. Nothing is added before any content has loaded.
     */
    @Override
    public void onRightClick(MessageDialog dialog) {
        String tag = dialog.getTag();
        Bundle bundle = new Bundle();
        bundle.putString("id", bookId);

        if ("shelf".equals(tag) && pageFactory.getContentBean() != null) {
            String cover = getIntent().getStringExtra("cover");
            String author = getIntent().getStringExtra("author");
            String title = getIntent().getStringExtra("title");
            String chapterId = pageFactory.getContentBean().getChapte_id();
            String chapterTitle = pageFactory.getContentBean().getChapte_name();
            if (chapterAdapter.selectedPosition >= 0) {
                chapterId = chapters.get(chapterAdapter.selectedPosition).getId();
                chapterTitle = chapters.get(chapterAdapter.selectedPosition).getChaptername();
            }
            ((BookDetailPresenter2) getPresenter()).addToBookshelf(bookId, cover, author, title, chapterId, chapterTitle);
        }
        dialog.dismiss();
    }

    @Override
    public void showShare(ShareInfo shareInfo) {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setShareInfo(shareInfo);
        shareDialog.show();
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShareSuccess() {
                showToast2("感谢您的分享");
                ((BookDetailPresenter2) getPresenter()).shareBack();
            }

            @Override
            public void onShareError() {
                showToast2("分享失败");
            }

            @Override
            public void onShareCancel() {
                showToast2("分享取消");
            }
        });
    }

    /**
     * Stores the value that decides whether leaving offers the add-to-shelf dialog.
     */
    @Override
    public void showChapterIndex(int index) {
        openSource = index;
        getIntent().getStringExtra("current");
    }

    /**
     * While auto reading, back pauses the loop and shows the auto-read popup instead of leaving.
     * Otherwise an open drawer is closed first, then openSource decides between the shelf dialog
     * and normal back handling.
     */
    @Override
    public void onBackPressed() {
        if (autoReading) {
            if (autoReadPopup != null) {
                if (messageHandler != null) {
                    messageHandler.removeCallbacksAndMessages(null);
                }
                autoReadPopup.showAtLocation(((ActivityReadBinding) binding).getRoot(), Gravity.BOTTOM, 0, 0);
            }
        } else {
            if (((ActivityReadBinding) binding).drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                ((ActivityReadBinding) binding).drawerLayout.closeDrawer(Gravity.LEFT);
                return;
            }
            switch (openSource) {
                case 0:
                    Bundle bundle = new Bundle();
                    bundle.putString("left", "下次吧");
                    bundle.putString("right", "好的");
                    bundle.putString("content", "喜欢就加入书架吧");
                    bundle.putBoolean("cancelable", true);
                    DialogUtils.createAlertDialog(this, bundle, "shelf");
                    break;
                default:
                    super.onBackPressed();
                    break;
            }
        }
    }

    /**
     * Every exit returns RESULT_CANCELED with the current chapter id in "chapter", including the
     * early exits from initViews and the shelf dialog.
     */
    @Override
    public void finish() {
        Intent data = new Intent();
        data.putExtra("chapter", currentChapterId);
        setResult(RESULT_CANCELED, data);
        super.finish();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_read;
    }

    /**
     * Stops the auto-read loop and releases the factory. It then publishes the whole minutes of
     * the stored running total, not just this session. Example: 125 seconds gives 2, while under
     * 60 seconds nothing is sent.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
        if (pageFactory != null) {
            pageFactory.release(this);
        }
        Logger.d("read_time_" + readSeconds);
        int minutes = readSeconds / 60;
        if (minutes > 0) {
            RecordTimerBean bean = new RecordTimerBean(bookId, currentChapterId, readSeconds / 60);
            SubjectEvent.getInstance().publishEvent(101, bean);
        }
    }

    /**
     * msg.what carries the AutoType ordinal. Each step moves the list or advances the page clip,
     * then schedules a copy of itself after autoReadInterval ms. The loop lasts until autoReading
     * is false or the handler's messages are removed.
     */
    private void handleAutoRead(Message msg) {
        if (autoReading) {
            RAutoReadPopupWindow.AutoType type = RAutoReadPopupWindow.AutoType.values()[msg.what];
            Message message = messageHandler.obtainMessage();
            message.what = msg.what;
            if (type == RAutoReadPopupWindow.AutoType.Scroll) {
                ((ActivityReadBinding) binding).rvVertical.smoothScrollBy(0, scrollDistance);
            } else {
                pageFactory.doClip(clipProgress);
            }
            messageHandler.sendMessageDelayed(message, autoReadInterval);
        }
    }

    /**
     * -1 means no matching page and is ignored. scrollToPositionWithOffset with 0 puts the page's
     * top at the top edge of the list.
     */
    private void scrollToPage(int page) {
        if (page != -1) {
            ((ActivityReadBinding) binding).rvVertical.scrollToPosition(page);
            LinearLayoutManager layout = (LinearLayoutManager) ((ActivityReadBinding) binding).rvVertical.getLayoutManager();
            layout.scrollToPositionWithOffset(page, 0);
        }
    }


    /**
     * Holds the activity only through a WeakReference, so queued auto-read messages do not keep it
     * alive; messages that arrive after it is collected are dropped.
     */
    static class ReadHandler extends Handler {

        WeakReference<ReadActivity> activityRef;

        public ReadHandler(ReadActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ReadActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleAutoRead(msg);
            }
        }
    }

    /**
     * Draws drawer chapter rows. selectedPosition is -1 until a row is selected, and selectChapter
     * and reverseChapterList keep it in step with the chapter list.
     */
    class ChapterAdapter extends BindingQuickAdapter<ChapterBean> {

        public int selectedPosition = -1;

        public ChapterAdapter(int layoutResId, List<ChapterBean> datas) {
            super(layoutResId, datas);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChapterBean item) {
            // data binding variable id
            helper.getBinding().setVariable(2, item);
            boolean isNight = BookConfig.getInstance().getDayOrNight();
            // The current chapter uses the primary colour. Read and unread chapters use two greys
            // that swap between day and night, so unread rows stand out differently in each mode.
            if (item.isCurrent()) {
                ((ItemChapterBinding) helper.getBinding()).tvChapterName.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else if (item.isRead()) {
                if (isNight) {
                    ((ItemChapterBinding) helper.getBinding()).tvChapterName.setTextColor(0xff999999);
                } else {
                    ((ItemChapterBinding) helper.getBinding()).tvChapterName.setTextColor(0xff333333);
                }
            } else {
                if (isNight) {
                    ((ItemChapterBinding) helper.getBinding()).tvChapterName.setTextColor(0xff333333);
                } else {

                    ((ItemChapterBinding) helper.getBinding()).tvChapterName.setTextColor(0xff999999);
                }
            }
            ((ItemChapterBinding) helper.getBinding()).ivLock.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Binds each stored bookmark to its row through data binding only; clicks are handled in
     * initDrawerAndTabs.
     */
    class BookMarkAdapter extends BindingQuickAdapter<BookMarkBean> {

        public BookMarkAdapter(int layoutResId, List<BookMarkBean> list) {
            super(layoutResId, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookMarkBean item) {
            // data binding variable id
            helper.getBinding().setVariable(2, item);
        }

    }
}
