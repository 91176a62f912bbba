/*
 * Implements Fresco's CacheEventListener by writing each cache event as a verbose log line through
 * logV. Each line holds the event name followed by the event's limit, size, key URI, item size and
 * resource id. onCleared receives no event, so it logs only its name.
 */
package com.jalnolin.android.courier.fresco

import com.facebook.cache.common.CacheEvent
import com.facebook.cache.common.CacheEventListener
import com.jalnolin.android.courier.logging.logV

class FrescoImageCacheEventListener: CacheEventListener {

  override fun onMiss(cacheEvent: CacheEvent?) {
    logV("onMiss ${getCacheEventDetailsForLogging(cacheEvent)}")
  }

  override fun onReadException(cacheEvent: CacheEvent?) {
    logV("onReadException ${getCacheEventDetailsForLogging(cacheEvent)}")
  }

  override fun onEviction(cacheEvent: CacheEvent?) {
    logV("onEviction ${getCacheEventDetailsForLogging(cacheEvent)}")
  }

  override fun onHit(cacheEvent: CacheEvent?) {
    logV("onHit ${getCacheEventDetailsForLogging(cacheEvent)}")
  }

  override fun onCleared() {
    logV("onCleared")
  }

  override fun onWriteAttempt(cacheEvent: CacheEvent?) {
    logV("onWriteAttempt ${getCacheEventDetailsForLogging(cacheEvent)}")
  }

  override fun onWriteSuccess(cacheEvent: CacheEvent?) {
    logV("onWriteSuccess ${getCacheEventDetailsForLogging(cacheEvent)}")
  }

  override fun onWriteException(cacheEvent: CacheEvent?) {
    logV("onWriteException ${getCacheEventDetailsForLogging(cacheEvent)}")
  }

  /**
   * A null event yields an empty string, so the line holds only the event name. A null cacheKey
   * prints as "null". Each field is followed by a space, so non-empty output ends with a trailing
   * space.
   */
  private fun getCacheEventDetailsForLogging(cacheEvent: CacheEvent?): String {
    return StringBuilder().apply {
      cacheEvent?.let {
        append("cacheLimit ${it.cacheLimit} ")
        append("cacheSize ${it.cacheSize} ")
        append("cacheKey ${it.cacheKey?.uriString} ")
        append("itemSize ${it.itemSize} ")
        append("resourceId ${it.resourceId} ")
      }
    }.toString()
  }
}
