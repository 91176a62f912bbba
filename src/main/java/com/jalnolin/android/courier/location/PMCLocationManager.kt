package com.jalnolin.android.courier.location

import android.location.Location
import com.jalnolin.android.courier.model.CourierLocation
import com.jalnolin.android.courier.persistence.LocationSharedPreferences
import com.jalnolin.android.courier.service.BatteryDataManager
import rx.Observable
import rx.subjects.BehaviorSubject

/**
 * This class holds the current location of the courier and allows other classes to observe the
 * location stream.
 *
 * @property locationUpdateObservable emits new locations as an [Observable].
 */
open class PMCLocationManager(
        val locationSharedPreferences: LocationSharedPreferences,
        val batteryDataManager: BatteryDataManager) {

    /**
     * Seeded from preferences, so a new instance reports the last saved location before any fix
     * arrives.
     */
    var lastLocation: CourierLocation? = locationSharedPreferences.getLastLocation()
        private set

    // Track location updates with a BehaviorSubject so that it emits the latest location on subscribe()
    private val locationUpdateSubject: BehaviorSubject<CourierLocation?> = BehaviorSubject.create(lastLocation)
    /**
     * The subject starts with lastLocation, which may be null, so the filter keeps that null seed
     * from reaching subscribers.
     */
    open val locationUpdateObservable: Observable<CourierLocation> =
            locationUpdateSubject.onBackpressureLatest(). // Throw away intermediate locations upstream if backpressure is applied (downstream will process slower)
                    filter { it != null }.map { it!! }

    /**
     * Receive a new location and process it
     */
    fun onNewLocation(location: Location?) {
        // A null fix is ignored.
        location?.let {
            processLocations(listOf(CourierLocation(location, batteryDataManager)))
        }
    }

    /**
     * Receive a batch of new locations and process them
     */
    open fun onNewLocations(locations: List<CourierLocation>) {
        // An empty batch changes nothing and emits nothing.
        if (locations.isEmpty()) return

        processLocations(locations)
    }

    /**
     * Only the newest location is stored and persisted, but every location in the batch is emitted
     * in list order.
     */
    internal fun processLocations(locations: List<CourierLocation>) {
        val filteredLocation: CourierLocation? = // Filter out most recent location using max elapsed realtime
                locations.fold(null as CourierLocation?) { filteredLocation, location ->
                    filteredLocation
                            ?.let {
                                // The comparison is strict, so on equal elapsed realtime the
                                // earlier list entry wins.
                                if (filteredLocation.clientElapsedRealtimeMillis < location.clientElapsedRealtimeMillis) {
                                    location
                                } else {
                                    filteredLocation
                                }
                            }
                            ?: location // If no location, use current
                }

        filteredLocation?.let {
            this.lastLocation = filteredLocation

            locationSharedPreferences.saveLastLocation(filteredLocation)

            // Update subscribers
            locations.forEach { locationUpdateSubject.onNext(it) }
        }
    }
}
