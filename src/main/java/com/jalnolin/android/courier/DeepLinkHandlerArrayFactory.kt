/*
 * Gathers the seventeen deep link handlers into one array, in a fixed order, for code in this
 * module to read. Every handler comes in through constructor injection. Adding a handler therefore
 * means adding both a constructor parameter and an entry in handlers; a parameter left out of the
 * array can't be reached through handlers.
 */
package com.jalnolin.android.courier

import com.jalnolin.android.courier.deeplink.DeepLinkHandler
import com.jalnolin.android.courier.deeplink.handler.AccountDeepLinkHandler
import com.jalnolin.android.courier.deeplink.handler.DashboardDeepLinkHandler
import com.jalnolin.android.courier.deeplink.handler.DepositsDeepLinkHandler
import com.jalnolin.android.courier.deeplink.handler.EarningsDeepLinkHandler
import com.jalnolin.android.courier.deeplink.handler.FeaturesDeepLinkHandler
import com.jalnolin.android.courier.deeplink.handler.GoOnlineDeepLinkHandler
import com.jalnolin.android.courier.deeplink.handler.HelpCenterDeepLinkHandler
import com.jalnolin.android.courier.deeplink.handler.IncentivesDeepLinkHandler
import com.jalnolin.android.courier.deeplink.handler.InstantPayDebitCardEntryDeepLinkHandler
import com.jalnolin.android.courier.deeplink.handler.NewsroomDeepLinkHandler
import com.jalnolin.android.courier.deeplink.handler.PLOSHelpMenuDeepLinkHandler
import com.jalnolin.android.courier.deeplink.handler.PrepaidCardDeepLinkHandler
import com.jalnolin.android.courier.deeplink.handler.SelfieDeepLinkHandler
import com.jalnolin.android.courier.deeplink.handler.ShareDeepLinkHandler
import com.jalnolin.android.courier.deeplink.handler.ShareReferralDeepLinkHandler
import com.jalnolin.android.courier.deeplink.handler.SignOutDeepLinkHandler
import com.jalnolin.android.courier.deeplink.handler.VehicleSelectionDeepLinkHandler

import javax.inject.Inject

/**
 * With the UserScope annotation the injector keeps one instance per component of that scope. The
 * array and its handlers are therefore built once for each such component, not on every injection.
 */
@UserScope
class DeepLinkHandlerArrayFactory @Inject constructor(
        accountDeepLinkHandler: AccountDeepLinkHandler,
        depositsDeepLinkHandler: DepositsDeepLinkHandler,
        earningsDeepLinkHandler: EarningsDeepLinkHandler,
        featuresDeepLinkHandler: FeaturesDeepLinkHandler,
        goOnlineDeepLinkHandler: GoOnlineDeepLinkHandler,
        helpCenterDeepLinkHandler: HelpCenterDeepLinkHandler,
        newsroomDeepLinkHandler: NewsroomDeepLinkHandler,
        shareDeepLinkHandler: ShareDeepLinkHandler,
        shareReferralDeepLinkHandler: ShareReferralDeepLinkHandler,
        signOutDeepLinkHandler: SignOutDeepLinkHandler,
        vehicleSelectionDeepLinkHandler: VehicleSelectionDeepLinkHandler,
        incentivesDeepLinkHandler: IncentivesDeepLinkHandler,
        selfieDeepLinkHandler: SelfieDeepLinkHandler,
        prepaidCardDeepLinkHandler: PrepaidCardDeepLinkHandler,
        debitCardDeeplinkHandler: InstantPayDebitCardEntryDeepLinkHandler,
        dashboardDeepLinkHandler: DashboardDeepLinkHandler,
        plosHelpMenuDeepLinkHandler: PLOSHelpMenuDeepLinkHandler) {

    /**
     * Entries follow the constructor's parameter order exactly. The array is filled once at
     * construction and never reassigned. Internal visibility limits reads to this module.
     */
    internal val handlers: Array<DeepLinkHandler> = arrayOf(
            accountDeepLinkHandler,
            depositsDeepLinkHandler,
            earningsDeepLinkHandler,
            featuresDeepLinkHandler,
            goOnlineDeepLinkHandler,
            helpCenterDeepLinkHandler,
            newsroomDeepLinkHandler,
            shareDeepLinkHandler,
            shareReferralDeepLinkHandler,
            signOutDeepLinkHandler,
            vehicleSelectionDeepLinkHandler,
            incentivesDeepLinkHandler,
            selfieDeepLinkHandler,
            prepaidCardDeepLinkHandler,
            debitCardDeeplinkHandler,
            dashboardDeepLinkHandler,
            plosHelpMenuDeepLinkHandler
    )
}
