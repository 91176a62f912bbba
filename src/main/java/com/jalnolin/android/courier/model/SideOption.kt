/*
 * Pairs an unavailable line item with how its side was handled.
 */
package com.jalnolin.android.courier.model

import messages.fleet.Fleet

data class SideOption(override val lineItem: Fleet.LineItem, val type: SideOptionType) : UnavailableItemOption(lineItem)
