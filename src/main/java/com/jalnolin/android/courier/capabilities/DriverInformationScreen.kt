/*
 * Defines what the presenter can do to the driver-license view: fill the fields, toggle loading,
 * enable or show the next button and flag field errors.
 */
package com.jalnolin.android.courier.capabilities

import com.jalnolin.android.courier.BaseActivityScreen
import com.jalnolin.android.courier.model.capabilities.MvrInformation

interface DriverInformationScreen : BaseActivityScreen {

    fun backPress()

    fun setupView(mvrInformation: MvrInformation)

    fun showLoadingView()

    fun hideLoadingView()

    fun setDate(date: String, sel: Int)

    fun setNextButtonEnabled(enabled: Boolean)

    fun showNextButton(show: Boolean)

    fun showLicenseNumberError()

    fun showLicenseStateError()

    fun showDateError()
}
