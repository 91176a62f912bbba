/*
 * Runs the sign-up screen. It finds the user's country from a fresh location, creates the account,
 * and then steps the user through a server-driven series of application forms. Each form response
 * received is pushed onto a stack that mirrors the pages on SignUpScreen: going forward pushes a
 * response and adds a page, and going back pops one and removes a page, or fetches the earlier
 * form from the server when none is held locally. Requests subscribe on ioScheduler and deliver on
 * mainScheduler. Errors are wrapped into two nested exception types so that field errors,
 * deprecated-version dialogs and generic failures take separate paths.
 */
package com.jalnolin.android.courier.onboarding.signup

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.deeplink.DeepLinkController
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.model.accountstatus.AccountStatus
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.onboarding.AuthPresenter
import com.jalnolin.android.courier.onboarding.Router
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.retrofit.MessageContainer
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.retrofit.ProtobufHelper
import com.jalnolin.android.courier.retrofit.RetrofitException
import com.jalnolin.android.courier.sms.AdaptableSmsVerifier
import com.jalnolin.android.courier.sms.LegacyManualSmsVerifier
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.BlockerManager
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper
import com.jalnolin.android.courier.utils.LocationUtil
import com.jalnolin.android.courier.utils.PMCLocationProvider
import com.jalnolin.android.courier.utils.UserSubjectUtil
import com.jalnolin.android.courier.view.MaterialAlertDialog
import com.jalnolin.android.courier.waypoint.ext.FormKey
import com.jalnolin.android.courier.waypoint.ext.PermissionDeniedException
import com.jalnolin.android.courier.waypoint.ext.formKey
import com.jalnolin.android.courier.waypoint.ext.previousForm
import com.jalnolin.android.courier.webservice.WSErrorResponse

import java.io.IOException
import java.net.HttpURLConnection
import java.util.LinkedList

import messages.fleet.CountryCodes
import messages.fleet.FleetError
import messages.fleet.Signup

import rx.Observable
import rx.Scheduler

/**
 * Most dependencies pass straight to AuthPresenter. startAuth routes the base class's credential
 * submission to signUp, and openApplicationFlow routes to gotoNextApplicationForm, so the
 * inherited login flow is reused for account creation.
 */
class SignUpPresenter(
        internal val signUpScreen: SignUpScreen,
        private val sharedPreferences: PMCSharedPreferences,
        val materialAlertDialog: MaterialAlertDialog,
        val gson: Gson,
        val analytics: SignUpAnalytics,
        navigator: Navigator,
        accountDao: AccountDao,
        googlePlayServiceUtilWrapper: GooglePlayServiceUtilWrapper,
        @MainThreadScheduler mainScheduler: Scheduler,
        networkErrorHandler: NetworkErrorHandler,
        userSubjectUtil: UserSubjectUtil,
        mParticle: PMCMParticle,
        particule: Particule,
        deepLinkController: DeepLinkController,
        activity: Activity,
        application: PMCApplication,
        smsVerifier: AdaptableSmsVerifier,
        legacySmsVerifier: LegacyManualSmsVerifier,
        router: Router,
        locationUtil: LocationUtil,
        blockerManager: BlockerManager,
        pmcLocationProvider: PMCLocationProvider,
) :
        AuthPresenter(signUpScreen, accountDao, navigator,
                googlePlayServiceUtilWrapper, mainScheduler, networkErrorHandler, materialAlertDialog, userSubjectUtil,
                mParticle, particule, deepLinkController, activity, application, smsVerifier,
                legacySmsVerifier, router, locationUtil, blockerManager, pmcLocationProvider, sharedPreferences) {

    /**
     * Stays true unless onCreate found a form response in the intent extras. In that case the next
     * onResumeFragments shows that response once instead of logging a screen view.
     */
    private var initialApplicationFormLoaded = true
    /**
     * Used as a stack: push, pop and peek on LinkedList all work at the head, so peek returns the
     * response for the page currently on top.
     */
    private val applicationFormResponses = LinkedList<Signup.ApplicationFormResponse>()
    private val emptyPasswordErrorId = R.string.signup_error_empty_password
    /**
     * Field-injected and lateinit, so every request path needs injection to have happened first,
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    @field:IOScheduler
    lateinit var ioScheduler: Scheduler

    override fun getEmptyPasswordErrorId(): Int = emptyPasswordErrorId

    /**
     * The response for the form on screen. Within this class it is written only through
     * setApplicationFormInfo, and every form analytics call receives it as context.
     */
    var applicationFormResponse: Signup.ApplicationFormResponse? = null
    // Set once sign-up succeeds so that the first form is shown animated
    private var forceInitialFormAnimation = false

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
        super.onCreate(savedInstanceState, intent)
        setNamespace(LoggingNamespace.SIGN_UP)
        // The extra holds the response as JSON and is decoded with ProtobufHelper. When the extra
        // is absent, the first-load flag stays true and nothing is shown yet.
        intent?.extras?.getString(KEY_APPLICATION_FORM_RESPONSE)?.let {
            initialApplicationFormLoaded = false
            setApplicationFormInfo(ProtobufHelper.jsonToMessage(it, Signup.ApplicationFormResponse::class.java) as Signup.ApplicationFormResponse)
        }
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // A form received through the intent is handed to the base class once, and then the flag
        // is reset so later resumes only log views.
        if(!initialApplicationFormLoaded) {
            applicationFormResponse?.let { handleAccountInactive(it, false) }
            initialApplicationFormLoaded = true
        } else {
            // A count of zero means no form page exists yet and the credentials screen is showing.
            when (signUpScreen.displayedFormCount()) {
                0 -> particule.logSignUpScreenViewed()
                else -> analytics.logFormScreenViewed(applicationFormResponse)
            }
        }
    }

    override fun startAuth(email: String, password: String) = signUp(email, password)

    override fun logAuthSubmittedEvent(fromEditorAction: Boolean) {
        if (fromEditorAction) {
            particule.logSignUpSignUpButtonTapped()
        } else {
            particule.logSignUpSignUpButtonTapped()
        }
    }

    /**
     * An unauthorized reply while a form is shown logs the user out. Before any form, the same
     * reply is treated as bad credentials.
     */
    override fun authFailed(message: String?, type: String?, unauthorized: Boolean) {
        particule.logSignUpRequestFailed(message ?: "")
        if (unauthorized) {
            if (signUpScreen.isFormDisplayed()) {
                logRemote("Auth failed on Sign Up Form, log out user")
                userSubjectUtil.requestUserLogout()
            } else {
                showEmailAndPasswordError()
            }
        }
    }

    /**
     * Only the two wrapper exceptions are converted; any other throwable gives null. For example,
     * an ApplicationFormResponseError whose list is [A, B] yields A's message and type with its
     * status code, and an empty list yields null message and type.
     */
    override fun extractNetworkErrorFromHttpException(throwable: Throwable): NetworkError? {
        var networkError: NetworkError? = null
        when (throwable) {
            is ApplicationFormResponseError -> {
                val topErrorMessage = throwable.errorList.firstOrNull()
                networkError = NetworkError(topErrorMessage?.message, topErrorMessage?.type?.toString(), throwable.statusCode)
            }
            is NonApplicationFormResponseErrorBodyException -> {
                // The raw body is tried as a WSErrorResponse JSON object; if the JSON is malformed
                // the result stays null.
                try {
                    networkError = NetworkError(gson.fromJson(throwable.errorBody, WSErrorResponse::class.java), throwable.statusCode)
                } catch (e: JsonSyntaxException) {
                    // errorBody is not a WSErrorResponse; return null instead
                }
            }
        }
        return networkError
    }

    override fun openApplicationFlow(formResponse: Signup.ApplicationFormResponse) {
        gotoNextApplicationForm(formResponse)
    }

    /**
     * Returns a copy of the form in which, in each component, the first field keyed
     * REFERRAL_CODE_FORM_FIELD_KEY carries the stored incoming referral code. Protobuf messages
     * are rebuilt through builders rather than changed in place. A null or blank stored code
     * returns the form unchanged.
     */
    private fun injectIncomingReferralCode(form: Signup.ApplicationForm): Signup.ApplicationForm {
        val referralCode = sharedPreferences.incomingReferralCode
        if (referralCode == null || referralCode.isNullOrBlank()) {
            return form
        }

        val components = ArrayList<Signup.ApplicationFormComponent>(form.componentsList.size)
        form.componentsList.forEach { component ->
            var newComponent = component

            // look for referral field
            val referralIndex = component.fieldsList.indexOfFirst { field ->
                field.key == REFERRAL_CODE_FORM_FIELD_KEY
            }

            // indexOfFirst gives -1 when the component has no referral field, and the component is
            // then copied as is.
            if (referralIndex >= 0) {
                val newField = Signup.ApplicationFormComponentField.newBuilder(component.fieldsList[referralIndex])
                        .setValue(referralCode)
                        .build()

                newComponent = Signup.ApplicationFormComponent.newBuilder(component)
                        .setFields(referralIndex, newField)
                        .build()
            }

            components.add(newComponent)
        }

        // clearComponents must come before addAllComponents, or the builder copied from form would
        // keep the old components and duplicate them.
        return Signup.ApplicationForm.newBuilder(form).clearComponents()
            .addAllComponents(components).build()
    }

    /**
     * If location is not available, the method returns before any logging or loading view, so no
     * request starts.
     */
    private fun signUp(email: String, password: String) {
        if (!shouldHaveLocation(R.string.location_required_signup)) {
            return
        }

        particule.logSignUpRequestStarted("")
        screen.showLoadingView()

        // Converts location to reverse-geocoded address, then to an ISO country code string, then
        // to the enum. A missing code raises UnknownCountryCodeException. A code not in the enum
        // makes valueOf throw IllegalArgumentException, which reaches the generic branch of the
        // error handler.
        val countryCodeObservable = lastFreshLocation()
                .flatMap { location -> pmcLocationProvider.reverseGeocode(location) }
                .map { address -> address.countryCode ?: throw UnknownCountryCodeException() }
                .map { CountryCodes.CountryCode.valueOf(it) }

        // After sign-up, account status is fetched again to decide whether any application forms
        // are needed.
        val subscription = countryCodeObservable
                .flatMap { countryCode -> accountDao.signUp(email, password, sharedPreferences.latestGcmRegToken, countryCode.toString()) }
                .flatMap { accountDao.accountStatusAndApplicationObservable() }
                .flatMap { accountInfo ->
                    when (accountInfo.accountStatus.accountState) {
                        // An account that is already active is handled by the base class, and the
                        // empty observable completes without emitting, so the form handler in
                        // onNext never runs.
                        AccountStatus.AccountState.ACTIVE -> {
                            handleAccountActive(accountInfo.accountStatus)
                            Observable.empty<Signup.ApplicationFormResponse>()
                        }
                        else -> accountDao.getApplication()
                    }
                }
                .filter { isActivityValid }
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .doOnCompleted {
                    // Runs on completion of either branch, including the active-account path that
                    // emits nothing and results dropped by the isActivityValid filter.
                    particule.logSignUpRequestCompleted()
                }
                .subscribe({ applicationFormResponse ->
                    forceInitialFormAnimation = true
                    handleAccountInactive(applicationFormResponse)
                }, { throwable ->
                    screen.hideLoadingView()
                    // Location errors are given to the base class first. The type dispatch below
                    // runs only when handleLocationError returns false.
                    if (!handleLocationError(throwable)) {
                        when (throwable) {
                            is PermissionDeniedException -> materialDialog.showGenericErrorDialog(resourceUtil.locationRequiredForSignup, activity)
                            is UnknownCountryCodeException -> showCouldntDetermineLocationErrorDialog()
                            is RetrofitException -> onNetworkError.onHttpException(throwable)
                            else -> networkErrorHandler.showDialogForAnyException(throwable, materialDialog, activity)
                        }
                    }
                })
        // Added to the base class's subscription container along with every other request started
        // here.
        this.subscription.add(subscription)
    }

    /**
     * A skip is a submit request that names only the form key and sets no field values.
     */
    fun skipClicked(formKey: String) {
        val skipRequestBuilder = Signup.ApplicationFormSubmitRequest.newBuilder()
        skipRequestBuilder.form = formKey
        val skipRequest = skipRequestBuilder.build()
        postApplication(skipRequest)
    }


    /**
     * Re-requests the current application and shows whatever form the server returns next.
     */
    fun nextApplicationForm() {
        makeSignUpRequest(accountDao.getApplication()) {
            handleAccountInactive(it, false)
        }
    }

    fun postApplication(request: Signup.ApplicationFormSubmitRequest) {

        // When the returned form has an empty key, account status is refreshed from the server;
        // otherwise the locally held status is used. The result selector then drops the status and
        // passes the form response through unchanged.
        val observable = accountDao.postApplication(request)
                .flatMap ({ applicationFormResponse ->
                    if(applicationFormResponse.form.key.isEmpty()){
                        accountDao.accountStatusObservable()
                    } else {
                        Observable.just(accountDao.accountStatusLocal)
                    }
                },{
                    applicationFormResponse, accountStatus ->  applicationFormResponse
                })

        makeSignUpRequest(observable) { applicationFormResponse ->
            handleAccountInactive(applicationFormResponse, false)
        }
    }

    /**
     * Used when the stack has nothing behind the single displayed page. The previous form is
     * fetched by key, inserted behind the current page, and the presenter then steps back onto it.
     */
    private fun getAndDisplayPreviousApplicationForm(formResponse: Signup.ApplicationFormResponse) {
        formResponse.previousForm?.let {
            makeSignUpRequest(accountDao.getApplication(it), useFullscreenLoading = true) {
                signUpScreen.addPreviousPage(it.form)
                // Passing the fetched response makes gotoPreviousApplicationForm pop the current
                // response and push this one, so the stack again matches the pages.
                gotoPreviousApplicationForm(it)
            }
        }
    }

    /**
     * Shared path for form requests. It shows a loading indicator, turns server errors into the
     * nested exception types, and sends results to onNext on the main thread. This method hides
     * the indicator only on error; on success, hiding it is left to the caller's onNext.
     */
    private fun makeSignUpRequest(requestObservable: Observable<Signup.ApplicationFormResponse>, useFullscreenLoading: Boolean = false, onNext: (Signup.ApplicationFormResponse) -> Unit) {
        analytics.logFormRequestStarted(applicationFormResponse)
        if (useFullscreenLoading) {
            signUpScreen.showFullscreenLoadingView()
        } else {
            screen.showLoadingView()
        }

        // Recovery runs before the schedulers. A PARSE_ERROR titled INVALID_FORM_ERROR_TITLE is
        // replaced by a fresh getApplication call whose result arrives as a normal success. Any
        // other parsed error list becomes an ApplicationFormResponseError. Non-Retrofit failures,
        // whose list is null, pass through unchanged.
        val observable = requestObservable
            .onErrorResumeNext { throwable ->
                try {
                    val errors = extractErrorList(throwable)

                    errors?.let {
                        var error = it.firstOrNull { fleetError -> fleetError.type == FleetError.Error.Type.PARSE_ERROR && fleetError.title == INVALID_FORM_ERROR_TITLE }
                            ?.let { accountDao.getApplication() }

                        if(error == null) {
                            error = Observable.error<Signup.ApplicationFormResponse>(ApplicationFormResponseError(errors,
                                networkErrorHandler.getStatusCode(throwable), throwable))
                        }
                        error
                    } ?: Observable.error(throwable)
                } catch (exception: NonApplicationFormResponseErrorBodyException) {
                    Observable.error(exception)
                }
            }

        var subscription = observable
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe({
                    analytics.logFormRequestCompleted(applicationFormResponse)
                    onNext(it)
                }, { throwable ->
                    // Stop loading
                    if (useFullscreenLoading) {
                        signUpScreen.hideFullscreenLoadingView()
                    } else {
                        screen.hideLoadingView()
                    }

                    analytics.logFormRequestFailed(applicationFormResponse, throwable.message ?: "")

                    when (throwable) {
                        is ApplicationFormResponseError -> {
                            var exceptionHandled = false
                            // The status comes from the wrapped original throwable, because the
                            // wrapper itself is not a Retrofit exception.
                            val statusCode = networkErrorHandler.getStatusCode(throwable.cause)
                            when(statusCode) {
                                // For a 400 reply, each error is shown on the field named by its
                                // title. An empty list marks nothing handled and falls through to
                                // the generic handler.
                                HttpURLConnection.HTTP_BAD_REQUEST -> {
                                    throwable.errorList.forEach {
                                        signUpScreen.showFieldError(it.title, it.message)
                                        exceptionHandled = true
                                    }
                                }
                                // For a 403 reply, only a DEPRECATED_VERSION error is handled. It
                                // shows a dialog whose button opens the error's url with
                                // ACTION_VIEW, and a null url gives an intent with no data.
                                HttpURLConnection.HTTP_FORBIDDEN -> {
                                    throwable.errorList.firstOrNull { it.type == FleetError.Error.Type.DEPRECATED_VERSION }?.let {
                                        val messageContainer = MessageContainer(it.title, it.message, it.buttonTitle, null, it.url)
                                        materialDialog.showDialog(activity, messageContainer) {
                                            val intent = Intent(Intent.ACTION_VIEW)
                                            intent.data = if (it == null) null else Uri.parse(it)
                                            activity.startActivity(intent)
                                        }
                                        exceptionHandled = true
                                    }
                                }
                            }

                            if (!exceptionHandled) {
                                onNetworkError.onHttpException(throwable)
                            }
                        }
                        else -> {
                            onNetworkError.onHttpException(throwable)
                        }
                    }
                })

        this.subscription.add(subscription)
    }

    /**
     * Reads the Retrofit error body and parses it as an ApplicationFormResponse to get its errors
     * list. An IOException during parsing is wrapped with the body text and status code. Any
     * throwable that is not a RetrofitException gives null.
     */
    @Throws(NonApplicationFormResponseErrorBodyException::class)
    private fun extractErrorList(throwable: Throwable): List<FleetError.Error>? {
        return if (throwable is RetrofitException) {
            // An OkHttp ResponseBody can be read only once, so the string read here is the copy
            // later carried by the exception.
            val errorBody = throwable.response?.errorBody()?.string()

            try {
                val applicationFormResponse = ProtobufHelper.jsonToMessage(errorBody, Signup.ApplicationFormResponse::class.java) as Signup.ApplicationFormResponse

                applicationFormResponse.errorsList
            } catch (e: IOException) {
                throw NonApplicationFormResponseErrorBodyException(errorBody, networkErrorHandler.getStatusCode(throwable), throwable)
            }
        } else null
    }

    /**
     * False only when exactly one page is displayed and the response names a previous form.
     * Example: a count of 1 with a previous form set means fetch that form from the server; a
     * count of 3 means pop locally.
     */
    private fun canGoBack(applicationFormResponse: Signup.ApplicationFormResponse?) = signUpScreen.displayedFormCount() != 1 || applicationFormResponse?.previousForm == null

    /**
     * True only for a single displayed page with no earlier form, where back offers logout instead
     * of navigation.
     */
    private fun isFirstForm(applicationFormResponse: Signup.ApplicationFormResponse?) = signUpScreen.displayedFormCount() == 1 && applicationFormResponse?.previousForm == null

    /**
     * With no form pages, back leaves the credentials screen. With form pages, canGoBack and
     * isFirstForm pick between the logout dialog, a local pop, or a server fetch of the previous
     * form.
     */
    override fun onBackPressed() {
        if (signUpScreen.displayedFormCount() == 0) {
            particule.logSignUpBackButtonTapped()
            signUpScreen.back()
        } else {
            analytics.logFormBackButtonTapped(applicationFormResponse)
            if (canGoBack(applicationFormResponse)) {
                if (isFirstForm(applicationFormResponse)) {
                    showLogoutDialog()
                } else {
                    gotoPreviousApplicationForm()
                }
            } else {
                applicationFormResponse?.let { getAndDisplayPreviousApplicationForm(it) }
            }
        }
    }

    /**
     * Store passed form response for processing and display next signup form.
     */
    fun gotoNextApplicationForm(formResponse: Signup.ApplicationFormResponse) {
        applicationFormResponses.push(formResponse)
        // The referral code goes only into the displayed REFERRAL form. The stack and
        // applicationFormResponse keep the response as received.
        val form = if (formResponse.form.formKey == FormKey.REFERRAL) {
            injectIncomingReferralCode(formResponse.form)
        } else {
            formResponse.form
        }

        setApplicationFormInfo(formResponse)
        // The first form becomes the root page and may animate, as set after sign-up; every later
        // form is added as a new page.
        when (signUpScreen.displayedFormCount() == 0) {
            true -> signUpScreen.setRootPage(
                form, forceInitialFormAnimation
            )
            else -> signUpScreen.newPage(form)
        }
    }

    /**
     * Drop current application form data and display previous item in forms stack
     */
    private fun gotoPreviousApplicationForm(applicationFormResponse: Signup.ApplicationFormResponse? = null) {
        // Needs at least one stored response; LinkedList.pop throws NoSuchElementException on an
        // empty list.
        applicationFormResponses.pop() // drop current as not needed
        applicationFormResponse?.let { applicationFormResponses.push(it) } // if there is a new one we want to display, store it
        // peek returns null on an empty stack, which would leave applicationFormResponse null.
        setApplicationFormInfo(applicationFormResponses.peek())
        signUpScreen.back()
    }

    /**
     * Logout happens only through the confirm callback; dismissing the dialog keeps the user on
     * the first form.
     */
    private fun showLogoutDialog() {
        val resources = activity.resources

        materialAlertDialog.showLogoutConfirmationDialog(
                resources,
                null,
                { _ ->
                    userSubjectUtil.requestUserLogout()
                    logRemote("Logout clicked")
                })
    }

    /**
     * Every change of the current form also logs a screen view, so forward and back navigation are
     * each reported once through here.
     */
    private fun setApplicationFormInfo(applicationFormResponse: Signup.ApplicationFormResponse?) {
        this.applicationFormResponse = applicationFormResponse
        analytics.logFormScreenViewed(applicationFormResponse)
    }

    fun onFormSubmitButtonTapped() {
        analytics.logFormSubmitButtonTapped(applicationFormResponse)
    }

    fun onFormCancelButtonTapped() {
        analytics.logFormCancelButtonTapped(applicationFormResponse)
    }

    fun onConsentViewed() {
        analytics.logFormConsentViewed(applicationFormResponse)
    }

    fun onConsentAccepted(accepted: Boolean) {
        when {
            accepted -> {
                analytics.logFormConsentAccepted(applicationFormResponse)
            }
            else -> {
                analytics.logFormConsentDeclined(applicationFormResponse)
            }
        }
    }

    /**
     * Carries a non-form error body and its status code from extractErrorList into
     * extractNetworkErrorFromHttpException.
     */
    class NonApplicationFormResponseErrorBodyException(val errorBody: String?, val statusCode: Int, cause: Throwable?) : Exception("Unexpected error body", cause)

    /**
     * Subclasses Throwable directly, so a catch clause for Exception does not catch it.
     */
    class ApplicationFormResponseError(val errorList: List<FleetError.Error>, val statusCode: Int, cause: Throwable?) : Throwable("Deserializable ApplicationFormResponse errors found", cause)

    /**
     * KEY_APPLICATION_FORM_RESPONSE names the intent extra read in onCreate.
     * INVALID_FORM_ERROR_TITLE triggers the re-fetch only when paired with PARSE_ERROR.
     */
    companion object {
        private val INVALID_FORM_ERROR_TITLE = "invalid_form"
        const val KEY_APPLICATION_FORM_RESPONSE = "APPLICATION_FORM_RESPONSE"
        private const val REFERRAL_CODE_FORM_FIELD_KEY = "referral_code"
    }
}
