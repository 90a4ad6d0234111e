/*
 * A OneSignal received-notification handler whose callback does nothing, plus a one-method
 * interface for reacting when a notification arrives.
 */
package welnera.musictv.notifications;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import welnera.musictv.utils.RealmUtil;

public class NotificationReceiver implements OneSignal.NotificationReceivedHandler {

    public interface IOnReceiverNoti {
        void onReceived();
    }

    private RealmUtil realmUtil;

    @Override
    public void notificationReceived(OSNotification notification) {
    }
}
