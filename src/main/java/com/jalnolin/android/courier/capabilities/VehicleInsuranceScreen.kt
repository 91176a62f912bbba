/*
 * Lists the view operations the insurance presenter calls to switch between the form, consent
 * screen, loading overlay and confirmation dialog.
 */
package com.jalnolin.android.courier.capabilities

import com.jalnolin.android.courier.BaseActivityScreen

interface VehicleInsuranceScreen : BaseActivityScreen {
    fun showVehicleInsuranceScreen()
    fun showLoadingView()
    fun hideLoadingView()
    fun setDate(date: String, sel: Int)
    fun setNextButtonEnabled(enabled: Boolean)
    fun showDateError()
    fun showConsentForm()
    fun hideConsentForm()
    fun showFullScreenReceivedDialog()
}
