/*
 * Lists books for a category described by intent extras, with "title" for the toolbar and
 * "channel", "type" and "source" for the query. loadBooks passes these and the page counter to
 * BookListPresenter, which replies through showListItems and onListRefreshEnd. Tapping a row opens
 * BookDetailActivityNew with that book's title, id and cover, and tapping the empty view shows the
 * loading state and reloads. BookAdapter shows a book's tags, falls back to its type when it has
 * none, and hides the tag view when neither is set.
 */
package com.talmerel.happybook.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityTodayBinding;
import com.drarano.qiyou.databinding.ItemMallCover3Binding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.mvp.presenter.BookListPresenter;
import com.talmerel.happybook.mvp.view.ListPageView;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.views.LineItemDecoration;
import com.talmerel.happybook.views.TagView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MoreBookActivity extends BaseActivity implements ListPageView {

    public static final int SOURCE_TYPE_1 = 1;
    public static final int SOURCE_TYPE_2 = 2;
    public static final int SOURCE_TYPE_3 = 3;
    public static final int SOURCE_TYPE_5 = 5;
    public static final int SOURCE_TYPE_4 = 4;
    public static final int SOURCE_TYPE_7 = 7;

    /**
     * Next page to request; it goes up after each delivery in showListItems.
     */
    int page=1;
    Disposable disposable;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_today;
    }

    /**
     * Must be created before initRecycler passes it to the adapter, which is why initViews sets it
     * first.
     */
    List<BookCoverLeftBean> beanList;
    private BookAdapter adapter;

    @Override
    public IPresenter createPresenter2() {
        return createBookListPresenter();
    }

    public BookListPresenter createBookListPresenter() {
        return new BookListPresenter();
    }

    @Override
    protected void initViews() {

        beanList=new ArrayList<>();
        String title = getIntent().getStringExtra("title");
        baseBinding.toolbar.title.setText(title);
        initRecycler();
        loadBooks();

    }
    int source;
    /**
     * Reads the extras again on every call. Defaults are -1 for channel and 1 for source, and type
     * is null when the extra is absent.
     */
    private void loadBooks() {

        int channel = getIntent().getIntExtra("channel", -1);
        String type = getIntent().getStringExtra("type");
        source = getIntent().getIntExtra("source", 1);
        ((BookListPresenter) getPresenter()).loadBooks(channel,type,source,page);
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Divider of 10dp between rows.
        LineItemDecoration decoration = new LineItemDecoration(ConvertUtils.dp2px(this, 10.0F));
        adapter = new BookAdapter(R.layout.item_mall_cover3, beanList);
        ((ActivityTodayBinding) binding).recyclerView.addItemDecoration(decoration);
        ((ActivityTodayBinding) binding).recyclerView.setLayoutManager(layoutManager);

        adapter.setOnItemClickListener2(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {

             
                // The clicked position is looked up in beanList, the list shared with the adapter.
                String bookID=beanList.get(position).getId();

                String title=beanList.get(position).getBook_name();
                String url=beanList.get(position).getBook_url();

                // The detail screen gets the values under the keys "title", "id" and "cover".
                Bundle bundle=new Bundle();
                bundle.putString("title", title);
                bundle.putString("id", bookID);
                bundle.putString("cover", url);
                startActivityWithExtras(BookDetailActivityNew.class,bundle);


            }
        });
        // Shows the loading state again and retries with the current page.
        adapter.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLoading3();
                loadBooks();
            }
        });

        adapter.bindRecyclerView(((ActivityTodayBinding) binding).recyclerView);
    }

    /**
     * Disposes the held subscription, if one was set, once the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (disposable!=null){

            disposable.dispose();
        }
    }

    @Override
    public void showListLoading() {

        // Switches the base activity from its loading state to the content.
        showContent();
    }

    @Override
    public void showListItems(List<BookCoverLeftBean> beanList2) {

        // Passes the literal 1 to setPageData; the page field is advanced on its own for the next
        // loadBooks call.
        adapter.setPageData(beanList2,((ActivityTodayBinding) binding).recyclerView,1);

        page++;
    }

    @Override
    public void onListRefreshEnd() {

        // Ends the adapter's load-more state.
        adapter.finishLoadMore();
    }


    private class BookAdapter extends BindingQuickAdapter<BookCoverLeftBean> {
        public BookAdapter(int layoutResId, List<BookCoverLeftBean> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, BookCoverLeftBean item) {

            helper.getBinding().setVariable(2,item);
            TagView tagText = ((ItemMallCover3Binding) helper.getBinding()).tagView;
            ((ItemMallCover3Binding)helper.getBinding()).hiddenView.setVisibility(View.GONE);
            
            String tags;
            // Tags take priority, and type is the fallback when tags is empty. Example: empty tags
            // and a type of "A" show "A".
            if (StringUtils.isEmpty(item.getTags())){
                
                tags=item.getType();
            }else {
                tags=item.getTags();
            }
            // When both tags and type are empty the tag view is hidden.
            if (StringUtils.isEmpty(tags)){
                tagText.setVisibility(View.GONE);
            }else {
            
                tagText.setVisibility(View.VISIBLE);
                tagText.setOriginText(tags);

            }
        }
    }

}
