package vn.rallerel.dc.velsanix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * General helpers; welnera.musictv.utils.Utils builds on them.
 */
public class Utils {
    private static final String TAG = "Utils";

    /**
     * Any parse failure gives 0: null, "", "12.5" or "abc".
     */
    public static long convertStringToLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * How long ago timeCreated (epoch milliseconds) was, as welnera.musictv.utils.Utils
     * .getTimeAgo(long) words it.
     */
    public static String getTimeAgo(Context context, long timeCreated) {
        return welnera.musictv.utils.Utils.getTimeAgo(timeCreated);
    }

    /**
     * Re-formats a date string from one pattern to another; text that does not parse is returned
     * as it is.
     */
    public static String getDate(String date, String fromFormat, String toFormat) {
        try {
            return new SimpleDateFormat(toFormat).format(new SimpleDateFormat(fromFormat).parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /**
     * Logs the key hash of the app's signing certificates, the value that Facebook login is
     * registered with.
     */
    public static void printKeyHash(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d(TAG, "KeyHash: " + Base64.encodeToString(md.digest(), Base64.NO_WRAP));
            }
        } catch (Exception e) {
            Log.d(TAG, "printKeyHash: " + e);
        }
    }
}
