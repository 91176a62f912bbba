/*
 * Sets Calligraphy fonts from string-resource paths, applies text appearances, and hides a
 * TextView when it has nothing to show.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes
import com.jalnolin.android.courier.R
import io.github.inflationx.calligraphy3.CalligraphyUtils

private val FONT_PATH_BOLD = R.string.font_bold
private val FONT_PATH_MEDIUM = R.string.font_medium
private val FONT_PATH_REGULAR = R.string.font_regular

fun TextView.setTypefaceRegular() {
    CalligraphyUtils.applyFontToTextView(context, this, context.resources.getString(FONT_PATH_REGULAR))
}

fun TextView.setTypefaceMedium() {
    CalligraphyUtils.applyFontToTextView(context, this, context.resources.getString(FONT_PATH_MEDIUM))
}

fun TextView.setTypefaceBold() {
    CalligraphyUtils.applyFontToTextView(context, this, context.resources.getString(FONT_PATH_BOLD))
}

fun TextView.setTextStyle(@StyleRes res: Int) {
    setTextAppearance(res)
}

/**
 * Null or empty text hides the view, and with allowBlank false, whitespace-only text such as " "
 * hides it too; hiding leaves the old text in place.
 */
fun TextView.setTextOrMakeViewGone(text: CharSequence?, allowBlank: Boolean = true){
    if(text.isNullOrEmpty() || (!allowBlank && text.isBlank())){
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        setText(text)
    }
}

/**
 * createText runs only when shouldShowText is true, and blank results still show because
 * allowBlank stays at true.
 */
fun TextView.setTextOrMakeViewGone(shouldShowText: Boolean, createText: () -> String){
    val text = if(shouldShowText) createText() else null
    setTextOrMakeViewGone(text)
}
