/*
 * Holds an error payload that Gson fills from a web service response, with field names matching
 * JSON keys unless `@SerializedName` maps them. The boolean properties classify the error by
 * comparing `type` exactly, case included, against fixed strings. Any other `type`, or a null one,
 * makes all four false.
 */
package com.jalnolin.android.courier.webservice

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Suppress("UNUSED")
class WSError {

    enum class WaypointTransitionBlockReason {
        COMPLETED_TOO_FAST,
        SWIPE_REQUIRED;

        /**
         * Gives readable text for each reason, so logs or messages show "completed too fast"
         * rather than the constant name.
         */
        override fun toString(): String {
            return when (this) {
                COMPLETED_TOO_FAST -> "completed too fast"
                SWIPE_REQUIRED -> "requires pex swipe"
            }
        }
    }

    var type: String? = null
    var fields: HashMap<String, ArrayList<String>>? = null
    var title: String? = null
    var message: String? = null
    var reason: String? = null
    @Expose @SerializedName("button_title")
    var buttonTitle: String? = null
        private set
    var url: String? = null
    @SerializedName("fsm_state")
    var fsmState: String? = null
    internal val isInvalidFormError: Boolean
        get() = type == INVALID_FORM
    val isDeprecatedError: Boolean
        get() = type == DEPRECATED_VERSION
    val isRegistrationRequiredError: Boolean
        get() = type == REGISTRATION_REQUIRED
    val isWaypointTransitionBlocked: Boolean
        get() = type == WAYPOINT_TRANSITION_BLOCKED

    companion object {
        private const val INVALID_FORM: String = "invalid_form"
        private const val REGISTRATION_REQUIRED = "registration_required"
        private const val DEPRECATED_VERSION = "deprecated_version"
        /**
         * Unlike the lowercase values above, this one is uppercase, and matching is exact.
         */
        private const val WAYPOINT_TRANSITION_BLOCKED = "WAYPOINT_TRANSITION_BLOCKED"
    }
}
