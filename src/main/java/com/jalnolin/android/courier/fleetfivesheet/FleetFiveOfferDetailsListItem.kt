/*
 * Root of the row kinds shown by FleetFiveOfferDetailsAdapter.
 */
package com.jalnolin.android.courier.fleetfivesheet

sealed class FleetFiveOfferDetailsListItem
