/*
 * Drives a self-renewing exact alarm and starts or stops HeartbeatService. startHeartbeatService
 * arms the first alarm once and starts the service. Each firing reaches alarmTriggered through the
 * broadcast receiver, which re-arms the alarm and starts the service while on duty.
 * stopHeartbeatService clears the flag, cancels the alarm and stops the service. All three methods
 * are synchronized on the instance.
 */
package com.jalnolin.android.courier.service

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import androidx.legacy.content.WakefulBroadcastReceiver
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.logging.logV
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences

@UserScope
class HeartbeatServiceWrapper(
        private val context: Context,
        sharedPreferences: PMCInternalSharedPreferences
) {

    /**
     * Stops repeated starts from arming a second alarm. Only stopHeartbeatService resets it.
     */
    private var isAlarmStarted = false
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val locationUpdateInterval = HeartbeatService.getLocationUpdateIntervalMs(sharedPreferences)

    private fun getHeartbeatServiceIntent() = Intent(context, HeartbeatService::class.java)

    @Synchronized
    fun startHeartbeatService() {
        logV("Start heartbeat service")
        if (!isAlarmStarted) {
            logV("Alarm not set, start location update alarm")
            startHeartbeatAlarm()
            isAlarmStarted = true
        }

        // On Android O and later the service is started as a foreground service, which must then
        // call startForeground shortly after it starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(getHeartbeatServiceIntent())
        } else {
            context.startService(getHeartbeatServiceIntent())
        }
    }

    @Synchronized
    fun stopHeartbeatService() {
        logD("Stop heartbeat service")
        isAlarmStarted = false
        alarmManager.cancel(getAlarmIntent())
        context.stopService(getHeartbeatServiceIntent())
    }

    /**
     * Called from `HeartbeatAlarmBroadcastReceiver` when the alarm is fired.
     */
    @Synchronized
    fun alarmTriggered(context: Context, waypointDao: WaypointDao) {
        logV("HeartbeatService alarm triggered")

        // When off duty, no new alarm is set, so the chain ends with this firing.
        if (waypointDao.isOnDuty()) {
            // Schedule the next alarm
            startHeartbeatAlarm()

            // WakefulBroadcastReceiver 사용하면 broadcast receiver 가 명시적으로 service 를 start할수 있음
            WakefulBroadcastReceiver.startWakefulService(context, getHeartbeatServiceIntent())
        }
    }

    /**
     * The alarm fires once, so each firing must arm the next one. With a 60000 ms interval and
     * elapsedRealtime at 500000, it fires at 560000.
     */
    private fun startHeartbeatAlarm() {
        logD("Start location update alarm")
        //elapsedRealtime : 시스템 부팅 후부터 지금까지 시간을 반환
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + locationUpdateInterval,
                getAlarmIntent())
    }

    /**
     * Request code 1 and the same action give a matching PendingIntent on every call, so the
     * cancel in stopHeartbeatService finds the alarm set here.
     */
    private fun getAlarmIntent(pendingIntentFlags: Int = NO_FLAGS): PendingIntent {
        val intent = Intent(ACTION_NOTIFICATION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return PendingIntent.getBroadcast(context, 1, intent, pendingIntentFlags)
    }

    companion object {
        private const val NO_FLAGS = 0
        private const val ACTION_NOTIFICATION = "com.jalnolin.android.courier.location.alarm"
    }

}
