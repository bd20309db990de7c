/*
 * Plays a one-second swap animation between two avatar images, then flips the stored
 * reading-preference value. bindViews reads the current value from the "sex" argument and starts
 * animateSwitch, which runs two animators in parallel. The end listener of one animator writes the
 * flipped value to preferences, waits 500 ms, pushes the value to sexSubject and closes the
 * dialog. The dialog cannot be cancelled by the user, so the sequence is not cut short from the
 * dialog itself.
 */
package com.talmerel.happybook.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.support.v4.view.ViewCompat;
import android.widget.ImageView;

import com.drarano.qiyou.R;
import com.drarano.qiyou.databinding.DialogChangeSexBinding;
import com.vlibrary.util.ConvertUtils;
import com.vlibrary.util.SPUtils;
import com.talmerel.happybook.App;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

public class ChangeSexDialog extends BaseBindingDialog<DialogChangeSexBinding> {

    /**
     * Set by the caller before showing. It receives the new value: 1 when the argument was 0,
     * otherwise 0. If it is left null, the dialog still saves the value and closes.
     */
    public PublishSubject sexSubject;
    int sex;
    /**
     * Travel basis in pixels. Each image moves 0.6 of this distance outward and back.
     */
    int slideDistance;

    @Override
    protected void bindViews() {

        slideDistance = ConvertUtils.dp2px(getContext(), 80);

        sex = getArguments().getInt("sex");

        // Back presses and outside taps are blocked so that neither the animation nor the delayed
        // save-and-dismiss can be interrupted.
        setCancelable(false);

        animateSwitch(sex);
    }

    private void animateSwitch(final int sex) {

        ImageView view1;
        ImageView view2;

        // The image for the current value starts in front (elevation 1) as view1 and will shrink
        // back. The other image, view2, grows forward.
        if (sex == 0) {
            ViewCompat.setElevation(binding.ivBoy, 1);
            ViewCompat.setElevation(binding.ivGirl, 0);
            view1 = binding.ivBoy;
            view2 = binding.ivGirl;
        } else {
            ViewCompat.setElevation(binding.ivGirl, 1);
            ViewCompat.setElevation(binding.ivBoy, 0);
            view1 = binding.ivGirl;
            view2 = binding.ivBoy;
        }

        // view2 slides right and back while scaling from 0.8 to 1. Its end listener drives the
        // finish, which works because both animators share one duration.
        final ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(view2,
                PropertyValuesHolder.ofFloat("translationX", 0, slideDistance * 0.6f, 0),
                PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1),
                PropertyValuesHolder.ofFloat("ScaleY", 0.8f, 1)
        );

        animator2.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                binding.tvStatus.setText("正在切换...");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.tvStatus.setTextColor(0xFFFF5B5B);
                binding.tvStatus.setText("已切换至" + (sex == 0 ? "女生频道" : "男生频道"));
                // Stores the opposite of the starting value: 0 becomes 1, and any other value
                // becomes 0. This matches what sexSubject emits later.
                SPUtils.getInstance(App.getAppContext()).putInt("youhus_prefer_sex_", sex == 0 ? 1 : 0);

                // The 500 ms pause keeps the final status text visible. dismissAllowingStateLoss
                // avoids an exception if the host has already saved its state when the timer fires
                // on the main thread.
                Observable.timer(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                if (sexSubject != null) {
                                    sexSubject.onNext(sex == 0 ? 1 : 0);
                                }
                                dismissAllowingStateLoss();
                            }
                        });
            }
        });

        final ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(view1,
                PropertyValuesHolder.ofFloat("translationX", 0, -slideDistance * 0.6f, 0),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f),
                PropertyValuesHolder.ofFloat("ScaleY", 1f, 0.8f)
        );

        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float tx = (float) animation.getAnimatedValue("translationX");

                // past the halfway point, bring the other image to the front
                if (Math.abs(tx) > slideDistance / 2) {
                    // Worked example: with 80 dp at density 2, slideDistance is 160 px, tx peaks
                    // at -96 px, and the threshold is 80 (integer division). The swap therefore
                    // happens near the top of the outward slide. Nothing resets it, so the other
                    // image stays in front for the return.
                    if (sex == 0) {
                        ViewCompat.setElevation(binding.ivGirl, 1);
                        ViewCompat.setElevation(binding.ivBoy, 0);
                    } else {
                        ViewCompat.setElevation(binding.ivBoy, 1);
                        ViewCompat.setElevation(binding.ivGirl, 0);
                    }
                }
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();
        // Setting the duration on the set gives 1000 ms to both children, so they start and finish
        // together.
        animatorSet.setDuration(1000);
        animatorSet.playTogether(animator2, animator1);
        animatorSet.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_change_sex;
    }
}
