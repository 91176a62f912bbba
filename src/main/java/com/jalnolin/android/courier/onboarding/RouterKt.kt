/*
 * Treats an application form response as incomplete whenever its form key is non-empty.
 */
@file:JvmName("RouterKt")

package com.jalnolin.android.courier.onboarding

import messages.fleet.Signup

val Signup.ApplicationFormResponse.hasIncompleteSteps
    get() = form.key.isNotEmpty()
