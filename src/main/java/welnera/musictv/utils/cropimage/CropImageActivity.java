package welnera.musictv.utils.cropimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.OutputStream;

import welnera.musictv.utils.ImageProcess;

/**
 * The crop step that Crop starts: crops the source image to the requested aspect ratio (the
 * largest centred area), writes it as a JPEG to the output URI and returns at once.
 */
public class CropImageActivity extends Activity {
    private static final int JPEG_QUALITY = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(Crop.EXTRA_OUTPUT);
        Intent result = new Intent().putExtra(Crop.EXTRA_OUTPUT, output);
        try {
            Uri source = intent.getParcelableExtra(Crop.EXTRA_SOURCE);
            Bitmap bitmap = crop(ImageProcess.getBitmap(source, getContentResolver()),
                    intent.getIntExtra(Crop.EXTRA_ASPECT_X, 0), intent.getIntExtra(Crop.EXTRA_ASPECT_Y, 0));
            // A file output is written straight to its file (a descriptor is needed only for content).
            try (OutputStream out = "file".equals(output.getScheme()) ? new java.io.FileOutputStream(output.getPath())
                    : getContentResolver().openOutputStream(output)) {
                if (out == null) {
                    throw new IOException("Cannot write " + output);
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            }
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            setResult(Crop.RESULT_ERROR, result.putExtra(Crop.EXTRA_ERROR, e));
        }
        finish();
    }

    private static Bitmap crop(Bitmap bitmap, int aspectX, int aspectY) {
        if (aspectX <= 0 || aspectY <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectY / aspectX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectX / aspectY);
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2,
                Math.max(1, cropWidth), Math.max(1, cropHeight));
    }
}
