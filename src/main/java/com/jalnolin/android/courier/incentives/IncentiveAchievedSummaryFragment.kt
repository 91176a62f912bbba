/*
 * Renders the summary page of the incentive-achieved pager. onCreateView inflates the layout, and
 * onViewCreated fills it from the incentive the base fragment exposes. It writes a header with the
 * achievement date and time, then type-specific title and amount rows, then a description that
 * combines a pluralized delivery count with a date range. The amount and total rows are shown only
 * when the adjustment is positive.
 */
package com.jalnolin.android.courier.incentives

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.waypoint.model.IncentiveTimeInterval
import com.jalnolin.android.courier.waypoint.model.TimeInterval
import com.jalnolin.android.courier.waypoint.model.formattedAdjustmentAmount
import com.jalnolin.android.courier.waypoint.model.formattedAmount
import com.jalnolin.android.courier.waypoint.model.formattedBasePayAmount
import com.jalnolin.android.courier.waypoint.model.progress

import kotlinx.android.synthetic.main.fragment_incentive_achieved_summary.view.*

import messages.fleet.FleetApiIncentives.Incentive

class IncentiveAchievedSummaryFragment : IncentiveFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_incentive_achieved_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both ends of the interval are the achievement time, so the header date, the start time
        // and the date range all describe that one moment.
        val timeInterval: TimeInterval = IncentiveTimeInterval(incentive.achieved, incentive.achieved)
        // progress() serves both as the plural quantity and as the number inserted into the text.
        // For example, 1 picks the singular form and 5 the plural.
        val deliveries = incentive.progress()
        val deliveriesString = view.context.resources.getQuantityString(
            R.plurals.fleet_five_offer_deliveries, deliveries, deliveries
        )
        val datesWithTimeString = timeInterval.getLocaleAwareDatesWithTimeRange(view.context)

        view.apply {
            header_image_view.setImageDrawable(incentiveTypeAchievedDrawable)
            header_datetime_text_view.text =
                context.getString(
                    R.string.format_date_time,
                    timeInterval.getLocaleAwareFormattedDateWithoutYear(context),
                    timeInterval.getLocaleAwareFormattedStartTime(context)
                )

            // Only GUARANTEED_EARNINGS and CRUSHER set text here. For any other type, these views
            // keep whatever the layout inflated, and only the header image and date-time are
            // filled.
            when (incentive.type) {

                // The header and the adjustment row both show formattedAdjustmentAmount, while the
                // amount and total rows use formattedAmount and formattedBasePayAmount.
                Incentive.Type.GUARANTEED_EARNINGS -> {
                    header_amount_text_view.text = incentive.formattedAdjustmentAmount()

                    adjustment_text_view.text =
                        context.getString(R.string.incentive_achieved_guarantee_adjustment_title)
                    adjustment_amount_text_view.text = incentive.formattedAdjustmentAmount()

                    amount_text_view.text =
                        context.getString(R.string.incentive_achieved_guarantee_amount_title)
                    amount_amount_text_view.text = incentive.formattedAmount()

                    total_text_view.text =
                        context.getString(R.string.incentive_achieved_guarantee_total_title)
                    total_amount_text_view.text = incentive.formattedBasePayAmount()

                    description_text_view.text = context.getString(
                        R.string.incentive_achieved_guarantee_description,
                        deliveriesString,
                        datesWithTimeString
                    )
                }

                // Here formattedAmount fills the header, the promotion row and the first
                // placeholder of the description.
                Incentive.Type.CRUSHER -> {
                    header_amount_text_view.text = incentive.formattedAmount()

                    adjustment_text_view.text =
                        context.getString(R.string.incentive_achieved_crusher_promotion_title)
                    adjustment_amount_text_view.text = incentive.formattedAmount()

                    description_text_view.text = context.getString(
                        R.string.incentive_achieved_crusher_description,
                        incentive.formattedAmount(),
                        deliveriesString,
                        datesWithTimeString
                    )
                }

                else -> {
                }
            }

            // Visibility is applied after the type branch, for every type. For example, an
            // adjustment of 0 cents hides all four views and 250 cents shows them; a negative
            // adjustment also hides them.
            val showAmounts: Boolean = incentive.adjustmentAmountInCents.value > 0
            amount_text_view.visibility = if (showAmounts) View.VISIBLE else View.GONE
            amount_amount_text_view.visibility = if (showAmounts) View.VISIBLE else View.GONE
            total_text_view.visibility = if (showAmounts) View.VISIBLE else View.GONE
            total_amount_text_view.visibility = if (showAmounts) View.VISIBLE else View.GONE

        }
    }

    companion object {
        /**
         * The incentive goes into the fragment arguments under "INCENTIVE_KEY", which the
         * framework keeps when it recreates the fragment.
         */
        fun newInstance(incentive: Incentive): IncentiveAchievedSummaryFragment =
            IncentiveAchievedSummaryFragment().apply {
                arguments = bundleOf(
                    "INCENTIVE_KEY" to incentive
                )
            }
    }
}
