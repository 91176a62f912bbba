/*
 * Describes what to draw on the map as plain values: zoom levels, marker kinds, info window
 * contents, and marker and route descriptors. A waypoint descriptor works out its marker type from
 * its waypoint kind and whether it has an info window. Route descriptors hold each route style's
 * endpoints and an optional end marker.
 */
package com.jalnolin.android.courier.waypoint.screen

import android.net.Uri
import com.jalnolin.android.courier.model.PMCLatLng
import com.jalnolin.android.courier.waypoint.presenter.WaypointKind

object MapUtil {
    /**
     * Each zoom level takes its float from the map controls screen's constants.
     */
    enum class MapZoom(val value: Float) {
        DEFAULT(MapControlsScreen.ZOOM_DEFAULT),
        OFFLINE(MapControlsScreen.ZOOM_OFFLINE)
    }

    enum class MarkerType {
        PICKUP_FULL,
        DROPOFF_FULL,
        PICKUP_MINIMIZED,
        DROPOFF_MINIMIZED,
        ROUTE_END
    }

    data class InfoWindow(
            val icon: Uri? = null,
            val label: String = "",
            val iconLabel: String? = null,
            val backgroundColor: Int = 0)

    /**
     * The base constructor receives only the marker type, so subclasses override infoWindow and
     * dimmed to return their own values.
     */
    sealed class MarkerDescriptor(
            val markerType: MarkerType,
            open val infoWindow: InfoWindow? = null,
            open val dimmed: Boolean = false) {
        /**
         * This property is mutable and sits outside any data class primary constructor, so equals,
         * hashCode and copy of a waypoint descriptor ignore it.
         */
        var latLng: PMCLatLng? = null
        /**
         * @param waypointKind signifies if display pickup or dropoff
         * @param infoWindow show the extended marker that show info window
         * @param colorOverrideRes reference to a color resource used as an override
         */
        data class WaypointDescriptor(
                val waypointKind: WaypointKind,
                override val infoWindow: InfoWindow? = null,
                override val dimmed: Boolean = false,
                val colorOverrideRes: Int?) : MarkerDescriptor(markerType(waypointKind, infoWindow)) {
            /**
             * Lets callers pass a position up front, which is stored on the base property after
             * the primary constructor runs.
             */
            constructor(latLng: PMCLatLng? = null,
                        waypointKind: WaypointKind,
                        infoWindow: InfoWindow? = null,
                        dimmed: Boolean = false,
                        colorOverrideRes: Int? = null) :
                    this(waypointKind, infoWindow, dimmed, colorOverrideRes) {
                this.latLng = latLng
            }

            companion object {
                private fun markerType(
                        waypointKind: WaypointKind,
                        infoWindow: InfoWindow?) =
                        when {
                            // Checks run in order: PICKUP with an info window gives PICKUP_FULL,
                            // PICKUP without one gives PICKUP_MINIMIZED, DROPOFF with one gives
                            // DROPOFF_FULL, and every remaining case gives DROPOFF_MINIMIZED.
                            waypointKind == WaypointKind.PICKUP && infoWindow != null -> MarkerType.PICKUP_FULL
                            waypointKind == WaypointKind.PICKUP -> MarkerType.PICKUP_MINIMIZED
                            waypointKind == WaypointKind.DROPOFF && infoWindow != null -> MarkerType.DROPOFF_FULL
                            else -> MarkerType.DROPOFF_MINIMIZED
                        }
            }
        }

        /**
         * A single shared marker for a route's end, with no info window and not dimmed.
         */
        object RouteEndDescriptor : MarkerDescriptor(MarkerType.ROUTE_END)
    }

    sealed class RouteDescriptor(
            open val destination: PMCLatLng,
            open val routeEndMarker: MarkerDescriptor? = null) {

        data class ConnectionRouteDescriptor(
                val origin: PMCLatLng,
                override val destination: PMCLatLng) : RouteDescriptor(destination)

        data class CurrentConnectionRouteDescriptor(
                override val destination: PMCLatLng) : RouteDescriptor(destination)

        data class DirectionRouteDescriptor(
                val origin: PMCLatLng,
                override val destination: PMCLatLng,
                val dimmed: Boolean = false) : RouteDescriptor(destination)

        /**
         * Only this route type passes an end marker to the base, and the other route types leave
         * it null.
         */
        data class CurrentDirectionRouteDescriptor(
                override val destination: PMCLatLng,
                val dimmed: Boolean = false,
                override val routeEndMarker: MarkerDescriptor? = null) : RouteDescriptor(destination, routeEndMarker)
    }
}
