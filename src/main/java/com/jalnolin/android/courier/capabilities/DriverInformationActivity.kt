/*
 * Shows the driver's license number, state and expiry fields, fills them with stored data and
 * reports the user's input to DriverInformationPresenter. The presenter gets the three fields'
 * change streams only when the options menu is created, and that same call starts loading the
 * stored data. As a result, both the field contents and the next button's enabled state depend on
 * the menu being inflated. The next button and progress bar live in the menu's action view. While
 * a validation request runs, isLoading blocks every route back.
 */
package com.jalnolin.android.courier.capabilities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ProgressBar

import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.model.capabilities.MvrInformation
import com.jalnolin.android.courier.utils.UiUtil
import com.jalnolin.android.courier.view.ExpiryDateField
import com.jalnolin.android.courier.view.TextField

class DriverInformationActivity : BaseFleetActivity(), DriverInformationScreen {

    override lateinit var presenter: DriverInformationPresenter
    internal lateinit var uiUtil: UiUtil

    private var continueButton : Button? = null
    private var progressBar: ProgressBar? = null
    /**
     * Set by showLoadingView and cleared by hideLoadingView; while true, both the home arrow and
     * backPress do nothing.
     */
    private var isLoading: Boolean = false

    override fun onCreate(savedStateInstance: Bundle?) {
        super.onCreate(savedStateInstance)
        setContentView(R.layout.activity_driver_information)
        uiUtil.setActionBarEnabled(this)
        uiUtil.setupBackArrow(this, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId){
            android.R.id.home -> {
                onBackClick()
                true
            }
            else ->
                super.onOptionsItemSelected(item)
        }
    }

    override fun setupView(mvrInformation: MvrInformation) {
        // A null license number or state from the stored data shows as empty text rather than
        // failing.
        findViewById<TextField>(R.id.driver_information_license).text = mvrInformation.driverLicenseNumber ?: ""
        findViewById<TextField>(R.id.driver_information_state).text = mvrInformation.driverLicenseState ?: ""
        findViewById<ExpiryDateField>(R.id.driver_information_expiry).date = mvrInformation.driverLicenseExpDate
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_mvr, menu)
        val item: MenuItem = menu.findItem(R.id.action_next)
        // Until the menu is inflated these stay null, so the safe calls in the loading and
        // next-button setters do nothing before that point.
        continueButton = item.actionView.findViewById(R.id.next_button)
        continueButton?.setOnClickListener { onContinueButtonClick() }
        progressBar = item.actionView.findViewById(R.id.continue_progress_bar)
        // The license and state fields are passed as text streams, but the expiry field is passed
        // whole so the presenter can read its isValid on each change.
        presenter.onCreateOptionsMenu(findViewById<TextField>(R.id.driver_information_license).afterTextChangeObservable,
                findViewById<TextField>(R.id.driver_information_state).afterTextChangeObservable,
                findViewById(R.id.driver_information_expiry))
        return true
    }

    override fun showLoadingView() {
        isLoading = true
        uiUtil.setupBackArrow(this, false)
        progressBar?.visibility = View.VISIBLE
    }

    override fun hideLoadingView() {
        isLoading = false
        uiUtil.setupBackArrow(this, true)
        progressBar?.visibility = View.GONE
    }

    override fun setDate(date: String, sel: Int) {
        findViewById<ExpiryDateField>(R.id.driver_information_expiry).text = date
        // Keeps the cursor inside the new text: for the date "12/25" (length 5), a requested sel
        // of 7 becomes 5.
        findViewById<ExpiryDateField>(R.id.driver_information_expiry).setSelection(if (sel >= date.length) date.length else sel)
    }

    override fun setNextButtonEnabled(enabled: Boolean) {
        continueButton?.isEnabled = enabled
    }

    override fun showNextButton(show: Boolean) {
        continueButton?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showLicenseNumberError() {
        findViewById<TextField>(R.id.driver_information_license).error = ""
    }

    override fun showLicenseStateError() {
        findViewById<TextField>(R.id.driver_information_state).error = ""
    }

    override fun showDateError() {
        findViewById<ExpiryDateField>(R.id.driver_information_expiry).error = ""
    }

    private fun onBackClick() {
        // Back navigation is ignored while validation is running, so the screen is not closed
        // under a pending request.
        if (!isLoading)
            goBack()
    }

    override fun backPress() {
        onBackClick()
    }

    private fun onContinueButtonClick() {
        // Reads the field values at the moment of the click, and the expiry arrives as a Date that
        // may be null.
        presenter.onNextButtonClicked(findViewById<TextField>(R.id.driver_information_license).text,
                findViewById<TextField>(R.id.driver_information_state).text,
                findViewById<ExpiryDateField>(R.id.driver_information_expiry).date)
    }
}
