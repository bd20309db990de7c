/*
 * Runs the recharge screen: it lists charge packages in a two-column grid, lets the user pick one,
 * optionally applies a coupon, picks Alipay or WeChat, and starts the payment. The shared state
 * chargeList, selectedIndex and selectedTicket drives buildPriceText, which shows the package
 * price minus the coupon. initViews must build the adapter in initRecyclerView before setListeners
 * attaches its item listener and creates PayHandler. The package list and the coupon count are
 * then loaded. An Alipay payment runs on a worker thread and reports back through PayHandler,
 * which sets the result and closes the screen on success; the WeChat path only sends the request
 * to the WeChat SDK.
 */
package com.talmerel.happybook.ui.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ItemChargeBinding;
import com.drarano.qiyou.databinding.RecordOverallBinding;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.ImageUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.ChargeBean;
import com.talmerel.happybook.bean.PayResult;
import com.talmerel.happybook.bean.TicketBean;
import com.talmerel.happybook.http.HostType;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.popupwindow.PaymentPopupWindow;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.ui.BridgeActivity;
import com.talmerel.happybook.ui.TicketListActivity;

import io.github.anotherjack.avoidonresult.ActivityResultInfo;
import io.github.anotherjack.avoidonresult.AvoidOnResult;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChargeOverAllActivity extends BaseActivity<RecordOverallBinding, IPresenter> {

    /**
     * This message code tags the Alipay result that the worker thread posts to PayHandler.
     */
    private static final int PAY_FLAG = 99;
    IWXAPI wxApi;
    /**
     * The handler is created in setListeners during initViews, which is on the main thread, so its
     * messages are handled on the main thread.
     */
    PayHandler payHandler;
    int ticketCount;
    List<ChargeBean> chargeList;
    TicketBean selectedTicket;
    /**
     * 0 is Alipay (the default), 1 is WeChat and 2 is Huawei. tvConfirm only starts a payment for
     * 0 and 1.
     */
    int payMethod;
    /**
     * Starts at 1, the second package. It becomes the last index when the screen is opened with
     * "value" set to "year".
     */
    int selectedIndex = 1;
    private ChargeAdapter chargeAdapter;

    @Override protected void initViews() {
        showContent();
        initRecyclerView();
        setListeners();
        loadChargeList();
        registerWxApi();
    }

    /**
     * The ticket count request is started right after this one, so the two run side by side and
     * either can finish first.
     */
    private void loadChargeList() {
        RetrofitService.getInstance()
                .getChargeList()
                .subscribe(new HttpObserver() {
                    @Override public void addDispose(Disposable d) {
                        addDisposable(d);
                    }

                    // The parsed list replaces the empty list made in initRecyclerView. One item
                    // is marked checked, the price is drawn from it, and the list is then handed
                    // to the adapter.
                    @Override public void onSuccess(String data) {
                        chargeList = FastJSONParser.getBeanList(data, ChargeBean.class);
                        if ("year".equals(getIntent().getStringExtra("value"))) {
                            // For example, with four packages the selection becomes index 3.
                            selectedIndex = chargeList.size() - 1;
                        }
                        chargeList.get(selectedIndex).setChecked(true);
                        binding.tvPrice.setText(buildPriceText());
                        chargeAdapter.setData(chargeList, 1);
                    }
                });
        loadTicketCount();
    }

    private void registerWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    private void loadTicketCount() {
        // This asks for page 1, size 10, of unused coupons.
        RetrofitService.getInstance()
                .loadTickets(1, 10, "no_used")
                .subscribe(new HttpObserver() {
                    @Override public void addDispose(Disposable d) {
                        addDisposable(d);
                    }

                    @Override public void onSuccess(String data) {
                        JSONObject object = JSON.parseObject(data);
                        JSONArray array = object.getJSONArray("res");
                        // The count is the length of the "res" array for that one page, and it
                        // decides between the "N available" and "no coupons" labels.
                        ticketCount = array.size();
                        if (ticketCount > 0) {
                            binding.tvTicketNumber.setText(ticketCount + "张可用");
                        } else {
                            binding.tvTicketNumber.setText("暂无优惠券");
                        }
                    }

                    // Errors are swallowed, so the coupon label keeps whatever text the layout
                    // gave it.
                    @Override public void onError(Throwable e) {

                    }
                });
    }

    private void setListeners() {
        payHandler = new PayHandler(this);
        binding.tvConfirm.setOnClickListener(this);
        binding.ticketLayout.setOnClickListener(this);
        binding.methodLayout.setOnClickListener(this);
        binding.tvMoreRedbag.setOnClickListener(this);
        chargeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
            @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the selected package again does nothing. Otherwise the checked flag
                // moves, the new price is logged to analytics, the total is recomputed and the
                // whole grid is redrawn so the old card loses its highlight.
                if (position == selectedIndex) return;
                chargeList.get(selectedIndex).setChecked(false);
                chargeList.get(position).setChecked(true);
                String price = chargeList.get(position).getPrice();
                MobclickAgent.onEvent(ChargeOverAllActivity.this, "9.recharge-center", price);
                selectedIndex = position;
                binding.tvPrice.setText(buildPriceText());
                chargeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initRecyclerView() {
        baseBinding.titleBar.tvTitle.setText("我的账户");
        chargeList = new ArrayList<>();
        // The adapter starts on the empty list. loadChargeList later swaps in the parsed list
        // through setData.
        chargeAdapter = new ChargeAdapter(R.layout.item_charge, chargeList);
        chargeAdapter.setHasStableIds(true);
        binding.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Two columns. Nested scrolling is off and the size is fixed, for a grid that sits inside
        // a scrolling layout.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(false);
        chargeAdapter.bindToRecyclerView(binding.recyclerView);

    }

    /**
     * Needs chargeList to hold selectedIndex. The coupon amount is "0" when there is no coupon or
     * its amount is empty. The result is price minus coupon, never below zero, with trailing zeros
     * stripped. For example, price "30.00" and coupon "5" give 25.00, shown as "25"; coupon "50"
     * gives -20, which becomes 0 and is shown as "0".
     */
    public CharSequence buildPriceText() {
        String amount = selectedTicket == null ? "" : selectedTicket.getAmout();
        amount = StringUtils.isEmpty(amount) ? "0" : amount;
        String usedAmount = chargeList.get(selectedIndex).getPrice();

        BigDecimal bigDecimal = new BigDecimal(usedAmount);
        BigDecimal subtract = bigDecimal.subtract(new BigDecimal(amount));
        // This clamp keeps a coupon larger than the price from showing a negative total.
        if (subtract.floatValue() < 0) {
            subtract = new BigDecimal(0);
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("￥");
        AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(12, true);
        // The currency sign is character 0 and is sized 12dp; the true flag means dip units.
        spannableStringBuilder.setSpan(sizeSpan1, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(subtract.stripTrailingZeros().toPlainString());

        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(22, true);
        // Everything after the sign, from index 1 to the end, is sized 22dp.
        spannableStringBuilder.setSpan(sizeSpan, 1, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStringBuilder;
    }

    @Override protected int getLayoutResId() {
        return R.layout.activity_record_overall;
    }

    @Override protected IPresenter createPresenter2() {
        return null;
    }

    @Override protected void onViewClick(View v) {
        // Paying and opening the coupon list need chargeList to already hold selectedIndex; other
        // clicks work before the package list arrives.
        if (selectedIndex >= chargeList.size() && (v.getId() == R.id.rlTicket || v.getId() == R.id.tvConfirm)) return;
        // chargeId is null until the list holds selectedIndex. It is only used by tvConfirm, which
        // the guard above already blocks in that case.
        final String chargeId = selectedIndex < chargeList.size() ? chargeList.get(selectedIndex).getId() : null;

        Bundle extras = new Bundle();

        switch (v.getId()) {
            case R.id.rlMethod:
                // The popup opens with the current method preselected. Its callback stores the new
                // choice and updates the icon and label; method 2 changes only the label.
                PaymentPopupWindow paymentWindow = new PaymentPopupWindow(this, payMethod);
                paymentWindow.setListener(new PaymentPopupWindow.PaymentListener() {
                    @Override public void onPaymentMethodSelected(int method) {
                        payMethod = method;
                        if (method == 0) {
                            binding.icon.setImageResource(R.mipmap.icon_ali);
                            binding.tvMethod.setText("支付宝");
                        } else if (method == 1) {
                            binding.icon.setImageResource(R.mipmap.icon_share_wx);
                            binding.tvMethod.setText("微信支付");
                        } else if (method == 2) {
                            binding.tvMethod.setText("华为支付");
                        }
                    }
                });
                paymentWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
                break;

            case R.id.rlTicket:
                Intent i = new Intent(this, TicketListActivity.class);
                // The coupon list gets the current coupon id ("" when there is none) and the
                // package price as a float. The guard above makes sure
                // chargeList.get(selectedIndex) exists here.
                extras.putString("id", selectedTicket == null ? "" : selectedTicket.getId());
                extras.putFloat("price", Float.parseFloat(chargeList.get(selectedIndex).getPrice()));
                i.putExtras(extras);
                new AvoidOnResult(this)
                        .startForResult(i)
                        .filter(new Predicate<ActivityResultInfo>() {
                            @Override public boolean test(ActivityResultInfo activityResult) throws Exception {
                                return activityResult.getResultCode() == Activity.RESULT_OK;
                            }
                        })
                        .subscribe(new Observer() {
                            @Override public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override public void onNext(Object o) {
                                ActivityResultInfo result = (ActivityResultInfo) o;
                                // The coupon is cleared first, so an OK result with no data
                                // removes it: the deduction text is emptied and the full price is
                                // shown again.
                                selectedTicket = null;
                                if (result.getData() == null) {
                                    binding.tvDeduction.setText("");
                                    binding.tvPrice.setText(buildPriceText());
                                    return;
                                }

                                TicketBean bean = result
                                        .getData()
                                        .getParcelableExtra("item");
                                if (bean != null) {
                                    selectedTicket = bean;
                                    binding.tvDeduction.setText("抵扣" + selectedTicket.getAmout() + "元");
                                    binding.tvPrice.setText(buildPriceText());
                                }

                            }

                            @Override public void onError(Throwable e) {

                            }

                            @Override public void onComplete() {

                            }
                        });

                break;

            case R.id.tvMoreRedbag:
                String hostUrl = HostType.getHostUrl();
                // The page opened is the host URL with "red_envelope" appended, shown in
                // BridgeActivity with its header visible.
                extras.putString("url", new StringBuffer(hostUrl).append("red_envelope").toString());
                extras.putBoolean("show_head", true);
                startActivityWithExtras(BridgeActivity.class, extras);
                break;

            case R.id.tvConfirm:
                if (payMethod == 0) {
                    payWithAlipay(chargeId);
                } else if (payMethod == 1) {
                    payWithWechat(chargeId);
                }

                // The analytics event is logged as soon as payment starts, whichever method is
                // chosen and whatever the outcome.
                MobclickAgent.onEvent(this, "9.recharge-center", "支付");

                break;
        }
    }

    private void payWithWechat(String chargeId) {
        // The optional "id" extra from the launching intent, or "" when it is missing, is sent
        // with the package id and coupon id.
        String id = StringUtils.isEmpty(getIntent().getStringExtra("id")) ? "" : getIntent().getStringExtra("id");
        String ticketId = selectedTicket == null ? "" : selectedTicket.getId();

        RetrofitService.getInstance()
                .wxPay(chargeId, id, ticketId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override public void accept(Disposable disposable) throws Exception {
                        onShareStart();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override public void run() throws Exception {
                        completeLoading();
                    }

                })
                .subscribe(new HttpObserver() {
                    @Override public void addDispose(Disposable d) {
                        addDisposable(d);
                    }

                    // The PayReq is filled from the server's "param" object. Only packageValue is
                    // a fixed constant. The request is then handed to the WeChat SDK, and this
                    // screen gets no result back on this path.
                    @Override public void onSuccess(String data) {
                        com.alibaba.fastjson.JSONObject object = JSONObject
                                .parseObject(data)
                                .getJSONObject("param");
                        PayReq payReq = new PayReq();
                        payReq.appId = object.getString("appid");
                        payReq.partnerId = object.getString("partnerid");
                        payReq.prepayId = object.getString("prepayid");
                        payReq.packageValue = "Sign=WXPay";
                        payReq.nonceStr = object.getString("noncestr");
                        payReq.timeStamp = object.getString("timestamp");
                        payReq.sign = object.getString("sign");
                        wxApi.sendReq(payReq);
                    }
                });
    }

    private void payWithAlipay(String chargeId) {
        String id = StringUtils.isEmpty(getIntent().getStringExtra("id")) ? "" : getIntent().getStringExtra("id");
        String ticketId = selectedTicket == null ? "" : selectedTicket.getId();

        RetrofitService.getInstance()
                .charge(chargeId, id, ticketId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override public void accept(Disposable disposable) throws Exception {
                        onShareStart();
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override public void run() throws Exception {
                        completeLoading();
                    }

                })
                .subscribe(new HttpObserver() {
                    @Override public void addDispose(Disposable d) {
                        addDisposable(d);
                    }

                    // data.orderString is read from the response. When it is empty nothing else
                    // happens, and doAfterTerminate still hides the loading state.
                    @Override public void onSuccess(String data) {
                        String orderString = JSONObject
                                .parseObject(data)
                                .getJSONObject("data")
                                .getString("orderString");

                        if (!StringUtils.isEmpty(orderString)) {
                            startAlipaySdk(orderString);
                        }

                    }
                });
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread; the true flag asks the
     * SDK to show its own loading. The result map is posted to payHandler so the screen is updated
     * on the main thread.
     */
    private void startAlipaySdk(final String orderString) {
        Runnable payRunnable = new Runnable() {
            @Override public void run() {
                PayTask alipay = new PayTask(ChargeOverAllActivity.this);
                Map<String, String> result = alipay.payV2(orderString, true);

                Message msg = new Message();
                msg.what = PAY_FLAG;
                msg.obj = result;
                payHandler.sendMessage(msg);

            }
        };
        new Thread(payRunnable).start();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that arrives here becomes this activity's result code, without data.
        setResult(resultCode);
    }

    /**
     * Binds one package card. A checked card gets the highlighted background and tint; others get
     * the grey stroke. VIP items (is_vip == 1) get a fixed one-year title, the VIP mark and brown
     * price text. Other items show their points, their remark if present, and a bonus line when
     * giving is above zero.
     */
    class ChargeAdapter extends BindingQuickAdapter<ChargeBean> {

        public ChargeAdapter(int layoutResId, @Nullable List<ChargeBean> data) {
            super(layoutResId, data);
        }

        @Override protected void convert(BaseViewHolder helper, ChargeBean item) {
            TextView tvTitle = ((ItemChargeBinding) helper.getBinding()).tvTitle;
            TextView tvMoney = ((ItemChargeBinding) helper.getBinding()).tvMoney;
            TextView tvExtra = ((ItemChargeBinding) helper.getBinding()).tvExtra;
            TextView tvMark = ((ItemChargeBinding) helper.getBinding()).tvMark;
            TextView tvVIPMark = ((ItemChargeBinding) helper.getBinding()).tvVIPMark;

            if (item.isChecked()) {
                helper
                        .getBinding()
                        .getRoot()
                        .setBackgroundResource(R.drawable.shape_vip_charge_method);
                ImageUtils.setBackgroundTint(tvMark, 0xFFFC5D62);
                tvExtra.setTextColor(0xFFFC5D62);
            } else {
                helper
                        .getBinding()
                        .getRoot()
                        .setBackgroundResource(R.drawable.shape_corner_stroke_grey);
                ImageUtils.setBackgroundTint(tvMark, 0xFFFF5B5B);
                tvExtra.setTextColor(0xFFFF5B5B);
            }

            tvMoney.setText(item.getPrice());

            if (item.getIs_vip() == 1) {
                tvTitle.setText("1年 全站书籍免费看");
                tvVIPMark.setVisibility(View.VISIBLE);
                tvMark.setVisibility(View.GONE);
                tvMoney.setTextColor(0xFFA57359);
                ((ItemChargeBinding) helper.getBinding()).tv1.setTextColor(0xFFA57359);
            } else {
                if (!StringUtils.isEmpty(item.getRemark())) {
                    tvMark.setText(item.getRemark());
                } else {
                    tvMark.setVisibility(View.GONE);
                }

                tvMoney.setTextColor(0xFF000000);
                tvTitle.setText(item.getYuedubi() + "积分");
                if (item.getGiving() > 0) {
                    tvExtra.setText("赠" + item.getGiving() + "积分");
                }
            }

            // The "first" badge appears only on the card at layout position 1, and only when that
            // item gives bonus points.
            if (item.getGiving() > 0 && (helper.getLayoutPosition() == 1)) {
                ((ItemChargeBinding) helper.getBinding()).newBg.setVisibility(View.VISIBLE);
                ((ItemChargeBinding) helper.getBinding()).tvFirst.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Static, with a weak reference, so a pending payment message does not keep the activity
     * alive. If the activity has been collected, the result is dropped.
     */
    private static class PayHandler extends Handler {
        WeakReference<Activity> activityRef;

        public PayHandler(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override public void handleMessage(Message msg) {
            Activity activity = activityRef.get();
            if (activity == null) return;
            switch (msg.what) {
                case PAY_FLAG:
                    // msg.obj is the map that payV2 returned in startAlipaySdk.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // -1 is Activity.RESULT_OK, so the caller sees a success. The toast still
                        // shows after finish because it was created with the activity's context.
                        activity.setResult(-1);
                        activity.finish();
                        Toast
                                .makeText(activity, "支付成功", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        Toast
                                .makeText(activity, "支付失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
            }
        }
    }
}
