/*
 * Contract for the internal tools view: show one or many rows, count or remove view animator
 * children by index, and set the toolbar button type.
 */
package com.jalnolin.android.courier.support

import com.jalnolin.android.courier.BaseActivityScreen
import com.jalnolin.android.courier.view.FleetToolbar

interface InternalToolsScreen : BaseActivityScreen {

    fun showList(items: List<InternalToolsList.Item>)

    fun showList(item: InternalToolsList.Item)

    fun removeViewAnimatorChild(index: Int)

    fun getViewAnimatorChildCount(): Int

    fun setNavBarButtonType(type: FleetToolbar.Type)

}
