/*
 * Persists the latest FCM token and the token the server last received, and reports registration
 * results as local broadcasts under GcmRegIntentService's action and extra keys.
 */
package com.jalnolin.android.courier.gcm

import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import javax.inject.Inject

open class GcmUtil
@Inject
constructor(application: Application,
    private val sharedPreferences: PMCSharedPreferences) {
    private val context: Context = application

    open fun getLatestGcmRegToken(): String {
        return sharedPreferences.latestGcmRegToken
    }

    open fun setLatestGcmRegToken(token: String?) {
        sharedPreferences.latestGcmRegToken = token
    }

    open val serverReceivedGcmToken: String
        get() = sharedPreferences.serverReceivedGcmToken

    open fun setServerReceivedGcmRegToken(token: String?) {
        sharedPreferences.setServerReceivedGcmRegToken(token)
    }

    // For example, when logged in with latest "B" and server "A" this gives true, and when logged
    // out it gives false whatever the tokens are.
    open fun shouldSendTokenToServer(): Boolean {
        val latestToken = getLatestGcmRegToken()
        val serverToken = serverReceivedGcmToken
        return sharedPreferences.isLoggedIn && latestToken != serverToken
    }

    open fun broadcastResult(sentTokenToServer: Boolean, gcmToken: String?, errorMessage: String?) {
        val registrationComplete = Intent(GcmRegIntentService.GCM_REG_ACTION)
        registrationComplete.putExtra(GcmRegIntentService.GCM_TOKEN_SENT, sentTokenToServer)
        // The token and message extras are added only when non-null, so receivers must handle
        // their absence.
        gcmToken?.let { registrationComplete.putExtra(GcmRegIntentService.GCM_TOKEN, gcmToken) }
        errorMessage?.let {
            registrationComplete.putExtra(GcmRegIntentService.ERROR_MESSAGE, errorMessage)
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(registrationComplete)
    }

    // The message is the localized error text, followed by the exception message on a new line
    // when there is one, and the sent flag is false.
    internal fun broadcastErrorResult(token: String?, e: Exception) {
        val errorMessage = context.getString(R.string.gcm_token_refresh_error)
        broadcastResult(false, token,
                if (e.message != null) "$errorMessage\n${e.message}" else errorMessage)
    }
}
