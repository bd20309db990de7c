/*
 * A process-wide Application subclass that keeps a static reference to itself and starts the app's
 * libraries at launch. attachBaseContext installs MultiDex, then onCreate runs initComponents,
 * which sets the static instance before any step that reads it back through getInstance. Setup of
 * MobSDK, Umeng analytics and push is deferred: initOpenInstall asks OpenInstall for install data,
 * and its callback calls initOpenInstallDone, which starts Umeng and, when the channel is
 * non-empty, initPush. The greenDAO session and database opened at startup are handed to the rest
 * of the program through getDaoSession and getDatabase.
 */
package com.talmerel.happybook;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.support.v4.app.NotificationCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.model.AppData;
import com.lechuan.midunovel.view.FoxSDK;
import com.drarano.qiyou.R;
import com.mob.MobSDK;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.qq.gdt.action.GDTAction;
import com.squareup.leakcanary.LeakCanary;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.vlibrary.util.AppUtils;
import com.vlibrary.util.DeviceRom;
import com.vlibrary.util.SPUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.service.ServiceInitializer;
import com.talmerel.happybook.util.ChannelUtils;

import greendao.DaoMaster;
import greendao.DaoSession;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class App extends Application {

    public boolean debugMode;
    /**
     * Set once in initComponents and null before onCreate runs; getInstance, getContext and
     * getAppContext all return this same object.
     */
    private static App instance;
    private DaoMaster daoMaster;
    private DaoSession daoSession;
    private SQLiteDatabase database;

    public static App getInstance() {
        return instance;
    }

    public static App getContext() {
        return instance;
    }

    public static App getAppContext() {
        return instance;
    }

    /** Set by MyFragment and BookShelfFragment to skip their next reload; set on leaving login. */
    public boolean skipUserReload, skipShelfRefresh, mIsGotoBack;

    @Override
    public void onCreate() {
        super.onCreate();
        initComponents();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can already be loaded when
        // initComponents starts the libraries.
        MultiDex.install(this);
    }

    protected void initComponents() {
        // Must come first: the logger's isLoggable and the OpenInstall callback both read
        // App.getInstance(), and they would get null if this ran later.
        instance = this;
        initLogger();
        initGreenDao();
        initOpenInstall();
        initRxJava();
        initGdt();
        initRouter();
        initService();
        initFoxSdk();
    }

    private void initFoxSdk() {
        FoxSDK.init(this);
    }

    private void initService() {
        ServiceInitializer.init(this);
    }

    private void initRouter() {
        ARouter.init(this);
    }

    private void initGdt() {
        // A prefix match, so a channel such as "zGDT01" enables the action reporting and "oppo"
        // does not; START_APP is logged once for each process start, since onCreate runs once per
        // process.
        if (ChannelUtils.getChannel(this).startsWith("zGDT")) {
            GDTAction.init(this, "YOUR_GDT_ACTION_SET_ID", "YOUR_GDT_SECRET_KEY");
            GDTAction.logAction("START_APP");
        }
    }

    private void initRxJava() {
        // Errors that RxJava cannot deliver to a subscriber are only printed here; with no handler
        // set, RxJava passes them to the thread's uncaught-exception handler, which ends the app.
        RxJavaPlugins.setErrorHandler(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleError((Throwable) o);

            }

            public void handleError(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    private void initPush() {
        // Reached only from initOpenInstallDone, after UMConfigure.init has run with a non-empty
        // channel.
        final PushAgent mPushAgent = PushAgent.getInstance(this);
        // An exact, case-sensitive match on "oppo"; other channels skip the notification channel
        // and keep PushAgent's default message handler.
        if ("oppo".equals(ChannelUtils.getChannel(this))) {
            // NotificationChannel exists only from API 26, so older devices skip creating the
            // "qiyou" channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String id = "qiyou";
                String name = id;
                NotificationChannel channel = new NotificationChannel(id, name,
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.canBypassDnd();
                channel.enableLights(true);
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                channel.setLightColor(Color.RED);
                channel.canShowBadge();
                channel.enableVibration(true);
                channel.getAudioAttributes();
                channel.getGroup();
                channel.setBypassDnd(true);
                channel.shouldShowLights();
                getNotificationManager().createNotificationChannel(channel);
            }
            mPushAgent.setMessageHandler(new UmengMessageHandler() {
                @Override
                public void dealWithNotificationMessage(Context context, UMessage msg) {
                    super.dealWithNotificationMessage(context, msg);
                }

                /**
                 * 自定义消息的回调方法
                 */
                @Override
                public void dealWithCustomMessage(final Context context, final UMessage msg) {
                }

                /**
                 * 自定义通知栏样式的回调方法
                 */
                @Override
                public Notification getNotification(Context context, UMessage msg) {
                    // Notifications for this channel are built by buildNotification from the
                    // message's title and text.
                    return buildNotification(msg).build();

                }
            });
        }

        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger.d("umeng_init:" + deviceToken);
                // Each successful registration overwrites the token stored under
                // "push_device_token".
                SPUtils.getInstance(instance).putString("push_device_token", deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                // On failure the two error strings are only logged, and no token is stored.
                Logger.d("umeng_init:" + s + "---" + s1);
            }
        });
        // Vendor registration follows the Umeng registration; since deviceRom holds a single
        // value, at most one of the three registrations runs.
        DeviceRom deviceRom = AppUtils.getDeviceRom(this);
        if (DeviceRom.EMUI == deviceRom) {
            HuaWeiRegister.register(this);
        }
        if (DeviceRom.MIUI == deviceRom) {
            MiPushRegistar.register(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
        }
        if (DeviceRom.FLYME == deviceRom) {
            MeizuRegister.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY");
        }
    }

    private void initOpenInstall() {
        // LeakCanary runs its heap analysis in a separate process; install is skipped there so the
        // analyzer process does not watch itself.
        if (!LeakCanary.isInAnalyzerProcess((Context) this)) {
            LeakCanary.install(this);
        }
        OpenInstall.init(this);
        // the remaining SDKs are set up once the install data has been handled
        OpenInstall.getInstall(new com.fm.openinstall.g.b() {
            @Override
            public void a(AppData appData, com.fm.openinstall.model.a installExtra) {
                // When installExtra is non-null, appData is not read at all, but setup still
                // continues through initOpenInstallDone.
                if (null != installExtra) {
                    initOpenInstallDone();
                } else {
                    // Without install data no channel is saved, and setup finishes at once.
                    if (appData == null) {
                        initOpenInstallDone();
                        return;
                    }
                    try {
                        Logger.d("OpenInstall getInstall : bindData = " + appData.getData());
                        if (!StringUtils.isEmpty(appData.getData())) {
                            // For example, bound data {"channel":"abc"} stores "abc" under
                            // "openinstall_channel".
                            JSONObject object = JSON.parseObject(appData.getData());
                            String channel = object.getString("channel");
                            SPUtils.getInstance(App.getInstance()).putString("openinstall_channel", channel);
                        }
                    } catch (Exception e) {
                    } finally {
                        // The finally block makes setup continue even when the data is not valid
                        // JSON; the empty catch discards that parse error.
                        initOpenInstallDone();
                    }

                }
            }
        });
    }

    private void initLogger() {
        // methodOffset(2) skips two stack frames when the call site is printed, threads are not
        // shown, and every line is tagged "book".
        PrettyFormatStrategy strategy = PrettyFormatStrategy.newBuilder()
                .methodOffset(2)
                .showThreadInfo(false)
                .tag("book")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(strategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // The stored "debug_enable" flag is read on every log call, so changing it takes
                // effect without a restart; priority and tag are not considered.
                return SPUtils.getInstance(App.getInstance()).getBoolean("debug_enable");
            }
        });
    }

    private void initOpenInstallDone() {
        // Reached from every branch of the OpenInstall callback, so these libraries start whether
        // or not install data arrived.
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        UMConfigure.setLogEnabled(true);
        String channel = ChannelUtils.getChannel(this);
        // With an empty channel, neither Umeng nor push is initialised, but the page collection
        // mode below is still set.
        if (!StringUtils.isEmpty(channel)) {
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE,
                    "YOUR_UMENG_MESSAGE_SECRET");
            initPush();
        }
        // In manual mode, page statistics are recorded only where the code reports page starts and
        // ends itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }

    private void initGreenDao() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "notes-db");
        // Opens, or creates if absent, the "notes-db" database synchronously during onCreate, so
        // the session is ready before any screen uses it.
        database = helper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }


    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Finds the running process entry with this process's pid; only the main process is named
     * after the package, so a process such as "package:push" gives false, and false is also
     * returned when the pid is not listed.
     */
    public boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return getApplicationInfo().packageName.equals(appProcess.processName);
            }
        }
        return false;
    }

    @NonNull
    private NotificationCompat.Builder buildNotification(final UMessage msg) {
        // Auto-cancel removes the notification when the user taps it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "youshuyun");
        builder.setContentTitle(msg.title);
        builder.setContentText(msg.text);
        builder.setSmallIcon(R.mipmap.icon_logo);
        builder.setAutoCancel(true);
        return builder;
    }

    private NotificationManager getNotificationManager() {
        return ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
    }
}
