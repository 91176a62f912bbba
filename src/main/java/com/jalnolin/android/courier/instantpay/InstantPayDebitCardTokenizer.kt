package com.jalnolin.android.courier.instantpay

import java.util.Date
import rx.Observable

/**
 * Checks debit card data and turns it into a token of the payment service, so the card number
 * itself never reaches the fleet API.
 */
interface InstantPayDebitCardTokenizer {

    enum class CardDataError { NUMBER, EXP_DATE, CVV }

    /**
     * The payment service's token for a card, and the name of the service that made it.
     */
    data class Token(val token: String, val tokenizer: String)

    class CardDataException(val cardDataError: CardDataError) : Exception()
    class NotDebitCardException : Exception()
    class NotVisaOrMasterCardException : Exception()
    class TokenizerFailureException(cause: Throwable? = null) : Exception(cause)

    /**
     * Every field that is not valid; empty when the card data can be tokenized.
     */
    fun validateCardData(cardNumber: String, expirationDate: Date, cvv: String?): List<CardDataError>

    fun tokenizeCard(cardNumber: String, expirationDate: Date, cvv: String?): Observable<Token>
}
