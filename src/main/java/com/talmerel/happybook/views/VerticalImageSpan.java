/*
 * An image span that reserves vertical room for its drawable around the text and then draws the
 * drawable centred in the line. getSize widens the line's font metrics, and the layout passes the
 * resulting line top and bottom to draw.
 */
package com.talmerel.happybook.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable d) {
        super(d);
    }

    public VerticalImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    @Override
    public int getSize(Paint p, CharSequence text, int start, int end, Paint.FontMetricsInt fmi) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fmi != null) {
            Paint.FontMetricsInt fm = p.getFontMetricsInt();
            int fontH = fm.bottom - fm.top;//获取字体高
            int drawableH = rect.bottom - rect.top;//获取图片高
            // The line extent is split as drawableH/2 + fontH/4 above the baseline and drawableH/2
            // - fontH/4 below it, so the two parts add up to exactly the drawable height. For
            // example, a 40px drawable with 20px text gives an ascent of -25 and a descent of 15.
            int topToDraw = drawableH / 2 - fontH / 4;
            int bottomToDraw = topToDraw;
            fmi.ascent = -(drawableH / 2 + fontH / 4);
            fmi.top = fmi.ascent;
            fmi.bottom = bottomToDraw;
            fmi.descent = bottomToDraw;
        }
        // The advance width is the right edge of the drawable bounds, which equals the width when
        // the bounds start at x 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        int height = bottom - top;//下(bottom)与上(top)之差即为当前行的行高
        // For example, with a line top of 100, a bottom of 160 and a 40px drawable, the drawable
        // is moved to y 110, leaving 10px above and below it.
        canvas.translate(x, (height - drawable.getBounds().height()) / 2 + top);//使图片在可用区域内垂直居中
        drawable.draw(canvas);
        canvas.restore();
    }
}
