/*
 * Binds each Earnings.TotalGroup.Item to an inflated earnings_cell_details row in a RecyclerView.
 * Every row uses the same layout, so viewType is ignored and the list size alone sets the row
 * count. Binding copies the item's cellDetails label1, title and description text into three
 * TextViews.
 */
package com.jalnolin.android.courier.earnings.v3.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.view.DefaultViewHolder

import messages.fleet.v3.Earnings

import rx.subjects.PublishSubject

class CellDetailsAdapter(
  val items: List<Earnings.TotalGroup.Item>,
  val cellDestinationClicks: PublishSubject<Earnings.Screen> // destination to new generic screen
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
      DefaultViewHolder(LayoutInflater.from(parent.context)
          .inflate(R.layout.earnings_cell_details, parent, false))

  /**
   * Each bind sets all three texts, so a recycled row never keeps text from the item it showed
   * before.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val next = items[position]
    holder.itemView.findViewById<TextView>(R.id.details_label).text = next.cellDetails.label1.text
    holder.itemView.findViewById<TextView>(R.id.details_title).text =
        next.cellDetails.title.text
    holder.itemView.findViewById<TextView>(R.id.details_description).text =
        next.cellDetails.description.text
  }

  override fun getItemCount(): Int = items.size
}
