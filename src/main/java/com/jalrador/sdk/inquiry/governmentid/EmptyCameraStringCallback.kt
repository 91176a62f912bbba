/*
 * A camera string callback that ignores the value it receives.
 */
package com.jalrador.sdk.inquiry.governmentid

internal object EmptyCameraStringCallback : (String) -> Unit {
  override fun invoke(p1: String) {
    // do nothing
  }
}
