// Stand-in for OneSignal's com.onesignal.NotificationExtenderService: the service the app declares
// (action com.onesignal.NotificationExtender) to decide how each arriving push is shown. The
// stand-in push service (OneSignal.receiveNotification) starts it with the message; a tap on the
// notification it shows comes back here and goes to the app's opened handler.
package com.onesignal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import welnera.musictv.notifications.OverrideSettings;

public abstract class NotificationExtenderService extends Service {

    static final String ACTION_RECEIVED = "com.onesignal.NotificationExtender";
    static final String ACTION_OPENED = "com.onesignal.NotificationOpened";
    static final String EXTRA_PAYLOAD = "json_payload";

    private OSNotificationPayload currentPayload;
    private boolean displayed;

    /**
     * Returns true when the app has dealt with the push (shown it with displayNotification, or
     * chosen not to show it); false lets the default notification show.
     */
    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult notification);

    /** Shows the push being processed, with the overrides applied to its builder. */
    protected void displayNotification(OverrideSettings overrideSettings) {
        OneSignal.show(this, currentPayload, overrideSettings == null ? null : overrideSettings.extender, getClass());
        displayed = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        OSNotificationPayload payload = intent == null ? null : OSNotificationPayload.parse(intent.getStringExtra(EXTRA_PAYLOAD));
        if (payload != null && ACTION_OPENED.equals(intent.getAction())) {
            OneSignal.notificationOpened(payload);
        } else if (payload != null) {
            currentPayload = payload;
            displayed = false;
            if (!onNotificationProcessing(new OSNotificationReceivedResult(payload)) && !displayed) {
                OneSignal.show(this, payload, null, getClass());
            }
            currentPayload = null;
            OneSignal.notificationReceived(payload);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
