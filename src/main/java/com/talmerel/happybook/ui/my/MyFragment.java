/*
 * Drives the user-center tab, which is a RecyclerView of option rows under a data-bound header
 * showing login, VIP and sign-in state, with an express ad in a container below. initViews builds
 * the option list and adapter, attaches the header, wires clicks, and sets the VIP texts from the
 * locally stored user. Each time the page becomes visible, the presenter is asked to reload the
 * user and sign status, and a fresh ad is requested. Presenter results come back through the
 * UserView2 callbacks, which bind the user into the header, set the sign label, or offer an update
 * dialog. The logout row exists only while a stored user is present, so the list holds six or
 * seven rows.
 */
package com.talmerel.happybook.ui.my;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.FragmentMyBinding;
import com.drarano.qiyou.databinding.MyHeaderBinding;
import com.orhanobut.logger.Logger;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.update.UpdateManager;
import com.vlibrary.util.AppUtils;
import com.vlibrary.util.SPUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseViewHolder;
import com.talmerel.happybook.adapter.base.BindingQuickAdapter;
import com.talmerel.happybook.bean.MyOptionBean;
import com.talmerel.happybook.bean.UpdateInfo;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.dialog.MessageDialog;
import com.talmerel.happybook.mvp.presenter.UserCenterPresenter;
import com.talmerel.happybook.mvp.view.UserView2;
import com.talmerel.happybook.ui.AboutActivity;
import com.talmerel.happybook.ui.BaseMvpFragment;
import com.talmerel.happybook.ui.TaskActivity;
import com.talmerel.happybook.ui.login.LoginActivity;
import com.talmerel.happybook.ui.read.ReadHistoryActivity;
import com.talmerel.happybook.util.ADUtil;
import com.talmerel.happybook.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseMvpFragment implements UserView2 {
    /**
     * Backing list shared with the adapter. refreshVipState appends or removes the seventh
     * (logout) entry in place and then notifies the adapter.
     */
    List<MyOptionBean> options;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Both presenter factories build a new UserCenterPresenter, and the casts of getPresenter()
     * below rely on it being that type.
     */
    public Object createPresenter() {
        return newPresenter();
    }

    @Override
    public IPresenter createPresenter3() {
        return newPresenter();
    }

    public UserCenterPresenter newPresenter() {
        return new UserCenterPresenter();
    }

    private OptionAdapter adapter;

    @Override
    protected void initViews() {
        showContent();

        // Order matters: initOptions creates the adapter that initHeader attaches to,
        // bindListeners needs both the header binding and the adapter, and refreshVipState edits
        // the options and header views, so it runs last.
        initOptions();
        initHeader();
        bindListeners();
        refreshVipState();
    }

    /**
     * Most recently loaded ad. Each load replaces it, and onDestroyView destroys it.
     */
    private TTNativeExpressAd adAd;

    /**
     * Shows the container, then asks ADUtil for express ads. On load, one ad is picked by a random
     * index over the list size, bound and rendered, and onRenderSuccess inserts the rendered view.
     * A null or empty list leaves the container empty.
     */
    private void loadAd() {
        ((FragmentMyBinding) binding).adContainer.setVisibility(View.VISIBLE);
        ADUtil.createMyAD(activity, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                Logger.d("aaaa");
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                int index = StringUtils.getRandomNumber(ads.size());
                adAd = ads.get(index);
                // The interval is given as 30_000 ms, so the ad carousel rotates every 30 seconds.
                adAd.setSlideIntervalTime(30_000);
                // Listeners are attached before render() so the render callbacks are registered
                // when rendering completes.
                bindAdView(adAd);
                adAd.render();
            }
        });
    }

    /**
     * Registers the render listener that puts the rendered view into the container and the dislike
     * callback. Download-type ads also get a download listener whose callbacks are all empty.
     */
    private void bindAdView(TTNativeExpressAd ad) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                ((FragmentMyBinding) binding).adContainer.removeAllViews();
                // 将广告View添加到ContainerView
                ((FragmentMyBinding) binding).adContainer.addView(view);
            }

            @Override
            public void onRenderFail(View view, String s, int i) {

            }
        });
        setDislikeCallback(ad);
        // 4: 下载类广告
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadPaused(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFailed(long l, long l1, String s, String s1) {

            }

            @Override
            public void onDownloadFinished(long l, String s, String s1) {

            }

            @Override
            public void onInstalled(String s, String s1) {

            }
        });

    }

    private void setDislikeCallback(TTNativeExpressAd ad) {
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                ((FragmentMyBinding) binding).adContainer.removeAllViews();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null until an ad has loaded.
        if (adAd != null)
            adAd.destroy();
    }

    private MyHeaderBinding headerBinding;

    /**
     * Header views route to onViewClick with this fragment as their click listener. Option rows
     * are dispatched by adapter position, which must stay in step with the order built in
     * initOptions, plus the logout row that refreshVipState appends at index 6.
     */
    private void bindListeners() {
        headerBinding.tvReadLabel.setOnClickListener(this);
        headerBinding.tvSignLabel.setOnClickListener(this);
        headerBinding.ivAvatar.setOnClickListener(this);
        headerBinding.clVip.setOnClickListener(this);
        headerBinding.tvIntegral.setOnClickListener(this);
        headerBinding.tvSign.setOnClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Bundle bundle = new Bundle();
                switch (position) {
                    case 0:
                        openActivity(TaskActivity.class);
                        break;
                    case 1:
                        openActivity(ReadHistoryActivity.class);
                        break;
                    case 2:
                        bundle.putBoolean("from", true);
                        openActivityWithBundle(PreferActivity.class, bundle);

                        break;
                    case 3:
                        openActivity(HelpActivity.class);
                        break;
                    case 4:
                        ((UserCenterPresenter) getPresenter()).loadUpdateInfo();
                        break;
                    case 5:
                        openActivity(AboutActivity.class);
                        break;
                    case 6:
                        DialogUtils.createAlertDialog(activity, "提醒", "确认退出登录吗？", "取消", "确认", "logout", new MessageDialog.MessageListener() {
                            @Override
                            public void onLeftClick(MessageDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(MessageDialog dialog) {
                                // Clears the stored token and user and the ShareSDK authorization,
                                // then empties the header binding. refreshVipState then hides the
                                // VIP line and drops the logout row once loadUser returns null.
                                dialog.dismiss();
                                SPUtils.getInstance(App.getInstance()).remove("login_token");
                                SPUtils.getInstance(App.getInstance()).remove("user_info");
                                ShareSDK.removeCookieOnAuthorize(true);//移除授权状态和本地缓存，下次授权会重新授权
                                headerBinding.setUserInfo(null);
                                refreshVipState();
                            }
                        });

                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Syncs the list and header with the stored user. An Is_vip value of "0" marks a regular
     * account, and any other value is shown as the membership expiry. For example, a regular user
     * whose getTimes() is 30 sees the ad-free trial line with 30 minutes, and one with 0 sees no
     * trial line. The size checks make the add and remove idempotent: repeated calls with a user
     * keep seven rows, and repeated calls without one keep six.
     */
    private void refreshVipState() {
        UserInfoBean user = UserInfoBean.loadUser();
        if (user != null) {
            if (options.size() < 7) {
                // Logout row: no icon and empty texts, placed at index 6 to match the click
                // switch.
                options.add(new MyOptionBean(0, "", "", true, false, true));
                adapter.notifyDataSetChanged();
            }
            if ("0".equals(user.getIs_vip())) {  //普通用户
                headerBinding.tvSecond.setText("开通会员");
                headerBinding.tvThird.setText("免广告，阅读更轻松");
                headerBinding.tvIsVip.setVisibility(View.GONE);

                //没开通会员
                if (user.getTimes() > 0) {
                    headerBinding.tvIsVip.setVisibility(View.VISIBLE);
                    headerBinding.tvIsVip.setText("免广告体验时长" + user.getTimes() + "分钟");
                }
            } else {   //已经开通了会员
                headerBinding.tvSecond.setText("续费会员");
                headerBinding.tvThird.setText("开通年卡更优惠");
                headerBinding.tvIsVip.setText("会员到期时间："+user.getIs_vip());
                headerBinding.tvIsVip.setVisibility(View.VISIBLE);
            }

        } else {
            headerBinding.tvIsVip.setVisibility(View.GONE);
            if (options.size() == 7) {
                options.remove(6);
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Builds the six fixed rows whose positions 0 to 5 match the cases in bindListeners, then sets
     * up the RecyclerView.
     */
    private void initOptions() {
        options = new ArrayList<>();
        options.add(new MyOptionBean(R.mipmap.icon_my_welfare, "福利任务", "海量福利", false, true, false, true, true));
        options.add(new MyOptionBean(R.mipmap.icon_my_history, "阅读记录", "", false, true));
        options.add(new MyOptionBean(R.mipmap.icon_my_prefer, "看书偏好", "专属定制", false, false));
        options.add(new MyOptionBean(R.mipmap.icon_my_help, "帮助与反馈", "哪里不懂点哪里", false, true, true));
        options.add(new MyOptionBean(R.mipmap.icon_my_update, "检查更新", "当前版本号：" + AppUtils.getAppVersionName(activity), false, true));
        options.add(new MyOptionBean(R.mipmap.icon_my_contact, "关于我们", "", false, false));

        ((FragmentMyBinding) binding).recyclerView.setItemAnimator(null);
        adapter = new OptionAdapter(R.layout.item_my, options);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        ((FragmentMyBinding) binding).recyclerView.setLayoutManager(manager);
        adapter.setHasStableIds(true);
        adapter.bindToRecyclerView(((FragmentMyBinding) binding).recyclerView);
    }

    private void initHeader() {
        // Inflated without a parent and not attached, because the adapter adds its root as a
        // header view.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                R.layout.item_my_header, null, false);

        //添加到adapter
        adapter.addHeaderView(headerBinding.getRoot());
    }

    /**
     * Routes header clicks by view id. The avatar opens login when there is no stored user and the
     * profile data screen otherwise. The sign label opens TaskActivity with source=1.
     */
    @Override
    protected void onViewClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvSign:
                bundle.putInt("source", 1);
                openActivityWithBundle(TaskActivity.class, bundle);
                break;
            case R.id.tvPoint:
                ARouter.getInstance().build("/activity/point")
                        .withTransition(R.anim.activity_in, R.anim.keep)
                        .navigation(activity);
                break;
            case R.id.ivAvatar:
                if (UserInfoBean.loadUser() == null) {
                    openActivity(LoginActivity.class);
                } else {
                    openActivity(DataActivity.class);
                }
                break;
            case R.id.tvNotLogin1:
            case R.id.tvNotLogin2:
                openActivity(LoginActivity.class);
                break;
            case R.id.clVIP:
                ARouter.getInstance().build("/activity/recharge")
                        .withTransition(R.anim.activity_in, R.anim.keep)
                        .navigation(activity);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPageVisible() {
        super.onPageVisible();
        // App.skipUserReload lets another screen suppress one reload. Sign status is fetched only
        // for a logged-in user, but user info is fetched either way.
        if (!App.getInstance().skipUserReload) {
            if (UserInfoBean.loadUser() != null)
                ((UserCenterPresenter) getPresenter()).loadSignStatus();
            ((UserCenterPresenter) getPresenter()).loadUserInfo();

        }
        // A new ad request is made on every visibility, not just the first.
        loadAd();
    }

    @Override
    protected void onPagePause() {
        // Resetting the flag on pause means a skip applies only to the next time the page becomes
        // visible.
        App.getInstance().skipUserReload = false;
    }

    @Override
    public void showUserLoading() {
        // Reuses refreshVipState to resync the rows and VIP texts from the stored user.
        refreshVipState();
    }

    @Override
    public void showUserInfo(UserInfoBean userInfo) {
        // Persists the user locally, then binds it into the header layout.
        userInfo.save2Local();
        headerBinding.setUserInfo(userInfo);
    }

    @Override
    public void showUserStats(int bookshelfCount, int downloadCount) {
    }

    @Override
    public void showUserCount(int count) {
        // A count of 0 means not yet signed in today's sense of the task; any other count shows
        // the signed label.
        if (count == 0) {
            headerBinding.tvSign.setText("签到");
        } else {
            headerBinding.tvSign.setText("已签到");
        }
    }

    @Override
    public void showUserUpdate(UpdateInfo updateInfo) {

        // An update is offered only when the server's version_num exceeds the installed version
        // code. For example, installed 12 with server 13 shows the dialog, and server 12 shows the
        // up-to-date toast.
        if (AppUtils.getAppVersionCode(App.getInstance()) < updateInfo.getVersion_num()) {
            DialogUtils.createAlertDialog(activity, "", updateInfo.getDescription(), "取消", "更新", "update", new MessageDialog.MessageListener() {
                @Override
                public void onLeftClick(MessageDialog dialog) {
                    dialog.dismissAllowingStateLoss();
                }

                @Override
                public void onRightClick(MessageDialog dialog) {
                    dialog.dismissAllowingStateLoss();
                    new UpdateManager(activity).start(updateInfo.getUpgrade_url(), R.mipmap.icon_logo);
                }
            });
        } else {
            showToast("当前已经是最新版本");
        }
    }

    /**
     * Binds each row's MyOptionBean into the item layout's data binding, and the layout does all
     * the rendering.
     */
    class OptionAdapter extends BindingQuickAdapter<MyOptionBean> {
        public OptionAdapter(int layoutResId, List<MyOptionBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MyOptionBean bookType1) {
            baseViewHolder.getBinding().setVariable(2, bookType1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
