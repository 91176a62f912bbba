/*
 * Shows an en-route card that fills in address, customer and timer text and turns taps or upward
 * flings on its action button into emissions on a subject the caller supplies. Each update clears
 * the previous subscriptions and rebinds the button's touch listener to the new subject. Detaching
 * from the window cancels pending input on the button and clears subscriptions.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.model.Padding
import com.jalnolin.android.courier.waypoint.ext.getString
import com.jalnolin.android.courier.waypoint.screen.FleetFiveCNAEnRouteScreen
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

class FleetFiveCNAEnRouteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    FleetFiveCNAEnRouteScreen {

    companion object {
        /**
         * Fling velocity is in pixels per second and negative is upward, so only an upward fling
         * faster than 100 px/s counts as a swipe.
         */
        private const val SWIPE_VELOCITY_THRESHOLD = -100
    }

    private var compositeSubscription = CompositeSubscription()

    init {
        // Attached to this view, so findViewById here resolves the inflated children.
        LayoutInflater.from(context).inflate(
            R.layout.fleet_five_cna_en_route_view,
            this,
            true
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Drops queued input on the button so no click is delivered after detachment.
        findViewById<ConstraintLayout>(R.id.action_button).cancelPendingInputEvents()

        compositeSubscription.clear()
    }

    override fun show() {
        visibility = View.VISIBLE
    }

    override fun hide() {
        visibility = View.GONE
    }

    override fun update(
        address: String,
        customerName: String,
        customerFirstName: String,
        actionButtonClickSubject: PublishSubject<Unit>
    ) {
        compositeSubscription.clear()

        findViewById<TextView>(R.id.address_text).text = address
        findViewById<TextView>(R.id.customer_text).text = customerName
        // finishTimer later overwrites this line with the expiration message.
        findViewById<TextView>(R.id.detail_text).text = getString(
            R.string.fleet_five_cna_timer_title, customerFirstName
        )

        // taps and upward swipes are listened for on the action button
        val actionButton = findViewById<ConstraintLayout>(R.id.action_button)
        subscribeToActionButton(actionButton, actionButtonClickSubject)
    }

    override fun updateTimer(newTime: String) {
        findViewById<TextView>(R.id.timer_text).text = newTime
    }

    override fun finishTimer(expirationTitle: String, expirationMessage: String) {
        findViewById<TextView>(R.id.timer_text).text = expirationTitle
        findViewById<TextView>(R.id.detail_text).text = expirationMessage
    }

    override fun getPadding(): Padding {
        // Padding equals the measured height of the inner layout, so this value is zero before
        // that layout has been laid out.
        val bottom = findViewById<ConstraintLayout>(R.id.fleet_five_cna_en_route).bottom -
                findViewById<ConstraintLayout>(R.id.fleet_five_cna_en_route).top
        return Padding(bottom = bottom)
    }

    // a tap or an upward fling on the button emits a click
    private fun subscribeToActionButton(button: View, buttonClickSubject: PublishSubject<Unit>?) {
        buttonClickSubject?.let {
            val detectorCompat = GestureDetectorCompat(context, object : GestureDetector.SimpleOnGestureListener() {
                // Returning true on down is needed for the detector to report the later fling and
                // tap-up events.
                override fun onDown(e: MotionEvent?): Boolean {
                    return true
                }

                override fun onFling(
                    e1: MotionEvent?, e2: MotionEvent?,
                    velocityX: Float, velocityY: Float
                ): Boolean {
                    if (velocityY < SWIPE_VELOCITY_THRESHOLD) {
                        it.onNext(null)
                    }
                    return true
                }

                override fun onSingleTapUp(e: MotionEvent?): Boolean {
                    it.onNext(null)
                    return true
                }
            })

            // Each update replaces the previous listener, so only the latest subject receives
            // clicks; the detector's result decides whether the event is consumed.
            button.setOnTouchListener { _, event -> detectorCompat.onTouchEvent(event) }
        }
    }
}
