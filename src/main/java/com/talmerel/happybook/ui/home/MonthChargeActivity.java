/*
 * Runs a membership purchase screen that lists the VIP plans, a voucher row, the payment methods
 * and a footer in one grid, then orders and pays for the chosen plan. loadData fills the list from
 * one request and the unused-voucher count from a second. The adapter keeps the selected plan and
 * payment positions, which the click handler, onViewClick and getActualPrice all read. Confirm
 * sends an order request for the chosen method. An Alipay order runs on a worker thread and
 * reports back through PayHandler, which finishes with RESULT_OK on success, while a WeChat order
 * is handed to the WeChat SDK.
 */
package com.talmerel.happybook.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.StringUtils;
import com.drarano.qiyou.R;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickViewHolder;
import com.talmerel.happybook.adapter.base.MultiItem;
import com.talmerel.happybook.adapter.base.MultiItemAdapter;
import com.drarano.qiyou.databinding.ChargeMonthBinding;
import com.drarano.qiyou.databinding.MallEmptyItemBinding;
import com.talmerel.happybook.bean.ChargeBean;
import com.talmerel.happybook.bean.DetailEmptyBean;
import com.talmerel.happybook.bean.PayBean;
import com.talmerel.happybook.bean.PayResult;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.ui.TicketListActivity;
import com.talmerel.happybook.util.ChannelUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * There is no presenter, since createPresenter2 returns null, so every network call goes straight
 * through RetrofitService and is tied to the activity through addDisposable.
 */
public class MonthChargeActivity extends BaseActivity<ChargeMonthBinding, IPresenter> {

    /**
     * Created in initViews; its selectedChargeIndex and selectedPayIndex fields are the single
     * source of the current selection for the whole screen.
     */
    private ChargeAdapter chargeAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_charge_month;
    }

    @Override
    public IPresenter createPresenter2() {
        return null;
    }

    class ChargeAdapter extends MultiItemAdapter<MultiItem> {

        public ChargeAdapter(List<MultiItem> data) {
            super(data);
            // Item type codes map to layouts: plan rows (ChargeBean), payment rows (PayBean),
            // titled rows (DetailEmptyBean) and the footer. loadData and the click handler use
            // these same codes.
            addItemType(804, R.layout.item_recharge3);
            addItemType(803, R.layout.item_pay);
            addItemType(703, R.layout.item_mall_extra1);
            addItemType(805, R.layout.item_monthcharge_foot);

            // The grid in initViews has two columns, so a span of 2 on every row makes the grid
            // behave as a single-column list.
            setSpanSizeLookup(new SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int pos) {
                    // every item spans the full grid width
                    return 2;
                }
            });
        }

        /**
         * Both are adapter positions, with -1 meaning nothing is selected. 1 is only a default
         * that loadData replaces with 3 when at least four plans arrive; the payment index is set
         * by loadData to the preselected method.
         */
        int selectedChargeIndex = 1;
        int selectedPayIndex = -1;

        @Override
        protected void convert(BaseQuickViewHolder holder, MultiItem item) {
            // Each row layout draws its own content from the bound item; only the titled rows need
            // extra code below.
            holder.getBinding().setVariable(2, item);
            switch (item.getItemType()){
                case 804:
                    break;
                case 803:
                    break;
                case 703:
                    DetailEmptyBean emptyBean = (DetailEmptyBean) item;
                    ((MallEmptyItemBinding) holder.getBinding()).tvTitle.setText(emptyBean.getTitle());
                    // Only the voucher row shows an arrow and red value text; every other titled
                    // row hides the arrow.
                    if ("抵扣券".equals(emptyBean.getTitle())){
                        ((MallEmptyItemBinding) holder.getBinding()).arrowView.setVisibility(View.VISIBLE);
                        ((MallEmptyItemBinding) holder.getBinding()).valueText.setTextColor(0xFFFF3132);
                        // With no discount chosen, the value shows the unused voucher count (3 →
                        // "3张抵扣券可用") or stays blank at zero. Otherwise it shows the discount with
                        // trailing zeros stripped, so "5.00" becomes "—￥5".
                        if (StringUtils.isEmpty(discountPrice)){
                            ((MallEmptyItemBinding) holder.getBinding()).valueText.setText("");
                            if (ticketCount>0){
                                ((MallEmptyItemBinding) holder.getBinding()).valueText.setText(ticketCount+"张抵扣券可用");
                            }
                        }else{
                            ((MallEmptyItemBinding) holder.getBinding()).valueText.setText("—￥"+new BigDecimal(discountPrice).stripTrailingZeros());
                        }
                    }else{
                        ((MallEmptyItemBinding) holder.getBinding()).arrowView.setVisibility(View.GONE);
                    }
                    break;
                case 805:
                    break;
            }
        }
    }

    /**
     * Sent as the third argument of each pay request and as the "id" extra to TicketListActivity.
     */
    String itemId;
    @Override
    protected void initViews() {
        baseBinding.toolbar.titleText.setText("开通会员");
        // Created before the adapter, so the adapter and the click handler start from the same
        // list.
        items = new ArrayList<>();
        payHandler = new PayHandler(this);
        // Confirm clicks reach onViewClick, which acts only for R.id.tvConfirm.
        binding.confirmButton.setOnClickListener(this);
        chargeAdapter = new ChargeAdapter(items);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        // With no item animator, rows that rebind after a selection change redraw in place without
        // change animations.
        binding.recyclerView.setItemAnimator(null);
        loadData();
        chargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
                MultiItem multiItem = items.get(pos);
                switch (multiItem.getItemType()){
                    case 804:
                        // Clears the old plan's flag, marks the clicked one, stores its position,
                        // then reprices with any chosen discount. A "30" plan with a "5" discount
                        // shows "实付：￥25".
                        if (chargeAdapter.selectedChargeIndex!=-1){
                            ((ChargeBean)items.get(chargeAdapter.selectedChargeIndex)).setSelect(false);
                        }
                        ((ChargeBean)multiItem).setSelect(true);
                        chargeAdapter.selectedChargeIndex = pos;
                        binding.priceText.setText("实付：￥"+getActualPrice());
                        break;
                    case 803:
                        // Same single-selection swap for payment rows; onViewClick later reads
                        // this position to pick the payment route.
                        if (chargeAdapter.selectedPayIndex!=-1){
                            ((PayBean)items.get(chargeAdapter.selectedPayIndex)).setSelect(false);
                        }
                        ((PayBean)multiItem).setSelect(true);
                        chargeAdapter.selectedPayIndex = pos;
                        break;
                    case 703:
                        String type = ((DetailEmptyBean) multiItem).getTitle();
                        // The selected plan's price is parsed as a float and passed with itemId to
                        // the voucher list.
                        float price = Float.parseFloat(((ChargeBean) items.get(chargeAdapter.selectedChargeIndex)).getPrice());
                        if ("抵扣券".equals(type)){
                            Bundle bundle = new Bundle();
                            bundle.putString("id",itemId);
                            bundle.putFloat("price",price);
                            startActivityWithExtras(TicketListActivity.class,bundle);
                        }

                        break;
                }
            }
        });
        createWxApi();
    }

    private IWXAPI wxApi;
    private void createWxApi(){
        // The handle is kept for payByWechat, which sends its PayReq through it.
        wxApi = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
    }

    /**
     * Orders the plan through the charge endpoint, passing the launching intent's "id" extra
     * (empty string if absent) and itemId. The loading state starts on subscribe and clears after
     * success or error. A non-empty orderString from the "data" object goes to runAliPay; an empty
     * one launches nothing.
     */
    private void payByAlipay(String id){
        String for_id = "";
        if (!StringUtils.isEmpty(getIntent().getStringExtra("id"))) {
            for_id = getIntent().getStringExtra("id");
        }
        RetrofitService.getInstance()
                .charge(id,for_id,itemId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onShareStart();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        completeLoading();
                    }
                })
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        MonthChargeActivity.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(final String result) {
                        String orderString = JSONObject.parseObject(result)
                                .getJSONObject("data")
                                .getString("orderString");
                        if (!StringUtils.isEmpty(orderString)){
                            runAliPay(orderString);
                        }
                    }
                });
    }


    /**
     * Created on the main thread in initViews, so handleMessage runs there and can show toasts and
     * finish the activity. Because the activity is held weakly, a result that arrives after the
     * activity is gone is dropped.
     */
    static class PayHandler extends Handler{
        WeakReference<MonthChargeActivity> activityRef;
        public PayHandler(MonthChargeActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MonthChargeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            if (msg.what == MSG_PAY) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                // The return value is ignored; only resultStatus decides between success and
                // failure.
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // RESULT_OK tells the caller that the payment went through before the screen
                    // closes.
                    activity.setResult(Activity.RESULT_OK);
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    activity.finish();

                } else {
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The message code marks Alipay results; PayHandler ignores every other message.
     */
    private static final int MSG_PAY = 99;
    PayHandler payHandler;
    /**
     * payV2 blocks until the user leaves the Alipay flow, so it runs on a new thread and posts its
     * result map to payHandler. payHandler must already exist, which initViews ensures.
     */
    private void runAliPay(final String payInfo){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(MonthChargeActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = MSG_PAY;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Uses the same request pattern as payByAlipay, against the huaweiPay endpoint. On success the
     * response's "data" object is converted to a map and passed to onHuaweiPayResult.
     */
    private void payByHuawei(String id){
        String for_id = "";
        if (!StringUtils.isEmpty(getIntent().getStringExtra("id"))) {
            for_id = getIntent().getStringExtra("id");
        }
        RetrofitService.getInstance()
                .huaweiPay(id,for_id,itemId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onShareStart();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        completeLoading();
                    }
                })
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        MonthChargeActivity.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(final String result) {
                        JSONObject jsonObject = JSONObject.parseObject(result).getJSONObject("data");
                        HashMap map = FastJSONParser.getMapFromJson(jsonObject.toJSONString());
                        onHuaweiPayResult(map);
                    }
                });
    }

    private void onHuaweiPayResult(HashMap<String, Object> result){
    }

    /**
     * Unlike the other two routes, this reads the payment fields from the top-level "param"
     * object. It fills a PayReq with the fixed package value "Sign=WXPay" and launches WeChat
     * through wxApi. This activity only starts the payment; it does not receive the WeChat result.
     */
    private void payByWechat(String id){
        String for_id = "";
        if (!StringUtils.isEmpty(getIntent().getStringExtra("id"))) {
            for_id = getIntent().getStringExtra("id");
        }
        RetrofitService.getInstance()
                .wxPay(id,for_id,itemId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        onShareStart();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        completeLoading();
                    }
                })
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        MonthChargeActivity.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(final String result) {
                        JSONObject jsonObject = JSONObject.parseObject(result).getJSONObject("param");
                        PayReq payReq = new PayReq();
                        payReq.appId = jsonObject.getString("appid");
                        payReq.partnerId = jsonObject.getString("partnerid");
                        payReq.prepayId = jsonObject.getString("prepayid");
                        payReq.packageValue = "Sign=WXPay";
                        payReq.nonceStr = jsonObject.getString("noncestr");
                        payReq.timeStamp = jsonObject.getString("timestamp");
                        payReq.sign = jsonObject.getString("sign");
                        wxApi.sendReq(payReq);
                    }
                });
    }

    /**
     * Reloads both the plan list and the voucher count.
     */
    @Override
    protected void onRetry() {
        loadData();
    }

    /**
     * The selected plan and payment rows are read before the view id is checked, so both indices
     * must point at a ChargeBean and a PayBean. The route follows the payment icon: the Alipay
     * icon goes to Alipay, the WeChat icon to WeChat, and any other icon to Huawei.
     */
    @Override
    protected void onViewClick(View v) {
        String id = ((ChargeBean) chargeAdapter.getItem(chargeAdapter.selectedChargeIndex)).getId();
        int pay = ((PayBean)chargeAdapter.getItem(chargeAdapter.selectedPayIndex)).getIconRes();
        if (v.getId() == R.id.tvConfirm){
            if (R.mipmap.icon_pay_ali == pay){
                payByAlipay(id);
            }else if (R.mipmap.icon_pay_wx == pay){
                payByWechat(id);
            }else{
                payByHuawei(id);
            }
        }
    }

    /**
     * The two requests are independent and may finish in either order. The plan response builds
     * the whole list, and the voucher response only updates ticketCount; convert reads the count
     * at bind time, so either order shows it.
     */
    private void loadData(){
        RetrofitService.getInstance()
                .getVIPGoods()
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        MonthChargeActivity.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(final String result) {
                        showContent();
                        List list = new ArrayList();
                        // Tags every plan as a plan row, preselects the fourth plan and shows its
                        // undiscounted price. With fewer than four plans, selectedChargeIndex
                        // keeps its earlier value.
                        List<ChargeBean> results = FastJSONParser.getBeanList(JSONObject.parseObject(result).getString("data"),ChargeBean.class);
                        for (int i = 0; i < results.size(); i++) {
                            ChargeBean chargeBean =  results.get(i);
                            chargeBean.itemType = 804;
                            if (i==3){
                                chargeAdapter.selectedChargeIndex = 3;
                                chargeBean.setSelect(true);

                                binding.priceText.setText("实付：￥"+chargeBean.getPrice());
                            }
                        }
                        list.addAll(results);
                        // Plans come first, so a plan's list index equals its adapter position;
                        // the voucher row, the payment header row, the methods and the footer
                        // follow.
                        list.add(new DetailEmptyBean(703,"抵扣券"));
                        list.add(new DetailEmptyBean(703,"选择支付方式"));

                        // The "huawei" channel gets only Huawei pay; other channels get Alipay
                        // (preselected) then WeChat. The index is taken right after the
                        // preselected row is added: with 5 plans, the voucher row is 5, the header
                        // 6 and Alipay 7.
                        if ("huawei".equals(ChannelUtils.getChannel(MonthChargeActivity.this))){
                            list.add(new PayBean("华为支付",R.mipmap.icon_pay_hw,true));
                            chargeAdapter.selectedPayIndex = list.size() - 1;
                        }else{
                            list.add(new PayBean("支付宝",R.mipmap.icon_pay_ali,true));
                            chargeAdapter.selectedPayIndex = list.size() - 1;

                            list.add(new PayBean("微信支付",R.mipmap.icon_pay_wx,false));
                        }

                        list.add(new DetailEmptyBean(805,""));
                        chargeAdapter.setPageData(list,binding.recyclerView,1);
                    }
                });

        // Asks for up to 1000 unused vouchers in one page and keeps only the size of the "res"
        // array.
        RetrofitService.getInstance()
                .loadTickets(1,1000,"no_used")
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        MonthChargeActivity.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(final String result) {
                        JSONArray jsonArray = JSON.parseObject(result).getJSONArray("res");
                        ticketCount = jsonArray.size();
                        chargeAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Stays 0 until the voucher response arrives; convert shows the count only when it is above 0.
     */
    int ticketCount;
    List<MultiItem> items;
    /**
     * Subtracts discountPrice from the selected plan price with BigDecimal, floors the result at
     * zero and returns plain notation without trailing zeros. "30.00" minus "5" gives "25", and
     * "3" minus "5" gives "0". An empty discount is written back as "0", so the voucher row then
     * takes its discount branch and shows "—￥0".
     */
    public String getActualPrice(){
        String actualPrice = "";
        if (StringUtils.isEmpty(discountPrice)){
            discountPrice = "0";
        }
        ChargeBean chargeBean = (ChargeBean) chargeAdapter.getItem(chargeAdapter.selectedChargeIndex);
        String price = chargeBean.getPrice();
        BigDecimal price1 = new BigDecimal(price);
        BigDecimal price2 = new BigDecimal(discountPrice);
        BigDecimal bigDecimal3 = price1.subtract(price2);
        if (bigDecimal3.floatValue()<0){
            bigDecimal3 = new BigDecimal(0);
        }
        actualPrice = bigDecimal3.stripTrailingZeros().toPlainString();
        return actualPrice;

    }

    /**
     * The chosen voucher's amount as a decimal string; null or empty means no voucher is applied.
     */
    String discountPrice;
}
