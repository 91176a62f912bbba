/*
 * Binds a list of incentives to rows with a title and a subtitle, and colors and captions each row
 * by whether the incentive is upcoming or expired. Row clicks go through the navigator to a
 * details screen or an achieved screen. The owner pushes a new list through updateIncentives,
 * which replaces the whole backing list and redraws every row, and onBindViewHolder reads from
 * that list by position.
 */
package com.jalnolin.android.courier.incentives

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.navigation.AndroidNavigator
import com.jalnolin.android.courier.waypoint.model.IncentiveTimeInterval
import com.jalnolin.android.courier.waypoint.model.isAchieved
import com.jalnolin.android.courier.waypoint.model.isExpired
import com.jalnolin.android.courier.waypoint.model.isUpcoming

import messages.fleet.FleetApiIncentives

class IncentivesListAdapter(private val navigator: AndroidNavigator) : RecyclerView.Adapter<IncentivesListAdapter.IncentiveViewHolder>() {

    /**
     * Changed only by updateIncentives, which notifies the view after each replacement so that
     * item count and positions match the new contents.
     */
    private val incentives = arrayListOf<FleetApiIncentives.Incentive>()

    override fun getItemCount() = incentives.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : IncentiveViewHolder {
        return IncentiveViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.incentive_list_view,
                parent, false));
    }

    override fun onBindViewHolder(holder: IncentiveViewHolder, position: Int) {
        val incentive = incentives[position]

        holder.itemView.run {
            val safeContext = this.context

            // Spans are added to this copy of the title. The upcoming branch colors part of it,
            // the expired branch colors all of it, and an incentive that is neither keeps a plain
            // title.
            var titleString = SpannableString(incentive.title)

            when {
                incentive.isUpcoming -> {
                    // Highlight the currency amount, from the currency symbol up to the next space
                    val boldIndex = incentive.title.indexOf(safeContext.getString(R.string.currencysymbol))
                    // If the currency symbol sits at index 5 and the next space at index 8,
                    // characters 5 through 7 are colored, since the end index is exclusive. With
                    // no later space, the span runs to the end of the title. With no symbol,
                    // nothing is colored.
                    if (boldIndex != -1) {
                        var nextSpaceIndex = incentive.title.indexOf(" ", boldIndex)
                        if (nextSpaceIndex == -1) {
                            nextSpaceIndex = incentive.title.length
                        }

                        titleString.setSpan(ForegroundColorSpan(safeContext.resources.getColor(R.color.fleet_five_green)), boldIndex,
                                nextSpaceIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // Upcoming rows show the full start-to-end range as their subtitle.
                    holder.subtitleTextView.text = IncentiveTimeInterval(incentive.start, incentive.end).getLocaleAwareDatesWithTimeRange(safeContext)
                }

                incentive.isExpired -> {
                    // The whole title is green when the expired incentive was achieved, and dark
                    // blue-gray otherwise.
                    titleString.setSpan(ForegroundColorSpan(safeContext.resources.getColor(if (incentive.isAchieved()) R
                            .color.fleet_five_green else R.color.fleet_five_dark_blue_gray)), 0,
                            incentive.title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // The interval is built from the end time twice, and only its end date-time is
                    // formatted into the ended text.
                    holder.subtitleTextView.text = safeContext.getString(R.string.incentive_ended,
                            IncentiveTimeInterval(incentive.end, incentive.end)
                                    .getLocaleAwareEndDateTime(safeContext))
                }
            }

            holder.titleTextView.text = titleString

            // The listener uses the incentive captured at bind time, and rebinding a recycled row
            // replaces it.
            this.setOnClickListener {
                if (incentive.isUpcoming) {
                    navigator.showIncentiveDetailsScreen(incentive,
                            source = Particule.IncentiveEvent.DetailsViewedProperties.Source.UPCOMING_INCENTIVES)
                }
                else if (incentive.isExpired) {
                    // An achieved expired incentive of any type except BONUS_PER_DELIVERY opens
                    // the achieved screen. An unachieved one, or an achieved per-delivery bonus,
                    // opens details with the expired source. An incentive that is neither upcoming
                    // nor expired does nothing on click.
                    if (!(incentive.isAchieved() && incentive.type != FleetApiIncentives.Incentive.Type
                                    .BONUS_PER_DELIVERY)) {
                        navigator.showIncentiveDetailsScreen(incentive,
                                source = Particule.IncentiveEvent.DetailsViewedProperties.Source.EXPIRED_INCENTIVES)
                    }
                    else {
                        navigator.showIncentiveAchievedScreen(incentive)
                    }
                }
            }
        }
    }

    fun updateIncentives(incentives : List<FleetApiIncentives.Incentive>) {
        this.incentives.clear()
        this.incentives.addAll(incentives)
        notifyDataSetChanged()
    }

    /**
     * Looks up the two text views once per inflated row, so binding does not search the layout
     * again.
     */
    inner class IncentiveViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val titleTextView: TextView = view.findViewById(R.id.title_text_view)
        val subtitleTextView: TextView = view.findViewById(R.id.subtitle_text_view)
    }
}
