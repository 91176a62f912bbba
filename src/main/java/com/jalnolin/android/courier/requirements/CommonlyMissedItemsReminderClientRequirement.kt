/*
 * Sets only the continue call to action. Titles, subtitles and icons keep their null defaults.
 */
package com.jalnolin.android.courier.requirements

import android.content.Context
import com.jalnolin.android.courier.R

class CommonlyMissedItemsReminderClientRequirement(context: Context) : ClientPreRequirement(context) {
  override val callToAction: String = getString(R.string.fleet_five_worksheet_order_details_continue)
}
