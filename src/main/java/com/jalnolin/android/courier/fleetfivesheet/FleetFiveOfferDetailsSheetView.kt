/*
 * Shows the offer details list inside the fleet five sheet through one adapter. Callers push new
 * items, the image loader and an optional footer spacing callback together, and the sheet asks
 * that callback for its value later.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.content.Context
import android.util.AttributeSet
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fresco.ImageLoaderManager

/**
 * View for the fleet five offer details sheet.
 */

class FleetFiveOfferDetailsSheetView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FleetFiveSheetView(context, attrs, defStyleAttr) {

    /**
     * Stays null until update passes a callback, so the footer spacing is null until then.
     */
    private var calculateScrollBottomBuffer: (() -> Int)? = null
    private val adapter: FleetFiveOfferDetailsAdapter

    init {
        adapter = FleetFiveOfferDetailsAdapter(context)
        // The scroll view gets a white background and zero padding before the adapter is handed
        // on.
        findViewById<FleetFiveScrollView>(R.id.scrollable_view).setBackgroundResource(R.color.white)
        findViewById<FleetFiveScrollView>(R.id.scrollable_view).setPadding(0,0,0,0)
        update(adapter)
    }

    fun update(
        items: List<FleetFiveOfferDetailsListItem>,
        imageLoader: ImageLoaderManager,
        calculateScrollBottomBuffer: (() -> Int)? = null
    ) {
        adapter.updateItems(items, imageLoader)
        // This is replaced on every call, so leaving the argument out clears any earlier callback.
        this.calculateScrollBottomBuffer = calculateScrollBottomBuffer
    }

    override fun spaceBetweenRecyclerViewAndScrollableFooterHeight(): Int? {
        // The callback runs on each request, so the value is never cached.
        return calculateScrollBottomBuffer?.invoke()
    }

    override fun cancelPendingUIEventsOnButtons() { }
}
