package com.talmerel.happybook.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose background can be given a touch ripple over a drawable.
 */
public class RippleTextView extends TextView {

    private static final int RIPPLE_COLOR = 0x33000000;

    public RippleTextView(Context context) {
        super(context);
    }

    public RippleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the drawable resource the background, with a ripple drawn over it on touch. Below
     * Lollipop the drawable is used without the ripple.
     */
    public void setRippleDrawable(int drawableRes) {
        Drawable content = ContextCompat.getDrawable(getContext(), drawableRes);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackground(new RippleDrawable(ColorStateList.valueOf(RIPPLE_COLOR), content, content));
        } else {
            setBackground(content);
        }
        setClickable(true);
    }
}
