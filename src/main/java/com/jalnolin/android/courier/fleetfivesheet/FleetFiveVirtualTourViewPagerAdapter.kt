/*
 * Supplies the tour pager with one fragment per step and passes each fragment its position and the
 * list size. getItemPosition compares those stored values with the current list so the pager
 * recreates fragments that no longer match.
 */
package com.jalnolin.android.courier.fleetfivesheet

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.jalnolin.android.courier.model.VirtualTourStep

class FleetFiveVirtualTourViewPagerAdapter(
    fragmentManager: FragmentManager,
    private var steps: List<VirtualTourStep>
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getItem(position: Int): Fragment {
        return FleetFiveVirtualTourFragment.newInstance(
            steps[position],
            position,
            steps.size
        )
    }

    override fun getCount(): Int {
        return steps.size
    }

    /**
     * A fragment is kept only if it was built for the same list size and its step is first found,
     * by equals, at the index it was built with. For example, with 3 steps, a fragment built as
     * index 1 of 3 whose step is at index 1 returns 1, while a fragment built as 1 of 2 returns
     * POSITION_NONE and is rebuilt.
     */
    override fun getItemPosition(any: Any): Int {
        val fragment = any as FleetFiveVirtualTourFragment
        if (fragment.stepCount != steps.size) {
            return POSITION_NONE
        }
        val currentFragmentStep = fragment.step
        val index = steps.indexOf(currentFragmentStep)
        if (index != -1 && index == fragment.currentStepIndex) {
            return index
        }
        return POSITION_NONE
    }

}
