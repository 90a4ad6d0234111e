/*
 * Builds Facebook profile-picture URLs by concatenating a user id onto the Graph base, and starts
 * the Account Kit phone login flow. The picture methods differ only in the suffix, which is either
 * a type keyword or an explicit square width and height.
 */
package welnera.musictv.utils;

import android.content.Intent;

import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;

import welnera.musictv.activity.BaseActivity;

public class FacebookUtils {

    private static final String FACEBOOK_GRAPH = "https://graph.facebook.com/";
    public static final String PICTURE_LARGE = "/picture?type=large";
    public static final String PICTURE_SMALL = "/picture?type=small";
    public static final String PICTURE_NORMAL = "/picture?type=normal";

    public static final int APP_KIT_FACEBOOK = 97;
    public static final int APP_KIT_GOOGLE = 98;
    public static final int APP_KIT_PHONE = 99;

    private static final String PICTURE_LARGE_SIZE = "1024";
    private static final String PICTURE_NORMAL_SIZE = "512";
    private static final String PICTURE_SMALL_SIZE = "256";


    /**
     * The result comes back through the activity's onActivityResult with the given code, for
     * instance APP_KIT_PHONE. The TOKEN response type asks Account Kit for an access token rather
     * than an authorization code.
     */
    public static void phoneLogin(BaseActivity activity, int code) {
        Intent intent = new Intent(activity, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(LoginType.PHONE, AccountKitActivity.ResponseType.TOKEN);
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, configurationBuilder.build());
        activity.startActivityForResult(intent, code);
    }

    /**
     * type must carry its own leading slash: id 42 with PICTURE_SMALL gives the Graph base plus
     * "42/picture?type=small". The id is not encoded.
     */
    public static String getFacebookPictureUrl(String facebookId, String type) {
        return FACEBOOK_GRAPH + facebookId + type;
    }

    public static String getFacebookPictureUrl(String facebookId, String width, String height) {
        return FACEBOOK_GRAPH + facebookId + "/picture?width=" + width + "&height=" + height;
    }

    public static String getFacebookPictureUrlLarge(String facebookId) {
        // Width and height are equal, so this asks for a 1024-pixel square. The normal and small
        // variants use 512 and 256.
        return FACEBOOK_GRAPH + facebookId + "/picture?width=" + PICTURE_LARGE_SIZE + "&height=" + PICTURE_LARGE_SIZE;
    }

    public static String getFacebookPictureUrlNormal(String facebookId) {
        return FACEBOOK_GRAPH + facebookId + "/picture?width=" + PICTURE_NORMAL_SIZE + "&height=" + PICTURE_NORMAL_SIZE;
    }

    public static String getFacebookPictureUrlSmall(String facebookId) {
        return FACEBOOK_GRAPH + facebookId + "/picture?width=" + PICTURE_SMALL_SIZE + "&height=" + PICTURE_SMALL_SIZE;
    }
}
