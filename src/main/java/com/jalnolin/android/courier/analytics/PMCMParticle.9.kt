package com.jalnolin.android.courier.analytics

// Nested objects and enums that define analytics property names, event names
// and display labels.
open class PMCMParticle  {

    object ReceiptScanningProperties {

        /**
         * Property keys are lower-case words separated by spaces, while event names and values are
         * title case. Renaming a key starts a new property rather than continuing the old one.
         */
        val RECEIPT_TOTAL = "receipt total"
        val APP = "app"
        val FAILED_REASON = "failed reason"
        val ERROR = "error"
        val MESSAGE = "message"
        val CLASS = "class"
        val ROOT_CLASS = "root class"
        val RESULT_CODE = "result code"
        val SOURCE = "source"

        val IMAGE_SOURCE = "image source"
        val DELIVERY_UUIDS = "delivery uuid list"
        val RECEIPT_UUID = "receipt uuid"

        val RECEIPTS_UUIDS = "receipts uuids"
        val RECEIPT_COUNT = "receipt count"
        val DELETED_RECEIPT_COUNT = "deleted receipt count"
        val AMOUNT = "amount"
        val RECEIPT_STATE = "receipt state"
        val PRUNED_DELIVERY_UUID = "pruned delivery uuid"
        val CURRENT_DELIVERY_UUIDS = "current delivery uuids"
        val BUTTON_PRESSED = "button pressed"

        val TYPE = "type"

        object FailedReason {
            val APP_NOT_FOUND = "App Not Found"
            val EXTERNAL_STORAGE_NOT_WRITABLE = "External Storage Not Writable"
            val RECEIPT_IMAGE_DOES_NOT_EXIST = "Receipt Image Does Not Exist"
            val EXTERNAL_STORAGE_NOT_READABLE = "External Storage Not Readable"
            val RECEIPT_BITMAP_FETCH_FAILED_NULL = "Bitmap Fetched From Fresco Was Null"
            val RECEIPT_BITMAP_FETCH_FAILED = "Bitmap Fetch Failure From Fresco"
            val RECEIPT_FILE_NOT_FOUND = "Save: File Not Found"
            val RECEIPT_SAVE_FAILED_UNKNOWN = "Save: Unknown Exception"
        }

        object Source {
            val BACK_BUTTON = "Back Button"
            val SAVE_BUTTON = "Save Button"
        }

        enum class ImageSource {
            CAMERA,
            PICKER
            ;
            /**
             * The exhaustive when gives each constant a fixed label, so the reported value does
             * not depend on the constant's name. A new constant fails to compile until it gets a
             * label here.
             */
            override fun toString(): String {
                return when(this) {
                    CAMERA -> "Camera"
                    PICKER -> "Picker"
                }
            }

        }

        object ButtonPressed {
            val YES = "Yes"
            val OOPS = "Oops"
        }

        /**
         * This enum and ButtonPressed both report "Yes" for the affirmative button, so the two
         * sources give the same value for it.
         */
        enum class DialogButtonPressed {
            YES,
            NO
            ;

            override fun toString(): String {
                return when(this) {
                    YES -> "Yes"
                    NO -> "No"
                }
            }

        }
        enum class WarningDialogType {
            ZERO_AMOUNT,
            ZERO_AMOUNT_PROHIBITED,
            NO_IMAGE,
            LOW_THRESHOLD,
            HIGH_THRESHOLD
            ;

            /**
             * Changing a label changes the value sent with the event, which splits the history of
             * that value under two names.
             */
            override fun toString() = when(this) {
                ZERO_AMOUNT -> "Zero Amount"
                ZERO_AMOUNT_PROHIBITED -> "Zero Amount Prohibited"
                NO_IMAGE -> "No Image"
                LOW_THRESHOLD -> "Low Threshold"
                HIGH_THRESHOLD -> "High Threshold"

            }
        }
    }

    object AgreementsEventNames {
        val CHECKLIST_VIEW_VIEWED = "Agreements - Checklist View Viewed"
        val AGREEMENT_VIEWED = "Agreements - Agreement Viewed"
        val AGREEMENT_SCROLLED = "Agreements - Agreement Scrolled"
        val AGREEMENT_BACK_BUTTON_TAPPED = "Agreements - Back Button Tapped"
        val AGREEMENT_DIALOG_ACCEPT_TAPPED = "Agreements - Agreement Acknowledgement Dialogue - Accept Button Tapped"
        val AGREEMENT_CONTINUE_TAPPED = "Agreements - Continue Tapped"
    }

    object AgreementsProperties {
        val NUM_AGREEMENTS = "number of agreements"
        val AGREEMENT_NAME = "agreement name"
    }

    /**
     * Private, so these names are reachable only from inside PMCMParticle and its nested objects.
     */
    private object CourierPromoEventNames {
        val INCENTIVE_CODE_REDEMPTION_START = "Incentive Code Redemption Start"
        val INCENTIVE_CODE_REDEMPTION_SUCCESS = "Incentive Code Redemption Success"
        val INCENTIVE_CODE_REDEMPTION_FAILURE = "Incentive Code Redemption Failure"
    }
    private object CourierPromoProperties {
        /**
         * Same key as ReceiptScanningProperties.SOURCE, so both flows record under one "source"
         * property.
         */
        val SOURCE = "source"
        val PROMO_UUID = "promo uuid"
    }

    object GeofenceTransitionEventNames {
        val GEOFENCE_TRANSITION_ENTER = "Geofence Transition Enter"
        val GEOFENCE_TRANSITION_DWELL = "Geofence Transition Dwell"
        val GEOFENCE_TRANSITION_EXIT = "Geofence Transition Exit"
        val UNKNOWN_GEOFENCE_TRANSITION = "Unknown Geofence Transition"
    }

    private object AppOpenedEventNames {
        val APP_OPEN_ATTRIBUTION_DATA_RECEIVED = "App Open Attribution Data Received"
    }

    object AppOpenedProperties {
        val LINK = "link"
        val PUSH_TITLE = "push title"
        val PUSH_BODY = "push body"

        /**
         * These follow the utm campaign parameter names, with spaces in place of underscores.
         */
        val UTM_SOURCE = "utm source"
        val UTM_MEDIUM = "utm medium"
        val UTM_CAMPAIGN = "utm campaign"
        val UTM_TERM = "utm term"
        val UTM_CONTENT = "utm content"
    }

}
