package com.jalnolin.android.courier.earnings.v3.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.earnings.views.EarningsDetailLineItem
import com.jalnolin.android.courier.view.DefaultViewHolder

import messages.fleet.v3.Earnings

import rx.subjects.PublishSubject

/**
 * Adapter for when the server uses a `cell_default` component to describe the response. It takes
 * any object that has a [Earnings.CellDefault] property and inflates the corresponding XML
 * resource to display this information.
 *
 * Any new property that conforms to this format can be added here with very little change: just
 * use the check for the `next is` block of code and apply the views to the corresponding XML
 * resource.
 */
class CellDefaultAdapter<T>(
  val items: List<T>,
  private val cellDestinationClicks: PublishSubject<Earnings.Screen>
  // destination to new generic screen
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  /**
   * Every item uses the same layout, and viewType is ignored.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
      RecyclerView.ViewHolder =
      DefaultViewHolder(LayoutInflater.from(parent.context)
          .inflate(R.layout.earnings_cell_default, parent, false))

  /**
   * Only BreakdownList.Item and SummaryGroup.Item are bound. Any other T leaves the inflated view
   * as it was.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val next = items[position]
    if (next is Earnings.BreakdownList.Item) {
      val lineItem = holder.itemView.findViewById<EarningsDetailLineItem>(R.id.cell)
      lineItem.findViewById<TextView>(R.id.title_text).text = next.cellDefault.label1.text
      holder.itemView.findViewById<TextView>(R.id.sub_text).text = next.cellDefault.label2.text
      holder.itemView.findViewById<EarningsDetailLineItem>(R.id.cell)
          .setBold(next.cellDefault.style == Earnings.CellDefault.Style.BOLD)
      // The details affordance and its click listener are set only for the INFO glyph. A click
      // emits this item's destination, which opens a new generic screen.
      if (next.cellDefault.glyph == Earnings.Glyph.INFO) {
        holder.itemView.findViewById<EarningsDetailLineItem>(R.id.cell)
            .setDetailsAffordanceVisibility(true)
        holder.itemView.findViewById<EarningsDetailLineItem>(R.id.cell)
            .setDetailsAffordanceClickListener {
              cellDestinationClicks.onNext(next.cellDefault.destination)
            }
      } else {
        holder.itemView.findViewById<EarningsDetailLineItem>(R.id.cell)
            .setDetailsAffordanceVisibility(false)
      }
    } else if (next is Earnings.SummaryGroup.Item) {
      // Summary items get the labels and bold style only, with no affordance or click handling.
      holder.itemView.findViewById<TextView>(R.id.title_text).text = next.cellDefault.label1.text
      holder.itemView.findViewById<TextView>(R.id.sub_text).text = next.cellDefault.label2.text
      holder.itemView.findViewById<EarningsDetailLineItem>(R.id.cell)
          .setBold(next.cellDefault.style == Earnings.CellDefault.Style.BOLD)
    }
  }

  override fun getItemCount(): Int = items.size
}
