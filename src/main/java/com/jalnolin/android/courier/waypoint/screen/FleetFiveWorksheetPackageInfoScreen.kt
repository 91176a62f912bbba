/*
 * Adds no members beyond the two inherited screen contracts.
 */
package com.jalnolin.android.courier.waypoint.screen

interface FleetFiveWorksheetPackageInfoScreen : FleetFiveSheetScreen,
    FleetFiveHomeStateScreen
