/*
 * Fills the first achieved-incentive page. The title and amount depend on the incentive type,
 * while the image and date are set for every type. newInstance stores the incentive in the
 * arguments under INCENTIVE_KEY, and the incentive and drawable read here come from
 * IncentiveFragment.
 */
package com.jalnolin.android.courier.incentives

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone
import com.jalnolin.android.courier.waypoint.model.IncentiveTimeInterval
import com.jalnolin.android.courier.waypoint.model.formattedAdjustmentAmount
import com.jalnolin.android.courier.waypoint.model.formattedAmount
import messages.fleet.FleetApiIncentives.Incentive

class IncentiveAchievedFragment : IncentiveFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_incentive_achieved, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the two listed types set the title and amount; any other type leaves both views as
        // the layout inflated them.
        when (incentive.type) {
            Incentive.Type.GUARANTEED_EARNINGS -> {
                view.findViewById<TextView>(R.id.title_text_view).text =
                    view.context.getString(R.string.incentive_achieved_guarantee_title)

                // The adjustment amount is passed only when it is positive. For 0 cents or less,
                // the helper receives null in place of text.
                view.findViewById<TextView>(R.id.achieved_amount_text_view)
                    .setTextOrMakeViewGone(
                        if (incentive.adjustmentAmountInCents.value > 0) {
                            incentive.formattedAdjustmentAmount()
                        } else {
                            null
                        }
                    )
            }
            Incentive.Type.CRUSHER -> {
                view.findViewById<TextView>(R.id.title_text_view).text =
                    view.context.getString(R.string.incentive_achieved_crusher_title)

                // The amount is always shown for this type, with VISIBLE set explicitly rather
                // than left to the layout.
                view.findViewById<TextView>(R.id.achieved_amount_text_view).apply {
                    text = incentive.formattedAmount()
                    visibility = View.VISIBLE
                }
            }
            else -> {
            }
        }

        view.findViewById<ImageView>(R.id.incentive_image_view).setImageDrawable(incentiveTypeAchievedDrawable)
        // Built from the same start and end as the details page, but through the long-date
        // formatter rather than the time-range one.
        view.findViewById<TextView>(R.id.date_text_view).text =
            IncentiveTimeInterval(incentive.start, incentive.end)
                .getLocaleAwareFormattedLongDateWithoutYear(view.context)
    }

    companion object {
        fun newInstance(incentive: Incentive): IncentiveAchievedFragment {
            return IncentiveAchievedFragment().apply {
                arguments = bundleOf(
                    "INCENTIVE_KEY" to incentive
                )
            }
        }
    }
}
