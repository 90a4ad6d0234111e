/*
 * Collects shared literals: preference and request keys, intent action names, request codes,
 * storage paths, date patterns and paging values. Nested interfaces act as namespaces whose fields
 * are implicitly public static final. Several keys share the same text, such as "user_id" in USER,
 * NOTIFICATION, Onesignal and at top level, so they address the same entry wherever they are used
 * as keys.
 */
package welnera.musictv.utils;

import android.os.Environment;

public class Constant {
    public static final String SHARED_PREFERENCES_FILE = "music_tv_shared_preferences_file";
    /**
     * These three paging modes are numbered separately from GET_DATA, LOAD_MORE and REFRESH below.
     * Get and load-more agree at 1 and 2, but refresh is 0 here and 3 there, so a value from one
     * set does not match the other.
     */
    public static final int TYPE_REFRESH = 0;
    public static final int TYPE_GET = 1;
    public static final int TYPE_LOAD_MORE = 2;

    public static final String READ_MODE = "r";
    public static final String BREAK_LINE = "<br>";

    /**
     * Typed as Object though it holds a String, so it compares by equals against a response
     * string. It cannot be passed where a String is required without a cast.
     */
    public static final Object FAIL = "fail";
    public static final String CODE = "code";
    /**
     * Equals the fully qualified class name of Volley's NoConnectionError, so it can be matched
     * against an error's getClass().getName().
     */
    public static final String NO_INTERNET = "com.android.volley.NoConnectionError";

    public static final String AUTHORIZATION = "Authorization";
    /**
     * The trailing space lets a token be appended directly: "Bearer " plus token abc gives "Bearer
     * abc" for the Authorization header.
     */
    public static final String BEARER = "Bearer ";
    public static final String EMAIL = "email";
    public static final String NAME = "name";
    public static final String AVATAR = "avatar";
    public static final String SPACE_CHARACTER = " ";
    public static final String TOKEN = "token";
    public static final String DEVICE_ID = "device_id";
    public static final String GOOGLE = "google";
    public static final String FACEBOOK_ID = "facebook_id";
    public static final String BIRTHDAY = "birthday";
    public static final String GENDER = "gender";
    public static final String MALE = "M";
    public static final String FEMALE = "F";
    public static final String CITY = "city";
    public static final String REGION = "region";
    public static final String TIMEZONE = "timezone";
    public static final String LOCATION = "location";
    public static final String USER_TOKEN = "user_token";
    public static final String USER_ID = "user_id";

    public interface USER {
        String QUICK_USER = "quick_user";
        String GGS_USER = "ggs_user_";
        String QUICK_PASSWORD = "quick_password";
        String PASSWORD = "password";
        String USER_NAME = "username";
        String COUPON = "coupon";

        String UNIT = "unit";
        String USER_ID = "user_id";
        String GOOGLE_SIGN = "google_sign";
        String PHONE_SIGN = "phone_sign";
        String FACEBOOK_SIGN = "facebook_sign";
        String TOKEN = "token";

        String TYPE_LOGIN = "type_login";
    }

    public interface APP {
        String ANDROID_ID = "appdev.buum.device.id";

    }

    public interface NOTIFICATION {
        int FOREGROUND_SERVICE = 101;
        String VISIBLE = "visible";
        String USER_NAME = "user_name";
        String USER_ID = "user_id";
        String RECORD = "record";
        String COMMENT = "comment";
        String GIFT_URL = "gift_url";
        String CONTENT_CHAT = "content_chat";
        String SENDER_ID = "sender_id";
        String RECEIVER_ID = "receiver_id";
        String AVATAR = "avatar";
        String TYPE = "type";
        String TIME = "time";
        String CURRENT = "current";
    }

    public interface FeedType {
        String TYPE_EVENT = "event";
        String TYPE_RECORD = "record";
        String TYPE_SUGGEST = "suggest";
    }

    public interface ACTION {
        String INIT_ACTION = "chick.mr.action.init";
        String STARTFOREGROUND_ACTION = "chick.mr.action.startforeground";
        String STOPFOREGROUND_ACTION = "chick.mr.action.stopforeground";
        String PLAY_ACTION = "chick.mr.action.play";
        String LOOP_ACTION = "chick.mr.action.loop";
        String NEXT_ACTION = "chick.mr.action.next";
        String PREV_ACTION = "chick.mr.action.prev";
        String GO_BACK = "chick.mr.action.go_back";
        String SEEKTO = "chick.mr.action.seekto";
        /**
         * Integer request codes, distinct from one another so results can be told apart. They are
         * unrelated to the string actions above.
         */
        int LOGIN = 123;
        int SHOW_PROFILE = 345;
        int LOG_OUT = 234;
    }

    public interface RECORD_URI {
        /**
         * Evaluated once, by calling Environment.getExternalStorageDirectory() when any RECORD_URI
         * field is first used. Every path below ends in "/" so a file name can be appended
         * directly, and nothing here creates the directories.
         */
        String SD_CARD = Environment.getExternalStorageDirectory().toString() + "/";
        String MUSIC_TV_360_DIRECTORY = SD_CARD + "Kara360/";

        String MUSIC_TV_360_DIRECTORY_RESOURCE = MUSIC_TV_360_DIRECTORY + "Resource/";
        String MUSIC_TV_360_DIRECTORY_DRAFT = MUSIC_TV_360_DIRECTORY_RESOURCE + "draft/";
        /**
         * Nests four levels under the external storage root: the app folder, then Resource, draft
         * and utube.
         */
        String MUSIC_TV_360_DIRECTORY_DRAFT_UTUBE = MUSIC_TV_360_DIRECTORY_DRAFT + "utube/";
        String MUSIC_TV_360_DIRECTORY_BEAT = MUSIC_TV_360_DIRECTORY_RESOURCE + "beat/";
        String MUSIC_TV_360_DIRECTORY_TEMP = MUSIC_TV_360_DIRECTORY + "Temp/";

    }

    public interface Record {
        String RECORD_ID = "record_id";
        String COMMENT = "comment";
    }

    public interface SETTING {
        String PLAYBACK_ENABLE = "playback_enable_appdev";
        String LYRIC_INDICATOR = "lyric_indicator";
        String LYRIC_ALIGN = "lyric_alignment";

    }

    public interface Onesignal {
        /**
         * Carries a trailing space so a key can be appended to form a Basic authorization value,
         * as with BEARER.
         */
        String BASIC = "Basic ";
        String USER_ID_ONESIGNAL = "user_id";
    }

    public interface Relationship {
        /**
         * No constant here uses 1 or 2, so a relationship value other than 0, 3 or -1 matches none
         * of these names.
         */
        int FOLLOWED = 0;
        int BLOCKED = 3;
        int UNFOLLOW = -1;
    }

    public interface Report {
        String USER = "user";
        String MESSAGE = "message";
        String TYPE = "type";
    }


    public static final String DEVICE = "device";
    public static final String UTF_8 = "UTF-8";

    public static final String EMPTY_STRING = "";
    public static final String ZERO_VALUE_STRING = "0";
    public static final int ZERO_VALUE = 0;
    public static final String SERVER = "server";
    public static final int GET_DATA = 1;
    public static final int LOAD_MORE = 2;
    public static final int REFRESH = 3;
    public static final int LIMIT_ITEMS_PER_PAGE = 20;
    public static final String EMPTY_PLAY = "--:--";
    public static final String MUSIC_TV = "mewmew";
    public static final String S = "S";
    /**
     * In this SimpleDateFormat pattern, quoted text is emitted verbatim. The quoted 'h' separates
     * hour and minute, so 9:05 renders as "09h05", followed by the quoted word and the day and
     * month.
     */
    public static final String TIME_HOME_FORMAT = "HH'h'mm 'ngày' dd/MM";
    /**
     * Follows the same quoting rule, adding seconds and a four-digit year. For example, 14:03:07
     * renders as "14:03:07", followed by the quoted word and dd/MM/yyyy.
     */
    public static final String TIME_NOTIFY_FORMAT = "HH:mm:ss 'ngày' dd/MM/yyyy";
    public static final String MUSIC_LOG = "MUSIC_LOG";
    public static final String RECORD = "record";
    public static final String RECORD_TYPE = "record_type";
    public static final String SINGLE = "single";
    public static final String DATA = "data";
    public static final String ITEMS = "items";
    public static final String TOTAL = "total";
    public static final String INTERESTED = "interested";
    public static final String MESSAGE = "message";
    public static final String ON_NULL_DATA = "NULL";
    public static final String CURRENCY = "$";

    public static final String COIN = "coin";
    public static final String PHOTO = "photo";
    public static final String MOOD = "mood";
    public static final String USER_NOT_FOUND = "User not found";
    public static final String STATUS = "status";
    public static final String USER_LOCATION = "user_location";
    public static final String USER_BIRTHDAY = "user_birthday";
    public static final String NEW_LINE = "\n";
    public static final String PUBLIC_PROFILE = "public_profile";
    public static final String USER_FRIENDS = "user_friends";
    public static final String READ_CUSTOM_FRIEND_LISTS = "read_custom_friendlists";

}
