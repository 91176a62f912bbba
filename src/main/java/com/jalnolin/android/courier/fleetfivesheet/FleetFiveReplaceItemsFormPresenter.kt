/*
 * Runs a form where the courier lists replacement items for one line item of a delivery. onCreate
 * reads the delivery UUID, a count, and the serialized waypoint and line item from the intent. It
 * then fills the in-memory items list from previously saved replaced items, or adds one blank row
 * whose quantity is count. The screen reports field edits back through updateItem by row position.
 * Submit validates the form, checks the quantity cap and saves the line item's state through
 * waypointDao before closing; both analytics methods read waypoint and lineItem, so they need the
 * parsing in onCreate to have run.
 */
package com.jalnolin.android.courier.fleetfivesheet

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.jalnolin.android.courier.BaseActivityPresenter
import com.jalnolin.android.courier.analytics.Analytics
import com.jalnolin.android.courier.job.DeliveryInfo
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.waypoint.ext.waypointKind
import com.jalnolin.android.courier.waypoint.model.shoppinglist.Availability
import com.jalnolin.android.courier.waypoint.model.shoppinglist.Resolution
import com.jalnolin.android.courier.waypoint.presenter.WaypointKind
import java.math.BigDecimal
import java.util.UUID
import messages.fleet.Fleet
import rx.functions.Action1

/**
 * Presenter that controls visible business logic, state, and dispatch on the replace items form
 */
class FleetFiveReplaceItemsFormPresenter(
        private val screen: FleetFiveReplaceItemsFormScreen,
        private val waypointDao: WaypointDao,
        private val analytics: Analytics
) : BaseActivityPresenter(screen) {

    private lateinit var deliveryUuid: String
    private lateinit var waypoint: Fleet.Waypoint
    private lateinit var lineItem: Fleet.LineItem
    /**
     * Starts at 0 when the extra is absent; used as the quantity of the initial blank row and
     * saved with the state on submit.
     */
    private var count: Int = 0
    /**
     * Index i here is the same row as position i on the screen, because rows are only ever
     * appended to both at the same index; updateItem depends on this.
     */
    private lateinit var items: MutableList<ReplaceItemsFormItem>

    override fun onCreate(savedInstanceState: Bundle?, intent: Intent?) {
        super.onCreate(savedInstanceState, intent)
        // A missing intent or UUID extra throws here, because every later DAO call is keyed by
        // this UUID.
        deliveryUuid = intent?.getStringExtra(REPLACE_ITEMS_DELIVERY_UUID)
                ?: throw IllegalStateException("REPLACE_ITEMS_DELIVERY_UUID must be set")
        // The elvis throw above smart-casts intent to non-null here.
        count = intent.getIntExtra(REPLACE_ITEMS_COUNT, 0)

        val waypointBytes = intent.getByteArrayExtra(REPLACE_ITEMS_WAYPOINT)
        // Finishes the screen and returns early, so the rest of setup, including the analytics
        // log, is skipped.
        if (waypointBytes == null) {
            logRemoteNonFatal(IllegalStateException("Extras does not contain waypoint data"))
            screen.finishActivity()
            return
        }
        waypoint = Fleet.Waypoint.parseFrom(waypointBytes)

        val lineItemBytes = intent.getByteArrayExtra(REPLACE_ITEMS_LINE_ITEM)
        if (lineItemBytes == null) {
            logRemoteNonFatal(IllegalStateException("Extras does not contain line item data"))
            screen.finishActivity()
            return
        }
        lineItem = Fleet.LineItem.parseFrom(lineItemBytes)

        val deliveryInfo = waypointDao.getDeliveryInfo(deliveryUuid)
        // Restores the rows saved by an earlier submit for this line item, so reopening the form
        // shows them again.
        items = deliveryInfo.cotItemAvailability.getReplacedStateItems(lineItem).toMutableList()

        // Restored rows keep their own indices; with none saved, one new row is seeded with count
        // as its quantity.
        if (items.isNotEmpty()) {
            items.forEachIndexed { index, item -> screen.addItem(index, item) }
        } else {
            addItem(count)
        }

        logAddItemFormViewed()
    }

    /**
     * Handle user tapping on the add item button
     */
    fun onAddItemButtonTapped() {
        // The current rows must pass validation before a new row can be added; at ten rows a
        // warning is shown instead.
        if (screen.validateFields()) {
            if (items.size == ITEM_ROW_MAX) {
                screen.showMaxItemsWarningView(ITEM_ROW_MAX)
            } else {
                addItem()
            }
        }
    }

    /**
     * Adds a new replace item form
     */
    private fun addItem(quantity: Int? = null) {
        // A fresh random UUID identifies the row; on submit it goes into the removed set if the
        // row is complete.
        val uuid = UUID.randomUUID().toString()
        val newItem = ReplaceItemsFormItem(uuid = uuid, quantity = quantity)
        // The screen gets index items.size before the append, so the new row's screen position
        // equals its list index.
        screen.addItem(items.size, newItem)
        items.add(newItem)
    }

    /**
     * Updates an item with the given information
     */
    fun updateItem(position: Int, name: String? = null, quantity: String? = null, price: String? = null) {
        // Positions out of range are ignored, and a null argument leaves that field unchanged.
        if (position >= 0 && position < items.size) {
            if (name != null) {
                items[position].name = name
            }
            if (quantity != null) {
                try {
                    // Text that is not an integer, such as "" or "3a", clears the quantity to null
                    // rather than keeping the old value.
                    items[position].quantity = quantity.toInt()
                } catch (e: NumberFormatException) {
                    items[position].quantity = null
                }
            }
            if (price != null) {
                try {
                    // Drops the first character as a currency sign, e.g. "$4.50" becomes 4.50; a
                    // bare "$" leaves "" and so sets null.
                    items[position].price = BigDecimal(price.drop(1))  // drop($)
                } catch (e: NumberFormatException) {
                    items[position].price = null
                }
            }
        }
    }

    /**
     * Handle user tapping on the submit button to submit form
     */
    fun onSubmitButtonTapped() {
        // Logged before validation, so taps on a rejected form are counted too.
        logAddItemFormButtonSubmitTapped()
        if (!screen.validateFields()) {
            return
        }
        // Null quantities count as 0; e.g. rows of 60 and 50 total 110, which is over 99, so a
        // warning is shown and nothing is saved.
        val totalQuantity = items.sumBy { it.quantity ?: 0 }
        if (totalQuantity > ITEM_TOTAL_QUANTITY_MAX) {
            screen.showMaxQuantityWarningView(ITEM_TOTAL_QUANTITY_MAX)
            return
        }

        val deliveryInfo = waypointDao.getDeliveryInfo(deliveryUuid)
        val state = deliveryInfo.cotItemAvailability.getState(lineItem)

        // The removed set starts from the UUIDs already in this line item's state and adds the
        // line item's own UUID. It also gets the UUID of each complete row (non-empty name, parsed
        // quantity and price). Incomplete rows are still passed in items but are left out of
        // removed.
        val removed = state.removedItemUuids.toMutableSet()
        removed.add(lineItem.uuid)
        items
                .filter {
                    it.name.isNotEmpty() && it.quantity != null && it.price != null
                }
                .run {
                    removed.addAll(this.map { item -> item.uuid })
                }

        // Saves through the DAO callback, marking the line item unavailable and resolved by
        // replacement, with count, all rows and the removed set.
        waypointDao.modifyDeliveryInfo(deliveryUuid, Action1<DeliveryInfo> { info ->
            info.cotItemAvailability.putState(
                    lineItem,
                    Availability.UNAVAILABLE,
                    Resolution.ITEM_REPLACED,
                    count, items,
                    removed
            )
        })

        screen.finishActivity()
    }

    /**
     * Log that item replace form was viewed
     */
    private fun logAddItemFormViewed() {
        // Any waypoint kind other than PICKUP is reported as DROPOFF.
        val waypointKind = when (waypoint.waypointKind) {
            WaypointKind.PICKUP -> Analytics.ItemResolutionMenuAddItemFormViewedWaypointKind.PICKUP
            else -> Analytics.ItemResolutionMenuAddItemFormViewedWaypointKind.DROPOFF
        }
        analytics.logItemResolutionMenuAddItemFormViewed(
                deliveryUuid,
                lineItem.text,
                lineItem.uuid,
                waypointKind,
                waypoint.uuid
        )
    }

    /**
     * Log that the replace items form submit button was tapped
     */
    private fun logAddItemFormButtonSubmitTapped() {
        val waypointKind = when (waypoint.waypointKind) {
            WaypointKind.PICKUP -> Analytics.ItemResolutionMenuAddItemFormButtonSubmitTappedWaypointKind.PICKUP
            else -> Analytics.ItemResolutionMenuAddItemFormButtonSubmitTappedWaypointKind.DROPOFF
        }
        analytics.logItemResolutionMenuAddItemFormButtonSubmitTapped(
                deliveryUuid,
                lineItem.text,
                lineItem.uuid,
                waypointKind,
                waypoint.uuid
        )
    }

    /**
     * createBundle and onCreate must use the same keys; protos are written with toByteArray and
     * read back with parseFrom.
     */
    companion object {
        private const val REPLACE_ITEMS_DELIVERY_UUID = "delivery_uuid"
        private const val REPLACE_ITEMS_WAYPOINT = "waypoint"
        private const val REPLACE_ITEMS_LINE_ITEM = "line_item"
        private const val REPLACE_ITEMS_COUNT = "count"
        /**
         * Caps rows per form at 10 and the summed quantity at 99.
         */
        private const val ITEM_ROW_MAX = 10
        private const val ITEM_TOTAL_QUANTITY_MAX = 99

        fun createBundle(
                waypoint: Fleet.Waypoint,
                deliveryUuid: String,
                lineItem: Fleet.LineItem,
                count: Int
        ): Bundle {
            return bundleOf(
                    REPLACE_ITEMS_WAYPOINT to waypoint.toByteArray(),
                    REPLACE_ITEMS_DELIVERY_UUID to deliveryUuid,
                    REPLACE_ITEMS_LINE_ITEM to lineItem.toByteArray(),
                    REPLACE_ITEMS_COUNT to count
            )
        }
    }
}
