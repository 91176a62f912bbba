/*
 * Tags a Fleet.LineItem with an option type, which is UNSPECIFIED unless given.
 */
package com.jalnolin.android.courier.model

import messages.fleet.Fleet

data class LineItemOption(
    override val lineItem: Fleet.LineItem,
    val type: LineItemOptionType = LineItemOptionType.UNSPECIFIED
) : UnavailableItemOption(lineItem = lineItem)
