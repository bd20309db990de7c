/*
 * Lists welfare tasks in three tabs and lets a signed-in user claim rewards or go to the screen
 * that completes a task. Tab positions 0, 1 and 2 map to the tabType codes "1", "3" and "4";
 * tabType is used in each request and also read by the adapter when it binds rows. onResume and
 * each tab change (by tap or by fling) reset page to 1 and reload. A claim marks the row status 1,
 * shows a dialog with the returned amounts and redraws that row. Rows use status 0 for claimable,
 * 1 for claimed and -1 for not finished.
 */
package com.talmerel.happybook.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityWelfareBinding;
import com.drarano.qiyou.databinding.WelfareItemBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.FastJSONParser;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.TabBean;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.bean.WelfareBean;
import com.talmerel.happybook.dialog.TaskSuccessDialog;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.home.ChargeActivity;
import com.talmerel.happybook.ui.login.LoginActivity;
import com.talmerel.happybook.ui.my.BindPhoneActivity;
import com.talmerel.happybook.ui.my.DataActivity;
import com.talmerel.happybook.views.GestureLayout;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 福利中心
 */
public class WelfareActivity extends BaseActivity<ActivityWelfareBinding, IPresenter> {
    private WelfareAdapter adapter;
    /**
     * Backs the adapter, so welfareList.get(position) in the click handler reads the bound row.
     */
    private ArrayList<WelfareBean> welfareList;
    /**
     * Holds the server tab code, not the tab position; "1" is the first tab.
     */
    String tabType = "1";
    /**
     * Next page to request; it goes back to 1 on resume and on tab change.
     */
    int page = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_welfare;
    }

    @Override
    protected IPresenter createPresenter2() {
        return null;
    }

    @Override
    protected void initViews() {
        showContent();
        baseBinding.titleBar.tvTitle.setText("福利中心");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        welfareList = new ArrayList<>();
        adapter = new WelfareAdapter(R.layout.item_welfare, welfareList);
        adapter.setHasStableIds(true);
        binding.recyclerView.setLayoutManager(manager);
        // Keeps the header shown while the empty or loading view is displayed.
        adapter.setHeaderAndEmpty(true);
        binding.recyclerView.setHasFixedSize(false);
        adapter.bindToRecyclerView(binding.recyclerView);
        onReadError();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadWelfareList(tabType);
            }
        }, binding.recyclerView);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter helperAdapter, View view, int position) {

                // Any button tap by a user who is not logged in goes to login and does nothing
                // else.
                if (UserInfoBean.loadUser() == null) {
                    startActivity2(LoginActivity.class);
                    return;
                }

                WelfareBean welfareBean = welfareList.get(position);
                if (welfareBean.getStatus() == 0) {
                    //领取
                    receiveReward("" + welfareBean.getWelfare_id(), position);
                }

                // Only unfinished rows on the first tab navigate, and they are chosen by row
                // position. Example: position 2 opens ChargeActivity, position 4 closes this
                // screen, and position 0 or above 4 does nothing.
                if (welfareBean.getStatus() == -1 && "1".equals(tabType)) {
                    switch (position) {
                        case 1:
                            startActivity2(DataActivity.class);
                            break;
                        case 2:
                            startActivity2(ChargeActivity.class);
                            break;
                        case 3:
                            startActivity2(BindPhoneActivity.class);
                            break;
                        case 4:
                            finish();
                            break;
                        default:
                            break;
                    }
                }


            }
        });
        adapter.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadWelfareList(tabType);
            }
        });


        binding.gestureLayout.setListener(new GestureLayout.GestureListener() {
            @Override
            public void onFling(boolean toNext) {

                // Tabs run from 0 to 2, so a fling past either end is dropped.
                int currentTab = binding.navView.getCurrentTab();

                if (currentTab == 0 && !toNext) {
                    return;
                }

                if (currentTab == 2 && toNext) {
                    return;
                }

                if (toNext) {
                    currentTab++;
                    binding.navView.setCurrentTab(currentTab);
                } else {
                    currentTab--;
                    binding.navView.setCurrentTab(currentTab);
                }
                // The tab load is started directly here after setCurrentTab.
                onTabChanged(currentTab);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first page of the current tab is reloaded each time the screen resumes.
        page = 1;
        loadWelfareList(tabType);
    }

    /**
     * 领取福利
     */
    public void receiveReward(String welfareId, final int position) {
        // Claims the welfare item under the current tabType; position must still refer to the same
        // row when the response arrives.
        RetrofitService.getInstance().receiveWelfare(tabType, welfareId).subscribe(new HttpObserver() {

            @Override
            public void addDispose(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String result) {

                welfareList.get(position).setStatus(1);

                JSONObject jsonObject = JSONObject.parseObject(result);
                // The response must contain "balance", "integral" and "voucher"; reading a missing
                // key into an int throws.
                int balance = jsonObject.getInteger("balance");
                int point = jsonObject.getInteger("integral");
                int ticket = jsonObject.getInteger("voucher");

                // Arguments are passed in the order balance, voucher, integral, which matches the
                // coin, ticket and point parameters.
                showRewardDialog(balance, ticket, point);
                adapter.refreshNotifyItemChanged(position);
            }
        });
    }

    /**
     * Builds the dialog arguments: the three counts as ints plus an HTML "content" string with
     * each number in red.
     */
    private void showRewardDialog(int coin, int ticket, int point) {
        TaskSuccessDialog sign = new TaskSuccessDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("coin", coin);
        bundle.putInt("ticket", ticket);
        bundle.putInt("point", point);
        bundle.putString("title", "领取成功");
        // TaskSuccessDialog shows "content", not the three numbers.
        bundle.putString("content", "获得<font color=\"#FF5B5B\"> " + point + " </font>积分，<font color=\"#FF5B5B\"> "
                + coin + " </font>书币，<font color=\"#FF5B5B\"> " + ticket + " </font>元抵扣券");
        sign.setArguments(bundle);
        sign.show(getSupportFragmentManager(), "sign");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * requestTab records which tab was active when the request started, so a reply that arrives
     * after a tab switch can be recognized.
     */
    private void loadWelfareList(final String requestTab) {
        // The first page clears the list and shows the loading view before the request goes out.
        if (page == 1) {
            adapter.replaceData(new ArrayList<WelfareBean>());
            adapter.showLoading();
        }
        // The request sends the current tabType field, so requestTab only matters in the check
        // made on success.
        RetrofitService.getInstance().welfareList(tabType).subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String data) {
                // Drops a reply for a tab the user has already left, so it cannot overwrite the
                // new tab's rows.
                if (!requestTab.equals(tabType)) {
                    return;
                }
                List<WelfareBean> datas = FastJSONParser.getBeanList(data, WelfareBean.class);

                // page is passed before the increment, so the adapter gets the number of the page
                // just loaded.
                adapter.setPageData(datas, page);
                page++;
            }

        });
    }

    private void onReadError() {
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        tabList.add(new TabBean("新人福利", 0, 0));
        tabList.add(new TabBean("日常福利", 0, 0));
        tabList.add(new TabBean("每周福利", 0, 0));
        // The three tab titles here must stay in the same order as the position-to-code mapping in
        // onTabChanged.
        binding.navView.setTabData(tabList);
        binding.navView.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                onTabChanged(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void onTabChanged(int position) {
        page = 1;
        // The position + 1 value is always overwritten below. Example: position 1 ends as "3" and
        // position 2 as "4", not "2" and "3".
        tabType = "" + (position + 1);
        if (position == 0) {
            tabType = "1";
        } else if (position == 1) {
            tabType = "3";
        } else {
            tabType = "4";
        }
        loadWelfareList(tabType);
    }

    class WelfareAdapter extends BindingQuickAdapter<WelfareBean> {
        public WelfareAdapter(int layoutResId, List<WelfareBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WelfareBean item) {
            helper.getBinding().setVariable(2, item);
            // Registers tvAction as the clickable child, which is what makes the item child click
            // listener above fire.
            helper.addOnClickListener(R.id.tvAction);
            int status = item.getStatus();
            //0 可领取 1 已领取 -1 未完成
            if (status == 0) {
                ((WelfareItemBinding) helper.getBinding()).rtvAction.setRippleDrawable(R.drawable.shape_round_solid_red);
                helper.setText(R.id.tvAction, "领取");
                helper.setTextColor(R.id.tvAction, getResources().getColor(R.color.white));
            } else if (1 == status) {
                ((WelfareItemBinding) helper.getBinding()).rtvAction.setBackgroundResource(0);
                helper.setText(R.id.tvAction, "已领取");
                helper.setTextColor(R.id.tvAction, getResources().getColor(R.color.text_grey));
            } else if (-1 == status) {
                // Unfinished rows are labeled by the activity's current tabType at bind time, so
                // rows are redrawn correctly only after a tab switch reloads them.
                if ("1".equals(tabType)) {
                    helper.setText(R.id.tvAction, "去完成");
                    ((WelfareItemBinding) helper.getBinding()).rtvAction.setRippleDrawable(R.drawable.shape_round_stroke_red);
                    helper.setTextColor(R.id.tvAction, getResources().getColor(R.color.colorPrimary));
                } else if ("3".equals(tabType)) {
                    //日常福利
                    helper.setText(R.id.tvAction, "未完成");
                    ((WelfareItemBinding) helper.getBinding()).rtvAction.setBackgroundResource(0);
                    helper.setTextColor(R.id.tvAction, getResources().getColor(R.color.colorPrimary));
                } else if ("4".equals(tabType)) {
                    // Shows progress toward the goal. Example: speed 2 and reach_num 5 display "2
                    // / 5".
                    helper.setText(R.id.tvAction, item.getSpeed() + " / " + item.getReach_num());
                    ((WelfareItemBinding) helper.getBinding()).rtvAction.setBackgroundResource(0);
                    helper.setTextColor(R.id.tvAction, getResources().getColor(R.color.colorPrimary));
                }
            }
        }
    }


}
