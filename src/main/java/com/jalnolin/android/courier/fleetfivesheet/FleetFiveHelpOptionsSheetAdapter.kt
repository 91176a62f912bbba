/*
 * Shows help options as a list of rows with one title each, and raises row clicks through the
 * clickable base adapter.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.components.ClickableRecyclerViewAdapter

class FleetFiveHelpOptionsSheetAdapter(
        var data: List<FleetFiveHelpOptionsSheetListItem> = listOf()
) : ClickableRecyclerViewAdapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is ignored because every row uses one layout; attachToRoot is false because
        // RecyclerView adds the view itself.
        val view = inflater.inflate(R.layout.fleet_five_help_options_sheet_list_item, parent, false)
        return HelpOptionsItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        // The cast holds because onCreateViewHolder only ever builds this holder type.
        val castedHolder = holder as HelpOptionsItemViewHolder

        castedHolder.title.text = item.title
        addClickListener(castedHolder.view, position)
    }

    class HelpOptionsItemViewHolder(
            val view: View
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The title view is looked up once per holder rather than on each bind.
         */
        val title: TextView = view.findViewById(R.id.title_text)
    }
}
