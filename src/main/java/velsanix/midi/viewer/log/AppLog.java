/*
 * Wraps android.util.Log with one tag fixed when the logger is made: newInstance takes the class's
 * simple name, and the two-argument calls put their sub-tag before the message.
 */
package velsanix.midi.viewer.log;

import android.util.Log;

/**
 * Logcat logger bound to one class: the one-argument calls log under the class's simple name.
 */
public class AppLog {

    private final String tag;

    private AppLog(String tag) {
        this.tag = tag;
    }

    public static AppLog newInstance(Class<?> cls) {
        return new AppLog(cls.getSimpleName());
    }

    /**
     * String.valueOf turns a null message into the text "null", so Log always gets a string.
     */
    public void d(String message) {
        Log.d(tag, String.valueOf(message));
    }

    public void d(String subTag, String message) {
        Log.d(tag, subTag + ": " + message);
    }

    public void e(String message) {
        Log.e(tag, String.valueOf(message));
    }

    public void i(String subTag, String message) {
        Log.i(tag, subTag + ": " + message);
    }

    public void w(String subTag, String message) {
        Log.w(tag, subTag + ": " + message);
    }
}
