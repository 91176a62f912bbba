package com.jalnolin.android.courier.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fresco.ImageLoaderManager

/**
 * ImageView for showing the avatars in Fleet Five.  Supports
 * a default thumbnail that is displayed while loading, as well as background ImageLoader
 * loading while displaying a circle background.
 */
class FleetFiveAvatarImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    fun update(image: WaypointImage, placeholderImage: WaypointPlaceholderImage) {
       populateImageView(this, image, placeholderImage)
    }

    companion object {

        fun populateImageView(imageView: ImageView, image: WaypointImage, placeholderImage: WaypointPlaceholderImage) {
            // Kept as a lambda so the loader callback below can re-apply this same placeholder
            // after a failed or default load.
            val placeholder: () -> Unit = {
                if (placeholderImage.text != null && placeholderImage.text!!.isNotEmpty()) {
                    val textDrawable = TextDrawable(
                            placeholderImage.text!!,
                            imageView.context.resources.getColor(R.color.black), image.borderWidth)
                    textDrawable.setBounds(0, 0, imageView.width, imageView.height)
                    textDrawable.setTextSize(imageView.context.resources.getDimension(placeholderImage.textSize).toInt())
                    imageView.setImageDrawable(textDrawable)
                } else {
                    imageView.setImageResource(placeholderImage.placeholderRes)
                    imageView.setBackgroundResource(R.drawable.black_circle)
                }
            }
            // The placeholder is shown at once, before any remote fetch starts.
            placeholder()

            // request background fetch if specified (if not, keep default thumbnail)
            if (image.imageUri != null) {
                image.imageLoader.with(imageView.context)
                        .load(image.imageUri)
                        .imageSize(image.imageSize)
                        .callback(if (image.callback === DEFAULT_IMAGE_LOADER_CALLBACK) placeholderCallback(placeholder) else image.callback)
                        .borderColor(imageView.context.resources.getColor(image.borderColor))
                        .borderWidth(image.borderWidth)
                        .placeHolder(placeholderImage.placeholderRes)
                        .into(imageView)

                // The background changes to the off-white circle only when a remote image is
                // requested; otherwise the placeholder's background stays.
                imageView.setBackgroundResource(R.drawable.offwhite_circle)
            }
        }

        private fun placeholderCallback(apply: () -> Unit): ImageLoaderManager.ImageLoaderCallback =
                object : ImageLoaderManager.ImageLoaderCallback {
                    override fun onImageReady() {}

                    // On failure or a default image, the placeholder is re-applied in place of the
                    // loader's own placeholderRes.
                    override fun onImageFailure() {
                        apply()
                    }

                    override fun onDefaultImageReady() {
                        apply()
                    }
                }

        // Stands for the placeholder callback: populateImageView swaps it for one that re-applies
        // the populated view's own placeholder.
        val DEFAULT_IMAGE_LOADER_CALLBACK: ImageLoaderManager.ImageLoaderCallback = placeholderCallback {}
    }
}
