/*
 * Handles a completion-option choice from the help menu by finding the matching option among every
 * work of the menu's waypoint and recording it on each listed delivery. A CNA option goes to the
 * controller's CNA flow with the recording step passed along. Any other option is recorded at
 * once, and then the stack resets to the job screen.
 */
package com.jalnolin.android.courier.waypoint.controller

import com.jalnolin.android.courier.waypoint.ext.isCna
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveHelpOptionsPresenter
import messages.fleet.support.Support

internal class CompletionOptionSelectionHandler(
        private val controller: HomeStateController,
        private val menuType: FleetFiveHelpOptionsPresenter.MenuType)
    : Function1<Support.CompletionOptionSelectionAction, Unit> {
    override operator fun invoke(action: Support.CompletionOptionSelectionAction) {
        val list = ArrayList<Support.CompletionOption>()
        menuType.waypoint.workList.forEach { work ->
            list.addAll(work.completionOptionsList)
        }


        // The match needs both action and reason to agree; if no work offers such an option, the
        // option carried in the action itself is used.
        val completionOption = (list.find {
            it.action == action.completionOption.action && it.reason == action.completionOption.reason
        }
                ?: action.completionOption)
        // Stores the chosen completion option on every delivery of the action
        val applyChange = {
            action.deliveryUuidsList.forEach { deliveryUuid ->
                controller.waypointDao.modifyDeliveryInfo(deliveryUuid) {
                    it.selectedCompletionOption = completionOption
                }
            }
        }
        if (completionOption.isCna) {
            controller.startCNAFlow(menuType.waypoint,applyChange)
        } else {
            applyChange.invoke()
            // reset the presenter stack to the top
            controller.setRootAsJobPresenter(menuType.waypoint)
        }
    }
}
