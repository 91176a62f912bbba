package com.jalnolin.android.courier.selfie

import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.os.Build
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.view.WindowManager
import com.jalnolin.android.courier.logging.logRemoteDevEvent
import java.io.IOException

/**
 * This class is a representation of the Android Camera, wrapping the front-facing camera.
 * Since ultimately the camera is a hardware resource that is available to this app we must
 * treat this as such.
 *
 * This requires a lot of extra care to make sure we are using this class within its lifetime.
 *
 * For example, keeping a reference to this class and using not-released instance.
 *
 * Use [release] when you are done with this.
 *
 * */
@Suppress("DEPRECATION")
class SelfieCameraController(
  private val unrecoverableCallback: (Throwable) -> Unit
) {
  private var camera: Camera?
  private var cameraInfo: Camera.CameraInfo?

  /**
   * Opens the front camera that we'll use for taking the photo.
   */
  init {
    // The info is filled in by getFrontCamera before it is stored.
    val info = Camera.CameraInfo()
    camera = getFrontCamera(info)
    cameraInfo = info
  }

  var flashMode: String?
    get() = parameters?.flashMode
    set(value) {
      parameters?.apply {
        flashMode = value
        camera?.parameters = this
      }
    }

  val supportedFlashModes: List<String>? get() = parameters?.supportedFlashModes

  val focusMode get() = parameters?.focusMode

  /**
   * Stops the preview first so orientation, focus and preview size can be changed, then restarts
   * it at the end. A released instance returns without doing anything.
   */
  fun attachTextureView(textureView: TextureView) {
    if (isReleased) {
      return
    }

    stopPreview()
    val textureViewContext = textureView.context
    setDisplayOrientation(getCorrectCameraOrientation(textureViewContext))

    val cameraParameters = this.parameters

    val optimalAutoFocusMode = getOptimalAutoFocusMode(cameraParameters?.supportedFocusModes)
    if (optimalAutoFocusMode != null) {
      cameraParameters?.focusMode = optimalAutoFocusMode
    }
    cameraParameters?.set("orientation", "portrait")
    val sizes = cameraParameters?.supportedPreviewSizes

    // Preview sizes are landscape relative to the portrait view, so the view's height is passed as
    // the goal height and its width as the goal width. The camera takes the size as it lists it;
    // its height and width are swapped only for the view's layout.
    val optimalSize = specificPreviewSizeForDevice()
      ?: getOptimalPreviewSize(sizes, textureView.measuredHeight, textureView.measuredWidth)

    optimalSize?.apply {
      cameraParameters?.setPreviewSize(width, height)
      cameraParameters?.let { camera?.parameters = it }

      val currentLayoutParams = textureView.layoutParams

      textureView.layoutParams = scaleFillLayoutParams(
          currentLayoutParams,
          textureView.measuredWidth,
          textureView.measuredHeight,
          height,
          width)
      setPreviewTexture(textureView.surfaceTexture)
      startPreview()

    } ?: run {
      // Reached when no size is found. This happens when the camera reports no sizes or the view
      // still measures zero width.
      unrecoverableCallback(IllegalStateException("Unable to determine camera preview size"))
    }
  }

  /**
   * Returns null and logs when the camera throws, so the `?.` chains of callers become no-ops.
   */
  private val parameters: Camera.Parameters?
    get() = try {
      camera?.parameters
    } catch (ex: RuntimeException) {
      logErrorEvent("Get Camera Parameters", ex)
      null
    }

  fun startPreview() {
    try {
      camera?.startPreview()
    } catch (ex: RuntimeException) {
      logErrorEvent("Start Preview", ex)
      unrecoverableCallback(ex)
    }
  }

  fun autoFocus(cb: (success: Boolean, camera: Camera) -> Unit) {
    camera?.autoFocus { success, autoFocusCamera -> cb(success, autoFocusCamera) }
  }

  fun cancelAutoFocus() {
    try {
      camera?.cancelAutoFocus()
    } catch (ignore: RuntimeException) { // ignore exceptions during cleanup
    }
  }

  fun stopPreview() {
    try {
      camera?.stopPreview()
    } catch (ex: RuntimeException) {
      logErrorEvent("Stop Preview", ex)
    }
  }

  val isReleased get() = camera == null

  /**
   * Releases the camera hardware held by this class.
   *
   * We treat this class as an end of lifecycle object: after this call the instance
   * can no longer be used.
   * */
  fun release() {
    // Autofocus and preview are stopped and the texture detached before the hardware is released.
    // Nulling camera afterwards makes isReleased true and turns every later call into a no-op.
    cancelAutoFocus()
    stopPreview()
    setPreviewTexture(null)

    releaseCamera()
    camera = null
    cameraInfo = null
  }

  private fun releaseCamera() {
    try {
      camera?.release()
    } catch (ignore: RuntimeException) {
      // ignore exceptions during cleanup
    }
  }

  private fun setDisplayOrientation(angle: Int) {
    try {
      camera?.setDisplayOrientation(angle)
    } catch (ex: RuntimeException) {
      logErrorEvent("Set Display Orientation", ex)
      unrecoverableCallback(ex)
    }
  }

  private fun setPreviewTexture(texture: SurfaceTexture?) {
    try {
      camera?.setPreviewTexture(texture)
    } catch (ex: IOException) {
      logErrorEvent("Set Preview Texture", ex)
      unrecoverableCallback(ex)
    } catch (ex: RuntimeException) {
      logErrorEvent("Set Preview Texture", ex)
      unrecoverableCallback(ex)
    }
  }

  /**
   * Opens the front-facing camera, returning null if none could be opened.
   * The [Camera.CameraInfo] passed in is filled with the camera's info, which contains the
   * orientation which in turn indicates which angle to rotate the image.
   */
  private fun getFrontCamera(cameraInfo: Camera.CameraInfo): Camera? {
    val numberOfCameras = Camera.getNumberOfCameras()
    var camera: Camera? = null
    // An open failure is reported through the callback and leaves the result null, so the instance
    // starts out released.
    for (index in 0 until numberOfCameras) {
      Camera.getCameraInfo(index, cameraInfo)
      if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
        try {
          camera = Camera.open(index)
          return camera
        } catch (ex: RuntimeException) {
          logErrorEvent("Open Camera", ex)
          unrecoverableCallback(ex)
        }
      }
    }
    return camera
  }

  private fun logErrorEvent(type: String, e: Exception) {
    logRemoteDevEvent(
        "Selfie_Camera_Error",
        mapOf(
            "Type" to type,
            "Error Message" to e.message.orEmpty(),
            "Exception" to e::class.java
        )
    )
  }

  companion object {
    private const val PREVIEW_SIZE_ASPECT_TOLERANCE = 0.2F
  }

  /**
   * Since the camera can have different orientations depending on how you
   * placed it within the device and whether it's front or back camera.
   * In order to avoid working with camera coordinates, we align the camera's
   * orientation with the device's orientation, so that they are aligned
   * when it comes to both coordinate systems.
   */
  private fun getCorrectCameraOrientation(context: Context): Int {
    // Falls back to 0 once released, when cameraInfo is null.
    val cameraRotationToNaturalDevicePositionInDegrees = cameraInfo?.orientation ?: 0

    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay

    // An unknown rotation is treated as the natural orientation.
    val naturalDeviceOrientationInDegrees = when (display.rotation) {
      Surface.ROTATION_0 -> 0
      Surface.ROTATION_90 -> 90
      Surface.ROTATION_180 -> 180
      Surface.ROTATION_270 -> 270
      else -> 0
    }

    // Example for the front camera: orientation 270 at rotation 0 gives (360 - 270) % 360 = 90,
    // and at rotation 90 gives (360 - 0) % 360 = 0. Example for the back camera: orientation 90 at
    // rotation 0 gives 90.
    return if (cameraInfo?.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
      // front-facing: compensate for the mirror
      (360 - (cameraRotationToNaturalDevicePositionInDegrees +
          naturalDeviceOrientationInDegrees) %
          360) %
          360
    } else { // back-facing
      (cameraRotationToNaturalDevicePositionInDegrees -
          naturalDeviceOrientationInDegrees +
          360) %
          360
    }
  }

  private fun specificPreviewSizeForDevice(): Camera.Size? {
    // Only reached from attachTextureView after the isReleased check, so camera is non-null here.
    if (Build.MANUFACTURER == "ZTE" && Build.MODEL == "Z981") {
      // Fixed preview size for the ZTE Z981.
      return camera!!.Size(2048, 1536)
    }
    return null
  }

  /**
   * Returns the preferred auto-focus mode among the supported ones:
   * continuous picture, then continuous video, then auto, or null if none is supported.
   */
  private fun getOptimalAutoFocusMode(supportedFocusModes: List<String>?): String? {
    return supportedFocusModes?.let {
      when {
        supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) ->
          Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO) ->
          Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
        supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO) ->
          Camera.Parameters.FOCUS_MODE_AUTO
        else -> null
      }
    }
  }

  /**
   * Based on the goal aspect ratio and the sizes supported by the camera,
   * return the most appropriate camera preview size to be used to display
   * the camera preview.
   */
  private fun getOptimalPreviewSize(
      sizes: List<Camera.Size>?,
      goalHeight: Int,
      goalWidth: Int
  ): Camera.Size? {
    var optimalSize: Camera.Size? = null

    // A zero goal width would divide by zero, so it yields null instead.
    if (sizes != null && goalWidth != 0) {
      var currentOptimalHeight = Double.MAX_VALUE
      // For a 1080x1920 view, the goal ratio is 1920 / 1080 ≈ 1.78.
      val goalAspectRatio = goalHeight / goalWidth.toDouble()
      val aspectRatioSmallestHeightDiff = PREVIEW_SIZE_ASPECT_TOLERANCE

      for (size in sizes) {
        // exact match is always preferable
        if (size.height == goalWidth && size.width == goalHeight) {
          return size
        }

        // A 1280x720 size has a ratio of ≈ 1.78, a diff of 0, which is within the 0.2 tolerance.
        // Its height diff against the 1080 view width is 360.
        val aspectRatioHeightDiff = Math.abs(size.width / size.height.toDouble() - goalAspectRatio)
        if (aspectRatioHeightDiff > aspectRatioSmallestHeightDiff) {
          continue
        }

        val heightDiff = Math.abs(size.height - goalWidth).toDouble()
        if (heightDiff < currentOptimalHeight) {
          optimalSize = size
          currentOptimalHeight = heightDiff
        }
      }

      // No size came within the aspect tolerance, so the one whose height is closest to the view
      // width is taken, whatever its ratio.
      if (optimalSize == null) {
        var currentOptimalHeightDiff = Double.MAX_VALUE
        for (size in sizes) {
          val heightDiff = Math.abs(size.height - goalWidth).toDouble()

          if (heightDiff < currentOptimalHeightDiff) {
            optimalSize = size
            currentOptimalHeightDiff = heightDiff
          }
        }
      }
    }

    return optimalSize
  }

  /**
   * Scales the layout params so that the camera preview fills the whole view,
   * cropping what doesn't fit, instead of leaving an empty border when the camera
   * doesn't respect the aspect ratio of the view.
   */
  private fun scaleFillLayoutParams(
      layoutParams: ViewGroup.LayoutParams,
      viewWidth: Int,
      viewHeight: Int,
      cameraWidth: Int,
      cameraHeight: Int
  ): ViewGroup.LayoutParams {
    val viewAspectRatio = viewWidth / viewHeight.toFloat()
    val imageAspectRatio = cameraWidth / cameraHeight.toFloat()

    // Example: a 1080x1920 view (0.5625) with a 960x1280 camera image (0.75). The width becomes
    // 1920 * 0.75 = 1440 and the height is kept, so the overflow is cropped. Equal ratios leave
    // the params unchanged.
    if (imageAspectRatio < viewAspectRatio) {
      layoutParams.height = (viewWidth / imageAspectRatio).toInt()
    } else if (imageAspectRatio > viewAspectRatio) {
      layoutParams.width = (viewHeight * imageAspectRatio).toInt()
    }

    return layoutParams
  }
}
