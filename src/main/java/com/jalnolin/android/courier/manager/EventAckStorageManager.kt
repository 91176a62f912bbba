/*
 * Stores event acks through BaseDataStorageManager and sets maxDataListSize to 2000. It rewrites
 * ack timestamps into server time, and it reports unsent data only when the event-streaming
 * experiment allows acks to be sent.
 */
package com.jalnolin.android.courier.manager

import com.google.protobuf.util.Timestamps
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.experiments.ExperimentEventStreaming
import com.jalnolin.android.courier.persistence.EventAckSharedPreferences
import com.jalnolin.android.courier.utils.AppSubjectUtil
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.model.ServerTime
import messages.fleet.Events
import messages.fleet.Events.EventAck

@UserScope
class EventAckStorageManager(
    systemDao: SystemDao,
    userSubjectUtil: UserSubjectUtil,
    eventAckSharedPreferences: EventAckSharedPreferences,
    private val experimentEventStreaming: ExperimentEventStreaming,
    appSubjectUtil: AppSubjectUtil
) : BaseDataStorageManager<EventAck>(systemDao, userSubjectUtil, eventAckSharedPreferences, appSubjectUtil) {
    override val maxDataListSize = 2000

    override fun adjustDataWithServerTime(newUnadjustedData: EventAck, serverTime: ServerTime): EventAck {
        // Copies every field first, so only the timestamps changed below differ from the input.
        val builder = EventAck.newBuilder().mergeFrom(newUnadjustedData)

        // Only RECEIVED and PROCESSED acks carry a timestamp that is adjusted here. Any other case
        // is returned as an unchanged copy.
        when (newUnadjustedData.ackOneofCase) {
            EventAck.AckOneofCase.RECEIVED -> {
                builder.receivedBuilder.timestamp = newUnadjustedData.received.timestamp.toAdjustedTimeStamp(serverTime)
            }
            EventAck.AckOneofCase.PROCESSED -> {
                builder.processedBuilder.timestamp = newUnadjustedData.processed.timestamp.toAdjustedTimeStamp(serverTime)
                // For match-created acks, also adjust the time remaining to accept.
                if (newUnadjustedData.eventKind == Events.Event.Kind.MATCH_CREATED) {
                    // Subtracts the server-time value of the unadjusted processed timestamp from
                    // timeRemainingToAcceptMs. For example, 30000 with a server-time result of
                    // 5000 stores 25000.
                    val adjustedTimeRemaining = newUnadjustedData.processed.matchCreatedData
                        .timeRemainingToAcceptMs - serverTime.getServerTimeMillis(Timestamps.toMillis(newUnadjustedData.processed.timestamp))

                    builder.processedBuilder.matchCreatedDataBuilder.timeRemainingToAcceptMs = adjustedTimeRemaining
                }
            }
            else -> {}
        }
        return builder.build()
    }

    override fun hasUnsentData(): Boolean {
        // Both checks must pass, so with the experiment off, stored acks are reported as having
        // nothing unsent.
        return super.hasUnsentData() && experimentEventStreaming.shouldAckEvents()
    }
}
