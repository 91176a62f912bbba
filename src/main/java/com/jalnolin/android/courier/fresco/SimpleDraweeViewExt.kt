/*
 * Builds Fresco image requests with auto-rotation from a Uri, a resource id or a ready builder,
 * and sets each on a SimpleDraweeView through a new controller.
 */
package com.jalnolin.android.courier.fresco

import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder

fun SimpleDraweeView.displayImage(uri: Uri) {
    val request = ImageRequestBuilder.newBuilderWithSource(uri).apply {
        // Only this Uri form asks for the small image cache; the other forms leave the cache
        // choice at the builder default.
        setCacheChoice(ImageRequest.CacheChoice.SMALL)
        setRotationOptions(RotationOptions.autoRotate())
    }.build()
    // Passing the current controller as the old one lets Fresco reuse it rather than build a fresh
    // one on each call.
    controller = Fresco.newDraweeControllerBuilder()
            .setOldController(controller)
            .setImageRequest(request)
            .build()
}

fun SimpleDraweeView.displayImage(uri: Uri?, placeholderId: Int) {
    // The placeholder is set even for a null uri, which then starts no request.
    hierarchy.setPlaceholderImage(placeholderId)
    if (uri != null) {
        displayImage(uri)
    }
}

fun SimpleDraweeView.displayImage(drawableResId: Int) {
    val builder = ImageRequestBuilder.newBuilderWithResourceId(drawableResId)
    displayImage(builder)
}

fun SimpleDraweeView.displayImage(uri: Uri, resizeOptions: ResizeOptions? = null) {
    val builder = ImageRequestBuilder.newBuilderWithSource(uri)
    displayImage(builder, resizeOptions)
}

fun SimpleDraweeView.displayImage(builder: ImageRequestBuilder, resizeOptions: ResizeOptions? = null) {
    val request = builder.apply {
        setRotationOptions(RotationOptions.autoRotate())
        resizeOptions?.let { setResizeOptions(it) }
    }.build()
    controller = Fresco.newDraweeControllerBuilder()
            .setOldController(controller)
            .setImageRequest(request)
            .build()
}
