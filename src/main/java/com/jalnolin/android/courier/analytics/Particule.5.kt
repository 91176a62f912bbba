package com.jalnolin.android.courier.analytics

/**
 * The log methods below are final, because Kotlin members are final unless marked open. A subclass
 * can add events but cannot change how these ones are built.
 */
open class Particule {

    /**
     * These are the property keys shared by the itemized-reminder events. They are plain lowercase
     * strings with spaces, used as-is as map keys. Renaming one changes the key for every event
     * that uses it.
     */
    object MissingItemProperties {
        val MISSING_ITEM_INDICATOR_SHOWN = "missing item indicator shown"
        val CONTAINS_MISSING_ITEMS = "contains missing items"
    }

    // region Send Verification Request
    fun logSmsVerificationSendVerificationRequestFailure(errorCode: String? = null, errorDescription: String? = null, errorClass: String? = null, errorCauseDescription: String? = null, errorCauseClass: String? = null) {
        // errorCode goes through toString() while the other error fields are passed as they are.
        // Kotlin's Any?.toString() turns null into the four-letter string "null", so ERROR_CODE is
        // never null here. The other four fields can still hold real null values.
        val eventProperties =
                hashMapOf<String, String?>(
                        RequestErrorProperties.ERROR_CODE to (errorCode.toString()),
                        RequestErrorProperties.ERROR_DESCRIPTION to (errorDescription),
                        RequestErrorProperties.ERROR_CLASS to (errorClass),
                        RequestErrorProperties.ERROR_CAUSE_DESCRIPTION to (errorCauseDescription),
                        RequestErrorProperties.ERROR_CAUSE_CLASS to (errorCauseClass)
                )

        // The map is typed String? and passed with its null values. Keys whose argument was null
        // are still present, with a null value, rather than left out.
        logEventOther(
                SmsVerificationEvent.Name.SEND_VERIFICATION_REQUEST_FAILURE.toString(),
                eventProperties
        )
    }
    // endregion

    // region Confirm Verification Request
    fun logSmsVerificationConfirmVerificationRequestStarted() {
        // This event carries no properties. An empty map is passed rather than null.
        val eventProperties = hashMapOf<String, String>()

        logEventOther(
                SmsVerificationEvent.Name.CONFIRM_VERIFICATION_REQUEST_STARTED.toString(),
                eventProperties
        )
    }

    fun logSmsVerificationConfirmVerificationRequestSuccess() {
        val eventProperties = hashMapOf<String, String>()

        logEventOther(
                SmsVerificationEvent.Name.CONFIRM_VERIFICATION_REQUEST_SUCCESS.toString(),
                eventProperties
        )
    }

    fun logSmsVerificationConfirmVerificationRequestFailure(errorCode: String? = null, errorDescription: String? = null, errorClass: String? = null, errorCauseDescription: String? = null, errorCauseClass: String? = null) {
        // This builds the same five fields as the send-failure event, so both failures share one
        // key set. errorCode becomes "null" when it is absent, as above.
        val eventProperties =
                hashMapOf<String, String?>(
                        RequestErrorProperties.ERROR_CODE to (errorCode.toString()),
                        RequestErrorProperties.ERROR_DESCRIPTION to (errorDescription),
                        RequestErrorProperties.ERROR_CLASS to (errorClass),
                        RequestErrorProperties.ERROR_CAUSE_DESCRIPTION to (errorCauseDescription),
                        RequestErrorProperties.ERROR_CAUSE_CLASS to (errorCauseClass)
                )

        logEventOther(
                SmsVerificationEvent.Name.CONFIRM_VERIFICATION_REQUEST_FAILURE.toString(),
                eventProperties
        )
    }
    // endregion

    // region Google SMS Retriever API
    fun logSmsVerificationGoogleSmsRetrieverInitializationSuccess() {
        val eventProperties = hashMapOf<String, String>()

        logEventOther(
                SmsVerificationEvent.Name.GOOGLE_SMS_RETRIEVER_INITIALIZATION_SUCCESS.toString(),
                eventProperties
        )
    }

    /**
     * error is required. errorMessage defaults to null, and its key is then kept with a null
     * value.
     */
    fun logSmsVerificationGoogleSmsRetrieverInitializationFailure(error: String, errorMessage: String? = null) {
        val eventProperties =
                hashMapOf<String, String?>(
                        SmsVerificationEvent.GoogleSmsRetrieverInitializationFailureProperties.ERROR to (error),
                        SmsVerificationEvent.GoogleSmsRetrieverInitializationFailureProperties.ERROR_MESSAGE to (errorMessage)
                )

        logEventOther(
                SmsVerificationEvent.Name.GOOGLE_SMS_RETRIEVER_INITIALIZATION_FAILURE.toString(),
                eventProperties
        )
    }

    fun logSmsVerificationGoogleSmsRetrieverCompletionSuccess() {
        val eventProperties = hashMapOf<String, String>()

        logEventOther(
                SmsVerificationEvent.Name.GOOGLE_SMS_RETRIEVER_COMPLETION_SUCCESS.toString(),
                eventProperties
        )
    }

    /**
     * The enum is never null here. Its toString() result is what gets sent as the failure reason.
     */
    fun logSmsVerificationGoogleSmsRetrieverCompletionFailure(failureReason: SmsVerificationEvent.GoogleSmsRetrieverCompletionFailureProperties.FailureReason) {
        val eventProperties =
                hashMapOf<String, String>(
                        SmsVerificationEvent.GoogleSmsRetrieverCompletionFailureProperties.FAILURE_REASON to failureReason.toString()
                )

        logEventOther(
                SmsVerificationEvent.Name.GOOGLE_SMS_RETRIEVER_COMPLETION_FAILURE.toString(),
                eventProperties
        )
    }
    // endregion

    // region Worksheet
    fun logWorksheetOverviewViewed(waypointId: String, orderIds: String, numberOfOrders: Int, numberOfOrdersConfirmed: Int, deadlineDate: String? = null, merchantName: String? = null, buyerDisplayName: String? = null, waypointType: WorksheetEvent.OverviewViewedProperties.WaypointType, source: WorksheetEvent.OverviewViewedProperties.Source) {
        // Counts are sent as decimal strings, so 3 orders with 1 confirmed gives "3" and "1".
        // orderIds arrives as a single string from the caller, and nothing here checks it against
        // numberOfOrders. The deadline, merchant and buyer fields may be null.
        val eventProperties =
                hashMapOf<String, String?>(
                        WaypointInfoProperties.WAYPOINT_ID to (waypointId),
                        WaypointInfoProperties.ORDER_IDS to (orderIds),
                        WaypointInfoProperties.NUMBER_OF_ORDERS to (numberOfOrders.toString()),
                        WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to (numberOfOrdersConfirmed.toString()),
                        WorksheetEvent.OverviewViewedProperties.DEADLINE_DATE to (deadlineDate),
                        WorksheetEvent.OverviewViewedProperties.MERCHANT_NAME to (merchantName),
                        WorksheetEvent.OverviewViewedProperties.BUYER_DISPLAY_NAME to (buyerDisplayName),
                        WorksheetEvent.OverviewViewedProperties.WAYPOINT_TYPE to (waypointType.toString()),
                        WorksheetEvent.OverviewViewedProperties.SOURCE to (source.toString())
                )

        logEventOther(
                WorksheetEvent.Name.OVERVIEW_VIEWED.toString(),
                eventProperties
        )
    }

    /**
     * This mixes keys from WaypointInfoProperties and OrderCellTappedProperties in one hashMapOf.
     * If two constants ever hold the same string, the later pair silently overwrites the earlier
     * one.
     */
    fun logWorksheetOrderCellTapped(orderId: String, waypointId: String, orderIds: String, numberOfOrders: Int, numberOfOrdersConfirmed: Int, deadlineDate: String? = null, confirmed: Boolean, waypointType: WorksheetEvent.OrderCellTappedProperties.WaypointType) {
        val eventProperties =
                hashMapOf<String, String?>(
                        WorksheetEvent.OrderCellTappedProperties.ORDER_ID to (orderId),
                        WaypointInfoProperties.WAYPOINT_ID to (waypointId),
                        WaypointInfoProperties.ORDER_IDS to (orderIds),
                        WaypointInfoProperties.NUMBER_OF_ORDERS to (numberOfOrders.toString()),
                        WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to (numberOfOrdersConfirmed.toString()),
                        WorksheetEvent.OrderCellTappedProperties.DEADLINE_DATE to (deadlineDate),
                        WorksheetEvent.OrderCellTappedProperties.CONFIRMED to (confirmed.toString()),
                        WorksheetEvent.OrderCellTappedProperties.WAYPOINT_TYPE to (waypointType.toString())
                )

        logEventOther(
                WorksheetEvent.Name.ORDER_CELL_TAPPED.toString(),
                eventProperties
        )
    }

    /**
     * The help tap records only its source. The map is non-null typed, since the source enum is
     * required.
     */
    fun logWorksheetButtonHelpTapped(source: WorksheetEvent.ButtonHelpTappedProperties.Source) {
        val eventProperties =
                hashMapOf<String, String>(
                        WorksheetEvent.ButtonHelpTappedProperties.SOURCE to source.toString()
                )

        logEventOther(
                WorksheetEvent.Name.BUTTON_HELP_TAPPED.toString(),
                eventProperties
        )
    }
    // endregion

    // region Orders
    fun logOrdersWarningSheetViewed(orderId: String, waypointId: String, orderIds: String, numberOfItems: Int, numberOfOrders: Int, numberOfOrdersConfirmed: Int, confirmed: Boolean) {
        // Booleans become "true" or "false". Every argument is non-null, so no value in this map
        // is null, despite the String? type.
        val eventProperties =
                hashMapOf<String, String?>(
                        OrderInfoProperties.ORDER_ID to (orderId),
                        OrderInfoProperties.WAYPOINT_ID to (waypointId),
                        OrderInfoProperties.ORDER_IDS to (orderIds),
                        OrderInfoProperties.NUMBER_OF_ITEMS to (numberOfItems.toString()),
                        OrderInfoProperties.NUMBER_OF_ORDERS to (numberOfOrders.toString()),
                        OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to (numberOfOrdersConfirmed.toString()),
                        OrderInfoProperties.CONFIRMED to (confirmed.toString())
                )

        logEventOther(
                OrdersEvent.Name.WARNING_SHEET_VIEWED.toString(),
                eventProperties
        )
    }

    /**
     * Same fields as the warning-sheet-viewed event plus TAPPED_OK_BUTTON, so the two events can
     * be compared field by field.
     */
    fun logOrdersWarningSheetDismissed(orderId: String, waypointId: String, orderIds: String, numberOfItems: Int, numberOfOrders: Int, numberOfOrdersConfirmed: Int, confirmed: Boolean, tappedOkButton: Boolean) {
        val eventProperties =
                hashMapOf<String, String?>(
                        OrderInfoProperties.ORDER_ID to (orderId),
                        OrderInfoProperties.WAYPOINT_ID to (waypointId),
                        OrderInfoProperties.ORDER_IDS to (orderIds),
                        OrderInfoProperties.NUMBER_OF_ITEMS to (numberOfItems.toString()),
                        OrderInfoProperties.NUMBER_OF_ORDERS to (numberOfOrders.toString()),
                        OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to (numberOfOrdersConfirmed.toString()),
                        OrderInfoProperties.CONFIRMED to (confirmed.toString()),
                        OrdersEvent.WarningSheetDismissedProperties.TAPPED_OK_BUTTON to (tappedOkButton.toString())
                )

        logEventOther(
                OrdersEvent.Name.WARNING_SHEET_DISMISSED.toString(),
                eventProperties
        )
    }

    fun logOrdersItemizedReminderViewed(orderId: String, waypointId: String, orderIds: String, numberOfItems: Int, numberOfOrders: Int, numberOfOrdersConfirmed: Int, confirmed: Boolean, missingItemIndicatorShown: Boolean, containsMissingItems: Boolean) {
        // This adds the two MissingItemProperties flags to the order fields.
        // missingItemIndicatorShown and containsMissingItems are separate values, and nothing here
        // requires the first to imply the second.
        val eventProperties =
                hashMapOf<String, String?>(
                        OrderInfoProperties.ORDER_ID to (orderId),
                        OrderInfoProperties.WAYPOINT_ID to (waypointId),
                        OrderInfoProperties.ORDER_IDS to (orderIds),
                        OrderInfoProperties.NUMBER_OF_ITEMS to (numberOfItems.toString()),
                        OrderInfoProperties.NUMBER_OF_ORDERS to (numberOfOrders.toString()),
                        OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to (numberOfOrdersConfirmed.toString()),
                        OrderInfoProperties.CONFIRMED to (confirmed.toString()),
                        MissingItemProperties.MISSING_ITEM_INDICATOR_SHOWN to (missingItemIndicatorShown.toString()),
                        MissingItemProperties.CONTAINS_MISSING_ITEMS to (containsMissingItems.toString())
                )

        logEventOther(
                OrdersEvent.Name.ITEMIZED_REMINDER_VIEWED.toString(),
                eventProperties
        )
    }

    fun logOrdersItemizedReminderDismissed(orderId: String, waypointId: String, orderIds: String, numberOfItems: Int, numberOfOrders: Int, numberOfOrdersConfirmed: Int, confirmed: Boolean, missingItemIndicatorShown: Boolean, containsMissingItems: Boolean) {
        // Same key set and conversions as the reminder-viewed event, so the two events line up.
        val eventProperties =
                hashMapOf<String, String?>(
                        OrderInfoProperties.ORDER_ID to (orderId),
                        OrderInfoProperties.WAYPOINT_ID to (waypointId),
                        OrderInfoProperties.ORDER_IDS to (orderIds),
                        OrderInfoProperties.NUMBER_OF_ITEMS to (numberOfItems.toString()),
                        OrderInfoProperties.NUMBER_OF_ORDERS to (numberOfOrders.toString()),
                        OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to (numberOfOrdersConfirmed.toString()),
                        OrderInfoProperties.CONFIRMED to (confirmed.toString()),
                        MissingItemProperties.MISSING_ITEM_INDICATOR_SHOWN to (missingItemIndicatorShown.toString()),
                        MissingItemProperties.CONTAINS_MISSING_ITEMS to (containsMissingItems.toString())
                )

        logEventOther(
                OrdersEvent.Name.ITEMIZED_REMINDER_DISMISSED.toString(),
                eventProperties
        )
    }

    fun logOrdersItemizedReminderProductSelected(orderId: String, waypointId: String, orderIds: String, numberOfItems: Int, numberOfOrders: Int, numberOfOrdersConfirmed: Int, confirmed: Boolean, missingItemIndicatorShown: Boolean, containsMissingItems: Boolean, item: String) {
        // Same fields as the reminder events plus ITEM. item is passed without conversion and must
        // not be null. A HashMap keeps no key order, so the order of these pairs does not carry
        // through.
        val eventProperties =
                hashMapOf<String, String?>(
                        OrderInfoProperties.ORDER_ID to (orderId),
                        OrderInfoProperties.WAYPOINT_ID to (waypointId),
                        OrderInfoProperties.ORDER_IDS to (orderIds),
                        OrderInfoProperties.NUMBER_OF_ITEMS to (numberOfItems.toString()),
                        OrderInfoProperties.NUMBER_OF_ORDERS to (numberOfOrders.toString()),
                        OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to (numberOfOrdersConfirmed.toString()),
                        OrderInfoProperties.CONFIRMED to (confirmed.toString()),
                        MissingItemProperties.MISSING_ITEM_INDICATOR_SHOWN to (missingItemIndicatorShown.toString()),
                        MissingItemProperties.CONTAINS_MISSING_ITEMS to (containsMissingItems.toString()),
                        OrdersEvent.ItemizedReminderProductSelectedProperties.ITEM to item
                )

        logEventOther(
                OrdersEvent.Name.ITEMIZED_REMINDER_PRODUCT_SELECTED.toString(),
                eventProperties
        )
    }
    // endregion
}
