package welnera.musictv.utils.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import welnera.musictv.Application;
import welnera.musictv.utils.Constant;

/**
 * The app's one preference store (Constant.SHARED_PREFERENCES_FILE). SharedPreferenceHelper and
 * SharedPrefsHelper read and write through it, so a value saved by one is seen by the others.
 */
public class SharedPreferencesUtils {
    private static final SharedPreferencesUtils instance = new SharedPreferencesUtils();

    public static SharedPreferencesUtils getInstance() {
        return instance;
    }

    /** The running application's store, looked up each time (Android keeps it cached). */
    private static SharedPreferences preferences() {
        return Application.getInstance().getSharedPreferences(Constant.SHARED_PREFERENCES_FILE, Context.MODE_PRIVATE);
    }

    public void saveString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void saveBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public void saveInteger(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public String getStringFromSharedPreferences(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    /**
     * A key never saved gives "".
     */
    public String getStringFromSharedPreferences(String key) {
        return getStringFromSharedPreferences(key, "");
    }

    public boolean getBooleanFromSharedPreferences(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    /**
     * A key never saved gives 0.
     */
    public int getIntegerFromSharedPreferences(String key) {
        return preferences().getInt(key, 0);
    }
}
