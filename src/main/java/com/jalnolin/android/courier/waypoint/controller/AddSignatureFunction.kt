/*
 * Turns a signature submission into an Observable that also picks the next screen for the waypoint
 * after each emitted Signature. It wraps the controller's add-signature observable. In doOnNext it
 * asks the requirements manager for the first work's next unsatisfied pre-requirement. Based on
 * that answer it pushes ID verification, resets the stack to the job screen, or pops the signature
 * screen.
 */
package com.jalnolin.android.courier.waypoint.controller

import android.graphics.Bitmap
import com.jalnolin.android.courier.manager.toWorkWrapper
import com.jalnolin.android.courier.model.Signature
import com.jalnolin.android.courier.requirements.IdVerificationClientRequirement
import messages.fleet.Fleet
import rx.Observable

internal class AddSignatureFunction(private val controller: HomeStateController,
                                    private val waypoint: Fleet.Waypoint)
    : (String, String, Bitmap) -> Observable<Signature> {

    override fun invoke(waypointUuid: String, deliveryUuid: String, signatureBitmap: Bitmap) =
            controller.getAddSignatureObservable(waypointUuid, deliveryUuid, signatureBitmap)
                    .doOnNext {
                        // Only the first work of the waypoint is checked, and a waypoint with no
                        // work just pops the signature screen.
                        val singleWork = waypoint.workList.firstOrNull()
                        if (singleWork != null) {
                            val nextUnsatisfiedPreRequirement =
                                    controller.requirementsManager
                                            .getNextUnsatisfiedPreRequirement(
                                                    controller.activity,
                                                    singleWork.toWorkWrapper(waypoint,
                                                            controller.waypointDao))
                            // For example, if ID is still needed the ID screen opens, and if
                            // nothing is left (null) the stack resets to the job screen.
                            if (nextUnsatisfiedPreRequirement is IdVerificationClientRequirement) {
                                controller.pushIdVerificationPresenter(waypoint, singleWork)
                            } else if (nextUnsatisfiedPreRequirement == null) {
                                controller.setRootAsJobPresenter(waypoint)
                            } else {
                                controller.popSignaturePresenter()
                            }
                        } else {
                            controller.popSignaturePresenter()
                        }
                    }
}
