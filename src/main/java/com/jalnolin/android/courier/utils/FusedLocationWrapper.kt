/*
 * Exposes fused-location update requests and removals through two pairs of methods: one delivers
 * updates through a PendingIntent, the other through a LocationListener. Each request method
 * returns true only after it has passed the request on, so callers can tell when updates were
 * never registered.
 */
package com.jalnolin.android.courier.utils

import android.annotation.SuppressLint
import android.app.PendingIntent
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.model.PMPermission

/**
 *
 * This class wraps the FusedLocationApi and checks for FINE_LOCATION permissions before calling
 * the same functions in the FusedLocationApi.
 */
@UserScope
class FusedLocationWrapper {
    /**
     * This must be assigned before either request method is called, or Kotlin throws
     * UninitializedPropertyAccessException on first access.
     */
    lateinit var permissionsUtil: PermissionUtil

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(googleApiClient: GoogleApiClient, locationRequest: LocationRequest,
                               intent: PendingIntent): Boolean {

        // If permission is missing, nothing is registered and false is returned, so the caller has
        // to handle the case where no updates will arrive.
        if (permissionsUtil.checkPermissionGranted(PMPermission.FINE_LOCATION)) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest,
                    intent)
            return true
        } else {
            return false
        }
    }

    /**
     * Removal makes no permission check, and this PendingIntent overload gives the caller no
     * result to await.
     */
    fun removeLocationUpdates(googleApiClient: GoogleApiClient, intent: PendingIntent) {
        LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, intent)
    }

    @SuppressLint("MissingPermission") // check permission first before requesting location updates
    fun requestLocationUpdates(googleApiClient: GoogleApiClient,
                               locationRequest: LocationRequest,
                               locationListener: LocationListener): Boolean {

        if (permissionsUtil.checkPermissionGranted(PMPermission.FINE_LOCATION)) {
            LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest,
                    locationListener)
            return true
        } else {
            return false
        }

    }

    /**
     * Unlike the PendingIntent overload, this returns the PendingResult, so callers can wait for
     * or check the removal status.
     */
    fun removeLocationUpdates(googleApiClient: GoogleApiClient,
                              locationListener: LocationListener): PendingResult<Status> {
        return LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient,
                locationListener)
    }
}
