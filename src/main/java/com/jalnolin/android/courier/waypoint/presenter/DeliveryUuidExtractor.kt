/*
 * A singleton function that returns the deliveryUuid of a given Fleet.Work.
 */
package com.jalnolin.android.courier.waypoint.presenter

import messages.fleet.Fleet

internal object DeliveryUuidExtractor : (Fleet.Work) -> String {
  override fun invoke(work: Fleet.Work): String {
    return work.deliveryUuid
  }
}
