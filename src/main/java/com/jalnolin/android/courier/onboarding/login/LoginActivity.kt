/*
 * Drives the sign-in form: it forwards the button tap, the keyboard "Go" action and the
 * forgot-password tap to LoginPresenter, and carries out the presenter's LoginScreen callbacks.
 * Those callbacks read and fill the email and password fields, toggle the button's progress
 * indicator, show or clear field errors and open the next screen. The presenter is a lateinit
 * property, so it must be assigned before onCreate reaches initLocationProvider, or that access
 * throws.
 */
package com.jalnolin.android.courier.onboarding.login

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.ForgotPasswordActivity
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.utils.UiUtil
import com.jalnolin.android.courier.view.ImageProgressButton
import com.jalnolin.android.courier.view.PasswordField
import com.jalnolin.android.courier.view.TextField

import kotlinx.android.synthetic.main.activity_login.*

@ActivityScope
class LoginActivity : BaseFleetActivity(), LoginScreen, TextView.OnEditorActionListener {

    override lateinit var presenter: LoginPresenter
    internal lateinit var uiUtil: UiUtil

    // Strips leading and trailing characters up to and including the space character, so
    // whitespace and control characters go; the password below is returned untrimmed.
    override fun getEmail(): String = login_email.text.toString().trim { it <= ' ' }

    override fun setEmail(email: String) {
        login_email.text = email
    }

    override fun getPasswordText(): String = login_password.text

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        login_button.setOnClickListener { onLoginClick() }
        forgot_password.setOnClickListener { onForgotPasswordButtonClicked() }
        login_password.setOnEditorActionListener(this)

        // Called once the layout and listeners are wired, so location setup starts with the same
        // rxPermissions instance the activity holds.
        presenter.initLocationProvider(rxPermissions)
    }

    private fun onLoginClick() {
        // False marks a button tap rather than a keyboard submit; the presenter uses this flag to
        // pick which analytics event to log.
        presenter.onLoginClick(false)
    }

    // Only IME_ACTION_GO is consumed. Returning false for any other action leaves it to the
    // field's default handling. The raw field text is passed here, not the trimmed value from
    // getEmail.
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_GO -> {
                presenter.onPasswordEditorActionGo(login_email.text, login_password.text)
                true
            }
            else -> false
        }
    }

    override fun startWaypointActivity() {
        navigator.showWaypointScreen(true)
        // Finishing removes the login screen, so Back from the waypoint screen does not return
        // here.
        finish()
    }

    override fun startForgotPasswordActivity() {
        startActivity(Intent(this, ForgotPasswordActivity::class.java))
    }

    private fun onForgotPasswordButtonClicked() {
        presenter.onForgotPasswordClick()
    }

    override fun showLoadingView() {
        login_button.showProgressIndicator = true
    }

    override fun hideLoadingView() {
        login_button.showProgressIndicator = false
    }

    override fun hideKeyboard() {
        hideSoftKeyboard()
        login_email.clearFocus()
        login_password.clearFocus()
    }

    override fun showEmailError(errorId: Int) {
        login_email.error = getString(errorId)
    }

    override fun showPasswordError(errorId: Int) {
        login_password.error = getString(errorId)
    }

    override fun clearErrors() {
        login_email.clearError()
        login_password.clearError()
    }
}
