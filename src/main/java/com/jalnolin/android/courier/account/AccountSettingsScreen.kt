/*
 * View contract the settings presenter drives: the header text, the badge levels for the card and
 * payout rows, the loading overlay and the option sheets.
 */
package com.jalnolin.android.courier.account

import com.jalnolin.android.courier.BaseActivityScreen

interface AccountSettingsScreen : BaseActivityScreen {
    /**
     * Badge weight for a settings row, from no badge up to the most prominent.
     */
    enum class AccountSettingsItemNotification {
        NONE, SMALL, LARGE
    }

    fun showLoadingView()
    fun hideLoadingView()
    fun showSignOutDialog()
    fun updateHeaderText(text: String)
    fun showPrepaidCardNotification(notification: AccountSettingsItemNotification)
    fun showBankAccountNotification(notification: AccountSettingsItemNotification)
    fun hidePrepaidCard()
    fun showPrepaidCardOptions()
    fun hidePrepaidCardOptions()
    fun showBankAccountOptions(debitCardDetailText: String?, routingNumberDetailText: String?)
    fun hideBankAccountOptions()
}
