/*
 * Wraps a Maps LatLng in the app's PMCLatLng model.
 */
package com.jalnolin.android.courier.waypoint.ext

import com.google.android.gms.maps.model.LatLng
import com.jalnolin.android.courier.model.PMCLatLng

fun LatLng.toPmcLatLng() = PMCLatLng(this)
