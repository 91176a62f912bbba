package com.jalnolin.android.courier.fleetfivesheet

import com.jalnolin.android.courier.analytics.PMCMParticle
import kotlin.Unit
import rx.functions.Func1

/**
 * Map the help click to the support event source of the worksheet order details screen.
 */
private object HelpClickSourceMapper : Func1<Unit, String> {
    /**
     * The click carries no data, so every help click maps to the same source.
     */
    override fun call(unit: Unit) = PMCMParticle.SupportEvent.Source.WORKSHEET_ORDER_DETAILS
}
