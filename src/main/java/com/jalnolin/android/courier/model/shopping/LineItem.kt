/*
 * Wraps a fleet line item together with an index chosen by the caller, copying its quantity, text
 * and instructions, and building its OptionGroups and Image once, at construction.
 */
package com.jalnolin.android.courier.model.shopping

import com.jalnolin.android.courier.model.Image
import com.jalnolin.android.courier.model.OptionGroup

import messages.fleet.Fleet

class LineItem(val delegate: Fleet.LineItem, val index: Int) {

    val optionGroups = delegate.optionGroupsList.map { OptionGroup(it) }
    val quantity = delegate.quantity
    val text = delegate.text
    val img = Image(delegate.img)
    val specialInstructions = delegate.specialInstructions


}
