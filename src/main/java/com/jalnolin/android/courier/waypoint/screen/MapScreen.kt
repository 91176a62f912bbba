/*
 * Declares map view operations: showing a recenter icon and setting its offset from the bottom,
 * starting Google Map setup with an OnMapReadyCallback, and exposing the view's nullable bounds.
 */
package com.jalnolin.android.courier.waypoint.screen

import android.graphics.Rect
import com.google.android.gms.maps.OnMapReadyCallback

interface MapScreen {

    fun showRecenterMapIcon(show: Boolean)

    fun positionRecenterMapIconFromBottom(padding: Int)

    fun initGoogleMap(callback: OnMapReadyCallback)

    val mapViewRect: Rect?
}
