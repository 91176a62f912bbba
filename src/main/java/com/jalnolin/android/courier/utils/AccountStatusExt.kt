package com.jalnolin.android.courier.utils

import com.jalnolin.android.courier.model.accountstatus.AccountStatus
import com.jalnolin.android.courier.model.accountstatus.ActivationChecklistItem

val AccountStatus.onlyBgcPending: Boolean
    get() {
        // A null or empty checklist yields false.
        this.activationChecklist?.let {
            if (it.isEmpty()) return false
            // Every item is evaluated because map runs before reduce.
            return it.map({
                // True only when the background check is not clear and every other item is clear
                //noinspection SimplifiableIfStatement
                if (it.type == ActivationChecklistItem.Type.BACKGROUND_CHECK) {
                    it.status != ActivationChecklistItem.Status.CLEAR
                } else {
                    it.status == ActivationChecklistItem.Status.CLEAR
                }
            }).reduce({ a, b ->
                a && b
            })
        }
        return false
    }
