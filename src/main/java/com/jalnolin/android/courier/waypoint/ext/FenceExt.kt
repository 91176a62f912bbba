/*
 * Builds text summaries of a fence's conditions by turning each map entry into a label chosen by
 * which oneof case the condition holds. Waypoint and distance conditions delegate to text helpers
 * on the sub-message, passing the map key; other cases get fixed labels.
 * humanReadableStringWithoutUuid puts the fence's expression first and uses full distance text,
 * while conditionsShortText uses short distance text and adds no prefix. Entries follow the map's
 * iteration order and are separated by blank lines.
 */
package com.jalnolin.android.courier.waypoint.ext

import messages.fleet.Fences.Condition
import messages.fleet.Fences.Fence

/**
 * For expression "a && b" with two conditions, the result is "a && b\n <first>\n\n<second>". With
 * no conditions it is the expression followed by "\n ".
 */
fun Fence.humanReadableStringWithoutUuid(): String {
    return this.conditionsMap.map {
        when (it.value.conditionOneofCase) {
            Condition.ConditionOneofCase.ACTIVE_WAYPOINT -> {
                it.value.activeWaypoint.shortText(it.key)
            }
            Condition.ConditionOneofCase.ACTIVITY -> {
                "Activity"
            }
            Condition.ConditionOneofCase.BATTERY_LEVEL -> {
                "Battery Level"
            }
            Condition.ConditionOneofCase.BATTERY_STATE -> {
                "Battery State"

            }
            // Reached when the condition message has none of its oneof fields set.
            Condition.ConditionOneofCase.CONDITIONONEOF_NOT_SET -> {
                "(Error) Condition Not Set"
            }
            Condition.ConditionOneofCase.DELIVERY_REQUIREMENT -> {
                "Delivery Requirement"

            }
            // This full-text call is the only per-condition difference from conditionsShortText.
            Condition.ConditionOneofCase.DISTANCE -> {
                it.value.distance.fullText(it.key)

            }
            Condition.ConditionOneofCase.TIME -> {
                "Time"
            }
            Condition.ConditionOneofCase.TIME_INTERVAL -> {
                "Unknown"

            }
            Condition.ConditionOneofCase.UNLOCK_WAYPOINT -> {
                it.value.unlockWaypoint.shortText(it.key)
            }
            // Falls back to "Unknown" if the case accessor yields null.
            null -> {
                "Unknown"
            }
        }
    }.joinToString("\n\n").let { "${this.expression}\n $it" }
}

/**
 * Returns an empty string when the fence has no conditions.
 */
fun Fence.conditionsShortText(): String {
    return this.conditionsMap.map {
        when (it.value.conditionOneofCase) {
            Condition.ConditionOneofCase.ACTIVE_WAYPOINT -> {
                it.value.activeWaypoint.shortText(it.key)
            }
            Condition.ConditionOneofCase.ACTIVITY -> {
                "Activity"
            }
            Condition.ConditionOneofCase.BATTERY_LEVEL -> {
                "Battery Level"
            }
            Condition.ConditionOneofCase.BATTERY_STATE -> {
                "Battery State"

            }
            Condition.ConditionOneofCase.CONDITIONONEOF_NOT_SET -> {
                "(Error) Condition Not Set"
            }
            Condition.ConditionOneofCase.DELIVERY_REQUIREMENT -> {
                "Delivery Requirement"

            }
            Condition.ConditionOneofCase.DISTANCE -> {
                it.value.distance.shortText(it.key)

            }
            Condition.ConditionOneofCase.TIME -> {
                "Time"
            }
            Condition.ConditionOneofCase.TIME_INTERVAL -> {
                "Unknown"

            }
            Condition.ConditionOneofCase.UNLOCK_WAYPOINT -> {
                it.value.unlockWaypoint.shortText(it.key)
            }
            null -> {
                "Unknown"
            }
        }
    }.joinToString("\n\n")
}
