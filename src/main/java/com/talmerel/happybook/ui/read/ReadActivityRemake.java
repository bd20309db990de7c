/*
 * Runs a paged book reader: it loads one chapter at a time through ReadPresenter and hands the
 * text to BookPageFacoty, which draws pages into the PageWidget, while a side drawer shows the
 * chapter catalog and saved bookmarks. The presenter reports back through showContent,
 * showChapters, onReadDone, showHint, setChapterIndex, setSource, setShowAd and onAddShelfSuccess.
 * chapterId, chapterIndex, chapterAdapter.currentPosition and the loadingChapter flag are shared
 * by the catalog, the bookmark list, the page-turn callbacks and the previous/next buttons.
 * initViews must set viewBinding and build pageFactory before any load is started. The activity
 * also shows native feed ads, counts reading time in shared preferences, and offers a dialog to
 * add the book to the shelf on exit.
 */
package com.talmerel.happybook.ui.read;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ReadCopyBinding;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.SPUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.adapter.ChapterListAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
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
import com.talmerel.happybook.mvp.presenter.ReadPresenter;
import com.talmerel.happybook.popupwindow.ReadMenuPopup;
import com.talmerel.happybook.popupwindow.ReadSettingPopup;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.ui.TaskActivity;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.talmerel.happybook.ui.home.CommentActivity;
import com.talmerel.happybook.util.ADUtil;
import com.talmerel.happybook.util.ArrayUtils;
import com.talmerel.happybook.util.BarUtilsNew;
import com.talmerel.happybook.util.BrightnessUtil;
import com.talmerel.happybook.util.ChannelUtils;
import com.talmerel.happybook.util.DialogUtils;
import com.talmerel.happybook.util.LoadImageUtil;
import com.talmerel.happybook.util.notchtools.NotchTools;
import com.talmerel.happybook.views.LinearItemDecoration;
import com.talmerel.happybook.views.read.BookConfig;
import com.talmerel.happybook.views.read.BookPageFacoty;
import com.talmerel.happybook.views.read.PageBean;
import com.talmerel.happybook.views.read.PageWidget;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 阅读页
 */
public class ReadActivityRemake extends BaseActivity implements MessageDialog.MessageListener {
/**
 * onProgressChanged shows its percent toast only while this is set, so the setProgress call made
 * on a center tap stays silent.
 */
private boolean seeking;// 拖动进度条时为true
/**
 * The same list instance is given to ChapterListAdapter; reverseChapterOrder reverses it in place,
 * and chapterIndex and chapterAdapter.currentPosition are positions in it.
 */
private List<ChapterBean> chapters;
/**
 * bookId comes from the "id" extra. chapterId is the chapter being read; it is set before each
 * load and returned to the caller in finish.
 */
private String bookId, chapterId;
private BookPageFacoty pageFactory;
private ChapterListAdapter chapterAdapter;
/**
 * Replaced as a whole on each non-empty ad load; showNativeAd picks one entry from it.
 */
private List<TTFeedAd> feedAds;
/**
 * Set in loadChapterContent and cleared only in onReadDone; while it is true, further content
 * loads and the next-chapter button are ignored.
 */
private boolean loadingChapter;
/**
 * True between onResume and onPause; read-timer ticks are counted only while it is true.
 */
private boolean isVisible;
/**
 * Set to -1 in readIntentData and changed only through setSource; a value of 0 makes back presses
 * ask about adding the book to the shelf instead of leaving.
 */
private int fromType;
/**
 * Passed to openContent so the new chapter slides in from the matching side: RIGHT for
 * next-chapter and catalog jumps, LEFT for the previous chapter.
 */
private BookPageFacoty.SlideDirection slideDirection = BookPageFacoty.SlideDirection.RIGHT;
private BookmarkAdapter bookmarkAdapter;
private LoadingDialog loadingDialog;
private ReadMenuPopup moreMenu;
private ReadSettingPopup settingMenu;
/**
 * Position of the current chapter in chapters, or -1 while unknown; selectChapter uses it only
 * when it is not -1.
 */
private int chapterIndex = -1;
/**
 * Assigned from binding at the start of initViews; every cast to ReadCopyBinding in this class
 * relies on that.
 */
private ViewDataBinding viewBinding;

@Override
protected IPresenter createPresenter2() {
	// Every cast of getPresenter() to ReadPresenter depends on this returning a ReadPresenter.
	return onReadError();
}

protected ReadPresenter onReadError() {
	return new ReadPresenter();
}

/**
 * Creates one loading dialog on first use and reuses it. It shows the dialog only when it is
 * hidden, so repeated calls are harmless; chapter jumps use it as well as sharing.
 */
@Override
public void onShareStart() {
	if (loadingDialog == null) {
		loadingDialog = new LoadingDialog(this);
	}
	if (!loadingDialog.isShowing()) loadingDialog.show();
}

/**
 * Dismisses the dialog that onShareStart may have shown, after the base class has finished its own
 * handling.
 */
@Override
public void completeLoading() {
	super.completeLoading();
	if (loadingDialog != null && loadingDialog.isShowing()) {
		loadingDialog.dismiss();
	}
}

/**
 * For a logged-in user, converts the stored seconds of reading into whole minutes and publishes
 * them with the book and chapter under event code 101; for example, 185 seconds becomes 3 minutes,
 * while anything under 60 seconds publishes nothing. The page factory is then released.
 */
@Override
protected void onDestroy() {
	super.onDestroy();

	if (UserInfoBean.loadUser() != null) {
		int time = SPUtils.getInstance(App.getInstance()).getInt("youshu_read_times_" + UserInfoBean.loadUser().getId());
		time /= 60;// 时间固定到分钟
		if (time > 0) {
			RecordTimerBean timerBean = new RecordTimerBean(bookId, chapterId, time);
			SubjectEvent.getInstance().publishEvent(101, timerBean);
		}
	}
	if (pageFactory != null) {
		pageFactory.release(this);
	}
}

/**
 * Re-applies the full-screen and navigation bar setup each time the activity returns, and lets the
 * read timer count again.
 */
@Override
public void onResume() {
	super.onResume();
	setupStatusBar();
	isVisible = true;
}

@Override
public void onPause() {
	super.onPause();
	isVisible = false;
}

@Override
protected void onRetryClicked() {
	// Retries the current chapterId; it does nothing while a load is still flagged as running.
	loadChapterContent();
}

@Override
protected void setupStatusBar() {
	// Gives the navigation bar a translucent black (alpha 0x30) and lets content draw under the
	// status bar.
	BarUtilsNew.setNavigationBarColor(ReadActivityRemake.this, 0x30000000);
	NotchTools.getFullScreenTools().fullScreenUseStatus(this);
}

private void initToolbar() {
	// The reader layout brings its own top bar, so the base title bar and error layout are hidden.
	baseBinding.errorLayout.getRoot().setVisibility(View.GONE);
	baseBinding.titleBar.getRoot().setVisibility(View.GONE);
	((ReadCopyBinding) viewBinding).ivBack.setOnClickListener(this);
	((ReadCopyBinding) viewBinding).ivNOAD.setOnClickListener(this);
	((ReadCopyBinding) viewBinding).ivSign.setOnClickListener(this);
	((ReadCopyBinding) viewBinding).ivMore.setOnClickListener(this);

	((ReadCopyBinding) viewBinding).ivMark.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// No chapter content is loaded yet, so there is nothing to mark.
			if (pageFactory.getContentBean() == null) return;
			PageBean page = pageFactory.getCurrentPage();
			// Pages with item type 100 cannot take a bookmark.
			if (page.getItemType() == 100) return;
			// The page covers character offsets location to location + length, inclusive. For
			// example, lines of 20 and 15 characters starting at 300 give length 34 and the range
			// 300..334.
			int location = page.getFirstWordPos();
			int length = 0;
			for (int i = 0; i < page.getLines().size(); i++) {
				length += page.getLines().get(i).length();
			}
			length--;
			// Skips a page that starts at offset 0 and whose lines hold exactly one character in
			// total.
			if (location == 0 && length == 0) return;
			// If BookMarkManager finds no bookmark in the page's range, the presenter saves a
			// record at the page start; otherwise the bookmarks in that range are deleted.
			if (!BookMarkManager.getInstance().hasBookMark(bookId, page.getChapterID(), location, location + length)) {
				((ReadPresenter) getPresenter()).saveReadingRecord(location, pageFactory.getContentBean(), pageFactory.getCurrentPage().getChapterIndex());
				showToast2("添加书签成功");
			} else {
				showToast2("删除书签成功");
				BookMarkManager.getInstance().deleteInRange(bookId, page.getChapterID(), location, location + length);
			}
			((ReadCopyBinding) viewBinding).ivMark.toggle();
			if (bookmarkAdapter != null) {
				// Reloads the drawer's bookmark list from the presenter so the change shows at
				// once.
				bookmarkAdapter.setNewData(((ReadPresenter) getPresenter()).getReadingRecords(bookId));
			}
		}
	});

	// The first matching state wins, so the checked+enabled entry must come before the empty state
	// set, which matches every state.
	StateListDrawable rs = new StateListDrawable();
	rs.addState(new int[]{
			android.R.attr.state_checked,
			android.R.attr.state_enabled
	}, getResources().getDrawable(R.mipmap.icon_bookmark_on));
	rs.addState(new int[]{}, getResources().getDrawable(R.mipmap.icon_read_bookmark));
	rs.setBounds(0, 0, rs.getIntrinsicWidth(), rs.getIntrinsicHeight());
	// Uses the same state order as the drawable: red when checked and enabled, grey in every other
	// state.
	int[][] states = new int[][]{new int[]{android.R.attr.state_checked,
			android.R.attr.state_enabled}, new int[]{}};
	int[] colors = new int[]{0xFFFF5B5B, 0xFF878787};
	ColorStateList colorList = new ColorStateList(states, colors);
	DrawableCompat.setTintList(rs, colorList);
	((ReadCopyBinding) viewBinding).ivMark.setImageDrawable(rs);
}

/**
 * Reads the launch extras and keeps the screen on while reading. An empty book id shows a toast
 * and finishes the activity.
 */
private void readIntentData() {
	feedAds = new ArrayList<>();
	// Keeps the screen from sleeping while a chapter is open.
	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	fromType = -1;
	bookId = getIntent().getStringExtra("id");
	chapterId = getIntent().getStringExtra("current");

	String title = getIntent().getStringExtra("title");
	((ReadCopyBinding) viewBinding).tvTitle.setText(title);

	if (StringUtils.isEmpty(bookId)) {
		showToast2("书本不存在");
		finish();
	}
	((ReadPresenter) getPresenter()).checkInShelf(bookId);
}

/**
 * 初始化书签列表
 */
private void initBookmarkList() {
	// The adapter is built with an empty list and then filled through setData, after it has been
	// bound to the RecyclerView.
	List<BookMarkBean> list = ((ReadPresenter) getPresenter()).getReadingRecords(bookId);
	bookmarkAdapter = new BookmarkAdapter(R.layout.item_book_mark, new ArrayList<BookMarkBean>());
	LinearLayoutManager lm = new LinearLayoutManager(this);
	((ReadCopyBinding) viewBinding).rvMark.setLayoutManager(lm);
	bookmarkAdapter.bindToRecyclerView(((ReadCopyBinding) viewBinding).rvMark);
	bookmarkAdapter.setData(list, ((ReadCopyBinding) viewBinding).rvMark, 1);
	// 书签跳转
	bookmarkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
		@Override
		public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
			BookMarkBean bookMarkBean = (BookMarkBean) adapter.getItem(position);
			// The bookmark's type value is used as the chapter index for the catalog selection.
			chapterIndex = bookMarkBean.getType();
			((ReadCopyBinding) viewBinding).drawerLayout.closeDrawer(GravityCompat.START);
			toggleBars();

			onShareStart();
			// A bookmark in the chapter already open only moves to its offset and redraws; a
			// bookmark in another chapter changes chapterId and reloads content.
			if (bookMarkBean.getChapterId().equals(chapterId)) {
				pageFactory.locationPage(bookMarkBean.getOffset());
				pageFactory.drawCurrentIndex();
			} else {
				chapterId = bookMarkBean.getChapterId();
				loadChapterContent();
			}
			completeLoading();
		}
	});
}

@Override
protected void initViews() {
	// Must run first, because every helper called below casts viewBinding.
	viewBinding = binding;
	onShareStart();

	// Runs before the other setup steps so that bookId and chapterId are set before any presenter
	// call uses them.
	readIntentData();
	initToolbar();
	initChapterList();
	initBookmarkList();
	// Creates pageFactory, which the click handlers and showContent need before any chapter
	// content arrives.
	initPageWidget();
	initReadSettings();
	((ReadPresenter) getPresenter()).loadAdStatus();

	// Content and catalog are requested separately; showContent and showChapters each call
	// selectChapter, so the catalog highlight is right whichever result arrives first.
	loadChapterContent();
	loadChapterList();
	startReadTimer();
}

/**
 * 加载全屏广告
 */
private void loadFullScreenAd() {
	// Errors are only logged. A non-empty result replaces all of feedAds and shows one of them at
	// once.
	ADUtil.createReadPageFullAD(this, new TTAdNative.FeedAdListener() {
		@Override
		public void onError(int i, String s) {
			Logger.d(i + "-----" + s);
		}

		@Override
		public void onFeedAdLoad(List<TTFeedAd> list) {
			if (!ArrayUtils.isEmpty(list)) {
				feedAds.clear();

				feedAds.addAll(list);
				showNativeAd();
			}
		}
	});
}

/**
 * 显示广告
 */
private void showNativeAd() {
	// For the channel checked here, only an ad whose button text equals the given label is
	// accepted, and the last such ad in the list wins. Every other channel picks an ad at a random
	// index.
	if (ArrayUtils.isEmpty(feedAds)) return;
	TTFeedAd ad = null;
	if (ChannelUtils.getChannel(this).contains("oppo")) {
		for (TTFeedAd f : feedAds) {
			if ("查看详情".equals(f.getButtonText())) {
				ad = f;
			}
		}
	} else {
		int index = StringUtils.getRandomNumber(feedAds.size());
		ad = feedAds.get(index);
	}
	// If no ad fits, a new batch is requested and nothing is shown this time.
	if (ad == null) {
		loadFullScreenAd();
		return;
	}
	Bitmap bitmap = ad.getAdLogo();
	if (bitmap != null) ((ReadCopyBinding) viewBinding).readNativeLayout.ivLogo.setImageBitmap(bitmap);

	// One image from the chosen ad's image list is picked at random for the large picture.
	int position = StringUtils.getRandomNumber(ad.getImageList().size());
	TTImage image = ad.getImageList().get(position);
	((ReadCopyBinding) viewBinding).readNativeLayout.tvDownload.setText(ad.getButtonText());
	((ReadCopyBinding) viewBinding).readNativeLayout.tvTitle.setText(ad.getTitle());
	((ReadCopyBinding) viewBinding).readNativeLayout.tvDesc.setText(ad.getDescription());
	LoadImageUtil.loadImageUrl(((ReadCopyBinding) viewBinding).readNativeLayout.ivImage, image.getImageUrl());

	// The same container is registered as both the ad view and its clickable area; the callbacks
	// take no action.
	ad.registerViewForInteraction(((ReadCopyBinding) viewBinding).readNativeLayout.adContainer,
			((ReadCopyBinding) viewBinding).readNativeLayout.adContainer, new TTNativeAd.AdInteractionListener() {
		@Override
		public void onAdClicked(View view, TTNativeAd ttNativeAd) {
		}

		@Override
		public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
		}

		@Override
		public void onAdShow(TTNativeAd ttNativeAd) {
		}
	});
}

/**
 * The result comes back through showChapters or refreshChapters.
 */
private void loadChapterList() {
	((ReadPresenter) getPresenter()).loadChapterList(bookId);
}

/**
 * The ad reload runs on every call, even when the guard below stops a second content request.
 */
private void loadChapterContent() {
	loadFullScreenAd();
	// Only one content request at a time; onReadDone clears the flag.
	if (loadingChapter) return;
	loadingChapter = true;
	((ReadPresenter) getPresenter()).loadReadContent(bookId, chapterId);
}

/**
 * 开始计时
 */
private void startReadTimer() {
	// Does nothing for a guest user. Otherwise it ticks every 5 seconds on the main thread, and
	// the subscription is handed to the presenter so it can be disposed with it.
	if (UserInfoBean.loadUser() == null) return;
	final UserInfoBean user = UserInfoBean.loadUser();
	Observable.interval(5L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Observer<Long>() {
				@Override
				public void onSubscribe(Disposable d) {
					((ReadPresenter) getPresenter()).addSubscription(d);
				}

				@Override
				public void onNext(Long aLong) {
					// Time is counted only while the activity is in the foreground.
					if (!isVisible) return;
					// Reads the stored seconds under the user captured at start, adds 5, and
					// writes them under the id loaded now.
					int time = SPUtils.getInstance(App.getInstance()).getInt("youshu_read_times_" + user.getId());
					time += 5;
					Logger.d("read_time:" + time);
					String id = UserInfoBean.loadUser().getId();
					SPUtils.getInstance(App.getInstance()).putInt("youshu_read_times_" + id, time);
					// Integer minutes: values from 600 to 655 seconds all give 10, so the
					// 10-minute event is published on each of those ticks and stops at 660.
					time /= 60;// 分钟数
					if (time == 10) {
						RecordTimerBean timerBean = new RecordTimerBean(bookId, chapterId, time);
						SubjectEvent.getInstance().publishEvent(101, timerBean);
					}
				}

				@Override
				public void onError(Throwable t) {
				}

				@Override
				public void onComplete() {
				}
			});
}

/**
 * 初始化阅读设置
 */
private void initReadSettings() {
	// 阅读设置
	((ReadCopyBinding) viewBinding).tvMenu.setOnClickListener(this);
	((ReadCopyBinding) viewBinding).tvComment.setOnClickListener(this);
	((ReadCopyBinding) viewBinding).tvNightMode.setOnClickListener(this);
	((ReadCopyBinding) viewBinding).tvSetting.setOnClickListener(this);
	((ReadCopyBinding) viewBinding).tvPrevious.setOnClickListener(this);
	((ReadCopyBinding) viewBinding).tvNext.setOnClickListener(this);
	((ReadCopyBinding) viewBinding).readNativeLayout.tvOpenVIP.setOnClickListener(this);

	// 初始化背景
	if (BookConfig.getInstance().getDayOrNight()) {
		Drawable d = getResources().getDrawable(R.mipmap.icon_light_mode);
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		((ReadCopyBinding) viewBinding).tvNightMode.setCompoundDrawables(null, d, null, null);
		((ReadCopyBinding) viewBinding).tvNightMode.setText("白天");
		((ReadCopyBinding) viewBinding).llIndex.setBackgroundColor(0xFF0E1013);
		((ReadCopyBinding) viewBinding).getRoot().setBackgroundColor(0xFF0E1013);
		((ReadCopyBinding) viewBinding).tabLayout.setTextSelectColor(getResources().getColor(R.color.text_grey));
		((ReadCopyBinding) viewBinding).tabLayout.setTextUnselectColor(getResources().getColor(R.color.text_black));
	} else {
		// BookConfig's background type is used as an index into the read_bg_color resource array,
		// so it must stay within that array's length.
		int color = getResources().getIntArray(R.array.read_bg_color)[BookConfig.getInstance().getBookBgType()];
		baseBinding.getRoot().setBackgroundColor(color);
	}
}

/**
 * 初始化翻页控件
 */
private void initPageWidget() {
	// Must exist before the first chapter load returns, because showContent calls openContent on
	// it.
	pageFactory = new BookPageFacoty(this, ((ReadCopyBinding) viewBinding).pageWidget);
	((ReadCopyBinding) viewBinding).pageWidget.setTouchListener(new PageWidget.TouchListener() {
		@Override
		public void center() {
			// A center tap toggles the bars and moves the seek bar to the current page index,
			// without a toast because seeking is false.
			toggleBars();
			((ReadCopyBinding) viewBinding).seekBar.setProgress(pageFactory.getCurrentIndex());
		}

		@Override
		public Boolean prePage() {
			if (ArrayUtils.isEmpty(pageFactory.getPages())) return false;
			// A top bar with translation 0 means the bars are showing; a turn gesture then only
			// hides them and returns false, so no page turns.
			if (((ReadCopyBinding) viewBinding).llTop.getTranslationY() == 0) {
				toggleBars();
				return false;
			} else {
				// On the first page, the previous-chapter button's click handler is run instead of
				// turning a page.
				if (pageFactory.getCurrentIndex() == 0) { // 已到本章第一页
					((ReadCopyBinding) viewBinding).tvPrevious.performClick();
					return false;
				}
				// Returning true lets the widget animate the turn that pageFactory has just
				// prepared.
				pageFactory.prePage();
				return true;
			}
		}

		@Override
		public Boolean nextPage() {
			if (ArrayUtils.isEmpty(pageFactory.getPages())) return false;
			if (((ReadCopyBinding) viewBinding).llTop.getTranslationY() == 0) {
				toggleBars();
				return false;
			} else {
				// On the last page (index size - 1), the next-chapter handler runs, which is
				// blocked while a load is in progress.
				if (pageFactory.getCurrentIndex() == pageFactory.getPages().size() - 1) { // 已到本章最后一页
					((ReadCopyBinding) viewBinding).tvNext.performClick();
					return false;
				}
				pageFactory.nextPage();
				return true;
			}
		}

		@Override
		public void cancel() {
			pageFactory.cancelPage();
		}

		@Override
		public void stopScroll() {
			// When scrolling settles on a page with item type 100, the native ad layout is raised
			// to elevation 2; startScroll drops it to -1 while pages move.
			if (pageFactory.getCurrentPage().itemType == 100) {
				ViewCompat.setElevation(((ReadCopyBinding) viewBinding).readNativeLayout.getRoot(), 2);
			}
		}

		@Override
		public void startScroll() {
			ViewCompat.setElevation(((ReadCopyBinding) viewBinding).readNativeLayout.getRoot(), -1);
		}

		@Override
		public void watchAD() {
			// Opens the video ad route with the in/keep transition.
			ARouter.getInstance().build("/activity/videoad")
					.withTransition(R.anim.activity_in, R.anim.keep)
					.navigation(ReadActivityRemake.this);
		}
	});

	pageFactory.setPageChange(new BookPageFacoty.PageChange() {
		@Override
		public void onContentLoaded(int pageCount) {
			((ReadCopyBinding) viewBinding).seekBar.setMax(pageCount - 1);
		}

		@Override
		public void loadNext() {
			((ReadCopyBinding) viewBinding).tvNext.performClick();
		}

		@Override
		public void showAD(BookPageFacoty.SlideDirection slideDirection) {
			// The factory draws the native ad layout into the page stream in the given direction.
			pageFactory.drawFeedAD(((ReadCopyBinding) viewBinding).readNativeLayout.getRoot(), slideDirection);
		}

		@Override
		public void onCalculateLineSpace(float lineSpace) {
		}
	});

	((ReadCopyBinding) viewBinding).seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (!seeking) return;
			String chapterName = pageFactory.getContentBean().getChapte_name();
			// Percent of the chapter: progress / (pages - 1) * 100, so progress 3 in an 11-page
			// chapter shows 30.00%.
			String p = String.format("%.2f", progress / (float) (pageFactory.getPages().size() - 1) * 100);
			showToast2(chapterName + "：" + p + "%");
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			seeking = true;
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// The page jumps only when the drag ends; moves during the drag only show the toast.
			seeking = false;
			int position = seekBar.getProgress();
			pageFactory.changeProgress(position);
		}
	});
}

/**
 * 初始化目录列表
 */
private void initChapterList() {
	((ReadCopyBinding) viewBinding).drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	chapters = new ArrayList<>();
	chapterAdapter = new ChapterListAdapter(R.layout.item_chapter, chapters);
	final LinearLayoutManager lm = new LinearLayoutManager(this);
	// Tab 0 is the catalog and tab 1 the bookmarks; the view flipper shows the child at the
	// selected tab's position.
	ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabs = new ArrayList<>();
	tabs.add(new TabBean("目录", R.mipmap.icon_sort_index, R.mipmap.icon_sort_index));
	tabs.add(new TabBean("书签", 0, 0));
	((ReadCopyBinding) viewBinding).tabLayout.setTabData(tabs);
	((ReadCopyBinding) viewBinding).rv.setLayoutManager(lm);
	((ReadCopyBinding) viewBinding).rv.setItemAnimator(null);
	((ReadCopyBinding) viewBinding).rv.addItemDecoration(new LinearItemDecoration(0));
	((ReadCopyBinding) viewBinding).drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
		@Override
		public void onDrawerSlide(View drawerView, float slideOffset) {
			super.onDrawerSlide(drawerView, slideOffset);
		}
	});

	chapterAdapter.bindToRecyclerView(((ReadCopyBinding) viewBinding).rv);
	// The loading state stays until showChapters or refreshChapters replaces it.
	chapterAdapter.showLoading();
	// 目录跳转
	chapterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
		@Override
		public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
			// chapterIndex is updated even when the checks below return early.
			chapterIndex = position;
			if (chapterAdapter.currentPosition == position) {
				return;
			}
			// No current chapter has been located yet, so the jump is refused.
			if (chapterAdapter.currentPosition < 0) return;
			onShareStart();
			toggleBars();
			((ReadCopyBinding) viewBinding).drawerLayout.closeDrawer(GravityCompat.START);
			// The id is read from chapters at the tapped position, so it stays correct after the
			// list has been reversed.
			chapterId = chapters.get(position).getId();
			slideDirection = BookPageFacoty.SlideDirection.RIGHT;
			loadChapterContent();
		}
	});
	// 重新加载
	chapterAdapter.setOnReloadClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			loadChapterList();
		}
	});
	// 切换
	((ReadCopyBinding) viewBinding).tabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
		@Override
		public void onTabSelect(int position) {
			((ReadCopyBinding) viewBinding).vf.setDisplayedChild(position);
		}

		@Override
		public void onTabReselect(int position) {
			// Tapping the catalog tab again reverses the chapter order.
			if (position == 0) {
				reverseChapterOrder();
			}
		}
	});
}

/**
 * 切换阅读栏的显示状态
 */
private void toggleBars() {
	// The top bar's translation 0 is the "bars shown" state that the page-turn callbacks and the
	// more menu also test.
	BarUtilsNew.hideBar(this);
	int topHeight = ((ReadCopyBinding) viewBinding).llTop.getHeight();
	int bottomHeight = ((ReadCopyBinding) viewBinding).llBottom.getHeight();

	ObjectAnimator trans1, trans2;
	// Hiding moves the top bar up by its own height and the bottom bar down by its own height;
	// showing moves both back to 0 over 200 ms.
	if (((ReadCopyBinding) viewBinding).llTop.getTranslationY() == 0) {
		// On a page with item type 100, the ad layout is raised above the page before the bars
		// leave.
		if (pageFactory.getCurrentPage().itemType == 100) {
			ViewCompat.setElevation(((ReadCopyBinding) viewBinding).readNativeLayout.getRoot(), 2);
		}
		trans1 = ObjectAnimator.ofFloat(((ReadCopyBinding) viewBinding).llTop, "translationY", -topHeight);
		trans2 = ObjectAnimator.ofFloat(((ReadCopyBinding) viewBinding).llBottom, "translationY", bottomHeight);
	} else {
		// The bookmark icon is refreshed each time the bars are shown.
		updateBookmarkState();
		trans1 = ObjectAnimator.ofFloat(((ReadCopyBinding) viewBinding).llTop, "translationY", 0);
		trans2 = ObjectAnimator.ofFloat(((ReadCopyBinding) viewBinding).llBottom, "translationY", 0);
	}
	trans1.setDuration(200);
	trans1.start();

	trans2.setDuration(200);
	trans2.start();
}

/**
 * 更新书签状态
 */
private void updateBookmarkState() {
	// Uses the same inclusive range as the bookmark button, so the icon reads checked exactly when
	// that button would delete a bookmark.
	if (ArrayUtils.isEmpty(pageFactory.getPages())) return;
	PageBean page = pageFactory.getCurrentPage();
	if (page == null) return;
	if (page.itemType == 100) return;
	// A page with no lines has no range, so the icon keeps its current state.
	if (ArrayUtils.isEmpty(page.getLines())) return;
	int location = page.getFirstWordPos();
	int length = 0;
	for (int i = 0; i < page.getLines().size(); i++) {
		length += page.getLines().get(i).length();
	}
	length--;
	boolean bookMark = BookMarkManager.getInstance().hasBookMark(bookId, page.getChapterID(), location, location + length);
	((ReadCopyBinding) viewBinding).ivMark.setChecked(bookMark);
}

/**
 * 目录倒序
 */
private void reverseChapterOrder() {
	if (ArrayUtils.isEmpty(chapters)) return;
	Collections.reverse(chapters);
	// Mirrors the selection so it stays on the same chapter: with 50 chapters, position 3 becomes
	// 46.
	if (chapterAdapter.currentPosition >= 0)
		chapterAdapter.currentPosition = chapters.size() - 1 - chapterAdapter.currentPosition;
	chapterAdapter.notifyDataSetChanged();
}

@Override
protected void onViewClick(View v) {
	Bundle bundle = new Bundle();
	switch (v.getId()) {
		case R.id.tvNext: // 下一章
			// Ignored while a chapter is loading, so fast taps cannot start a second request.
			if (loadingChapter) return;
			chapterIndex++;
			// Clamps the index to the last catalog position; it is advanced before the end-of-book
			// check below.
			if (chapterIndex >= chapters.size() - 1) chapterIndex = chapters.size() - 1;
			slideDirection = BookPageFacoty.SlideDirection.RIGHT;
			String nextId = pageFactory.getContentBean().getNext_chapte() + "";
			// A next-chapter id of 0 from the loaded content is treated as the end of the book.
			if ("0".equals(nextId)) {
				showToast2("已到最后一章");
				return;
			}
			chapterId = nextId;
			loadChapterContent();
			break;
		case R.id.tvPrevious: // 上一章
			chapterIndex--;
			if (chapterIndex < 0) chapterIndex = 0;
			// A previous-chapter id of 0 is treated as the start of the book.
			String lastId = pageFactory.getContentBean().getLast_chapte() + "";
			if ("0".equals(lastId)) {
				showToast2("已到第一章");
				return;
			}
			chapterId = lastId;
			slideDirection = BookPageFacoty.SlideDirection.LEFT;
			loadChapterContent();
			break;
		case R.id.ivNOAD: // 去除广告
			toggleBars();
			ARouter.getInstance().build("/activity/recharge")
					.withTransition(R.anim.activity_in, R.anim.keep)
					.navigation(ReadActivityRemake.this);
			break;
		case R.id.ivMore:
			if (moreMenu == null) {
				moreMenu = new ReadMenuPopup(ReadActivityRemake.this);
				moreMenu.setListener(new ReadMenuPopup.ReadMenuListener() {
					@Override
					public void onIntroClicked() {
						Intent intent = new Intent(ReadActivityRemake.this, BookDetailActivityNew.class);
						intent.putExtra("id", bookId);
						startActivity(intent);
						if (((ReadCopyBinding) viewBinding).llTop.getTranslationY() == 0) {
							toggleBars();
						}
						MobclickAgent.onEvent(ReadActivityRemake.this, "15.reading-page", "书本介绍");
					}

					@Override
					public void onShareClicked() {
						// Sharing uses the chapter selected in the catalog rather than the
						// chapterId field, and does nothing when no valid row is selected.
						if (chapterAdapter.currentPosition < 0 || chapterAdapter.currentPosition >= chapters.size()) return;
						String chapterId = chapters.get(chapterAdapter.currentPosition).getId();
						String bookId = chapters.get(chapterAdapter.currentPosition).getBook_id();
						((ReadPresenter) getPresenter()).loadShareInfo(bookId, chapterId);
						if (((ReadCopyBinding) viewBinding).llTop.getTranslationY() == 0) {
							toggleBars();
						}
						MobclickAgent.onEvent(ReadActivityRemake.this, "15.reading-page", "书本分享");
					}

					@Override
					public void onShelfClicked() {
						Intent i = new Intent(ReadActivityRemake.this, MainActivity.class);
						// CLEAR_TOP brings back an existing MainActivity and closes activities
						// above it, including this reader; current_page 0 selects its first page.
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i.putExtra("current_page", 0);
						startActivity(i);
						MobclickAgent.onEvent(ReadActivityRemake.this, "15.reading-page", "我的书架");
					}

					@Override
					public void onErrorClicked() {
						Bundle b = new Bundle();
						b.putString("book_id", bookId);
						b.putString("chapter_id", pageFactory.getContentBean().getChapte_id());
						startActivityWithExtras(ErrorReportActivity.class, b);
						MobclickAgent.onEvent(ReadActivityRemake.this, "15.reading-page", "我要报错");
					}
				});
			}
			// Places the popup so its right edge sits 10 dp inside ivMore's right edge and 5 dp
			// below it.
			int width = moreMenu.getContentView().getMeasuredWidth();
			int margin = ConvertUtils.dp2px(this, 10);
			moreMenu.showAsDropDown(((ReadCopyBinding) viewBinding).ivMore, ((ReadCopyBinding) viewBinding).ivMore.getWidth() - width - margin, margin / 2);
			break;
		case R.id.tvNightMode: // 切换夜间
			// isNight holds the old value, so the !isNight branch switches to night.
			boolean isNight = BookConfig.getInstance().getDayOrNight();
			BookConfig.getInstance().setDayOrNight(!isNight);
			Drawable d = getResources().getDrawable(R.mipmap.icon_read_nightmode);
			if (!isNight) {
				d = getResources().getDrawable(R.mipmap.icon_light_mode);
				((ReadCopyBinding) viewBinding).tvNightMode.setText("白天");
				pageFactory.setDayOrNight(true);
				((ReadCopyBinding) viewBinding).llIndex.setBackgroundColor(0xFF0E1013);
				((ReadCopyBinding) viewBinding).tabLayout.setTextSelectColor(getResources().getColor(R.color.text_grey));
				((ReadCopyBinding) viewBinding).tabLayout.setTextUnselectColor(getResources().getColor(R.color.text_black));
			} else {
				((ReadCopyBinding) viewBinding).tvNightMode.setText("夜间");
				pageFactory.setDayOrNight(false);
				((ReadCopyBinding) viewBinding).llIndex.setBackgroundColor(Color.WHITE);
				((ReadCopyBinding) viewBinding).tabLayout.setTextSelectColor(getResources().getColor(R.color.text_black));
				((ReadCopyBinding) viewBinding).tabLayout.setTextUnselectColor(getResources().getColor(R.color.text_grey));
			}
			// Rebinds every chapter row so the catalog picks up the new colors.
			chapterAdapter.notifyDataSetChanged();
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
			((ReadCopyBinding) viewBinding).tvNightMode.setCompoundDrawables(null, d, null, null);
			MobclickAgent.onEvent(ReadActivityRemake.this, "15.reading-page", "夜间模式");
			break;
		case R.id.tvSetting:
			// A new popup is built on each tap.
			settingMenu = new ReadSettingPopup(ReadActivityRemake.this);
			settingMenu.showAtLocation(((ReadCopyBinding) viewBinding).pageWidget, Gravity.BOTTOM, 0, 0);
			settingMenu.setListener(new ReadSettingPopup.ReadSettingListener() {
				@Override
				public void onBackgroundChanged(int type) {
					// Background changes are ignored while night mode is on.
					if (!BookConfig.getInstance().getDayOrNight())
						pageFactory.changeBgColor(type);
				}

				@Override
				public void onFontSizeChanged(int size) {
					BookConfig.getInstance().setFontSize(size);
					pageFactory.changeFontSize(size);
				}

				@Override
				public void onLineSpaceChanged(int type) {
					pageFactory.changeLineSpace(type);
				}

				@Override
				public void onMoreClicked() {
					settingMenu.dismiss();
					Bundle b = new Bundle();
					b.putString("id", bookId);
					Intent intent2 = new Intent(ReadActivityRemake.this, MoreSettingActivity.class);
					intent2.putExtras(b);
					// The request code is matched in onActivityResult to re-apply the page-turn
					// mode.
					startActivityForResult(intent2, 0x143);
				}

				@Override
				public void onBrightnessChanged(int brightness) {
					// A negative value sets a fixed brightness of 200 on screen, but the negative
					// value is still stored in BookConfig.
					if (brightness >= 0)
						BrightnessUtil.setBrightness(ReadActivityRemake.this, brightness);
					else
						BrightnessUtil.setBrightness(ReadActivityRemake.this, 200);
					BookConfig.getInstance().setLight(brightness);
				}
			});
			MobclickAgent.onEvent(ReadActivityRemake.this, "15.reading-page", "设置");
			toggleBars();
			break;
		case R.id.tvMenu: // 目录
			((ReadCopyBinding) viewBinding).drawerLayout.openDrawer(GravityCompat.START);
			MobclickAgent.onEvent(ReadActivityRemake.this, "15.reading-page", "目录");
			break;
		case R.id.tvOpenVIP:
			ARouter.getInstance().build("/activity/recharge")
					.withTransition(R.anim.activity_in, R.anim.keep)
					.navigation(ReadActivityRemake.this);
			break;
		case R.id.ivBack:
			// When fromType is 0, a dialog tagged "shelf" is shown instead of leaving; its buttons
			// arrive in onLeftClick and onRightClick.
			if (fromType == 0) {
				Bundle b = new Bundle();
				b.putString("left", "下次吧");
				b.putString("right", "好的");
				b.putString("content", "喜欢就加入书架吧");
				b.putBoolean("cancelable", true);
				DialogUtils.createAlertDialog(ReadActivityRemake.this, b, "shelf");
			} else
				super.onBackPressed();
			break;
		case R.id.tvComment: // 评论
			bundle.putString("id", bookId);
			// Title and cover come from the launch extras, not from the loaded content.
			bundle.putString("title", getIntent().getStringExtra("title"));
			bundle.putString("cover", getIntent().getStringExtra("cover"));
			startActivityWithExtras(CommentActivity.class, bundle);
			MobclickAgent.onEvent(ReadActivityRemake.this, "15.reading-page", "评论");
			break;
		case R.id.ivSign:
			toggleBars();
			// source 1 tells TaskActivity that it was opened from the reader.
			bundle.putInt("source", 1);
			startActivityWithExtras(TaskActivity.class, bundle);
			MobclickAgent.onEvent(ReadActivityRemake.this, "15.reading-page", "签到");
			break;
	}
}

@Override
public void onLeftClick(MessageDialog dialog) {
	// The bars are hidden again, since the dialog may have brought them back.
	BarUtilsNew.hideBar(this);
	String tag = dialog.getTag();
	dialog.dismiss();
	// The left button of the "shelf" dialog leaves without adding the book.
	if ("shelf".equals(tag)) {
		finish();
	}
}

@Override
public void onRightClick(MessageDialog dialog) {
	BarUtilsNew.hideBar(this);
	String tag = dialog.getTag();
	Bundle b = new Bundle();
	b.putString("id", bookId);
	// Nothing is added before chapter content has loaded; the dialog is simply dismissed.
	if ("shelf".equals(tag) && pageFactory.getContentBean() != null) { // 加入书架
		String cover = getIntent().getStringExtra("cover");
		String author = getIntent().getStringExtra("author");
		String title = getIntent().getStringExtra("title");
		String chapterId = pageFactory.getContentBean().getChapte_id();
		String chapterName = pageFactory.getContentBean().getChapte_name();
		// The chapter selected in the catalog takes priority over the ids in the loaded content.
		if (chapterAdapter.currentPosition >= 0) {
			chapterId = chapters.get(chapterAdapter.currentPosition).getId();
			chapterName = chapters.get(chapterAdapter.currentPosition).getChaptername();
		}
		((ReadPresenter) getPresenter()).addToBookshelf(bookId, cover, author, title, chapterId, chapterName);
	}

	dialog.dismiss();
}

// 章节加载结束
public void onReadDone() {
	// Must be called when each load ends, whatever the result; otherwise content loads and the
	// next button stay blocked.
	loadingChapter = false;
	if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
}

/**
 * 显示书籍内容
 */
public void showContent(ContentBean bean) {
	// Shows an ad from the current batch, records this book as recently read with the current
	// time, and formats the text before the factory splits it into pages.
	showNativeAd();
	String author = getIntent().getStringExtra("author");
	String cover = getIntent().getStringExtra("cover");
	BookShelfManager.getInstance().saveRecentBook(bean.getBook_id(), bean.getChapte_id(), bean.getBookname(), bean.getChapte_name(), author, cover, System.currentTimeMillis());
	bean.formatText();
	// The catalog selection is updated before the pages are opened.
	selectChapter(chapterId);
	pageFactory.openContent(bean, slideDirection);
}

public void showHint(String msg) {
	// The error view is used only when nothing is shown yet; once content is on screen the message
	// is dropped.
	if (pageFactory.getContentBean() == null) {
		showError2();
		baseBinding.hintText.setText(msg);
	}
}

public void refreshChapters() {
	chapterAdapter.refresh();
}

/**
 * 显示书籍目录
 */
public void showChapters(List<ChapterBean> beans) {
	// The catalog is selected twice: first by chapterId through selectChapter, then by
	// chapterIndex when that is not negative.
	chapterAdapter.setData(beans, ((ReadCopyBinding) viewBinding).rv, 1);
	selectChapter(chapterId);
	selectChapterItem(chapterIndex);
}

/**
 * 选中指定目录
 */
public void selectChapter(String chapterId) {
	// If chapterIndex is known it is highlighted now; the presenter then locates chapterId in the
	// list.
	if (ArrayUtils.isEmpty(chapters)) return;
	if (chapterIndex != -1) selectChapterItem(chapterIndex);
	((ReadPresenter) getPresenter()).locateChapter(chapters, chapterId);
}

public void selectChapterItem(int position) {
	// position must be below chapters.size(); negative values and an empty list are ignored.
	if (position < 0) return;
	if (ArrayUtils.isEmpty(chapters)) return;
	((ReadCopyBinding) viewBinding).rv.smoothScrollToPosition(position);
	// Clears the old row's current flag before marking the new one, so at most one row shows as
	// current.
	if (chapterAdapter.currentPosition >= 0) {
		chapters.get(chapterAdapter.currentPosition).setCurrent(false);
		chapterAdapter.notifyItemChanged(chapterAdapter.currentPosition);
	}
	chapters.get(position).setCurrent(true);
	// The selected chapter is also marked as read.
	chapters.get(position).setRead(true);
	chapterAdapter.currentPosition = position;
	chapterAdapter.notifyItemChanged(position);
}

public void setChapterIndex(Integer chapterIndex) {
	// Stores the index and highlights that row right away.
	this.chapterIndex = chapterIndex;
	selectChapterItem(this.chapterIndex);
}

public static void start(Context context, Bundle bundle) {
	// The bundle is expected to carry id, current, title, and optionally cover and author, which
	// readIntentData, showContent and the shelf dialog read.
	Intent intent = new Intent(context, ReadActivityRemake.class);
	intent.putExtras(bundle);
	context.startActivity(intent);
}

public void setSource(int source) {
	// A value of 0 turns on the add-to-shelf prompt when leaving.
	this.fromType = source;
}

@Override
public void onBackPressed() {
	// An open drawer takes the back press first.
	if (((ReadCopyBinding) viewBinding).drawerLayout.isDrawerOpen(Gravity.LEFT)) ((ReadCopyBinding) viewBinding).drawerLayout.closeDrawer(Gravity.LEFT);
	else {
		if (fromType == 0) {
			Bundle b = new Bundle();
			b.putString("left", "下次吧");
			b.putString("right", "好的");
			b.putString("content", "喜欢就加入书架吧");
			b.putBoolean("cancelable", true);
			DialogUtils.createAlertDialog(ReadActivityRemake.this, b, "shelf");
		} else
			super.onBackPressed();
	}
}

@Override
public void finish() {
	// 返回当前章节
	Intent i = new Intent();
	i.putExtra("chapter", chapterId);
	setResult(0, i);
	super.finish();
}

public void onAddShelfSuccess() {
	showToast2("添加成功");
	finish();
}

@Override
protected int getLayoutResId() {
	// The layout must produce ReadCopyBinding, because viewBinding is cast to that type
	// everywhere.
	return R.layout.activity_read_copy;
}

/**
 * 显示分享弹窗
 */
public void showShareDialog(ShareInfo info) {
	// A new dialog is built for each share; only a successful share is reported back to the
	// presenter.
	ShareDialog shareDialog = new ShareDialog(ReadActivityRemake.this);
	shareDialog.setShareInfo(info);
	shareDialog.show();
	shareDialog.setListener(new ShareDialog.ShareListener() {
		@Override
		public void onShareSuccess() {
			showToast2("感谢您的分享");
			((ReadPresenter) getPresenter()).shareBack();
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

@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Only a RESULT_OK return from the more-settings screen re-applies the page mode stored in
	// BookConfig.
	if (requestCode == 0x143 && resultCode == Activity.RESULT_OK) {
		// 切换翻页效果
		int mode = BookConfig.getInstance().getPageMode();
		pageFactory.changePageMode(mode);
	}
}

public void setShowAd(int showAd) {
	// Any nonzero value turns ad pages on in the factory.
	pageFactory.showAd = showAd != 0;
}

/**
 * Inner adapter for the drawer's bookmark list. Each row binds its BookMarkBean to the row
 * layout's data binding variable with id 2.
 */
class BookmarkAdapter extends BindingQuickAdapter<BookMarkBean> {

	public BookmarkAdapter(int layoutResId, List<BookMarkBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, BookMarkBean item) {
		helper.getBinding().setVariable(2, item);
	}
}
}
