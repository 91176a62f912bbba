/*
 * Renders one incentive as a prominent dashboard card, filling a glyph, title, subtitle and an
 * optional progress bar in onViewCreated from the inherited incentive, courier data, analytics
 * logger and navigator. An achieved incentive gets an achieved-state title chosen by its type,
 * plus a message that uses the courier's first name when one is known. Any other incentive shows
 * its own title and meta text. Tapping the card logs the tap and then opens either the achieved
 * screen or the details screen. requireView throws if called before the view exists, so these
 * steps only run after inflation.
 */
package com.jalnolin.android.courier.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.incentives.IncentiveDetailsPresenter
import com.jalnolin.android.courier.view.IncentiveProgressBar
import com.jalnolin.android.courier.waypoint.model.formattedAmount
import com.jalnolin.android.courier.waypoint.model.glyph
import com.jalnolin.android.courier.waypoint.model.isAchieved
import com.jalnolin.android.courier.waypoint.model.logStatus
import com.jalnolin.android.courier.waypoint.model.logType
import com.jalnolin.android.courier.waypoint.model.logVisibility
import com.jalnolin.android.courier.waypoint.model.metaText
import com.jalnolin.android.courier.waypoint.model.progress

import java.util.Locale

import messages.fleet.FleetApiIncentives

class DashboardIncentiveHighVisibilityFragment : DashboardIncentiveFragment() {

    companion object {
        /**
         * The protobuf's serialized bytes go into the arguments under "incentiveMessage" rather
         * than a field, so the incentive survives when the system recreates the fragment.
         */
        fun newInstance(incentiveMessage: FleetApiIncentives.Incentive): DashboardIncentiveHighVisibilityFragment {
            return DashboardIncentiveHighVisibilityFragment().apply {
                arguments = bundleOf(Pair("incentiveMessage", incentiveMessage.toByteArray()))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_incentive_high_visibility, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.type_glyph).setImageResource(incentive.glyph)

        // The title string depends on type: GUARANTEED_EARNINGS and CRUSHER each have their own
        // resource and every other type uses the generic one. The formatted amount, false and
        // Locale.US are passed as format arguments.
        if (incentive.isAchieved()) {
            requireView().findViewById<TextView>(R.id.incentive_title).text = view.context.getString(
                when(incentive.type) {
                    FleetApiIncentives.Incentive.Type.GUARANTEED_EARNINGS -> R.string.dashboard_active_promotion_guarantee_achieved_title
                    FleetApiIncentives.Incentive.Type.CRUSHER -> R.string.dashboard_active_promotion_crusher_achieved_title
                    else -> R.string.dashboard_active_promotion_achieved_title
                },
                incentive.formattedAmount(),
                false,
                Locale.US
            )
            // If either the courier or its firstName is null, the safe-call chain falls through to
            // the no-name message.
            requireView().findViewById<TextView>(R.id.incentive_subtitle).text = waypointDao.courier?.firstName
                ?.let { firstName -> view.context.getString(R.string.dashboard_active_promotion_achieved_message_name, firstName) }
                ?: view.context.getString(R.string.dashboard_active_promotion_achieved_message_no_name)
        } else {
            // For an incentive that is not achieved, the server-provided title and the meta text
            // built from the view's context are shown as they are.
            requireView().findViewById<TextView>(R.id.incentive_title).text = incentive.title
            requireView().findViewById<TextView>(R.id.incentive_subtitle).text = incentive.metaText(view.context)
        }

        // Only the first condition of the first goal drives the bar. With no goals, or a first
        // goal with no conditions, the block is skipped and the bar is never made visible here.
        incentive.goalsList.firstOrNull()?.conditionsList?.firstOrNull()?.let { metric ->
            requireView().findViewById<IncentiveProgressBar>(R.id.incentive_progress_bar).header = metric.name
            requireView().findViewById<IncentiveProgressBar>(R.id.incentive_progress_bar).target = metric.target
            requireView().findViewById<IncentiveProgressBar>(R.id.incentive_progress_bar).limit = metric.limit
            requireView().findViewById<IncentiveProgressBar>(R.id.incentive_progress_bar).progress = metric.progress
            requireView().findViewById<IncentiveProgressBar>(R.id.incentive_progress_bar).visibility = View.VISIBLE
        }

        // isAchieved() is evaluated again at tap time rather than reusing the value read while the
        // view was built. The analytics event is logged before navigation starts.
        requireView().findViewById<ConstraintLayout>(R.id.card_root).setOnClickListener {
            particule.logDashboardIncentiveCardTapped(incentive.logStatus(), incentive.progress(), incentive.logVisibility(), incentive.logType())
            if (incentive.isAchieved()) {
                navigator.showIncentiveAchievedScreen(incentive)
            } else {
                // Unachieved incentives open on the PROGRESS tab, and the DASHBOARD source tag
                // records where the details view came from.
                navigator.showIncentiveDetailsScreen(incentive, IncentiveDetailsPresenter.IncentiveTab.PROGRESS, Particule.IncentiveEvent.DetailsViewedProperties.Source.DASHBOARD)
            }
        }
    }
}
