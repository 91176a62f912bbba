/*
 * Defines what the presenter needs from the details view: render an incentive, show error text,
 * select a pager tab, emit retry clicks and switch header states.
 */
package com.jalnolin.android.courier.incentives

import com.jalnolin.android.courier.BaseActivityScreen
import com.jalnolin.android.courier.view.CollapsibleDetailsHeaderViewV2
import messages.fleet.FleetApiIncentives.Incentive
import rx.Observable

interface IncentiveDetailsScreen : BaseActivityScreen {
    fun setupUI(incentive: Incentive)

    fun setErrorMessage(message: String)

    fun selectIncentiveTab(index: Int)

    fun errorRetryClicks(): Observable<Unit>

    fun setState(state: CollapsibleDetailsHeaderViewV2.State)
}
