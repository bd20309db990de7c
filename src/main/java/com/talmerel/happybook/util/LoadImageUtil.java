package com.talmerel.happybook.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.vlibrary.util.ConvertUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Image loading through Glide, plus the small view helpers the data bindings call.
 */
public class LoadImageUtil {

    /** Shown while a picture loads and when it fails, so an empty slot still reads as a picture. */
    private static final int PLACEHOLDER_COLOR = 0xFFE8E8E8;

    public static void loadImageUrl(ImageView view, String url) {
        if (!canLoad(view)) return;
        Glide.with(view.getContext()).load(url).apply(placeholder()).into(view);
    }

    public static void loadImageUrlCircle(ImageView view, String url) {
        if (!canLoad(view)) return;
        Glide.with(view.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(circlePlaceholder())
                        .error(circlePlaceholder()))
                .into(view);
    }

    /** Book covers: centre-cropped with slightly rounded corners. */
    public static void loadBookImage(ImageView view, String url) {
        if (!canLoad(view)) return;
        Glide.with(view.getContext()).load(url)
                .apply(placeholder().transforms(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(view.getContext(), 4))))
                .into(view);
    }

    public static void loadBanner(ImageView view, String url) {
        if (!canLoad(view)) return;
        Glide.with(view.getContext()).load(url).apply(placeholder().centerCrop()).into(view);
    }

    public static void loadRoundBanner(ImageView view, String url) {
        if (!canLoad(view)) return;
        Glide.with(view.getContext()).load(url)
                .apply(placeholder().transforms(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(view.getContext(), 8))))
                .into(view);
    }

    /** A strongly blurred copy of the picture, used as a backdrop. */
    public static void loadImageBlur(ImageView view, String url) {
        if (!canLoad(view)) return;
        Glide.with(view.getContext()).load(url)
                .apply(placeholder().transforms(new CenterCrop(), new BlurTransformation()))
                .into(view);
    }

    /** Loads at the source's own size, with no scaling or cropping by Glide. */
    public static void loadImageOrigin(ImageView view, String url) {
        if (!canLoad(view)) return;
        Glide.with(view.getContext()).load(url)
                .apply(new RequestOptions().override(Target.SIZE_ORIGINAL).dontTransform())
                .into(view);
    }

    /**
     * Loads at the given percentage of the view's size: 100 is full size, 50 half the pixels per
     * side.
     */
    public static void loadThumbnail(ImageView view, Object url, int percent) {
        if (!canLoad(view)) return;
        float multiplier = Math.max(0.01f, Math.min(1f, percent / 100f));
        Glide.with(view.getContext()).load(url)
                .apply(placeholder().centerCrop().sizeMultiplier(multiplier))
                .into(view);
    }

    /** A resource id of 0 leaves the view as it is. */
    public static void setImageViewResource(ImageView view, int resId) {
        if (resId != 0) {
            view.setImageResource(resId);
        }
    }

    /** A null text leaves the view's current text. */
    public static void setTextIfNotNull(TextView view, String text) {
        if (text != null) {
            view.setText(text);
        }
    }

    /** A solid shape with the given corner radius in pixels. */
    public static GradientDrawable getRoundedDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /** A solid shape with the given corner radius and an outline, both in pixels. */
    public static GradientDrawable getRoundedDrawableWithStroke(int color, int radius, int strokeColor, int strokeWidth) {
        GradientDrawable drawable = getRoundedDrawable(color, radius);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    private static RequestOptions placeholder() {
        return new RequestOptions().placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                .error(new ColorDrawable(PLACEHOLDER_COLOR));
    }

    private static GradientDrawable circlePlaceholder() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(PLACEHOLDER_COLOR);
        return drawable;
    }

    /** Glide refuses loads for a destroyed Activity, so those are skipped. */
    private static boolean canLoad(ImageView view) {
        if (view == null) return false;
        Context context = view.getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) return false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) return false;
        }
        return true;
    }

    /**
     * Blurs by shrinking the picture to an eighth of its size and scaling it back up with
     * filtering.
     */
    private static class BlurTransformation extends BitmapTransformation {
        private static final String ID = "com.talmerel.happybook.util.LoadImageUtil.Blur";
        private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, width / 8), Math.max(1, height / 8), true);
            Bitmap tiny = Bitmap.createScaledBitmap(small, Math.max(1, width / 16), Math.max(1, height / 16), true);
            Bitmap blurred = Bitmap.createScaledBitmap(tiny, width, height, true);
            if (small != toTransform && small != blurred) small.recycle();
            if (tiny != toTransform && tiny != blurred) tiny.recycle();
            return blurred;
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID_BYTES);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof BlurTransformation;
        }

        @Override
        public int hashCode() {
            return ID.hashCode();
        }
    }
}
