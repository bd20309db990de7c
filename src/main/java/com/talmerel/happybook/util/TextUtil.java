package com.talmerel.happybook.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextUtil {

    /**
     * Colours the characters from start (inclusive) to end (exclusive) of the view's current text.
     * The range is clamped to the text length.
     */
    public static void setTextColour(TextView textView, int start, int end, int color) {
        CharSequence text = textView.getText();
        int to = Math.min(end, text.length());
        int from = Math.max(0, Math.min(start, to));
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(color), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
