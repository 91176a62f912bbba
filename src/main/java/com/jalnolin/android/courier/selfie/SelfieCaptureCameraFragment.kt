/*
 * Runs a selfie capture screen that shows a live camera preview or a photo picked from the album,
 * and produces a square PNG for upload. The camera path freezes the preview, grabs the TextureView
 * frame and crops it to the overlay's unmasked square on an IO thread. The album path lets the
 * user pan and pinch the picked image inside that square, then renders the container and crops it
 * the same way. Button visibility acts as the screen state: a visible trash button means a photo
 * is being reviewed. bitmapProcessingSubscription doubles as a busy flag, so a second capture or
 * submit is ignored while cropping runs.
 */
package com.jalnolin.android.courier.selfie

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.graphics.drawable.Animatable
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.jalnolin.android.core.util.CoreCollectionUtil
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.utils.IntentUtil
import com.jalnolin.android.courier.view.ImageProgressButton
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.waypoint.ext.createBitmap
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe

import java.io.ByteArrayOutputStream

import kotlin.math.max
import kotlin.math.roundToInt

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SelfieCaptureCameraFragment : Fragment(), TextureView.SurfaceTextureListener {

	/**
	 * PNG bytes of the last camera capture, sent by the submit button when no album image is
	 * shown.
	 */
	private var imageData: ByteArray? = null
	/**
	 * Invoked by the back button only when no photo is under review; otherwise back acts as a
	 * retake.
	 */
	var backClickCallback: (() -> Unit)? = null
	/**
	 * Receives a continuation that re-enters onFlashButtonClick with the permission step skipped,
	 * to run once brightness changes are allowed.
	 */
	var screenBrightnessPermissionsRequest: ((() -> Unit) -> Unit)? = null
	/**
	 * Receives the PNG bytes and a callback that clears the progress indicator and shows the
	 * upload error message.
	 */
	var submitClickCallback: ((ByteArray, () -> Unit) -> Unit)? = null
	/**
	 * Holds the running crop job; while it is still subscribed, capturePhoto and the album submit
	 * path return without starting another.
	 */
	private var bitmapProcessingSubscription: Subscription? = null
	/**
	 * Set once a second pointer touches the album image and cleared on UP or CANCEL, so lifting
	 * one finger after a pinch does not make the image jump by a pan.
	 */
	private var preventAlbumImagePanGesture: Boolean = false

	/**
	 * Screen-flash state, used only when the camera has no flash mode besides off; cycles between
	 * ON and OFF.
	 */
	private var fallbackFlashMode = Camera.Parameters.FLASH_MODE_OFF
	/**
	 * Brightness mode and level read from system settings before the screen flash and written back
	 * afterwards.
	 */
	private var savedBrightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
	private var savedBrightness = 255

	internal lateinit var intentUtil: IntentUtil

	/**
	 * Must be assigned before onViewCreated, which reads its flash modes and stops its preview.
	 */
	lateinit var cameraController: SelfieCameraController

	internal lateinit var materialAlertDialog: MaterialAlertDialog

	internal lateinit var mParticle: PMCMParticle

	internal lateinit var particule: Particule

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_selfie_capture_camera, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		view.findViewById<AppCompatImageView>(R.id.back_button).setOnClickListener { onBackButtonClick() }

		// Stops any running preview before this fragment becomes the texture's surface listener.
		cameraController.stopPreview()

		// With no flash modes the button is disabled and shows flash off; otherwise the first mode
		// other than off is preselected, or fallbackFlashMode (initially OFF) when off is the only
		// one.
		if (CoreCollectionUtil.isEmpty(cameraController.supportedFlashModes)) {
			view.findViewById<AppCompatImageView>(R.id.flash_btn).setImageResource(R.drawable.ic_media_flash_off_white_20)
			view.findViewById<AppCompatImageView>(R.id.flash_btn).isEnabled = false
		} else {
			updateFlashMode(
					cameraController.supportedFlashModes?.firstOrNull { it != Camera.Parameters.FLASH_MODE_OFF } ?:
							fallbackFlashMode)
		}

		view.findViewById<TextureView>(R.id.texture_view).surfaceTextureListener = this

		// Runs once after the first layout, then removes itself, to move the guideline to the
		// bottom of the overlay's circle as a fraction of the screen.
		val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
			override fun onGlobalLayout() {
				view.viewTreeObserver?.removeOnGlobalLayoutListener(this)
				val guideline = view.findViewById<Guideline>(R.id.overlay_circle_bottom_guideline)
				val layoutParams = guideline?.layoutParams as? ConstraintLayout.LayoutParams
				layoutParams?.guidePercent = view.findViewById<SelfieCaptureOverlayView>(R.id.overlay_view)
						.circleBottomInScreenPercetage()
				guideline?.layoutParams = layoutParams
			}
		}

		view.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)

		view.findViewById<AppCompatImageView>(R.id.album_btn).setOnClickListener { onAlbumButtonClick() }
		view.findViewById<AppCompatImageView>(R.id.flash_btn).setOnClickListener { onFlashButtonClick() }
		view.findViewById<AppCompatImageView>(R.id.trash_btn).setOnClickListener { onTrashButtonClick() }
		view.findViewById<AppCompatImageButton>(R.id.camera_btn).setOnClickListener { onCameraButtonClick() }
		view.findViewById<ImageProgressButton>(R.id.submit_btn).setOnClickListener { onSubmitButtonClick() }

		// Scroll distances are the previous position minus the current one, so they are negated to
		// move the image with the finger.
		val panGestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
			override fun onScroll(e1: MotionEvent, e2: MotionEvent,
								  distanceX: Float, distanceY: Float): Boolean {
				bindAlbumImageToNonMaskedArea(dX = -distanceX, dY = -distanceY)
				return true
			}
		})

		// Clamps the new scale so the image always covers the unmasked area and zooms no further
		// than MAX_ALBUM_IMAGE_SCALE_PERCENTAGE, unless covering needs more; with a 600x600 area
		// and a 400x300 image the cover scale is max(1.5, 2.0) = 2.0, so the scale is pinned at
		// 2.0.
		val scaleGestureDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
			override fun onScale(detector: ScaleGestureDetector): Boolean {

				var newScale = view.findViewById<SimpleDraweeView>(R.id.album_image).scaleX * detector.scaleFactor

				val nonMaskedWidth = view.findViewById<SelfieCaptureOverlayView>(R.id.overlay_view).nonMaskedAreaRect().width()
				val nonMaskedHeight = view.findViewById<SelfieCaptureOverlayView>(R.id.overlay_view).nonMaskedAreaRect().height()

				val scaleToFillNonMasked = max(nonMaskedWidth / view.findViewById<SimpleDraweeView>(R.id.album_image).width,
						nonMaskedHeight / view.findViewById<SimpleDraweeView>(R.id.album_image).height)

				newScale = if (newScale < scaleToFillNonMasked) {
					scaleToFillNonMasked
				} else {
					if (newScale * view.findViewById<SimpleDraweeView>(R.id.album_image).height < nonMaskedHeight) {
						nonMaskedHeight / view.findViewById<SimpleDraweeView>(R.id.album_image).height
					} else {
						if (newScale > max(MAX_ALBUM_IMAGE_SCALE_PERCENTAGE, scaleToFillNonMasked)) {
							max(MAX_ALBUM_IMAGE_SCALE_PERCENTAGE, scaleToFillNonMasked)
						} else {
							newScale
						}
					}
				}

				view.findViewById<SimpleDraweeView>(R.id.album_image).scaleX = newScale
				view.findViewById<SimpleDraweeView>(R.id.album_image).scaleY = newScale

				// After a scale change the current translation may no longer keep the area
				// covered, so it is clamped again with no added movement.
				bindAlbumImageToNonMaskedArea()

				return true
			}
		})

		// Panning is fed only single-finger touches outside a pinch; the scale detector sees every
		// event, and its result is the listener's return value.
		view.findViewById<ConstraintLayout>(R.id.album_image_container).setOnTouchListener { _: View, motionEvent: MotionEvent ->
			if (motionEvent.pointerCount == 1 && !preventAlbumImagePanGesture) {
				panGestureDetector.onTouchEvent(motionEvent)
			} else {
				preventAlbumImagePanGesture = true
			}
			if (motionEvent.actionMasked == MotionEvent.ACTION_UP || motionEvent.actionMasked == MotionEvent.ACTION_CANCEL) {
				preventAlbumImagePanGesture = false
			}
			scaleGestureDetector.onTouchEvent(motionEvent)
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		bitmapProcessingSubscription?.unsubscribe()
	}

	/**
	 * A null URI, such as after the chooser is cancelled, restarts the preview that
	 * onAlbumButtonClick stopped; a picked image switches to review mode and shows it in the
	 * pannable container.
	 */
	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		when (requestCode) {
			IMAGE_FROM_ALBUM_REQUEST_CODE -> {
				val uri = data?.data
				if (uri != null) {
					view?.findViewById<AppCompatImageView>(R.id.album_btn)?.visibility = View.GONE
					view?.findViewById<AppCompatImageView>(R.id.flash_btn)?.visibility = View.GONE
					view?.findViewById<AppCompatImageButton>(R.id.camera_btn)?.visibility = View.GONE
					view?.findViewById<AppCompatImageView>(R.id.trash_btn)?.visibility = View.VISIBLE
					view?.findViewById<ImageProgressButton>(R.id.submit_btn)?.visibility = View.VISIBLE
					view?.findViewById<TextView>(R.id.message_text)?.text = getString(R.string.selfie_capture_camera_took_photo_message)
					setAlbumImageUri(uri)
					view?.findViewById<ConstraintLayout>(R.id.album_image_container)?.visibility = View.VISIBLE
				} else {
					cameraController.startPreview()
				}
			}
			else -> super.onActivityResult(requestCode, resultCode, data)
		}
	}

	override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
		// The camera preview is attached only once the texture's surface exists.
		cameraController.attachTextureView(view!!.findViewById(R.id.texture_view))
	}

	override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {}

	/**
	 * Returning true lets the TextureView release the SurfaceTexture itself.
	 */
	override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
		return true
	}

	override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {}

	private fun onBackButtonClick() {
		// A visible trash button means a photo is under review, so back discards it instead of
		// leaving the screen.
		if (view?.findViewById<AppCompatImageView>(R.id.trash_btn)?.visibility == View.VISIBLE) {
			particule.logSelfieStepBackButtonTapped()
			retakePicture()
		} else {
			backClickCallback?.invoke()
		}
	}

	/**
	 * Loads the URI into the album view, reusing its old controller. Once the image is decoded,
	 * the view takes the image's pixel width and aspect ratio. Translation and scale are reset so
	 * a new pick starts centred at scale 1.
	 */
	private fun setAlbumImageUri(uri: Uri) {
		val controllerBuilder =
				Fresco.newDraweeControllerBuilder()
						.setUri(uri)
						.setOldController((view?.findViewById<SimpleDraweeView>(R.id.album_image) ?: return).controller)
		controllerBuilder.setControllerListener(object : BaseControllerListener<ImageInfo>() {
			override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
				if (imageInfo == null) {
					return
				}
				view?.findViewById<SimpleDraweeView>(R.id.album_image)?.layoutParams?.width = (imageInfo.width)
				view?.findViewById<SimpleDraweeView>(R.id.album_image)?.setAspectRatio((imageInfo.width.toFloat() / imageInfo.height))
			}
		})
		view?.findViewById<SimpleDraweeView>(R.id.album_image)?.setController(controllerBuilder.build())
		view?.findViewById<SimpleDraweeView>(R.id.album_image)?.translationX = 0f
		view?.findViewById<SimpleDraweeView>(R.id.album_image)?.translationY = 0f
		view?.findViewById<SimpleDraweeView>(R.id.album_image)?.scaleX = 1f
		view?.findViewById<SimpleDraweeView>(R.id.album_image)?.scaleY = 1f
	}

	/**
	 * Adds an optional pan delta to the album image translation, then clamps it so the scaled
	 * image still covers the overlay's unmasked rectangle. Scaling is about the view centre, so
	 * each scaled edge moves by half the size change. With left 0, width 400 and scale 2, the
	 * scaled edges are -200 and 600. For an area from 100 to 500, X must stay between 500 - 600 =
	 * -100 and 100 - (-200) = 300.
	 */
	private fun bindAlbumImageToNonMaskedArea(dX: Float = 0f, dY: Float = 0f) {
		var nextX = (view?.findViewById<SimpleDraweeView>(R.id.album_image)?.translationX ?: 0f) + dX
		var nextY = (view?.findViewById<SimpleDraweeView>(R.id.album_image)?.translationY ?: 0f) + dY
		val nextWidth = view?.findViewById<SimpleDraweeView>(R.id.album_image)?.width!!.toFloat() *
				(view?.findViewById<SimpleDraweeView>(R.id.album_image)?.scaleX ?: 1f)
		val nextHeight = view?.findViewById<SimpleDraweeView>(R.id.album_image)?.height!!.toFloat() *
				(view?.findViewById<SimpleDraweeView>(R.id.album_image)?.scaleY ?: 1f)
		val maxNextX = view?.findViewById<SimpleDraweeView>(R.id.album_image)?.right!!.toFloat() -
				(view?.findViewById<SimpleDraweeView>(R.id.album_image)?.width!!.toFloat() - nextWidth) / 2
		val minNextX = view?.findViewById<SimpleDraweeView>(R.id.album_image)?.left!!.toFloat() +
				(view?.findViewById<SimpleDraweeView>(R.id.album_image)?.width!!.toFloat() - nextWidth) / 2
		val maxNextY = view?.findViewById<SimpleDraweeView>(R.id.album_image)?.bottom!!.toFloat() -
				(view?.findViewById<SimpleDraweeView>(R.id.album_image)?.height!!.toFloat() - nextHeight) / 2
		val minNextY = view?.findViewById<SimpleDraweeView>(R.id.album_image)?.top!!.toFloat() +
				(view?.findViewById<SimpleDraweeView>(R.id.album_image)?.height!!.toFloat() - nextHeight) / 2
		// maxTranslationX/Y hold the lowest allowed translation and minTranslationX/Y the highest;
		// both use the overlay rectangle in the same coordinates as the image's
		// left/top/right/bottom.
		val maxTranslationX = view?.findViewById<SelfieCaptureOverlayView>(R.id.overlay_view)?.nonMaskedAreaRect()?.right!! - maxNextX
		val minTranslationX = view?.findViewById<SelfieCaptureOverlayView>(R.id.overlay_view)?.nonMaskedAreaRect()?.left!! - minNextX
		val maxTranslationY = view?.findViewById<SelfieCaptureOverlayView>(R.id.overlay_view)?.nonMaskedAreaRect()?.bottom!! - maxNextY
		val minTranslationY = view?.findViewById<SelfieCaptureOverlayView>(R.id.overlay_view)?.nonMaskedAreaRect()?.top!! - minNextY
		when {
			nextX < maxTranslationX -> nextX = maxTranslationX
			nextX > minTranslationX -> nextX = minTranslationX
		}
		when {
			nextY < maxTranslationY -> nextY = maxTranslationY
			nextY > minTranslationY -> nextY = minTranslationY
		}
		view?.findViewById<SimpleDraweeView>(R.id.album_image)?.translationX = nextX
		view?.findViewById<SimpleDraweeView>(R.id.album_image)?.translationY = nextY
	}

	private fun onAlbumButtonClick() {
		val title = getString(R.string.image_chooser_title)
		val intent = intentUtil.chooseAlbumPhoto(title)
		startActivityForResult(intent, IMAGE_FROM_ALBUM_REQUEST_CODE)
		// The preview is stopped while the chooser is open; onActivityResult restarts it if
		// nothing is picked.
		cameraController.stopPreview()
	}

	/**
	 * Cycles to the next mode in the list and wraps around; a current mode not in the list gives
	 * index -1 + 1 = 0, the first mode. With [off, auto, on] and current on, the index becomes 3,
	 * which wraps to off.
	 */
	private fun onFlashButtonClick(skipPermissionRequest: Boolean = false) {
		mParticle.logSelfieCaptureFlashButtonTapped()
		val currentFlashMode: String
		val flashModes: List<String>
		if (shouldUseFlashFallback()) {
			// Turning the screen flash on from OFF first asks for brightness permission and
			// returns; the callback re-enters with skipPermissionRequest true to finish the
			// switch.
			if (!skipPermissionRequest && fallbackFlashMode == Camera.Parameters.FLASH_MODE_OFF) {
				val callback = { onFlashButtonClick(true) }
				screenBrightnessPermissionsRequest?.invoke(callback)
				return
			}
			currentFlashMode = fallbackFlashMode
			flashModes = listOf(Camera.Parameters.FLASH_MODE_ON, Camera.Parameters.FLASH_MODE_OFF)
		} else {
			// A null current mode or mode list leaves the flash unchanged.
			currentFlashMode = cameraController.flashMode ?: return
			flashModes = cameraController.supportedFlashModes ?: return
		}

		val currentFlashModeIndex = flashModes.indexOf(currentFlashMode) + 1

		val nextFlashMode = flashModes[if (currentFlashModeIndex < flashModes.size) {
			currentFlashModeIndex
		} else {
			0
		}]

		updateFlashMode(nextFlashMode)
	}

	private fun onTrashButtonClick() {
		particule.logSelfieStepRetakeButtonTapped()
		retakePicture()
	}

	/**
	 * Restores the live-preview state: preview running, album container and review buttons hidden,
	 * capture controls shown.
	 */
	private fun retakePicture() {
		cameraController.startPreview()
		view?.findViewById<ConstraintLayout>(R.id.album_image_container)?.visibility = View.GONE
		view?.findViewById<AppCompatImageView>(R.id.trash_btn)?.visibility = View.GONE
		view?.findViewById<ImageProgressButton>(R.id.submit_btn)?.visibility = View.GONE
		view?.findViewById<AppCompatImageView>(R.id.album_btn)?.visibility = View.VISIBLE
		view?.findViewById<AppCompatImageButton>(R.id.camera_btn)?.visibility = View.VISIBLE
		view?.findViewById<AppCompatImageView>(R.id.flash_btn)?.visibility = View.VISIBLE
		view?.findViewById<TextView>(R.id.message_text)?.text = getString(R.string.selfie_capture_camera_initial_message)
	}

	/**
	 * Shows a spinner on the submit button and disables back, album and flash while a capture
	 * runs; the success, error and autofocus-failure paths each re-enable them.
	 */
	private fun onCameraButtonClick() {
		particule.logSelfieStepCaptureButtonTapped()
		view?.findViewById<AppCompatImageButton>(R.id.camera_btn)?.visibility = View.INVISIBLE
		view?.findViewById<ImageProgressButton>(R.id.submit_btn)?.visibility = View.VISIBLE
		view?.findViewById<ImageProgressButton>(R.id.submit_btn)?.showProgressIndicator = true
		view?.findViewById<AppCompatImageView>(R.id.back_button)?.isEnabled = false
		view?.findViewById<AppCompatImageView>(R.id.album_btn)?.isEnabled = false
		view?.findViewById<AppCompatImageView>(R.id.flash_btn)?.isEnabled = false

		val onSuccess = {
			mParticle.logSelfieCapturePhoto()
			view?.findViewById<AppCompatImageView>(R.id.album_btn)?.visibility = View.GONE
			view?.findViewById<AppCompatImageButton>(R.id.camera_btn)?.visibility = View.GONE
			view?.findViewById<AppCompatImageView>(R.id.flash_btn)?.visibility = View.GONE
			view?.findViewById<AppCompatImageView>(R.id.trash_btn)?.visibility = View.VISIBLE
			view?.findViewById<ImageProgressButton>(R.id.submit_btn)?.visibility = View.VISIBLE
			view?.findViewById<ImageProgressButton>(R.id.submit_btn)?.showProgressIndicator = false
			view?.findViewById<AppCompatImageView>(R.id.back_button)?.isEnabled = true
			view?.findViewById<AppCompatImageView>(R.id.album_btn)?.isEnabled = true
			view?.findViewById<AppCompatImageView>(R.id.flash_btn)?.isEnabled = true
			view?.findViewById<TextView>(R.id.message_text)?.text = getString(R.string.selfie_capture_camera_took_photo_message)
			Unit
		}

		// On failure the camera button returns and submit becomes invisible, so the user can try
		// again.
		val onError = { e: Throwable ->
			mParticle.logSelfieCapturePhotoFailure(e.message ?: "unknown")

			view?.findViewById<AppCompatImageButton>(R.id.camera_btn)?.visibility = View.VISIBLE
			view?.findViewById<ImageProgressButton>(R.id.submit_btn)?.visibility = View.INVISIBLE
			view?.findViewById<ImageProgressButton>(R.id.submit_btn)?.showProgressIndicator = false
			view?.findViewById<AppCompatImageView>(R.id.back_button)?.isEnabled = true
			view?.findViewById<AppCompatImageView>(R.id.album_btn)?.isEnabled = true
			view?.findViewById<AppCompatImageView>(R.id.flash_btn)?.isEnabled = true
			view?.findViewById<TextView>(R.id.message_text)?.text = getString(R.string.selfie_capture_camera_error_message)
			Unit
		}

		val capture = { capturePhoto(onSuccess, onError) }

		// With the screen flash on, capture runs only after the white overlay has faded in. The
		// flash is turned off right after capture returns, which is after capturePhoto has read
		// the TextureView bitmap synchronously, while cropping continues on the IO thread.
		val capturePhotoAndFlash = {
			if (fallbackFlashMode == Camera.Parameters.FLASH_MODE_ON) {
				turnScreenFlashOn {
					capture()
					turnScreenFlashOff()
				}
			} else {
				capture()
			}
		}

		// Only the listed focus modes wait for an autofocus pass before capturing; others capture
		// straight away.
		val autofocus = when (cameraController.focusMode) {
			Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, Camera.Parameters.FOCUS_MODE_AUTO,
			Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE -> true
			else -> false
		}

		if (autofocus) {
			cameraController.autoFocus { success, _ ->
				if (success) {
					capturePhotoAndFlash()
				} else {
					// Autofocus failure resets the controls but leaves the message text unchanged
					// and hides submit rather than making it invisible.
					mParticle.logSelfieCapturePhotoFailure("Autofocus failure")

					view?.findViewById<ImageProgressButton>(R.id.submit_btn)?.visibility = View.GONE
					view?.findViewById<AppCompatImageButton>(R.id.camera_btn)?.visibility = View.VISIBLE
					view?.findViewById<ImageProgressButton>(R.id.submit_btn)?.showProgressIndicator = false
					view?.findViewById<AppCompatImageView>(R.id.back_button)?.isEnabled = true
					view?.findViewById<AppCompatImageView>(R.id.album_btn)?.isEnabled = true
					view?.findViewById<AppCompatImageView>(R.id.flash_btn)?.isEnabled = true
				}
			}
		} else {
			capturePhotoAndFlash()
		}
	}

	/**
	 * Freezes the preview so the TextureView bitmap is the shown frame, then crops and mirrors it
	 * on an IO thread and delivers the bytes on the main thread. A missing texture view makes the
	 * early returns inside the argument list leave the method. On failure the preview is restarted
	 * before onError runs.
	 */
	private fun capturePhoto(onCompleted: () -> Unit, onError: (Throwable) -> Unit) {
		if (bitmapProcessingSubscription?.isUnsubscribed == false) {
			return
		}
		cameraController.stopPreview()
		val bitmap = view?.findViewById<TextureView>(R.id.texture_view)?.bitmap!!
		bitmapProcessingSubscription = cropFlipAndResizeBitmap(
				bitmap = bitmap,
				pivotX = (view?.findViewById<TextureView>(R.id.texture_view) ?: return).pivotX,
				pivotY = (view?.findViewById<TextureView>(R.id.texture_view) ?: return).pivotY)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.first()
				.subscribe({
					imageData = it
					onCompleted()
				}, {
					cameraController.startPreview()
					onError(it)
				})
	}

	/**
	 * Album mode renders the container, with the user's pan and zoom, into a bitmap and crops it
	 * without mirroring before handing the bytes on. Camera mode sends the stored capture and does
	 * nothing if none exists. Both paths show the spinner and pass onError, which clears it and
	 * shows the upload error.
	 */
	private fun onSubmitButtonClick() {
		val onError = {
			view?.findViewById<ImageProgressButton>(R.id.submit_btn)?.showProgressIndicator = false
			view?.findViewById<TextView>(R.id.message_text)?.text =
					getString(R.string.selfie_capture_camera_upload_error_message)
		}

		if ((view?.findViewById<ConstraintLayout>(R.id.album_image_container)
						?: return@onSubmitButtonClick).visibility == View.VISIBLE) {
			if (bitmapProcessingSubscription?.isUnsubscribed == false) {
				return
			}
			(view?.findViewById<ImageProgressButton>(R.id.submit_btn) ?: return@onSubmitButtonClick)
					.showProgressIndicator = true
			(view?.findViewById<
					ConstraintLayout>(R.id.album_image_container) ?: return@onSubmitButtonClick).createBitmap()
			bitmapProcessingSubscription = cropFlipAndResizeBitmap(
					bitmap = (view?.findViewById<ConstraintLayout>(R.id.album_image_container) ?: return@onSubmitButtonClick).createBitmap(),
					pivotX = (view?.findViewById<ConstraintLayout>(R.id.album_image_container) ?: return@onSubmitButtonClick).pivotX,
					pivotY = (view?.findViewById<ConstraintLayout>(R.id.album_image_container) ?: return@onSubmitButtonClick).pivotY,
					dontFlip = true)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.first()
					.errorlessSubscribe({
						submitClickCallback?.invoke(it, onError)
					})
		} else {
			val imageData = imageData
			if (imageData != null) {
				(view?.findViewById<ImageProgressButton>(R.id.submit_btn) ?: return@onSubmitButtonClick)
						.showProgressIndicator = true
				val onUploadError = onError
				submitClickCallback?.invoke(imageData, onUploadError)
			}
		}
	}

	/**
	 * Maps each mode to an icon, unknown or null falling back to flash off. In screen-flash mode
	 * the value is only stored locally and null is ignored; otherwise it is sent to the camera
	 * controller.
	 */
	private fun updateFlashMode(flashMode: String?) {
		val resourceId = when (flashMode) {
			Camera.Parameters.FLASH_MODE_ON -> R.drawable.ic_media_flash_on_white_20
			Camera.Parameters.FLASH_MODE_OFF -> R.drawable.ic_media_flash_off_white_20
			Camera.Parameters.FLASH_MODE_AUTO -> R.drawable.ic_flash_auto
			Camera.Parameters.FLASH_MODE_TORCH -> R.drawable.ic_media_flash_on_white_20
			Camera.Parameters.FLASH_MODE_RED_EYE -> R.drawable.ic_media_flash_on_white_20
			else -> R.drawable.ic_media_flash_off_white_20
		}

		if (shouldUseFlashFallback()) {
			if (flashMode != null) {
				fallbackFlashMode = flashMode
			}
		} else {
			cameraController.flashMode = flashMode
		}

		view?.findViewById<AppCompatImageView>(R.id.flash_btn)?.setImageResource(resourceId)
	}

	// The screen acts as flash when the camera offers no flash mode other than off.
	private fun shouldUseFlashFallback() = cameraController.supportedFlashModes?.any {
		it != Camera.Parameters.FLASH_MODE_OFF } != true

	/**
	 * Saves the current system brightness mode and level, then forces manual mode at 255 and full
	 * window brightness. It fades in the white overlay over 200 ms and runs endAction 100 ms after
	 * the fade ends. turnScreenFlashOff must follow to restore the saved values.
	 */
	private fun turnScreenFlashOn(endAction: () -> Unit) {
		savedBrightnessMode = Settings.System.getInt(requireContext().contentResolver,
				Settings.System.SCREEN_BRIGHTNESS_MODE, savedBrightnessMode)
		savedBrightness = Settings.System.getInt(requireContext().contentResolver,
				Settings.System.SCREEN_BRIGHTNESS, savedBrightness)
		Settings.System.putInt(
				requireContext().contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL)
		Settings.System.putInt(requireContext().contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255)
		requireActivity().window!!.apply {
			val layout = attributes
			layout.screenBrightness = 1f
			attributes = layout
		}

		view?.findViewById<ConstraintLayout>(R.id.fallback_flash_layout)?.alpha = 0f
		view?.findViewById<ConstraintLayout>(R.id.fallback_flash_layout)?.visibility = View.VISIBLE
		view?.findViewById<ConstraintLayout>(R.id.fallback_flash_layout)?.animate()?.alpha(1f)?.setDuration(
				FLASH_ON_ANIMATION_DURATION_MS)?.withEndAction {
					view?.findViewById<ConstraintLayout>(R.id.fallback_flash_layout)?.postDelayed({ endAction() },
							FLASH_ON_END_ACTION_INVOCATION_DELAY_MS)
				}?.start()
	}

	private fun turnScreenFlashOff() {
		Settings.System.putInt(requireContext().contentResolver, Settings.System.SCREEN_BRIGHTNESS, savedBrightness)
		Settings.System.putInt(requireContext().contentResolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
				savedBrightnessMode)
		requireActivity().window.apply {
			val layout = attributes
			// -1 makes the window follow the system brightness again instead of the override set
			// for the flash.
			layout.screenBrightness = -1f
			attributes = layout
		}
		view?.findViewById<ConstraintLayout>(R.id.fallback_flash_layout)?.animate()?.alpha(0f)?.setDuration(FLASH_OFF_ANIMATION_DURATION_MS)?.withEndAction {
			view?.findViewById<ConstraintLayout>(R.id.fallback_flash_layout)?.visibility = View.GONE
		}?.start()
	}

	/**
	 * Crops a square whose side is the unmasked width rounded, capped by the bitmap's width and
	 * height. It is centred horizontally on pivotX and vertically on pivotY plus the unmasked
	 * centre's offset from the overlay pivot, and negative offsets become 0. The square is
	 * mirrored horizontally unless dontFlip is set, scaled to PHOTO_DIMENSION_IN_PIXELS square and
	 * encoded as PNG. Example: width 700, pivot (540, 960), centre 800 and overlay pivot 960 give
	 * offsets 190 and 960 - 160 - 350 = 450.
	 */
	private fun cropFlipAndResizeBitmap(
			bitmap: Bitmap,
			pivotX: Float,
			pivotY: Float,
			dontFlip: Boolean = false
	): Observable<ByteArray> {
		var uncapedSquareDimension = view!!.findViewById<SelfieCaptureOverlayView>(R.id.overlay_view).nonMaskedAreaRect().width().roundToInt()
		if (uncapedSquareDimension > bitmap.width) {
			uncapedSquareDimension = bitmap.width
		}
		if (uncapedSquareDimension > bitmap.height) {
			uncapedSquareDimension = bitmap.height
		}
		val squareDimension = uncapedSquareDimension
		val squareHalfDimensionOffset = squareDimension / 2f

		val nonMaskedCenterY = view!!.findViewById<SelfieCaptureOverlayView>(R.id.overlay_view).nonMaskedAreaRect().centerY() -
				view!!.findViewById<SelfieCaptureOverlayView>(R.id.overlay_view).pivotY

		val offsetX = max(pivotX - squareHalfDimensionOffset, 0f).toInt()

		val offsetY = max(pivotY + nonMaskedCenterY - squareHalfDimensionOffset, 0f).toInt()

		// defer puts the pixel work on the subscribing thread, which the callers set to the IO
		// scheduler.
		return Observable.defer {
			val matrix = Matrix().apply {
				// A scale of -1 about the square's centre mirrors it left to right within the
				// cropped region.
				postScale(if (dontFlip) 1f else -1f, 1f, squareHalfDimensionOffset, squareHalfDimensionOffset)
			}
			val croppedBitmap = Bitmap.createBitmap(bitmap, offsetX, offsetY,
					squareDimension, squareDimension, matrix, true)
			val scaledBitmap = Bitmap.createScaledBitmap(croppedBitmap, PHOTO_DIMENSION_IN_PIXELS, PHOTO_DIMENSION_IN_PIXELS, true)
			// Intermediate bitmaps are recycled once no longer needed, keeping only the encoded
			// bytes.
			croppedBitmap.recycle()
			val data = ByteArrayOutputStream()
			scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, data)
			scaledBitmap.recycle()
			Observable.just(data.toByteArray())
		}
	}

	companion object {
		/**
		 * Request code that routes the album chooser result in onActivityResult.
		 */
		private const val IMAGE_FROM_ALBUM_REQUEST_CODE = 222
		/**
		 * Side length in pixels of every square PNG produced.
		 */
		private const val PHOTO_DIMENSION_IN_PIXELS = 320
		/**
		 * Upper zoom limit for the album image unless a larger scale is needed to cover the
		 * unmasked area.
		 */
		private const val MAX_ALBUM_IMAGE_SCALE_PERCENTAGE = 2f
		private const val FLASH_ON_ANIMATION_DURATION_MS = 200L
		private const val FLASH_ON_END_ACTION_INVOCATION_DELAY_MS = 100L
		private const val FLASH_OFF_ANIMATION_DURATION_MS = 100L
	}
}
