package com.jalnolin.android.courier.onboarding.signup

import com.jalnolin.android.courier.model.accountstatus.AccountStatus

/**
 * Any card that is not active, whatever the reason, reports INACTIVE.
 */
val AccountStatus.particulePrepaidCardStatus: String
    get() = if (card.isActive) {
        SignUpAnalytics.PrepaidCardStatus.ACTIVE.toString()
    } else {
        SignUpAnalytics.PrepaidCardStatus.INACTIVE.toString()
    }
