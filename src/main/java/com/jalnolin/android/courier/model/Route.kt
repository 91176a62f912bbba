/*
 * Models a route drawn on a Google Map, with one subclass per kind of MapUtil route descriptor.
 * Callers fill in locations and polyline after creation, and remove() takes the drawn objects off
 * the map.
 */
package com.jalnolin.android.courier.model

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.jalnolin.android.courier.waypoint.screen.MapUtil

sealed class Route(
  open val descriptor: MapUtil.RouteDescriptor,
  open var locations: List<LatLng>? = null,
  open var polyline: Polyline? = null,
  open var routeEndMarker: PMMarker? = null
) {

  data class ConnectionRoute(
    override val descriptor: MapUtil.RouteDescriptor.ConnectionRouteDescriptor,
    override var locations: List<LatLng>? = null,
    override var polyline: Polyline? = null
  ) : Route(descriptor, locations, polyline)

  data class CurrentConnectionRoute(
    override val descriptor: MapUtil.RouteDescriptor.CurrentConnectionRouteDescriptor,
    override var locations: List<LatLng>? = null,
    override var polyline: Polyline? = null
  ) : Route(descriptor, locations, polyline)

  data class DirectionRoute(
    override val descriptor: MapUtil.RouteDescriptor.DirectionRouteDescriptor,
    override var locations: List<LatLng>? = null,
    override var polyline: Polyline? = null
  ) : Route(descriptor, locations, polyline)

  /**
   * This is the only subclass whose constructor takes an end marker; the others inherit the base
   * marker, which defaults to null.
   */
  data class CurrentDirectionRoute(
    override val descriptor: MapUtil.RouteDescriptor.CurrentDirectionRouteDescriptor,
    override var locations: List<LatLng>? = null,
    override var polyline: Polyline? = null,
    override var routeEndMarker: PMMarker? = null
  ) : Route(descriptor, locations, polyline)

  /**
   * Calls through the subclass overrides and skips a null polyline, marker or delegate.
   */
  fun remove() {
    polyline?.remove()
    routeEndMarker?.delegate?.remove()
  }
}
