/*
 * Wraps an optional `WSError` and forwards its type checks, answering false whenever `error` is
 * null.
 */
package com.jalnolin.android.courier.webservice

class WSErrorResponse {
    var error: WSError? = null

    val isInvalidFormError: Boolean
        get() = error?.isInvalidFormError ?: false

    val isDeprecatedError: Boolean
        get() = error?.isDeprecatedError ?: false

    val isWaypointTransitionBlockedError: Boolean
        get() = error?.isWaypointTransitionBlocked ?: false
}
