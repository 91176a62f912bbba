/*
 * Contract for a sheet that resolves unavailable items, updated with a title and an adapter
 * supplying its content, and carrying every sheet member.
 */
package com.jalnolin.android.courier.waypoint.screen

import com.jalnolin.android.courier.fleetfivesheet.FleetFiveUnavailableItemResolutionAdapter

interface FleetFiveUnavailableItemResolutionScreen : FleetFiveSheetScreen, FleetFiveHomeStateScreen {
    fun update(title: String, adapter: FleetFiveUnavailableItemResolutionAdapter)
}
