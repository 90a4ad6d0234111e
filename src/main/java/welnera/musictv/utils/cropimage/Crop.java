package welnera.musictv.utils.cropimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Starts the crop step (CropImageActivity) on an image and reads its result: the cropped image is
 * written to the output URI and comes back to onActivityResult under REQUEST_CROP (or the request
 * code given), with RESULT_OK, or with RESULT_ERROR and the error.
 */
public class Crop {
    public static final int REQUEST_CROP = 6709;
    public static final int RESULT_ERROR = 404;

    static final String EXTRA_SOURCE = "crop_source";
    static final String EXTRA_OUTPUT = "crop_output";
    static final String EXTRA_ASPECT_X = "crop_aspect_x";
    static final String EXTRA_ASPECT_Y = "crop_aspect_y";
    static final String EXTRA_ERROR = "crop_error";

    private final Uri source;
    private final Uri output;
    private int aspectX;
    private int aspectY;

    private Crop(Uri source, Uri output) {
        this.source = source;
        this.output = output;
    }

    public static Crop of(Uri source, Uri output) {
        return new Crop(source, output);
    }

    /**
     * Crops to the largest centred area of this width to height ratio; without it the whole image
     * is kept.
     */
    public Crop withAspect(int x, int y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public void start(Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    public void start(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(getIntent(fragment.requireContext()), requestCode);
    }

    private Intent getIntent(Context context) {
        // The URIs travel as extras, not as the intent's data, so a file:// output stays allowed.
        return new Intent(context, CropImageActivity.class)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_OUTPUT, output)
                .putExtra(EXTRA_ASPECT_X, aspectX)
                .putExtra(EXTRA_ASPECT_Y, aspectY);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(EXTRA_OUTPUT);
    }

    public static Throwable getError(Intent result) {
        return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
    }
}
