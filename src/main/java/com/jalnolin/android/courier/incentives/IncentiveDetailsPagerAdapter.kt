package com.jalnolin.android.courier.incentives

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of the incentive details screen: one per tab, titled by the tab.
 */
class IncentiveDetailsPagerAdapter(
    fragmentManager: FragmentManager,
    private val tabs: List<IncentiveDetailsActivity.IncentiveDetailsTab>
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = tabs.size

    override fun getItem(position: Int) = tabs[position].fragment

    override fun getPageTitle(position: Int): CharSequence = tabs[position].title
}
