package com.jalnolin.android.courier.model

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/** A plain latitude/longitude pair that Gson can store (maps' LatLng and Location are not). */
data class PMCLatLng(val latitude: Double, val longitude: Double) {

    constructor(latLng: LatLng) : this(latLng.latitude, latLng.longitude)

    constructor(location: Location) : this(location.latitude, location.longitude)

    fun toLatLng() = LatLng(latitude, longitude)
}
