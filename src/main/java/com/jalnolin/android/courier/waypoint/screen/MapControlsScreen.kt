/*
 * Declares the contract for a screen that hosts a map. It covers radar animation, heat map and
 * zones, markers, routes, padding and camera zoom, a directions subscription and an observable of
 * map-loaded state. Lifecycle hooks for create, resume, pause and destroy are declared for the
 * host to forward, and the companion object holds shared zoom and animation-duration constants.
 */
package com.jalnolin.android.courier.waypoint.screen

import com.jalnolin.android.courier.model.HeatMap
import com.jalnolin.android.courier.model.Padding
import com.jalnolin.android.courier.model.Zone
import rx.Observable
import rx.Subscription

interface MapControlsScreen {

    fun showRadarAnimation()

    fun hideRadarAnimation()

    fun showHeatMapAndZones(zones: List<Zone>, heatMap: HeatMap): Boolean

    fun hideHeatMap()

    fun showCachedHeatMapAndZones()

    fun clearMapDecorationsAndRestoreZones()

    fun updateCurrentLocation()

    fun showMarkers(markerDescriptors: MapUtil.MarkerDescriptor)

    fun showMarkers(markerDescriptors: List<MapUtil.MarkerDescriptor>)

    fun showRoutes(route: MapUtil.RouteDescriptor)

    fun showRoutes(routes: List<MapUtil.RouteDescriptor>)

    /**
     * Padding and zoom both default to null and duration defaults to 600 ms, so callers can pass
     * any subset by name.
     */
    fun setPaddingAndUpdateZoom(
        padding: Padding? = null,
        zoom: MapUtil.MapZoom? = null,
        duration: Long = ANIMATION_DURATION_DEFAULT_MS)

    val googleDirectionsUpdateSubscription: Subscription?

    val mapLoadedObservable: Observable<Boolean>?

    fun onPauseMapControlsScreen()

    fun onResumeMapControlsScreen()

    fun onCreateMapControlsScreen()

    fun onDestroyMapControlsScreen()

    companion object {

        const val ZOOM_OFFLINE = 11f

        const val ZOOM_DEFAULT = 13f

        const val ANIMATION_DURATION_DEFAULT_MS = 600L

        const val ANIMATION_DURATION_FAST_MS = 500L
    }
}
