/*
 * Hosts the main screen: a four-tab pager (bookshelf, mall, category, mine) plus the start-up work
 * that runs once the views exist, namely push alias and device registration, a daily update check,
 * the daily sign report, routing of notification and deep-link payloads, and a one-time prompt to
 * bind a phone or third-party account. initViews fixes that order, and onNewIntent either switches
 * tabs or reruns the routing steps. Reading time arrives from event channel 101, is posted to the
 * server, and the listener is unregistered in onDestroy. The bookshelf fragment at pager position
 * 0 is reached by its pager tag for delete, pin-to-top and edit-mode exit.
 */
package com.talmerel.happybook.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.model.AppData;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityMainBinding;
import com.orhanobut.logger.Logger;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.vlibrary.selector.util.DateUtils;
import com.vlibrary.update.UpdateManager;
import com.vlibrary.util.AppUtils;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.DeviceUtils;
import com.vlibrary.util.SPUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.adapter.ChapterFragmentPagerAdapter;
import com.talmerel.happybook.bean.RecordTimerBean;
import com.talmerel.happybook.bean.TabBean;
import com.talmerel.happybook.bean.UpdateInfo;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.dialog.MessageDialog;
import com.talmerel.happybook.event.SubjectEvent;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.mvp.presenter.UpdatePresenter;
import com.talmerel.happybook.mvp.view.UpdateView;
import com.talmerel.happybook.ui.bookshelf.BookShelfFragment;
import com.talmerel.happybook.ui.category.CategoryFragment;
import com.talmerel.happybook.ui.home.BookDetailActivityNew;
import com.talmerel.happybook.ui.home.VIPChargeActivity;
import com.talmerel.happybook.ui.login.LoginActivity;
import com.talmerel.happybook.ui.my.BindPhoneActivity;
import com.talmerel.happybook.ui.my.BindThirdActivity;
import com.talmerel.happybook.ui.my.ChargeOverAllActivity;
import com.talmerel.happybook.ui.my.MyFragment;
import com.talmerel.happybook.ui.read.ReadActivityRemake;
import com.talmerel.happybook.util.BarUtilsNew;
import com.talmerel.happybook.util.ChannelUtils;
import com.talmerel.happybook.util.DialogUtils;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.ReplaySubject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, UpdatePresenter> implements MessageDialog.MessageListener, UpdateView {

    /**
     * Indexed by tab position (0 to 3); onActivityResult forwards results to the entry at the
     * current tab.
     */
    List<Fragment> fragments = new ArrayList<>();
    private MessageDialog updateDialog;
    private UpdateInfo updateInfo;
    /**
     * Created lazily in onNewIntent; being a ReplaySubject, it also hands earlier page signals to
     * observers that subscribe later.
     */
    public ReplaySubject pageSubject;
    /**
     * Zero at start, so the first back press outside bookshelf edit mode only shows the hint.
     */
    private long lastBackPressTime;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public UpdatePresenter createPresenter2() {
        return new UpdatePresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registEvent(101) in listenRecordTimer so the channel does not outlive this
        // activity.
        SubjectEvent.getInstance().unRegist(101);
    }


    @Override
    protected boolean shouldShowLoadingFirst() {
        return false;
    }

    @Override
    protected boolean isPageTrackingDisabled() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        // Tabs and pager are built first; the other steps may open activities on top, and
        // onViewClick and onBackPressed rely on the pager being set.
        initTabs();
        registerPush();
        checkUpdateWarn();
        registerDevice();
        reportDailySign();
        handleIntentExtra(getIntent());
        handleOpenInstall(getIntent());
        checkFirstLogin();
        listenRecordTimer();
    }

    /**
     * 初次使用注册该设备到服务器
     */
    private void registerDevice() {
        // The flag is written only in onSuccess, so a failed registration is retried on the next
        // launch.
        boolean b = SPUtils.getInstance(App.getInstance()).getBoolean("device_regist");
        if (b) {
            return;
        }
        String deviceId = DeviceUtils.getDeviceID(this);
        //上传设备
        RetrofitService.getInstance().registeDevice(deviceId)
                .subscribe(new HttpObserver() {
                    @Override
                    public void addDispose(Disposable d) {
                        addDisposable(d);

                    }

                    @Override
                    public void onSuccess(String data) {
                        SPUtils.getInstance(App.getInstance()).putBoolean("device_regist", true);
                    }
                });
    }

    private void listenRecordTimer() {
        SubjectEvent.getInstance().registEvent(101).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Other objects posted on channel 101 are ignored.
                if (o instanceof RecordTimerBean) {
                    RecordTimerBean timerBean = (RecordTimerBean) o;
                    recordReadTime(timerBean.getBookID(), timerBean.getChapteID(), timerBean.getMinute());
                }
            }
        });
    }

    /**
     * 记录阅读时长
     */
    private void recordReadTime(String bookID, String chapteID, int minute) {
        // flatMap runs only after recordTime succeeds, so the local counter is reset only when the
        // server accepted the minutes; the user-info fetch then chains on.
        RetrofitService.getInstance().recordTime(bookID, chapteID, minute).flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(String s) throws Exception {
                //重置阅读时长
                String id = UserInfoBean.loadUser().getId();
                // The counter key is per user id, so switching accounts keeps separate counts.
                SPUtils.getInstance(App.getInstance()).putInt("youshu_read_times_" + id, 0);
                return RetrofitService.getInstance().getUserInfo();
            }
        }).subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    private void checkFirstLogin() {
        //未绑定手机时提示绑定手机,否则未绑定第三方账号时提示绑定第三方账号,只提示一次
        boolean b = SPUtils.getInstance(App.getInstance()).getBoolean("youshu_first_login_");
        // With no logged-in user, or once a prompt has been shown, nothing happens.
        if (UserInfoBean.loadUser() == null || b) {
            return;
        }
        String mobile = UserInfoBean.loadUser().getMobile();
        int is_qq = UserInfoBean.loadUser().getIs_qq();
        int is_wechat = UserInfoBean.loadUser().getIs_wechat();
        if (StringUtils.isEmpty(mobile)) {
            startActivity2(BindPhoneActivity.class);
            // The flag is set only when a bind screen is opened; a user with a phone and a QQ or
            // WeChat binding is checked again on every call.
            SPUtils.getInstance(App.getInstance()).putBoolean("youshu_first_login_", true);
        } else {
            // Example: mobile set, is_qq 0 and is_wechat 0 opens BindThirdActivity; is_qq 1 opens
            // nothing.
            if (is_qq == 0 && is_wechat == 0) {
                startActivity2(BindThirdActivity.class);
                SPUtils.getInstance(App.getInstance()).putBoolean("youshu_first_login_", true);
            }
        }
    }

    private void handleOpenInstall(Intent intent) {
        //处理唤醒事件
        OpenInstall.getWakeUp(intent, openInstallWakeUpListener);
        OpenInstall.getInstall(new com.fm.openinstall.g.b() {
            @Override
            public void a(AppData appData, com.fm.openinstall.model.a installExtra) {
                // A non-null second argument ends the callback without opening anything.
                if (installExtra != null) {
                    return;
                }
                if (appData == null) {
                    return;
                }
                try {
                    if (StringUtils.isEmpty(appData.getData())) {
                        return;
                    }
                    JSONObject jSONObject = JSONObject.parseObject(appData.getData());
                    String bookid = jSONObject.getString("bookid");
                    String chapterid = jSONObject.getString("chapteid");
                    if (StringUtils.isEmpty(bookid) || StringUtils.isEmpty(chapterid)) {
                        return;
                    }
                    // The per-chapter flag key is shared with openInstallWakeUpListener, so
                    // whichever path runs first opens the chapter and the other then skips it.
                    boolean isHas = SPUtils.getInstance(MainActivity.this).getBoolean("jump_chapte" + chapterid);
                    if (isHas) {
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("current", chapterid);
                    bundle.putString("id", bookid);
                    ReadActivityRemake.start(MainActivity.this, bundle);
                    // Written after the reader starts; a parse error anywhere in the try block
                    // ends the callback without opening a chapter.
                    SPUtils.getInstance(MainActivity.this).putBoolean("jump_chapte" + chapterid, true);
                } catch (Exception e) {
                }
            }
        });
    }

    private void initTabs() {
        baseBinding.titleBar.getRoot().setVisibility(View.GONE);
        showContent();
        // Tab order must match the fragment order below, since a tab position is used directly as
        // the pager index.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabBean("书架", R.mipmap.icon_main_tab1_selected,
                R.mipmap.icon_main_tab1_select));
        tabEntities.add(new TabBean("书城", R.mipmap.icon_main_tab2_selected,
                R.mipmap.icon_main_tab2_select));
        tabEntities.add(new TabBean("分类", R.mipmap.icon_main_tab3_selected,
                R.mipmap.icon_main_tab3_select));
        tabEntities.add(new TabBean("我的", R.mipmap.icon_main_tab4_selected,
                R.mipmap.icon_main_tab4_select));

        binding.tabLayout.setTabData(tabEntities);


        baseBinding.titleBar.tvLeft.setVisibility(View.INVISIBLE);


        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                binding.customViewPager.setCurrentItem(position
                );
                // Position 3 is the "mine" tab, which gets the dark status bar mode; every other
                // tab switches back to light.
                if (position == 3) {
                    BarUtilsNew.setDarkMode(MainActivity.this);
                } else {
                    BarUtilsNew.setLightMode(MainActivity.this);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        // A limit of 4 covers all three neighbours of any page, so no tab fragment is destroyed
        // while paging.
        binding.customViewPager.setOffscreenPageLimit(4);
        // Cleared first because initViews could otherwise append to an existing list.
        fragments.clear();
        // Looking fragments up by their pager tag reuses instances the fragment manager restored
        // after recreation instead of adding duplicates.
        fragments.add(getOrCreateFragment(makeFragmentTag(R.id.customViewPager, 0), BookShelfFragment.class));
        fragments.add(getOrCreateFragment(makeFragmentTag(R.id.customViewPager, 1), BookMallFragment.class));
        fragments.add(getOrCreateFragment(makeFragmentTag(R.id.customViewPager, 2), CategoryFragment.class));
        fragments.add(getOrCreateFragment(makeFragmentTag(R.id.customViewPager, 3), MyFragment.class));

        binding.customViewPager.setAdapter(new ChapterFragmentPagerAdapter(getSupportFragmentManager(), fragments));

        baseBinding.titleBar.ivRight.setOnClickListener(this);
        baseBinding.titleBar.ivRight.setImageResource(R.mipmap.icon_search);

        binding.tvDelete.setOnClickListener(this);
        binding.tvUp.setOnClickListener(this);


        // Pager and tab strip are both set to position 1 (the mall) so the selected tab and the
        // visible page agree at start.
        binding.customViewPager.setCurrentItem(1);
        binding.tabLayout.setCurrentTab(1);


    }


    private void handleIntentExtra(Intent intent) {
        String ext = intent.getStringExtra("ext");
        if (StringUtils.isEmpty(ext)) {
            return;
        }
        // Expected shape: {"type": ..., "value": {...}}; types not listed below are ignored.
        JSONObject jsonObject = JSONObject.parseObject(ext);
        String type = jsonObject.getString("type");
        if ("book_info".equals(type)) {
            //书籍详情
            JSONObject value = jsonObject.getJSONObject("value");
            String book_url = value.getString("book_url");
            String book_id = value.getString("id");
            String book_name = value.getString("book_name");

            Bundle bundle = new Bundle();
            bundle.putString("id", book_id);
            bundle.putString("title", book_name);
            bundle.putString("cover", book_url);
            Intent  intent1= new Intent(this, BookDetailActivityNew.class);
            intent1.putExtras(bundle);
            startActivity(intent1);
        } else if ("welfare".equals(type)) {
            //福利
            startActivity2(TaskActivity.class);
        } else if ("viprecharge".equals(type)) {
            //VIP充值
            JSONObject value = jsonObject.getJSONObject("value");
            // The VIP id is nested, e.g. ext {"type":"viprecharge","value":{"value":"3"}} passes
            // "3" under key "value" to VIPChargeActivity.
            String vip_id = value.getString("value");
            Bundle bundle = new Bundle();
            bundle.putString("value", vip_id);
            startActivityWithExtras(VIPChargeActivity.class, bundle);
        } else if ("invite".equals(type)) {
            //跳转到邀请
            startActivity2(InviteActivity.class);
        } else if ("recharge".equals(type)) {
            //跳转到充值
            startActivity2(ChargeOverAllActivity.class);
        }
    }

    //上传用户签到信息
    private void reportDailySign() {
        UserInfoBean userInfoBean = UserInfoBean.loadUser();
        if (userInfoBean == null) {
            return;
        }
        // The key is per user id; a missing value reads as 0, a date that is not today, so the
        // report is "2".
        long aLong = SPUtils.getInstance(App.getInstance()).getLong(userInfoBean.getId() + "_last_sign");
        boolean sameDay = DateUtils.isSameDay(new Date(aLong));
        // "1" when the last successful report fell on the same day per DateUtils, otherwise "2";
        // e.g. a report last evening and a launch this morning send "2".
        String signType = sameDay ? "1" : "2";
        RetrofitService.getInstance().userLogs(signType).subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
                String id = UserInfoBean.loadUser().getId();
                // Stored only on success, so a failed report leaves the old time and the next
                // launch reports the same type again.
                SPUtils.getInstance(App.getInstance()).putLong(id + "_last_sign", System.currentTimeMillis());
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //检查更新
    private void checkUpdateWarn() {
        String channel = ChannelUtils.getChannel(this);
        //最后一次检测更新的时间
        long lastTime = SPUtils.getInstance(App.getInstance()).getLong("last_warn");
        // 24 * 60 * 60 * 1000 = 86,400,000 ms; "last_warn" is written only in showUpdate, so with
        // no update available the check repeats on every launch.
        if (System.currentTimeMillis() - lastTime > 24 * 60 * 60 * 1000 || lastTime <= 0) {
            getPresenter().checkUpdate();
        }
    }


    private void registerPush() {
        AppUtils.getDeviceRom(this);
        String deviceId = DeviceUtils.getDeviceID(this);
        PushAgent pushAgent = PushAgent.getInstance(this);
        // The device id becomes the push alias under alias type "umeng_push"; the callback only
        // logs the reply.
        pushAgent.addAlias(deviceId, "umeng_push", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Logger.d("umeng_setalias:" + s);
            }
        });
        // The same device id is also sent to the server; the reply is not used.
        RetrofitService.getInstance().bindPushToken(deviceId).subscribe(new HttpObserver() {
            @Override
            public void addDispose(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String data) {
            }
        });
    }


    @Override
    protected void onViewClick(View v) {
        int id = v.getId();
        int currentTab = binding.tabLayout.getCurrentTab();

        {
            switch (id) {
                case R.id.ivRight:
                    //点击搜索
                    break;
                case R.id.tvLeft:
                    break;
                case R.id.tvDelete:
                    //点击删除
                    BookShelfFragment bookShelfFragment = (BookShelfFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.customViewPager + ":" + 0);
                    if (bookShelfFragment != null && bookShelfFragment.selectedBooks.size() > 0) {
                        // The dialog tag "shelf" is what onRightClick uses to call submitDelete
                        // after confirmation.
                        MessageDialog messageDialog = getOrCreateFragment("shelf", MessageDialog.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("content", "确认删除么？");
                        bundle.putString("left", "取消");
                        bundle.putString("right", "确认");
                        messageDialog.setArguments(bundle);
                        messageDialog.show(getSupportFragmentManager(), "shelf");

                    } else {
                        showToast2("无书可删");
                    }

                    break;

                case R.id.tvUp:
                    //点击置顶
                    BookShelfFragment bookShelfFragment1 = (BookShelfFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.customViewPager + ":" + 0);
                    if (bookShelfFragment1 != null) {
                        // Pin-to-top is delegated wholly to the bookshelf fragment.
                        bookShelfFragment1.toggleTopBooks();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // On the bookshelf with the bottom bar at translation 0 (shown by animateBottomBar), back
        // leaves edit mode instead of counting toward exit.
        if (binding.customViewPager.getCurrentItem() == 0 && binding.llBottom.getTranslationY() == 0) {
            BookShelfFragment bookShelfFragment = (BookShelfFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.customViewPager + ":" + 0);
            if (bookShelfFragment != null) {
                bookShelfFragment.exitEditMode();
            }
        } else {
            // Double press to exit: a press at 10,000 ms sets the mark; one at 11,500 ms (1,500 ms
            // later, not over 2,000) exits; one at 12,500 ms only resets the mark.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                showToast2("再按一次退出奇优免费小说");
            } else {
                finishWithoutAnimation();
                // Finishing alone would leave the process running; it is killed right after
                // finish.
                android.os.Process.killProcess(android.os.Process.myPid());
            }

        }
    }


    /**
     * Slides the bottom bar (llBottom) vertically: translation 0 is fully visible, 50 dp is pushed
     * down.
     */
    public void animateBottomBar(boolean isShow) {

        // A new spring system and spring are made per call, each with its own listener.
        Spring spr = SpringSystem.create().createSpring();
        View toolBar = binding.llBottom;


        // Origami tension 50 and friction 8 give a quick motion with some overshoot around the end
        // value.
        spr.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(50, 8));

        int distanceToMove = ConvertUtils.dp2px(this, 50);
        if (isShow) {
            // Showing runs from 50 dp down to 0; hiding runs the reverse, from 0 to 50 dp.
            spr.setCurrentValue(distanceToMove);
            spr.setEndValue(0);
        } else {
            spr.setCurrentValue(0);
            spr.setEndValue(distanceToMove);
        }
        spr.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                float val = (float) spring.getCurrentValue();
                // Each spring step writes the value straight to translationY, which onBackPressed
                // later compares with 0.
                toolBar.setTranslationY(val);
            }

        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int currentTab = binding.tabLayout.getCurrentTab();
        // Only request code 109 is forwarded, and only to the fragment of the currently selected
        // tab.
        if (109 == requestCode) {
            fragments.get(currentTab).onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onLeftClick(MessageDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onRightClick(MessageDialog dialog) {
        // The dialog tag chooses the action: "login" opens login, "update" starts the download,
        // "shelf" confirms deletion.
        String tag = dialog.getTag();
        if ("login".equals(tag)) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        } else if ("update".equals(tag)) {
            // Uses updateInfo stored by showUpdate, which creates the dialog tagged "update".
            new UpdateManager(MainActivity.this).start(updateInfo.getUpgrade_url(), R.mipmap.icon_logo);

        } else if ("shelf".equals(tag)) {
            dialog.dismiss();
            BookShelfFragment bookShelfFragment = (BookShelfFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.customViewPager + ":" + 0);
            if (bookShelfFragment != null) {
                bookShelfFragment.submitDelete();
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        OpenInstall.getWakeUp(intent, openInstallWakeUpListener);
        // -1 marks a missing extra; any value from 0 up selects a tab and skips the routing steps
        // below.
        int current_page = intent.getIntExtra("current_page", -1);

        if (current_page >= 0) {
            if (current_page == 2) {
                if (pageSubject == null) {
                    pageSubject = ReplaySubject.create();
                }
                // Page 2 (category) gets the value 1 on pageSubject, which is created here if no
                // one made it yet.
                pageSubject.onNext(1);
            }
            binding.tabLayout.setCurrentTab(current_page);
            binding.customViewPager.setCurrentItem(current_page);
            if (current_page == 1) {
                // Looked up by pager tag so the mall fragment already shown is reused when it
                // exists.
                BookMallFragment bookMallFragment = (BookMallFragment) getOrCreateFragment(makeFragmentTag(R.id.customViewPager, 1), BookMallFragment.class);
                bookMallFragment.requestActivityStatus();
            }
        } else {
            // Without a page extra the new intent is treated like a launch: push is registered
            // again and notification and deep-link payloads are routed.
            registerPush();
            handleIntentExtra(intent);
            handleOpenInstall(intent);
            checkFirstLogin();

        }
    }

    /**
     * Opens the chapter named by the link data once per chapter, using the same JSON keys and flag
     * as the install path in handleOpenInstall.
     */
    com.fm.openinstall.g.c openInstallWakeUpListener = new com.fm.openinstall.g.c() {
        @Override
        public void a(AppData appData) {
            Log.d("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());
            try {
                if (StringUtils.isEmpty(appData.getData())) {
                    return;
                }
                JSONObject jSONObject = JSONObject.parseObject(appData.getData());
                String bookid = jSONObject.getString("bookid");
                String chapterid = jSONObject.getString("chapteid");
                // Both "bookid" and "chapteid" must be non-empty; otherwise nothing opens.
                if (StringUtils.isEmpty(bookid) || StringUtils.isEmpty(chapterid)) {
                    return;
                }
                boolean isHas = SPUtils.getInstance(MainActivity.this).getBoolean("jump_chapte" + chapterid);
                if (isHas) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("current", chapterid);
                bundle.putString("id", bookid);
                ReadActivityRemake.start(MainActivity.this, bundle);
                SPUtils.getInstance(MainActivity.this).putBoolean("jump_chapte" + chapterid, true);
            } catch (Exception e) {
            }
        }
    };

    @Override
    public void showUpdate(UpdateInfo info) {
        updateInfo = info;
        // The dialog is tagged "update" so onRightClick can tell the update confirmation apart
        // from the others.
        updateDialog = DialogUtils.createAlertDialog(this, "", info.getDescription(), "取消", "更新", "update");
        // Recording the time here is what spaces update prompts by at least 24 hours in
        // checkUpdateWarn.
        SPUtils.getInstance(App.getInstance()).putLong("last_warn", System.currentTimeMillis());

    }

    public void onNoUpdate() {
    }
}
