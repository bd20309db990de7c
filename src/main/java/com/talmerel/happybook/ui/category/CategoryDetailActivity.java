/*
 * Lists books for one tag passed in the intent, with header radio groups for status and word count
 * that narrow the list. Requests go through the SubmitPresenter from createPresenter2 and carry
 * tag, category, words, status, page and sex from fields. Results come back through the
 * CategoryView methods: showCategoryLeft adds a page and advances page, and showMoreCategories
 * shows the error screen only when nothing has loaded. Each filter change resets page to 1, sets
 * its field and submits again. A floating bar repeats the chosen labels once the header has
 * scrolled away.
 */
package com.talmerel.happybook.ui.category;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityCategoryDetailBinding;
import com.drarano.qiyou.databinding.ItemCategoryHeadBinding;
import com.drarano.qiyou.databinding.ItemMallCover3Binding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.mvp.presenter.SubmitPresenter;
import com.talmerel.happybook.mvp.view.CategoryView;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.talmerel.happybook.views.TagView;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailActivity extends BaseActivity implements CategoryView {

    private BookCoverAdapter adapter;
    /**
     * Rows backing the adapter; item clicks look them up by position.
     */
    List<BookCoverLeftBean> bookList;
    private ItemCategoryHeadBinding headerBinding;
    String tag;
    /**
     * Both come from intent string extras and are passed to the presenter unchanged.
     */
    String sex;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_category_detail;
    }

    @Override
    protected IPresenter createPresenter2() {
        // onReadDone casts getPresenter() to SubmitPresenter, so this method and onReadError must
        // keep returning that type.
        return onReadError();
    }

    @Override
    protected void initViews() {
        tag = getIntent().getStringExtra("tag");
        sex = getIntent().getStringExtra("sex");
        baseBinding.toolbar.tvTitle.setText(tag);
        bookList = new ArrayList<>();
        LinearLayoutManager lm = new LinearLayoutManager(this);
        ((ActivityCategoryDetailBinding) binding).recyclerView.setLayoutManager(lm);
        adapter = new BookCoverAdapter(R.layout.item_mall_cover3, bookList);
        // Load-more repeats onReadDone with the current page, which showCategoryLeft has already
        // advanced.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onReadDone();
            }
        });

        // The first request goes out before the header exists; it needs only the fields, whose
        // initialisers have already run.
        onReadDone();
        initHeader();
        initScrollListener();
    }

    /**
     * Next page to request: reset to 1 by each filter change and raised by one after each page
     * arrives.
     */
    int page = 1;
    private void onReadDone() {
        ((SubmitPresenter) getPresenter()).submit( tag,  category,  words,  status,  page+"",  sex);
    }

    protected SubmitPresenter onReadError() {
        return new SubmitPresenter();
    }
    private void initHeader() {
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_category_head, null, false);
        adapter.addHeaderView(headerBinding.getRoot());
        adapter.setHeaderAndEmpty(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                BookCoverLeftBean c = bookList.get(position);
                BookDetailActivityNew.launch(CategoryDetailActivity.this, c.getId(), c.getTitle(), c.getBook_url());
            }
        });
        headerBinding.rgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                page = 1;
                // Maps the checked button's index to category: index 0 sends an empty category and
                // index i sends i - 1, so the third button sends "1".
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) group.getChildAt(i);
                    if (rb.isChecked()) {
                        ((ActivityCategoryDetailBinding) binding).tvStatus.setText(rb.getText());
                        if (i > 0) {
                            category = "" + (i - 1);
                        } else {
                            category = "";
                        }
                    }
                }
                onReadDone();
            }
        });

        headerBinding.rgWords.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                page = 1;
                // Word ranges: rb30 sends "30", rb100 "100", rbAbove100 "200" and rbAllWord an
                // empty string; any other id keeps the previous value.
                switch (checkedId) {
                    case R.id.rb30:
                        words = "30";
                        break;
                    case R.id.rb100:
                        words = "100";
                        break;
                    case R.id.rbAbove100:
                        words = "200";
                        break;
                    case R.id.rbAllWord:
                        words = "";
                        break;
                }

                // The chosen label is copied to the floating bar so it matches the header.
                RadioButton rb = (RadioButton) group.findViewById(checkedId);
                ((ActivityCategoryDetailBinding) binding).tvWords.setText(rb.getText());
                onReadDone();
            }
        });

    }

    private void initScrollListener() {
        ((ActivityCategoryDetailBinding) binding).recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // show the floating filter bar once the list header has scrolled out of view
                int hei = headerBinding.getRoot().getMeasuredHeight();
                if (((ActivityCategoryDetailBinding) binding).recyclerView.computeVerticalScrollOffset() > hei) {
                    ((ActivityCategoryDetailBinding) binding).llTop.setVisibility(View.VISIBLE);
                } else {
                    ((ActivityCategoryDetailBinding) binding).llTop.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showCategoryLoading() {
        showContent();
    }

    @Override
    public void showCategoryLeft(List<BookCoverLeftBean> data) {
        // The page number is passed before it is raised, so the adapter gets the number of the
        // page just loaded.
        adapter.loadPageInto(data, ((ActivityCategoryDetailBinding) binding).recyclerView, page);
        page ++;


    }

    @Override
    public void showMoreCategories() {
        // page is still 1 only when no page has arrived since the last reset, so a failure then
        // shows the error screen; later failures leave the list as it is.
        if (page == 1) {
            showError2();
        }
    }


    class BookCoverAdapter extends BindingQuickAdapter<BookCoverLeftBean> {

        public BookCoverAdapter(int layoutResId, List<BookCoverLeftBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookCoverLeftBean item) {
            helper.getBinding().setVariable(2, item);
            TagView tagView = ((ItemMallCover3Binding) helper.getBinding()).tvTags;
            TagView tvStatus = ((ItemMallCover3Binding) helper.getBinding()).tvStatus;
            TagView t3 = ((ItemMallCover3Binding) helper.getBinding()).tvWords;
            // The word count is always shown; the tags view is hidden when the item has no tags.
            t3.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(item.getTags())) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setOriginText(item.getTags());
            } else {
                tagView.setVisibility(View.GONE);
            }
            tvStatus.setOriginText(item.getBook_status());
            // A status of "连载中" gets one text and border colour, and every other status gets the
            // other.
            if ("连载中".equals(item.getBook_status())) {
                tvStatus.setTagTextColor(0xFF00AA04);
                tvStatus.setTagBorderColor(0xFF00AA04);
            } else {
                tvStatus.setTagTextColor(0xFFFF8417);
                tvStatus.setTagBorderColor(0xFFFF8417);

            }
            // Words are shown with the 万字 suffix, so a value of 12 reads 12万字.
            t3.setOriginText(item.getWords() + "万字");

        }
    }

    /**
     * Filter values sent by onReadDone; each starts empty.
     */
    String category = "";
    String words = "";
    String status = "";
}
