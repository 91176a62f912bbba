/*
 * Receipt amount, identifier and optional image, built either fresh with a random UUID or from a
 * fleet message.
 */
package com.jalnolin.android.courier.model

import messages.fleet.Fleet
import java.math.BigDecimal
import java.util.UUID

class Receipt(amount: BigDecimal = BigDecimal.ZERO) {
    var amount: BigDecimal = amount
    var uuid: String = UUID.randomUUID().toString()
    var img: Image? = null

    /**
     * The amount stays zero; only the image and uuid come from the message.
     */
    constructor(receipt: Fleet.Receipt) : this(BigDecimal.ZERO) {
        this.img = Image(receipt.img)
        this.uuid = receipt.receiptUuid
    }
}
