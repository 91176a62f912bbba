/*
 * Lets a caller set the selection dialog's title, idle button text, rows and submit callback.
 */
package com.jalnolin.android.courier.job

interface ThrottlingDeliverySupportItemScreen {
  fun setTitle(title: String)
  fun setDisabledBottomButtonText(text: String)
  fun setDeliverySupportItems(items: List<ThrottleDeliverySupportItemFragment.ThrottleItem>)
  fun setOnSubmitClickListener(listener: (position: Int) -> Unit)
}
