package com.talmerel.happybook.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drarano.qiyou.R;

/**
 * One photo slot of a CallbackPhotoLayout: the picture (id photo) and, over its top-right corner,
 * a delete button (id photo_delete). {@link #position} is the slot's index in the layout.
 */
public class PhotoView extends FrameLayout {

    public int position;

    final ImageView photo;
    final ImageView delete;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int deleteSize = Math.round(20 * getResources().getDisplayMetrics().density);
        photo = new ImageView(context);
        photo.setId(R.id.photo);
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(photo, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        delete = new ImageView(context);
        delete.setId(R.id.photo_delete);
        delete.setImageResource(android.R.drawable.ic_delete);
        addView(delete, new LayoutParams(deleteSize, deleteSize, Gravity.TOP | Gravity.END));
    }
}
