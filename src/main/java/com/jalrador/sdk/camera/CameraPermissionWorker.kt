package com.jalrador.sdk.camera

import com.squareup.workflow.Worker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/*
    The bulk of the complexity here lies in the CameraPermissionFragment, which this simply orchestrates.
 */
internal class CameraPermissionWorker(
        private val manager: CameraPermissionFragment.Manager
) : Worker<CameraPermissionWorker.Output> {

    /*
        Any two camera permission workers do the same work.
     */
    override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean {
        // While this is true, the workflow runtime keeps the running worker instead of starting
        // another request.
        return otherWorker is CameraPermissionWorker
    }

    /*
        Requests the permission once the Fragment is attached and emits the outcome.
     */
    override fun run(): Flow<Output> = flow<Output> {
        val fragment = manager.get()
        for (response in fragment.channel()) {
            when (response) {
                CameraPermissionFragment.Permission.Attached -> {
                    // This only starts the request. The outcome arrives as a later Granted or
                    // Denied on this channel.
                    fragment.request()
                    // Don't emit anything here
                }
                CameraPermissionFragment.Permission.Granted -> {
                    // The Fragment is removed before the outcome is emitted, so it is already
                    // being torn down when downstream reacts.
                    manager.remove(fragment)
                    emit(Output.Success)
                }
                CameraPermissionFragment.Permission.Denied -> {
                    manager.remove(fragment)
                    emit(Output.Denied)
                }
            }
        }
    }

    sealed class Output {
        /*
            The camera permission is granted.
         */
        object Success: Output()
        object Denied : Output()
        object Error : Output()
    }
}
