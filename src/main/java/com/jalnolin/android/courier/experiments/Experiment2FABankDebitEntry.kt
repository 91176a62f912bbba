/*
 * Wraps one server-side experiment: group membership decides whether the new verification UI is
 * shown, and three string properties supply its text. Each property getter calls getString anew
 * with a null default on every access, so a missing value reaches the caller as null and nothing
 * is cached here.
 */
package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment

/**
 * Use the result of `isInExperimentGroup` to determine display of the new verification UI
 */
open class Experiment2FABankDebitEntry(
    application: Application
) : ServerExperiment(EXPERIMENT_ID, application) {

    /**
     * The group name passed here is the same literal as EXPERIMENT_ID, written out separately, so
     * the two must match.
     */
    fun shouldRevealNewExperience(): Boolean = isInExperimentGroup("fleet_2fa_bank_debit_entry")

    /***
     *  Verification Title
     */
    val verificationTitle: String?
        get() = getString(VERIFICATION_TITLE, null)

    /***
     *  Verification Details
     */
    val verificationDetails: String?
        get() = getString(VERIFICATION_DETAILS, null)

    /***
     *  Default Verification Details
     */
    val verificationDetailsDefault: String?
        get() = getString(VERIFICATION_DETAILS_DEFAULT, null)

    companion object {
        const val EXPERIMENT_ID = "fleet_2fa_bank_debit_entry"
        private const val VERIFICATION_TITLE = "verification_title"
        private const val VERIFICATION_DETAILS = "verification_details"
        private const val VERIFICATION_DETAILS_DEFAULT = "verification_details_default"
    }

}
