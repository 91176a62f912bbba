package com.jalnolin.android.courier.capabilities

import android.graphics.Color

import kotlin.math.roundToInt

import messages.fleet.ui.Ui

/**
 * Extension to help parse proto color values into what Android needs
 */

/**
 * @receiver A {@link messages.fleet.ui.Ui.Color} proto
 * @return An android parsed color in ARGB
 */
fun Ui.Color.toAndroidColor(): Int {
    // Proto components are 0..1 floats scaled to 0..255, e.g. 0.5 * 255 = 127.5 rounds to 128.
    val alphaByte = (alpha.value * 255).roundToInt()
    val redByte = (red * 255).roundToInt()
    val greenByte = (green * 255).roundToInt()
    val blueByte = (blue * 255).roundToInt()

    // Without an alpha field the color is fully opaque.
    return if(hasAlpha()) {
        Color.argb(alphaByte, redByte, greenByte, blueByte)
    } else {
        Color.rgb(redByte, greenByte, blueByte)
    }
}
