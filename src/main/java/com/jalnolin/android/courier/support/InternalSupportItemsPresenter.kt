/*
 * Turns the support-item tree into rows for the internal tools list. A click reads the courier
 * from the waypoint store. It merges the courier's items with those of the first waypoint and that
 * waypoint's work under one sheet-style root, then passes the rows built from that root to the
 * screen. With no courier it shows a long toast instead. Each list shows one level: the item's
 * actions, its fence rows and a summary row per child. Opening a child builds its level only at
 * that point.
 */
package com.jalnolin.android.courier.support

import android.app.Activity
import android.text.SpannableString
import android.text.TextUtils
import android.widget.Toast
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.utils.ToastUtil
import messages.fleet.Fleet
import messages.fleet.support.Support

@ActivityScope
class InternalSupportItemsPresenter(
        val waypointDao: WaypointDao,
        val activity: Activity,
        val fenceUtil: InternalFenceUtil,
        val screen: InternalToolsScreen
) : InternalToolsItemPresenter {

    override val lineItemModel = InternalToolsActivity.LineItemModel(activity.getString(R.string.view_support_items))

    // Collects the courier's items plus those of the first waypoint and its work into one sheet item
    fun Fleet.Courier.courierAndFirstWaypointSupportItems(): Support.Item =
        mutableListOf<Support.Item>().apply {
            // The qualified this is the courier, because inside apply a bare this is the list
            // being filled.
            addAll(this@courierAndFirstWaypointSupportItems.supportItemsList)
            // Only the first itinerary entry is read; an empty itinerary leaves just the courier's
            // own items.
            itineraryList.firstOrNull()?.apply {
                addAll(supportItemsList)
                workList.forEach { addAll(it.supportItemsList) }
            }
        }.let {
            // The root gets children and a sheet display but no actions or fence IDs of its own.
            Support.Item.newBuilder()
                    .setDisplay(Support.Display.newBuilder().setSheet(Support.SheetDisplay.getDefaultInstance()))
                    .addAllChildren(it)
                    .build()
        }

    override fun onItemClick() {
        // If courier is null, apply is skipped and the elvis branch shows the toast; otherwise
        // apply returns the courier, so no toast appears.
        waypointDao.courier?.apply {
            screen.showList(getItems(delegate.courierAndFirstWaypointSupportItems()))
        } ?: ToastUtil.safeMakeText(activity, R.string.internal_courier_support_items_error_no_courier, Toast.LENGTH_LONG)?.show()
    }


    /**
     * Gives one row per action, in the item's order, titled by the set oneof case, with that
     * case's fields as detail text.
     */
    fun getActionItems(item: Support.Item): List<InternalToolsList.Item> = item.actionsList.map {
        when (it.actionOneofCase) {
            Support.Action.ActionOneofCase.UNLOCK_CUSTOMER_NOT_AVAILABLE -> {
                InternalToolsList.Item("Action: Unlock customer not available")
            }

            Support.Action.ActionOneofCase.SIGNAL_SERVER -> {
                InternalToolsList.Item("Action: Signal Server", """
                               ID: ${it.signalServer.id}
                               Context Map: ${it.signalServer.contextMap}
                           """.trimIndent())
            }
            Support.Action.ActionOneofCase.COMMUNICATION -> {
                InternalToolsList.Item("Action: Communication", """
                                Type: ${it.communication.type}
                                Phone Number: ${it.communication.phoneNumber}
                                Delivery UUID: ${it.communication.deliveryUuid}
                            """.trimIndent())
            }
            Support.Action.ActionOneofCase.UNLOCK_WAYPOINT_COMPLETE -> {
                InternalToolsList.Item("Action: Unlock Waypoint Complete", "Waypoint UUID: ${it.unlockWaypointComplete.waypointUuid}")
            }
            // An action whose oneof was never set is shown in red.
            Support.Action.ActionOneofCase.ACTIONONEOF_NOT_SET -> {
                InternalToolsList.Item("Action: Action Not Set (Error)", backgroundColorId = R.color.red_l70)
            }
            else -> InternalToolsList.Item("Unknown")
        }
    }

    fun getItems(item: Support.Item): List<InternalToolsList.Item> {
        val actions = getActionItems(item)
        val fences = fenceUtil.getFenceListItem(item.fenceUuidsList)
        val children = item.childrenList.map { child ->
            val itemDisplay = child.display.name
            val typeDisplay = when (child.display.displayOneofCase) {
                Support.Display.DisplayOneofCase.FULL_SCREEN_LIST -> "Full Screen List"
                Support.Display.DisplayOneofCase.ALERT -> "Alert"
                Support.Display.DisplayOneofCase.SHEET -> "Sheet"
                Support.Display.DisplayOneofCase.DISPLAYONEOF_NOT_SET -> "No Display"
                // The null branch covers a nullable case value; a non-null value matches one of
                // the named cases.
                null -> "Unknown"
            }
            // The word follows the count, for example 1 gives "1 action" and 0 gives "0 actions".
            val actionsDisplay = if (child.actionsCount == 1) "${child.actionsCount} action" else "${child.actionsCount} actions"
            val childrenDisplay = if (child.childrenCount == 1) "${child.childrenCount} child" else "${child.childrenCount} children"
            val fencesText = fenceUtil.fencesStatusText(child.fenceUuidsList)

            // Fence status goes on its own line below the summary
            val textToDisplay = if (fencesText.isEmpty()) {
                "$typeDisplay • $actionsDisplay • $childrenDisplay"
            } else {
                // The newline ends the summary so the fence text starts its own line, and concat
                // keeps any styling that text carries.
                SpannableString("$typeDisplay • $actionsDisplay • $childrenDisplay\n").let {
                    TextUtils.concat(it, fencesText)
                }
            }

            // Only rows with children or actions can be opened
            InternalToolsList.Item(itemDisplay, textToDisplay, R.color.white, if (child.childrenList.any() || child.actionsList.any()) { { screen.showList(getItems(child)) } } else null)
        }
        // Rows appear as actions first, then fences, then children.
        return actions + fences + children
    }
}
