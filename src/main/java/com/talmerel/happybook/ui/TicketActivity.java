/*
 * Lists the user's vouchers page by page, under a header that shows a total amount and links to a
 * rules web page and the task screen. initViews builds the adapter, attaches the header through
 * onReadDone, then wires load-more and retry to onReadError, which requests the current page and
 * moves page forward only on success. Rows switch to a used look for vouchers with status 1.
 */
package com.talmerel.happybook.ui;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityPointBinding;
import com.drarano.qiyou.databinding.ItemTicketBinding;
import com.drarano.qiyou.databinding.TicketHeaderBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.TicketBean;
import com.talmerel.happybook.http.HostType;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 抵扣券界面
 */
public class TicketActivity extends BaseActivity<ActivityPointBinding, IPresenter> {

    List<TicketBean> tickets;
    private TicketAdapter adapter;
    private TicketHeaderBinding headerBinding;
    /**
     * The next page to request; it starts at 1 and grows only after a successful load, so a retry
     * after an error asks for the same page again.
     */
    int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_point;
    }

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews() {
        showContent();
        baseBinding.titleBar.tvTitle.setText("抵扣券");
        tickets = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new TicketAdapter(R.layout.item_ticket, tickets);
        adapter.setHasStableIds(true);
        adapter.bindToRecyclerView(binding.recyclerView);
        adapter.setHeaderAndEmpty(true);
        // The header must exist before the first request, because the success callback writes the
        // total into headerBinding.
        onReadDone();

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onReadError();
            }
        }, binding.recyclerView);
        adapter.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReadError();
            }
        });
        onReadError();
    }


    @SuppressLint("CheckResult")
    private void onReadError() {
        RetrofitService.getInstance()
                .loadTickets(page, "")
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    protected void showError(String msg) {
                        adapter.showError();
                    }

                    @Override
                    public void onSuccess(String t) {
                        JSONObject data = JSON.parseObject(t);
                        List<TicketBean> vouchers = FastJSONParser.getBeanList(data.getString("res"), TicketBean.class);
                        // The page number goes with the new rows so the adapter can handle the
                        // first page differently from later ones.
                        adapter.loadPageData(vouchers, binding.recyclerView, page);
                        // The header total is read from "sum_amout" and rewritten on every page
                        // that loads.
                        String total = data.getString("sum_amout");
                        headerBinding.tvMoney.setText(total);
                        page++;
                    }
                });


    }

    private void onReadDone() {
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_ticket_header, null, false);
        adapter.setHeaderView(headerBinding.getRoot());
        headerBinding.ivRiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入活动规则界面
                Bundle extras = new Bundle();
                String host = HostType.Official.getHost();
                // The rules page address is the official host followed by "voucher_rule", opened
                // in WebLinkActivity under the "url" extra.
                extras.putString("url", new StringBuffer(host + "voucher_rule").toString());
                startActivityWithExtras(WebLinkActivity.class, extras);
            }
        });

        headerBinding.tvAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action text opens the task screen, where vouchers' points are earned.
                startActivity2(TaskActivity.class);
            }
        });
    }

    class TicketAdapter extends BindingQuickAdapter<TicketBean> {

        public TicketAdapter(int layoutResId, List<TicketBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TicketBean item) {
            helper.getBinding().setVariable(2, item);
            // Status 1 gets the used background and stamp; any other status gets the usable
            // background with the stamp hidden. Both branches set the stamp because rows are
            // recycled.
            if (item.getStatus() == 1) {
                helper.getBinding().getRoot().setBackgroundResource(R.mipmap.bg_ticket_unable);
                ((ItemTicketBinding) helper.getBinding()).ivUsed.setVisibility(View.VISIBLE);
            } else {
                helper.getBinding().getRoot().setBackgroundResource(R.mipmap.bg_ticket_enable);
                ((ItemTicketBinding) helper.getBinding()).ivUsed.setVisibility(View.GONE);
            }

        }
    }
}
