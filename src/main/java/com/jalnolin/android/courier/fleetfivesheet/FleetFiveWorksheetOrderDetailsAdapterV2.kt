/*
 * Turns a flat list of sections, groups and line items into three kinds of RecyclerView rows. Each
 * row's layout resource id doubles as its view type, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder share one mapping. Binding an item row pushes its pick-up state, price,
 * warning, check mark and image flag into an ItemViewHolder. The holder wires debounced button
 * clicks into PublishSubjects that emit the row's adapter position. Click subscriptions live in
 * adapter-owned maps keyed by position, and the marked-button glyphs are loaded once per adapter
 * and shared by all holders.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.components.ClickableRecyclerViewAdapter
import com.jalnolin.android.courier.components.ItemClick
import com.jalnolin.android.courier.view.FleetFiveLineItemQuantityAndName
import com.jalnolin.android.courier.waypoint.ext.getDrawableOrThrow
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone

import rx.Subscription
import rx.subjects.PublishSubject

class FleetFiveWorksheetOrderDetailsAdapterV2(
    items: List<FleetFiveWorksheetOrderDetailsListItem> = emptyList()
) : ClickableRecyclerViewAdapter<RecyclerView.ViewHolder>() {

    /**
     * Every position-based method indexes straight into this list, so a position outside its range
     * throws.
     */
    var items: List<FleetFiveWorksheetOrderDetailsListItem> = items

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is itself a layout resource id, so it is inflated directly with no lookup
        // table.
        val view = inflater.inflate(viewType, parent, false)

        // These branches must match getItemViewType; a new list entry type needs a case here,
        // there and in onBindViewHolder.
        return when (viewType) {
            R.layout.fleet_five_lists_order_section_v2 -> SectionViewHolder(view)
            R.layout.fleet_five_lists_order_group_v2 -> GroupViewHolder(view)
            R.layout.fleet_five_lists_order_item_v2 -> ItemViewHolder(view)
            else -> throw IllegalStateException("Unknown view type at position")
        }
    }

    /**
     * There are 3 cases for where a divider line should be shown for an item:
     * 1. Item in a group
     * 2. Item in a section but not a group
     * 3. Item not in anything but list contains groups and/or sections
     *
     * This method will determine if a divider line should be drawn directly above the item at item at [position].
     * It will NOT return true if that position is a section.
     *
     * @param position The position of the item to check if a divider should be first drawn above it
     */
    fun shouldShowDivider(position: Int): Boolean {
        // A section never gets a divider above it, whatever follows it.
        val isSection: Boolean = items[position] is FleetFiveWorksheetOrderDetailsSection

        if (isSection) {
            return false
        }
        // In a plain list with no sections or groups, every item gets a divider.
        if (!isGroupsOrSectionsPresent()) {
            // Item has no sections or divider to have to deal with
            // Case 3 above
            return true
        }

        // Otherwise only an entry directly followed by a group shows one; getOrNull turns the last
        // position into false instead of throwing. Example: for [Section, Item, Group, Item],
        // position 1 gives true and position 3 gives false.
        val nextItemIsGroup: Boolean = items.getOrNull(position + 1) is FleetFiveWorksheetOrderDetailsGroup

        // Cases 1 and 2 above
        return nextItemIsGroup || isSection
    }

    /**
     * Scans the whole list on every call, so each shouldShowDivider call on a non-section costs
     * time linear in the list size.
     */
    fun isGroupsOrSectionsPresent() =
        items.any { it is FleetFiveWorksheetOrderDetailsSection || it is FleetFiveWorksheetOrderDetailsGroup }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.fleet_five_lists_order_section_v2 -> {
                val section = items[position] as FleetFiveWorksheetOrderDetailsSection
                (holder as SectionViewHolder).setName(section.name)
            }
            R.layout.fleet_five_lists_order_group_v2 -> {
                val group = items[position] as FleetFiveWorksheetOrderDetailsGroup
                (holder as GroupViewHolder).setName(group.name)
            }
            R.layout.fleet_five_lists_order_item_v2 -> {
                val item = items[position] as FleetFiveWorksheetOrderDetailsItemV2

                (holder as ItemViewHolder).apply {
                    // Only UNAVAILABLE dims the row; HIDDEN, UNMARKED and AVAILABLE items stay
                    // enabled.
                    setIsEnabled(item.pickUpState != PickUpStateV2.UNAVAILABLE)
                    setIsFlagged(item.isFlagged)
                    setNameAndQuantity(item.itemName, item.quantity)
                    setOptionGroupsAndNotes(item.optionGroupsAndNotes)
                    setPrice(item.price)
                    showViewImage(item.showViewImage)
                    // The price is set first and then overwritten with an empty string for prepaid
                    // or must-order items, so these two calls must stay in this order.
                    if (item.isPrepaid || item.requiresOrdering) {
                        setPrice("")
                    }
                    setWarningText(item.warningText)
                    // Each visible state sets both buttons explicitly, so a recycled holder never
                    // keeps the marked look of the item it showed before.
                    when (item.pickUpState) {
                        // HIDDEN leaves the button styling as it was, because the whole container
                        // is made gone.
                        PickUpStateV2.HIDDEN -> {
                            showPickUpStateButtons(false)
                        }
                        PickUpStateV2.UNMARKED -> {
                            showPickUpStateButtons(true)
                            setUnavailableButtonMarked(false)
                            setAvailableButtonMarked(false)
                        }
                        PickUpStateV2.UNAVAILABLE -> {
                            showPickUpStateButtons(true)
                            setUnavailableButtonMarked(true)
                            setAvailableButtonMarked(false)
                        }
                        PickUpStateV2.AVAILABLE -> {
                            showPickUpStateButtons(true)
                            setUnavailableButtonMarked(false)
                            setAvailableButtonMarked(true)
                        }
                    }
                    showCheckMark(item.displayCheckMark)
                }
            }
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    /**
     * Any list element other than these three types throws here, before a holder is created or
     * bound.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is FleetFiveWorksheetOrderDetailsItemV2 -> R.layout.fleet_five_lists_order_item_v2
        is FleetFiveWorksheetOrderDetailsGroup -> R.layout.fleet_five_lists_order_group_v2
        is FleetFiveWorksheetOrderDetailsSection -> R.layout.fleet_five_lists_order_section_v2
        else -> throw IllegalStateException("Using the wrong order details item for adapter version")
    }

    /**
     * Keyed by the adapter position at bind time; rebinding the same position overwrites the
     * stored entry.
     */
    internal val viewImageClickSubscriptions = HashMap<Int, Subscription>()
    /**
     * Emits an ItemClick carrying the position of the row whose image container was clicked.
     */
    val viewImageClicks: PublishSubject<ItemClick> = PublishSubject.create()

    private val unavailableClickSubscriptions = HashMap<Int, Subscription>()
    val unavailableClicks: PublishSubject<ItemClick> = PublishSubject.create()

    private val availableClickSubscriptions = HashMap<Int, Subscription>()
    val availableClicks: PublishSubject<ItemClick> = PublishSubject.create()

    /**
     * Null until the first marked unavailable button is bound, then reused.
     */
    private var unavailableButtonMarkedGlyph: Drawable? = null

    /**
     * The first call loads the drawable, gives it bounds of its intrinsic size
     * (setCompoundDrawables draws with the bounds already set) and caches it; later calls return
     * that same instance to every holder.
     */
    private fun getUnavailableButtonMarkedGlyph(context: Context): Drawable =
        unavailableButtonMarkedGlyph
            ?: context.getDrawableOrThrow(R.drawable.fleet_five_item_unavailable_button_marked_icon).apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }.also {
                unavailableButtonMarkedGlyph = it
            }

    private var availableButtonMarkedGlyph: Drawable? = null

    /**
     * Same lazy load-and-cache pattern as the unavailable glyph, with the picked-up icon.
     */
    private fun getAvailableButtonMarkedGlyph(context: Context): Drawable =
        availableButtonMarkedGlyph
            ?: context.getDrawableOrThrow(R.drawable.fleet_five_item_picked_up_button_marked_icon).apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
            }.also {
                availableButtonMarkedGlyph = it
            }

    /**
     * Inner so it can reach the adapter's subjects, subscription maps and glyph cache.
     */
    inner class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val lineItemQuantityAndName = view.findViewById<FleetFiveLineItemQuantityAndName>(R.id.item_quantity_description)
        val pickUpStateButtonContainer: ViewGroup = view.findViewById<ConstraintLayout>(R.id.pick_up_state_button_container)
        private val unavailableButton = view.findViewById<Button>(R.id.unavailable_button)
        private val availableButton = view.findViewById<Button>(R.id.available_button)
        private val optionGroupsAndNotes = view.findViewById<TextView>(R.id.option_groups_and_notes)
        private val viewImageContainer: View = view.findViewById<ConstraintLayout>(R.id.view_image_container)
        private val price = view.findViewById<TextView>(R.id.price)
        private val warning = view.findViewById<TextView>(R.id.warning_text)
        private val leftSeparator = view.findViewById<ImageView>(R.id.fleet_five_separator_left)
        private val checkMarkStatusImage = view.findViewById<ImageView>(R.id.check_mark_status_image)

        fun setIsEnabled(isEnabled: Boolean) {
            lineItemQuantityAndName.setEnabled(isEnabled)

            // One color tints both the option text and the left separator, so the two always agree
            // on enabled or disabled.
            val textColor =
                view.context.resources.getColor(
                    if (isEnabled) {
                        R.color.fleet_five_order_enabled
                    } else {
                        R.color.fleet_five_order_disabled
                    }
                )
            optionGroupsAndNotes.setTextColor(textColor)

            leftSeparator.setColorFilter(textColor)
        }

        fun setIsFlagged(isFlagged: Boolean) {
            lineItemQuantityAndName.isFlagged = isFlagged
        }

        fun setNameAndQuantity(name: String, quantity: Int) {
            lineItemQuantityAndName.setNameAndQuantity(name, quantity)
        }

        fun setOptionGroupsAndNotes(text: CharSequence) {
            optionGroupsAndNotes.setTextOrMakeViewGone(text)
        }

        fun showPickUpStateButtons(show: Boolean) {
            if (show) {
                // adapterPosition is read once at bind time as the map key and again inside the
                // click handler, so each emitted click carries the row's position at the moment of
                // the click.
                unavailableClickSubscriptions[adapterPosition] =
                    unavailableButton.debouncedClicks().errorlessSubscribe {
                        unavailableClicks.onNext(ItemClick(adapterPosition))
                    }
                availableClickSubscriptions[adapterPosition] =
                    availableButton.debouncedClicks().errorlessSubscribe {
                        availableClicks.onNext(ItemClick(adapterPosition))
                    }
            } else {
                // Hiding cancels whatever subscriptions are stored for this position; the safe
                // calls make this a no-op when none exist.
                unavailableClickSubscriptions[adapterPosition]?.unsubscribe()
                availableClickSubscriptions[adapterPosition]?.unsubscribe()
            }

            // Visibility is set after the subscriptions are handled, on both paths.
            pickUpStateButtonContainer.visibility = if (show) View.VISIBLE else View.GONE
        }

        fun setUnavailableButtonMarked(isMarked: Boolean) {
            if (isMarked) {
                val drawable = getUnavailableButtonMarkedGlyph(view.context)
                unavailableButton.apply {
                    setBackgroundResource(R.drawable.fleet_five_item_pick_up_state_button_marked)
                    setCompoundDrawables(drawable, null, null, null)
                    // The right padding grows by the glyph's width to mirror the space the left
                    // glyph takes. Example: paddingLeft 16 and a glyph 24 wide give a right
                    // padding of 40.
                    setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingLeft + drawable.intrinsicWidth,
                        paddingBottom
                    )
                }
            } else {
                unavailableButton.apply {
                    setBackgroundResource(R.drawable.fleet_five_item_pick_up_state_button_pending)
                    setCompoundDrawables(null, null, null, null)
                    // Resetting the right padding to equal the left undoes the extra space added
                    // in the marked state.
                    setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingLeft,
                        paddingBottom
                    )
                }
            }
        }

        fun setAvailableButtonMarked(isMarked: Boolean) {
            if (isMarked) {
                // Same styling as the unavailable button, with its own cached glyph.
                val drawable = getAvailableButtonMarkedGlyph(view.context)
                availableButton.apply {
                    setBackgroundResource(R.drawable.fleet_five_item_pick_up_state_button_marked)
                    setCompoundDrawables(drawable, null, null, null)
                    setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingLeft + drawable.intrinsicWidth,
                        paddingBottom
                    )
                }
            } else {
                availableButton.apply {
                    setBackgroundResource(R.drawable.fleet_five_item_pick_up_state_button_pending)
                    setCompoundDrawables(null, null, null, null)
                    setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingLeft,
                        paddingBottom
                    )
                }
            }
        }

        fun showViewImage(show: Boolean) {
            if (show) {
                // The handler unsubscribes its own stored subscription before emitting, so the
                // image container reports at most one click per bind.
                viewImageClickSubscriptions[adapterPosition] =
                    viewImageContainer.debouncedClicks().errorlessSubscribe {
                        viewImageClickSubscriptions[adapterPosition]?.unsubscribe()
                        viewImageClicks.onNext(ItemClick(adapterPosition))
                    }
            } else {
                // Cancels any stored image-click subscription for this position when the image
                // control is hidden.
                viewImageClickSubscriptions[adapterPosition]?.unsubscribe()
            }

            viewImageContainer.visibility = if (show) View.VISIBLE else View.GONE
        }

        fun setPrice(price: String) {
            this.price.setTextOrMakeViewGone(price)
        }

        /**
         * Takes a nullable warning, which is handed on unchanged to setTextOrMakeViewGone.
         */
        fun setWarningText(text: String?) {
            warning.setTextOrMakeViewGone(text)
        }
        /**
         * Only toggles visibility; the check mark image itself comes from the layout.
         */
        fun showCheckMark(display: Boolean) {
            checkMarkStatusImage.visibility = if (display) View.VISIBLE else View.GONE
        }
    }

    /**
     * Group header row that only shows the group's name.
     */
    inner class GroupViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val name = view.findViewById<TextView>(R.id.group_name)

        fun setName(name: String) {
            this.name.text = name
        }
    }

    /**
     * Section header row that only shows the section's name.
     */
    inner class SectionViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val name = view.findViewById<TextView>(R.id.section_name)

        fun setName(name: String) {
            this.name.text = name
        }
    }
}
