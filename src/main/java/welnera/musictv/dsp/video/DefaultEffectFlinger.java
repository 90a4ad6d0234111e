package welnera.musictv.dsp.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;
import android.view.Surface;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Renderer between the camera and the screen's surface. It holds the face effects the screens
 * choose (beauty type and degree, a sticker effect given by the path of its meta.json, the
 * face-reshape switch) for the Aiya face renderer (com.aiyaapp.aiya.AiyaEffects; its stand-in
 * draws no effect), and draws each camera frame (NV21) on the surface, turned upright, mirrored
 * for the front camera and scaled to fill it.
 */
public class DefaultEffectFlinger {

    private static final String TAG = "DefaultEffectFlinger";

    private int mBeautyType;
    private float mBeautyDegree;
    private String mEffect;
    private boolean isFaceConstructor;

    public DefaultEffectFlinger(Context context) {
    }

    public void onBeautyChanged(int beautyType) {
        mBeautyType = beautyType;
    }

    public void onBeautyDegreeChanged(float degree) {
        mBeautyDegree = Math.max(0f, Math.min(1f, degree));
    }

    /**
     * The sticker effect's meta.json path; null (or a file that is not there) for none.
     */
    public void setEffect(String effectPath) {
        mEffect = effectPath != null && new File(effectPath).exists() ? effectPath : null;
    }

    public String getEffect() {
        return mEffect;
    }

    /**
     * Turns the face reshaping on or off.
     */
    public void turnFaceConstructor() {
        isFaceConstructor = !isFaceConstructor;
    }

    public boolean isFaceConstructor() {
        return isFaceConstructor;
    }

    /**
     * Draws one NV21 camera frame on the surface, turned by rotation degrees and mirrored when
     * asked, centre-cropped to width x height.
     */
    public void drawFrame(byte[] nv21, int frameWidth, int frameHeight, int rotation, boolean mirror,
                   Surface surface, int width, int height) {
        if (surface == null || !surface.isValid() || nv21 == null) {
            return;
        }
        Bitmap frame = toBitmap(nv21, frameWidth, frameHeight);
        if (frame == null) {
            return;
        }
        Canvas canvas = null;
        try {
            canvas = surface.lockCanvas(null);
            int w = width > 0 ? width : canvas.getWidth();
            int h = height > 0 ? height : canvas.getHeight();
            boolean turned = rotation % 180 != 0;
            float shownWidth = turned ? frame.getHeight() : frame.getWidth();
            float shownHeight = turned ? frame.getWidth() : frame.getHeight();
            float scale = Math.max(w / shownWidth, h / shownHeight);
            Matrix matrix = new Matrix();
            matrix.postTranslate(-frame.getWidth() / 2f, -frame.getHeight() / 2f);
            matrix.postRotate(rotation);
            if (mirror) {
                matrix.postScale(-1, 1);
            }
            matrix.postScale(scale, scale);
            matrix.postTranslate(w / 2f, h / 2f);
            canvas.drawColor(Color.BLACK);
            canvas.drawBitmap(frame, matrix, null);
        } catch (RuntimeException e) {
            Log.w(TAG, "frame not drawn: " + e);
        } finally {
            if (canvas != null) {
                surface.unlockCanvasAndPost(canvas);
            }
            frame.recycle();
        }
    }

    private Bitmap toBitmap(byte[] nv21, int width, int height) {
        try {
            YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, width, height), 80, out);
            byte[] jpeg = out.toByteArray();
            return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        } catch (RuntimeException e) {
            Log.w(TAG, "frame not decoded: " + e);
            return null;
        }
    }
}
