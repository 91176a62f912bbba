package com.jalnolin.android.courier.analytics

open class Particule {

    /**
     * These two keys are shared by every CNA event below. Renaming either string changes the
     * property name on all five events at once.
     */
    object CnaInfoProperties {
        val TIMER: String = "Timer"
        val BUYER_DISPLAY_NAME: String = "Buyer display name"
    }

    /**
     * Unlike the other CNA events, deadlineDate has no default here, so every caller must pass it,
     * even if only as null.
     */
    fun logCnaSwipeToCompleteSucceeded(
        timer: Boolean,
        buyerDisplayName: String,
        waypointId: String,
        orderIds: String,
        numberOfOrders: Int,
        numberOfOrdersConfirmed: Int,
        deadlineDate: String?
    ) {
        // Numbers and flags are sent as text. For example, timer = true becomes "true" and
        // numberOfOrders = 3 becomes "3". A null deadlineDate stays null, since the map is typed
        // to allow null values.
        val params = hashMapOf<String, String?>(
            CnaInfoProperties.TIMER to timer.toString(),
            CnaInfoProperties.BUYER_DISPLAY_NAME to buyerDisplayName,
            WaypointInfoProperties.WAYPOINT_ID to waypointId,
            WaypointInfoProperties.ORDER_IDS to orderIds,
            WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
            WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
            CnaEvent.SwipeToCompleteSucceededProperties.DEADLINE_DATE to deadlineDate)
        // hashMapOf keeps only the last pair for any repeated key. If two property constants share
        // a string, one value is lost, and the map gives no key order.
        logEventOther(CnaEvent.Name.SWIPE_TO_COMPLETE_SUCCEEDED.toString(), params )
    }

    /**
     * deadlineDate has a default but is followed by required parameters, so callers can only skip
     * it by passing the later arguments by name.
     */
    fun logCnaSwipeToCompleteFailed(
        timer: Boolean,
        buyerDisplayName: String,
        waypointId: String,
        orderIds: String,
        numberOfOrders: Int,
        numberOfOrdersConfirmed: Int,
        deadlineDate: String? = null,
        errorCode: String,
        errorDescription: String,
        errorClass: String,
        errorCauseDescription: String,
        errorCauseClass: String
    ) {
        // errorCode is already a String, so toString() returns the same text. A null deadlineDate
        // is kept as a null map value rather than dropped.
        val params = hashMapOf<String, String?>(
            CnaInfoProperties.TIMER to timer.toString(),
            CnaInfoProperties.BUYER_DISPLAY_NAME to buyerDisplayName,
            WaypointInfoProperties.WAYPOINT_ID to waypointId,
            WaypointInfoProperties.ORDER_IDS to orderIds,
            WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
            WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
            CnaEvent.SwipeToCompleteFailedProperties.DEADLINE_DATE to deadlineDate,
            RequestErrorProperties.ERROR_CODE to errorCode.toString(),
            RequestErrorProperties.ERROR_DESCRIPTION to errorDescription,
            RequestErrorProperties.ERROR_CLASS to errorClass,
            RequestErrorProperties.ERROR_CAUSE_DESCRIPTION to errorCauseDescription,
            RequestErrorProperties.ERROR_CAUSE_CLASS to errorCauseClass)
        logEventOther(CnaEvent.Name.SWIPE_TO_COMPLETE_FAILED.toString(), params)
    }

    fun logCnaCommunicationVerificationFailed(
        timer: Boolean,
        buyerDisplayName: String,
        waypointId: String,
        orderIds: String,
        numberOfOrders: Int,
        numberOfOrdersConfirmed: Int,
        deadlineDate: String? = null
    ) {
        val params = hashMapOf<String, String?>(
            CnaInfoProperties.TIMER to timer.toString(),
            CnaInfoProperties.BUYER_DISPLAY_NAME to buyerDisplayName,
            WaypointInfoProperties.WAYPOINT_ID to waypointId,
            WaypointInfoProperties.ORDER_IDS to orderIds,
            WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
            WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
            CnaEvent.CommunicationVerificationFailedProperties.DEADLINE_DATE to deadlineDate)
        logEventOther(CnaEvent.Name.COMMUNICATION_VERIFICATION_FAILED.toString(), params)
    }

    fun logCnaCommunicationVerificationPending(
        timer: Boolean,
        buyerDisplayName: String,
        waypointId: String,
        orderIds: String,
        numberOfOrders: Int,
        numberOfOrdersConfirmed: Int,
        deadlineDate: String? = null
    ) {
        val params = hashMapOf<String, String?>(
            CnaInfoProperties.TIMER to timer.toString(),
            CnaInfoProperties.BUYER_DISPLAY_NAME to buyerDisplayName,
            WaypointInfoProperties.WAYPOINT_ID to waypointId,
            WaypointInfoProperties.ORDER_IDS to orderIds,
            WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
            WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
            CnaEvent.CommunicationVerificationPendingProperties.DEADLINE_DATE to deadlineDate)
        logEventOther(CnaEvent.Name.COMMUNICATION_VERIFICATION_PENDING.toString(), params)
    }

    fun logCnaButtonContactCustomerTapped(
        timer: Boolean,
        buyerDisplayName: String,
        waypointId: String,
        orderIds: String,
        numberOfOrders: Int,
        numberOfOrdersConfirmed: Int,
        deadlineDate: String? = null
    ) {
        val params = hashMapOf<String, String?>(
            CnaInfoProperties.TIMER to timer.toString(),
            CnaInfoProperties.BUYER_DISPLAY_NAME to buyerDisplayName,
            WaypointInfoProperties.WAYPOINT_ID to waypointId,
            WaypointInfoProperties.ORDER_IDS to orderIds,
            WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
            WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
            CnaEvent.ButtonContactCustomerTappedProperties.DEADLINE_DATE to deadlineDate)
        logEventOther(CnaEvent.Name.BUTTON_CONTACT_CUSTOMER_TAPPED.toString(), params)
    }

    /**
     * Every argument is optional, so this event can be logged with no data at all. The map still
     * always holds all seven keys.
     */
    fun logDeliveryStateImminentReached(
        deliveryUuidList: String? = null,
        waypointKind: DeliveryProperties.WaypointKind? = null,
        waypointUuid: String? = null,
        swipeRequired: Boolean? = null,
        cot: Boolean? = null,
        batched: Boolean? = null,
        blitz: Double? = null
    ) {
        // Nullable non-String values go through Kotlin's Any?.toString(), so a null waypointKind,
        // swipeRequired, cot, batched or blitz is sent as the four-letter text "null". Only
        // deliveryUuidList and waypointUuid reach the map as a real null value. Keep this in mind
        // before adding null filtering or a default.
        val params = hashMapOf<String, String?>(
            DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
            DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
            DeliveryProperties.WAYPOINT_UUID to waypointUuid,
            DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
            DeliveryProperties.COT to cot.toString(),
            DeliveryProperties.BATCHED to batched.toString(),
            DeliveryProperties.BLITZ to blitz.toString())
        logEventOther((DeliveryStateEvent.Name.IMMINENT_REACHED.toString()), params)
    }

    /**
     * This payload is the same shape as the dropoff-received and deadlines events below, each
     * under its own deadline key.
     */
    fun logDeliveryStatePickupReceived(
        waypointId: String,
        orderIds: String,
        numberOfOrders: Int,
        numberOfOrdersConfirmed: Int,
        deadlineDate: String? = null
    ) {
        val params = hashMapOf<String, String?>(
            WaypointInfoProperties.WAYPOINT_ID to waypointId,
            WaypointInfoProperties.ORDER_IDS to orderIds,
            WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
            WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
            DeliveryStateEvent.PickupReceivedProperties.DEADLINE_DATE to deadlineDate)
        logEventOther(DeliveryStateEvent.Name.PICKUP_RECEIVED.toString(), params)
    }

    /**
     * This is the smallest payload. Only the imminence flag is sent, as "true" or "false".
     */
    fun logDeliveryStatePickupCompleted(isImminent: Boolean) {
        val params = hashMapOf<String, String?>(
            DeliveryStateEvent.PickupCompletedProperties.IS_IMMINENT to isImminent.toString())
        logEventOther(DeliveryStateEvent.Name.PICKUP_COMPLETED.toString(), params)
    }

    fun logDeliveryStateDropoffReceived(
        waypointId: String,
        orderIds: String,
        numberOfOrders: Int,
        numberOfOrdersConfirmed: Int,
        deadlineDate: String? = null
    ) {
        val params = hashMapOf<String, String?>(
            WaypointInfoProperties.WAYPOINT_ID to waypointId,
            WaypointInfoProperties.ORDER_IDS to orderIds,
            WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
            WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
            DeliveryStateEvent.DropoffReceivedProperties.DEADLINE_DATE to deadlineDate)
        logEventOther(DeliveryStateEvent.Name.DROPOFF_RECEIVED.toString(), params)
    }

    /**
     * action and reason are passed through unchanged. An empty string is sent as an empty value,
     * not omitted.
     */
    fun logDeliveryStateDropoffCompleted(
        isImminent: Boolean,
        action: String,
        reason: String
    ) {
        val params = hashMapOf<String, String?>(
            DeliveryStateEvent.DropoffCompletedProperties.IS_IMMINENT to isImminent.toString(),
            DeliveryStateEvent.DropoffCompletedProperties.ACTION to action,
            DeliveryStateEvent.DropoffCompletedProperties.REASON to reason)
        logEventOther(DeliveryStateEvent.Name.DROPOFF_COMPLETED.toString(), params)
    }

    fun logDeliveryStateWaypointBlocked(
        reason: DeliveryStateEvent.WaypointBlockedProperties.Reason,
        deliveryUuidList: String,
        waypointKind: DeliveryProperties.WaypointKind,
        waypointUuid: String,
        swipeRequired: Boolean,
        cot: Boolean,
        batched: Boolean,
        blitz: Double
    ) {
        // This is the non-null counterpart of the imminent-reached payload, plus a reason. Every
        // value here is present, so none becomes the text "null". blitz = 2.0 is sent as "2.0",
        // not "2".
        val params = hashMapOf<String, String?>(
            DeliveryStateEvent.WaypointBlockedProperties.REASON to reason.toString(),
            DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
            DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
            DeliveryProperties.WAYPOINT_UUID to waypointUuid,
            DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
            DeliveryProperties.COT to cot.toString(),
            DeliveryProperties.BATCHED to batched.toString(),
            DeliveryProperties.BLITZ to blitz.toString())
        logEventOther(DeliveryStateEvent.Name.WAYPOINT_BLOCKED.toString(), params)
    }

    fun logDeadlinesDidShow(
        waypointId: String,
        orderIds: String,
        numberOfOrders: Int,
        numberOfOrdersConfirmed: Int,
        deadlineDate: String? = null
    ) {
        val params = hashMapOf<String, String?>(
            WaypointInfoProperties.WAYPOINT_ID to waypointId,
            WaypointInfoProperties.ORDER_IDS to orderIds,
            WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
            WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
            DeadlinesEvent.DidShowProperties.DEADLINE_DATE to deadlineDate)
        logEventOther(DeadlinesEvent.Name.DID_SHOW.toString(), params)
    }

}
