/*
 * Marker interface with no members; the screen contracts here other than the sheet base extend it,
 * so they can be held as one type.
 */
package com.jalnolin.android.courier.waypoint.screen

interface FleetFiveHomeStateScreen
