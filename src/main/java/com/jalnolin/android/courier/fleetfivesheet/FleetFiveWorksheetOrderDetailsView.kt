/*
 * Renders the order-details worksheet on top of FleetFiveSheetView by inflating the header,
 * reminder and footer stubs once at construction and then refilling them whenever update is called
 * with header data, an adapter, a footer variant and optional reminder text. Footer rendering
 * first hides every optional footer element, then turns on only what the given Footer subtype
 * needs. Two warning sheets and a commonly-missed-items sheet are built lazily and shown or hidden
 * through the screen interface. Back presses go to the warning sheets before the base class.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.dpToPixels
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWorksheetOrderDetailsScreen
import com.jalnolin.android.courier.waypoint.view.ListItemDecoration
import rx.subjects.PublishSubject

@ActivityScope
class FleetFiveWorksheetOrderDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FleetFiveSheetView(context, attrs, defStyleAttr), FleetFiveWorksheetOrderDetailsScreen {
    /**
     * Lazy, so the sheet is built on its first use. onBackPress reads both warning sheets, so a
     * back press builds them even if they were never shown.
     */
    private val addReceiptWarningSheet: FleetFiveWarningSheetView by lazy {
        FleetFiveWarningSheetView.createAndAttach(context, this)
    }

    private val markAllItemsWarningSheet: FleetFiveWarningSheetView by lazy {
        FleetFiveWarningSheetView.createAndAttach(context, this)
    }

    /**
     * Built lazily but not attached here: showCommonlyMissedItemsSheet adds it and removes it on
     * dismissal. stopAnimations and hideCommonlyMissedItemsSheet also build it if it was never
     * shown.
     */
    private val commonlyMissedItemsSheet: FleetFiveCommonlyMissedItemsSheetView by lazy {
        FleetFiveCommonlyMissedItemsSheetView(context)
    }

    /**
     * The stubs are looked up in the hierarchy the base class has already built. A ViewStub can be
     * inflated only once, so this block must not run again for the same view.
     */
    init {
        findViewById<ViewStub>(R.id.header_view).apply {
            layoutResource = R.layout.fleet_five_lists_cells_order_details_header
        }.inflate()

        findViewById<ViewStub>(R.id.scrollable_header_view).apply {
            layoutResource = R.layout.fleet_five_order_details_reminder_header
        }.inflate()

        // With CHANGING enabled, the width change that updateDividerProgress makes to the progress
        // bar is animated instead of jumping.
        findViewById<ViewGroup>(R.id.cot_progress_bar_parent).apply {
            layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        }

        findViewById<FleetFiveScrollView>(R.id.scrollable_view).apply {
            setBackgroundResource(R.color.white)
        }

        findViewById<ViewStub>(R.id.scrollable_footer_view).apply {
            layoutResource = R.layout.fleet_five_worksheet_footer_subtitle
        }.inflate()
    }

    /**
     * The getter builds a new provider on every read. Each callback looks up the recycler's
     * current adapter, so it follows adapter changes made by update. The cast throws if any other
     * adapter type is set.
     */
    override val visibilityProvider: ListItemDecoration.VisibilityProvider get() {
        return object : ListItemDecoration.VisibilityProvider {
            override fun shouldShowDivider(position: Int): Boolean =
                    findViewById<RecyclerView>(R.id.recycler_view).adapter.let { it as FleetFiveWorksheetOrderDetailsAdapter }.shouldShowDivider(position)

            override fun topMargin(): Int =
                    findViewById<RecyclerView>(R.id.recycler_view).adapter.let {
                        // The top margin applies only when the adapter reports groups or sections.
                        // The resource's float value is treated as dp and converted, so a value of
                        // 12 is passed to dpToPixels as 12f. Without groups or sections the margin
                        // is 0.
                        if ((it as FleetFiveWorksheetOrderDetailsAdapter).isGroupsOrSectionsPresent()) {
                            val value = TypedValue()
                            resources.getValue(R.dimen.fleet_five_worksheet_order_item_top_padding, value, true)
                            context.dpToPixels(value.float)
                        } else {
                            0
                        }
                    }
        }
    }

    /**
     * Returns an explicit false rather than null, so the base class gets a definite answer.
     */
    override fun shouldDrawHeaderAndFooterDividersOrNull(): Boolean? = false

    /**
     * The value becomes the bar's matchConstraintPercentWidth, a fraction of its parent's width,
     * so 0.25 fills a quarter. A null value hides the whole bar container.
     */
    override fun updateDividerProgress(progressPercent: Float?) {
        val outerView = findViewById<View>(R.id.cot_progress_bar_parent)

        if (progressPercent != null) {
            val progressBar = findViewById<View>(R.id.cot_progress_bar_view)
            (progressBar.layoutParams as ConstraintLayout.LayoutParams).matchConstraintPercentWidth = progressPercent
            // requestLayout is needed because changing a field of the existing layout params does
            // not trigger a new layout by itself.
            findViewById<View>(R.id.cot_progress_bar_view).requestLayout()
            outerView.visibility = View.VISIBLE
        } else {
            outerView.visibility = GONE
        }
    }

    override fun update(
        header: FleetFiveWorksheetOrderDetailsScreen.Header,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        footer: FleetFiveWorksheetOrderDetailsScreen.Footer,
        reminderText: String?
    ) {
        // The adapter is set first and then fully rebound, so the rows reflect the new data before
        // the header and footer are filled.
        update(adapter)

        adapter.notifyDataSetChanged()

        findViewById<TextView>(R.id.title_text).apply {
            text = header.title
        }

        findViewById<TextView>(R.id.subtitle_text).apply {
            text = header.subtitle
        }

        findViewById<View>(R.id.contact_button).apply {
            // The contact button is shown only when a click subject is supplied. The !! relies on
            // the null check just above.
            if (header.contactButtonClickSubject != null) {
                findViewById<ImageButton>(R.id.contact_button).apply {
                    subscribeToButtonClicks(this, header.contactButtonClickSubject!!)
                }

                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // Visibility is set on the reminder's parent, so the whole reminder container hides when
        // reminderText is null. In that case the old text is left in place but is not visible.
        findViewById<TextView>(R.id.missing_items_reminder_text_view).apply {
            (parent as View).visibility = if (reminderText == null) View.GONE else View.VISIBLE
        }

        reminderText?.let {
            findViewById<TextView>(R.id.missing_items_reminder_text_view).apply {
                text = reminderText
            }
        }

        findViewById<ImageButton>(R.id.help_button).apply {
            // The help button is subscribed on every update, with the header's current subject.
            subscribeToButtonClicks(this, header.helpButtonClickSubject)
        }

        displayFooterState(footer)
    }

    /**
     * The same sheet instance is reused. It is updated with the new click subject before it is
     * shown.
     */
    override fun showAddReceiptWarningSheet(okButtonClickSubject: PublishSubject<Unit>) {
        addReceiptWarningSheet.update(
            R.drawable.ic_media_camera_circle,
            context.getString(R.string.fleet_five_add_receipt_warning_sheet_title),
            context.getString(R.string.fleet_five_add_receipt_warning_sheet_subtitle),
            context.getString(R.string.OK),
            okButtonClickSubject
        )

        addReceiptWarningSheet.show()
    }

    override fun hideAddReceiptWarningSheet() {
        addReceiptWarningSheet.hide(true, true)
    }

    /**
     * The divider and container hide only when both the title and the subtitle are empty. The
     * Space shows when the subtitle is empty. For example, title "Total" with an empty subtitle
     * keeps the divider and container visible and shows the Space.
     */
    private fun displayFooterContainer(title: String, subtitle: CharSequence) {
        findViewById<TextView>(R.id.text_view_subtitle).setTextOrMakeViewGone(title)
        findViewById<View>(R.id.footer_divider).visibility = if (title.isEmpty() && subtitle.isEmpty()) View.GONE else VISIBLE
        findViewById<ConstraintLayout>(R.id.container).visibility = if (title.isEmpty() && subtitle.isEmpty()) View.GONE else VISIBLE
        findViewById<Space>(R.id.space).visibility = if (subtitle.isEmpty()) VISIBLE else GONE
        findViewById<TextView>(R.id.subtext_view_subtitle).setTextOrMakeViewGone(subtitle)
    }

    /**
     * The hint variant blanks the title and, unlike the two-argument version, also controls the
     * info icon. All of the hint-dependent views follow whether the hint is empty.
     */
    private fun displayFooterContainer(hint: String) {
        findViewById<TextView>(R.id.text_view_subtitle).setTextOrMakeViewGone("")
        findViewById<View>(R.id.footer_divider).visibility = if (hint.isNotEmpty()) VISIBLE else GONE
        findViewById<ConstraintLayout>(R.id.container).visibility = if (hint.isNotEmpty()) VISIBLE else GONE
        findViewById<Space>(R.id.space).visibility = if (hint.isEmpty()) VISIBLE else GONE
        findViewById<TextView>(R.id.subtext_view_subtitle).setTextOrMakeViewGone(hint)
        findViewById<ImageView>(R.id.info_icon_image).visibility = if (hint.isNotEmpty()) VISIBLE else GONE
    }

    /**
     * Only the help button's pending input events are cancelled.
     */
    override fun cancelPendingUIEventsOnButtons() {
        findViewById<ImageButton>(R.id.help_button).cancelPendingInputEvents()
    }

    /**
     * The primary button is configured for every variant. Every optional element is then reset to
     * GONE, so nothing shown by a previous footer variant remains.
     */
    private fun displayFooterState(footer: FleetFiveWorksheetOrderDetailsScreen.Footer) {
        findViewById<Button>(R.id.primary_button).apply {
            text = footer.buttonText
            subscribeToButtonClicks(this, footer.primaryButtonClickSubject)
        }

        findViewById<ImageView>(R.id.info_icon_image).visibility = View.GONE
        findViewById<ImageView>(R.id.chevron).visibility = View.GONE
        findViewById<ImageView>(R.id.primary_button_icon).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.secondary_container).visibility = View.GONE
        findViewById<View>(R.id.footer_divider_dark).visibility = GONE

        when (footer) {
            is FleetFiveWorksheetOrderDetailsScreen.Footer.DefaultFooter -> {
                displayFooterContainer(footer.title, footer.subtitle)
            }
            is FleetFiveWorksheetOrderDetailsScreen.Footer.IconButtonFooter -> {
                displayFooterContainer(footer.title, footer.subtitle)
                findViewById<ImageView>(R.id.primary_button_icon).apply {
                    visibility = View.VISIBLE
                    setImageResource(footer.icon)
                }
            }
            is FleetFiveWorksheetOrderDetailsScreen.Footer.SecondaryActionFooter -> {
                displayFooterContainer(footer.title, footer.subtitle)
                findViewById<ImageView>(R.id.chevron).visibility = View.VISIBLE
                // In the secondary-action variants, the whole container acts as the click target,
                // and the chevron marks it as tappable.
                findViewById<ConstraintLayout>(R.id.container).apply {
                    subscribeToButtonClicks(this, footer.secondaryButtonClickSubject)
                }
            }
            is FleetFiveWorksheetOrderDetailsScreen.Footer.SecondaryActionIconButtonFooter -> {
                displayFooterContainer(footer.title, footer.subtitle)
                findViewById<ImageView>(R.id.primary_button_icon).apply {
                    visibility = View.VISIBLE
                    setImageResource(footer.icon)
                }
                findViewById<ImageView>(R.id.chevron).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(R.id.container).apply {
                    subscribeToButtonClicks(this, footer.secondaryButtonClickSubject)
                }
            }
            is FleetFiveWorksheetOrderDetailsScreen.Footer.OnlyButtonFooter -> {
                // After displayFooterContainer("", ""), the divider and container are already gone
                // and the Space is visible. The lines below also hide the Space, leaving only the
                // primary button.
                displayFooterContainer("", "")
                findViewById<View>(R.id.footer_divider).visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.container).visibility = View.GONE
                findViewById<Space>(R.id.space).visibility = View.GONE
            }
            is FleetFiveWorksheetOrderDetailsScreen.Footer.SecondaryActionWithChevronCellFooter -> {
                // This variant swaps the light divider for the dark one and shows the secondary
                // cell with its own icon and label. The secondary cell, not the container,
                // receives the recapture-receipt subject.
                displayFooterContainer(footer.title, footer.subtitle)
                findViewById<View>(R.id.footer_divider).visibility = GONE
                findViewById<View>(R.id.footer_divider_dark).visibility = VISIBLE

                findViewById<ConstraintLayout>(R.id.secondary_container).visibility = VISIBLE
                findViewById<ImageView>(R.id.secondary_container_icon).setImageResource(footer.icon)
                findViewById<TextView>(R.id.secondary_container_label).text = footer.cellLabel

                findViewById<ConstraintLayout>(R.id.secondary_container).apply {
                    subscribeToButtonClicks(this, footer.recaptureReceiptButtonClickSubject)
                }
            }
            is FleetFiveWorksheetOrderDetailsScreen.Footer.HintIconButtonFooter -> {
                // The hint replaces the title and subtitle, and the info icon appears beside it
                // whenever the hint is non-empty.
                displayFooterContainer(footer.hint)
                findViewById<ImageView>(R.id.primary_button_icon).apply {
                    visibility = View.VISIBLE
                    setImageResource(footer.icon)
                }
            }
        }
    }

    /**
     * This follows the same update-then-show pattern as the add-receipt sheet, but uses its own
     * sheet instance.
     */
    override fun showMarkAllItemsWarningSheet(okButtonClickSubject: PublishSubject<Unit>) {
        markAllItemsWarningSheet.update(
            R.drawable.ic_info_thin,
            context.getString(R.string.fleet_five_mark_all_items_warning_title),
            context.getString(R.string.fleet_five_mark_all_items_warning_subtitle),
            context.getString(R.string.OK),
            okButtonClickSubject
        )

        markAllItemsWarningSheet.show()
    }

    override fun hideMarkAllitemsWarningSheet() {
        markAllItemsWarningSheet.hide(true, true)
    }

    override fun showCommonlyMissedItemsSheet(continueButtonClickSubject: PublishSubject<Unit>, commonlyMissedItemsAdapter: FleetFiveMultipleConfirmationAdapter, dismissAction: () -> Unit) {
        commonlyMissedItemsSheet.update(continueButtonClickSubject, commonlyMissedItemsAdapter)
        // The sheet is added here and removed only when dismissedObservable emits, so it must be
        // dismissed before this is called again, since Android rejects adding a view that already
        // has a parent. Each call adds a subscription that ends after the first dismissal.
        addView(commonlyMissedItemsSheet)
        // The sheet is removed before dismissAction runs, so the callback sees the sheet already
        // detached.
        commonlyMissedItemsSheet.dismissedObservable.take(1).errorlessSubscribe {
            removeView(commonlyMissedItemsSheet)
            dismissAction()
        }
        commonlyMissedItemsSheet.show()
    }

    override fun performCommonlyMissedItemsSheetHintAnimation() {
        commonlyMissedItemsSheet.performCheckmarkViewHintAnimation()
    }

    override fun hideCommonlyMissedItemsSheet() {
        commonlyMissedItemsSheet.hide(true, true)
    }

    override fun onBackPress(): Boolean {
        // The mark-all sheet is checked before the add-receipt sheet. The commonly-missed-items
        // sheet is never consulted here, so an unhandled press falls through to the base class.
        if (markAllItemsWarningSheet.onBackPress()) return true

        if (addReceiptWarningSheet.onBackPress()) return true

        return super.onBackPress()
    }

    override fun stopAnimations() {
        // Only the commonly-missed-items sheet's animations are stopped. The warning sheets are
        // not touched.
        commonlyMissedItemsSheet.stopAnimations()
    }
}
