/*
 * Removes a marker's delegate if it has one; a marker whose delegate is null is skipped.
 */
package com.jalnolin.android.courier.model

internal object ClearMarkerDelegate : (PMMarker) -> Unit {
  override fun invoke(marker: PMMarker) {
    marker.delegate?.remove()
  }
}
