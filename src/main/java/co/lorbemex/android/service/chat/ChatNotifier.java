package co.lorbemex.android.service.chat;

import android.app.Service;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.NotificationHelper;

/**
 * The chat service's notifications: the ongoing-chat notification that keeps the service in the
 * foreground (id 1100) and the chat pushes shown while the chat screen is hidden.
 */
public final class ChatNotifier extends NotificationHelper {

    public static final int ONGOING_ID = 1100;

    public final Service service;
    public boolean isForeground;

    public ChatNotifier(Service service) {
        super(service);
        this.service = service;
    }

    public void startForeground() {
        int smallIcon = appContext.getApplicationInfo().icon;
        if (smallIcon == 0) {
            smallIcon = R.drawable.ujet_agent_default;
        }
        service.startForeground(ONGOING_ID, createBuilder("ujet_alarm_channel")
                .setContentTitle(appContext.getString(R.string.ujet_chat_title))
                .setContentText(appContext.getString(R.string.ujet_chat_notification_ongoing_chat))
                .setContentIntent(createContentIntent(ONGOING_ID))
                .setSmallIcon(smallIcon)
                .setOngoing(true)
                .build());
        isForeground = true;
    }

    /**
     * Removes the shown chat push notification (id 100001).
     */
    public void cancelNotification() {
        cancelNotification(100001);
    }
}
