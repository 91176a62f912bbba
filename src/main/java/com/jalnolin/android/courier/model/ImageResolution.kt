/*
 * Holds one size of an image: its width, its height and a url that may be null.
 */
package com.jalnolin.android.courier.model

data class ImageResolution(
        val width: Int,
        val height: Int,
        val url: String?
)
