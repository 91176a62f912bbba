/*
 * Drives the vehicle insurance form: a details screen with three text fields and an expiry date,
 * then a consent screen, then a full-screen confirmation dialog that leads to vehicle selection.
 * The activity only swaps views and forwards taps and field values to the presenter, which decides
 * what to show through the VehicleInsuranceScreen methods. The continue button exists only once
 * the options menu has been inflated, so every use of it is null-safe. The back arrow is turned
 * off while loading and turned back on when loading ends, matching the presenter ignoring back
 * presses during submission.
 */
package com.jalnolin.android.courier.capabilities

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ScrollView

import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.utils.UiUtil
import com.jalnolin.android.courier.view.ExpiryDateField
import com.jalnolin.android.courier.view.LoadingViewOverlay
import com.jalnolin.android.courier.view.TextField

class VehicleInsuranceActivity : BaseFleetActivity(), VehicleInsuranceScreen, View.OnClickListener {
    /**
     * Being lateinit, it must be assigned before onCreate runs, because onCreate and every
     * callback read it without a check.
     */
    override lateinit var presenter: VehicleInsurancePresenter
    /**
     * This stays null until onCreateOptionsMenu runs; calls made earlier to show, hide or enable
     * it do nothing.
     */
    private var continueButton: Button? = null
    internal lateinit var uiUtil: UiUtil
    /**
     * Holds the confirmation dialog so onClick can dismiss it.
     */
    private var dialog: Dialog? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vehicle_insurance)
        val consentButton = findViewById<Button>(R.id.consent_button)
        // The consent button sends the values currently in the form to the presenter, which starts
        // the submission.
        consentButton.setOnClickListener({ onConsentButtonClick() })
        uiUtil.setActionBarEnabled(this)
        uiUtil.setupBackArrow(this, true)
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the action bar's home arrow is handled here; it goes through the presenter so that
        // back can leave the consent screen rather than close the activity.
        if (item.itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item)
        } else {
            presenter.onBackPressed()
            return true
        }
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_mvr, menu)
        // The button lives inside the menu item's action view, not the activity layout, so it can
        // only be found after the menu is inflated.
        continueButton = menu.findItem(R.id.action_next).actionView.findViewById<Button>(R.id.next_button)
        continueButton?.setOnClickListener({ onContinueButtonClick() })
        // Each field's text-change stream is handed over so the presenter can enable the continue
        // button when all four inputs are valid.
        presenter.onCreateOptionsMenu(
                findViewById<TextField>(R.id.vehicle_insurance_provider).afterTextChangeObservable,
                findViewById<TextField>(R.id.vehicle_insurance_policy_holder).afterTextChangeObservable,
                findViewById<TextField>(R.id.vehicle_insurance_policy_number).afterTextChangeObservable,
                findViewById<ExpiryDateField>(R.id.vehicle_expiry))
        return true
    }

    override fun showVehicleInsuranceScreen() {
        continueButton?.visibility = View.VISIBLE
        findViewById<ScrollView>(R.id.vehicle_insurance_container).visibility = View.VISIBLE
        findViewById<ScrollView>(R.id.consent_container).visibility = View.GONE
    }

    override fun showLoadingView() {
        // Turning the back arrow off during loading matches the presenter, which ignores back
        // presses while isLoading is set.
        uiUtil.setupBackArrow(this, false)
        findViewById<LoadingViewOverlay>(R.id.vehicle_insurance_loading_view).show()
    }

    override fun hideLoadingView() {
        uiUtil.setupBackArrow(this, true)
        findViewById<LoadingViewOverlay>(R.id.vehicle_insurance_loading_view).hide()
    }

    override fun showConsentForm() {
        continueButton?.visibility = View.GONE
        findViewById<ScrollView>(R.id.vehicle_insurance_container).visibility = View.GONE
        findViewById<ScrollView>(R.id.consent_container).visibility = View.VISIBLE
    }

    override fun hideConsentForm() {
        findViewById<ScrollView>(R.id.consent_container).visibility = View.GONE
    }

    override fun setDate(date: String, sel: Int) {
        findViewById<ExpiryDateField>(R.id.vehicle_expiry).text = date
        // The cursor position is capped at the text length; for example, the date "12/2" with sel
        // 7 puts the cursor at 4.
        findViewById<ExpiryDateField>(R.id.vehicle_expiry).setSelection(if (sel >= date.length) date.length else sel)
    }

    override fun setNextButtonEnabled(enabled: Boolean) {
        continueButton?.isEnabled = enabled
    }

    override fun showDateError() {
        findViewById<ExpiryDateField>(R.id.vehicle_expiry).error = ""
    }

    private fun onContinueButtonClick() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden before the consent screen replaces the form, so it does not cover
        // the new content.
        imm.hideSoftInputFromWindow(continueButton?.windowToken, 0)
        presenter.onContinueButtonClicked()
    }

    private fun onConsentButtonClick() {
        // The text fields are read as strings and the expiry field as a Date that may be null.
        presenter.onConsentButtonClicked(
                findViewById<TextField>(R.id.vehicle_insurance_provider).text,
                findViewById<TextField>(R.id.vehicle_insurance_policy_holder).text,
                findViewById<TextField>(R.id.vehicle_insurance_policy_number).text,
                findViewById<ExpiryDateField>(R.id.vehicle_expiry).date)
    }

    override fun showFullScreenReceivedDialog() {
        dialog = Dialog(this, android.R.style.Theme_Light_NoTitleBar)
        dialog!!.setContentView(R.layout.custom_alertdialog_fullscreen_with_image)
        // The dialog cannot be cancelled, so the done button, handled by onClick, is the only way
        // to leave it.
        dialog!!.setCancelable(false)
        dialog!!.show()
        val doneButton = dialog!!.findViewById<Button>(R.id.next_button)
        doneButton?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        dialog?.dismiss()
        // This runs only from the dialog's done button, which is the sole view registered with
        // this listener.
        navigator.toActivityWithParentTask(VehicleSelectionActivity::class.java)
    }

}
