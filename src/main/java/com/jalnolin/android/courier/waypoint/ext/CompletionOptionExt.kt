/*
 * Classifies a support CompletionOption by its reason as an ID-verification result, the isCna
 * case, or undeliverable.
 */
package com.jalnolin.android.courier.waypoint.ext

import messages.fleet.support.Support.CompletionOption
import messages.fleet.support.Support.CompletionOption.Reason.BUYER_ID_EXPIRED
import messages.fleet.support.Support.CompletionOption.Reason.BUYER_ID_INVALID
import messages.fleet.support.Support.CompletionOption.Reason.BUYER_NOT_AVAILABLE
import messages.fleet.support.Support.CompletionOption.Reason.BUYER_NO_ID
import messages.fleet.support.Support.CompletionOption.Reason.BUYER_UNDER_18
import messages.fleet.support.Support.CompletionOption.Reason.BUYER_UNDER_21
import messages.fleet.support.Support.CompletionOption.Reason.ROUTINE

/**
 * True only for the five buyer age or ID reasons; any other reason gives false.
 */
val CompletionOption.isIdVerificationResult: Boolean
    get() = when (reason) {
        BUYER_UNDER_18, BUYER_UNDER_21, BUYER_ID_EXPIRED, BUYER_ID_INVALID, BUYER_NO_ID -> true
        else -> false
    }

val CompletionOption.isCna: Boolean
    get() = reason == BUYER_NOT_AVAILABLE

/**
 * Anything other than BUYER_NOT_AVAILABLE and ROUTINE counts as undeliverable, so every
 * ID-verification reason is undeliverable as well.
 */
val CompletionOption.isUndeliverable: Boolean
    get() = !isCna && reason != ROUTINE
