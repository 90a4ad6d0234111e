/*
 * Static helpers for an Android app: badge counts, timestamps and durations as display text,
 * dp-to-pixel and screen-size lookups, MD5 hex digests, image and profile-picture URLs, JSON reads
 * with fallbacks, toasts and soft-keyboard control, and lists loaded from raw resources. Most
 * methods stand alone, but several read shared state through Application.getInstance() (context,
 * currency formatter, city list), and getHeader reads the saved token through
 * SharedPreferencesUtils. The getDate overloads take epoch seconds, while getDateTimeCreated,
 * getTimeCreated and getTimeAgo take epoch milliseconds. getCities stores its list on the
 * Application instead of returning it, so callers read the cities from there after calling it.
 */
package welnera.musictv.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.StringRes;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.model.ReasonReport;
import welnera.musictv.model.song.Record;
import welnera.musictv.model.user.Account;
import welnera.musictv.model.user.City;
import welnera.musictv.utils.sharedpreferences.SharedPreferencesUtils;

public class Utils extends vn.rallerel.dc.velsanix.utils.Utils {

    /**
     * Gives the badge label: 100 or more shows "99+", 1 to 99 shows the digits (7 gives "7"), and
     * zero or negative gives an empty string.
     */
    public static String setNotiCount(int count) {
        if (count >= 100) {
            return "99+";
        } else if (count > 0) {
            return count + "";
        }
        return "";
    }

    /**
     * Epoch milliseconds as decimal text, the same unit that getDateTimeCreated and getTimeCreated
     * parse back.
     */
    public static String getCurrentTimeInMili() {
        return Calendar.getInstance().getTimeInMillis() + "";
    }

    /**
     * timeStamp is in seconds and is scaled by 1000 to the milliseconds Calendar expects, so 86400
     * gives one day after the epoch. The result is formatted in the device's default time zone.
     */
    public static String getDate(long timeStamp, String dateFormat) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp * 1000L);
        return DateFormat.format(dateFormat, cal).toString();
    }

    /**
     * Parses with the default locale; text that does not match the pattern yields null rather than
     * throwing, so callers must check for null.
     */
    public static Date getDate(String dateString, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        Date date = null;
        try {
            date = formatter.parse(dateString);
        } catch (ParseException e) {
            date = null;
        }
        return date;
    }

    /**
     * Uses the same seconds-to-milliseconds scaling as getDate(long, String).
     */
    public static Date getDate(long timeStamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp * 1000L);
        return cal.getTime();
    }

    /**
     * Converts the text with the inherited convertStringToLong, then formats it with the app-wide
     * currency formatter.
     */
    public static String formatCurrency(String amount) {
        return Application.getInstance().FORMAT_CURRENCY.format(convertStringToLong(amount));
    }

    public static String formatCurrency(int amount) {
        return Application.getInstance().FORMAT_CURRENCY.format(amount);
    }

    @SuppressLint("DefaultLocale")
    public static String getTimeFromMillis(long millis) {
        // Leftover milliseconds are dropped, then seconds carry into minutes and minutes into
        // hours. For example, 3,725,000 ms gives 3725 s, then 62 min 5 s, then 1 h 2 min, so the
        // result is "01:02:05". 65,000 ms gives "01:05", because the hours field appears only when
        // it is nonzero.
        int seconds = (int) (millis / 1000);
        int minutes = 0;
        if (seconds >= 60) {
            minutes = seconds / 60;
            seconds = seconds % 60;
        }
        int hours = 0;
        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
        }
        if (hours != 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * The result lies in [min, max), so randInt(1, 6) returns 1 to 5. max must exceed min, or
     * nextInt throws IllegalArgumentException.
     */
    public static int randInt(int min, int max) {
        // Usually this can be a field rather than a method variable
        Random rand = new Random();

        // nextInt is exclusive of the top value
        return rand.nextInt((max - min)) + min;
    }

    /**
     * Keeps the fractional pixel value, unlike dip2px and dp2px, which return int.
     */
    public static float dipToPixels(float dipValue) {
        Resources r = Application.getInstance().getApplicationContext().getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics());
    }

    /**
     * Input is epoch milliseconds as text. Null or empty gives "", but other non-numeric text
     * makes Long.parseLong throw. Output is zero-padded "MM-dd HH:mm" in local time, with no year.
     */
    public static String getDateTimeCreated(String time) {
        if (time == null) {
            return "";
        }
        if (time.equals("")) return "";
        long timeCreated = Long.parseLong(time);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeCreated);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH) + 1;
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        return isBiggerThanTen(month) + "-" + isBiggerThanTen(day) + " " + isBiggerThanTen(hour) + ":" + isBiggerThanTen(min);
    }

    public static String getTimeCreated(String time) {
        if (time == null) {
            return "";
        }
        if (time.equals("")) return "";
        long timeCreated = Long.parseLong(time);
        // Each division below floors, so an age of 23 h 59 min counts as zero days, and 90 minutes
        // gives minusHours 1.
        int elapsedSeconds = (int) ((Calendar.getInstance().getTimeInMillis() - timeCreated) / 1000);

        int minusMinutes = elapsedSeconds / 60;
        int minusHours = minusMinutes / 60;
        int minusDays = minusHours / 24;

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeCreated);
        int day = c.get(Calendar.DAY_OF_MONTH);
        int month = c.get(Calendar.MONTH) + 1;
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);

        String result = "";
        // Exactly one whole day shows the hard-coded "hôm qua" plus the creation time. More days
        // show month-day. Under a day but at least a minute shows the creation clock time, so 90
        // minutes ago gives "HH:mm". Under a minute, or a future timestamp (all counts zero or
        // negative), gives "just now".
        if (minusDays == 1) {
            result = "hôm qua " + isBiggerThanTen(hour) + ":" + isBiggerThanTen(min);
        } else
            if (minusDays > 1) {
            result = isBiggerThanTen(month) + "-" + isBiggerThanTen(day);
        } else
            if (minusHours > 0 || minusMinutes > 0) {
            result = isBiggerThanTen(hour) + ":" + isBiggerThanTen(min);
        } else {
            result = "just now";
        }
        return result;
    }

    /**
     * Pads single digits to two characters: 7 gives "07", while 12 stays "12".
     */
    public static String isBiggerThanTen(int value) {
        return value >= 10 ? value + "" : "0" + value;
    }

    /**
     * Takes epoch milliseconds and builds localized text from string resources. Ages of two days
     * or more show the date and time, adding the year only when the creation year is earlier than
     * the current year. One whole day uses the yesterday resource. Otherwise the age is shown in
     * hours, then minutes, with a singular or plural unit; 150 minutes gives 2 with the plural
     * hours resource.
     */
    public static String getTimeAgo(long timeCreated) {
        Context context = Application.getInstance().getApplicationContext();
        int elapsedSeconds = (int) ((Calendar.getInstance().getTimeInMillis() - timeCreated) / 1000);

        int minutes = elapsedSeconds / 60;
        int hours = minutes / 60;
        int days = hours / 24;

        if (days > 0) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(timeCreated);
            String time = isBiggerThanTen(c.get(Calendar.HOUR_OF_DAY)) + ":" + isBiggerThanTen(c.get(Calendar.MINUTE));
            if (days > 1) {
                if (c.get(Calendar.YEAR) < Calendar.getInstance().get(Calendar.YEAR)) {
                    // Arguments go in this order: day, 1-based month, year, then the "HH:mm" text.
                    // The resource's placeholders must match that order.
                    return String.format(context.getString(R.string.year_date_time_at), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR), time);
                }
                return String.format(context.getString(R.string.date_time_at), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, time);
            } else {
                return String.format(context.getString(R.string.yesterdat_at), time);
            }
        } else if (hours > 0) {
            String suffix = context.getString(hours > 1 ? R.string.hours : R.string.hour);
            return String.format(context.getString(R.string.time_ago), hours, suffix);
        } else if (minutes > 0) {
            String suffix = context.getString(minutes > 1 ? R.string.minutes : R.string.minute);
            return String.format(context.getString(R.string.time_ago), minutes, suffix);
        }
        return context.getString(R.string.just_now);
    }

    /**
     * Formats a duration. Hours do not wrap at 24; 3_723_456 gives "01:02:03.456".
     */
    public static String formatDuration(int milis) {
        String timeStamp;
        // The remainder is taken before dividing so the milliseconds survive. They are later
        // padded to three digits, so 5 gives "005" and 45 gives "045".
        int milliseconds = milis % 1000;
        int seconds = milis / 1000;
        int minutes = seconds / 60;
        int hours = minutes / 60;
        minutes = minutes % 60;
        seconds = seconds % 60;
        timeStamp = (hours < 10 ? "0" + hours : hours) + ":" +
                (minutes < 10 ? "0" + minutes : minutes) + ":" +
                (seconds < 10 ? "0" + seconds : seconds) + "." +
                (milliseconds < 10 ? "00" + milliseconds : milliseconds < 100 ? "0" + milliseconds : milliseconds);
        return timeStamp;
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25
     * + 0.5, which truncates to 26.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Fills a fresh DisplayMetrics from the default display on each call. getScreenHeight does the
     * same for the height.
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Only waits for the thread to end and does not stop it. An interrupt during the wait makes it
     * return while the thread may still be running.
     */
    public static void closeThread(Thread thread) {
        if (thread != null) {
            if (thread.isAlive()) {
                try {
                    thread.join();
                } catch (InterruptedException e) {
                }
            }
        }
    }

    public static String getString(@StringRes int stringRes) {
        return Application.getInstance().getString(stringRes);
    }

    /**
     * The ternary covers the whole concatenation, so null input hashes the empty string without
     * the fixed suffix. Other input is trimmed, then the suffix is appended before hashing.
     */
    public static String getMD5MusicTVCode(String input) {
        String code = "mewmew";
        String intFromString = input == null ? "" : input.trim() + code;
        return getMD5EncryptedString(intFromString);
    }

    /**
     * BigInteger with signum 1 reads the digest as positive. toString(16) drops leading zero
     * nibbles, so the loop left-pads the result back to 32 hex characters.
     */
    public static String getMD5EncryptedString(String encTarget) {
        MessageDigest mdEnc = null;
        try {
            mdEnc = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            System.out.println("Exception while encrypting to md5");
            e.printStackTrace();
        }

        mdEnc.update(encTarget.getBytes(), 0, encTarget.length());
        String md5 = new BigInteger(1, mdEnc.digest()).toString(16);

        while (md5.length() < 32) {
            md5 = "0" + md5;
        }
        return md5;
    }

    /**
     * Same as getMD5MusicTVCode but with no suffix. Null input hashes the empty string.
     */
    public static String getMD5Code(String input) {
        String intFromString = input == null ? "" : input.trim();
        return getMD5EncryptedString(intFromString);
    }

    /**
     * Writes each digest byte as two lowercase hex digits, high nibble (& 240 >> 4) first, then
     * the low nibble (& 15). Byte 0xA3 gives "a3", so leading zeros are kept without padding.
     * Returns null if MD5 is unavailable.
     */
    private static String getMD5FromString(String key) {
        String MD5 = "MD5";
        String cipherkey = null;
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
            digest.reset();
            byte[] input = key.getBytes();
            digest.update(input);
            byte[] output = digest.digest();
            int size = output.length;
            StringBuilder h = new StringBuilder(size << 1);
            for (int i = 0; i < size; i++) {
                h.append(Character.forDigit((output[i] & 240) >> 4, 16));
                h.append(Character.forDigit(output[i] & 15, 16));
            }
            cipherkey = h.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return cipherkey;
    }

    /**
     * Any failure, such as a missing key or a null object, yields "".
     */
    public static String getStringFromJson(JSONObject object, String key) {
        try {
            return object.getString(key);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Same lookup, but the fallback is "0" so that numeric parsing downstream still gets a number.
     */
    public static String getNumberStringFromJson(JSONObject object, String key) {
        try {
            return object.getString(key);
        } catch (Exception e) {
        }
        return "0";
    }

    /**
     * type is appended verbatim, so it must carry its own path and query text.
     */
    public static String getFacebookPictureUrl(String userID, String type) {
        return ApiConstant.FACEBOOK_GRAPH + userID + type;
    }

    public static String getFacebookPictureUrl(String userID, String width, String height) {
        return ApiConstant.FACEBOOK_GRAPH + userID + "/picture?width=" + width + "&height=" + height;
    }

    public static String getFacebookPictureUrlLarge(String userID) {
        return ApiConstant.FACEBOOK_GRAPH + userID + "/picture?width=" + ApiConstant.PICTURE_LARGE_SIZE + "&height="
                + ApiConstant.PICTURE_LARGE_SIZE;
    }

    public static String getFacebookPictureUrlNormal(String userID) {
        return ApiConstant.FACEBOOK_GRAPH + userID + "/picture?width=" + ApiConstant.PICTURE_NORMAL_SIZE + "&height="
                + ApiConstant.PICTURE_NORMAL_SIZE;
    }

    public static String getFacebookPictureUrlSmall(String userID) {
        return ApiConstant.FACEBOOK_GRAPH + userID + "/picture?width=" + ApiConstant.PICTURE_SMALL_SIZE + "&height="
                + ApiConstant.PICTURE_SMALL_SIZE;
    }

    /**
     * A null account counts as having no avatar; otherwise the avatar path decides.
     */
    public static boolean hasAvatar(Account userInfo) {
        return userInfo != null ? hasAvatar(userInfo.getAvatar()) : false;
    }

    /**
     * Only null or "" count as missing, so a whitespace-only path counts as an avatar.
     */
    public static boolean hasAvatar(String path) {
        boolean result = true;
        if (path == null || path.equals("")) {
            result = false;
        }
        return result;
    }

    /**
     * Null gives "0"; otherwise every "?" character is removed.
     */
    public static String getStringNumber(String str) {
        return str != null ? str.replace("?", "") : "0";
    }

    /**
     * time is passed straight to Toast as its duration, for example Toast.LENGTH_SHORT.
     */
    public static void showMess(Context context, String mess, int time) {
        Toast.makeText(context, mess, time).show();
    }

    public static void showMess(String msg) {
        Toast.makeText(Application.getInstance().getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());

    }

    /**
     * Builds one Authorization entry with the token stored under "user_token", prefixed by "Bearer
     * ".
     */
    public static HashMap<String, String> getHeader() {
        String token = SharedPreferencesUtils.getInstance().getStringFromSharedPreferences("user_token");
        HashMap headers = new HashMap();
        headers.put("Authorization", "Bearer " + token);
        return headers;
    }

    /**
     * Callback that reports either the output path on success or log text on failure.
     */
    public interface OnAudioCutterListener {
        void onSuccess(String outputPath);

        void onFail(String log);
    }

    /**
     * Matches running services by fully qualified class name. On newer Android versions,
     * getRunningServices reports only the caller's own services.
     */
    public static boolean isMyServiceRunning(Context mContext, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.d("serviceGa", "already run");
                return true;
            }
        }
        return false;
    }


    /**
     * Toggles rather than only shows the keyboard, so calling it while the keyboard is visible
     * hides it.
     */
    public static void showKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInputFromWindow(view.getApplicationWindowToken(),
                InputMethodManager.SHOW_FORCED, 0);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Google Drive links are rewritten to a direct-download form, other http or https URLs are
     * returned unchanged, and relative paths are joined to the image server base. For example,
     * "uploads/a.jpg" becomes base + "a.jpg". An empty string returns the base alone.
     */
    public static String getUrlImage(String urlString) {
        if (urlString == null) {
            return "";
        }
        if (urlString.startsWith("https://drive.google.com")) {
            return buildGoogleDriveImage(urlString);
        } else if (urlString.startsWith("http")) {
            return urlString;
        } else {
            String UrlImage = ApiConstant.SERVER_URL_IMAGE;
            if (urlString != null && !urlString.equals("")) {
                if (urlString.contains("uploads/")) {
                    UrlImage = UrlImage + urlString.replace("uploads/", "");
                } else {
                    UrlImage = UrlImage + urlString.replace("upload/", "");
                }
            }
            return UrlImage;
        }
    }

    public static Spanned getHtmlText(Context context, String stringHtml) {
        // Null becomes empty and surrounding whitespace is trimmed before parsing.
        String contentResult = stringHtml == null ? "" : stringHtml.trim();
        Spanned spanned = null;
        // Check version to use fromHtml method
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(contentResult, Html.FROM_HTML_MODE_COMPACT);
        } else {
            spanned = Html.fromHtml(contentResult);
        }
        return spanned;
    }

    private static String buildGoogleDriveImage(String urlString) {
        return "https://drive.google.com/uc?id=" + getDriveID(urlString) + "&export=download";
    }

    /**
     * Strips the two known link prefixes and the sharing suffix. Text in any other shape passes
     * through unchanged into the id parameter.
     */
    private static String getDriveID(String urlString) {
        return urlString.replace("https://drive.google.com/open?id=", "")
                .replace("https://drive.google.com/file/d/", "")
                .replace("/view?usp=sharing", "");
    }

    /**
     * Copies five fields into a new Record and returns its toString. Fields not copied here are
     * never set on the copy.
     */
    public static String setRecordNoti(Record mRecord) {
        Record record = new Record();
        record.setRecord_id(mRecord.getRecord_id());
        record.setSong_id(mRecord.getSong_id());
        record.setRecord_file(mRecord.getRecord_file());
        record.setSong_name(mRecord.getSong_name());
        record.setUser_one_data(mRecord.getUser_one_data());
        return record.toString();
    }

    /**
     * Each line of the vn_area raw resource is split on commas, and its first two tokens become a
     * City. A line with fewer than two tokens throws an uncaught ArrayIndexOutOfBoundsException.
     * After an IOException, the cities read so far are still stored.
     */
    public static void getCities() {
        List<City> cities = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(Application.getInstance().getApplicationContext().getResources().openRawResource(R.raw.vn_area)));
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                String[] tokens = line.split(",");
                cities.add(new City(tokens[0], tokens[1]));
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
            }
        }
        Application.getInstance().setCities(cities);
    }

    /**
     * Lines are split on colons, and only the first two pieces are used, so "3:Spam: ads" gives
     * ("3", "Spam"). The list is returned rather than stored on the Application.
     */
    public static List<ReasonReport> getListReports() {
        List<ReasonReport> reports = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(Application.getInstance().getApplicationContext().getResources().openRawResource(R.raw.reason_report)));
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                String[] tokens = line.split(":");
                reports.add(new ReasonReport(tokens[0], tokens[1]));
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
            }
        }
        return reports;
    }

    /**
     * Request body with the record id as its only field.
     */
    public static HashMap<String, String> bodyRecordReport(Record record){
        HashMap<String, String> body = new HashMap<>();
        body.put("record_id", record.getRecord_id());
        return body;
    }

    /**
     * Null, non-numeric or out-of-range text returns 0: "12a" and "3000000000" both give 0.
     */
    public static int convertStringToInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same as the View overload, using the EditText's window token.
     */
    public static void hideKeyboard(Context context, EditText editText) {
        InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Toggles without a view; a visible keyboard is hidden.
     */
    public static void showKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Null becomes "" and any other value is returned as is.
     */
    public static String getString(String value){
        return value != null ? value : "";
    }
}
