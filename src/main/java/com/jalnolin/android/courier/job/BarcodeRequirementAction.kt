/*
 * Sets on each emitted DeliveryInfo whether a barcode scan is required, based on the work item's
 * pre-requirements and the device barcode blacklist.
 */
package com.jalnolin.android.courier.job

import com.jalnolin.android.courier.waypoint.ext.getPreRequirements

import messages.fleet.Fleet

import rx.functions.Action1

internal class BarcodeRequirementAction(private val workItem: Fleet.Work, private val dao: WaypointDao) : Action1<DeliveryInfo> {
    override fun call(deliveryInfo: DeliveryInfo) {
        val requirement = workItem.getPreRequirements(dao)?.firstOrNull {
            it.hasBarcode()
        }
        // Stays false when no pre-requirements come back (null), when none of them has a barcode,
        // or when the device is blacklisted.
        deliveryInfo.requiresBarcode = requirement != null && !dao.isInBarcodeBlacklist()
    }
}
