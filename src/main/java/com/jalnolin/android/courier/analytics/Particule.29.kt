package com.jalnolin.android.courier.analytics

// Analytics event definitions for the item resolution menu, the contact customer sheet,
// and the add receipt sheet, each with its event names and property keys.
@Suppress("MemberVisibilityCanBePrivate")
open class Particule {
    /**
     * Every properties object below repeats the same keys and its own WaypointKind enum. Editing
     * one event's key or value does not change the others.
     */
    object ItemResolutionMenuEvent {
        /**
         * Each Name constant has a matching properties object below that holds that event's keys.
         * Keep the two in step when adding an event.
         */
        enum class Name {
            VIEWED,
            REPLACED_ITEMS_TAPPED,
            REMOVED_ITEMS_TAPPED,
            QUANTITY_PICKER_VIEWED,
            REMOVED_OR_REPLACED_SIDES_TAPPED,
            REMOVED_SIDES_TAPPED,
            REPLACED_SIDES_TAPPED,
            CUSTOMER_NOTES_NOT_FULFILLED_TAPPED;

            /**
             * Each constant maps to a fixed string instead of its name, so renaming a constant
             * leaves the event name unchanged. The when has no else branch, so adding a constant
             * without a string here fails to compile.
             */
            override fun toString(): String = when (this) {
                VIEWED -> "Item Resolution Menu - Viewed"
                REPLACED_ITEMS_TAPPED -> "Item Resolution Menu - Replaced Items Tapped"
                REMOVED_ITEMS_TAPPED -> "Item Resolution Menu - Removed Items Tapped"
                QUANTITY_PICKER_VIEWED -> "Item Resolution Menu - Quantity Picker Viewed"
                REMOVED_OR_REPLACED_SIDES_TAPPED -> "Item Resolution Menu - Removed or Replaced Sides Tapped"
                REMOVED_SIDES_TAPPED -> "Item Resolution Menu - Removed Sides Tapped"
                REPLACED_SIDES_TAPPED -> "Item Resolution Menu - Replaced Sides Tapped"
                CUSTOMER_NOTES_NOT_FULFILLED_TAPPED -> "Item Resolution Menu - Customer Notes Not Fulfilled Tapped"
            }
        }

        /**
         * Keys are plain strings that contain spaces. All eight item resolution events use these
         * same three keys.
         */
        object ViewedProperties {
            val WAYPOINT_KIND = "waypoint kind"
            val ITEM_UUID = "item uuid"
            val ITEM_NAME = "item name"

            /**
             * Each properties object declares its own WaypointKind, so these enums are distinct
             * types even though their strings match. A value from one object cannot be passed
             * where another object's type is expected.
             */
            enum class WaypointKind {
                PICKUP,
                DROPOFF;

                /**
                 * These strings are upper case and equal the constant names.
                 * ContactCustomerSheetEvent's Source enums give the same words in lower case.
                 */
                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }

        object ReplacedItemsTappedProperties {
            val WAYPOINT_KIND = "waypoint kind"
            val ITEM_UUID = "item uuid"
            val ITEM_NAME = "item name"

            enum class WaypointKind {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }

        object RemovedItemsTappedProperties {
            val WAYPOINT_KIND = "waypoint kind"
            val ITEM_UUID = "item uuid"
            val ITEM_NAME = "item name"

            enum class WaypointKind {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }

        object QuantityPickerViewedProperties {
            val WAYPOINT_KIND = "waypoint kind"
            val ITEM_UUID = "item uuid"
            val ITEM_NAME = "item name"

            enum class WaypointKind {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }

        object RemovedOrReplacedSidesTappedProperties {
            val WAYPOINT_KIND = "waypoint kind"
            val ITEM_UUID = "item uuid"
            val ITEM_NAME = "item name"

            enum class WaypointKind {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }

        object RemovedSidesTappedProperties {
            val WAYPOINT_KIND = "waypoint kind"
            val ITEM_UUID = "item uuid"
            val ITEM_NAME = "item name"

            enum class WaypointKind {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }

        object ReplacedSidesTappedProperties {
            val WAYPOINT_KIND = "waypoint kind"
            val ITEM_UUID = "item uuid"
            val ITEM_NAME = "item name"

            enum class WaypointKind {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }

        object CustomerNotesNotFulfilledTappedProperties {
            val WAYPOINT_KIND = "waypoint kind"
            val ITEM_UUID = "item uuid"
            val ITEM_NAME = "item name"

            enum class WaypointKind {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }
    }

    object ContactCustomerSheetEvent {
        enum class Name {
            VIEWED,
            BUTTON_SMS_TAPPED,
            BUTTON_PHONE_TAPPED,
            BUTTON_SKIP_TAPPED;

            override fun toString(): String = when (this) {
                VIEWED -> "Contact Customer Sheet - Viewed"
                BUTTON_SMS_TAPPED -> "Contact Customer Sheet - Button SMS Tapped"
                BUTTON_PHONE_TAPPED -> "Contact Customer Sheet - Button Phone Tapped"
                BUTTON_SKIP_TAPPED -> "Contact Customer Sheet - Button Skip Tapped"
            }
        }

        object ViewedProperties {
            /**
             * This sheet uses the key "waypoint type", while the item resolution events use
             * "waypoint kind" for the same PICKUP and DROPOFF values.
             */
            val REASON = "reason"
            val WAYPOINT_TYPE = "waypoint type"
            val SOURCE = "source"

            /**
             * Reason has a single value, so the reason property can only ever carry "unavailable
             * items present".
             */
            enum class Reason {
                UNAVAILABLE_ITEMS_PRESENT;

                override fun toString(): String = when (this) {
                    UNAVAILABLE_ITEMS_PRESENT -> "unavailable items present"
                }
            }

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }

            enum class Source {
                PICKUP,
                DROPOFF,
                UNAVAILABLE_ITEM_FLOW;

                /**
                 * Source strings are lower case with underscores, while Reason strings use spaces.
                 * Source PICKUP gives "pickup", but WaypointType PICKUP gives "PICKUP".
                 */
                override fun toString(): String = when (this) {
                    PICKUP -> "pickup"
                    DROPOFF -> "dropoff"
                    UNAVAILABLE_ITEM_FLOW -> "unavailable_item_flow"
                }
            }
        }

        object ButtonSmsTappedProperties {
            val REASON = "reason"
            val WAYPOINT_TYPE = "waypoint type"
            val SOURCE = "source"

            enum class Reason {
                UNAVAILABLE_ITEMS_PRESENT;

                override fun toString(): String = when (this) {
                    UNAVAILABLE_ITEMS_PRESENT -> "unavailable items present"
                }
            }

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }

            enum class Source {
                PICKUP,
                DROPOFF,
                UNAVAILABLE_ITEM_FLOW;

                override fun toString(): String = when (this) {
                    PICKUP -> "pickup"
                    DROPOFF -> "dropoff"
                    UNAVAILABLE_ITEM_FLOW -> "unavailable_item_flow"
                }
            }
        }

        object ButtonPhoneTappedProperties {
            val REASON = "reason"
            val WAYPOINT_TYPE = "waypoint type"
            val SOURCE = "source"

            enum class Reason {
                UNAVAILABLE_ITEMS_PRESENT;

                override fun toString(): String = when (this) {
                    UNAVAILABLE_ITEMS_PRESENT -> "unavailable items present"
                }
            }

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }

            enum class Source {
                PICKUP,
                DROPOFF,
                UNAVAILABLE_ITEM_FLOW;

                override fun toString(): String = when (this) {
                    PICKUP -> "pickup"
                    DROPOFF -> "dropoff"
                    UNAVAILABLE_ITEM_FLOW -> "unavailable_item_flow"
                }
            }
        }

        object ButtonSkipTappedProperties {
            /**
             * The skip event carries only the waypoint type. It has none of the reason and source
             * keys used by the other contact customer sheet events.
             */
            val WAYPOINT_TYPE = "waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }
    }

    object AddReceiptSheetEvent {
        /**
         * Both receipt events carry only the "waypoint type" key, as the two properties objects
         * below show.
         */
        enum class Name {
            VIEWED,
            CTA_TAPPED;

            override fun toString(): String = when (this) {
                VIEWED -> "Add Receipt Sheet - Viewed"
                CTA_TAPPED -> "Add Receipt Sheet - CTA Tapped"
            }
        }

        object ViewedProperties {
            val WAYPOINT_TYPE = "waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }

        object CtaTappedProperties {
            val WAYPOINT_TYPE = "waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }
    }

}
