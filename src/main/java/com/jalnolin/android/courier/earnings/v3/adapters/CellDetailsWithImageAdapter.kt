/*
 * A RecyclerView adapter that shows a flat list of earnings items as either header rows or detail
 * cells with title, description, two labels and personas. getItemViewType decides the row kind
 * from each item, and onCreateViewHolder and onBindViewHolder turn that ordinal back into the
 * enum, so the layout that is inflated always matches the fields that are bound. Places and
 * deliveries items share the same layouts but get different header padding. Taps on a cell that
 * has a destination are pushed into the shared subject for an outside subscriber to handle.
 */
package com.jalnolin.android.courier.earnings.v3.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.view.DefaultViewHolder
import com.jalnolin.android.courier.waypoint.ext.textOrFormattedDateTimeUTC

import kotlinx.android.synthetic.main.earnings_cell_details_with_image.view.*
import kotlinx.android.synthetic.main.earnings_header.view.*

import messages.fleet.v3.Earnings

import rx.subjects.PublishSubject

/**
 * Items are typed T, but only Earnings.PlacesGroup.Item and Earnings.DeliveriesGroup.Item are
 * bound; any other item gets the CELL view type, its layout is inflated, and none of its views are
 * set.
 */
class CellDetailsWithImageAdapter<T>(
        val items: List<T>,
        val cellDestinationClicks: PublishSubject<Earnings.Screen>,
        val imageLoader: ImageLoaderManager)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is an ordinal produced by getItemViewType. fromOrdinal throws if the value falls
     * outside the enum, so the when needs no else branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder = when (CellDetailsWithImageItemType.fromOrdinal(viewType)) {
            CellDetailsWithImageItemType.HEADER -> {
                DefaultViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.earnings_header, parent, false)
                )
            }
            CellDetailsWithImageItemType.CELL -> {
                DefaultViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.earnings_cell_details_with_image, parent, false)
                )
            }
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cell = items[position]

        if (cell is Earnings.PlacesGroup.Item) {
            // The type is looked up again from getItemViewType rather than stored, so the
            // header/cell choice here is the same one used when the view was inflated.
            val viewType = CellDetailsWithImageItemType.fromOrdinal(getItemViewType(position))
            when (viewType) {
                CellDetailsWithImageItemType.HEADER -> {
                    holder.itemView.header_title.text =
                            cell.headerDefault.title.textOrFormattedDateTimeUTC(
                                holder.itemView.context)

                    // Places headers get default_padding on top only. setPadding replaces all four
                    // sides, so a recycled header loses padding left by a deliveries item.
                    val headerPadding = holder.itemView.resources.getDimensionPixelSize(R.dimen.default_padding)
                    holder.itemView.header_title.setPadding(0, headerPadding, 0, 0)
                }
                CellDetailsWithImageItemType.CELL -> {
                    holder.itemView.title.text =
                            cell.cellDetailsWithImage.title.textOrFormattedDateTimeUTC(
                                    holder.itemView.context)

                    holder.itemView.description.text =
                            cell.cellDetailsWithImage.description.text
                    holder.itemView.label_line1.text =
                            cell.cellDetailsWithImage.label1.text
                    holder.itemView.label_line2.text =
                            cell.cellDetailsWithImage.label2.text
                    holder.itemView.persona.displayPersonas(cell.cellDetailsWithImage.personasList,
                            imageLoader)
                    // The listener is set or cleared on every bind, which keeps a reused cell_root
                    // from firing an old destination.
                    when {
                        cell.cellDetailsWithImage.hasDestination() -> {

                            // The listener captures this bound cell, so a tap emits the
                            // destination of the item currently shown in the view.
                            holder.itemView.cell_root.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    cellDestinationClicks.onNext(cell.cellDetailsWithImage.destination)
                                }
                            })
                        }
                        // recycled views must not keep a listener from a previous cell
                        else -> holder.itemView.cell_root.setOnClickListener(null)
                    }
                }
            }
        } else if (cell is Earnings.DeliveriesGroup.Item) {
            val viewType = CellDetailsWithImageItemType.fromOrdinal(getItemViewType(position))
            when (viewType) {
                CellDetailsWithImageItemType.HEADER -> {
                    holder.itemView.header_title.text =
                            cell.headerDefault.title.textOrFormattedDateTimeUTC(
                                holder.itemView.context)

                    // Deliveries headers use very_very_large_padding on both top and bottom, so
                    // they are spaced more widely than places headers.
                    val headerPadding = holder.itemView.resources.getDimensionPixelSize(R.dimen.very_very_large_padding)
                    holder.itemView.header_title.setPadding(0, headerPadding, 0, headerPadding)
                }
                CellDetailsWithImageItemType.CELL -> {
                    holder.itemView.title.text =
                            cell.cellDetailsWithImage.title.textOrFormattedDateTimeUTC(
                                    holder.itemView.context)

                    holder.itemView.description.text =
                            cell.cellDetailsWithImage.description.text
                    holder.itemView.label_line1.text =
                            cell.cellDetailsWithImage.label1.text
                    holder.itemView.label_line2.text =
                            cell.cellDetailsWithImage.label2.text
                    holder.itemView.persona.displayPersonas(cell.cellDetailsWithImage.personasList,
                            imageLoader)
                    when {
                        cell.cellDetailsWithImage.hasDestination() -> {

                            holder.itemView.cell_root.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    cellDestinationClicks.onNext(cell.cellDetailsWithImage.destination)
                                }
                            })

                        }
                        // recycled views must not keep a listener from a previous cell
                        else -> holder.itemView.cell_root.setOnClickListener(null)
                    }
                }
            }
        }
    }

    /**
     * An item with headerDefault becomes a header and its cellDetailsWithImage is never shown. For
     * example, a DeliveriesGroup.Item with a header gives 0 (HEADER), one without gives 1 (CELL),
     * and an item of any other type also gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is Earnings.DeliveriesGroup.Item && (items[position] as Earnings.DeliveriesGroup.Item).hasHeaderDefault() ->
                CellDetailsWithImageItemType.HEADER.ordinal
            items[position] is Earnings.PlacesGroup.Item && (items[position] as Earnings.PlacesGroup.Item).hasHeaderDefault() ->
                CellDetailsWithImageItemType.HEADER.ordinal
            else -> CellDetailsWithImageItemType.CELL.ordinal
        }
    }

    /**
     * Header rows are items of their own, so the count includes them.
     */
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is each constant's ordinal, so HEADER is 0 and CELL is 1. Both the producing
     * side and the decoding side use ordinal, so reordering the constants keeps them consistent.
     */
    enum class CellDetailsWithImageItemType {
        HEADER,
        CELL;

        companion object {
            /**
             * Maps a view-type int back to a constant. For example, 1 gives CELL, while 2 or -1
             * throws IllegalStateException with the bad ordinal in the message.
             */
            fun fromOrdinal(ordinal: Int): CellDetailsWithImageItemType {
                return when (ordinal) {
                    in 0 until CellDetailsWithImageItemType.values().size
                    -> CellDetailsWithImageItemType.values()[ordinal]
                    else -> throw IllegalStateException("Unknown CellDetailsWithImageItemType, ordinal=%d".format(ordinal))
                }}}}}
