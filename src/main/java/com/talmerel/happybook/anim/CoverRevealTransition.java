/*
 * Animates the view whose transition name is "cover" during a scene change, sliding it, stretching
 * it vertically and turning it away about its left edge. The capture methods record values only
 * for that view. createAnimator reads the start position and the end height ratio back through the
 * shared string keys and builds one ObjectAnimator. Views with other names get no values and no
 * animator.
 */
package com.talmerel.happybook.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;

import com.vlibrary.util.ScreenUtils;
import com.talmerel.happybook.App;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class CoverRevealTransition extends Transition {
    /**
     * Keys into TransitionValues.values; the capture methods write them and createAnimator reads
     * them back, so a renamed key must match on both sides.
     */
    private static final String KEY_SCALE_X = "custom_reveal:change_radius:scalex";
    private static final String KEY_SCALE_Y = "custom_reveal:change_radius:scaley";
    private static final String KEY_TRANS_X = "custom_reveal:change_radius:transx";
    private static final String KEY_TRANS_Y = "custom_reveal:change_radius:transy";

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if ("cover".equals(view.getTransitionName())) {
            int endScreenWidth = ScreenUtils.getScreenWidth(App.getContext());
            ScreenUtils.getScreenHeight(App.getContext());
            transitionValues.values.put(KEY_SCALE_X, endScreenWidth * 1f / view.getWidth());
            transitionValues.values.put(KEY_SCALE_Y, 1.0F);
            transitionValues.values.put(KEY_TRANS_X, view.getX());
            transitionValues.values.put(KEY_TRANS_Y, view.getY());
        }
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        View view = transitionValues.view;
        if ("cover".equals(view.getTransitionName())) {
            int endScreenheight = ScreenUtils.getScreenHeight(App.getContext());
            // End scale that stretches the view to screen height, e.g. 1920 / 480 = 4.0;
            // multiplying by 1f keeps the fraction that integer division would drop.
            transitionValues.values.put(KEY_SCALE_Y, endScreenheight * 1f / view.getHeight());
        }
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        // A view present in only one scene yields null, which tells the framework not to animate
        // it.
        if (startValues == null || endValues == null) return null;
        View view = startValues.view;
        if ("cover".equals(view.getTransitionName())) {
            view = endValues.view;

            int originH = endValues.view.getLayoutParams().height;

            int endScreenheight = ScreenUtils.getScreenHeight(App.getContext());
            float transX = (float) startValues.values.get(KEY_TRANS_X);
            float transY = (float) startValues.values.get(KEY_TRANS_Y);

            float scaleY = (float) endValues.values.get(KEY_SCALE_Y);

            view.setPivotX(0F);

            // Moves the view so its layout-params height sits centred on the screen, e.g. screen
            // 1920 and originH 400 give 960 - 200 = 760; originH is halved with integer division.
            float height_ = (endScreenheight / 2F) - (originH / 2);

            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1f, 2f);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1f, scaleY);
            // A holder with one value animates from the property's current value, so translationX
            // runs from where the view is now to minus the recorded start x.
            PropertyValuesHolder pvhTrX = PropertyValuesHolder.ofFloat("translationX", -transX);
            PropertyValuesHolder pvhTrY = PropertyValuesHolder.ofFloat("translationY", height_);
            PropertyValuesHolder pvhR1 = PropertyValuesHolder.ofFloat("rotationY", 0f, -90f);
            return ObjectAnimator.ofPropertyValuesHolder(view, pvhTrY, pvhR1, pvhY, pvhTrX);
        }
        return null;
    }


}
