package com.jalnolin.android.courier.view

import android.view.View

/**
 * A convenience [View.OnClickListener] abstract class that adds
 * debouncing functionality to click listeners.
 */
abstract class DebouncingOnClickListener : View.OnClickListener {

    companion object {

        /**
         * Shared across all instances, so one click blocks every debounced listener until
         * re-enabled.
         */
        internal var enabled = true

        private val ENABLE_AGAIN = { enabled = true }
    }

    // Called for a click that is not swallowed by the debounce.
    abstract fun doClick(v: View)

    override fun onClick(v: View) {
        if (enabled) {
            enabled = false
            // Re-enables after messages already queued on the view's thread, dropping clicks
            // queued in the same pass.
            v.post(ENABLE_AGAIN)
            doClick(v)
        }
    }
}
