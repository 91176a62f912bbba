package com.jalnolin.android.courier

import java.util.UUID

/**
 * Generates unique trace ids that can be sent in headers with gRPC calls to the Fleet API.
 *
 * Format: <most significant bits>:<least significant bits>:0:1
 */
@UserScope
class FleetApiTraceIdProvider constructor() {
    companion object {
        private const val TRACE_ID_FORMAT = "%s:%s:0:1"
        private const val MAX_RETRIES_FOR_NON_ZERO_TRACE_ID = 5
        private val FALLBACK_TRACE_ID = String.format(TRACE_ID_FORMAT, "12345", "67890")
    }

    /**
     * Set at construction, so traceId holds a generated id before newTraceId is ever read.
     */
    var traceId: String = generateNewTraceId()

    val newTraceId: String
        get() {
            traceId = generateNewTraceId()
            return traceId
        }

    private fun generateNewTraceId(): String {
        // One initial attempt plus the retries.
        val uuid = generateSequence { UUID.randomUUID() }
                .take(MAX_RETRIES_FOR_NON_ZERO_TRACE_ID + 1)
                .firstOrNull { it.mostSignificantBits != 0L && it.leastSignificantBits != 0L }

        return if (uuid == null) {
            FALLBACK_TRACE_ID
        } else {
            String.format(
                    TRACE_ID_FORMAT,
                    java.lang.Long.toHexString(uuid.mostSignificantBits),
                    java.lang.Long.toHexString(uuid.leastSignificantBits))
        }
    }
}
