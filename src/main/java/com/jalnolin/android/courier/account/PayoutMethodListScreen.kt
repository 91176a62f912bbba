package com.jalnolin.android.courier.account

import com.jalnolin.android.courier.BaseActivityScreen

/** View for [PayoutMethodListPresenter]. */
interface PayoutMethodListScreen : BaseActivityScreen {
    /**
     * With every argument defaulted, the row has no bank account and no notification.
     */
    fun updateBankAccount(
        educationInfo: String? = null,
        bankName: String? = null,
        accountDetail: String? = null,
        hasNotification: Boolean = false
    )

    /**
     * With every argument defaulted, the row has no debit card and no notification.
     */
    fun updateDebitCard(
        educationInfo: String? = null,
        bankName: String? = null,
        cardDetail: String? = null,
        hasNotification: Boolean = false
    )

    /** Hides debit card views. */
    fun hideDebitCard()

    /** Shows debit card loading view. */
    fun showDebitCardLoadingView()

    /** Hides debit card loading view. */
    fun hideDebitCardLoadingView()
}
