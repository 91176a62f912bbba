/*
 * Holds a placeholder drawable resource, optional text, and a dimension resource for the text
 * size, which defaults to font_32.
 */
package com.jalnolin.android.courier.view

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.jalnolin.android.courier.R

data class WaypointPlaceholderImage(
    @DrawableRes val placeholderRes: Int,
    val text: String? = null,
    @DimenRes val textSize: Int = R.dimen.font_32
)
