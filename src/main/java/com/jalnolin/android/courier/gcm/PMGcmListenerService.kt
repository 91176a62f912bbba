/*
 * Receives Firebase push messages and turns them into analytics logs, event syncs and system
 * notifications. Messages from the expected sender go to handleMessage. It offers the data map to
 * the Ujet handler first, then picks event handling when a "kind" key is present and basic-message
 * handling when it is not. Both paths show a system notification only when the app is not visible
 * and the alert is non-empty; otherwise display is left to the in-app path. Each notification
 * carries a broadcast PendingIntent built from the whole data map, which
 * PushNotificationOpenedReceiver handles when tapped.
 */
package com.jalnolin.android.courier.gcm

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import co.lorbemex.android.UjetPushHandler

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.logging.logV
import com.jalnolin.android.courier.manager.LocaleManager
import com.jalnolin.android.courier.model.push.Message
import com.jalnolin.android.courier.service.EventService
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper
import com.jalnolin.android.courier.utils.NotificationsUtil
import com.jalnolin.android.courier.waypoint.ext.formattedNameForAnalytics

import javax.inject.Inject

import messages.fleet.Events

class PMGcmListenerService : FirebaseMessagingService() {

    private class JalnolinPushNoData : IllegalArgumentException("Received a Jalnolin push notification with no data")
    /**
     * Reported through logRemoteNonFatal rather than thrown, when the kind string matches no
     * Events.Event.Kind name; alert and sound are kept in the message for diagnosis.
     */
    private class PosmatesEventPushUnknownKind(alert: String?, sound: String?) :
            IllegalArgumentException("Received a Jalnolin event system push with unknown kind. alert=$alert, sound=$sound")
    /**
     * Reported rather than thrown, when a push without a kind has a null or empty alert.
     */
    private class JalnolinBasicPushNoAlert(sound: String?) :
            IllegalArgumentException("Received a Jalnolin basic push with null/empty alert. sound=$sound")

    companion object {
        const val KEY_KIND = "kind"
        const val KEY_ALERT = "alert"
        const val KEY_SOUND = "sound"
        /**
         * Event notifications use kind.ordinal, which is never negative, so this id cannot collide
         * with any of them.
         */
        const val BASIC_MESSAGE_NOTIFICATION_ID = -1
    }

    /**
     * These lateinit fields are filled in onCreate; reading any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var gcmUtil: GcmUtil
    @Inject lateinit var googlePlayServiceUtilWrapper: GooglePlayServiceUtilWrapper
    @Inject lateinit var notificationsUtil: NotificationsUtil
    @Inject lateinit var particule: Particule
    @Inject lateinit var ujetPushHandler: UjetPushHandler
    @Inject lateinit var gson: Gson
    @Inject lateinit var application: PMCApplication
    @Inject lateinit var mParticle: PMCMParticle


    override fun onCreate() {
        super.onCreate()
        // Injection must follow super.onCreate and come before any message callback, since every
        // handler below reads the injected fields.
        PMCApplication.getUserComponent(this).inject(this)
    }

    override fun attachBaseContext(base: Context) {
        // Resources this service resolves, such as the action string in createContentIntent, come
        // from the context returned by LocaleManager.setLocale.
        super.attachBaseContext(LocaleManager.setLocale(base))
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Pushes from any other sender are only logged, with isJalnolinNotification false, and are
        // never handled or shown.
        if(message.from!= "YOUR_FCM_SENDER_ID"){
            logPushReceived(message)
            return
        }

        val jalnolinPushDataMap = message.data
        handleMessage(message, jalnolinPushDataMap)
    }

    override fun onDeletedMessages() {
        particule.logPushNotificationNotificationDeleted()
    }

    override fun onNewToken(token: String) {
        logV("onNewToken")
        // The cached registration token is cleared before deciding whether to start
        // re-registration.
        gcmUtil.setLatestGcmRegToken(null)
        if (googlePlayServiceUtilWrapper.isGooglePlayServiceAvailable()) {
            // Registration is skipped when no activity is running or one is mid configuration
            // change, as starting a service from the background can throw IllegalStateException on
            // newer Android versions.
            if (application.activityCount <= 0) {
                return
            }

            if (application.isActivityChangingConfigurations) {
                return
            }

            try {
                startService(Intent(this, GcmRegIntentService::class.java))
            } catch (e: IllegalStateException) {
                logRemoteNonFatal(e)
            }
        }
    }

    private fun handleMessage(remoteMessage: RemoteMessage, data: Map<String, String>) {
        // The Ujet handler gets the first look; when it returns true the push is consumed with no
        // analytics log and no notification.
        if (ujetPushHandler.handle(data)) {
            return
        }

        val kindStr = data[KEY_KIND]
        val sound = data[KEY_SOUND]
        val alert = data[KEY_ALERT]

        if (kindStr != null) {
            // An unknown name still counts as an event: kind "FOO" reports
            // PosmatesEventPushUnknownKind, becomes UNRECOGNIZED and goes through the else branch
            // of handleEvent.
            val kind: Events.Event.Kind = try {
                Events.Event.Kind.valueOf(kindStr)
            } catch (e: IllegalArgumentException) {
                logRemoteNonFatal(PosmatesEventPushUnknownKind(alert, sound))
                Events.Event.Kind.UNRECOGNIZED
            }

            handleEvent(remoteMessage, data, alert, sound, kind)
        } else {
            handleBasicMessage(remoteMessage, data, sound, alert)
        }
    }

    private fun handleBasicMessage(remoteMessage: RemoteMessage, data: Map<String, String>, sound: String?, alert: String?) {
        logRemote("handleBasicMessage: alert=$alert, sound=$sound")

        if (alert.isNullOrEmpty()) {
            logRemoteNonFatal(JalnolinBasicPushNoAlert(sound))
            logPushReceived(remoteMessage, null, alert, sound, false)
            return
        }
        // The logged showSystemNotification value is true exactly when the app is not visible,
        // matching the branch below.
        logPushReceived(remoteMessage, null, alert, sound, application.isApplicationVisible().not())
        // The in-app message is posted whether or not the app is visible.
        application.notifyPushMessage(Message(alert))

        if (application.isApplicationVisible()) {
            logRemote("Basic message: app visible")
        } else {
            logRemote("Basic message: app not visible")
            notificationsUtil.sendNotificationWithPendingIntent(BASIC_MESSAGE_NOTIFICATION_ID,
                    alert, sound ?: "",
                    alertOnce = false,
                    pendingIntent = createContentIntent(data))
        }
    }

    private fun handleEvent(remoteMessage: RemoteMessage, data: Map<String, String>, alert: String?, sound: String?, kind: Events.Event.Kind) {
        logRemote("handleEvent: kind=$kind, alert=$alert, sound=$sound")

        // Make sure we sync events, even if this alert is empty
        syncEvents()

        //if the app is visible, we leave the notification management to our in-app communication mechanism
        if (application.isApplicationVisible()) {
            logPushReceived(remoteMessage, kind, alert, sound, false)
            return
        }

        //We are here only if we need to happen our sendNotification code with/without pending intent
        //make sure we have a non-empty alert. Otherwise there's nothing to bind the notification with. Bail out
        if (alert.isNullOrEmpty()) {
            logPushReceived(remoteMessage, kind, alert, sound, false)
            return
        }

        // Reaching here means the app is hidden and the alert is non-empty, so a system
        // notification will be shown.
        logPushReceived(remoteMessage, kind, alert, sound, true)

        //when we have a non-empty alert, we continue with the notification binding with the intent below
        when (kind) {
            Events.Event.Kind.MATCH_CREATED -> {
                notificationsUtil.sendDispatchNotification(alert, sound ?: "", createContentIntent(data))
            }
            else -> {
                // Every kind other than MATCH_CREATED, including UNRECOGNIZED, uses its ordinal as
                // the notification id, so pushes of the same kind share one id.
                notificationsUtil.sendNotificationWithPendingIntent(notificationId = kind.ordinal, msg = alert, sound = sound
                        ?: "", alertOnce = false, pendingIntent = createContentIntent(data))
            }
        }
    }

    private fun createContentIntent(data: Map<String, String>): PendingIntent {
        // This action must match the one PushNotificationOpenedReceiver checks, and setClass makes
        // the broadcast explicit to that receiver.
        val intent = Intent(getString(R.string.intent_action_push_start_launch_activity_with_event))
        intent.setClass(application, PushNotificationOpenedReceiver::class.java)
        // Every data entry becomes a string extra, which is how the receiver later reads "alert".
        data.forEach {
            intent.putExtra(it.key, it.value)
        }

        // With request code 0 and the same action and class, every content intent maps to one
        // PendingIntent; FLAG_UPDATE_CURRENT overwrites the extras of any earlier pending one, and
        // FLAG_ONE_SHOT lets it fire once.
        return PendingIntent.getBroadcast(application, 0, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    private fun syncEvents() {
        try {
            // A failed start, for example when the app is in the background, is reported instead
            // of crashing the push handler.
            startService(Intent(applicationContext, EventService::class.java))
        } catch (e: IllegalStateException) {
            logRemoteNonFatal(e)
        }
    }

    /**
     * Null defaults mean "not known at this point", as in the foreign-sender branch, which passes
     * only the message.
     */
    private fun logPushReceived(remoteMessage: RemoteMessage, kind: Events.Event.Kind? = null,
                                alert: String? = null, sound: String? = null,
                                showSystemNotification: Boolean? = null) {
        val from = remoteMessage.from
        val to = remoteMessage.to
        val messageType = remoteMessage.messageType
        val messageId = remoteMessage.messageId
        val priority = remoteMessage.priority
        val originalPriority = remoteMessage.originalPriority
        val sentTime = "${remoteMessage.sentTime}"
        val ttl = remoteMessage.ttl
        val collapseKey = remoteMessage.collapseKey
        val hasNotification = remoteMessage.notification != null
        val hasData = remoteMessage.data.isNotEmpty()
        // This repeats the sender check from onMessageReceived, so only the foreign-sender call
        // logs false.
        val isJalnolinNotification = remoteMessage.from == "YOUR_FCM_SENDER_ID"
        particule.logPushNotificationNotificationReceived(true, from, to, messageType, messageId,
                priority, originalPriority, sentTime, ttl, collapseKey, hasNotification, hasData,
                isJalnolinNotification, kind?.formattedNameForAnalytics(), alert, sound,
                showSystemNotification)
    }
}
