/*
 * Base fragment for incentive screens: it reads a required Incentive from its arguments in
 * onCreate and offers an achieved-state drawable chosen by the incentive's type.
 */
package com.jalnolin.android.courier.incentives

import android.graphics.drawable.Drawable
import android.os.Bundle
import com.jalnolin.android.courier.BaseIncentiveFragment
import com.jalnolin.android.courier.R
import messages.fleet.FleetApiIncentives.Incentive

open class IncentiveFragment: BaseIncentiveFragment() {
    lateinit var incentive: Incentive
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing arguments bundle or missing incentive fails at creation. Subclasses can read
        // incentive only after super.onCreate has run.
        incentive = requireNotNull(arguments).get(INCENTIVE_KEY) as Incentive?
                ?: throw IllegalStateException("Incentive must be provided")
    }

    /**
     * Only CRUSHER and GUARANTEED_EARNINGS have an icon; other types give null. The resource is
     * loaded only when an id was chosen.
     */
    internal val incentiveTypeAchievedDrawable: Drawable?
        get() = when (incentive.type) {
            Incentive.Type.CRUSHER -> R.drawable.ic_incentive_achieved_crusher
            Incentive.Type.GUARANTEED_EARNINGS -> R.drawable.ic_incentive_achieved_guarantee
            else -> null
        }
            ?.let(resources::getDrawable)


    companion object {
        const val INCENTIVE_KEY = "INCENTIVE_KEY"
    }
}
