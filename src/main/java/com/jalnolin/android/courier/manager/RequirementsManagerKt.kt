/*
 * Builds a WorkWrapper for a work item from its delivery info, looked up by deliveryUuid, the
 * waypoint's kind, and the waypoint's additional info, both lookups going through WaypointDao.
 */
@file:JvmName("RequirementsManagerKt")

package com.jalnolin.android.courier.manager

import com.jalnolin.android.courier.job.WaypointDao
import messages.fleet.Fleet

fun Fleet.Work.toWorkWrapper(waypoint: Fleet.Waypoint, waypointDao: WaypointDao): WorkWrapper {
  val deliveryInfo = waypointDao.getDeliveryInfo(deliveryUuid)
  val waypointKind = waypoint.kind
  val waypointAdditionalInfo = waypointDao.getWaypointAdditionalInfo(waypoint.uuid)
  return WorkWrapper(this, deliveryInfo, waypointKind, waypointAdditionalInfo)
}
