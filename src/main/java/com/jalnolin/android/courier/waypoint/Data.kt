/*
 * Bundles one combined emission of courier, directions, imminence and the hide flag, so the
 * deadline stream can compare and destructure it.
 */
package com.jalnolin.android.courier.waypoint

import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.PMDirections

internal data class Data(
        var courier: Courier,
        var pmDirections: PMDirections,
        var imminence: WaypointDao.WaypointImminent,
        var shouldHideDeadline: Boolean
)
