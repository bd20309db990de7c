/*
 * Shows one parent comment, passed in through the intent, as a list header and pages its child
 * replies beneath it. initViews must run initList first, because that is where the "item" extra is
 * read into comment, before initHeader binds the header and loadChildComments asks the
 * CommentPresenter for a page. The presenter answers through showCommentList or showReplies, which
 * hand rows to the adapter and advance the shared page counter. The post bar opens a
 * CommentPopupWindow whose text goes to submitComment, and showEmptyComment then restarts paging
 * from page 1.
 */
package com.talmerel.happybook.ui.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Service;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.CommentBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.talmerel.happybook.adapter.CommentAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.bean.DetailCommentBean;
import com.talmerel.happybook.dialog.LoadingDialog;
import com.talmerel.happybook.mvp.presenter.CommentPresenter;
import com.talmerel.happybook.mvp.view.CommentView;
import com.talmerel.happybook.popupwindow.CommentPopupWindow;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.util.AnimUtil;
import com.talmerel.happybook.util.LoadImageUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentChildActivity extends BaseActivity implements CommentView {

    /**
     * Next page to request: starts at 1, goes up by one after each page is delivered, and goes
     * back to 1 after a submission.
     */
    int page=1;
    
    /**
     * Created only when onShareStart first runs, so completeLoading checks it for null before
     * dismissing it.
     */
    LoadingDialog loadingDialog;
    /**
     * Built on the first llPost click and reused afterwards; showEmptyComment also clears its
     * input.
     */
    private CommentPopupWindow popupWindow;
    private String bookId;
    /**
     * The parent comment from the "item" extra; its id keys every load, like and reply request.
     */
    DetailCommentBean comment;
    private CommentAdapter adapter;

    @Override
    public IPresenter createPresenter2() {
        return createCommentPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comment;
    }

    /**
     * Backing list handed to the adapter; showReplies appends to it.
     */
    List<DetailCommentBean> commentList;
    @Override
    protected void initViews() {

        // The loading state is shown first and is swapped for content when the presenter calls
        // showCommentLoading.
        showLoading3();
        initList();
        initHeader();
        loadChildComments();
    }

    /**
     * Requests whatever page the counter currently holds, so the first call, from initViews, asks
     * for page 1.
     */
    private void loadChildComments() {
        ((CommentPresenter) getPresenter()).loadChildComments(comment.getId(),page);
    }

    private void initList() {
        commentList=new ArrayList<DetailCommentBean>();
        baseBinding.toolbar.title.setText("书评");

        // bookId is used only when a reply is submitted; comment must be set here, before
        // initHeader and loadChildComments dereference it.
        bookId = getIntent().getStringExtra("bookID");
        comment = getIntent().getParcelableExtra("item");

        // The adapter shares commentList, so rows appended to that list are the rows the adapter
        // holds.
        adapter = new CommentAdapter(R.layout.item_comment_detail, commentList);
        adapter.setLoadMoreEnabled(true);
        adapter.bindRecyclerView(((CommentBinding) binding).rv);
        adapter.enabled=true;


        ((CommentBinding) binding).rv.setItemAnimator(null);
        // Layout manager for the reply list.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);

        ((CommentBinding) binding).llPost.setOnClickListener(this);

        ((CommentBinding) binding).rv.setLayoutManager(mLinearLayoutManager);
    }
    private View headerView;
    private void initHeader() {
        // Inflated with no parent because the adapter attaches it as a header view.
        headerView  = getLayoutInflater().inflate(R.layout.item_comment_child_header,null,false);
        adapter.addHeaderView(headerView);
        adapter.setHeaderAndEmpty(true);
        headerView.findViewById(R.id.tvLike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without touching the UI or the presenter when no comment was passed in.
                if (comment==null)
                    return;

                // An is_like of 1 is the liked state (bindHeaderData shows the filled icon for
                // it). A click flips 1 to 2, and any other value to 1, before the animation
                // starts, so the model changes at once.
                if (comment.getIs_like()==1){
                    comment.setIs_like(2);
                    AnimUtil.setUnLikeAnim(v, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                            // Applied in onAnimationEnd so the icon changes only after the
                            // animation. setBounds is needed because setCompoundDrawables draws a
                            // drawable at its current bounds, which would otherwise be empty.
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_comment_praise);
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            ((TextView)v).setCompoundDrawables(drawable,null,null,null);
                            ((TextView) v).setTextColor(0xff999999);

                        }
                    });
                } else{
                    // Marks the comment liked and, after the animation, shows the filled icon in
                    // red. In both branches cancelLikeComment is then called with the comment id.
                    comment.setIs_like(1);
                    AnimUtil.setUnLikeAnim(v, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {

                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_comment_praised);
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            ((TextView)v).setCompoundDrawables(drawable,null,null,null);
                            ((TextView) v).setTextColor(0xffff5b5b);

                        }
                    });
                }
                ((CommentPresenter) getPresenter()).cancelLikeComment(comment.getId());
            }
        });
        // Load-more reads page at the moment it fires, so it fetches the page after the last one
        // delivered.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ((CommentPresenter) getPresenter()).loadChildComments(comment.getId(),page);
            }
        },((CommentBinding) binding).rv);
        // Tapping the empty view switches to the base activity's error state.
        adapter.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showError2();
            }
        });
        // Runs after comment has been read and headerView inflated, since it reads both.
        bindHeaderData();
    }

    public CommentPresenter createCommentPresenter() {
        return new CommentPresenter();
    }

    @Override
    protected void onViewClick(View v) {
        // Only the post bar is handled here; clicks on other views do nothing.
        if (v.getId()==R.id.llPost){

            if (popupWindow==null){
                popupWindow=new CommentPopupWindow(this);
                popupWindow.setListener(new CommentPopupWindow.CommentSubmitListener() {
                    @Override
                    public void onCommentSubmitted(String content) {
                        ((CommentPresenter) getPresenter()).submitComment(bookId,comment.getId(),content);
                    }
                });
            }
            // Shows the popup at the bottom of the root view and then toggles the soft keyboard so
            // the user can type at once.
            popupWindow.showAtLocation(((CommentBinding) binding).getRoot(),Gravity.BOTTOM,0,0);
            InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * Passes the current page to setPageData and advances page only afterwards. Example: the first
     * delivery goes in as page 1 and leaves page at 2 for the next load-more.
     */
    @Override
    public void showCommentList(List<DetailCommentBean> beanList, String markId) {

        adapter.setPageData(beanList, ((CommentBinding) binding).rv, page);

        page++;
    }

    @Override
    public void showCommentLoading() {
        showContent();
    }

    @Override
    public void hideCommentLoading() {
        // Ends the adapter's load-more state whether or not the request returned rows.
        adapter.finishLoadMore();
    }



    @Override
    public void completeLoading() {
        if (loadingDialog!=null&& loadingDialog.isShowing()){
            loadingDialog .dismiss();
        }
    }

    @Override
    public void onShareStart() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * After a submission, resets page to 1, clears the popup input, shows a toast, and reloads the
     * first page of replies.
     */
    @Override
    public void showEmptyComment() {

        page=1;
        popupWindow.clearInput();
        showToast2("发表成功");
        ((CommentPresenter) getPresenter()).loadChildComments(comment.getId(),page);
    }
    /**
     * Appends to the shared commentList and also passes the batch, with an extra true flag, to
     * setPageData; page then goes up as in showCommentList.
     */
    @Override
    public void showReplies(List beanList) {

        commentList.addAll(beanList);
        adapter.setPageData(beanList, ((CommentBinding) binding).rv, page,true);

        page++;
    }

    /**
     * Fills the header from comment. Counts are joined with "" so that setText gets a
     * CharSequence; an int would be taken as a string resource id.
     */
    private void bindHeaderData() {
        TextView tvName = headerView.findViewById(R.id.tvName);
        TextView tvComment = headerView.findViewById(R.id.tvComment);
        TextView tvTime = headerView.findViewById(R.id.tvTime);
        // This id comes from the vlibrary R class, not the app's own R.
        TextView tvContent = headerView.findViewById(com.vlibrary.R.id.tvContent);
        TextView tvLike = headerView.findViewById(R.id.tvLike);
        TextView tvCount = headerView.findViewById(R.id.tvCount);

        tvName.setText(comment.getNickname());
        tvTime.setText(comment.getCreated_at());
        tvContent.setText(comment.getContent());
        tvLike.setText(comment.getLike_num()+"");
        tvComment.setText(comment.getChild_num()+"");
        tvCount.setText("全部回复("+comment.getChild_num()+")");

        ImageView ivAvatar = headerView.findViewById(R.id.ivAvatar);
        // The reply-count label is hidden, and tvCount shows the same count as "全部回复(n)" instead.
        tvComment.setVisibility(View.GONE);
        LoadImageUtil.loadImageUrlCircle(ivAvatar,comment.getAvatar());
        // Only the liked state changes the icon, here in orange; any other value keeps the
        // layout's default icon and colour.
        if (comment.getIs_like()==1){
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_comment_praised);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            tvLike.setCompoundDrawables(drawable,null,null,null);
            tvLike.setTextColor(0xffff6400);
        }

    }

    /**
     * The error text is written into the header's like label.
     */
    @Override
    public void showCommentError(String error) {

        TextView tvLike = headerView.findViewById(R.id.tvLike);
        tvLike.setText(error + "");
    }
}
