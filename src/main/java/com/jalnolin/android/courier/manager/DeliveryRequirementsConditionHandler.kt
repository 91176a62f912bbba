/*
 * Evaluates delivery-requirement fence conditions (signature or barcode) against the delivery info
 * of every current job and reports a condition only when its valid flag flips. start subscribes to
 * waypoint delivery-info updates on the IO scheduler and re-runs checkCondition with the full job
 * list when an update changes the barcode data or the signature flag. Conditions arrive and leave
 * through the ConditionHandler callbacks and are cleared on stop, so a restart begins with none.
 */
package com.jalnolin.android.courier.manager

import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.job.JobDao
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.Job
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import messages.fleet.Fences
import rx.Observable
import rx.Scheduler

@UserScope
class DeliveryRequirementsConditionHandler(
    val userSubjectUtil: UserSubjectUtil,
    val jobDao: JobDao,
    val waypointDao: WaypointDao,
    @IOScheduler val ioScheduler: Scheduler
) : ConditionHandler<Fences.DeliveryRequirementCondition>() {

    override fun start(observable: Observable<Courier>) {
        super.start(observable)
        val subscription = userSubjectUtil.waypointDeliveryInfoUpdatedObservable
                .subscribeOn(ioScheduler)
                .observeOn(ioScheduler)
                .filter {
                    (it.oldDeliveryInfo.barcodeData != it.newDeliveryInfo.barcodeData ||
                            it.oldDeliveryInfo.hasSignature != it.newDeliveryInfo.hasSignature)
                }
                .errorlessSubscribe { update ->
                    checkCondition(jobDao.getJobList())
                }
        lifecycleSubscription.add(subscription)
    }

    override fun stop() {
        super.stop()
        // Clearing happens after super.stop, so the condition list is emptied once the base
        // shutdown has run.
        conditions.clear()
    }

    override fun onConditionAdded(condition: ConditionHandler.ConditionWrapper<Fences.DeliveryRequirementCondition>) {
        conditions.add(condition)
    }

    override fun onConditionRemoved(condition: ConditionHandler.ConditionWrapper<Fences.DeliveryRequirementCondition>) {
        conditions.remove(condition)
    }

    /* Internal Helper Functions */

    internal fun checkCondition(jobs: ArrayList<Job>) {
        conditions.forEach {
            // Each job yields one boolean; an unrecognised requirement yields a single false.
            var conditionsToTest: List<Boolean> = when (it.delegate.requirement) {
                Fences.DeliveryRequirementCondition.Requirement.SIGNATURE -> jobs.map {
                    waypointDao.getDeliveryInfo(it.uuid).hasSignature
                }
                Fences.DeliveryRequirementCondition.Requirement.BARCODE -> jobs.map {
                    waypointDao.getDeliveryInfo(it.uuid).barcodeData.satisfiesBarcodeRequirement
                }
                else -> listOf(false)
            }

            it.state = when (it.delegate.operand) {
                // With an empty job list, AND gives ACTIVE because all of nothing holds, while OR
                // gives INACTIVE. Example: signature flags [true, false] give INACTIVE under AND
                // and ACTIVE under OR.
                Fences.DeliveryRequirementCondition.Operand.AND ->
                    if (conditionsToTest.all { it }) ConditionHandler.State.ACTIVE else ConditionHandler.State.INACTIVE
                Fences.DeliveryRequirementCondition.Operand.OR ->
                    if (conditionsToTest.any { it }) ConditionHandler.State.ACTIVE else ConditionHandler.State.INACTIVE
                else -> ConditionHandler.State.INACTIVE
            }

            // Only a change of valid calls notifyConditionChanged, so repeated checks with the
            // same outcome stay silent.
            val oldFence = it.valid
            it.valid = it.state == ConditionHandler.State.ACTIVE
            if (oldFence != it.valid) {
                notifyConditionChanged(it)
            }
        }
    }
}
