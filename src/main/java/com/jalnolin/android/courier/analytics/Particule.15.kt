package com.jalnolin.android.courier.analytics

/**
 * Logs analytics events, keeping event and property names consistent across the application.
 */
open class Particule {

    /**
     * Unlike the tap events, reason has no default here, so every caller must pass it explicitly,
     * even when it is null.
     */
    fun logContactCustomerSheetViewed(
        reason: ContactCustomerSheetEvent.ViewedProperties.Reason?,
        deliveryUuid: String,
        waypointUuid: String,
        waypointType: ContactCustomerSheetEvent.ViewedProperties.WaypointType,
        source: ContactCustomerSheetEvent.ViewedProperties.Source
    ) {
        val eventName = ContactCustomerSheetEvent.Name.VIEWED
        // A null reason is not dropped. Kotlin's toString on a null receiver gives the text
        // "null", so the REASON property is always present and reads "null" when no reason is
        // known.
        val eventProperties = hashMapOf(
            ContactCustomerSheetEvent.ViewedProperties.REASON to reason.toString(),
            UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
            UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
            ContactCustomerSheetEvent.ViewedProperties.WAYPOINT_TYPE to waypointType.toString(),
            ContactCustomerSheetEvent.ViewedProperties.SOURCE to source.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logContactCustomerSheetButtonSmsTapped(
        reason: ContactCustomerSheetEvent.ButtonSmsTappedProperties.Reason? = null,
        deliveryUuid: String,
        waypointUuid: String,
        waypointType: ContactCustomerSheetEvent.ButtonSmsTappedProperties.WaypointType,
        source: ContactCustomerSheetEvent.ButtonSmsTappedProperties.Source
    ) {
        val eventName = ContactCustomerSheetEvent.Name.BUTTON_SMS_TAPPED
        // Reason defaults to null, so callers may omit it. The REASON property is then sent as the
        // text "null", not left out of the map.
        val eventProperties = hashMapOf(
            ContactCustomerSheetEvent.ButtonSmsTappedProperties.REASON to reason.toString(),
            UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
            UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
            ContactCustomerSheetEvent.ButtonSmsTappedProperties.WAYPOINT_TYPE to waypointType.toString(),
            ContactCustomerSheetEvent.ButtonSmsTappedProperties.SOURCE to source.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logContactCustomerSheetButtonPhoneTapped(
        reason: ContactCustomerSheetEvent.ButtonPhoneTappedProperties.Reason? = null,
        deliveryUuid: String,
        waypointUuid: String,
        waypointType: ContactCustomerSheetEvent.ButtonPhoneTappedProperties.WaypointType,
        source: ContactCustomerSheetEvent.ButtonPhoneTappedProperties.Source
    ) {
        val eventName = ContactCustomerSheetEvent.Name.BUTTON_PHONE_TAPPED
        // As with the SMS tap, an omitted reason is logged as the literal text "null" under
        // REASON.
        val eventProperties = hashMapOf(
            ContactCustomerSheetEvent.ButtonPhoneTappedProperties.REASON to reason.toString(),
            UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
            UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
            ContactCustomerSheetEvent.ButtonPhoneTappedProperties.WAYPOINT_TYPE to waypointType.toString(),
            ContactCustomerSheetEvent.ButtonPhoneTappedProperties.SOURCE to source.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    /**
     * Skip carries no reason or source, so its property map holds only the delivery, the waypoint
     * and its type.
     */
    fun logContactCustomerSheetButtonSkipTapped(
        deliveryUuid: String,
        waypointUuid: String,
        waypointType: ContactCustomerSheetEvent.ButtonSkipTappedProperties.WaypointType
    ) {
        val eventName = ContactCustomerSheetEvent.Name.BUTTON_SKIP_TAPPED
        val eventProperties = hashMapOf(
            UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
            UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
            ContactCustomerSheetEvent.ButtonSkipTappedProperties.WAYPOINT_TYPE to waypointType.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logAddReceiptSheetViewed(deliveryUuid: String, waypointUuid: String, waypointType: AddReceiptSheetEvent.ViewedProperties.WaypointType) {
        val eventName = AddReceiptSheetEvent.Name.VIEWED
        val eventProperties = hashMapOf(
            UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
            UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
            AddReceiptSheetEvent.ViewedProperties.WAYPOINT_TYPE to waypointType.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logAddReceiptSheetCtaTapped(deliveryUuid: String, waypointUuid: String, waypointType: AddReceiptSheetEvent.CtaTappedProperties.WaypointType) {
        val eventName = AddReceiptSheetEvent.Name.CTA_TAPPED
        val eventProperties = hashMapOf(
            UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
            UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
            AddReceiptSheetEvent.CtaTappedProperties.WAYPOINT_TYPE to waypointType.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logConfirmItemsSheetViewed(deliveryUuid: String, waypointUuid: String, waypointType: ConfirmItemsSheetEvent.ViewedProperties.WaypointType) {
        val eventName = ConfirmItemsSheetEvent.Name.VIEWED
        val eventProperties = hashMapOf(
            UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
            UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
            ConfirmItemsSheetEvent.ViewedProperties.WAYPOINT_TYPE to waypointType.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logConfirmItemsSheetCtaTapped(deliveryUuid: String, waypointUuid: String, waypointType: ConfirmItemsSheetEvent.CtaTappedProperties.WaypointType) {
        val eventName = ConfirmItemsSheetEvent.Name.CTA_TAPPED
        val eventProperties = hashMapOf(
            UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
            UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
            ConfirmItemsSheetEvent.CtaTappedProperties.WAYPOINT_TYPE to waypointType.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logLocationSpoofingSpoofed(deliveryUuid: String) {
        val eventName = LocationSpoofingEvent.Name.SPOOFED
        val eventProperties = hashMapOf(
            LocationSpoofingEvent.SpoofedProperties.DELIVERY_UUID to deliveryUuid
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logNetworkMetricsOngoingRequestCountThresholdExceeded(threshold: Int, ongoingRequestCount: Int) {
        val eventName = NetworkMetricsEvent.Name.ONGOING_REQUEST_COUNT_THRESHOLD_EXCEEDED
        // Counts are sent as decimal text. For example, a threshold of 20 and a count of 25 arrive
        // as "20" and "25".
        val eventProperties = hashMapOf(
            NetworkMetricsEvent.OngoingRequestCountThresholdExceededProperties.THRESHOLD to threshold.toString(),
            NetworkMetricsEvent.OngoingRequestCountThresholdExceededProperties.ONGOING_REQUEST_COUNT to ongoingRequestCount.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    /**
     * Make, model, year and colour are passed through as given. The year is already text, so an
     * empty string is logged as an empty value rather than left out.
     */
    fun logVehicleAddVehicleTapped(accountStatus: String, vehicleMake: String, vehicleModel: String, vehicleYear: String, vehicleColor: String, source: VehicleProfileProperties.Source) {
        val eventName = VehicleEvent.Name.ADD_VEHICLE_TAPPED
        // This event takes its account status key from VehicleEvent, while the make, model, year,
        // colour and source keys come from VehicleProfileProperties. Those shared keys keep the
        // vehicle events in step with the profile screens.
        val eventProperties = hashMapOf(
            VehicleEvent.AddVehicleTappedProperties.ACCOUNT_STATUS to accountStatus,
            VehicleProfileProperties.VEHICLE_MAKE to vehicleMake,
            VehicleProfileProperties.VEHICLE_MODEL to vehicleModel,
            VehicleProfileProperties.VEHICLE_YEAR to vehicleYear,
            VehicleProfileProperties.VEHICLE_COLOR to vehicleColor,
            VehicleProfileProperties.SOURCE to source.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logVehicleProfileViewed(accountStatus: String, vehicleMake: String, vehicleModel: String, vehicleYear: String, vehicleColor: String, source: VehicleProfileProperties.Source) {
        val eventName = VehicleProfileEvent.Name.VIEWED
        val eventProperties = hashMapOf(
            VehicleProfileEvent.ViewedProperties.ACCOUNT_STATUS to accountStatus,
            VehicleProfileProperties.VEHICLE_MAKE to vehicleMake,
            VehicleProfileProperties.VEHICLE_MODEL to vehicleModel,
            VehicleProfileProperties.VEHICLE_YEAR to vehicleYear,
            VehicleProfileProperties.VEHICLE_COLOR to vehicleColor,
            VehicleProfileProperties.SOURCE to source.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logVehicleProfileRemoveVehicleTapped(accountStatus: String, vehicleMake: String, vehicleModel: String, vehicleYear: String, vehicleColor: String, source: VehicleProfileProperties.Source) {
        val eventName = VehicleProfileEvent.Name.REMOVE_VEHICLE_TAPPED
        val eventProperties = hashMapOf(
            VehicleProfileEvent.RemoveVehicleTappedProperties.ACCOUNT_STATUS to accountStatus,
            VehicleProfileProperties.VEHICLE_MAKE to vehicleMake,
            VehicleProfileProperties.VEHICLE_MODEL to vehicleModel,
            VehicleProfileProperties.VEHICLE_YEAR to vehicleYear,
            VehicleProfileProperties.VEHICLE_COLOR to vehicleColor,
            VehicleProfileProperties.SOURCE to source.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    /**
     * Entry screen events that happen before a vehicle is chosen carry only the account status.
     */
    fun logVehicleProfileEntryViewed(accountStatus: String) {
        val eventName = VehicleProfileEntryEvent.Name.VIEWED
        val eventProperties = hashMapOf(
            VehicleProfileEntryEvent.ViewedProperties.ACCOUNT_STATUS to accountStatus
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logVehicleProfileEntryAddVehicleTapped(accountStatus: String, vehicleMake: String, vehicleModel: String, vehicleYear: String, vehicleColor: String, source: VehicleProfileProperties.Source) {
        val eventName = VehicleProfileEntryEvent.Name.ADD_VEHICLE_TAPPED
        val eventProperties = hashMapOf(
            VehicleProfileEntryEvent.AddVehicleTappedProperties.ACCOUNT_STATUS to accountStatus,
            VehicleProfileProperties.VEHICLE_MAKE to vehicleMake,
            VehicleProfileProperties.VEHICLE_MODEL to vehicleModel,
            VehicleProfileProperties.VEHICLE_YEAR to vehicleYear,
            VehicleProfileProperties.VEHICLE_COLOR to vehicleColor,
            VehicleProfileProperties.SOURCE to source.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logVehicleProfileEntryCarNotFoundTapped(accountStatus: String) {
        val eventName = VehicleProfileEntryEvent.Name.CAR_NOT_FOUND_TAPPED
        val eventProperties = hashMapOf(
            VehicleProfileEntryEvent.CarNotFoundTappedProperties.ACCOUNT_STATUS to accountStatus
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    /**
     * These keys are shared by the contact customer, add receipt and confirm items events.
     * Changing a value renames the property in all of those events at once.
     */
    object UnavailableItemsWorksheetProperties {
        val DELIVERY_UUID = "delivery uuid"
        val WAYPOINT_UUID = "waypoint uuid"
    }

    object LocationSpoofingEvent {
        enum class Name {
            SPOOFED;

            /**
             * The logged event name comes from this string, not from the enum constant's name.
             * Renaming SPOOFED leaves the analytics name unchanged, while editing this text starts
             * a new event name. The when expression must cover every constant, so adding one fails
             * to compile until its text is added here.
             */
            override fun toString() = when(this) {
                SPOOFED -> "Location Spoofing - Spoofed"
            }
        }

        object SpoofedProperties {
            /**
             * This is the same key text as UnavailableItemsWorksheetProperties.DELIVERY_UUID.
             * Delivery uuids therefore line up across these events only while the two strings stay
             * equal.
             */
            val DELIVERY_UUID = "delivery uuid"
        }
    }

    object VehicleEvent {
        enum class Name {
            ADD_VEHICLE_TAPPED;

            /**
             * The text here is the event name that is logged, because callers pass
             * eventName.toString(). Changing it splits the history for this event under two names.
             */
            override fun toString() = when(this) {
                ADD_VEHICLE_TAPPED -> "Vehicle - Add Vehicle Tapped"
            }
        }

        object AddVehicleTappedProperties {
            val ACCOUNT_STATUS = "account status"
        }
    }

}
