package com.talmerel.happybook.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The panel shown over a chapter that must be bought before it can be read. Its content comes
 * from the layout; setDarkMode recolours it for night reading.
 */
public class NeedBuyView extends LinearLayout {

    public NeedBuyView(Context context) {
        this(context, null);
    }

    public NeedBuyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(VERTICAL);
        }
    }

    public void setDarkMode(boolean dark) {
        setBackgroundColor(dark ? 0xFF161617 : 0xFFF5F1E8);
        tint(this, dark ? 0xFF8A8A8A : 0xFF333333);
    }

    private static void tint(View view, int textColor) {
        if (view instanceof TextView) {
            // Views with their own background, such as buttons, keep their colours.
            if (view.getBackground() == null) ((TextView) view).setTextColor(textColor);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tint(group.getChildAt(i), textColor);
            }
        }
    }
}
