/*
 * Handles a tap on a OneSignal notification by routing the user according to the payload's extra
 * data. It parses that data into AdditionalData and looks up the activity the app currently has in
 * front. When both are present, the data's type picks the action, and each action runs only if
 * that activity is MainActivity. When either is missing, it starts SplashActivity with the data,
 * which may be null.
 */
package welnera.musictv.notifications;

import com.google.gson.Gson;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import welnera.musictv.Application;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.activity.MainActivity;
import welnera.musictv.activity.SplashActivity;
import welnera.musictv.model.notification.AdditionalData;
import welnera.musictv.model.user.Account;

public class NotificationOpen implements OneSignal.NotificationOpenedHandler {

    private static final String INBOX = "inbox";
    private static final String CONVERT = "convert";
    private static final String LIKE = "like";
    private static final String COMMENT = "comment";
    private static final String SYSTEM = "system";
    private static final String GIFT = "gift";
    private static final String FOLLOW = "follow";

    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        AdditionalData data = result.notification.payload.additionalData == null ? null : new Gson().fromJson(result.notification.payload.additionalData.toString(), AdditionalData.class);
        BaseActivity baseActivity = Application.getInstance().getCurrentActivity();
        if (data != null && baseActivity != null) {
            // A switch on a String matches with equals, so the case labels are case-sensitive.
            switch (data.getType()) {
                // A "convert" notification always tries to play the record, even when its record
                // ID is empty.
                case CONVERT:
                    if (baseActivity instanceof MainActivity) {
                        ((MainActivity) baseActivity).playRecord(data);
                    }
                    break;
                case INBOX:
                    if (baseActivity instanceof MainActivity)
                        ((MainActivity) baseActivity).openMessage(new Account(data.getUserId()));
                    break;
                default:
                    // Every other type, such as like, comment, gift or follow, plays a record only
                    // when the record ID is non-empty; a "like" with record ID "" does nothing.
                    if (baseActivity instanceof MainActivity && !data.getRecordID().equals("")) {
                        ((MainActivity) baseActivity).playRecord(data);
                    }
                    break;
            }
        } else {
            // Reached when there is no parsed data or no current activity, so SplashActivity can
            // receive a null data argument.
            SplashActivity.start(Application.getInstance(), data);
        }
    }

}
