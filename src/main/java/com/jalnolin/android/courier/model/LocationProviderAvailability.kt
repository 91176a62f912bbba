/*
 * Four states for which location providers are usable: GPS only, network only, both, or neither.
 */
package com.jalnolin.android.courier.model

enum class LocationProviderAvailability {
  GPS_PROVIDER,
  NETWORK_PROVIDER,
  BOTH,
  NONE
}
