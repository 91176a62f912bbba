/*
 * Shows each earnings section group as one row that holds a nested RecyclerView called cells.
 * getItemViewType finds which kind of group is set and returns that GroupType's ordinal.
 * onBindViewHolder turns the ordinal back into a GroupType with fromOrdinal, then sets the inner
 * adapter, padding and dividers for that kind. The cellDestinationClicks subject is handed to
 * every inner adapter, and imageLoader goes only to the image-cell adapters. Because holders are
 * recycled, each bind resets visibility, padding and decorations before it sets them up for the
 * new group.
 */
package com.jalnolin.android.courier.earnings.v3.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.logging.logE
import com.jalnolin.android.courier.view.DefaultViewHolder
import com.jalnolin.android.courier.waypoint.ext.getDrawableOrThrow
import com.jalnolin.android.courier.waypoint.view.ListItemDecoration
import kotlinx.android.synthetic.main.earnings_group.view.*
import messages.fleet.v3.Earnings
import rx.subjects.PublishSubject

class GroupAdapter(private val groups: List<Earnings.Section.Group>,
                   val cellDestinationClicks: PublishSubject<Earnings.Screen>,
                   val imageLoader: ImageLoaderManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = groups.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DefaultViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.earnings_group, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The padding is set to detailsPadding first. BREAKDOWN_TABLE, SUMMARY_GROUP and
        // BREAKDOWN_LIST keep it, and the other branches below override it.
        val detailsPadding = holder.itemView.resources.getDimensionPixelSize(R.dimen.large_padding)
        val summaryPadding = holder.itemView.resources.getDimensionPixelSize(R.dimen.largest_padding)
        holder.itemView.cells.setPadding(0, detailsPadding, 0, detailsPadding)

        val group = groups[position]
        // A recycled holder may still be GONE from an earlier UNKNOWN group, so it is made visible
        // again here.
        holder.itemView.cells.visibility = View.VISIBLE
        // Indices shift after each removal, so removing index 0 until none are left clears every
        // decoration. Without this, a holder bound more than once to a deliveries group would
        // collect several divider decorations.
        while (holder.itemView.cells.itemDecorationCount > 0) {
            holder.itemView.cells.removeItemDecorationAt(0)
        }
        when (GroupType.fromOrdinal(getItemViewType(position))) {
            GroupType.DELIVERIES_GROUP -> {
                holder.itemView.cells.adapter = CellDetailsWithImageAdapter(group.deliveriesGroup.itemsList, cellDestinationClicks, imageLoader)
                // Only deliveries cells get zero padding and an off-white divider between the
                // cells.
                holder.itemView.cells.setPadding(0, 0, 0, 0)

                holder.itemView.cells.addItemDecoration(ListItemDecoration(holder.itemView.context.getDrawableOrThrow(R.drawable.off_white_divider)))
            }
            GroupType.PLACES_GROUP -> {
                holder.itemView.cells.adapter = CellDetailsWithImageAdapter(group.placesGroup.itemsList, cellDestinationClicks, imageLoader)
                holder.itemView.cells.setPadding(0, detailsPadding, 0, detailsPadding)
            }
            GroupType.TOTAL_GROUP -> {
                holder.itemView.cells.adapter = CellDetailsAdapter(group.totalGroup.itemsList, cellDestinationClicks)
                holder.itemView.cells.setPadding(0, summaryPadding, 0, summaryPadding)
            }
            GroupType.BREAKDOWN_TABLE -> holder.itemView.cells.adapter = CellTableRowAdapter(group.breakdownTable.itemsList, cellDestinationClicks)
            GroupType.SUMMARY_GROUP -> holder.itemView.cells.adapter = CellDefaultAdapter(group.summaryGroup.itemsList, cellDestinationClicks)
            GroupType.BREAKDOWN_LIST -> holder.itemView.cells.adapter = CellDefaultAdapter(group.breakdownList.itemsList, cellDestinationClicks)
            // fromOrdinal returns null for an out-of-range ordinal. Both that case and UNKNOWN
            // hide the cells list.
            GroupType.UNKNOWN, null -> holder.itemView.cells.visibility = View.GONE
        }
        // A new LinearLayoutManager is attached on every bind. Nested scrolling is turned off so
        // the inner list does not scroll apart from the outer one.
        holder.itemView.cells.layoutManager = LinearLayoutManager(holder.itemView.context)
        holder.itemView.cells.isNestedScrollingEnabled = false
    }

    /**
     * The checks run in a fixed order, and the first match wins. For example, a group with both a
     * breakdown list and a deliveries group counts as BREAKDOWN_LIST, which gives view type 1.
     */
    override fun getItemViewType(position: Int) = with(groups[position]) {
        when {
            hasBreakdownList() -> GroupType.BREAKDOWN_LIST
            hasBreakdownTable() -> GroupType.BREAKDOWN_TABLE
            hasDeliveriesGroup() -> GroupType.DELIVERIES_GROUP
            hasPlacesGroup() -> GroupType.PLACES_GROUP
            hasTotalGroup() -> GroupType.TOTAL_GROUP
            hasSummaryGroup() -> GroupType.SUMMARY_GROUP
            else -> GroupType.UNKNOWN
        }
    }.ordinal

    /**
     * View types are the declaration positions, from 0 to 6, so reordering these constants changes
     * the integers that getItemViewType returns.
     */
    enum class GroupType {
        UNKNOWN,
        BREAKDOWN_LIST,
        BREAKDOWN_TABLE,
        DELIVERIES_GROUP,
        PLACES_GROUP,
        TOTAL_GROUP,
        SUMMARY_GROUP;

        companion object {
            /**
             * Valid ordinals are 0 through values().size − 1. An ordinal such as 7 or −1 logs an
             * IllegalStateException and returns null, and it does not throw.
             */
            fun fromOrdinal(ordinal: Int): GroupType? =
                    if (ordinal >= 0 && ordinal < values().size) {
                        values()[ordinal]
                    } else {
                        val message = String.format("Unknown GroupType, ordinal=%d", ordinal)
                        logE(IllegalStateException(message))
                        null
                    }
        }
    }
}
