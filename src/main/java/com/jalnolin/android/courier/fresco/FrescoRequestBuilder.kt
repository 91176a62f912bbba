/*
 * Fluent builder that runs its ImageRequestBuilder through Fresco and shows the result in an
 * ImageView as a circular crop inside a coloured ring. into() first sets a placeholder. It then
 * checks the shared bitmap cache under a key built from the source plus size and border options,
 * and fetches only on a miss. Decoding and bitmap conversion run on a single shared decode thread,
 * and view updates are posted back through a Handler. A lifecycle observer and cancel() move state
 * to CANCELED, which stops late results from being applied to the view.
 */
package com.jalnolin.android.courier.fresco

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.core.DefaultExecutorSupplier
import com.facebook.imagepipeline.core.ImagePipeline
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.jalnolin.android.courier.fresco.ImageLoaderManager.ImageLoaderCallback

class FrescoRequestBuilder(
  lifecycle: Lifecycle?,
  imageLoaderManager: ImageLoaderManager,
  imageRequestBuilder: ImageRequestBuilder
) : RequestBuilder(lifecycle, imageLoaderManager, imageRequestBuilder) {

  /**
   * Applied only when the target is a SimpleDraweeView.
   */
  private var backgroundImage: Drawable? = null
  internal var callBack: ImageLoaderCallback? = null
  /** key for caching */
  private var key: String = ""
  /**
   * Goes IDLE to RUNNING in into(), then to DONE after a successful post. cancel() or ON_DESTROY
   * set it to CANCELED, and ON_CREATE resets it to IDLE.
   */
  internal var state: STATE = STATE.IDLE // default state

  init {
    // Without a lifecycle, only cancel() can stop a request.
    lifecycle?.addObserver(this)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun contextCreated() {
    state = STATE.IDLE
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun contextDestroyed() {
    state = STATE.CANCELED
  }

  override fun backgroundImage(drawable: Drawable): RequestBuilder {
    this.backgroundImage = drawable
    return this
  }

  override fun borderWidth(widthPx: Float): RequestBuilder {
    borderWidth = widthPx
    return this
  }

  override fun borderColor(@ColorInt color: Int): RequestBuilder {
    borderColor = color
    return this
  }

  override fun imageSize(sizePx: Float): RequestBuilder {
    imageSize = sizePx
    return this
  }

  override fun placeHolder(@DrawableRes resId: Int): RequestBuilder {
    placeHolder = resId
    return this
  }

  override fun callback(callback: ImageLoaderCallback): RequestBuilder {
    this.callBack = callback
    return this
  }

  override fun load(uri: Uri): RequestBuilder {
    // Sets only the cache key; size and border options are appended later in into().
    key = getKey(uri)

    return this
  }

  override fun load(url: String): RequestBuilder {
    // Delegates to load(Uri), so a URL string and its parsed Uri produce the same key.
    load(Uri.parse(url))

    return this
  }

  override fun load(@DrawableRes resId: Int): RequestBuilder {
    key = getKey(resId)

    return this
  }

  override fun cancel(): RequestBuilder {
    state = STATE.CANCELED

    return this
  }

  override fun into(view: ImageView) {
    // A canceled builder returns here without a placeholder or any callback.
    if (state == STATE.CANCELED) {
      return
    }
    state = STATE.RUNNING

    assertMainThread()
    updateKey()

    setUpPlaceHolder(view)

    // get image request
    imageRequestBuilder.rotationOptions = RotationOptions.autoRotate()
    imageRequestBuilder.resizeOptions = ResizeOptions(imageSize.toInt(), imageSize.toInt())

    val imageRequest = imageRequestBuilder.build()
    loadRoundImageWithBorder(imageRequest, view)
  }

  private fun updateKey() {
    // Appends without separators. For example, resId key "17" with imageSize 96.0, borderColor -1
    // and borderWidth 2.0 becomes "1796.0-12.0".
    key = "$key${imageSize}${borderColor}${borderWidth}"
  }

  private fun getKey(uri: Uri): String {
    return uri.toString()
  }

  private fun getKey(@DrawableRes resId: Int): String {
    return resId.toString()
  }

  private fun placeHolderKey(): String {
    return "${key}placeholder"
  }

  private fun setUpPlaceHolder(image: ImageView) {
    // A placeholder of 0 counts as none, and then onDefaultImageReady is not called.
    if (placeHolder != 0) {
      // Set the placeholder to correctly scale the image like the ImageView normally would
      if (image is SimpleDraweeView) {
        image.setImageURI(Uri.EMPTY)
        backgroundImage?.let {
          image.hierarchy.setBackgroundImage(it)
        }
        image.hierarchy.setPlaceholderImage(placeHolder, ScalingUtils.ScaleType.CENTER_INSIDE)
      } else {
        image.setImageResource(placeHolder)
      }
      callBack?.onDefaultImageReady()
    }
  }

  private fun loadRoundImageWithBorder(
    imageRequest: ImageRequest,
    image: ImageView
  ) {
    // Fetch the decoded image
    val imagePipeline: ImagePipeline = Fresco.getImagePipeline()

    // Bound to the looper of the thread calling into(); every view update and callback below is
    // posted through it.
    val handler = Handler()

    // Its callbacks run on decodeExecutor, the executor passed to subscribe.
    val dataSubscriber = object : BaseDataSubscriber<CloseableReference<CloseableImage>>() {

      override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        failToLoad(borderColor, image, handler)
      }

      override fun onNewResultImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        val imageReference = dataSource.result
        try {
          if (imageReference != null) {
            processBitmapResult(imageReference, image, handler)
          } else {
            failToLoad(borderColor, image, handler)
          }
        } finally {
          // Closed whether or not processing throws; processBitmapResult separately closes the
          // image reference.
          dataSource.close()
        }
      }
    }

    /** set bitmap if exist */
    if (state == STATE.RUNNING) {
      // On a cache hit the bitmap is set synchronously and nothing is fetched. No onImageReady
      // fires and the state stays RUNNING.
      imageLoaderManager.getBitmap(this.key)?.let {
        image.setImageBitmap(it)
      } ?: kotlin.run {
        val dataSource: DataSource<CloseableReference<CloseableImage>> =
          imagePipeline.fetchDecodedImage(imageRequest, null)
        dataSource.subscribe(dataSubscriber, decodeExecutor)
      }
    }
  }

  private fun processBitmapResult(
    imageReference: CloseableReference<CloseableImage>,
    image: ImageView,
    handler: Handler
  ) {
    try {
      (imageReference.get() as CloseableBitmap).underlyingBitmap?.let { bitmap ->
        if (bitmap.allocationByteCount > maxSupportedBitmapSizeBytes) {
          failToLoad(borderColor, image, handler)
          return
        }

        // Uses the larger of the view's measured width and imageSize. Before layout, measuredWidth
        // is 0, so imageSize 96.0 gives 96.
        val imageSize = Math.max(image.measuredWidth, imageSize.toInt())
        val newBitmap = convertBitmap(bitmap, borderColor, imageSize)
        if (newBitmap != null) {
          // Posted because this runs on the decode thread. The view is updated only while RUNNING,
          // but onImageReady still fires and the state becomes DONE even if the request was
          // canceled in the meantime.
          handler.post {
            if (state == STATE.RUNNING) {
              image.setImageBitmap(newBitmap)
            }
            callBack?.onImageReady()
            state = STATE.DONE
          }
          imageLoaderManager.addBitmap(key, newBitmap)
        } else {
          failToLoad(borderColor, image, handler)
        }
      } ?: kotlin.run {
        failToLoad(borderColor, image, handler)
      }
    } finally {
      // Always close the result to avoid memory leaks
      CloseableReference.closeSafely(imageReference)
    }
  }

  private fun failToLoad(color: Int, image: ImageView, handler: Handler) {
    handler.post {
      callBack?.onImageFailure()
    }

    // onImageFailure is always posted, but the bordered placeholder is built only while RUNNING.
    if (state == STATE.RUNNING) {
      addBorderToPlaceHolder(image, color, imageSize, handler)
    }
  }

  private fun addBorderToPlaceHolder(image: ImageView, color: Int, iSize: Float, handler: Handler) {
    // A drawee keeps its placeholder in its hierarchy, so there is no view drawable to convert.
    if (image is SimpleDraweeView) {
      return
    }

    // Only bitmap placeholders can be bordered; any other drawable is left unchanged.
    if (image.drawable is BitmapDrawable) {
      val bitmap = (image.drawable as BitmapDrawable).bitmap

      if (state == STATE.RUNNING) {
        // The bordered placeholder is cached under the key plus "placeholder", so each key
        // converts it only once.
        imageLoaderManager.getBitmap(placeHolderKey()).let { bm ->
          bm?.let {
            handler.post {
              if (state == STATE.RUNNING) {
                image.setImageBitmap(bm)
              }
            }

          } ?: kotlin.run {
            val imageSize = Math.max(image.measuredWidth, iSize.toInt())
            val newBitmap = convertBitmap(bitmap, color, imageSize)
            newBitmap?.let {
              handler.post {
                if (state == STATE.RUNNING) {
                  image.setImageBitmap(it)
                }
              }

              imageLoaderManager.addBitmap(placeHolderKey(), newBitmap)
            }
          }
        }
      }
    }
  }

  private fun convertBitmap(bitmap: Bitmap, color: Int, imageSize: Int): Bitmap? {
    // Crops to a square first, so the width serves as the circle's diameter.
    val adjustedBitmap = centerCropBitmap(bitmap, bitmap.width, bitmap.height)

    // panel size: width == height == image diameter + 4 * border
    // image centre = (2 * border + imageRadius, 2 * border + imageRadius)
    val imageInnerDiameter = adjustedBitmap.width
    // Scales the border from view pixels to bitmap pixels; the float is truncated first, so 2.5
    // becomes 2. Example: a 200x300 source crops to 200; border 2 and imageSize 100 give 2*200/100
    // = 4, bitmapWidth 216 and panelRadius 108.
    val borderWidth = borderWidth.toInt() * imageInnerDiameter / imageSize
    val bitmapWidth = imageInnerDiameter + borderWidth * 4
    val panelRadius = bitmapWidth / 2
    val imageRadius = imageInnerDiameter / 2

    val newBitmap = Bitmap.createBitmap(bitmapWidth, bitmapWidth, Bitmap.Config.ARGB_8888)

    val canvas = Canvas(newBitmap)

    val paint = Paint()
    // real circle
    paint.isAntiAlias = true
    // A filled circle of the image radius (100 in the example) acts as a mask.
    canvas.drawCircle(
      panelRadius.toFloat(),
      panelRadius.toFloat(),
      imageRadius.toFloat(),
      paint
    )

    // circle image
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    // An offset of 2*border puts the image centre at 8 + 100 = 108, matching the panel centre.
    canvas.drawBitmap(adjustedBitmap, 2 * borderWidth.toFloat(), 2 * borderWidth.toFloat(), paint)
    // Cleared so the ring is drawn normally rather than masked.
    paint.xfermode = null

    // draw border
    paint.style = Paint.Style.STROKE
    paint.color = (color)
    paint.strokeWidth = borderWidth.toFloat()
    // Radius (216 - 4) / 2 = 106 with a 4-pixel stroke covers 104 to 108. This leaves a
    // transparent gap of one border width around the 100-radius image.
    canvas.drawCircle(
      panelRadius.toFloat(), panelRadius.toFloat(),
      ((bitmapWidth - borderWidth) / 2).toFloat(), paint
    )
    return newBitmap
  }

  private fun centerCropBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap {
    // A square bitmap is returned as the same instance.
    var newBitmap = bitmap
    // center crop
    if (width != height) {
      newBitmap = if (width >= height) {
        // For 300x200, x = 150 - 100 = 50, giving the central 200x200 square.
        Bitmap.createBitmap(bitmap, width / 2 - height / 2, 0, height, height)
      } else {
        Bitmap.createBitmap(bitmap, 0, height / 2 - width / 2, width, width)
      }
    }
    return newBitmap
  }

  enum class STATE {
    IDLE, RUNNING, DONE, CANCELED
  }

  private companion object {
    /**
     * Shared by every builder and created with one CPU-bound thread, so results are processed one
     * at a time.
     */
    private val decodeExecutor = DefaultExecutorSupplier(1).forDecode()
  }
}
