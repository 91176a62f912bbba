/*
 * Lists the ways an unavailable item can be resolved, one row per option, in the shared
 * help-options list-item layout. Each row's title, and whether its chevron shows, depend on the
 * option's subtype (`LineItemOption` or `SideOption`) and its type. Tapping a row emits that row's
 * option on `cellClicks`, which the owner observes. `options` is read on every count and bind, so
 * rows reflect whatever list is currently assigned.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.model.LineItemOption
import com.jalnolin.android.courier.model.LineItemOptionType
import com.jalnolin.android.courier.model.SideOption
import com.jalnolin.android.courier.model.SideOptionType
import com.jalnolin.android.courier.model.UnavailableItemOption
import com.jalnolin.android.courier.view.DefaultViewHolder
import rx.subjects.PublishSubject

class FleetFiveUnavailableItemResolutionAdapter(
    var options: List<UnavailableItemOption> = listOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Emits the option of a tapped row. As a `PublishSubject`, it delivers only to observers
     * subscribed at the moment of the click.
     */
    val cellClicks = PublishSubject.create<UnavailableItemOption>()

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DefaultViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.fleet_five_help_options_sheet_list_item,
                    parent,
                    false
                )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val unavailableItemOption = options[position]
        // This cast holds because `onCreateViewHolder` here always creates a `DefaultViewHolder`.
        val viewHolder = holder as DefaultViewHolder
        val context = viewHolder.itemView.context
        // Only `LineItemOption` and `SideOption` are matched. An option of any other subtype gets
        // no title or chevron change in this method.
        if (unavailableItemOption is LineItemOption) {
            when (unavailableItemOption.type) {
                LineItemOptionType.REPLACED ->
                    viewHolder.itemView.findViewById<TextView>(R.id.title_text).text = context.getString(R.string.fleet_five_unavailable_item_replaced_items)
                LineItemOptionType.REMOVED ->
                    viewHolder.itemView.findViewById<TextView>(R.id.title_text).text = context.getString(R.string.fleet_five_unavailable_item_removed_items)
                LineItemOptionType.SIDE_REMOVED_OR_REPLACED ->
                    viewHolder.itemView.findViewById<TextView>(R.id.title_text).text = context.getString(R.string.fleet_five_unavailable_item_side_removed_or_replaced)
                // Customer notes is the one line-item type that hides the chevron. Replaced,
                // removed and side rows leave it as it is.
                LineItemOptionType.CUSTOMER_NOTES -> {
                    viewHolder.itemView.findViewById<TextView>(R.id.title_text).text = context.getString(R.string.fleet_five_unavailable_item_customer_notes)
                    viewHolder.itemView.findViewById<ImageView>(R.id.chevron).visibility = View.GONE
                }
                // `UNSPECIFIED` sets neither the title nor the chevron.
                LineItemOptionType.UNSPECIFIED -> {
                }
            }
        } else if (unavailableItemOption is SideOption) {
            when (unavailableItemOption.type) {
                // Both side types set their own title and hide the chevron.
                SideOptionType.SIDE_REMOVED -> {
                    viewHolder.itemView.findViewById<TextView>(R.id.title_text).text = context.getString(R.string.fleet_five_unavailable_item_side_removed)
                    viewHolder.itemView.findViewById<ImageView>(R.id.chevron).visibility = View.GONE
                }
                SideOptionType.SIDE_REPLACED -> {
                    viewHolder.itemView.findViewById<TextView>(R.id.title_text).text = context.getString(R.string.fleet_five_unavailable_item_side_replaced)
                    viewHolder.itemView.findViewById<ImageView>(R.id.chevron).visibility = View.GONE
                }
            }
        }

        // Only the first row shows a top divider, while every row shows a bottom one, so adjacent
        // rows share a single line. For example, with three rows the top divider shows on row 0
        // and the bottom divider on rows 0, 1 and 2.
        viewHolder.itemView.findViewById<View>(R.id.top_divider).visibility = if (position == 0) View.VISIBLE else View.GONE
        viewHolder.itemView.findViewById<View>(R.id.bottom_divider).visibility = View.VISIBLE

        // The listener captures the option bound now. A recycled view gets a new listener on
        // rebind, so a tap always reports the row's current option.
        viewHolder.itemView.setOnClickListener {
            cellClicks.onNext(unavailableItemOption)
        }
    }
}
