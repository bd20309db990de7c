/*
 * A plain view that draws a list of text lines stacked from the top, with a fixed step of text
 * size plus line space between baselines. onMeasure sizes the height from the same step that
 * onDraw uses, adding two empty line slots when isLastPage is set. The lines come from setData.
 */
package com.talmerel.happybook.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.vlibrary.util.ConvertUtils;
import com.talmerel.happybook.util.ArrayUtils;
import com.talmerel.happybook.views.read.BookConfig;

import java.util.List;

//竖向翻页
public class VerticalPageView extends View {
    /**
     * These are the lines for one page, one string per row. No wrapping is done here, so each
     * string must already fit the width.
     */
    private List<String> lines;
    private Paint mPaint;

    public VerticalPageView(Context context) {
        this(context, null);

    }


    public VerticalPageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The font size from BookConfig is in dp and is converted to pixels for the paint.
        int size = BookConfig.getInstance().getFontSize();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.LEFT);
        mPaint.setTextSize(ConvertUtils.dp2px(context, size));
        mPaint.setColor(0xff333333);

        initConfig();
    }

    /**
     * 显示大小
     *
     * @param size 单位DP
     */
    public void setFontSize(float size) {
        // mPaint is created by the two-argument constructor, which the one-argument one also
        // calls.
        if (mPaint != null)
            mPaint.setTextSize(ConvertUtils.dp2px(getContext(), size));
    }

    /**
     * The line space is in pixels, because it is added directly to the paint's pixel text size.
     */
    private float lineSpace;

    /**
     * 行间距
     *
     * @param space 行间距
     */
    public void setLineSpace(float space) {
        lineSpace = space;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The height is summed into an int, so each += truncates the float step. For example, 10
        // lines at a 48px size with 12px spacing give 600, or 720 on the last page.
        int height = 0;

        if (!ArrayUtils.isEmpty(lines)) {
            for (int i = 0; i < lines.size(); i++) {
                height += mPaint.getTextSize() + lineSpace;
            }
        }
        if (isLastPage) {
            height += (mPaint.getTextSize() + lineSpace) * 2;
        }
        // The width is kept as the super measure gave it; only the height is replaced.
        setMeasuredDimension(getMeasuredWidth(), height);

    }

    /**
     * This flag is read only by onMeasure, so it takes effect on the next measure pass.
     */
    public boolean isLastPage;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!ArrayUtils.isEmpty(lines)) {
            // The first baseline sits one text size below the top, which leaves room for the
            // ascent of the first row.
            float baseline = mPaint.getTextSize();

            for (int i = 0; i < lines.size(); i++) {
                canvas.drawText(lines.get(i), 0, baseline, mPaint);
                baseline += (mPaint.getTextSize() + lineSpace);
            }
        }
    }

    public void setData(List<String> listLines) {

        // The list is only stored. Nothing here requests a new measure or draw, so the caller must
        // do that for a change to show.
        lines = listLines;


    }

    private void initConfig() {

    }


}
