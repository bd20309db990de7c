/*
 * Shows one book's detail screen: a header view with cover, metadata, a catalogue row and an ad
 * slot sits above a four-column list of comment and recommendation items. initViews builds the
 * adapter, adds the header, wires listeners and then asks BookDetailPresenter to load the book by
 * the id passed in the intent. The public methods showDetail, updateComments, refreshRecommendList
 * and showShareDialog take loaded data; each one edits the shared items list in place and then
 * notifies the adapter. bookDetail stays null until showDetail runs, so the bottom and toolbar
 * buttons and the comment screen do nothing before then. Comment and reader screens are opened
 * through AvoidOnResult, and their results reload the comments or refresh the bookshelf button.
 */
package com.talmerel.happybook.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityBookDetailBinding;
import com.drarano.qiyou.databinding.ItemDetailHeadBinding;
import com.umeng.analytics.MobclickAgent;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.BarUtils;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.adapter.HomeMultiAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.MultiItemEntity;
import com.talmerel.happybook.bean.BookCoverTopBean;
import com.talmerel.happybook.bean.BookDetailBean;
import com.talmerel.happybook.bean.BookMallTitleBean;
import com.talmerel.happybook.bean.BookShellBean;
import com.talmerel.happybook.bean.DetailCommentBean;
import com.talmerel.happybook.bean.DetailEmptyBean;
import com.talmerel.happybook.bean.ShareInfo;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.db.BookShelfManager;
import com.talmerel.happybook.dialog.MessageDialog;
import com.talmerel.happybook.dialog.ShareDialog;
import com.talmerel.happybook.mvp.presenter.BookDetailPresenter;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.ui.read.IndexActivity;
import com.talmerel.happybook.ui.read.ReadActivityRemake;
import com.talmerel.happybook.util.ADUtil;
import com.talmerel.happybook.util.AnimUtil;
import com.talmerel.happybook.util.ArrayUtils;
import com.talmerel.happybook.util.BarUtilsNew;
import com.talmerel.happybook.util.LoadImageUtil;
import com.talmerel.happybook.views.SelectionDecoration;

import io.github.anotherjack.avoidonresult.ActivityResultInfo;
import io.github.anotherjack.avoidonresult.AvoidOnResult;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements MessageDialog.MessageListener, but only the left button does anything: it dismisses
 * the dialog.
 */
public class BookDetailActivityNew extends BaseActivity implements MessageDialog.MessageListener {

    public static final int REQUEST_CODE_READ = 77;
    public static final int REQUEST_CODE_COMMENT = 223;
    /**
     * Item type of the placeholder row that updateComments looks for; its DetailEmptyBean gets the
     * comment total, and new comments go right after it.
     */
    public static final int ITEM_TYPE_EMPTY = 200;
    /**
     * Item type of DetailCommentBean rows; tapping one opens CommentChildActivity for that
     * comment.
     */
    public static final int ITEM_TYPE_COMMENT = 201;

    private HomeMultiAdapter adapter;
    private String bookId;
    /**
     * Backing list given to HomeMultiAdapter, so the adapter shows this exact instance; every
     * change is made in place and followed by notifyDataSetChanged.
     */
    List<MultiItemEntity> items;
    /**
     * Null until showDetail stores the loaded bean; click handlers and openCommentActivity check
     * it first.
     */
    private BookDetailBean bookDetail;
    /**
     * Header layout, inflated in initTopView and added to the adapter as its header;
     * fillBookDetail writes the book fields into it and the ad SDK view is mounted in its adView.
     */
    private ItemDetailHeadBinding headBinding;
    /**
     * Created on the first "switch" tap and reused on later taps; cancelled in onDestroy.
     */
    private Animation switchAnimation;
    /**
     * The one ad picked from the loaded batch; kept so onDestroy can destroy it.
     */
    private TTNativeExpressAd expressAd;
    private TTAdNative.NativeExpressAdListener adListener;

    @Override
    protected IPresenter createPresenter2() {
        // Delegates to onReadDone, which returns a new BookDetailPresenter; the rest of the class
        // casts getPresenter() to that type.
        return onReadDone();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_book_detail;
    }

    @Override
    protected void initViews() {
        // Order matters: initTopView adds the header to the adapter built by setAdapter,
        // addListener uses headBinding from initTopView, and the load starts only after every view
        // is ready.
        setAdapter();
        initTopView();
        addListener();
        refreshNoAdButton();
        getData();
    }

    private void refreshNoAdButton() {
        // The "no ads" button is hidden only for a loaded user whose is_vip is not "0"; no user,
        // or is_vip "0", shows it.
        if (UserInfoBean.loadUser() != null && !"0".equals(UserInfoBean.loadUser().getIs_vip())) {
            ((ActivityBookDetailBinding) binding).tvNoAD.setVisibility(View.GONE);
        } else {
            ((ActivityBookDetailBinding) binding).tvNoAD.setVisibility(View.VISIBLE);
        }
    }

    private void addListener() {
        headBinding.llIndex.setOnClickListener(this);
        baseBinding.toolbar.ivRight.setOnClickListener(this);
        ((ActivityBookDetailBinding) binding).tvAdd.setOnClickListener(this);
        ((ActivityBookDetailBinding) binding).tvNoAD.setOnClickListener(this);
        ((ActivityBookDetailBinding) binding).tvRead.setOnClickListener(this);

        // Fixed fade distance in pixels: status bar height plus 40dp, computed once when the
        // listener is added.
        int toolbarHeight = BarUtils.getStatusBarHeight(this) + ConvertUtils.dp2px(this, 40);
        ((ActivityBookDetailBinding) binding).rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 计算垂直方向的滚动偏移量
                int offset = ((ActivityBookDetailBinding) binding).rvList.computeVerticalScrollOffset();
                // The title fades in as the list scrolls; with a 120px fade distance, a 60px
                // offset gives alpha 0.5 and 120px or more gives 1 or above.
                float alpha = (float) Math.abs(offset) / toolbarHeight;
                baseBinding.toolbar.tvTitle.setAlpha(alpha);
            }
        });
    }

    private void getData() {
        // The book id comes from the "id" extra; from_search defaults to 0 when the caller does
        // not set it.
        bookId = getIntent().getStringExtra("id");
        int from = getIntent().getIntExtra("from_search", 0);
        ((BookDetailPresenter) getPresenter()).loadBookDetail(bookId, from);
    }

    private void setAdapter() {
        items = new ArrayList<>();
        adapter = new HomeMultiAdapter(items);
        // Stable ids, together with the null item animator below, make notifyDataSetChanged rebind
        // rows without change animations.
        adapter.setHasStableIds(true);
        ((ActivityBookDetailBinding) binding).rvList.setLayoutManager(new GridLayoutManager(this, 4));
        ((ActivityBookDetailBinding) binding).rvList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        ((ActivityBookDetailBinding) binding).rvList.setHasFixedSize(true);
        ((ActivityBookDetailBinding) binding).rvList.setNestedScrollingEnabled(false);
        ((ActivityBookDetailBinding) binding).rvList.setItemAnimator(null);
        ((ActivityBookDetailBinding) binding).rvList.addItemDecoration(new SelectionDecoration(ConvertUtils.dp2px(this, 15), 1));
        // Binding here lets the adapter manage the RecyclerView, which addHeaderView relies on
        // later.
        adapter.bindToRecyclerView(((ActivityBookDetailBinding) binding).rvList);
        adapter.setOnItemClickListener2(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap type decides the action: a comment opens its thread, type 700 opens
                // another book's detail page, type 704 opens the comment writer.
                MultiItemEntity t = items.get(position);
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                switch (t.getItemType()) {
                    case ITEM_TYPE_COMMENT:
                        bundle.putString("bookID", bookId);
                        bundle.putParcelable("item", (DetailCommentBean) t);
                        intent.setClass(BookDetailActivityNew.this, CommentChildActivity.class);
                        intent.putExtras(bundle);
                        // The thread screen may change replies or likes, so any result, whatever
                        // its content, reloads this book's comments.
                        new AvoidOnResult(BookDetailActivityNew.this)
                                .startForResult(intent)
                                .subscribe(new Observer() {
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        // Registered with the activity's disposables so the
                                        // subscription is dropped with the screen.
                                        addDisposable(d);
                                    }

                                    @Override
                                    public void onNext(Object o) {
                                        handleResult((ActivityResultInfo) o);
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    public void handleResult(ActivityResultInfo result) {
                                        ((BookDetailPresenter) getPresenter()).loadBookComments(bookId);
                                    }
                                });
                        break;
                    case 700:
                        // A recommendation: its id, name and cover become extras for a new
                        // instance of this same activity, and the book's label is logged as an
                        // analytics event.
                        BookCoverTopBean bookCover = (BookCoverTopBean) t;
                        bundle.putString("id", bookCover.getId());
                        bundle.putString("title", bookCover.getBook_name());
                        bundle.putString("cover", bookCover.getBook_url());
                        startActivityWithExtras(BookDetailActivityNew.class, bundle);
                        MobclickAgent.onEvent(BookDetailActivityNew.this, "12.book-detail", bookCover.getLabel());
                        break;
                    case 704:
                        openCommentActivity();
                        MobclickAgent.onEvent(BookDetailActivityNew.this, "12.book-detail", "写评论");
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.llComment:
                        openCommentActivity();
                        MobclickAgent.onEvent(BookDetailActivityNew.this, "12.book-detail", "写评论");
                        break;
                    case R.id.llSwitch:
                        // Loaded once from rotate_anim and reused, so repeated taps restart the
                        // same animation object.
                        if (switchAnimation == null) {
                            //初始化动画
                            switchAnimation = AnimationUtils.loadAnimation(BookDetailActivityNew.this, R.anim.rotate_anim);
                        }
                        view.findViewById(R.id.ivSwitch).startAnimation(switchAnimation);
                        ((BookDetailPresenter) getPresenter()).loadOtherBooks(bookId);
                        break;
                    case R.id.tvLike:
                        // Like toggle on the row's own bean: is_like 1 becomes 2 and the count
                        // drops by one; any other value becomes 1 and the count rises by one. For
                        // example, 1 with 5 likes becomes 2 with 4.
                        DetailCommentBean t = (DetailCommentBean) items.get(position);
                        if (t.getIs_like() == 1) {
                            t.setIs_like(2);
                            t.setLike_num(t.getLike_num() - 1);
                            AnimUtil.setUnLikeAnim(view, new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    // The icon is swapped only after the animation ends; setBounds
                                    // is needed because setCompoundDrawables, unlike the
                                    // intrinsic-bounds variant, draws with the bounds already set.
                                    Drawable topDrawable = getResources().getDrawable(R.mipmap.icon_comment_praise);
                                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                                    ((TextView) view).setCompoundDrawables(topDrawable, null, null, null);
                                }
                            });
                        } else {
                            t.setIs_like(1);
                            t.setLike_num(t.getLike_num() + 1);
                            AnimUtil.setUnLikeAnim(view, new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    Drawable topDrawable = getResources().getDrawable(R.mipmap.icon_comment_praised);
                                    topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
                                    ((TextView) view).setCompoundDrawables(topDrawable, null, null, null);
                                }
                            });
                        }
                        ((BookDetailPresenter) getPresenter()).cancelLike(t.getId());
                        // Rebinds only this row so the new like count shows; the presenter call
                        // above is made in both branches with the comment id.
                        adapter.refreshNotifyItemChanged(position);
                        break;
                }
            }
        });
    }

    private void openCommentActivity() {
        // Cover and title extras come from the loaded detail, so nothing opens before showDetail
        // has run.
        if (bookDetail == null) {
            return;
        }
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putString("id", bookId);
        bundle.putString("cover", bookDetail.getBook_url());
        bundle.putString("title", bookDetail.getBook_name());
        intent.setClass(this, CommentActivity.class);
        intent.putExtras(bundle);
        new AvoidOnResult(this)
                .startForResult(intent)
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((ActivityResultInfo) o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // Any result from the comment writer reloads the comments so a new comment
                    // appears in the list.
                    public void handleResult(ActivityResultInfo result) {
                        ((BookDetailPresenter) getPresenter()).loadBookComments(bookId);
                    }
                });
    }

    private void initTopView() {
        // Content is shown straight away; the header fields stay empty until fillBookDetail fills
        // them.
        showContent();
        baseBinding.toolbar.getRoot().setBackgroundColor(Color.WHITE);
        baseBinding.toolbar.ivRight.setImageResource(R.mipmap.icon_book_share);
        baseBinding.toolbar.tvTitle.setTextColor(Color.BLACK);
        baseBinding.toolbar.line.setVisibility(View.GONE);

        // Inflated with no parent because the adapter, not a layout, places the header.
        headBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_detail_head, null, false);
        adapter.addHeaderView(headBinding.getRoot());
        // The page is one fixed list, so the adapter's load-more footer is turned off.
        adapter.setEnableLoadMore(false);

        BarUtilsNew.setLightMode(this);

        // Ad loading starts with the header because the ad view is mounted inside
        // headBinding.adView.
        loadExpressAd();
    }

    //穿山甲广告
    private void loadExpressAd() {
        adListener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty batch leaves the ad slot empty; onError likewise does nothing.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // One ad is picked at random from the batch by the size-based index from
                // StringUtils.getRandomNumber; the others are not used.
                int index = StringUtils.getRandomNumber(ads.size());
                expressAd = ads.get(index);
                // 30 * 1000 is 30,000 ms between carousel slides.
                expressAd.setSlideIntervalTime(30 * 1000);
                bindExpressAd(expressAd);
                // Rendering is asynchronous; the view is only added to the header in
                // onRenderSuccess.
                expressAd.render();
            }
        };
        ADUtil.createMyAD(this, adListener);
    }

    private void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Removing first keeps at most one ad view in the container, then the list is
                // notified so the header is measured again.
                headBinding.adView.removeAllViews();
                headBinding.adView.addView(view);
                adapter.notifyDataSetChanged();
            }
        });

        //dislike设置
        bindDislike(ad);
        //可选，下载监听设置
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    private void bindDislike(TTNativeExpressAd ad) {
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Choosing any dislike reason clears the ad container; the ad object itself stays
                // until onDestroy.
                headBinding.adView.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    protected void onViewClick(View v) {
        // All buttons, share included, are inert until the detail has loaded, because the bundles
        // below read bookDetail.
        if (bookDetail == null) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ivRight:
                ((BookDetailPresenter) getPresenter()).loadShareInfo(bookId);
                MobclickAgent.onEvent(BookDetailActivityNew.this, "12.book-detail", "分享");
                break;
            case R.id.llIndex:
                bundle.putString("id", bookId);
                bundle.putString("title", bookDetail.getBook_name());
                // The catalogue screen gets the last-read chapter so it can mark where the reader
                // is.
                bundle.putString("current", bookDetail.getRead_chapte());
                bundle.putString("author", bookDetail.getAuthor());
                bundle.putString("cover", bookDetail.getBook_url());
                startActivityWithExtras(IndexActivity.class, bundle);
                MobclickAgent.onEvent(BookDetailActivityNew.this, "12.book-detail", "目录");
                break;
            case R.id.tvRead:
                bundle.putString("id", bookDetail.getId());
                bundle.putString("title", bookDetail.getBook_name());
                bundle.putString("current", bookDetail.getRead_chapte());
                // current_name is filled with the same read-chapter value as current.
                bundle.putString("current_name", bookDetail.getRead_chapte());
                bundle.putString("cover", bookDetail.getBook_url());
                bundle.putString("author", bookDetail.getAuthor());
                // Passes on the recommend_id this screen was opened with, or an empty string when
                // it was absent or empty.
                bundle.putString("recommend_id", !StringUtils.isEmpty(getIntent().getStringExtra("recommend_id")) ? getIntent().getStringExtra("recommend_id") : "");
                Intent intent = new Intent(BookDetailActivityNew.this, ReadActivityRemake.class);
                intent.putExtras(bundle);
                ((BookDetailPresenter) getPresenter()).addSubscription(new AvoidOnResult(BookDetailActivityNew.this)
                        .startForResult(intent).subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleResult((ActivityResultInfo) o);
                            }

                            public void handleResult(ActivityResultInfo result) throws Exception {
                                // The reader returns the chapter it stopped at in the "chapter"
                                // extra; with no result data nothing is updated, not even the
                                // shelf button.
                                if (result.getData() == null) {
                                    return;
                                }
                                String chapter = result.getData().getStringExtra("chapter");
                                if (bookDetail != null && chapter != null) {
                                    bookDetail.setRead_chapte(chapter);
                                }
                                // Refreshed after reading because the reader may have put the book
                                // on the shelf.
                                refreshShelfState();
                            }
                        }));
                break;
            case R.id.tvAdd:
                addToBookshelf();
                MobclickAgent.onEvent(BookDetailActivityNew.this, "12.book-detail", "加入书架");
                break;
            case R.id.tvNoAD:
                // Opens the recharge route with the same enter animation that launch uses.
                ARouter.getInstance().build("/activity/recharge")
                        .withTransition(R.anim.activity_in, R.anim.keep)
                        .navigation(BookDetailActivityNew.this);
                break;
        }
    }


    private void addToBookshelf() {
        // A logged-in user's shelf is changed through the presenter; a guest's book is saved
        // locally through BookShelfManager instead.
        if (UserInfoBean.loadUser() != null) {
            ((BookDetailPresenter) getPresenter()).addToBookshelf(bookId);
        } else {
            BookShellBean shellBean = new BookShellBean();
            shellBean.setAuthor(bookDetail.getAuthor());
            shellBean.setBook_url(bookDetail.getBook_url());
            shellBean.setBook_name(bookDetail.getBook_name());
            shellBean.setChapte_id(bookDetail.getRead_chapte());
            shellBean.setChaptername(bookDetail.getNew_chapte());
            // Concatenated with "" because the shelf bean keeps the chapter count as a string.
            shellBean.setChapte_num("" + bookDetail.getChapte_num());
            shellBean.setBook_id(bookDetail.getId());
            BookShelfManager.getInstance().addToShelf(shellBean);
            // Marks the local detail as shelved so refreshShelfState greys out the button at once.
            onReadError();
        }
    }

    public void onReadError() {
        // Sets is_bookshelf to 1, the "on shelf" value that refreshShelfState checks, then redraws
        // the button.
        bookDetail.setIs_bookshelf(1);
        refreshShelfState();
    }

    protected BookDetailPresenter onReadDone() {
        // The presenter returned here serves as the activity's presenter through createPresenter2.
        return new BookDetailPresenter();
    }

    /**
     * Starts this screen with id, cover and title extras and plays the activity_in enter animation
     * while the current screen keeps its place.
     */
    public static void launch(Activity activity, String bookId, String bookName, String bookCover) {
        Bundle bundle = new Bundle();
        bundle.putString("id", bookId);
        bundle.putString("cover", bookCover);
        bundle.putString("title", bookName);
        Intent intent = new Intent(activity, BookDetailActivityNew.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_in, R.anim.keep);
    }

    /**
     * Stores the bean and fills the header first, then appends the presenter's rows to whatever
     * items already holds and redraws.
     */
    public void showDetail(BookDetailBean bean, List<MultiItemEntity> mItems) {
        fillBookDetail(bean);
        items.addAll(mItems);
        adapter.notifyDataSetChanged();

        refreshShelfState();
    }

    private void refreshShelfState() {
        // Logged-in users are checked against the server flag on the detail, guests against the
        // local shelf; either way the button only ever switches to the greyed "added" state, and
        // nothing here switches it back.
        if (UserInfoBean.loadUser() != null) {
            if (bookDetail.getIs_bookshelf() == 1) { // 1 表示已在书架
                ((ActivityBookDetailBinding) binding).tvAdd.setText("已加入书架");
                ((ActivityBookDetailBinding) binding).tvAdd.setTextColor(0xff999999);
                ((ActivityBookDetailBinding) binding).tvAdd.setClickable(false);
                // Index 1 is the top compound drawable; mutate gives it its own state so the grey
                // tint does not change other views sharing the same drawable.
                Drawable icon = ((ActivityBookDetailBinding) binding).tvAdd.getCompoundDrawables()[1];
                Drawable iconCompat = DrawableCompat.wrap(icon).mutate();
                iconCompat.setBounds(0, 0, iconCompat.getIntrinsicWidth(), iconCompat.getIntrinsicHeight());
                DrawableCompat.setTint(iconCompat, 0xff999999);
                ((ActivityBookDetailBinding) binding).tvAdd.setCompoundDrawables(null, iconCompat, null, null);
            }
        } else {
            if (BookShelfManager.getInstance().isOnShelf(bookId)) {
                ((ActivityBookDetailBinding) binding).tvAdd.setText("已加入书架");
                ((ActivityBookDetailBinding) binding).tvAdd.setTextColor(0xff999999);
                ((ActivityBookDetailBinding) binding).tvAdd.setClickable(false);
                Drawable icon = ((ActivityBookDetailBinding) binding).tvAdd.getCompoundDrawables()[1];
                Drawable iconCompat = DrawableCompat.wrap(icon).mutate();
                iconCompat.setBounds(0, 0, iconCompat.getIntrinsicWidth(), iconCompat.getIntrinsicHeight());
                DrawableCompat.setTint(iconCompat, 0xff999999);
                ((ActivityBookDetailBinding) binding).tvAdd.setCompoundDrawables(null, iconCompat, null, null);
            }
        }
    }

    private void fillBookDetail(BookDetailBean bean) {
        this.bookDetail = bean;
        // Status 0 shows "ongoing"; any other value shows "finished".
        String status = bean.getBook_status() == 0 ? "连载中" : "已完结";
        LoadImageUtil.loadBookImage(headBinding.ivCover, bean.getBook_url());
        headBinding.tvName.setText(bean.getBook_name());
        baseBinding.toolbar.tvTitle.setText(bean.getBook_name());
        headBinding.tvAuthor.setText(bean.getAuthor());
        headBinding.tvTag.setText(bean.getTags());
        headBinding.tvWords.setText(StringUtils.convertNumber(bean.getWords()));
        headBinding.tvStatus.setText(status);
        // The intro is written only while the view is empty, so later calls keep the first
        // description.
        if (StringUtils.isEmpty(headBinding.tvIntro.getText())) {
            headBinding.tvIntro.setText(bean.getDescription());
        }
        // The reader count is turned into a string and styled by formatReaderCount.
        headBinding.tvReadNumber.setText(formatReaderCount(bean.getLooking() + ""));
        headBinding.tvIndexTime.setText("更新于" + bean.getUpdated_at());
        headBinding.tvIndexTitle.setText("连载至" + bean.getNew_chapte());

    }

    @Override
    protected void onDestroy() {
        // Releases the header binding, cancels the switch animation and destroys the chosen ad so
        // none of them outlive the activity.
        super.onDestroy();
        if (headBinding != null) {
            headBinding.unbind();
            headBinding = null;
        }
        if (switchAnimation != null) {
            switchAnimation.cancel();
        }
        if (expressAd != null) {
            expressAd.destroy();
        }
        if (adListener != null) {
            adListener = null;
        }
    }

    /**
     * Styles the count large and the suffix small: for "1234", len is 4, so characters 0 to 4 get
     * 20dp and the appended " 人正在看" gets 10dp from index 4 to the end.
     */
    private CharSequence formatReaderCount(String text) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        int len = text.length();
        ssb.setSpan(new AbsoluteSizeSpan(20, true), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(" 人正在看");
        ssb.setSpan(new AbsoluteSizeSpan(10, true), len, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    @Override
    public void onLeftClick(MessageDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(MessageDialog dialog) {

    }

    /**
     * Removes every DetailCommentBean row, then inserts the new comments right after the first
     * ITEM_TYPE_EMPTY row and stores the total in it; with no empty row, position stays 0 and
     * comments go to the top of the list, just below the header.
     */
    public void updateComments(List<DetailCommentBean> comments, String total) {

        Iterator<MultiItemEntity> iterator = items.iterator();
        MultiItemEntity t;
        while (iterator.hasNext()) {
            t = iterator.next();
            if (t instanceof DetailCommentBean) {
                iterator.remove();
            }
        }

        // A null or empty comment list only clears the old comments; the stored total is left as
        // it was.
        if (!ArrayUtils.isEmpty(comments)) {
            int position = 0;
            for (int i = 0; i < items.size(); i++) {
                t = items.get(i);
                if (t.getItemType() == ITEM_TYPE_EMPTY) {
                    ((DetailEmptyBean) t).value = Integer.parseInt(total);
                    position = i + 1;
                    break;
                }
            }
            //插入位置是空数据后一项
            items.addAll(position, comments);
        }
        // A full refresh because removals and the insertion can shift many positions.
        adapter.notifyDataSetChanged();
    }

    public void showShareDialog(ShareInfo shareInfo) {
        // The listener is set after show, so it only receives callbacks that come after this call;
        // a successful share is reported through the presenter.
        ShareDialog dialog = new ShareDialog(this);
        dialog.setShareInfo(shareInfo);
        dialog.show();
        dialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShareSuccess() {
                showToast2("分享成功");
                ((BookDetailPresenter) getPresenter()).reportShare();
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
     * Replaces everything after the last "switch" title with the new books: with 10 items and that
     * title at index 6, position is 7, so 3 trailing items are removed and the new books are
     * appended. Without such a title, position stays 0 and the whole list is cleared first.
     */
    public void refreshRecommendList(List<BookCoverTopBean> books) {
        //移除换一换标题之后的旧数据
        int position = 0;
        for (int i = 0; i < items.size(); i++) {
            MultiItemEntity item = items.get(i);
            if (item instanceof BookMallTitleBean) {
                BookMallTitleBean tb = (BookMallTitleBean) item;
                if (tb.getDataType() == BookMallTitleBean.TYPE_SWITCH) {
                    position = i + 1;
                }
            }
        }
        // j is fixed before the loop, so exactly that many items are taken off the end even though
        // the list shrinks.
        for (int i = 0, j = items.size() - position; i < j; i++) {
            items.remove(items.size() - 1);
        }

        items.addAll(books);

        adapter.notifyDataSetChanged();
    }

}
