/*
 * Adapts a list of Id values to RecyclerView rows: each row inflates governmentid_idlist, shows
 * the label text and icon derived from the Id's type, and calls onClick with that Id when the row
 * is tapped.
 */
package com.jalrador.sdk.inquiry.governmentid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jalrador.sdk.inquiry.R
import com.jalrador.sdk.inquiry.governmentid.network.Id

internal class GovernmentIdListAdapter(
    private val data: List<Id>,
    val onClick: (Id) -> Unit
) : RecyclerView.Adapter<GovernmentIdViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GovernmentIdViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Passing false for attachToRoot leaves attaching to RecyclerView; parent only supplies
        // layout params.
        val view = inflater.inflate(R.layout.governmentid_idlist, parent, false)
        return GovernmentIdViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: GovernmentIdViewHolder, position: Int) {
        val id = data[position]
        holder.label.text = holder.view.context.getString(id.type.toLabel())
        holder.icon.setImageResource(id.type.toIcon())
        holder.view.setOnClickListener { onClick(id) }
    }
}
