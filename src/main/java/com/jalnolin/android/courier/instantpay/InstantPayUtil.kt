package com.jalnolin.android.courier.instantpay

import com.jalnolin.android.courier.model.Courier
import java.text.NumberFormat
import java.util.Currency
import messages.fleet.PayoutMethodOuterClass.PayoutMethod

object InstantPayUtil {

    /**
     * Which payout methods the courier has linked, and which of them are usable.
     */
    data class PayoutMethodStatus(
            val bankAccountLinked: Boolean,
            val bankAccountVerified: Boolean,
            val debitCardLinked: Boolean,
            val debitCardVerified: Boolean
    )

    /**
     * Formats an amount in cents in the given ISO 4217 currency, e.g. 2912 and "USD" give
     * "$29.12" in a US locale. A null amount formats as zero; a name that is not a three-letter
     * code keeps the locale's currency.
     */
    @Suppress("UNUSED_PARAMETER")
    fun centsToCurrencyString(cents: Long?, currencyName: String, courier: Courier?): String =
            NumberFormat.getCurrencyInstance().apply {
                if (currencyName.length == 3) {
                    currency = Currency.getInstance(currencyName)
                }
            }.format((cents ?: 0L) / 100.0)

    fun payoutMethodStatusFromList(payoutMethods: List<PayoutMethod>): PayoutMethodStatus {
        val bankAccounts = payoutMethods.filter { it.hasBankAccount() }.map { it.bankAccount }
        val debitCards = payoutMethods.filter { it.hasDebitCard() }.map { it.debitCard }
        return PayoutMethodStatus(
                bankAccountLinked = bankAccounts.isNotEmpty(),
                bankAccountVerified = bankAccounts.any { it.status != PayoutMethod.BankAccount.Status.INVALID },
                debitCardLinked = debitCards.isNotEmpty(),
                debitCardVerified = debitCards.any { it.status == PayoutMethod.DebitCard.Status.ACTIVE }
        )
    }
}
