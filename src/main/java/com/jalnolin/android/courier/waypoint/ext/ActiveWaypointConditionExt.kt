/*
 * Renders an ActiveWaypointCondition as two lines of text: a header holding the caller-supplied
 * name, then an indented line that describes whichever attribute the oneof has set.
 */
package com.jalnolin.android.courier.waypoint.ext

import messages.fleet.Fences
import messages.fleet.Fences.ActiveWaypointCondition

/**
 * Each oneof case and null is handled, so an unset attribute gives an error marker and null gives
 * Unknown instead of throwing.
 */
fun Fences.ActiveWaypointCondition.shortText(name: String): String =
    "[Active Waypoint Condition: $name]\n" +
        "   ${ when (attributeOneofCase) {
            ActiveWaypointCondition.AttributeOneofCase.WAYPOINT_UUID -> "Waypoint UUID: $waypointUuid"
            ActiveWaypointCondition.AttributeOneofCase.REQUIRES_ORDERING -> "Requires Ordering: $requiresOrdering"
            ActiveWaypointCondition.AttributeOneofCase.REQUIRES_PAYMENT -> "Requires Payment: $requiresPayment"
            ActiveWaypointCondition.AttributeOneofCase.REQUIRES_ID_VERIFICATION -> "Requires ID Verification: $requiresIdVerification"
            ActiveWaypointCondition.AttributeOneofCase.REQUIRES_SIGNATURE -> "Requires Signature: $requiresSignature"
            ActiveWaypointCondition.AttributeOneofCase.ATTRIBUTEONEOF_NOT_SET -> "(Error) Attribute Not Set"
            null -> "Unknown"
        } }\n"
