/*
 * Runs when the heartbeat alarm fires. It first injects its fields from the user component,
 * because both are lateinit, and then hands control to HeartbeatServiceWrapper, which decides
 * whether to re-arm the alarm and start the heartbeat service.
 */
package com.jalnolin.android.courier.service

import android.content.Context
import android.content.Intent
import androidx.legacy.content.WakefulBroadcastReceiver
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.job.WaypointDao
import javax.inject.Inject

/**
 * Broadcast receiver for heartbeat service alarm.
 */
class HeartbeatAlarmBroadcastReceiver : WakefulBroadcastReceiver() {

    @Inject
    lateinit var wrapper: HeartbeatServiceWrapper

    @Inject
    lateinit var waypointDao: WaypointDao

    override fun onReceive(context: Context, intent: Intent) {
        PMCApplication.getUserComponent(context).inject(this)
        wrapper.alarmTriggered(context, waypointDao)
    }
}
