/*
 * Shows an order's worksheet details as a sheet. The constructor fills the base sheet's header,
 * reminder-header and footer stubs, and update() then loads them from a Header, a Footer, an
 * optional reminder and a caller-supplied RecyclerView adapter. Button taps go to caller-owned
 * PublishSubjects through subscribeToButtonClicks. An add-receipt warning sheet and a
 * commonly-missed-items sheet are built lazily on first use and shown or hidden on request. The
 * mark-item tooltip and its bounce animator are kept in fields so that a new hint replaces the old
 * one and detaching can stop the animation.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.view.TooltipView
import com.jalnolin.android.courier.waypoint.ext.dpToPixels
import com.jalnolin.android.courier.waypoint.ext.getDrawableOrNull
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.setDrawableOrMakeViewGone
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWorksheetOrderDetailsScreenV2
import com.jalnolin.android.courier.waypoint.view.ListItemDecoration

import rx.subjects.PublishSubject

@ActivityScope
class FleetFiveWorksheetOrderDetailsViewV2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FleetFiveSheetView(context, attributeSet, defStyleAttr), FleetFiveWorksheetOrderDetailsScreenV2 {

    /**
     * Built and attached on first access. onBackPress reads it too, so the first back press
     * creates this sheet even if it was never shown.
     */
    private val addReceiptWarningSheet by lazy {
        FleetFiveWarningSheetView.createAndAttach(context, this)
    }

    /**
     * Built lazily but not attached here. showCommonlyMissedItemsSheet adds it as a child on each
     * call and removes it again when it is dismissed.
     */
    private val commonlyMissedItemsSheet by lazy {
        FleetFiveCommonlyMissedItemsSheetView(context)
    }

    /**
     * Kept so that a new hint can cancel a running bounce first, and so that onDetachedFromWindow
     * can stop it.
     */
    private var tooltipAnimator: Animator? = null

    /**
     * The tooltip on screen, if any. It is dismissed before a replacement is shown and by
     * hideMarkItemHint.
     */
    private var markItemTooltipView: TooltipView? = null

    /**
     * Each ViewStub needs its layoutResource set before inflate(). Inflating swaps the stub out of
     * the hierarchy, so this block can run only once per view.
     */
    init {
        findViewById<ViewStub>(R.id.header_view).run {
            layoutResource = R.layout.fleet_five_lists_cells_order_details_header_v2
            inflate()
        }
        findViewById<ViewStub>(R.id.scrollable_header_view).run {
            layoutResource = R.layout.fleet_five_order_details_reminder_header
            inflate()
        }

        findViewById<FleetFiveScrollView>(R.id.scrollable_view).setBackgroundResource(R.color.white)

        findViewById<ViewStub>(R.id.scrollable_footer_view).run {
            layoutResource = R.layout.fleet_five_worksheet_footer_subtitle_v2
            inflate()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops a pending or running bounce so it does not keep driving a detached tooltip.
        // Clearing the field lets the next hint start fresh.
        tooltipAnimator?.cancel()
        tooltipAnimator = null
    }

    override fun shouldDrawHeaderAndFooterDividersOrNull(): Boolean? = false

    /**
     * This is a getter, so every read builds a new provider. Both methods look the adapter up on
     * each call, and a null or differently typed adapter makes the cast throw.
     */
    override val visibilityProvider get() = object : ListItemDecoration.VisibilityProvider {
        override fun shouldShowDivider(position: Int): Boolean {
            val adapter = findViewById<RecyclerView>(R.id.recycler_view).adapter as FleetFiveWorksheetOrderDetailsAdapterV2
            return adapter.shouldShowDivider(position)
        }

        override fun topMargin(): Int {
            val adapter = findViewById<RecyclerView>(R.id.recycler_view).adapter as FleetFiveWorksheetOrderDetailsAdapterV2
            // Adds top padding only when the list has no groups or sections. Otherwise the margin
            // is 0.
            if (!adapter.isGroupsOrSectionsPresent()) {
                // The dimen holds a plain float value in dp
                val padding = TypedValue().let {
                    // The dimen is read as a raw float, with references resolved, and then
                    // converted from dp to pixels.
                    resources.getValue(R.dimen.fleet_five_worksheet_order_item_top_padding, it, true)
                    it.float
                }

                return context.run { dpToPixels(padding) }
            }
            return 0
        }
    }

    override fun update(
        header: FleetFiveWorksheetOrderDetailsScreenV2.Header,
        adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        footer: FleetFiveWorksheetOrderDetailsScreenV2.Footer,
        reminderText: String?
    ) {
        // The base sheet gets the adapter first. notifyDataSetChanged then forces a full rebind,
        // even when the same adapter instance is passed again.
        update(adapter)
        adapter.notifyDataSetChanged()
        findViewById<TextView>(R.id.title_text).text = header.title
        findViewById<TextView>(R.id.subtitle_text).text = header.subtitle

        val contactButtonClickSubject = header.contactButtonClickSubject
        findViewById<ImageButton>(R.id.contact_button).run {
            // Clicks are wired only when a subject exists. The button is hidden when there is
            // none, so a stale subscription cannot be tapped.
            if (contactButtonClickSubject != null) {
                subscribeToButtonClicks(
                    findViewById<ImageButton>(R.id.contact_button),
                    contactButtonClickSubject
                )
            }
            visibility = if (contactButtonClickSubject != null) View.VISIBLE else View.GONE
        }

        // With instructions present, the handle bar and instructions area turn white and the icon,
        // text and separator are shown. A null value resets none of this, so an earlier update's
        // state remains.
        header.instructions?.let { instructions ->
            findViewById<ConstraintLayout>(R.id.handle_bar_container).setBackgroundResource(R.drawable.fleet_five_sheet_background_white)
            ((findViewById<TextView>(R.id.instructions_text_view)).parent as View).setBackgroundColor(resources.getColor(R.color.white))
            findViewById<TextView>(R.id.instructions_text_view).text = instructions
            findViewById<ImageView>(R.id.instructions_image_view).visibility = View.VISIBLE
            findViewById<TextView>(R.id.instructions_text_view).visibility = View.VISIBLE
            findViewById<View>(R.id.bottom_separator).visibility = View.VISIBLE
        }
        ((findViewById<TextView>(R.id.missing_items_reminder_text_view)).parent as View).run {
            // Hidden only for null. An empty string still shows the reminder container, with empty
            // text.
            visibility = if (reminderText == null) View.GONE else View.VISIBLE
        }

        reminderText?.let { text ->
            findViewById<TextView>(R.id.missing_items_reminder_text_view).findViewById<TextView>(R.id.missing_items_reminder_text_view).text = text
        }

        val helpButtonClickSubject = header.helpButtonClickSubject
        // Unlike the contact button, the help button is always wired and never hidden.
        subscribeToButtonClicks(
            findViewById<ImageButton>(R.id.help_button),
            helpButtonClickSubject
        )
        // The footer is applied last, through the same method the presenter can call directly.
        displayFooterState(footer)
    }

    override fun showAddReceiptWarningSheet(okButtonClickSubject: PublishSubject<Unit>) {
        // Only the OK subject varies. The icon and texts are fixed resources.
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
        addReceiptWarningSheet.hide(animated = true, emitDismissed = true)
    }

    /**
     * Shows a hint only when the row at index is currently laid out
     * (findViewHolderForLayoutPosition returns null otherwise) and is an ItemViewHolder. In any
     * other case the inflated content is dropped and nothing changes.
     */
    override fun showMarkItemHint(index: Int) {
        View.inflate(context, R.layout.tooltip_referral_content, null).apply {
            findViewById<TextView>(R.id.tooltip_text).text = context.getString(R.string.fleet_five_mark_all_items_tooltip_hint)

            val sheetView = this@FleetFiveWorksheetOrderDetailsViewV2
            sheetView.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForLayoutPosition(index)?.let {
                if (it is FleetFiveWorksheetOrderDetailsAdapterV2.ItemViewHolder) {
                    // Only one tooltip exists at a time. The old one is dismissed before the new
                    // one is anchored to the row's pick-up state button.
                    markItemTooltipView?.dismiss()
                    markItemTooltipView = TooltipView.showAtView(
                        context = sheetView.findViewById<RecyclerView>(R.id.recycler_view).context,
                        viewToAttach = it.pickUpStateButtonContainer,
                        parentView = sheetView.findViewById<ConstraintLayout>(R.id.scroll_content),
                        contentView = this,
                        verticalMarginInDP = MARK_ITEM_HINT_TOOLTIP_VERTICAL_MARGIN_IN_DP
                    )
                    // The new tooltip starts fully transparent. The animator below takes it as its
                    // target.
                    markItemTooltipView?.alpha = 0f

                    // Scrolls to the row's top offset within its parent, bringing the marked item
                    // into view.
                    sheetView.findViewById<FleetFiveScrollView>(R.id.scrollable_view).smoothScrollTo(0, it.view.top)

                    // Cancels any earlier bounce so that two animators never drive tooltips at
                    // once.
                    tooltipAnimator?.cancel()
                    tooltipAnimator = AnimatorSet().apply {
                        play(
                            AnimatorInflater.loadAnimator(
                                context,
                                R.animator.bounce
                            )
                        )
                        setTarget(markItemTooltipView)
                    }.also { animation ->
                        sheetView.post { animation.start() }
                    }
                }
            }
        }
    }

    override fun hideMarkItemHint() {
        // Repeated calls do nothing once the field is null.
        markItemTooltipView?.dismiss()
        markItemTooltipView = null
    }

    override fun cancelPendingUIEventsOnButtons() {
        // Only the help button's pending events are cancelled. The contact and footer buttons are
        // untouched.
        findViewById<ImageButton>(R.id.help_button).cancelPendingInputEvents()
    }

    override fun displayFooterState(footer: FleetFiveWorksheetOrderDetailsScreenV2.Footer) {

        // These views are shown when either text is non-empty and are never hidden here. For
        // example, a null title with an empty subtitle leaves them as they were.
        if (!footer.title.isNullOrEmpty() || !footer.subtitle.isNullOrEmpty()) {
            findViewById<View>(R.id.footer_divider).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.container).visibility = View.VISIBLE
            findViewById<Space>(R.id.space).visibility = View.VISIBLE
        }

        with(findViewById<TextView>(R.id.text_view_title)) {
            setTextOrMakeViewGone(footer.title)
        }
        with(findViewById<TextView>(R.id.text_view_subtitle)) {
            setTextOrMakeViewGone(footer.subtitle)
        }

        with(findViewById<ImageView>(R.id.subtitle_icon)) {
            val iconDrawable = context.getDrawableOrNull(footer.subtitleIcon)
            setDrawableOrMakeViewGone(iconDrawable)
        }

        // The chevron and the tappable container are enabled only with a secondary subject. As
        // above, nothing is hidden when the subject is absent.
        footer.secondaryButtonClickSubject?.also {
            findViewById<ImageView>(R.id.chevron).visibility = View.VISIBLE
            subscribeToButtonClicks(findViewById<ConstraintLayout>(R.id.container), it)
        }

        // Set on every call, including when buttonText is null.
        findViewById<Button>(R.id.primary_button).text = footer.buttonText

        with(findViewById<ImageView>(R.id.primary_button_icon)) {
            val iconDrawable = context.getDrawableOrNull(footer.buttonIcon)
            setDrawableOrMakeViewGone(iconDrawable)
        }

        footer.primaryButtonClickSubject?.also {
            subscribeToButtonClicks(findViewById<Button>(R.id.primary_button), it)
        }
    }

    /**
     * The sheet must be dismissed before this is called again, because addView throws for a view
     * that already has a parent.
     */
    override fun showCommonlyMissedItemsSheet(
        continueButtonClickSubject: PublishSubject<Unit>,
        commonlyMissedItemsAdapter: FleetFiveMultipleConfirmationAdapter,
        dismissAction: () -> Unit
    ) {
        commonlyMissedItemsSheet.update(
            continueButtonClickSubject,
            commonlyMissedItemsAdapter
        )
        addView(commonlyMissedItemsSheet)
        // take(1) ends the subscription after the first dismissal. The sheet is removed before
        // dismissAction runs.
        commonlyMissedItemsSheet.dismissedObservable.take(1).errorlessSubscribe {
            removeView(commonlyMissedItemsSheet)
            dismissAction.invoke()
        }
        commonlyMissedItemsSheet.show()
    }

    override fun performCommonlyMissedItemsSheetHintAnimation() {
        commonlyMissedItemsSheet.performCheckmarkViewHintAnimation()
    }

    override fun hideCommonlyMissedItemsSheet() {
        // Animated hide, passing emitDismissed so the sheet reports its dismissal.
        commonlyMissedItemsSheet.hide(animated = true, emitDismissed = true)
    }

    /**
     * The warning sheet gets the first chance to consume back. The commonly-missed-items sheet is
     * not consulted before the base sheet.
     */
    override fun onBackPress(): Boolean {
        if (addReceiptWarningSheet.onBackPress()) {
            return true
        }
        return super.onBackPress()
    }

    override fun stopAnimations() {
        // Stops only the commonly-missed-items sheet's animations, creating that sheet if it was
        // never used. tooltipAnimator is left running.
        commonlyMissedItemsSheet.stopAnimations()
    }

    companion object {
        /**
         * Vertical gap, in dp, between the tooltip and the anchor button.
         */
        private const val MARK_ITEM_HINT_TOOLTIP_VERTICAL_MARGIN_IN_DP = 12.0f
    }
}
