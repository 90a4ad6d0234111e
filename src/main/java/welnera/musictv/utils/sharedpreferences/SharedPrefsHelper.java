package welnera.musictv.utils.sharedpreferences;

/**
 * Reads the app's preference store (see SharedPreferencesUtils) by the type of the default value:
 * a String default reads a string, a Boolean default a boolean.
 */
public class SharedPrefsHelper {
    private static SharedPrefsHelper instance;

    public static synchronized SharedPrefsHelper getInstance() {
        if (instance == null) {
            instance = new SharedPrefsHelper();
        }
        return instance;
    }

    public Object get(String key, Object defaultValue) {
        SharedPreferencesUtils preferences = SharedPreferencesUtils.getInstance();
        if (defaultValue instanceof Boolean) {
            return preferences.getBooleanFromSharedPreferences(key, (Boolean) defaultValue);
        }
        return preferences.getStringFromSharedPreferences(key, (String) defaultValue);
    }
}
