/*
 * Answers location questions: whether fine-location permission is granted and the device's
 * location mode is high accuracy, how far apart two coordinates are in meters, whether a point
 * lies inside a radius, and which heading a fix has. The companion builds fast-updating
 * LocationRequest objects at three priorities. showLocationResolution hands all three requests to
 * the Play services settings client so an Activity can prompt the user to change settings.
 * Permission state comes from the injected PermissionUtil, and the mode is read through the
 * context's content resolver.
 */
package com.jalnolin.android.courier.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.provider.Settings
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.logging.logRemoteDevEvent
import com.jalnolin.android.courier.model.JobAddress
import com.jalnolin.android.courier.model.PMPermission
import java.util.concurrent.TimeUnit

@UserScope
open class LocationUtil(
        private val context: Context,
        private val permissionUtil: PermissionUtil
) {
    enum class LocationProblem {
        LOCATION_MODE_HIGH_ACCURACY_DISABLED,
        LOCATION_PERMISSION_DENIED
    }

    /**
     * A missing LOCATION_MODE setting is logged remotely and leaves the initial OFF value, so the
     * method returns false rather than throwing. Any mode other than high accuracy also yields
     * false.
     */
    private fun isLocationEnabledAndHighAccuracy(): Boolean {
        var locationMode = Settings.Secure.LOCATION_MODE_OFF

        try {
            locationMode = Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE)
        } catch (e: Settings.SettingNotFoundException) {
            logRemoteDevEvent(
                    "Location_Util_Setting_Not_Found",
                    mapOf("Error_Message" to e.message.toString()))
        }

        return locationMode == Settings.Secure.LOCATION_MODE_HIGH_ACCURACY
    }

    /**
     * Checks run in order, permission first, so when both problems apply only
     * LOCATION_PERMISSION_DENIED is returned; null means neither was found. Each read queries the
     * system again.
     */
    val locationProblem: LocationProblem?
        get() = when {
            !permissionUtil.checkPermissionGranted(PMPermission.FINE_LOCATION) -> LocationProblem.LOCATION_PERMISSION_DENIED
            !isLocationEnabledAndHighAccuracy() -> LocationProblem.LOCATION_MODE_HIGH_ACCURACY_DISABLED
            else -> null
        }

    fun distanceBetween(startLat: Double, startLng: Double, endLat: Double, endLng: Double): Float {
        // Location.distanceBetween writes the distance in meters to index 0 and adds bearings only
        // when the array is longer, so one slot is enough.
        val results = FloatArray(1)
        Location.distanceBetween(startLat, startLng, endLat, endLng, results)
        return results[0]
    }

    open fun isWithinBounds(lat: Double, lng: Double, centerLat: Double, centerLng: Double, distanceMeters: Double): Boolean {
        // The comparison is inclusive: a point exactly 50.0 m away with a distanceMeters of 50.0
        // counts as inside.
        return distanceBetween(lat, lng, centerLat, centerLng) <= distanceMeters
    }

    fun distanceBetweenLocationAndAddress(location: Location, address: JobAddress) =
            distanceBetween(location.latitude, location.longitude, address.lat, address.lng)

    fun isLocationWithinAddressRadius(location: Location?, address: JobAddress?, radius: Double): Boolean {
        // A null location or address gives false instead of throwing, so a missing fix never
        // counts as being at the address.
        return if (location != null && address != null) {
            isWithinBounds(address.lat, address.lng, location.latitude, location.longitude, radius)
        } else {
            false
        }
    }

    companion object {
        /**
         * getBearing treats a bearing of exactly zero as no bearing at all.
         */
        private const val NO_BEARING = 0f

        fun createFastHighAccuracyRequest(): LocationRequest {
            return createFastIntervalRequest(LocationRequestPriority.PRIORITY_HIGH_ACCURACY)
        }

        fun createFastBalancedPowerAccuracyRequest(): LocationRequest {
            return createFastIntervalRequest(LocationRequestPriority.PRIORITY_BALANCED_POWER_ACCURACY)
        }

        fun createFastLowPowerAccuracyRequest(): LocationRequest {
            return createFastIntervalRequest(LocationRequestPriority.PRIORITY_LOW_POWER)
        }

        private fun createFastIntervalRequest(priority: LocationRequestPriority): LocationRequest {
            // Every request asks for updates every 5000 ms but accepts them as often as every 1000
            // ms; the three public builders differ only in the priority code.
            return LocationRequest().apply {
                this.priority = priority.toInt()
                interval = TimeUnit.SECONDS.toMillis(5)
                fastestInterval = TimeUnit.SECONDS.toMillis(1)
            }
        }
    }

    /**
     * Prefers the bearing reported by the current fix. When that is zero it uses the bearing from
     * the previous fix to the current one, and returns zero when there is no previous fix either.
     */
    fun getBearing(prevLocation: Location?, currentLocation: Location): Float {
        val currentBearing = currentLocation.bearing
        return when {
            currentBearing != NO_BEARING -> currentLocation.bearing
            prevLocation != null -> prevLocation.bearingTo(currentLocation)
            else -> NO_BEARING
        }
    }

    /**
     * Checks all three priorities in one settings request, with setAlwaysShow(true) asking for the
     * dialog to be shown. On a resolvable failure the system dialog opens and its outcome returns
     * to the activity under UserSubjectUtil.REQUEST_CODE_LOCATION_RESOLUTION. If that intent
     * cannot be sent, the location settings screen opens instead. Other failures are only logged.
     */
    internal fun showLocationResolution(activity: Activity) {
        val locationRequests = listOf(
                createFastHighAccuracyRequest(),
                createFastBalancedPowerAccuracyRequest(),
                createFastLowPowerAccuracyRequest()
        )
        val settingsRequest = LocationSettingsRequest.Builder()
                .addAllLocationRequests(locationRequests)
                .setAlwaysShow(true)
                .build()

        LocationServices.getSettingsClient(activity)
                .checkLocationSettings(settingsRequest)
                .addOnCompleteListener { task ->
                    try {
                        // Rethrows an unsatisfied settings check as ApiException, so the catch can
                        // tell resolvable failures from the rest.
                        task.getResult(ApiException::class.java)
                    } catch (exception: ApiException) {
                        if (exception is ResolvableApiException) {
                            try {
                                exception.startResolutionForResult(activity,
                                        UserSubjectUtil.REQUEST_CODE_LOCATION_RESOLUTION)
                            } catch (e: IntentSender.SendIntentException) {
                                // Open settings page instead
                                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                            }
                        } else {
                            logRemoteDevEvent(
                                    "Location_Util_Settings_Request_Failed",
                                    mapOf(
                                            "Exception" to exception::class.java,
                                            "Status_Message" to (exception.statusMessage ?: ""),
                                            "Error_Message" to (exception.message ?: "")
                                    )
                            )
                        }
                    }
                }
    }

    /**
     * Each constant carries the integer that createFastIntervalRequest writes to
     * LocationRequest.priority.
     */
    enum class LocationRequestPriority(private val priority: Int) {
        PRIORITY_BALANCED_POWER_ACCURACY(102),
        PRIORITY_HIGH_ACCURACY(100),
        PRIORITY_LOW_POWER(104),
        PRIORITY_NO_POWER(105);

        fun toInt() = priority
    }

    inner class LocationSettingsChangeUnavailable(message: String) : Exception(message)
}
