package com.jalnolin.android.courier.analytics

// Nested event, name and property holders for the orders, pickup and dropoff analytics events.
class Particule {
    /**
     * Each Name constant has a matching properties holder below, named after it in camel case. For
     * example, WARNING_SHEET_DISMISSED pairs with WarningSheetDismissedProperties.
     */
    object OrdersEvent {

        /**
         * A single enum holds every orders event, from the warning and itemized reminder sheets
         * through the package count and barcode flows.
         */
        enum class Name {
            WARNING_SHEET_VIEWED,
            WARNING_SHEET_DISMISSED,
            ITEMIZED_REMINDER_VIEWED,
            ITEMIZED_REMINDER_DISMISSED,
            ITEMIZED_REMINDER_PRODUCT_SELECTED,
            DETAILS_VIEWED,
            BUTTON_CONFIRM_ORDER_TAPPED,
            BUTTON_ADD_RECEIPT_TAPPED,
            BUTTON_HELP_TAPPED,
            PACKAGE_COUNT_SHEET_VIEWED,
            PACKAGE_COUNT_BUTTON_CONTINUE_TAPPED,
            PACKAGE_COUNT_SHEET_DISMISSED,
            BUTTON_ADD_BARCODE_TAPPED,
            BARCODE_CAMERA_FRAME_RECEIVED,
            BARCODE_CAMERA_VIEW_DISMISSED,
            BARCODE_SCANNED_SUCCESS,
            BARCODE_SCANNED_FAILURE,
            BARCODE_PROOF_UPLOAD_SUCCESS,
            BARCODE_PROOF_UPLOAD_FAILURE;

            /**
             * toString, not name, gives each event's string: WARNING_SHEET_VIEWED renders as
             * "Orders - Warning Sheet Viewed". Renaming a constant keeps that string, while
             * editing a literal changes it. The when has no else branch, so a new constant without
             * its own branch fails to compile.
             */
            override fun toString(): String = when (this) {
                WARNING_SHEET_VIEWED -> "Orders - Warning Sheet Viewed"
                WARNING_SHEET_DISMISSED -> "Orders - Warning Sheet Dismissed"
                ITEMIZED_REMINDER_VIEWED -> "Orders - Itemized Reminder Viewed"
                ITEMIZED_REMINDER_DISMISSED -> "Orders - Itemized Reminder Dismissed"
                ITEMIZED_REMINDER_PRODUCT_SELECTED -> "Orders - Itemized Reminder Product Selected"
                DETAILS_VIEWED -> "Orders - Details Viewed"
                BUTTON_CONFIRM_ORDER_TAPPED -> "Orders - Button Confirm Order Tapped"
                BUTTON_ADD_RECEIPT_TAPPED -> "Orders - Button Add Receipt Tapped"
                BUTTON_HELP_TAPPED -> "Orders - Button Help Tapped"
                PACKAGE_COUNT_SHEET_VIEWED -> "Orders - Package Count Sheet Viewed"
                PACKAGE_COUNT_BUTTON_CONTINUE_TAPPED -> "Orders - Package Count Button Continue Tapped"
                PACKAGE_COUNT_SHEET_DISMISSED -> "Orders - Package Count Sheet Dismissed"
                BUTTON_ADD_BARCODE_TAPPED -> "Orders - Button Add Barcode Tapped"
                BARCODE_CAMERA_FRAME_RECEIVED -> "Orders - Barcode Camera Frame Received"
                BARCODE_CAMERA_VIEW_DISMISSED -> "Orders - Barcode Camera View Dismissed"
                BARCODE_SCANNED_SUCCESS -> "Orders - Barcode Scanned Success"
                BARCODE_SCANNED_FAILURE -> "Orders - Barcode Scanned Failure"
                BARCODE_PROOF_UPLOAD_SUCCESS -> "Orders - Barcode Proof Upload Success"
                BARCODE_PROOF_UPLOAD_FAILURE -> "Orders - Barcode Proof Upload Failure"
            }
        }

        /**
         * This holder has no keys, so its event carries no properties. It is still kept so that
         * every Name constant has a holder.
         */
        object WarningSheetViewedProperties

        object WarningSheetDismissedProperties {
            val TAPPED_OK_BUTTON = "Tapped OK button"
        }

        object ItemizedReminderViewedProperties

        object ItemizedReminderDismissedProperties

        object ItemizedReminderProductSelectedProperties {
            val ITEM = "item"
        }

        object DetailsViewedProperties {

            val ORDER_AT_LOCATION = "Order at location"
            val PAYMENT_REQUIRED = "Payment required"
            val RECEIPT_UPLOADED = "Receipt uploaded"
            val MERCHANT_NAME = "Merchant name"
            val BUYER_DISPLAY_NAME = "Buyer display name"
            val WAYPOINT_TYPE = "Waypoint type"

            /**
             * This type is separate from the WaypointType in ButtonConfirmOrderTappedProperties
             * and ButtonAddReceiptTappedProperties. All three render the same strings, but a value
             * of one cannot be passed where another is expected.
             */
            enum class WaypointType {
                PICKUP,
                DROPOFF,
                RETURN;

                override fun toString(): String = when (this) {
                    PICKUP -> "Pickup"
                    DROPOFF -> "Dropoff"
                    RETURN -> "Return"
                }
            }
        }

        object ButtonConfirmOrderTappedProperties {
            val WAYPOINT_TYPE = "Waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF,
                RETURN;

                override fun toString(): String = when (this) {
                    PICKUP -> "Pickup"
                    DROPOFF -> "Dropoff"
                    RETURN -> "Return"
                }
            }
        }

        object ButtonAddReceiptTappedProperties {
            val WAYPOINT_TYPE = "Waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF,
                RETURN;

                override fun toString(): String = when (this) {
                    PICKUP -> "Pickup"
                    DROPOFF -> "Dropoff"
                    RETURN -> "Return"
                }
            }
        }

        object ButtonHelpTappedProperties {
            val SOURCE = "Source"

            enum class Source {
                PICKUP_WORKSHEET,
                DROPOFF_WORKSHEET;

                /**
                 * These strings are lower case, unlike the capitalised event and value strings
                 * elsewhere in this file.
                 */
                override fun toString(): String = when (this) {
                    PICKUP_WORKSHEET -> "pickup worksheet"
                    DROPOFF_WORKSHEET -> "dropoff worksheet"
                }
            }
        }

        object PackageCountSheetViewedProperties {
            /**
             * The same key string appears in all three package count holders, so those events
             * share one property name.
             */
            val NUMBER_OF_DRINKS = "number of drinks"
        }

        object PackageCountButtonContinueTappedProperties {
            val NUMBER_OF_DRINKS = "number of drinks"
        }

        object PackageCountSheetDismissedProperties {
            val NUMBER_OF_DRINKS = "number of drinks"
        }

        object ButtonAddBarcodeTappedProperties

        object BarcodeCameraFrameReceivedProperties

        object BarcodeCameraViewDismissedProperties

        object BarcodeScannedSuccessProperties {
            val BARCODE_FORMAT = "barcode format"
            val BARCODE_VALUE = "barcode value"
        }

        /**
         * Only a reason key is defined here. The success holder defines format and value keys
         * instead.
         */
        object BarcodeScannedFailureProperties {
            val REASON = "reason"
        }

        object BarcodeProofUploadSuccessProperties

        object BarcodeProofUploadFailureProperties {
            val ERROR = "error"
        }
    }

    object PickupEvent {

        enum class Name {
            SWIPE_TO_COMPLETE_PERFORMED,
            SWIPE_TO_COMPLETE_FAILED,
            SWIPE_TO_COMPLETE_SUCCEEDED;

            /**
             * The constant names are the same as in DropoffEvent.Name. In string form, only the
             * "Pickup - " prefix tells the two apart.
             */
            override fun toString(): String = when (this) {
                SWIPE_TO_COMPLETE_PERFORMED -> "Pickup - Swipe to Complete Performed"
                SWIPE_TO_COMPLETE_FAILED -> "Pickup - Swipe to Complete Failed"
                SWIPE_TO_COMPLETE_SUCCEEDED -> "Pickup - Swipe to Complete Succeeded"
            }
        }

        object SwipeToCompletePerformedProperties {
            /**
             * "Deadline Date" capitalises both words, unlike other keys such as "Merchant name".
             */
            val DEADLINE_DATE = "Deadline Date"
            val MERCHANT_NAME = "Merchant name"
        }

        object SwipeToCompleteFailedProperties {
            val DEADLINE_DATE = "Deadline Date"
            val MERCHANT_NAME = "Merchant name"
        }

        object SwipeToCompleteSucceededProperties {
            val DEADLINE_DATE = "Deadline Date"
            val MERCHANT_NAME = "Merchant name"
        }
    }

    object DropoffEvent {

        enum class Name {
            SWIPE_TO_COMPLETE_PERFORMED,
            SWIPE_TO_COMPLETE_FAILED,
            SWIPE_TO_COMPLETE_SUCCEEDED;

            /**
             * These constants match PickupEvent.Name one for one. Their strings differ only in the
             * "Dropoff - " prefix.
             */
            override fun toString(): String = when (this) {
                SWIPE_TO_COMPLETE_PERFORMED -> "Dropoff - Swipe to Complete Performed"
                SWIPE_TO_COMPLETE_FAILED -> "Dropoff - Swipe to Complete Failed"
                SWIPE_TO_COMPLETE_SUCCEEDED -> "Dropoff - Swipe to Complete Succeeded"
            }
        }

        object SwipeToCompletePerformedProperties {
            /**
             * This key matches the pickup key string exactly, "Deadline Date", capitals included.
             */
            val DEADLINE_DATE = "Deadline Date"
            val BUYER_DISPLAY_NAME = "Buyer display name"
        }

        object SwipeToCompleteFailedProperties {
            val DEADLINE_DATE = "Deadline Date"
            val BUYER_DISPLAY_NAME = "Buyer display name"
        }

        object SwipeToCompleteSucceededProperties {
            val DEADLINE_DATE = "Deadline Date"
            val BUYER_DISPLAY_NAME = "Buyer display name"
        }
    }

}
