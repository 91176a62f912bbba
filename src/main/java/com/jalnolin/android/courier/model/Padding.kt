package com.jalnolin.android.courier.model

/** Map padding in pixels; paddings add side by side. */
data class Padding(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0) {

    operator fun plus(other: Padding) =
            Padding(left + other.left, top + other.top, right + other.right, bottom + other.bottom)
}
