/*
 * Lists items that can be bought with points and lets the user exchange one. initViews runs three
 * steps in order: onReadError builds the list, adapter and listeners, onReadDone styles the title
 * bar and adds a header showing the user's balance, and loadPoints fetches the items. The header
 * step needs the adapter and user from the first step. Tapping an item's exchange button stores
 * its id and cost in fields and opens a confirm dialog. As MessageDialog.MessageListener the
 * activity gets the right-button click, sends the exchange, and on success lowers the local
 * balance and refreshes the header.
 */
package com.talmerel.happybook.ui;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityPointBinding;
import com.drarano.qiyou.databinding.ItemPointListBinding;
import com.drarano.qiyou.databinding.PointHeaderBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.PointBean;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.dialog.MessageDialog;
import com.talmerel.happybook.http.HostType;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.util.BarUtilsNew;
import com.talmerel.happybook.util.DialogUtils;
import com.talmerel.happybook.util.LoadImageUtil;
import com.talmerel.happybook.views.shadow.ShadowProperty;
import com.talmerel.happybook.views.shadow.ShadowViewDrawable;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/point",extras = 109)
public class PointActivity extends BaseActivity<ActivityPointBinding, IPresenter> implements MessageDialog.MessageListener {
    private PointAdapter adapter;
    /**
     * Header row added to the adapter; its tvPoint is rewritten after each successful exchange.
     */
    private PointHeaderBinding headerBinding;
    /**
     * The same list instance is handed to the adapter, so both see the same items.
     */
    List<PointBean> pointList;
    /**
     * Loaded once in onReadError; after an exchange its integral is lowered locally instead of
     * being fetched again.
     */
    UserInfoBean user;

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_point;
    }

    @Override
    protected void initViews() {
        // Order matters: onReadDone adds a header to the adapter and reads user, and both are
        // created here first.
        onReadError();
        onReadDone();
        loadPoints();
    }

    private void onReadError() {
        user = UserInfoBean.loadUser();
        pointList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new PointAdapter(R.layout.item_point_list,pointList);
        adapter.setHasStableIds(true);
        adapter.bindToRecyclerView(binding.recyclerView);
        // loadPoints sends no page number, so a load-more or retry request fetches the same full
        // list again.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPoints();
            }
        },binding.recyclerView);

        // Reached after showError has called loadMoreFail, which offers a retry in the list
        // footer.
        adapter.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadPoints();
            }
        });
        // Fires for child views registered in convert with addOnClickListener; only tvExchange is
        // registered there.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Id and cost are kept in fields because the confirm result reaches onRightClick
                // later, with no position.
                selectedId = pointList.get(position).getId();
                salePoints =  pointList.get(position).getSale_integral();
                // For an item named Pen the prompt reads 确认兑换「Pen」?.
                String content = "确认兑换「"+pointList.get(position).getName()+"」?";
                if (view.getId() == R.id.tvExchange) {
                    // The confirm button leads to onRightClick, which exchanges the stored
                    // selectedId.
                    DialogUtils.createAlertDialog(PointActivity.this,"提醒",content,"取消","确认","exchange");

                }
            }
        });

    }

    String selectedId;
    /**
     * Cost of the item last tapped, subtracted from the balance once its exchange succeeds.
     */
    int salePoints;
    private void exchangePoint2(String id) {
        RetrofitService.getInstance().exchangePoint(id).subscribe(new HttpObserver() {

            @Override
            public void addDispose(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String data) {
                showToast2("兑换成功");

                // With a balance of 500 and an item costing 120, the user object and header both
                // show 380; nothing is fetched from the server.
                int points = user.getIntegral()-salePoints;
                user.setIntegral(points);
                headerBinding.tvPoint.setText(points+"");
            }
        });
    }

    private void onReadDone() {
        showContent();
        // Colours are ARGB, so 0xFF232224 is an opaque dark grey behind white title text and a
        // white back icon.
        baseBinding.titleBar.getRoot().setBackgroundColor(0xFF232224);
        baseBinding.titleBar.ivBack.setImageResource(R.mipmap.icon_back_white);
        baseBinding.titleBar.tvTitle.setTextColor(Color.WHITE);
        baseBinding.titleBar.divider.setVisibility(View.GONE);
        BarUtilsNew.setDarkMode(this);
        baseBinding.titleBar.tvTitle.setText("我的积分");
        // Inflated with no parent and not attached; addHeaderView then places it above the item
        // rows.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_point_header, null, false);
        adapter.addHeaderView(headerBinding.getRoot());

        // 0x20000000 is black with an alpha of 0x20, a faint shadow 5dp wide.
        ShadowProperty sp = new ShadowProperty()
                .setShadowColor(0x20000000)
                .setShadowRadius(ConvertUtils.dp2px(this, 5))
                .setShadowSide(4369);

        ShadowViewDrawable drawable = new ShadowViewDrawable(sp, Color.WHITE, ConvertUtils.dp2px(this, 10), ConvertUtils.dp2px(this, 10));
        ViewCompat.setBackground(headerBinding.clBg, drawable);
        headerBinding.clBg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        headerBinding.tvGetPoint.setBackground(LoadImageUtil.getRoundedDrawable(0xFFFF5B5B, 200));
        // Shows the balance held by the user loaded in onReadError.
        headerBinding.tvPoint.setText(user.getIntegral() + "");

        headerBinding.tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // PointRecordActivity reads these "url" and "title" extras as its request path and
                // screen title.
                bundle.putString("url", "/integral_log");
                bundle.putString("title", "兑换记录");
                startActivityWithExtras(PointRecordActivity.class, bundle);
            }
        });
        headerBinding.tvGetPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity2(TaskActivity.class);
            }
        });
        headerBinding.tvHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Host URL plus a fixed feedback query, opened in WebLinkActivity.
                StringBuffer buffer = new StringBuffer(HostType.getHostUrl() + "feedback?p_type=4");
                Bundle bundle = new Bundle();
                bundle.putString("url", buffer.toString());
                startActivityWithExtras(WebLinkActivity.class, bundle);
            }
        });
    }

    /**
     * Binds each PointBean into an item_point_list row and registers its exchange button for child
     * clicks.
     */
    class PointAdapter extends BindingQuickAdapter<PointBean> {

        public PointAdapter(int layoutResId, List<PointBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PointBean item) {
            ((ItemPointListBinding) helper.getBinding()).tvExchange.setBackground(LoadImageUtil.getRoundedDrawableWithStroke(0x33FF5B5B,200,0xFFFF5B5B,2));
            ((ItemPointListBinding) helper.getBinding()).tvName.setText(item.getName());
            ((ItemPointListBinding) helper.getBinding()).tvCost.setText(item.getSale_integral()+"积分");
            // Makes taps on tvExchange reach the listener set in onReadError.
            helper.addOnClickListener(R.id.tvExchange);
            ImageView ivImage = ((ItemPointListBinding) helper.getBinding()).ivImage;
            // wrap and mutate give this view its own drawable state, so the tint does not spill
            // onto other views using the same image resource.
            Drawable d = DrawableCompat.wrap(ivImage.getDrawable()).mutate();
            int w = d.getIntrinsicWidth();
            int h = d.getIntrinsicHeight();
            // Bounds are set to the drawable's intrinsic size, so the tinted copy keeps its
            // original dimensions.
            d.setBounds(0, 0, w, h);
            DrawableCompat.setTint(d, 0xFFE0B979);
            ivImage.setImageDrawable(d);
        }
    }

    /**
     * Fetches the full item list in one request.
     */
    private void loadPoints(){
        RetrofitService.getInstance().loadPoint().subscribe(new HttpObserver() {

            @Override
            public void addDispose(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            protected void showError(String msg) {
                // Marks the load as failed so the adapter shows its retry footer.
                adapter.loadMoreFail();
            }

            @Override
            public void onSuccess(String data) {
                List<PointBean> list = FastJSONParser.getBeanList(data, PointBean.class);
                // The page argument is always 1, since one request returns the whole list.
                adapter.updatePage(list,binding.recyclerView,1);
                // Ends paging after one load, so no further load-more requests follow a success.
                adapter.loadMoreEnd(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLeftClick(MessageDialog dialog) {
        // Cancel only closes the dialog; the stored id and cost stay until the next tap.
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onRightClick(MessageDialog dialog) {
        // Dismisses first, then exchanges the id saved by the last tap on an exchange button.
        dialog.dismissAllowingStateLoss();
        exchangePoint2(selectedId);
    }
}
