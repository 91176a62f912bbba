/*
 * Starts Waze navigation to a fleet waypoint and listens for what Waze reports back.
 * launchWazeNavigation logs versions and builds a Messenger over an inner Handler plus a
 * PendingIntent that reopens the calling activity. It then either initializes the Waze SDK with
 * the destination or, once connected, sends only a drive request. The isConnected flag is the
 * shared state: MessageHandler writes it only when a connection-status message arrives, and the
 * next launch reads it to pick a path. Other incoming messages (ETA, instructions, distance,
 * route) are only logged.
 */
package com.jalnolin.android.courier.mapapp

import android.annotation.SuppressLint
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.os.Messenger
import androidx.core.app.TaskStackBuilder
import com.jalnolin.android.courier.logging.logD
import com.jalnolin.android.courier.logging.logRemote
import com.jalnolin.android.courier.logging.logRemoteDevEvent
import com.jalnolin.android.courier.utils.AddressUtils
import com.jalnolin.android.courier.waypoint.ext.getPendingIntentOrThrow
import com.waze.sdk.WazeSDKManager
import messages.fleet.Fleet

class WazeManager(private val addressUtils: AddressUtils) {
    private val wazeSDKManager = WazeSDKManager.getInstance()
    /**
     * Stays false until Waze sends a connection status of true, so the first launch, and any
     * launch after a failed or lost connection, goes through initSDK.
     */
    private var isConnected = false

    fun launchWazeNavigation(
        address: Fleet.WaypointInfo,
        activity: Activity
    ): Boolean {
        val applicationContext = activity.applicationContext

        // Read only for the debug log below; it does not affect which path is taken.
        val wazeVersion = wazeSDKManager.getWazebuildnumber(applicationContext)
        val devicePlatformVersion = Build.VERSION.RELEASE

        logD(
          "Waze version: %s, lat=%f, lng=%f, OS version: %s".format(
            wazeVersion,
            address.lat,
            address.lng,
            devicePlatformVersion
          )
        )

        // The messenger and pending intent are built on every call but passed to the SDK only on
        // the initSDK path. The no-argument Handler binds to the calling thread's Looper, so this
        // must run on a thread that has one, such as the main thread.
        val msgHandler = Messenger(MessageHandler())
        val pendingIntent = getPendingIntent(activity)

        try {
            // The SDK is initialized with the destination on first use; once connected, only a drive request is sent
            if (!isConnected) {
                logRemote("Initialize SDK")
                // Coordinates go longitude first, then latitude, the same order used by
                // driveRequest.
                wazeSDKManager.initSDK(
                  applicationContext,
                  msgHandler,
                  pendingIntent,
                  address.lng,
                  address.lat,
                  null
                )
            } else {
                logRemote("Sending drive request")
                wazeSDKManager.driveRequest(address.lng, address.lat)
            }
        } catch (e: SecurityException) {
            logRemoteDevEvent("Waze_Launch_Failed", mapOf("Error_Message" to (e.message ?: "")))
            return false
        }

        return true
    }

    private fun getPendingIntent(activity: Activity): PendingIntent {

        val appContext = activity.applicationContext

        logRemote(
          "getPendingIntent: Activity: %s".format(
            activity.javaClass.simpleName,
          )
        )

        // Targets the activity's own class, and the parent stack added below recreates its
        // declared parents, so returning from Waze lands back on this screen with a normal back
        // stack.
        val resultIntent =
          Intent(
            appContext,
            activity.javaClass
          )
        val stackBuilder = TaskStackBuilder.create(appContext)
        stackBuilder.addNextIntentWithParentStack(
          resultIntent
        )

        return stackBuilder
          .getPendingIntentOrThrow(
            -1, PendingIntent.FLAG_UPDATE_CURRENT
          )
    }

    /**
     * Bundle keys are the constant names via toString, so ETA_MINUTES reads the key "ETA_MINUTES".
     * Renaming a constant, including the mixed-case GeoJson, changes which value is read.
     */
    private enum class WazeDataKeys {
        STATUS, ETA_MINUTES, INSTRUCTIONS, INSTRUCTION_EXIT, DISTANCE_METERS, DISTANCE_DISPLAY, GeoJson
    }

    // Receives status and navigation updates sent back by the Waze SDK
    @SuppressLint("HandlerLeak")
    private inner class MessageHandler : Handler() {
        override fun handleMessage(msg: android.os.Message) {

            logRemote("Waze message handler: type=%d".format(msg.what))

            // msg.what is used as an ordinal into the SDK enum; a value outside its range throws
            // ArrayIndexOutOfBoundsException.
            val message = WazeSDKManager.Waze_Message.values()[msg.what]
            logRemote("Message: %s".format(message))

            when (message) {
                WazeSDKManager.Waze_Message.Waze_Message_CONNECTION_STATUS -> {
                    // Status arrives as a string: "true" in any letter case gives true, while any
                    // other text or a missing key gives false, which also terminates the SDK so
                    // the next launch reinitializes.
                    isConnected =
                      msg.data.getString(WazeDataKeys.STATUS.toString())?.toBoolean() ?: false
                    logRemote("isWazeConnected: %b".format(isConnected))
                    if (!isConnected) {
                        wazeSDKManager.terminateSDK()
                    }
                }
                WazeSDKManager.Waze_Message.Waze_Message_ETA ->
                    logRemote(
                      "ETA (minutes): %s".format(
                        msg.data.getString(
                          WazeDataKeys.ETA_MINUTES.toString()
                        )
                      )
                    )
                WazeSDKManager.Waze_Message.Waze_Message_INSTRUCTION ->
                    logRemote(
                      "Instruction: %s".format(
                        msg.data.getString(
                          WazeDataKeys.INSTRUCTIONS.toString()
                        )
                      )
                    )
                WazeSDKManager.Waze_Message.Waze_Message_INSTRUCTION_EXIT ->
                    logRemote(
                      "Instruction Exit: %s".format(
                        msg.data.getString(
                          WazeDataKeys.INSTRUCTION_EXIT.toString()
                        )
                      )
                    )
                WazeSDKManager.Waze_Message.Waze_Message_DISTANCE ->
                    logRemote(
                      "Distance (meters): %s, Display distance: %s".format(
                        msg.data.getString(
                          WazeDataKeys.DISTANCE_METERS.toString()
                        ),
                        msg.data.getString(
                          WazeDataKeys.DISTANCE_DISPLAY.toString()
                        )
                      )
                    )
                WazeSDKManager.Waze_Message.Waze_Message_ROUTE ->
                    logRemote(
                      "Route geometry: %s".format(
                        msg.data.getString(
                          WazeDataKeys.GeoJson.toString()
                        )
                      )
                    )
                else -> {}
            }
        }
    }
}
