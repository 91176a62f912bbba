/*
 * Resolves a fleet distance unit to a localized label through the given context's string
 * resources.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.content.Context
import com.jalnolin.android.courier.R
import messages.fleet.Units

/**
 * @return translated [Units.Unit.Distance] to miles or kilometers as a string
 */
fun Units.Unit.Distance.toTranslatedString(context: Context): String {
    return context.getString(when (this) {
        Units.Unit.Distance.KM -> R.string.kilometers
        Units.Unit.Distance.MI -> R.string.miles
        // Invalid and unrecognized values share a generic label, so the when stays exhaustive.
        Units.Unit.Distance.UNIT_DISTANCE_INVALID, Units.Unit.Distance.UNRECOGNIZED -> R.string.distance_units_generic
    })
}
