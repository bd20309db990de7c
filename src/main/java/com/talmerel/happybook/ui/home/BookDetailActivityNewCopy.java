/*
 * Shows a book's detail screen. It starts from the title and cover passed in the intent, asks
 * BookDetailPresenter for the full detail, and builds a flat list of MultiItem rows that
 * DetailAdapter draws below an inflated header view. The presenter answers through the
 * BookDetailView callbacks, such as showAllData, showBook, showComments and onAddedToShelf. Each
 * callback rewrites the shared book field, the items list or the bottom bar button. Clicks on the
 * header, the rows and the bottom bar either open other screens (reader, table of contents,
 * comments, charge) or send like, reward, comment and share requests through the presenter.
 */
package com.talmerel.happybook.ui.home;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vlibrary.util.BarUtils;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.StringUtils;
import com.drarano.qiyou.R;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.MultiItem;
import com.talmerel.happybook.adapter.DetailAdapter;
import com.drarano.qiyou.databinding.ActivityBookDetailBinding;
import com.talmerel.happybook.bean.BookCoverTopBean;
import com.talmerel.happybook.bean.BookDetailBean;
import com.talmerel.happybook.bean.DetailCommentBean;
import com.talmerel.happybook.bean.DetailEmptyBean;
import com.talmerel.happybook.bean.ShareInfo;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.db.AddBookshelfParams;
import com.talmerel.happybook.db.BookShelfManager;
import com.talmerel.happybook.dialog.CommonDialog;
import com.talmerel.happybook.dialog.LoadingDialog;
import com.talmerel.happybook.dialog.ShareDialog;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.mvp.presenter.BookDetailPresenter;
import com.talmerel.happybook.mvp.view.BookDetailView;
import com.talmerel.happybook.popupwindow.CommentPopupWindow;
import com.talmerel.happybook.popupwindow.RewardPopup;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.ui.read.IndexActivity;
import com.talmerel.happybook.ui.read.ReadActivity;
import com.talmerel.happybook.util.AnimUtil;
import com.talmerel.happybook.util.ArrayUtils;
import com.talmerel.happybook.util.LoadImageUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 书籍详情
 */
public class BookDetailActivityNewCopy extends BaseActivity<ActivityBookDetailBinding, BookDetailPresenter>
        implements CommonDialog.DialogCallback, BookDetailView {

    /**
     * Row type codes that the click listeners and showComments compare against
     * MultiItem.getItemType(). showAllData also builds rows with the literal code 703, which carry
     * a section title string.
     */
    public static final int TYPE_DETAIL_HEADER = 200;
    public static final int TYPE_COMMENT = 201;
    public static final int TYPE_COMMENT_MORE = 202;
    public static final int TYPE_EXTRA = 223;

    /**
     * Request code for the comment reply and comment list screens. onActivityResult reacts only to
     * request code 91, which the reader uses.
     */
    public static final int REQUEST_COMMENT = 77;

    private DetailAdapter adapter;
    private View headView;

    private CommentPopupWindow commentPopup;
    private RewardPopup rewardPopup;

    /**
     * Backing list shared with DetailAdapter. It is handed to the adapter once in initViews and
     * then changed in place, so each change is followed by notifyDataSetChanged.
     */
    List<MultiItem> items;

    LoadingDialog loadingDialog;

    /**
     * Set when a like request is sent and cleared by onLikeFinished. Repeated taps still replay
     * the heart animation, but only one like request is in flight at a time.
     */
    boolean isLiking;

    private String bookId;
    /**
     * Starts as a stub holding only the intent's title and cover. It is replaced by the
     * presenter's full detail in showBook or showAllData, and the click handlers read whichever
     * object is current.
     */
    BookDetailBean book;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_book_detail;
    }


    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The status bar is made transparent, so the title bar is made taller by the status bar height
     * and its content is pushed down by the same top margin to sit below the system icons.
     */
    @Override
    protected void setupStatusBar() {
        BarUtils.setTransparentStatusBar(this);
        BarUtils.statusBarLightMode(this);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.titleBar.getRoot().getLayoutParams();
        params.height += BarUtils.getStatusBarHeight(this);

        ViewGroup.MarginLayoutParams tShadowParams = (ViewGroup.MarginLayoutParams) binding.titleBar.contentLayout.getLayoutParams();
        tShadowParams.setMargins(0, BarUtils.getStatusBarHeight(this), 0, 0);
    }

    /**
     * Sets up the list, the header and the click listeners before reading the book id and starting
     * the detail load. The add button stays unclickable until showAllData enables it.
     */
    @Override
    protected void initViews() {
        baseBinding.titleBar.getRoot().setVisibility(View.GONE);
        showContent();

        items = new ArrayList<>();
        adapter = new DetailAdapter(items);

        setupHeadView();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.rvList.setLayoutManager(gridLayoutManager);
        // Item animations are off and ids are marked stable, because every update rebuilds the
        // list in place and calls notifyDataSetChanged.
        binding.rvList.setItemAnimator(null);
        adapter.setHasStableIds(true);
        binding.rvList.setAdapter(adapter);

        binding.tvAdd.setClickable(false);
        binding.backView.setOnClickListener(this);
        binding.tvAdd.setOnClickListener(this);
        binding.tvRead.setOnClickListener(this);

        // The id comes from the "id" extra, which start() puts in. It is passed unchanged to every
        // presenter call in this class.
        bookId = getIntent().getStringExtra("id");

        addScrollListener();

        getPresenter().loadBookDetail(bookId, 0);
    }


    /**
     * Fades in the title bar and its shadow as the list scrolls. Alpha is the scroll offset
     * divided by 40dp plus the status bar height. For example, at density 3 with a 72px status bar
     * the threshold is 120 + 72 = 192px, so an offset of 96px gives alpha 0.5 and 192px gives 1.
     */
    private void addScrollListener() {
        int thresholdGap = ConvertUtils.dp2px(this, 40);
        int thresholdHeight = BarUtils.getStatusBarHeight(this);
        final int threshold = thresholdGap + thresholdHeight;
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int distance = Math.abs(binding.rvList.computeVerticalScrollOffset());
                float alpha = (float) distance / (float) threshold;

                binding.titleBar.getRoot().setAlpha(alpha);
                binding.titleShadow.setAlpha(alpha);

                super.onScrolled(recyclerView, dx, dy);
            }

        });
    }

    /**
     * Inflates the header shown above the list and hides the title bar until scrolling begins. It
     * seeds book with the intent's title and cover, so the header buttons have a title and cover
     * to work with before the network detail arrives.
     */
    private void setupHeadView() {
        headView = getLayoutInflater().inflate(R.layout.item_detail_head_copy, null, false);
        adapter.addHeaderView(headView);

        binding.titleBar.getRoot().setAlpha(0f);
        binding.titleShadow.setAlpha(0f);

        book = new BookDetailBean();

        String title = getIntent().getStringExtra("title");
        String cover = getIntent().getStringExtra("cover");

        book.setBook_name(title);
        book.setBook_url(cover);

        binding.titleBar.titleText.setText(title);
        // The right button shares its click handling with tvShare in onViewClick: both load share
        // info.
        binding.titleBar.rightButton.setVisibility(View.VISIBLE);
        binding.titleBar.rightButton.setOnClickListener(this);

        headView.findViewById(R.id.ivBack).setOnClickListener(this);

        final LinearLayout llLike = (LinearLayout) headView.findViewById(R.id.llLike);
        LinearLayout llToc = (LinearLayout) headView.findViewById(R.id.llToc);
        LinearLayout llReward = (LinearLayout) headView.findViewById(R.id.llReward);

        TextView tvVIP = (TextView) headView.findViewById(R.id.tvVIP);

        llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (book == null) {
                    return;
                }
                // The heart floats up 70px while fading in and out over 600ms. It plays on every
                // tap, even while a like request is still pending.
                final ImageView ivHeart = (ImageView) v.findViewById(R.id.ivHeart);
                final ImageView ivLike = (ImageView) v.findViewById(R.id.ivLike);
                ObjectAnimator heart = ObjectAnimator.ofPropertyValuesHolder(ivHeart,
                        PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 0f),
                        PropertyValuesHolder.ofFloat("translationY", 0f, -70f))
                        .setDuration(600);
                heart.setInterpolator(new AccelerateDecelerateInterpolator());
                heart.start();

                if (isLiking) {
                    return;
                }

                isLiking = true;
                getPresenter().like(bookId);
                AnimUtil.setUnLikeAnim(ivLike, null);
            }
        });

        llToc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the detail loads, only the name and cover in book come from the intent.
                // The read chapter and author are filled in once showBook or showAllData has
                // replaced book.
                Bundle bundle = new Bundle();
                bundle.putString("id", bookId);
                bundle.putString("title", book.getBook_name());
                bundle.putString("current", book.getRead_chapte());
                bundle.putString("author", book.getAuthor());
                bundle.putString("cover", book.getBook_url());
                startActivityWithExtras(IndexActivity.class, bundle);
            }
        });

        llReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap and kept in rewardPopup, so onRewardSuccess can
                // dismiss the one that is showing.
                rewardPopup = new RewardPopup(BookDetailActivityNewCopy.this, bookId);
                rewardPopup.showAtLocation(getWindow().getDecorView(),
                        Gravity.BOTTOM, 0, 0);
            }
        });

        tvVIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (book == null) {
                    return;
                }
                // A boutique_recommend value of "2" opens the monthly membership screen;
                // bindBookInfo also changes the VIP text for that value. Any other value opens the
                // charge screen with request code 123.
                if ("2".equals(book.getBoutique_recommend())) {
                    startActivity2(MonthChargeActivity.class);
                } else {
                    ChargeActivity.start(BookDetailActivityNewCopy.this, 123);
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up in items by position and dispatched by its type code. Type
                // 700 rows are cast to BookCoverTopBean and open another instance of this activity
                // for that book.
                MultiItem item = items.get(position);
                Bundle bundle = new Bundle();
                Intent intent = new Intent();

                switch (item.getItemType()) {
                    case TYPE_COMMENT: // 跳转到评论回复页
                        DetailCommentBean comment = (DetailCommentBean) item;
                        bundle.putString("commentID", comment.getId());
                        bundle.putString("id", bookId);
                        bundle.putInt("is_like", comment.getIs_like());
                        intent.setClass(BookDetailActivityNewCopy.this, CommentChildActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_COMMENT);
                        break;
                    case TYPE_COMMENT_MORE: // 跳转到评论列表
                        bundle.putString("id", bookId);
                        intent.setClass(BookDetailActivityNewCopy.this, CommentActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_COMMENT);
                        break;
                    case 700: //跳转到书籍详情
                        BookCoverTopBean bookTop = (BookCoverTopBean) item;
                        bundle.putString("id", bookTop.getId());
                        bundle.putString("title", bookTop.getBook_name());
                        bundle.putString("cover", bookTop.getBook_url());
                        startActivityWithExtras(BookDetailActivityNewCopy.class, bundle);
                        break;
                }
            }
        });
        // Child clicks are handled only for the TYPE_DETAIL_HEADER row. That row opens the comment
        // popup at the bottom and toggles the soft keyboard. The popup is created once and reused,
        // and its submit listener is set again each time it opens.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItem item = items.get(position);
                switch (item.getItemType()) {
                    case TYPE_DETAIL_HEADER:
                        if (commentPopup == null) {
                            commentPopup = new CommentPopupWindow(BookDetailActivityNewCopy.this);
                        }
                        commentPopup.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        commentPopup.setListener(new CommentPopupWindow.CommentSubmitListener() {
                            @Override
                            public void onCommentSubmitted(String content) {
                                getPresenter().postComment(bookId, content);
                            }
                        });
                        break;
                }
            }
        });

    }

    /**
     * All view clicks are ignored while book is null. The back views finish the activity, and the
     * share buttons ask the presenter for share info, which is shown in showShare.
     */
    @Override
    protected void onViewClick(View v) {
        if (book == null) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.tvAdd:
                break;

            case R.id.tvRead://进入阅读页
                bundle.putString("id", book.getId());
                bundle.putString("title", book.getBook_name());
                bundle.putString("current", book.getRead_chapte());
                bundle.putString("cover", book.getBook_url());
                bundle.putString("author", book.getAuthor());
                // A missing or empty recommend_id extra becomes the empty string, so the reader
                // always gets a non-null value under that key. Request code 91 is the one
                // onActivityResult matches.
                String rd = !StringUtils.isEmpty(getIntent().getStringExtra("recommend_id"))
                        ? getIntent().getStringExtra("recommend_id") : "";
                bundle.putString("recommend_id", rd);
                startActivityForResultWithExtras(ReadActivity.class, bundle, 91);
                break;
            case R.id.backView:
            case R.id.ivBack:
                finish();
                break;
            case R.id.rightButton:
            case R.id.tvShare:
                getPresenter().loadShareInfo(bookId);
                break;
        }
    }

    @Override
    protected BookDetailPresenter createPresenter2() {
        return new BookDetailPresenter();
    }

    @Override
    public void onDialogCancel(CommonDialog dialog) {
        dialog.dismiss();
    }


    /**
     * Only dialogs tagged "reward" act on confirm. The giftID argument goes to the presenter, and
     * an empty or missing id sends nothing. The dialog is dismissed before the tag is checked,
     * whatever the tag.
     */
    @Override
    public void onDialogConfirm(CommonDialog dialog) {
        String tag = dialog.getTag();
        dialog.dismiss();
        if ("reward".equals(tag)) {
            String giftID = dialog.getArguments().getString("giftID");
            if (!StringUtils.isEmpty(giftID)) {
                getPresenter().reward(bookId, giftID);
            }
        }
    }

    /**
     * Closes the reward popup if it is open, then reloads only the book info, passing the same 0
     * argument that loadBookDetail uses.
     */
    @Override
    public void onRewardSuccess() {
        if (rewardPopup != null && rewardPopup.isShowing()) {
            rewardPopup.dismiss();
        }
        getPresenter().loadBookInfo(bookId, 0);
        showToast2("打赏成功");
    }

    @Override
    public void onInsufficientBalance() {
        showToast2("余额不足~请充值");
        startActivity2(ChargeActivity.class);
    }

    /**
     * Rebinds the header from the new book without touching the item list or the bottom button.
     */
    @Override
    public void showBook(BookDetailBean book) {
        this.book = book;
        bindBookInfo();
    }

    /**
     * Fills the header views from book, so headView must already be inflated by setupHeadView. The
     * type line joins the book type, convertNumber() and one of two status labels, chosen by
     * whether book_status is 0.
     */
    private void bindBookInfo() {
        String status = book.getBook_status() == 0 ? "连载中" : "完本";

        TextView tvTitle = (TextView) headView.findViewById(R.id.tvTitle);
        ImageView ivLike = (ImageView) headView.findViewById(R.id.ivLike);
        TextView tvAuthor = (TextView) headView.findViewById(R.id.tvAuthor);
        TextView tvType = (TextView) headView.findViewById(R.id.tvType);
        TextView tvVIP = (TextView) headView.findViewById(R.id.tvVIP);
        TextView tvIntro = (TextView) headView.findViewById(R.id.tvIntro);
        TextView tvDate = (TextView) headView.findViewById(R.id.tvDate);
        TextView tvProgress = (TextView) headView.findViewById(R.id.tvProgress);
        TextView tvLike = (TextView) headView.findViewById(R.id.tvLikeNumber);
        TextView tvReward = (TextView) headView.findViewById(R.id.tvRewardNumber);

        tvTitle.setText(book.getBook_name());
        tvAuthor.setText(book.getAuthor());
        tvType.setText(book.getBook_type() + "  " + book.convertNumber() + "  " + status);

        // The intro is set only while it is empty, so later refreshes from showBook or showAllData
        // keep the first description shown.
        if (StringUtils.isEmpty(tvIntro.getText())) {
            tvIntro.setText(book.getDescription());
        }
        tvDate.setText("更新于" + book.getUpdated_at());
        tvProgress.setText(book.getNew_chapte());
        tvLike.setText("(" + book.getLike_num() + ")");
        tvReward.setText("(" + book.getReward() + ")");

        ImageView ivCover = (ImageView) headView.findViewById(R.id.ivCover);
        ImageView ivHeadBg = (ImageView) headView.findViewById(R.id.ivHeadBg);
        LoadImageUtil.loadImageBlur(ivHeadBg, book.getBook_url());
        LoadImageUtil.loadBookImage(ivCover, book.getBook_url());

        // The VIP text is replaced only when the value is "2" and is never reset, so other values
        // keep the layout's default text.
        if ("2".equals(book.getBoutique_recommend())) {
            tvVIP.setText("开通会员，即可免费阅读会员书籍");
        }

    }

    @Override
    public void onRetry() {
        onReload();
    }

    /**
     * Full reload of the detail, comments and book lists; onRetry uses it too.
     */
    protected void onReload() {
        getPresenter().loadBookDetail(bookId, 0);
    }


    /**
     * Rebuilds items from scratch: one TYPE_DETAIL_HEADER row, then the comments followed by a
     * TYPE_COMMENT_MORE row, then a 703 title row before each non-empty book list. For example,
     * two comments, no same-type books and three also-read books give 1 + 2 + 1 + 1 + 3 = 8 rows.
     */
    @Override
    public void showAllData(BookDetailBean book, List<DetailCommentBean> comments, String number,
                            List<BookCoverTopBean> sameTypeBooks, List<BookCoverTopBean> alsoReadBooks) {
        this.book = book;
        bindBookInfo();
        showContent();

        binding.tvAdd.setClickable(true);
        binding.titleBar.titleText.setText(book.getBook_name());

        // number is parsed only when it is non-empty; a non-numeric string makes Integer.parseInt
        // throw NumberFormatException. When it is empty, the adapter keeps its earlier value.
        if (!StringUtils.isEmpty(number)) {
            adapter.number = Integer.parseInt(number);
        }

        items.clear();
        items.add(new DetailEmptyBean(TYPE_DETAIL_HEADER));
        if (!ArrayUtils.isEmpty(comments)) {
            items.addAll(comments);
            items.add(new DetailEmptyBean(TYPE_COMMENT_MORE));
        }
        if (!ArrayUtils.isEmpty(sameTypeBooks)) {
            items.add(new DetailEmptyBean(703, "同类书籍"));
            items.addAll(sameTypeBooks);
        }
        if (!ArrayUtils.isEmpty(alsoReadBooks)) {
            items.add(new DetailEmptyBean(703, "看过这本书的人都在看"));
            items.addAll(alsoReadBooks);
        }

        // The whole list is reported as changed, since it is rebuilt in place and its size may differ.
        adapter.notifyDataSetChanged();

        // Signed-in users rely on the server's isbookshelf flag, and the button stays clickable.
        // Guests check the local BookShelfManager, and the button is disabled.
        if (UserInfoBean.loadUser() != null) {
            if(book.getIsbookshelf() == 1) {
                binding.tvAdd.setText("已在书架");
                binding.tvAdd.setTextColor(0xff999999);
            }

        } else {
            if (BookShelfManager.getInstance().isOnShelf(bookId)) {
                binding.tvAdd.setText("已在书架");
                binding.tvAdd.setClickable(false);
                binding.tvAdd.setTextColor(0xff999999);
            }
        }

    }

    /**
     * Handles only reader results (request code 91) with RESULT_OK. A positive refresh_shelf extra
     * locks the add button as already on the shelf. A positive refresh_reward extra reloads the
     * book info so the reward count refreshes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 91 && resultCode == RESULT_OK) {
            int add = data.getIntExtra("refresh_shelf", 0);
            if (add > 0) {
                binding.tvAdd.setText("已在书架");
                binding.tvAdd.setClickable(false);
                binding.tvAdd.setTextColor(0xff999999);
            }
            int reward = data.getIntExtra("refresh_reward", 0);
            if (reward > 0) {
                getPresenter().loadBookInfo(bookId, 0);
            }
        }
    }

    @Override
    public void onTipShown(String msg) {

    }

    /**
     * Does nothing when the dialog was never created or is already hidden.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * A single LoadingDialog is created lazily on first use and reused for every later show.
     */
    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }


    /**
     * Reloads the full detail so the new comment appears in the list, then clears the popup's
     * input. commentPopup was created when the header child click opened it.
     */
    @Override
    public void onCommentPosted() {
        showToast2("发表成功");
        getPresenter().loadBookDetail(bookId, 0);
        commentPopup.clearInput();
    }

    /**
     * Replaces only the comment rows. Every DetailCommentBean and the TYPE_COMMENT_MORE row are
     * removed, then the new comments and a fresh "more" row are inserted right after the
     * TYPE_DETAIL_HEADER row. If no header row exists, index stays 0 and the comments go to the
     * top. An empty list leaves no comment rows at all.
     */
    @Override
    public void showComments(List<DetailCommentBean> comments, String number) {
        //移除旧的评论及“更多评论”项
        Iterator<MultiItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            MultiItem item = iterator.next();
            if (item instanceof DetailCommentBean) {
                iterator.remove();
            }
            if(item.getItemType() == TYPE_COMMENT_MORE) {
                iterator.remove();
            }
        }
        if (!ArrayUtils.isEmpty(comments)) {
            // Example: with the header at position 0, index is 1, so three comments fill positions
            // 1 to 3 and the "more" row goes to position 4, ahead of the book sections.
            int index = 0;
            for (int i = 0; i < items.size(); i++) {
                MultiItem item = items.get(i);
                if (item.getItemType() == TYPE_DETAIL_HEADER) {
                    index = i + 1;
                    break;
                }
            }
            items.addAll(index, comments);
            items.add(index + comments.size(), new DetailEmptyBean(TYPE_COMMENT_MORE));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Updates the button text and the cached isbookshelf flag, so later reads of book agree with
     * the button.
     */
    @Override
    public void onRemovedFromShelf() {
        binding.tvAdd.setText("加入书架");
        book.setIsbookshelf(0);
    }

    /**
     * Locks the button in its grey "on shelf" state, the same as the guest path in showAllData and
     * the reader result in onActivityResult, and records the flag on book.
     */
    @Override
    public void onAddedToShelf() {
        showToast2("添加成功");
        binding.tvAdd.setText("已在书架");
        binding.tvAdd.setClickable(false);
        binding.tvAdd.setTextColor(0xff999999);
        book.setIsbookshelf(1);
    }

    /**
     * Releases the isLiking guard that the like click set, so the next tap sends a new request.
     */
    @Override
    public void onLikeFinished() {
        isLiking = false;
    }

    /**
     * A new ShareDialog is built for each request. Only a successful share is reported back to the
     * presenter; error and cancel just show a toast.
     */
    @Override
    public void showShare(ShareInfo shareInfo) {
        ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setShareInfo(shareInfo);
        shareDialog.show();
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShareSuccess() {
                showToast2("分享成功");
                getPresenter().reportShare();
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
     * Opens this screen with the id, cover and title extras that initViews and setupHeadView read.
     * The caller plays the activity_in enter animation and the keep animation for itself.
     */
    public static void start(Activity activity, String bookId, String title, String cover) {
        Bundle bundle = new Bundle();
        bundle.putString("id", bookId);
        bundle.putString("cover", cover);
        bundle.putString("title", title);
        Intent intent = new Intent(activity, BookDetailActivityNewCopy.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_in, R.anim.keep);
    }

    /**
     * Signed-in users get the addbookshelf request from RetrofitService. For guests the book goes
     * on the local shelf, and null is returned.
     */
    public static Object saveToShelf(String bookId, String bookName, String cover, String bookType, String author) {
        if (UserInfoBean.loadUser() == null) {
            // The guest record holds all five fields and is written through
            // AddBookshelfParams.save(). This is the local shelf that showAllData checks through
            // BookShelfManager.
            AddBookshelfParams save = new AddBookshelfParams();
            save.setBookId(bookId);
            save.setBookType(bookType);
            save.setAuthor(author);
            save.setCover(cover);
            save.setBookName(bookName);
            save.save();
        } else {
            return RetrofitService.getInstance().addbookshelf(bookId);
        }
        return null;
    }
}
