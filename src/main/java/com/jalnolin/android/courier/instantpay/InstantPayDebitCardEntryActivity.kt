/*
 * Runs the instant-pay debit-card setup screen: a ViewAnimator moves through an intro page, a card
 * entry form and a verification page, and the presenter switches between them through the show and
 * hide methods. The presenter reads the form back through getCardNumber, getExpirationDate and
 * getCvv. It receives a submit only after all three fields pass their own checks, whether the
 * submit button or the keyboard's Go action started it. Each page change compares the animator's
 * displayed child with the index constants, so a call aimed at the page already showing changes no
 * page. View events are logged on resume and when the intro or form is brought forward.
 */
package com.jalnolin.android.courier.instantpay

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewAnimator
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.experiments.Experiment2FABankDebitEntry
import com.jalnolin.android.courier.onboarding.signup.SignUpAnalytics.SubmitSource
import com.jalnolin.android.courier.onboarding.signup.showPreviousWithAnimation
import com.jalnolin.android.courier.utils.ToastUtil
import com.jalnolin.android.courier.view.ConfigurableFormattedTextField
import com.jalnolin.android.courier.view.ExpiryDateField
import com.jalnolin.android.courier.view.ImageProgressButton
import com.jalnolin.android.courier.view.TextField
import java.util.Date

@ActivityScope
class InstantPayDebitCardEntryActivity : BaseFleetActivity(), InstantPayDebitCardEntryScreen, TextView.OnEditorActionListener {

    /**
     * Child positions inside R.id.view_animator, in the order the pages are stepped through; the
     * page methods rely on intro 0, form 1 and verification 2.
     */
    companion object {
        const val INTRO_VIEW_INDEX = 0
        const val ENTRY_FORM_VIEW_INDEX = 1
        const val VERIFICATION_VIEW_INDEX = 2

        /**
         * Used as both minimum and maximum CVV length, so only exactly three characters count as
         * valid.
         */
        const val CVV_LENGTH = 3
    }

    /**
     * Supplies optional title and detail strings for the verification page; blank or null values
     * fall back to string resources, and it must be set before showVerification runs.
     */
    lateinit var experiment2FABankDebitEntry: Experiment2FABankDebitEntry

    /**
     * Must be assigned before onResume, because onResume reads navigationOrigin when the form page
     * is showing.
     */
    override lateinit var presenter: InstantPayDebitCardEntryPresenter

    override fun getCardNumber() = findViewById<ConfigurableFormattedTextField>(R.id.card_number_textfield).text

    override fun getExpirationDate() = findViewById<ExpiryDateField>(R.id.expiration_date_expirydatefield).date
            ?: Date() // Falls back to the current date when the field holds no date

    override fun getCvv() = findViewById<TextField>(R.id.cvv_textfield).text

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_instant_pay_debit_card_entry)

        findViewById<ImageView>(R.id.intro_close_button).setOnClickListener { onBackPressed() }
        findViewById<ImageView>(R.id.form_close_button).setOnClickListener { onBackPressed() }
        // Unlike the other two close buttons, this one steps back one page to the entry form
        // instead of leaving the screen.
        findViewById<ImageView>(R.id.verification_close_button).setOnClickListener { findViewById<ViewAnimator>(R.id.view_animator).showPrevious() }
        findViewById<Button>(R.id.get_started_button).setOnClickListener { onGetStartedClick() }
        @Suppress("ClickableViewAccessibility")
        findViewById<ImageProgressButton>(R.id.submit_button).setOnClickListener { onSubmitClick(SubmitSource.BUTTON) }

        findViewById<ConfigurableFormattedTextField>(R.id.card_number_textfield).apply {
            emptyErrorStringResId = R.string.instant_pay_debit_card_entry_form_number_empty_error
            invalidErrorStringResId = R.string.instant_pay_debit_card_entry_form_number_invalid_error
            setOnEditorActionListener(this@InstantPayDebitCardEntryActivity)
        }
        findViewById<ExpiryDateField>(R.id.expiration_date_expirydatefield).apply {
            emptyErrorStringResId = R.string.instant_pay_debit_card_entry_form_expiration_date_empty_error
            invalidErrorStringResId = R.string.instant_pay_debit_card_entry_form_expiration_date_invalid_error
            invalidDateErrorStringResId = R.string.instant_pay_debit_card_entry_form_expiration_date_invalid_error
            setOnEditorActionListener(this@InstantPayDebitCardEntryActivity)
        }
        findViewById<TextField>(R.id.cvv_textfield).apply {
            emptyErrorStringResId = R.string.instant_pay_debit_card_entry_form_cvv_empty_error
            invalidErrorStringResId = R.string.instant_pay_debit_card_entry_form_cvv_invalid_error
            minTextLength = CVV_LENGTH
            maxTextLength = CVV_LENGTH
            setOnEditorActionListener(this@InstantPayDebitCardEntryActivity)
        }

        // Starts hidden so the indicator only appears once the content has been scrolled.
        findViewById<View>(R.id.top_scroll_indicator).alpha = 0f
        findViewById<ScrollView>(R.id.scroll_view).viewTreeObserver.addOnScrollChangedListener {
            if (findViewById<ScrollView>(R.id.scroll_view).scrollY > 0) {
                findViewById<View>(R.id.top_scroll_indicator).apply {
                    // Any running fade-out is cancelled first; otherwise it would keep animating
                    // and override the alpha of 1 set on the next line.
                    animate().cancel()
                    alpha = 1f
                }
            } else {
                // Back at the top the indicator fades out instead of vanishing at once.
                findViewById<View>(R.id.top_scroll_indicator).animate().alpha(0f)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val currentView = findViewById<ViewAnimator>(R.id.view_animator)
        // Logs the view event for whichever page is showing on return; the verification page logs
        // nothing here.
        when (currentView.displayedChild) {
            INTRO_VIEW_INDEX -> particule.logInstantDepositsOnboardingViewed()
            ENTRY_FORM_VIEW_INDEX -> particule.logBankingAddDebitCardViewed(presenter.navigationOrigin)
        }
    }

    /**
     * With a null fee the detail text uses the default string, and the text is updated before the
     * early return, so calling this while already on the intro still refreshes it.
     */
    override fun showIntro(instantPayDepositFee: String?) {
        findViewById<TextView>(R.id.detail_text).text = instantPayDepositFee?.let {
            getString(R.string.instant_pay_debit_card_entry_intro_detail, it)
                    ?: getString(R.string.instant_pay_debit_card_entry_intro_detail_default)
        } ?: getString(R.string.instant_pay_debit_card_entry_intro_detail_default)
        val currentView = findViewById<ViewAnimator>(R.id.view_animator)
        if (currentView.displayedChild == INTRO_VIEW_INDEX) return
        particule.logInstantDepositsOnboardingViewed()
        hideSoftKeyboard()
        // Steps back repeatedly until the animator reports child 0, so calling this from
        // verification goes back two pages, e.g. 2 to 1 to 0.
        while (findViewById<ViewAnimator>(R.id.view_animator).displayedChild > 0) {
            findViewById<ViewAnimator>(R.id.view_animator).showPreviousWithAnimation()
        }
    }

    /**
     * Clears any earlier input and then advances one child, from the intro at index 0 to the form
     * at index 1.
     */
    override fun showEntryForm() {
        val currentView = findViewById<ViewAnimator>(R.id.view_animator)
        if (currentView.displayedChild == ENTRY_FORM_VIEW_INDEX) return

        particule.logBankingAddDebitCardViewed(presenter.navigationOrigin)
        clearEntryForm()
        findViewById<ViewAnimator>(R.id.view_animator).showNext()
    }

    override fun showVerification(phoneNumber: String?) {
        // Shows the experiment title unless it is null or blank, in which case the string resource
        // is used.
        findViewById<TextView>(R.id.verification_title_text).text =
                experiment2FABankDebitEntry.verificationTitle.takeUnless { it.isNullOrBlank() }
                        ?: getString(R.string.instant_pay_debit_card_entry_verification_title)
        // Only a phone number of at least four characters is used, and only its last four go into
        // the template: "5551234567" puts "4567" into the experiment text or the resource text. A
        // shorter or null number falls back to the default detail text from the experiment, then
        // from the resource.
        findViewById<TextView>(R.id.verification_detail_text).text = phoneNumber?.takeIf { it.length >= 4 }
                ?.let { phone ->
                    String.format(
                            experiment2FABankDebitEntry.verificationDetails.takeUnless { it.isNullOrBlank() }
                                    ?: getString(R.string.instant_pay_debit_card_entry_verification_details),
                            phone.takeLast(4)
                    )
                } ?: experiment2FABankDebitEntry.verificationDetailsDefault.takeUnless { it.isNullOrBlank() }
                ?: getString(R.string.instant_pay_debit_card_entry_verification_details_default)

        // Both texts are set before this check, so a repeat call while verification is showing
        // still updates them.
        val currentView = findViewById<ViewAnimator>(R.id.view_animator)
        if (currentView.displayedChild == VERIFICATION_VIEW_INDEX) return
        hideSoftKeyboard()
        findViewById<ViewAnimator>(R.id.view_animator).showNext()
    }

    /**
     * Only steps back when verification is showing, so calling it from the intro or form moves
     * nothing.
     */
    override fun hideVerification() {
        val currentView = findViewById<ViewAnimator>(R.id.view_animator)
        if (currentView.displayedChild == VERIFICATION_VIEW_INDEX) {
            findViewById<ViewAnimator>(R.id.view_animator).showPrevious()
        }
    }

    override fun clearEntryForm() {
        findViewById<ConfigurableFormattedTextField>(R.id.card_number_textfield).text = ""
        findViewById<ExpiryDateField>(R.id.expiration_date_expirydatefield).text = ""
        findViewById<TextField>(R.id.cvv_textfield).text = ""
        // Focus returns to the first field so the user can start typing right away.
        findViewById<ConfigurableFormattedTextField>(R.id.card_number_textfield).requestFocus()
    }

    /**
     * The loading state lives only on the submit button's progress indicator, not as a separate
     * view.
     */
    override fun showLoadingView() {
        findViewById<ImageProgressButton>(R.id.submit_button).showProgressIndicator = true
    }

    override fun hideLoadingView() {
        findViewById<ImageProgressButton>(R.id.submit_button).showProgressIndicator = false
    }

    override fun showSuccessToast(replacedExistingCard: Boolean) {
        val messageId = if (replacedExistingCard) {
            R.string.instant_pay_debit_card_entry_replace_success
        } else {
            R.string.instant_pay_debit_card_entry_add_success
        }
        // safeMakeText may return null, and in that case no toast is shown.
        ToastUtil.safeMakeText(context, messageId, Toast.LENGTH_SHORT)?.show()
    }

    /**
     * A null resource id shows the default error message; the button's handler is empty.
     */
    override fun showFailureDialog(messageRes: Int?) {
        materialAlertDialog
                .setBodyText(getString(messageRes ?: R.string.instant_pay_debit_card_entry_form_error_default))
                .setButton1(getString(R.string.instant_pay_debit_card_entry_form_error_button)) {}
                .show()
    }

    /**
     * Each field-error method puts the presenter's message on its field, or a fixed invalid-input
     * string when the message is null.
     */
    override fun showFailureCardNumberFieldError(error: String?) {
        findViewById<ConfigurableFormattedTextField>(R.id.card_number_textfield).error =
                error ?: getString(R.string.instant_pay_debit_card_entry_form_number_invalid_error)
    }

    override fun showFailureExpirationDateFieldError(error: String?) {
        findViewById<ExpiryDateField>(R.id.expiration_date_expirydatefield).error =
                error ?: getString(R.string.expiration_date_invalid_error)
    }

    override fun showFailureCVVFieldError(error: String?) {
        findViewById<TextField>(R.id.cvv_textfield).error =
                error ?: getString(R.string.instant_pay_debit_card_entry_form_cvv_invalid_error)
    }

    override fun finishActivity() {
        // The result must be set before finishing so that the calling activity receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        super.finishActivity()
    }

    /**
     * Only the Go action submits and consumes the event; other actions return false so the
     * keyboard's default handling still runs.
     */
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_GO -> {
                onSubmitClick(SubmitSource.KEYBOARD)
                true
            }
            else -> false
        }
    }

    private fun onGetStartedClick() {
        particule.logInstantDepositsGetStartedButtonTapped()
        presenter.onGetStartedClick()
    }

    /**
     * All three validity checks are read into locals before they are combined, so each field's
     * isValid getter runs even when an earlier field fails; the presenter is only called when all
     * three pass.
     */
    private fun onSubmitClick(submitSource: SubmitSource) {
        val isCardNumberValid = findViewById<ConfigurableFormattedTextField>(R.id.card_number_textfield).isValid
        val isExpirationDateValid = findViewById<ExpiryDateField>(R.id.expiration_date_expirydatefield).isValid
        val isCvvValid = findViewById<TextField>(R.id.cvv_textfield).isValid
        if (isCardNumberValid && isExpirationDateValid && isCvvValid) {
            presenter.onSubmitClick(submitSource)
        }
    }
}
