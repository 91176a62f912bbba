/*
 * Sets up the shared sheet base view as a help options sheet that grows with its list up to the
 * room the screen allows. Construction makes the sheet wrap its content and caps its height once
 * before the first draw. It also aligns the scroll content's padding with the sheet and inflates
 * the title header. update sets the title and hands the adapter to the base view, and the adapter
 * property reads it back from the recycler view.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.content.Context
import android.util.AttributeSet
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.dimen
import com.jalnolin.android.courier.waypoint.ext.getString
import com.jalnolin.android.courier.waypoint.screen.FleetFiveHelpOptionsSheetScreen

class FleetFiveHelpOptionsSheetView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FleetFiveSheetView(context, attrs, defStyleAttr), FleetFiveHelpOptionsSheetScreen {
    init {
        findViewById<ConstraintLayout>(R.id.fleet_five_sheet).layoutParams.height =
                FrameLayout.LayoutParams.WRAP_CONTENT
        // Before the first draw, cap the sheet's height to this view's height minus the layout's top padding
        val viewTreeObserver = viewTreeObserver
        // The cap is measured once, and then the listener removes itself; if the observer captured
        // at construction is no longer alive, the view's current observer is used instead. For
        // example, a measured height of 1920 px with 200 px of top padding caps the sheet at 1720
        // px. Returning true lets that draw go ahead.
        viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        findViewById<ConstraintLayout>(R.id.fleet_five_sheet).maxHeight =
                                measuredHeight - findViewById<CoordinatorLayout>(R.id.fleet_five_sheet_layout).paddingTop
                        if (viewTreeObserver.isAlive) {
                            viewTreeObserver.removeOnPreDrawListener(this)
                        } else {
                            getViewTreeObserver().removeOnPreDrawListener(this)
                        }
                        return true
                    }
                })
        findViewById<ConstraintLayout>(R.id.fleet_five_sheet)
                .setBackgroundResource(R.drawable.fleet_five_sheet_background_white)
        // Left, top and right padding copy the sheet's, while the bottom uses its own dimension,
        // truncated to whole pixels.
        findViewById<ConstraintLayout>(R.id.scroll_content).setPadding(
                findViewById<ConstraintLayout>(R.id.fleet_five_sheet).paddingLeft,
                findViewById<ConstraintLayout>(R.id.fleet_five_sheet).paddingTop,
                findViewById<ConstraintLayout>(R.id.fleet_five_sheet).paddingRight,
                context.dimen(R.dimen.fleet_five_help_options_bottom_padding).toInt())

        findViewById<ConstraintLayout>(R.id.handle_bar_container).setBackgroundResource(
                R.drawable.fleet_five_sheet_background_white)

        findViewById<FleetFiveScrollView>(R.id.scrollable_view).layoutParams.height =
                FrameLayout.LayoutParams.WRAP_CONTENT
        findViewById<ViewStub>(R.id.header_view).apply {
            layoutResource = R.layout.fleet_five_help_options_sheet_header
        }.inflate()
    }

    override val adapter: FleetFiveHelpOptionsSheetAdapter?
        get() = findViewById<RecyclerView>(R.id.recycler_view).adapter as? FleetFiveHelpOptionsSheetAdapter

    override fun update(titleOverride: String?, adapter: FleetFiveHelpOptionsSheetAdapter) {
        // A null, empty or whitespace-only override such as "  " falls back to the default title.
        if (titleOverride.isNullOrBlank()) {
            findViewById<TextView>(R.id.title_text).text =
                    getString(R.string.fleet_five_help_options_sheet_header_title)
        } else {
            findViewById<TextView>(R.id.title_text).text = titleOverride
        }
        super.update(adapter, true)
    }

    override fun shouldDrawHeaderAndFooterDividersOrNull(): Boolean? = true
    override fun useBottomGradientScrollIndicator(): Boolean = false
    override fun cancelPendingUIEventsOnButtons() = Unit
}
