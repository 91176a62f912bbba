/*
 * Renders the itinerary state of the fleet sheet: a swipeable pager of waypoints with dot
 * indicators, a duty button for going online or offline, and a close button. Readiness is
 * signalled in two steps: show stores a runnable, and the next layout of the inner layout runs it
 * once, refreshing the pager and then posting the caller's callback. Button clicks are forwarded
 * into subjects supplied by update, and those subscriptions are held until the view leaves the
 * window.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.logging.logV
import com.jalnolin.android.courier.model.Padding
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.statusBarHeight
import com.jalnolin.android.courier.waypoint.screen.FleetFiveItineraryScreen
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

class FleetFiveItineraryView
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FleetFiveItineraryScreen {

    private var viewReadyRunnable: Runnable? = null
    private val compositeSubscription = CompositeSubscription()
    // Fires on every layout of the inner layout but runs the pending ready runnable at most once,
    // because the runnable is cleared right after running; a layout with no pending show does
    // nothing.
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        viewReadyRunnable?.run()
        viewReadyRunnable = null
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.fleet_five_itinerary_view, this, true)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Top padding moves the content below the status bar plus a fixed sheet offset; for
        // example, a 72 px status bar and a 16 px dimension give 88 px.
        findViewById<ConstraintLayout>(R.id.fleet_five_itinerary).setPadding(
                0,
                statusBarHeight + resources.getDimensionPixelSize(R.dimen.fleet_five_sheet_top_padding),
                0,
                0
        )
        // The listener is only registered while attached, so a show issued while detached waits
        // for attachment and a later layout.
        findViewById<ConstraintLayout>(R.id.fleet_five_itinerary).addOnLayoutChangeListener(layoutChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // If the onDetached function is the same frame that the click callback was triggered, the task is dispatched anyways. i.e. the callback is not cancelled.
        // Calling cancelPendingInputEvents() prevents this kind of event to fire.
        findViewById<OnDutyButton>(R.id.duty_button).cancelPendingInputEvents()
        findViewById<ImageButton>(R.id.close_button).cancelPendingInputEvents()
        // clear unsubscribes every click subscription added by update and leaves the composite
        // usable for later update calls.
        compositeSubscription.clear()
        findViewById<ConstraintLayout>(R.id.fleet_five_itinerary).removeOnLayoutChangeListener(layoutChangeListener)
    }

    override fun update(adapter: FleetFiveItineraryViewPagerAdapter, primaryButtonClickSubject: PublishSubject<Unit>?, closeButtonClickSubject: PublishSubject<Unit>?) {
        // Each call replaces the pager's adapter and rebinds the tab dots to the pager, so the
        // dots follow the new adapter.
        findViewById<ViewPager>(R.id.itinerary_view_pager).adapter = adapter

        findViewById<TabLayout>(R.id.itinerary_view_pager_tab_dots).setupWithViewPager(findViewById(R.id.itinerary_view_pager))

        // A null subject leaves that button without a forwarding subscription; each non-null
        // subject gets a new debounced subscription, kept in compositeSubscription until detach.
        primaryButtonClickSubject?.let { clickSubject ->
            findViewById<OnDutyButton>(R.id.duty_button).let {
                compositeSubscription.add(it.debouncedClicks().errorlessSubscribe({
                    clickSubject.onNext(null)
                }))
            }
        }

        closeButtonClickSubject?.let { clickSubject ->
            findViewById<ImageButton>(R.id.close_button).let {
                compositeSubscription.add(it.debouncedClicks().errorlessSubscribe({
                    clickSubject.onNext(null)
                }))
            }
        }
    }

    override fun show(viewReadyCallback: () -> Unit) {
        visibility = View.VISIBLE
        // The runnable is not posted here; it waits for layoutChangeListener. The adapter refresh
        // runs first, and the callback is posted so that it runs after the layout callback
        // returns.
        viewReadyRunnable = Runnable {
            findViewById<ViewPager>(R.id.itinerary_view_pager).adapter?.notifyDataSetChanged()
            post {
                viewReadyCallback.invoke()
            }
        }
    }

    override fun hide() {
        // Removes any queued copy of the ready runnable; a runnable still waiting for the layout
        // listener stays stored and runs on the next layout.
        removeCallbacks(viewReadyRunnable)
        visibility = View.GONE
    }

    /**
     * Showing a progress-indicator in place of the on-duty action button
     */
    override fun showLoadingIndicator() {
        findViewById<OnDutyButton>(R.id.duty_button).showProgressIndicator = true
    }

    override fun hideLoadingIndicator() {
        findViewById<OnDutyButton>(R.id.duty_button).showProgressIndicator = false
    }

    override fun updateOnlineToggle(isAcceptingJobs: Boolean, autoAssignEnabled: Boolean) {
        logV("isAcceptingJobs $isAcceptingJobs")
        // Accepting jobs shows a red stop icon with the go-offline label; otherwise the button
        // shows a green resume icon with the go-online label.
        if (isAcceptingJobs) {
            findViewById<OnDutyButton>(R.id.duty_button).updateIconAndText(
                    R.drawable.ic_actions_stop,
                    R.color.new_red,
                    R.string.fleet_five_itinerary_go_offline
            )
        } else {
            findViewById<OnDutyButton>(R.id.duty_button).updateIconAndText(
                    R.drawable.ic_actions_resume,
                    R.color.fleet_five_green,
                    R.string.fleet_five_itinerary_go_online
            )
        }
    }

    // The top inset is the close button's bottom edge, and the bottom inset is this view's bottom
    // minus the pager's top.
    override val padding: Padding get() = Padding(top = this.findViewById<ImageButton>(R.id.close_button).bottom, bottom = this.bottom - this.findViewById<ViewPager>(R.id.itinerary_view_pager).top)
}
