/*
 * Looks up a context's NotificationManager once, at construction, and keeps it in manager.
 */
package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

// The system notification manager of a context.
public final class NotificationManagers {
    public final NotificationManager manager;

    public NotificationManagers(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static final class Api26 {
        /**
         * Registering an existing channel id again updates only its name and description; the call
         * needs API 26.
         */
        public static void createChannel(NotificationManager manager, NotificationChannel channel) {
            manager.createNotificationChannel(channel);
        }
    }
}
