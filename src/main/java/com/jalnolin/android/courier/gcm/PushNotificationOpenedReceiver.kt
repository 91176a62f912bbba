/*
 * Handles the broadcast sent when a push notification is opened and logs the open to mParticle.
 * Intents with the app's own action, built by PMGcmListenerService.createContentIntent, are logged
 * with the app name and the alert, then start the launch activity. An APPBOY_NOTIFICATION_OPENED
 * broadcast is only logged, and any other action is ignored.
 */
package com.jalnolin.android.courier.gcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.utils.NotificationsUtil

import javax.inject.Inject

class PushNotificationOpenedReceiver : BroadcastReceiver() {

    @Inject lateinit var notificationsUtil: NotificationsUtil
    @Inject lateinit var mParticle: PMCMParticle

    companion object {
        val UTM_SOURCE = "utm_source"
        val UTM_MEDIUM = "utm_medium"
        val UTM_CAMPAIGN  = "utm_campaign"
        val UTM_TERM  = "utm_term"
        val UTM_CONTENT  = "utm_content"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Injection runs at the start of every onReceive, before mParticle or notificationsUtil is
        // read.
        PMCApplication.getUserComponent(context).inject(this)
        val action = intent.action
        if (action == "com.jalnolin.android.courier.intent.APPBOY_NOTIFICATION_OPENED") {
            val extras : Bundle? = intent.extras
            if(extras!= null) {
                // Nothing is logged when the broadcast has no extras.
                mParticle.logAppOpenFromPush(extras.getString("t"),extras.getString("a"),extras.getBundle("extra"))
            }
        } else if (action == context.getString(R.string.intent_action_push_start_launch_activity_with_event)) {
            val extras = intent.extras
            if (extras != null) {
                launchActivity(context, extras)
            }
        }
    }

    private fun launchActivity(context: Context, extras: Bundle) {
        // "alert" is one of the data-map keys that createContentIntent copied into the extras.
        val alertMessage = extras.getString("alert")

        // The whole extras bundle, which holds every push data entry, is passed along with the
        // alert.
        mParticle.logAppOpenFromPush(context.resources.getString(R.string.app_name),alertMessage,extras)

        val baseLaunchIntent = notificationsUtil.getLaunchActivityIntent(false)
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver context
        // rather than an Activity.
        baseLaunchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(baseLaunchIntent)
    }
}
