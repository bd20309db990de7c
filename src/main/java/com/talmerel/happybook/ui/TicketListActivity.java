/*
 * Shows the user's unused deduction tickets in a paged list and returns the one picked to the
 * calling screen. initViews reads the current ticket "id" and the order "price" from the intent,
 * adds a header row, then loads pages through onReadError; load-more and retry call the same
 * method. Each loaded ticket whose amount exceeds the price is marked status 1, which
 * TicketAdapter draws disabled and the item click ignores. Picking an enabled ticket returns it as
 * the "item" extra; tapping the header returns RESULT_OK with no extra.
 */
package com.talmerel.happybook.ui;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityPointBinding;
import com.drarano.qiyou.databinding.ItemTicketBinding;
import com.drarano.qiyou.databinding.TicketMyHeaderBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.TicketBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.views.CheckableImageView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 抵扣券列表
 */
public class TicketListActivity extends BaseActivity<ActivityPointBinding, IPresenter> {
    /**
     * Holds ticketList as its data, so ticketList.get(position) in the click handler reads the
     * same rows the adapter shows.
     */
    private TicketAdapter adapter;
    private TicketMyHeaderBinding headerBinding;
    List<TicketBean> ticketList;
    /**
     * Next page to request; it starts at 1 and goes up by one only after a page loads.
     */
    int page = 1;
    /**
     * Id of the ticket already in use by the caller; an empty value checks the header row, and a
     * matching id checks that item's box.
     */
    String ticketId;
    /**
     * Order price from the caller, defaulting to 0; with 0, every ticket whose amount is above 0
     * becomes status 1 and cannot be picked.
     */
    float price;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_point;
    }

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }

    @Override
    protected void initViews() {
        ticketId = getIntent().getStringExtra("id");
        price = getIntent().getFloatExtra("price", 0);
        showContent();
        baseBinding.titleBar.tvTitle.setText("我的抵扣券");

        ticketList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new TicketAdapter(R.layout.item_ticket, ticketList);
        adapter.setHasStableIds(true);
        adapter.bindToRecyclerView(binding.recyclerView);

        // The header is added before the first load, so it sits above every ticket row.
        onReadDone();

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onReadError();
            }
        }, binding.recyclerView);
        adapter.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onReadError();
            }
        });
        // First page request; later pages come from the load-more listener above.
        onReadError();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                headerBinding.cbUse.setChecked(true);

                TicketBean item = ticketList.get(position);
                // Status 1 means the ticket's amount is above the price, so the tap is ignored and
                // the screen stays open.
                if (item.getStatus() == 1) {
                    return;
                }
                CheckableImageView cbUse = (CheckableImageView) view.findViewById(R.id.cbUse);
                cbUse.setChecked(true);
                Intent intent = new Intent();
                // The bean is passed as an intent extra, so TicketBean must be Serializable or
                // Parcelable.
                intent.putExtra("item", item);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    private void onReadError() {
        // Requests page `page` of tickets filtered by "no_used"; the call is registered through
        // addDisposable.
        RetrofitService.getInstance().loadTickets(page, "no_used").subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String data) {
                // The ticket array sits under the "res" key of the response JSON.
                String res = JSON.parseObject(data).getString("res");
                List<TicketBean> datas = FastJSONParser.getBeanList(res, TicketBean.class);

                for (TicketBean book : datas) {
                    // getAmout must hold a numeric string, or Float.parseFloat throws. Example:
                    // price 20 and amount "30" gives 20 < 30, so the ticket gets status 1 and
                    // shows the disabled background.
                    float maxAmount = Float.parseFloat(book.getAmout());
                    if (price < maxAmount) {
                        book.setStatus(1);
                    }
                }

                // page is read here before the increment, so the adapter gets the number of the
                // page just loaded.
                adapter.setPageData(datas, binding.recyclerView, page);
                page++;
            }

            @Override
            protected void showError(String errorMsg) {
                // A failed request marks the load-more as failed, which is where the retry click
                // listener comes in.
                adapter.loadMoreFail();
            }
        });
    }

    private void onReadDone() {
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_ticket_my_header, null, false);
        adapter.addHeaderView(headerBinding.getRoot());
        headerBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                headerBinding.cbUse.setChecked(true);
                // Returning RESULT_OK with no "item" extra is how the header row tells the caller
                // that no ticket is chosen.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        if (StringUtils.isEmpty(ticketId)) {
            headerBinding.cbUse.setChecked(true);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class TicketAdapter extends BindingQuickAdapter<TicketBean> {


        public TicketAdapter(int layoutResId, List<TicketBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TicketBean item) {
            // Visibility is reset on every bind because the view holders are reused between rows.
            helper.getBinding().setVariable(2, item);
            ((ItemTicketBinding) helper.getBinding()).cbUse.setVisibility(View.VISIBLE);
            ((ItemTicketBinding) helper.getBinding()).ivUsed.setVisibility(View.GONE);
            if (item.getStatus() == 1) {
                helper.getBinding().getRoot().setBackgroundResource(R.mipmap.bg_ticket_unable);
                ((ItemTicketBinding) helper.getBinding()).cbUse.setVisibility(View.GONE);
            } else {
                helper.getBinding().getRoot().setBackgroundResource(R.mipmap.bg_ticket_enable);
                ((ItemTicketBinding) helper.getBinding()).cbUse.setVisibility(View.VISIBLE);
            }

            // item.getId() must not be null here, or equals throws.
            if (item.getId().equals(ticketId)) {
                ((ItemTicketBinding) helper.getBinding()).cbUse.setChecked(true);
            }
        }
    }
}
