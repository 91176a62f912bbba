/*
 * Unbinds all camera use cases from the process camera provider for the given context.
 */
package com.jalrador.sdk.camera

import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider

internal object CameraHelper {
    fun unbind(context: Context) {
        // get() blocks the calling thread until the provider future completes.
        ProcessCameraProvider.getInstance(context).get().unbindAll()
    }
}
