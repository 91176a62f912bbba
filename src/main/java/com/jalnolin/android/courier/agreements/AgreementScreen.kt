/*
 * Declares the view operations AgreementFragment drives: showing loading, choosing the bottom-bar
 * mode, enabling its two buttons and the back button, and receiving agreement clicks.
 */
package com.jalnolin.android.courier.agreements

import com.jalnolin.android.courier.BaseActivityScreen

/**
 * Interface for Views in the Agreement Fragment
 */
interface AgreementScreen : BaseActivityScreen {

    fun showLoadingView(show: Boolean)

    fun onAgreementClick(id: Int)

    fun setBottomBarType(bottomBarType: BottomBarType)

    enum class BottomBarType {
        AGREEMENT,

        AGREEMENT_CHECKLIST
    }

    fun setBottomBarButtonsEnabled(leftEnabled: Boolean, rightEnabled: Boolean)

    fun setBackButtonEnabled(enable: Boolean)
}
