/*
 * Builds a single GoogleApiClient for location and activity-recognition services and turns its
 * connection callbacks into a stream of status values. Callers start and stop the connection with
 * connectIfNotConnected and disconnectIfConnected. They watch googleApiConnectionObservable, which
 * begins at UNKNOWN and replays the latest status to each new subscriber.
 */
package com.jalnolin.android.courier

import android.app.Application
import android.os.Bundle

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.ActivityRecognition
import com.google.android.gms.location.LocationServices
import com.jalnolin.android.courier.logging.logRemote

import rx.Observable
import rx.subjects.BehaviorSubject

class GoogleApiClientWrapper(application: Application) : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    val googleApiClient: GoogleApiClient
    private val googleApiConnectionSubject: BehaviorSubject<GoogleApiConnectionStatus>
    val googleApiConnectionObservable: Observable<GoogleApiConnectionStatus>

    override fun onConnected(bundle: Bundle?) {
        googleApiConnectionSubject.onNext(GoogleApiConnectionStatus.CONNECTED)
        this.logRemote("GoogleApiClient: onConnected")
    }

    override fun onConnectionSuspended(cause: Int) {
        googleApiConnectionSubject.onNext(GoogleApiConnectionStatus.SUSPENDED)
        this.logRemote(String.format("GoogleApiClient: onConnectionSuspended: cause=%d", cause))
    }

    /**
     * A failed connection is only logged; no status is pushed, so subscribers keep the previous
     * value.
     */
    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        this.logRemote(String.format("GoogleApiClient: onConnectionFailed:" + "hasResolution=%b, errorCode=%d, errorMessage=%s", connectionResult.hasResolution(), connectionResult.errorCode, connectionResult.errorMessage))
    }

    enum class GoogleApiConnectionStatus {
        UNKNOWN,
        CONNECTED,
        SUSPENDED,
        DISCONNECTED
    }

    val isConnected: Boolean
        get() = googleApiClient.isConnected
    /**
     * The guard skips connect while a connection is open or in progress, so repeated calls do not
     * start another attempt.
     */
    fun connectIfNotConnected() {
        if (googleApiClient.isConnected || googleApiClient.isConnecting) {
            return
        }
        this.logRemote("Connecting google api client")
        googleApiClient.connect()
    }

    /**
     * DISCONNECTED is pushed here by the wrapper itself, and only when there was a connection or
     * an attempt to drop.
     */
    fun disconnectIfConnected() {
        if (googleApiClient.isConnecting || googleApiClient.isConnected) {
            googleApiClient.disconnect()
            googleApiConnectionSubject.onNext(GoogleApiConnectionStatus.DISCONNECTED)
        }
    }

    init {
        googleApiConnectionSubject = BehaviorSubject.create(GoogleApiConnectionStatus.UNKNOWN)
        // onBackpressureLatest keeps only the newest status for a slow subscriber rather than
        // buffering each one.
        googleApiConnectionObservable = googleApiConnectionSubject.onBackpressureLatest()
        googleApiClient = GoogleApiClient.Builder(application)
                .addApi(LocationServices.API)
                .addApi(ActivityRecognition.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build()
    }
}
