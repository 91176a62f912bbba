package com.jalnolin.android.courier.model

import com.jalnolin.android.courier.utils.GoogleDao

/** The last Google directions fetched, with the request they answer. */
data class PMDirections(
    val origin: PMCLatLng,
    val destination: PMCLatLng,
    val travelMode: GoogleDao.TravelMode,
    val directions: Directions
)
