/*
 * Runs when the courier picks an unavailable-item count. It pops the count and resolution screens,
 * then, when the substitution experiment is on and the pick is a replacement count, stores the
 * count for the line item and opens the replace-items form. The line item comes from the
 * constructor's counter, while type and count come from the argument.
 */
package com.jalnolin.android.courier.waypoint.controller

import com.jalnolin.android.courier.fleetfivesheet.FleetFiveUnavailableItemCountPresenter
import com.jalnolin.android.courier.model.UnavailableItemCountType
import com.jalnolin.android.courier.model.UnavailableItemCounter
import com.jalnolin.android.courier.waypoint.model.shoppinglist.Availability
import com.jalnolin.android.courier.waypoint.model.shoppinglist.Resolution
import messages.fleet.Fleet

class UnavailableItemCountAction constructor(private val presenter: FleetFiveUnavailableItemCountPresenter,
                                             private val controller: HomeStateController,
                                             private val work: Fleet.Work,
                                             private val counter: UnavailableItemCounter,
                                             private val waypoint: Fleet.Waypoint)
    : (UnavailableItemCounter) -> Unit {
    override fun invoke(unavailableCount: UnavailableItemCounter) {
        // Both screens are popped in every case, even when nothing else follows.
        controller.popUnavailableItemCountPresenter()
        controller.popUnavailableItemResolutionPresenter()
        // With the experiment off or any other count type, nothing is stored or shown after
        // popping.
        if (presenter.experimentCOTSubstitutionFlow1_1.shouldRevealNewExperience() &&
                        unavailableCount.type == UnavailableItemCountType.REPLACED_COUNT) {

            // If there is a stored substitute count compare to the currently selected count.
            // Only update substituted items if the item count has changed.
            if (presenter.waypointDao.getDeliveryInfo(work.deliveryUuid).cotItemAvailability.getState(counter.lineItem).count !=
                unavailableCount.count) {
                // Example: stored count 2 and selected 3 stores UNAVAILABLE, ITEM_REPLACED, 3;
                // selected 2 leaves the stored state as it is.
                presenter.waypointDao.modifyDeliveryInfo(work.deliveryUuid) { info ->
                    info.cotItemAvailability.putState(counter.lineItem,
                            Availability.UNAVAILABLE, Resolution.ITEM_REPLACED, unavailableCount.count)
                }
            }

            // The form opens whether or not the count changed.
            presenter.navigator.showReplaceItemsFormScreen(waypoint, work.deliveryUuid, counter.lineItem, unavailableCount.count)
        }
    }
}
