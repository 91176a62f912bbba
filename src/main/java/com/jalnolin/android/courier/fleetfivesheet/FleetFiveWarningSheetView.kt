/*
 * Shows a warning in a sheet with an optional icon, a header, a subheader and one okay button. The
 * init block makes the sheet and its scroll area wrap their content, then inflates the warning
 * layout into the header stub, so the views that update looks up exist as soon as the sheet is
 * constructed. createAndAttach adds a new sheet to a parent, hides the sheet when okay is clicked,
 * and removes it from the parent once it reports dismissal. update changes the content and can
 * attach another click subject.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWarningSheetScreen
import rx.subjects.PublishSubject

class FleetFiveWarningSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FleetFiveSheetView(context, attrs, defStyleAttr), FleetFiveWarningSheetScreen {

    companion object {

        fun createAndAttach(
            context: Context,
            viewToAttachTo: ViewGroup
        ): FleetFiveWarningSheetView {
            val fleetFiveWarningSheetView = FleetFiveWarningSheetView(context)
            // generateViewId returns an id that does not clash with ids generated from resources.
            fleetFiveWarningSheetView.id = View.generateViewId()
            viewToAttachTo.addView(fleetFiveWarningSheetView)
            fleetFiveWarningSheetView.dismissedObservable.errorlessSubscribe {
                viewToAttachTo.removeView(fleetFiveWarningSheetView)
            }

            val okayButtonClicks = PublishSubject.create<Unit>()
            // If the subscriber has not yet asked for more, pending clicks collapse to the latest
            // one. Each delivered click calls hide(true, true).
            okayButtonClicks.onBackpressureLatest().errorlessSubscribe {
                fleetFiveWarningSheetView.hide(true, true)
            }

            val okayButton = fleetFiveWarningSheetView.findViewById<Button>(R.id.okay_button)
            fleetFiveWarningSheetView.subscribeToButtonClicks(okayButton, okayButtonClicks)

            return fleetFiveWarningSheetView
        }

    }

    init {
        // The height is changed before the first layout pass, so the sheet and the scroll area
        // both measure to their content.
        findViewById<ConstraintLayout>(R.id.fleet_five_sheet).run {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        findViewById<FleetFiveScrollView>(R.id.scrollable_view).run {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        findViewById<ViewStub>(R.id.header_view).run {
            // The layout must be set before inflate, and a stub can be inflated only once, so this
            // runs exactly once per instance.
            layoutResource = R.layout.fleet_five_warning_sheet_view
        }
        findViewById<ViewStub>(R.id.header_view).inflate()
    }

    /**
     * For each argument, null has its own effect: a null icon hides the icon view, null header or
     * subheader text goes to the set helper, a null button text keeps the current label, and a
     * null subject adds no click subscription.
     */
    override fun update(
        iconResId: Int?,
        headerText: String?,
        subheaderText: String?,
        buttonText: String?,
        buttonClickSubject: PublishSubject<Unit>?
    ) {
        if (iconResId != null) {
            findViewById<ImageView>(R.id.icon_image_view).setImageDrawable(context.getDrawable(iconResId))
            findViewById<ImageView>(R.id.icon_image_view).isVisible = true
        }
        else {
            findViewById<ImageView>(R.id.icon_image_view).isVisible = false
        }
        findViewById<TextView>(R.id.header_text_view).setTextOrMakeViewGone(headerText)
        findViewById<TextView>(R.id.subheader_text_view).setTextOrMakeViewGone(subheaderText)
        if (buttonText != null) {
            findViewById<Button>(R.id.okay_button).text = buttonText
        }
        if (buttonClickSubject != null) {
            subscribeToButtonClicks(findViewById<Button>(R.id.okay_button), buttonClickSubject)
        }
    }

    override fun cancelPendingUIEventsOnButtons() {
        // Drops click and long-press events that are queued for the okay button but not yet
        // delivered.
        findViewById<Button>(R.id.okay_button).cancelPendingInputEvents()
    }

}
