/*
 * Decodes picture files at a reduced power-of-two size, reads the EXIF rotation and applies it
 * with a matrix, writes bitmaps to files, tints view backgrounds and renders views into bitmaps.
 * readPictureDegree's result can be passed as the degree to rotaingImageView. All methods are
 * static and keep no state.
 */
package com.vlibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Loading, turning, saving and tinting of pictures.
 */
public class ImageUtils {

    public static Bitmap getBitmap(File file, int maxWidth, int maxHeight) {
        return file == null ? null : getBitmap(file.getAbsolutePath(), maxWidth, maxHeight);
    }

    /** Decodes the file scaled down by a power of two until it fits the given size. */
    public static Bitmap getBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's size, without allocating pixel memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubling stops once either halved side would drop below its limit, so the result is
        // never smaller than asked. Example: 4000x3000 with limits 1000x1000. Sample 1 passes
        // (2000, 1500), sample 2 fails (1000, 750), so the sample is 2 and the result is
        // 2000x1500.
        while ((options.outWidth / (sample * 2)) >= maxWidth && (options.outHeight / (sample * 2)) >= maxHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** The rotation in degrees recorded in the photo's EXIF data, 0 when none. */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Flipped or transposed orientations fall to the default and count as no rotation.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotaingImageView(int degree, Bitmap bitmap) {
        // Null or no rotation gives back the same object, so callers must not recycle the input on
        // that path.
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering smooths the rotated pixels. The source bitmap is left for the caller to
        // release.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Writes the bitmap to the file; true when it was written. */
    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format, boolean recycle) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        // A missing parent folder is created so the stream can open.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        boolean ok;
        // The stream is closed by try-with-resources whether or not compress succeeds. Quality 100
        // is ignored by lossless formats such as PNG.
        try (OutputStream out = new FileOutputStream(file)) {
            ok = bitmap.compress(format, 100, out);
        } catch (IOException e) {
            ok = false;
        }
        // Recycling happens even when writing failed, so the caller must not use the bitmap after
        // asking for it.
        if (recycle && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return ok;
    }

    /** Colours the view's background shape with the given colour. */
    public static void setBackgroundTint(View view, int color) {
        Drawable background = view.getBackground();
        if (background == null) {
            return;
        }
        // mutate gives this view its own drawable state, so other views sharing the same resource
        // are not tinted. wrap enables tinting on older API levels.
        Drawable tinted = DrawableCompat.wrap(background.mutate());
        DrawableCompat.setTint(tinted, color);
        // The wrapped drawable is set back because wrap may return a different object.
        ViewCompat.setBackground(view, tinted);
    }

    /** Draws the view as it is laid out into a new bitmap. */
    public static Bitmap view2Bitmap(View view) {
        // createBitmap throws on a size of zero, so a view that is not yet laid out gives a blank
        // 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
