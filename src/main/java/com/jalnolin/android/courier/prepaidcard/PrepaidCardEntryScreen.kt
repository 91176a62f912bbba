/*
 * Defines the view contract the presenter drives: the two typed card fields plus the intro, form,
 * loading and activation-result displays.
 */
package com.jalnolin.android.courier.prepaidcard

import com.jalnolin.android.courier.BaseActivityScreen
import com.jalnolin.android.courier.onboarding.ActivationBlockerScreen

interface PrepaidCardEntryScreen : BaseActivityScreen, ActivationBlockerScreen {
    val cardLastFour: String
    val cardIdentifier: String
    fun showIntro()
    fun showEntryForm()
    fun showLoadingView()
    fun hideLoadingView()
    fun showCardActivationSuccessToast()
    /**
     * The error text defaults to null, and the presenter calls it without one.
     */
    fun showCardActivationFailureCardIdentifierFieldError(error: String? = null)
    fun showCardActivationFailureDialog()
}
