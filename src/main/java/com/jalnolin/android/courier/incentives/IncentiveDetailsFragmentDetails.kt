/*
 * Shows the Details page of one incentive: its description, a date line chosen by the incentive's
 * timing, its market and a delivery-count note. newInstance stores the incentive in the fragment
 * arguments, and onViewCreated fills the views once the layout is inflated. Incentives of the
 * per-delivery bonus type get their delivery-count section hidden.
 */
package com.jalnolin.android.courier.incentives

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.model.IncentiveTimeInterval
import com.jalnolin.android.courier.waypoint.model.TimeInterval
import com.jalnolin.android.courier.waypoint.model.isActive
import com.jalnolin.android.courier.waypoint.model.isExpired
import com.jalnolin.android.courier.waypoint.model.isUpcoming
import com.jalnolin.android.courier.waypoint.model.metaText

import messages.fleet.FleetApiIncentives.Incentive
import messages.fleet.FleetApiIncentives.Incentive.Type

class IncentiveDetailsFragmentDetails : IncentiveFragment() {

    companion object {
        /**
         * Use this rather than the constructor so the incentive travels in the arguments bundle
         * under "INCENTIVE_KEY".
         */
        fun newInstance(incentive: Incentive): IncentiveDetailsFragmentDetails {
            val fragment = IncentiveDetailsFragmentDetails()
            fragment.arguments = bundleOf("INCENTIVE_KEY" to incentive)
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_incentive_details_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The end date-time is formatted once here and shared by the active and expired branches
        // below.
        val interval = IncentiveTimeInterval(incentive.start, incentive.end)

        val localeAwareEndDateTime = interval.getLocaleAwareEndDateTime(view.context)

        view.findViewById<TextView>(R.id.description_text_view).apply {
            text = incentive.message
        }

        view.findViewById<TextView>(R.id.date_text_view).apply {
            // The branches are checked in order: upcoming, active, expired. An incentive matching
            // none of them falls back to its meta text.
            text = if (incentive.isUpcoming) {
                // Upcoming incentives show the full date range with times, built from a plain
                // TimeInterval rather than the end-only text above.
                val interval = TimeInterval(incentive.start, incentive.end)
                interval.getLocaleAwareDatesWithTimeRange(view.context)
            } else if (incentive.isActive) {
                view.context.getString(R.string.incentive_ends_today, localeAwareEndDateTime)
            } else if (incentive.isExpired) {
                view.context.getString(R.string.incentive_ended, localeAwareEndDateTime)
            } else {
                incentive.metaText(view.context)
            }
        }

        requireView().findViewById<TextView>(R.id.location_text_view).apply {
            text = incentive.market
        }

        requireView().findViewById<TextView>(R.id.delivery_count_notes_text_view).apply {
            // The market is inserted into the notes string as its format argument.
            text = view.context.getString(R.string.incentive_details_delivery_count_notes, incentive.market)
        }

        requireView().findViewById<ConstraintLayout>(R.id.delivery_count_container).apply {
            // Hidden for per-delivery bonuses, the same type for which the activity adds no
            // progress tab.
            visibility = if (incentive.type == Type.BONUS_PER_DELIVERY) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }
}
