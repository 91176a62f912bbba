/*
 * Drives the courier sign-up screen: a splash page and an email/password page, followed by a stack
 * of server-supplied application forms shown in root_animator. The presenter pushes forms through
 * setRootPage, newPage and addPreviousPage. Each form's submit, back and consent streams are wired
 * back to the presenter in createForm. displayedFormCount tracks how many forms are stacked, and
 * back() and the loading checks use it to tell the splash and create pages from a form. Rx
 * subscriptions are collected in three CompositeSubscriptions that onDestroy clears, and a selfie
 * form hands off to a separate capture activity whose result returns through onActivityResult.
 */
package com.jalnolin.android.courier.onboarding.signup

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.Constants
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.localization.localizeUrl
import com.jalnolin.android.courier.logging.TAG
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.navigation.Navigator
import com.jalnolin.android.courier.support.InternalToolsActivity
import com.jalnolin.android.courier.utils.PMCLocationProvider
import com.jalnolin.android.courier.utils.UiUtil
import com.jalnolin.android.courier.view.ConsentBottomSheetFragment
import com.jalnolin.android.courier.waypoint.ext.FormKey
import com.jalnolin.android.courier.waypoint.ext.debouncedClicks
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.formKey
import com.jalnolin.android.courier.waypoint.ext.increaseHitRegion

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_signup.*
import kotlinx.android.synthetic.main.screen_signup_action_bar.*

import messages.fleet.CountryCodes
import messages.fleet.Signup

import rx.Scheduler
import rx.subscriptions.CompositeSubscription

class SignUpActivity: BaseFleetActivity(), SignUpScreen, TextView.OnEditorActionListener {

    // region presenters and objects

    @Inject override lateinit var presenter: SignUpPresenter
    /**
     * Supplies the medium-weight typeface span used on the two legal links.
     */
    @Inject lateinit var uiUtil: UiUtil
    @Inject @IOScheduler lateinit var ioScheduler: Scheduler
    @Inject @MainThreadScheduler lateinit var mainScheduler: Scheduler
    /**
     * Resolves the user's country, which picks the localized legal URLs.
     */
    @Inject lateinit var pmcLocationProvider: PMCLocationProvider

    // endregion

    // region class variables

    private var displayedFormCount: Int = 0
    /**
     * Holds the location lookup and every form stream subscribed in createForm, for the lifetime
     * of the activity.
     */
    private val activitySubscription: CompositeSubscription = CompositeSubscription()
    /**
     * Holds the debounced click streams of the splash sign-up, back and skip buttons.
     */
    private val buttonSubscribers: CompositeSubscription = CompositeSubscription()
    /**
     * Stays US unless the location lookup in onCreate succeeds.
     */
    private var userCountry: CountryCodes.CountryCode = CountryCodes.CountryCode.US
    private var displaySkipButton: Boolean = false
    /**
     * Holds the two subscriptions of the consent sheet currently open; clearing it drops both at
     * once.
     */
    internal val fragmentSubscription: CompositeSubscription = CompositeSubscription()

    // endregion

    @SuppressLint("RxSubscribeOnError")
    // Show consent bottom view callback function
    val formShowConsentCallback = { consentUrl: String, form: Form ->
        presenter.onConsentViewed()

        val consentFragment = ConsentBottomSheetFragment.newInstance(consentUrl, this@SignUpActivity)

        fragmentSubscription.add(
                consentFragment.actionObservable
                        .observeOn(mainThreadScheduler)
                        .subscribe { action ->
                            when (action) {
                                // Only a positive click marks consent as accepted and emits on the
                                // form's consentAcceptedSubject; any other action reports it as
                                // declined.
                                ConsentBottomSheetFragment.Action.BUTTON_POSITIVE_CLICK -> {
                                    presenter.onConsentAccepted(true)
                                    form.consentAcceptedSubject.onNext(null)
                                }
                                else -> presenter.onConsentAccepted(false)
                            }
                            // Clearing here ends the sheet's subscriptions after the first action,
                            // so a later emission is not delivered twice.
                            fragmentSubscription.clear()
                        }
        )

        showLoadingView()
        fragmentSubscription.add(
                consentFragment.urlLoadedObservable
                        .observeOn(mainScheduler)
                        .doOnTerminate { hideLoadingView() }
                        .subscribe({
                            // The sheet is shown only after its URL has loaded, and doOnTerminate
                            // removes the spinner on either outcome.
                            consentFragment.show(supportFragmentManager, ConsentBottomSheetFragment.TAG)
                        }, {
                            materialAlertDialog.showGenericErrorDialog(resourceUtil.genericNetworkError, this@SignUpActivity)
                        }))
    }

    // region class functions

    private val fleetAgreement: String
        get() {
            // Evaluated at click time, so a country resolved after onCreate is still applied: the
            // stored dashboard URL is localized, then the agreement path is appended.
            val fleetAgreementBaseUrl = sharedPreferences.getFleetDashboardUrl()
            return localizeUrl(fleetAgreementBaseUrl, userCountry) + FLEET_AGREEMENT_PATH
        }

    /**
     * Same scheme as fleetAgreement, but built on the fixed about-site base.
     */
    private val fleetPrivacyPolicy: String
        get() = localizeUrl(ABOUT_BASE_URL, userCountry) + ABOUT_URL_PATH

    /**
     * Returns early when the state is unchanged, so the visibility is written only on a real
     * transition.
     */
    private fun setDisplaySkipButton(value: Boolean) {
        if (displaySkipButton == value) {
            return
        }

        displaySkipButton = value
        skip_button.visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * True if any spinner is up: the fullscreen loader, the sign-up button's indicator, or the
     * current form's indicator; false only when all three are off or no form is current.
     */
    private val isScreenLoading: Boolean
        get() {
            if (fullscreen_loading_view.isHidden && !signup_button.showProgressIndicator) {
                val formAtThisPosition = root_animator.getCurrentForm()
                if (formAtThisPosition == null || !formAtThisPosition.showProgressIndicator) {
                    return false
                }
            }
            return true
        }

    // endregion

    // region android life cycle methods

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters here, because the synthetic view references below need the layout inflated
        // by setContentView first.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        setupClickableText()
        sign_in_container.setOnClickListener { onLoginClick() }
        // Enlarges the tap area of the sign-in container within the splash screen.
        screen_splash.increaseHitRegion(sign_in_container, Constants.BUTTON_HIT_REGION_INCREASE_DP)

        signup_button.setOnClickListener { onSignUpClick() }
        addSplashSignUpButtonClickListener()
        signup_password.setOnEditorActionListener(this)

        // Internal tools and version labels start hidden on this screen.
        login_internal_tools.visibility = View.GONE
        version_code_and_name.visibility = View.GONE


        // Init location provider
        presenter.initLocationProvider(rxPermissions)
        // Both the presenter and the activity's location provider are initialised with the same
        // permission helper.
        pmcLocationProvider.init(rxPermissions)

        // The country lookup runs on the IO scheduler and the result is applied on the main
        // thread; on error userCountry keeps its US default and a remote log is written.
        activitySubscription.add(pmcLocationProvider.countryCodeMxOrUsFromLocation()
                .subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribe(
                        {
                            userCountry = it
                        }, {
                    logRemote("Couldn't determine user's country, defaulting to 'us' for Agreement and PP")
                }
                ))

        // The custom action bar holds the back and skip buttons; it is hidden until setRootPage
        // shows it with the first form.
        supportActionBar?.elevation = 0f
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowCustomEnabled(true)
        supportActionBar?.setCustomView(R.layout.screen_signup_action_bar)

        back_button.onLoadingDebouncedClick {
            onBackPressed()
        }

        skip_button.onLoadingDebouncedClick {
            // Skip applies to the current form's key; with no current form the click does nothing.
            root_animator.getCurrentForm()?.key?.let { presenter.skipClicked(it) }
        }

        supportActionBar?.hide()
    }

    /**
     * Clearing all three collections unsubscribes every stream still bound to this activity's
     * views.
     */
    override fun onDestroy() {
        super.onDestroy()
        activitySubscription.clear()
        buttonSubscribers.clear()
        fragmentSubscription.clear()
    }

    // endregion

    // region Click listeners

    @SuppressLint("RxSubscribeOnError")
    private fun addSplashSignUpButtonClickListener() {
        buttonSubscribers.add(splash_signup_btn.debouncedClicks().subscribe {
            onSplashSignUpClick()
        })
    }

    /**
     * Debounced clicks are dropped while isScreenLoading is true, so back or skip cannot fire
     * during a request or animation.
     */
    @SuppressLint("RxSubscribeOnError")
    private fun View.onLoadingDebouncedClick(subscribeAction: () -> Unit) {
        buttonSubscribers.add(debouncedClicks()
                .filter { !isScreenLoading }
                .subscribe { subscribeAction() }
        )
    }

    private fun onSplashSignUpClick() {
        // Moves root_animator from the splash page to the email/password page.
        root_animator.showNext()
    }

    private fun onSignUpClick() {
        presenter.onLoginClick(false)
    }

    private fun onLoginClick() {
        navigator.showLoginScreen(false)
    }

    // endregion

    // region Login Form

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // GO on the password field submits the email and password; the listener returns false in
        // both cases.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            presenter.onPasswordEditorActionGo(signup_email.text, signup_password.text)
            return false

        } else {
            return false
        }
    }

    override fun setupClickableText() {
        val spanBuilder = SpannableStringBuilder()

        // The legal line is assembled from five spans: grey disclaimer, green agreement link, grey
        // conjunction, green privacy link, grey full stop.
        var span = SpannableString(getString(R.string.signup_disclaimer))
        span.setSpan(ForegroundColorSpan(resources.getColor(R.color.gray_label)),
                0,
                span.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanBuilder.append(span)

        span = SpannableString(getString(R.string.signup_fleet_agreement))
        span.setSpan(ForegroundColorSpan(resources.getColor(R.color.fleet_five_green)),
                0,
                span.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Tapping opens the agreement URL in a web view; updateDrawState turns off the default
        // link underline.
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                launchWebViewWithUrl(fleetAgreement)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(uiUtil.getCalligraphyTypeSpan(UiUtil.CalligraphyType.MEDIUM), 0, span.length, 0)
        spanBuilder.append(span)

        span = SpannableString(getString(R.string.signup_and))
        span.setSpan(ForegroundColorSpan(resources.getColor(R.color.gray_label)),
                0,
                span.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanBuilder.append(span)

        span = SpannableString(getString(R.string.signup_fleet_privacy_policy))
        span.setSpan(ForegroundColorSpan(resources.getColor(R.color.fleet_five_green)),
                0,
                span.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Same link setup as the agreement, pointing at the privacy policy URL.
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                launchWebViewWithUrl(fleetPrivacyPolicy)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(uiUtil.getCalligraphyTypeSpan(UiUtil.CalligraphyType.MEDIUM), 0, span.length, 0)
        spanBuilder.append(span)

        span = SpannableString(".")
        span.setSpan(ForegroundColorSpan(resources.getColor(R.color.gray_label)),
                0,
                span.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanBuilder.append(span)

        signup_agreement_and_policy.setText(spanBuilder, TextView.BufferType.SPANNABLE)
        // LinkMovementMethod is what lets the ClickableSpans receive taps; without it the links
        // render but do nothing.
        signup_agreement_and_policy.movementMethod = LinkMovementMethod.getInstance()
    }

    // endregion

    // region Signup Form

    override fun addPreviousPage(applicationForm: Signup.ApplicationForm) {
        // The form is inserted at the displayed child's index, and the count is raised so back()
        // treats the screen as showing forms.
        ++displayedFormCount
        val form = createForm(applicationForm)
        root_animator.addView(form, root_animator.getDisplayedChild())
    }

    override fun displayedFormCount(): Int = displayedFormCount

    /**
     * Chooses by position: on the splash page back leaves through the base class; on the create
     * page it returns to splash and wipes the credentials; otherwise it pops the top form.
     */
    override fun back() {
        when {
            isSignUpSplashDisplayed() -> super.goBack()
            isSignUpCreateDisplayed() -> {
                root_animator.showPreviousWithAnimation()
                clearEmailAndPassword()
            }
            else -> {
                hideSoftKeyboard()
                // When the pop completes, the fullscreen loader is hidden and focus moves to the
                // first field of the now-current form.
                root_animator.pop().errorlessSubscribe {
                    hideFullscreenLoadingView()
                    root_animator.getCurrentForm()?.focusFirstFormField()
                }
                val formAtThisPosition = root_animator.getCurrentForm()
                val formKey = formAtThisPosition?.formKey
                // If the form now current is the selfie step, the capture activity is relaunched
                // with backNavigation set.
                if (formKey == FormKey.SELFIE) {
                    startSelfieCaptureActivity(true)
                }
                --displayedFormCount

                val currentForm = root_animator.getCurrentForm()
                // The skip button is shown only when the current form is the referral form.
                setDisplaySkipButton(currentForm?.formKey == FormKey.REFERRAL)
            }
        }
    }

    /**
     * Zero means only the splash and create pages are in play; the two position checks below
     * depend on this.
     */
    override fun isFormDisplayed(): Boolean = displayedFormCount > 0

    private fun isSignUpSplashDisplayed(): Boolean {
        return !isFormDisplayed() && root_animator.displayedChild == SIGN_UP_SPLASH_POSITION
    }

    private fun isSignUpCreateDisplayed(): Boolean {
        return !isFormDisplayed() && root_animator.displayedChild == SIGN_UP_CREATE_POSITION
    }

    private fun clearEmailAndPassword() {
        signup_email.text = ""
        signup_password.text = ""
    }

    /**
     * Finishing removes sign-up from the back stack once the waypoint screen is opened.
     */
    override fun startWaypointActivity() {
        navigator.showWaypointScreen(true)
        finish()
    }

    override fun setRootPage(applicationForm: Signup.ApplicationForm, animate: Boolean) {
        // Replaces the form stack with the new root; the action bar is shown even before the
        // animation completes.
        root_animator.setRoot(prepareNewPage(applicationForm), animate).errorlessSubscribe {
            root_animator.getCurrentForm()?.focusFirstFormField()
        }

        supportActionBar?.show()
    }

    override fun newPage(applicationForm: Signup.ApplicationForm) {
        // After the push completes, the previous form's spinner is cleared and the new form's
        // first field takes focus.
        root_animator.push(prepareNewPage(applicationForm)).errorlessSubscribe {
            var previousForm = root_animator.getPreviousForm()
            previousForm?.showProgressIndicator = false
            root_animator.getCurrentForm()?.focusFirstFormField()
        }
    }

    /**
     * A selfie form launches capture straight away; every new page raises the form count and sets
     * the skip button for the referral key.
     */
    private fun prepareNewPage(applicationForm: Signup.ApplicationForm): Form {
        val submitFormKey = applicationForm.formKey
        if (submitFormKey == FormKey.SELFIE) {
            startSelfieCaptureActivity()
        }
        ++displayedFormCount
        setDisplaySkipButton(applicationForm.formKey == FormKey.REFERRAL)
        return createForm(applicationForm)
    }

    private fun createForm(applicationForm: Signup.ApplicationForm): Form {
        val form = Form(context, applicationForm)

        form.formShowConsentCallback = formShowConsentCallback

        // Each submit request is posted to the presenter; these subscriptions live in
        // activitySubscription until onDestroy.
        activitySubscription.add(form.submitRequests.errorlessSubscribe({
            presenter.postApplication(it)
        }))
        // Footer back clicks exist only on some forms; back() runs only if a form sits below this
        // one, but the cancel tap is reported to the presenter in every case.
        form.footerBackClicks?.let {
            activitySubscription.add(it.errorlessSubscribe {
                if (root_animator.getPreviousForm() != null) {
                    back()
                }
                presenter.onFormCancelButtonTapped()
            })
        }
        activitySubscription.add(form.submitClicksObservable.errorlessSubscribe {
            presenter.onFormSubmitButtonTapped()
        })

        return form
    }
    // endregion

    // region Login loading

    override fun showLoadingView() {
        // Before any form is shown the spinner goes on the sign-up button; otherwise it goes on
        // the current form, and the keyboard is hidden and focus cleared so no field stays in
        // editing.
        if (!isFormDisplayed()) {
            signup_button.showProgressIndicator = true
        } else {
            val formAtThisPosition = root_animator.getCurrentForm()
            formAtThisPosition?.showProgressIndicator = true
            hideSoftKeyboard()
            val currentForm: ViewGroup? = root_animator.getCurrentForm()
            currentForm?.clearFocus()
        }
    }

    override fun hideLoadingView() {
        // Both indicators are cleared regardless of which one was set.
        signup_button.showProgressIndicator = false
        val formAtThisPosition = root_animator.getCurrentForm()
        formAtThisPosition?.showProgressIndicator = false
    }

    override fun showFullscreenLoadingView() {
        hideSoftKeyboard()
        fullscreen_loading_view.show()
    }

    override fun hideFullscreenLoadingView() {
        fullscreen_loading_view.hide()
    }
    // endregion

    // region Form

    override fun hideKeyboard() {
        hideSoftKeyboard()
        signup_email.clearFocus()
        signup_password.clearFocus()
    }

    override fun showFieldError(key: String, error: String) {
        val currentForm = root_animator.getCurrentForm()
        currentForm?.showErrorForField(key, error)
    }

    override fun showEmailError(errorId: Int) {
        signup_email.error = getString(errorId)
    }

    override fun showPasswordError(errorId: Int) {
        signup_password.error = getString(errorId)
    }

    override fun clearErrors() {
        signup_email.clearError()
        signup_password.clearError()
    }

    override fun getEmail(): String {
        val text = signup_email.text
        var end = text.length - 1
        var start = 0
        var isEndReached = false

        while (start <= end) {
            // The index read is start while scanning forward and end once the first kept character
            // is found.
            val startChar = text[if (!isEndReached) start else end]
            val isStartCharValidLetter = startChar <= ' '
            if (!isEndReached) {
                if (!isStartCharValidLetter) {
                    isEndReached = true
                } else {
                    start++
                }
            } else {
                if (!isStartCharValidLetter) {
                    break
                } else {
                    end--
                }
            }
        }
        return text.subSequence(start, end + 1).toString()
    }

    override fun setEmail(email: String) {
        signup_email.text = email
    }

    override fun getPasswordText(): String {
        return signup_password.text
    }

    // endregion

    // region Selfie

    private fun startSelfieCaptureActivity(backNavigation: Boolean = false) {
        // A NavigationException is caught and ignored, leaving the user on the current page.
        try {
            navigator.showSelfieCaptureScreen(
                    fromActivity = this,
                    requestCode = SELFIE_REQUEST_CODE,
                    nextApplicationFormResponseKey = SELFIE_NEXT_APPLICATION_FORM_RESULT_KEY,
                    shouldPerformSlideTransition = true,
                    backNavigation = backNavigation
            )
        } catch (e: Navigator.NavigationException) {
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == SELFIE_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // A returned form response goes straight to the presenter; if it is missing or
                    // of another type, the presenter fetches the next form itself.
                    val applicationForm = intent?.getSerializableExtra(SELFIE_NEXT_APPLICATION_FORM_RESULT_KEY)
                            as? Signup.ApplicationFormResponse
                    if (applicationForm != null) {
                        presenter.gotoNextApplicationForm(applicationForm)
                    } else {
                        presenter.nextApplicationForm()
                    }

                }
                // Cancelling capture is handled as a back press; other result codes are ignored.
                Activity.RESULT_CANCELED -> presenter.onBackPressed()
            }
        }
    }

    // endregion

    private fun launchWebViewWithUrl(url: String) {
        navigator.showUrlInWebView(url, false)
    }

    internal fun onInternalToolClick() {
        startActivity(Intent(this, InternalToolsActivity::class.java))
    }

    companion object {
        /**
         * Child indexes of the splash and email/password pages inside root_animator.
         */
        private const val SIGN_UP_SPLASH_POSITION = 0
        private const val SIGN_UP_CREATE_POSITION = 1
        private const val ABOUT_BASE_URL = "https://about.courier.example"
        private const val ABOUT_URL_PATH = "/legal/privacy"
        private const val FLEET_AGREEMENT_PATH = "/legal/agreement"

        //Selfie
        private const val SELFIE_REQUEST_CODE = 1
        /**
         * The extra key is passed to the capture screen and read back from its result intent.
         */
        private const val SELFIE_NEXT_APPLICATION_FORM_RESULT_KEY = "next_application_form"

    }
}
