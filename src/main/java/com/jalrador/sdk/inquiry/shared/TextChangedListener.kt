package com.jalrador.sdk.inquiry.shared

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.WeakHashMap

/**
 * Calls [listener] with the field's text after each change. Setting it again replaces the listener
 * set before, so a field reports only to the latest rendering.
 */
internal fun EditText.setTextChangedListener(listener: (String) -> Unit) {
    watchers[this]?.let { removeTextChangedListener(it) }
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            listener(s?.toString().orEmpty())
        }
    }
    watchers[this] = watcher
    addTextChangedListener(watcher)
}

private val watchers = WeakHashMap<EditText, TextWatcher>()
