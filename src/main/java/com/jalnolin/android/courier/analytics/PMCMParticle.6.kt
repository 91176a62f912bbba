package com.jalnolin.android.courier.analytics

import android.content.Context
import android.content.pm.ApplicationInfo
import com.appboy.Appboy
import com.appboy.events.FeedUpdatedEvent
import com.appboy.events.IEventSubscriber
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.location.Geofence
import com.mparticle.MParticle
import com.jalnolin.android.courier.mapapp.MapAppManager
import com.jalnolin.android.courier.model.IdIssuanceType
import java.math.BigDecimal
import java.util.UUID

open class PMCMParticle(private val mContext: Context) {

    /**
     * Carries the mParticle id and HTTP code both as fields and in the message text, so either can
     * be read after the exception is caught.
     */
    class MParticleIdentityFailureException(val mpId: Long, val httpCode: Int) : Exception("MParticle Identity Failure: id - $mpId, code - $httpCode")

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //// App-Wide Events /////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private object DailyAppData {
        /**
         * Start and end battery levels are recorded under separate keys so a day's drain can be
         * derived from the pair.
         */
        val DEVICE_BATTERY_START_LEVEL = "device battery start level"
        val DEVICE_BATTERY_END_LEVEL = "device battery end level"
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //// Notifications //////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////

    object PushNotificationsReceived {
        object Properties {
            val INSTALLATION_ID = "installation_id"
        }
    }

    object PushNotificationOpened {
        object Properties {
            /**
             * Same key text as PushNotificationReceived, so opened and received events share one
             * property name.
             */
            val HAS_BUTTON = "Has Button"
        }
    }

    object PushNotificationReceived {
        object Properties {
            val HAS_BUTTON = "Has Button"
        }
    }

    object PushNotificationsDismissed {
        object Properties {
            val NOTIFICATION_ID = "notification_id"
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //// Market Placement and Activation Events //////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////

    object SignupUserJailbroken {
        val IS_JAILBROKEN = "Is Jailbroken"
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //// Background Location Intelligence Events //////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private object ActivityDetectionEventNames {
        val MOTION_DETECTION_BATCH_UPDATE = "Motion Detection Batch Update"
    }

    object ActivityDetectionEventProps {
        val ENTRIES = "Motion Detection Entries"
    }

    object IndividualActivityEventProps {
        val ACTIVITY_TYPE = "activity_type"
        val CONFIDENCE = "confidence"
        /**
         * The start timestamp is in milliseconds, as the key name states.
         */
        val START_TIMESTAMP = "start_timestamp_millis"
    }

    object MoveDataEventNames {
        val MOVE_DATA_RECORDED = "Move Data Recorded"
        val MOVE_DATA_RECORD_FAILURE_ERROR = "Move Data Record Failure Error"
    }

    private object ActivityDetectionThreadEventNames {
        val ADT_INTERVAL_MEMORY_USAGE = "Activity Detection Thread Interval Memory Usage"
    }

    object ActivityDetectionThreadEventProps {
        /**
         * The value is expected in bytes, as the key name states.
         */
        val MEM_USAGE_IN_BYTES = "mem_usage_bytes"
    }

    object LocationCaptureEventNames {
        val LOCATION_UPDATE_LATENCY = "Location Update Latency"
    }
    object LocationCaptureProps {
        object LocationUpdateLatency {
            /**
             * Elapsed time and the maximum update interval are both in milliseconds.
             */
            val ELAPSED_MS = "elapsed_ms"
            val MAX_LOCATION_UPDATE_INTERVAL_MS = "maximum_location_update_interval_ms"
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //// Dasher App Events ///////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////

    object UpdateProfile {
        object Properties {
            val BIRTHDATE = "Birthdate"
            val PHONE = "Phone"
        }
    }

    object BankAccountVerified {
        object Properties {
            val CREATED = "Created"
        }
    }

    object RequestDasherRadarAlert {
        object Properties {
            val ALERT_ID = "Alert Id"
            val FIRST_ALERT_TO_REQUEST = "First Alert To Request"
            val ALL_ALERTS_EXPIRED = "All Alerts Expired"
        }
    }

    object DasherRadarAlerts {
        object Properties {
            val ALERT_TYPE = "Alert Type"
            val ALERT_MESSAGE = "Alert Message"
            val ALERT_TITLE = "Alert Title"
            val ALERT_ID = "Alert Id"
            val ACTIVE_ALERT = "Active Alert"
        }
    }

    object AvailabilityMessage {
        object Properties {
            val NEXT_AUTOMATIC_MESSAGE_SCHEDULED_TIME = "Automatic Message Scheduled Time"
            val CALENDAR_EVENT = "Calendar Event"
            val DISMISSED_DUE_TO_DELIVERY = "Dismissed Due to Delivery"
            val DISMISSED_DUE_TO_DWELLING = "Dismissed Due to Dwelling"
        }
    }

    object DeviceInfo {
        object WifiReceiverKeys {
            val WIFI_ENABLED = "Wifi Enabled"
            val WIFI_STRENGTH = "Wifi Strength"
            val BUCKETED_WIFI_STRENGTH = "Bucketed Wifi Strength"
            val WIFI_SSID = "Wifi SSID"
        }
        object WifiProps {
            val CONNECTION_TYPE = "Wifi Connection Type"
            val SIGNAL_STRENGTH = "Wifi Signal Strength"
            val INFO_KEY = "Wifi Info"
            val TX_SPEED_MBPS = "Wifi Tx Speed (Mbps)"
            val RX_SPEED_MBPS = "Wifi Rx Speed (Mbps)"
            val FREQUENCY_MHZ = "Wifi Signal Frequency (MHz)"
            val HIDDEN_NETWORK = "Wifi Hidden Network"
            val IS_CONNECTED = "Wifi Connected"
        }
        object OsUpdateStatusKeys {
            val LAST_AVAILABLE_BUILD = "Last Available Build"
            val SOFTWARE_IS_UP_TO_DATE = "Software Is Up To Date"
        }
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //// Dasher App/Common App Events ---- Generic /////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private object GenericEventProps {
        val APPLICATION_NAME = "Application Name"
        val DELIVERY_TYPE = "Delivery Type"
        val DELIVERY_SCOPE = "Delivery Scope"
        val DELIVERY_DELAY = "Delivery Delay"
        val DELIVERY_COMPLETE = "Delivery Complete"
        val DELIVERY_UUID_LIST = "Delivery Uuids"
        val DELIVERY_UUID = "Delivery Uuid"
        val ITEMS_COUNT = "Number Of Items"
        val ITEMS_SCANNED = "Number of Items Scanned"
        val ITEMS_MISSING_COUNT = "Number Of Items Missing"
        val PACKAGING_COUNT = "Number of Packaging"
        val EXPANDED_DELIVERY_CARD_VIEWED = "Expanded Delivery Card Viewed"
        val AMOUNT= "Amount"
        val COUNT = "Count"
        val STATE = "State"
        val CARD_OPEN_TYPE = "Card Open Type"
        val PHOTOS = "Photos"
        // For pre-waypoint events
        val BATCHED = "Batched"
        val SWIPE_REQUIRED = "Swipe Required"
        val COT = "Close On Time"
        val STOPS_LEFT = "Stops Left"
        val PICKUP_IMMINENT = "Pickup Imminent"
        val WAYPOINT_UUID = "Waypoint Uuid"
        val CUSTOMER_UUID = "Customer Uuid"
        val ORDER_TYPE = "Order Type"
        val IS_DELIVERY_HEAVY = "Is Delivery Heavy"
    }

    object ReceiptScanningProperties {
        /**
         * Uses the same key text as the generic Delivery Uuids property, so both land under one
         * property name.
         */
        val DELIVERY_UUIDS = "Delivery Uuids"
        val RECEIPT_UUID = "Receipt Uuid"
        val AMOUNT= "Amount"
        val RECEIPT_STATE = "Receipt State"
    }
    //////////////////////////////////////////////////////////////////////////////////////////////////
    //// Welcome App /////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////

    object SignUpLaunched {
        object Properties {
            val DEEP_LINK = "Deep Link"
            val REFERRAL_CODE = "Referral Code"
            val REFERRAL_SOURCE = "Referral Source"
            val HAS_FLEET_PROMO = "Has Fleet Promo"
            val TERMS_OF_USE_RELEASE_COUNT = "Terms of Use Release Count"
        }
    }

    object SignUpCredentialsProvided {
        object Properties {
            val FORM_TYPE = "Form Type"
        }
    }

    object CredentialProvideFailed {
        object Properties {
            val FIELD = "Field"
            val SUBMITTED_VALUE = "Submitted Value"
            val SERVER_ERROR = "Server Error"
            val MESSAGE = "Message"
            val API_CALL_PATH = "API Call Path"
        }
    }

    object CredentialProvideRetried {
        object Properties {
            val FORM_TYPE = "Form Type"
            val FIELD = "Field"
            val MESSAGE = "Message"
        }
    }

    private object MagicEventNames {
        val MAGIC_LINK_USED = "Magic Link Used"
    }

    object MagicLinkUsed {
        object Properties {
            val USED_SUCCESSFULLY = "Used Successfully"
            val ERROR_TYPE = "Error Type"
            val ERROR_MESSAGE = "Error Message"
        }
    }

    object AccountVerified {
        object Properties {
            val METHOD = "Method"
        }
    }

    object VerificationFailed {
        object Properties {
            val FIELD = "Field"
            val SUBMITTED_VALUE = "Submitted Value"
            val SERVER_ERROR = "Server Error"
            val MESSAGE = "Message"
            val API_CALL_PATH = "API Call Path"
        }
    }

    object VerificationRetried {
        object Properties {
            val METHOD = "Method"
            val FIELD = "Field"
            val MESSAGE = "Message"
        }
    }

    object BecomeADasherLaunched {
        object Properties {
            val LICENSE_STATE = "License State"
            val DEEP_LINK = "Deep Link"
            val REFERRAL_CODE = "Referral Code"
            val REFERRAL_SOURCE = "Referral Source"
            val HAS_FLEET_PROMO = "Has Fleet Promo"
        }
    }

    object LocationLibraryFailure {
        object Properties {
            val ERROR_CODE = "Error Code"
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //// Errand App //////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////

    object ReceiptScannerDisplay {
        object Properties {
            val STATE = "State"
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //// User Attributes /////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////

    object UserAttribute {
        /**
         * These strings are the attribute names stored on the mParticle user. Changing one starts
         * a new attribute instead of renaming the old one.
         */
        const val SOURCE = "Sign Up - Source"
        const val AF_STATUS = "Sign Up - Type"
        const val MEDIA_SOURCE = "Sign Up - Medium"
        const val CAMPAIGN = "Sign Up - Campaign"
        const val AD_GROUP = "Sign Up - Ad Group"
        const val AD_SET = "Sign Up - Ad Set"
        const val AGENCY = "Sign Up - Agency"
        const val CLICK_TIME = "Sign Up - Ad Click Time"
        const val INSTALL_TIME = "Sign Up - Install Time"
        const val ONGOING_DELIVERY = "ongoing delivery"
        const val LAST_ONGOING_DELIVERY = "last ongoing delivery"
        const val BANK_ACCOUNT_VERIFIED = "bank account verified"
        const val BANK_ACCOUNT_LINKED = "bank account linked"
        const val DEBIT_CARD_VERIFIED = "debit card verified"
        const val DEBIT_CARD_LINKED = "debit card linked"
        const val AUTO_ASSIGN_ENABLED = "auto assign"
        const val STOPS_LEFT = "stops left"
        const val DEVICE_LOCALE = "Device Locale"
        const val APP_LOCALE = "App Locale"
        const val FLEET_APP_UI_BUCKET = "Fleet App UI Bucket"
        const val LAST_LOCATION = "Last Location"
        const val LAST_LOCATION_ACCURACY = "Last Location Accuracy"
        const val LAST_MOTION_ACTIVITY = "Last Motion Activity"
        const val LAST_BATTERY_LEVEL = "Last Battery Level"
        const val LAST_CHARGING_STATUS = "Last Charging Status"
        const val LAST_APP_OPEN_LINK = "Last App Open - Link"
        const val LAST_APP_OPEN_SOURCE = "Last App Open - Source"
        const val LAST_APP_OPEN_MEDIUM = "Last App Open - Medium"
        const val LAST_APP_OPEN_TERM = "Last App Open - Term"
        const val LAST_APP_OPEN_CONTENT = "Last App Open - Content"
        const val LAST_APP_OPEN_CAMPAIGN = "Last App Open - Campaign"
        const val LAST_APP_OPEN_PUSH_TITLE = "Last App Open - Push Title"
        const val LAST_APP_OPEN_PUSH_SUBTITLE = "Last App Open - Push Subtitle"
        const val LAST_APP_OPEN_PUSH_BODY = "Last App Open - Push Body"
        val LEGACY_WAYPOINT_BLOCKING_ENABLED = "Waypoint Blocking Enabled"
        val WAYPOINT_BLOCKING_ENABLED_SERVER_SIDE = "Waypoint Blocking Enabled Server Side"
        val WAYPOINT_BLOCKING_ENABLED_CLIENT_SIDE = "Waypoint Blocking Enabled Client Side"
        const val REFERRAL_CODE = "Referral Code"
    }

    object ReferralCode {
        object Properties {
            /**
             * Same text as UserAttribute.REFERRAL_CODE, so the event property and the user
             * attribute share one name.
             */
            val CODE = "Referral Code"
        }
    }

    /**
     * A cached refresh is only requested while the Appboy kit is active; otherwise the call is
     * silently skipped.
     */
    open fun refreshAppboyNewsfeedsFromCache() {
        if (MParticle.getInstance().isKitActive(MParticle.ServiceProviders.APPBOY)) {
            Appboy.getInstance(mContext).requestFeedRefreshFromCache()
        }
    }

    /**
     * Does nothing unless the Appboy kit is active in mParticle, so callers get no feed updates in
     * that case.
     */
    open fun registerFeedSubscriber(eventSubscriber: IEventSubscriber<FeedUpdatedEvent>) {
        if (MParticle.getInstance().isKitActive(MParticle.ServiceProviders.APPBOY)) {
            // Removing the subscriber first means repeated registration of the same subscriber
            // leaves only one feed subscription.
            unregisterAppboyFeedSubscriber(eventSubscriber)
            Appboy.getInstance(mContext).subscribeToFeedUpdates(eventSubscriber)
        }
    }

    /**
     * Gated on the same kit check as registration, so a subscriber added while the kit was active
     * is not removed here if the kit is no longer active.
     */
    fun unregisterAppboyFeedSubscriber(eventSubscriber: IEventSubscriber<FeedUpdatedEvent>) {
        if (MParticle.getInstance().isKitActive(MParticle.ServiceProviders.APPBOY)) {
            Appboy.getInstance(mContext).removeSingleSubscription(eventSubscriber, FeedUpdatedEvent::class.java)
        }
    }

    fun registerAppsFlyerConversionListener() {
        AppsFlyerLib.getInstance().registerConversionListener(mContext, object : AppsFlyerConversionListener {
            override fun onInstallConversionDataLoaded(conversionData: Map<String, String>?) {
                // Null or empty payloads are skipped, because passing an empty map on would clear
                // every Sign Up attribute through the null lookups in logAppsFlyerConversionData.
                if (conversionData != null && conversionData.isNotEmpty()) {
                    logAppsFlyerConversionData(conversionData)
                }
            }

            // A failed conversion lookup logs nothing, so the stored attributes stay as they were.
            override fun onInstallConversionFailure(s: String) { }

            override fun onAppOpenAttribution(conversionData: Map<String, String>?) {
                // Same guard as the install callback, so an empty app-open attribution leaves the
                // stored Sign Up attributes untouched.
                if (conversionData != null && conversionData.isNotEmpty()) {
                    logAppsFlyerConversionData(conversionData)
                }
            }

            // Attribution failures are ignored and leave existing attributes unchanged.
            override fun onAttributionFailure(s: String) { }
        })
    }

    /**
     * A key missing from the map yields null, and logUserAttribute removes that attribute instead
     * of keeping its old value. For example, a map holding only "source" sets Sign Up - Source and
     * clears the other eight Sign Up attributes.
     */
    private fun logAppsFlyerConversionData(conversionData: Map<String, String>) {
        logUserAttribute(PMCMParticle.UserAttribute.SOURCE, conversionData["source"])
        logUserAttribute(PMCMParticle.UserAttribute.AF_STATUS, conversionData["af_status"])
        logUserAttribute(PMCMParticle.UserAttribute.MEDIA_SOURCE, conversionData["media_source"])
        logUserAttribute(PMCMParticle.UserAttribute.CAMPAIGN, conversionData["campaign"])
        logUserAttribute(PMCMParticle.UserAttribute.AD_GROUP, conversionData["adgroup"])
        logUserAttribute(PMCMParticle.UserAttribute.AD_SET, conversionData["adset"])
        logUserAttribute(PMCMParticle.UserAttribute.AGENCY, conversionData["agency"])
        logUserAttribute(PMCMParticle.UserAttribute.CLICK_TIME, conversionData["click_time"])
        logUserAttribute(PMCMParticle.UserAttribute.INSTALL_TIME, conversionData["install_time"])
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //// Tipping /////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////

    object TippingEventNames {
        val TIP_SELECTED = "Tip Selected"
        val TIP_PAGE_LAUNCHED = "Tip Page Launched"
        val TIP_CONFIRMATION_VIEWED = "Tip Confirmation Viewed"
    }

    object TipPageLaunchedProperties {
        val TIP_AMOUNT_OPTIONS = "Tip Amount Options"
        val DEFAULT_TIP_AMOUNT = "Default Tip Amount"
        val OPTION_RECOMMENDED = "Option Recommended"
        val NEW_MILK_RUN = "New Milk Run"
    }

    object TipSelectedProperties {
        val SELECTED_TIP_AMOUNT = "Selected Tip Amount"
        val INITIAL_TIP_AMOUNT = "Initial Tip Amount"
        val OPTION_SELECTED = "Option Selected"
    }

    object TipConfirmationViewedProperties {
        val FINAL_TIP_AMOUNT = "Final Tip Amount"
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //// Idenfiy Verification ////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////
    private val KEY_DOCUMENT_TYPE = "Document Type"
    private val KEY_VERIFICATION_METHOD = "Verification Method"
    private val KEY_SCAN_ATTEMPTS = "Id Scan Attempts"
    private val KEY_MANUAL_ENTRY_ATTEMPTS = "Manual Entry Attempts"

    enum class IdVerificationResult {
        CUSTOMER_UNDERAGE, EXPIRED, SUCCESS, INVALID_ID, UNKNOWN;

        /**
         * UNKNOWN and any constant added later fall through to the default name, so UNKNOWN
         * reports as "UNKNOWN".
         */
        override fun toString(): String {
            return when (this) {
                CUSTOMER_UNDERAGE -> "Customer Underage"
                EXPIRED -> "ID Expired"
                SUCCESS -> "ID Scan Successful"
                INVALID_ID -> "Invalid ID"
                else -> super.toString()
            }
        }
    }

    enum class IdVerificationMethod {
        SCAN, MANUAL, UNKNOWN;

        /**
         * UNKNOWN falls back to its constant name; only SCAN and MANUAL get readable labels.
         */
        override fun toString(): String {
            return when (this) {
                SCAN -> "ID Scan"
                MANUAL -> "Manual Entry"
                else -> super.toString()
            }
        }
    }

    /**
     * Every value is sent as a string, and attempt counts are decimal text, so 3 scans becomes
     * "3".
     */
    private fun idVerificationInfo(documentType: IdIssuanceType, method: IdVerificationMethod, idScanAttempts: Int, idManualEntryAttempts: Int): HashMap<String, String> {
        return hashMapOf(KEY_DOCUMENT_TYPE to documentType.toString(),
                KEY_VERIFICATION_METHOD to method.toString(),
                KEY_SCAN_ATTEMPTS to idScanAttempts.toString(),
                KEY_MANUAL_ENTRY_ATTEMPTS to idManualEntryAttempts.toString()
        )
    }

    /**
     * Builds a single-entry map for events that carry exactly one property.
     */
    private fun info(key: String, value: String) = hashMapOf(key to value)

    /**
     * Pairs are inserted in order, so when two pairs share a key the later value wins.
     */
    private fun hashMapOfStrings(vararg pairs: Pair<String, String>): HashMap<String, String> = hashMapOf(*pairs)

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //// Tracking ////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////

    object TrackingEvents {
        object TimeUpdated {
            val EVENT_NAME = "Time Updated"

            object Properties {
                val RESULT_CORRECT = "Result Correct"
                val TIME_CHANGE_VALUE = "Time Change Value"
                val TIME_CHANGE_RESULT = "Time Change Result"
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //// Events //////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////

    enum class Source {
        MAP_VIEW,
        COMPLETE_DELIVERY_VIEW,
        SWITCH_TO_MANUAL_ENTRY_DIALOG,
        FORCED_BECAUSE_THREE_TRIES,
        ID_SCANNING,
        MANUAL_INPUT;

        /**
         * The when has no else branch, so adding a constant will not compile until it has a label
         * here.
         */
        override fun toString(): String {
            return when (this) {
                MAP_VIEW -> "Map View"
                COMPLETE_DELIVERY_VIEW -> "Complete Delivery View"
                SWITCH_TO_MANUAL_ENTRY_DIALOG -> "Switch to Manual Entry Dialogue"
                FORCED_BECAUSE_THREE_TRIES -> "Forced Because Three Tries"
                ID_SCANNING -> "ID Scanning"
                MANUAL_INPUT -> "Manual Input"
            }
        }
    }

    enum class ExitReason {
        BACK_BUTTON;

        /**
         * Exhaustive when: a new exit reason must be given a label before this builds.
         */
        override fun toString(): String {
            return when (this) {
                BACK_BUTTON -> "Back Button"
            }
        }
    }

    enum class ContactMethod {
        CALL, SMS;

        /**
         * Exhaustive when with no fallback, so every contact method needs an explicit label.
         */
        override fun toString(): String {
            return when (this) {
                CALL -> "Call"
                SMS -> "SMS"
            }
        }
    }

    private object NavigationEventName {
        val NAVIGATION_TAPPED = "Navigate to Location Tapped"
        val NAVIGATION_LAUNCHED = "Navigation App Launched"
        val MAP_OPTION_SELECTED = "Map Option Selected"
    }

    object NavigationEventProperties {
        val MAP_APP = "Map App"
        val LAUNCH_PARAMS = "Map Launch Parameters"

        object MapApp {
            val GOOGLE_MAPS = "Google Maps"
            val WAZE = "Waze"
            val OTHER = "Other"

            /**
             * Uses only the package name of the ApplicationInfo, so both overloads give the same
             * label for the same package.
             */
            fun from(applicationInfo: ApplicationInfo): String {
                return from(applicationInfo.packageName)
            }

            // Maps a package name to its analytics map app label
            fun from(packageName: String): String {
                // Only an exact package-name match counts. Every other package, including other
                // navigation apps, is reported as Other.
                return when (packageName) {
                    MapAppManager.GOOGLE_MAPS_PACKAGE_NAME -> GOOGLE_MAPS
                    MapAppManager.WAZE_PACKAGE_NAME -> WAZE
                    else -> OTHER
                }
            }
        }
    }

    object AppAvailabilityEvent {
        const val APP_AVAILABLE = "App Available"
        const val APP_UNAVAILABLE = "App Unavailable"

        object Properties {
            const val APP_NAME = "app name"
            const val APP_TYPE = "app type"
        }
    }

    /**
     * A null value removes the attribute rather than storing null. When there is no current user,
     * the safe call makes this a no-op for both branches.
     */
    fun logUserAttribute(attributeName: String, attributeValue: Any?) {
        if (attributeValue == null) {
            MParticle.getInstance().Identity().currentUser?.removeUserAttribute(attributeName)
        } else {
            MParticle.getInstance().Identity().currentUser?.setUserAttribute(attributeName, attributeValue)
        }
    }

    /**
     * Null flags are kept as keys mapped to null, not as the text "null". stopsLeft is always
     * present as a decimal string.
     */
    private fun createNullableWaypointEventProperties(
            deliveryUuid: String,
            swipeRequired: Boolean?,
            cot: Boolean?,
            stopsLeft: Int): HashMap<String, String?> {
        return hashMapOf(
                GenericEventProps.DELIVERY_UUID to deliveryUuid,
                GenericEventProps.SWIPE_REQUIRED to swipeRequired?.toString(),
                GenericEventProps.COT to cot?.toString(),
                GenericEventProps.STOPS_LEFT to stopsLeft.toString()
        )
    }

    private fun createWaypointEventProperties(deliveryUuid: String, swipeRequired: Boolean, isBatched: Boolean, cot: Boolean, stopsLeft: Int): HashMap<String, String> {
        // Builds the four-key map and then adds Batched, so the result always has five keys.
        // Batched is the only key this overload adds.
        return createWaypointEventProperties(deliveryUuid, swipeRequired, cot, stopsLeft).apply { this += GenericEventProps.BATCHED to isBatched.toString() }
    }

    private fun createWaypointEventProperties(deliveryUuid: String, swipeRequired: Boolean, cot: Boolean, stopsLeft: Int): HashMap<String, String> {
        return hashMapOf(
                GenericEventProps.DELIVERY_UUID to deliveryUuid,
                GenericEventProps.SWIPE_REQUIRED to swipeRequired.toString(),
                GenericEventProps.COT to cot.toString(),
                GenericEventProps.STOPS_LEFT to stopsLeft.toString()
        )
    }

    /**
     * The Amount value is the BigDecimal's string form, so its scale is kept: 12.50 is sent as
     * "12.50".
     */
    private fun createReceiptEventProperties(deliveryUuid: String, receiptUuid: UUID, amount: BigDecimal, receiptState: String): HashMap<String, String> {
        return hashMapOf(
                ReceiptScanningProperties.DELIVERY_UUIDS to deliveryUuid,
                ReceiptScanningProperties.RECEIPT_UUID to receiptUuid.toString(),
                ReceiptScanningProperties.AMOUNT to amount.toString(),
                ReceiptScanningProperties.RECEIPT_STATE to receiptState
        )
    }

    /**
     * Mutates the receiver in place and returns the same map. It overwrites any Delivery Uuids
     * value already set, for example the one from createReceiptEventProperties.
     */
    private fun HashMap<String, String>.addReceiptDeliveryUuid(deliveryUuid: String): HashMap<String, String> {
        this[ReceiptScanningProperties.DELIVERY_UUIDS] = deliveryUuid
        return this
    }

    /**
     * A null startLevel leaves its key mapped to null. Drain and duration are always stringified,
     * so 90 seconds becomes "90".
     */
    private fun createBatteryDrainAttributes(startLevel: Float?, drain: Float, durationInSec: Int): HashMap<String, String?> {
        return hashMapOf(
                BatteryDrainEvent.Properties.BATTERY_START_LEVEL to startLevel?.toString(),
                BatteryDrainEvent.Properties.BATTERY_DRAIN to drain.toString(),
                BatteryDrainEvent.Properties.DURATION to durationInSec.toString()
        )
    }

    /**
     * deliveryUuids is stored exactly as passed, as one string under Delivery Uuids; no splitting
     * or joining happens here.
     */
    private fun createBatchedPickupEventProperties(waypointUuid: String,
                                                   deliveryUuids: String,
                                                   swipeRequired: Boolean,
                                                   pickupImminent: Boolean,
                                                   batched: Boolean,
                                                   cot: Boolean,
                                                   stopsLeft: Int): HashMap<String, String> {
        return hashMapOf(
                GenericEventProps.WAYPOINT_UUID to waypointUuid,
                GenericEventProps.DELIVERY_UUID_LIST to deliveryUuids,
                GenericEventProps.SWIPE_REQUIRED to swipeRequired.toString(),
                GenericEventProps.PICKUP_IMMINENT to pickupImminent.toString(),
                GenericEventProps.BATCHED to batched.toString(),
                GenericEventProps.COT to cot.toString(),
                GenericEventProps.STOPS_LEFT to stopsLeft.toString()
        )
    }

    private object BatteryDrainEvent {
        val NAME = "Battery Drain"
        object Properties {
            val BATTERY_START_LEVEL = "Battery Start Level"
            val BATTERY_DRAIN = "Battery Drain"
            /**
             * Duration is in seconds, matching durationInSec in createBatteryDrainAttributes.
             */
            val DURATION = "Duration (s)"
        }
    }

    object GeofenceTransitionEventNames {
        val GEOFENCE_TRANSITION_ENTER = "Geofence Entered"
        val GEOFENCE_TRANSITION_EXIT = "Geofence Exited"
        val GEOFENCE_TRANSITION_DWELL = "Geofence Dwelling"
        val UNKNOWN_GEOFENCE_TRANSITION = "Unknown Geofence Transition Occurred"
    }

    /**
     * Any transition code other than enter, exit or dwell maps to the unknown-transition name
     * rather than throwing.
     */
    private fun getGeofenceTransitionString(transitionEvent: Int) =
            when (transitionEvent) {
                Geofence.GEOFENCE_TRANSITION_ENTER -> GeofenceTransitionEventNames.GEOFENCE_TRANSITION_ENTER
                Geofence.GEOFENCE_TRANSITION_EXIT -> GeofenceTransitionEventNames.GEOFENCE_TRANSITION_EXIT
                Geofence.GEOFENCE_TRANSITION_DWELL -> GeofenceTransitionEventNames.GEOFENCE_TRANSITION_DWELL
                else -> GeofenceTransitionEventNames.UNKNOWN_GEOFENCE_TRANSITION
            }

    enum class Activity {
        AUTOMOTIVE,
        CYCLING,
        ON_FOOT,
        STATIONARY;

        /**
         * Labels are lower case, unlike the other enums in this class. Adding a constant requires
         * a branch here.
         */
        override fun toString(): String {
            return when (this) {
                AUTOMOTIVE -> "automotive"
                CYCLING -> "cycling"
                ON_FOOT -> "on foot"
                STATIONARY -> "stationary"
            }
        }
    }

    private object ActivityEventProperties {
        val ACTIVITY_TYPE = "activity type"
        val ACTIVITY_CONFIDENCE_LEVEL = "activity confidence level"
    }

}
