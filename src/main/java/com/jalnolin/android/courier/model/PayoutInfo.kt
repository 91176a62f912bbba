package com.jalnolin.android.courier.model

import messages.fleet.PayoutBalanceOuterClass.PayoutBalance
import messages.fleet.PayoutMethodOuterClass.ListPayoutMethodsCopy
import messages.fleet.PayoutMethodOuterClass.PayoutMethod

/** The courier's payout balance and payout methods, as last fetched. */
data class PayoutInfo(
    val payoutBalance: PayoutBalance,
    val payoutMethods: List<PayoutMethod>,
    val payoutMethodsCopy: ListPayoutMethodsCopy? = null
)
