// Stand-in for the OneSignal SDK's com.onesignal.OneSignal: a plain push service on this machine.
// The app registers its handlers with startInit(..).init() and keeps its tags here. A push is
// delivered with receiveNotification (it goes to the app's NotificationExtenderService, or is shown
// as it is when the app declares none) and opened with openNotification or by a tap on the shown
// notification; the registered handlers get it, as they would from the real service.
package com.onesignal;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class OneSignal {

    private static final String CHANNEL_ID = "onesignal_default";
    private static final AtomicInteger NEXT_NOTIFICATION_ID = new AtomicInteger(1);

    private static NotificationOpenedHandler openedHandler;
    private static NotificationReceivedHandler receivedHandler;
    private static final Map<String, String> tags = new LinkedHashMap<>();

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public interface GetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {
        private NotificationOpenedHandler openedHandler;
        private NotificationReceivedHandler receivedHandler;

        Builder() {
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.openedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            this.receivedHandler = handler;
            return this;
        }

        public void init() {
            synchronized (OneSignal.class) {
                OneSignal.openedHandler = openedHandler;
                OneSignal.receivedHandler = receivedHandler;
            }
        }
    }

    // region tags
    /** Sets a tag of this device; an empty value removes it. */
    public static void sendTag(String key, String value) {
        synchronized (tags) {
            if (value == null || value.isEmpty()) {
                tags.remove(key);
            } else {
                tags.put(key, value);
            }
        }
    }

    /** Hands the device's tags to the handler, or null when it has none. */
    public static void getTags(GetTagsHandler handler) {
        JSONObject result = null;
        synchronized (tags) {
            if (!tags.isEmpty()) {
                result = new JSONObject();
                for (Map.Entry<String, String> tag : tags.entrySet()) {
                    try {
                        result.put(tag.getKey(), tag.getValue());
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        handler.tagsAvailable(result);
    }
    // endregion

    // region delivery
    /**
     * What the push service does when a message arrives: starts the app's
     * NotificationExtenderService with it, or shows it as it is when the app declares none.
     */
    public static void receiveNotification(Context context, JSONObject message) {
        Intent intent = new Intent(NotificationExtenderService.ACTION_RECEIVED)
                .setPackage(context.getPackageName())
                .putExtra(NotificationExtenderService.EXTRA_PAYLOAD, message.toString());
        ResolveInfo service = context.getPackageManager().resolveService(intent, 0);
        if (service != null && service.serviceInfo != null) {
            intent.setClassName(service.serviceInfo.packageName, service.serviceInfo.name);
            context.startService(intent);
            return;
        }
        OSNotificationPayload payload = new OSNotificationPayload(message);
        show(context, payload, null, null);
        notificationReceived(payload);
    }

    /** What the push service does when the user opens a delivered message. */
    public static void openNotification(JSONObject message) {
        notificationOpened(new OSNotificationPayload(message));
    }

    static void notificationReceived(OSNotificationPayload payload) {
        NotificationReceivedHandler handler;
        synchronized (OneSignal.class) {
            handler = receivedHandler;
        }
        if (handler != null) {
            runOnMain(() -> handler.notificationReceived(new OSNotification(payload)));
        }
    }

    static void notificationOpened(OSNotificationPayload payload) {
        NotificationOpenedHandler handler;
        synchronized (OneSignal.class) {
            handler = openedHandler;
        }
        if (handler != null) {
            runOnMain(() -> handler.notificationOpened(new OSNotificationOpenResult(new OSNotification(payload))));
        }
    }

    /**
     * Posts the push as a system notification. A tap goes back to the app's extender service, which
     * hands it to the opened handler; without one it opens the app.
     */
    static void show(Context context, OSNotificationPayload payload, NotificationCompat.Extender extender,
                     Class<? extends Service> openService) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = NEXT_NOTIFICATION_ID.getAndIncrement();
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent open;
        if (openService != null) {
            Intent intent = new Intent(context, openService)
                    .setAction(NotificationExtenderService.ACTION_OPENED)
                    .putExtra(NotificationExtenderService.EXTRA_PAYLOAD, payload.rawPayload);
            open = PendingIntent.getService(context, id, intent, flags);
        } else {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            open = launch == null ? null : PendingIntent.getActivity(context, id, launch, flags);
        }
        int appIcon = context.getApplicationInfo().icon;
        int icon = payload.smallIcon == null ? 0
                : context.getResources().getIdentifier(payload.smallIcon, "drawable", context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : appIcon != 0 ? appIcon : android.R.drawable.ic_dialog_info)
                .setContentTitle(payload.title != null ? payload.title : context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(payload.body)
                .setContentIntent(open)
                .setAutoCancel(true);
        if (extender != null) {
            builder = extender.extend(builder);
        }
        Notification notification = builder.build();
        manager.notify(id, notification);
    }
    // endregion

    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
