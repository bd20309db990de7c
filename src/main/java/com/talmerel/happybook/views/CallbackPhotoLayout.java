package com.talmerel.happybook.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of up to three photos picked from the gallery for a feedback form, followed by an empty
 * slot while there is room. Taps on a slot's picture or delete button go to the listener, whose
 * host starts the picker with the slot's position as request code and hands the result back
 * through onActivityResult. Picked pictures are copied into the cache directory.
 */
public class CallbackPhotoLayout extends LinearLayout {

    private static final int MAX_PHOTOS = 3;

    private final List<File> images = new ArrayList<>();
    private OnItemViewClickListener listener;

    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemViewClick(v);
            }
        }
    };

    public CallbackPhotoLayout(Context context) {
        this(context, null);
    }

    public CallbackPhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        rebuild();
    }

    public void setListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    /** The picked photos, in slot order. */
    public List<File> getImages() {
        return new ArrayList<>(images);
    }

    public void deletePhoto(int position) {
        if (position >= 0 && position < images.size()) {
            images.remove(position);
            rebuild();
        }
    }

    /**
     * Takes a gallery result whose request code is the slot position. A cancelled pick, a result
     * without a picture or a code outside the slots changes nothing; a filled slot is replaced.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        if (requestCode < 0 || requestCode >= MAX_PHOTOS || requestCode > images.size()) return;
        File file = copyToCache(data.getData());
        if (file == null) return;
        if (requestCode < images.size()) {
            images.set(requestCode, file);
        } else {
            images.add(file);
        }
        rebuild();
    }

    private File copyToCache(Uri uri) {
        File file = new File(getContext().getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContext().getContentResolver().openInputStream(uri);
            if (in == null) return null;
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            file.delete();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    private void rebuild() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int size = Math.round(80 * density);
        int gap = Math.round(8 * density);
        int slots = Math.min(images.size() + 1, MAX_PHOTOS);
        for (int i = 0; i < slots; i++) {
            PhotoView slot = new PhotoView(getContext());
            slot.position = i;
            slot.photo.setOnClickListener(clickListener);
            slot.delete.setOnClickListener(clickListener);
            if (i < images.size()) {
                Glide.with(getContext()).load(images.get(i)).into(slot.photo);
            } else {
                GradientDrawable empty = new GradientDrawable();
                empty.setColor(0xFFF5F5F5);
                empty.setStroke(Math.max(1, Math.round(density)), 0xFFCCCCCC, 4 * density, 3 * density);
                slot.photo.setBackground(empty);
                slot.photo.setScaleType(ImageView.ScaleType.CENTER);
                slot.photo.setImageResource(android.R.drawable.ic_input_add);
                slot.delete.setVisibility(GONE);
            }
            LayoutParams lp = new LayoutParams(size, size);
            lp.rightMargin = gap;
            addView(slot, lp);
        }
    }

    public interface OnItemViewClickListener {
        void onItemViewClick(View v);
    }
}
