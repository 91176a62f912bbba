package com.jalrador.sdk.camera

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.sendBlocking

/*
    Called with a frame from the preview feed. The frame is handed to the channel, if any,
    and the receiver closes it once done with it.
 */
internal class CameraImageFeed : ImageAnalysis.Analyzer {
    var channel: Channel<ImageProxy>? = null

    override fun analyze(imageProxy: ImageProxy) {
        // With no channel the frame is closed at once. Otherwise sendBlocking holds the analysis
        // thread until a receiver takes the frame.
        channel?.sendBlocking(imageProxy) ?: imageProxy.close()
    }
}
