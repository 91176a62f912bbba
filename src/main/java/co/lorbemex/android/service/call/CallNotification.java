package co.lorbemex.android.service.call;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.NotificationHelper;

/**
 * The call service's notifications: the ongoing-call notification that keeps the service in the
 * foreground (id 1000), whose text follows the call, and the smart action pushes shown while no
 * call screen shows them (id 100011).
 */
public final class CallNotification extends NotificationHelper {

    static final int ONGOING_ID = 1000;
    static final int SMART_ACTION_ID = 100011;

    private final Service service;

    public CallNotification(Service service) {
        super(service);
        this.service = service;
    }

    /**
     * Puts the service in the foreground with the ongoing-call notification showing text.
     */
    public void show(String text) {
        service.startForeground(ONGOING_ID, build(text));
    }

    /**
     * Replaces the ongoing-call notification's text.
     */
    public void update(String text) {
        NotificationManager manager =
                (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(ONGOING_ID, build(text));
        }
    }

    public void showSmartAction(int notificationId, String text) {
        showNotification(notificationId, text);
    }

    /**
     * Removes the smart action notification.
     */
    public void clear() {
        cancelNotification(SMART_ACTION_ID);
    }

    /**
     * Removes the ongoing-call notification.
     */
    public void release() {
        cancelNotification(ONGOING_ID);
    }

    private Notification build(String text) {
        int smallIcon = appContext.getApplicationInfo().icon;
        if (smallIcon == 0) {
            smallIcon = R.drawable.ujet_agent_default;
        }
        return createBuilder("ujet_alarm_channel")
                .setContentTitle(appContext.getString(R.string.ujet_common_support))
                .setContentText(text)
                .setContentIntent(createContentIntent(ONGOING_ID))
                .setSmallIcon(smallIcon)
                .setOngoing(true)
                .build();
    }
}
