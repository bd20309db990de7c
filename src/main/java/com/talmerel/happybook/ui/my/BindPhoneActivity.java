/*
 * Runs the screen for binding a phone number to the account or unbinding it, using a ViewFlipper
 * that switches between input pages and a result page. initViews chooses the starting page from
 * whether the stored user already has a mobile number. Streams of field text decide when the
 * send-code and submit buttons are enabled, and clicks are passed to PhoneBindPresenter. The
 * presenter then calls back through the BookmarkView methods to run the countdowns, the loading
 * dialog and the result page. The shared user object is loaded in initViews and read later by the
 * click handler and onDestroy, so initViews must run before them.
 */
package com.talmerel.happybook.ui.my;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.ActivityBindPhoneBinding;
import com.vlibrary.util.StringUtils;
import com.talmerel.happybook.bean.UserInfoBean;
import com.talmerel.happybook.dialog.LoadingFragment;
import com.talmerel.happybook.mvp.presenter.PhoneBindPresenter;
import com.talmerel.happybook.mvp.view.BookmarkView;
import com.talmerel.happybook.ui.BaseActivity;
import com.talmerel.happybook.ui.MainActivity;
import com.talmerel.happybook.util.SimpleTextWatcher;
import com.talmerel.happybook.util.TextUtil;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindPhoneActivity extends BaseActivity<ActivityBindPhoneBinding, PhoneBindPresenter> implements BookmarkView {

    /**
     * Loaded from local storage in initViews; its mobile field picks the starting page and blocks
     * rebinding the same number, and showTip writes the new number into it before saving it.
     */
    private UserInfoBean user;
    /**
     * Set by showLoading, then overwritten by completeLoading, which looks the dialog up by its
     * "loading" tag instead of relying on this field.
     */
    private LoadingFragment loadingDialog;

    @Override
    public PhoneBindPresenter createPresenter2() {
        return new PhoneBindPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initViews() {
        setupToolbar();
        baseBinding.toolbar.rightView.setVisibility(View.GONE);

        // The result is dereferenced at once, so this screen depends on a stored user existing.
        user = UserInfoBean.loadUser();

        // With no mobile number the flipper jumps to child 1 to bind one. Otherwise it stays on
        // child 0, shows the current number read-only and hides the skip link.
        if (StringUtils.isEmpty(user.getMobile())) {
            binding.vf.setDisplayedChild(1);
        } else {
            binding.etPhoneUnBind.setText(user.getMobile());
            binding.etPhoneUnBind.setEnabled(false);
            binding.tvSkip.setVisibility(View.GONE);
        }

        binding.tvCode.setOnClickListener(this);
        binding.tvCodeUnBind.setOnClickListener(this);
        binding.tvUnBind.setOnClickListener(this);
        binding.ivClear.setOnClickListener(this);
        binding.tvBind.setOnClickListener(this);
        binding.tvAction.setOnClickListener(this);
        binding.tvSkip.setOnClickListener(this);
        binding.tvSkipError.setOnClickListener(this);

        // Subscribes to the edit fields, so it must run after the binding's views exist.
        onReadDone();
    }

    private void onReadDone() {

        // RxTextView.textChanges emits the field's current text when subscribed, so the buttons
        // get a correct enabled state before any typing.
        Observable<CharSequence> codeName = RxTextView.textChanges(binding.etCode);
        Observable<CharSequence> phone = RxTextView.textChanges(binding.etPhone);

        // Submit is enabled only when the phone is exactly 11 characters and the code is exactly 6
        // characters. For example, 10 digits plus a 6-digit code keep it disabled. combineLatest
        // needs both fields to emit once, which the initial emission guarantees.
        addDisposable(Observable.combineLatest(phone, codeName, new BiFunction<CharSequence, CharSequence, Boolean>() {
            @Override
            public Boolean apply(@io.reactivex.annotations.NonNull CharSequence name, @io.reactivex.annotations.NonNull CharSequence psd) throws Exception {
                return name.length() == 11 && psd.length() == 6;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull Boolean signInEnable) throws Exception {
                binding.tvBind.setEnabled(signInEnable);
            }
        }));


        // A second subscription to the same phone stream: the send-code button follows the
        // 11-character rule alone, with no code needed.
        addDisposable(phone.subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                if (charSequence.length() == 11) {
                    binding.tvCode.setEnabled(true);
                } else {
                    binding.tvCode.setEnabled(false);
                }
            }
        }));


        binding.etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    binding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the clear icon's layout space when the
                    // field is empty.
                    binding.ivClear.setVisibility(View.INVISIBLE);

                }
            }
        });

        // The unbind button is enabled at exactly 6 characters in the unbind code field; the
        // number itself comes from the stored user.
        addDisposable(RxTextView.textChanges(binding.etCodeUnBind)
                .subscribe(new Consumer<CharSequence>() {
                    @Override
                    public void accept(CharSequence charSequence) throws Exception {
                        if (charSequence.length() == 6) {
                            binding.tvUnBind.setEnabled(true);
                        } else {
                            binding.tvUnBind.setEnabled(false);
                        }
                    }
                }));

    }


    /**
     * Button点击事件
     */
    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivClear:
                binding.etPhone.setText("");
                break;
            case R.id.tvSkip:
            case R.id.tvSkipError:
                finish();
                break;
            case R.id.tvAction:
                // The retry label is set only by showBindFailedView. After a failure this button
                // goes back one page; otherwise it opens MainActivity on page 1 and closes this
                // screen.
                if ("重试".equals(binding.tvAction.getText().toString())) {
                    binding.vf.showPrevious();
                } else {
                    Intent intent1 = new Intent(this, MainActivity.class);
                    intent1.putExtra("current_page", 1);
                    startActivity(intent1);
                    finish();
                }
                break;
            case R.id.tvBind:
                String phoneNumber = binding.etPhone.getText().toString();

                // Binding the number that is already stored is refused here, so no request is
                // sent.
                if (phoneNumber.equals(user.getMobile())) {
                    showToast2("请绑定一个新的手机号");
                    return;
                }

                String code = binding.etCode.getText().toString();
                getPresenter().bindPhoneNumber(phoneNumber, code);
                break;
            case R.id.tvUnBind:
                getPresenter().unbindPhone(user.getMobile(), binding.etCodeUnBind.getText().toString());
                break;
            case R.id.tvCode:
                // Disabled at once so repeated taps send no extra SMS; showMessage or the
                // addBookmark countdown reaching 60 enables it again.
                binding.tvCode.setEnabled(false);
                getPresenter().sendBindPhoneSms(binding.etPhone.getText().toString());
                break;
            case R.id.tvCodeUnBind:
                getPresenter().sendChangePhoneSms(user.getMobile());
                break;
        }
    }

    @Override
    public void addBookmark(Long sec) {
        // sec counts the elapsed seconds of the cooldown, and the label shows what remains. For
        // example, sec = 15 gives 60 - 15 = 45 and the text "45S", because the subtraction is done
        // before the string is joined. At 60 the button gets the resend label and is enabled
        // again.
        if (sec == 60) {
            binding.tvCode.setText("重新发送");
            binding.tvCode.setEnabled(true);
        } else {
            binding.tvCode.setText(60 - sec + "S");

        }
    }

    @Override
    public void showMessage(String msg) {
        // Enabling tvCode again after an error message lets the user request another code, because
        // the click handler disabled it.
        showToast2(msg);
        binding.tvCode.setEnabled(true);

    }

    @Override
    public void removeBookmark(Long sec) {
        // The same 60-second countdown as addBookmark, applied to the unbind code button.
        if (sec == 60) {
            binding.tvCodeUnBind.setText("重新发送");
            binding.tvCodeUnBind.setEnabled(true);
        } else {
            binding.tvCodeUnBind.setText(60 - sec + "S");
        }
    }

    @Override
    public void showLoading() {
        loadingDialog = new LoadingFragment();
        loadingDialog.show(getSupportFragmentManager(), "loading");
    }

    @Override
    public void completeLoading() {
        // dismissAllowingStateLoss avoids an exception if the activity has already saved its
        // state.
        loadingDialog = (LoadingFragment) getSupportFragmentManager().findFragmentByTag("loading");
        if (loadingDialog != null && loadingDialog.isVisible()) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void showTip(String msg) {

        // Treated as a successful bind: the number typed in etPhone becomes the user's mobile and
        // is saved locally before the result page is shown.
        String phone = binding.etPhone.getText().toString();
        user.setMobile(phone);
        user.save2Local();

        showBindSuccessView();

        if (!StringUtils.isEmpty(msg)) {
            // The message is split on the full-width comma: the first part goes to tv1, the second
            // to tv2, and any later parts are dropped. tv2 is coloured from its first digit to its
            // end; for example, "reward 30 points" is coloured from index 7 to 16.
            String[] split = msg.split("，");
            TextView tv2 = binding.clResult.findViewById(R.id.tv2);
            TextView tv1 = binding.clResult.findViewById(R.id.tv1);
            tv1.setText(split[0]);
            String rest = split.length > 1 ? split[1] : "";
            tv2.setText(rest);
            Matcher m = Pattern.compile("\\d").matcher(rest);
            int start;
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
    protected void onDestroy() {
        super.onDestroy();
        // The user object reflects any number saved by showTip, so the hint appears only when the
        // screen closes without a bound number.
        if (StringUtils.isEmpty(user.getMobile())) {
            showToast2("前往「我的」- 点击头像 -「个人中心」 可以重新绑定");
        }
    }

    @Override
    public void showEmpty() {
        // Sets the prompt text on the bind page and moves the flipper forward one page.
        TextView empty = (TextView) binding.clBind.getViewById(R.id.tv2);
        empty.setText("为了您的账号安全，我们推荐您绑定手机");
        binding.vf.showNext();
    }

    @Override
    public void showResult(String result) {
        showBindFailedView();
    }

    private void showBindFailedView() {
        // Jumps straight to child 2 from any page and shows tvSkipError as a way out besides
        // retry.
        binding.vf.setDisplayedChild(2);
        binding.ivImage.setImageResource(R.mipmap.icon_cry);
        binding.tvAction.setText("重试");
        TextView tv1 = binding.clResult.findViewById(R.id.tv1);
        tv1.setText("绑定账号失败");
        TextView tv2 = binding.clResult.findViewById(R.id.tv2);
        tv2.setText("请切换账号重试");
        binding.clResult.findViewById(R.id.tvSkipError).setVisibility(View.VISIBLE);
    }

    private void showBindSuccessView() {
        // Moves forward one page from the current one, unlike the failure view's fixed index.
        // tvSkipError is hidden, so only the action button is left.
        binding.vf.showNext();
        binding.ivImage.setImageResource(R.mipmap.icon_sign_success);
        binding.tvAction.setText("进入书城");
        TextView tv1 = binding.clResult.findViewById(R.id.tv1);
        tv1.setText("恭喜您绑定成功");
        binding.clResult.findViewById(R.id.tvSkipError).setVisibility(View.INVISIBLE);
    }

}
