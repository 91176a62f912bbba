package com.jalnolin.android.courier.analytics

// Analytics helpers that build property maps for fence, screenshot, fleet API,
// incentive and support events and hand them to the shared event logger.
open class Particule {

    /**
     * SCREENSHOT_TAKEN has no property keys, so logScreenshotsScreenshotTaken sends an empty map.
     */
    object ScreenshotsEvent {
        // //////////////////////////////////////////EVENT NAME
        enum class Name {
            SCREENSHOT_TAKEN;

            /**
             * The when is exhaustive over the enum, so any new constant needs a display name here
             * before this compiles. The returned text is the event name passed to logEventOther.
             */
            override fun toString(): String {
                return when (this) {
                    SCREENSHOT_TAKEN -> "Screenshots - Screenshot Taken"
                }
            }
        }

        // ////////////////////////////////////////EVENT PROPERTY KEYS
        object ScreenshotTakenProperties
    }

    /**
     * These keys are shared by all four fence events. Renaming one changes the property name for
     * every one of them.
     */
    object FenceDataProperties {
        val FENCE_UUID = "fence uuid"
        val FENCE_EXPRESSION = "fence expression"
    }

    /**
     * All arguments are optional, so a call with none still logs the event, with "null" text for
     * the converted fields.
     */
    fun logFencesMonitoringStarted(
        fenceUuid: String? = null,
        fenceExpression: String? = null,
        deliveryUuidList: String? = null,
        waypointKind: DeliveryProperties.WaypointKind? = null,
        waypointUuid: String? = null,
        swipeRequired: Boolean? = null,
        cot: Boolean? = null,
        batched: Boolean? = null,
        blitz: Double? = null
    ) {
        // Nullable enums, Booleans and the Double go through Kotlin's nullable toString(), so an
        // absent value is logged as the text "null". The String? arguments are stored as they are,
        // so an absent uuid or expression is a real null value in the map.
        val map = hashMapOf(
            FenceDataProperties.FENCE_UUID to fenceUuid,
            FenceDataProperties.FENCE_EXPRESSION to fenceExpression,
            DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
            DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
            DeliveryProperties.WAYPOINT_UUID to waypointUuid,
            DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
            DeliveryProperties.COT to cot.toString(),
            DeliveryProperties.BATCHED to batched.toString(),
            DeliveryProperties.BLITZ to blitz.toString()
        )
        logEventOther(FencesEvent.Name.MONITORING_STARTED.toString(), map)
    }

    fun logFencesMonitoringStopped(
        fenceUuid: String? = null,
        fenceExpression: String? = null,
        deliveryUuidList: String? = null,
        waypointKind: DeliveryProperties.WaypointKind? = null,
        waypointUuid: String? = null,
        swipeRequired: Boolean? = null,
        cot: Boolean? = null,
        batched: Boolean? = null,
        blitz: Double? = null
    ) {
        val map = hashMapOf(
            FenceDataProperties.FENCE_UUID to fenceUuid,
            FenceDataProperties.FENCE_EXPRESSION to fenceExpression,
            DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
            DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
            DeliveryProperties.WAYPOINT_UUID to waypointUuid,
            DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
            DeliveryProperties.COT to cot.toString(),
            DeliveryProperties.BATCHED to batched.toString(),
            DeliveryProperties.BLITZ to blitz.toString()
        )
        logEventOther(FencesEvent.Name.MONITORING_STOPPED.toString(), map)
    }

    /**
     * A trigger must name its fence, so fenceUuid and fenceExpression are non-null here, while
     * monitoring start and stop allow both to be absent. The map layout is otherwise the same as
     * those events.
     */
    fun logFencesTriggered(
        fenceUuid: String,
        fenceExpression: String,
        deliveryUuidList: String? = null,
        waypointKind: DeliveryProperties.WaypointKind? = null,
        waypointUuid: String? = null,
        swipeRequired: Boolean? = null,
        cot: Boolean? = null,
        batched: Boolean? = null,
        blitz: Double? = null
    ) {
        val map = hashMapOf(
            FenceDataProperties.FENCE_UUID to fenceUuid,
            FenceDataProperties.FENCE_EXPRESSION to fenceExpression,
            DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
            DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
            DeliveryProperties.WAYPOINT_UUID to waypointUuid,
            DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
            DeliveryProperties.COT to cot.toString(),
            DeliveryProperties.BATCHED to batched.toString(),
            DeliveryProperties.BLITZ to blitz.toString()
        )
        logEventOther(FencesEvent.Name.TRIGGERED.toString(), map)
    }

    /**
     * This uses the same map as a trigger with one extra TYPE entry. type has no default, so it is
     * always present.
     */
    fun logFencesProcessTask(
        fenceUuid: String,
        fenceExpression: String,
        deliveryUuidList: String? = null,
        waypointKind: DeliveryProperties.WaypointKind? = null,
        waypointUuid: String? = null,
        swipeRequired: Boolean? = null,
        cot: Boolean? = null,
        batched: Boolean? = null,
        blitz: Double? = null,
        type: FencesEvent.ProcessTaskProperties.Type
    ) {
        val map = hashMapOf(
            FenceDataProperties.FENCE_UUID to fenceUuid,
            FenceDataProperties.FENCE_EXPRESSION to fenceExpression,
            DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
            DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
            DeliveryProperties.WAYPOINT_UUID to waypointUuid,
            DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
            DeliveryProperties.COT to cot.toString(),
            DeliveryProperties.BATCHED to batched.toString(),
            DeliveryProperties.BLITZ to blitz.toString(),
            FencesEvent.ProcessTaskProperties.TYPE to type.toString()
        )
        logEventOther(FencesEvent.Name.PROCESS_TASK.toString(), map)
    }

    /**
     * The count is sent as text, for example 3 becomes "3", and is always present.
     */
    fun logFencesSendEvents(eventCount: Int) {
        val map = hashMapOf(
            FencesEvent.SendEventsProperties.EVENT_COUNT to eventCount.toString()
        )
        logEventOther(FencesEvent.Name.SEND_EVENTS.toString(), map)
    }

    /**
     * These events carry no properties and pass an empty map rather than null.
     */
    fun logFencesSendEventsSuccess() {
        val map = HashMap<String, String>()
        logEventOther(FencesEvent.Name.SEND_EVENTS_SUCCESS.toString(), map)
    }

    fun logFencesSendEventsFailure(
        errorCode: String? = null,
        errorDescription: String? = null,
        errorClass: String? = null,
        errorCauseDescription: String? = null,
        errorCauseClass: String? = null
    ) {
        // Only errorCode goes through toString(), so a missing code is logged as the text "null".
        // The other error fields stay null when absent.
        val map = hashMapOf(
            RequestErrorProperties.ERROR_CODE to errorCode.toString(),
            RequestErrorProperties.ERROR_DESCRIPTION to errorDescription,
            RequestErrorProperties.ERROR_CLASS to errorClass,
            RequestErrorProperties.ERROR_CAUSE_DESCRIPTION to errorCauseDescription,
            RequestErrorProperties.ERROR_CAUSE_CLASS to errorCauseClass
        )
        logEventOther(FencesEvent.Name.SEND_EVENTS_FAILURE.toString(), map)
    }

    fun logFencesSendEventsCancel() {
        val map = HashMap<String, String>()
        logEventOther(FencesEvent.Name.SEND_EVENTS_CANCEL.toString(), map)
    }

    fun logScreenshotsScreenshotTaken() {
        val map = HashMap<String, String>()
        logEventOther(ScreenshotsEvent.Name.SCREENSHOT_TAKEN.toString(), map)
    }

    fun logFleetApiConnectivityStateChanged(state: FleetApiEvent.ConnectivityStateChangedProperties.State) {
        val map = hashMapOf(
            FleetApiEvent.ConnectivityStateChangedProperties.STATE to state.toString()
        )
        logEventOther(FleetApiEvent.Name.CONNECTIVITY_STATE_CHANGED.toString(), map)
    }

    fun logFleetApiCallResultReceived(
        state: FleetApiEvent.CallResultReceivedProperties.State,
        statusCode: FleetApiEvent.CallResultReceivedProperties.StatusCode,
        message: String? = null,
        sessionDuration: Int
    ) {
        // sessionDuration is logged as a decimal string, for example 42 becomes "42". A null
        // message stays null in the map.
        val map = hashMapOf(
            FleetApiEvent.CallResultReceivedProperties.STATE to state.toString(),
            FleetApiEvent.CallResultReceivedProperties.STATUS_CODE to statusCode.toString(),
            FleetApiEvent.CallResultReceivedProperties.MESSAGE to message,
            FleetApiEvent.CallResultReceivedProperties.SESSION_DURATION to sessionDuration.toString()
        )
        logEventOther(FleetApiEvent.Name.CALL_RESULT_RECEIVED.toString(), map)
    }

    fun logIncentivesListViewed(incentivesCount: Int) {
        val map = hashMapOf(
            IncentivesEvent.ListViewedProperties.INCENTIVES_COUNT to incentivesCount.toString()
        )
        logEventOther(IncentivesEvent.Name.LIST_VIEWED.toString(), map)
    }

    fun logIncentivesIncentiveTapped(
        uuid: String,
        incentiveType: IncentivesEvent.IncentiveTappedProperties.IncentiveType? = null
    ) {
        // uuid is non-null here, unlike the details-viewed event. A missing incentiveType is still
        // logged as "null".
        val map = hashMapOf(
            IncentivesEvent.IncentiveTappedProperties.UUID to uuid,
            IncentivesEvent.IncentiveTappedProperties.INCENTIVE_TYPE to incentiveType.toString()
        )
        logEventOther(IncentivesEvent.Name.INCENTIVE_TAPPED.toString(), map)
    }

    fun logIncentivesDetailsViewed(
        uuid: String? = null,
        incentiveType: IncentivesEvent.DetailsViewedProperties.IncentiveType? = null
    ) {
        // A missing uuid stays null, but a missing incentiveType becomes the string "null" through
        // the nullable toString().
        val map = hashMapOf(
            IncentivesEvent.DetailsViewedProperties.UUID to uuid,
            IncentivesEvent.DetailsViewedProperties.INCENTIVE_TYPE to incentiveType.toString()
        )
        logEventOther(IncentivesEvent.Name.DETAILS_VIEWED.toString(), map)
    }

    /**
     * All arguments are non-null, so every key always holds a real value. waypointKind uses the
     * Support-specific enum, not DeliveryProperties.WaypointKind.
     */
    fun logSupportWaypointUnlocked(itemId: String, itemName: String, waypointKind: SupportEvent.WaypointUnlockedProperties.WaypointKind, waypointUuid: String, deliveryUuid: String) {
        val map = hashMapOf(
            SupportEvent.WaypointUnlockedProperties.ITEM_ID to itemId,
            SupportEvent.WaypointUnlockedProperties.ITEM_NAME to itemName,
            SupportEvent.WaypointUnlockedProperties.WAYPOINT_KIND to waypointKind.toString(),
            SupportEvent.WaypointUnlockedProperties.WAYPOINT_UUID to waypointUuid,
            SupportEvent.WaypointUnlockedProperties.DELIVERY_UUID to deliveryUuid
        )
        logEventOther(SupportEvent.Name.WAYPOINT_UNLOCKED.toString(), map)
    }

    fun logSupportItemClicked(itemId: String, itemName: String) {
        val map = hashMapOf(
            SupportEvent.ItemClickedProperties.ITEM_ID to itemId,
            SupportEvent.ItemClickedProperties.ITEM_NAME to itemName
        )
        logEventOther(SupportEvent.Name.ITEM_CLICKED.toString(), map)
    }

    /**
     * menu_Key has a default but comes before required parameters. A caller that leaves it out
     * must name every later argument.
     */
    fun logSupportUjetStarted(
        menu_Key: String? = null,
        deliveryUuidList: String,
        waypointKind: DeliveryProperties.WaypointKind,
        waypointUuid: String,
        swipeRequired: Boolean,
        cot: Boolean,
        batched: Boolean,
        blitz: Double
    ) {
        // Every delivery field except menu_Key is required here, so only MENU_KEY can hold null.
        // The same keys are optional in the fence events.
        val map = hashMapOf(
            SupportEvent.UjetStartedProperties.MENU_KEY to menu_Key,
            DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
            DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
            DeliveryProperties.WAYPOINT_UUID to waypointUuid,
            DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
            DeliveryProperties.COT to cot.toString(),
            DeliveryProperties.BATCHED to batched.toString(),
            DeliveryProperties.BLITZ to blitz.toString()
        )
        logEventOther(SupportEvent.Name.UJET_STARTED.toString(), map)
    }
}
