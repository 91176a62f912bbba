/*
 * Renders a worksheet as a RecyclerView list in which each item's itemType picks one of seven row
 * layouts and a matching view holder. The type travels as the enum ordinal from getItemViewType to
 * onCreateViewHolder and onBindViewHolder, and fromOrdinal turns it back into the enum. Binding
 * only fills views. Live behaviour is tied to the window: timer text views join timerTexts while
 * attached so setTimerText can update them all, and customer-found rows subscribe their clicks to
 * customerFoundTapSubject on attach and cancel them on detach. onDetachedFromRecyclerView releases
 * whatever is still held.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.view.ExpandableTextView
import com.jalnolin.android.courier.view.ProgressButton
import com.jalnolin.android.courier.view.TitleProgressButton
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.compat

import rx.Subscription
import rx.subjects.PublishSubject
import rx.subscriptions.CompositeSubscription

/**
 * Each item's class must match its itemType, because binding casts the item to the class expected
 * for that type and a mismatch throws ClassCastException. When customerFoundTapSubject is null,
 * customer-found rows still show but no click subscriptions are made.
 */
class FleetFiveCNAWorksheetAdapter(
    val items: List<FleetFiveCNAWorksheetListItem>,
    private val customerFoundTapSubject: PublishSubject<Unit>? = null
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the timer TextViews of holders now attached to the window. It is filled on attach,
     * emptied on detach, and cleared when the adapter leaves the RecyclerView. Being a set, a view
     * added twice is held once.
     */
    private var timerTexts: MutableSet<TextView> = mutableSetOf()

    /**
     * Maps each attached customer-found holder to its click subscriptions, so the matching detach
     * can find and cancel exactly that holder's subscriptions.
     */
    private val customerFoundSubscriptions = mutableMapOf<
            CNAWorksheetCustomerFoundActionViewHolder,
            Subscription
            >()

    /**
     * Ordinals double as RecyclerView view types, so each constant's position is its view type
     * number; for example, CNA_WORKSHEET_TIMER is 2 and CNA_WORKSHEET_HEADER is 6.
     */
    enum class FleetFiveCNAWorksheetListItemType {
        CNA_WORKSHEET_LOADING_INDICATOR,
        CNA_WORKSHEET_INSTRUCTION_MESSAGE,
        CNA_WORKSHEET_TIMER,
        CNA_WORKSHEET_DROPOFF_NOTES_V2,
        CNA_WORKSHEET_CUSTOMER_FOUND_ACTION,
        CNA_WORKSHEET_CUSTOMER_FOUND_ACTION_V2,
        CNA_WORKSHEET_HEADER
    }

    companion object {
        /**
         * Reverses ordinal for every view type RecyclerView hands back. With seven constants, 0
         * through 6 map to an entry, while 7 or -1 throws IllegalStateException instead of an
         * array index error.
         */
        fun fromOrdinal(ordinal: Int): FleetFiveCNAWorksheetListItemType {

            val length = FleetFiveCNAWorksheetListItemType.values().size

            if (ordinal < 0 || length <= ordinal) {
                throw IllegalStateException("Unknown list item type, ordinal=%d"
                    .format(ordinal))
            }

            return FleetFiveCNAWorksheetListItemType.values()[ordinal]
        }
    }

    class CNAWorksheetLoadingIndicatorViewHolder(
        view: View
    ): RecyclerView.ViewHolder(view) {
        val loadingProgressButton: ProgressButton =
            view.findViewById<TitleProgressButton>(R.id.progress_button)
    }

    class CNAWorksheetInstructionMessageViewHolder(
        view: View
    ): RecyclerView.ViewHolder(view) {
        val instructionMessageText =
            view.findViewById<TextView>(R.id.instruction_message_text)!!
        /**
         * Captured once at construction, before any bind can change the color, so a recycled
         * holder can restore the layout's own colors.
         */
        val defaultTextColors = instructionMessageText.textColors
    }

    class CNAWorksheetTimerViewHolder(
        view: View
    ): RecyclerView.ViewHolder(view) {
        val timerText = view.findViewById<TextView>(R.id.timer_text)!!
    }

    class CNAWorksheetDropoffNotesViewHolderV2(
        view: View
    ): RecyclerView.ViewHolder(view) {
        val topDivider = view.findViewById<View>(R.id.divider)!!

        val notesExpandableText = view.findViewById<ExpandableTextView>(R.id.notes_expandable_text)!!
    }

    class CNAWorksheetCustomerFoundActionViewHolder(
        view: View
    ): RecyclerView.ViewHolder(view) {
        val customerFoundText = view.findViewById<TextView>(R.id.customer_found_text)!!
        val arrowIcon = view.findViewById<ImageView>(R.id.arrow_next)!!
    }

    class CNAWorksheetHeaderViewHolder(
        view: View
    ): RecyclerView.ViewHolder(view) {
        val headerText = view.findViewById<TextView>(R.id.header_text)!!
        /**
         * Captured at construction, before any bind replaces it, so a header bound without
         * topPaddingResource gets the layout's padding back.
         */
        val defaultTopPadding = headerText.paddingTop
    }

    /**
     * Pushes the same string to every attached timer row, and does nothing when none is attached.
     * Call it on the main thread, since it sets TextView text directly.
     */
    fun setTimerText(time: String) {
        for (timerText in timerTexts) {
            timerText.text = time
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, an item whose itemType is CNA_WORKSHEET_HEADER yields 6, which
        // onCreateViewHolder passes back through fromOrdinal.
        return items[position].itemType.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (fromOrdinal(viewType)) {
            FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_LOADING_INDICATOR -> {
                CNAWorksheetLoadingIndicatorViewHolder(
                    inflateView(
                        parent,
                        R.layout.fleet_five_cna_worksheet_loading_indicator
                    )
                )
            }
            FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_INSTRUCTION_MESSAGE -> {
                CNAWorksheetInstructionMessageViewHolder(
                    inflateView(
                        parent,
                        R.layout.fleet_five_cna_worksheet_instruction_message
                    )
                )
            }
            FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_TIMER -> {
                CNAWorksheetTimerViewHolder(
                    inflateView(
                        parent,
                        R.layout.fleet_five_cna_worksheet_timer
                    )
                )
            }
            FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_DROPOFF_NOTES_V2 -> {
                CNAWorksheetDropoffNotesViewHolderV2(
                    inflateView(
                        parent,
                        R.layout.fleet_five_cna_worksheet_dropoff_notes_v2
                    )
                )
            }
            // Both customer-found types share one holder class and differ only in layout, so each
            // layout must provide the customer_found_text and arrow_next ids.
            FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_CUSTOMER_FOUND_ACTION -> {
                CNAWorksheetCustomerFoundActionViewHolder(
                    inflateView(
                        parent,
                        R.layout.fleet_five_cna_worksheet_customer_found_action
                    )
                )
            }
            FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_CUSTOMER_FOUND_ACTION_V2 -> {
                CNAWorksheetCustomerFoundActionViewHolder(
                    inflateView(
                        parent,
                        R.layout.fleet_five_cna_worksheet_customer_found_action_v2
                    )
                )
            }
            FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_HEADER -> {
                CNAWorksheetHeaderViewHolder(
                    inflateView(
                        parent,
                        R.layout.fleet_five_cna_worksheet_header_text
                    )
                )
            }
        }
    }

    /**
     * attachToRoot is false: the parent's layout params are applied to the row, but RecyclerView
     * adds the view itself.
     */
    private fun inflateView(parent: ViewGroup, layoutRes: Int): View {
        val layout =
            LayoutInflater.from(parent.context)
                .inflate(layoutRes, parent, false)
        return layout
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Switches on the holder's view type, which came from this position's item, then casts
        // both the item and the holder to the classes for that type.
        when (fromOrdinal(holder.itemViewType)) {
            FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_LOADING_INDICATOR -> {
                holder as CNAWorksheetLoadingIndicatorViewHolder
                // Always turned on; this row has no other state to bind.
                holder.loadingProgressButton.showProgressIndicator = true
            }
            FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_INSTRUCTION_MESSAGE -> {
                item as FleetFiveCNAWorksheetInstructionMessage
                holder as CNAWorksheetInstructionMessageViewHolder
                holder.instructionMessageText.text = item.instructionMessage
                // When messageColor is null, the layout's text color is restored.
                item.messageColor?.let {
                    holder.instructionMessageText.setTextColor(
                        holder.instructionMessageText.context.compat.getColor(it)
                    )
                } ?: holder.instructionMessageText.setTextColor(holder.defaultTextColors)
            }
            FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_TIMER -> {
                item as FleetFiveCNAWorksheetTimer
                holder as CNAWorksheetTimerViewHolder
                // Cleared so a recycled holder does not show another row's time. A value appears
                // on the next setTimerText call after the view attaches.
                holder.timerText.text = null
            }
            FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_DROPOFF_NOTES_V2 -> {
                item as FleetFiveCNAWorksheetDropoffNotesV2
                holder as CNAWorksheetDropoffNotesViewHolderV2
                // Both branches set visibility, so a recycled holder never keeps a previous row's
                // divider state.
                holder.topDivider.visibility = if (item.hideTopDivider) View.GONE else View.VISIBLE
                val notesHeaderText = holder.itemView.context.getString(
                    R.string.fleet_five_dropoff_notes_header
                )
                holder.notesExpandableText.updateWithBoldTitle(
                    notesHeaderText,
                    item.notes
                )
            }

            FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_CUSTOMER_FOUND_ACTION -> {
                item as FleetFiveCNAWorksheetCustomerFoundAction
                holder as CNAWorksheetCustomerFoundActionViewHolder
                holder.customerFoundText.text = item.customerFoundTitle
            }

            FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_CUSTOMER_FOUND_ACTION_V2 -> {
                // Only the item class differs from the other customer-found branch; both fill the
                // same holder field.
                item as FleetFiveCNAWorksheetCustomerFoundActionV2
                holder as CNAWorksheetCustomerFoundActionViewHolder
                holder.customerFoundText.text = item.customerFoundTitle
            }
            FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_HEADER -> {
                item as FleetFiveCNAWorksheetHeader
                holder as CNAWorksheetHeaderViewHolder
                holder.headerText.text = item.headerText

                // Only the top padding is replaced. The other three sides are read back from the
                // view. When topPaddingResource is null, the layout's top padding is restored.
                val textPadding = item.topPaddingResource?.let { paddingRes ->
                    holder.itemView.context.resources.getDimensionPixelSize(paddingRes)
                } ?: holder.defaultTopPadding
                holder.headerText.setPadding(
                    holder.headerText.paddingLeft,
                    textPadding,
                    holder.headerText.paddingRight,
                    holder.headerText.paddingBottom
                )
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

        // Only timer and customer-found rows have attach-time work; every other type falls to the
        // empty branch.
        when (fromOrdinal(holder.itemViewType)) {
            FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_TIMER -> {
                holder as CNAWorksheetTimerViewHolder
                timerTexts.add(holder.timerText)
            }

            FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_CUSTOMER_FOUND_ACTION,
            FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_CUSTOMER_FOUND_ACTION_V2 -> {
                // The local lets the click lambdas use the value checked here as non-null.
                val tapJob = customerFoundTapSubject
                if (tapJob != null) {
                    holder as CNAWorksheetCustomerFoundActionViewHolder
                    // Both click sources are kept under one entry so detaching cancels both
                    customerFoundSubscriptions[holder] = CompositeSubscription(
                            holder.customerFoundText.debouncedClicks().errorlessSubscribe {
                                // A debounced click on either the text or the arrow sends one
                                // event to the shared subject, so listeners cannot tell which view
                                // was tapped.
                                tapJob.onNext(null)
                            },
                            holder.arrowIcon.debouncedClicks().errorlessSubscribe {
                                tapJob.onNext(null)
                            }
                    )
                }
            }

            else -> {}
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        when (fromOrdinal(holder.itemViewType)) {
            FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_TIMER -> {
                holder as CNAWorksheetTimerViewHolder
                // Removing the view on detach keeps setTimerText from writing to rows that are off
                // screen or being recycled.
                timerTexts.remove(holder.timerText)
            }

            FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_CUSTOMER_FOUND_ACTION,
            FleetFiveCNAWorksheetListItemType.CNA_WORKSHEET_CUSTOMER_FOUND_ACTION_V2 -> {
                // remove returns null when no subscription was made, for example when
                // customerFoundTapSubject is null, and the safe call then does nothing.
                customerFoundSubscriptions.remove(holder)?.unsubscribe()
            }

            else -> {}
        }
    }

    /**
     * Cancels every subscription still in the map and forgets the timer views, so later
     * setTimerText calls update nothing.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        customerFoundSubscriptions.values.forEach { it.unsubscribe() }
        customerFoundSubscriptions.clear()
        timerTexts.clear()
    }
}
