/*
 * Turns camera frames into saved selfie photos for a single head direction. Frames come from a
 * shared channel, and the processor turns each one into a bitmap and then classifies its
 * direction. On a match, the frame is written as a JPEG to the app cache directory and its path is
 * emitted. The Factory holds the context, channel and processor, so callers only choose the
 * direction.
 */
package com.jalrador.sdk.inquiry.selfie

import android.content.Context
import android.graphics.Bitmap
import androidx.camera.core.ImageProxy
import com.squareup.workflow.Worker
import com.jalrador.sdk.camera.SelfiePhoto
import com.jalrador.sdk.camera.SelfieProcessor
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class SelfieAnalyzeWorker(
    private val context: Context,
    private val channel: Channel<ImageProxy>,
    private val selfieProcessor: SelfieProcessor,
    private val direction: SelfiePhoto.Direction
): Worker<Selfie> {
    /**
     * Two workers count as the same work when they target the same direction, so the workflow
     * keeps the running worker instead of starting another.
     */
    override fun doesSameWorkAs(otherWorker: Worker<*>): Boolean =
        otherWorker is SelfieAnalyzeWorker &&
            otherWorker.direction == direction

    // Emits a saved selfie for every camera frame whose detected direction matches the requested one.
    override fun run(): Flow<Selfie> = flow {
        // The loop suspends on the channel and ends only when the channel is closed. Frames that
        // give a null bitmap or a different direction are dropped.
        for (image in channel) {
            // The frame is closed once its bitmap is read.
            val bitmap = image.use { selfieProcessor.bitmap(it) }
            if (bitmap != null) {
                val photoDirection = selfieProcessor.direction(bitmap)
                if (photoDirection == direction) {
                    // The millisecond timestamp in the name gives matches saved at different
                    // moments separate files, so a later match does not overwrite an earlier one.
                    val selfieFile = File(context.cacheDir, "persona_selfie_${System.currentTimeMillis()}.jpg")

                    FileOutputStream(selfieFile).use { out ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
                    }

                    val selfie = Selfie(
                        absoluteFilePath = selfieFile.absolutePath,
                        direction = photoDirection.to()
                    )
                    emit(selfie)
                }
            }
        }
    }

    private fun SelfiePhoto.Direction.to(): Selfie.Direction =
        when (this) {
            SelfiePhoto.Direction.CENTER -> Selfie.Direction.CENTER
            SelfiePhoto.Direction.LEFT -> Selfie.Direction.LEFT
            SelfiePhoto.Direction.RIGHT -> Selfie.Direction.RIGHT
            SelfiePhoto.Direction.NONE -> TODO()
        }

    class Factory(
        private val context: Context,
        private val channel: Channel<ImageProxy>,
        private val selfieProcessor: SelfieProcessor
    ) {
        fun create(direction: SelfiePhoto.Direction): SelfieAnalyzeWorker {
            return SelfieAnalyzeWorker(context, channel, selfieProcessor, direction)
        }
    }
}
