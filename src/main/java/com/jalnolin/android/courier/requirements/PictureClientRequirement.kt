/*
 * Sets the texts for taking a photo: a call to action with a camera icon and a reminder title
 * while unsatisfied. Nothing is set for the satisfied state.
 */
package com.jalnolin.android.courier.requirements

import android.content.Context
import com.jalnolin.android.courier.R

class PictureClientRequirement(context: Context) : ClientPreRequirement(context) {
  override val unsatisfiedTitle: String = getString(R.string.fleet_five_worksheet_order_details_dropoff_reminder_picture_required)
  override val callToAction: String = getString(R.string.fleet_five_worksheet_order_details_take_photo)
  override val callToActionIcon: Int? = R.drawable.ic_media_camera
}
