/*
 * Holds an image as a list of resolutions, either filled by Gson or copied from a Common.Image
 * message.
 */
package com.jalnolin.android.courier.model

import com.google.gson.annotations.SerializedName
import messages.fleet.Common

data class Image(
        @SerializedName("resolutions")
        val resolutions: List<ImageResolution> = ArrayList()
) {

    constructor(image: Common.Image) : this(toResolutions(image))

    companion object {
        // Keeps the message's order; an image with no resolutions gives an empty list.
        fun toResolutions(image: Common.Image): List<ImageResolution> {
            return image.resolutionsList
                    .map { ImageResolution(it.width, it.height, it.url) }
                    .toMutableList()
        }
    }
}
