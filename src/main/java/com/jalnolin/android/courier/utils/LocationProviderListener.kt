/*
 * Fused location listener type that LocationProvider's startListening accepts, with nothing added.
 */
package com.jalnolin.android.courier.utils

import com.google.android.gms.location.LocationListener

interface LocationProviderListener : LocationListener
