/*
 * Shows each breakdown-table item as one row, with its first label as the row label and its second
 * label as the value. The row layout is inflated once per holder, and each bind writes both text
 * views again.
 */
package com.jalnolin.android.courier.earnings.v3.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.view.DefaultViewHolder
import com.jalnolin.android.courier.waypoint.ext.textOrFormattedDateTimeUTC
import kotlinx.android.synthetic.main.earnings_cell_table_row.view.*
import messages.fleet.v3.Earnings
import rx.subjects.PublishSubject

class CellTableRowAdapter(val items: List<Earnings.BreakdownTable.Item>,
                          val cellDestinationClicks: PublishSubject<Earnings.Screen>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent is passed so the row gets that parent's layout params, and attachToRoot is
        // false because RecyclerView attaches the row itself.
        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.earnings_cell_table_row, parent, false)
        return DefaultViewHolder(v)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        holder.itemView.line_item.findViewById<TextView>(R.id.label).text = item.cellTableRow.label1.text
        // The label is set from raw text, but the value goes through textOrFormattedDateTimeUTC,
        // which needs the row's context.
        holder.itemView.line_item.findViewById<TextView>(R.id.label_value).text = item.cellTableRow.label2.textOrFormattedDateTimeUTC(holder.itemView.context)
    }
}
