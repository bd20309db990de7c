/*
 * Lets a logged-in user link QQ or WeChat to the account. At start it greys out and disables the
 * icon of each platform the stored user is already linked to. Tapping an active icon starts that
 * platform's authorization through ThirdUtil, and its completion callback sends the returned ids
 * to the server through RetrofitService. A successful reply sets the matching flag on the shared
 * user object, saves it and moves to a result page, whose action button either retries or opens
 * the main screen. No presenter is used: the activity subscribes to the network calls itself and
 * passes their disposables to addDisposable.
 */
package com.talmerel.happybook.ui.my;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.alibaba.fastjson.JSON;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityBindThirdBinding;
import com.vlibrary.mvplib.presenter.IPresenter;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.http.RetrofitService;
import com.talmerel.happybook.http.observer.HttpObserver;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.util.TextUtil;
import com.talmerel.happybook.util.ThirdUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindThirdActivity extends BaseActivity<ActivityBindThirdBinding, IPresenter>{

    /**
     * Loaded in onReadError; the success callbacks update its QQ or WeChat flag and save it.
     */
    UserInfoBean user;



    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_third;
    }

    @Override
    protected IPresenter createPresenter2() {
        // No presenter is created; the network work runs directly inside the login callbacks.
        return null;
    }

    @Override
    protected void initViews() {
        setupToolbar();
        // The order matters. onReadDone attaches click listeners, and View.setOnClickListener
        // makes a view clickable again, so onReadError must run afterwards for its
        // setClickable(false) on linked icons to last.
        onReadDone();
        onReadError();


    }

    private void onReadError() {
        baseBinding.toolbar.rightView.setVisibility(View.GONE);
        user = UserInfoBean.loadUser();

        // Without a stored user the screen closes before any flag is read.
        if(user == null){
            finish();
            return;
        }

        int is_qq = UserInfoBean.loadUser().getIs_qq();
        int is_wechat = UserInfoBean.loadUser().getIs_wechat();

        if(is_qq == 1) {
            // A flag value of 1 marks a linked platform. mutate() gives this icon its own drawable
            // state, so the grey tint does not reach other views that share the drawable.
            Drawable wrap = DrawableCompat.wrap(binding.ivQQ.getDrawable()).mutate();
            wrap.setBounds(0, 0, wrap.getIntrinsicWidth(), wrap.getIntrinsicHeight());
            DrawableCompat.setTint(wrap, 0xFF878787);
            binding.ivQQ.setImageDrawable(wrap);
            binding.ivQQ.setClickable(false);
            binding.tvQqStatus.setText("已绑定");
        }

        if(is_wechat == 1) {
            Drawable wrap = DrawableCompat.wrap(binding.ivWX.getDrawable()).mutate();
            wrap.setBounds(0, 0, wrap.getIntrinsicWidth(), wrap.getIntrinsicHeight());
            DrawableCompat.setTint(wrap, 0xFF878787);
            binding.ivWX.setImageDrawable(wrap);
            binding.ivWX.setClickable(false);
            binding.tvWxStatus.setText("已绑定");
        }

    }

    private void onReadDone() {

        // tvSkip exists on both the bind page and the result page, so each copy is found inside
        // its own container and both lead to the same case in onViewClick.
        binding.clBind.findViewById(R.id.tvSkip).setOnClickListener(this);
        binding.clResult.findViewById(R.id.tvSkip).setOnClickListener(this);
        binding.tvAction.setOnClickListener(this);
        binding.ivWX.setOnClickListener(this);
        binding.ivQQ.setOnClickListener(this);


    }


    /**
     * Button点击事件
     */
    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvSkip:
                finish();
                break;
            case R.id.tvAction:
                // Compares against the retry label written by showBindFailedView. After a failure
                // the flipper goes back to the icon page; otherwise MainActivity opens on page 1
                // and this screen closes.
                if ("重试".equals(binding.tvAction.getText().toString())) {
                    binding.vf.showPrevious();
                } else {
                    Intent intent1 = new Intent(this, MainActivity.class);
                    intent1.putExtra("current_page", 1);
                    startActivity(intent1);
                    finish();
                }
                break;
            case R.id.ivQQ:
                startQQLogin();
                break;
            case R.id.ivWX:
                startWeChatLogin();
                break;
        }
    }


    private void startQQLogin() {
        onShareStart();
        ThirdUtil.loginQQ(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                // nickname holds the user id from the platform database; bindQQ receives unionid
                // first and that id second.
                String nickname = platform.getDb().getUserId();
                String unionid = platform.getDb().get("unionid");


                RetrofitService.getInstance().bindQQ(unionid ,nickname)
                        .subscribe(new HttpObserver() {
                            @Override
                            public void addDispose(Disposable disposable) {
                                // Registering the disposable ties the request to the activity's
                                // lifetime.
                                addDisposable(disposable);
                            }

                            @Override
                            public void onSuccess(String data) {

                                // The reply's message field supplies the result text. The flag is
                                // saved before the view changes, so onDestroy sees the link even
                                // if the user leaves at once.
                                String tip = JSON.parseObject(data).getString("message");

                                user.setIs_qq(1);
                                user.save2Local();

                                showBindSuccessView();

                                if (!StringUtils.isEmpty(tip)) {
                                    // The message is split on the full-width comma: the first part
                                    // fills tv1, and the second fills tv2 with everything from its
                                    // first digit to the end coloured. For example, "got 5 days"
                                    // is coloured from index 4 to 10. Any later parts are dropped.
                                    String[] split = tip.split("，");
                                    TextView tv2 = binding.clResult.findViewById(R.id.tv2);
                                    TextView tv1 = binding.clResult.findViewById(R.id.tv1);
                                    tv1.setText(split[0]);
                                    String rest = split.length > 1 ? split[1] : "";
                                    tv2.setText(rest);
                                    Matcher m = Pattern.compile("\\d").matcher(rest);
                                    int start = 0;
                                    if (m.find()) {
                                        start = m.start();
                                        int end = rest.length();
                                        int colorPrimary = getResources().getColor(R.color.colorPrimary);
                                        TextUtil.setTextColour(tv2, start, end, colorPrimary);
                                    }
                                } else {
                                    // With an empty message the success title is set here, because
                                    // showBindSuccessView in this class does not set tv1.
                                    TextView tv1 = binding.clResult.findViewById(R.id.tv1);
                                    tv1.setText("恭喜您绑定成功");

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                showBindFailedView();
                            }
                        });


                // This runs right after the request is subscribed, not after the server replies;
                // the listener is then cleared from the QQ platform object.
                completeLoading();
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(null);

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

                completeLoading();
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(null);

                // A failed authorization shows the same failure page as a server error.
                showBindFailedView();

            }

            @Override
            public void onCancel(Platform platform, int i) {

                // A cancelled authorization only tidies up and leaves the icon page showing.
                completeLoading();
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(null);
            }
        });
    }

    //微信授权
    private void startWeChatLogin() {

        onShareStart();
        ThirdUtil.loginWX(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                // Both ids come from the authorization result map: unionid is held in nickname and
                // passed to bindWX first, openid second.
                String nickname = hashMap.get("unionid").toString();
                String openid = hashMap.get("openid").toString();

                RetrofitService.getInstance().bindWX(nickname ,openid)
                        .subscribe(new HttpObserver() {
                            @Override
                            public void addDispose(Disposable disposable) {
                                addDisposable(disposable);
                            }

                            @Override
                            public void onSuccess(String data) {

                                String tip = JSON.parseObject(data).getString("message");

                                // Follows the QQ path but sets the WeChat flag instead.
                                user.setIs_wechat(1);
                                user.save2Local();

                                showBindSuccessView();

                                if (!StringUtils.isEmpty(tip)) {
                                    String[] split = tip.split("，");
                                    TextView tv2 = binding.clResult.findViewById(R.id.tv2);
                                    TextView tv1 = binding.clResult.findViewById(R.id.tv1);
                                    tv1.setText(split[0]);
                                    String rest = split.length > 1 ? split[1] : "";
                                    tv2.setText(rest);
                                    Matcher m = Pattern.compile("\\d").matcher(rest);
                                    int start = 0;
                                    if (m.find()) {
                                        start = m.start();
                                        int end = rest.length();
                                        int colorPrimary = getResources().getColor(R.color.colorPrimary);
                                        TextUtil.setTextColour(tv2, start, end, colorPrimary);
                                    }
                                } else {
                                    TextView tv1 = binding.clResult.findViewById(R.id.tv1);
                                    tv1.setText("恭喜您绑定成功");

                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                showBindFailedView();
                            }
                        });


                // Runs once the request is subscribed, before any server reply arrives.
                completeLoading();
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(null);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

                completeLoading();
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(null);

                showBindFailedView();
            }

            @Override
            public void onCancel(Platform platform, int i) {

                completeLoading();
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(null);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reloads the stored user so that flags saved by the callbacks are seen; the hint appears
        // only when neither platform is linked.
        if (UserInfoBean.loadUser() == null) {
            return;
        }
        int is_qq = UserInfoBean.loadUser().getIs_qq();
        int is_wechat = UserInfoBean.loadUser().getIs_wechat();

        if(is_wechat == 0 && is_qq == 0) {
            showToast2("前往「我的」- 点击头像 -「个人中心」 可以重新绑定");
        }
    }

    private void showBindFailedView() {
        // Uses showNext, so the result page is the one after the current page, and the retry
        // path's showPrevious returns from it. Makes the result page's tvSkip visible.
        binding.vf.showNext();
        binding.ivImage.setImageResource(R.mipmap.icon_cry);
        binding.tvAction.setText("重试");
        TextView tv1 = binding.clResult.findViewById(R.id.tv1);
        tv1.setText("绑定账号失败");
        TextView tv2 = binding.clResult.findViewById(R.id.tv2);
        tv2.setText("请切换账号重试");
        binding.clResult.findViewById(R.id.tvSkip).setVisibility(View.VISIBLE);
    }

    private void showBindSuccessView() {
        // Shows the success image and the action label that leads to MainActivity and hides the
        // skip link; the caller fills tv1 and tv2 afterwards.
        binding.vf.showNext();
        binding.ivImage.setImageResource(R.mipmap.icon_sign_success);
        binding.tvAction.setText("进入书城");

        binding.clResult.findViewById(R.id.tvSkip).setVisibility(View.INVISIBLE);
    }
}
