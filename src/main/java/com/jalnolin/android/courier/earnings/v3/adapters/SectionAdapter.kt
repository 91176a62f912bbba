/*
 * Displays a list of earnings rows, where each SectionListItem is shown as a full section, a
 * loading spinner or a separator. getItemViewType returns the ordinal of the item's SectionType,
 * and both onCreateViewHolder and onBindViewHolder turn it back into the enum through fromOrdinal.
 * Only section rows get data at bind time: each holds a nested RecyclerView filled by a
 * GroupAdapter. Every GroupAdapter receives the one cellDestinationClicks subject, so subscribers
 * see a single stream for all nested lists.
 */
package com.jalnolin.android.courier.earnings.v3.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.fresco.ImageLoaderManager
import com.jalnolin.android.courier.waypoint.view.ListItemDecoration
import messages.fleet.v3.Earnings
import rx.subjects.PublishSubject

/**
 * Both the row count and each row's view type come from sections by position, and the list is
 * never changed here.
 */
class SectionAdapter(private val sections: List<SectionListItem>,
                     private val imageLoader: ImageLoaderManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Handed to every GroupAdapter created in onBindViewHolder, so one subscription covers all
     * nested group lists.
     */
    val cellDestinationClicks: PublishSubject<Earnings.Screen> = PublishSubject.create<Earnings.Screen>()

    override fun getItemCount(): Int {
        return sections.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the ordinal from getItemViewType, and fromOrdinal throws for any value
        // outside the enum.
        return when (SectionType.fromOrdinal(viewType)) {
            SectionType.SECTION -> {
                val sectionView = LayoutInflater.from(parent.context).inflate(R.layout.earnings_section, parent, false)
                val divider = parent.context.resources.getDrawable(R.drawable.off_white_divider)
                // The decoration is added only when a holder is created, so recycled holders that
                // are bound again do not stack extra dividers.
                sectionView.findViewById<RecyclerView>(R.id.groups).addItemDecoration(ListItemDecoration(divider))
                SectionViewHolder(sectionView)
            }
            SectionType.LOADING -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.earnings_loading_in_list, parent, false).apply {
                    findViewById<ProgressBar>(R.id.in_list_earnings_progress).indeterminateDrawable =
                            AppCompatResources.getDrawable(context, R.drawable.progress_animation)
                }
                LoadingRowViewHolder(view)
            }
            SectionType.SECTION_SEPARATOR -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.earnings_section_separator, parent, false)
                SectionSeparatorViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.earnings_section, parent, false)
                SectionSeparatorViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only SECTION rows carry data, while loading and separator rows stay as inflated.
        return when (SectionType.fromOrdinal(getItemViewType(position))) {
            SectionType.SECTION -> {
                // A SECTION item must hold an Earnings.Section, and any other payload makes this
                // cast throw.
                val section = sections[position].item as Earnings.Section
                // Each bind builds a new GroupAdapter, replacing the one left from whatever item
                // the recycled holder showed before.
                holder.itemView.findViewById<RecyclerView>(R.id.groups).adapter = GroupAdapter(section.groupsList,
                        cellDestinationClicks, imageLoader)
                holder.itemView.findViewById<RecyclerView>(R.id.groups).layoutManager =
                        LinearLayoutManager(holder.itemView.context)
                // With nested scrolling off, scroll gestures move the outer list rather than the
                // inner groups list.
                holder.itemView.findViewById<RecyclerView>(R.id.groups).isNestedScrollingEnabled = false
            }
            else -> {
            }
        }
    }

    /**
     * For example, a LOADING item gives 1, which fromOrdinal maps back to LOADING.
     */
    override fun getItemViewType(position: Int) = sections[position].type.ordinal


    class SectionViewHolder(val view: View) : RecyclerView.ViewHolder(view)
    class LoadingRowViewHolder(val view: View) : RecyclerView.ViewHolder(view)
    class SectionSeparatorViewHolder(val view: View) : RecyclerView.ViewHolder(view)

    enum class SectionType {
        SECTION,
        LOADING,
        SECTION_SEPARATOR;

        companion object {
            fun fromOrdinal(ordinal: Int): SectionType {
                // With three values, any ordinal from 0 to 2 passes, while 3 or -1 throws.
                if (ordinal < 0 || ordinal >= values().size) {
                    throw IllegalStateException(String.format("Unknown list item type, ordinal=%d", ordinal))
                }
                return values()[ordinal]
            }
        }
    }
}
