/*
 * Defines the contract for a dashboard view. It exposes the hosting activity, the status card
 * state and a stream of status-action clicks, and it provides commands to show, hide or fill the
 * account details, status header and card, incentives, referral, weekly summary and instant-pay
 * cashout flow. Any change to these signatures affects every implementation.
 */
package com.jalnolin.android.courier.account

import android.net.Uri

import com.jalnolin.android.courier.BaseActivityScreen
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.model.CourierReferralCode
import com.jalnolin.android.courier.view.CourierStatusCardView

import messages.fleet.FleetApiIncentives

import rx.Observable

interface DashboardScreen : BaseActivityScreen {

    val activity: BaseFleetActivity
    val courierStatusCardState: CourierStatusCardView.CourierStatusCardState
    /**
     * This emits Unit on each tap of the status card's action, so subscribers get no payload and
     * only the fact of a click.
     */
    val courierStatusActionClicks: Observable<Unit>

    fun setAccountEmail(email: String)

    fun updateProfileImageUri(profileImageUri: Uri?)

    fun showAndUpdateCourierStatusHeader(headerText: String)

    fun showAndSetCourierStatusCardState(state: CourierStatusCardView.CourierStatusCardState)

    fun hideCourierStatusHeader()

    fun hideCourierStatusCard()

    fun displayFleetStore(show: Boolean)

    /**
     * High- and low-visibility incentives are shown through separate calls, each taking its own
     * already-filtered list.
     */
    fun displayHighVisibilityIncentives(incentives: List<FleetApiIncentives.Incentive>)

    fun displayLowVisibilityIncentives(incentives: List<FleetApiIncentives.Incentive>)

    fun setVersionName()

    fun setupPromotions(hasActiveIncentives: Boolean)

    fun updateUpcomingIncentivesCount(hasActiveIncentives: Boolean, upcomingCount: Int)

    fun showLoadingView()

    fun hideLoadingView()

    fun showInternalToolButton(enabled: Boolean)

    fun updateNewsroomBadgeCount(count: Int)

    fun displayReferral(courierReferralCode: CourierReferralCode?, courierActive: Boolean)

    fun displayWeeklySummary(show: Boolean)

    /**
     * Only balance, fee and isSetup must be passed. The card provider and the balance prefix and
     * postfix default to null.
     */
    fun displayInstantPay(balance: String?, fee: String?, isSetup: Boolean, cardProvider: CardProvider? = null, balancePrefix: String? = null, balancePostfix: String? = null)

    fun displayInstantPayCashoutConfirmation(balance: String, fee: String, total: String, cardProvider: CardProvider?)

    fun showInstantPayCashoutLoading()

    fun displayInstantPayCashoutSuccess(newBalance: String)

    fun dismissInstantPayCashoutConfirmation()

    fun hideInstantPayCashoutLoading()

    /**
     * buttonAction defaults to null, so an error can be shown with a button title that has no
     * attached action.
     */
    fun showCashoutError(title: String, message: String, buttonTitle: String, buttonAction: (() -> Unit)? = null)

    enum class CardProvider { VISA, MASTERCARD }
}
