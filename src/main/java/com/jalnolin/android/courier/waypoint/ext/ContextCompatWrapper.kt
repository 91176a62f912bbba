/*
 * Wraps a Context so drawables and colors are read through ContextCompat.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

class ContextCompatWrapper(private val context: Context) {
  /**
   * requireNotNull throws IllegalArgumentException when no drawable is found, so callers always
   * receive a non-null Drawable.
   */
  fun getDrawable(id: Int): Drawable = requireNotNull(ContextCompat.getDrawable(context, id))
  fun getColor(id: Int) = ContextCompat.getColor(context, id)
}
