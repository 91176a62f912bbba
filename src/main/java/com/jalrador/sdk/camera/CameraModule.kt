package com.jalrador.sdk.camera

import androidx.camera.core.ImageProxy
import kotlinx.coroutines.channels.Channel

/*
    Provides a rendezvous channel, so a frame is only handed over once a receiver is ready for it.
 */
internal class CameraModule {
    /**
     * A rendezvous channel has no buffer, so each send waits until a receiver takes that frame.
     */
    fun imageProxy(): Channel<ImageProxy> = Channel(Channel.RENDEZVOUS)
}
