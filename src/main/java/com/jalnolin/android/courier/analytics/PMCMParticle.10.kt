package com.jalnolin.android.courier.analytics

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mparticle.MParticle
import com.jalnolin.android.courier.PMCApplication

class PMCMParticle {

    private var mParticle: MParticle? = null

    /**
     * Each string is the literal event name, so the spelling and spacing matter, not just the
     * constant name.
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

        /**
         * Property keys nested here go with the event names of the enclosing object.
         */
        object Properties {
            val CNA_WAIT_TIME = "CNA wait time"
        }
    }

    private object SignUpEventProperties {
        val REFERRAL_CODE = "Referral Code"
        val REFERRAL_CODE_PROMO_UUID = "Referral Code Promo UUID"
        val REFERRING_IDENTITY = "Referring Identity"
    }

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

    private object SelfieCaptureEventProperties {
        val ERROR = "error"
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

    private object BatteryDrainEvent {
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
     * Receives the kit-active broadcasts. Android calls onReceive on the main thread, so the kit
     * setup below runs there.
     */
    class MParticleKitReceiver : BroadcastReceiver() {
        public override fun onReceive(context: Context, intent: Intent) {
            // Takes the PMCMParticle from the app component rather than building one, so the kit
            // setup lands on the instance the rest of the app reaches through the same call.
            val mParticle: PMCMParticle = PMCApplication.getAppComponent().getMParticle()
            val action: String? = intent.getAction()
            // A broadcast with no action does nothing. The when has no else branch, so an action
            // other than the two listed is also ignored.
            if (action != null) {
                // Sent once an mParticle kit is active: 28 sets up Appboy, 92 sets up AppsFlyer
                when (action) {
                    "MPARTICLE_SERVICE_PROVIDER_ACTIVE_28" -> {
                        // All three Appboy hooks are set up from the one broadcast. A repeated
                        // broadcast runs them all again.
                        mParticle.activateAppboyCustomInAppMessage()
                        mParticle.activateAppboyCustomFeedClickActionListener()
                        mParticle.registerAppBoyActivityLifeCycleListener()
                    }
                    "MPARTICLE_SERVICE_PROVIDER_ACTIVE_92" -> mParticle.registerAppsFlyerConversionListener()
                }
            }
        }
    }

    companion object
}
