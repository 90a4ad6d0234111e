/*
 * Shows a blurred, quarter-size copy of an image. The bitmap, or whatever the current drawable
 * renders, is scaled down, box-blurred with a horizontal and then a vertical pass, and handed to
 * the ordinary setImageBitmap so the view scales it back up. setBlur works on what is already
 * shown, so calling it twice blurs a copy that was already reduced, shrinking it to a sixteenth.
 */
package vn.rallerel.dc.velsanix.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its image blurred. setImageBitmap(bitmap, radius) and setBlur(radius)
 * replace the shown image with a box-blurred copy of a reduced size (the view scales it back up).
 */
public class BlurImageView extends AppCompatImageView {
    /**
     * The image is blurred at this fraction of its size, which also widens the blur.
     */
    private static final int DOWN_SCALE = 4;

    public BlurImageView(Context context) {
        super(context);
    }

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageBitmap(Bitmap bitmap, int radius) {
        // A null bitmap clears the image.
        setImageBitmap(bitmap == null ? null : blur(bitmap, radius));
    }

    /**
     * Blurs the image currently shown.
     */
    public void setBlur(int radius) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap bitmap;
        // A bitmap drawable's bitmap is used directly. Other drawables are drawn into a new bitmap
        // at their intrinsic size, or at the view's size, and at least 1 by 1.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            int w = Math.max(1, drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight());
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        setImageBitmap(bitmap, radius);
    }

    /**
     * Box blur of the given radius, horizontal then vertical, on a reduced copy.
     */
    private static Bitmap blur(Bitmap source, int radius) {
        // A 400 by 300 image becomes 100 by 75; no side goes below 1 pixel.
        int w = Math.max(1, source.getWidth() / DOWN_SCALE);
        int h = Math.max(1, source.getHeight() / DOWN_SCALE);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // A radius of 0 or less only reduces the image.
        if (radius > 0) {
            int[] tmp = new int[w * h];
            // Two one-dimensional averages give nearly the same result as averaging over a (2r+1)
            // square at less cost; the second pass writes back into pixels.
            boxPass(pixels, tmp, w, h, radius, true);
            boxPass(tmp, pixels, w, h, radius, false);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    private static void boxPass(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts the pixels actually in it: with
                // r = 2, pixel 0 averages 3 pixels, not 5.
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int p = in[horizontal ? line * w + k : k * w + line];
                    // An unsigned shift, so an opaque alpha reads as 255 rather than a negative
                    // value.
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Each channel, alpha included, is averaged separately and packed back as ARGB.
                out[horizontal ? line * w + i : i * w + line] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
