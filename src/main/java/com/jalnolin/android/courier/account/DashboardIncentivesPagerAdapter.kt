/*
 * Supplies a view pager with one fragment per incentive. The adapter's fixed visibility picks the
 * card: HIGH gives high-visibility cards and any other value gives low-visibility ones. Every page
 * is rebuilt whenever the list is replaced.
 */
package com.jalnolin.android.courier.account

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import messages.fleet.FleetApiIncentives

class DashboardIncentivesPagerAdapter(fragmentManager: FragmentManager,
                                      private var incentives: List<FleetApiIncentives.Incentive>,
                                      private var type: FleetApiIncentives.Incentive.Visibility
) : FragmentPagerAdapter(fragmentManager) {

    override fun getCount() = incentives.size

    /**
     * This offset is added to each item id. FragmentPagerAdapter finds existing fragments by item
     * id, so moving the offset forces new fragments after an update.
     */
    private var baseId = 0L

    override fun getItemId(position: Int) = baseId + position

    /**
     * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged.
     */
    override fun getItemPosition(`object`: Any) = POSITION_NONE

    override fun getItem(position: Int): Fragment {
        val incentive = incentives[position]
        return when (type) {
            FleetApiIncentives.Incentive.Visibility.HIGH -> DashboardIncentiveHighVisibilityFragment.newInstance(incentive)
            else -> DashboardIncentiveLowVisibilityFragment.newInstance(incentive)
        }
    }

    fun updateIncentives(incentives: List<FleetApiIncentives.Incentive>) {
        // Example: an old list of 3 at baseId 0 used ids 0–2. The new baseId of 3 starts the ids
        // at 3, so no old page is reused.
        baseId += this.incentives.size
        this.incentives = incentives
        notifyDataSetChanged()
    }
}
