/*
 * Sets the texts for scanning an ID: a scan call to action, a confirmed title once satisfied and a
 * reminder title while unsatisfied. No subtitles or icons are set.
 */
package com.jalnolin.android.courier.requirements

import android.content.Context
import com.jalnolin.android.courier.R

class IdVerificationClientRequirement(context: Context) : ClientPreRequirement(context) {
  override val callToAction: String = getString(R.string.fleet_five_worksheet_order_details_scan_id)
  override val satisfiedTitle: String = getString(R.string.fleet_five_worksheet_order_details_dropoff_scan_id_scan_confirmed)
  override val unsatisfiedTitle: String = getString(R.string.fleet_five_worksheet_order_details_dropoff_reminder_scan_id)
}
