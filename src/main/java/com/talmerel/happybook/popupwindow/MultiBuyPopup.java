/*
 * Shows a full-width popup that lists multi-chapter purchase options for one book in a two-column
 * grid and prices the chosen option against the user's points. Callers build it with an Activity,
 * call setBookInfo to fetch the options, and get the selected option's discount id through
 * ChapterBuyListener when the confirm button is tapped. Tapping another option fetches that
 * option's price, and both the list response and the price response are rendered by
 * bindPointsInfo. All network subscriptions go into one CompositeDisposable that dismiss disposes.
 * The Activity window is dimmed while the popup is open.
 */
package com.talmerel.happybook.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.PopupMultiBuyBinding;
import com.umeng.analytics.MobclickAgent;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.MultiChapterBuyBean;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.util.ArrayUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MultiBuyPopup extends PopupWindow {
    private final PopupMultiBuyBinding binding;
    /**
     * Book and chapter ids set by setBookInfo and sent with both the list request and the price
     * request.
     */
    String chapterId;
    private final Context context;
    /**
     * Backing list handed to the adapter, so the grid and onBuyClicked read the same instance.
     */
    private List<MultiChapterBuyBean> chapters;
    String bookId;
    private MultiBuyAdapter adapter;
    ChapterBuyListener listener;
    /**
     * Collects every in-flight request so dismiss can cancel them together. It is replaced in
     * setBookInfo because a disposed CompositeDisposable immediately disposes anything added to it
     * later.
     */
    private CompositeDisposable disposables;

    public void setOnBuyListener(ChapterBuyListener listener) {
        this.listener = listener;
    }

    public interface ChapterBuyListener {
        void onChapterSelected(String chapterId);
    }

    /**
     * The context is cast to Activity here and in dismiss, so it must be an Activity. The window
     * alpha drops to 0.6 while the popup is open, and dismiss sets it back to 1.
     */
    public MultiBuyPopup(final Context context) {
        this.context = context;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popup_multi_buy, null, false);
        disposables = new CompositeDisposable();
        setContentView(binding.getRoot());
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        // A non-null background lets a focusable PopupWindow close on an outside touch.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(com.vlibrary.R.style.dialog_anim);
        setFocusable(true);

        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 0.6f;
        ((Activity) context).getWindow().setAttributes(attributes);
        setWhiteBackground();
        initRecyclerView();
        binding.tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuyClicked();
            }
        });
    }

    /**
     * Call this each time the popup is used for a book. Until its response arrives, the grid is
     * empty and the confirm button does nothing, because chapters is empty.
     */
    public void setBookInfo(String bookId, String chapterId) {
        disposables = new CompositeDisposable();
        this.bookId = bookId;
        this.chapterId = chapterId;
        loadChapterList();
    }

    /**
     * Does nothing until the list has loaded and a listener is set. The value handed to the
     * listener is the selected option's discount id.
     */
    private void onBuyClicked() {
        if (ArrayUtils.isEmpty(chapters)) return;
        if (listener == null) return;
        MobclickAgent.onEvent(getContentView().getContext(), "15.reading-page", "多章购买");

        String chapterId = "" + chapters.get(adapter.selectedPosition).getChapte_discount_id();
        listener.onChapterSelected(chapterId);
    }

    private void initRecyclerView() {
        chapters = new ArrayList<>();
        adapter = new MultiBuyAdapter(R.layout.item_multichapter, chapters);

        GridLayoutManager layoutManager = new GridLayoutManager(getContentView().getContext(), 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter.bindToRecyclerView(binding.recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-tapping the option that is already selected is ignored, so no duplicate price
                // request is sent.
                if (MultiBuyPopup.this.adapter.selectedPosition == position) return;
                String discount = chapters.get(position).discountStr();
                MobclickAgent.onEvent(getContentView().getContext(), "15.reading-page", discount);

                //处理选中状态
                MultiBuyPopup.this.adapter.getItem(MultiBuyPopup.this.adapter.selectedPosition).setSelect(false);
                // The old item's flag is cleared before selectedPosition moves, then the new item
                // is flagged, so the highlight moves with the index.
                MultiBuyPopup.this.adapter.selectedPosition = position;
                MultiBuyPopup.this.adapter.getItem(MultiBuyPopup.this.adapter.selectedPosition).setSelect(true);
                //获取单章信息
                MultiChapterBuyBean item = MultiBuyPopup.this.adapter.getItem(position);
                loadDiscountInfo("" + item.getChapte_discount_id());
                // This placeholder stays until the price response rewrites the cost in
                // bindPointsInfo. If no user is stored, bindPointsInfo never touches it.
                binding.tvCost.setText("正在计算积分...");
            }
        });
    }

    private void loadChapterList() {
        RetrofitService.getInstance()
                .getMultibuy(bookId, chapterId)
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The response carries the options under "res", two balance fields, the
                        // start chapter name, and the price fields that bindPointsInfo reads for
                        // the first option.
                        JSONObject jsonObject = JSONObject.parseObject(s);
                        List<MultiChapterBuyBean> list = FastJSONParser.getBeanList(jsonObject.getString("res"), MultiChapterBuyBean.class);
                        if (!ArrayUtils.isEmpty(list)) {
                            // Marks the first option to match selectedPosition's starting value of
                            // 0.
                            list.get(0).setSelect(true);
                        }
                        // chapters is the adapter's own data list, so it is emptied before the new
                        // page is bound.
                        chapters.clear();
                        adapter.setPageData(list, 1);
                        binding.tvRemain.setText(Html.fromHtml(jsonObject.getString("balance") + "积分 " + jsonObject.getString("red_envelope") + "积分"));
                        binding.tvStart.setText(jsonObject.getString("chaptername"));

                        bindPointsInfo(jsonObject);
                    }
                });
    }

    //获取打折信息
    public void loadDiscountInfo(String discountId) {
        // Fetches the price for one option. Only the price area is refreshed, and the option list
        // is left as it is.
        RetrofitService.getInstance()
                .getMultiItemInfo(chapterId, bookId, discountId)
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(String s) {
                        JSONObject jsonObject = JSONObject.parseObject(s);
                        bindPointsInfo(jsonObject);
                    }
                });
    }

    //绑定积分信息
    private void bindPointsInfo(JSONObject jsonObject) {
        // getInteger returns a boxed value, so the response must contain both keys. A missing key
        // unboxes null and throws.
        int isMonthlyVip = jsonObject.getInteger("is_mothly_vip");//是否会员
        int salePrice = jsonObject.getInteger("sale_price");//折后价
        binding.tvPrepay.setText(Html.fromHtml("<font color=\"#FF5B5B\">" + salePrice + "</font> 积分"));
        // Strikes through the original price so it reads as crossed out next to the sale price.
        binding.tvOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.tvOriginPrice.setText("原价" + jsonObject.getString("chapte_price"));//原价

        UserInfoBean userInfoBean = UserInfoBean.loadUser();
        if (userInfoBean != null) {
            int integral = userInfoBean.getIntegral();
            userInfoBean.getIntegral();
            //判断积分够不够
            int diff = 0;
            // Splits the sale price into a shortfall and the part covered by points. Example: a
            // sale price of 50 with 30 points gives diff 20 and the text "20积分 30积分 ". With 80
            // points, integral is capped to 50 and the text is "50积分 ".
            if (integral >= salePrice) {
                diff = 0;
                integral = salePrice;
            } else {
                diff = salePrice - integral;
            }
            StringBuffer sb = new StringBuffer();
            if (diff > 0) {
                sb.append(diff + "积分 ");
            }
            if (integral > 0) {
                sb.append(integral + "积分 ");
            }

            if (diff < 0) {
                sb = new StringBuffer("余额不足，请去充值");
            }
            binding.tvCost.setText(sb.toString());
        }
        //判断是否会员
        if (isMonthlyVip == 1) {
            binding.tvDiscountNumber.setVisibility(View.VISIBLE);
        }
    }


    class MultiBuyAdapter extends BindingQuickAdapter<MultiChapterBuyBean> {

        public MultiBuyAdapter(int layoutResId, List<MultiChapterBuyBean> data) {
            super(layoutResId, data);
            // Gives the last cell both grid columns. Example: with five options, the rows hold
            // items 0-1, then 2-3, then item 4 at full width.
            this.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                    if (i == getData().size() - 1) return 2;
                    return 1;
                }
            });
        }

        /**
         * Index of the highlighted option. It starts at 0 and is reset to 0 in dismiss.
         */
        int selectedPosition;

        @Override
        protected void convert(BaseViewHolder helper, MultiChapterBuyBean item) {
            // Binds the bean to the item layout's data-binding variable, and the layout renders
            // it.
            helper.getBinding().setVariable(2, item);
        }
    }

    public void setWhiteBackground() {
        binding.getRoot().setBackgroundColor(0xffffffff);
    }

    @Override
    public void dismiss() {
        // Disposing cancels pending requests, so their callbacks no longer write into the views of
        // a closed popup.
        super.dismiss();
        if (disposables != null) {
            disposables.dispose();
        }
        // Reset so the index agrees with the next load, which flags item 0.
        adapter.selectedPosition = 0;
        WindowManager.LayoutParams attributes = ((Activity) context).getWindow().getAttributes();
        attributes.alpha = 1f;
        ((Activity) context).getWindow().setAttributes(attributes);
    }
}
