/*
 * Shows a members' area screen: a list of book covers fetched from the month index endpoint, under
 * a header that reflects the locally stored user's membership. initViews builds the adapter over
 * the books list, attaches the header through bindUserHeader and then calls onRetry for the first
 * load. onRetry parses the response's data field into BookCoverLeftBean items and hands them to
 * the adapter. onActivityResult refetches the user and redraws the header badges. Each network
 * subscription is registered with the activity through addDisposable, and no presenter is created.
 */
package com.talmerel.happybook.ui.my;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.StringUtils;
import com.drarano.qiyou.R;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickItemAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickViewHolder;
import com.drarano.qiyou.databinding.ActivityMonthBinding;
import com.drarano.qiyou.databinding.ItemMallCover3Binding;
import com.drarano.qiyou.databinding.ItemMonthHeadBinding;
import com.talmerel.happybook.bean.BookCoverLeftBean;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.talmerel.happybook.ui.home.MoreBookActivity;
import com.talmerel.happybook.views.TagView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MonthActivity extends BaseActivity<ActivityMonthBinding, IPresenter> {


    /**
     * Stays null until bindUserHeader runs, which is why the user refresh in onActivityResult
     * checks it before use.
     */
    private ItemMonthHeadBinding headBinding;
    /**
     * Backing list handed to the adapter; the row click listener reads the tapped book from it by
     * position.
     */
    List<BookCoverLeftBean> books;
    MonthAdapter adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_month;
    }

    @Override
    protected IPresenter createPresenter2() {
        // No presenter is used; both requests go straight through RetrofitService.
        return null;
    }

    @Override
    protected void initViews() {
        books = new ArrayList<>();
        adapter = new MonthAdapter(R.layout.item_mall_cover3, books);
        // Keeps the header visible together with the empty view when the list has no books.
        adapter.setHeaderAndEmpty(true);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookCoverLeftBean bean = books.get(position);
                BookDetailActivityNew.launch(MonthActivity.this, bean.getId(), bean.getTitle(), bean.getBook_url());
            }
        });
        baseBinding.titleBar.tvTitle.setText("会员专区");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(manager);
        // Must run after the adapter is created, because the header is added to that adapter.
        bindUserHeader();
        onRetry();
    }

    @Override
    protected void onRetry() {

        RetrofitService.getInstance().getMonthIndex()
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        MonthActivity.this.addDisposable(d);
                    }

                    @Override
                    protected void showError(String message) {
                        // Any failure switches to the error state; the server message is not
                        // shown.
                        MonthActivity.this.showError2();
                    }

                    @Override
                    public void onSuccess(String responseString) {
                        MonthActivity.this.showContent();
                        // Expects a JSON object whose data field holds the book array.
                        List<BookCoverLeftBean> datas = FastJSONParser.getBeanList(JSONObject.parseObject(responseString).getString("data"), BookCoverLeftBean.class);
                        // Hands the parsed books to the adapter together with the recycler view
                        // and page number 1.
                        adapter.setPageData(datas, binding.recyclerView, 1);
                    }
                });


    }

    private void bindUserHeader() {
        UserInfoBean user = UserInfoBean.loadUser();
        // Inflated without a parent because the adapter, not a layout, hosts the header.
        headBinding = (ItemMonthHeadBinding) DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_month_head, null, false);
        adapter.addHeaderView(headBinding.getRoot());
        // The activity is the listener for every header entry, but onViewClick acts only on
        // tvWatch.
        headBinding.firstEntry.setOnClickListener(this);
        headBinding.secondEntry.setOnClickListener(this);
        headBinding.thirdEntry.setOnClickListener(this);
        headBinding.upgradeEntry.setOnClickListener(this);
        headBinding.fifthEntry.setOnClickListener(this);
        headBinding.getRoot().findViewById(R.id.tvWatch).setOnClickListener(this);
        // With no stored user the header keeps its layout defaults.
        if (user != null) {
            headBinding.setUser(user);
            // Year membership is the string "1" and wins over monthly membership, the int 1; only
            // year members lose the upgrade entry. A user with is_vip "0" and is_mothly_vip 1 gets
            // the month badge and keeps the upgrade entry.
            if ("1".equals(user.getIs_vip())) {
                headBinding.upgradeEntry.setVisibility(View.GONE);
                headBinding.vipBadge.setImageResource(R.mipmap.icon_year_vip);
            } else if (1 == user.getIs_mothly_vip())
                headBinding.vipBadge.setImageResource(R.mipmap.icon_month_vip);
        }
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tvWatch:
                Bundle bundle = new Bundle();
                bundle.putString("title", "会员书库");
                bundle.putInt("source", 4);
                // Opens the book list with a title and source 4 as extras.
                startActivityWithExtras(MoreBookActivity.class, bundle);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, whatever the request or result code, and refetches the user from
        // the server.
        RetrofitService.getInstance().getUserInfo().subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable d) {
                MonthActivity.this.addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                UserInfoBean user = FastJSONParser.getBean(data, UserInfoBean.class);
                // Stores the fresh user so later loadUser calls see it.
                user.save2Local();
                if (headBinding != null) {
                    headBinding.setUser(user);
                    // Repeats the badge rules of bindUserHeader; keep both in step when changing
                    // either.
                    if ("1".equals(user.getIs_vip())) {
                        headBinding.upgradeEntry.setVisibility(View.GONE);
                        headBinding.vipBadge.setImageResource(R.mipmap.icon_year_vip);
                    } else if (1 == user.getIs_mothly_vip())
                        headBinding.vipBadge.setImageResource(R.mipmap.icon_month_vip);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class MonthAdapter extends BaseQuickItemAdapter<BookCoverLeftBean> {

        public MonthAdapter(int layoutResId, List<BookCoverLeftBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseQuickViewHolder holder, BookCoverLeftBean item) {
            // Binds the book into the row layout's binding variable before the tags are adjusted.
            holder.getBinding().setVariable(2, item);
            TagView tag = ((ItemMallCover3Binding) holder.getBinding()).typeTag;
            TagView wordTag = ((ItemMallCover3Binding) holder.getBinding()).wordsTag;

            // A null type is treated as empty, so the tag is hidden.
            String name = item.getType() == null ? "" : item.getType();
            if (StringUtils.isEmpty(name)) tag.setVisibility(View.GONE);
            else {
                tag.setOriginText(name);
                tag.setVisibility(View.VISIBLE);
            }

            // A word count of 0 hides the word tag; any other count is formatted by convertNumber.
            if (item.getWords() == 0) wordTag.setVisibility(View.GONE);
            else {
                wordTag.setVisibility(View.VISIBLE);
                wordTag.setOriginText(StringUtils.convertNumber(item.getWords()));
            }
            // Colours are set on every bind, so a recycled row never keeps another row's style.
            wordTag.setTagBorderColor(0xFF333333);
            wordTag.setTagTextColor(0xFF333333);
        }
    }
}
