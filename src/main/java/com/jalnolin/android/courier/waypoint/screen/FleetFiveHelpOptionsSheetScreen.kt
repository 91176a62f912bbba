/*
 * Describes a help options sheet whose rows come from an adapter passed in through update, with an
 * optional title override.
 */
package com.jalnolin.android.courier.waypoint.screen

import com.jalnolin.android.courier.fleetfivesheet.FleetFiveHelpOptionsSheetAdapter

interface FleetFiveHelpOptionsSheetScreen : FleetFiveSheetScreen, FleetFiveHomeStateScreen {

    /**
     * Nullable, so callers must handle the case where no adapter is present.
     */
    val adapter: FleetFiveHelpOptionsSheetAdapter?

    fun update(titleOverride: String? = null, adapter: FleetFiveHelpOptionsSheetAdapter)
}
