/*
 * Declares showing and hiding a chevron and exposing its position as an optional Point.
 */
package com.jalnolin.android.courier.waypoint.presenter

import android.graphics.Point

interface ChevronPresenter {
    val chevronPoint: Point?

    fun hideChevron()

    fun showChevron()
}
