/*
 * Sealed root for choices about an unavailable line item, and its subtypes may override lineItem.
 */
package com.jalnolin.android.courier.model

import messages.fleet.Fleet

sealed class UnavailableItemOption(open val lineItem: Fleet.LineItem)
