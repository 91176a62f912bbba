/*
 * Waits half a second, drops one camera frame from the channel, then reads frames until the
 * processor yields a bitmap, saves it as a JPEG in the app cache and emits that file's path once.
 * If the channel closes before any frame gives a bitmap, the flow completes without emitting.
 */
package com.jalrador.sdk.inquiry.governmentid

import android.content.Context
import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import com.squareup.workflow.Worker
import com.jalrador.sdk.camera.GovernmentIdProcessor
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

class CountdownCameraWorker(
    private val context: Context,
    private val governmentIdProcessor: GovernmentIdProcessor,
    private val channel: Channel<ImageProxy>) : Worker<CountdownCameraWorker.Output> {

    override fun run() = flow {
        delay(500)
        // Discard one frame before looking for a usable one
        channel.receive().close()
        for (imageProxy in channel) {
            // The frame is closed once its bitmap is read.
            val bitmap = imageProxy.use { governmentIdProcessor.bitmap(it) }
            if (bitmap != null) {
                // The file name carries the current time in milliseconds, and the JPEG is written
                // at quality 80 on the 0 to 100 scale.
                val output = File(context.cacheDir, "persona_government_id_${System.currentTimeMillis()}.jpg").apply {
                    FileOutputStream(this).use { outputStream ->
                        bitmap.compress(
                            Bitmap.CompressFormat.JPEG, 80, outputStream
                        )
                    }
                }
                emit(Output(output.absolutePath))
                // Returning here ends the flow after one output, so no further frames are taken
                // from the channel.
                return@flow
            }
        }
    }

    class Output(val absolutePath: String)

    companion object
}
