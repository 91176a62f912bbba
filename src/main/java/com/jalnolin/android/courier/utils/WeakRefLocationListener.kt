/*
 * Passes each location update to a listener held only weakly, so the wrapper does not keep it
 * alive. The location also always goes to `pmcLocationManager`.
 */
package com.jalnolin.android.courier.utils

import android.location.Location
import com.google.android.gms.location.LocationListener
import com.jalnolin.android.courier.location.PMCLocationManager
import java.lang.ref.WeakReference

class WeakRefLocationListener(locationListener: LocationListener, val pmcLocationManager: PMCLocationManager) :
    LocationListener {
  private val locationListenerRef = WeakReference(locationListener)

  override fun onLocationChanged(location: Location) {
    // Once the listener has been collected, forwarding is skipped silently.
    locationListenerRef.get()?.onLocationChanged(location)

    pmcLocationManager.onNewLocation(location)
  }
}
