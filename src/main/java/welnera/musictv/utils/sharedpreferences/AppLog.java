package welnera.musictv.utils.sharedpreferences;

/**
 * A logger bound to one tag (the owner's class name, or a given tag); the static logging calls
 * come from welnera.musictv.utils.AppLog.
 */
public class AppLog extends welnera.musictv.utils.AppLog {
    private final String tag;

    private AppLog(String tag) {
        this.tag = tag;
    }

    public static AppLog newInstance(String tag) {
        return new AppLog(tag);
    }

    public static AppLog newInstance(Class<?> owner) {
        return new AppLog(owner.getSimpleName());
    }

    public static AppLog newInstance(Object owner) {
        return new AppLog(owner.getClass().getSimpleName());
    }
}
