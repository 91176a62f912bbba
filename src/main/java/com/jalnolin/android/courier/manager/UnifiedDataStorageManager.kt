/*
 * Drives the lifecycle of six data storage managers together, always calling them in the array's
 * order. start starts each manager and then subscribes to the system power-cycle events. Each
 * event is handled on the main thread scheduler by calling reboot on every manager. stop stops the
 * managers and drops that subscription, and userChanged is forwarded to each manager.
 */
package com.jalnolin.android.courier.manager

import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.UserScope
import com.jalnolin.android.courier.utils.SystemDao
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import rx.Scheduler
import rx.Subscription

@UserScope
class UnifiedDataStorageManager(
        locationStorageManager: CourierLocationStorageManager,
        motionDataManager: MotionDataStorageManager,
        cellDataStorageManager: CellDataStorageManager,
        fenceEventStorageManager: FenceEventStorageManager,
        eventAckStorageManager: EventAckStorageManager,
        plosStorageManager: PLOSAlertAckStorageManager,
        @MainThreadScheduler private val mainThreadScheduler: Scheduler,
        private val systemDao: SystemDao
) {

    private val managers = arrayOf<BaseDataStorageManager<*>>(
            locationStorageManager,
            motionDataManager,
            cellDataStorageManager,
            fenceEventStorageManager,
            eventAckStorageManager,
            plosStorageManager
    )

    /**
     * Kept so that stop can unsubscribe. It stays null until start runs.
     */
    private var powerCycleEventSubscription: Subscription? = null

    fun start() {
        managers.forEach { it.start() }
        powerCycleEventSubscription = systemDao.powerCycleEventObservable
                .observeOn(mainThreadScheduler)
                .errorlessSubscribe { reboot() }
    }

    fun stop() {
        managers.forEach { it.stop() }
        // The safe call lets stop run before start without failing.
        powerCycleEventSubscription?.unsubscribe()
    }

    private fun reboot() {
        managers.forEach { it.reboot() }
    }

    fun userChanged() {
        managers.forEach { it.userChanged() }
    }
}
