// Stand-in for OneSignal's com.onesignal.OSNotificationReceivedResult: an arriving push as handed
// to the app's NotificationExtenderService.
package com.onesignal;

public class OSNotificationReceivedResult {
    public OSNotificationPayload payload;

    OSNotificationReceivedResult(OSNotificationPayload payload) {
        this.payload = payload;
    }
}
