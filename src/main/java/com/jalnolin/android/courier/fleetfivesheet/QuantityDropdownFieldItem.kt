/*
 * Wraps a quantity as a dropdown entry shown as its number, e.g. 3 becomes "3".
 */
package com.jalnolin.android.courier.fleetfivesheet

import com.jalnolin.android.courier.view.DropdownField

data class QuantityDropdownFieldItem(
    val quantity: Int,
) : DropdownField.DropdownFieldItem {
    override val displayString: String
        get() = quantity.toString()
}
