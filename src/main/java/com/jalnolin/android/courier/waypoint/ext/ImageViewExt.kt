/*
 * ImageView helpers for tinting with a color resource and for showing a drawable or hiding the
 * view when it has none.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

/**
 * The resolved color becomes a single-color tint used for every view state.
 */
fun ImageView.setTint(@ColorRes colorRes: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
}

fun ImageView.setDrawableOrMakeViewGone(drawable: Drawable?) {
    if (drawable != null) {
        visibility = View.VISIBLE
        setImageDrawable(drawable)
    } else {
        // The previous drawable stays set; GONE also frees the view's layout space.
        visibility = View.GONE
    }
}
