/*
 * A View that sizes itself to its text plus padding and draws a filled, outlined rounded box with
 * the text centred in it. Setters store sizes and colours in three paints and in fields; those
 * that change the size call requestLayout and those that only change the look call invalidate. The
 * textColorSet flag records whether a text colour was chosen, so that setTagBackgroundColor
 * changes the text colour only while none has been.
 */
package com.talmerel.happybook.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A small label drawn as text in a rounded, outlined box; nothing while it has no text. Over an
 * opaque fill its text is white unless a text colour is set. Sizes are in pixels.
 */
public class TagView extends View {

    /**
     * Also the default border colour.
     */
    private static final int DEFAULT_TEXT_COLOR = 0xFFFF5B5B;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();

    private String text = "";
    /**
     * Once true it stays true; no setter clears it.
     */
    private boolean textColorSet;
    private float borderRadius;
    private int horizontalPadding;
    private int verticalPadding;

    public TagView(Context context) {
        this(context, (AttributeSet) null);
    }

    public TagView(Context context, String text) {
        this(context, (AttributeSet) null);
        setOriginText(text);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Scaled pixels make the text follow the user's font size setting.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setColor(DEFAULT_TEXT_COLOR);
        bgPaint.setColor(0x00000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFFFF5B5B);
        // Half a dp but at least one pixel: density 1.5 gives 1 px, density 3 gives 1.5 px.
        borderPaint.setStrokeWidth(Math.max(1, density / 2));
        borderRadius = 2 * density;
        horizontalPadding = Math.round(4 * density);
        verticalPadding = Math.round(1 * density);
    }

    /** The text shown, as given; null or empty shows nothing. */
    public void setOriginText(String text) {
        // Null becomes empty so measuring and drawing never meet null; the text also serves as the
        // content description.
        this.text = text == null ? "" : text;
        setContentDescription(this.text);
        requestLayout();
        invalidate();
    }

    public void setTextSize(float px) {
        textPaint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setTagTextColor(int color) {
        textColorSet = true;
        textPaint.setColor(color);
        invalidate();
    }

    public void setTagBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setTagBackgroundColor(int color) {
        bgPaint.setColor(color);
        if (!textColorSet) {
            // Only a fully opaque fill turns the text white; any translucent fill, such as
            // 0x80FF0000, sets it back to the default red.
            textPaint.setColor(Color.alpha(color) == 0xFF ? Color.WHITE : DEFAULT_TEXT_COLOR);
        }
        invalidate();
    }

    public void setBorderWidth(float px) {
        borderPaint.setStrokeWidth(px);
        invalidate();
    }

    public void setBorderRadius(float px) {
        borderRadius = px;
        invalidate();
    }

    public void setHorizontalPadding(int px) {
        horizontalPadding = px;
        requestLayout();
    }

    public void setVerticalPadding(int px) {
        verticalPadding = px;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Empty text still measures two horizontal paddings wide and one line high, though onDraw
        // then draws nothing.
        int width = (int) Math.ceil(textPaint.measureText(text)) + horizontalPadding * 2;
        int height = (int) Math.ceil(fm.descent - fm.ascent) + verticalPadding * 2;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (text.isEmpty()) {
            return;
        }
        // A stroke is centred on the shape's edge, so insetting by half its width keeps the
        // outline inside the view; a 2 px stroke insets 1 px.
        float half = borderPaint.getStrokeWidth() / 2;
        box.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRoundRect(box, borderRadius, borderRadius, bgPaint);
        // A stroke width of 0 would draw a hairline, so it is skipped instead.
        if (borderPaint.getStrokeWidth() > 0) {
            canvas.drawRoundRect(box, borderRadius, borderRadius, borderPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float x = (getWidth() - textPaint.measureText(text)) / 2;
        // Centres the span from ascent (negative) to descent: with height 20, ascent -10 and
        // descent 3, the baseline is 13.5 and the glyphs run from 3.5 to 16.5.
        float baseline = (getHeight() - fm.descent - fm.ascent) / 2;
        canvas.drawText(text, x, baseline, textPaint);
    }
}
