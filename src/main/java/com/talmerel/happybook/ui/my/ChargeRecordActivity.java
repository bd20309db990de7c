/*
 * Shows the user's account records as a paged list split into four tabs, and each tab fetches from
 * its own RetrofitService endpoint and draws its rows its own way. initViews builds the list and
 * adapter, sets up the tabs from the "position" intent extra, attaches the listeners, then
 * requests page 1. The page counter, the generation counter and the adapter's data are shared by
 * every tab. Selecting a tab or pressing retry resets page to 1, which clears the list and starts
 * a new generation, so late responses from the previous request are dropped.
 */
package com.talmerel.happybook.ui.my;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ChargeRecordBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.adapter.base.BindingViewHolder;
import com.talmerel.happybook.bean.ChargeRecordBean;
import com.talmerel.happybook.bean.TabBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.views.LineItemDecoration;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;

public class ChargeRecordActivity extends BaseActivity<ChargeRecordBinding, IPresenter> {

    /**
     * Backing list handed to the adapter in initRecycler; later pages are put in through the
     * adapter, not by writing to this list directly.
     */
    private List<ChargeRecordBean> records;
    private ChargeRecordAdapter adapter;
    /**
     * Number of the next page to request; starts at 1 and goes up by one only after a response for
     * the current generation is accepted.
     */
    int page = 1;
    boolean loading;
    /**
     * Goes up on every page-1 load; each request captures it and drops its own response if it has
     * changed since.
     */
    int loadGeneration;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_charge_record;
    }

    @Override
    public IPresenter createPresenter2() {
        return null;
    }

    @Override
    protected void initViews() {
        showContent();
        // Order matters: initRecycler creates the adapter that onReadError dereferences, and
        // onReadDone selects the starting tab before loadRecords reads it.
        initRecycler();
        onReadDone();
        onReadError();
        loadRecords();
    }

    private void onReadError() {
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            // Resetting page makes loadRecords clear the list and start a new generation before
            // requesting the new tab's first page.
            @Override public void onTabSelect(int position) {
                page = 1;

                loadRecords();
            }

            // Left empty, so tapping the tab that is already selected does not reload.
            @Override public void onTabReselect(int position) {
            }
        });
        adapter.setOnRetryClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {

                // A retry starts over from page 1 of the current tab rather than re-requesting the
                // page that failed.
                page = 1;

                loadRecords();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override public void onLoadMoreRequested() {
                // page is not reset here, so this continues the sequence: after pages 1 and 2 have
                // loaded, page is 3 and page 3 is requested.
                loadRecords();
            }
        }, binding.rv);
    }

    private void onReadDone() {
        // Falls back to tab 0 when the caller passed no "position" extra.
        int currentTab = getIntent().getIntExtra("position", 0);
        baseBinding.titleBar.tvTitle.setText("消费记录");
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabBean("充值记录", 0, 0));
        tabs.add(new TabBean("章节记录", 0, 0));
        tabs.add(new TabBean("购书记录", 0, 0));
        tabs.add(new TabBean("打赏记录", 0, 0));
        binding.tabLayout.setTabData(tabs);
        binding.tabLayout.setCurrentTab(currentTab);


    }

    class ChargeRecordAdapter extends BindingQuickAdapter<ChargeRecordBean> {

        public ChargeRecordAdapter(int layoutResId, List<ChargeRecordBean> list) {
            super(layoutResId, list);
        }

        // 按当前选中的标签显示不同的记录内容
        @Override
        protected void convert(BindingViewHolder helper, ChargeRecordBean item) {
            // The layout is chosen by the tab selected at bind time, not by anything stored in the
            // item, so every row in the list must come from the current tab's endpoint.
            int pos = binding.tabLayout.getCurrentTab();
            if (pos == 0) {
                helper.setText(R.id.tvTitle, item.getTitle());
                helper.setVisible(R.id.tvSubTitle, false);

                // Tabs 1 to 3 can set these views GONE on a recycled row, so tab 0 makes them
                // visible again before filling them.
                helper.getView(R.id.tvMoney).setVisibility(View.VISIBLE);
                helper.getView(R.id.tvRedbag).setVisibility(View.VISIBLE);

                // Only a balance that starts with "+" gets the colored font; any other value is
                // passed to Html.fromHtml as it is.
                if (item.getBalance().startsWith("+")) {
                    helper.setText(R.id.tvMoney, Html.fromHtml("<font color=\"#00aa04\">" + item.getBalance() + "</font>"));
                } else {
                    helper.setText(R.id.tvMoney, Html.fromHtml(item.getBalance()));
                }
                // Checked after the text is set, so an empty balance still ends with the view
                // hidden.
                if (StringUtils.isEmpty(item.getBalance())) {
                    helper.setVisible(R.id.tvMoney, false);
                }

                if (item.getRed_envelope_msg().startsWith("+")) {
                    helper.setText(R.id.tvRedbag, Html.fromHtml("<font color=\"#fd7454\">" + item.getRed_envelope_msg() + "</font>"));
                } else {
                    helper.setText(R.id.tvRedbag, Html.fromHtml(item.getRed_envelope_msg()));
                }
                // The numeric amount decides visibility, so a zero amount hides the message even
                // if its text is not empty.
                if (item.getRed_envelope() == 0) {
                    helper.setVisible(R.id.tvRedbag, false);
                }
                helper.setText(R.id.tvTime, item.getUpdated_at());


            } else if (pos == 1) {
                helper.setText(R.id.tvTitle, item.getBook_name());
                helper.setText(R.id.tvSubTitle, item.getChaptername());
                // Tab 1 is the only tab that shows a subtitle, which holds the chapter name.
                helper.setVisible(R.id.tvSubTitle, true);
                // A price of 5, for example, shows "-5 积分" with the minus and number in color; a
                // zero or negative price hides the view.
                if (item.getPrice() > 0) {
                    helper.getView(R.id.tvMoney).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvMoney, Html.fromHtml("<font color=\"#FF5B5B\">" + "-" + item.getPrice() + "</font>"+ " 积分"));
                } else {
                    helper.getView(R.id.tvMoney).setVisibility(View.GONE);
                }
                if (item.getRed_envelope() > 0) {
                    helper.getView(R.id.tvRedbag).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvRedbag, Html.fromHtml("<font color=\"#fd7454\">" + "-" + item.getRed_envelope() + "</font>"+ " 积分"));
                } else {
                    helper.getView(R.id.tvRedbag).setVisibility(View.GONE);
                }
                helper.setText(R.id.tvTime, item.getCreated_at());
            } else if (pos == 2) {
                helper.setText(R.id.tvTitle, "购买短篇 - " + item.getBook_name());
                helper.setVisible(R.id.tvSubTitle, false);
                // Both an empty balance and the exact string "0" hide the amount; anything else is
                // shown with a "-" in front.
                if (StringUtils.isEmpty(item.getBalance())||"0".equals(item.getBalance())){
                    helper.getView(R.id.tvMoney).setVisibility(View.GONE);
                }else {
                    helper.getView(R.id.tvMoney).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvMoney, Html.fromHtml("<font color=\"#FF5B5B\">" + "-" + item.getBalance() + "</font>" + " 积分"));
                }
                if (item.getRed_envelope() > 0) {
                    helper.getView(R.id.tvRedbag).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvRedbag, Html.fromHtml("<font color=\"#fd7454\">" + "-" + item.getRed_envelope() + "</font>" + " 积分"));
                } else {
                    helper.getView(R.id.tvRedbag).setVisibility(View.GONE);
                }
                helper.setText(R.id.tvTime, item.getUpdated_at());
            }else if (pos==3){
                helper.setText(R.id.tvTitle,"打赏作品 - " + item.getBook_name());
                helper.setVisible(R.id.tvSubTitle, false);
                // The tab 3 amount is always shown, even when the price is 0, and the red-packet
                // view is always hidden.
                helper.getView(R.id.tvMoney).setVisibility(View.VISIBLE);
                helper.setText(R.id.tvMoney, Html.fromHtml("<font color=\"#FF5B5B\">" + "-" + item.getPrice() + "</font>"+ " 积分"));
                helper.getView(R.id.tvRedbag).setVisibility(View.GONE);
                helper.setText(R.id.tvTime, item.getCreated_at());
            }
        }
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        records = new ArrayList<>();
        // Rows are spaced 10 dp apart, converted to pixels for the current screen density.
        LineItemDecoration dec = new LineItemDecoration(ConvertUtils.dp2px(this, 10.0F));
        adapter = new ChargeRecordAdapter(R.layout.item_charge_record, records);
        binding.rv.addItemDecoration(dec);
        binding.rv.setLayoutManager(manager);
        adapter.bindToRecyclerView(binding.rv);

    }

    private void loadRecords() {
        // The tab is read at call time, so a load-more after a tab switch asks the new tab's
        // endpoint.
        int pos = binding.tabLayout.getCurrentTab();
        // On page 1 the list is emptied and the loading view is shown, and the generation bump
        // marks any request still in flight as stale.
        if (page == 1) {
            loadGeneration++;
            adapter.setNewData(new ArrayList<>());
            adapter.showLoading();
        }
        // Example: a tab 0 request starts with generation 1, the user switches to tab 1 and the
        // counter becomes 2, so the tab 0 response sees 1 != 2 and is ignored.
        final int generation = loadGeneration;
        if (pos == 0) {
            RetrofitService.getInstance().getChargeRecord(page + "")
                    .doAfterTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            loading = false;
                        }
                    }).subscribe(new HttpObserver() {
                @Override
                public void addDispose(Disposable disposable) {
                    // Hands the subscription to the base activity's addDisposable.
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(String result) {
                    if (generation != loadGeneration) return;
                    List<ChargeRecordBean> list = FastJSONParser.getBeanList(result, ChargeRecordBean.class);
                    // page is incremented only after the list is handed over, so setPageData
                    // receives the number of the page just loaded.
                    adapter.setPageData(list, page);
                    page++;
                }

                @Override
                protected void showError(String message) {
                    // page is left unchanged on failure, so the next load-more asks for the same
                    // page again.
                    adapter.loadMoreFail();
                }
            });
        } else if (pos == 1) {
            // Tab 1 uses the same flow as tab 0 against the getExpense endpoint.
            RetrofitService.getInstance().getExpense(page + "")
                    .doAfterTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            loading = false;
                        }
                    }).subscribe(new HttpObserver() {
                @Override
                public void addDispose(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(String result) {
                    if (generation != loadGeneration) return;
                    List<ChargeRecordBean> list = FastJSONParser.getBeanList(result, ChargeRecordBean.class);
                    adapter.setPageData(list, page);
                    page++;
                }

                @Override
                protected void showError(String message) {
                    adapter.loadMoreFail();
                }
            });
        } else if (pos == 2) {
            // Tab 2 uses the same flow against getShortRecord, but overrides no showError, so
            // failures use HttpObserver's own handling.
            RetrofitService.getInstance().getShortRecord(page + "")
                    .doAfterTerminate(new Action() {
                        @Override
                        public void run() throws Exception {
                            loading = false;
                        }
                    }).subscribe(new HttpObserver() {
                @Override
                public void addDispose(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(String result) {
                    if (generation != loadGeneration) return;
                    List<ChargeRecordBean> list = FastJSONParser.getBeanList(result, ChargeRecordBean.class);
                    adapter.setPageData(list, page);
                    page++;
                }
            });
        } else if (pos==3){
            // Tab 3 uses the same flow against getRewardRecord, also without a showError override.
            RetrofitService.getInstance().getRewardRecord(page + "")
                    .doAfterTerminate(new Action() {
                        @Override
                        public void run() {
                            loading = false;
                        }
                    }).subscribe(new HttpObserver() {
                @Override
                public void addDispose(Disposable disposable) {
                    addDisposable(disposable);
                }

                @Override
                public void onSuccess(String result) {
                    if (generation != loadGeneration) return;
                    List<ChargeRecordBean> list = FastJSONParser.getBeanList(result, ChargeRecordBean.class);
                    adapter.setPageData(list, page);
                    page++;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
