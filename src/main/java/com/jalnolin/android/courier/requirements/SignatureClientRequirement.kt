/*
 * Sets the signature texts: the call to action uses the signature-required reminder string, and a
 * confirmed title is shown once satisfied.
 */
package com.jalnolin.android.courier.requirements

import android.content.Context
import com.jalnolin.android.courier.R

class SignatureClientRequirement(context: Context) : ClientPreRequirement(context) {
  override val callToAction: String = getString(R.string.fleet_five_worksheet_order_details_dropoff_reminder_signature_required)
  override val satisfiedTitle: String = getString(R.string.fleet_five_worksheet_order_details_dropoff_signature_confirmed)
}
