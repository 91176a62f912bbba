/*
 * Declares the view operations a sign-up flow drives: pushing, prepending or resetting pages built
 * from application forms, showing field errors, reporting form counts and toggling a full-screen
 * loading view.
 */
package com.jalnolin.android.courier.onboarding.signup

import com.jalnolin.android.courier.onboarding.AuthScreen

import messages.fleet.Signup

interface SignUpScreen : AuthScreen {
    fun back()
    fun newPage(applicationForm: Signup.ApplicationForm)
    fun addPreviousPage(applicationForm: Signup.ApplicationForm)
    fun setRootPage(applicationForm: Signup.ApplicationForm, animate: Boolean = false)
    fun showFieldError(key: String, error: String)
    fun setupClickableText()
    fun isFormDisplayed(): Boolean
    fun displayedFormCount(): Int
    fun showFullscreenLoadingView()
    fun hideFullscreenLoadingView()
}
