/*
 * Inflates a toast layout into this ConstraintLayout and exposes the message text and fade
 * animations of the inner view with id toast. The message property reads and writes the
 * toast_message TextView on each access, so the layout must be inflated before that; init does
 * this first. showAndHide fades in, then posts fadeOutCallback with a 300 ms delay, and detaching
 * removes a callback that is still pending.
 */
package com.jalnolin.android.courier.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.fadeIn
import com.jalnolin.android.courier.waypoint.ext.fadeOut

@Suppress("MemberVisibilityCanBePrivate")
class ToastView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr) {

    // Not cached; each get and set looks up the child view again.
    var message: String
        get() {
            val messageTextView = findViewById<TextView>(R.id.toast_message)
            return messageTextView.text.toString()
        }
        set(value) {
            val messageTextView = findViewById<TextView>(R.id.toast_message)
            messageTextView.text = value
        }

    init {
        // Attaches the inflated views to this layout, which must happen before message is assigned
        // below.
        LayoutInflater.from(context).inflate(R.layout.toast_view, this, true)
        val styledAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.ToastView, defStyleAttr, defStyleRes)
        try {
            // A missing attribute gives an empty message.
            message = styledAttrs.getString(R.styleable.ToastView_toastMessage) ?: ""
        } finally {
            styledAttrs.recycle()
        }
    }

    // Kept as a single Runnable so the posted callback can be removed again.
    private val fadeOutCallback = Runnable {
        findViewById<ConstraintLayout>(R.id.toast).fadeOut(1000)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops a fade-out still pending from showAndHide so it does not run after detachment.
        findViewById<ConstraintLayout>(R.id.toast).removeCallbacks(fadeOutCallback)
    }

    fun show() {
        findViewById<ConstraintLayout>(R.id.toast).fadeIn()
    }

    fun hide() {
        findViewById<ConstraintLayout>(R.id.toast).fadeOut()
    }

    fun showAndHide() {
        show()
        // Posted on the same view that onDetachedFromWindow removes it from, so the fade-out
        // starts about 300 ms after the fade-in begins.
        findViewById<ConstraintLayout>(R.id.toast).postDelayed(fadeOutCallback, 300)
    }
}
