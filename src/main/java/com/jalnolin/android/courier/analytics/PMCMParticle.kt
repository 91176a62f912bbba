package com.jalnolin.android.courier.analytics

import android.content.Context
import android.content.IntentFilter
import com.mparticle.AttributionError
import com.mparticle.AttributionListener
import com.mparticle.AttributionResult
import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import com.mparticle.identity.IdentityApi
import com.mparticle.identity.IdentityApiRequest
import com.mparticle.identity.MParticleUser
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.deeplink.DeepLinkController
import com.jalnolin.android.courier.localization.LocaleUtil
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.model.Courier
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.utils.LogOverlayManager
import com.jalnolin.android.courier.waypoint.ext.getLocale
import com.jalnolin.android.courier.waypoint.ext.nonEmptyOrNull
import java.util.Locale
import java.util.concurrent.TimeUnit
import rx.Observable

open class PMCMParticle(
    context: Context,
    private val mApplication: PMCApplication,
    private val mLogOverlayManager: LogOverlayManager,
    private val particule: Particule,
    private val analytics: Analytics,
    private val logOverlayManager: LogOverlayManager) {

    /**
     * The application context is kept so this long-lived object holds no Activity.
     */
    private val mContext: Context = context.applicationContext

    /**
     * Assigned only in setupAnalytics, so identityApi, login, logout and push registration throw
     * if called earlier.
     */
    private lateinit var mParticle: MParticle
    /**
     * Must be assigned before setupAnalytics, which reads the device id and login state from it.
     */
    lateinit var pmcSharedPreferences: PMCSharedPreferences

    val identityApi: IdentityApi
        get() {
            return mParticle.Identity()
        }


    companion object {
        const val ATTR_VALUE_MAX_LENGTH = 256;


        // Customer id verification
        private const val EVENT_VERIFY_CUSTOMER_ID_BUTTON_TAPPED =
            "Verify Customer ID Button Tapped"
        private const val EVENT_ID_VERIFICATION_SUCCESSFUL_VIEW_VIEWED =
            "ID Verification Successful View Viewed"

        //Geofence
        private const val EVENT_GEOFENCE_TRANSITION = "Geofence Transition"

        // Customer id verification attribute keys
        private const val KEY_SOURCE = "Source"
        private const val KEY_DOCUMENT_TYPE = "Document Type"
        private const val KEY_DELIVERY_UUID = "delivery uuid"
        private const val KEY_CONTACT_METHOD = "Contact Method"
        private const val KEY_VERIFICATION_METHOD = "Verification Method"
        private const val KEY_SCAN_ATTEMPTS = "Scan Attempts"
        private const val KEY_MANUAL_ENTRY_ATTEMPTS = "Manual Entry Attempts"

        //Geofence
        private const val KEY_GEOFENCE_EVENT: String = "geofence_event"
        private const val KEY_GEOFENCE_ID: String = "geofence_id"

        /**
         * 10 minutes gives 600 seconds.
         */
        private val PRODUCTION_UPLOAD_INTERVAL_SECONDS: Int =
            TimeUnit.MINUTES.toSeconds(10).toInt()

        private const val DEVELOPMENT_UPLOAD_INTERVAL_SECONDS = 10
    }

    fun setupAnalytics(
        application: PMCApplication,
        deepLinkController: DeepLinkController,
        courierUuid: String?,
        courierEmail: String?
    ) {
        val attributionListener = object : AttributionListener {
            override fun onResult(attributionResult: AttributionResult) {
                logRemote(
                    "MParticle AttributionResult: [provider: " + attributionResult.serviceProviderId + "] " + attributionResult.link)
                deepLinkController.onAttributionResult(
                    mContext,
                    attributionResult,
                    isAuthenticated())
            }

            override fun onError(attributionError: AttributionError) {
                logRemote(
                    "MParticle AttributionError: [provider: " + attributionError.serviceProviderId + "] " + attributionError.message)
            }
        }
        // Email and customer id go into the first identify request only for a logged-in courier;
        // otherwise the user is identified by device id alone.
        val attributionData = MParticleOptions.builder(mContext)
            .uploadInterval(PRODUCTION_UPLOAD_INTERVAL_SECONDS)
            .environment(MParticle.Environment.Production)
            .attributionListener(attributionListener)
            .identify(createIdentityRequestWithEmptyUser(
                pmcSharedPreferences.deviceUuid,
                if (isAuthenticated()) courierEmail else null,
                if (isAuthenticated()) courierUuid else null))
            .build()

        // start must come before getInstance, and both before the delegates below, which call
        // mParticle when they log.
        MParticle.start(attributionData)
        mParticle = MParticle.getInstance()

        particule.setupAnalytics(mParticle)
        analytics.setupAnalytics(object : Analytics.LogDelegate {
            override fun logEvent(eventName: String, attributes: Map<String, String>) {
                mParticle.logEvent(MPEvent.Builder(eventName, MParticle.EventType.Other)
                    .info(attributes)
                    .build())

                // Every event is also echoed to the overlay as the name followed by the attribute
                // map, for example "Geofence Transition {geofence_id=...}".
                logOverlayManager.showText("$eventName $attributes")
            }

        })
        val systemLocale: String = LocaleUtil.systemLocale().toString()
        val appLocale: String = mApplication.getLocale().toString()
        logLocale(systemLocale, appLocale)
        // Produces "5.21.X" whatever the default locale is.
        val appVersion = String.format(
            Locale.US, "%d.%d.X",
            5,
            21
        )
        logFleetAppUiBucket(appVersion)


        val kitCourierFilter = IntentFilter("MPARTICLE_SERVICE_PROVIDER_ACTIVE_28")
        val kitPerimeterFilter = IntentFilter("MPARTICLE_SERVICE_PROVIDER_ACTIVE_92")

        // One receiver instance is registered for both filters, so it gets both actions.
        val receiver = MParticleKitReceiver()
        application.registerReceiver(receiver, kitCourierFilter)
        application.registerReceiver(receiver, kitPerimeterFilter)

    }

    private fun isAuthenticated(): Boolean {
        return pmcSharedPreferences.isLoggedIn
    }

    fun enablePushNotifications(instanceId: String, senderId: String) {
        mParticle.logPushRegistration(instanceId, senderId)
    }


    // Account
    fun login(email: String): Observable<MParticleUser> {
        // With no stored email this logs in; a matching email reuses the current user; a different
        // email logs out first, then logs in.
        return if (identityApi.currentUser?.userIdentities?.get(MParticle.IdentityType.Email) == null) {
            createIdentityTaskObservable(identityApi.login(createIdentityRequestWithCurrentUser(email = email)))

        } else if (identityApi.currentUser?.userIdentities?.get(MParticle.IdentityType.Email) == email) {
            Observable.just(identityApi.currentUser)
        } else {
            logout().flatMap {
                createIdentityTaskObservable(identityApi.login(
                    createIdentityRequestWithCurrentUser(
                        email = email
                    )
                ))
            }
        }
    }

    fun updateCourier(courier: Courier): Observable<MParticleUser> {
        val mparticleEmail = identityApi.currentUser?.userIdentities?.get(MParticle.IdentityType.Email)
        val mparticleUuid = identityApi.currentUser?.userIdentities?.get(MParticle.IdentityType.CustomerId)

        // A null current user does not match here, since null == false is false, and falls through
        // to the other branches.
        return if (identityApi.currentUser?.isLoggedIn == false) {
            return createIdentityTaskObservable(identityApi.login(
                createIdentityRequestWithCurrentUser(
                    email = courier.email,
                    customerId = courier.uuid
                )
            ))

        } else if (mparticleUuid.isNullOrEmpty() && !courier.uuid.isNullOrEmpty()) {
            // The email is sent only if none is stored, so an existing email is never overwritten
            // in this branch.
            createIdentityTaskObservable(identityApi.modify(
                createIdentityRequestWithCurrentUser(
                    email = if (mparticleEmail == null) courier.email else null,
                    customerId = courier.uuid
                )
            ))

        } else if (mparticleEmail != courier.email && !courier.email.isNullOrEmpty()) {
            createIdentityTaskObservable(identityApi.modify(
                createIdentityRequestWithCurrentUser(
                    email = if (courier.email.isNullOrEmpty()) null else courier.email
                )
            ))

        } else if (mparticleUuid != courier.uuid && !courier.uuid.isNullOrEmpty()) {
            // A different non-empty customer id means another courier, so the current user is
            // logged out and the new login starts from the device id instead of the current user.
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
            Observable.just(identityApi.currentUser)
        }
    }

    fun logout(): Observable<MParticleUser> {
        // Runs before the logout request, while the outgoing user is still current.
        forceUpload()
        // A user that is not logged in is returned as is, with no identity request.
        return if (identityApi.currentUser?.isLoggedIn == true) {
            createIdentityTaskObservable(identityApi.logout(
                createIdentityRequestWithEmptyUser(pmcSharedPreferences.deviceUuid)
            ))
        } else {
            Observable.just(identityApi.currentUser)
        }
    }

/**
 * Builds a request with no user, carrying the device id and only the identities passed in.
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
 * Builds a request on top of the current user, with no device id.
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
}
