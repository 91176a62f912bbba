/*
 * Keeps motion data through the base storage manager. While running, it asks Google Play services
 * activity recognition to send results to ActivityRecognizedService at a requested 30-second
 * interval. start and stop run the base class first, then request or remove activity updates, and
 * both use the same memoized PendingIntent. adjustDataWithServerTime rewrites a record's
 * adjustedTimestamp through ServerTime.
 */
package com.jalnolin.android.courier.manager

import android.app.PendingIntent
import android.content.Intent

import com.google.android.gms.location.ActivityRecognition
import com.google.protobuf.util.Timestamps
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.model.ServerTime
import com.jalnolin.android.courier.persistence.MotionDataSharedPreferences
import com.jalnolin.android.courier.service.ActivityRecognizedService
import com.jalnolin.android.courier.utils.AppSubjectUtil
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.utils.UserSubjectUtil

import java.util.concurrent.TimeUnit

import messages.fleet.CourierDataOuterClass

import org.midefen.memoization.memoize

@UserScope
class MotionDataStorageManager(
        private val application: PMCApplication,
        systemDao: SystemDao,
        userSubjectUtil: UserSubjectUtil,
        motionDataPersistence: MotionDataSharedPreferences,
        appSubjectUtil: AppSubjectUtil
) : BaseDataStorageManager<CourierDataOuterClass.MotionData>(systemDao, userSubjectUtil, motionDataPersistence, appSubjectUtil) {
    override val maxDataListSize = 2000

    // Created once on first use and reused for both requesting and removing updates
    private val motionActivityPendingIntent = {
        val intent = Intent(application, ActivityRecognizedService::class.java)
        PendingIntent.getService(
                application,
                REQUEST_CODE_MOTION_ACTIVITY,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        )
    }.memoize()

    /**
     * The input's adjustedTimestamp is converted to millis, passed through
     * serverTime.getServerTimeMillis, and written onto a copy built with mergeFrom. The argument
     * message itself is left as it was.
     */
    override fun adjustDataWithServerTime(newUnadjustedData: CourierDataOuterClass.MotionData, serverTime: ServerTime): CourierDataOuterClass.MotionData {
        val adjustedTimestampInMillis = serverTime.getServerTimeMillis(Timestamps.toMillis(newUnadjustedData.adjustedTimestamp))
        return CourierDataOuterClass.MotionData.newBuilder()
                .mergeFrom(newUnadjustedData)
                .setAdjustedTimestamp(Timestamps.fromMillis(adjustedTimestampInMillis))
                .build()
    }

    override fun start() {
        super.start()
        // Activity updates are requested only after the base start has run; stop mirrors this
        // order when removing them.
        requestMotionActivityUpdates()
    }

    override fun stop() {
        super.stop()
        removeMotionActivityUpdates()
    }

    private fun requestMotionActivityUpdates() {
        ActivityRecognition.getClient(application)
                .requestActivityUpdates(ACTIVITY_MODE_REQUEST_INTERVAL_MS, motionActivityPendingIntent())
    }

    private fun removeMotionActivityUpdates() {
        // Passing the same PendingIntent that requested the updates is what lets this call cancel
        // them.
        ActivityRecognition.getClient(application).removeActivityUpdates(motionActivityPendingIntent())
    }

    companion object {
        private const val REQUEST_CODE_MOTION_ACTIVITY = 0
        /**
         * 30 seconds, which is 30000 ms, passed as the requested detection interval.
         */
        private val ACTIVITY_MODE_REQUEST_INTERVAL_MS = TimeUnit.SECONDS.toMillis(30)
    }
}
