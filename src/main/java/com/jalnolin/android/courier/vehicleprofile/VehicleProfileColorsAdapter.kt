/*
 * Shows a list of vehicle colors, each drawn as a named circle with an optional selection ring,
 * and reports taps through a callback. Assigning colors refreshes every row. onBindViewHolder then
 * draws each row from the item's color and isSelected flag, and white uses its own drawables.
 * Selection is never changed here, so flags only show on screen after colors is assigned again.
 */
package com.jalnolin.android.courier.vehicleprofile

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.capabilities.toAndroidColor
import com.jalnolin.android.courier.waypoint.ext.compat

class VehicleProfileColorsAdapter(private val callback: VehicleProfileColorItemViewHolder.VehicleProfileColorCallback) : RecyclerView.Adapter<VehicleProfileColorsAdapter.VehicleProfileColorItemViewHolder>() {

    /**
     * Changing isSelected inside the current list redraws nothing; only assigning a list triggers
     * the full notifyDataSetChanged refresh.
     */
    var colors: List<VehicleProfileColorItem> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleProfileColorItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.vehicle_profile_color_item, parent, false)
        return VehicleProfileColorItemViewHolder(view, parent.context)
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onBindViewHolder(holder: VehicleProfileColorItemViewHolder, position: Int) {
        val item = colors[position]
        holder.bindItem(item, callback)
        holder.nameText.text = item.vehicleColor.name
        val androidColor = item.vehicleColor.color.toAndroidColor()
        // White is not tinted and gets a bordered white drawable instead. Every other color tints
        // the black circle with SRC_ATOP, so only its opaque pixels take the color.
        if (androidColor == Color.WHITE) {
            holder.circleView.setBackgroundResource(R.drawable.bordered_white_circle)
        } else {
            holder.circleView.setBackgroundResource(R.drawable.black_circle)
            holder.circleView.background.setColorFilter(androidColor, PorterDuff.Mode.SRC_ATOP)
        }

        if (item.isSelected) {
            holder.borderView.setBackgroundResource(R.drawable.black_circle_border)
            if (androidColor == Color.WHITE) {
                // A white item's ring uses the fixed black_l92 color instead of white; every other
                // ring takes the item's own color.
                holder.borderView.background.setColorFilter(holder.context.compat.getColor(R.color.black_l92), PorterDuff.Mode.SRC_IN)
            } else holder.borderView.background.setColorFilter(androidColor, PorterDuff.Mode.SRC_ATOP)
        } else {
            // Each bind sets a background on both branches, so a recycled holder never keeps the
            // previous item's ring.
            holder.borderView.setBackgroundResource(R.color.transparent)
        }
    }

    class VehicleProfileColorItemViewHolder(private val view: View, val context: Context) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.color_name_view)
        val circleView: View = view.findViewById<ImageView>(R.id.color_circle_view)
        val borderView: View = view.findViewById<ImageView>(R.id.border_circle_view)

        fun bindItem(color: VehicleProfileColorItem, callback: VehicleProfileColorCallback) {
            // The listener is replaced on every bind and captures the bound item, so a recycled
            // view reports the item of its current row.
            view.setOnClickListener { callback.setVehicleProfileColor(color) }
        }

        interface VehicleProfileColorCallback {
            fun setVehicleProfileColor(vehicleProfileColorItem: VehicleProfileColorItem)
        }
    }
}
