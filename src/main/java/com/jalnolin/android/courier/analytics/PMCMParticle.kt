/*
 * Wraps the mParticle SDK as the app's analytics facade: setupAnalytics starts the SDK, keeps the
 * instance and hands it to Particule and Analytics, and from then on the log methods turn app
 * activity into named mParticle events or user attributes. Most event methods build a string-keyed
 * property map with small helpers (info, hashMapOfStrings, addReceiptDeliveryUuid and the
 * create…Properties builders) and pass it to logEventNavigation or logEventOther. Those two log
 * the event and echo it to a log overlay. Identity work in login, updateCourier and logout builds
 * IdentityApiRequests and turns the returned MParticleTask into an RxJava Observable. A nested
 * broadcast receiver reacts to kit-activation actions by installing Appboy hooks or an AppsFlyer
 * conversion listener, and that listener's data becomes user attributes. pmcSharedPreferences must
 * be assigned and setupAnalytics must run before any other method, because the lateinit mParticle
 * field is set only there.
 */
package com.jalnolin.android.courier.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.location.Location
import android.net.Uri
import android.os.Bundle
import com.appboy.Appboy
import com.appboy.AppboyLifecycleCallbackListener
import com.appboy.events.FeedUpdatedEvent
import com.appboy.events.IEventSubscriber
import com.appboy.ui.feed.AppboyFeedManager
import com.appboy.ui.inappmessage.AppboyInAppMessageManager
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.location.Geofence
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.deeplink.DeepLinkController
import com.jalnolin.android.courier.gcm.PushNotificationOpenedReceiver
import com.jalnolin.android.courier.localization.LocaleUtil
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.mapapp.MapAppManager
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.model.IdIssuanceType
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.utils.LogOverlayManager
import com.jalnolin.android.courier.waypoint.ext.locale
import com.jalnolin.android.courier.waypoint.ext.nonEmptyOrNull
import com.mparticle.AttributionError
import com.mparticle.AttributionListener
import com.mparticle.AttributionResult
import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import com.mparticle.MParticleTask
import com.mparticle.identity.IdentityApi
import com.mparticle.identity.IdentityApiRequest
import com.mparticle.identity.IdentityApiResult
import com.mparticle.identity.MParticleUser
import java.math.BigDecimal
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import messages.fleet.Fleet
import org.json.JSONObject
import rx.Observable

/**
 * The constructor takes the application, Particule, Analytics and two LogOverlayManager
 * references. The class also holds the event-name and property-key tables below, whose string
 * values become mParticle event names or attribute keys. The class is open, and so are
 * logDeliveryOfferEventFiltered, refreshAppboyNewsfeedsFromCache and registerFeedSubscriber, so a
 * subclass can replace just those.
 */
open class PMCMParticle(
    context: Context,
    private val mApplication: PMCApplication,
    private val mLogOverlayManager: LogOverlayManager,
    private val particule: Particule,
    private val analytics: Analytics,
    private val logOverlayManager: LogOverlayManager) {
    /**
     * Only the application context is kept, so this long-lived object never holds an Activity.
     * This context is what the attribution callback, the Appboy calls and the AppsFlyer listener
     * receive.
     */
    private val mContext: Context = context.applicationContext

    /**
     * Assigned only in setupAnalytics, from MParticle.getInstance(). identityApi, forceUpload,
     * setLocation and the four logEvent helpers all read it, so calling any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mParticle: MParticle

    /**
     * Nothing in the class assigns this, so it must be set from outside before setupAnalytics
     * runs. setupAnalytics reads deviceUuid and isLoggedIn from it, and logout and updateCourier
     * read deviceUuid again to build device-identity requests.
     */
    lateinit var pmcSharedPreferences: PMCSharedPreferences

    /**
     * Looked up from the stored instance on every access instead of being cached, so it has the
     * same setupAnalytics precondition as mParticle.
     */
    val identityApi: IdentityApi
        get() {
            return mParticle.Identity()
        }

    /**
     * Shared constants. The geofence keys, the verify-button event and
     * PRODUCTION_UPLOAD_INTERVAL_SECONDS are read by instance code. Some verification keys here
     * are shadowed by instance properties of the same name further down.
     */
    companion object {
        const val ATTR_VALUE_MAX_LENGTH = 256;


        // Customer id verification
        private const val EVENT_VERIFY_CUSTOMER_ID_BUTTON_TAPPED =
            "Verify Customer ID Button Tapped"
        /**
         * Logged by logIdEntryIdVerificationSuccessfulViewViewed as an Other event. The
         * verify-button event above is logged as Navigation.
         */
        private const val EVENT_ID_VERIFICATION_SUCCESSFUL_VIEW_VIEWED =
            "ID Verification Successful View Viewed"

        //Geofence
        private const val EVENT_GEOFENCE_TRANSITION = "Geofence Transition"

        // Customer id verification attribute keys
        private const val KEY_SOURCE = "Source"
        /**
         * These four key names are declared again as instance properties near idVerificationInfo.
         * Inside the class an unqualified name resolves to the instance property before the
         * companion one. So idVerificationInfo sends the scan-attempts count under "Id Scan
         * Attempts", not under this "Scan Attempts".
         */
        private const val KEY_DOCUMENT_TYPE = "Document Type"
        /**
         * Same text as GenericEventProps.DELIVERY_UUID and
         * PickupCompleteEvent.Properties.DELIVERY_UUID. logDeliveryDropoffImminentReached reads
         * this copy.
         */
        private const val KEY_DELIVERY_UUID = "delivery uuid"
        /**
         * Key under which logSupportContactCustomerTapped stores the ContactMethod label, written
         * only when a contact method is given.
         */
        private const val KEY_CONTACT_METHOD = "Contact Method"
        private const val KEY_VERIFICATION_METHOD = "Verification Method"
        private const val KEY_SCAN_ATTEMPTS = "Scan Attempts"
        private const val KEY_MANUAL_ENTRY_ATTEMPTS = "Manual Entry Attempts"

        //Geofence
        private const val KEY_GEOFENCE_EVENT: String = "geofence_event"
        /**
         * Used with KEY_GEOFENCE_EVENT in logGeofenceTransition. The event key holds the label
         * from getGeofenceTransitionString, and this key holds the geofence id unchanged.
         */
        private const val KEY_GEOFENCE_ID: String = "geofence_id"

        /**
         * TimeUnit turns 10 minutes into 600 seconds, and toInt narrows the Long to the Int the
         * options builder expects. setupAnalytics passes this value as the batch upload interval.
         */
        private val PRODUCTION_UPLOAD_INTERVAL_SECONDS: Int =
            TimeUnit.MINUTES.toSeconds(10).toInt()

        /**
         * A ten-second interval in the same unit. setupAnalytics passes the production value, not
         * this one.
         */
        private const val DEVELOPMENT_UPLOAD_INTERVAL_SECONDS = 10
    }

    /**
     * Steps run in a fixed order: build the options, start the SDK, read the instance, hand it to
     * Particule and Analytics, write the locale and UI-bucket user attributes, then register the
     * kit receiver. Every later step needs the SDK already started. courierEmail and courierUuid
     * reach the initial identify request only when the stored login flag is true; otherwise both
     * are replaced by null.
     */
    fun setupAnalytics(
        application: PMCApplication,
        deepLinkController: DeepLinkController,
        courierUuid: String?,
        courierEmail: String?
    ) {
        // The listener reads isAuthenticated when each result arrives, not when setupAnalytics
        // ran. So DeepLinkController sees the login state at the time of the callback.
        val attributionListener = object : AttributionListener {
            override fun onResult(attributionResult: AttributionResult) {
                // The provider id and link are logged remotely before the controller is called, so
                // the log line exists even if the controller throws.
                logRemote(
                    "MParticle AttributionResult: [provider: " + attributionResult.serviceProviderId + "] " + attributionResult.link)
                deepLinkController.onAttributionResult(
                    mContext,
                    attributionResult,
                    isAuthenticated())
            }

            // Errors are only logged remotely. The deep link controller receives nothing for a
            // failed attribution.
            override fun onError(attributionError: AttributionError) {
                logRemote(
                    "MParticle AttributionError: [provider: " + attributionError.serviceProviderId + "] " + attributionError.message)
            }
        }
        // The identify request starts from an empty user that carries the device uuid as an Other
        // identity. When not logged in, email and customer id are null and
        // createIdentityRequestWithUser leaves them out, so an anonymous device is identified by
        // its device uuid alone.
        val attributionData = MParticleOptions.builder(mContext)
            .uploadInterval(PRODUCTION_UPLOAD_INTERVAL_SECONDS)
            .environment(MParticle.Environment.Production)
            .attributionListener(attributionListener)
            .identify(createIdentityRequestWithEmptyUser(
                pmcSharedPreferences.deviceUuid,
                if (isAuthenticated()) courierEmail else null,
                if (isAuthenticated()) courierUuid else null))
            .build()

        // start must come before getInstance. The next line stores the started instance in the
        // lateinit field, and every later call in this class uses that field.
        MParticle.start(attributionData)
        mParticle = MParticle.getInstance()

        // Particule receives the same SDK instance that this class keeps.
        particule.setupAnalytics(mParticle)
        // Analytics gets a delegate rather than the instance. Each event it reports is logged on
        // the stored instance as an Other-type MPEvent carrying the given attributes.
        analytics.setupAnalytics(object : Analytics.LogDelegate {
            override fun logEvent(eventName: String, attributes: Map<String, String?>) {
                mParticle.logEvent(MPEvent.Builder(eventName, MParticle.EventType.Other)
                    .info(attributes)
                    .build())

                // This echo goes through logOverlayManager, while this class's own helpers echo
                // through mLogOverlayManager. Both are separate constructor arguments.
                logOverlayManager.showText("$eventName $attributes")
            }

        })
        // The device locale and the app's locale can differ, so logLocale stores both. For
        // example, en_US and fr_CA are stored as "Device Locale" = en_US and "App Locale" = fr_CA.
        val systemLocale: String = LocaleUtil.systemLocale().toString()
        val appLocale: String = mApplication.locale.toString()
        logLocale(systemLocale, appLocale)
        // Formatting with Locale.US keeps the digits ASCII on any device locale. The two integers
        // produce the text "5.21.X", which the next line stores as the "Fleet App UI Bucket" user
        // attribute on every start.
        val appVersion = String.format(
            Locale.US, "%d.%d.X",
            5,
            21
        )
        logFleetAppUiBucket(appVersion)


        // One MParticleKitReceiver instance is registered for both actions, and its onReceive
        // branches on the action string. Registration is on the application object, not on an
        // Activity.
        val kitCourierFilter = IntentFilter("MPARTICLE_SERVICE_PROVIDER_ACTIVE_28")
        val kitPerimeterFilter = IntentFilter("MPARTICLE_SERVICE_PROVIDER_ACTIVE_92")

        val receiver = MParticleKitReceiver()
        application.registerReceiver(receiver, kitCourierFilter)
        application.registerReceiver(receiver, kitPerimeterFilter)

    }

    /**
     * Login state comes from stored preferences, not from mParticle. It can therefore disagree
     * with the current user's isLoggedIn, which updateCourier and logout check instead.
     */
    private fun isAuthenticated(): Boolean {
        return pmcSharedPreferences.isLoggedIn
    }

    /**
     * Passes the push instance id and sender id straight to the stored SDK instance, so
     * setupAnalytics must have run.
     */
    fun enablePushNotifications(instanceId: String, senderId: String) {
        mParticle.logPushRegistration(instanceId, senderId)
    }

    // Account
    fun login(email: String): Observable<MParticleUser> {
        // Chooses one of three paths from the email on the current mParticle user. With no stored
        // email, it logs in with this email. With the same email, it emits the current user at
        // once and sends no request. With a different email, it logs out and then logs in. For
        // example, stored email A and argument B take the third path. In the first path
        // identityApi.login runs immediately; in the third it runs only after logout emits.
        return if (identityApi.currentUser?.userIdentities?.get(MParticle.IdentityType.Email) == null) {
            // identityApi.login is called here, when login() itself runs, not when someone
            // subscribes. The Observable only reports the result of a request already sent.
            createIdentityTaskObservable(identityApi.login(createIdentityRequestWithCurrentUser(email = email)))

        } else if (identityApi.currentUser?.userIdentities?.get(MParticle.IdentityType.Email) == email) {
            Observable.just(identityApi.currentUser)
        } else {
            // flatMap delays the new login until the logout Observable emits, so the second
            // identity request is sent only after the first finishes. If logout fails, its error
            // ends the chain and no login is sent.
            logout().flatMap {
                createIdentityTaskObservable(identityApi.login(
                    createIdentityRequestWithCurrentUser(
                        email = email
                    )
                ))
            }
        }
    }

    /**
     * Brings the mParticle identity in line with a Courier by checking five cases in order and
     * taking the first that matches; each case sends at most one logout-and-login pair. Example:
     * while logged in, with stored email E and uuid U1, a courier with E and U2 fails case two (U1
     * is present) and case three (the emails match). It then takes the logout-then-login path with
     * U2.
     */
    fun updateCourier(courier: Courier): Observable<MParticleUser> {
        val mparticleEmail = identityApi.currentUser?.userIdentities?.get(MParticle.IdentityType.Email)
        val mparticleUuid = identityApi.currentUser?.userIdentities?.get(MParticle.IdentityType.CustomerId)

        // Compared with false explicitly. A null current user makes the test false and falls
        // through to the later checks rather than logging in. The early return gives back the same
        // Observable the branch would yield.
        return if (identityApi.currentUser?.isLoggedIn == false) {
            return createIdentityTaskObservable(identityApi.login(
                createIdentityRequestWithCurrentUser(
                    email = courier.email,
                    customerId = courier.uuid
                )
            ))

        } else if (mparticleUuid.isNullOrEmpty() && !courier.uuid.isNullOrEmpty()) {
            // Adds a customer id to a user that has none. The email goes with it only when the
            // user has no stored email; otherwise it is null and createIdentityRequestWithUser
            // leaves it out of the request.
            createIdentityTaskObservable(identityApi.modify(
                createIdentityRequestWithCurrentUser(
                    email = if (mparticleEmail == null) courier.email else null,
                    customerId = courier.uuid
                )
            ))

        } else if (mparticleEmail != courier.email && !courier.email.isNullOrEmpty()) {
            // This branch is reached only when the courier email is non-empty, so the inner check
            // always picks courier.email. Only the email is sent; the customer id is not part of
            // this modify request.
            createIdentityTaskObservable(identityApi.modify(
                createIdentityRequestWithCurrentUser(
                    email = if (courier.email.isNullOrEmpty()) null else courier.email
                )
            ))

        } else if (mparticleUuid != courier.uuid && !courier.uuid.isNullOrEmpty()) {
            // A stored customer id that differs from a non-empty new one is not modified in place.
            // Instead the user is logged out, and a fresh login starts from an empty user with the
            // device uuid, the courier email passed through nonEmptyOrNull, and the new uuid.
            logout().flatMap {
                createIdentityTaskObservable(identityApi.login(
                    createIdentityRequestWithEmptyUser(
                        deviceId = pmcSharedPreferences.deviceUuid,
                        email = courier.email.nonEmptyOrNull(),
                        customerId = courier.uuid
                    )
                ))
            }
        } else {
            // No case matched, so the current user is emitted at once and no identity request is
            // sent.
            Observable.just(identityApi.currentUser)
        }
    }

    /**
     * Uploads queued events first, then logs out only when mParticle reports a logged-in current
     * user; otherwise it emits the current user at once. login and updateCourier chain new logins
     * on this Observable, so it must emit once and complete on success.
     */
    fun logout(): Observable<MParticleUser> {
        // The upload runs on every call, even when no logout follows. Events logged under the
        // outgoing identity are sent before the identity changes.
        forceUpload()
        return if (identityApi.currentUser?.isLoggedIn == true) {
            // The logout request starts from an empty user carrying only the device uuid, not from
            // the current user's identities.
            createIdentityTaskObservable(identityApi.logout(
                createIdentityRequestWithEmptyUser(pmcSharedPreferences.deviceUuid)
            ))
        } else {
            Observable.just(identityApi.currentUser)
        }
    }

/**
 * Builds a request with no base user. deviceId is required here, while email and customer id are
 * optional and are dropped when null.
 */
private fun createIdentityRequestWithEmptyUser(
   deviceId: String,
   email: String? = null,
   customerId: String? = null
): IdentityApiRequest {
    return createIdentityRequestWithUser(
        user = null,
        deviceId = deviceId,
        email = email,
        customerId = customerId
    )
}

/**
 * Builds a request based on the current mParticle user, with no device id. If getCurrentUser
 * returns null, createIdentityRequestWithUser falls back to an empty user.
 */
private fun createIdentityRequestWithCurrentUser(
    email: String? = null,
    customerId: String? = null
): IdentityApiRequest {
    return createIdentityRequestWithUser(
        user = identityApi.getCurrentUser(),
        deviceId = null,
        email = email,
        customerId = customerId
    )
}

    /**
     * How an ID was verified, sent under the Verification Method key. SCAN gives "ID Scan", MANUAL
     * gives "Manual Entry", and UNKNOWN falls back to the enum name "UNKNOWN".
     */
    enum class IdVerificationMethod {
        SCAN,
        MANUAL,
        UNKNOWN;

        override fun toString() = when(this) {
            SCAN -> "ID Scan"
            MANUAL -> "Manual Entry"
            else -> super.toString()
        }
    }

    /**
     * Shared builder behind the two wrappers above. It starts from the given user, or from an
     * empty user when that is null. It then adds each identity only when its value is non-null, so
     * a null argument never clears anything in the request. Example: user null, deviceId D, email
     * null, customerId C gives an empty-user request with Other = D and customer id C.
     */
    private fun createIdentityRequestWithUser(user: MParticleUser?,
                                              deviceId: String?,
                                              email: String?,
                                              customerId: String?): IdentityApiRequest {
        return (
                user?.let {
                    IdentityApiRequest.withUser(it)
                } ?: IdentityApiRequest.withEmptyUser()).apply {
            // The device uuid always goes under the generic Other identity type. The initial
            // identify, logout and the fresh login in updateCourier all pass it this way.
            deviceId?.let { this.userIdentity(MParticle.IdentityType.Other, it) }
            email?.let { this.email(it) }
            customerId?.let { this.customerId(it) }
        }.build()
    }

    /**
     * Adapts an MParticleTask that is already running to an RxJava 1 Observable. Listeners are
     * added on each subscribe, so a second subscriber adds a second pair to the same task. On
     * failure the error wraps the response's toString text, and it has no message when the
     * response is null.
     */
    fun createIdentityTaskObservable(task: MParticleTask<IdentityApiResult>): Observable<MParticleUser> {
        // Emits the identified user once the mParticle identity task finishes
        return Observable.create<MParticleUser> { subscriber ->
            task.addSuccessListener { result ->
                subscriber.onNext(result.user)
                // Completing right after the single onNext lets the flatMap chains in login and
                // updateCourier finish instead of staying open.
                subscriber.onCompleted()
            }.addFailureListener { response ->
                subscriber.onError(Throwable(response?.toString()))
            }
        }
    }

    /**
     * Hands the location to the stored SDK instance, so setupAnalytics must have run.
     */
    fun setLocation(location: Location) {
        mParticle.setLocation(location)
    }

    /**
     * Asks the SDK to send queued data now instead of waiting for the 600-second interval set in
     * setupAnalytics. logout calls it before any identity change.
     */
    fun forceUpload() {
        mParticle.upload()
    }

    /**
     * With no current user the safe call makes this do nothing. Unlike logUserAttribute, it reads
     * the user through the stored instance.
     */
    fun removeUserAttribute(attributeName: String) {
        identityApi.currentUser?.removeUserAttribute(attributeName)
    }

    /**
     * The delivery uuid is always sent. The receipt and duplicate counts are added only when
     * receiptCount is above zero. So receiptCount 0 with duplicateReceiptCount 2 logs just the
     * uuid, while 3 and 1 log "3" and "1" as text.
     */
    fun logPickupCompleteUploadSucceeded(deliveryUuid: String, receiptCount: Int, duplicateReceiptCount: Int) {
        HashMap<String, String>().apply {
            this[PickupCompleteEvent.Properties.DELIVERY_UUID] = deliveryUuid
            if (receiptCount > 0) {
                this[PickupCompleteEvent.Properties.RECEIPT_COUNT] = receiptCount.toString()
                this[PickupCompleteEvent.Properties.DUPLICATE_RECEIPT_COUNT] = duplicateReceiptCount.toString()
            }
        }.also {
            logEventOther(PickupCompleteEvent.UPLOAD_SUCCEEDED, it)
        }
    }

    fun logPickupCompleteUploadFailed() {
        logEventNavigation(PickupCompleteEvent.UPLOAD_FAILED)
    }

    /**
     * The six delivery-state methods that take arguments all build the same four properties:
     * waypoint uuid, the delivery uuid list as one string, and the two flags as "true" or "false".
     * Each logs an Other event named from DeliveryStateEventName.
     */
    fun logDeliveryStatePickupStarted(waypointUuid: String,
                                      deliveryUuidList: String,
                                      requiresOrdering: Boolean,
                                      requiresPayment: Boolean) {
        hashMapOf(
            GenericEventProps.WAYPOINT_UUID to waypointUuid,
            GenericEventProps.DELIVERY_UUID_LIST to deliveryUuidList,
            GenericEventProps.REQUIRES_ORDERING to requiresOrdering.toString(),
            GenericEventProps.REQUIRES_PAYMENT to requiresPayment.toString()
        ).also { logEventOther(DeliveryStateEventName.PICKUP_STARTED, it) }
    }

    fun logDeliveryStatePickupImminentReached(waypointUuid: String,
                                              deliveryUuidList: String,
                                              requiresOrdering: Boolean,
                                              requiresPayment: Boolean) {
        hashMapOf(
            GenericEventProps.WAYPOINT_UUID to waypointUuid,
            GenericEventProps.DELIVERY_UUID_LIST to deliveryUuidList,
            GenericEventProps.REQUIRES_ORDERING to requiresOrdering.toString(),
            GenericEventProps.REQUIRES_PAYMENT to requiresPayment.toString()
        ).also { logEventOther(DeliveryStateEventName.PICKUP_IMMINENT_REACHED, it) }
    }

    /**
     * Location-uploaded events, for pickup and for dropoff, carry no properties at all.
     */
    fun logDeliveryStatePickupImminentLocationUploaded() {
        logEventOther(DeliveryStateEventName.PICKUP_IMMINENT_LOCATION_UPLOADED)
    }

    fun logDeliveryStatePickupCompleted(waypointUuid: String,
                                        deliveryUuidList: String,
                                        requiresOrdering: Boolean,
                                        requiresPayment: Boolean) {
        hashMapOf(
            GenericEventProps.WAYPOINT_UUID to waypointUuid,
            GenericEventProps.DELIVERY_UUID_LIST to deliveryUuidList,
            GenericEventProps.REQUIRES_ORDERING to requiresOrdering.toString(),
            GenericEventProps.REQUIRES_PAYMENT to requiresPayment.toString()
        ).also { logEventOther(DeliveryStateEventName.PICKUP_COMPLETED, it) }
    }

    fun logDeliveryStateDropoffStarted(waypointUuid: String,
                                       deliveryUuidList: String,
                                       requiresOrdering: Boolean,
                                       requiresPayment: Boolean) {
        hashMapOf(
            GenericEventProps.WAYPOINT_UUID to waypointUuid,
            GenericEventProps.DELIVERY_UUID_LIST to deliveryUuidList,
            GenericEventProps.REQUIRES_ORDERING to requiresOrdering.toString(),
            GenericEventProps.REQUIRES_PAYMENT to requiresPayment.toString()
        ).also { logEventOther(DeliveryStateEventName.DROPOFF_STARTED, it) }
    }

    fun logDeliveryStateDropoffImminentReached(waypointUuid: String,
                                               deliveryUuidList: String,
                                               requiresOrdering: Boolean,
                                               requiresPayment: Boolean) {
        hashMapOf(
            GenericEventProps.WAYPOINT_UUID to waypointUuid,
            GenericEventProps.DELIVERY_UUID_LIST to deliveryUuidList,
            GenericEventProps.REQUIRES_ORDERING to requiresOrdering.toString(),
            GenericEventProps.REQUIRES_PAYMENT to requiresPayment.toString()
        ).also { logEventOther(DeliveryStateEventName.DROPOFF_IMMINENT_REACHED, it) }
    }

    fun logDeliveryStateDropoffImminentLocationUploaded() {
        logEventOther(DeliveryStateEventName.DROPOFF_IMMINENT_LOCATION_UPLOADED)
    }

    fun logDeliveryStateDropoffCompleted(waypointUuid: String,
                                         deliveryUuidList: String,
                                         requiresOrdering: Boolean,
                                         requiresPayment: Boolean) {
        hashMapOf(
            GenericEventProps.WAYPOINT_UUID to waypointUuid,
            GenericEventProps.DELIVERY_UUID_LIST to deliveryUuidList,
            GenericEventProps.REQUIRES_ORDERING to requiresOrdering.toString(),
            GenericEventProps.REQUIRES_PAYMENT to requiresPayment.toString()
        ).also { logEventOther(DeliveryStateEventName.DROPOFF_COMPLETED, it) }
    }

    /**
     * The only property is the Source label, for example "Map View" for MAP_VIEW, and it is logged
     * as a Navigation event.
     */
    fun logIdEntryVerifyCustomerIdButtonTapped(source: Source) {
        logEventNavigation(EVENT_VERIFY_CUSTOMER_ID_BUTTON_TAPPED, info(KEY_SOURCE, source.toString()))
    }

    /**
     * Counts are sent as text, so 2 scans and 0 manual entries become "2" and "0". The document
     * type uses IdIssuanceType's own toString.
     */
    fun logIdEntryIdVerificationSuccessfulViewViewed(
            documentType: IdIssuanceType,
            idVerificationMethod: IdVerificationMethod,
            idScanAttempts: Int,
            idManualEntryAttempts: Int
    ) {
        logEventOther(
                EVENT_ID_VERIFICATION_SUCCESSFUL_VIEW_VIEWED,
                idVerificationInfo(documentType, idVerificationMethod, idScanAttempts, idManualEntryAttempts)
        )
    }

    /**
     * Process start and end events carry only the delivery uuid, which addReceiptDeliveryUuid
     * writes under the "delivery uuid list" key. Both are logged as Navigation.
     */
    fun logReceiptScanningProcessStarted(deliveryUuid: String) {
        hashMapOf<String, String>().addReceiptDeliveryUuid(
                deliveryUuid)
            .also { logEventNavigation(ReceiptScanningEventName.PROCESS_STARTED, it) }
    }

    fun logReceiptScanningProcessEnded(deliveryUuid: String) {
        hashMapOf<String, String>().addReceiptDeliveryUuid(
                deliveryUuid)
            .also { logEventNavigation(ReceiptScanningEventName.PROCESS_ENDED, it) }
    }

    fun logReceiptScanningDuplicateReceiptDialogViewed(deliveryUuid: String) {
        hashMapOf<String, String>().addReceiptDeliveryUuid(
                deliveryUuid)
            .also { logEventOther(ReceiptScanningEventName.DUPLICATE_RECEIPT_DIALOG_VIEWED, it) }
    }

    /**
     * which is the DialogInterface button constant from the click listener. Only the positive
     * button (Yes) and the negative button (Oops) are mapped. Any other value, the neutral button
     * included, throws IllegalStateException before anything is logged.
     */
    fun logReceiptScanningDuplicateReceiptDialogAcknowledged(which: Int, deliveryUuid: String) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> ReceiptScanningProperties.ButtonPressed.YES
            DialogInterface.BUTTON_NEGATIVE -> ReceiptScanningProperties.ButtonPressed.OOPS
            else -> throw IllegalStateException("Neutral button click case not defined")
        }.let {
            info(ReceiptScanningProperties.BUTTON_PRESSED, it)
                .addReceiptDeliveryUuid(deliveryUuid)
        }.also {
            logEventOther(ReceiptScanningEventName.DUPLICATE_RECEIPT_DIALOG_ACKNOWLEDGED, it)
        }
    }

    /**
     * Logs the warning type label, such as "Zero Amount" for ZERO_AMOUNT, together with the
     * delivery uuid.
     */
    fun logReceiptScanningWarningDialogViewed(type: ReceiptScanningProperties.WarningDialogType, deliveryUuid: String) {
        info(ReceiptScanningProperties.TYPE, type.toString())
            .let { it.addReceiptDeliveryUuid(deliveryUuid) }
            .also { logEventOther(ReceiptScanningEventName.WARNING_DIALOG_VIEWED, it) }
    }

    /**
     * Same button rule as the duplicate-receipt dialog, but mapped through DialogButtonPressed, so
     * the negative button reads "No" instead of "Oops". Any other id throws with the id in the
     * message, before logging.
     */
    fun logReceiptScanningWarningDialogAcknowledged(type: ReceiptScanningProperties.WarningDialogType, buttonId: Int, deliveryUuid: String) {
        when (buttonId) {
            DialogInterface.BUTTON_POSITIVE -> ReceiptScanningProperties.DialogButtonPressed.YES
            DialogInterface.BUTTON_NEGATIVE -> ReceiptScanningProperties.DialogButtonPressed.NO
            else -> throw IllegalStateException("Unknown button clicked: $buttonId")
        }.let {
            hashMapOfStrings(
                    ReceiptScanningProperties.TYPE to type.toString(),
                    ReceiptScanningProperties.BUTTON_PRESSED to it.toString()
            )
        }.let { it.addReceiptDeliveryUuid(deliveryUuid) }
            .also { logEventOther(ReceiptScanningEventName.WARNING_DIALOG_ACKNOWLEDGED, it) }
    }

    /**
     * total arrives already formatted as text and is sent unchanged. receiptCount is converted to
     * its decimal string.
     */
    fun logReceiptScanningReceiptSummaryViewViewed(deliveryUuid: String, receiptCount: Int, total: String) {
        info(ReceiptScanningProperties.DELIVERY_UUIDS, deliveryUuid)
            .apply {
                this[ReceiptScanningProperties.RECEIPT_COUNT] = receiptCount.toString()
                this[ReceiptScanningProperties.RECEIPT_TOTAL] = total.toString()
            }.also { logEventOther(ReceiptScanningEventName.RECEIPT_SUMMARY_VIEW_VIEWED, it) }
    }

    /**
     * Receipt-level events share createReceiptEventProperties: delivery uuid, receipt uuid, amount
     * and state. BigDecimal.toString keeps the scale, so an amount of 12.50 is sent as "12.50".
     */
    fun logReceiptScanningReceiptScanViewViewed(deliveryUuid: String, receiptUuid: UUID, amount: BigDecimal, receiptState: String) {
        createReceiptEventProperties(deliveryUuid, receiptUuid, amount, receiptState)
            .also { logEventOther(ReceiptScanningEventName.RECEIPT_SCAN_VIEW_VIEWED, it) }
    }

    fun logReceiptScanningAddReceiptImageButtonTapped(deliveryUuid: String) {
        logEventNavigation(ReceiptScanningEventName.ADD_RECEIPT_IMAGE_BUTTON_TAPPED,
                hashMapOf<String, String>().addReceiptDeliveryUuid(deliveryUuid))
    }

    /**
     * Sends the image source label, "Camera" or "Picker", with the delivery uuid. The event name
     * constant's text names the image-source button.
     */
    fun logReceiptScanningChooseSourceButtonTapped(deliveryUuid: String, source: ReceiptScanningProperties.ImageSource) {
        hashMapOf<String, String>()
            .also { it[ReceiptScanningProperties.IMAGE_SOURCE] = source.toString() }
            .also { it.addReceiptDeliveryUuid(deliveryUuid) }
            .also { logEventOther(ReceiptScanningEventName.CHOOSE_SOURCE_ALBUM_PHOTO_BUTTON_TAPPED, it) }
    }

    /**
     * app may be null. The map then holds a null value under the app key instead of leaving the
     * key out. The photo-app launch, exit and image-received methods follow the same pattern.
     */
    fun logReceiptScanningPhotoAppLaunched(app: String?, deliveryUuid: String, source: ReceiptScanningProperties.ImageSource) {
        info(ReceiptScanningProperties.APP, app)
            .also { it[ReceiptScanningProperties.IMAGE_SOURCE] = source.toString() }
            .also { it.addReceiptDeliveryUuid(deliveryUuid) }
            .also { logEventOther(ReceiptScanningEventName.PHOTO_APP_LAUNCHED, it) }
    }

    fun logReceiptScanningPhotoAppLaunchFailed(app: String?, failedReason: String, deliveryUuid: String, source: ReceiptScanningProperties.ImageSource) {
        info(ReceiptScanningProperties.APP, app)
            .also { it[ReceiptScanningProperties.IMAGE_SOURCE] = source.toString() }
            .also { it[ReceiptScanningProperties.FAILED_REASON] = failedReason }
            .also { it.addReceiptDeliveryUuid(deliveryUuid) }
            .also { logEventOther(ReceiptScanningEventName.PHOTO_APP_LAUNCH_FAILED, it) }
    }

    /**
     * resultCode is sent as its decimal text. error is required here and is always present.
     */
    fun logReceiptScanningPhotoAppExited(app: String?, resultCode: Int, error: String, deliveryUuid: String,
                                         source: ReceiptScanningProperties.ImageSource) {
        info(ReceiptScanningProperties.APP, app)
            .also { it[ReceiptScanningProperties.RESULT_CODE] = resultCode.toString() }
            .also { it[ReceiptScanningProperties.ERROR] = error }
            .also { it[ReceiptScanningProperties.IMAGE_SOURCE] = source.toString() }
            .also { it.addReceiptDeliveryUuid(deliveryUuid) }
            .also { logEventOther(ReceiptScanningEventName.PHOTO_APP_EXITED, it) }
    }

    /**
     * let and also both return the same map here, so the delivery uuid and image source land in
     * one map whatever the call order.
     */
    fun logReceiptScanningImageReceived(app: String?, deliveryUuid: String, source: ReceiptScanningProperties.ImageSource) {
        info(ReceiptScanningProperties.APP, app)
            .let { it.addReceiptDeliveryUuid(deliveryUuid) }
            .also { it[ReceiptScanningProperties.IMAGE_SOURCE] = source.toString() }
            .also { logEventOther(ReceiptScanningEventName.IMAGE_RECEIVED, it) }
    }

  /**
   * Unlike the other image events, source may be null, and it is then left out entirely rather
   * than stored as a null value.
   */
  fun logReceiptScanningImageFailed(
    app: String?,
    failedReason: String,
    deliveryUuid: String,
    source: ReceiptScanningProperties.ImageSource?
  ) {
    val map = info(ReceiptScanningProperties.APP, app)
    map[ReceiptScanningProperties.FAILED_REASON] = failedReason
    source?.let { map[ReceiptScanningProperties.IMAGE_SOURCE] = it.toString() }
    map.addReceiptDeliveryUuid(deliveryUuid)

    logEventOther(ReceiptScanningEventName.IMAGE_FAILED, map)
  }

  /**
   * Carries only the delivery uuid, under the list key used by the other receipt events.
   */
  fun logReceiptScanningShowReceiptSucceeded(
    deliveryUuid: String
  ) {
    val map = HashMap<String, String?>().addReceiptDeliveryUuid(deliveryUuid)
    logEventOther(ReceiptScanningEventName.SHOW_RECEIPT_SUCCEEDED, map)
  }

  /**
   * Sends the failure reason, image source and delivery uuid together with an error key that is
   * always present in the map.
   */
  fun logReceiptScanningShowReceiptFailed(
    app: String?,
    failedReason: String,
    deliveryUuid: String,
    source: ReceiptScanningProperties.ImageSource
  ) {
    val map = info(ReceiptScanningProperties.APP, app)
    map[ReceiptScanningProperties.FAILED_REASON] = failedReason
    map[ReceiptScanningProperties.ERROR] = ""
    map[ReceiptScanningProperties.IMAGE_SOURCE] = source.toString()
    map.addReceiptDeliveryUuid(deliveryUuid)
    logEventOther(ReceiptScanningEventName.SHOW_RECEIPT_FAILED, map)
  }

  fun logReceiptScanningSaveButtonTapped(
    deliveryUuid: String,
    receiptUuid: UUID,
    amount: BigDecimal,
    receiptState: String
  ) {
    val map = createReceiptEventProperties(deliveryUuid, receiptUuid, amount, receiptState)
    logEventOther(ReceiptScanningEventName.SAVE_BUTTON_TAPPED, map)
  }

  fun logReceiptScanningUploadStarted(
    deliveryUuid: String,
    receiptUuid: UUID,
    amount: BigDecimal,
    receiptState: String
  ) {
    val map = createReceiptEventProperties(deliveryUuid, receiptUuid, amount, receiptState)
    logEventOther(ReceiptScanningEventName.UPLOAD_STARTED, map)
  }

  fun logReceiptScanningUploadSucceeded(
    deliveryUuid: String,
    receiptUuid: UUID,
    amount: BigDecimal,
    receiptState: String
  ) {
    val map = createReceiptEventProperties(deliveryUuid, receiptUuid, amount, receiptState)
    logEventOther(ReceiptScanningEventName.UPLOAD_SUCCEEDED, map)
  }

  /**
   * Adds failure details to the shared receipt properties. error, throwableClass and message may
   * be null and are stored as null values. rootClass and the result code are always present.
   */
  fun logReceiptScanningUploadFailed(
    deliveryUuid: String,
    receiptUuid: UUID,
    amount: BigDecimal,
    receiptState: String,
    error: String?,
    throwableClass: String?,
    rootClass: String,
    message: String?,
    resultCode: Int
  ) {
    val map = createReceiptEventProperties(deliveryUuid, receiptUuid, amount, receiptState)
    map[ReceiptScanningProperties.ERROR] = error
    map[ReceiptScanningProperties.CLASS] = throwableClass
    map[ReceiptScanningProperties.ROOT_CLASS] = rootClass
    map[ReceiptScanningProperties.MESSAGE] = message
    map[ReceiptScanningProperties.RESULT_CODE] = resultCode.toString()
    logEventOther(ReceiptScanningEventName.UPLOAD_FAILED, map)
  }

  /**
   * The edit, delete and submit events below write the delivery uuid through DELIVERY_UUIDS
   * directly rather than through addReceiptDeliveryUuid. Both routes write the same "delivery uuid
   * list" key.
   */
  fun logAddReceiptButtonClicked(deliveryUuid: String) {
    logEventOther(
      ReceiptScanningEventName.ADD_BUTTON_TAPPED,
      info(ReceiptScanningProperties.DELIVERY_UUIDS, deliveryUuid)
    )
  }

  fun logEditReceiptButtonClicked(deliveryUuid: String, receiptUuid: UUID, amount: BigDecimal) {
    val eventProperties = info(ReceiptScanningProperties.DELIVERY_UUIDS, deliveryUuid)
    eventProperties[ReceiptScanningProperties.RECEIPT_UUID] = receiptUuid.toString()
    eventProperties[ReceiptScanningProperties.AMOUNT] = amount.toString()
    logEventOther(ReceiptScanningEventName.EDIT_BUTTON_TAPPED, eventProperties)
  }

  fun logDeleteReceiptButtonClicked(deliveryUuid: String, receiptUuid: UUID, amount: BigDecimal) {
    val eventProperties = info(ReceiptScanningProperties.DELIVERY_UUIDS, deliveryUuid)
    eventProperties[ReceiptScanningProperties.RECEIPT_UUID] = receiptUuid.toString()
    eventProperties[ReceiptScanningProperties.AMOUNT] = amount.toString()
    logEventOther(ReceiptScanningEventName.DELETE_BUTTON_TAPPED, eventProperties)
  }

  /**
   * receiptUuids is one ready-made string and is sent as is under the receipts uuids key. count is
   * sent as text.
   */
  fun logSubmitReceiptsButtonClicked(deliveryUuid: String, count: Int, receiptUuids: String) {
    val eventProperties = info(ReceiptScanningProperties.DELIVERY_UUIDS, deliveryUuid)
    eventProperties[ReceiptScanningProperties.RECEIPT_COUNT] = count.toString()
    eventProperties[ReceiptScanningProperties.RECEIPTS_UUIDS] = receiptUuids
    logEventOther(ReceiptScanningEventName.SUBMIT_RECEIPTS_BUTTON_TAPPED, eventProperties)
  }

  /**
   * currentDeliveryUuids may be null and is then stored as a null value. The pruned uuid, count
   * and receipt uuids are always set.
   */
  fun logReceiptsPruned(
    currentDeliveryUuids: String?,
    prunedDeliveryUuid: String,
    count: Int,
    receiptUuids: String
  ) {
    val eventProperties =
      info(ReceiptScanningProperties.CURRENT_DELIVERY_UUIDS, currentDeliveryUuids)
    eventProperties[ReceiptScanningProperties.PRUNED_DELIVERY_UUID] = prunedDeliveryUuid
    eventProperties[ReceiptScanningProperties.RECEIPT_COUNT] = count.toString()
    eventProperties[ReceiptScanningProperties.RECEIPTS_UUIDS] = receiptUuids
    logEventOther(ReceiptScanningEventName.RECEIPTS_PRUNED, eventProperties)
  }

  /**
   * The count and amount are converted to text before the delivery uuid is appended. For example,
   * 2 deleted receipts totalling 8.00 give "2" and "8.00".
   */
  fun logReceiptScanningDuplicateReceiptsDeleted(
    deletedReceiptCount: Int,
    amount: BigDecimal,
    deliveryUuid: String
  ) {
    val properties = hashMapOfStrings(
      ReceiptScanningProperties.DELETED_RECEIPT_COUNT to deletedReceiptCount.toString(),
      ReceiptScanningProperties.AMOUNT to amount.toString()
    )
    properties.addReceiptDeliveryUuid(deliveryUuid)
    logEventOther(ReceiptScanningEventName.DUPLICATE_RECEIPTS_DELETED, properties)
  }

  /**
   * source is a free string; ReceiptScanningProperties.Source offers "Back Button" and "Save
   * Button". The image source is added only when it is known.
   */
  fun logReceiptScanningScanFlowExited(
    source: String,
    deliveryUuid: String,
    imageSource: ReceiptScanningProperties.ImageSource?
  ) {
    val properties = info(ReceiptScanningProperties.SOURCE, source)
    imageSource?.let { properties[ReceiptScanningProperties.IMAGE_SOURCE] = it.toString() }
    properties.addReceiptDeliveryUuid(deliveryUuid)
    logEventOther(ReceiptScanningEventName.SCAN_FLOW_EXITED, properties)
  }

  /**
   * Every agreement event is a Navigation event. This one sends the agreement count as text, and
   * the next four each send only the agreement name.
   */
  fun logAgreementChecklistViewViewed(numOfAgreements: Int) {
    logEventNavigation(
      AgreementsEventNames.CHECKLIST_VIEW_VIEWED,
      info(AgreementsProperties.NUM_AGREEMENTS, numOfAgreements.toString())
    )
  }

  fun logAgreementViewed(agreementName: String) {
    logEventNavigation(
      AgreementsEventNames.AGREEMENT_VIEWED,
      info(AgreementsProperties.AGREEMENT_NAME, agreementName)
    )
  }

  fun logAgreementDialogAcceptedTapped(agreementName: String) {
    logEventNavigation(
      AgreementsEventNames.AGREEMENT_DIALOG_ACCEPT_TAPPED,
      info(AgreementsProperties.AGREEMENT_NAME, agreementName)
    )
  }

  fun logAgreementScrolled(agreementName: String) {
    logEventNavigation(
      AgreementsEventNames.AGREEMENT_SCROLLED,
      info(AgreementsProperties.AGREEMENT_NAME, agreementName)
    )
  }

  fun logAgreementBackButtonTapped(agreementName: String) {
    logEventNavigation(
      AgreementsEventNames.AGREEMENT_BACK_BUTTON_TAPPED,
      info(AgreementsProperties.AGREEMENT_NAME, agreementName)
    )
  }

  fun logAgreementContinueTapped() {
    logEventNavigation(AgreementsEventNames.AGREEMENT_CONTINUE_TAPPED)
  }

  /**
   * Uses the companion's "delivery uuid" key, not the receipt list key. The wait time is a Double
   * sent through toString, so 12.5 becomes "12.5".
   */
  fun logDeliveryDropoffImminentReached(deliveryUuid: String, cnaTime: Double) {
    val eventProps = info(KEY_DELIVERY_UUID, deliveryUuid)
    eventProps[DeliveryDropoffEvent.Properties.CNA_WAIT_TIME] = cnaTime.toString()
    logEventOther(DeliveryDropoffEvent.DROPOFF_IMMINENT_REACHED, eventProps)
  }

  /**
   * The caller's event name becomes a property of one fixed event name, so all heartbeat service
   * events share that name.
   */
  fun logHeartbeatServiceEvent(eventName: String) {
    logEventOther("Heartbeat Service Event", mapOf("eventName" to eventName))
  }

  /**
   * Optional flags left at null are still sent, because calling toString on a null Boolean? yields
   * the text "null". The promo fields pass real null values instead. So a call with only source
   * sends four properties reading "null" plus three null promo values.
   */
  fun logHomeScreenHomeScreenViewViewed(
    source: String,
    requiresIdVerification: Boolean? = null,
    requiresOver21: Boolean? = null,
    requiresSignature: Boolean? = null,
    referralCardShown: Boolean? = null,
    promoType: String? = null,
    promoName: String? = null,
    promoUuid: String? = null
  ) {
    val eventMap = hashMapOf(
      HomeScreenEvent.Properties.SOURCE to source,
      HomeScreenEvent.Properties.REQUIRES_ID_VERIFICATION to requiresIdVerification.toString(),
      HomeScreenEvent.Properties.REQUIRES_OVER_21 to requiresOver21.toString(),
      HomeScreenEvent.Properties.REQUIRES_SIGNATURE to requiresSignature.toString(),
      HomeScreenEvent.Properties.REFERRAL_CARD_SHOWN to referralCardShown.toString(),
      HomeScreenEvent.Properties.PROMO_TYPE to promoType,
      HomeScreenEvent.Properties.PROMO_NAME to promoName,
      HomeScreenEvent.Properties.PROMO_UUID to promoUuid
    )
    logEventNavigation(HomeScreenEvent.HOME_SCREEN_VIEW_VIEWED, eventMap)
  }

  /**
   * Go online and go offline send the same two properties, with activeStops under the stops left
   * key. Both are Navigation events.
   */
  fun logHomeScreenGoOnlineButtonTapped(source: String, activeStops: Int) {
    val eventMap = hashMapOf(
      HomeScreenEvent.Properties.SOURCE to source,
      GenericEventProps.STOPS_LEFT to activeStops.toString()
    )
    logEventNavigation(HomeScreenEvent.GO_ONLINE_BUTTON_TAPPED, eventMap)
  }

  fun logHomeScreenGoOfflineButtonTapped(source: String, activeStops: Int) {
    val eventMap = hashMapOf(
      HomeScreenEvent.Properties.SOURCE to source,
      GenericEventProps.STOPS_LEFT to activeStops.toString()
    )
    logEventNavigation(HomeScreenEvent.GO_OFFLINE_BUTTON_TAPPED, eventMap)
  }

  /**
   * Uses the nullable waypoint builder, so an unknown delivery uuid, swipe flag or COT flag stays
   * null instead of becoming the text "null".
   */
  fun logHomeScreenAccountViewButtonTapped(
    deliveryUuid: String?,
    swipeRequired: Boolean?,
    cot: Boolean?,
    stopsLeft: Int
  ) {
    val eventMap =
      createNullableWaypointEventProperties(deliveryUuid, swipeRequired, cot, stopsLeft)
    logEventNavigation(HomeScreenEvent.ACCOUNT_VIEW_BUTTON_TAPPED, eventMap)
  }

  /**
   * Adds source on top of the nullable waypoint properties. The event name constant starts with
   * "Online" rather than "Home Screen".
   */
  fun logHomeScreenOpenMapAppButtonTapped(
    deliveryUuid: String?,
    swipeRequired: Boolean?,
    cot: Boolean?,
    stopsLeft: Int,
    source: String
  ) {
    val eventMap =
      createNullableWaypointEventProperties(deliveryUuid, swipeRequired, cot, stopsLeft)
    eventMap[HomeScreenEvent.Properties.SOURCE] = source
    logEventNavigation(HomeScreenEvent.OPEN_MAP_APP_BUTTON_TAPPED, eventMap)
  }

  fun logHomeScreenMapCurrentLocationButtonTapped(
    deliveryUuid: String?,
    swipeRequired: Boolean?,
    cot: Boolean?,
    stopsLeft: Int
  ) {
    val eventMap =
      createNullableWaypointEventProperties(deliveryUuid, swipeRequired, cot, stopsLeft)
    logEventNavigation(HomeScreenEvent.MAP_CURRENT_LOCATION_BUTTON_TAPPED, eventMap)
  }

  /**
   * Starts from the five batched waypoint properties, then adds source, the imminence flag and the
   * contact method. A null source still becomes the text "null" through toString, while a null
   * contact method is left out.
   */
  fun logSupportContactCustomerTapped(
    deliveryUuid: String,
    swipeRequired: Boolean,
    isBatched: Boolean,
    cot: Boolean,
    stopsLeft: Int,
    isImminent: Boolean,
    kind: Fleet.Waypoint.Kind,
    source: String?,
    contactMethod: ContactMethod?
  ) {
    val eventMap =
      createWaypointEventProperties(deliveryUuid, swipeRequired, isBatched, cot, stopsLeft)
    eventMap.plusAssign(GenericEventProps.SOURCE to source.toString())
    // Writes either the pickup or the dropoff imminent key, chosen by the waypoint kind.
    addImminentInfo(isImminent, kind, eventMap)
    contactMethod?.let { eventMap.plusAssign(KEY_CONTACT_METHOD to contactMethod.toString()) }
    logEventNavigation(SupportEvent.CONTACT_CUSTOMER_TAPPED, eventMap)
  }

  /**
   * Keys for the agreement events: the checklist count and the agreement name.
   */
  object AgreementsProperties {
    val NUM_AGREEMENTS = "number of agreements"
    val AGREEMENT_NAME = "agreement name"
  }

  /**
   * Labels sent under the Contact Method key; toString gives "Call" or "SMS".
   */
  enum class ContactMethod {
    CALL,
    SMS;

    override fun toString() = when (this) {
      CALL -> "Call"
      SMS -> "SMS"
    }
  }

    /**
     * Changes the given map in place. PICKUP writes pickup imminent and DROPOFF writes dropoff
     * imminent, each as "true" or "false". Any other kind leaves the map unchanged.
     */
    private fun addImminentInfo(
        isImminent: Boolean,
        kind: Fleet.Waypoint.Kind,
        eventProperties: HashMap<String, String>
    ) {
        when (kind) {
            Fleet.Waypoint.Kind.PICKUP -> eventProperties[GenericEventProps.PICKUP_IMMINENT] =
                isImminent.toString()
            Fleet.Waypoint.Kind.DROPOFF -> eventProperties[GenericEventProps.DROPOFF_IMMINENT] =
                isImminent.toString()
            else -> {
                /* no-op */
            }
        }
    }

    /**
     * The delivery uuid goes under the receipt list key "delivery uuid list". action and reason
     * are free strings passed through unchanged.
     */
    fun logDropoffWorksheetCompleteDropoffButtonTapped(
        deliveryUuid: String,
        dropoffImminent: Boolean,
        stopsLeft: Int,
        action: String,
        reason: String
    ) {
        val eventProperties = hashMapOf(
            ReceiptScanningProperties.DELIVERY_UUIDS to deliveryUuid,
            GenericEventProps.STOPS_LEFT to stopsLeft.toString(),
            GenericEventProps.DROPOFF_IMMINENT to dropoffImminent.toString(),
            DropoffWorksheetEvent.Properties.ACTION to action,
            DropoffWorksheetEvent.Properties.REASON to reason
        )

        logEventOther(
            DropoffWorksheetEvent.COMPLETE_DROPOFF_BUTTON_TAPPED,
            eventProperties
        )
    }

    /**
     * The deliveryUuids string is stored under the generic "delivery uuid" key, together with
     * stops left and the reject reason, for example DeliveryRejectionReason.DELIVERY_CANCELED.
     */
    fun logDeliveryOfferDeliveryOfferNotAccepted(deliveryUuids : String,
                                                 rejectReason: String,
                                                 stopsLeft: Int ) {
        val eventProperties = hashMapOf(
                GenericEventProps.DELIVERY_UUID to deliveryUuids,
                GenericEventProps.STOPS_LEFT to stopsLeft.toString(),
                DeliveryOfferEvent.Properties.REJECT_REASON to rejectReason
        )
        logEventNavigation(DeliveryOfferEvent.DELIVERY_OFFER_NOT_ACCEPTED, eventProperties)
    }

    fun logDeliveryOfferSystemNotificationShown() {
        logEventNavigation(DeliveryOfferEvent.SYSTEM_NOTIFICATION_SHOWN)
    }

    /**
     * Open so a subclass can replace it. It logs the filtered delivery uuid as a Navigation event.
     */
    open fun logDeliveryOfferEventFiltered(deliveryUuid: String ) {
        val eventProperties = hashMapOf(
                GenericEventProps.DELIVERY_UUID to deliveryUuid
        )
        logEventNavigation(DeliveryOfferEvent.EVENT_FILTERED, eventProperties)
    }

    /**
     * Sign-in screen and progress events are Other type, while the button taps and the form
     * submission are Navigation type.
     */
    fun logSignInScreenViewed() {
        logEventOther(SignInEvent.SCREEN_VIEWED)
    }

    fun logSignInButtonTapped() {
        logEventNavigation(SignInEvent.SIGN_IN_BUTTON_TAPPED)
    }

    fun logSignInStarted() {
        logEventOther(SignInEvent.STARTED)
    }

    fun logSignInFormSubmitted() {
        logEventNavigation(SignInEvent.FORM_SUBMITTED)
    }

    /**
     * Two overloads share one event name. This one logs the failure with no properties, and the
     * next adds a reason message and an optional reason type.
     */
    fun logSignInFailed() {
        logEventOther(SignInEvent.FAILED)
    }

    fun logSignInFailed(reasonMessage: String, reasonType: String?) {
        val eventProps = info(GenericEventProps.REASON_MESSAGE, reasonMessage)
        // reasonType may be null, so the map is widened to accept it
        (eventProps as HashMap<String, String?>)[GenericEventProps.REASON_TYPE] = reasonType
        logEventOther(SignInEvent.FAILED, eventProps)
    }

    fun logSignInCompleted() {
        logEventOther(SignInEvent.COMPLETED)
    }

    fun logSignInForgotPasswordTapped() {
        logEventNavigation(SignInEvent.FORGOT_PASSWORD_BUTTON_TAPPED)
    }

    fun logForgotPasswordScreenViewed() {
        logEventNavigation(ForgotPasswordEvent.SCREEN_VIEWED)
    }

    fun logForgotPasswordButtonTapped() {
        logEventNavigation(ForgotPasswordEvent.FORGOT_PASSWORD_BUTTON_TAPPED)
    }

    fun logForgotPasswordStarted() {
        logEventOther(ForgotPasswordEvent.STARTED)
    }

    fun logForgotPasswordCompleted() {
        logEventOther(ForgotPasswordEvent.COMPLETED)
    }

    /**
     * Both reason and type may be null and are then stored as null values, so the event always
     * carries both keys.
     */
    fun logForgotPasswordFailed(reason: String?, type: String?) {
        val props = HashMap<String, String?>().apply {
            put(GenericEventProps.REASON_MESSAGE, reason)
            put(GenericEventProps.REASON_TYPE, type)
        }
        logEventOther(ForgotPasswordEvent.FAILED, props)
    }

    fun logForgotPasswordCancelled() {
        logEventOther(ForgotPasswordEvent.CANCEL_BUTTON_TAPPED)
    }

    /**
     * The only key used by the selfie error events below.
     */
    private object SelfieCaptureEventProperties {
        val ERROR = "error"
    }

    fun logSelfieCaptureTakePhotoButtonTapped() {
        logEventNavigation(SelfieCaptureEventNames.SELFIE_CAPTURE_TAKE_PHOTO_BUTTON_TAPPED)
    }

    fun logSelfieCaptureCameraPermissionDenied() {
        logEventOther(SelfieCaptureEventNames.SELFIE_CAPTURE_CAMERA_PERMISSION_DENIED)
    }

    fun logSelfieCaptureCameraPermissionGranted() {
        logEventOther(SelfieCaptureEventNames.SELFIE_CAPTURE_CAMERA_PERMISSION_GRANTED)
    }

    /**
     * Each selfie error event sends the error text under that single key as an Other event.
     */
    fun logSelfieCaptureCameraPermissionError(error: String) {
        val logProps = info(SelfieCaptureEventProperties.ERROR, error)
        logEventOther(SelfieCaptureEventNames.SELFIE_CAPTURE_CAMERA_PERMISSION_ERROR, logProps)
    }

    fun logSelfieCaptureGoToSettingsTapped() {
        logEventNavigation(SelfieCaptureEventNames.SELFIE_CAPTURE_GO_TO_SETTINGS_BUTTON_TAPPED)
    }

    fun logSelfieCaptureFlashButtonTapped() {
        logEventNavigation(SelfieCaptureEventNames.SELFIE_CAPTURE_FLASH_BUTTON_TAPPED)
    }

    fun logSelfieCapturePhoto() {
        logEventOther(SelfieCaptureEventNames.SELFIE_CAPTURE_CAPTURE_SUCCESS)
    }

    fun logSelfieCapturePhotoFailure(error: String) {
        val logProps = info(SelfieCaptureEventProperties.ERROR, error)
        logEventOther(SelfieCaptureEventNames.SELFIE_CAPTURE_CAPTURE_FAILURE, logProps)
    }

    fun logSelfieCaptureCameraError(error: String) {
        val logProps = info(SelfieCaptureEventProperties.ERROR, error)
        logEventOther(SelfieCaptureEventNames.SELFIE_CAPTURE_CAMERA_ERROR, logProps)
    }

    fun logFeaturesScreenViewed() {
        logEventNavigation(FeaturesEvent.VIEWED)
    }

    /**
     * The new toggle state is sent as "true" or "false" under the enabled key. The auto-assign
     * toggle below follows the same pattern.
     */
    fun logFeaturesBlitzNotificationsToggled(enabled: Boolean) {
        logEventNavigation(FeaturesEvent.BLITZ_NOTIFICATIONS_TOGGLED,
            info(FeaturesEvent.Properties.ENABLED, enabled.toString()))
    }

    fun logFeaturesAutoAssignToggled(enabled: Boolean) {
        logEventNavigation(FeaturesEvent.AUTO_ASSIGN_TOGGLED,
            info(FeaturesEvent.Properties.ENABLED, enabled.toString()))
    }

    fun logSetVehicleScreenViewed() {
        logEventNavigation(SetVehicleEvent.SCREEN_VIEWED)
    }

    /**
     * vehicleType is passed through unchanged under the vehicle type key.
     */
    fun logSetVehicleVehicleTapped(vehicleType: String) {
        logEventNavigation(SetVehicleEvent.VEHICLE_TAPPED,
            info(SetVehicleEvent.Properties.VEHICLE_TYPE, vehicleType))
    }

    private object NewsroomEvent {
        val SCREEN_VIEWED = "Newsroom - Screen Viewed"
    }

    fun logNewsroomScreenViewed() {
        logEventNavigation(NewsroomEvent.SCREEN_VIEWED)
    }

    /**
     * soundFileName may be null, in which case the map holds a null value under the sound key.
     */
    fun logSoundNotFound(soundFileName: String?) {
        logEventOther(EngGenericEvents.Event.SOUND_NOT_FOUND,
            hashMapOf(EngGenericEvents.Properties.SOUND to soundFileName))
    }

    /**
     * Each enabled flag is sent as "true" or "false", so the event records which of the three
     * buttons were enabled when the view appeared.
     */
    fun logSignatureCaptureViewViewed(
        doneButtonEnabled: Boolean,
        clearButtonEnabled: Boolean,
        closeButtonEnabled: Boolean
    ) {
        val eventProperties = hashMapOf(
            SignatureCaptureProperties.DONE_BUTTON_ENABLED to doneButtonEnabled.toString(),
            SignatureCaptureProperties.CLEAR_BUTTON_ENABLED to clearButtonEnabled.toString(),
            SignatureCaptureProperties.CLOSE_BUTTON_ENABLED to closeButtonEnabled.toString()
        )
        logEventOther(SignatureCaptureEvent.VIEW_VIEWED, eventProperties)
    }

    /**
     * The unit is appended after one space, so "42.0" is sent as "42.0 mm". The draw-end event
     * below formats the distance the same way.
     */
    fun logSignatureCaptureDoneButtonTapped(drawDistance: String) {
        logEventNavigation(
            SignatureCaptureEvent.DONE_BUTTON_TAPPED,
            info(
                SignatureCaptureProperties.DRAW_DISTANCE,
                "$drawDistance ${SignatureCaptureProperties.DrawDistance.UNITS}"
            )
        )
    }

    fun logSignatureCaptureCloseButtonTapped() {
        logEventNavigation(SignatureCaptureEvent.CLOSE_BUTTON_TAPPED)
    }

    fun logSignatureCaptureClearButtonTapped() {
        logEventNavigation(SignatureCaptureEvent.CLEAR_BUTTON_TAPPED)
    }

    fun logSignatureCaptureDrawStart() {
        logEventOther(SignatureCaptureEvent.DRAW_START)
    }

    fun logSignatureCaptureDrawEnd(drawDistance: String) {
        logEventOther(
            SignatureCaptureEvent.DRAW_END,
            info(
                SignatureCaptureProperties.DRAW_DISTANCE,
                "$drawDistance ${SignatureCaptureProperties.DrawDistance.UNITS}"
            )
        )
    }

    fun logSignatureCaptureSaveFailedDialogViewViewed() {
        logEventOther(SignatureCaptureEvent.SAVE_FAILED_DIALOG_VIEW_VIEWED)
    }

    fun logSignatureCaptureSaveFailedDialogAcknowledged() {
        logEventOther(SignatureCaptureEvent.SAVE_FAILED_DIALOG_ACKNOWLEDGED)
    }

    fun logSignatureCaptureUploadStarted() {
        logEventOther(SignatureCaptureEvent.UPLOAD_STARTED)
    }

    fun logSignatureCaptureUploadSucceeded() {
        logEventOther(SignatureCaptureEvent.UPLOAD_SUCCEEDED)
    }

    /**
     * resultCode is sent as text alongside the error text.
     */
    fun logSignatureCaptureUploadFailed(error: String, resultCode: Int) {
        val eventProperties = hashMapOf(
            SignatureCaptureProperties.RESULT_CODE to resultCode.toString(),
            SignatureCaptureProperties.ERROR to error
        )
        logEventOther(SignatureCaptureEvent.UPLOAD_FAILED, eventProperties)
    }

    // Event names and keys of the signature and pickup-complete events logged above, with the
    // names Particule's SignatureCaptureEvent and PickupCompleteEvent give them.
    object SignatureCaptureEvent {
        const val VIEW_VIEWED = "Signature Capture - View Viewed"
        const val DONE_BUTTON_TAPPED = "Signature Capture - Done Button Tapped"
        const val CLOSE_BUTTON_TAPPED = "Signature Capture - Close Button Tapped"
        const val CLEAR_BUTTON_TAPPED = "Signature Capture - Clear Button Tapped"
        const val DRAW_START = "Signature Capture - Draw Start"
        const val DRAW_END = "Signature Capture - Draw End"
        const val SAVE_FAILED_DIALOG_VIEW_VIEWED = "Signature Capture - Save Failed Dialog View Viewed"
        const val SAVE_FAILED_DIALOG_ACKNOWLEDGED = "Signature Capture - Save Failed Dialog Acknowledged"
        const val UPLOAD_STARTED = "Signature Capture - Upload Started"
        const val UPLOAD_SUCCEEDED = "Signature Capture - Upload Succeeded"
        const val UPLOAD_FAILED = "Signature Capture - Upload Failed"
    }

    /**
     * Keys for the signature events. The draw distance value always carries the unit suffix from
     * the nested object.
     */
    object SignatureCaptureProperties {
        const val DONE_BUTTON_ENABLED = "done button enabled"
        const val CLEAR_BUTTON_ENABLED = "clear button enabled"
        const val CLOSE_BUTTON_ENABLED = "close button enabled"
        const val DRAW_DISTANCE = "draw distance"
        const val RESULT_CODE = "result code"
        const val ERROR = "error"

        /** The draw distance is measured in millimetres (SignatureScreen.getDrawDistanceMm). */
        object DrawDistance {
            const val UNITS = "mm"
        }
    }

    /**
     * The nested Properties keys are what logPickupCompleteUploadSucceeded writes. Its delivery
     * uuid text matches GenericEventProps.DELIVERY_UUID.
     */
    object PickupCompleteEvent {
        const val UPLOAD_SUCCEEDED = "Pickup Complete - Upload Succeeded"
        const val UPLOAD_FAILED = "Pickup Complete - Upload Failed"

        object Properties {
            const val DELIVERY_UUID = "delivery uuid"
            const val RECEIPT_COUNT = "receipt count"
            const val DUPLICATE_RECEIPT_COUNT = "duplicate receipt count"
        }
    }

    /**
     * The four logging helpers differ only in event type, Navigation or Other, and in whether a
     * property map is attached. Each logs on the stored instance and then echoes the event to
     * mLogOverlayManager. This form without a map shows only the name.
     */
    private fun logEventNavigation(eventName: String) {
        val event = MPEvent.Builder(eventName, MParticle.EventType.Navigation).build()
        mParticle.logEvent(event)
        mLogOverlayManager.showText(eventName)
    }

    /**
     * Public, so other code can log a Navigation event with its own map. The overlay text is the
     * name followed by the map's toString, for example "Event {key=value}".
     */
    fun logEventNavigation(eventName: String, map: Map<String, String?>) {
        val event = MPEvent.Builder(eventName, MParticle.EventType.Navigation)
            .info(map)
            .build()
        mParticle.logEvent(event)
        mLogOverlayManager.showText("$eventName $map")
    }

    /**
     * Other-type counterpart of the Navigation helper without a map.
     */
    private fun logEventOther(eventName: String) {
        val event = MPEvent.Builder(eventName, MParticle.EventType.Other).build()
        mParticle.logEvent(event)
        mLogOverlayManager.showText(eventName)
    }

    /**
     * Maps may hold null values, which are passed to MPEvent.Builder.info as they are. Most events
     * in the class go through this helper.
     */
    private fun logEventOther(eventName: String, eventProps: Map<String, String?>) {
        val event = MPEvent.Builder(eventName, MParticle.EventType.Other)
            .info(eventProps)
            .build()
        mParticle.logEvent(event)
        mLogOverlayManager.showText("$eventName $eventProps")
    }

    fun logNavigateToLocationTapped() {
        logEventNavigation(NavigationEventName.NAVIGATION_TAPPED)
    }

    /**
     * MapApp.from reduces the package name to a label, so any package other than the two known
     * ones is recorded as "Other". launchParams is sent verbatim.
     */
    fun logNavigationNavigationLaunched(packageName: String, launchParams: String) {
        val eventProps = info(NavigationEventProperties.MAP_APP, NavigationEventProperties.MapApp.from(packageName))
        eventProps[NavigationEventProperties.LAUNCH_PARAMS] = launchParams
        logEventNavigation(NavigationEventName.NAVIGATION_LAUNCHED, eventProps)
    }

    /**
     * Same label mapping, taken from the package name in the ApplicationInfo.
     */
    fun logMapOptionSelected(applicationInfo: ApplicationInfo) {
        logEventNavigation(NavigationEventName.MAP_OPTION_SELECTED,
            info(NavigationEventProperties.MAP_APP, NavigationEventProperties.MapApp.from(applicationInfo)))
    }

    /**
     * Stored as a user attribute, not an event. setupAnalytics writes it on every start.
     */
    fun logFleetAppUiBucket(bucket: String) {
        logUserAttribute("Fleet App UI Bucket", bucket)
    }

    private object CourierPromoProperties {
        val SOURCE = "source"
        val PROMO_UUID = "promo uuid"
    }

    /**
     * The three promo methods send the same two keys and differ only in event name.
     */
    fun logPromoEnrolledStart(promoUuid: String, source: String) {
        val logProperties = HashMap<String, String>()
        logProperties[CourierPromoProperties.PROMO_UUID] = promoUuid
        logProperties[CourierPromoProperties.SOURCE] = source

        logEventOther(CourierPromoEventNames.INCENTIVE_CODE_REDEMPTION_START, logProperties)
    }

    fun logPromoEnrolledSuccess(promoUuid: String, source: String) {
        val logProperties = HashMap<String, String>()
        logProperties[CourierPromoProperties.PROMO_UUID] = promoUuid
        logProperties[CourierPromoProperties.SOURCE] = source

        logEventOther(CourierPromoEventNames.INCENTIVE_CODE_REDEMPTION_SUCCESS, logProperties)
    }

    fun logPromoEnrolledFailed(promoUuid: String, source: String) {
        val logProperties = HashMap<String, String>()
        logProperties[CourierPromoProperties.PROMO_UUID] = promoUuid
        logProperties[CourierPromoProperties.SOURCE] = source

        logEventOther(CourierPromoEventNames.INCENTIVE_CODE_REDEMPTION_FAILURE, logProperties)
    }

    /**
     * Dialog viewed and dialog acked send the same seven-property map from
     * createBatchedPickupEventProperties, both as Navigation events.
     */
    fun logBatchedPickupDialogViewed(waypointUuid: String, deliveryUuids: String, swipeRequired: Boolean, pickupImminent: Boolean, isBatched: Boolean, cot: Boolean, stopsLeft: Int) {

        logEventNavigation(BatchedPickupEvent.BATCHED_PICKUP_DIALOG_VIEWED, createBatchedPickupEventProperties(waypointUuid, deliveryUuids, swipeRequired, pickupImminent, isBatched, cot, stopsLeft))
    }

    fun logBatchedPickupDialogAcked(waypointUuid: String, deliveryUuids: String, swipeRequired: Boolean, pickupImminent: Boolean, isBatched: Boolean, cot: Boolean, stopsLeft: Int) {

        logEventNavigation(BatchedPickupEvent.BATCHED_PICKUP_DIALOG_ACKED, createBatchedPickupEventProperties(waypointUuid, deliveryUuids, swipeRequired, pickupImminent, isBatched, cot, stopsLeft))
    }

    private object WaypointBatchedEvent {
        val WAYPOINT_BATCHED_ITINERARY_UPDATED = "Waypoint Batched - Itinerary Updated"
    }

    /**
     * Records the itinerary update with the batched and auto-assign flags as "true" or "false" and
     * stops left as text.
     */
    fun logWaypointBatchedItineraryUpdatedEvent(waypointUuid: String, deliveryUuids: String,
                                                isBatched: Boolean, autoAssignEnabled: Boolean,
                                                stopsLeft: Int) {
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
        // The earnings list events carry no properties. Only a page load failure adds the error
        // message.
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
        // Each permission event takes the permissions as one ready-made string under a single key.
        // The caller decides how the list is formatted.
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
     * These methods write user attributes, not events. logUserAttribute sets the value on the
     * current user, or removes the attribute when the value is null.
     */
    fun logStopsLeft(stopsLeft: Int) {
        logUserAttribute("stops left", stopsLeft)
    }

    /**
     * A null uuid removes the "ongoing delivery" attribute instead of setting it.
     */
    fun logOngoingDelivery(deliveryUuid: String?) {
        logUserAttribute("ongoing delivery", deliveryUuid)
    }

    fun logLastOngoingDelivery(deliveryUuid: String) {
        logUserAttribute("last ongoing delivery", deliveryUuid)
    }

    /**
     * false is stored as a value, not removed, because only null removes an attribute.
     */
    fun logAutoAssignEnabled(autoAssignEnabled: Boolean) {
        logUserAttribute("auto assign", autoAssignEnabled)
    }

    ////////////////////////////////
    // App Available/unavailable
    ///////////////////////////////

    fun logAppAvailable(appType: AppType, appName: String) {
        // The keys are written as literals that match AppAvailabilityEvent.Properties, and the
        // event name matches AppAvailabilityEvent.APP_AVAILABLE.
        val eventProps = hashMapOf(
                "app name" to appName,
                "app type" to appType.toString()
        )
        logEventOther("App Available", eventProps)
    }

    /**
     * Only the app type is sent when an app is unavailable.
     */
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
        // The transition int is turned into a label first. A value that is not one of the three
        // Geofence transition constants is logged with the unknown label, not dropped.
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
        // batteryLevel may be null and is then stored as a null value; source is always present.
        logEventOther(BatteryDrainEvent.EVENT_POWER_CONNECTED,
                hashMapOf(Pair(BatteryDrainEvent.Properties.BATTERY_SOURCE, source),
                        Pair(BatteryDrainEvent.Properties.BATTERY_LEVEL, batteryLevel)))
    }

    fun logBatteryDrainPowerDisconnected(batteryLevel: String?) {
        logEventOther(BatteryDrainEvent.EVENT_POWER_DISCONNECTED,
                info(BatteryDrainEvent.Properties.BATTERY_LEVEL, batteryLevel))
    }

    /**
     * startLevel may be null, and drain and duration are sent as text. For example, a drain of
     * 0.15 over 120 seconds gives "0.15" and "120".
     */
    fun logBatteryDrainAppBackgrounded(startLevel: Float?, drain: Float, durationInSec: Int) {
        logEventOther(BatteryDrainEvent.EVENT_APP_BACKGROUNDED,
                createBatteryDrainAttributes(startLevel, drain, durationInSec))
    }

    /**
     * Adds the delivery uuid to the same attribute map the backgrounded event uses.
     */
    fun logBatteryDrainDeliveryCompleted(deliveryUuid: String, startLevel: Float?, drain: Float, durationInSec: Int) {
        val attributes = createBatteryDrainAttributes(startLevel, drain, durationInSec)
        attributes.put(GenericEventProps.DELIVERY_UUID, deliveryUuid)
        logEventOther(BatteryDrainEvent.EVENT_DELIVERY_COMPLETED, attributes)
    }

    ////////////////////////////////
    // Locale
    ///////////////////////////////

    fun logLocale(deviceLocale: String, appLocale: String) {
        // Both locales are user attributes and are overwritten on every call.
        logUserAttribute("Device Locale", deviceLocale)
        logUserAttribute("App Locale", appLocale)
    }

    /**
     * All three values are passed through as strings under the LocaleChangedProperties keys.
     */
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
        // The connection condition text is sent unchanged as an Other event.
        logEventOther(EventStreamingEvent.EVENT_CONNECTION_CONDITION_CHANGE,
                info(EventStreamingEvent.Properties.CONNECTION_CONDITION, connectionCondition))
    }

    /**
     * Sends the error and the trace id together in one event.
     */
    fun logEventStreamingConnectionError(error: String, traceId: String) {
        logEventOther(EventStreamingEvent.EVENT_CONNECTION_ERROR,
                hashMapOf(Pair(EventStreamingEvent.Properties.ERROR, error),
                        Pair(EventStreamingEvent.Properties.TRACE_ID, traceId)))
    }

    ////////////////////////////////
    // Waypoint Blocking
    ///////////////////////////////

    fun logLegacyWaypointBlockingEnabled(enabled: Boolean) {
        // Each blocking flag is a Boolean user attribute under its own UserAttribute key. false is
        // stored as a value, not removed.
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

        // Every extra is read with a null default, and a null Bundle makes every value null
        // through the safe call.
        val utmSource = pushExtras?.getString(PushNotificationOpenedReceiver.UTM_SOURCE, null)
        val utmMedium = pushExtras?.getString(PushNotificationOpenedReceiver.UTM_MEDIUM, null)
        val utmCampaign = pushExtras?.getString(PushNotificationOpenedReceiver.UTM_CAMPAIGN, null)
        val utmTerm = pushExtras?.getString(PushNotificationOpenedReceiver.UTM_TERM, null)
        val utmContent = pushExtras?.getString(PushNotificationOpenedReceiver.UTM_CONTENT, null)
        // The link comes from the "uri" extra, not from one of the UTM constants.
        val link = pushExtras?.getString("uri", null)

        // The event carries the title, body, five UTM values and the link, and any of them may be
        // null.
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

        // Each Last App Open attribute is then overwritten. A null value removes its attribute, so
        // a push without UTM extras clears UTM values left by an earlier open. The push subtitle
        // attribute is not touched on this path.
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
        // Query parameters are read from the parsed URL. A parameter absent from the URL gives
        // null, which later removes the matching attribute.
        val uri = Uri.parse(url)
        val utmSource = uri.getQueryParameter(PushNotificationOpenedReceiver.UTM_SOURCE)
        val utmMedium = uri.getQueryParameter(PushNotificationOpenedReceiver.UTM_MEDIUM)
        val utmCampaign = uri.getQueryParameter(PushNotificationOpenedReceiver.UTM_CAMPAIGN)
        val utmTerm = uri.getQueryParameter(PushNotificationOpenedReceiver.UTM_TERM)
        val utmContent = uri.getQueryParameter(PushNotificationOpenedReceiver.UTM_CONTENT)

        val appOpenedAttrs = hashMapOf(
                AppOpenedProperties.LINK to url,
                AppOpenedProperties.UTM_SOURCE to utmSource,
                AppOpenedProperties.UTM_MEDIUM to utmMedium,
                AppOpenedProperties.UTM_CAMPAIGN to utmCampaign,
                AppOpenedProperties.UTM_TERM to utmTerm,
                AppOpenedProperties.UTM_CONTENT to utmContent
        )
        logEventOther(AppOpenedEventNames.APP_OPEN_ATTRIBUTION_DATA_RECEIVED, appOpenedAttrs)

        // Push title, subtitle and body are cleared because a deep-link open carries none of them.
        // The link attribute is set to the full URL.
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

    /**
     * Reads the UTM and referral values from the JSON payload; optString with a null fallback
     * returns null for absent keys. The event also carries the referral code, promo uuid and
     * referring identity. The user attributes written afterwards match the deep-link path and
     * include no referral fields.
     */
    fun logAppOpenFromBranchLink(url: String?, jsonObject: JSONObject) {
        val utmSource = jsonObject.optString(PushNotificationOpenedReceiver.UTM_SOURCE, null)
        val utmMedium = jsonObject.optString(PushNotificationOpenedReceiver.UTM_MEDIUM, null)
        val utmCampaign = jsonObject.optString(PushNotificationOpenedReceiver.UTM_CAMPAIGN, null)
        val utmTerm = jsonObject.optString(PushNotificationOpenedReceiver.UTM_TERM, null)
        val utmContent = jsonObject.optString(PushNotificationOpenedReceiver.UTM_CONTENT, null)
        val referralCode = jsonObject.optString("referral_code", null)
        val promoUuid = jsonObject.optString("promo_uuid", null)
        val referringIdentity = jsonObject.optString("referring_identity", null)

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

        logUserAttribute("Last App Open - Push Title", null)
        logUserAttribute("Last App Open - Push Subtitle", null)
        logUserAttribute("Last App Open - Push Body", null)
        // url may be null here, which removes the link attribute.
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
        // Checks the kit state through MParticle.getInstance() rather than the stored field. With
        // the kit inactive, nothing is installed.
        if (MParticle.getInstance().isKitActive(MParticle.ServiceProviders.APPBOY)) {
            AppboyInAppMessageManager.getInstance().setCustomInAppMessageViewFactory(PMInAppMessageViewFactory())
        }
    }

    /**
     * One listener object, built with the application context, serves both feed card clicks and
     * in-app message handling.
     */
    private fun activateAppboyCustomFeedClickActionListener() {
        if (MParticle.getInstance().isKitActive(MParticle.ServiceProviders.APPBOY)) {
            val listener = PMCustomNewsfeedClickActionListener(mContext)
            AppboyFeedManager.getInstance().setFeedCardClickActionListener(listener)
            AppboyInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(listener)
        }
    }

    /**
     * Registers a new lifecycle listener on the application each time it runs, with no kit check.
     */
    private fun registerAppBoyActivityLifeCycleListener() {
        mApplication.registerActivityLifecycleCallbacks(AppboyLifecycleCallbackListener())
    }

    private object AppOpenedEventNames {
        val APP_OPEN_ATTRIBUTION_DATA_RECEIVED = "App Open Attribution Data Received"
    }

    /**
     * Carries mpId and httpCode both as fields and in the message. For example, id 7 and code 401
     * give "MParticle Identity Failure: id - 7, code - 401".
     */
    class MParticleIdentityFailureException(val mpId: Long, val httpCode: Int) : Exception("MParticle Identity Failure: id - $mpId, code - $httpCode")

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //// App-Wide Events /////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////

    private object DailyAppData {
        /**
         * Keys for the daily battery start and end levels.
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
             * PushNotificationOpened and PushNotificationReceived use the same "Has Button" key
             * text.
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
        val MEM_USAGE_IN_BYTES = "mem_usage_bytes"
    }

    object LocationCaptureEventNames {
        val LOCATION_UPDATE_LATENCY = "Location Update Latency"
    }

    object LocationCaptureProps {
        object LocationUpdateLatency {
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
         * The Sign Up attributes are filled from AppsFlyer conversion data by
         * logAppsFlyerConversionData. Each constant names the attribute that stores one conversion
         * key.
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
        /**
         * These names match the literals that logOngoingDelivery, logLastOngoingDelivery,
         * logStopsLeft, logAutoAssignEnabled, logLocale and logFleetAppUiBucket pass to
         * logUserAttribute.
         */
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
        /**
         * The Last App Open names match the literals written by the three logAppOpenFrom methods.
         */
        const val LAST_APP_OPEN_LINK = "Last App Open - Link"
        const val LAST_APP_OPEN_SOURCE = "Last App Open - Source"
        const val LAST_APP_OPEN_MEDIUM = "Last App Open - Medium"
        const val LAST_APP_OPEN_TERM = "Last App Open - Term"
        const val LAST_APP_OPEN_CONTENT = "Last App Open - Content"
        const val LAST_APP_OPEN_CAMPAIGN = "Last App Open - Campaign"
        const val LAST_APP_OPEN_PUSH_TITLE = "Last App Open - Push Title"
        const val LAST_APP_OPEN_PUSH_SUBTITLE = "Last App Open - Push Subtitle"
        const val LAST_APP_OPEN_PUSH_BODY = "Last App Open - Push Body"
        /**
         * Unlike the const entries above, these three are plain vals, so they are read through the
         * object at run time rather than inlined.
         */
        val LEGACY_WAYPOINT_BLOCKING_ENABLED = "Waypoint Blocking Enabled"
        val WAYPOINT_BLOCKING_ENABLED_SERVER_SIDE = "Waypoint Blocking Enabled Server Side"
        val WAYPOINT_BLOCKING_ENABLED_CLIENT_SIDE = "Waypoint Blocking Enabled Client Side"
        const val REFERRAL_CODE = "Referral Code"
    }

    object ReferralCode {
        object Properties {
            val CODE = "Referral Code"
        }
    }

    /**
     * Each Appboy helper first checks that the Appboy kit is active, so with the kit off these
     * calls do nothing.
     */
    open fun refreshAppboyNewsfeedsFromCache() {
        if (MParticle.getInstance().isKitActive(MParticle.ServiceProviders.APPBOY)) {
            Appboy.getInstance(mContext).requestFeedRefreshFromCache()
        }
    }

    open fun registerFeedSubscriber(eventSubscriber: IEventSubscriber<FeedUpdatedEvent>) {
        if (MParticle.getInstance().isKitActive(MParticle.ServiceProviders.APPBOY)) {
            // Removing the same subscriber before subscribing keeps repeated calls from stacking
            // subscriptions for it.
            unregisterAppboyFeedSubscriber(eventSubscriber)
            Appboy.getInstance(mContext).subscribeToFeedUpdates(eventSubscriber)
        }
    }

    /**
     * Also called by registerFeedSubscriber. When the kit is inactive, nothing is removed.
     */
    fun unregisterAppboyFeedSubscriber(eventSubscriber: IEventSubscriber<FeedUpdatedEvent>) {
        if (MParticle.getInstance().isKitActive(MParticle.ServiceProviders.APPBOY)) {
            Appboy.getInstance(mContext).removeSingleSubscription(eventSubscriber, FeedUpdatedEvent::class.java)
        }
    }

    /**
     * Install conversion data and app-open attribution data follow the same path into user
     * attributes. Both failure callbacks are empty, so a failure leaves existing attributes
     * untouched.
     */
    fun registerAppsFlyerConversionListener() {
        AppsFlyerLib.getInstance().registerConversionListener(mContext, object : AppsFlyerConversionListener {
            override fun onInstallConversionDataLoaded(conversionData: Map<String, String>?) {
                // A null or empty map is ignored, so an empty payload never removes the Sign Up
                // attributes.
                if (conversionData != null && conversionData.isNotEmpty()) {
                    logAppsFlyerConversionData(conversionData)
                }
            }

            override fun onInstallConversionFailure(s: String) { }

            override fun onAppOpenAttribution(conversionData: Map<String, String>?) {
                if (conversionData != null && conversionData.isNotEmpty()) {
                    logAppsFlyerConversionData(conversionData)
                }
            }

            override fun onAttributionFailure(s: String) { }
        })
    }

    /**
     * Copies nine conversion keys into Sign Up user attributes. A key missing from the map reads
     * as null, which removes that attribute instead of setting it.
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

    /**
     * idVerificationInfo sends the scan-attempts count under this key.
     */
    private val KEY_SCAN_ATTEMPTS = "Id Scan Attempts"

    private val KEY_MANUAL_ENTRY_ATTEMPTS = "Manual Entry Attempts"

    /**
     * Result labels. UNKNOWN falls through to the enum name "UNKNOWN".
     */
    enum class IdVerificationResult {
        CUSTOMER_UNDERAGE, EXPIRED, SUCCESS, INVALID_ID, UNKNOWN;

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

    /**
     * Four properties, all as text. For example, SCAN with 3 scans and 1 manual entry gives "ID
     * Scan", "3" and "1", with the document type from IdIssuanceType's toString.
     */
    private fun idVerificationInfo(documentType: IdIssuanceType, method: IdVerificationMethod, idScanAttempts: Int, idManualEntryAttempts: Int): HashMap<String, String> {
        return hashMapOf(KEY_DOCUMENT_TYPE to documentType.toString(),
                KEY_VERIFICATION_METHOD to method.toString(),
                KEY_SCAN_ATTEMPTS to idScanAttempts.toString(),
                KEY_MANUAL_ENTRY_ATTEMPTS to idManualEntryAttempts.toString()
        )
    }

    /**
     * Single-entry map that allows a null value. Many methods start from it and add keys, which
     * works because each call returns a fresh mutable HashMap.
     */
    private fun info(key: String, value: String?): HashMap<String, String?> = hashMapOf(key to value)

    /**
     * Counterpart of info for several non-null pairs. The spread passes the vararg array into
     * hashMapOf.
     */
    private fun hashMapOfStrings(vararg pairs: Pair<String, String>): HashMap<String, String> = hashMapOf(*pairs)

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //// Tracking ////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////////////////////

    object TrackingEvents {
        // Event name and keys for a time-update tracking event.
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
         * Every constant has its own label, so the when needs no else branch.
         * logIdEntryVerifyCustomerIdButtonTapped sends this label as Source.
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

    /**
     * A single exit reason, labelled "Back Button".
     */
    enum class ExitReason {
        BACK_BUTTON;

        override fun toString(): String {
            return when (this) {
                BACK_BUTTON -> "Back Button"
            }
        }
    }

    /**
     * Private, so only this class logs these navigation event names.
     */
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
             * Delegates to the package-name overload.
             */
            fun from(applicationInfo: ApplicationInfo): String {
                return from(applicationInfo.packageName)
            }

            // Maps a package name to its analytics map app label
            fun from(packageName: String): String {
                // Exact string match against the MapAppManager package constants. Anything else,
                // including a name that differs only in case, maps to "Other".
                return when (packageName) {
                    MapAppManager.GOOGLE_MAPS_PACKAGE_NAME -> GOOGLE_MAPS
                    MapAppManager.WAZE_PACKAGE_NAME -> WAZE
                    else -> OTHER
                }
            }
        }
    }

    /**
     * Names and keys that logAppAvailable and logAppUnavailable also spell out as literals.
     */
    object AppAvailabilityEvent {
        const val APP_AVAILABLE = "App Available"
        const val APP_UNAVAILABLE = "App Unavailable"

        object Properties {
            const val APP_NAME = "app name"
            const val APP_TYPE = "app type"
        }
    }

    /**
     * Uses the global MParticle.getInstance() rather than the stored field, and does nothing when
     * there is no current user. Example: logUserAttribute("stops left", 3) sets the attribute to
     * 3, and a later null for the same name removes it.
     */
    fun logUserAttribute(attributeName: String, attributeValue: Any?) {
        if (attributeValue == null) {
            MParticle.getInstance().Identity().currentUser?.removeUserAttribute(attributeName)
        } else {
            MParticle.getInstance().Identity().currentUser?.setUserAttribute(attributeName, attributeValue)
        }
    }

    /**
     * Nullable inputs stay null through the safe calls, so an unknown swipe flag is a null value
     * rather than the text "null". stopsLeft is always present.
     */
    private fun createNullableWaypointEventProperties(
            deliveryUuid: String?,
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

    /**
     * Adds the batched flag to the four base waypoint properties, giving five in total.
     */
    private fun createWaypointEventProperties(deliveryUuid: String, swipeRequired: Boolean, isBatched: Boolean, cot: Boolean, stopsLeft: Int): HashMap<String, String> {
        return createWaypointEventProperties(deliveryUuid, swipeRequired, cot, stopsLeft).apply { this += GenericEventProps.BATCHED to isBatched.toString() }
    }

    /**
     * The four base properties, with both flags as "true" or "false".
     */
    private fun createWaypointEventProperties(deliveryUuid: String, swipeRequired: Boolean, cot: Boolean, stopsLeft: Int): HashMap<String, String> {
        return hashMapOf(
                GenericEventProps.DELIVERY_UUID to deliveryUuid,
                GenericEventProps.SWIPE_REQUIRED to swipeRequired.toString(),
                GenericEventProps.COT to cot.toString(),
                GenericEventProps.STOPS_LEFT to stopsLeft.toString()
        )
    }

    /**
     * The amount text keeps the BigDecimal's scale, and the receipt uuid uses UUID's standard
     * hyphenated form.
     */
    private fun createReceiptEventProperties(deliveryUuid: String, receiptUuid: UUID, amount: BigDecimal, receiptState: String): HashMap<String, String?> {
        return hashMapOf(
                ReceiptScanningProperties.DELIVERY_UUIDS to deliveryUuid,
                ReceiptScanningProperties.RECEIPT_UUID to receiptUuid.toString(),
                ReceiptScanningProperties.AMOUNT to amount.toString(),
                ReceiptScanningProperties.RECEIPT_STATE to receiptState
        )
    }

    /**
     * Generic over the map type, so chained calls keep the caller's concrete map, and the
     * in-projection accepts maps whose values are String or String?. It returns the same map it
     * changed, so the let and also chains above all work on one map.
     */
    private fun <M : MutableMap<String, in String>> M.addReceiptDeliveryUuid(deliveryUuid: String): M {
        this[ReceiptScanningProperties.DELIVERY_UUIDS] = deliveryUuid
        return this
    }

    /**
     * A null start level stays a null value, and drain is sent as the Float's text.
     */
    private fun createBatteryDrainAttributes(startLevel: Float?, drain: Float, durationInSec: Int): HashMap<String, String?> {
        return hashMapOf(
                BatteryDrainEvent.Properties.BATTERY_START_LEVEL to startLevel?.toString(),
                BatteryDrainEvent.Properties.BATTERY_DRAIN to drain.toString(),
                BatteryDrainEvent.Properties.DURATION to durationInSec.toString()
        )
    }

    /**
     * Seven properties from the batched pickup arguments, each flag as "true" or "false".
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

    /**
     * Private, so only this class logs battery drain events. NAME is the text that starts each of
     * the four event names.
     */
    private object BatteryDrainEvent {
        val NAME = "Battery Drain"

        val EVENT_APP_BACKGROUNDED = "Battery Drain - App Backgrounded"

        val EVENT_DELIVERY_COMPLETED = "Battery Drain - Delivery Completed"

        val EVENT_POWER_CONNECTED = "Battery Drain - Power Connected"

        val EVENT_POWER_DISCONNECTED = "Battery Drain - Power Disconnected"

        object Properties {
            val BATTERY_SOURCE = "battery source"
            val BATTERY_LEVEL = "battery level"
            val BATTERY_START_LEVEL = "battery start level"
            val BATTERY_DRAIN = "battery drain"
            val DURATION = "duration"
        }
    }

    /**
     * Maps a Geofence transition constant to its label. Unmatched values get
     * UNKNOWN_GEOFENCE_TRANSITION, so no value is dropped.
     */
    private fun getGeofenceTransitionString(transitionEvent: Int) =
            when (transitionEvent) {
                Geofence.GEOFENCE_TRANSITION_ENTER -> GeofenceTransitionEventNames.GEOFENCE_TRANSITION_ENTER
                Geofence.GEOFENCE_TRANSITION_EXIT -> GeofenceTransitionEventNames.GEOFENCE_TRANSITION_EXIT
                Geofence.GEOFENCE_TRANSITION_DWELL -> GeofenceTransitionEventNames.GEOFENCE_TRANSITION_DWELL
                else -> GeofenceTransitionEventNames.UNKNOWN_GEOFENCE_TRANSITION
            }

    /**
     * Motion activity labels in lower case, for example ON_FOOT gives "on foot".
     */
    enum class Activity {
        AUTOMOTIVE,
        CYCLING,
        ON_FOOT,
        STATIONARY;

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

    /**
     * Generic keys shared by the waypoint, delivery, sign-in and battery events. DELIVERY_UUID and
     * DELIVERY_UUID_LIST differ, so picking the wrong one puts a value in a different attribute.
     */
    private object GenericEventProps {

        val WAYPOINT_UUID = "waypoint uuid"

        val DELIVERY_UUID = "delivery uuid"

        val DELIVERY_UUID_LIST = "delivery uuid list"

        val REQUIRES_ORDERING = "requires ordering"

        val REQUIRES_PAYMENT = "requires payment"

        val SOURCE = "source"

        val SWIPE_REQUIRED = "swipe required"

        val PICKUP_IMMINENT = "pickup imminent"

        val DROPOFF_IMMINENT = "dropoff imminent"

        val COT = "COT"

        val BATCHED = "batched"

        val AUTO_ASSIGN_ENABLED = "auto assign enabled"

        val STOPS_LEFT = "stops left"

        val REASON_MESSAGE = "reason message"

        val REASON_TYPE = "reason type"
    }

    private object HomeScreenEvent {
        val HOME_SCREEN_VIEW_VIEWED = "Home Screen - Home Screen View Viewed"
        val GO_ONLINE_BUTTON_TAPPED = "Home Screen - Go Online Button Tapped"
        val GO_OFFLINE_BUTTON_TAPPED = "Home Screen - Go Offline Button Tapped"
        val ACCOUNT_VIEW_BUTTON_TAPPED = "Home Screen - Account View Button Tapped"
        val OPEN_MAP_APP_BUTTON_TAPPED = "Online - Open Map App Button Tapped"
        val MAP_CURRENT_LOCATION_BUTTON_TAPPED = "Home Screen - Map Current Location Button Tapped"

        object Properties {
            val SOURCE = "source"
            val REQUIRES_ID_VERIFICATION = "requires ID verification"
            val REQUIRES_OVER_21 = "requires over 21"
            val REQUIRES_SIGNATURE = "requires signature"
            val REFERRAL_CARD_SHOWN = "referral card shown"
            val PROMO_TYPE = "promo type"
            val PROMO_NAME = "promo name"
            val PROMO_UUID = "promo uuid"
        }
    }

    private object BatchedPickupEvent {
        val BATCHED_PICKUP_DIALOG_VIEWED = "Batched Pickup - Dialog Viewed"
        val BATCHED_PICKUP_DIALOG_ACKED = "Batched Pickup - Dialog Acked"
    }

    /**
     *  @property IDLE The ScreenSource is from the Idle screen
     *  @property PEEK_AHEAD The ScreenSource is from the PeekAhead screen
     */
    object ScreenSource {
        val IDLE = "Idle"
        val PEEK_AHEAD = "Peek Ahead"
    }

    object SupportEvent {
        val CONTACT_CUSTOMER_TAPPED = "Support - Contact Customer Tapped"

        object Source {
            val WORKSHEET = "Worksheet"
            val WORKSHEET_ORDER_DETAILS = "Worksheet Order Details"
            val DIALOG_HELP_BUTTON = "Dialog Help Button"
            val PEEK_AHEAD = "Peek Ahead"
            val PICKUP_WORKSHEET = "Pickup Worksheet"
            val DROPOFF_WORKSHEET = "Dropoff Worksheet"

            // Peek ahead is kept; a worksheet source becomes its pickup or dropoff variant; anything else is null.
            fun getSourceSheet(
                isPickup: Boolean,
                source: String
            ) = when {
                // For example, isPickup true with "Worksheet" gives "Pickup Worksheet", and
                // "Dialog Help Button" gives null.
                source == PEEK_AHEAD -> source
                isPickup && source == WORKSHEET -> PICKUP_WORKSHEET
                !isPickup && source == WORKSHEET -> DROPOFF_WORKSHEET
                else -> null
            }
        }
    }

    private object DeliveryOfferEvent {

        val DELIVERY_OFFER_NOT_ACCEPTED = "Delivery Offer - Delivery Offer Not Accepted"

        val SYSTEM_NOTIFICATION_SHOWN = "Delivery Offer - System Notification Shown"

        val EVENT_FILTERED = "Delivery Offer - Event Filtered"

        object Properties {

            val REJECT_REASON = "reject reason"
        }
    }

    /**
     * Reject reason text for logDeliveryOfferDeliveryOfferNotAccepted.
     */
    object DeliveryRejectionReason {
        val DELIVERY_CANCELED = "Delivery Canceled"
    }

    private object DropoffWorksheetEvent {
        val COMPLETE_DROPOFF_BUTTON_TAPPED = "Dropoff Worksheet - Complete Dropoff Button Tapped"

        object Properties {
            val REASON = "reason"
            val ACTION = "action"
        }
    }

    /**
     * Sign-in event names. FAILED is shared by both logSignInFailed overloads.
     */
    private object SignInEvent {
        val SCREEN_VIEWED = "Sign In - Screen Viewed"
        val SIGN_IN_BUTTON_TAPPED = "Sign In - Sign In Button Tapped"
        val FORM_SUBMITTED = "Sign In - Sign In Form Submitted"
        val STARTED = "Sign In - Started"
        val FAILED = "Sign In - Failed"
        val COMPLETED = "Sign In - Completed"
        val FORGOT_PASSWORD_BUTTON_TAPPED = "Sign In - Forgot Password Button Tapped"
    }

    /**
     * Forgot-password event names, each starting with "Forgot Password - ".
     */
    private object ForgotPasswordEvent {
        val SCREEN_VIEWED = "Forgot Password - Screen Viewed"
        val FORGOT_PASSWORD_BUTTON_TAPPED = "Forgot Password - Reset Password Button Tapped"
        val STARTED = "Forgot Password - Reset Password Started"
        val COMPLETED = "Forgot Password - Reset Password Completed"
        val FAILED = "Forgot Password - Reset Password Failed"
        val CANCEL_BUTTON_TAPPED = "Forgot Password - Cancel Button Tapped"
    }

    private object FeaturesEvent {
        val VIEWED = "Preferences - Screen Viewed"
        val AUTO_ASSIGN_TOGGLED = "Preferences - Auto Assign Toggled"
        val BLITZ_NOTIFICATIONS_TOGGLED =
            "Preferences - Blitz Notifications Toggled"

        object Properties {
            val ENABLED = "enabled"
        }
    }

    private object SetVehicleEvent {

        val SCREEN_VIEWED = "Set Vehicle - Screen Viewed"
        val VEHICLE_TAPPED = "Set Vehicle - Vehicle Tapped"

        object Properties {
            val VEHICLE_TYPE = "vehicle type"
        }
    }

    /**
     * Public receipt event names. CHOOSE_SOURCE_ALBUM_PHOTO_BUTTON_TAPPED holds the image-source
     * button text that logReceiptScanningChooseSourceButtonTapped sends.
     */
    object ReceiptScanningEventName {
        val RECEIPT_SUMMARY_VIEW_VIEWED = "Receipt Scanning - Receipt Summary View Viewed"

        val RECEIPT_SCAN_VIEW_VIEWED = "Receipt Scanning - Receipt Scan View Viewed"

        val ADD_RECEIPT_IMAGE_BUTTON_TAPPED =
            "Receipt Scanning - Add Receipt Image Button Tapped"

        val CHOOSE_SOURCE_ALBUM_PHOTO_BUTTON_TAPPED =
            "Receipt Scanning - Choose Image Source Button Tapped"

        val PHOTO_APP_LAUNCHED = "Receipt Scanning - Photo App Launched"

        val PHOTO_APP_LAUNCH_FAILED = "Receipt Scanning - Photo App Launch Failed"

        val PHOTO_APP_EXITED = "Receipt Scanning - Photo App Exited"

        val IMAGE_RECEIVED = "Receipt Scanning - Image Received"

        val IMAGE_FAILED = "Receipt Scanning - Image Failed"

        val SHOW_RECEIPT_SUCCEEDED = "Receipt Scanning - Show Receipt Succeeded"

        val SHOW_RECEIPT_FAILED = "Receipt Scanning - Show Receipt Failed"

        val SAVE_BUTTON_TAPPED = "Receipt Scanning - Save Button Tapped"

        val ADD_BUTTON_TAPPED = "Receipt Scanning - Add Button Tapped"

        val EDIT_BUTTON_TAPPED = "Receipt Scanning - Edit Button Tapped"

        val DELETE_BUTTON_TAPPED = "Receipt Scanning - Delete Button Tapped"

        val SUBMIT_RECEIPTS_BUTTON_TAPPED = "Receipt Scanning - Submit Receipts Button Tapped"

        val UPLOAD_STARTED = "Receipt Scanning - Upload Started"

        val UPLOAD_SUCCEEDED = "Receipt Scanning - Upload Succeeded"

        val UPLOAD_FAILED = "Receipt Scanning - Upload Failed"

        val SCAN_FLOW_EXITED = "Receipt Scanning - Scan Flow Exited"

        val PROCESS_STARTED = "Receipt Scanning - Process Started"

        val PROCESS_ENDED = "Receipt Scanning - Process Ended"

        val DUPLICATE_RECEIPT_DIALOG_VIEWED =
            "Receipt Scanning - Duplicate Receipt Dialog Viewed"

        val DUPLICATE_RECEIPT_DIALOG_ACKNOWLEDGED =
            "Receipt Scanning - Duplicate Receipt Dialog Acknowledged"

        val RECEIPTS_PRUNED = "Receipt Scanning - Receipts Pruned"

        val DUPLICATE_RECEIPTS_DELETED = "Receipt Scanning - Duplicate Receipts Deleted"

        val WARNING_DIALOG_VIEWED = "Receipt Scanning - Warning Dialog Viewed"

        val WARNING_DIALOG_ACKNOWLEDGED = "Receipt Scanning - Warning Dialog Acknowledged"
    }

    object ReceiptScanningProperties {

        val RECEIPT_TOTAL = "receipt total"
        val APP = "app"
        val FAILED_REASON = "failed reason"
        val ERROR = "error"
        val MESSAGE = "message"
        val CLASS = "class"
        val ROOT_CLASS = "root class"
        val RESULT_CODE = "result code"
        val SOURCE = "source"

        val IMAGE_SOURCE = "image source"
        /**
         * The text is "delivery uuid list", the same as GenericEventProps.DELIVERY_UUID_LIST, so
         * receipt events and delivery-state events use the same attribute name.
         */
        val DELIVERY_UUIDS = "delivery uuid list"
        val RECEIPT_UUID = "receipt uuid"

        val RECEIPTS_UUIDS = "receipts uuids"
        val RECEIPT_COUNT = "receipt count"
        val DELETED_RECEIPT_COUNT = "deleted receipt count"
        val AMOUNT = "amount"
        val RECEIPT_STATE = "receipt state"
        val PRUNED_DELIVERY_UUID = "pruned delivery uuid"
        val CURRENT_DELIVERY_UUIDS = "current delivery uuids"
        val BUTTON_PRESSED = "button pressed"

        val TYPE = "type"

        /**
         * Fixed failure-reason texts that callers pass as failedReason.
         */
        object FailedReason {
            val APP_NOT_FOUND = "App Not Found"
            val EXTERNAL_STORAGE_NOT_WRITABLE = "External Storage Not Writable"
            val RECEIPT_IMAGE_DOES_NOT_EXIST = "Receipt Image Does Not Exist"
            val EXTERNAL_STORAGE_NOT_READABLE = "External Storage Not Readable"
            val RECEIPT_BITMAP_FETCH_FAILED_NULL = "Bitmap Fetched From Fresco Was Null"
            val RECEIPT_BITMAP_FETCH_FAILED = "Bitmap Fetch Failure From Fresco"
            val RECEIPT_FILE_NOT_FOUND = "Save: File Not Found"
            val RECEIPT_SAVE_FAILED_UNKNOWN = "Save: Unknown Exception"
        }

        object Source {
            val BACK_BUTTON = "Back Button"
            val SAVE_BUTTON = "Save Button"
        }

        /**
         * Label sent under the image source key: "Camera" or "Picker".
         */
        enum class ImageSource {
            CAMERA,
            PICKER
            ;
            override fun toString(): String {
                return when(this) {
                    CAMERA -> "Camera"
                    PICKER -> "Picker"
                }
            }

        }

        /**
         * Answers to the duplicate receipt dialog are plain strings, while the warning dialog uses
         * the DialogButtonPressed enum below.
         */
        object ButtonPressed {
            val YES = "Yes"
            val OOPS = "Oops"
        }

        enum class DialogButtonPressed {
            YES,
            NO
            ;

            override fun toString(): String {
                return when(this) {
                    YES -> "Yes"
                    NO -> "No"
                }
            }

        }
        /**
         * Warning type labels sent under the type key.
         */
        enum class WarningDialogType {
            ZERO_AMOUNT,
            ZERO_AMOUNT_PROHIBITED,
            NO_IMAGE,
            LOW_THRESHOLD,
            HIGH_THRESHOLD
            ;

            override fun toString() = when(this) {
                ZERO_AMOUNT -> "Zero Amount"
                ZERO_AMOUNT_PROHIBITED -> "Zero Amount Prohibited"
                NO_IMAGE -> "No Image"
                LOW_THRESHOLD -> "Low Threshold"
                HIGH_THRESHOLD -> "High Threshold"

            }
        }
    }

    object AgreementsEventNames {
        val CHECKLIST_VIEW_VIEWED = "Agreements - Checklist View Viewed"
        val AGREEMENT_VIEWED = "Agreements - Agreement Viewed"
        val AGREEMENT_SCROLLED = "Agreements - Agreement Scrolled"
        val AGREEMENT_BACK_BUTTON_TAPPED = "Agreements - Back Button Tapped"
        val AGREEMENT_DIALOG_ACCEPT_TAPPED = "Agreements - Agreement Acknowledgement Dialogue - Accept Button Tapped"
        val AGREEMENT_CONTINUE_TAPPED = "Agreements - Continue Tapped"
    }

    private object CourierPromoEventNames {
        val INCENTIVE_CODE_REDEMPTION_START = "Incentive Code Redemption Start"
        val INCENTIVE_CODE_REDEMPTION_SUCCESS = "Incentive Code Redemption Success"
        val INCENTIVE_CODE_REDEMPTION_FAILURE = "Incentive Code Redemption Failure"
    }

    /**
     * Labels chosen by getGeofenceTransitionString.
     */
    object GeofenceTransitionEventNames {
        val GEOFENCE_TRANSITION_ENTER = "Geofence Transition Enter"
        val GEOFENCE_TRANSITION_DWELL = "Geofence Transition Dwell"
        val GEOFENCE_TRANSITION_EXIT = "Geofence Transition Exit"
        val UNKNOWN_GEOFENCE_TRANSITION = "Unknown Geofence Transition"
    }

    /**
     * Keys of the app-open attribution event. The five UTM keys appear in all three app-open
     * paths.
     */
    object AppOpenedProperties {
        val LINK = "link"
        val PUSH_TITLE = "push title"
        val PUSH_BODY = "push body"

        val UTM_SOURCE = "utm source"
        val UTM_MEDIUM = "utm medium"
        val UTM_CAMPAIGN = "utm campaign"
        val UTM_TERM = "utm term"
        val UTM_CONTENT = "utm content"
    }

    /**
     * Names for the delivery-state methods. The object is private, so only this class can log
     * them.
     */
    private object DeliveryStateEventName {
        val PICKUP_STARTED = "Delivery State - Pickup Started"
        val PICKUP_IMMINENT_REACHED = "Delivery State - Pickup Imminent Reached"
        val PICKUP_IMMINENT_LOCATION_UPLOADED = "Delivery State - Pickup Imminent Location Uploaded"
        val PICKUP_COMPLETED = "Delivery State - Pickup Completed"
        val DROPOFF_STARTED = "Delivery State - Dropoff Started"
        val DROPOFF_IMMINENT_REACHED = "Delivery State - Dropoff Imminent Reached"
        val DROPOFF_IMMINENT_LOCATION_UPLOADED = "Delivery State - Dropoff Imminent Location Uploaded"
        val DROPOFF_COMPLETED = "Delivery State - Dropoff Completed"
    }

    private object DeliveryDropoffEvent {
        val DROPOFF_IMMINENT_REACHED = "Delivery Dropoff - Dropoff Imminent Reached"

        object Properties {
            val CNA_WAIT_TIME = "CNA wait time"
        }
    }

    /**
     * Referral keys added only by logAppOpenFromBranchLink.
     */
    private object SignUpEventProperties {
        val REFERRAL_CODE = "Referral Code"
        val REFERRAL_CODE_PROMO_UUID = "Referral Code Promo UUID"
        val REFERRING_IDENTITY = "Referring Identity"
    }

    /**
     * Selfie event names, each starting with "Selfie Step - ".
     */
    private object SelfieCaptureEventNames {
        val SELFIE_CAPTURE_TAKE_PHOTO_BUTTON_TAPPED = "Selfie Step - Take Photo Button Tapped"
        val SELFIE_CAPTURE_GO_TO_SETTINGS_BUTTON_TAPPED = "Selfie Step - Go To Settings Button Tapped"
        val SELFIE_CAPTURE_FLASH_BUTTON_TAPPED = "Selfie Step - Flash Button Tapped"
        val SELFIE_CAPTURE_CAMERA_PERMISSION_DENIED = "Selfie Step - Camera Permission Denied"
        val SELFIE_CAPTURE_CAMERA_PERMISSION_GRANTED = "Selfie Step - Camera Permission Granted"
        val SELFIE_CAPTURE_CAMERA_PERMISSION_ERROR = "Selfie Step - Camera Permission Error"
        val SELFIE_CAPTURE_CAPTURE_SUCCESS = "Selfie Step - Capture Success"
        val SELFIE_CAPTURE_CAPTURE_FAILURE = "Selfie Step - Capture Failure"
        var SELFIE_CAPTURE_CAMERA_ERROR = "Selfie Step - Camera Error"
    }

    private object EarningsEvent {
        val DELIVERY_EARNINGS_LIST_VIEWED = "Earnings - Delivery Earnings List Viewed"
        val DELIVERY_EARNINGS_LIST_CLOSED = "Earnings - Delivery Earnings List Closed"
        val DELIVERY_EARNINGS_LIST_SCROLLED = "Earnings - Delivery Earnings List Scrolled"
        val DELIVERY_EARNINGS_PAGE_LOADED = "Earnings - Delivery Earnings Page Loaded"
        val DELIVERY_EARNINGS_PAGE_LOAD_FAILED = "Earnings - Delivery Earnings Page Load Failed"

        object Properties {
            val PAGE_LOAD_FAILURE_ERROR = "page load failure error"
        }
    }

    private object SystemPermissionsEvent {
        val PERMISSIONS_REQUESTED = "System Permissions - Permissions Requested"
        val PERMISSIONS_GRANTED = "System Permissions - Permissions Granted"
        val PERMISSIONS_DENIED = "System Permissions - Permissions Denied"
        val PERMISSIONS_RATIONALE_SHOWN = "System Permissions - Permissions Rationale Shown"
        val PERMISSIONS_BLOCKER_SHOWN = "System Permissions - Permissions Blocker Shown"
        val APP_SETTINGS_SCREEN_SHOWN = "System Permissions - App Settings Screen Shown"

        object Properties {
            val PERMISSIONS_LIST = "permissions list"
        }
    }

    private object EventStreamingEvent {
        val EVENT_CONNECTION_CONDITION_CHANGE = "Event Streaming - Connection Condition Changed"
        val EVENT_CONNECTION_ERROR = "Event Streaming - Connection Error"

        object Properties {
            val CONNECTION_CONDITION = "connection condition"
            val ERROR = "error"
            val TRACE_ID = "trace id"
        }
    }

    /**
     * Handles the kit-activation actions registered in setupAnalytics. It is nested, not inner, so
     * it holds no outer instance and looks up PMCMParticle from the application component on every
     * receive.
     */
    class MParticleKitReceiver : BroadcastReceiver() {
        public override fun onReceive(context: Context, intent: Intent) {
            // A nested class may call the outer class's private setup methods, which is how the
            // Appboy hooks below are reached.
            val mParticle: PMCMParticle = PMCApplication.getAppComponent().mParticle
            // A null action is ignored, and so is any action other than the two registered ones.
            val action: String? = intent.getAction()
            if (action != null) {
                // Sent once an mParticle kit is active: 28 sets up Appboy, 92 sets up AppsFlyer
                when (action) {
                    "MPARTICLE_SERVICE_PROVIDER_ACTIVE_28" -> {
                        mParticle.activateAppboyCustomInAppMessage()
                        mParticle.activateAppboyCustomFeedClickActionListener()
                        mParticle.registerAppBoyActivityLifeCycleListener()
                    }
                    "MPARTICLE_SERVICE_PROVIDER_ACTIVE_92" -> mParticle.registerAppsFlyerConversionListener()
                }
            }
        }
    }
}
