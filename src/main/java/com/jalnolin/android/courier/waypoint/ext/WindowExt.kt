/*
 * Sets the status bar colour and chooses dark or light status-bar icons.
 */
package com.jalnolin.android.courier.waypoint.ext

import android.view.View
import android.view.Window
import android.view.WindowManager

fun Window.setStatusBarColorAndUiTheme(color:Int, isLight: Boolean) {
    // The translucent flag is cleared and bar-background drawing enabled so that statusBarColor is
    // applied.
    clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    statusBarColor = context.compat.getColor(color)
    if(isLight) {
        // Assigning replaces every other system UI visibility flag, not just this one.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    } else {
        decorView.systemUiVisibility = 0
    }
}
