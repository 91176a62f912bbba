/*
 * Keeps PLOS alert acknowledgements through the base storage manager, with a maxDataListSize of
 * 500. newAlert hands a single ack to the base class's adjustAndSaveData as a one-element list.
 * adjustDataWithServerTime rewrites an ack's timestamp into server time.
 */
package com.jalnolin.android.courier.manager

import com.google.protobuf.util.Timestamps
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.model.ServerTime
import com.jalnolin.android.courier.persistence.PLOSAlertAcksSharedPreferences
import com.jalnolin.android.courier.utils.AppSubjectUtil
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.waypoint.ext.toMilliseconds

import messages.fleet.Events

@UserScope
class PLOSAlertAckStorageManager(
        systemDao: SystemDao,
        userSubjectUtil: UserSubjectUtil,
        plosAlertAcksSharedPreferences: PLOSAlertAcksSharedPreferences,
        appSubjectUtil: AppSubjectUtil
) : BaseDataStorageManager<Events.PLOSAlertAck>(systemDao, userSubjectUtil, plosAlertAcksSharedPreferences, appSubjectUtil) {
    override val maxDataListSize = 500

    fun newAlert(ack: Events.PLOSAlertAck) {
        adjustAndSaveData(listOf(ack))
    }

    /**
     * The ack's timestamp is converted to millis, passed through serverTime.getServerTimeMillis,
     * and turned back into a protobuf Timestamp. It then replaces the original on a mergeFrom
     * copy, so all other fields carry over unchanged.
     */
    override fun adjustDataWithServerTime(newUnadjustedData: Events.PLOSAlertAck, serverTime: ServerTime): Events.PLOSAlertAck {
        val adjustedTimestampInMillis = serverTime.getServerTimeMillis(newUnadjustedData.timestamp.toMilliseconds())
        val timestamp = Timestamps.fromMillis(adjustedTimestampInMillis)
        return Events.PLOSAlertAck.newBuilder()
                .mergeFrom(newUnadjustedData)
                .setTimestamp(timestamp)
                .build()
    }
}
