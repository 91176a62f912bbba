/*
 * Draws route legs on a GoogleMap with the polyline styles from PolylineConfig and fetches
 * directions through GoogleDao. getGoogleDirection maps the vehicle to a travel mode, moves the
 * response to the Android main thread and turns it into either decoded route points or a localized
 * GoogleDirectionsException.
 */
package com.jalnolin.android.courier.utils

import android.content.Context

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.PolyUtil
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.model.PolylineConfig
import com.jalnolin.android.courier.model.capabilities.Vehicle

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class GoogleMapUtil(
        private val googleDao: GoogleDao,
        private val polylineConfig: PolylineConfig,
        private val context: Context) {

    /**
     * dimmed only picks between the two direction-leg styles; the points drawn are the same.
     */
    fun addDirectionLeg(map: GoogleMap, points: List<LatLng>, dimmed: Boolean): Polyline {
        return if (dimmed) {
            addLeg(map, points, polylineConfig.directionLegDimmedPolylineOptions)
        } else {
            addLeg(map, points, polylineConfig.directionLegPolylineOptions)
        }
    }

    fun addConnectionLeg(map: GoogleMap, points: List<LatLng>) =
            addLeg(map, points, polylineConfig.connectionLegPolylineOptions)

    private fun addLeg(map: GoogleMap, polylinePoints: List<LatLng>, options: PolylineOptions): Polyline =
            map.addPolyline(options.addAll(polylinePoints))

    /**
     * Returns the Subscription so the caller can unsubscribe; both callbacks run on the main
     * thread because of observeOn.
     */
    fun getGoogleDirection(
            origin: LatLng,
            destination: LatLng,
            vehicle: Vehicle,
            onSuccess: (List<LatLng>?) -> Unit,
            onError: (Throwable) -> Unit): Subscription = googleDao.getGoogleDirections(
            origin,
            destination,
            GoogleDao.TravelMode.fromVehicle(vehicle)
    )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ googleMapDirectionsResponse ->

                if (googleMapDirectionsResponse.status == STATUS_OK
                        && googleMapDirectionsResponse.routes != null && googleMapDirectionsResponse.routes.size > 0) {
                    // Only the first route is used; if its polylinePoints is null, onSuccess
                    // receives null rather than an empty list.
                    onSuccess(googleMapDirectionsResponse.routes[0].polylinePoints?.let { PolyUtil.decode(it) })
                } else {
                    // Reached for any status other than OK, or OK with no routes; the message uses
                    // errorMessage when present, else the status string itself.
                    val errorMessageFallback = googleMapDirectionsResponse.errorMessage
                            ?: googleMapDirectionsResponse.status
                    onError(GoogleDirectionsException(context.getString(R.string.google_directions_error, errorMessageFallback)))
                }

            }, onError)


    class GoogleDirectionsException(message: String) : Exception(message)

    companion object {
        private const val STATUS_OK = "OK"
    }
}
