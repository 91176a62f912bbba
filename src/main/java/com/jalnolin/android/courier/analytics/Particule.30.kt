package com.jalnolin.android.courier.analytics

// Analytics event names and their property keys.
@Suppress("ClassName")
object Particule {
    object ConfirmItemsSheetEvent {
        enum class Name {
            VIEWED,
            CTA_TAPPED;

            /**
             * The reported event name is this string, not the constant's name, so a constant can
             * be renamed without changing what is sent. Because the `when` is exhaustive, a new
             * constant won't compile until it is given a string. Every name follows the "<Event> -
             * <Action>" pattern.
             */
            override fun toString() = when (this) {
                VIEWED -> "Confirm Items Sheet - Viewed"
                CTA_TAPPED -> "Confirm Items Sheet - CTA Tapped"
            }
        }

        object ViewedProperties {
            val WAYPOINT_TYPE = "waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                /**
                 * Each string is spelled out even though it matches the constant's name. This way,
                 * renaming a constant can't silently change the reported value.
                 */
                override fun toString() = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }

        object CtaTappedProperties {
            /**
             * This is the same key string as ViewedProperties.WAYPOINT_TYPE. Each event keeps its
             * own copy, so one event's keys can change without touching the other.
             */
            val WAYPOINT_TYPE = "waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                override fun toString() = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }
    }

    object LocationSpoofingEvent {
        enum class Name {
            SPOOFED;

            override fun toString() = when (this) {
                SPOOFED -> "Location Spoofing - Spoofed"
            }
        }

        object SpoofedProperties {
            val DELIVERY_UUID = "delivery uuid"
        }
    }

    object NetworkMetricsEvent {
        enum class Name {
            ONGOING_REQUEST_COUNT_THRESHOLD_EXCEEDED;

            override fun toString() = when (this) {
                ONGOING_REQUEST_COUNT_THRESHOLD_EXCEEDED -> "Network Metrics - Ongoing Request Count Threshold Exceeded"
            }
        }

        object OngoingRequestCountThresholdExceededProperties {
            val THRESHOLD = "threshold"
            val ONGOING_REQUEST_COUNT = "ongoing request count"
        }
    }

    object VehicleEvent {
        enum class Name {
            ADD_VEHICLE_TAPPED;

            override fun toString() = when (this) {
                ADD_VEHICLE_TAPPED -> "Vehicle - Add Vehicle Tapped"
            }
        }

        object AddVehicleTappedProperties {
            val ACCOUNT_STATUS = "account status"
        }
    }

    object VehicleProfileEvent {
        enum class Name {
            VIEWED,
            REMOVE_VEHICLE_TAPPED;

            override fun toString() = when (this) {
                VIEWED -> "Vehicle Profile - Viewed"
                REMOVE_VEHICLE_TAPPED -> "Vehicle Profile - Remove Vehicle Tapped"
            }
        }

        object ViewedProperties {
            val ACCOUNT_STATUS = "account status"
        }

        object RemoveVehicleTappedProperties {
            val ACCOUNT_STATUS = "account status"
        }
    }

    object VehicleProfileEntryEvent {
        enum class Name {
            VIEWED,
            ADD_VEHICLE_TAPPED,
            CAR_NOT_FOUND_TAPPED,
            WILL_NOT_DRIVE_TAPPED;

            override fun toString() = when (this) {
                VIEWED -> "Vehicle Profile Entry - Viewed"
                ADD_VEHICLE_TAPPED -> "Vehicle Profile Entry - Add Vehicle Tapped"
                CAR_NOT_FOUND_TAPPED -> "Vehicle Profile Entry - Car Not Found Tapped"
                WILL_NOT_DRIVE_TAPPED -> "Vehicle Profile Entry - Will Not Drive Tapped"
            }
        }

        object ViewedProperties {
            val ACCOUNT_STATUS = "account status"
        }

        object AddVehicleTappedProperties {
            val ACCOUNT_STATUS = "account status"
        }

        object CarNotFoundTappedProperties {
            val ACCOUNT_STATUS = "account status"
        }

        object WillNotDriveTappedProperties {
            val ACCOUNT_STATUS = "account status"
        }
    }

    object VehicleTypeSwitchEvent {
        enum class Name {
            VIEWED,
            VEHICLE_TYPE_TAPPED,
            OK_TAPPED;

            override fun toString() = when (this) {
                VIEWED -> "Vehicle Type Switch - Viewed"
                VEHICLE_TYPE_TAPPED -> "Vehicle Type Switch - Vehicle Type Tapped"
                OK_TAPPED -> "Vehicle Type Switch - Ok Tapped"
            }
        }

        /**
         * This is empty because the Viewed event carries no properties. It still keeps the same
         * per-event layout as its siblings.
         */
        object ViewedProperties

        object VehicleTypeTappedProperties {
            val VEHICLE_TYPE = "vehicle type"
        }

        object OkTappedProperties {
            val VEHICLE_TYPE = "vehicle type"
        }
    }

    object DeliveryProperties {
        val DELIVERY_UUID_LIST = "delivery uuid list"
        val WAYPOINT_KIND = "waypoint kind"
        val WAYPOINT_UUID = "waypoint uuid"
        val SWIPE_REQUIRED = "swipe required"
        val COT = "COT"
        val BATCHED = "batched"
        val BLITZ = "blitz"

        enum class WaypointKind {
            PICKUP,
            DROPOFF;

            /**
             * These values are "Pickup" and "Dropoff", unlike the WaypointType enums, which report
             * "PICKUP" and "DROPOFF". The two enums produce different strings and are not
             * interchangeable.
             */
            override fun toString() = when (this) {
                PICKUP -> "Pickup"
                DROPOFF -> "Dropoff"
            }
        }
    }

    object ItineraryInfoProperties {
        /**
         * Keys in the info groups below start with a capital letter, while most other keys are
         * lower case. Copy the exact string when adding or reusing a key.
         */
        val WAYPOINT_IDS = "Waypoint ids"
        val NUMBER_OF_PICKUPS = "Number of pickups"
        val NUMBER_OF_DROPOFFS = "Number of dropoffs"
    }

    object WaypointInfoProperties {
        val WAYPOINT_ID = "Waypoint id"
        val ORDER_IDS = "Order ids"
        val NUMBER_OF_ORDERS = "Number of orders"
        val NUMBER_OF_ORDERS_CONFIRMED = "Number of orders confirmed"
    }

    object OrderInfoProperties {
        val ORDER_ID = "Order id"
        /**
         * This is the same string as WaypointInfoProperties.WAYPOINT_ID, so both groups fill the
         * same key.
         */
        val WAYPOINT_ID = "Waypoint id"
        val ORDER_IDS = "Order ids"
        val NUMBER_OF_ITEMS = "Number of items"
        val NUMBER_OF_ORDERS = "Number of orders"
        val NUMBER_OF_ORDERS_CONFIRMED = "Number of orders confirmed"
        val CONFIRMED = "Confirmed"
    }

    object MissingItemProperties {
        val MISSING_ITEM_INDICATOR_SHOWN = "missing item indicator shown"
        val CONTAINS_MISSING_ITEMS = "contains missing items"
    }

    object CnaInfoProperties {
        val TIMER = "Timer"
        val BUYER_DISPLAY_NAME = "Buyer display name"
    }

    object RequirementsProperties {
        val REQUIRES_ID_VERIFICATION = "requires id verification"
        val REQUIRES_OVER_18 = "requires over 18"
        val REQUIRES_OVER_21 = "requires over 21"
        val REQUIRES_SIGNATURE = "requires signature"
    }

    object IncentiveCodeProperties {
        val UUID = "uuid"
        val SOURCE = "source"

        enum class Source {
            APPBOY_POPUP,
            APPBOY_NEWSROOM;

            override fun toString() = when (this) {
                APPBOY_POPUP -> "AppBoy Popup"
                APPBOY_NEWSROOM -> "AppBoy Newsroom"
            }
        }
    }

    object ReferralCodeProperties {
        val PROMO_NAME = "promo name"
        val PROMO_UUID = "promo uuid"
    }
}
