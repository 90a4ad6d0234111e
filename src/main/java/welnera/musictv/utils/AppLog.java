/*
 * Wraps android.util.Log so callers pass their logging context instead of a tag string. Activity
 * and fragment overloads tag with the runtime class's simple name, and Class overloads tag with
 * the fully qualified name. Message-only overloads use the fixed tag "MUSIC_LOG", which matches
 * Constant.MUSIC_LOG.
 */
package welnera.musictv.utils;

import android.util.Log;

import welnera.musictv.activity.BaseActivity;
import welnera.musictv.fragment.BaseFragment;

public class AppLog {

    /**
     * getClass() reports the runtime subclass, so a SomeActivity extending BaseActivity logs under
     * "SomeActivity". A null activity throws NullPointerException before anything is logged.
     */
    public static void d(BaseActivity activity, String message) {
        Log.d(activity.getClass().getSimpleName(), message);
    }

    public static void d(BaseFragment baseFragment, String message) {
        Log.d(baseFragment.getClass().getSimpleName(), message);
    }

    public static void d(String message) {
        Log.d("MUSIC_LOG", message);
    }

    public static void e(BaseActivity activity, String message) {
        Log.e(activity.getClass().getSimpleName(), message);
    }

    public static void e(BaseFragment baseFragment, String message) {
        Log.e(baseFragment.getClass().getSimpleName(), message);
    }

    public static void e(String message) {
        Log.e("MUSIC_LOG", message);
    }

    public static void i(BaseActivity activity, String message) {
        Log.i(activity.getClass().getSimpleName(), message);
    }

    public static void i(BaseFragment baseFragment, String message) {
        Log.i(baseFragment.getClass().getSimpleName(), message);
    }

    public static void i(String message) {
        Log.i("MUSIC_LOG", message);
    }

    public static void w(BaseActivity activity, String message) {
        Log.w(activity.getClass().getSimpleName(), message);
    }

    public static void w(BaseFragment baseFragment, String message) {
        Log.w(baseFragment.getClass().getSimpleName(), message);
    }

    public static void w(String message) {
        Log.w("MUSIC_LOG", message);
    }

    /**
     * Uses getName(), so the tag includes the package, unlike the simple-name tags of the activity
     * and fragment overloads.
     */
    public static void w(Class aClass, String message) {
        Log.w(aClass.getName(), message);
    }

    public static void i(Class aClass, String message) {
        Log.i(aClass.getName(), message);
    }

    public static void e(Class aClass, String message) {
        Log.e(aClass.getName(), message);
    }

    public static void d(Class aClass, String message) {
        Log.d(aClass.getName(), message);
    }

    /**
     * Java picks this over the one-argument w(String) by argument count. Here the first argument
     * is the tag, not the message.
     */
    public static void w(String TAG, String message) {
        Log.w(TAG, message);
    }

    public static void i(String TAG, String message) {
        Log.i(TAG, message);
    }

    public static void e(String TAG, String message) {
        Log.e(TAG, message);
    }

    public static void d(String TAG, String message) {
        Log.d(TAG, message);
    }

}
