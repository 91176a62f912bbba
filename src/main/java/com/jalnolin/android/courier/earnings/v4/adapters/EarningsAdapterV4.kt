/*
 * Feeds a RecyclerView from one mixed list of earnings protobuf items and local divider markers,
 * turning each into a row. getItemViewType chooses an EarningsItemType from the item's runtime
 * type and returns its ordinal. onCreateViewHolder turns that ordinal back through fromOrdinal and
 * then inflates or builds the matching view. onBindViewHolder fills in labels, bold style, persona
 * images and click listeners. The item list is the shared state, changed only through addItems and
 * clear, and each of these refreshes every row. Taps on breakdown cells that carry a destination
 * are pushed to cellDestinationClicks for subscribers.
 */
package com.jalnolin.android.courier.earnings.v4.adapters

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.earnings.views.EarningsDetailLineItemV4
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.view.DefaultViewHolder
import com.jalnolin.android.courier.view.earning.StackedRoundImageView
import com.jalnolin.android.courier.waypoint.ext.dpToPixels
import com.jalnolin.android.courier.waypoint.ext.compat
import com.jalnolin.android.courier.waypoint.ext.textOrFormattedDateTimeUTC

import messages.fleet.v3.Earnings

import rx.subjects.PublishSubject

/**
 * T is not constrained, so items of any type can be added. Any type not matched below gets the
 * DEFAULT row, and onBindViewHolder leaves that row unchanged because its when has no else branch.
 */
class EarningsAdapterV4<T>(val imageLoader: ImageLoaderManager): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Emits the destination screen of a tapped breakdown cell. A PublishSubject delivers only to
     * observers already subscribed, so taps made before anyone subscribes are dropped.
     */
    val cellDestinationClicks: PublishSubject<Earnings.Screen> = PublishSubject.create()

    /**
     * List order is display order, and position indexes straight into it.
     */
    private val items = mutableListOf<T>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the ordinal returned by getItemViewType, so both methods depend on the same
        // enum order, and an out-of-range value throws in fromOrdinal.
        return when (EarningsItemType.fromOrdinal(viewType)) {
            EarningsItemType.SUMMARY -> DefaultViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.earnings_cell_default_v4, parent, false))
            EarningsItemType.CELL_DEFAULT -> DefaultViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.earnings_cell_default_v4, parent, false))
            EarningsItemType.CELL_DEFAULT_WITH_IMAGE -> DefaultViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.earnings_cell_default_with_image, parent, false))
            EarningsItemType.HEADER -> DefaultViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.earnings_header_cell_v4, parent, false))
            // The separator is inflated and then given MATCH_PARENT width and a 24dp margin on all
            // four sides, converted to pixels for the device density.
            EarningsItemType.CELL_DIVIDER -> {
                val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.gray_separator, parent, false)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT)

                val margin = parent.context.dpToPixels(24f)
                layoutParams.setMargins(margin, margin, margin, margin)
                view.layoutParams = layoutParams

                DefaultViewHolder(view)
            }
            // No layout is inflated here: a plain View 12dp tall, with a 20dp top margin and the
            // black_l97 color as its background, forms the section gap.
            EarningsItemType.SECTION_DIVIDER -> {
                val view = View(parent.context)

                val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        parent.context.dpToPixels(12f))

                layoutParams.topMargin = parent.context.dpToPixels(20f)
                view.layoutParams = layoutParams
                view.background = ColorDrawable(parent.context.compat.getColor(R.color.black_l97))

                DefaultViewHolder(view)
            }
            // Fallback for any item type getItemViewType does not recognise, using the same layout
            // as the default cell.
            EarningsItemType.DEFAULT -> DefaultViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.earnings_cell_default_v4, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is messages.fleet.v3.Earnings.SummaryGroup.Item -> {
                holder.itemView.findViewById<TextView>(R.id.title_text).text = item.cellDefault.label1.text
                holder.itemView.findViewById<TextView>(R.id.sub_text).text = item.cellDefault.label2.text
                holder.itemView.findViewById<EarningsDetailLineItemV4>(R.id.cell)
                        .setBold(item.cellDefault.style == messages.fleet.v3.Earnings.CellDefault.Style.BOLD)
            }
            is messages.fleet.v3.Earnings.BreakdownList.Item -> {

                holder.itemView.findViewById<TextView>(R.id.title_text).text = item.cellDefault.label1.text
                holder.itemView.findViewById<TextView>(R.id.sub_text).text = item.cellDefault.label2.text
                holder.itemView.findViewById<EarningsDetailLineItemV4>(R.id.cell)
                        .setBold(item.cellDefault.style == messages.fleet.v3.Earnings.CellDefault.Style.BOLD)
                // The listener is set or cleared on every bind because holders are recycled.
                // Without the clear, a reused row would still emit the destination of the item it
                // showed before.
                if (item.cellDefault.hasDestination())
                    holder.itemView.findViewById<EarningsDetailLineItemV4>(R.id.cell).setOnClickListener { cellDestinationClicks.onNext(item.cellDefault.destination) }
                else
                    holder.itemView.findViewById<EarningsDetailLineItemV4>(R.id.cell).setOnClickListener(null)
            }
            is messages.fleet.v3.Earnings.TotalGroup.Item -> {
                // The title comes from a fixed string resource instead of the message, and the
                // value comes from cellDetails.label1. The row is always bold and never clickable.
                holder.itemView.findViewById<TextView>(R.id.title_text).text = holder.itemView.context.getString(R.string.earnings_total_payout)
                holder.itemView.findViewById<TextView>(R.id.sub_text).text = item.cellDetails.label1.text
                holder.itemView.findViewById<EarningsDetailLineItemV4>(R.id.cell).setBold(true)
                holder.itemView.findViewById<EarningsDetailLineItemV4>(R.id.cell).setOnClickListener(null)
            }
            is messages.fleet.v3.Earnings.PlacesGroup.Item -> {
                // This test matches the one in getItemViewType, so the header branch always runs
                // on the header layout and the other branch on the image layout whose view ids it
                // looks up.
                if (item.hasHeaderDefault()) {
                    holder.itemView.findViewById<TextView>(R.id.header_text_view).text = item.headerDefault.title.textOrFormattedDateTimeUTC(holder.itemView.context)
                } else {
                    holder.itemView.findViewById<StackedRoundImageView>(R.id.earning_image_view)
                            .displayPersonas(item.cellDetailsWithImage.personasList, imageLoader)
                    holder.itemView.findViewById<TextView>(R.id.earning_text_view).text = item.cellDetailsWithImage.title.textOrFormattedDateTimeUTC(holder.itemView.context)
                }
            }
        }
    }

    /**
     * Appends rather than replaces, and duplicates are kept. notifyDataSetChanged then rebinds
     * every row, not just the new ones.
     */
    fun addItems(items: List<T>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * After this, getItemCount returns 0 until items are added again.
     */
    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // The when yields an enum value, and its ordinal becomes the view type, e.g. a header
        // PlacesGroup item gives HEADER, which is 3.
        val item: T = items[position]
        return when (item) {
            is messages.fleet.v3.Earnings.SummaryGroup -> EarningsItemType.SUMMARY
            is messages.fleet.v3.Earnings.BreakdownList.Item -> EarningsItemType.CELL_DEFAULT
            is messages.fleet.v3.Earnings.PlacesGroup.Item -> if (item.hasHeaderDefault()) EarningsItemType.HEADER else EarningsItemType.CELL_DEFAULT_WITH_IMAGE
            is messages.fleet.v3.Earnings.TotalGroup.Item -> EarningsItemType.CELL_DEFAULT
            is CellDivider -> EarningsItemType.CELL_DIVIDER
            is SectionDivider -> EarningsItemType.SECTION_DIVIDER
            else -> EarningsItemType.DEFAULT
        }.ordinal
    }

    /**
     * Declaration order fixes each type's number, from SUMMARY = 0 to DEFAULT = 6, so reordering
     * entries changes which layout every view type inflates.
     */
    enum class EarningsItemType {
        SUMMARY,
        CELL_DEFAULT,
        CELL_DEFAULT_WITH_IMAGE,
        HEADER,
        CELL_DIVIDER,
        SECTION_DIVIDER,
        DEFAULT;

        companion object {
            fun fromOrdinal(ordinal: Int): EarningsItemType {
                // Only 0 to 6 are accepted: 6 returns DEFAULT, while 7 or -1 throws
                // IllegalStateException.
                if (ordinal >= 0 && ordinal < values().size)
                    return values()[ordinal]
                else
                    throw IllegalStateException(String.format("Unknown EarningsCellType, ordinal=%d", ordinal))
            }
        }
    }

    /**
     * Stateless marker classes: putting an instance in the list yields a divider row, and
     * onBindViewHolder does nothing for it.
     */
    class CellDivider
    class SectionDivider
}
