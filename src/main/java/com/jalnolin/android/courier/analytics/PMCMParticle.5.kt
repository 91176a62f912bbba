package com.jalnolin.android.courier.analytics

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.ui.feed.AppboyFeedManager
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.mparticle.MParticle
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.gcm.PushNotificationOpenedReceiver
import org.json.JSONObject

/**
 * Records courier analytics through mParticle: events go through logEventOther or
 * logEventNavigation, and per-user state goes through logUserAttribute. mApplication receives the
 * activity lifecycle callbacks, and mContext is handed to the feed click listener.
 */
class PMCMParticle(private val mApplication: PMCApplication, private val mContext: Context) {

    companion object {
        /**
         * These lateinit names have no initial value here. Each must be assigned before
         * logGeofenceTransition runs, or reading it throws UninitializedPropertyAccessException.
         */
        private lateinit var EVENT_GEOFENCE_TRANSITION: String
        private lateinit var KEY_GEOFENCE_EVENT: String
        private lateinit var KEY_GEOFENCE_ID: String
    }

    private object WaypointBatchedEvent {
        val WAYPOINT_BATCHED_ITINERARY_UPDATED = "Waypoint Batched - Itinerary Updated"
    }

    fun logWaypointBatchedItineraryUpdatedEvent(waypointUuid: String, deliveryUuids: String,
                                                isBatched: Boolean, autoAssignEnabled: Boolean,
                                                stopsLeft: Int) {
        // Every value is turned into a String so the map is typed as String to String; for
        // example, stopsLeft 3 is sent as "3" and isBatched true as "true".
        val eventProps = hashMapOf(
                GenericEventProps.WAYPOINT_UUID to waypointUuid,
                GenericEventProps.DELIVERY_UUID_LIST to deliveryUuids,
                GenericEventProps.BATCHED to isBatched.toString(),
                GenericEventProps.AUTO_ASSIGN_ENABLED to autoAssignEnabled.toString(),
                GenericEventProps.STOPS_LEFT to stopsLeft.toString()
        )
        logEventOther(WaypointBatchedEvent.WAYPOINT_BATCHED_ITINERARY_UPDATED, eventProps)
    }

    ////////////////////////////////
    // Earnings
    ///////////////////////////////

    fun logEarningsDeliveryEarningsListViewed() {
        logEventNavigation(EarningsEvent.DELIVERY_EARNINGS_LIST_VIEWED)
    }

    fun logEarningsDeliveryEarningsListClosed() {
        logEventNavigation(EarningsEvent.DELIVERY_EARNINGS_LIST_CLOSED)
    }

    fun logEarningsDeliveryEarningsListScrolled() {
        logEventNavigation(EarningsEvent.DELIVERY_EARNINGS_LIST_SCROLLED)
    }

    fun logEarningsDeliveryEarningsPageLoaded() {
        logEventNavigation(EarningsEvent.DELIVERY_EARNINGS_PAGE_LOADED)
    }

    fun logEarningsDeliveryEarningsPageLoadFailed(errorMsg: String) {
        logEventNavigation(EarningsEvent.DELIVERY_EARNINGS_PAGE_LOAD_FAILED,
                info(EarningsEvent.Properties.PAGE_LOAD_FAILURE_ERROR, errorMsg))
    }

    ////////////////////////////////
    // System Permissions
    ///////////////////////////////

    fun logSystemPermissionsPermissionsRequested(permissionsList: String) {
        logEventOther(SystemPermissionsEvent.PERMISSIONS_REQUESTED, info(SystemPermissionsEvent.Properties.PERMISSIONS_LIST, permissionsList))
    }

    fun logSystemPermissionsPermissionsGranted(permissionsList: String) {
        logEventOther(SystemPermissionsEvent.PERMISSIONS_GRANTED, info(SystemPermissionsEvent.Properties.PERMISSIONS_LIST, permissionsList))
    }

    fun logSystemPermissionsPermissionsDenied(permissionsList: String) {
        logEventOther(SystemPermissionsEvent.PERMISSIONS_DENIED, info(SystemPermissionsEvent.Properties.PERMISSIONS_LIST, permissionsList))
    }

    fun logSystemPermissionsPermissionsRationaleShown(permissionsList: String) {
        logEventOther(SystemPermissionsEvent.PERMISSIONS_RATIONALE_SHOWN, info(SystemPermissionsEvent.Properties.PERMISSIONS_LIST, permissionsList))
    }

    fun logSystemPermissionsPermissionsBlockerShown(permissionsList: String) {
        logEventOther(SystemPermissionsEvent.PERMISSIONS_BLOCKER_SHOWN, info(SystemPermissionsEvent.Properties.PERMISSIONS_LIST, permissionsList))
    }

    fun logSystemPermissionsAppSettingsScreenShown() {
        logEventOther(SystemPermissionsEvent.APP_SETTINGS_SCREEN_SHOWN)
    }

    /**
     * The methods from here down set user attributes rather than events, so each call replaces the
     * previous value stored under the same key.
     */
    fun logStopsLeft(stopsLeft: Int) {
        logUserAttribute("stops left", stopsLeft)
    }

    /**
     * deliveryUuid may be null, and it is passed on unchanged.
     */
    fun logOngoingDelivery(deliveryUuid: String?) {
        logUserAttribute("ongoing delivery", deliveryUuid)
    }

    fun logLastOngoingDelivery(deliveryUuid: String) {
        logUserAttribute("last ongoing delivery", deliveryUuid)
    }

    fun logAutoAssignEnabled(autoAssignEnabled: Boolean) {
        logUserAttribute("auto assign", autoAssignEnabled)
    }

    ////////////////////////////////
    // App Available/unavailable
    ///////////////////////////////

    fun logAppAvailable(appType: AppType, appName: String) {
        val eventProps = hashMapOf(
                "app name" to appName,
                "app type" to appType.toString()
        )
        logEventOther("App Available", eventProps)
    }

    fun logAppUnavailable(appType: AppType) {
        val eventProps = hashMapOf(
                "app type" to appType.toString()
        )
        logEventOther("App Unavailable", eventProps)
    }

    ////////////////////////////////
    // Geofence
    ///////////////////////////////

    fun logGeofenceTransition(geofenceEvent: Int, geofenceId: String) {
        // The transition code is mapped to a readable string before logging, so the raw Int never
        // appears in the event.
        val eventProps = hashMapOf(
                KEY_GEOFENCE_EVENT to getGeofenceTransitionString(geofenceEvent),
                KEY_GEOFENCE_ID to geofenceId
        )
        logEventOther(EVENT_GEOFENCE_TRANSITION, eventProps)
    }

    ////////////////////////////////
    // Battery Drain
    ///////////////////////////////

    fun logBatteryDrainPowerConnected(source: String, batteryLevel: String?) {
        // batteryLevel is nullable, so this map allows null values and the property may be sent
        // without a level.
        logEventOther(BatteryDrainEvent.EVENT_POWER_CONNECTED,
                hashMapOf(Pair(BatteryDrainEvent.Properties.BATTERY_SOURCE, source),
                        Pair(BatteryDrainEvent.Properties.BATTERY_LEVEL, batteryLevel)))
    }

    fun logBatteryDrainPowerDisconnected(batteryLevel: String?) {
        logEventOther(BatteryDrainEvent.EVENT_POWER_DISCONNECTED,
                info(BatteryDrainEvent.Properties.BATTERY_LEVEL, batteryLevel))
    }

    fun logBatteryDrainAppBackgrounded(startLevel: Float?, drain: Float, durationInSec: Int) {
        logEventOther(BatteryDrainEvent.EVENT_APP_BACKGROUNDED,
                createBatteryDrainAttributes(startLevel, drain, durationInSec))
    }

    fun logBatteryDrainDeliveryCompleted(deliveryUuid: String, startLevel: Float?, drain: Float, durationInSec: Int) {
        // The put below only compiles if createBatteryDrainAttributes returns a mutable map. The
        // delivery uuid is added to the shared drain attributes only for the delivery-completed
        // event.
        val attributes = createBatteryDrainAttributes(startLevel, drain, durationInSec)
        attributes.put(GenericEventProps.DELIVERY_UUID, deliveryUuid)
        logEventOther(BatteryDrainEvent.EVENT_DELIVERY_COMPLETED, attributes)
    }

    ////////////////////////////////
    // Locale
    ///////////////////////////////

    fun logLocale(deviceLocale: String, appLocale: String) {
        // Device and app locale are kept as two separate attributes, so the two can be compared
        // when they differ.
        logUserAttribute("Device Locale", deviceLocale)
        logUserAttribute("App Locale", appLocale)
    }

    fun logLocalChanged(oldLocale: String, newLocale: String, signupCountryCode: String) {
        val props = hashMapOf(
                LocaleChangedProperties.OLD_LOCALE to oldLocale,
                LocaleChangedProperties.NEW_LOCALE to newLocale,
                LocaleChangedProperties.SIGNUP_COUNTRY_CODE to signupCountryCode
        )
        logEventOther(LocaleChangedEvent.LOCALE_CHANGED, props)
    }

    ////////////////////////////////
    // Event Streaming
    ///////////////////////////////

    fun logEventStreamingConnectionConditionChanged(connectionCondition: String) {
        logEventOther(EventStreamingEvent.EVENT_CONNECTION_CONDITION_CHANGE,
                info(EventStreamingEvent.Properties.CONNECTION_CONDITION, connectionCondition))
    }

    fun logEventStreamingConnectionError(error: String, traceId: String) {
        logEventOther(EventStreamingEvent.EVENT_CONNECTION_ERROR,
                hashMapOf(Pair(EventStreamingEvent.Properties.ERROR, error),
                        Pair(EventStreamingEvent.Properties.TRACE_ID, traceId)))
    }

    ////////////////////////////////
    // Waypoint Blocking
    ///////////////////////////////

    fun logLegacyWaypointBlockingEnabled(enabled: Boolean) {
        logUserAttribute(UserAttribute.LEGACY_WAYPOINT_BLOCKING_ENABLED, enabled)
    }

    fun logServerSideWaypointBlockingEnabled(enabled: Boolean) {
        logUserAttribute(UserAttribute.WAYPOINT_BLOCKING_ENABLED_SERVER_SIDE, enabled)
    }

    fun logClientSideWaypointBlockingEnabled(enabled: Boolean) {
        logUserAttribute(UserAttribute.WAYPOINT_BLOCKING_ENABLED_CLIENT_SIDE, enabled)
    }

    ////////////////////////////////
    // App Open Attribution
    ///////////////////////////////

    fun logAppOpenFromPush(title: String?, body: String?, pushExtras: Bundle?) {

        // When pushExtras is null, every value below is null and the event is still logged, with
        // all fields empty.
        val utmSource = pushExtras?.getString(PushNotificationOpenedReceiver.UTM_SOURCE, null)
        val utmMedium = pushExtras?.getString(PushNotificationOpenedReceiver.UTM_MEDIUM, null)
        val utmCampaign = pushExtras?.getString(PushNotificationOpenedReceiver.UTM_CAMPAIGN, null)
        val utmTerm = pushExtras?.getString(PushNotificationOpenedReceiver.UTM_TERM, null)
        val utmContent = pushExtras?.getString(PushNotificationOpenedReceiver.UTM_CONTENT, null)
        // The link is read from the raw "uri" extra, not from a constant on
        // PushNotificationOpenedReceiver.
        val link = pushExtras?.getString("uri", null)

        val appOpenedAttrs = hashMapOf(
                AppOpenedProperties.PUSH_TITLE to title,
                AppOpenedProperties.PUSH_BODY to body,
                AppOpenedProperties.UTM_SOURCE to utmSource,
                AppOpenedProperties.UTM_MEDIUM to utmMedium,
                AppOpenedProperties.UTM_CAMPAIGN to utmCampaign,
                AppOpenedProperties.UTM_TERM to utmTerm,
                AppOpenedProperties.UTM_CONTENT to utmContent,
                AppOpenedProperties.LINK to link
        )
        logEventOther(AppOpenedEventNames.APP_OPEN_ATTRIBUTION_DATA_RECEIVED, appOpenedAttrs)

        // These "Last App Open" keys are the same ones the deep link and Branch methods write, so
        // whichever open happened most recently overwrites the others.
        logUserAttribute("Last App Open - Link", link)
        logUserAttribute("Last App Open - Push Title", title)
        logUserAttribute("Last App Open - Push Body", body)
        logUserAttribute("Last App Open - Source", utmSource)
        logUserAttribute("Last App Open - Medium", utmMedium)
        logUserAttribute("Last App Open - Campaign", utmCampaign)
        logUserAttribute("Last App Open - Term", utmTerm)
        logUserAttribute("Last App Open - Content", utmContent)
    }

    fun logAppOpenFromDeepLink(url: String) {
        // Uri.parse does no validation. For an opaque URI, one with no "//" after the scheme,
        // getQueryParameter throws UnsupportedOperationException. A missing parameter returns
        // null.
        val uri = Uri.parse(url)
        val utmSource = uri.getQueryParameter(PushNotificationOpenedReceiver.UTM_SOURCE)
        val utmMedium = uri.getQueryParameter(PushNotificationOpenedReceiver.UTM_MEDIUM)
        val utmCampaign = uri.getQueryParameter(PushNotificationOpenedReceiver.UTM_CAMPAIGN)
        val utmTerm = uri.getQueryParameter(PushNotificationOpenedReceiver.UTM_TERM)
        val utmContent = uri.getQueryParameter(PushNotificationOpenedReceiver.UTM_CONTENT)

        // The link is the url exactly as passed, not a value taken from the parsed Uri.
        val appOpenedAttrs = hashMapOf(
                AppOpenedProperties.LINK to url,
                AppOpenedProperties.UTM_SOURCE to utmSource,
                AppOpenedProperties.UTM_MEDIUM to utmMedium,
                AppOpenedProperties.UTM_CAMPAIGN to utmCampaign,
                AppOpenedProperties.UTM_TERM to utmTerm,
                AppOpenedProperties.UTM_CONTENT to utmContent
        )
        logEventOther(AppOpenedEventNames.APP_OPEN_ATTRIBUTION_DATA_RECEIVED, appOpenedAttrs)

        // The push fields are cleared so that a title or body left over from an earlier push open
        // is not credited to this deep link open.
        logUserAttribute("Last App Open - Push Title", null)
        logUserAttribute("Last App Open - Push Subtitle", null)
        logUserAttribute("Last App Open - Push Body", null)
        logUserAttribute("Last App Open - Link", url)
        logUserAttribute("Last App Open - Source", utmSource)
        logUserAttribute("Last App Open - Medium", utmMedium)
        logUserAttribute("Last App Open - Campaign", utmCampaign)
        logUserAttribute("Last App Open - Term", utmTerm)
        logUserAttribute("Last App Open - Content", utmContent)
    }

    fun logAppOpenFromBranchLink(url: String?, jsonObject: JSONObject) {
        // optString returns null only when the key is absent. A value that is not a string is sent
        // in its string form.
        val utmSource = jsonObject.optString(PushNotificationOpenedReceiver.UTM_SOURCE, null)
        val utmMedium = jsonObject.optString(PushNotificationOpenedReceiver.UTM_MEDIUM, null)
        val utmCampaign = jsonObject.optString(PushNotificationOpenedReceiver.UTM_CAMPAIGN, null)
        val utmTerm = jsonObject.optString(PushNotificationOpenedReceiver.UTM_TERM, null)
        val utmContent = jsonObject.optString(PushNotificationOpenedReceiver.UTM_CONTENT, null)
        val referralCode = jsonObject.optString("referral_code", null)
        val promoUuid = jsonObject.optString("promo_uuid", null)
        val referringIdentity = jsonObject.optString("referring_identity", null)

        // Beside the UTM fields, Branch opens also carry the referral code, promo uuid and
        // referring identity, stored under the sign-up property names.
        val appOpenedAttrs = hashMapOf(
                AppOpenedProperties.LINK to url,
                AppOpenedProperties.UTM_SOURCE to utmSource,
                AppOpenedProperties.UTM_MEDIUM to utmMedium,
                AppOpenedProperties.UTM_CAMPAIGN to utmCampaign,
                AppOpenedProperties.UTM_TERM to utmTerm,
                AppOpenedProperties.UTM_CONTENT to utmContent,
                SignUpEventProperties.REFERRAL_CODE to referralCode,
                SignUpEventProperties.REFERRAL_CODE_PROMO_UUID to promoUuid,
                SignUpEventProperties.REFERRING_IDENTITY to referringIdentity
        )
        logEventOther(AppOpenedEventNames.APP_OPEN_ATTRIBUTION_DATA_RECEIVED, appOpenedAttrs)

        // The push fields are cleared here for the same reason as in logAppOpenFromDeepLink.
        // Unlike the deep link case, url may be null, and then a null link is stored.
        logUserAttribute("Last App Open - Push Title", null)
        logUserAttribute("Last App Open - Push Subtitle", null)
        logUserAttribute("Last App Open - Push Body", null)
        logUserAttribute("Last App Open - Link", url)
        logUserAttribute("Last App Open - Source", utmSource)
        logUserAttribute("Last App Open - Medium", utmMedium)
        logUserAttribute("Last App Open - Campaign", utmCampaign)
        logUserAttribute("Last App Open - Term", utmTerm)
        logUserAttribute("Last App Open - Content", utmContent)
    }

    ////////////////////////////////
    // Appboy
    ///////////////////////////////

    // Kit id 28 is the Appboy kit in mParticle
    private fun activateAppboyCustomInAppMessage() {
        // When the kit is inactive, nothing is set and the default in-app message views stay in
        // use.
        if (MParticle.getInstance().isKitActive(28)) {
            AppboyInAppMessageManager.getInstance().setCustomInAppMessageViewFactory(PMInAppMessageViewFactory())
        }
    }

    private fun activateAppboyCustomFeedClickActionListener() {
        if (MParticle.getInstance().isKitActive(28)) {
            // One listener instance serves both the feed card clicks and the in-app message
            // manager, so both routes share its handling.
            val listener = PMCustomNewsfeedClickActionListener(mContext)
            AppboyFeedManager.getInstance().setFeedCardClickActionListener(listener)
            AppboyInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(listener)
        }
    }

    private fun registerAppBoyActivityLifeCycleListener() {
        // Registering on the application, not on a single activity, means the callbacks fire for
        // every activity the app starts.
        mApplication.registerActivityLifecycleCallbacks(AppboyLifecycleCallbackListener())
    }

    private object AppOpenedEventNames {
        val APP_OPEN_ATTRIBUTION_DATA_RECEIVED = "App Open Attribution Data Received"
    }
}
