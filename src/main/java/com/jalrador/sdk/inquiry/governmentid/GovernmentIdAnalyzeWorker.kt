/*
 * Turns camera frames from a shared channel into at most one detection result for each run. Each
 * frame becomes a bitmap and is checked for the side this worker was created for, and the first
 * match is emitted. A back side is first saved as a JPEG in the app cache, so review and upload
 * can read it from a path. Factory holds the context, processor and channel, so the workflow only
 * chooses the side and ID class for each worker.
 */
package com.jalrador.sdk.inquiry.governmentid

import android.content.Context
import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import com.jalrador.sdk.camera.GovernmentIdProcessor
import com.jalrador.sdk.camera.GovernmentIdProcessor.ParsedIdSide
import com.jalrador.sdk.inquiry.governmentid.network.Id
import com.squareup.workflow.Worker
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Reads camera frames until one shows the side asked for: a front (face and text) or a back (its
 * PDF417 barcode). Emits that once and ends.
 */
internal class GovernmentIdAnalyzeWorker(
    private val context: Context,
    private val governmentIdProcessor: GovernmentIdProcessor,
    private val channel: Channel<ImageProxy>,
    val side: Id.Side,
    val idClass: Id.IdClass
) : Worker<GovernmentIdAnalyzeWorker.Output> {

    /**
     * The workflow runtime keeps a running worker when the new one matches on side and class.
     * Changing either, for example from Front to Back, stops the old analyzer and starts a new
     * one.
     */
    override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean =
        otherWorker is GovernmentIdAnalyzeWorker && otherWorker.side == side && otherWorker.idClass == idClass

    override fun run(): Flow<Output> = flow {
        // Suspends until each frame arrives, and ends without any output once the channel is
        // closed.
        for (imageProxy in channel) {
            // The frame is closed once its bitmap is read.
            val bitmap = imageProxy.use { governmentIdProcessor.bitmap(it) } ?: continue
            // Front needs only a yes or no from isFront, while Back and FrontOrBack get a parsed
            // side directly, so a FrontOrBack worker may report either side.
            val parsed = when (side) {
                Id.Side.Front -> if (governmentIdProcessor.isFront(bitmap)) ParsedIdSide.Front else ParsedIdSide.None
                Id.Side.Back -> governmentIdProcessor.parseBarcode(bitmap)
                Id.Side.FrontOrBack -> governmentIdProcessor.classifyFrontBack(bitmap)
            }
            when (parsed) {
                ParsedIdSide.Front -> {
                    emit(Output.Front)
                    // Returning ends the flow, so each worker run emits at most once.
                    return@flow
                }
                is ParsedIdSide.Back -> {
                    // The file is named by the current time in milliseconds; 80 is the JPEG
                    // quality on its 0 to 100 scale.
                    val file = File(context.cacheDir, "persona_government_id_${System.currentTimeMillis()}.jpg")
                    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                    emit(Output.Back(GovernmentId(
                        file.absolutePath,
                        GovernmentId.Side.BACK,
                        idClass,
                        BarcodeExtraction(parsed.barcodeType, parsed.rawBarcodePayload)
                    )))
                    return@flow
                }
                // No match: drop this frame and wait for the next one.
                ParsedIdSide.None -> Unit
            }
        }
    }

    sealed class Output {
        object Front : Output()
        class Back(val governmentId: GovernmentId) : Output()
    }

    class Factory(
        private val context: Context,
        private val governmentIdProcessor: GovernmentIdProcessor,
        private val channel: Channel<ImageProxy>
    ) {
        fun create(side: Id.Side, idClass: Id.IdClass) =
            GovernmentIdAnalyzeWorker(context, governmentIdProcessor, channel, side, idClass)
    }
}
