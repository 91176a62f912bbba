package com.jalnolin.android.courier.model

import messages.fleet.PayoutMethodOuterClass.PayoutMethod

/** The bank account of the first payout method that has one, or null. */
fun List<PayoutMethod>.getBankAccount(): PayoutMethod.BankAccount? =
        firstOrNull { it.hasBankAccount() }?.bankAccount

/**
 * The debit card of the first payout method that has one, or null. With activeOnly, expired
 * cards are skipped; cards still awaiting confirmation count.
 */
fun List<PayoutMethod>.getDebitCard(activeOnly: Boolean = false): PayoutMethod.DebitCard? =
        firstOrNull {
            it.hasDebitCard() && !(activeOnly && it.debitCard.status == PayoutMethod.DebitCard.Status.EXPIRED)
        }?.debitCard
