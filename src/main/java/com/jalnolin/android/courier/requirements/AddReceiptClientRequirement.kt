/*
 * Holds the texts for the requirement to add a receipt at pickup. Every text is resolved once, at
 * construction, from the given receipts and estimated total. The satisfied subtitle shows the
 * receipts' sum from LocalReceipt.formattedSum. The unsatisfied subtitle shows the estimate
 * formatted as currency.
 */
package com.jalnolin.android.courier.requirements

import android.content.Context
import com.jalnolin.android.core.util.PriceUtil
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.model.LocalReceipt
import java.math.BigDecimal

class AddReceiptClientRequirement(
    context: Context,
    receipts: List<LocalReceipt>,
    estimatedTotal: BigDecimal?
) : ClientPreRequirement(context) {

    override val callToAction =
        getString(R.string.fleet_five_worksheet_order_details_add_receipt)
    override val satisfiedTitle =
        getString(R.string.fleet_five_worksheet_order_details_recapture_receipt)
    override val satisfiedSubtitle =
        getString(
            R.string.worksheet_orders_pickup_requires_payment_total,
            LocalReceipt.formattedSum(receipts)
        )
    override val unsatisfiedTitle =
        getString(R.string.fleet_five_worksheet_order_details_pickup_payment_required)
    /**
     * A null estimatedTotal leaves this subtitle null. Otherwise PriceUtil formats the amount into
     * the estimated-total string.
     */
    override val unsatisfiedSubtitle =
        estimatedTotal.let {
            if (it != null) {
                getString(
                    R.string.worksheet_orders_pickup_requires_payment_estimated_total,
                    PriceUtil.formattedCurrency(it)
                )
            } else {
                null
            }
        }
}
