/*
 * Validates the insurance form reactively and submits it as a motor vehicle background check.
 * onCreateOptionsMenu joins the four field streams to control the continue button and loads any
 * saved MvrInformation. The flags isShowingConsent and isLoading decide whether back returns to
 * the form, closes the screen, or is ignored. A consent tap merges the field values into the
 * cached MvrInformation, submits it through the DAO, and shows the confirmation dialog on success.
 */
package com.jalnolin.android.courier.capabilities

import android.annotation.SuppressLint

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao
import com.jalnolin.android.courier.model.capabilities.MvrInformation
import com.jalnolin.android.courier.view.ExpiryDateField

import java.util.Date

import rx.Observable
import rx.Scheduler
import rx.functions.Func4
import rx.subscriptions.CompositeSubscription

@ActivityScope class VehicleInsurancePresenter(private val screen: VehicleInsuranceScreen,
                                               private val capabilitiesDao: CapabilitiesDao,
                                               @MainThreadScheduler private val mainScheduler: Scheduler) :
        BaseActivityPresenter(screen) {
    /**
     * This is read from the DAO when the menu is created and reused on submit, so stored fields
     * not set by this form are kept.
     */
    private var mvrInformation: MvrInformation? = null
    private var isShowingConsent = false
    private var isLoading = false
    private val subscriptions = CompositeSubscription()

    fun onCreateOptionsMenu(providerObserver: Observable<String>, policyHolderObserver: Observable<String>,
                            policyNumberObserver: Observable<String>, expiryDateField: ExpiryDateField) {
        // combineLatest emits only after all four sources have emitted once. After that, any
        // change re-evaluates all four values: provider "A", holder "", number "12" and a valid
        // date gives false.
        val subscription = Observable.combineLatest(checkLength(providerObserver),
                checkLength(policyHolderObserver), checkLength(policyNumberObserver), validateDate(expiryDateField),
                 Func4<Boolean, Boolean, Boolean, Boolean, Boolean> { insProvider, insPolicyHolder, insPolicyNumber, exp -> insProvider && insPolicyHolder && insPolicyNumber && exp })
                .retry()
                .observeOn(mainScheduler)
                .subscribe({ isCompleted -> screen.setNextButtonEnabled(isCompleted) })
                { screen.setNextButtonEnabled(false) }
        subscriptions.add(subscription)
        mvrInformation = capabilitiesDao.readMvrInformation()
    }

    private fun checkLength(licenseObserver: Observable<String>): Observable<Boolean> {
        // Any character counts, so a field holding a single space passes.
        return licenseObserver.map ({ it.length > ZERO_LENGTH })
    }

    private fun validateDate(expiryDateField: ExpiryDateField): Observable<Boolean> {
        // The emitted text is ignored; each change simply reads the field's own isValid.
        return expiryDateField.afterTextChangeObservable.map { expiryDateField.isValid }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.clear()
    }

    override fun onBackPressed() {
        // While a submission runs, back is ignored completely.
        if (!isLoading) {
            if (isShowingConsent) {
                isShowingConsent = false
                screen.showVehicleInsuranceScreen()
            } else {
                screen.goBack()
            }
        }
    }

    fun onContinueButtonClicked() {
        isShowingConsent = true
        screen.showConsentForm()
    }

    @SuppressLint("RxLeakedSubscription")
    fun onConsentButtonClicked(provider: String, policyHolder: String, policyNumber: String, expiryDate: Date?) {
        isLoading = true
        screen.showLoadingView()
        capabilitiesDao.submitMotorVehicleBackgroundCheck(createMvrInformation(provider, policyHolder, policyNumber, expiryDate))
                .observeOn(mainScheduler)
                .filter({ isActivityValid })
                .doOnTerminate({
                    if (isActivityValid) {
                        isLoading = false
                        screen.hideLoadingView()
                    }
                })
                .subscribe({
                    screen.hideLoadingView()
                    screen.hideConsentForm()
                    screen.showFullScreenReceivedDialog()
                    // Capabilities are refreshed so that the submitted check appears in the cached
                    // data.
                    capabilitiesDao.fetchCapabilities()
                })
                { e -> if (isActivityValid) screen.showDialogForAnyException(e) }
    }

    private fun createMvrInformation(provider: String, policyHolder: String, policyNumber: String, expireDate: Date?): MvrInformation {
        // On the first submit with no stored record, a new object is created and cached so a retry
        // updates the same instance.
        val info = mvrInformation ?: MvrInformation().also { mvrInformation = it }
        info.insuranceProvider = provider
        info.policyHolder = policyHolder
        info.policyNumber = policyNumber
        info.insuranceExpDate = expireDate
        return info
    }

    companion object {
        internal val ZERO_LENGTH = 0
    }
}
