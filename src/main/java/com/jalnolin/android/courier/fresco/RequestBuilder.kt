package com.jalnolin.android.courier.fresco

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.facebook.imagepipeline.request.ImageRequestBuilder

/**
 * Base for chained builders: setters return the builder and into ends the chain. lifecycle is null
 * when built from a plain Context.
 */
abstract class RequestBuilder(
    val lifecycle: Lifecycle?,
    val imageLoaderManager: ImageLoaderManager,
    val imageRequestBuilder: ImageRequestBuilder
) : LifecycleObserver {

    /**
     * Defaults apply when the setters are not called: 100 px, no border, white border color.
     */
    var imageSize: Float = 100f
    var borderWidth: Float = 0f
    var borderColor: Int = Color.WHITE
    /**
     * 5,000,000 bytes. At 4 bytes per ARGB_8888 pixel, that is about 1118 x 1118 pixels.
     */
    val maxSupportedBitmapSizeBytes = 5000000
    /**
     * 0 is never a valid resource id, so it means no placeholder was given.
     */
    var placeHolder: Int = 0

    /**
     * Load an image for a given url
     *
     * @param url The url of the image that needs to be downloaded
     */
    abstract fun load(url: String): RequestBuilder

    /**
     * Load an image for a given uri
     *
     * @param uri The uri of the image that needs to be downloaded
     */
    abstract fun load(uri: Uri): RequestBuilder

    /**
     * Load a drawable resource
     *
     * @param resId Id of the drawable resource
     */
    abstract fun load(@DrawableRes resId: Int): RequestBuilder

    /**
     * Add a place holder while image is loading
     *
     * @param resId Id of the drawable
     */
    abstract fun placeHolder(@DrawableRes resId: Int): RequestBuilder

    /**
     * Set the size of the image
     *
     * @param sizePx size of bitmap in px
     */
    abstract fun imageSize(sizePx: Float): RequestBuilder

    /**
     * Add border to the image
     *
     * @param widthPx size of width of border
     */
    abstract fun borderWidth(widthPx: Float): RequestBuilder

    /**
     * Add border color to the image
     *
     * @param color border color of the image
     */
    abstract fun borderColor(@ColorInt color: Int): RequestBuilder

    /**
     * Set background drawable for the image
     *
     * @param drawable drawable to set on background
     */
    abstract fun backgroundImage(drawable: Drawable): RequestBuilder

    /**
     * Attach callback listener
     *
     * @param callback listener which gets called when image is loaded
     */
    abstract fun callback(callback: ImageLoaderManager.ImageLoaderCallback): RequestBuilder

    /**
     * Cancel request using this method if any lifecycle events are missed
     */
    abstract fun cancel(): RequestBuilder

    /**
     * Set image to ImageView
     */
    abstract fun into(view: ImageView)

    /**
     * require throws IllegalArgumentException off the main thread. Threads without a looper also
     * fail, because myLooper() returns null there.
     */
    protected fun assertMainThread() {
        require(isOnMainThread()) { "You must call this method on the main thread" }
    }

    private fun isOnMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }
}
