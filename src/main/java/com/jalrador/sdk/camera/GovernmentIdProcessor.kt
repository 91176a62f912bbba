/*
 * Classifies camera frames of an identity card as front, back or neither with on-device Firebase
 * ML Kit detectors. A frame arrives as an ImageProxy, becomes an upright Bitmap through bitmap(),
 * and that Bitmap goes to isFront, parseBarcode or classifyFrontBack. The detectors are built
 * lazily once per instance and shared by every call. Each check blocks the calling thread until
 * its detector tasks finish, then reduces the first result of each to a Boolean or ParsedIdSide,
 * requiring detected boxes to lie inside the frame.
 */
package com.jalrador.sdk.camera

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Rect
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions
import com.google.firebase.ml.vision.objects.FirebaseVisionObjectDetectorOptions
import com.jalrador.sdk.camera.GovernmentIdProcessor.ParsedIdSide.Back
import com.jalrador.sdk.camera.GovernmentIdProcessor.ParsedIdSide.Front
import com.jalrador.sdk.camera.GovernmentIdProcessor.ParsedIdSide.None
import java.util.concurrent.ExecutionException

class GovernmentIdProcessor {

    /**
     * Single-image mode handles each bitmap on its own instead of tracking objects across frames.
     */
    private val objectDetector by lazy {
        val options = FirebaseVisionObjectDetectorOptions.Builder()
            .setDetectorMode(FirebaseVisionObjectDetectorOptions.SINGLE_IMAGE_MODE)
            .build()
        FirebaseVision.getInstance().getOnDeviceObjectDetector(options)
    }

    private val textDetector by lazy {
        FirebaseVision.getInstance().onDeviceTextRecognizer
    }

    private val faceDetector by lazy {
        val options = FirebaseVisionFaceDetectorOptions.Builder()
            .setMinFaceSize(0.1f)
            .build()
        FirebaseVision.getInstance().getVisionFaceDetector(options)
    }

    private val barcodeDetector by lazy {
        val options = FirebaseVisionBarcodeDetectorOptions.Builder()
            .setBarcodeFormats(FirebaseVisionBarcode.FORMAT_PDF417)
            .build()
        FirebaseVision.getInstance().getVisionBarcodeDetector(options)
    }

    /**
     * Applies the frame's rotation so the bitmap is upright; a missing media image (the !! throws
     * NullPointerException) or an IllegalStateException during conversion yields null rather than
     * an exception.
     */
    @SuppressLint("UnsafeExperimentalUsageError")
    fun bitmap(image: ImageProxy): Bitmap? {
        return try {
            val mediaImage = image.image
            val rotation = getRotationConstant(image.imageInfo.rotationDegrees)
            FirebaseVisionImage.fromMediaImage(mediaImage!!, rotation).bitmap
        } catch (e: IllegalStateException) {
            null
        } catch (e: NullPointerException) {
            null
        }
    }

    /**
     * True only with at least one object, face and text block, and the first object and face boxes
     * both inside the frame; a failed detector task gives false.
     */
    fun isFront(bitmap: Bitmap): Boolean {
        val image = FirebaseVisionImage.fromBitmap(bitmap)
        val objectDetectionTask = objectDetector.processImage(image)
        val faceDetectionTask = faceDetector.detectInImage(image)
        val textDetectionTask = textDetector.processImage(image)

        try {
            Tasks.await(Tasks.whenAll(objectDetectionTask, faceDetectionTask, textDetectionTask))
        } catch (e: ExecutionException) {
            return false
        }

        val detectedObject = objectDetectionTask.result?.getOrNull(0)
            ?: return false
        val detectedFace = faceDetectionTask.result?.getOrNull(0)
            ?: return false
        // Only the presence of text matters here; its content is not read.
        textDetectionTask.result?.textBlocks?.getOrNull(0)
            ?: return false

        // Rect.contains accepts boxes touching the edges; in a 640x480 bitmap a face box spanning
        // x 600..700 fails because it leaves the frame.
        val boundingBox = Rect(0, 0, image.bitmap.width, image.bitmap.height)
        return boundingBox.contains(detectedObject.boundingBox) and boundingBox.contains(detectedFace.boundingBox)
    }

    /**
     * Back only when the first barcode is PDF417, its bounds lie inside the frame and it has a raw
     * value; every other case gives None.
     */
    fun parseBarcode(bitmap: Bitmap): ParsedIdSide {
        val image = FirebaseVisionImage.fromBitmap(bitmap)
        val barcodeTask = barcodeDetector.detectInImage(image)

        try {
            Tasks.await(barcodeTask)
        } catch (e: ExecutionException) {
            return None
        }

        val barcode = barcodeTask.result?.getOrNull(0)
            ?: return None

        val boundingBox = Rect(0, 0, image.bitmap.width, image.bitmap.height)
        return when (barcode.format) {
            FirebaseVisionBarcode.FORMAT_PDF417 -> {
                val barcodeBounds = barcode.boundingBox ?: return None
                if (boundingBox.contains(barcodeBounds)) {
                    Back(
                        barcodeType = "pdf417",
                        rawBarcodePayload = barcode.rawValue ?: return None
                    )
                } else None
            }
            else -> None
        }
    }

    /**
     * Barcode is checked first and, if any barcode is found, alone decides between Back and None,
     * so a frame with an out-of-bounds barcode is never Front.
     */
    fun classifyFrontBack(bitmap: Bitmap): ParsedIdSide {
        val image = FirebaseVisionImage.fromBitmap(bitmap)
        val objectDetectionTask = objectDetector.processImage(image)
        val faceDetectionTask = faceDetector.detectInImage(image)
        val textDetectionTask = textDetector.processImage(image)
        val barcodeTask = barcodeDetector.detectInImage(image)

        try {
            Tasks.await(Tasks.whenAll(objectDetectionTask, faceDetectionTask, textDetectionTask, barcodeTask))
        } catch (e: ExecutionException) {
            return None
        }

        val barcode = barcodeTask.result?.getOrNull(0)
        if (barcode != null) {
            val boundingBox = Rect(0, 0, image.bitmap.width, image.bitmap.height)
            return when (barcode.format) {
                FirebaseVisionBarcode.FORMAT_PDF417 -> {
                    val barcodeBounds = barcode.boundingBox ?: return None
                    if (boundingBox.contains(barcodeBounds)) {
                        Back(
                            barcodeType = "pdf417",
                            rawBarcodePayload = barcode.rawValue ?: return None
                        )
                    } else None
                }
                else -> None
            }
        }

        // Reached only without a barcode; the front rules match isFront.
        val detectedObject = objectDetectionTask.result?.getOrNull(0)
            ?: return None
        val detectedFace = faceDetectionTask.result?.getOrNull(0)
            ?: return None
        textDetectionTask.result?.textBlocks?.getOrNull(0)
            ?: return None

        val boundingBox = Rect(0, 0, image.bitmap.width, image.bitmap.height)
        return if (boundingBox.contains(detectedObject.boundingBox) and boundingBox.contains(detectedFace.boundingBox)) Front else None
    }

    /**
     * Any angle other than 90, 180 or 270, such as 45, maps to ROTATION_0.
     */
    private fun getRotationConstant(angle: Int): Int {
        return when (angle) {
            90 -> FirebaseVisionImageMetadata.ROTATION_90
            180 -> FirebaseVisionImageMetadata.ROTATION_180
            270 -> FirebaseVisionImageMetadata.ROTATION_270
            else -> FirebaseVisionImageMetadata.ROTATION_0
        }
    }

    /**
     * Back carries the barcode type label and the undecoded raw text.
     */
    sealed class ParsedIdSide {
        object Front : ParsedIdSide()
        data class Back(
            val barcodeType: String,
            val rawBarcodePayload: String
        ) : ParsedIdSide()

        object None : ParsedIdSide()
    }
}
