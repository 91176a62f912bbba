package com.jalnolin.android.courier.fleetfivesheet

import com.jalnolin.android.courier.BaseActivityScreen

/**
 * Screen that talks to users' action on the Replace Items Form Screen
 */
interface FleetFiveReplaceItemsFormScreen : BaseActivityScreen {
    /**
     * Adds an item to the container
     */
    fun addItem(position: Int, replaceItemsFormItem: ReplaceItemsFormItem? = null)

    /**
     * Validate fields when add/submit button is tapped
     */
    fun validateFields(): Boolean

    /**
     * Shows warning view with max items
     */
    fun showMaxItemsWarningView(maxItems: Int)

    /**
     * Shows warning view with max total quantity
     */
    fun showMaxQuantityWarningView(maxQuantity: Int)

    /**
     * Show loading spinner on form submit
     */
    fun showLoadingView()

    /**
     * Hide loading spinner on form submit
     */
    fun hideLoadingView()
}
