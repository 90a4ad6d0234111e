package welnera.musictv.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers for the photo pick, rotate, store and crop steps.
 */
public class ImageProcess {
    /**
     * Where storeImage writes; the crop step starts from this file.
     */
    private static final String STORED_IMAGE = Constant.RECORD_URI.MUSIC_TV_360_DIRECTORY_TEMP + "image_store.jpg";
    private static final int JPEG_QUALITY = 90;

    public static Bitmap getBitmap(Uri uri, ContentResolver contentResolver) throws IOException {
        try (InputStream in = contentResolver.openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not an image: " + uri);
            }
            return bitmap;
        }
    }

    /**
     * The image at uri, or null if it cannot be read.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            return getBitmap(uri, context.getContentResolver());
        } catch (IOException | SecurityException e) {
            AppLog.e(ImageProcess.class, e.toString());
            return null;
        }
    }

    public static Bitmap RotateBitmap(Bitmap source, int angle) {
        if (angle % 360 == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Scales the bitmap down, keeping its proportions, to fit within maxWidth by maxHeight; a
     * smaller bitmap is returned as it is.
     */
    public static Bitmap ResizeBitmap(Bitmap source, int maxWidth, int maxHeight) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return source;
        }
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        return Bitmap.createScaledBitmap(source, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }

    /**
     * The rotation (0, 90, 180 or 270) that the photo's EXIF orientation asks for, read from
     * imagePath, or from uri when there is no path.
     */
    public static int getCameraPhotoOrientation(Context context, Uri uri, String imagePath) {
        try {
            ExifInterface exif;
            if (imagePath != null && new File(imagePath).exists()) {
                exif = new ExifInterface(imagePath);
            } else {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    exif = new ExifInterface(in);
                }
            }
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            AppLog.e(ImageProcess.class, e.toString());
            return 0;
        }
    }

    /**
     * The file path behind uri: the path of a file:// URI, else the media store's data column;
     * null if the store does not know it.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                return index < 0 ? null : cursor.getString(index);
            }
        } catch (Exception e) {
            AppLog.e(ImageProcess.class, e.toString());
        }
        return null;
    }

    /**
     * The media store URI of an image file, adding the file to the store if it is not there yet;
     * null if the file does not exist.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{filePath}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
            }
        }
        if (!imageFile.exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * A .9.png resource comes back as a NinePatchDrawable, so it stretches like a bubble.
     */
    public static Drawable getNinePatchDrawable(Context context, @DrawableRes int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * Saves the bitmap as a JPEG at getUriImage(), replacing the one stored before.
     */
    public static void storeImage(Bitmap image, Context context) {
        File file = new File(FileUtils.createFileDirectory(STORED_IMAGE));
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            AppLog.e(ImageProcess.class, e.toString());
        }
    }

    /**
     * The path of the image that storeImage last saved.
     */
    public static String getUriImage() {
        return STORED_IMAGE;
    }
}
