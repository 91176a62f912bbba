package com.jalnolin.android.courier.analytics

import com.mparticle.MPEvent
import com.mparticle.MParticle
import com.jalnolin.android.courier.utils.LogOverlayManager

/**
 * mParticle must be assigned before any log method runs; reading an unset lateinit property throws
 * UninitializedPropertyAccessException.
 */
open class Particule(private val logOverlayManager: LogOverlayManager) {
    private lateinit var mParticle: MParticle

    fun logVehicleProfileEntryWillNotDriveTapped(accountStatus: String) {
        val infoDict = hashMapOf(
            VehicleProfileEntryEvent.WillNotDriveTappedProperties.ACCOUNT_STATUS to accountStatus
        )
        logEventOther(VehicleProfileEntryEvent.Name.WILL_NOT_DRIVE_TAPPED.toString(), infoDict)
    }

    fun logVehicleTypeSwitchViewed() {
        // An empty map is still passed, so the event is sent with no properties.
        val infoDict = hashMapOf<String, String>()
        logEventOther(VehicleTypeSwitchEvent.Name.VIEWED.toString(), infoDict)
    }

    fun logVehicleTypeSwitchVehicleTypeTapped(vehicleType: String) {
        val infoDict = hashMapOf(
            VehicleTypeSwitchEvent.VehicleTypeTappedProperties.VEHICLE_TYPE to vehicleType
        )
        logEventOther(VehicleTypeSwitchEvent.Name.VEHICLE_TYPE_TAPPED.toString(), infoDict)
    }

    fun logVehicleTypeSwitchOkTapped(vehicleType: String) {
        val infoDict = hashMapOf(
            VehicleTypeSwitchEvent.OkTappedProperties.VEHICLE_TYPE to vehicleType
        )
        logEventOther(VehicleTypeSwitchEvent.Name.OK_TAPPED.toString(), infoDict)
    }

    /**
     * Every event goes out as type Other. The same name and properties are echoed to the log
     * overlay.
     */
    private fun logEventOther(eventName: String, infoDict: Map<String, String>) {
        val mpEvent = MPEvent.Builder(eventName, MParticle.EventType.Other).info(infoDict).build()
        // The analytics call comes first, so if it throws, the overlay text is never shown.
        mParticle.logEvent(mpEvent)
        // The map prints as "{key=value}". The empty map from logVehicleTypeSwitchViewed shows as
        // "{}".
        logOverlayManager.showText("$eventName $infoDict")
    }

    object HomeScreenEvent {

        enum class Name {
            HOME_SCREEN_VIEW_VIEWED,
            BUTTON_ONLINE_TAPPED,
            BUTTON_OFFLINE_TAPPED,
            DASHBOARD_BUTTON_TAPPED,
            PEEK_AHEAD_BUTTON_TAPPED,
            MAP_CURRENT_LOCATION_BUTTON_TAPPED,
            FRIEND_REFERRALS_VIEW_DETAILS_BUTTON_TAPPED,
            VEHICLE_PROFILE_REQUEST_VIEWED,
            VEHICLE_PROFILE_ADD_VEHICLE_TAPPED,
            VEHICLE_PROFILE_LATER_TAPPED;

            /**
             * This string, not the constant name, is the event name that gets logged. Renaming a
             * constant leaves logged data unchanged, but editing the text starts a new event name.
             * The exhaustive when will not compile if a constant is added without a branch.
             */
            override fun toString(): String {
                return when (this) {
                    HOME_SCREEN_VIEW_VIEWED -> "Home Screen - Home Screen View Viewed"
                    BUTTON_ONLINE_TAPPED -> "Home Screen - Button Online Tapped"
                    BUTTON_OFFLINE_TAPPED -> "Home Screen - Button Offline Tapped"
                    DASHBOARD_BUTTON_TAPPED -> "Home Screen - Dashboard Button Tapped"
                    PEEK_AHEAD_BUTTON_TAPPED -> "Home Screen - Peek Ahead Button Tapped"
                    MAP_CURRENT_LOCATION_BUTTON_TAPPED -> "Home Screen - Map Current Location Button Tapped"
                    FRIEND_REFERRALS_VIEW_DETAILS_BUTTON_TAPPED -> "Home Screen - Friend Referrals View Details Button Tapped"
                    VEHICLE_PROFILE_REQUEST_VIEWED -> "Home Screen - Vehicle Profile Request Viewed"
                    VEHICLE_PROFILE_ADD_VEHICLE_TAPPED -> "Home Screen - Vehicle Profile Add Vehicle Tapped"
                    VEHICLE_PROFILE_LATER_TAPPED -> "Home Screen - Vehicle Profile Later Tapped"
                }
            }
        }

        object HomeScreenViewViewedProperties {
            val SOURCE = "source"
        }

        object ButtonOnlineTappedProperties {
            val SOURCE = "Source"
            enum class Source {
                HOME,
                DASHBOARD;

                /**
                 * Logged property values come from these strings, so changing the text changes the
                 * recorded value.
                 */
                override fun toString(): String {
                    return when (this) {
                        HOME -> "home"
                        DASHBOARD -> "dashboard"
                    }
                }
            }
        }
        object ButtonOfflineTappedProperties {}
        object DashboardButtonTappedProperties {}
        object PeekAheadButtonTappedProperties {}
        object MapCurrentLocationButtonTappedProperties {}
        object FriendReferralsViewDetailsButtonTappedProperties {}

        object VehicleProfileRequestViewedProperties {
            /**
             * These three events share the same "account status" key, so their values line up
             * under one property name.
             */
            val ACCOUNT_STATUS = "account status"
        }

        object VehicleProfileAddVehicleTappedProperties {
            val ACCOUNT_STATUS = "account status"
        }

        object VehicleProfileLaterTappedProperties {
            val ACCOUNT_STATUS = "account status"
        }
    }

    object DropoffWorksheetEvent {

        enum class Name {
            CONTACT_CUSTOMER_BUTTON_TAPPED,
            DROPOFF_DETAILS_VIEW_VIEWED;

            override fun toString(): String {
                return when (this) {
                    CONTACT_CUSTOMER_BUTTON_TAPPED -> "Dropoff Worksheet - Contact Customer Button Tapped"
                    DROPOFF_DETAILS_VIEW_VIEWED -> "Dropoff Worksheet - Dropoff Details View Viewed"
                }
            }
        }

        object ContactCustomerButtonTappedProperties {
            val SOURCE = "source"
            val DELIVERY_UUID = "delivery uuid"
            val CONTACT_METHOD = "contact method"

            enum class Source {
                PICKUP_WORKSHEET,
                DROPOFF_WORKSHEET,
                PEEK_AHEAD,
                UNKNOWN;

                /**
                 * UNKNOWN logs as "Unknown" and covers contact requests from any other source.
                 */
                override fun toString(): String {
                    return when (this) {
                        PICKUP_WORKSHEET -> "Pickup Worksheet"
                        DROPOFF_WORKSHEET -> "Dropoff Worksheet"
                        PEEK_AHEAD -> "Peek Ahead"
                        UNKNOWN -> "Unknown"
                    }
                }
            }

            enum class ContactMethod {
                SMS,
                CALL;

                override fun toString(): String {
                    return when (this) {
                        SMS -> "SMS"
                        CALL -> "Call"
                    }
                }
            }
        }

        object DropoffDetailsViewViewedProperties {
            val SOURCE = "source"

            enum class Source {
                TAP,
                PULL_UP;

                override fun toString(): String {
                    return when (this) {
                        TAP -> "Tap"
                        PULL_UP -> "Pull Up"
                    }
                }
            }
        }
    }
}
