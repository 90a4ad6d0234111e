package vn.rallerel.dc.velsanix.utils;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads an image URL into a view, with a placeholder while loading and an error image; the
 * loading itself is done by Picasso (welnera.musictv.utils.PicassoUtils).
 */
public class GlideUtils {

    public static void load(Context context, String url, int placeHolder, int error, ImageView imageView) {
        welnera.musictv.utils.PicassoUtils.with(context, url, placeHolder, error, imageView);
    }
}
