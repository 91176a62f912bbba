package com.jalnolin.android.courier.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import com.jalnolin.android.courier.model.LocationProviderAvailability
import rx.Observable
import rx.subjects.PublishSubject

/**
 * A receiver that listens for changes to the availability of the location providers. Converts the
 * onReceive() callbacks into an observable stream.
 */
class LocationProviderChangedReceiver : BroadcastReceiver() {

    /**
     * The intent is ignored. Both providers are queried fresh on every broadcast.
     */
    override fun onReceive(context: Context, intent: Intent) {
        // Determine which location providers are available
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val hasGpsProvider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val hasNetworkProvider = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

        // BOTH must be tested first, or the single-provider branches would match it.
        val providerAvailability = when {
            hasGpsProvider && hasNetworkProvider -> LocationProviderAvailability.BOTH
            hasGpsProvider -> LocationProviderAvailability.GPS_PROVIDER
            hasNetworkProvider -> LocationProviderAvailability.NETWORK_PROVIDER
            else -> LocationProviderAvailability.NONE
        }

        locationProviderChangedSubject.onNext(providerAvailability)
    }

    /**
     * The subject lives in the companion, so every receiver instance feeds one shared stream.
     */
    companion object {

        /**
         * PublishSubject does not replay, so a subscriber sees nothing until the next broadcast.
         * onBackpressureLatest keeps only the newest value for a slow consumer.
         */
        private val locationProviderChangedSubject = PublishSubject.create<LocationProviderAvailability>()

        /**
         * Observable stream of LocationProviderAvailability
         */
        val locationProviderChangedObservable: Observable<LocationProviderAvailability> = locationProviderChangedSubject
            .distinctUntilChanged()  // prevents sending multiple elements with the same value
            .onBackpressureLatest()

    }
}
