package welnera.musictv.notifications;

import androidx.core.app.NotificationCompat;

/**
 * How a push is to be shown: the extender, when set, is applied to the notification's builder
 * before it is displayed (see NotificationOneSignal).
 */
public class OverrideSettings {
    public NotificationCompat.Extender extender;
}
