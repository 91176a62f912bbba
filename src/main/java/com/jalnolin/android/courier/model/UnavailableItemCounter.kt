/*
 * Pairs a line item with a count, tagged as replaced or removed.
 */
package com.jalnolin.android.courier.model

import messages.fleet.Fleet

data class UnavailableItemCounter(val lineItem: Fleet.LineItem, val type: UnavailableItemCountType, val count: Int) {

}
