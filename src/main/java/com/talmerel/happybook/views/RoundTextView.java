/*
 * Gives a text view a pill-shaped background that changes with its enabled state, with white
 * centred text, but only when the layout supplied no background of its own.
 */
package com.talmerel.happybook.views;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.talmerel.happybook.util.LoadImageUtil;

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
        // Text colour and gravity are set only together with the default background.
        if (getBackground() == null) {
            StateListDrawable background = new StateListDrawable();
            // A StateListDrawable uses the first state set that matches, so the disabled entry
            // must come before the empty set, which matches every state.
            background.addState(new int[]{-android.R.attr.state_enabled}, LoadImageUtil.getRoundedDrawable(0xFFCCCCCC, 1000));
            background.addState(new int[]{}, LoadImageUtil.getRoundedDrawable(0xFFFF5B5B, 1000));
            setBackground(background);
            setTextColor(0xFFFFFFFF);
            setGravity(Gravity.CENTER);
        }
    }
}
