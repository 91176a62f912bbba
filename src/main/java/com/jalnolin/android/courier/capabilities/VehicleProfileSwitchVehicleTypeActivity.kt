/*
 * Shows a list of vehicle selection items inside a scroll view and passes user actions to a
 * presenter through the screen interface. Item taps flow from the adapter's click subject to the
 * presenter as an observable, and OK button taps call the presenter directly. The presenter pushes
 * results back through the list update, loading and finish methods. Two indicators fade in or out
 * to show whether more content lies above or below the visible area. They are refreshed on every
 * layout pass and scroll change.
 */
package com.jalnolin.android.courier.capabilities

import android.app.Activity
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.components.ItemClick
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.getDrawableOrThrow
import com.jalnolin.android.courier.waypoint.view.ListItemDecoration
import kotlinx.android.synthetic.main.activity_vehicle_profile_switch_vehicle_type.*
import rx.Observable

/**
 * A general page with a list of items that can be selected and a button to confirm the selection.
 */
@ActivityScope
class VehicleProfileSwitchVehicleTypeActivity : BaseFleetActivity(), VehicleProfileSwitchVehicleTypeScreen {

    /**
     * Must be assigned before the OK button is tapped, because reading an unset lateinit property
     * throws.
     */
    override lateinit var presenter: VehicleProfileSwitchVehicleTypePresenter

    private val adapter = VehicleSelectionAdapter()

    /**
     * If the subscriber falls behind, only the most recent tap is kept and older taps are dropped.
     */
    override val itemTapObservable: Observable<ItemClick> = adapter.itemClickSubject.onBackpressureLatest()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind layout
        setContentView(R.layout.activity_vehicle_profile_switch_vehicle_type)

        // Back button
        back_button.setOnClickListener { finish() }

        // Recycler view
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.addItemDecoration(ListItemDecoration(getDrawableOrThrow(R.drawable.fleet_five_list_item_divider), false, R.dimen.vehicle_selection_item_divider_inset))
        recycler_view.adapter = adapter

        // OK button
        ok_button.debouncedClicks().errorlessSubscribe {
            presenter.onOKButtonTap()
        }

        // Both indicators start hidden, and the first layout pass sets their real state.
        top_scroll_indicator.alpha = 0.0f
        bottom_scroll_indicator.alpha = 0.0f

        // Update scroll indicator visibility
        content_scroll_view.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        content_scroll_view.viewTreeObserver.addOnScrollChangedListener(scrollChangedListener)
    }

    override fun onDestroy() {
        super.onDestroy()

        content_scroll_view.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)

        content_scroll_view.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
    }

    override fun updateAllItems(vehicleSelectionItems: List<VehicleSelectionItem>) {
        // Updates that arrive after the activity is no longer valid are dropped, so the views are
        // not touched.
        if (!isActivityValid()) {
            return
        }

        // The adapter's list is replaced in place, so the whole list must be redrawn.
        adapter.items.clear()
        adapter.items.addAll(vehicleSelectionItems)
        adapter.notifyDataSetChanged()
    }

    override fun updateItemAtIndex(vehicleSelectionItem: VehicleSelectionItem, index: Int) {
        // An out-of-range index is silently ignored; for example, index 3 with 3 items does
        // nothing.
        if (index >= 0 && adapter.items.size > index && isActivityValid()) {
            adapter.items.set(index, vehicleSelectionItem)
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * The back button and scroll view are disabled and dimmed to half opacity, and hideLoading
     * restores each one.
     */
    override fun showLoading() {
        back_button.isEnabled = false
        back_button.alpha = 0.5f
        content_scroll_view.isEnabled = false
        content_scroll_view.alpha = 0.5f
        ok_button.showProgressIndicator = true
    }

    override fun hideLoading() {
        ok_button.showProgressIndicator = false
        back_button.isEnabled = true
        back_button.alpha = 1.0f
        content_scroll_view.isEnabled = true
        content_scroll_view.alpha = 1.0f
    }

    override fun finishActivity() {
        // The result is set before finishing so the calling screen receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        super.finishActivity()
    }

    /**
     * Both view listeners share this one lambda. At an edge the indicator fades out; otherwise any
     * running fade is cancelled first so it cannot finish at zero after the indicator is shown.
     */
    private val updateScrollIndicators: Function0<Unit> = {
        if (isScrollContentAtTop()) {
            top_scroll_indicator.animate().alpha(0.0f)
        } else {
            top_scroll_indicator.animate().cancel()
            top_scroll_indicator.alpha = 1.0f
        }

        if (isScrollContentAtBottom()) {
            bottom_scroll_indicator.animate().alpha(0.0f)
        } else {
            bottom_scroll_indicator.animate().cancel()
            bottom_scroll_indicator.alpha = 1.0f
        }
    }

    // Kept as single instances so that onDestroy removes the same listeners that onCreate added
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { updateScrollIndicators() }

    private val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener { updateScrollIndicators() }

    private fun isScrollContentAtTop(): Boolean {
        return content_scroll_view.scrollY <= 0
    }

    private fun isScrollContentAtBottom(): Boolean {
        // The last child's bottom edge is compared with the visible bottom edge. For example, with
        // a child bottom of 1200, a height of 800 and scrollY of 400, the diff is 0, which counts
        // as the bottom. With scrollY of 300, the diff is 100, which does not.
        val view = content_scroll_view.getChildAt(content_scroll_view.childCount - 1)
        val diff = view.bottom - (content_scroll_view.height + content_scroll_view.scrollY)
        return diff <= 0
    }
}
