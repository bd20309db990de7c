package com.talmerel.happybook.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talmerel.happybook.views.shadow.ShadowProperty;
import com.talmerel.happybook.views.shadow.ShadowViewDrawable;

/**
 * An ImageView, such as a book cover, that casts a soft shadow on all sides. The shadow takes
 * the view's padding, so the picture sits inside it.
 */
public class ShadowImageView extends ImageView {

    public ShadowImageView(Context context) {
        this(context, null);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int radius = Math.round(4 * getResources().getDisplayMetrics().density);
        ShadowProperty property = new ShadowProperty().setShadowColor(0x33000000)
                .setShadowRadius(radius).setShadowSide(ShadowProperty.ALL);
        setBackground(new ShadowViewDrawable(property, 0xFFFFFFFF, 0, 0));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setPadding(radius, radius, radius, radius);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
