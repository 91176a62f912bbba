package com.jalnolin.android.courier.analytics

// Analytics helpers for order detail, order confirmation, receipt, package count and
// barcode scanning events, plus the property-name holders they use. Members declared
// elsewhere in this class and used here:
//   private fun logEventOther(eventName, map)
//   class OrdersEvent
//   object OrderInfoProperties
open class Particule {

    /**
     * These strings are used as map keys. The private setter lets them be read anywhere but
     * changed only inside this object.
     */
    object MissingItemProperties {
        var MISSING_ITEM_INDICATOR_SHOWN = "missing item indicator shown"
            private set
        var CONTAINS_MISSING_ITEMS = "contains missing items"
            private set
    }

    /**
     * These keys are shared by the sheet-viewed, continue and dismissed events, so all three
     * report bags, delivery uuid and name under the same names.
     */
    object PackageCountDataProperties {
        var NUMBER_OF_BAGS = "number of bags"
            private set
        var DELIVERY_UUID = "delivery uuid"
            private set
        var NAME = "name"
            private set
    }

    /**
     * merchantName and buyerDisplayName default to null, but waypointType and the later parameters
     * have no defaults. A caller leaving out either name must therefore pass the later arguments
     * by name.
     */
    fun logOrdersDetailsViewed(
            orderAtLocation: Boolean,
            paymentRequired: Boolean,
            receiptUploaded: Boolean,
            orderId: String,
            waypointId: String,
            orderIds: String,
            numberOfItems: Int,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            confirmed: Boolean,
            merchantName: String? = null,
            buyerDisplayName: String? = null,
            waypointType: OrdersEvent.DetailsViewedProperties.WaypointType,
            missingItemIndicatorShown: Boolean,
            containsMissingItems: Boolean) {
        // merchantName and buyerDisplayName go in unconverted, so a null one stays in the map as a
        // key with a null value. Booleans and counts are always strings, for example true becomes
        // "true" and 3 becomes "3". If two property names hold the same string, hashMapOf keeps
        // only the later pair.
        val map = hashMapOf(OrdersEvent.DetailsViewedProperties.ORDER_AT_LOCATION to orderAtLocation.toString(),
                OrdersEvent.DetailsViewedProperties.PAYMENT_REQUIRED to paymentRequired.toString(),
                OrdersEvent.DetailsViewedProperties.RECEIPT_UPLOADED to receiptUploaded.toString(),
                OrderInfoProperties.ORDER_ID to orderId,
                OrderInfoProperties.WAYPOINT_ID to waypointId,
                OrderInfoProperties.ORDER_IDS to orderIds,
                OrderInfoProperties.NUMBER_OF_ITEMS to numberOfItems.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                OrderInfoProperties.CONFIRMED to confirmed.toString(),
                OrdersEvent.DetailsViewedProperties.MERCHANT_NAME to merchantName,
                OrdersEvent.DetailsViewedProperties.BUYER_DISPLAY_NAME to buyerDisplayName,
                OrdersEvent.DetailsViewedProperties.WAYPOINT_TYPE to waypointType.toString(),
                MissingItemProperties.MISSING_ITEM_INDICATOR_SHOWN to missingItemIndicatorShown.toString(),
                MissingItemProperties.CONTAINS_MISSING_ITEMS to containsMissingItems.toString())
        // The event name is whatever the enum's toString returns. A fresh map is built on every
        // call.
        logEventOther(OrdersEvent.Name.DETAILS_VIEWED.toString(), map)
    }

    fun logOrdersButtonConfirmOrderTapped(
            orderId: String,
            waypointId: String,
            orderIds: String,
            numberOfItems: Int,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            confirmed: Boolean,
            waypointType: OrdersEvent.ButtonConfirmOrderTappedProperties.WaypointType) {
        // HashMap keeps no insertion order, so the order of these pairs does not affect what is
        // logged. The seven order-info fields here are the same ones sent by the receipt and
        // barcode events.
        val map = hashMapOf(OrderInfoProperties.ORDER_ID to orderId,
                OrderInfoProperties.WAYPOINT_ID to waypointId,
                OrderInfoProperties.ORDER_IDS to orderIds,
                OrderInfoProperties.NUMBER_OF_ITEMS to numberOfItems.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                OrderInfoProperties.CONFIRMED to confirmed.toString(),
                OrdersEvent.ButtonConfirmOrderTappedProperties.WAYPOINT_TYPE to waypointType.toString())
        logEventOther(OrdersEvent.Name.BUTTON_CONFIRM_ORDER_TAPPED.toString(), map)
    }

    fun logOrdersButtonAddReceiptTapped(
            orderId: String,
            waypointId: String,
            orderIds: String,
            numberOfItems: Int,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            confirmed: Boolean,
            waypointType: OrdersEvent.ButtonAddReceiptTappedProperties.WaypointType) {
        val map = hashMapOf(OrderInfoProperties.ORDER_ID to orderId,
                OrderInfoProperties.WAYPOINT_ID to waypointId,
                OrderInfoProperties.ORDER_IDS to orderIds,
                OrderInfoProperties.NUMBER_OF_ITEMS to numberOfItems.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                OrderInfoProperties.CONFIRMED to confirmed.toString(),
                OrdersEvent.ButtonAddReceiptTappedProperties.WAYPOINT_TYPE to waypointType.toString()
        )
        logEventOther(OrdersEvent.Name.BUTTON_ADD_RECEIPT_TAPPED.toString(), map)
    }

    fun logOrdersButtonHelpTapped(
            source: OrdersEvent.ButtonHelpTappedProperties.Source) {
        // The help event carries only its source, with no order info.
        val map = hashMapOf(OrdersEvent.ButtonHelpTappedProperties.SOURCE to source.toString())
        logEventOther(OrdersEvent.Name.BUTTON_HELP_TAPPED.toString(), map)
    }

    fun logOrdersPackageCountSheetViewed(
            numberOfDrinks: Int? = null,
            numberOfBags: Int,
            deliveryUuid: String,
            name: String) {
        // numberOfDrinks is nullable, and Kotlin's toString on null gives the text "null". An
        // omitted drink count is therefore sent as "null" rather than being left out of the map.
        // It is the first parameter and has a default, so callers who skip it must pass the rest
        // by name.
        val map = hashMapOf(
                OrdersEvent.PackageCountSheetViewedProperties.NUMBER_OF_DRINKS to numberOfDrinks.toString(),
                PackageCountDataProperties.NUMBER_OF_BAGS to numberOfBags.toString(),
                PackageCountDataProperties.DELIVERY_UUID to deliveryUuid,
                PackageCountDataProperties.NAME to name
        )
        logEventOther(OrdersEvent.Name.PACKAGE_COUNT_SHEET_VIEWED.toString(), map)
    }

    fun logOrdersPackageCountButtonContinueTapped(
            numberOfDrinks: Int? = null,
            numberOfBags: Int,
            deliveryUuid: String,
            name: String) {
        // As on the sheet-viewed event, a null drink count is sent as the text "null" rather than
        // being left out.
        val map = hashMapOf(
                OrdersEvent.PackageCountButtonContinueTappedProperties.NUMBER_OF_DRINKS to numberOfDrinks.toString(),
                PackageCountDataProperties.NUMBER_OF_BAGS to numberOfBags.toString(),
                PackageCountDataProperties.DELIVERY_UUID to deliveryUuid,
                PackageCountDataProperties.NAME to name
        )
        logEventOther(OrdersEvent.Name.PACKAGE_COUNT_BUTTON_CONTINUE_TAPPED.toString(), map)
    }
    fun logOrdersPackageCountSheetDismissed(
            numberOfDrinks: Int? = null,
            numberOfBags: Int,
            deliveryUuid: String,
            name: String) {
        // As on the sheet-viewed event, a null drink count is sent as the text "null" rather than
        // being left out.
        val map = hashMapOf(
                OrdersEvent.PackageCountSheetDismissedProperties.NUMBER_OF_DRINKS to numberOfDrinks.toString(),
                PackageCountDataProperties.NUMBER_OF_BAGS to numberOfBags.toString(),
                PackageCountDataProperties.DELIVERY_UUID to deliveryUuid,
                PackageCountDataProperties.NAME to name
        )
        logEventOther(OrdersEvent.Name.PACKAGE_COUNT_SHEET_DISMISSED.toString(), map)
    }

    /**
     * Unlike the confirm and receipt events, the barcode events send no waypoint type.
     */
    fun logOrdersButtonAddBarcodeTapped(
            orderId: String,
            waypointId: String,
            orderIds: String,
            numberOfItems: Int,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            confirmed: Boolean) {
        val map = hashMapOf(OrderInfoProperties.ORDER_ID to orderId,
                OrderInfoProperties.WAYPOINT_ID to waypointId,
                OrderInfoProperties.ORDER_IDS to orderIds,
                OrderInfoProperties.NUMBER_OF_ITEMS to numberOfItems.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                OrderInfoProperties.CONFIRMED to confirmed.toString())
        logEventOther(OrdersEvent.Name.BUTTON_ADD_BARCODE_TAPPED.toString(), map)
    }

    fun logOrdersBarcodeCameraFrameReceived(
            orderId: String,
            waypointId: String,
            orderIds: String,
            numberOfItems: Int,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            confirmed: Boolean) {
        val map = hashMapOf(OrderInfoProperties.ORDER_ID to orderId,
                OrderInfoProperties.WAYPOINT_ID to waypointId,
                OrderInfoProperties.ORDER_IDS to orderIds,
                OrderInfoProperties.NUMBER_OF_ITEMS to numberOfItems.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                OrderInfoProperties.CONFIRMED to confirmed.toString())
        logEventOther(OrdersEvent.Name.BARCODE_CAMERA_FRAME_RECEIVED.toString(), map)
    }

    fun logOrdersBarcodeCameraViewDismissed(
            orderId: String,
            waypointId: String,
            orderIds: String,
            numberOfItems: Int,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            confirmed: Boolean) {
        val map = hashMapOf(OrderInfoProperties.ORDER_ID to orderId,
                OrderInfoProperties.WAYPOINT_ID to waypointId,
                OrderInfoProperties.ORDER_IDS to orderIds,
                OrderInfoProperties.NUMBER_OF_ITEMS to numberOfItems.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                OrderInfoProperties.CONFIRMED to confirmed.toString())
        logEventOther(OrdersEvent.Name.BARCODE_CAMERA_VIEW_DISMISSED.toString(), map)
    }

    fun logOrdersBarcodeScannedSuccess(
            barcodeFormat: String,
            barcodeValue: String,
            orderId: String,
            waypointId: String,
            orderIds: String,
            numberOfItems: Int,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            confirmed: Boolean) {
        // The barcode value is passed through as given, with no conversion.
        val map = hashMapOf(
                OrdersEvent.BarcodeScannedSuccessProperties.BARCODE_FORMAT to barcodeFormat,
                OrdersEvent.BarcodeScannedSuccessProperties.BARCODE_VALUE to barcodeValue,
                OrderInfoProperties.ORDER_ID to orderId,
                OrderInfoProperties.WAYPOINT_ID to waypointId,
                OrderInfoProperties.ORDER_IDS to orderIds,
                OrderInfoProperties.NUMBER_OF_ITEMS to numberOfItems.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                OrderInfoProperties.CONFIRMED to confirmed.toString())
        logEventOther(OrdersEvent.Name.BARCODE_SCANNED_SUCCESS.toString(), map)
    }

    fun logOrdersBarcodeScannedFailure(
            reason: String,
            orderId: String,
            waypointId: String,
            orderIds: String,
            numberOfItems: Int,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            confirmed: Boolean) {
        // The reason string is passed through exactly as the caller supplies it.
        val map = hashMapOf(OrdersEvent.BarcodeScannedFailureProperties.REASON to reason,
                OrderInfoProperties.ORDER_ID to orderId,
                OrderInfoProperties.WAYPOINT_ID to waypointId,
                OrderInfoProperties.ORDER_IDS to orderIds,
                OrderInfoProperties.NUMBER_OF_ITEMS to numberOfItems.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                OrderInfoProperties.CONFIRMED to confirmed.toString())
        logEventOther(OrdersEvent.Name.BARCODE_SCANNED_FAILURE.toString(), map)
    }
}
