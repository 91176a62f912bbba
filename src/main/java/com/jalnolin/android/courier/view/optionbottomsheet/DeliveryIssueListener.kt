/*
 * Host hooks for showing the loading state and gating late results.
 */
package com.jalnolin.android.courier.view.optionbottomsheet

interface DeliveryIssueListener {
    fun hideLoadingView()

    fun showLoadingView()

    fun shouldDisplay(): Boolean
}
