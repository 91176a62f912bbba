/*
 * Forwards sync and stopSync to four data sync managers, in the fixed order of the array. The
 * wake-lock callbacks come from the caller, so each manager decides when to acquire and release
 * the lock around its own upload.
 */
package com.jalnolin.android.courier.manager

import com.jalnolin.android.courier.UserScope

@UserScope
class UnifiedDataSyncManager(
        fenceEventSyncManager: FenceEventSyncManager,
        courierDataSyncManager: CourierDataSyncManager,
        eventAckSyncManager: EventAckSyncManager,
        plosAlertAckSyncManager: PLOSAlertAckSyncManager
) {

    private val managers = arrayOf<BaseDataSyncManager>(
            fenceEventSyncManager,
            courierDataSyncManager,
            eventAckSyncManager,
            plosAlertAckSyncManager
    )

    /**
     * Every manager gets forceSync = false and the same wake-lock callbacks.
     */
    fun sync(acquireWakeLock: () -> Unit, releaseWakeLock: () -> Unit) {
        managers.forEach {
            it.sync(forceSync = false, acquireWakeLock = acquireWakeLock, releaseWakeLock = releaseWakeLock)
        }
    }

    fun stopSync() {
        managers.forEach { it.stopSync() }
    }
}
