package com.jalnolin.android.courier.fleetfivesheet

import java.math.BigDecimal

/**
 * format of the user input for each replacement item form
 */
data class ReplaceItemsFormItem(
    var uuid: String = "",
    var name: String = "",
    var quantity: Int? = null,
    var price: BigDecimal? = null
)
