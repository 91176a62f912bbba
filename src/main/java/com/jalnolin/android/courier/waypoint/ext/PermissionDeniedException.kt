package com.jalnolin.android.courier.waypoint.ext

/**
 * A throwable that indicates that a certain required permission was denied.
 */
class PermissionDeniedException : Throwable()
