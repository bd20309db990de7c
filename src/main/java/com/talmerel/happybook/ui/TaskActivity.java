/*
 * Shows a task center screen: a header with a seven-day sign-in strip and total points, a list of
 * reward tasks loaded from the server, and a banner ad container. initViews must build the adapter
 * before the header, because initHeader attaches the header to that adapter; it then signs in
 * automatically when launched with a non-negative "source" extra and requests the task list, which
 * also starts the sign-data request. Network callbacks write into the shared items list and the
 * headerBinding views, then tell the adapter to redraw. Tapping a task's action button either
 * opens a screen to complete the task or claims its reward and marks the row claimed.
 */
package com.talmerel.happybook.ui;

import android.annotation.SuppressLint;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityTaskBinding;
import com.drarano.qiyou.databinding.ItemSignBinding;
import com.drarano.qiyou.databinding.ItemTaskBinding;
import com.drarano.qiyou.databinding.ItemTaskHeaderBinding;
import com.drarano.qiyou.databinding.ItemTaskTitleBinding;
import com.umeng.analytics.MobclickAgent;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.adapter.base.BaseMultiItemAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.MultiItemEntity;
import com.talmerel.happybook.bean.DetailEmptyBean;
import com.talmerel.happybook.bean.SignBean;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.bean.WelfareBean;
import com.talmerel.happybook.dialog.MessageDialog;
import com.talmerel.happybook.dialog.TaskSuccessDialog;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.home.VIPChargeActivity;
import com.talmerel.happybook.ui.login.LoginActivity;
import com.talmerel.happybook.ui.my.BindPhoneActivity;
import com.talmerel.happybook.ui.my.DataActivity;
import com.talmerel.happybook.util.ADUtil;
import com.talmerel.happybook.util.ArrayUtils;
import com.talmerel.happybook.util.BarUtilsNew;
import com.talmerel.happybook.util.LoadImageUtil;
import com.talmerel.happybook.views.shadow.ShadowProperty;
import com.talmerel.happybook.views.shadow.ShadowViewDrawable;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends BaseActivity<ActivityTaskBinding, IPresenter> {

    /**
     * Backing list handed to the adapter and changed in place, so the adapter sees every append;
     * click positions index straight into it.
     */
    private ArrayList<MultiItemEntity> items;
    private TaskAdapter adapter;
    /**
     * Stays -1 when the launching intent carries no "source" extra; any value of 0 or more
     * triggers an automatic sign-in.
     */
    int source;
    private ItemTaskHeaderBinding headerBinding;
    /**
     * The ad chosen by the latest load; every onResume requests ads again and replaces it.
     */
    private TTNativeExpressAd expressAd;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_task;
    }

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }


    @Override
    protected void initViews() {
        initRecyclerView();
        initHeader();
        onReadDone();
        loadTaskList();
    }

    @Override
    public void onResume() {
        // The banner is requested again each time the screen comes to the front, not only on first
        // creation.
        super.onResume();
        onReadError();
    }

    private void onReadError() {
        // The container is made visible before any ad arrives; load errors are ignored, so it
        // stays visible with whatever it held.
        binding.adView.setVisibility(View.VISIBLE);
        ADUtil.createTaskBannerAD(this, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // One ad is picked from the returned list by StringUtils.getRandomNumber, passing
                // the list size; with a single ad that ad is used.
                int index = StringUtils.getRandomNumber(ads.size());
                expressAd = ads.get(index);
                // 30 * 1000 milliseconds gives a 30 second slide interval.
                expressAd.setSlideIntervalTime(30 * 1000);
                // Listeners are attached before render so the render-success callback that inserts
                // the view is already in place.
                bindExpressAd(expressAd);
                expressAd.render();
            }
        });

    }

    private void bindExpressAd(TTNativeExpressAd expressAd) {
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing first keeps at most one rendered ad in the container when a new one
                // replaces an old one.
                binding.adView.removeAllViews();
                binding.adView.addView(view);
                // The whole list is rebound after the ad view is inserted.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }
        });

        bindDislikeCallback(expressAd);
        // The download listener is attached only for ads whose interaction type is download; its
        // callbacks do nothing.
        if (expressAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        expressAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }

    /**
     * 设置广告的不喜欢
     */
    private void bindDislikeCallback(TTNativeExpressAd ad) {
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                // Picking any dislike reason removes the ad view; the container itself stays
                // visible.
                binding.adView.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void onReadDone() {
        // Reads the launch source; only a non-negative value starts a sign-in, and its success
        // dialog and header refresh follow.
        source = getIntent().getIntExtra("source", -1);
        if (source >= 0) {
            signIn2();
        }
    }

    private void initHeader() {
        // Recolors the shared title bar for a dark background and hides its right icon.
        baseBinding.titleBar.getRoot().setBackgroundColor(0xFF1A1D22);
        baseBinding.titleBar.ivBack.setImageResource(R.mipmap.icon_back_white);
        baseBinding.titleBar.tvTitle.setTextColor(0xFFFFFFFF);
        baseBinding.titleBar.ivRight.setVisibility(View.GONE);
        baseBinding.titleBar.tvTitle.setText("任务中心");

        // Inflated with no parent because the adapter, not a layout, attaches the header view to
        // the list.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_task_header, null, false);
        adapter.addHeaderView(headerBinding.getRoot());
        adapter.setHeaderAndEmpty(true);

        ShadowProperty shadowProperty = new ShadowProperty()
                .setShadowColor(0x20000000)
                .setShadowRadius(ConvertUtils.dp2px(this, 5))
                .setShadowSide(4369);
        // The header card gets a white shadowed background built from the 5dp shadow property and
        // two 10dp values.
        Drawable shadowDrawable = new ShadowViewDrawable(shadowProperty, Color.WHITE,
                ConvertUtils.dp2px(this, 10), ConvertUtils.dp2px(this, 10));
        ViewCompat.setBackground(headerBinding.contentLayout, shadowDrawable);
        headerBinding.contentLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Both header buttons use the activity as listener, so their taps arrive in onViewClick.
        headerBinding.ivSign.setOnClickListener(this);
        headerBinding.ivQuestion.setOnClickListener(this);
        BarUtilsNew.setDarkMode(this);
    }

    private void initRecyclerView() {
        showContent();
        items = new ArrayList<>();
        adapter = new TaskAdapter(items);
        adapter.setHasStableIds(true);
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        binding.rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        binding.rv.setHasFixedSize(true);
        // With no item animator, single-row refreshes such as the one after claiming redraw
        // without a change animation.
        binding.rv.setItemAnimator(null);
        adapter.bindToRecyclerView(binding.rv);
        // The loading view stays until loadTaskList either notifies the adapter or switches to the
        // empty view.
        adapter.showLoading();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tvAction button reaches here; convert registers it for each task row.
                if (view.getId() == R.id.tvAction) {
                    MultiItemEntity book = items.get(position);
                    UserInfoBean bean = UserInfoBean.loadUser();
                    // With no stored user the tap only opens login, whatever the task's state.
                    if (bean == null) {
                        startActivity2(LoginActivity.class);
                        return;
                    }
                    if (book instanceof WelfareBean) {
                        WelfareBean welfareBean = (WelfareBean) book;
                        // Status -1 means the task is not done yet; the action code picks where to
                        // go: 1 the main screen with current_page 1, 2 VIP charge, 3 phone
                        // binding, 4 the data screen, and any other code does nothing.
                        if (welfareBean.getStatus() == -1) {
                            switch (welfareBean.getAction()) {
                                case 1:
                                    Bundle extras = new Bundle();
                                    extras.putInt("current_page", 1);
                                    startActivityWithExtras(MainActivity.class, extras);
                                    break;
                                case 2:
                                    startActivity2(VIPChargeActivity.class);
                                    break;
                                case 3:
                                    startActivity2(BindPhoneActivity.class);
                                    break;
                                case 4:
                                    startActivity2(DataActivity.class);
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Status 0 means the reward is ready to claim; rows with status 1 fall
                        // through both checks and the tap does nothing.
                        if (welfareBean.getStatus() == 0) {
                            receiveWelfare2(welfareBean.getWelfare_id() + "", welfareBean.getType() + "", position);
                        }
                    }
                }
            }
        });
    }

    /**
     * 领取福利
     */
    @SuppressLint("CheckResult")
    private void receiveWelfare2(String welfare_id, String type, int position) {
        // Sends the task type and id as strings; on success it sets the row's status to 1 and
        // rebinds only that row, so the button turns into the claimed label without reloading the
        // list. On failure the row keeps its old status.
        RetrofitService.getInstance()
                .receiveWelfare(type, welfare_id)
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(String t) {
                        ((WelfareBean) items.get(position)).setStatus(1);
                        adapter.refreshNotifyItemChanged(position);
                    }
                });
    }


    /**
     * 更新福利列表
     */
    @SuppressLint("CheckResult")
    private void loadTaskList() {
        // Requests the task list with the fixed argument "1" and starts loadSignData right after
        // subscribing, so the two requests run without waiting for each other.
        RetrofitService.getInstance()
                .welfareList("1")
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(String t) {
                        // The response holds three arrays, "new", "today" and "week"; each becomes
                        // task rows of item type 11 with type 1, 3 and 4, in that order, and that
                        // type is what receiveWelfare2 later sends when claiming.
                        JSONObject data = JSON.parseObject(t);
                        List<WelfareBean> list = FastJSONParser.getBeanList(data.getString("new"), WelfareBean.class);
                        if (!ArrayUtils.isEmpty(list)) {
                            for (WelfareBean bean : list) {
                                bean.setItemType(11);
                                bean.setType(1);
                            }
                            // Rows are appended; nothing clears items before the three groups are
                            // added.
                            items.addAll(list);
                        }

                        list = FastJSONParser.getBeanList(data.getString("today"), WelfareBean.class);
                        if (!ArrayUtils.isEmpty(list)) {
                            for (WelfareBean bean : list) {
                                bean.setItemType(11);
                                bean.setType(3);
                            }
                            items.addAll(list);
                        }

                        list = FastJSONParser.getBeanList(data.getString("week"), WelfareBean.class);
                        if (!ArrayUtils.isEmpty(list)) {
                            for (WelfareBean bean : list) {
                                bean.setItemType(11);
                                bean.setType(4);
                            }
                            items.addAll(list);
                        }

                        // items is created in initRecyclerView, so only the empty case decides
                        // here: with no rows in any group the adapter shows its empty view.
                        if (items == null || items.isEmpty()) {
                            adapter.showEmpty();
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
        loadSignData();
    }

    /**
     * 获取签到信息
     */
    @SuppressLint({"CheckResult", "SetTextI18n"})
    private void loadSignData() {
        // Fills the header from the sign response: the "sign" list sets the seven day cells,
        // "continuity_num" says how many leading cells are already claimed, and "is_sign" says
        // whether today is done.
        RetrofitService.getInstance()
                .getSignData()
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(String t) {
                        JSONObject data = JSONObject.parseObject(t);
                        List<SignBean> list = FastJSONParser.getBeanList(data.getString("sign"), SignBean.class);

                        // Each value is unboxed into an int, so these keys must be present in the
                        // response.
                        int total = data.getInteger("sum_sign_integral");
                        int sign = data.getInteger("is_sign");
                        int index = data.getInteger("continuity_num");

                        // The seven included day cells in header order; the loops index this array
                        // by list position, so the sign list and continuity_num must not go past
                        // seven.
                        ItemSignBinding[] items = new ItemSignBinding[]{
                                headerBinding.includedSign1, headerBinding.includedSign2, headerBinding.includedSign3,
                                headerBinding.includedSign4, headerBinding.includedSign5, headerBinding.includedSign6,
                                headerBinding.includedSign7};
                        SignBean bean;
                        // First pass writes each day's reward and name and resets the cell to the
                        // grey, not-yet-signed look, undoing any earlier green state.
                        for (int i = 0; i < list.size(); i++) {
                            bean = list.get(i);
                            items[i].tvIntegral.setText(bean.getIntegral() + "");
                            items[i].tvName.setText(bean.getName());

                            items[i].tvIntegral.setBackgroundResource(R.drawable.shape_round_solid_grey);
                            items[i].tvName.setTextColor(0xFF333333);
                            items[i].tvIntegral.setTextColor(0xFF333333);
                        }

                        // Second pass turns the first continuity_num cells green and relabels
                        // them; for example continuity_num 3 marks days 1 to 3 claimed and leaves
                        // days 4 to 7 grey.
                        for (int i = 0; i < index; i++) {
                            items[i].tvIntegral.setBackgroundResource(R.drawable.shape_round_solid_green);
                            items[i].tvIntegral.setTextColor(0xFFFFFFFF);

                            items[i].tvName.setTextColor(0xFFFF5B5B);
                            items[i].tvName.setText("已领取");
                        }
                        headerBinding.tvTotal.setText(total + "");
                        headerBinding.tv1.setText("累计签到积分  |  连续签到 " + index + " 天");

                        // When today is already signed the button stops taking clicks and shows
                        // the signed icon; otherwise it is left as it was.
                        if (sign == 1) {
                            headerBinding.ivSign.setClickable(false);
                            headerBinding.ivSign.setImageResource(R.mipmap.icon_signed);
                        }
                    }
                });
    }

    @Override
    protected void onViewClick(View view) {
        // The question icon opens the sign-in rules dialog; the sign button starts a sign-in and
        // logs an analytics event.
        switch (view.getId()) {
            case R.id.ivQuestion:
                MessageDialog dialog = new MessageDialog();
                Bundle extras = new Bundle();
                extras.putString("title", "签到活动规则");
                extras.putString("content", "7天为一个连续周期，若中间断签，则需 重新计算");
                extras.putString("center", "知道了");
                dialog.setArguments(extras);
                dialog.show(getSupportFragmentManager(), "rule");
                break;
            case R.id.ivSign:
                signIn2();
                // The event is logged on every tap, before and regardless of the sign-in result.
                MobclickAgent.onEvent(this, "13.warefare-center", "签到");
                break;
            default:
                break;
        }
    }


    @SuppressLint("CheckResult")
    private void signIn2() {
        // Messages sent to showToast are dropped, so a failed or repeated sign-in shows nothing;
        // on success a dialog shows the reward and streak, then the header is reloaded.
        RetrofitService.getInstance()
                .signIn()
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void showToast(String msg) {
                        // do not show msg.
                    }

                    @Override
                    public void onSuccess(String t) {
                        JSONObject object = JSON.parseObject(t);
                        int reward = object.getInteger("integral");
                        int dayOffset = object.getInteger("day");
                        // The two numbers are wrapped in red font tags; for example integral 5 and
                        // day 2 produce a text with a red 5 and a red 2.
                        String content = "获得<font color=\"#FF5B5B\"> " + reward + " </font>积分，已连续签到<font color=\"#FF5B5B\"> " + dayOffset + " </font>天";
                        TaskSuccessDialog dialog = new TaskSuccessDialog();
                        Bundle extras = new Bundle();
                        extras.putString("title", "签到成功");
                        extras.putString("content", content);
                        dialog.setArguments(extras);
                        dialog.show(getSupportFragmentManager(), "sign");

                        // Reloading sign data repaints the day strip and disables the sign button
                        // once the server reports today as signed.
                        loadSignData();
                    }
                });
    }

    /**
     * Renders two view types: 10 for title rows backed by DetailEmptyBean and 11 for task rows
     * backed by WelfareBean; the casts in convert depend on each item type matching its bean
     * class.
     */
    class TaskAdapter extends BaseMultiItemAdapter<MultiItemEntity> {

        public TaskAdapter(List<MultiItemEntity> data) {
            super(data);
            addItemType(10, R.layout.item_task_title);
            addItemType(11, R.layout.item_task);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            switch (item.getItemType()) {
                case 10:
                    DetailEmptyBean emptyBean = (DetailEmptyBean) item;
                    ((ItemTaskTitleBinding) helper.getBinding()).tvTitle.setText(emptyBean.getTitle());
                    break;
                case 11:
                    WelfareBean bean = (WelfareBean) item;
                    // Registers the action button so its taps reach onItemChildClick in
                    // initRecyclerView.
                    helper.addOnClickListener(R.id.tvAction);
                    ((ItemTaskBinding) helper.getBinding()).tvTitle.setText(bean.getName());
                    ((ItemTaskBinding) helper.getBinding()).tvDesc.setText(bean.getRule());
                    ((ItemTaskBinding) helper.getBinding()).tvReward.setText(bean.getIntegral() + "");

                    // Status 0 shows a red filled claim button, 1 a plain grey claimed label, -1
                    // an outlined "go complete" button; when a -1 task already has progress the
                    // label becomes speed / reach_num with no background, for example "2 / 5".
                    int status = bean.getStatus();
                    if (status == 0) {
                        ((ItemTaskBinding) helper.getBinding()).tvAction.setBackground(LoadImageUtil.getRoundedDrawable(0xFFFF5B5B, 200));
                        helper.setText(R.id.tvAction, "领取");
                        helper.setTextColor(R.id.tvAction, getResources().getColor(R.color.white));
                    } else if (1 == status) {
                        ((ItemTaskBinding) helper.getBinding()).tvAction.setBackgroundResource(0);
                        helper.setText(R.id.tvAction, "已领取");
                        helper.setTextColor(R.id.tvAction, getResources().getColor(R.color.text_grey));
                    } else if (-1 == status) {
                        ((ItemTaskBinding) helper.getBinding()).tvAction.setBackground(LoadImageUtil.getRoundedDrawableWithStroke(0x33FF5B5B, 200, 0xFFFF5B5B, 2));
                        helper.setText(R.id.tvAction, "去完成");
                        helper.setTextColor(R.id.tvAction, getResources().getColor(R.color.colorPrimary));
                        if (bean.getSpeed() > 0) {
                            helper.setText(R.id.tvAction, bean.getSpeed() + " / " + bean.getReach_num());
                            ((ItemTaskBinding) helper.getBinding()).tvAction.setBackgroundResource(0);
                            helper.setTextColor(R.id.tvAction, getResources().getColor(R.color.colorPrimary));
                        }
                    }

                    // The reward text is hidden when the task's integral is 0 or less.
                    if (bean.getIntegral() > 0) {
                        ((ItemTaskBinding) helper.getBinding()).tvReward.setVisibility(View.VISIBLE);
                    } else {
                        ((ItemTaskBinding) helper.getBinding()).tvReward.setVisibility(View.GONE);
                    }

                    break;
            }
        }
    }
}
