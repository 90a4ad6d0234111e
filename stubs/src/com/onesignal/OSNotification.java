// Stand-in for OneSignal's com.onesignal.OSNotification: a push as handed to the app's
// NotificationReceivedHandler and, inside OSNotificationOpenResult, to its opened handler.
package com.onesignal;

public class OSNotification {
    public OSNotificationPayload payload;

    OSNotification(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
