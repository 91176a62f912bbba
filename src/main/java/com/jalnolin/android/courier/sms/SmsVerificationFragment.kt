/*
 * Runs SMS phone verification as a full-screen dialog that cannot be cancelled, with two forms
 * inside view_animator: phone number entry at index 0 and verification code entry at index 1. The
 * host registers callbacks through the onXxx registration methods. Each submit checks its field,
 * logs an analytics event, and calls the callback only when the input is valid, passing the value
 * and this fragment. The host then drives the screen back through showVerificationCodeEntry,
 * showPhoneEntry, the error setters and showLoading/hideLoading. Form-switch animations are
 * tracked in animationSubscriptions and dropped when the view is destroyed, and logging waits
 * until particule has been assigned.
 */
package com.jalnolin.android.courier.sms

import android.app.Dialog
import android.app.DialogFragment
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.onboarding.signup.showNextWithAnimation
import com.jalnolin.android.courier.onboarding.signup.showPreviousWithAnimation
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe

import kotlinx.android.synthetic.main.fragment_sms_verification.*

import org.jetbrains.anko.childrenSequence

import rx.subscriptions.CompositeSubscription

class SmsVerificationFragment : DialogFragment() {

    /**
     * Assigned from outside after creation, so particuleLog checks isInitialized instead of
     * reading it directly.
     */
    internal lateinit var particule: Particule
    /**
     * Collects the subscriptions of form-switch animations so onDestroyView can unsubscribe any
     * that are still running.
     */
    private val animationSubscriptions = CompositeSubscription()

    private var onInfoButtonClicked: (() -> Unit)? = null
    /**
     * A null callback means the event is logged but nothing else happens; each registration method
     * replaces the previous callback.
     */
    private var onPhoneNumberEnteredCallback: ((String, SmsVerificationFragment) -> Unit)? = null
    private var onVerificationCodeEnteredCallback: (
        (String, SmsVerificationFragment) -> Unit
    )? = null
    private var onDidNotReceiveCodeClicked: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the registered callbacks and
        // particule stay set.
        retainInstance = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity, R.style.DialogFullscreen)
        // Back presses and outside touches cannot dismiss the dialog, so the host must close it.
        isCancelable = false
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_sms_verification,
            container,
            false
        )
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        info_button.setOnClickListener { onInfoButtonClick() }
        phone_submit_button.setOnClickListener { onPhoneSubmitClick() }
        // The keyboard submit event on the code field and the submit button share one handler, so
        // both paths validate and log the same way.
        code_textfield.submitEvents.errorlessSubscribe { onCodeSubmitClick() }
        code_submit_button.setOnClickListener { onCodeSubmitClick() }
        action_and_status_text.setOnClickListener { onDidNotReceiveCodeClick() }

        // show scroll indicator based on scroll state
        handleScrollIndication(phone_scroll_view, phone_bottom_scroll_indicator)
        handleScrollIndication(code_scroll_view, code_bottom_scroll_indicator)
    }

    override fun onDestroyView() {
        // clear() unsubscribes pending animation callbacks so they do not touch views that no
        // longer exist, and leaves the composite usable when a new view is created.
        animationSubscriptions.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // On the phone form the phone field gets focus; on the code form the code field is emptied
        // only if it does not already have focus.
        if (view_animator.displayedChild == PHONE_NUMBER_ENTRY_FORM_VIEW_INDEX) {
            phonefield.requestFocus()
        } else if (!code_textfield.hasFocus())
            code_textfield.clear()
    }

    /**
     * Sets the bottom indicator's starting visibility from the current sizes, then updates it on
     * every scroll so it shows while content remains below the visible area.
     */
    private fun handleScrollIndication(scrollView: ScrollView, scrollIndicator: View) {
        val containerHeight = scrollView.height
        val scrollViewFirstChild = scrollView.childrenSequence().firstOrNull()
        // A missing first child counts as height 0, which hides the indicator; with a 800 px
        // container and a 1200 px child, alpha becomes 1.
        scrollIndicator.alpha = if (containerHeight >= scrollViewFirstChild?.height ?: 0) 0f else 1f
        scrollView.viewTreeObserver.addOnScrollChangedListener {
            scrollView.childrenSequence().firstOrNull()?.let {
                val childHeight = it.height
                // With scrollY 400 and height 800 against a 1200 px child, 1200 is not below 1200,
                // so the indicator fades out; cancelling first stops a running fade from
                // overriding alpha 1.
                if (scrollView.scrollY + scrollView.height < childHeight)
                    scrollIndicator.apply {
                        animate().cancel()
                        alpha = 1f
                    }
                else scrollIndicator.animate().alpha(0f)
            }
        }
    }

    private fun onInfoButtonClick() {
        onInfoButtonClicked?.invoke()
    }

    private fun onPhoneSubmitClick() {
        val isValid = phonefield.isValid
        // Invalid input is only logged here; no error is shown and the callback is skipped.
        particuleLogWrapper(if (isValid) LOG_TYPE.SMS_VERIFY_VALID_PHONE else LOG_TYPE.SMS_VERIFY_INVALID_PHONE)
        if (isValid) {
            onPhoneNumberEnteredCallback?.invoke(phonefield.phoneNumber, this@SmsVerificationFragment)
        }
    }

    private fun onCodeSubmitClick() {
        val isValid = code_textfield.isValid
        particuleLogWrapper(if (isValid) LOG_TYPE.SMS_VERIFY_VALID_CODE else LOG_TYPE.SMS_VERIFY_INVALID_CODE)
        if (isValid) {
            // Passes the raw field value; the host decides whether the code is correct and can
            // call showVerificationCodeFieldError.
            onVerificationCodeEnteredCallback?.invoke(code_textfield.value, this@SmsVerificationFragment)
        }
    }

    private fun onDidNotReceiveCodeClick() {
        particuleLogWrapper(LOG_TYPE.SMS_NOT_RECEIVE)
        onDidNotReceiveCodeClicked?.invoke()
    }

    // If we are on the code verification form, then show the phone entry form with
    // a reversal animation. If we are already on the phone entry form, then do nothing.
    fun showPhoneEntry() {
        // Focus and the viewed event come before the index check, so they also run when the phone
        // form is already showing.
        phonefield.requestFocus()
        particuleLogWrapper(LOG_TYPE.SMS_VERIFY_PHONE_FROM_VIEWED)
        if (view_animator.displayedChild == PHONE_NUMBER_ENTRY_FORM_VIEW_INDEX) {
            return
        }
        // Steps the animator back toward index 0, subscribing to one animation per step and
        // refocusing the phone field as each completes.
        while (view_animator.displayedChild > 0) {
            animationSubscriptions.add(view_animator.showPreviousWithAnimation().errorlessSubscribe {
                phonefield.requestFocus()
            })
        }
    }

    fun showPhoneFieldError(errorMessage: String? = null) {
        // Passing null uses the default invalid-number message.
        phonefield.error = errorMessage ?: getString(R.string.phone_number_invalid)
    }

    // Update the display phone number in the code form's instructions with the
    // phone number entered in the phone form.
    // @param formattedPhoneNumber The user's input phone number, formatted for display.
    fun setDisplayPhoneNumber(formattedPhoneNumber: String) {
        code_form_header_second_line_text.text = formattedPhoneNumber
    }

    // If we are on the phone code entry form, then show the verification code form.
    // If we are already on the code form, then do nothing.
    fun showVerificationCodeEntry() {
        code_entry_field.requestFocus()
        // As in showPhoneEntry, the viewed event is logged even when the code form is already
        // displayed.
        particuleLogWrapper(LOG_TYPE.SMS_VERIFY_CODE_FROM_VIEWED)
        if (view_animator.displayedChild == CODE_ENTRY_FORM_VIEW_INDEX) return

        // hide the text that says we're resending a code
        hideResendingSmsStatus()

        // view_animator currently showing the phone number entry view.
        animationSubscriptions.add(
            view_animator.showNextWithAnimation().errorlessSubscribe {
                // Clears any old code and error only after the forward animation has finished.
                clearVerificationCodeField()
            }
        )
    }

    /**
     * Resets the error together with the text so a previous rejection does not stay visible over a
     * fresh entry.
     */
    fun clearVerificationCodeField() {
        with(code_textfield) {
            error = null
            clear()
        }
    }

    fun showVerificationCodeFieldError(errorMessage: String? = null) {
        code_textfield.error = errorMessage ?: getString(R.string.sms_verification_code_invalid_error)
    }

    fun showResendingSmsStatus() {
        with(action_and_status_text) {
            setText(getString(R.string.sms_verification_resending_code_status_text))
            // Disabling the text blocks further "did not receive" taps until
            // hideResendingSmsStatus re-enables it.
            isEnabled = false
        }
    }

    fun hideResendingSmsStatus() {
        with(action_and_status_text) {
            setText(getString(R.string.sms_verification_no_code_action_text))
            isEnabled = true
        }
    }

    fun showLoading() {
        // Both buttons are set because the host does not say which form is visible.
        phone_submit_button.showProgressIndicator = true
        code_submit_button.showProgressIndicator = true

    }

    fun hideLoading() {
        phone_submit_button.showProgressIndicator = false
        code_submit_button.showProgressIndicator = false
    }

    fun onInfoButtonClicked(clicked: () -> Unit) {
        onInfoButtonClicked = clicked
    }

    fun onPhoneNumberEntered(callback: (String, SmsVerificationFragment) -> Unit) {
        onPhoneNumberEnteredCallback = callback
    }

    fun onVerificationCodeEntered(callback: (String, SmsVerificationFragment) -> Unit) {
        onVerificationCodeEnteredCallback = callback
    }

    fun onDidNotReceiveCodeClicked(clicked: () -> Unit) {
        onDidNotReceiveCodeClicked = clicked
    }

    fun particuleLogWrapper(type: LOG_TYPE) {
        // Starts the retry chain in particuleLog with a 1 ms delay.
        particuleLog(type, 1L)
    }

    // Retries with a doubled delay until particule has been set.
    fun particuleLog(type: LOG_TYPE, amplifier: Long) {
        // If particule is unset, a retry is posted after amplifier ms with the next delay doubled:
        // 1, then 2, 4, 8 ms, and so on until it is set.
        if (::particule.isInitialized) {
            when (type) {
                LOG_TYPE.SMS_VERIFY_VALID_PHONE -> particule.logSmsVerificationPhoneNumberFormSubmitted(true)
                LOG_TYPE.SMS_VERIFY_INVALID_PHONE -> particule.logSmsVerificationPhoneNumberFormSubmitted(false)
                LOG_TYPE.SMS_VERIFY_VALID_CODE -> particule.logSmsVerificationSmsVerificationCodeFormSubmitted(true)
                LOG_TYPE.SMS_VERIFY_INVALID_CODE -> particule.logSmsVerificationSmsVerificationCodeFormSubmitted(false)
                LOG_TYPE.SMS_NOT_RECEIVE -> particule.logSmsVerificationDidNotReceiveCodeTapped()
                LOG_TYPE.SMS_VERIFY_PHONE_FROM_VIEWED -> particule.logSmsVerificationPhoneNumberFormViewed()
                LOG_TYPE.SMS_VERIFY_CODE_FROM_VIEWED -> particule.logSmsVerificationSmsVerificationCodeFormViewed()
            }
        } else {
            // A no-argument Handler posts to the calling thread's Looper, so retries run on the
            // same thread as the original call.
            Handler().postDelayed({
                particuleLog(type, amplifier * 2)
            }, amplifier)
        }
    }

    /**
     * Each value maps to exactly one Particule call in particuleLog; the valid and invalid pairs
     * share a method and differ only in the boolean argument.
     */
    enum class LOG_TYPE {
        SMS_VERIFY_VALID_PHONE,
        SMS_VERIFY_INVALID_PHONE,
        SMS_VERIFY_VALID_CODE,
        SMS_VERIFY_INVALID_CODE,
        SMS_NOT_RECEIVE,
        SMS_VERIFY_PHONE_FROM_VIEWED,
        SMS_VERIFY_CODE_FROM_VIEWED,
    }

    companion object {
        /**
         * Child indices of view_animator; showPhoneEntry and showVerificationCodeEntry compare
         * displayedChild against these.
         */
        const val PHONE_NUMBER_ENTRY_FORM_VIEW_INDEX = 0
        const val CODE_ENTRY_FORM_VIEW_INDEX = 1
    }
}
