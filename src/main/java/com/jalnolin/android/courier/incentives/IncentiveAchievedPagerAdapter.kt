/*
 * Supplies the two pages of the incentive-achieved pager. Page 0 is the achievement fragment. Page
 * 1 is a details or summary fragment, chosen from the incentive's type and adjustment amount.
 */
package com.jalnolin.android.courier.incentives

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import messages.fleet.FleetApiIncentives.Incentive

class IncentiveAchievedPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val incentive: Incentive
) :
    FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int = NUM_PAGES

    /**
     * Every position other than 0 gets the second page. For example, a GUARANTEED_EARNINGS
     * incentive with an adjustment of 0 cents gets details, while one with 500 cents, or any other
     * type, gets summary.
     */
    override fun createFragment(position: Int): Fragment {
        // If 0, load success
        if (position == 0) {
            return IncentiveAchievedFragment.newInstance(incentive)
        }

        // Load details or summary depending on whether there's an amount
        if (incentive.type == Incentive.Type.GUARANTEED_EARNINGS &&
            incentive.adjustmentAmountInCents.value == 0
        ) {
            return IncentiveAchievedDetailsFragment.newInstance(incentive)
        }

        return IncentiveAchievedSummaryFragment.newInstance(incentive)
    }

    companion object {
        private const val NUM_PAGES = 2
    }
}
