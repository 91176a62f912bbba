/*
 * Hands out a new FrescoRequestManager for each with() call and passes itself along. Every request
 * made through one instance therefore shares that instance's in-memory LRU bitmap cache, keyed by
 * string.
 */
package com.jalnolin.android.courier.fresco

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.collection.LruCache
import androidx.fragment.app.Fragment

class FrescoImageLoaderManager: ImageLoaderManager {

  /**
   * Dividing the heap limit by 1024 gives kilobytes, the unit sizeOf uses. For example, a 256 MiB
   * heap gives 262144, so the cache holds 32768 KiB.
   */
  private val maxMemoryMb = (Runtime.getRuntime().maxMemory() / 1024).toInt()

  private val cacheSizeMb = maxMemoryMb / 8

  private val memoryCache = object : LruCache<String, Bitmap>(cacheSizeMb) {
    override fun sizeOf(key: String, bitmap: Bitmap): Int {
      // Counts entries in whole KiB: a 100x100 ARGB_8888 bitmap is 40000 bytes and counts as 39. A
      // bitmap under 1 KiB counts as 0.
      return bitmap.byteCount / 1024
    }
  }

  override fun with(fragment: Fragment): RequestManager {
    val requestManager = FrescoRequestManager()
    return requestManager.get(fragment, this)
  }

  override fun with(activity: Activity): RequestManager {
    val requestManager = FrescoRequestManager()
    return requestManager.get(activity, this)
  }

  override fun with(context: Context): RequestManager {
    val requestManager = FrescoRequestManager()
    return requestManager.get(context, this)
  }

  override fun addBitmap(key: String, bitmap: Bitmap) {
    memoryCache.put(key, bitmap)
  }

  override fun getBitmap(key: String): Bitmap? {
    return memoryCache.get(key)
  }


}
