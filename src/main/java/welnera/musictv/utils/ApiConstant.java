/*
 * Holds the REST endpoint strings the app calls, each built by plain concatenation onto a few base
 * addresses when the class is initialized. Nested interfaces group endpoints by feature, and their
 * fields are implicitly public static final. Callers finish each string by appending a value.
 * Strings ending in "=" take one parameter value, strings ending in "/" take an id path segment,
 * and strings ending in "?" take a whole query string.
 */
package welnera.musictv.utils;

public class ApiConstant {
    /**
     * Every derived endpoint below reads this value once, when the class or nested interface is
     * initialized, so assigning it later leaves those strings unchanged. It must stay declared
     * before them, because a static initializer cannot forward-reference it by simple name.
     */
    public static String SERVER_URL = "http://music.server.example/";
    public static String SERVER_URL_IMAGE = "http://media.music.server.example/";
    public static String SERVER_URL_RECORD = "http://record.server.example/record";
    public static String SERVER_URL_RENDERED = "http://record.server.example/record";

    public static String SEARCH_YOUTUBE = "https://www.googleapis.com/youtube/v3/search";
    public static final String URL_GOOGLE_PLAY = "https://play.google.com/store/apps/details?id=";
    /**
     * The caller finishes this by appending the number: a phone value p gives the base plus
     * "check-follow-phone?phone=" plus p. Nothing here encodes the value.
     */
    public static final String CHECK_PHONE_FOLLOWS = SERVER_URL + "check-follow-phone?phone=";
    public static final String CHECK_FB_FOLLOWS = SERVER_URL + "check-follow-fb-id?facebook_id=";

    public interface Home {
        String NEWS_FEED = SERVER_URL + "newsfeed?";
    }

    public interface User {
        String USER = SERVER_URL + "user";
        /**
         * Built on USER rather than SERVER_URL, so this resolves to "user/create" under the base.
         * Field order inside the interface matters for the same forward-reference reason.
         */
        String CREATE_FB = USER + "/create";
        String LOGIN_FB = USER + "/login";
        String LOGIN_GOOGLE = USER + "/create/google";
        String CREATE_DEVICE = USER + "/create/device";
        String CREATE_PHONE = USER + "/create/phone";
        String ADD_PHOTO = SERVER_URL + "gallery/add";
        String GET_PHOTO = SERVER_URL + "gallery?user_id=";
        String GET_POST = SERVER_URL + "post?user_id=";
        String DELETE_PHOTO = SERVER_URL + "gallery/delete?ids=";
        String ADD_TO_FAVORITE = SERVER_URL + "user/wishlist";
        String REMOVE_FROM_FAVORITE = SERVER_URL + "user/remove-wishlist";
        String REPORT_USER = SERVER_URL + "report";
        /**
         * Same path as FRIEND_BLOCK_LIST_URL, and BLOCK and UNBLOCK below repeat BLOCK_FRIEND_URL
         * and UNBLOCK_FRIEND_URL. Changing one path does not change its twin.
         */
        String BLOCKED_LIST = SERVER_URL + "friend/blocked";
        String BLOCK = SERVER_URL + "friend/block/";
        String UNBLOCK = SERVER_URL + "friend/unblock/";
        String FOLLOW = USER + "/follow";
        String UN_FOLLOW = USER + "/unfollow";
        String GET_FOLLOWING = USER + "/get_following";
        String GET_FOLLOWER = USER + "/get_follower";
        String SEARCH = USER + "/search?name=";
        String GET_ALL_FRIENDS = SERVER_URL + "friend/all";
    }

    public static final String LOGIN_URL = SERVER_URL + "user/login";
    public static String CREATE_ACCOUNT_URL = SERVER_URL + "user/create";
    public static String USER_INFORMATION_URL = SERVER_URL + "user";
    public static String APP_CONFIG_URL = SERVER_URL + "app.php";
    /**
     * Depends on USER_INFORMATION_URL being initialized first, and gives "user/update" under the
     * base.
     */
    public static String UPDATE_ACCOUNT_URL = USER_INFORMATION_URL + "/update";
    public static String FRIEND_LIST_URL = SERVER_URL + "friend/list";
    public static String FRIEND_REQUEST_LIST_URL = SERVER_URL + "friend/request";
    public static String FRIEND_SENT_REQUEST_LIST_URL = SERVER_URL + "friend/request/send";
    public static String FRIEND_BLOCK_LIST_URL = SERVER_URL + "friend/blocked";
    public static String ADD_FRIEND_URL = SERVER_URL + "friend/add/";
    public static String CANCEL_FRIEND_URL = SERVER_URL + "friend/cancel/";
    public static String ADD_LIKE_URL = SERVER_URL + "like/";
    public static String ACCEPT_FRIEND_URL = SERVER_URL + "friend/accept/";
    public static String DECLINE_FRIEND_URL = SERVER_URL + "friend/decline/";
    public static String UN_FRIEND_URL = SERVER_URL + "friend/unfriend/";
    public static String BLOCK_FRIEND_URL = SERVER_URL + "friend/block/";
    public static String UNBLOCK_FRIEND_URL = SERVER_URL + "friend/unblock/";
    public static String FACEBOOK_GRAPH = "https://graph.facebook.com/";
    public static String PICTURE_LARGE = "/picture?type=large";
    public static String PICTURE_SMALL = "/picture?type=small";
    public static String PICTURE_NORMAL = "/picture?type=normal";
    public static String PICTURE_LARGE_SIZE = "1024";
    public static String PICTURE_NORMAL_SIZE = "512";
    public static String PICTURE_SMALL_SIZE = "256";
    public static String SERVER_URL_ORIGINAL = "http://music.server.example";
    /**
     * The trailing "=" takes the city value, so city 7 gives "board?city=7" under the base.
     */
    public static String GET_CHARTS = SERVER_URL + "board?city=";
    public static String GET_CITIES = SERVER_URL + "city";
    public static String GET_FEATS = SERVER_URL + "feat?city=";
    public static String GET_NEW_SONGS = SERVER_URL + "new?";
    public static String GET_SONGS = SERVER_URL + "song?";
    public static String GET_SINGERS = SERVER_URL + "singer?";
    public static String GET_ACHIEVEMENTS = SERVER_URL + "topuser?time=";
    /**
     * The page size of 100 is fixed in the string, unlike GET_SONGS, whose trailing "?" leaves the
     * whole query to the caller. GET_GIFTS likewise fixes its limit, at 1000.
     */
    public static String GET_CATEGORIES = SERVER_URL + "category?limit=100";
    public static String GET_USER_INFOR_BY_ID = SERVER_URL + "user/";

    public interface Record {
        String GET_BEST = SERVER_URL + "board?";
        String RECORD = SERVER_URL + "record/";
        String COMMENT = RECORD + "comment";
        String GET_RECORD_LIST = SERVER_URL + "record?";
        /**
         * RECORD already ends in "/", so this yields "record/like?record_id=" and the caller
         * appends the record id.
         */
        String URL_LIKE = RECORD + "like?record_id=";
        String URL_UNLIKE = RECORD + "unlike?record_id=";
        String GET_COMMENT = RECORD + "get_comment?";
        String GET_GIFTS = SERVER_URL + "gift?limit=1000";
        String GIFT_SEND = SERVER_URL + "gift/send?";
        String REPORT = RECORD + "report";
    }

    public interface Message {
        String MESSAGE = SERVER_URL + "message";
        String ADD = MESSAGE + "/add";
        /**
         * Resolves to "message?friend_id=", with the friend id appended by the caller. No slash is
         * added between MESSAGE and the query.
         */
        String GET = MESSAGE + "?friend_id=";
        String GET_LIST_OFFLINE = SERVER_URL + "list-message";
    }

    public static String GET_SUGGEST_FRIENDS = SERVER_URL + "suggestion-user?";

}
