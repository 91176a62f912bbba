/*
 * Shows how far a courier has got on one incentive, using the first condition of its first goal to
 * fill a description line, a progress bar and a count label. The Android lifecycle orders the
 * work: onAttach injects the earnings presenter, onCreateView inflates the layout, onViewCreated
 * fills the views from the inherited incentive, and onResume asks the presenter for that
 * incentive's earnings. The description text is picked in getProgressDescription, first by the
 * incentive's status and then by its type and outcome.
 */
package com.jalnolin.android.courier.incentives

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.FragmentModule
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.earnings.v4.EarningsPresenterV4
import com.jalnolin.android.courier.view.IncentiveProgressBar
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone
import com.jalnolin.android.courier.waypoint.model.isAchieved
import com.jalnolin.android.courier.waypoint.model.isActive
import com.jalnolin.android.courier.waypoint.model.isExpired
import com.jalnolin.android.courier.waypoint.model.isUpcoming
import com.jalnolin.android.courier.waypoint.model.progress
import javax.inject.Inject
import messages.fleet.FleetApiIncentives.Incentive

class IncentiveDetailsFragmentProgress : IncentiveFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_incentive_details_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the incentive has no goal, or its first goal has no condition, the whole block is
        // skipped and every view keeps its layout defaults.
        incentive.goalsList.firstOrNull()?.conditionsList?.firstOrNull()?.let { condition ->
            if (incentive.progress() > 0) {
                requireView().findViewById<TextView>(R.id.progress_description_text_view)
                    .textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                requireView().findViewById<TextView>(R.id.progress_description_text_view)
                    .setTextColor(view.context.resources.getColor(R.color.black))
            }
            requireView().findViewById<TextView>(R.id.progress_description_text_view)
                .setTextOrMakeViewGone(getProgressDescription(view.context, condition))
            // The bar gets its header, target, limit and progress straight from the condition, and
            // it is hidden entirely while the incentive's progress is zero.
            requireView().findViewById<IncentiveProgressBar>(R.id.incentive_progress_bar).apply {
                header = condition.name
                target = condition.target
                limit = condition.limit
                progress = condition.progress
                visibility = if (incentive.progress() > 0) View.VISIBLE else View.GONE
            }
            // The count label is formatted with progress first and target second, for example 3
            // and 5 for three of five deliveries.
            view.findViewById<TextView>(R.id.progress_count).text =
                    view.context.getString(R.string.incentive_progress_bar_progress, condition.progress, condition.target)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host activity that is not a BaseFleetActivity surfaces as an IllegalArgumentException
        // naming its class, with the cast failure kept as the cause.
        try {
            (activity as BaseFleetActivity).component
                .plus(FragmentModule(this))
                .inject(this)
        } catch (e: ClassCastException) {
            throw IllegalArgumentException(
                String.format(
                    "%s must implement %s",
                    activity?.javaClass?.simpleName,
                    BaseFleetActivity::class.java.simpleName
                ), e
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // This fetch runs on every resume, so returning to the screen requests the earnings again.
        // It depends on earningsPresenter having been injected in onAttach, which the lifecycle
        // runs first.
        earningsPresenter.fetchIncentiveEarnings(incentive.uuid)
    }

    private fun getProgressDescription(
        context: Context,
        condition: Incentive.Condition
    ): String? = when {
        incentive.isUpcoming -> {
            when (incentive.type) {
                Incentive.Type.GUARANTEED_EARNINGS -> context.getString(R.string.incentive_details_progress_upcoming_guarantee)
                Incentive.Type.CRUSHER -> context.getString(R.string.incentive_details_progress_upcoming_crusher)
                else -> null
            }
        }
        incentive.isActive -> {
            when {
                incentive.progress() == 0 -> context.getString(R.string.incentive_details_progress_active_incentive_no_deliveries)
                incentive.type == Incentive.Type.GUARANTEED_EARNINGS ->
                    context.getString(R.string.incentive_details_progress_active_guarantee)
                incentive.type == Incentive.Type.CRUSHER -> {
                    // The plural form is chosen by the target, and the text is formatted with
                    // progress and then target. For example, target 5 and progress 3 pick the
                    // plural for 5 and fill in 3 and 5.
                    context.resources.getQuantityString(
                        R.plurals.incentive_details_progress_active_crusher,
                        condition.target,
                        condition.progress,
                        condition.target
                    )
                }
                else -> null
            }
        }
        incentive.isExpired -> when {
            incentive.progress() == 0 -> context.getString(R.string.incentive_details_progress_expired_incentive_no_deliveries)
            incentive.type == Incentive.Type.GUARANTEED_EARNINGS -> {
                // An expired incentive with some progress gets different wording depending on
                // whether isAchieved holds.
                if (incentive.isAchieved()) {
                    context.getString(R.string.incentive_details_progress_expired_guarantee_achieved)
                } else {
                    context.getString(R.string.incentive_details_progress_expired_guarantee_not_achieved)
                }
            }
            incentive.type == Incentive.Type.CRUSHER -> {
                if (incentive.isAchieved()) {
                    context.getString(R.string.incentive_details_progress_expired_crusher_achieved)
                } else {
                    context.getString(R.string.incentive_details_progress_expired_crusher_not_achieved)
                }
            }
            else -> null
        }
        else -> null
    }

    @Inject
    lateinit var earningsPresenter: EarningsPresenterV4

    companion object {
        /**
         * The incentive is stored in the fragment's arguments under "INCENTIVE_KEY", so it
         * survives the fragment being recreated.
         */
        fun newInstance(incentive: Incentive): IncentiveDetailsFragmentProgress =
            IncentiveDetailsFragmentProgress().apply {
                arguments = bundleOf("INCENTIVE_KEY" to incentive)
            }
    }
}
