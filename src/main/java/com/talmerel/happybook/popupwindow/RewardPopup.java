/*
 * Shows a full-width, two-tab panel for tipping a book. The first tab is a three-column grid of
 * gifts fetched once at construction. The second is a paged list of past tips, fetched the first
 * time that tab opens and then page by page on scroll. A tapped gift is remembered by index, and
 * the confirm button opens a confirmation dialog carrying that gift's id. One page counter is
 * shared by both lists, and all requests go into one CompositeDisposable that dismiss disposes
 * along with the binding.
 */
package com.talmerel.happybook.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ItemPopupRewardBinding;
import com.drarano.qiyou.databinding.PopupRewardBinding;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.PerfectClickListener;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.PopupRecordBean;
import com.talmerel.happybook.bean.PopupRewardBean;
import com.talmerel.happybook.bean.TabBean;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.util.DialogUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class RewardPopup extends PopupWindow {
    private final PopupRewardBinding binding;
    private List<PopupRewardBean> rewards;
    private RewardAdapter rewardAdapter;
    private List<PopupRecordBean> records;
    private RecordAdapter recordAdapter;
    private CompositeDisposable disposables;
    private final String bookId;
    /**
     * Guards the first records request, so reopening the records tab does not start over at page
     * 1.
     */
    private boolean recordsLoaded;//是否请求过打赏记录列表

    /**
     * The context is cast to Activity to dim its window to 0.6 alpha, so it must be an Activity.
     * dismiss restores the alpha.
     */
    public RewardPopup(Context context, String bookId) {
        super(context);
        this.bookId = bookId;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_reward, null, false);
        disposables = new CompositeDisposable();
        setContentView(binding.getRoot());
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(com.vlibrary.R.style.dialog_anim);
        setFocusable(true);

        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(attributes);
        initViews(context);

    }

    private void initViews(Context context) {
        // PerfectClickListener filters rapid repeat taps, so one press opens one dialog.
        binding.tvOK.setOnClickListener(new PerfectClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                confirmReward();
            }
        });
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(new TabBean("打赏", R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        list.add(new TabBean("记录", R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        binding.tabLayout.setTabData(list);
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // The tab index doubles as the child index of the view switcher, so the tab order
                // must match the layout's child order.
                binding.vp.setDisplayedChild(i);
                if (i==1&&!recordsLoaded){
                    recordsLoaded=true;
                    // page is reset to 1 because the gift list shares the counter.
                    page=1;
                    loadRewardRecords();
                    // Gives the records list the gift panel's height, so switching tabs does not
                    // resize the popup.
                    binding.rvRecord.getLayoutParams().height=binding.llReward.getHeight();
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });
        //打赏礼物列表
        initRewardList(context);

        //打赏记录
        initRecordList(context);

        //打赏页数据
        loadGiftList();
        onRefresh();
    }

    private void initRecordList(Context context) {
        records = new ArrayList<>();
        recordAdapter = new RecordAdapter(R.layout.item_popup_record, records);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        binding.rvRecord.setLayoutManager(layoutManager);
        // Later pages are requested when the list scrolls to its end, each one using the current
        // page, which bindRecords advances.
        recordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadRewardRecords();
            }
        }, binding.rvRecord);
    }

    private void initRewardList(Context context) {
        rewards = new ArrayList<>();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rewardAdapter = new RewardAdapter(R.layout.item_popup_reward, rewards);
        binding.rv.setLayoutManager(layoutManager);
        rewardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Flags the tapped gift first, then clears the previous one only if it differs, so
                // tapping the selected gift keeps it selected.
                rewardAdapter.getItem(position).setSelect(true);
                if (rewardAdapter.selectedPosition != -1 && rewardAdapter.selectedPosition != position) {
                    rewardAdapter.getItem(rewardAdapter.selectedPosition).setSelect(false);
                }
                rewardAdapter.selectedPosition = position;
            }
        });
    }

    private void loadGiftList() {
        RetrofitService.getInstance()
                .getGiftList()
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(String s) {
                        JSONObject jsonObject = JSONObject.parseObject(s);
                        // Gifts arrive under "data", while the records response is parsed as a
                        // bare array in loadRewardRecords.
                        List<PopupRewardBean> result = FastJSONParser.getBeanList(jsonObject.getString("data"), PopupRewardBean.class);
                        bindRewards(result);
                    }
                });
    }

    /**
     * Page counter shared by both lists. bindRewards passes it unchanged, and bindRecords advances
     * it after each page. Example: the first records page loads with page 1, then page becomes 2
     * for the next scroll request.
     */
    int page = 1;

    private void loadRewardRecords() {
        RetrofitService.getInstance()
                .getRewardRecord(bookId, page + "")
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(String s) {
                        List<PopupRecordBean> result = FastJSONParser.getBeanList(s, PopupRecordBean.class);
                        bindRecords(result);
                    }
                });
    }

    private void confirmReward() {
        // Nothing happens until a gift has been tapped.
        if (rewardAdapter.selectedPosition == -1) return;
        String giftID = "" + rewards.get(rewardAdapter.selectedPosition).getId();
        Bundle bundle = new Bundle();
        bundle.putString("left", "下次吧");
        bundle.putString("right", "好的");
        bundle.putString("content", "确认要打赏吗？");
        bundle.putString("giftID", giftID);
        // No request is sent here; the gift id travels to the dialog in the bundle under the
        // "reward" tag.
        DialogUtils.createAlertDialog(getContentView().getContext(), bundle, "reward");
    }

    private void bindRewards(List<PopupRewardBean> result) {
        rewardAdapter.addPageData(result, binding.rv, page);
    }

    private void bindRecords(List<PopupRecordBean> result) {
        recordAdapter.addPageData(result, binding.rvRecord, page);
        page++;
    }

    class RewardAdapter extends BindingQuickAdapter<PopupRewardBean> {

        /**
         * -1 means no gift has been chosen yet, which confirmReward checks for.
         */
        int selectedPosition = -1;

        public RewardAdapter(int layoutResId, List<PopupRewardBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PopupRewardBean item) {
            helper.getBinding().setVariable(2, item);
            // For users whose flag is "1", the cost shows the discount price and the regular price
            // appears struck through beside it. Other users see only the regular price.
            if (UserInfoBean.loadUser() != null && "1".equals(UserInfoBean.loadUser().getIs_vip())) {
                ((ItemPopupRewardBinding) helper.getBinding()).tvCost.setText(item.getDiscount_price() + "积分");
                ((ItemPopupRewardBinding) helper.getBinding()).tvDiscount.setText(item.getPrice() + "积分");
                ((ItemPopupRewardBinding) helper.getBinding()).tvDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                ((ItemPopupRewardBinding) helper.getBinding()).tvDiscount.setVisibility(View.VISIBLE);
            } else {
                ((ItemPopupRewardBinding) helper.getBinding()).tvCost.setText(item.getPrice() + "积分");
            }
        }
    }

    class RecordAdapter extends BindingQuickAdapter<PopupRecordBean> {

        public RecordAdapter(int layoutResId, List<PopupRecordBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PopupRecordBean item) {
            helper.getBinding().setVariable(2, item);
        }
    }
    @Override
    public void dismiss() {
        // Restores full window alpha and cancels pending requests, so their callbacks no longer
        // touch the views after closing. It then releases the binding.
        super.dismiss();
        Window window = ((Activity) getContentView().getContext()).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 1f;
        ((Activity) getContentView().getContext()).getWindow().setAttributes(attributes);
        disposables.dispose();
        if (binding != null) binding.unbind();
    }

    public void onRefresh() {
    }
}
