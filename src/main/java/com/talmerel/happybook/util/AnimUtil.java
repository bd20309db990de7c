/*
 * Runs one-shot 400 ms property animations on a View that dip its alpha and scale and then bring
 * them back. Both methods build the same animation, and the only input besides the view is an
 * optional listener.
 */
package com.talmerel.happybook.util;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class AnimUtil {

    /**
     * 缩放
     */
    public static void startLikeAnim(View target, AnimatorListenerAdapter listener) {
        // Each property has three keyframes: alpha goes 1→0→1 and scale goes 1→0.5→1, so the view
        // ends at full size and opacity. With accelerate-decelerate easing, the middle keyframe is
        // reached at 200 ms.
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1.f, 0.f, 1.f);
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.f, 0.5f, 1);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.f, 0.5f, 1);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, alphaHolder,
                scaleXHolder, scaleYHolder).setDuration(400);
        // A null listener is allowed and is simply not attached.
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * 缩放，可传入监听
     */
    public static void setUnLikeAnim(View target, AnimatorListenerAdapter listener) {
        // Identical keyframes, duration and easing to startLikeAnim.
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1.f, 0.f, 1.f);
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.f, 0.5f, 1);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.f, 0.5f, 1);
        ObjectAnimator bounceAnimator = ObjectAnimator.ofPropertyValuesHolder(
                target, alphaHolder, scaleXHolder, scaleYHolder).setDuration(400);
        if (listener != null) {
            bounceAnimator.addListener(listener);
        }
        bounceAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        bounceAnimator.start();
    }
}
