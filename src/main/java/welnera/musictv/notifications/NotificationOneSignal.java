/*
 * Intercepts each incoming OneSignal push before it is shown and decides whether to display it. It
 * parses the payload's extra data into AdditionalData. If the push is an inbox message and
 * MainActivity reports that a message box for that sender is open, it opens that conversation and
 * shows nothing. Otherwise it shows the notification with a transparent accent color, the app's
 * small icon and high priority. Returning true in both paths stops OneSignal from showing its own
 * default notification.
 */
package welnera.musictv.notifications;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationReceivedResult;

import welnera.musictv.Application;
import welnera.musictv.R;
import welnera.musictv.activity.BaseActivity;
import welnera.musictv.activity.MainActivity;
import welnera.musictv.model.notification.AdditionalData;
import welnera.musictv.model.user.Account;

public class NotificationOneSignal extends NotificationExtenderService {

    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult notification) {
        // When the payload carries additional data, it is reserialized to JSON and parsed
        // into AdditionalData.
        AdditionalData additionalData = notification.payload.additionalData == null ? null : new Gson().fromJson(notification.payload.additionalData.toString(), AdditionalData.class);
        if (additionalData != null) {
            String type = additionalData.getType();
            BaseActivity baseActivity = Application.getInstance().getCurrentActivity();
            if (baseActivity instanceof MainActivity) {
                // The type is compared ignoring case, so "Inbox" and "INBOX" also match here.
                if (type.equalsIgnoreCase("inbox")) {
                    MainActivity activity = (MainActivity) baseActivity;
                    // The push is swallowed only when the open message box belongs to this sender;
                    // an inbox message from anyone else still produces a notification.
                    if (activity.isMessageBoxVisible(additionalData.getUserId())) {
                        activity.openMessage(new Account(additionalData.getUserId()));
                        return true;
                    }

                }
            }
        }
        // Thiết lập icon nhỏ phía trên thanh notification
        OverrideSettings overrideSettings = new OverrideSettings();
        overrideSettings.extender = builder -> {
            builder.setColor(getApplicationContext().getResources().getColor(R.color.transparent));
            // The second argument is the drawable level passed along with the icon resource.
            builder.setSmallIcon(R.drawable.icon_buum_tv, 5);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            return builder;
        };
        displayNotification(overrideSettings);
        return true;
    }
}
