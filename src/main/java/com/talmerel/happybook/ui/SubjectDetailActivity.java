/*
 * Shows one subject: a header with its title, description and up to three tags, followed by its
 * books. initViews inflates the header through onReadDone and adds it to the adapter before
 * binding the adapter to the list. onReadError then fetches the subject by the id from the
 * launching intent. The response is parsed by hand: its tags fill the header, its books are added
 * to the adapter, and showContent runs once the request ends. Tapping a book opens its detail
 * screen with the book's id, title and book_url.
 */
package com.talmerel.happybook.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivitySubjectDetailBinding;
import com.drarano.qiyou.databinding.ItemBookcoverLeftBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.talmerel.happybook.util.LoadImageUtil;
import com.talmerel.happybook.views.SelectionDecoration;
import com.talmerel.happybook.views.TagView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public class SubjectDetailActivity extends BaseActivity<ActivitySubjectDetailBinding,IPresenter> {

    List<BookCoverLeftBean> books;
    BookCoverAdapter adapter;
    /**
     * Read from the "id" extra, which SubjectActivity sends as a string.
     */
    String subjectId;
    /**
     * Header row inflated once in onReadDone; the success handler looks up its tag and text views.
     */
    private View headerView;

    @Override
    protected void initViews() {
        baseBinding.titleBar.tvTitle.setText("专题详情");
        books = new ArrayList<>();
        adapter = new BookCoverAdapter(R.layout.item_bookcover_left, books);
        LinearLayoutManager manager = new LinearLayoutManager(this);

        binding.rv.setLayoutManager(manager);

        subjectId = getIntent().getStringExtra("id");

        // The header must exist before the success handler runs, because that handler reads views
        // from headerView.
        onReadDone();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookCoverLeftBean item = books.get(position);
                BookDetailActivityNew.launch(SubjectDetailActivity.this, item.getId(),item.getTitle(), item.getBook_url());
            }
        });

        //item间距
        binding.rv.addItemDecoration(new SelectionDecoration(ConvertUtils.dp2px(this, 15), 1));
        // Adds 15dp item spacing through SelectionDecoration, then binds the adapter to the list.
        adapter.bindToRecyclerView(binding.rv);

        onReadError();
    }

    private void onReadError() {
        RetrofitService.getInstance()
                .getSubjectDetail(subjectId)
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        showContent();
                    }
                })
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(String result) {

                        // The response is an object with title, img, description, bookinfo (a list
                        // of books) and tags (a list of strings).
                        JSONObject jsonObject = JSON.parseObject(result);
                        String title = jsonObject.getString("title");
                        String image = jsonObject.getString("img");
                        String desc = jsonObject.getString("description");

                        List<BookCoverLeftBean> bookList = FastJSONParser.getBeanList(jsonObject.getString("bookinfo"), BookCoverLeftBean.class);
                        List<String> tagList = FastJSONParser.getBeanList(jsonObject.getString("tags"), String.class);

                        TagView tv1 = headerView.findViewById(R.id.tag1);
                        TagView tv2 = headerView.findViewById(R.id.tag2);
                        TagView tv3 = headerView.findViewById(R.id.tag3);
                        // Tag views are hidden first, then up to three tags are shown; two tags
                        // fill tag1 and tag2 and leave tag3 hidden.
                        tv1.setVisibility(View.GONE);
                        tv2.setVisibility(View.GONE);
                        tv3.setVisibility(View.GONE);

                        TagView[] tvList = new TagView[]{tv1,tv2,tv3};
                        int index = 0;
                        for(String str : tagList){
                            if(index == 3){
                                break;
                            }
                            tvList[index].setVisibility(View.VISIBLE);
                            tvList[index].setOriginText(str);
                            index++;
                        }

                        // Books are added before the header text, so they appear even when the
                        // header update below is skipped.
                        appendBooks(bookList);

                        // Header title and description are replaced only when title, img and
                        // description are all non-empty; if any is missing, the header keeps what
                        // it had.
                        if(!StringUtils.isEmpty(title) && !StringUtils.isEmpty(image) && !StringUtils.isEmpty(desc)){
                            // The title view is looked up with the vlibrary module's tvTitle id,
                            // while the description uses this app's own id.
                            TextView tvTitle = (TextView)headerView.findViewById(com.vlibrary.R.id.tvTitle);
                            TextView tvDesc = (TextView)headerView.findViewById(R.id.tvDesc);

                            tvTitle.setText(title);
                            tvDesc.setText(desc);
                        }
                    }

                    // An error message from the request switches the screen to its error state
                    // through showError2 instead of the superclass handling.
                    @Override
                    protected void showError(String msg) {
                        showError2();
                    }
                });


    }

    private void appendBooks(List<BookCoverLeftBean> bookList){
        // Always passes page 1, since the whole book list arrives in one response.
        adapter.addPageData(bookList, binding.rv, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void onReadDone(){
        // Inflated with no parent so it can be handed to the adapter as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_subject_head, null, false);
        adapter.addHeaderView(headerView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_subject_detail;
    }

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }

    class BookCoverAdapter extends BindingQuickAdapter<BookCoverLeftBean>{

        public BookCoverAdapter(int layoutResId, List<BookCoverLeftBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookCoverLeftBean item) {
            // Rank, category and read count are hidden for every row; name, description and author
            // are set from the item.
            helper.getBinding().setVariable(2,item);
            TagView tvWords = ((ItemBookcoverLeftBinding) helper.getBinding()).tagWords;
            TagView tvBookStatus = ((ItemBookcoverLeftBinding) helper.getBinding()).tagStatus;

            ((ItemBookcoverLeftBinding) helper.getBinding()).tvRank.setVisibility(View.GONE);
            ((ItemBookcoverLeftBinding) helper.getBinding()).tvCategory.setVisibility(View.GONE);
            ((ItemBookcoverLeftBinding) helper.getBinding()).tvReadCount.setVisibility(View.GONE);

            ((ItemBookcoverLeftBinding) helper.getBinding()).tvBookName.setText(item.getBook_name());
            ((ItemBookcoverLeftBinding) helper.getBinding()).tvDescription.setText(item.getDescription());
            ((ItemBookcoverLeftBinding) helper.getBinding()).tvAuthor.setText(item.getAuthor());

            //完结状态，1：已完结
            if("1".equals(item.getBook_status())){
                tvBookStatus.setOriginText("已完结");
                tvBookStatus.setTagBorderColor(0xFF666666);
                tvBookStatus.setTagTextColor(0xFF666666);

            }else {
                // Any other status value, including null, is shown as ongoing with its own border
                // and text color.
                tvBookStatus.setOriginText("连载中");
                tvBookStatus.setTagBorderColor(0xFFFFA500);
                tvBookStatus.setTagTextColor(0xFFFFA500);

            }
            // The word count is shown as stored with the 万字 suffix, so words 12 shows "12万字".
            tvWords.setOriginText(item.getWords() + "万字");
            tvWords.setTagBorderColor(0xFF666666);
            tvWords.setTagTextColor(0xFF666666);

            LoadImageUtil.loadBookImage(((ItemBookcoverLeftBinding) helper.getBinding()).ivCover,item.getBook_url());
        }
    }
}
