package com.jalnolin.android.courier.fleetfivesheet

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import messages.fleet.Fleet

/**
 * An adapter for showing itinerary line items on a ViewPager.
 *
 * This uses FragmentStatePagerAdapter, which means that old fragments will be recycled
 * and destroyed when they're off screen (instead of keeping all the fragments alive
 * all the time).
 *
 * @param fragmentManager fragment manager from the containing activity.
 * @param waypoints list of the waypoints in the itinerary.
 */
class FleetFiveItineraryViewPagerAdapter(
        fragmentManager: FragmentManager,
        private var waypoints: List<Fleet.Waypoint>
) : FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Each page gets its own index and the total stop count, which getItemPosition later compares
     * against.
     */
    override fun getItem(position: Int): Fragment =
            FleetFiveItineraryViewFragment.newInstance(waypoints[position], position, waypoints.size)

    override fun getCount() = waypoints.size

    /**
     * Returning POSITION_NONE makes the pager drop and rebuild that page after
     * notifyDataSetChanged; returning the index keeps the existing fragment.
     */
    override fun getItemPosition(any: Any): Int {
        val fragment = any as FleetFiveItineraryViewFragment
        // check if we already have this fragment
        if (fragment.stopCount != waypoints.size) {
            return POSITION_NONE
        }
        // indexOf returns the first equal waypoint, so a duplicate later in the list is always
        // rebuilt.
        val index = waypoints.indexOf(fragment.waypoint)
        return if (index == -1 || index != fragment.currentStopIndex) {
            POSITION_NONE
        } else {
            index
        }
    }
}
