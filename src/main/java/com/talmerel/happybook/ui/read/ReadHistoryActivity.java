/*
 * Shows the reader's recently read books as a paged list and lets them open one or clear the whole
 * history. onResume resets pageIndex to 1 and asks BookRackPresenter for page 1. The presenter
 * answers through the RecentBookView callbacks: showRecentBooks hands each page to
 * BookHistoryAdapter and advances pageIndex, and the adapter's load-more hook requests the next
 * page using that same field. The clear button opens a confirm dialog whose right button calls
 * deleteFromBookrack, and showRecentEmpty then empties the list. onShareStart and completeLoading
 * are paired through the "loading" fragment tag.
 */
package com.talmerel.happybook.ui.read;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ItemReadHistoryBinding;
import com.drarano.qiyou.databinding.ReadHistoryBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.selector.util.DateUtils;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.BookRecentBean;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.dialog.LoadingFragment;
import com.talmerel.happybook.dialog.MessageDialog;
import com.talmerel.happybook.mvp.presenter.BookRackPresenter;
import com.talmerel.happybook.mvp.view.RecentBookView;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ReadHistoryActivity extends BaseActivity
        implements MessageDialog.MessageListener, RecentBookView {
    /**
     * Next page to request. A value of 1 means no page has been shown yet, which onRecentPageEnd
     * relies on.
     */
    int pageIndex = 1;
    /**
     * Backing list handed to the adapter; item clicks read positions from it and the clear check
     * reads its size.
     */
    List<BookRecentBean> bookList;
    private BookHistoryAdapter adapter;

    @Override
    protected IPresenter createPresenter2() {
        // The presenter comes from onReadError, which builds a new BookRackPresenter; every cast
        // to BookRackPresenter below depends on that.
        return onReadError();
    }

    @Override
    protected void initViews() {
        showLoading3();
        bookList = new ArrayList<>();
        adapter = new BookHistoryAdapter(R.layout.item_read_history, bookList);
        adapter.setHasStableIds(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        ((ReadHistoryBinding) binding).rv.setLayoutManager(manager);
        ((ReadHistoryBinding) binding).rv.setAdapter(adapter);

        baseBinding.titleBar.tvTitle.setText("阅读记录");
        baseBinding.titleBar.tvRight.setText("清空");
        baseBinding.titleBar.tvRight.setOnClickListener(this);
        baseBinding.titleBar.tvRight.setVisibility(View.VISIBLE);

        // Requests page pageIndex. showRecentBooks increments it after each page, so once page 1
        // has arrived this asks for page 2.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener(){

            @Override
            public void onLoadMore() {
                ((BookRackPresenter) getPresenter()).loadReadHistory(pageIndex);
            }
        }, ((ReadHistoryBinding) binding).rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes bookList directly.
                BookRecentBean bean = bookList.get(position);
                Bundle bundle = new Bundle();
                // "id" carries the book id, while "current" carries the record's own id.
                bundle.putString("id", bean.getBook_id());
                bundle.putString("current", bean.getId());
                bundle.putString("title", bean.getBookname());
                bundle.putString("author", bean.getAuthor());
                bundle.putString("cover", bean.getBook_url());
                ReadActivityRemake.start(ReadHistoryActivity.this, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting here reloads from page 1 every time the screen comes back to the front, for
        // example after returning from a book opened from this list.
        pageIndex = 1;
        ((BookRackPresenter) getPresenter()).loadReadHistory(pageIndex);
    }

    @Override
    protected void onViewClick(View view) {
        // The clear button is matched by the library's tvRight id, and the confirm dialog is shown
        // under the tag "alert".
        if (view.getId() == com.vlibrary.R.id.tvRight) { //清空
            DialogUtils.createAlertDialog(this, "", "是否清空？", "下次吧", "确定", "alert");
        }
    }

    protected BookRackPresenter onReadError() {
        return new BookRackPresenter();
    }

    @Override
    public void showRecentBooks(List<BookRecentBean> list) {
        // Passes the page number before it is incremented, so the first page is handed over as 1.
        adapter.setPageData(list, ((ReadHistoryBinding) binding).rv, pageIndex);
        // With no saved user, paging is ended right after this page.
        if (UserInfoBean.loadUser() == null) {
            adapter.loadMoreEnd(true);
        }
        pageIndex++;
    }

    @Override
    public void onRecentPageEnd() {
        // Only an empty first page shows the error view; an empty later page is ignored here.
        if (pageIndex == 1) {
            showError2();
        }
    }

    @Override
    public void hideRecentEmpty() {
        showContent();
    }

    @Override
    public void onShareStart() {
        // completeLoading looks the fragment up by the tag "loading", so both places must use the
        // same string.
        new LoadingFragment().show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void showRecentEmpty() {
        bookList.clear();
        // Reuses the cleared list with page 1, resetting the adapter to an empty first page.
        adapter.setPageData(bookList, ((ReadHistoryBinding) binding).rv, 1);
        showToast2("清空成功~");
    }

    @Override
    public void completeLoading() {
        LoadingFragment loadingFragment = (LoadingFragment) getSupportFragmentManager().findFragmentByTag("loading");
        // A missing or hidden fragment is skipped. Allowing state loss lets the dismiss run even
        // after the activity's state has been saved.
        if (loadingFragment != null && loadingFragment.isVisible()) loadingFragment.dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_read_history;
    }

    @Override
    public void onLeftClick(MessageDialog dialog) {
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onRightClick(MessageDialog dialog) {
        // With nothing to clear, a toast is shown and the dialog stays open; otherwise deletion is
        // requested before the dialog closes.
        if (bookList.size() == 0) {
            showToast2("没有阅读记录哦~");
            return;
        }
        ((BookRackPresenter) getPresenter()).deleteFromBookrack();
        dialog.dismissAllowingStateLoss();
    }

    class BookHistoryAdapter extends BindingQuickAdapter<BookRecentBean> {
        public BookHistoryAdapter(int itemLayoutId, List<BookRecentBean> list) {
            super(itemLayoutId, list);
        }

        @Override
        protected void bindItem(BaseViewHolder holder, BookRecentBean bean) {
            holder.getBinding().setVariable(2, bean);
            // A zero timestamp leaves tvTime as the layout binding set it; any other value is
            // formatted by DateUtils.friendlyTime.
            if (bean.getTimeMills() != 0) {
                String time = DateUtils.friendlyTime(bean.getTimeMills());
                ((ItemReadHistoryBinding)holder.getBinding()).tvTime.setText(time);
            }
        }
    }
}
