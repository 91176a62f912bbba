/*
 * Picks the referral tooltip text according to the experiment segment and reads an optional title
 * string from the experiment config. Both sources fall back to an empty string, so callers never
 * receive null.
 */
package com.jalnolin.android.courier.experiments

import android.app.Application

import com.jalnolin.android.courier.experiments.common.ServerExperiment
import com.jalnolin.android.courier.model.CourierReferralCode
import com.jalnolin.android.experiment.ExperimentManager

/**
 * Variants B and BB use the referral code's promo title; all others use the experiment's title.
 */
class ExperimentReferralUiImprovements(application: Application)
    : ServerExperiment(EXPERIMENT_ID, application) {
    fun getReferralUiTooltipTitle(code: CourierReferralCode): String {
        return if (experimentSegment == ExperimentManager.Variant.B.name || experimentSegment == ExperimentManager.Variant.BB.name) {
            // A null promo title yields an empty string, not the experiment title.
            code.promoTitle ?: ""
        } else {
            this.title
        }
    }

    private val title: String
        get() = getString(KEY_TITLE, "") ?: ""

    companion object {
        const val EXPERIMENT_ID = "fleet_referral_ui_improvements"
        const val KEY_TITLE = "title"
    }
}
