/*
 * Maps every help click to the worksheet order details support source, ignoring the click value.
 */
package com.jalnolin.android.courier.fleetfivesheet

import com.jalnolin.android.courier.analytics.PMCMParticle
import rx.functions.Func1

internal object HelpClickSource : Func1<Unit, String> {
  override fun call(click: Unit): String = PMCMParticle.SupportEvent.Source.WORKSHEET_ORDER_DETAILS
}
