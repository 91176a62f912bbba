/*
 * Screen contract: show a parsed Earnings.Screen, or finish when the extras lack screen data.
 */
package com.jalnolin.android.courier.earnings.v3

import com.jalnolin.android.courier.BaseActivityScreen

import messages.fleet.v3.Earnings

interface GenericEarningsScreen : BaseActivityScreen {
  fun showEarningsScreen(earningsScreen: Earnings.Screen)
  fun finish()
}
