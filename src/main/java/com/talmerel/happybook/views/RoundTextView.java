package com.talmerel.happybook.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A pill-shaped button: white text on red, on grey while disabled. A background set in the layout
 * is kept.
 */
public class RoundTextView extends TextView {

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{-android.R.attr.state_enabled}, pill(0xFFCCCCCC));
            background.addState(new int[]{}, pill(0xFFFF5B5B));
            setBackground(background);
            setTextColor(0xFFFFFFFF);
            setGravity(Gravity.CENTER);
        }
    }

    private GradientDrawable pill(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(1000);
        return drawable;
    }
}
