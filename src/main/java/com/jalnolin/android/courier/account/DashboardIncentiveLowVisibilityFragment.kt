/*
 * Renders one incentive as a compact dashboard card that shows only its title and meta text. A tap
 * on the card gets the same logging and routing as the high-visibility card. The incentive,
 * analytics logger and navigator come from the inherited base fragment, and all of them are read
 * in onViewCreated after the layout has been inflated.
 */
package com.jalnolin.android.courier.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.incentives.IncentiveDetailsPresenter
import com.jalnolin.android.courier.waypoint.model.isAchieved
import com.jalnolin.android.courier.waypoint.model.logStatus
import com.jalnolin.android.courier.waypoint.model.logType
import com.jalnolin.android.courier.waypoint.model.logVisibility
import com.jalnolin.android.courier.waypoint.model.metaText
import com.jalnolin.android.courier.waypoint.model.progress

import messages.fleet.FleetApiIncentives

class DashboardIncentiveLowVisibilityFragment : DashboardIncentiveFragment() {

    companion object {
        /**
         * This uses the same argument scheme as the high-visibility factory: the serialized
         * message bytes under "incentiveMessage", which are kept across fragment recreation.
         */
        fun newInstance(incentiveMessage: FleetApiIncentives.Incentive): DashboardIncentiveLowVisibilityFragment {
            return DashboardIncentiveLowVisibilityFragment().apply {
                arguments = bundleOf(Pair("incentiveMessage", incentiveMessage.toByteArray()))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_incentive_low_visibility, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.title_text_view).text = incentive.title
        // Unlike the high-visibility card, there is no glyph, progress bar or achieved-specific
        // title, so an achieved incentive still shows its own title and meta text.
        requireView().findViewById<TextView>(R.id.subtitle_text_view).text = incentive.metaText(view.context)

        // Status, progress, visibility and type are logged before navigating. Achieved incentives
        // go to the achieved screen, and the rest open the details screen on the PROGRESS tab with
        // the DASHBOARD source.
        requireView().findViewById<ConstraintLayout>(R.id.low_visibility_card).setOnClickListener {
            particule.logDashboardIncentiveCardTapped(incentive.logStatus(), incentive.progress(), incentive.logVisibility(), incentive.logType())
            if (incentive.isAchieved()) {
                navigator.showIncentiveAchievedScreen(incentive)
            } else {
                navigator.showIncentiveDetailsScreen(incentive, IncentiveDetailsPresenter.IncentiveTab.PROGRESS, Particule.IncentiveEvent.DetailsViewedProperties.Source.DASHBOARD)
            }
        }
    }
}
