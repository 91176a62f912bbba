/*
 * Fetches two FCM tokens on the IntentService worker thread, one for the app's own sender project
 * and one for mParticle, and hands the mParticle token to PMCMParticle. The app token is stored
 * through GcmUtil as the latest token and sent to the server via AccountDao only when it differs
 * from the stored latest or server-received token and the user is logged in. Null or empty tokens
 * and IOExceptions from the fetch are logged and reported through GcmUtil's local error broadcast,
 * and the run stops there.
 */
package com.jalnolin.android.courier.gcm

import android.app.IntentService
import android.content.Context
import android.content.Intent

import com.google.firebase.iid.FirebaseInstanceId
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.logging.TAG
import com.jalnolin.android.courier.logging.logE
import com.jalnolin.android.courier.logging.logRemoteDevEvent
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.logging.logV
import com.jalnolin.android.courier.manager.LocaleManager
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler
import com.jalnolin.android.courier.utils.AccountDao

import java.io.IOException
import javax.inject.Inject

open class GcmRegIntentService : IntentService(Companion.TAG) {
    @Inject
    lateinit var sharedPreferences: PMCSharedPreferences

    @Inject
    lateinit var networkErrorHandler: NetworkErrorHandler

    @Inject
    lateinit var accountDao: AccountDao

    @Inject
    lateinit var gcmUtil: GcmUtil

    @Inject
    lateinit var mParticle: PMCMParticle

    override fun onCreate() {
        super.onCreate()
        // This must happen before onHandleIntent, since reading any lateinit field before
        // injection throws UninitializedPropertyAccessException.
        PMCApplication.getUserComponent(this).inject(this)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleManager.setLocale(base))
    }

    override fun onHandleIntent(intent: Intent?) {
        try {
            // getToken blocks and can throw IOException, which is caught at the end; both fetches
            // finish before either token is checked.
            val firebaseToken = FirebaseInstanceId.getInstance().getToken(FcmConfig.BUYER_FLEET_FCM_PROJECT_NUMBER, "FCM")
            val firebaseTokenMParticle = FirebaseInstanceId.getInstance().getToken(FcmConfig.BUYER_FLEET_MPARTICLE_FCM_PROJECT_NUMBER, "FCM")
            // Check for null or empty
            if (firebaseToken == null || firebaseTokenMParticle == null) {
                // Token is null, log remote error
                handleException(IllegalArgumentException("Token is null"), firebaseToken)
                return
            }
            // The error broadcast carries the app token even when only the mParticle token is
            // missing or empty.
            if (firebaseToken.isEmpty() || firebaseTokenMParticle.isEmpty()) {
                handleException(IllegalArgumentException("Token is empty"), firebaseToken)
                return
            }

            // Send token to MParticle
            mParticle.enablePushNotifications(firebaseTokenMParticle, FcmConfig.BUYER_FLEET_MPARTICLE_FCM_PROJECT_NUMBER)

            var sendRegistrationToServer = false
            val latestToken = gcmUtil.getLatestGcmRegToken()
            val serverToken = gcmUtil.serverReceivedGcmToken

            // For example, with stored latest and server tokens both "A", a fetched "A" sends
            // nothing, while a fetched "B" becomes the latest token even when logged out, so
            // shouldSendTokenToServer can still see the mismatch later.
            if (firebaseToken == latestToken && firebaseToken == serverToken) {
                sendRegistrationToServer = false
            } else {
                logV("GCM received new token")
                sendRegistrationToServer = sharedPreferences.isLoggedIn
                gcmUtil.setLatestGcmRegToken(firebaseToken)
            }

            if (sendRegistrationToServer) {
                logV("GCM Sending new token to server")
                accountDao.sendGcmTokenToServer(networkErrorHandler)
            }
        } catch (e: IOException) {
            logRemoteDevEvent("Fcm_Reg_Intent_Service_Get_Token_Failure", hashMapOf("message" to e.message.toString()))
            logE("getInstanceId failed", e)
            // No token was obtained, so none is broadcast.
            gcmUtil.broadcastErrorResult(null, e)
        }
    }

    private fun handleException(e: Exception, token: String?) {
        logRemoteNonFatal(e)
        gcmUtil.broadcastErrorResult(token, e)
    }

    /**
     * These are the action and extra keys of the result broadcast built by
     * GcmUtil.broadcastResult.
     */
    companion object {
        const val GCM_REG_ACTION = "com.jalnolin.android.courier.GcmRegIntentService"
        const val GCM_TOKEN_SENT = "gcm_token_sent"
        const val GCM_TOKEN = "gcm_token"
        const val ERROR_MESSAGE = "error_message"

    }

}
