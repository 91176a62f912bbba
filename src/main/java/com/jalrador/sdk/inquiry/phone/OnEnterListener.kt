package com.jalrador.sdk.inquiry.phone

import android.view.KeyEvent
import android.widget.TextView

fun TextView.setOnEnterListener(onEnter: () -> Unit) {
    // Calls onEnter when the Enter key is released; the key event is not consumed.
    setOnKeyListener { _, keyCode, event ->
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            when (event.action) {
                // Only ACTION_UP calls onEnter, so each press triggers it once.
                KeyEvent.ACTION_UP -> onEnter()
            }
        }
        false
    }
}
