/*
 * Wraps Picasso's shared instance to load images into ImageViews or Targets with optional
 * placeholder, error drawable, resize and callback. Most overloads do nothing when the context is
 * null and handle an empty URL before calling Picasso. Depending on the overload, an empty URL
 * either shows the error drawable or leaves the view unchanged. Only the null check and one Target
 * overload's resource lookup use the context.
 */
package welnera.musictv.utils;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import welnera.musictv.R;

public class PicassoUtils {
    /**
     * An empty string means "no image"; it is compared against with equals.
     */
    private static final String EMPTY_CHARACTER = "";

    /**
     * Has no null or empty checks and never uses the context.
     */
    public static void with(Context context, String url, Target target){
        Picasso.get().load(url).into(target);
    }

    public static void with(Context context, String url, int placeHolder, int error, ImageView imageView) {
        // Only this overload also returns on a null url; the others call url.equals and throw
        // NullPointerException on null.
        if (context == null || url == null) return;

        if(url.equals(EMPTY_CHARACTER)){
            // With no URL, the error drawable is shown directly and no placeholder is used.
            Picasso.get().load(error).into(imageView);
        } else {
            Log.d("PicassoUtils","Load: " + url);
            Picasso.get().load(url).placeholder(placeHolder).error(error).into(imageView);
        }
    }

    public static void with(Context context, String url, int placeHolder, int error, ImageView imageView, Callback callback) {
        if (context == null) return;

        if(url.equals(EMPTY_CHARACTER)){
            // On this path the callback is never called.
            Picasso.get().load(error).into(imageView);
        } else {
            Log.d("PicassoUtils","Load: " + url);
            Picasso.get().load(url).placeholder(placeHolder).error(error).into(imageView, callback);
        }
    }

    public static void with(Context context,String url, int placeHodler, int erorr, int width, int heigth, ImageView imageView, Callback callback) {
        if (context == null) return;

        if(url.equals(EMPTY_CHARACTER)){
            Picasso.get().load(erorr).into(imageView);
        } else {
            Log.d("PicassoUtils","Load: " + url);
            // resize scales the decoded image to width by heigth pixels before it is shown.
            Picasso.get().load(url).placeholder(placeHodler).error(erorr).resize(width, heigth).into(imageView, callback);
        }
    }

    public static void with(Context context,String url, int placeHodler, int erorr, int width, int heigth, ImageView imageView) {
        if (context == null) return;

        if(url.equals(EMPTY_CHARACTER)){
            Picasso.get().load(erorr).into(imageView);
        } else {
            Log.d("PicassoUtils","Load: " + url);
            Picasso.get().load(url).placeholder(placeHodler).error(erorr).resize(width, heigth).into(imageView);
        }
    }

    public static void with(Context context,String url, int errorID, ImageView imageView) {
        if (context == null) return;

        if(url.equals(EMPTY_CHARACTER)){
            Picasso.get().load(errorID).into(imageView);
        } else {
            Log.d("PicassoUtils","Load: " + url);
            Picasso.get().load(url).error(errorID).into(imageView);
        }
    }

    public static void with(Context context, String url, ImageView imageView) {
        if (context == null) return;
        // An empty URL leaves whatever image the view already has.
        if (url.equals(EMPTY_CHARACTER)) return;

        Log.d("PicassoUtils","Load: " + url);
        Picasso.get().load(url).into(imageView);
    }

    /**
     * Stops a pending load so it is not delivered to this target.
     */
    public static <T extends Target> void cancel(T target) {
        Picasso.get().cancelRequest(target);
    }

    public static void with(Context context, String url, int placeholderID, int errorID, Target target) {
        if (context == null) return;

        if(url.equals(EMPTY_CHARACTER)) {
            // For an empty URL, the target receives the error drawable through onPrepareLoad, not
            // onBitmapFailed.
            target.onPrepareLoad(context.getResources().getDrawable(errorID));
        } else {
            Picasso.get().load(url).placeholder(placeholderID).error(errorID).into(target);
        }

    }

    public static void with(Context context, String url, int errorID, Target target){
        if (context == null) return;
        if (url.equals(EMPTY_CHARACTER)) return;

        Log.d("PicassoUtils","Load: " + url);
        // The placeholder is always no_thumb; an empty URL leaves the target untouched.
        Picasso.get().load(url).placeholder(R.drawable.no_thumb).error(errorID).into(target);
    }
}
