/*
 * Runs the launch screen. It goes full screen, asks the ad SDK for any permissions it needs, shows
 * the app name, then tries to load a splash ad while a 5-second fallback timer runs. Whichever
 * comes first of the ad error, ad timeout, ad load or timer sets adFinished, and the others then
 * return without acting. When the ad is shown, the flow waits for it to be skipped or to run out.
 * Each path ends in checkUpdate, which fetches update info and then either shows a forced-update
 * dialog, opens the preference screen on first install, or opens the main screen. Static helpers
 * read the device MAC address and check a single permission.
 */
package com.talmerel.happybook.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.drarano.qiyou.R;
import com.qq.gdt.action.GDTAction;
import com.umeng.analytics.MobclickAgent;
import com.vlibrary.update.UpdateManager;
import com.vlibrary.util.AppUtils;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.PermissionUtils;
import com.vlibrary.util.SPUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.bean.UpdateInfo;
import com.talmerel.happybook.dialog.MessageDialog;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.my.PreferActivity;
import com.talmerel.happybook.util.ADUtil;
import com.talmerel.happybook.util.ChannelUtils;
import com.talmerel.happybook.util.DialogUtils;
import com.talmerel.happybook.util.WeakHandler;
import com.talmerel.happybook.util.notchtools.NotchTools;

import io.reactivex.disposables.Disposable;

import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements MessageDialog.MessageListener to receive the update dialog's left and right clicks,
 * and WeakHandler.IHandler so the fallback timer's message reaches handleMsg.
 */
public class SplashActivity extends AppCompatActivity implements MessageDialog.MessageListener,WeakHandler.IHandler{

    /**
     * The what code of the only delayed message; handleMsg treats it as the signal to stop waiting
     * for an ad.
     */
    private static final int MSG_SKIP_SPLASH = 1;

    private MessageDialog dialog;

    private UpdateInfo updateInfo;
    private UpdateManager updateManager;

    private Disposable disposable;
    /**
     * Built with this activity as its IHandler target, so delayed messages end up in handleMsg.
     */
    private final WeakHandler handler = new WeakHandler(this);

    /**
     * Set once by whichever splash outcome arrives first, so the later ones do not start
     * checkUpdate again.
     */
    private boolean adFinished;
    private FrameLayout adContainer;
    /**
     * Set on the first onPause and never cleared, so every later onResume empties the handler's
     * queue.
     */
    private boolean paused;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        setFullScreen();
        requestPermission();
        showAppName();

        loadSplashAd();

        // Fallback: if no ad callback has arrived after 5000 ms, handleMsg moves on to the update
        // check.
        handler.sendEmptyMessageDelayed(MSG_SKIP_SPLASH, 5 * 1000);
    }

    private void loadSplashAd() {
        adContainer = findViewById(R.id.adView);
        ADUtil.createSplashAD(this, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int i, String s) {
                // An error that comes after another outcome is ignored; otherwise the flow goes
                // straight to the update check with no ad shown.
                if(adFinished) return;
                adFinished = true;
                checkUpdate();
            }

            @MainThread
            @Override
            public void onTimeout() {
                if(adFinished) return;
                adFinished = true;
                checkUpdate();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                if(adFinished) return;
                adFinished = true;
                // The ad has arrived, so the 5-second fallback is cancelled; from here on the ad's
                // own skip or time-over callback drives navigation.
                handler.removeCallbacksAndMessages(null);

                // A load callback with no ad is handled like an error.
                if(ad == null){
                    checkUpdate();
                    return;
                }

                View splashView = ad.getSplashView();
                // Clears the container so that only this ad's view is shown.
                adContainer.removeAllViews();
                adContainer.addView(splashView);
                // Skipping the ad and letting it run its full time both continue to the update
                // check; clicks and impressions need no action here.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }
                    @Override
                    public void onAdShow(View view, int type) {
                    }
                    @Override
                    public void onAdSkip() {
                        checkUpdate();
                    }
                    @Override
                    public void onAdTimeOver() {
                        checkUpdate();
                    }
                });
            }
        });
    }

    private void requestPermission(){
        //穿山甲
        TTAdSdk.getAdManager().requestPermissionIfNecessary(this);
    }

    private void showAppName(){
        // The name comes from the vlibrary module's app_name resource, not from this app's R
        // class.
        int stringId = com.vlibrary.R.string.app_name;
        String appName = getResources().getString(stringId);
        TextView tvName = findViewById(R.id.tvName);
        tvName.setText(appName);
    }

    private void setFullScreen(){
        NotchTools.getFullScreenTools().fullScreenUseStatus(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //判断激活时长
        String channel = ChannelUtils.getChannel(this);
        // Only builds whose channel string starts with this prefix report an app-start action with
        // a stay length of 1. A JSONException while building the payload is swallowed and the
        // report is skipped.
        if(channel.startsWith("zGDT")){
            //广点通渠道
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("length_of_stay", 1);// 激活时长
                GDTAction.logAction("START_APP", jsonObject);
            } catch (JSONException e) {
            }
        }

        //友盟统计
        MobclickAgent.onResume(this);

        // After a pause, any pending fallback message is dropped, so a resumed splash no longer
        // moves on by timer.
        if(paused){
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        paused = true;
    }

    /**
     * Fetches update info from the server; the subscription is kept in disposable so onDestroy can
     * cancel it if the activity goes first.
     */
    private void checkUpdate() {
        RetrofitService.getInstance()
                .appUpdate()
                .subscribe(new HttpObserver(){

                    @Override
                    public void addDispose(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(String result) {

                        int versionCode = AppUtils.getAppVersionCode(SplashActivity.this);
                        // The raw response is stored under update_info before the decision below,
                        // so it is saved whether or not an update is forced.
                        updateInfo = FastJSONParser.getBean(result, UpdateInfo.class);

                        //保存更新信息
                        SPUtils.getInstance(App.getInstance()).putString("update_info", result);

                        // A dialog appears only when the server version is higher than the
                        // installed one and is_force is "1". For example, installed 5 and server 6
                        // with is_force "0" goes straight to goNext. Declining runs onLeftClick,
                        // which finishes the activity; accepting runs onRightClick, which starts
                        // the download.
                        if(versionCode < updateInfo.getVersion_num() && "1".equals(updateInfo.getIs_force())){
                            dialog = DialogUtils.createAlertDialog(SplashActivity.this, "", updateInfo.getDescription(),
                                    "取消", "更新", "update");
                        }else {
                            goNext();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the request fails, the first-install check in goNext is skipped and
                        // the main screen opens directly with a zoom transition.
                        super.onError(e);
                        Intent intent = new Intent();
                        intent.setClass(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out);
                        finish();
                    }
                });

    }

    private void goNext(){

        // While this flag reads false, for example on a first launch, the user is sent to
        // PreferActivity with source 100 and a keep transition; otherwise the user goes to
        // MainActivity.
        boolean isComplete = SPUtils.getInstance(SplashActivity.this).getBoolean("youshuyun_first_install_complete_");

        Intent intent = new Intent();
        if(!isComplete){
            intent.setClass(SplashActivity.this, PreferActivity.class);
            intent.putExtra("source",100);
            startActivity(intent);
            overridePendingTransition(R.anim.keep, R.anim.keep);
            finish();
        }else {
            intent.setClass(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an update request that is still in flight when the activity is destroyed.
        if(disposable != null){
            disposable.dispose();
        }

        // Dismisses the update dialog only if it is still showing.
        if(dialog != null && dialog.isVisible()){
            dialog.dismissAllowingStateLoss();
        }

        // Resets the shared static permission listener when this screen is destroyed.
        PermissionUtils.mOnPermissionListener = null;
    }

    /**
     * Declining the forced update closes the splash without opening any other screen.
     */
    @Override
    public void onLeftClick(MessageDialog dialog) {
        dialog.dismissAllowingStateLoss();
        finish();
    }

    @Override
    public void onRightClick(MessageDialog dialog) {
        // Starts the update from the server's upgrade URL, using the logo as icon. The splash
        // stays open and the dialog is not dismissed here.
        updateManager = new UpdateManager(this);
        updateManager.start(updateInfo.getUpgrade_url(),R.mipmap.icon_logo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Also hands the result to PermissionUtils.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 获取手机MAC地址
     */
    public static String getMacAddress2(Context context) {
        // A null context gives an empty string. Below API 23 the MAC comes from WifiManager; from
        // 23 on, the network interfaces are tried first and WifiManager is used only if that gives
        // null or empty.
        if (context == null) return "";

        String macAddress = "";
        if (Build.VERSION.SDK_INT < 23) {
            macAddress = getMacFromWifi(context);
        } else {
            macAddress = getMacFromNetworkInterfaces();
            if (TextUtils.isEmpty(macAddress))
                macAddress = getMacFromWifi(context);
        }
        return macAddress;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private static String getMacFromNetworkInterfaces() {
        try  {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                NetworkInterface netInterface = networkInterfaces.nextElement();
                String name = netInterface.getName();
                // Only the first interface named wlan0 or eth0 is used. If it has no hardware
                // address the method returns null without trying the other name.
                if ("wlan0".equals(name) || "eth0".equals(name)) {
                    byte[] bytes = netInterface.getHardwareAddress();
                    if (bytes == null || bytes.length == 0)
                        return null;
                    StringBuilder buf = new StringBuilder();
                    for (byte b : bytes) {
                        // Each byte becomes two uppercase hex digits plus a colon, so bytes 0x0A
                        // and 0x1B give "0A:1B:". The trailing colon is then dropped and the text
                        // lowercased, giving "0a:1b".
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0)
                        buf.deleteCharAt(buf.length() - 1);
                    return buf.toString().toLowerCase(Locale.getDefault());
                }
            }
        } catch (Throwable ignore) {
        }
        // Reached when no wlan0 or eth0 interface exists or when any Throwable was caught.
        return null;
    }

    private static String getMacFromWifi(Context context) {
        if (context == null) return "";
        try {
            // Reads the Wi-Fi MAC only when ACCESS_WIFI_STATE is granted; without it, or on any
            // Throwable, the result is an empty string.
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            //此处判断是否拥有权限
            if (hasPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                return wifi.getConnectionInfo()
                        .getMacAddress();
            }
        } catch (Throwable ignore) {
        }
        return "";
    }

    public static boolean hasPermission(Context context, String permission) {
        if (context == null)
            return false;
        // From API 23, checkSelfPermission is called on the context through reflection, and any
        // Throwable there gives false. Below 23, PackageManager checks the permission for this
        // package.
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                return (Integer) Class.forName("android.content.Context")
                        .getMethod("checkSelfPermission", new Class[]{String.class})
                        .invoke(context, new Object[]{permission}) == PackageManager.PERMISSION_GRANTED;
            } catch (Throwable ignore) {
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED)
                return true;
        }
        return false;
    }

    @Override
    public void handleMsg(Message msg) {
        // Only MSG_SKIP_SPLASH is handled; it starts the update check unless an ad callback
        // already did.
        switch (msg.what) {
            case MSG_SKIP_SPLASH:
                //跳过开屏广告，直接跳到主页面
                if(!adFinished){
                    adFinished = true;
                    checkUpdate();
                }
                break;
        }
    }

    /**
     * 判断权限集合
     *
     * @return true-表示权限ok(未授权的权限数为0)；false-表示权限不ok
     */
    public boolean checkPermissions(Context context,String[] permissions) {
        // Returns false at the first permission not granted, and an empty array gives true. The
        // check runs against this activity, not the context argument.
        for (String permission : permissions) {
            int permissionResult = ContextCompat.checkSelfPermission(this, permission);
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
