/*
 * Exposes a match's payout range bounds as whole-unit strings.
 */
package com.jalnolin.android.courier.waypoint.ext

import messages.fleet.Events

val Events.Match.Details.payoutLowerLimitTextInUnits: String
        get() = payoutRangeInCents.lowerLimit.subunitToUnit().toString()
val Events.Match.Details.payoutUpperLimitTextInUnits: String
        get() = payoutRangeInCents.upperLimit.subunitToUnit().toString()

/**
 * Drops the fraction: 1999 cents gives 19.99, then 19.
 */
private fun Int.subunitToUnit() = (this / 100.0).toInt()
