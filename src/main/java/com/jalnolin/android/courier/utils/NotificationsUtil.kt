/*
 * Posts the app's system notifications and registers the channels they go on. On Android 8.0 and
 * later, createNotificationChannels should run before anything is posted, so that the channels
 * exist; the static helpers then read those channels back by id. Every send path builds a
 * NotificationCompat.Builder, passes it through setSound, and ends in sendNotification, which adds
 * LED settings and posts under this class's TAG with the caller's id. Dispatch offers go on the
 * offer channel with a fixed id and are logged to mParticle after posting; other messages go on
 * the general channel.
 */
package com.jalnolin.android.courier.utils

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.logging.TAG
import com.jalnolin.android.courier.onboarding.LaunchActivity
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences
import com.jalnolin.android.courier.waypoint.ext.compat
import com.jalnolin.android.courier.waypoint.ext.notificationManager
import com.jalnolin.android.courier.waypoint.ext.getSoundUri

import messages.fleet.Events

class NotificationsUtil(
    private val context: Context,
    private val mParticle: PMCMParticle,
    private val pmcInternalSharedPreferences: PMCInternalSharedPreferences
) {

    companion object {
        /**
         * Sound file names, turned into a URI by getSoundUri; DEFAULT_SOUND is what
         * sendLaunchActivityNotification plays.
         */
        const val DEFAULT_SOUND = "alarm_single.wav"
        const val OFFER_SOUND = "alarm_multi.wav"
        /**
         * Once a channel exists on a device, the system keeps its importance, sound and vibration,
         * so changing those settings here later does not affect channels that are already
         * installed.
         */
        const val GENERAL_CHANNEL_ID = "General"
        const val ONDUTY_CHANNEL_ID = "OnDuty"
        const val OFFER_CHANNEL_ID = "Offers"
        const val BLITZ_CHANNEL_ID = "Blitz"
        const val INCENTIVE_CHANNEL_ID = "Bonuses"

        @RequiresApi(Build.VERSION_CODES.O)
        fun createNotificationChannels(context: Context, mParticle: PMCMParticle) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Create the NotificationChannels, but only on API 26+ because
                // the NotificationChannel class is new and not in the support library
                val generalChannel = NotificationChannel(
                    GENERAL_CHANNEL_ID,
                    context.getString(R.string.channel_general_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
                generalChannel.description = context.getString(R.string.channel_general_description)

                // Low importance means posts on this channel make no sound and do not pop up on
                // screen.
                val greenOnChannel = NotificationChannel(
                    ONDUTY_CHANNEL_ID,
                    context.getString(R.string.channel_onduty_name),
                    NotificationManager.IMPORTANCE_LOW
                )
                greenOnChannel.description = context.getString(R.string.channel_onduty_description)

                val offerChannel = NotificationChannel(
                    OFFER_CHANNEL_ID,
                    context.getString(R.string.channel_offer_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
                offerChannel.description = context.getString(R.string.channel_offer_description)
                // Alarm usage plays the offer sound on the alarm audio stream instead of the
                // notification stream.
                val notificationAudioAttributes = AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build()

                offerChannel.setSound(
                    context.getSoundUri(OFFER_SOUND, mParticle),
                    notificationAudioAttributes
                )
                offerChannel.enableVibration(true)
                // The first value is the delay, then on and off times alternate: wait 1000 ms,
                // buzz 1000, pause 1000, buzz 1000, pause 1000, buzz 1000, giving three one-second
                // buzzes.
                offerChannel.vibrationPattern = longArrayOf(1000, 1000, 1000, 1000, 1000, 1000)
                offerChannel.setBypassDnd(true)

                // Running this again for ids that already exist only updates their name and
                // description, so choices the user made in settings are kept.
                context.notificationManager.createNotificationChannels(listOf(generalChannel, greenOnChannel, offerChannel))
            }
        }

        @RequiresApi(Build.VERSION_CODES.O)
        fun channelName(context: Context, channelId: String): String {
          // Needs a channel that was already registered by createNotificationChannels, because
          // getNotificationChannel returns null for an unknown id.
          return  context.notificationManager.getNotificationChannel(channelId).name.toString()
        }

        @RequiresApi(Build.VERSION_CODES.O)
        fun getDisabledNotificationChannels(context: Context, vararg channelIds: String): List<String> {
            val disabledNotifications = mutableListOf<String>()
            channelIds.forEach { channelId ->
                val notificationChannel: NotificationChannel = context.notificationManager.getNotificationChannel(channelId)
                // A channel counts as disabled only when the user turned it off, which shows up as
                // IMPORTANCE_NONE. For example, ids General and Offers with only Offers switched
                // off return [Offers]; no ids gives an empty list.
                if (notificationChannel.importance == NotificationManager.IMPORTANCE_NONE) {
                    disabledNotifications.add(channelId)
                }
            }
            return disabledNotifications
        }

    }

    fun cancelNotification(notificationId: Int) {
        context.notificationManager.cancel(notificationId)
    }

    fun getLaunchActivityIntent(isTypeMvrApproved: Boolean): Intent {
        val intent = Intent(context, LaunchActivity::class.java)
        // LaunchActivity reads this flag to tell an MVR-approval notification apart from other
        // launches.
        intent.putExtras(bundleOf(LaunchActivity.EXTRA_NOTIFICATION_MVR_APPROVED to isTypeMvrApproved))
        return intent
    }

    fun sendLaunchActivityNotification(notificationId: Int, msg: String, alertOnce: Boolean) {
        val launchActivityIntent = getLaunchActivityIntent(false)
        // CLEAR_TOP brings an existing LaunchActivity forward and removes the activities above it,
        // instead of stacking a new one.
        launchActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT lets this PendingIntent fire only once.
        val pendingIntent = PendingIntent.getActivity(context, 0, launchActivityIntent, PendingIntent.FLAG_ONE_SHOT)
        sendNotificationWithDefaultSound(notificationId, msg, alertOnce, pendingIntent)
    }

    private fun sendNotificationWithDefaultSound(notificationId: Int, msg: String, alertOnce: Boolean, pendingIntent: PendingIntent) {
        sendNotificationWithPendingIntent(notificationId, msg, DEFAULT_SOUND, alertOnce, pendingIntent)
    }

    fun sendNotificationWithPendingIntent(notificationId: Int, msg: String, sound: String, alertOnce: Boolean, pendingIntent: PendingIntent) {
        // On Android 8.0 and later, the general channel's settings decide sound and importance;
        // setPriority and the builder's sound and vibration only take effect on older versions.
        // With alertOnce, an update to an id that is already shown does not sound again.
        val notificationBuilder = NotificationCompat.Builder(context, GENERAL_CHANNEL_ID)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(R.drawable.ic_logo_white)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(msg)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(msg))
            .setOnlyAlertOnce(alertOnce)

        setSound(notificationBuilder, sound)

        sendNotification(notificationBuilder, notificationId)
    }

    private fun setSound(notificationBuilder: NotificationCompat.Builder, sound: String) {
        // An empty sound name leaves the builder without sound and vibration, so the post is
        // silent on versions that use these builder settings.
        if (sound.isNotEmpty()) {
            notificationBuilder.setSound(context.getSoundUri(sound, mParticle))
            // Same three one-second buzzes as the offer channel's pattern.
            val pattern = longArrayOf(1000, 1000, 1000, 1000, 1000, 1000)
            notificationBuilder.setVibrate(pattern)
        }
    }

    fun sendDispatchNotification(alertMessage: String, sound: String, pendingIntent: PendingIntent) {
        val notificationBuilder = NotificationCompat.Builder(context, OFFER_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_logo_white)
            .setContentTitle(context.getString(R.string.app_name))
            .setColor(context.compat.getColor(R.color.pm_merchant_blue))
            .setContentText(alertMessage)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(alertMessage))
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        setSound(notificationBuilder, sound)

        // Every dispatch uses the same id, so a new offer replaces the one already shown instead
        // of adding another.
        sendNotification(notificationBuilder, Events.Event.Kind.MATCH_CREATED.ordinal)
        // Logged right after notify is called, not when the user sees or taps the notification.
        mParticle.logDeliveryOfferSystemNotificationShown()
    }

    private fun sendNotification(notificationBuilder: NotificationCompat.Builder, notificationId: Int) {
        val notification = notificationBuilder.build()
        // Near-white LED, on for 1000 ms and off for 1500 ms, a 2.5 s blink cycle; on Android 8.0
        // and later the channel's light settings govern instead.
        notification.ledARGB = 0xfff6f6f6.toInt()
        notification.ledOnMS = 1000
        notification.ledOffMS = 1500
        notification.flags = notification.flags or NotificationCompat.FLAG_SHOW_LIGHTS
        notification.flags = notification.flags or NotificationCompat.FLAG_AUTO_CANCEL

        // The tag and id together identify the notification, so posting again with the same pair
        // replaces it.
        context.notificationManager.notify(this@NotificationsUtil.TAG, notificationId, notification)
    }
}
