/*
 * Presenter for the driver-license step. When the menu is created, it joins the license text,
 * state text and expiry validity into one boolean that enables the next button, and it loads the
 * stored data into the view. On next, it builds an MvrInformation, shows loading and asks
 * capabilitiesDao to validate it. Depending on the per-field flags in the response, it either
 * marks an error with a dialog or saves the data and navigates to vehicle insurance. The menu-time
 * subscriptions are kept in a composite that is cleared on destroy, while the validation call
 * checks isActivityValid instead.
 */
package com.jalnolin.android.courier.capabilities

import android.annotation.SuppressLint

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao
import com.jalnolin.android.courier.model.capabilities.MvrInformation
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.utils.OnNetworkErrorNoAction
import com.jalnolin.android.courier.view.ExpiryDateField

import java.util.Date

import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.subscriptions.CompositeSubscription

@ActivityScope
class DriverInformationPresenter(private val screen: DriverInformationScreen,
                                 private val capabilitiesDao: CapabilitiesDao,
                                 @MainThreadScheduler private val mainScheduler: Scheduler,
                                 private val navigator: Navigator,
                                 private val networkErrorHandler: NetworkErrorHandler)
    : BaseActivityPresenter(screen) {

    /**
     * clear() in onDestroy unsubscribes everything added here but leaves the composite usable for
     * later additions.
     */
    private val subscriptions = CompositeSubscription()

    companion object {
        private const val ZERO_LENGTH = 0
    }

    fun onCreateOptionsMenu(licenseObserver: Observable<String>, stateObserver: Observable<String>,
                            expiryDateField: ExpiryDateField) {
        // combineLatest emits only once every source has emitted at least once. Each emission is
        // the AND of the latest values, so license "A1", state "" and a valid date give true &&
        // false && true = false, and the button is disabled.
        subscriptions.add(Observable.combineLatest(checkLength(licenseObserver), checkLength(stateObserver), validateDate(expiryDateField))
        { l, s, d -> l!! && s!! && d!! }
                .observeOn(mainScheduler)
                .retry()
                .subscribe({
                    screen.setNextButtonEnabled(it)
                }, {
                    screen.setNextButtonEnabled(false)
                }))

        subscriptions.add(getMvrInformation())
    }

    /**
     * Errors go to OnNetworkErrorNoAction, so a failed load leaves the fields as they are.
     */
    private fun getMvrInformation(): Subscription =
            capabilitiesDao.getMvrInformation().observeOn(mainScheduler).subscribe({ screen.setupView(it!!) },
                    OnNetworkErrorNoAction(networkErrorHandler))

    /**
     * True for any non-empty text, so "" gives false and " " gives true.
     */
    private fun checkLength(observer: Observable<String>) =
            observer.map { it -> it.length > ZERO_LENGTH }

    /**
     * Ignores the emitted text and samples the field's own isValid after each change.
     */
    private fun validateDate(expiryDateField: ExpiryDateField) =
            expiryDateField.afterTextChangeObservable.map { expiryDateField.isValid }

    override fun onDestroy() {
        super.onDestroy()
        subscriptions.clear()
    }

    @SuppressLint("RxLeakedSubscription")
    fun onNextButtonClicked(number: String, state: String, expireDate: Date?) {
        val mvrInformation = createMvrInformation(number, state, expireDate)

        // The next button is hidden and loading shown before the request is made, so the form
        // cannot be submitted again while it runs.
        screen.showLoadingView()
        screen.showNextButton(false)
        capabilitiesDao.validateDriverLicense(mvrInformation)
                .observeOn(mainScheduler)
                .filter { isActivityValid }
                .doOnTerminate {
                    // Runs on completion or error, so the view is restored even when validation
                    // fails.
                    if (isActivityValid) {
                        screen.hideLoadingView()
                        screen.showNextButton(true)
                    }
                }
                .flatMap { response -> Observable.just(response) }
                .subscribe({ response ->
                    screen.hideLoadingView()
                    screen.showNextButton(true)
                    // A false flag means that field was rejected. The license is checked first, so
                    // dlNumber=false with dlState=false shows only the license error, while
                    // dlNumber=true with dlState=false shows the state error.
                    val invalidLicense = !response.dlNumber
                    val invalidState = !response.dlState
                    if (invalidLicense) {
                        screen.showLicenseNumberError()
                        showAlertDialogOKButtonNoTitle(resourceUtil.mvrFieldError)
                    } else if (invalidState) {
                        screen.showLicenseStateError()
                        showAlertDialogOKButtonNoTitle(resourceUtil.mvrFieldError)
                    } else {
                        // Reached only when both flags are true, and the data is written before
                        // navigating on.
                        capabilitiesDao.writeMvrInformation(mvrInformation)
                        navigator.showVehicleInsuranceScreen()
                    }
                }, {
                    if (isActivityValid) {
                        screen.showDialogForAnyException(it)
                    }
                })
    }

    private fun createMvrInformation(number: String, state: String, expireDate: Date?): MvrInformation {
        val mvrInformation = MvrInformation()
        mvrInformation.driverLicenseNumber = number
        mvrInformation.driverLicenseState = state
        mvrInformation.driverLicenseExpDate = expireDate
        return mvrInformation
    }

    override fun onBackPressed() {
        // Routed through the screen so the same isLoading check applies as for the home arrow.
        screen.backPress()
    }
}
