package com.talmerel.happybook.views.read;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

/**
 * A paper fold. Going forward, a corner of the left page (the bottom corner, or the top one when
 * the gesture starts in the upper third; a straight edge from the middle third) is lifted to the
 * finger: the page is folded along the perpendicular bisector of corner and fold point, its
 * folded part is mirrored over the fold showing its back (page colour with the print faintly
 * through), and the page underneath shows beyond the fold. Going back, the previous page is laid
 * back in from the left the same way, unfolding as the finger moves right.
 */
public class SimulationAnimation extends AnimationProvider {

    private final Path keep = new Path();
    private final Path beyond = new Path();
    private final Matrix mirror = new Matrix();
    private final float[] mirrorValues = new float[9];
    private final Paint backPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint shadowPaint = new Paint();
    private int bgColor = 0xFFF5F1E8;
    private int shadowColor = 0x66000000;

    public SimulationAnimation(Bitmap curBitmap, Bitmap nextBitmap, int width, int height) {
        super(curBitmap, nextBitmap, width, height);
        backPaint.setAlpha(0x30);
    }

    /** The colour of the back of the page. */
    public void setBgColor(int color) {
        bgColor = color;
    }

    /** Follows the reader's current day or night setting. */
    public void setDarkMode() {
        boolean night = BookConfig.getInstance().getDayOrNight();
        backPaint.setAlpha(night ? 0x20 : 0x30);
        shadowColor = night ? 0x99000000 : 0x66000000;
    }

    @Override
    public void drawMove(Canvas canvas) {
        boolean forward = direction == Direction.next;
        Bitmap top = forward ? curBitmap : nextBitmap;
        Bitmap bottom = forward ? nextBitmap : curBitmap;
        float cornerX = screenWidth;
        float cornerY = forward && startPoint.y < screenHeight / 3f ? 0 : screenHeight;
        float foldX;
        float foldY;
        if (forward) {
            foldX = Math.min(screenWidth, screenWidth + touchPoint.x - startPoint.x);
            boolean straight = startPoint.y >= screenHeight / 3f && startPoint.y <= screenHeight * 2 / 3f;
            foldY = straight ? cornerY : Math.max(0, Math.min(screenHeight, cornerY + touchPoint.y - startPoint.y));
        } else {
            foldX = Math.min(screenWidth, -screenWidth + 2 * (touchPoint.x - startPoint.x));
            foldY = cornerY;
        }

        canvas.drawBitmap(bottom, 0, 0, null);
        float vx = cornerX - foldX;
        float vy = cornerY - foldY;
        float length = (float) Math.hypot(vx, vy);
        if (length < 1) {
            canvas.drawBitmap(top, 0, 0, null);
            return;
        }
        // The fold line passes through the midpoint m with normal n pointing to the corner.
        float nx = vx / length;
        float ny = vy / length;
        float mx = (foldX + cornerX) / 2;
        float my = (foldY + cornerY) / 2;
        halfPlane(keep, mx, my, -nx, -ny);
        halfPlane(beyond, mx, my, nx, ny);

        canvas.save();
        canvas.clipPath(keep);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.restore();

        // A shadow on the uncovered page along the fold.
        float shadowWidth = Math.min(length / 2, screenWidth / 40f);
        shadowPaint.setShader(new LinearGradient(mx, my, mx + nx * shadowWidth, my + ny * shadowWidth,
                shadowColor, 0x00000000, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.clipPath(beyond);
        canvas.drawPaint(shadowPaint);
        canvas.restore();

        // The folded part, mirrored over the fold line: p' = p - 2((p - m)·n)n.
        float d = mx * nx + my * ny;
        mirrorValues[Matrix.MSCALE_X] = 1 - 2 * nx * nx;
        mirrorValues[Matrix.MSKEW_X] = -2 * nx * ny;
        mirrorValues[Matrix.MTRANS_X] = 2 * d * nx;
        mirrorValues[Matrix.MSKEW_Y] = -2 * nx * ny;
        mirrorValues[Matrix.MSCALE_Y] = 1 - 2 * ny * ny;
        mirrorValues[Matrix.MTRANS_Y] = 2 * d * ny;
        mirrorValues[Matrix.MPERSP_0] = 0;
        mirrorValues[Matrix.MPERSP_1] = 0;
        mirrorValues[Matrix.MPERSP_2] = 1;
        mirror.setValues(mirrorValues);
        canvas.save();
        canvas.concat(mirror);
        canvas.clipPath(beyond);
        canvas.drawColor(bgColor);
        canvas.drawBitmap(top, 0, 0, backPaint);
        canvas.restore();
    }

    @Override
    protected float finishTouchX() {
        // Forward ends with the fold point a screen width left of the screen, the page folded
        // away entirely; backward ends with the fold point at the corner, the page flat.
        return direction == Direction.next ? startPoint.x - 2 * screenWidth : startPoint.x + screenWidth;
    }

    @Override
    protected float finishTouchY() {
        return startPoint.y;
    }

    /** The part of the screen where (p - m)·n >= 0, as a closed polygon. */
    private void halfPlane(Path out, float mx, float my, float nx, float ny) {
        out.reset();
        float[] xs = {0, screenWidth, screenWidth, 0};
        float[] ys = {0, 0, screenHeight, screenHeight};
        boolean first = true;
        for (int i = 0; i < 4; i++) {
            int j = (i + 1) % 4;
            float fi = (xs[i] - mx) * nx + (ys[i] - my) * ny;
            float fj = (xs[j] - mx) * nx + (ys[j] - my) * ny;
            if (fi >= 0) {
                first = addPoint(out, first, xs[i], ys[i]);
            }
            if ((fi >= 0) != (fj >= 0)) {
                float t = fi / (fi - fj);
                first = addPoint(out, first, xs[i] + t * (xs[j] - xs[i]), ys[i] + t * (ys[j] - ys[i]));
            }
        }
        out.close();
    }

    private static boolean addPoint(Path path, boolean first, float x, float y) {
        if (first) {
            path.moveTo(x, y);
        } else {
            path.lineTo(x, y);
        }
        return false;
    }
}
