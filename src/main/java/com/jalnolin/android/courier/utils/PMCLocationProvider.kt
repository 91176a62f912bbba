/*
 * Gets the device location and turns it into an address or a Mexico/US country code, asking for
 * the fine location permission first. lastFreshLocation reads the fused provider's last known fix
 * and falls back to freshLocation when that fix is missing or too old. freshLocation waits for
 * live updates that are recent and accurate enough. countryCodeMxOrUsFromLocation chains a
 * location lookup with reverseGeocode. Every location read, fresh or cached, is reported to
 * PMCLocationManager before it is filtered.
 */
package com.jalnolin.android.courier.utils

import android.Manifest
import android.annotation.SuppressLint
import android.location.Address
import android.location.Location
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.location.PMCLocationManager
import com.jalnolin.android.courier.waypoint.ext.Duration
import com.jalnolin.android.courier.waypoint.ext.minutes
import com.jalnolin.android.courier.waypoint.ext.seconds
import com.jalnolin.android.courier.waypoint.ext.require
import com.jalnolin.android.courier.waypoint.ext.age
import com.tbruyelle.rxpermissions.RxPermissions
import messages.fleet.CountryCodes
import pl.charmas.android.reactivelocation.ReactiveLocationProvider
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Provides the device location and reverse geocoding, asking for the fine location permission first.
 * [init] must be called before any location is requested.
 */
@ActivityScope
class PMCLocationProvider constructor(private val reactiveLocationProvider: ReactiveLocationProvider,
                                      private val pmcLocationManager: PMCLocationManager) {

    /**
     * Set by init; calling either location method before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rxPermissions: RxPermissions

    fun init(permissions: RxPermissions) {
        rxPermissions = permissions
    }

    @SuppressLint("MissingPermission")
    fun lastFreshLocation(maxAge: Duration = 10.minutes): Observable<Location> {
        // Gets a Google API client only after the permission observable emits, then reads the
        // fused provider's cached fix.
        return rxPermissions.require(Manifest.permission.ACCESS_FINE_LOCATION).flatMap { reactiveLocationProvider.getGoogleApiClientObservable(LocationServices.API) }
                .map { googleApiClient -> LocationServices.FusedLocationApi.getLastLocation(googleApiClient) }
                .doOnNext { location -> pmcLocationManager.onNewLocation(location) }
                .flatMap { location ->
                    when {
                        // With the default maxAge, a 12-minute-old fix counts as too old and
                        // triggers a live request with the same maxAge.
                        location == null -> freshLocation(maxAge)
                        location.age >= maxAge -> freshLocation(maxAge)
                        else -> return@flatMap Observable.just(location)
                    }
                }
    }

    @SuppressLint("MissingPermission")
    fun freshLocation( maxAge: Duration, accuracy: Int = 1_000): Observable<Location> {
        // Requests high-accuracy updates every LOCATION_UPDATE_INTERVAL, and the request expires
        // after maxAge.
        return rxPermissions.require(Manifest.permission.ACCESS_FINE_LOCATION).flatMap {
            // Fixes older than maxAge, or with an accuracy radius not below `accuracy` metres
            // (default 1000), are dropped. The stream errors if none passes before the timeout,
            // and `first()` ends it at the first passing fix.
            reactiveLocationProvider.getUpdatedLocation(LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setExpirationDuration(maxAge.to(com.jalnolin.android.courier.waypoint.ext.TimeUnit.Millis).toLong())
                    .setInterval(LOCATION_UPDATE_INTERVAL.to(com.jalnolin.android.courier.waypoint.ext.TimeUnit.Millis).toLong()))
        }
                .doOnNext { location -> pmcLocationManager.onNewLocation(location) }
                .filter { location -> location.age < maxAge }
                .filter { location -> location.accuracy < accuracy }
                .timeout(LOCATION_UPDATE_INTERVAL.toLong() * 4, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .first()
    }

    /**
     * Asks for at most one address. A null or empty result becomes a ReverseGeocodingException.
     */
    fun reverseGeocode(location: Location, locale: Locale = Locale.getDefault()): Observable<Address> {
        return reactiveLocationProvider.getReverseGeocodeObservable(locale,
                location.latitude,
                location.longitude, 1)
                .map { addresses -> addresses?.firstOrNull() ?: throw ReverseGeocodingException() }
    }

    /**
     * Return Mexico if the location's country is Mexico, US if otherwise
     */
    fun countryCodeMxOrUsFromLocation(): Observable<CountryCodes.CountryCode> {
        // Geocodes in English so the country name can be compared with the lowercase "mexico". Any
        // other name, including a null one, gives US.
        return lastFreshLocation()
                .flatMap { location -> reverseGeocode(location, Locale.ENGLISH) }
                .map { address -> if (address.countryName?.toLowerCase(Locale.getDefault()) == MEXICO_COUNTRY_NAME) CountryCodes.CountryCode.MX else CountryCodes.CountryCode.US }
    }

    companion object {
        /**
         * Used as the update interval and as the base of the timeout.
         */
        private val LOCATION_UPDATE_INTERVAL = 2
                .seconds
        private var MEXICO_COUNTRY_NAME = "mexico"
    }
}
