/*
 * Lets a user request a password reset email for a typed address, and also opens a web page for
 * recovering a forgotten email. A submit tap checks the address and only then calls
 * accountDao.forgetPassword. The result comes back on the main thread and is shown in a dialog,
 * and each step is logged through mParticle. The request's subscription is held in a
 * CompositeSubscription that onDestroy clears, so a late response does not reach a destroyed
 * screen.
 */
package com.jalnolin.android.courier

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import com.jalnolin.android.core.util.Util
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.OnNetworkError
import com.jalnolin.android.courier.view.ImageProgressButton
import com.jalnolin.android.courier.view.TextField

import javax.inject.Inject

import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

class ForgotPasswordActivity : BaseFleetActivity(), PlaceHolderScreenWithBack {
    override lateinit var presenter: PlaceHolderPresenterWithBack
    @Inject internal lateinit var accountDao: AccountDao
    /**
     * Holds each in-flight reset request so that onDestroy can unsubscribe them all at once.
     */
    private val forgotPasswordSubscription = CompositeSubscription()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)
        findViewById<ImageView>(R.id.back_button).setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        mParticle.logForgotPasswordScreenViewed()
    }

    /**
     * The toolbar home button counts as a cancel: it is logged and the screen closes, while other
     * items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when(item.itemId) {
        android.R.id.home -> {
            mParticle.logForgotPasswordCancelled()
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * A back press also logs a cancel, after the base navigation runs.
     */
    override fun onBackPress() {
        super.goBack()
        mParticle.logForgotPasswordCancelled()
    }

    override fun onDestroy() {
        super.onDestroy()
        forgotPasswordSubscription.clear()
    }

    /**
     * The checks run in order: an empty field gets the empty-email error, a non-empty field that
     * Util.isEmailValid rejects gets the invalid-email error, and only an address that passes both
     * starts a request.
     */
    fun onSubmitClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        mParticle.logForgotPasswordButtonTapped()
        val emailText = (findViewById<View>(R.id.forgot_password_email) as TextField).text
        when {
            emailText.isEmpty() -> (findViewById<View>(R.id.forgot_password_email) as TextField).error = getString(R.string.error_empty_email)
            !Util.isEmailValid(emailText) -> (findViewById<View>(R.id.forgot_password_email) as TextField).error = getString(R.string.error_invalid_email)
            else -> forgotPasswordRequest(emailText)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    fun onForgotEmailClicked(v: View) {
        // Opens the URL from resources in whatever app handles ACTION_VIEW.
        val recoverEmailUrl = getString(R.string.forgot_password_forgot_email_adress_url)
        val webpage = Uri.parse(recoverEmailUrl)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        startActivity(intent)
    }

    private fun forgotPasswordRequest(email: String) {
        mParticle.logForgotPasswordStarted()
        (findViewById<View>(R.id.submit_button) as ImageProgressButton).showProgressIndicator = true
        // Results are dropped when presenter.isActivityValid is false. The rest move to the main
        // scheduler because the handlers touch views. This local shadows the field, hence the
        // this. qualifier below.
        val forgotPasswordSubscription = accountDao.forgetPassword(email)
            .filter { presenter.isActivityValid }
            .observeOn(mainThreadScheduler)
            .subscribe(Action1 {
                (findViewById<View>(R.id.submit_button) as ImageProgressButton).showProgressIndicator = false
                materialAlertDialog
                    .setTitleText(getString(R.string.email_sent))
                    .setBodyText(getString(R.string.password_next_step))
                    .setButton1(getString(R.string.account_okay)) { finish() }
                    .show()
                mParticle.logForgotPasswordCompleted()
            }, object : OnNetworkError(networkErrorHandler) {
                override fun onHttpException(throwable: Throwable) {
                    (findViewById<View>(R.id.submit_button) as ImageProgressButton).showProgressIndicator = false
                    // Handle exception
                    val errorResponse = mNetworkErrorHandler.getErrorResponse(throwable)
                    materialAlertDialog.showGenericErrorDialog(mNetworkErrorHandler.handleError(null, throwable, errorResponse))
                    var errorType: String? = null
                    // The message and type are read only when validateErrorResponse accepts the
                    // response; otherwise both are logged as null.
                    val errorMessage: String? = if (mNetworkErrorHandler.validateErrorResponse(errorResponse)) {
                        val message = errorResponse!!.error!!.message
                        errorType = errorResponse.error!!.type
                        message
                    } else null
                    mParticle.logForgotPasswordFailed(errorMessage, errorType)
                }
            })
        this.forgotPasswordSubscription.add(forgotPasswordSubscription)
    }
}
