/*
 * Renders the idle state of the fleet sheet: a headline, a subline and one button that toggles
 * between going online and going offline. The layout is inflated once in the constructor, and
 * button taps are exposed as a debounced stream built at that point. Callers drive the view
 * through show/hide, update and the loading-indicator toggles, and read padding to get a bottom
 * inset taken from the inner layout's position.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.model.Padding
import com.jalnolin.android.courier.view.TitleProgressButton
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import com.jalnolin.android.courier.waypoint.ext.compat
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone
import com.jalnolin.android.courier.waypoint.screen.FleetFiveIdleScreen
import rx.Observable

class FleetFiveIdleView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), FleetFiveIdleScreen {
    override val onlineOfflineButtonTapObservable: Observable<Unit>

    private var viewReadyRunnable: Runnable? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.fleet_five_idle_view, this, true)
        // Taps are debounced, and when a subscriber falls behind, extra tap events are dropped
        // instead of buffered; the stream is built once, so every subscriber reads the same
        // button.
        onlineOfflineButtonTapObservable = findViewById<TitleProgressButton>(R.id.idle_action_button)
                .debouncedClicks()
                .onBackpressureDrop()
    }

    override fun show(viewReadyCallback: () -> Unit) {
        visibility = View.VISIBLE
        // The callback is posted to the view's message queue, so it runs on a later turn of the
        // main thread's loop instead of inside this call.
        viewReadyRunnable = Runnable {
            viewReadyCallback()
        }
        post(viewReadyRunnable)
    }

    override fun hide() {
        visibility = View.GONE
    }

    /**
     * Shows a progress-indicator in the place of the action button
     */
    override fun showLoadingIndicator() {
        findViewById<TitleProgressButton>(R.id.idle_action_button).showProgressIndicator = true
    }

    override fun hideLoadingIndicator() {
        findViewById<TitleProgressButton>(R.id.idle_action_button).showProgressIndicator = false
    }

    override fun update(text: String, subtext: String, isAcceptingJobs: Boolean) {
        findViewById<TextView>(R.id.idle_text_view).setTextOrMakeViewGone(text)
        findViewById<TextView>(R.id.idle_subtext_view).setTextOrMakeViewGone(subtext)

        findViewById<TitleProgressButton>(R.id.idle_action_button).let {
            it.visibility = View.VISIBLE
            // Accepting jobs means the button offers going offline, drawn white with black text
            // and spinner; otherwise it offers going online, drawn green with white text and
            // spinner. Text and progress circle share one colour so the spinner matches the label
            // when showProgressIndicator is on.
            if (isAcceptingJobs) {
                it.text = context.getString(R.string.go_offline)
                findViewById<TitleProgressButton>(R.id.idle_action_button).setBackgroundResource(R.drawable.button_white_large)
                val color = context.compat.getColor(R.color.black)
                findViewById<TitleProgressButton>(R.id.idle_action_button).setTextColor(color)
                findViewById<TitleProgressButton>(R.id.idle_action_button).progressCircleColor = color
            } else {
                it.text = context.getString(R.string.go_online)
                findViewById<TitleProgressButton>(R.id.idle_action_button).setBackgroundResource(R.drawable.button_green_large)
                val color = context.compat.getColor(R.color.white)
                findViewById<TitleProgressButton>(R.id.idle_action_button).setTextColor(color)
                findViewById<TitleProgressButton>(R.id.idle_action_button).progressCircleColor = color
            }
        }
    }

    override val padding: Padding get() {
        // The bottom inset is this view's bottom edge minus the inner layout's top offset; for
        // example, a bottom of 1920 and an inner top of 1200 give Padding(bottom = 720).
        return Padding(bottom = bottom - findViewById<ConstraintLayout>(R.id.fleet_five_idle).top)
    }
}
