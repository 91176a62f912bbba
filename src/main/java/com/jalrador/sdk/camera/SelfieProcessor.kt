/*
 * Turns camera frames into upright bitmaps and judges which way a single face in a bitmap is
 * turned. bitmap() uses getRotationConstant to apply the frame's rotation and returns null when
 * conversion fails. direction() runs the lazily built face detector on that bitmap and blocks
 * until it finishes. It returns NONE unless exactly one face is found, its box lies wholly inside
 * the image and its yaw is clear.
 */
package com.jalrador.sdk.camera

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Rect
import androidx.camera.core.ImageProxy
import com.google.android.gms.tasks.Tasks
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions
import java.util.concurrent.ExecutionException

internal class SelfieProcessor {
  /**
   * Built on the first direction() call and reused for every later call.
   */
  private val faceDetector by lazy {
    val options = FirebaseVisionFaceDetectorOptions.Builder()
      .setMinFaceSize(0.2f)
      .build()
    FirebaseVision.getInstance()
      .getVisionFaceDetector(options)
  }

  @SuppressLint("UnsafeExperimentalUsageError")
  fun bitmap(image: ImageProxy): Bitmap? {
    return try {
      // A frame with no underlying media image makes the non-null assertion throw
      // NullPointerException, which is caught below and gives null.
      FirebaseVisionImage.fromMediaImage(image.image!!, getRotationConstant(image.imageInfo.rotationDegrees)).bitmap
    } catch (e: java.lang.IllegalStateException) {
      null
    } catch (e: NullPointerException) {
      null
    }
  }

  fun direction(bitmap: Bitmap): SelfiePhoto.Direction {
    val image = FirebaseVisionImage.fromBitmap(bitmap)
    val task = faceDetector.detectInImage(image)
    try {
      // Blocks the calling thread until detection finishes; a failed detection surfaces as
      // ExecutionException and yields NONE.
      Tasks.await(task)
    } catch(e: ExecutionException) {
      return SelfiePhoto.Direction.NONE
    }
    val faces = task.result
    if (faces == null) {
      return SelfiePhoto.Direction.NONE
    }
    return if (faces.size == 1) {
      val face = faces[0]
      val angle = face.headEulerAngleY
      // Angles between 10 and 15 degrees either way count as no clear direction.
      val direction = when {
        -10 < angle && angle < 10 -> SelfiePhoto.Direction.CENTER
        // Negative yaw maps to RIGHT and positive yaw to LEFT: -20 gives RIGHT, 20 gives LEFT.
        angle < -15 -> SelfiePhoto.Direction.RIGHT
        15 < angle -> SelfiePhoto.Direction.LEFT
        else -> SelfiePhoto.Direction.NONE
      }
      val visionBitmap = image.bitmap
      // A face box that runs off the frame, such as one with left edge -5, gives NONE even when
      // the angle is clear.
      if (Rect(0, 0, visionBitmap.width, visionBitmap.height).contains(face.boundingBox)) {
        direction
      } else {
        SelfiePhoto.Direction.NONE
      }
    } else {
      SelfiePhoto.Direction.NONE
    }
  }

  // Maps rotation in degrees to the FirebaseVisionImageMetadata rotation constant.
  private fun getRotationConstant(rotationDegreesInt: Int) : Int {
      // Any other value, such as 45, falls back to ROTATION_0.
      return when(rotationDegreesInt) {
          90 -> FirebaseVisionImageMetadata.ROTATION_90
          180 -> FirebaseVisionImageMetadata.ROTATION_180
          270 -> FirebaseVisionImageMetadata.ROTATION_270
          else -> FirebaseVisionImageMetadata.ROTATION_0
      }
  }
}
