package com.jalnolin.android.courier.model

/** A geofence and the transition the device just made across it. */
data class PMCGeofenceTransition(val geofence: PMCGeofence, val transition: PMCGeofence.Transition)
