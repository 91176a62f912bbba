/*
 * Declares how the presenter reads the card form and moves the UI between the intro, entry form,
 * verification, loading and error states.
 */
package com.jalnolin.android.courier.instantpay

import com.jalnolin.android.courier.BaseActivityScreen
import java.util.Date

interface InstantPayDebitCardEntryScreen : BaseActivityScreen {

    fun getCardNumber(): String
    fun getExpirationDate(): Date
    fun getCvv(): String?

    fun showIntro(instantPayDepositFee: String?)
    fun showEntryForm()
    fun showVerification(phoneNumber: String?)
    fun hideVerification()
    fun clearEntryForm()
    fun showLoadingView()
    fun hideLoadingView()
    /**
     * The default arguments let the presenter show the plain add-card toast, the default dialog
     * message or the fallback field errors without passing anything.
     */
    fun showSuccessToast(replacedExistingCard: Boolean = false)
    fun showFailureDialog(messageRes: Int? = null)
    fun showFailureCardNumberFieldError(error: String? = null)
    fun showFailureExpirationDateFieldError(error: String? = null)
    fun showFailureCVVFieldError(error: String? = null)

}
