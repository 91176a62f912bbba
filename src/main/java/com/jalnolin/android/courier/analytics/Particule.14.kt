package com.jalnolin.android.courier.analytics

// Analytics helpers that build event property maps for support, item, receipt and
// item-resolution-menu events and send them through logEventOther.
open class Particule {

    /**
     * Holds the delivery and waypoint property keys used by the item, receipt and
     * item-resolution-menu events, so all of those events report these two values under the same
     * key strings. Renaming one changes the key for every one of those events at once.
     */
    object UnavailableItemsWorksheetProperties {
        /**
         * The private setter means only this object can reassign the key, so callers outside it
         * can read it but never change it.
         */
        var DELIVERY_UUID = "delivery uuid"
            private set
        var WAYPOINT_UUID = "waypoint uuid"
            private set
    }

    /**
     * Sends the UJET authenticated event with the token and the delivery uuid, both passed through
     * unchanged.
     */
    fun logSupportUjetAuthenticated(jwt: String,
                                    delivery_Uuid: String) {
        val map = hashMapOf(
                SupportEvent.UjetAuthenticatedProperties.JWT to jwt,
                SupportEvent.UjetAuthenticatedProperties.DELIVERY_UUID to delivery_Uuid)
        // The event name is whatever the enum's toString returns, so a toString override on that
        // enum changes the name that gets logged.
        logEventOther(SupportEvent.Name.UJET_AUTHENTICATED.toString(), map)
    }

    /**
     * Same two properties as the authenticated event, but keyed by the custom-data-provided
     * property names.
     */
    fun logSupportUjetCustomDataProvided(jwt: String,
                                         delivery_Uuid: String) {
        val map = hashMapOf(
                SupportEvent.UjetCustomDataProvidedProperties.JWT to jwt,
                SupportEvent.UjetCustomDataProvidedProperties.DELIVERY_UUID to delivery_Uuid)
        logEventOther(SupportEvent.Name.UJET_CUSTOM_DATA_PROVIDED.toString(), map)
    }

    /**
     * The delivery uuid list comes in as one String and is logged as given, with no splitting or
     * joining here.
     */
    fun logSupportUjetSupportItemSeen(deliveryUuidList: String,
                                      waypointKind: DeliveryProperties.WaypointKind,
                                      waypointUuid: String,
                                      swipeRequired: Boolean,
                                      cot: Boolean,
                                      batched: Boolean,
                                      blitz: Double) {
        // Every value is turned into a String. Booleans become "true" or "false", and the Double
        // goes through Kotlin's toString, so a blitz of 2.0 is logged as "2.0" and 1.5 as "1.5".
        val map = hashMapOf(
                DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
                DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
                DeliveryProperties.WAYPOINT_UUID to waypointUuid,
                DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
                DeliveryProperties.COT to cot.toString(),
                DeliveryProperties.BATCHED to batched.toString(),
                DeliveryProperties.BLITZ to blitz.toString())
        logEventOther(SupportEvent.Name.UJET_SUPPORT_ITEM_SEEN.toString(), map)
    }

    /**
     * Mixes item-specific keys from ItemEvent with the shared delivery and waypoint keys from
     * UnavailableItemsWorksheetProperties.
     */
    fun logItemButtonAvailableTapped(
            itemId: String,
            itemName: String,
            categoryName: String,
            modifiers: Boolean,
            deliveryUuid: String,
            waypointUuid: String,
            waypointType: ItemEvent.ButtonAvailableTappedProperties.WaypointType
    ) {
        // With hashMapOf, a later pair with an equal key replaces an earlier one. If an ItemEvent
        // key string ever matched "delivery uuid" or "waypoint uuid", one of those values would be
        // dropped without any error. The map also keeps no insertion order.
        val map = hashMapOf(
                ItemEvent.ButtonAvailableTappedProperties.ITEM_ID to itemId,
                ItemEvent.ButtonAvailableTappedProperties.ITEM_NAME to itemName,
                ItemEvent.ButtonAvailableTappedProperties.CATEGORY_NAME to categoryName,
                ItemEvent.ButtonAvailableTappedProperties.MODIFIERS to modifiers.toString(),
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ItemEvent.ButtonAvailableTappedProperties.WAYPOINT_TYPE to waypointType.toString()
        )
        logEventOther(ItemEvent.Name.BUTTON_AVAILABLE_TAPPED.toString(), map)
    }

    /**
     * Same shape as the available-tapped event, but it takes the WaypointType nested in
     * ButtonUnavailableTappedProperties, so the two enums cannot be swapped at the call site.
     */
    fun logItemButtonUnavailableTapped(
            itemId: String,
            itemName: String,
            categoryName: String,
            modifiers: Boolean,
            deliveryUuid: String,
            waypointUuid: String,
            waypointType: ItemEvent.ButtonUnavailableTappedProperties.WaypointType
    ) {
        val map = hashMapOf(
                ItemEvent.ButtonUnavailableTappedProperties.ITEM_ID to itemId,
                ItemEvent.ButtonUnavailableTappedProperties.ITEM_NAME to itemName,
                ItemEvent.ButtonUnavailableTappedProperties.CATEGORY_NAME to categoryName,
                ItemEvent.ButtonUnavailableTappedProperties.MODIFIERS to modifiers.toString(),
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ItemEvent.ButtonUnavailableTappedProperties.WAYPOINT_TYPE to waypointType.toString()
        )
        logEventOther(ItemEvent.Name.BUTTON_UNAVAILABLE_TAPPED.toString(), map)
    }

    /**
     * Sends only the shared delivery and waypoint keys plus the receipt event's own waypoint type.
     */
    fun logReceiptEditReceiptCellTapped(
            deliveryUuid: String,
            waypointUuid: String,
            waypointType: ReceiptEvent.EditReceiptCellTappedProperties.WaypointType
    ) {
        val map = hashMapOf(
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ReceiptEvent.EditReceiptCellTappedProperties.WAYPOINT_TYPE to waypointType.toString()
        )
        logEventOther(ReceiptEvent.Name.EDIT_RECEIPT_CELL_TAPPED.toString(), map)
    }

    /**
     * Each item-resolution-menu method below sends the same five properties. Only the property
     * object and the event name differ. Each one takes the WaypointKind nested in its own property
     * object, so the compiler rejects a kind meant for a different event.
     */
    fun logItemResolutionMenuViewed(
            deliveryUuid: String,
            waypointUuid: String,
            waypointKind: ItemResolutionMenuEvent.ViewedProperties.WaypointKind,
            itemUuid: String,
            itemName: String) {
        // The kind is stored through its toString, which keeps the logged value tied to that
        // enum's string form.
        val map = hashMapOf(
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ItemResolutionMenuEvent.ViewedProperties.WAYPOINT_KIND to waypointKind.toString(),
                ItemResolutionMenuEvent.ViewedProperties.ITEM_UUID to itemUuid,
                ItemResolutionMenuEvent.ViewedProperties.ITEM_NAME to itemName
        )
        logEventOther(ItemResolutionMenuEvent.Name.VIEWED.toString(), map)
    }

    fun logItemResolutionMenuReplacedItemsTapped(
            deliveryUuid: String,
            waypointUuid: String,
            waypointKind: ItemResolutionMenuEvent.ReplacedItemsTappedProperties.WaypointKind,
            itemUuid: String,
            itemName: String) {
        val map = hashMapOf(
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ItemResolutionMenuEvent.ReplacedItemsTappedProperties.WAYPOINT_KIND to waypointKind.toString(),
                ItemResolutionMenuEvent.ReplacedItemsTappedProperties.ITEM_UUID to itemUuid,
                ItemResolutionMenuEvent.ReplacedItemsTappedProperties.ITEM_NAME to itemName
        )
        logEventOther(ItemResolutionMenuEvent.Name.REPLACED_ITEMS_TAPPED.toString(), map)
    }

    fun logItemResolutionMenuRemovedItemsTapped(
            deliveryUuid: String,
            waypointUuid: String,
            waypointKind: ItemResolutionMenuEvent.RemovedItemsTappedProperties.WaypointKind,
            itemUuid: String,
            itemName: String) {
        val map = hashMapOf(
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ItemResolutionMenuEvent.RemovedItemsTappedProperties.WAYPOINT_KIND to waypointKind.toString(),
                ItemResolutionMenuEvent.RemovedItemsTappedProperties.ITEM_UUID to itemUuid,
                ItemResolutionMenuEvent.RemovedItemsTappedProperties.ITEM_NAME to itemName
        )
        logEventOther(ItemResolutionMenuEvent.Name.REMOVED_ITEMS_TAPPED.toString(), map)
    }

    fun logItemResolutionMenuQuantityPickerViewed(
            deliveryUuid: String,
            waypointUuid: String,
            waypointKind: ItemResolutionMenuEvent.QuantityPickerViewedProperties.WaypointKind,
            itemUuid: String,
            itemName: String) {
        val map = hashMapOf(
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ItemResolutionMenuEvent.QuantityPickerViewedProperties.WAYPOINT_KIND to waypointKind.toString(),
                ItemResolutionMenuEvent.QuantityPickerViewedProperties.ITEM_UUID to itemUuid,
                ItemResolutionMenuEvent.QuantityPickerViewedProperties.ITEM_NAME to itemName
        )
        logEventOther(ItemResolutionMenuEvent.Name.QUANTITY_PICKER_VIEWED.toString(), map)
    }

    /**
     * This event is separate from the removed-sides and replaced-sides events below. The three are
     * logged under different names even though they carry identical properties.
     */
    fun logItemResolutionMenuRemovedOrReplacedSidesTapped(
            deliveryUuid: String,
            waypointUuid: String,
            waypointKind: ItemResolutionMenuEvent.RemovedOrReplacedSidesTappedProperties.WaypointKind,
            itemUuid: String,
            itemName: String) {
        val map = hashMapOf(
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ItemResolutionMenuEvent.RemovedOrReplacedSidesTappedProperties.WAYPOINT_KIND to waypointKind.toString(),
                ItemResolutionMenuEvent.RemovedOrReplacedSidesTappedProperties.ITEM_UUID to itemUuid,
                ItemResolutionMenuEvent.RemovedOrReplacedSidesTappedProperties.ITEM_NAME to itemName
        )
        logEventOther(ItemResolutionMenuEvent.Name.REMOVED_OR_REPLACED_SIDES_TAPPED.toString(), map)
    }

    fun logItemResolutionMenuRemovedSidesTapped(
            deliveryUuid: String,
            waypointUuid: String,
            waypointKind: ItemResolutionMenuEvent.RemovedSidesTappedProperties.WaypointKind,
            itemUuid: String,
            itemName: String) {
        val map = hashMapOf(
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ItemResolutionMenuEvent.RemovedSidesTappedProperties.WAYPOINT_KIND to waypointKind.toString(),
                ItemResolutionMenuEvent.RemovedSidesTappedProperties.ITEM_UUID to itemUuid,
                ItemResolutionMenuEvent.RemovedSidesTappedProperties.ITEM_NAME to itemName
        )
        logEventOther(ItemResolutionMenuEvent.Name.REMOVED_SIDES_TAPPED.toString(), map)
    }

    fun logItemResolutionMenuReplacedSidesTapped(
            deliveryUuid: String,
            waypointUuid: String,
            waypointKind: ItemResolutionMenuEvent.ReplacedSidesTappedProperties.WaypointKind,
            itemUuid: String,
            itemName: String) {
        val map = hashMapOf(
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ItemResolutionMenuEvent.ReplacedSidesTappedProperties.WAYPOINT_KIND to waypointKind.toString(),
                ItemResolutionMenuEvent.ReplacedSidesTappedProperties.ITEM_UUID to itemUuid,
                ItemResolutionMenuEvent.ReplacedSidesTappedProperties.ITEM_NAME to itemName
        )
        logEventOther(ItemResolutionMenuEvent.Name.REPLACED_SIDES_TAPPED.toString(), map)
    }

    /**
     * Follows the same five-property shape as the other item-resolution-menu events, logged under
     * the customer-notes-not-fulfilled name.
     */
    fun logItemResolutionMenuCustomerNotesNotFulfilledTapped(
            deliveryUuid: String,
            waypointUuid: String,
            waypointKind: ItemResolutionMenuEvent.CustomerNotesNotFulfilledTappedProperties.WaypointKind,
            itemUuid: String,
            itemName: String) {
        val map = hashMapOf(
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ItemResolutionMenuEvent.CustomerNotesNotFulfilledTappedProperties.WAYPOINT_KIND to waypointKind.toString(),
                ItemResolutionMenuEvent.CustomerNotesNotFulfilledTappedProperties.ITEM_UUID to itemUuid,
                ItemResolutionMenuEvent.CustomerNotesNotFulfilledTappedProperties.ITEM_NAME to itemName
        )
        logEventOther(ItemResolutionMenuEvent.Name.CUSTOMER_NOTES_NOT_FULFILLED_TAPPED.toString(), map)
    }

}
