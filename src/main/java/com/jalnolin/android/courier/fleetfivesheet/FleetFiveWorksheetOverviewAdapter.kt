/*
 * Binds each worksheet order item to a row built from one layout. For each row, the binder picks
 * one of three states: a warning, additional info, or nothing. That state sets the status text and
 * color, whether the checkbox is enabled, and whether the checkbox or the chevron is shown. The
 * chevron's visibility then sets the row elevation, and the checkbox tint comes from the checked
 * flag unless a warning overrides it. Binding reads the public items list by position.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.components.ClickableRecyclerViewAdapter
import com.jalnolin.android.courier.utils.ResourceUtil
import com.jalnolin.android.courier.view.FleetFiveAvatarImageView
import com.jalnolin.android.courier.waypoint.ext.getColorStateListOrThrow
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone
import org.jetbrains.anko.dimen

class FleetFiveWorksheetOverviewAdapter(
    var items: List<FleetFiveWorksheetOrdersListItem> = listOf(),
    var resourceUtil: ResourceUtil
) : ClickableRecyclerViewAdapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * viewType is the layout resource id returned by getItemViewType, so it is inflated directly;
     * every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater
                .from(parent.context)
                .inflate(viewType, parent, false)

        return WorksheetOrdersItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val worksheet = items[position]

        // The cast holds because onCreateViewHolder only creates WorksheetOrdersItemViewHolder.
        val orderHolder = holder as WorksheetOrdersItemViewHolder

        // Stays null when neither warning nor additionalInfo is set; status is hidden then, so its
        // color is left untouched.
        var statusTextColor: Int? = null
        // Checked rows use the item's own tint and unchecked rows a grey; a warning replaces
        // either with coral below.
        var checkboxTintRes: Int = if (worksheet.checked) {
            worksheet.checkboxTint
        } else {
            R.color.black_l70
        }

        orderHolder.image.update(worksheet.waypointImage, worksheet.placeholderImage)
        orderHolder.title.text = worksheet.title
        orderHolder.checkbox.isChecked = worksheet.checked
        orderHolder.reference.text = worksheet.reference

        // A warning takes precedence over additionalInfo: an item with both shows the warning in
        // coral, a disabled visible checkbox and no chevron.
        if (worksheet.warning != null) {
            orderHolder.status.visibility = View.VISIBLE
            orderHolder.status.setTextOrMakeViewGone(worksheet.warning)
            orderHolder.checkbox.isEnabled = false
            orderHolder.checkbox.visibility = View.VISIBLE
            orderHolder.chevron.visibility = View.GONE
            statusTextColor = R.color.fleet_five_coral
            checkboxTintRes = R.color.fleet_five_coral
        } else if (worksheet.additionalInfo != null) {
            orderHolder.status.visibility = View.VISIBLE
            orderHolder.status.setTextOrMakeViewGone(worksheet.additionalInfo)
            orderHolder.checkbox.isEnabled = true
            // Without a warning, checkbox and chevron are mutually exclusive: checked shows only
            // the checkbox, unchecked only the chevron. This reads isChecked, so the assignment
            // above must come first.
            orderHolder.checkbox.visibility = if (orderHolder.checkbox.isChecked) View.VISIBLE else View.GONE
            orderHolder.chevron.visibility = if (orderHolder.checkbox.isChecked) View.GONE else View.VISIBLE
            statusTextColor = R.color.fleet_five_orange
        } else {
            // Each branch sets visibility and enabled state explicitly because a recycled holder
            // keeps the values from its previous item.
            orderHolder.status.visibility = View.GONE
            orderHolder.checkbox.isEnabled = true
            orderHolder.checkbox.visibility = if (orderHolder.checkbox.isChecked) View.VISIBLE else View.GONE
            orderHolder.chevron.visibility = if (orderHolder.checkbox.isChecked) View.GONE else View.VISIBLE
        }

        // The divider and the count text are shown or hidden together, so the divider never
        // appears without a count.
        if (worksheet.packageCountData != null) {
            orderHolder.packageCountDivider.visibility = View.VISIBLE
            orderHolder.packageCountValues.visibility = View.VISIBLE
            orderHolder.packageCountValues.text = resourceUtil.getPackageCountString(worksheet.packageCountData)
        } else {
            orderHolder.packageCountDivider.visibility = View.GONE
            orderHolder.packageCountValues.visibility = View.GONE
        }

        // Only rows showing the chevron, that is unchecked rows without a warning, get the shadow
        // elevation; all others are flat.
        ViewCompat.setElevation(holder.itemView,
                if (orderHolder.chevron.visibility == View.VISIBLE) orderHolder.itemView.context.dimen(R.dimen.fleet_five_shadow_elevation).toFloat() else 0F
        )

        statusTextColor?.let { res ->
            orderHolder.status.setTextColor(holder.itemView.context.getColorStateListOrThrow(res))
        }

        ViewCompat.setBackgroundTintList(orderHolder.checkbox, holder.itemView.context.getColorStateListOrThrow(checkboxTintRes))

        // The click listener is tied to the position captured at bind time.
        addClickListener(orderHolder.view, position)
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.fleet_five_worksheet_orders_list_item
    }

    /**
     * Looks up the row's child views once per inflated row so that binding does not search the
     * hierarchy each time.
     */
    class WorksheetOrdersItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val image: FleetFiveAvatarImageView = view.findViewById(R.id.round_image)
        val title: TextView = view.findViewById(R.id.title_text)
        val status: TextView = view.findViewById(R.id.status_text)
        val reference: TextView = view.findViewById(R.id.reference_text)
        val checkbox: AppCompatCheckBox = view.findViewById(R.id.checkbox)
        val chevron: AppCompatImageView = view.findViewById(R.id.chevron_image)
        val packageCountDivider: View = view.findViewById(R.id.package_count_divider_line)
        val packageCountValues: TextView = view.findViewById(R.id.package_count_textview)
    }
}
