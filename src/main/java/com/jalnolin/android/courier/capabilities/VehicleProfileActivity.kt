/*
 * Shows one courier vehicle's details and lets the user remove it. The presenter fills the screen
 * through update, and taps on the remove button are handed back to the presenter. A fading
 * indicator at the bottom hints that more content lies below. It is driven by layout and scroll
 * listeners on the content scroll view, which onCreate registers and onDestroy removes.
 */
package com.jalnolin.android.courier.capabilities

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe

import messages.fleet.Fleet

@ActivityScope
class VehicleProfileActivity : BaseFleetActivity(), VehicleProfileScreen {

    /**
     * Must be assigned before the remove button is tapped, or reading it throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var presenter: VehicleProfilePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_vehicle_profile)

        findViewById<ImageView>(R.id.back_button).setOnClickListener { finish() }
        findViewById<Button>(R.id.remove_vehicle_button).debouncedClicks().errorlessSubscribe {
            presenter.onRemoveVehicleTap()
        }

        // Starts hidden; the first global layout pass then decides whether it should show.
        findViewById<View>(R.id.bottom_scroll_indicator).alpha = 0f
        findViewById<NestedScrollView>(R.id.content_scroll_view).viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        findViewById<NestedScrollView>(R.id.content_scroll_view).viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removal only works because these are the same listener instances that onCreate added.
        findViewById<NestedScrollView>(R.id.content_scroll_view).viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        findViewById<NestedScrollView>(R.id.content_scroll_view).viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
    }

    // Fades out the bottom indicator once the content is scrolled to its end, shows it otherwise.
    private val updateBottomScrollIndicator: () -> Unit = {
        if (isScrollContentAtBottom()) {
            findViewById<View>(R.id.bottom_scroll_indicator).animate().alpha(0f)
        } else {
            // Stops any running fade-out first, so it cannot lower the alpha again after it is set
            // to 1.
            findViewById<View>(R.id.bottom_scroll_indicator).animate().cancel()
            findViewById<View>(R.id.bottom_scroll_indicator).alpha = 1f
        }
    }

    // Kept as single instances so the same listeners can be removed again.
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateBottomScrollIndicator() }
    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { updateBottomScrollIndicator() }

    private fun isScrollContentAtBottom(): Boolean {
        // Compares the last child's bottom with the visible height plus scroll offset. With bottom
        // 1500, height 1000 and scrollY 500 the difference is 0, so the content is at its end;
        // with scrollY 400 it is 100, so more content is below.
        val scrollDifferenceFromBottom = findViewById<NestedScrollView>(R.id.content_scroll_view)
            .getChildAt(findViewById<NestedScrollView>(R.id.content_scroll_view).childCount - 1)
            .bottom - findViewById<NestedScrollView>(R.id.content_scroll_view).height -
            findViewById<NestedScrollView>(R.id.content_scroll_view).scrollY
        return scrollDifferenceFromBottom <= 0
    }

    override fun update(vehicle: Fleet.CourierVehicle) {
        findViewById<TextView>(R.id.header_text).text =
            getString(R.string.vehicle_profile_make_model, vehicle.make, vehicle.model)

        findViewById<TextView>(R.id.make_text).text = vehicle.make
        findViewById<TextView>(R.id.model_text).text = vehicle.model
        findViewById<TextView>(R.id.year_text).text = vehicle.year.toString()
        findViewById<TextView>(R.id.color_text).text = vehicle.color
        // SRC_ATOP paints the vehicle colour only where the background drawable is opaque, so its
        // shape is kept.
        findViewById<View>(R.id.color_circle_view).background
            .setColorFilter(vehicle.colorValue.toAndroidColor(), PorterDuff.Mode.SRC_ATOP)
    }
}
