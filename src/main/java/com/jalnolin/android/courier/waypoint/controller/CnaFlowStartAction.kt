/*
 * Defers the choice of contact flow for a waypoint until the controller runs its pending on-resume
 * navigation.
 */
package com.jalnolin.android.courier.waypoint.controller

import messages.fleet.Fleet

class CnaFlowStartAction constructor(private val controller: HomeStateController,
                                     private val start: () -> Unit,
                                     private val waypoint: Fleet.Waypoint,
                                     private val onCNAFlowStart: () -> Unit)
    : () -> Unit {
    override fun invoke() {
        // Nothing starts here; the experiment flag is read only when the controller later calls
        // this lambda, which then runs start or the CNA flow.
        controller.pendingOnResumeNavigation = {
            if (controller.experimentCNAEnforceContactV1.shouldEnforceVerifiedContact) {
                start()
            } else {
                controller.startCNAFlow(waypoint, onCNAFlowStart)
            }
        }
    }
}
