package com.jalnolin.android.courier.model

import android.os.SystemClock
import com.jalnolin.android.courier.Testable
import com.jalnolin.android.courier.waypoint.ext.Duration
import com.jalnolin.android.courier.waypoint.ext.TimeUnit

/**
 * Stores a server time and the associated client time when that server time was received.
 * This allows us to determine what the server time is now by calculating the number of
 * milliseconds that passed since the server time was instantiated.
 */
@Testable
class ServerTime(private val serverTimeMillis: Long) {
  /**
   * Taken once at construction. elapsedRealtime is monotonic and ignores wall-clock changes.
   */
  private val clientElapsedRealtimeMillis: Long = SystemClock.elapsedRealtime()

  /**
   * Get the current server time in milliseconds since the server time instance was created.
   */
  val currentServerTimeMillis: Long
    get() = getServerTimeMillis(SystemClock.elapsedRealtime())

  /**
   * Return the server time for the specified elapsedRealtime
   */
  fun getServerTimeMillis(elapsedRealtimeMillis: Long): Long {
    // Example: server time 1,000,000 received at elapsed 5,000; at elapsed 8,000 this returns
    // 1,003,000.
    return elapsedRealtimeMillis - clientElapsedRealtimeMillis + serverTimeMillis
  }

  /**
   * Compares only the received server times, not current times; must be strictly later than the
   * other time plus the offset.
   */
  fun isAfter(serverTime: ServerTime, offset: Duration): Boolean {
    return serverTimeMillis > serverTime.serverTimeMillis + offset.to(TimeUnit.Millis).toLong()
  }

  companion object {
    private const val DEFAULT_SERVER_TIME_MS = 0L

    fun defaultInstance(): ServerTime {
      return ServerTime(DEFAULT_SERVER_TIME_MS)
    }

    val EMPTY = ServerTime(-1L)
  }
}
