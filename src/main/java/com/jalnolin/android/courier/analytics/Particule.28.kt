package com.jalnolin.android.courier.analytics

// Analytics event names, property keys and value enums for screenshots, the fleet API,
// incentives, support, items and receipts.
open class Particule {

    object ScreenshotsEvent {

        enum class Name {
            SCREENSHOT_TAKEN;

            /**
             * This `when` has no else branch, so adding a constant without its own string fails to
             * compile. The returned text, not the constant name, is the event name that gets
             * reported. Renaming a constant leaves the reported name unchanged, while editing the
             * string starts a new event name.
             */
            override fun toString(): String {
                return when (this) {
                    SCREENSHOT_TAKEN -> "Screenshots - Screenshot Taken"
                }
            }
        }


        /**
         * This object is empty, so a Screenshot Taken event carries no property keys.
         */
        object ScreenshotTakenProperties {
        }

    }


    object FleetApiEvent {

        /**
         * Every event name follows the pattern "<Category> - <Action>", with the category matching
         * the enclosing object.
         */
        enum class Name {
            CONNECTIVITY_STATE_CHANGED,
            CALL_RESULT_RECEIVED;

            override fun toString(): String {
                return when (this) {
                    CONNECTIVITY_STATE_CHANGED -> "Fleet API - Connectivity State Changed"
                    CALL_RESULT_RECEIVED -> "Fleet API - Call Result Received"
                }
            }
        }


        object ConnectivityStateChangedProperties {
            /**
             * These keys are plain `val`s rather than `const val`, so they cannot appear where a
             * compile-time constant is required, such as an annotation argument.
             */
            val STATE = "state"

            /**
             * This is a separate type from the State enum in CallResultReceivedProperties, even
             * though the constants and strings are identical. A value of one cannot be passed
             * where the other is expected, and editing one does not change the other.
             */
            enum class State {
                UNKNOWN,
                INITIALIZED,
                IDLE,
                CONNECTING,
                READY,
                TRANSIENT_FAILURE,
                SHUTDOWN;

                override fun toString(): String {
                    return when (this) {
                        UNKNOWN -> "unknown"
                        INITIALIZED -> "initialized"
                        IDLE -> "idle"
                        CONNECTING -> "connecting"
                        READY -> "ready"
                        // Multi-word values are sent with spaces, for example TRANSIENT_FAILURE
                        // becomes "transient failure", not the constant's underscore form.
                        TRANSIENT_FAILURE -> "transient failure"
                        SHUTDOWN -> "shutdown"
                    }
                }
            }

        }

        object CallResultReceivedProperties {
            val STATE = "state"
            val STATUS_CODE = "status code"
            val MESSAGE = "message"
            val SESSION_DURATION = "session duration"

            enum class State {
                UNKNOWN,
                INITIALIZED,
                IDLE,
                CONNECTING,
                READY,
                TRANSIENT_FAILURE,
                SHUTDOWN;

                override fun toString(): String {
                    return when (this) {
                        UNKNOWN -> "unknown"
                        INITIALIZED -> "initialized"
                        IDLE -> "idle"
                        CONNECTING -> "connecting"
                        READY -> "ready"
                        TRANSIENT_FAILURE -> "transient failure"
                        SHUTDOWN -> "shutdown"
                    }
                }
            }

            /**
             * Only the strings below are reported, and none of them is derived from the constant's
             * position in the list.
             */
            enum class StatusCode {
                UNKNOWN,
                OK,
                CANCELLED,
                INVALID_ARGUMENT,
                DEADLINE_EXCEEDED,
                NOT_FOUND,
                ALREADY_EXISTS,
                PERMISSION_DENIED,
                UNAUTHENTICATED,
                RESOURCE_EXHAUSTED,
                FAILED_PRECONDITION,
                ABORTED,
                OUT_OF_RANGE,
                UNIMPLEMENTED,
                INTERNAL_ERROR,
                UNAVAILABLE,
                DATA_LOSS,
                DO_NOT_USE;

                override fun toString(): String {
                    return when (this) {
                        UNKNOWN -> "unknown"
                        OK -> "ok"
                        CANCELLED -> "cancelled"
                        INVALID_ARGUMENT -> "invalid argument"
                        DEADLINE_EXCEEDED -> "deadline exceeded"
                        NOT_FOUND -> "not found"
                        ALREADY_EXISTS -> "already exists"
                        PERMISSION_DENIED -> "permission denied"
                        UNAUTHENTICATED -> "unauthenticated"
                        RESOURCE_EXHAUSTED -> "resource exhausted"
                        FAILED_PRECONDITION -> "failed precondition"
                        ABORTED -> "aborted"
                        OUT_OF_RANGE -> "out of range"
                        UNIMPLEMENTED -> "unimplemented"
                        INTERNAL_ERROR -> "internal error"
                        UNAVAILABLE -> "unavailable"
                        DATA_LOSS -> "data loss"
                        DO_NOT_USE -> "do not use"
                    }
                }
            }

        }

    }


    object IncentivesEvent {

        enum class Name {
            LIST_VIEWED,
            INCENTIVE_TAPPED,
            DETAILS_VIEWED;

            override fun toString(): String {
                return when (this) {
                    LIST_VIEWED -> "Incentives - List Viewed"
                    INCENTIVE_TAPPED -> "Incentives - Incentive Tapped"
                    DETAILS_VIEWED -> "Incentives - Details Viewed"
                }
            }
        }


        object ListViewedProperties {
            val INCENTIVES_COUNT = "incentives count"
        }

        object IncentiveTappedProperties {
            val UUID = "uuid"
            val INCENTIVE_TYPE = "incentive type"

            /**
             * This is duplicated in DetailsViewedProperties as an unrelated type with the same
             * strings. Both must list the same strings for the two events to report matching
             * incentive types.
             */
            enum class IncentiveType {
                UNKNOWN,
                BONUS_PER_DELIVERY,
                GUARANTEED_EARNINGS,
                CRUSHER,
                BLITZ;

                override fun toString(): String {
                    return when (this) {
                        UNKNOWN -> "unknown"
                        BONUS_PER_DELIVERY -> "bonus per delivery"
                        GUARANTEED_EARNINGS -> "guaranteed earnings"
                        CRUSHER -> "crusher"
                        BLITZ -> "blitz"
                    }
                }
            }

        }

        object DetailsViewedProperties {
            val UUID = "uuid"
            val INCENTIVE_TYPE = "incentive type"

            enum class IncentiveType {
                UNKNOWN,
                BONUS_PER_DELIVERY,
                GUARANTEED_EARNINGS,
                CRUSHER,
                BLITZ;

                override fun toString(): String {
                    return when (this) {
                        UNKNOWN -> "unknown"
                        BONUS_PER_DELIVERY -> "bonus per delivery"
                        GUARANTEED_EARNINGS -> "guaranteed earnings"
                        CRUSHER -> "crusher"
                        BLITZ -> "blitz"
                    }
                }
            }

        }

    }


    object SupportEvent {

        enum class Name {
            WAYPOINT_UNLOCKED,
            ITEM_CLICKED,
            UJET_STARTED,
            UJET_AUTHENTICATED,
            UJET_CUSTOM_DATA_PROVIDED,
            UJET_SUPPORT_ITEM_SEEN;

            override fun toString(): String {
                return when (this) {
                    WAYPOINT_UNLOCKED -> "Support - Waypoint Unlocked"
                    ITEM_CLICKED -> "Support - Item Clicked"
                    UJET_STARTED -> "Support - UJET Started"
                    UJET_AUTHENTICATED -> "Support - UJET Authenticated"
                    UJET_CUSTOM_DATA_PROVIDED -> "Support - UJET Custom Data Provided"
                    UJET_SUPPORT_ITEM_SEEN -> "Support - UJET Support Item Seen"
                }
            }
        }


        object WaypointUnlockedProperties {
            val ITEM_ID = "item id"
            val ITEM_NAME = "item name"
            val WAYPOINT_KIND = "waypoint kind"
            val WAYPOINT_UUID = "waypoint uuid"
            val DELIVERY_UUID = "delivery uuid"

            /**
             * Kinds are reported capitalised as "Pickup" and "Dropoff". The WaypointType enums in
             * ItemEvent and ReceiptEvent report the same stops as "PICKUP" and "DROPOFF", so the
             * values differ between these events.
             */
            enum class WaypointKind {
                PICKUP,
                DROPOFF;

                override fun toString(): String {
                    return when (this) {
                        PICKUP -> "Pickup"
                        DROPOFF -> "Dropoff"
                    }
                }
            }

        }

        object ItemClickedProperties {
            val ITEM_ID = "item id"
            val ITEM_NAME = "item name"
        }

        object UjetStartedProperties {
            /**
             * The UJET keys use underscores, for example "delivery_uuid". The other events use
             * spaces, for example "delivery uuid" in WaypointUnlockedProperties. Keys are compared
             * as exact strings, so the two spellings are reported as different properties.
             */
            val MENU_KEY = "menu_key"
        }

        object UjetAuthenticatedProperties {
            val JWT = "jwt"
            val DELIVERY_UUID = "delivery_uuid"
        }

        object UjetCustomDataProvidedProperties {
            val JWT = "jwt"
            val DELIVERY_UUID = "delivery_uuid"
        }

        /**
         * This object is empty, so a UJET Support Item Seen event carries no property keys.
         */
        object UjetSupportItemSeenProperties {
        }

    }


    object ItemEvent {

        enum class Name {
            BUTTON_AVAILABLE_TAPPED,
            BUTTON_UNAVAILABLE_TAPPED;

            override fun toString(): String {
                return when (this) {
                    BUTTON_AVAILABLE_TAPPED -> "Item - Button Available Tapped"
                    BUTTON_UNAVAILABLE_TAPPED -> "Item - Button Unavailable Tapped"
                }
            }
        }


        /**
         * The keys and WaypointType strings here repeat ButtonUnavailableTappedProperties exactly.
         * Only the event name separates the available and unavailable taps.
         */
        object ButtonAvailableTappedProperties {

            val ITEM_ID = "item id"
            val ITEM_NAME = "item name"
            val CATEGORY_NAME = "category name"
            val MODIFIERS = "modifiers"
            val WAYPOINT_TYPE = "waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                override fun toString(): String {
                    return when (this) {
                        PICKUP -> "PICKUP"
                        DROPOFF -> "DROPOFF"
                    }
                }
            }
        }

        object ButtonUnavailableTappedProperties {

            val ITEM_ID = "item id"
            val ITEM_NAME = "item name"
            val CATEGORY_NAME = "category name"
            val MODIFIERS = "modifiers"
            val WAYPOINT_TYPE = "waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                override fun toString(): String {
                    return when (this) {
                        PICKUP -> "PICKUP"
                        DROPOFF -> "DROPOFF"
                    }
                }
            }
        }
    }


    object ReceiptEvent {

        enum class Name {
            EDIT_RECEIPT_CELL_TAPPED;

            override fun toString(): String {
                return when (this) {
                    EDIT_RECEIPT_CELL_TAPPED -> "Receipt - Edit Receipt Cell Tapped"
                }
            }
        }


        object EditReceiptCellTappedProperties {
            val WAYPOINT_TYPE = "waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                override fun toString(): String {
                    return when (this) {
                        PICKUP -> "PICKUP"
                        DROPOFF -> "DROPOFF"
                    }
                }
            }
        }

    }

}
