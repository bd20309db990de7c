/*
 * Shows a phone-number login screen that can also sign in through QQ or WeChat, and passes each
 * attempt to a LoginPresenter. Clicks on the close icon, code button, login button, social
 * buttons, clear icon and privacy link all go through onViewClick. That method records the chosen
 * path in loginMethod as 0 for phone, 1 for WeChat and 2 for QQ. A CountdownHandler counts the
 * code button down once per second after a code is requested. When onReadDone is called, the
 * method is saved to SPUtils so highlightLastLoginMethod can put a badge next to it on the next
 * visit; the screen then finishes or navigates based on the source and desc intent extras.
 */
package com.talmerel.happybook.ui.login;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityLoginBinding;
import com.qq.gdt.action.GDTAction;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.DeviceUtils;
import com.vlibrary.util.FastJSONParser;
import com.vlibrary.util.PermissionUtils;
import com.vlibrary.util.SPUtils;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.App;
import com.talmerel.happybook.event.SubjectEvent;
import com.talmerel.happybook.mvp.presenter.LoginPresenter;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.util.ChannelUtils;
import com.talmerel.happybook.util.SimpleTextWatcher;
import com.talmerel.happybook.util.TextUtil;
import com.talmerel.happybook.util.ThirdUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

@Route(path = "/activity/login")
public class LoginActivity extends BaseActivity {
    /**
     * Holds -1 when the intent has no "source" extra. Any other value makes onReadDone simply
     * finish after a login.
     */
    int source;
    /**
     * Route path read from the intent. When it is non-empty and source is -1, onReadDone navigates
     * there, passing along the original extras.
     */
    String desc;
    /**
     * Set just before each login attempt (0 phone, 1 WeChat, 2 QQ) and saved by onReadDone.
     * highlightLastLoginMethod reads the same codes back on the next launch.
     */
    int loginMethod;
    private CountdownHandler countdownHandler;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    /**
     * Supplies the presenter that createPresenter2 hands to the base class, creating a new
     * LoginPresenter on each call.
     */
    public LoginPresenter onReadError() {
        return new LoginPresenter();
    }

    @Override
    protected void initViews() {
        desc = getIntent().getStringExtra("desc");
        // The default of -1 marks a launch without a source, which onReadDone treats as the
        // regular login flow.
        source = getIntent().getIntExtra("source", -1);
        ((ActivityLoginBinding) binding).tvCode.setOnClickListener(this);
        baseBinding.titleBar.ivLeft.setVisibility(View.GONE);
        baseBinding.titleBar.ivRight.setImageResource(R.mipmap.icon_cross_dark);
        baseBinding.titleBar.ivRight.setOnClickListener(this);
        ((ActivityLoginBinding) binding).tvWeixin.setOnClickListener(this);
        ((ActivityLoginBinding) binding).ivClear.setOnClickListener(this);
        ((ActivityLoginBinding) binding).tvQQ.setOnClickListener(this);
        ((ActivityLoginBinding) binding).tvLogin.setOnClickListener(this);
        ((ActivityLoginBinding) binding).tvPrivacy.setOnClickListener(this);
        baseBinding.titleBar.tvTitle.setText("手机快捷登录");
        // The handler holds tvCode only weakly, so pending countdown messages do not keep the view
        // alive after the screen is gone.
        countdownHandler = new CountdownHandler(((ActivityLoginBinding) binding).tvCode);
        showContent();
        ((ActivityLoginBinding) binding).etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon follows whether the phone field has any text. INVISIBLE, unlike
                // GONE, keeps the icon's space in the layout, so the field does not shift.
                if (editable.length() > 0) {
                    ((ActivityLoginBinding) binding).ivClear.setVisibility(View.VISIBLE);
                } else {
                    ((ActivityLoginBinding) binding).ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Requests READ_PHONE_STATE with request code 1. Granting does nothing extra and denial
        // only shows a toast, so the later DeviceUtils.getDeviceID calls happen either way.
        PermissionUtils.requestPermissions(this, 1, new String[]{
                        Manifest.permission.READ_PHONE_STATE
                },
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {

                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        showToast2("请在设置--应用中打开获取IMEI的权限");
                    }
                }
        );
        highlightLastLoginMethod();
        // Colours the span from index 7 to 13 of the privacy text in opaque red, ARGB 0xFFFF5B5B.
        TextUtil.setTextColour(((ActivityLoginBinding) binding).tvPrivacy, 7, 13, 0xFFFF5B5B);
    }

    /**
     * Reads the last saved login method, defaulting to -1. For 0, 1 or 2 it rewrites the root
     * ConstraintLayout constraints so tvLastLoginMethod sits above the phone input, the WeChat
     * button or the QQ button. For -1 or any other value, the badge's visibility and position are
     * left as the layout declares them.
     */
    private void highlightLastLoginMethod() {
        int methodType = SPUtils.getInstance(App.getInstance()).getInt("youshu_last_login_metho_d", -1);
        if (methodType == 0) {
            ((ActivityLoginBinding) binding).tvLastLoginMethod.setVisibility(View.VISIBLE);
            ConstraintSet set = new ConstraintSet();
            // Cloning the current root constraints first keeps every other view's placement intact
            // when applyTo writes the set back.
            set.clone((ConstraintLayout) ((ActivityLoginBinding) binding).getRoot());
            // For the phone method the badge is right-aligned with inputPhone and sits directly on
            // its top edge, with no extra margin.
            set.connect(R.id.tvLastLoginMethod, ConstraintSet.RIGHT, R.id.inputPhone, ConstraintSet.RIGHT);
            set.connect(R.id.tvLastLoginMethod, ConstraintSet.BOTTOM, R.id.inputPhone, ConstraintSet.TOP);
            set.applyTo((ConstraintLayout) ((ActivityLoginBinding) binding).getRoot());
        } else if (methodType == 1) {
            ((ActivityLoginBinding) binding).tvLastLoginMethod.setVisibility(View.VISIBLE);
            ConstraintSet set = new ConstraintSet();
            set.clone((ConstraintLayout) ((ActivityLoginBinding) binding).getRoot());
            set.connect(R.id.tvLastLoginMethod, ConstraintSet.RIGHT, R.id.tvWeixin, ConstraintSet.RIGHT);
            set.connect(R.id.tvLastLoginMethod, ConstraintSet.LEFT, R.id.tvWeixin, ConstraintSet.LEFT);
            set.connect(R.id.tvLastLoginMethod, ConstraintSet.BOTTOM, R.id.tvWeixin, ConstraintSet.TOP);
            // Adds 5 dp of bottom margin, converted to pixels for the screen density, so the badge
            // sits slightly above the button instead of touching it.
            set.setMargin(R.id.tvLastLoginMethod, ConstraintSet.BOTTOM, ConvertUtils.dp2px(this, 5));
            set.applyTo((ConstraintLayout) ((ActivityLoginBinding) binding).getRoot());
        } else if (methodType == 2) {
            ((ActivityLoginBinding) binding).tvLastLoginMethod.setVisibility(View.VISIBLE);
            ConstraintSet set = new ConstraintSet();
            set.clone((ConstraintLayout) ((ActivityLoginBinding) binding).getRoot());
            set.connect(R.id.tvLastLoginMethod, ConstraintSet.RIGHT, R.id.tvQQ, ConstraintSet.RIGHT);
            set.connect(R.id.tvLastLoginMethod, ConstraintSet.LEFT, R.id.tvQQ, ConstraintSet.LEFT);
            set.connect(R.id.tvLastLoginMethod, ConstraintSet.BOTTOM, R.id.tvQQ, ConstraintSet.TOP);
            set.setMargin(R.id.tvLastLoginMethod, ConstraintSet.BOTTOM, ConvertUtils.dp2px(this, 5));
            set.applyTo((ConstraintLayout) ((ActivityLoginBinding) binding).getRoot());
        }
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivClear:
                ((ActivityLoginBinding) binding).etPhone.setText("");
                ((ActivityLoginBinding) binding).ivClear.setVisibility(View.INVISIBLE);
                break;
            case R.id.tvCode:
                // 发送验证码
                if (!StringUtils.isPhone(((ActivityLoginBinding) binding).etPhone.getText())) {
                    showToast2("请输入正确的手机号");
                    return;
                }
                ((ActivityLoginBinding) binding).tvCode.setEnabled(false);
                Message message = countdownHandler.obtainMessage();
                // The what field carries the seconds left. Starting at 60, the handler shows 60S,
                // 59S and so on down to 1S, then at 0 restores the label and re-enables the
                // button, about 60 seconds in all.
                message.what = 60;
                message.sendToTarget();
                ((LoginPresenter) getPresenter()).requestLoginCode(((ActivityLoginBinding) binding).etPhone.getText().toString());
                break;
            case R.id.tvLogin:
                // Set before validation, so a failed check still leaves loginMethod at 0 until
                // another login path overwrites it.
                loginMethod = 0;
                if (checkLoginInput()) {
                    String phone = ((ActivityLoginBinding) binding).etPhone.getText().toString();
                    String code = ((ActivityLoginBinding) binding).etCode.getText().toString();
                    String imei = DeviceUtils.getDeviceID(this);
                    ((LoginPresenter) getPresenter()).login2(phone, code, imei);
                }
                break;
            case R.id.tvQQ:
                // Social logins check only the privacy checkbox. The phone path checks it inside
                // checkLoginInput, after the phone number and code.
                if (!((ActivityLoginBinding) binding).cbPrivacy.isChecked()) {
                    showToast2("请阅读并同意《隐私政策》");
                    return;
                }

                loginMethod = 2;
                onShareStart();
                // Every QQ callback ends by clearing the QQ platform's listener, so this listener
                // is not reused for a later attempt.
                ThirdUtil.loginQQ(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // The profile map becomes a fastjson object and is sent along with the
                        // openid and unionid taken from the platform's stored user data.
                        JSONObject object = JSON.parseObject(FastJSONParser.createJsonFromMap(hashMap));
                        String openid = platform.getDb().getUserId();
                        String unionid = platform.getDb().get("unionid");

                        String imei = DeviceUtils.getDeviceID(LoginActivity.this);
                        ((LoginPresenter) getPresenter()).loginQq(object, unionid, openid, imei);
                        ShareSDK.getPlatform(QQ.NAME).setPlatformActionListener(null);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        // Error and cancel both show the same failure toast and call
                        // completeLoading.
                        showToast2("QQ登录失败");
                        completeLoading();
                        ShareSDK.getPlatform(QQ.NAME).setPlatformActionListener(null);
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        showToast2("QQ登录失败");
                        completeLoading();
                        ShareSDK.getPlatform(QQ.NAME).setPlatformActionListener(null);
                    }
                });
                break;
            case R.id.tvWeixin:
                if (!((ActivityLoginBinding) binding).cbPrivacy.isChecked()) {
                    showToast2("请阅读并同意《隐私政策》");
                    return;
                }

                loginMethod = 1;
                onShareStart();
                ThirdUtil.loginWX(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        // Values are turned into strings because loginWeChat takes a
                        // String-to-String map.
                        HashMap<String,String> hashMap1 = new HashMap<>();
                        for (Map.Entry<String,Object> entry : hashMap.entrySet()) {
                            hashMap1.put(entry.getKey(), entry.getValue().toString());
                        }
                        String openid = platform.getDb().get("openid");
                        String unionid = platform.getDb().get("unionid");
                        // The open_id and union_id keys are added after the copy, so they replace
                        // any profile entries that have the same keys.
                        hashMap1.put("open_id", openid);
                        hashMap1.put("union_id", unionid);
                        ((LoginPresenter) getPresenter()).loginWeChat(hashMap1);
                        ShareSDK.getPlatform(Wechat.NAME).setPlatformActionListener(null);
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        showToast2("微信登录失败");
                        completeLoading();
                        ShareSDK.getPlatform(Wechat.NAME).setPlatformActionListener(null);
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        // Unlike the QQ path, a WeChat cancel shows no toast; it only calls
                        // completeLoading and clears the listener.
                        completeLoading();
                        ShareSDK.getPlatform(Wechat.NAME).setPlatformActionListener(null);
                    }
                });
                break;
            case R.id.tvHuawei:
                loginHuawei();
                break;
            // Close icon: runs the normal back handling, then sets App's mIsGotoBack flag.
            case R.id.ivRight:
                onBackPressed();
                App.getInstance().mIsGotoBack = true;
                break;
            case R.id.tvPrivacy:
                startActivity2(PrivacyActivity.class);
                break;
        }
    }

    /**
     * Checks, in order, the phone format, a non-empty code and the privacy checkbox. Only the
     * first failure shows a toast and returns false; true means all three passed.
     */
    private boolean checkLoginInput() {
        if (!StringUtils.isPhone(((ActivityLoginBinding) binding).etPhone.getText())) {
            showToast2("请输入正确的手机号");
            return false;
        } else if (StringUtils.isEmpty(((ActivityLoginBinding) binding).etCode)) {
            showToast2("请输入验证码");
            return false;
        } else if (!((ActivityLoginBinding) binding).cbPrivacy.isChecked()) {
            showToast2("请阅读并同意《隐私政策》");
            return false;
        }
        return true;
    }

    private void loginHuawei() {
    }

    /**
     * Shows the message on the given input layout and makes its edit field focusable in both
     * modes, so the focus request that follows can move the cursor there.
     */
    private void showFieldError(TextInputLayout layout, String s) {
        layout.setError(s);
        layout.getEditText().setFocusable(true);
        layout.getEditText().setFocusableInTouchMode(true);
        layout.getEditText().requestFocus();

    }

    /**
     * Runs after a successful login. It first reports the GDT register action, saves loginMethod
     * for the next launch and publishes event 100 through SubjectEvent, then takes one exit. A
     * non-default source just finishes. Otherwise a non-empty desc is routed to with this intent's
     * extras, followed by finish. Otherwise a success toast is shown and MainActivity is opened
     * with success=1 before this screen finishes.
     */
    public void onReadDone() {
        reportGdtRegister();
        SPUtils.getInstance(App.getInstance()).putInt("youshu_last_login_metho_d", loginMethod);
        SubjectEvent.getInstance().publishEvent(100);
        if (source != -1) {
            finish();
        } else if (!StringUtils.isEmpty(desc)) {
            navigateByRoute(desc, getIntent().getExtras());
            finish();
        } else {
            showToast2("登录成功");
            Intent intent = new Intent();
            intent.setClass(LoginActivity.this, MainActivity.class);
            // CLEAR_TOP reuses an existing MainActivity in the task and removes any activities
            // above it, instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("success", 1);
            startActivityForResult(intent, 109);
            finish();
        }
    }

    /**
     * Logs a REGISTER action through GDTAction only when the app channel starts with "zGDT"; other
     * channels report nothing.
     */
    private void reportGdtRegister() {
        try {
            String c = ChannelUtils.getChannel(this);
            if (c.startsWith("zGDT")) {
                org.json.JSONObject json = new org.json.JSONObject();
                json.put("audience_type", 1);
                GDTAction.logAction("REGISTER");
            }
        } catch (JSONException e) {

        }
    }

    @Override
    public IPresenter createPresenter2() {
        return onReadError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static permission listener so it no longer points at this activity's
        // anonymous callback after destruction.
        PermissionUtils.mOnPermissionListener = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Runs the code-button countdown by re-posting to itself one message per second, each with a
     * what one lower than the last.
     */
    public static class CountdownHandler extends android.os.Handler {
        WeakReference<TextView> viewRef;

        public CountdownHandler(TextView textView) {
            viewRef = new WeakReference<>(textView);
        }

        @Override
        public void handleMessage(Message msg) {
            TextView textView = viewRef.get();
            // Ends the chain once the TextView has been garbage-collected; no further messages are
            // posted.
            if (textView == null) {
                return;
            }
            if (msg.what > 0) {
                // For example, what=42 shows "42S" and schedules what=41 one second later.
                textView.setText(msg.what + "S");
                Message message = obtainMessage();
                message.what = msg.what - 1;
                sendMessageDelayed(message, 1_000);
            } else {
                textView.setText("获取验证码");
                textView.setEnabled(true);
            }
        }
    }
}
