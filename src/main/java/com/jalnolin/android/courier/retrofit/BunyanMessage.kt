package com.jalnolin.android.courier.retrofit

import com.google.gson.annotations.SerializedName

/**
 * [data] must be serializable object or class to be serialized from json string.
 */
class BunyanMessage(data: Any) {
  @SerializedName("data")
  private val data = data

  /**
   * Serialized under "sync". It starts false and this class never changes it.
   */
  @SerializedName("sync")
  private var waitForSync = false
}
