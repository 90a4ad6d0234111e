// Stand-in for OneSignal's com.onesignal.OSNotificationOpenResult: the push the user opened, as
// handed to the app's NotificationOpenedHandler.
package com.onesignal;

public class OSNotificationOpenResult {
    public OSNotification notification;

    OSNotificationOpenResult(OSNotification notification) {
        this.notification = notification;
    }
}
