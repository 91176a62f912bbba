package com.jalnolin.android.courier.model

/** A minimum distance from a CourierLocation */
class MinDistanceToLocation(val minDistance: Float, val courierLocation: CourierLocation)
