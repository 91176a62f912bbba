/*
 * Screen contract for blocker activities: back handling, the info sheet and the logout dialog.
 */
package com.jalnolin.android.courier.onboarding

import com.jalnolin.android.courier.BaseActivityScreen

interface ActivationBlockerScreen : BaseActivityScreen {
    fun onBackPress()
    fun showInfo()
    fun hideInfo()
    fun showSignOutDialog()
}
