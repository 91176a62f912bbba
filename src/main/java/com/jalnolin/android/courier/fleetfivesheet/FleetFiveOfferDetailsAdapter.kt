/*
 * Renders offer details as one list that mixes merchant headers, order labels and order items, the
 * subclasses of FleetFiveOfferDetailsListItem. Each row's layout resource id is also its view
 * type, so getItemViewType, onCreateViewHolder and onBindViewHolder all branch on the same three
 * ids. updateItems replaces the list and the image loader together and refreshes every row; while
 * no loader has been supplied, header images go through the displayImage extension instead.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.fresco.displayImage
import com.jalnolin.android.courier.view.FleetFiveLineItemQuantityAndName

class FleetFiveOfferDetailsAdapter(
    val context: Context,
    var items: List<FleetFiveOfferDetailsListItem> = emptyList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until updateItems supplies a loader; the header binding checks it on each bind.
     */
    var imageLoader: ImageLoaderManager? = null

    fun updateItems(data: List<FleetFiveOfferDetailsListItem>, imageLoader: ImageLoaderManager) {
        items = data
        this.imageLoader = imageLoader
        // Full refresh with no diffing, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The when has no else branch; a new subclass of FleetFiveOfferDetailsListItem fails to
        // compile until it is mapped to a layout here.
        return when (item) {
            is FleetFiveOfferDetailsMerchantHeader -> R.layout.fleet_five_order_details_merchant_header
            is FleetFiveOfferDetailsOrderLabel -> R.layout.fleet_five_order_label
            is FleetFiveOfferDetailsOrderItem -> R.layout.fleet_five_offer_details_order_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is itself a layout id, so it can be inflated directly.
        val layout = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Any view type other than the three layout ids throws IllegalStateException.
        return when (viewType) {
            R.layout.fleet_five_order_details_merchant_header -> MerchantHeaderViewHolder(layout)
            R.layout.fleet_five_order_label -> OrderLabelViewHolder(layout)
            R.layout.fleet_five_offer_details_order_item -> ItemViewHolder(layout)
            else -> throw IllegalStateException("Unknown view type at position")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.fleet_five_order_details_merchant_header -> {
                val item = items[position] as FleetFiveOfferDetailsMerchantHeader
                with(holder as MerchantHeaderViewHolder) {
                    // The divider depends on position: a header at position 0 hides it, while a
                    // header at position 3 shows it to separate it from the rows above.
                    topDivider.visibility = if (position > 0) View.VISIBLE else View.GONE
                    // Copied to a local so the null check smart-casts; the mutable property could
                    // not be smart-cast.
                    val loader = imageLoader
                    if (loader != null) {
                        // The loader path adds a seller placeholder, a border of the sheet's width
                        // and color, and a fixed image size, all read from resources.
                        loader.with(context)
                            .load(item.imageUri ?: Uri.EMPTY)
                            .placeHolder(R.drawable.ic_persona_seller_null_marker)
                            .borderWidth(context.resources.getDimension(R.dimen.fleet_five_worksheet_border_width))
                            .imageSize(context.resources.getDimension(R.dimen.fleet_five_sheet_profile_image_dimen))
                            .borderColor(context.resources.getColor(R.color.black_a03))
                            .into(roundImage)
                    } else {
                        // Without a loader, no placeholder, border or size is applied here.
                        roundImage.displayImage(item.imageUri ?: Uri.EMPTY)
                    }
                    titleText.text = item.title
                    subtitleText.text = item.subtitle
                }
            }
            R.layout.fleet_five_order_label -> {
                val item = items[position] as FleetFiveOfferDetailsOrderLabel
                with(holder as OrderLabelViewHolder) {
                    // Unlike headers, labels take their divider from the item's own flag, not from
                    // position.
                    topDivider.visibility = if (item.showDividerAbove) View.VISIBLE else View.GONE
                    labeltext.text = item.title
                }
            }
            R.layout.fleet_five_offer_details_order_item -> {
                val item = items[position] as FleetFiveOfferDetailsOrderItem
                (holder as ItemViewHolder).lineItemQuantityAndName.setNameAndQuantity(item.itemName, item.quantity)
            }
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    /**
     * Each holder looks up its views once, so rebinding only sets their contents.
     */
    class MerchantHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val topDivider = view.findViewById<View>(R.id.top_divider_and_space)
        val roundImage = view.findViewById<SimpleDraweeView>(R.id.round_image)
        val titleText = view.findViewById<TextView>(R.id.title_text)
        val subtitleText = view.findViewById<TextView>(R.id.subtitle_text)
    }

    class OrderLabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val topDivider = view.findViewById<View>(R.id.top_divider)
        val labeltext = view.findViewById<TextView>(R.id.label_text)
    }

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val lineItemQuantityAndName = view.findViewById<FleetFiveLineItemQuantityAndName>(R.id.item_quantity_description)
    }
}
