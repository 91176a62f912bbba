package com.jalnolin.android.courier.instantpay.ext

import com.jalnolin.android.courier.instantpay.InstantPayUtil
import com.jalnolin.android.courier.model.Courier
import messages.fleet.PayoutBalanceOuterClass.DepositType
import messages.fleet.PayoutBalanceOuterClass.PayoutBalance
import messages.fleet.PayoutBalanceOuterClass.PayoutBalance.DepositDetail

/**
 * Parse the current Instant Pay balance as string ex. $29.12
 * @return A string representing the current payout balance
 */
fun PayoutBalance.payoutBalanceCurrencyString(courier: Courier?): String =
        InstantPayUtil.centsToCurrencyString(payoutBalanceInCents, currency.name, courier)

/**
 * Returns total amount of deposit as [String].
 */
fun PayoutBalance.instantPayTotalDepositCurrencyString(courier: Courier?): String =
        InstantPayUtil.centsToCurrencyString(instantPayDepositDetail?.totalDepositAmountInCents,
                currency.name,
                courier)

/**
 * Returns minimum required amount for deposit as [String].
 */
fun PayoutBalance.instantPayMinimumRequiredCurrencyString(courier: Courier?): String? =
        instantPayDepositDetail?.let {
            // Returns null when no INSTANT_DEPOSIT entry exists. The total-deposit string still
            // returns a non-null String in that case, so callers must handle the two differently.
            InstantPayUtil.centsToCurrencyString(it.minimumBalanceRequiredInCents,
                    currency.name,
                    courier)
        }

/**
 * Returns deposit fee as [String].
 */
fun PayoutBalance.instantPayFeeCurrencyString(courier: Courier?): String? =
        instantPayDepositDetail?.let {
            // The fee is formatted only when an instant deposit detail exists. Otherwise the
            // result is null.
            InstantPayUtil.centsToCurrencyString(it.depositFeeInCents,
                    currency.name,
                    courier)
        }

/**
 * Returns [DepositDetail] object that holds information about the Instant Pay deposit.
 */
val PayoutBalance.instantPayDepositDetail: DepositDetail?
    get() = depositDetailsList?.find { it.depositType == DepositType.INSTANT_DEPOSIT }
