package com.talmerel.happybook.ui.home;

import android.app.Service;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.CommentBinding;
import com.drarano.qiyou.databinding.ItemCommentHeaderBinding;
import com.talmerel.happybook.adapter.CommentAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.bean.DetailCommentBean;
import com.talmerel.happybook.bean.DetailCommentChildBean;
import com.talmerel.happybook.mvp.presenter.CommentPresenter;
import com.talmerel.happybook.mvp.view.CommentView;
import com.talmerel.happybook.popupwindow.CommentPopupWindow;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.util.LoadImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * All comments of the book in the "id" extra, under a header with the "cover" and "title" extras,
 * page by page. A row opens its replies; the bar below opens the comment box, and a posted comment
 * reloads the list and sets RESULT_OK, so the opener reloads its comments.
 */
public class CommentActivity extends BaseActivity<CommentBinding, CommentPresenter> implements CommentView {

    /**
     * The next page to request. It starts at 1 and advances only after a page has been shown.
     */
    int page = 1;
    private String bookId;
    private List<DetailCommentBean> comments;
    private CommentAdapter adapter;
    private ItemCommentHeaderBinding headerBinding;
    private CommentPopupWindow popupWindow;
    /**
     * The comment whose like was sent last; the server's new count is written back to it.
     */
    private DetailCommentBean likedComment;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_comment;
    }

    @Override
    protected CommentPresenter createPresenter2() {
        return new CommentPresenter();
    }

    @Override
    protected void initViews() {
        showLoading3();
        baseBinding.toolbar.title.setText("书评");
        bookId = getIntent().getStringExtra("id");
        initList();
        initHeader();
        getPresenter().loadComments(bookId, page);
    }

    private void initList() {
        comments = new ArrayList<>();
        adapter = new CommentAdapter(R.layout.item_comment_detail, comments);
        binding.rv.setItemAnimator(null);
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindRecyclerView(binding.rv);
        binding.llPost.setOnClickListener(this);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getPresenter().loadComments(bookId, page);
            }
        }, binding.rv);
        adapter.setOnItemClickListener2(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CommentActivity.this, CommentChildActivity.class);
                intent.putExtra("bookID", bookId);
                intent.putExtra("item", comments.get(position));
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() != R.id.tvLike) {
                    return;
                }
                // is_like 1 means liked; a tap flips it between 1 and 2 and moves the count at
                // once, and the server's count replaces it when the request returns.
                likedComment = comments.get(position);
                if (likedComment.getIs_like() == 1) {
                    likedComment.setIs_like(2);
                    likedComment.setLike_num(likedComment.getLike_num() - 1);
                } else {
                    likedComment.setIs_like(1);
                    likedComment.setLike_num(likedComment.getLike_num() + 1);
                }
                CommentActivity.this.adapter.refreshNotifyItemChanged(position);
                getPresenter().cancelLikeComment(likedComment.getId());
            }
        });
    }

    private void initHeader() {
        headerBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_comment_header, null, false);
        LoadImageUtil.loadBookImage(headerBinding.ivCover, getIntent().getStringExtra("cover"));
        headerBinding.tvName.setText(getIntent().getStringExtra("title"));
        adapter.addHeaderView(headerBinding.getRoot());
        adapter.setHeaderAndEmpty(true);
    }

    @Override
    protected void onRetry() {
        page = 1;
        getPresenter().loadComments(bookId, page);
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.llPost) {
            // Created once and reused; a top-level comment has the parent id "0".
            if (popupWindow == null) {
                popupWindow = new CommentPopupWindow(this);
                popupWindow.setListener(new CommentPopupWindow.CommentSubmitListener() {
                    @Override
                    public void onCommentSubmitted(String content) {
                        getPresenter().submitComment(bookId, "0", content);
                    }
                });
            }
            popupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
            InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void showCommentList(List<DetailCommentBean> listBean, String tag) {
        headerBinding.tvNumber.setText("共" + tag + "条书评");
        adapter.setPageData(listBean, binding.rv, page);
        page++;
    }

    @Override
    public void showCommentLoading() {
        showContent();
    }

    @Override
    public void hideCommentLoading() {
        adapter.finishLoadMore();
    }

    /**
     * A comment was posted: the box is cleared and the list reloads from page 1.
     */
    @Override
    public void showEmptyComment() {
        popupWindow.clearInput();
        showToast2("发表成功");
        setResult(RESULT_OK);
        page = 1;
        getPresenter().loadComments(bookId, page);
    }

    /**
     * The like request returned the comment's count.
     */
    @Override
    public void showCommentError(String e) {
        if (likedComment != null) {
            likedComment.setLike_num(Integer.parseInt(e));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showReplies(List<DetailCommentChildBean> listBean) {
    }
}
