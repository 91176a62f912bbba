package com.jalnolin.android.courier.model

import android.graphics.Rect
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.jalnolin.android.courier.waypoint.screen.MapUtil

/** A map marker: what it shows, and the Google marker once it is on the map. */
class PMMarker(val descriptor: MapUtil.MarkerDescriptor) {
    var delegate: Marker? = null
    var options: MarkerOptions? = null
    var anchorOffset: Rect? = null
}
