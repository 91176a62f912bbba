/*
 * Adds the forgot-password navigation that LoginPresenter needs to AuthScreen.
 */
package com.jalnolin.android.courier.onboarding.login

import com.jalnolin.android.courier.onboarding.AuthScreen

interface LoginScreen : AuthScreen {

    fun startForgotPasswordActivity()
}
