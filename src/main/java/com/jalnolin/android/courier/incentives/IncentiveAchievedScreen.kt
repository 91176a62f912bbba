/*
 * Declares what the presenter needs from the view: filling in the incentive's UI and playing
 * confetti.
 */
package com.jalnolin.android.courier.incentives

import com.jalnolin.android.courier.BaseActivityScreen

import messages.fleet.FleetApiIncentives.Incentive

interface IncentiveAchievedScreen : BaseActivityScreen {
    fun setupUI(incentive: Incentive)

    fun showConfetti()
}
