/*
 * Shows an order's detail entries in a RecyclerView, picking one of three row layouts from each
 * entry's runtime type: section, group or item. The layout resource id doubles as the view type,
 * so getItemViewType, onCreateViewHolder and onBindViewHolder must stay in step. Item rows carry
 * pick-up state buttons and an image area. Their clicks are sent as ItemClick(position) into three
 * public PublishSubjects, which callers subscribe to. The live subscriptions sit in position-keyed
 * maps shared by every holder, and the glyphs for marked buttons are loaded once and cached on the
 * adapter.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.components.ClickableRecyclerViewAdapter
import com.jalnolin.android.courier.components.ItemClick
import com.jalnolin.android.courier.view.FleetFiveLineItemQuantityAndName
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.getDrawableOrThrow
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone
import rx.Subscription
import rx.subjects.PublishSubject

/**
 * Every entry in items must be a Section, Group or Item; any other type makes getItemViewType
 * throw when that position is shown.
 */
class FleetFiveWorksheetOrderDetailsAdapter(
        var items: List<FleetFiveWorksheetOrderDetailsListItem> = emptyList()
) : ClickableRecyclerViewAdapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // viewType is the layout id returned by getItemViewType, so it can be inflated directly
        // without a separate lookup.
        val view = layoutInflater.inflate(viewType, parent, false)
        return when (viewType) {
            R.layout.fleet_five_lists_order_section -> SectionViewHolder(view)
            R.layout.fleet_five_lists_order_group -> GroupViewHolder(view)
            R.layout.fleet_five_lists_order_item -> ItemViewHolder(view)
            else -> throw IllegalStateException("Unknown view type at position")
        }
    }

    /**
     * Sections never get a divider, and in a list with no sections or groups every other row does.
     * Otherwise a row gets one only when the next entry is a Group, which closes each group but
     * the last. For example, with [Section, Group, Item, Item, Group, Item], position 3 is true,
     * position 2 is false, and position 5 is false because getOrNull(6) is null.
     */
    fun shouldShowDivider(position: Int): Boolean =
            when {
                items[position] is FleetFiveWorksheetOrderDetailsSection -> false
                !isGroupsOrSectionsPresent() -> true
                else -> items.getOrNull(position.inc()) is FleetFiveWorksheetOrderDetailsGroup
            }

    /**
     * Scans the whole list on each call, so every shouldShowDivider call on a non-section row
     * costs a pass over items.
     */
    fun isGroupsOrSectionsPresent(): Boolean =
            items.any { it is FleetFiveWorksheetOrderDetailsSection || it is FleetFiveWorksheetOrderDetailsGroup }

    /**
     * The casts rely on getItemViewType giving the same answer here as it did when the holder was
     * created, and on the entry's type matching its layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.fleet_five_lists_order_section -> {
                (holder as SectionViewHolder).apply {
                    setName((items[position] as FleetFiveWorksheetOrderDetailsSection).name)
                }
            }
            R.layout.fleet_five_lists_order_group -> {
                (holder as GroupViewHolder).apply {
                    setName((items[position] as FleetFiveWorksheetOrderDetailsGroup).name)
                }
            }
            R.layout.fleet_five_lists_order_item -> {
                val item = items[position] as FleetFiveWorksheetOrderDetailsItem
                (holder as ItemViewHolder).apply {
                    setNameAndQuantity(item.itemName, item.quantity)
                    setOptionGroupsAndNotes(item.optionGroupsAndNotes)
                    setPrice(item.price)
                    showViewImage(item.showViewImage)

                    // Runs after setPrice(item.price), so for prepaid items the empty string
                    // replaces the price.
                    if (item.isPrepaid) {
                        setPrice("");
                    }

                    setWarningText(item.warningText)
                    // HIDDEN only hides the buttons and leaves their last marked look as it was.
                    // The other three states show the buttons and mark at most one of them.
                    when (item.pickUpState) {
                        PickUpState.HIDDEN -> showPickUpStateButtons(false)
                        PickUpState.UNMARKED -> {
                            showPickUpStateButtons(true)
                            setUnavailableButtonMarked(false)
                            setPickedUpButtonMarked(false)
                        }
                        PickUpState.UNAVAILABLE -> {
                            showPickUpStateButtons(true)
                            setUnavailableButtonMarked(true)
                            setPickedUpButtonMarked(false)
                        }
                        PickUpState.PICKED_UP -> {
                            showPickUpStateButtons(true)
                            setUnavailableButtonMarked(false)
                            setPickedUpButtonMarked(true)
                        }
                    }
                    showCheckMark(item.displayCheckMark)
                }
            }
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    /**
     * Returns a layout resource id, which onCreateViewHolder inflates as is.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is FleetFiveWorksheetOrderDetailsSection -> R.layout.fleet_five_lists_order_section
            is FleetFiveWorksheetOrderDetailsGroup -> R.layout.fleet_five_lists_order_group
            is FleetFiveWorksheetOrderDetailsItem -> R.layout.fleet_five_lists_order_item
            else -> throw IllegalStateException("Using the wrong order details item for adapter version")
        }
    }

    inner class SectionViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val name = view.findViewById<TextView>(R.id.section_name)

        fun setName(name: String) {
            this.name.text = name
        }
    }

    inner class GroupViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val name = view.findViewById<TextView>(R.id.group_name)

        fun setName(name: String) {
            this.name.text = name
        }
    }

    /**
     * Looks up all child views once, when the holder is built, so binds only update them.
     */
    inner class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val lineItemQuantityAndName =
                view.findViewById<FleetFiveLineItemQuantityAndName>(R.id.item_quantity_description)
        private val pickUpStateButtonContainer =
                view.findViewById<ViewGroup>(R.id.pick_up_state_button_container)
        private val unavailableButton = view.findViewById<Button>(R.id.unavailable_button)
        private val pickedUpButton = view.findViewById<Button>(R.id.picked_up_button)
        private val optionGroupsAndNotes = view.findViewById<TextView>(R.id.option_groups_and_notes)
        private val viewImageContainer = view.findViewById<ViewGroup>(R.id.view_image_container)
        private val price = view.findViewById<TextView>(R.id.price)
        private val warning = view.findViewById<TextView>(R.id.warning_text)
        private val checkMarkStatusImage = view.findViewById<ImageView>(R.id.check_mark_status_image)

        fun setNameAndQuantity(name: String, quantity: Int) {
            lineItemQuantityAndName.setNameAndQuantity(name, quantity)
        }

        fun setOptionGroupsAndNotes(text: CharSequence) {
            optionGroupsAndNotes.setTextOrMakeViewGone(text)
        }

        /**
         * Sets up click listeners for the buttons if show is true. Otherwise the listeners are
         * unsubscribed.
         */
        fun showPickUpStateButtons(show: Boolean) {
            // Each handler unsubscribes its own subscription before emitting, so each button sends
            // at most one click per bind until the row is bound again with show set to true. The
            // maps are keyed by adapterPosition, not by holder.
            if (show) {
                unavailableClickSubscriptions[adapterPosition] = unavailableButton.debouncedClicks().errorlessSubscribe {
                    unavailableClickSubscriptions[adapterPosition]?.unsubscribe()
                    unavailableClicks.onNext(ItemClick(adapterPosition))
                }
                pickedUpClickSubscriptions[adapterPosition] = pickedUpButton.debouncedClicks().errorlessSubscribe {
                    pickedUpClickSubscriptions[adapterPosition]?.unsubscribe()
                    pickedUpClicks.onNext(ItemClick(adapterPosition))
                }
            } else {
                // Drops any click subscriptions still stored for this position so hidden buttons
                // emit nothing.
                unavailableClickSubscriptions[adapterPosition]?.unsubscribe()
                pickedUpClickSubscriptions[adapterPosition]?.unsubscribe()
            }
            pickUpStateButtonContainer.visibility = if (show) VISIBLE else GONE
        }

        /**
         * Marked means the marked background, the glyph drawn on the left, and a disabled button
         * that can't be tapped again. The glyph's width is added to the right padding to mirror
         * the space it takes on the left. For example, with paddingLeft 16 and a glyph 24 wide,
         * the right padding becomes 40. Unmarking removes the glyph, sets the right padding back
         * to the left value, and enables the button.
         */
        fun setUnavailableButtonMarked(isMarked: Boolean) {
            if (isMarked) {
                val drawable = getUnavailableButtonMarkedGlyph(view.context)
                unavailableButton.setBackgroundResource(R.drawable.fleet_five_item_pick_up_state_button_marked)
                // setCompoundDrawables draws with the drawable's current bounds, which
                // getUnavailableButtonMarkedGlyph has set to its intrinsic size.
                unavailableButton.setCompoundDrawables(drawable, null, null, null)
                unavailableButton.setPadding(
                        unavailableButton.paddingLeft,
                        unavailableButton.paddingTop,
                        unavailableButton.paddingLeft + drawable.intrinsicWidth,
                        unavailableButton.paddingBottom)
                unavailableButton.isEnabled = false
            } else {
                unavailableButton.setBackgroundResource(R.drawable.fleet_five_item_pick_up_state_button_pending)
                unavailableButton.setCompoundDrawables(null, null, null, null)
                unavailableButton.setPadding(
                        unavailableButton.paddingLeft,
                        unavailableButton.paddingTop,
                        unavailableButton.paddingLeft,
                        unavailableButton.paddingBottom)
                unavailableButton.isEnabled = true
            }
        }

        /**
         * Same scheme as setUnavailableButtonMarked, applied to the picked-up button with its own
         * glyph.
         */
        fun setPickedUpButtonMarked(isMarked: Boolean) {
            if (isMarked) {
                val drawable = getPickedUpButtonMarkedGlyph(view.context)
                pickedUpButton.setBackgroundResource(R.drawable.fleet_five_item_pick_up_state_button_marked)
                pickedUpButton.setCompoundDrawables(drawable, null, null, null)
                pickedUpButton.setPadding(
                        pickedUpButton.paddingLeft,
                        pickedUpButton.paddingTop,
                        pickedUpButton.paddingLeft + drawable.intrinsicWidth,
                        pickedUpButton.paddingBottom)
                pickedUpButton.isEnabled = false
            } else {
                pickedUpButton.setBackgroundResource(R.drawable.fleet_five_item_pick_up_state_button_pending)
                pickedUpButton.setCompoundDrawables(null, null, null, null)
                pickedUpButton.setPadding(
                        pickedUpButton.paddingLeft,
                        pickedUpButton.paddingTop,
                        pickedUpButton.paddingLeft,
                        pickedUpButton.paddingBottom)
                pickedUpButton.isEnabled = true
            }
        }

        /**
         * Like showPickUpStateButtons, the handler cancels itself after one click, and the
         * container is hidden when show is false.
         */
        fun showViewImage(show: Boolean) {
            if(show) {
                viewImageClickSubscriptions[adapterPosition] = viewImageContainer.debouncedClicks().errorlessSubscribe {
                    viewImageClickSubscriptions[adapterPosition]?.unsubscribe()
                    viewImageClicks.onNext(ItemClick(adapterPosition))
                }
            } else {
                viewImageClickSubscriptions[adapterPosition]?.unsubscribe()
            }
            viewImageContainer.visibility = if (show) VISIBLE else GONE
        }

        /**
         * Callers pass an empty string for prepaid items; setTextOrMakeViewGone decides how the
         * view shows it.
         */
        fun setPrice(price: String) {
            this.price.setTextOrMakeViewGone(price)
        }

        /**
         * Accepts null, unlike setPrice, since an item's warningText is nullable.
         */
        fun setWarningText(text: String?) {
            warning.setTextOrMakeViewGone(text)
        }

        fun showCheckMark(display: Boolean) {
            checkMarkStatusImage.visibility = if(display) VISIBLE else GONE
        }
    }

    /**
     * Loads the drawable on first use with the calling holder's context and sets its bounds to its
     * intrinsic size, which setCompoundDrawables needs. It then stores it, so one instance is
     * shared by every item row.
     */
    private fun getUnavailableButtonMarkedGlyph(context: Context): Drawable =
            unavailableButtonMarkedGlyph.let {
                if (it == null) {
                    context.getDrawableOrThrow(R.drawable.fleet_five_item_unavailable_button_marked_icon).apply {
                        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    }
                } else {
                    it
                }
            }.also {
                // Writes the value back on every call, even when it came from the cache.
                unavailableButtonMarkedGlyph = it
            }

    /**
     * Same lazy load-and-cache as getUnavailableButtonMarkedGlyph, for the picked-up glyph.
     */
    private fun getPickedUpButtonMarkedGlyph(context: Context): Drawable =
            pickedUpButtonMarkedGlyph.let {
                if (it == null) {
                    context.getDrawableOrThrow(R.drawable.fleet_five_item_picked_up_button_marked_icon).apply {
                        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    }
                } else {
                    it
                }
            }.also {
                pickedUpButtonMarkedGlyph = it
            }


    /**
     * Maps an adapter position to the view-image click subscription made at its last bind; shared
     * by all ItemViewHolders.
     */
    private val viewImageClickSubscriptions = hashMapOf<Int, Subscription>()
    /**
     * Emits an ItemClick carrying the row's adapter position when an item's image area is tapped.
     */
    val viewImageClicks: PublishSubject<ItemClick> = PublishSubject.create()

    /**
     * Position-keyed like viewImageClickSubscriptions, but for the unavailable buttons.
     */
    private val unavailableClickSubscriptions = hashMapOf<Int, Subscription>()
    /**
     * Emits the adapter position of the row whose unavailable button was tapped.
     */
    val unavailableClicks: PublishSubject<ItemClick> = PublishSubject.create()

    private val pickedUpClickSubscriptions = hashMapOf<Int, Subscription>()
    /**
     * Emits the adapter position of the row whose picked-up button was tapped.
     */
    val pickedUpClicks: PublishSubject<ItemClick> = PublishSubject.create()

    /**
     * Null until the first marked bind, then reused for the adapter's lifetime.
     */
    private var unavailableButtonMarkedGlyph: Drawable? = null
    private var pickedUpButtonMarkedGlyph: Drawable? = null
}
