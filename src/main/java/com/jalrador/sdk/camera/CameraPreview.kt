package com.jalrador.sdk.camera

import android.util.Size
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.channels.Channel

/**
 * Shows the chosen camera in [previewView], hands each analysis frame to [channel] (when set), and
 * takes full pictures on demand. Binds to the lifecycle of the activity that shows the view.
 */
internal class CameraPreview(
    private val previewView: PreviewView,
    cameraDirection: CameraDirection,
    imageSize: ImageSize
) {
    private val imageFeed = CameraImageFeed()
    private val imageCapture = ImageCapture.Builder().setTargetResolution(imageSize.size).build()
    private var camera: Camera? = null

    /** Where analysis frames go; null drops them. */
    var channel: Channel<ImageProxy>?
        get() = imageFeed.channel
        set(value) {
            imageFeed.channel = value
        }

    init {
        val context = previewView.context
        val providerFuture = ProcessCameraProvider.getInstance(context)
        providerFuture.addListener(Runnable {
            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(previewView.surfaceProvider)
            val imageAnalysis = ImageAnalysis.Builder().setTargetResolution(imageSize.size).build()
            imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(context), imageFeed)
            val provider = providerFuture.get()
            provider.unbindAll()
            camera = provider.bindToLifecycle(
                context as LifecycleOwner,
                cameraDirection.selector,
                preview,
                imageAnalysis,
                imageCapture
            )
        }, ContextCompat.getMainExecutor(context))
    }

    fun enableTorch(enabled: Boolean) {
        camera?.cameraControl?.enableTorch(enabled)
    }

    /** Saves a picture to the cache directory and returns its file; fails as the capture fails. */
    suspend fun takePicture(): File {
        val context = previewView.context
        val file = File(context.cacheDir, "persona_camera_${System.currentTimeMillis()}.jpg")
        return suspendCoroutine { continuation ->
            imageCapture.takePicture(
                ImageCapture.OutputFileOptions.Builder(file).build(),
                ContextCompat.getMainExecutor(context),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        continuation.resume(file)
                    }

                    override fun onError(exception: ImageCaptureException) {
                        continuation.resumeWithException(exception)
                    }
                }
            )
        }
    }

    enum class CameraDirection(val selector: CameraSelector) {
        FRONT(CameraSelector.DEFAULT_FRONT_CAMERA),
        BACK(CameraSelector.DEFAULT_BACK_CAMERA)
    }

    enum class ImageSize(val size: Size) {
        SMALL(Size(640, 480)),
        BIG(Size(1920, 1080))
    }
}
