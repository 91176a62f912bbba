/*
 * Shows high-priority notifications on a single alarm channel and briefly wakes the screen for
 * each one. The constructor reads the theme's primary color for the notification light and asks
 * createChannel to register the channel; showNotification then builds each notification through
 * createBuilder, attaches a content intent from createContentIntent and posts it. Subclasses can
 * reuse the protected helpers for their own channels and notifications.
 */
package co.lorbemex.android.app.theme;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import co.lorbemex.android.R;
import co.lorbemex.android.activity.UjetActivity;
import co.lorbemex.android.common.utils.AppUtils;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.libs.logging.Logger2;

public class NotificationHelper {
    protected final Context appContext;
    private Boolean channelSupported;
    private int lightColor;

    public NotificationHelper(Context context) {
        // Only the application context is kept, so the helper does not hold on to an activity
        // passed in.
        this.appContext = context.getApplicationContext();

        ThemeProvider theme = ThemeProvider.getInstance(
                context,
                InternalComponents.getConfiguration());
        lightColor = theme.getPrimaryColor();
        // createChannel itself returns early below API 26, so on API 24 and 25 this call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createChannel(
                    "ujet_alarm_channel",
                    R.string.ujet_common_support,
                    NotificationManager.IMPORTANCE_HIGH);
        }
    }

    @TargetApi(26)
    protected final void createChannel(String channelId, int name, int importance) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // No-op on anything below Oreo
            return;
        }
        NotificationManager notificationManager =
                (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            Logger2.warn("Failed to get notification service");
            return;
        }

        // An existing channel is left untouched, so the light color, vibration and sound set below
        // apply only when the channel is first created.
        if (notificationManager.getNotificationChannel(channelId) != null) {
            Logger2.logFormat("Notification channel %s already exists", channelId);
            return;
        }

        NotificationChannel channel = new NotificationChannel(channelId,
                appContext.getString(name),
                importance);
        channel.enableLights(true);
        channel.setLightColor(lightColor);
        channel.enableVibration(true);
        // No initial delay, then 500 ms of vibration.
        channel.setVibrationPattern(new long[]{0L, 500L});
        channel.setSound(
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build());
        notificationManager.createNotificationChannel(channel);
    }

    protected final PendingIntent createContentIntent(int notificationId) {
        // Using notificationId as the request code keeps one pending intent per id;
        // FLAG_CANCEL_CURRENT replaces an earlier one for the same id with this new intent.
        Intent notificationIntent = new Intent(appContext, UjetActivity.class);
        return PendingIntent.getActivity(appContext, notificationId, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    protected final NotificationCompat.Builder createBuilder(String channelId) {
        // channelSupported is null until the first call, which probes for the channel-id
        // constructor; a NoSuchMethodError marks it unsupported, so later calls go straight to the
        // one-argument constructor without probing again.
        if (channelSupported == null) {
            try {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext, channelId);
                channelSupported = true;
                return builder;
            } catch (final NoSuchMethodError e) {
                Logger2.log("Not using " +
                        "v4 support library 26.1.0 or above");
                channelSupported = false;
                return new NotificationCompat.Builder(appContext);
            }
        } else if (channelSupported) {
            return new NotificationCompat.Builder(appContext, channelId);
        } else {
            return new NotificationCompat.Builder(appContext);
        }
    }

    protected final void cancelNotification(int notificationId) {
        NotificationManager notificationManager =
                (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }
    }

    @SuppressWarnings("deprecation")
    public final void showNotification(int notificationId, String text) {
        // Null or empty text posts nothing.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        NotificationManager notificationManager =
                (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            Logger2.warn("NotificationManager is null");
            return;
        }
        Logger2.logFormat("Display notification for [%d] [%s]", notificationId, text);

        String title = AppUtils.getAppName(appContext);
        int smallIcon = appContext.getApplicationInfo().icon;
        // An app without an icon reports 0 here, which is not a usable small icon, so the bundled
        // default drawable is used instead.
        if (smallIcon == 0) {
            smallIcon = R.drawable.ujet_agent_default;
        }

        notificationManager.notify(
                notificationId,
                createBuilder("ujet_alarm_channel")
                        .setContentTitle(title)
                        .setContentText(text)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setContentIntent(createContentIntent(notificationId))
                        .setSmallIcon(smallIcon)
                        .setTicker(text)
                        .setAutoCancel(true)
                        .setDefaults(NotificationCompat.DEFAULT_SOUND)
                        .setVibrate(new long[]{0L, 500L})
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .build());

        PowerManager power = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);
        if (power != null) {
            PowerManager.WakeLock screenOn =
                    power.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                            "ujet:notification_wake");
            // The wake lock turns the screen on and, being acquired with a timeout, releases
            // itself after 15000 ms.
            screenOn.acquire(15000);
        }
    }
}
