package welnera.musictv.utils.sharedpreferences;

/**
 * Static string access to the app's preference store (see SharedPreferencesUtils).
 */
public class SharedPreferenceHelper {

    public static void saveString(String key, String value) {
        SharedPreferencesUtils.getInstance().saveString(key, value);
    }

    public static String getString(String key, String defaultValue) {
        return SharedPreferencesUtils.getInstance().getStringFromSharedPreferences(key, defaultValue);
    }

    /**
     * A key never saved gives "".
     */
    public static String getString(String key) {
        return SharedPreferencesUtils.getInstance().getStringFromSharedPreferences(key);
    }
}
