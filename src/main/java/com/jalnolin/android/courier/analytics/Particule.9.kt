package com.jalnolin.android.courier.analytics

/**
 * Builds the property map for each analytics event and hands it, with the event name, to
 * logEventOther. Every value is sent as text or null. Numbers, flags and enums are turned into
 * text with toString before sending.
 */
open class Particule(private val context: JalnolinApplication) {

    object BatchedPickupEvent {

        enum class Name {
            DIALOG_VIEWED,
            DIALOG_ACKED;

            /**
             * The text returned here is what goes out as the event name, not the constant name.
             * Renaming a constant leaves reports unchanged, but editing a string changes the name
             * reported.
             */
            override fun toString(): String = when (this) {
                DIALOG_VIEWED -> "Batched Pickup - Dialog Viewed"
                DIALOG_ACKED -> "Batched Pickup - Dialog Acked"
            }
        }

        object DialogViewedProperties

        object DialogAckedProperties
    }

    object NetworkMetricsProperties {
        /**
         * private set lets code outside this object read these keys but not reassign them. Nothing
         * here assigns them, so both accept request events always use these values.
         */
        var ONGOING_REQUEST_COUNT = "ongoing request count"
            private set
        var QUEUED_REQUEST_COUNT = "queued request count"
            private set
    }

    fun logDeadlinesDidHide(waypointId: String,
                            orderIds: String,
                            numberOfOrders: Int,
                            numberOfOrdersConfirmed: Int,
                            deadlineDate: String?) {
        // deadlineDate is passed through unchanged, so a missing deadline arrives as a real null.
        // The order counts become decimal text, e.g. 3 becomes "3".
        logEventOther(DeadlinesEvent.Name.DID_HIDE.toString(), hashMapOf(
                WaypointInfoProperties.WAYPOINT_ID to waypointId,
                WaypointInfoProperties.ORDER_IDS to orderIds,
                WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                DeadlinesEvent.DidHideProperties.DEADLINE_DATE to deadlineDate
        ))
    }

    fun logOfferViewed(waypointIds: String,
                       numberOfPickups: Int,
                       numberOfDropoffs: Int,
                       bonus: OfferEvent.ViewedProperties.Bonus? = null) {
        // bonus defaults to null, and toString on a null Bonus gives the text "null". So the bonus
        // key is always present, holding either the bonus text or "null".
        logEventOther(OfferEvent.Name.VIEWED.toString(), hashMapOf(
                ItineraryInfoProperties.WAYPOINT_IDS to waypointIds,
                ItineraryInfoProperties.NUMBER_OF_PICKUPS to numberOfPickups.toString(),
                ItineraryInfoProperties.NUMBER_OF_DROPOFFS to numberOfDropoffs.toString(),
                OfferEvent.ViewedProperties.BONUS to bonus.toString()
        ))
    }

    fun logOfferButtonSkipTapped(waypointIds: String, numberOfPickups: Int, numberOfDropoffs: Int) {
        logEventOther(OfferEvent.Name.BUTTON_SKIP_TAPPED.toString(), hashMapOf(
                ItineraryInfoProperties.WAYPOINT_IDS to waypointIds,
                ItineraryInfoProperties.NUMBER_OF_PICKUPS to numberOfPickups.toString(),
                ItineraryInfoProperties.NUMBER_OF_DROPOFFS to numberOfDropoffs.toString()
        ))
    }

    fun logOfferButtonAcceptTapped(waypointIds: String,
                         numberOfPickups: Int,
                         numberOfDropoffs: Int,
                         source: OfferEvent.ButtonAcceptTappedProperties.Source) {
        logEventOther(OfferEvent.Name.BUTTON_ACCEPT_TAPPED.toString(), hashMapOf(
                ItineraryInfoProperties.WAYPOINT_IDS to waypointIds,
                ItineraryInfoProperties.NUMBER_OF_PICKUPS to numberOfPickups.toString(),
                ItineraryInfoProperties.NUMBER_OF_DROPOFFS to numberOfDropoffs.toString(),
                OfferEvent.ButtonAcceptTappedProperties.SOURCE to source.toString()
        ))
    }

    fun logOfferAcceptRequestStarted(uuid: String,
                               source: OfferEvent.AcceptRequestStartedProperties.Source,
                               ongoingRequestCount: Int,
                               queuedRequestCount: Int) {
        logEventOther(OfferEvent.Name.ACCEPT_REQUEST_STARTED.toString(), hashMapOf(
                OfferEvent.AcceptRequestStartedProperties.UUID to uuid,
                OfferEvent.AcceptRequestStartedProperties.SOURCE to source.toString(),
                NetworkMetricsProperties.ONGOING_REQUEST_COUNT to ongoingRequestCount.toString(),
                NetworkMetricsProperties.QUEUED_REQUEST_COUNT to queuedRequestCount.toString()
        ))
    }

    fun logOfferAcceptRequestCompleted(uuid: String,
                                 source: OfferEvent.AcceptRequestCompletedProperties.Source,
                                 success: Boolean,
                                 ongoingRequestCount: Int,
                                 queuedRequestCount: Int,
                                 waypointIds: String,
                                 numberOfPickups: Int,
                                 numberOfDropoffs: Int,
                                 errorCode: String? = null,
                                 errorDescription: String? = null,
                                 errorClass: String? = null,
                                 errorCauseDescription: String? = null,
                                 errorCauseClass: String? = null) {
        // errorCode goes through toString, so a missing code is sent as the text "null". The
        // description and class fields keep a real null instead. On success, when no error
        // arguments are given, the event carries both forms.
        logEventOther(OfferEvent.Name.ACCEPT_REQUEST_COMPLETED.toString(), hashMapOf(
                OfferEvent.AcceptRequestCompletedProperties.UUID to uuid,
                OfferEvent.AcceptRequestCompletedProperties.SOURCE to source.toString(),
                OfferEvent.AcceptRequestCompletedProperties.SUCCESS to success.toString(),
                NetworkMetricsProperties.ONGOING_REQUEST_COUNT to ongoingRequestCount.toString(),
                NetworkMetricsProperties.QUEUED_REQUEST_COUNT to queuedRequestCount.toString(),
                ItineraryInfoProperties.WAYPOINT_IDS to waypointIds,
                ItineraryInfoProperties.NUMBER_OF_PICKUPS to numberOfPickups.toString(),
                ItineraryInfoProperties.NUMBER_OF_DROPOFFS to numberOfDropoffs.toString(),
                RequestErrorProperties.ERROR_CODE to errorCode.toString(),
                RequestErrorProperties.ERROR_DESCRIPTION to errorDescription,
                RequestErrorProperties.ERROR_CLASS to errorClass,
                RequestErrorProperties.ERROR_CAUSE_DESCRIPTION to errorCauseDescription,
                RequestErrorProperties.ERROR_CAUSE_CLASS to errorCauseClass
        ))
    }

    fun logOfferPickupDetailsTapped(waypointIds: String, numberOfPickups: Int, numberOfDropoffs: Int) {
        logEventOther(OfferEvent.Name.PICKUP_DETAILS_TAPPED.toString(), hashMapOf(
                ItineraryInfoProperties.WAYPOINT_IDS to waypointIds,
                ItineraryInfoProperties.NUMBER_OF_PICKUPS to numberOfPickups.toString(),
                ItineraryInfoProperties.NUMBER_OF_DROPOFFS to numberOfDropoffs.toString()
        ))
    }

    fun logCourierSyncRequestStarted(uuid: String,
                               waypointIds: String,
                               numberOfPickups: Int,
                               numberOfDropoffs: Int,
                               source: CourierSyncEvent.RequestStartedProperties.Source) {
        logEventOther(CourierSyncEvent.Name.REQUEST_STARTED.toString(), hashMapOf(
                CourierSyncEvent.RequestStartedProperties.UUID to uuid,
                ItineraryInfoProperties.WAYPOINT_IDS to waypointIds,
                ItineraryInfoProperties.NUMBER_OF_PICKUPS to numberOfPickups.toString(),
                ItineraryInfoProperties.NUMBER_OF_DROPOFFS to numberOfDropoffs.toString(),
                CourierSyncEvent.RequestStartedProperties.SOURCE to source.toString()
        ))

    }

    fun logCourierSyncRequestCompleted(uuid: String,
                                 source: CourierSyncEvent.RequestCompletedProperties.Source,
                                 success: Boolean,
                                 waypointIds: String? = null,
                                 numberOfPickups: Int? = null,
                                 numberOfDropoffs: Int? = null,
                                 errorCode: String? = null,
                                 errorDescription: String? = null,
                                 errorClass: String? = null,
                                 errorCauseDescription: String? = null,
                                 errorCauseClass: String? = null) {

        // Here the counts are nullable. A missing count becomes the text "null", while a missing
        // waypointIds stays a real null. The error code and the other error fields are split the
        // same way as in logOfferAcceptRequestCompleted.
        logEventOther(CourierSyncEvent.Name.REQUEST_COMPLETED.toString(), hashMapOf(
                CourierSyncEvent.RequestCompletedProperties.UUID to uuid,
                CourierSyncEvent.RequestCompletedProperties.SOURCE to source.toString(),
                CourierSyncEvent.RequestCompletedProperties.SUCCESS to success.toString(),
                ItineraryInfoProperties.WAYPOINT_IDS to waypointIds,
                ItineraryInfoProperties.NUMBER_OF_PICKUPS to numberOfPickups.toString(),
                ItineraryInfoProperties.NUMBER_OF_DROPOFFS to numberOfDropoffs.toString(),
                RequestErrorProperties.ERROR_CODE to errorCode.toString(),
                RequestErrorProperties.ERROR_DESCRIPTION to errorDescription,
                RequestErrorProperties.ERROR_CLASS to errorClass,
                RequestErrorProperties.ERROR_CAUSE_DESCRIPTION to errorCauseDescription,
                RequestErrorProperties.ERROR_CAUSE_CLASS to errorCauseClass
        ))
    }

    /**
     * Every argument is optional. The uuid list and waypoint uuid go through as they are, so
     * leaving them out gives null. The kind, the three flags and blitz go through toString, so
     * leaving them out gives "null", while blitz 1.5 gives "1.5".
     */
    fun logBatchedPickupDialogViewed(deliveryUuidList : String? = null,
                                     waypointKind: DeliveryProperties.WaypointKind? = null,
                                     waypointUuid: String? = null,
                                     swipeRequired: Boolean? = null,
                                     cot: Boolean? = null,
                                     batched: Boolean? = null,
                                     blitz: Double? = null) {
        logEventOther(BatchedPickupEvent.Name.DIALOG_VIEWED.toString(), hashMapOf(
                DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
                DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
                DeliveryProperties.WAYPOINT_UUID to waypointUuid,
                DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
                DeliveryProperties.COT to cot.toString(),
                DeliveryProperties.BATCHED to batched.toString(),
                DeliveryProperties.BLITZ to blitz.toString()
        ))
    }

    /**
     * Same keys and conversions as logBatchedPickupDialogViewed; only the event name differs. Keep
     * the two in step when adding or changing a key, so viewed and acked events can be compared.
     */
    fun logBatchedPickupDialogAcked(deliveryUuidList : String? = null,
                                    waypointKind: DeliveryProperties.WaypointKind? = null,
                                    waypointUuid: String? = null,
                                    swipeRequired: Boolean? = null,
                                    cot: Boolean? = null,
                                    batched: Boolean? = null,
                                    blitz: Double? = null) {
        logEventOther(BatchedPickupEvent.Name.DIALOG_ACKED.toString(), hashMapOf(
                DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
                DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
                DeliveryProperties.WAYPOINT_UUID to waypointUuid,
                DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
                DeliveryProperties.COT to cot.toString(),
                DeliveryProperties.BATCHED to batched.toString(),
                DeliveryProperties.BLITZ to blitz.toString()
        ))
    }

    fun logAgreementsChecklistViewViewed(numberOfAgreementsShown: Int) {
        logEventOther(AgreementsEvent.Name.CHECKLIST_VIEW_VIEWED.toString(), hashMapOf(
                AgreementsEvent.ChecklistViewViewedProperties.NUMBER_OF_AGREEMENTS_SHOWN to numberOfAgreementsShown.toString()
        ))
    }

    fun logAgreementsContinueTapped() {
        // An empty map sends the event with no properties. Its key and value types come from
        // logEventOther's parameter.
        logEventOther(AgreementsEvent.Name.CONTINUE_TAPPED.toString(), hashMapOf())
    }

    fun logAgreementsBackButtonTapped(agreementName: String) {
        logEventOther(AgreementsEvent.Name.BACK_BUTTON_TAPPED.toString(), hashMapOf(
                AgreementsEvent.BackButtonTappedProperties.AGREEMENT_NAME to agreementName
        ))
    }

    fun logAgreementsAcknowledged(agreementName: String) {
        logEventOther(AgreementsEvent.Name.ACKNOWLEDGED.toString(), hashMapOf(
                AgreementsEvent.AcknowledgedProperties.AGREEMENT_NAME to agreementName
        ))
    }

    fun logAgreementsAgreementViewed(agreementName: String) {
        logEventOther(AgreementsEvent.Name.AGREEMENT_VIEWED.toString(), hashMapOf(
                AgreementsEvent.AgreementViewedProperties.AGREEMENT_NAME to agreementName
        ))
    }

    fun logAgreementsAgreementScrolled(agreementName: String) {
        logEventOther(AgreementsEvent.Name.AGREEMENT_SCROLLED.toString(), hashMapOf(
                AgreementsEvent.AgreementScrolledProperties.AGREEMENT_NAME to agreementName
        ))
    }

    fun logAccountViewViewed() {
        // Like the other no-property events, this sends only the event name.
        logEventOther(AccountViewEvent.Name.VIEWED.toString(), hashMapOf())
    }

    fun logAccountViewPreferencesButtonTapped() {
        logEventOther(AccountViewEvent.Name.PREFERENCES_BUTTON_TAPPED.toString(), hashMapOf())
    }
}
