package com.jalnolin.android.courier.analytics

import kotlin.collections.hashMapOf

/**
 * Builds the property map for each courier analytics event and hands it to logEventOther with the
 * event name. Each method sends one fixed set of keys, so the set depends only on which method is
 * called.
 */
open class Particule {

    /**
     * Keys for the CNA events that the waypoint keys do not cover. These exact strings are the
     * property names that get sent.
     */
    object CnaInfoProperties {
        val TIMER = "Timer"
        val BUYER_DISPLAY_NAME = "Buyer display name"
    }

    /**
     * deadlineDate comes before required parameters. To leave it at its null default, callers must
     * pass merchantName by name.
     */
    fun logPickupSwipeToCompletePerformed(
            waypointId: String,
            orderIds: String,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            deadlineDate: String? = null,
            merchantName: String) {

        // Mixing String and String? values makes this a map of nullable values. A null
        // deadlineDate still adds its key, with a null value, rather than dropping it. Ints go in
        // as plain decimal text, so 3 orders becomes "3".
        val properties = hashMapOf(
                WaypointInfoProperties.WAYPOINT_ID to waypointId,
                WaypointInfoProperties.ORDER_IDS to orderIds,
                WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                PickupEvent.SwipeToCompletePerformedProperties.DEADLINE_DATE to deadlineDate,
                PickupEvent.SwipeToCompletePerformedProperties.MERCHANT_NAME to merchantName
        )

        // HashMap keeps no order, so the properties reach logEventOther in no fixed sequence.
        logEventOther(PickupEvent.Name.SWIPE_TO_COMPLETE_PERFORMED.toString(), properties)
    }

    fun logDropoffSwipeToCompletePerformed(
            waypointId: String,
            orderIds: String,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            deadlineDate: String? = null,
            buyerDisplayName: String) {

        // Same shape as the pickup map, but the last entry is the buyer name instead of the
        // merchant name. A null deadlineDate is kept as a null value here too.
        val properties = hashMapOf(
                WaypointInfoProperties.WAYPOINT_ID to waypointId,
                WaypointInfoProperties.ORDER_IDS to orderIds,
                WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                DropoffEvent.SwipeToCompletePerformedProperties.DEADLINE_DATE to deadlineDate,
                DropoffEvent.SwipeToCompletePerformedProperties.BUYER_DISPLAY_NAME to buyerDisplayName
        )

        logEventOther(DropoffEvent.Name.SWIPE_TO_COMPLETE_PERFORMED.toString(), properties)
    }

    /**
     * One property holding the error text exactly as passed in.
     */
    fun logOrdersBarcodeProofUploadFailure(error: String) {
        val properties = hashMapOf(
                OrdersEvent.BarcodeProofUploadFailureProperties.ERROR to error.toString()
        )

        logEventOther(OrdersEvent.Name.BARCODE_PROOF_UPLOAD_FAILURE.toString(), properties)
    }

    fun logOrdersBarcodeProofUploadSuccess() {
        // Given an explicit type because an empty hashMapOf has no entries to infer one from. The
        // success event carries no properties.
        val properties = hashMapOf<String, String>()
        logEventOther(OrdersEvent.Name.BARCODE_PROOF_UPLOAD_SUCCESS.toString(), properties)
    }

    /**
     * Carries the same waypoint fields as the performed event, plus five request-error fields. All
     * are required except deadlineDate, so omitting the deadline needs named arguments after it.
     */
    fun logPickupSwipeToCompleteFailed(
            waypointId: String,
            orderIds: String,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            deadlineDate: String? = null,
            merchantName: String,
            errorCode: String,
            errorDescription: String,
            errorClass: String,
            errorCauseDescription: String,
            errorCauseClass: String) {

        // If any two key constants here held the same string, the later pair would silently
        // replace the earlier one. The event would then carry fewer properties than the eleven
        // listed.
        val properties = hashMapOf(
                WaypointInfoProperties.WAYPOINT_ID to waypointId,
                WaypointInfoProperties.ORDER_IDS to orderIds,
                WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                PickupEvent.SwipeToCompleteFailedProperties.DEADLINE_DATE to deadlineDate,
                PickupEvent.SwipeToCompleteFailedProperties.MERCHANT_NAME to merchantName,
                RequestErrorProperties.ERROR_CODE to errorCode.toString(),
                RequestErrorProperties.ERROR_DESCRIPTION to errorDescription,
                RequestErrorProperties.ERROR_CLASS to errorClass,
                RequestErrorProperties.ERROR_CAUSE_DESCRIPTION to errorCauseDescription,
                RequestErrorProperties.ERROR_CAUSE_CLASS to errorCauseClass
        )

        logEventOther(PickupEvent.Name.SWIPE_TO_COMPLETE_FAILED.toString(), properties)
    }

    /**
     * Dropoff counterpart of the pickup failure event, with the buyer name in place of the
     * merchant name.
     */
    fun logDropoffSwipeToCompleteFailed(
            waypointId: String,
            orderIds: String,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            deadlineDate: String? = null,
            buyerDisplayName: String,
            errorCode: String,
            errorDescription: String,
            errorClass: String,
            errorCauseDescription: String,
            errorCauseClass: String) {

        val properties = hashMapOf(
                WaypointInfoProperties.WAYPOINT_ID to waypointId,
                WaypointInfoProperties.ORDER_IDS to orderIds,
                WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                DropoffEvent.SwipeToCompleteFailedProperties.DEADLINE_DATE to deadlineDate,
                DropoffEvent.SwipeToCompleteFailedProperties.BUYER_DISPLAY_NAME to buyerDisplayName,
                RequestErrorProperties.ERROR_CODE to errorCode.toString(),
                RequestErrorProperties.ERROR_DESCRIPTION to errorDescription,
                RequestErrorProperties.ERROR_CLASS to errorClass,
                RequestErrorProperties.ERROR_CAUSE_DESCRIPTION to errorCauseDescription,
                RequestErrorProperties.ERROR_CAUSE_CLASS to errorCauseClass
        )

        logEventOther(DropoffEvent.Name.SWIPE_TO_COMPLETE_FAILED.toString(), properties)
    }

    fun logPickupSwipeToCompleteSucceeded(
            waypointId: String,
            orderIds: String,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            deadlineDate: String? = null,
            merchantName: String) {

        val properties = hashMapOf(
                WaypointInfoProperties.WAYPOINT_ID to waypointId,
                WaypointInfoProperties.ORDER_IDS to orderIds,
                WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                PickupEvent.SwipeToCompleteSucceededProperties.DEADLINE_DATE to deadlineDate,
                PickupEvent.SwipeToCompleteSucceededProperties.MERCHANT_NAME to merchantName
        )

        logEventOther(PickupEvent.Name.SWIPE_TO_COMPLETE_SUCCEEDED.toString(), properties)
    }

    fun logDropoffSwipeToCompleteSucceeded(
            waypointId: String,
            orderIds: String,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            deadlineDate: String? = null,
            buyerDisplayName: String) {

        val properties = hashMapOf(
                WaypointInfoProperties.WAYPOINT_ID to waypointId,
                WaypointInfoProperties.ORDER_IDS to orderIds,
                WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                DropoffEvent.SwipeToCompleteSucceededProperties.DEADLINE_DATE to deadlineDate,
                DropoffEvent.SwipeToCompleteSucceededProperties.BUYER_DISPLAY_NAME to buyerDisplayName
        )

        logEventOther(DropoffEvent.Name.SWIPE_TO_COMPLETE_SUCCEEDED.toString(), properties)
    }

    /**
     * The CNA events share one parameter list, and every parameter after timer is required except
     * deadlineDate. deadlineDate is last, so it can be left out by position.
     */
    fun logCnaViewed(
            timer: Boolean,
            buyerDisplayName: String,
            waypointId: String,
            orderIds: String,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            deadlineDate: String? = null) {

        // Boolean.toString gives "true" or "false", so the timer property is always one of those
        // two strings.
        val properties = hashMapOf(
                CnaInfoProperties.TIMER to timer.toString(),
                CnaInfoProperties.BUYER_DISPLAY_NAME to buyerDisplayName,
                WaypointInfoProperties.WAYPOINT_ID to waypointId,
                WaypointInfoProperties.ORDER_IDS to orderIds,
                WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                CnaEvent.ViewedProperties.DEADLINE_DATE to deadlineDate
        )

        logEventOther(CnaEvent.Name.VIEWED.toString(), properties)
    }

    /**
     * Same properties as logCnaViewed. Only the event name and the deadline key's holder differ.
     */
    fun logCnaButtonCustomerFoundTapped(
            timer: Boolean,
            buyerDisplayName: String,
            waypointId: String,
            orderIds: String,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            deadlineDate: String? = null) {

        val properties = hashMapOf(
                CnaInfoProperties.TIMER to timer.toString(),
                CnaInfoProperties.BUYER_DISPLAY_NAME to buyerDisplayName,
                WaypointInfoProperties.WAYPOINT_ID to waypointId,
                WaypointInfoProperties.ORDER_IDS to orderIds,
                WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                CnaEvent.ButtonCustomerFoundTappedProperties.DEADLINE_DATE to deadlineDate
        )

        logEventOther(CnaEvent.Name.BUTTON_CUSTOMER_FOUND_TAPPED.toString(), properties)
    }

    /**
     * Same properties as logCnaViewed, sent under the CNA swipe-to-complete event name.
     */
    fun logCnaSwipeToCompletePerformed(
            timer: Boolean,
            buyerDisplayName: String,
            waypointId: String,
            orderIds: String,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            deadlineDate: String? = null) {

        val properties = hashMapOf(
                CnaInfoProperties.TIMER to timer.toString(),
                CnaInfoProperties.BUYER_DISPLAY_NAME to buyerDisplayName,
                WaypointInfoProperties.WAYPOINT_ID to waypointId,
                WaypointInfoProperties.ORDER_IDS to orderIds,
                WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                CnaEvent.SwipeToCompletePerformedProperties.DEADLINE_DATE to deadlineDate
        )

        logEventOther(CnaEvent.Name.SWIPE_TO_COMPLETE_PERFORMED.toString(), properties)
    }

}
