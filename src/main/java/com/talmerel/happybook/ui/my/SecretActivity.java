/*
 * Developer screen. It shows the install channel and the device IMEI, and offers a debug switch, a
 * server picker, a test notification, a wipe of all stored preferences and a copyable push device
 * token. Every setting is written straight into SharedPreferences when changed, with no separate
 * save action. The host label and its picker button are both set to GONE, so the picker dialog can
 * open only if their visibility changes.
 */
package com.talmerel.happybook.ui.my;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivitySecretBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.DeviceUtils;
import com.vlibrary.util.SPUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.http.HostType;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.util.ChannelUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SecretActivity extends BaseActivity<ActivitySecretBinding, IPresenter> {

    @Override
    protected void initViews() {
        setupToolbar();
        baseBinding.includeToolbar.tvTitle.setText("开发者模式");
        // The channel box is filled from ChannelUtils before the debounced listener is attached
        // below.
        binding.etChannel.setText(ChannelUtils.getChannel(this));
        binding.tvImei.setText(DeviceUtils.getIMEI(App.getContext()));

        //Debug开关
        boolean debugEnable = SPUtils.getInstance(getApplicationContext()).getBoolean("debug_enable");
        binding.swDebug.setChecked(debugEnable);
        binding.swDebug.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is stored immediately under "debug_enable".
                SPUtils.getInstance(getApplicationContext()).putBoolean("debug_enable", isChecked);
            }
        });
        binding.tvHost.setVisibility(View.GONE);
        binding.btnChooseHost.setVisibility(View.GONE);
        String[] serviceName = new String[]{"开发环境", "测试环境", "正式环境"};
        // The label defaults to the Official host's ordinal. A stored "DEV_HOST" of 0 or more
        // overrides it and is used as an index into the three names, so a value above 2 would
        // throw.
        int selection = HostType.Official.ordinal();
        int inHost = SPUtils.getInstance(App.getContext()).getInt("DEV_HOST", -1);
        if (inHost >= 0) selection = inHost;
        binding.tvHost.setText(serviceName[selection]);
        // Copied into an effectively final local so the click listener can read it. It keeps the
        // index from screen start even after a new pick.
        int checkedIndex = selection;
        binding.btnChooseHost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(SecretActivity.this, 0);
                dialog.setTitle("选择服务器");
                dialog.setIcon(R.mipmap.ic_launcher);
                dialog.setSingleChoiceItems(serviceName, checkedIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Switching servers drops the stored login token and user info before
                        // recording the new index, and the label updates at once.
                        SPUtils.getInstance(SecretActivity.this).remove("login_token");
                        SPUtils.getInstance(SecretActivity.this).remove("user_info");
                        SPUtils.getInstance(SecretActivity.this).putInt("DEV_HOST", which);
                        binding.tvHost.setText(serviceName[which]);
                    }
                });
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.create().show();
            }
        });

        //推送通知
        binding.btnNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses notification id 0 each time, so a new tap replaces the earlier test
                // notification instead of stacking.
                getNotificationManager().notify(0, buildNotification().build());
            }
        });

        //清空本地配置
        binding.btnClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every stored preference, including debug_enable, DEV_HOST and the saved
                // push token.
                SPUtils.getInstance(App.getContext()).clear();
            }
        });

        //友盟device token
        String deviceToken = SPUtils.getInstance(this).getString("push_device_token");
        binding.tvDeviceToken.setText("友盟device_token:" + SPUtils.getInstance(this).getString("push_device_token"));
        binding.tvDeviceToken.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) SecretActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the token read at startup, not the label text, which carries a prefix.
                ClipData clipData = ClipData.newPlainText("code", deviceToken);
                cmb.setPrimaryClip(clipData);
                Toast.makeText(SecretActivity.this, "已复制", Toast.LENGTH_SHORT).show();
            }
        });

        //渠道修改
        RxTextView
                .textChanges(binding.etChannel)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer() {
                               // textChanges emits the current text on subscribe and on every
                               // edit. After 500 ms without typing, the latest text is saved as
                               // "openinstall_channel", so the channel loaded at startup is also
                               // written back once.
                               @Override
                               public void accept(Object c) throws Exception {
                                   if (c != null)
                                       SPUtils.getInstance(App.getContext()).putString("openinstall_channel", c.toString());
                               }
                           }
                );
    }

    @NonNull
    private NotificationCompat.Builder buildNotification() {
        // Channels exist from Android O on. Creating the same id again keeps the settings the
        // channel already has, so later taps reuse the first one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建NotificationChannel
            NotificationChannel channel = new NotificationChannel("channel_id", "channel_name",
                    NotificationManager.IMPORTANCE_DEFAULT);//其中channel_id可以任取又是的不相同的字符串
            channel.canBypassDnd();//可否绕过，请勿打扰模式
            channel.enableLights(true);//闪光
            channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_SECRET);//锁屏不显示通知
            channel.setLightColor(Color.RED);//指定闪光的灯光
            channel.canShowBadge();//桌面launcher消息角标
            channel.enableVibration(true);//打开震动
            channel.getAudioAttributes();//系统通知音乐
            channel.getGroup();//获取群组
            channel.setBypassDnd(true);//设置可以绕过，请勿打扰模式
            channel.setVibrationPattern(new long[]{100, 100, 200});//震动的模式
            channel.shouldShowLights();//是否会闪光
            getNotificationManager().createNotificationChannel(channel);//创建渠道
        }
        // The builder names "channel_id", the id registered above; on older versions the id is
        // ignored.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "channel_id")
                .setContentTitle("新消息来了")
                .setContentText("周末到了，不用上班了")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("asdadada")
                .setAutoCancel(true);
        return builder;
    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_secret;
    }

    @Override
    public IPresenter createPresenter2() {
        return null;
    }
}
