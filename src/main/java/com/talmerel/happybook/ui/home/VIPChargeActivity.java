/*
 * Sells VIP membership: it shows the user's status, lists the plans in a horizontal row and pays
 * for the selected plan by Alipay or WeChat Pay. loadVipGoods fills the list and preselects the
 * first plan; item taps move the selection, and selectedIndex tracks it. On confirm, the server
 * creates an order for the selected plan. The signed data it returns goes to the Alipay SDK, or
 * becomes a WeChat PayReq. Alipay runs on a worker thread and returns its result map through
 * PayHandler, which finishes the screen with RESULT_OK on success. payType, set from the payment
 * popup, picks the route.
 */
package com.talmerel.happybook.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ChargeVipBinding;
import com.drarano.qiyou.databinding.ItemChargeVipBinding;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.adapter.base.BindingViewHolder;
import com.talmerel.happybook.bean.PayResult;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.bean.VIPChargeBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.popupwindow.PaymentPopupWindow;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.ui.PointRecordActivity;
import com.talmerel.happybook.util.BarUtilsNew;
import com.talmerel.happybook.util.LoadImageUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as a router destination under "/activity/recharge".
 */
@Route(path = "/activity/recharge", extras = 109)
public class VIPChargeActivity extends BaseActivity<ChargeVipBinding, IPresenter> {

    /**
     * Marks messages that carry an Alipay result map, so PayHandler ignores any other message.
     */
    private static final int PAY_FLAG = 99;
    private ChargeAdapter chargeAdapter;
    List<VIPChargeBean> goodsList;
    /**
     * Stays -1 until plans load; confirm does nothing while it is negative.
     */
    int selectedIndex = -1;
    /**
     * 0 means Alipay (the default) and 1 means WeChat Pay. 2 only changes the label, and confirm
     * sends no request for it.
     */
    int payType;
    PayHandler payHandler;
    IWXAPI wxApi;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_charge_vip;
    }

    /**
     * initData creates payHandler before any payment can start, and initGoodsList builds the
     * adapter before loadVipGoods hands it data.
     */
    @Override
    protected void initViews() {
        initTitle();
        initData();
        initWxApi();
        setListeners();
        showUserInfo();
        initGoodsList();
        loadVipGoods();
    }

    private void initGoodsList() {
        goodsList = new ArrayList<>();
        chargeAdapter = new ChargeAdapter(R.layout.item_charge_vip, goodsList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvCharge.setLayoutManager(layoutManager);
        chargeAdapter.setHasStableIds(true);
        chargeAdapter.bindToRecyclerView(binding.rvCharge);
        chargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The new item is marked first, then the old one is cleared. Tapping the current
                // item leaves it selected. Example: with 0 selected, a tap on 2 marks 2, clears 0
                // and sets selectedIndex to 2.
                goodsList.get(position).setSelected(true);
                if (selectedIndex >= 0 && selectedIndex != position) {
                    goodsList.get(selectedIndex).setSelected(false);
                }

                binding.tvMark.setText(goodsList.get(position).getRemark());
                chargeAdapter.notifyDataSetChanged();
                selectedIndex = position;
                binding.tvPrice.setText("￥" + goodsList.get(position).getSale_price());
                binding.tvOriginPrice.setText("原价￥" + goodsList.get(position).getCost_price());
                binding.tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        });
    }

    private void showUserInfo() {
        // Without a stored user the header keeps its layout defaults.
        UserInfoBean userInfoBean = UserInfoBean.loadUser();
        if (userInfoBean == null) {
            return;
        }

        LoadImageUtil.loadImageUrlCircle(binding.ivAvatar, userInfoBean.getAvatar());
        binding.tvNickName.setText(userInfoBean.getNickname());
        // is_vip holds "0" for non-members; any other value is shown as the expiry time.
        if ("0".equals(userInfoBean.getIs_vip())) {
            binding.tvInfo.setText("尚未开通会员");
        } else {
            binding.tvInfo.setText("会员到期时间：" + userInfoBean.getIs_vip());
        }
    }

    private void setListeners() {
        binding.tvConfirm.setOnClickListener(this);
        binding.clCharge.setOnClickListener(this);
        binding.rlMethod.setOnClickListener(this);
        baseBinding.titleBar.tvRight.setOnClickListener(this);
    }

    private void initTitle() {
        showTitleBar();
        baseBinding.titleBar.getRoot().setBackgroundColor(0xFF1A1D22);
        baseBinding.titleBar.ivBack.setImageResource(R.mipmap.icon_back_white);
        baseBinding.titleBar.tvTitle.setTextColor(Color.WHITE);
        baseBinding.titleBar.viewLine.setVisibility(View.GONE);
        baseBinding.titleBar.tvTitle.setText("开通会员");
        baseBinding.titleBar.tvRight.setText("会员订单");
        baseBinding.titleBar.tvRight.setVisibility(View.VISIBLE);
        baseBinding.titleBar.tvRight.setTextColor(Color.WHITE);
        BarUtilsNew.setDarkMode(this);
    }

    private void initData() {
        // Both this and initGoodsList start an empty list; loadVipGoods later replaces it with the
        // parsed plans.
        goodsList = new ArrayList<>();
        payHandler = new PayHandler(this);
    }

    private void initWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }


    /**
     * Holds the activity weakly, so a late payment result after the screen is gone is dropped
     * instead of touching a dead activity. Created in initViews, it handles messages on that
     * thread's looper, where it can show toasts and finish the activity.
     */
    static class PayHandler extends Handler {
        WeakReference<VIPChargeActivity> activityRef;

        public PayHandler(VIPChargeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            VIPChargeActivity activity = activityRef.get();
            if (activity == null) {
                return;
            } else if (msg.what == PAY_FLAG) {
                // msg.obj is the map returned by payV2 in startAliPay.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Tells the caller that the purchase went through before closing.
                    activity.setResult(RESULT_OK);
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Asks the server for a signed Alipay order for plan id. A loading state is shown on subscribe
     * and cleared after success or error. An empty orderString starts no payment.
     */
    private void requestAliPay(String id) {
        // An "id" extra from the launching intent is passed along; when it is missing or empty, an
        // empty string is sent.
        String orderId = StringUtils.isEmpty(getIntent().getStringExtra("id")) ? "" : getIntent().getStringExtra("id");
        RetrofitService.getInstance()
                .charge(id, orderId, "")
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // doOnSubscribe hands the Disposable over as a plain Object, so it is cast
                        // before use.
                        onSubscribe((Disposable) o);
                    }

                    public void onSubscribe(Disposable disposable) throws Exception {
                        VIPChargeActivity.this.onShareStart();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        VIPChargeActivity.this.completeLoading();
                    }
                })
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        VIPChargeActivity.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(String json) {
                        final String orderInfo = JSONObject.parseObject(json).getString("orderString");
                        if (!StringUtils.isEmpty(orderInfo)) {
                            startAliPay(orderInfo);
                        }
                    }
                });

    }

    private void requestWxPay(String id) {
        // Same order id rule as requestAliPay.
        String orderId = StringUtils.isEmpty(getIntent().getStringExtra("id")) ? "" : getIntent().getStringExtra("id");
        RetrofitService.getInstance()
                .wxPay(id, orderId, "")
                .doOnSubscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onSubscribe((Disposable) o);
                    }

                    public void onSubscribe(Disposable disposable) throws Exception {
                        VIPChargeActivity.this.onShareStart();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        VIPChargeActivity.this.completeLoading();
                    }
                })
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        VIPChargeActivity.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(String json) {
                        // The server supplies every signed field of the WeChat request. The
                        // package value is the fixed string the WeChat SDK expects for app
                        // payments.
                        JSONObject jsonObject = JSONObject.parseObject(json);
                        PayReq req = new PayReq();
                        req.appId = jsonObject.getString("appid");
                        req.partnerId = jsonObject.getString("partnerid");
                        req.prepayId = jsonObject.getString("prepayid");
                        req.packageValue = "Sign=WXPay";
                        req.nonceStr = jsonObject.getString("noncestr");
                        req.timeStamp = jsonObject.getString("timestamp");
                        req.sign = jsonObject.getString("sign");
                        wxApi.sendReq(req);
                    }
                });

    }

    private void handlePayMap(HashMap<String, Object> map) {

    }

    /**
     * payV2 blocks until the user finishes in the Alipay UI, so it runs on a new thread. The
     * result goes back to the UI through payHandler.
     */
    private void startAliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(VIPChargeActivity.this);
                // true lets the SDK show its own loading indicator.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * This screen has no presenter; all requests are made directly through RetrofitService.
     */
    @Override
    public IPresenter createPresenter2() {
        return null;
    }


    @Override
    protected void onRetry() {
        // A retry only reloads the plan list.
        loadVipGoods();
    }

    @Override
    protected void onViewClick(View v) {
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            case R.id.tvConfirm:
                // goods not loaded yet, nothing to pay for
                if (selectedIndex < 0) {
                    break;
                }
                String id = goodsList.get(selectedIndex).getId();
                // Only types 0 and 1 start a payment, but the analytics event below is logged for
                // every confirm with a selection.
                if (payType == 0) {
                    requestAliPay(id);

                } else if (payType == 1) {
                    requestWxPay(id);
                }
                MobclickAgent.onEvent(this, "11.membership", "支付");

                break;

            case R.id.rlMethod:
                // The popup opens with the current method marked, and its callback updates payType
                // and the label.
                PaymentPopupWindow paymentPopupWindow = new PaymentPopupWindow(this, payType);
                paymentPopupWindow.setListener(new PaymentPopupWindow.PaymentListener() {
                    @Override
                    public void onPaymentMethodSelected(int method) {
                        payType = method;
                        if (method == 0) {
                            binding.icon.setImageResource(R.mipmap.icon_ali);
                            binding.tvMethod.setText("支付宝");
                        } else if (method == 1) {
                            binding.icon.setImageResource(R.mipmap.icon_share_wx);
                            binding.tvMethod.setText("微信支付");
                        } else if (method == 2) {

                            // Type 2 changes only the text; the icon from the previous choice
                            // stays.
                            binding.tvMethod.setText("华为支付");
                        }
                    }
                });
                paymentPopupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);


                break;

            // The right title-bar button comes from the library's resources; it opens the order
            // list page.
            case com.vlibrary.R.id.tvRight:
                bundle.putString("url", "/orders");
                bundle.putString("title", "会员订单");
                startActivityWithExtras(PointRecordActivity.class, bundle);

                break;

        }
    }

    private void loadVipGoods() {
        RetrofitService.getInstance()
                .getVIPGoods()
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        VIPChargeActivity.this.addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(String s) {
                        goodsList = FastJSONParser.getBeanList(s, VIPChargeBean.class);
                        // The first plan is preselected, so the response is expected to hold at
                        // least one plan. The price, original price and remark shown match the
                        // selected plan.
                        goodsList.get(0).setSelected(true);
                        selectedIndex = 0;
                        binding.tvPrice.setText("￥" + goodsList.get(0).getSale_price());
                        binding.tvOriginPrice.setText("原价￥" + goodsList.get(0).getCost_price());
                        binding.tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        binding.tvMark.setText(goodsList.get(0).getRemark());
                        chargeAdapter.setData(goodsList, 1);

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The result code of any screen this activity started becomes this activity's own result.
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode);
    }

    /**
     * Draws one plan card and shows the selected card with a different background.
     */
    class ChargeAdapter extends BindingQuickAdapter<VIPChargeBean> {

        public ChargeAdapter(int layoutResId, @Nullable List<VIPChargeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BindingViewHolder helper, VIPChargeBean item) {
            // Selection state lives on the bean, so a card redraws correctly after the
            // notifyDataSetChanged in the click listener.
            if (item.isSelected()) {
                helper.getBinding().getRoot().setBackgroundResource(R.drawable.shape_vip_selected);
            } else {
                helper.getBinding().getRoot().setBackgroundResource(R.drawable.shape_corner_stroke_grey);
            }

            ((ItemChargeVipBinding) helper.getBinding()).tvTitle.setText(item.getName());
            ((ItemChargeVipBinding) helper.getBinding()).tvMoney.setText(item.getSale_price() + "");
            ((ItemChargeVipBinding) helper.getBinding()).tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            ((ItemChargeVipBinding) helper.getBinding()).tvOriginPrice.setText("￥" + item.getCost_price());
            ((ItemChargeVipBinding) helper.getBinding()).tvSave.setText("立省" + calcSaving(item.getCost_price(), item.getSale_price()) + "元");

        }


    }

    /**
     * Subtracts as BigDecimal, then truncates toward zero. Example: cost 30.0 and sale 19.9 give
     * 10.1, shown as "10".
     */
    private String calcSaving(double orgPrice, double salePrice) {
        return "" + BigDecimal.valueOf(orgPrice).subtract(BigDecimal.valueOf(salePrice)).intValue();
    }

}
