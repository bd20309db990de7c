package com.talmerel.happybook.views.shadow;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A rounded card of one colour with a blurred shadow on the chosen sides. The card is inset from
 * the bounds by the shadow radius on those sides. The shadow is drawn with a shadow layer, so the
 * view needs a software layer.
 */
public class ShadowViewDrawable extends Drawable {

    private final ShadowProperty property;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF card = new RectF();
    private final float rx;
    private final float ry;

    /**
     * @param color card colour
     * @param rx    horizontal corner radius in pixels
     * @param ry    vertical corner radius in pixels
     */
    public ShadowViewDrawable(ShadowProperty property, int color, float rx, float ry) {
        this.property = property;
        this.rx = rx;
        this.ry = ry;
        paint.setColor(color);
        paint.setShadowLayer(property.getShadowRadius(), 0, 0, property.getShadowColor());
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int radius = property.getShadowRadius();
        int side = property.getShadowSide();
        card.set(bounds.left + ((side & ShadowProperty.LEFT) != 0 ? radius : 0),
                bounds.top + ((side & ShadowProperty.TOP) != 0 ? radius : 0),
                bounds.right - ((side & ShadowProperty.RIGHT) != 0 ? radius : 0),
                bounds.bottom - ((side & ShadowProperty.BOTTOM) != 0 ? radius : 0));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(card, rx, ry, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
