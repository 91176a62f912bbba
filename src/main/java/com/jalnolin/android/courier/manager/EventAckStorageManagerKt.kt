/*
 * Converts a protobuf Timestamp to millis, maps those millis through
 * serverTime.getServerTimeMillis, and converts the result back into a Timestamp.
 */
@file:JvmName("EventAckStorageManagerKt")

package com.jalnolin.android.courier.manager

import com.google.protobuf.Timestamp
import com.google.protobuf.util.Timestamps
import com.jalnolin.android.courier.model.ServerTime

internal fun Timestamp.toAdjustedTimeStamp(serverTime: ServerTime) = Timestamps.fromMillis(serverTime.getServerTimeMillis(Timestamps.toMillis(this)))
