/*
 * Holds what loading one image needs: the loader, a nullable Uri, a size, and an optional border
 * defaulting to zero width and the transparent color resource.
 */
package com.jalnolin.android.courier.view

import android.net.Uri

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fresco.ImageLoaderManager

data class WaypointImage(val imageLoader: ImageLoaderManager,
                         val imageUri: Uri?,
                         val imageSize: Float,
                         val borderWidth: Float = 0F,
                         val borderColor: Int = R.color.transparent,
                         val callback: ImageLoaderManager.ImageLoaderCallback = FleetFiveAvatarImageView.DEFAULT_IMAGE_LOADER_CALLBACK)
