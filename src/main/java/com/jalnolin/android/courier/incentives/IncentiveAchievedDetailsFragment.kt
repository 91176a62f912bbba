/*
 * Fills the second achieved-incentive page with a sentence built from the incentive's progress
 * count and its start-to-end time range. The sentence includes the courier's first name when one
 * is known. The incentive comes from IncentiveFragment, and newInstance stores it in the arguments
 * under INCENTIVE_KEY.
 */
package com.jalnolin.android.courier.incentives

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.model.IncentiveTimeInterval
import com.jalnolin.android.courier.waypoint.model.progress
import messages.fleet.FleetApiIncentives.Incentive

class IncentiveAchievedDetailsFragment : IncentiveFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_incentive_achieved_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val incentiveTimeInterval = IncentiveTimeInterval(incentive.start, incentive.end)
        val progress = incentive.progress()
        // The progress count both selects the plural form and fills the format argument; for
        // example, 5 picks the form the current locale uses for 5 and inserts 5.
        val progressString =
            view.context.resources.getQuantityString(
                R.plurals.fleet_five_offer_deliveries,
                progress,
                progress
            )

        val startEndTime =
            incentiveTimeInterval.getLocaleAwareDatesWithTimeRange(view.context)

        // Uses the name variant only when both the courier and its first name are non-null.
        // Otherwise the no-name string gets the same two arguments.
        view.findViewById<TextView>(R.id.description_text_view).text =
            waypointDao.courier?.firstName?.let { firstName ->
                view.context.getString(
                    R.string.incentive_achieved_guarantee_details_description_name,
                    progressString,
                    startEndTime,
                    firstName
                )
            } ?: view.context.getString(
                R.string.incentive_achieved_guarantee_details_description_no_name,
                progressString,
                startEndTime
            )
    }

    companion object {
        fun newInstance(incentive: Incentive): IncentiveAchievedDetailsFragment {
            return IncentiveAchievedDetailsFragment().apply {
                arguments = bundleOf(
                    "INCENTIVE_KEY" to incentive
                )
            }
        }
    }
}
