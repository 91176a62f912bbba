/*
 * A Throwable subclass with no message or cause, visible only within its module.
 */
package com.jalnolin.android.courier.onboarding.signup

internal class UnknownCountryCodeException : Throwable()
