/*
 * Contract for a delegated internal-tools row: its display model and click handling.
 */
package com.jalnolin.android.courier.support

open interface InternalToolsItemPresenter {
    open val lineItemModel: InternalToolsActivity.LineItemModel

    open fun onItemClick(): Unit
}
