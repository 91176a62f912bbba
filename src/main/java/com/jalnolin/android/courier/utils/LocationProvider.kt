/*
 * Delivers fused location updates to a listener while a Google API client is connected.
 * startListening stores the client wrapper and listener, subscribes to connection status, and
 * registers for updates at once if already connected. A CONNECTED status registers for updates and
 * a DISCONNECTED status drops the registration and reconnects. A non-null weakRefLocationListener
 * marks an active registration, so repeated CONNECTED events never register twice. stopListening
 * removes the updates and ends the status subscription. Connection failures go to a resolution
 * activity or a Play services dialog, guarded by resolvingError.
 */
package com.jalnolin.android.courier.utils

import android.app.Activity
import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationRequest
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.GoogleApiClientWrapper
import com.jalnolin.android.courier.location.PMCLocationManager
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.model.PMPermission
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.view.PlayServiceDialog
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

@ActivityScope
class LocationProvider(private val fusedLocationWrapper: FusedLocationWrapper,
                       private val playServiceDialog: PlayServiceDialog,
                       private val networkErrorHandler: NetworkErrorHandler,
                       private val activity: Activity,
                       private val pmcLocationManager: PMCLocationManager) : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private var googleApiClientWrapper: GoogleApiClientWrapper? = null
    private var googleApiConnectionSubscription: Subscription? = null
    private var locationProviderListener: LocationProviderListener? = null
    private var weakRefLocationListener: WeakRefLocationListener? = null
    // track play service connection error
    private var resolvingError = false

    /**
     * The cast throws ClassCastException if the injected activity is not a BaseFleetActivity.
     */
    val locationPermissionObservable: Observable<Boolean>
        get() = (activity as BaseFleetActivity).getPermissionObservable(PMPermission.FINE_LOCATION)

    val cachedLocation: Location?
        get() {
            // Gives null when no last location is stored.
            val lastPMLocation = pmcLocationManager.locationSharedPreferences.getLastLocation()
            return lastPMLocation?.toLocation()
        }

    /**
     * Stands in for a null caller listener so requestLocationUpdates still registers; it ignores
     * every update.
     */
    private val mDefaultLocationProviderListener = object : LocationProviderListener {
        override fun onLocationChanged(location: Location) = Unit
    }

    fun startListening(googleApiClientWrapper: GoogleApiClientWrapper, locationProviderListener: LocationProviderListener?) {
        this.googleApiClientWrapper = googleApiClientWrapper
        this.locationProviderListener = locationProviderListener ?: mDefaultLocationProviderListener
        subscribeToGoogleApiConnectionUpdates(googleApiClientWrapper)
        // Registers right away rather than waiting for a status emission.
        if (googleApiClientWrapper.isConnected) {
            requestLocationUpdates()
        }
    }

    fun stopListening() {
        // Returns early if startListening was never called.
        val googleApiClientWrapper = this.googleApiClientWrapper ?: return
        // When the client is not connected, both listener fields keep their values and only the
        // subscription is ended.
        if (googleApiClientWrapper.isConnected) {
            if (weakRefLocationListener != null) {
                fusedLocationWrapper.removeLocationUpdates(googleApiClientWrapper.googleApiClient, weakRefLocationListener!!)
            }
            weakRefLocationListener = null
            locationProviderListener = null
        }
        if (googleApiConnectionSubscription != null) {
            googleApiConnectionSubscription!!.unsubscribe()
            googleApiConnectionSubscription = null
        }
    }

    private fun subscribeToGoogleApiConnectionUpdates(googleApiClientWrapper: GoogleApiClientWrapper) {
        // A live subscription is reused, so repeated startListening calls subscribe once.
        if (googleApiConnectionSubscription != null && !googleApiConnectionSubscription!!.isUnsubscribed) {
            return
        }

        // Status handling runs on the main thread, so the field updates below happen there.
        googleApiConnectionSubscription = googleApiClientWrapper.googleApiConnectionObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ status ->
                    if (status === GoogleApiClientWrapper.GoogleApiConnectionStatus.CONNECTED) {
                        requestLocationUpdates()
                    } else if (status === GoogleApiClientWrapper.GoogleApiConnectionStatus.DISCONNECTED) {
                        // Clearing the registration lets the next CONNECTED event pass the guard
                        // in requestLocationUpdates and register again.
                        weakRefLocationListener = null
                        googleApiClientWrapper.connectIfNotConnected()
                    }
                }, OnNetworkErrorNoAction(networkErrorHandler))
    }

    override fun onConnected(bundle: Bundle?) {
        resolvingError = false
    }

    override fun onConnectionSuspended(cause: Int) {
        logD("onConnectionSuspended: code=$cause")
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        // Once resolvingError is set, later failures are ignored. A result with a resolution sets
        // the flag and starts the resolution.
        if (resolvingError) {
            // Already attempting to resolve an error. Return early.
            return
        }
        if (result.hasResolution()) {
            // The flag is set before the resolution starts, so failures reported meanwhile are
            // ignored. It is cleared in onConnected or when the intent cannot be sent.
            resolvingError = true
            try {
                result.startResolutionForResult(activity, REQUEST_RESOLVE_ERROR)
            } catch (e: IntentSender.SendIntentException) {
                resolvingError = false
                googleApiClientWrapper?.connectIfNotConnected()
            }
        } else {
            // Without a resolution, resolvingError stays false, so the next failure is handled
            // again.
            playServiceDialog.showErrorDialog(result.errorCode, REQUEST_RESOLVE_ERROR)
        }
    }

    private fun requestLocationUpdates() {
        // After stopListening has cleared the listener, nothing is registered.
        val locationProviderListener = this.locationProviderListener ?: return
        if (weakRefLocationListener != null) {
            return
        }
        val locationRequest = LocationRequest()
        // With these values, updates normally come every 5000 ms but are accepted as often as
        // every 1000 ms.
        locationRequest.interval = LOCATION_REQUEST_INTERVAL
        locationRequest.fastestInterval = LOCATION_REQUEST_INTERVAL_MAX
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val listener = WeakRefLocationListener(locationProviderListener, pmcLocationManager)
        weakRefLocationListener = listener
        // requireNotNull holds because both callers reach this only after startListening has set
        // the wrapper.
        fusedLocationWrapper.requestLocationUpdates(requireNotNull(googleApiClientWrapper).googleApiClient, locationRequest,
                listener)
    }

    companion object {
        // request interval for fused location updates, in millisecond
        private val LOCATION_REQUEST_INTERVAL = TimeUnit.SECONDS.toMillis(5)
        private val LOCATION_REQUEST_INTERVAL_MAX = TimeUnit.SECONDS.toMillis(1)
        /**
         * Request code that is passed to both the resolution activity and the error dialog.
         */
        private var REQUEST_RESOLVE_ERROR = 1001
    }
}

/**
 * Copies seven fields from the given location into the receiver in place. Other fields, such as
 * provider and extras, are left unchanged.
 */
fun Location.copy(location: Location) {
    this.latitude = location.latitude
    this.longitude = location.longitude
    this.speed = location.speed
    this.accuracy = location.accuracy
    this.bearing = location.bearing
    this.altitude = location.altitude
    this.time = location.time
}
