/*
 * Fetches directions from the Google directions API for an origin, destination and travel mode,
 * running the request on the IO scheduler. Each response is also published to a shared
 * BehaviorSubject together with its endpoints and mode, so observers of
 * directionsImmediateObservable see the latest route without making their own request. The API key
 * comes from the application manifest meta-data on every request.
 */
package com.jalnolin.android.courier.utils

import android.content.pm.PackageManager
import com.google.android.gms.maps.model.LatLng
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.model.Directions
import com.jalnolin.android.courier.model.PMDirections
import com.jalnolin.android.courier.model.capabilities.Vehicle
import com.jalnolin.android.courier.retrofit.GoogleApi
import com.jalnolin.android.courier.waypoint.ext.toPmcLatLng
import rx.Observable
import rx.Scheduler
import rx.subjects.BehaviorSubject

class GoogleDao(private val googleApi: GoogleApi,
                @IOScheduler private val backgroundScheduler: Scheduler) {

    /**
     * This is seeded with null, so a subscriber gets null first until the first directions
     * response arrives, and after that gets the most recent one.
     */
    private val directionsImmediateSubject: BehaviorSubject<PMDirections?> = BehaviorSubject.create(null as PMDirections?)

    /**
     * onBackpressureLatest drops intermediate values for slow consumers and keeps only the newest
     * directions.
     */
    val directionsImmediateObservable: Observable<PMDirections?> = directionsImmediateSubject.onBackpressureLatest()

    enum class TravelMode {
        BICYCLING,
        WALKING,
        DRIVING;

        override fun toString(): String {
            when (this) {
                BICYCLING -> return "bicycling"
                WALKING -> return "walking"
                DRIVING -> return "driving"
            }
        }

        fun toNavigationMode(): String {
            // This takes the first letter of the lowercase API name, for example DRIVING gives "d"
            // and BICYCLING gives "b".
            return this.toString().substring(0, 1)
        }

        companion object {

            /**
             * Only BICYCLE and WALKER have their own mode, and every other vehicle falls back to
             * DRIVING.
             */
            fun fromVehicle(vehicle: Vehicle): TravelMode {
                return when (vehicle) {
                    Vehicle.BICYCLE -> BICYCLING
                    Vehicle.WALKER -> WALKING
                    else -> DRIVING
                }
            }
        }
    }

    fun getGoogleDirections(origin: LatLng, destination: LatLng,
                            travelMode: TravelMode): Observable<Directions> {
        return googleApi.getDirections(stringFromLatLng(origin), stringFromLatLng(destination),
                travelMode.toString(), true,
                getGoogleDirectionsApiKey())
                .subscribeOn(backgroundScheduler)
                .doOnNext {
                    // This runs on each emitted response, publishing it to the shared subject only
                    // when the returned Observable is subscribed to.
                    directionsImmediateSubject.onNext(PMDirections(origin.toPmcLatLng(),
                            destination.toPmcLatLng(),
                            travelMode, it))
                }
    }

    private fun stringFromLatLng(latLng: LatLng): String {
        // Formats as "latitude,longitude", for example 40.7 and -74.0 give "40.7,-74.0".
        return latLng.latitude.toString() + "," + latLng.longitude
    }

    /**
     * @return the api key for retrieving google directions, read from the application meta-data.
     */
    private fun getGoogleDirectionsApiKey(): String? {
        try {
            val application = PMCApplication.INSTANCE
            val appInfo = application.packageManager.getApplicationInfo(application.packageName,
                    PackageManager.GET_META_DATA)
            // metaData is null when the manifest has no meta-data entries, and the
            // NullPointerException handler below catches that case. If the key itself is missing,
            // getString returns null.
            return appInfo.metaData.getString(API_KEY)
        } catch (e: PackageManager.NameNotFoundException) {
            logRemoteNonFatal("failed to retrieve Google API key.", e)
        } catch (e: NullPointerException) {
            logRemoteNonFatal("failed to retrieve Google API key.", e)
        }
        // A failed lookup is logged, and the request still goes ahead with a null key.
        return null
    }

    companion object {

        private const val API_KEY = "google.directions.SERVER_API_KEY"

    }
}
