/*
 * Builds the personal center: a header bound to the stored user, a fixed five-row option list,
 * entry buttons and a day/night toggle. initViews runs the setup steps in order, and onResume asks
 * the MyPresenter for a refresh each time the screen returns. refreshVipState re-reads the stored
 * user to show or hide the year and month badges and, for a logged-in user, asks the presenter to
 * refresh user state. The dark mode flag lives in SPUtils under "dark_mode", and
 * updateDarkModeView derives the toggle's label and icon from it.
 */
package com.talmerel.happybook.ui.my;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.SPUtils;
import com.talmerel.happybook.App;
import com.drarano.qiyou.R;
import com.talmerel.happybook.adapter.base.BaseQuickAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickItemAdapter;
import com.talmerel.happybook.adapter.base.BaseQuickViewHolder;
import com.drarano.qiyou.databinding.ActivityMyBinding;
import com.drarano.qiyou.databinding.ItemMyBinding;
import com.talmerel.happybook.bean.MyOptionBean;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.event.SubjectEvent;
import com.talmerel.happybook.mvp.presenter.MyPresenter;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.ui.MessageActivity;
import com.talmerel.happybook.ui.TaskActivity;
import com.talmerel.happybook.ui.home.ChargeActivity;
import com.talmerel.happybook.ui.home.VIPActivity;
import com.talmerel.happybook.ui.login.LoginActivity;
import com.talmerel.happybook.util.BrightnessUtil;

import java.util.ArrayList;
import java.util.List;

public class MyActivity extends BaseActivity {

    /**
     * Row order here fixes the meaning of each position in the click switch below.
     */
    List<MyOptionBean> options;
    private MyOptionAdapter optionAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my;
    }

    @Override
    public IPresenter createPresenter2() {
        // Delegates to newPresenter; getPresenter is cast to MyPresenter in onResume and
        // refreshVipState, so the presenter must stay that type.
        return newPresenter();
    }

    public MyPresenter newPresenter() {
        return new MyPresenter();
    }

    @Override
    protected void initViews() {
        // Content is shown at once; nothing in this setup waits on a request.
        showContent();
        initOptions();
        initListeners();
        bindUser();
        initPlaceholder();
    }

    /**
     * Binds whatever loadUser returns, including null when nobody is logged in.
     */
    private void bindUser() {
        ((ActivityMyBinding) binding).setUser(UserInfoBean.loadUser());
    }

    private void initOptions() {
        options = new ArrayList<>();
        options.add(new MyOptionBean(R.mipmap.icon_my_account, "我的账户", false));
        options.add(new MyOptionBean(R.mipmap.icon_my_vip, "我的会员", true));
        options.add(new MyOptionBean(R.mipmap.icon_my_do_task, "福利中心", true));
        options.add(new MyOptionBean(R.mipmap.icon_my_help, "帮助反馈", true));
        options.add(new MyOptionBean(R.mipmap.icon_my_contact, "联系我们", true));

        ((ActivityMyBinding) binding).optionList.setItemAnimator(null);
        optionAdapter = new MyOptionAdapter(R.layout.item_my, options);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        ((ActivityMyBinding) binding).optionList.setLayoutManager(manager);
        // Stable ids are turned on before the adapter is attached to the list.
        optionAdapter.setHasStableIds(true);
        optionAdapter.bindToRecyclerView(((ActivityMyBinding) binding).optionList);
        optionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                String title = options.get(position).getTitle();

                // Positions map one to one to the rows added above; reordering options means
                // reordering these cases.
                switch (position) {
                    case 0:
                        startActivity2(ChargeOverAllActivity.class);
                        break;
                    case 1:
                        startActivity2(VIPActivity.class);
                        break;
                    case 2:
                        startActivity2(TaskActivity.class);
                        break;
                    case 3:
                        startActivity2(HelpActivity.class);
                        break;
                    case 4:
                        startActivity2(ServiceActivity.class);
                        break;
                }
                // Logged for every tapped row, with the row title as the event label.
                MobclickAgent.onEvent(MyActivity.this, "8.personal", title);
            }
        });

        optionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // convert registers tvCharge only on the first row, so this opens the charge
                // screen from the account row.
                if (view.getId() == R.id.tvCharge) {
                    startActivity2(ChargeActivity.class);
                }
            }
        });
    }

    private void initListeners() {
        baseBinding.titleBar.tvTitle.setText("我的");
        ((ActivityMyBinding) binding).avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored user the avatar tap logs an analytics event and opens login; a
                // logged-in user opens the profile data screen.
                if (UserInfoBean.loadUser() == null) {
                    MobclickAgent.onEvent(MyActivity.this, "8.personal", "头像登录");
                    startActivity2(LoginActivity.class);
                } else
                    startActivity2(DataActivity.class);
            }
        });
        ((ActivityMyBinding) binding).profileEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login check as the avatar, without the analytics event.
                if (UserInfoBean.loadUser() == null) {
                    startActivity2(LoginActivity.class);

                } else
                    startActivity2(DataActivity.class);
            }
        });
        ((ActivityMyBinding) binding).messageEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity2(MessageActivity.class);

            }
        });
        ((ActivityMyBinding) binding).settingEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity2(SettingActivity.class);
            }
        });
        ((ActivityMyBinding) binding).dayNightToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label names the mode a tap switches to: it reads "日间" only while the stored
                // flag is dark. Leaving dark mode restores the value getScreenBrightness reports;
                // entering it sets a fixed 50. Either way the flag is stored before
                // updateDarkModeView redraws. Example: flag true, label "日间"; a tap stores false
                // and the label becomes "夜间".
                if ("日间".equals(((ActivityMyBinding) binding).dayNightToggle.getText().toString())) {
                    int progress = BrightnessUtil.getScreenBrightness(MyActivity.this);
                    BrightnessUtil.setBrightness(MyActivity.this, progress);

                    SPUtils.getInstance(App.getInstance()).putBoolean("dark_mode", false);
                } else {
                    BrightnessUtil.setBrightness(MyActivity.this, 50);

                    SPUtils.getInstance(App.getInstance()).putBoolean("dark_mode", true);
                }
                updateDarkModeView();
            }
        });
        // Sets the first label and icon from the stored flag, defaulting to the light state when
        // none is saved.
        updateDarkModeView();
    }

    private void updateDarkModeView() {
        boolean isDark = SPUtils.getInstance(App.getInstance()).getBoolean("dark_mode", false);
        if (isDark) {
            ((ActivityMyBinding) binding).dayNightToggle.setText("日间");
            Drawable nightDrawable = getResources().getDrawable(R.mipmap.icon_my_light_mode);
            // setCompoundDrawables draws nothing without bounds, so the drawable's minimum size is
            // applied first.
            nightDrawable.setBounds(0, 0, nightDrawable.getMinimumWidth(), nightDrawable.getMinimumHeight());
            ((ActivityMyBinding) binding).dayNightToggle.setCompoundDrawables(nightDrawable, null, null, null);
        } else {
            ((ActivityMyBinding) binding).dayNightToggle.setText("夜间");
            Drawable nightDrawable = getResources().getDrawable(R.mipmap.icon_my_dark_mode);
            nightDrawable.setBounds(0, 0, nightDrawable.getMinimumWidth(), nightDrawable.getMinimumHeight());
            ((ActivityMyBinding) binding).dayNightToggle.setCompoundDrawables(nightDrawable, null, null, null);
        }
    }

    private void initPlaceholder() {
    }

    @Override
    public void onResume() {
        // Triggers a presenter refresh each time the screen comes back to the foreground.
        super.onResume();
        ((MyPresenter) getPresenter()).refresh();
    }

    /**
     * Each check calls loadUser again rather than keeping one copy. The year badge shows when
     * is_vip is "1" and the month badge when is_mothly_vip is 1, so both can show at once; with no
     * stored user both hide and the presenter is not asked to refresh user state.
     */
    public void refreshVipState() {
        bindUser();
        if (UserInfoBean.loadUser() != null) {
            if ("1".equals(UserInfoBean.loadUser().getIs_vip())) {
                ((ActivityMyBinding) binding).yearVipBadge.setVisibility(View.VISIBLE);
            } else {
                ((ActivityMyBinding) binding).yearVipBadge.setVisibility(View.GONE);
            }
            if (1 == UserInfoBean.loadUser().getIs_mothly_vip())
                ((ActivityMyBinding) binding).monthVipBadge.setVisibility(View.VISIBLE);
            else ((ActivityMyBinding) binding).monthVipBadge.setVisibility(View.GONE);
            ((MyPresenter) getPresenter()).refreshUserState();
        } else {
            ((ActivityMyBinding) binding).yearVipBadge.setVisibility(View.GONE);
            ((ActivityMyBinding) binding).monthVipBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Persists the bean through save2Local, so later bindUser and loadUser calls see it.
     */
    public void saveUser(UserInfoBean userBean) {
        userBean.save2Local();
    }

    public void updateRedDot(int num, int num2) {
        // The dot shows only when num is 2; any other value hides it.
        if (num == 2) {
            ((ActivityMyBinding) binding).redDot.setVisibility(View.VISIBLE);
        } else {
            ((ActivityMyBinding) binding).redDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the SubjectEvent registration under key 100 when the screen is destroyed.
        SubjectEvent.getInstance().unRegist(100);
    }

    class MyOptionAdapter extends BaseQuickItemAdapter<MyOptionBean> {


        public MyOptionAdapter(int layoutResId, List<MyOptionBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseQuickViewHolder helper, MyOptionBean item) {
            helper.getBinding().setVariable(2, item);

            // Only the first row, the account row, gets the charge area and the tvCharge child
            // click; every other row hides that area explicitly because rows are recycled.
            if (helper.getLayoutPosition() == 0) {
                helper.addOnClickListener(R.id.tvCharge);
                ((ItemMyBinding) helper.getBinding()).chargeLayout.setVisibility(View.VISIBLE);
                // The first-charge tip text is set only for a logged-in user whose is_recharge is
                // not 1; otherwise the layout's own text stays.
                if (UserInfoBean.loadUser()!=null&&UserInfoBean.loadUser().getIs_recharge() != 1) {
                    ((ItemMyBinding) helper.getBinding()).chargeTip.setText("首充送100%阅读币");
                }
            } else
                ((ItemMyBinding) helper.getBinding()).chargeLayout.setVisibility(View.GONE);
        }
    }

}
