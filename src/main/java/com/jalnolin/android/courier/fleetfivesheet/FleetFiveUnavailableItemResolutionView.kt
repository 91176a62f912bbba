/*
 * Builds a bottom sheet for resolving an unavailable item, with a title, an item list, a header
 * and a footer but no submit buttons. The constructor turns the sheet and its scroll area to
 * wrap-content height, applies a white background and inflates the header and footer stubs. It
 * also hides both submit buttons and makes the back button dismiss the sheet. After that, the
 * screen's caller fills it through update with a title and an adapter.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.model.UnavailableItemOption
import com.jalnolin.android.courier.waypoint.screen.FleetFiveUnavailableItemResolutionScreen

@ActivityScope
@SuppressLint("ViewConstructor")
class FleetFiveUnavailableItemResolutionView(
    context: Context,
    attrs: AttributeSet? = null,
    defaultStyle: Int = 0,
    val option: UnavailableItemOption
) : FleetFiveSheetView(context, attrs, defaultStyle), FleetFiveUnavailableItemResolutionScreen {

    /**
     * Both shorter constructors pass a null attribute set and a zero default style, so option is
     * the only value callers must supply.
     */
    constructor(context: Context, option: UnavailableItemOption) : this(context, null, 0, option)
    constructor(context: Context, attrs: AttributeSet?, option: UnavailableItemOption) : this(
        context,
        attrs,
        0,
        option
    )

    /**
     * Only the back button is covered because it is the sole button left visible on this sheet.
     */
    override fun cancelPendingUIEventsOnButtons() {
        findViewById<Button>(R.id.back_button).cancelPendingInputEvents()
    }

    /**
     * Sets the title text first, then hands the adapter to the superclass update overload to fill
     * the list.
     */
    override fun update(title: String, adapter: FleetFiveUnavailableItemResolutionAdapter) {
        findViewById<TextView>(R.id.title_text).text = title

        update(adapter)
    }

    /**
     * This block runs after the FleetFiveSheetView constructor, so every id looked up here must
     * already be in the view tree by then.
     */
    init {
        // Tell the sheet to wrap its view instead of fixed.
        findViewById<ConstraintLayout>(R.id.fleet_five_sheet).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Tell the scrollable view to wrap its content instead of fixed
        findViewById<FleetFiveScrollView>(R.id.scrollable_view).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Apply the fleet five white background to the entire sheet
        findViewById<ConstraintLayout>(R.id.fleet_five_sheet).setBackgroundResource(R.drawable.fleet_five_sheet_background_white)

        // Apply the fleet five white background to the handle bar
        findViewById<ConstraintLayout>(R.id.handle_bar_container).setBackgroundResource(R.drawable.fleet_five_sheet_background_white)

        // setup UI components
        findViewById<ViewStub>(R.id.scrollable_header_view).run {
            // A ViewStub inflates only once and is then replaced by its layout, so this setup must
            // not be repeated on the same view.
            layoutResource = R.layout.fleet_five_help_options_sheet_header
            inflate()
        }

        findViewById<ViewStub>(R.id.scrollable_footer_view).run {
            layoutResource = R.layout.fleet_five_unavailable_item_count_footer
            inflate()
        }

        // no submit buttons on this sheet
        findViewById<View>(R.id.submit_button_enabled).visibility = View.GONE
        // Both the enabled and disabled submit variants are hidden so that neither appears
        // whatever state the base sheet sets.
        findViewById<Button>(R.id.submit_button_disabled).visibility = View.GONE

        // Hiding with emitDismissed = true reports the back tap as a dismissal instead of closing
        // silently.
        back_button_listener@ findViewById<Button>(R.id.back_button).setOnClickListener {
            hide(emitDismissed = true)
        }
    }
}
