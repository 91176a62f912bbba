/*
 * Shows a list of commonly missed items, each with its name and quantity, an image and a
 * checkmark, and reports whether all of them have been checked. onBindViewHolder reads each
 * CommonlyMissedItem, fills an ItemViewHolder, and registers that row's checkmark image as a click
 * target through addClickListener from ClickableRecyclerViewAdapter. The checked flags live in the
 * CommonlyMissedItem list itself, and shouldLetGoBack reads them afresh on every access.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.components.ClickableRecyclerViewAdapter
import com.jalnolin.android.courier.fresco.displayImage
import com.jalnolin.android.courier.view.FleetFiveLineItemQuantityAndName

class FleetFiveMultipleConfirmationAdapter(internal var commonlyMissingItems: List<CommonlyMissedItem> = emptyList()) : ClickableRecyclerViewAdapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = commonlyMissingItems.size

    /**
     * True only when every entry's checked flag is set; an empty list also gives true, since all()
     * holds for no elements.
     */
    val shouldLetGoBack: Boolean
        get() = commonlyMissingItems.all {it.checked}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ItemViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.fleet_five_multiple_confirmation_commonly_missed_item, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each entry's item must implement FleetFiveWorksheetOrderDetailsItemInterface, or this
        // cast throws ClassCastException.
        val worksheetDetailsItem = commonlyMissingItems[position].item as FleetFiveWorksheetOrderDetailsItemInterface
        (holder as ItemViewHolder).apply {
            setNameAndQuantity(worksheetDetailsItem.itemName, worksheetDetailsItem.quantity)
            setItemImage(commonlyMissingItems[position].url)
            setCheckmark(commonlyMissingItems[position].checked)
        }
        // Only the checkmark image receives the click, not the whole row, and it is tied to the
        // position being bound now.
        addClickListener(holder.checkmarkIconContainer, position)
    }

    inner class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val lineItemQuantityAndName = view.findViewById<FleetFiveLineItemQuantityAndName>(R.id.item_quantity_description)
        private val itemImageDraweeView = view.findViewById<SimpleDraweeView>(R.id.item_image_drawee_view)
        val checkmarkIconContainer : ImageView = view.findViewById(R.id.checkmark_view)
        /**
         * Captured once when the holder is created, before setCheckmark can replace the image, so
         * it keeps the layout's unchecked icon for restoring when a recycled holder is rebound to
         * an unchecked item.
         */
        private val uncheckedDrawable = checkmarkIconContainer.drawable
        fun setNameAndQuantity(name: String, quantity: Int) {
            lineItemQuantityAndName.setNameAndQuantity(name, quantity)
        }

        fun setItemImage(url: Uri?) {
            // Passes ic_default_item_icon as the fallback drawable to the displayImage extension;
            // url may be null.
            itemImageDraweeView.displayImage(url, R.drawable.ic_default_item_icon)
        }

        /**
         * Sets the filled icon when checked; when unchecked, restores the icon from the layout.
         */
        fun setCheckmark(checked: Boolean) {
            if (checked) {
                checkmarkIconContainer.setImageResource(R.drawable.ic_checkmark_filled)
            } else {
                checkmarkIconContainer.setImageDrawable(uncheckedDrawable)
            }
        }
    }
}
