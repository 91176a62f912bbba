package com.jalnolin.android.courier.analytics

/**
 * Nested objects marked private are visible only inside this class body, not to subclasses or
 * other files. ReceiptScanningEventName is the only group reachable from outside.
 */
open class PMCMParticle {
    /**
     * Event names follow the "Screen - Action" form. New entries should keep that form to match
     * the rest.
     */
    private object FeaturesEvent {
        val VIEWED = "Preferences - Screen Viewed"
        val AUTO_ASSIGN_TOGGLED = "Preferences - Auto Assign Toggled"
        val BLITZ_NOTIFICATIONS_TOGGLED =
            "Preferences - Blitz Notifications Toggled"

        /**
         * These are property keys attached to an event, kept apart from the event names
         * themselves.
         */
        object Properties {
            val ENABLED = "enabled"
        }
    }

    private object SetVehicleEvent {

        val SCREEN_VIEWED = "Set Vehicle - Screen Viewed"
        val VEHICLE_TAPPED = "Set Vehicle - Vehicle Tapped"

        object Properties {
            val VEHICLE_TYPE = "vehicle type"
        }
    }


    private object NewsroomEvent {
        val SCREEN_VIEWED = "Newsroom - Screen Viewed"
    }

    /**
     * These are plain val, not const val, so they cannot be used where a compile-time constant is
     * required, such as annotation arguments.
     */
    object ReceiptScanningEventName {
        val RECEIPT_SUMMARY_VIEW_VIEWED = "Receipt Scanning - Receipt Summary View Viewed"

        val RECEIPT_SCAN_VIEW_VIEWED = "Receipt Scanning - Receipt Scan View Viewed"

        val ADD_RECEIPT_IMAGE_BUTTON_TAPPED =
            "Receipt Scanning - Add Receipt Image Button Tapped"

        /**
         * The stored text says "Choose Image Source", not "album photo". Callers get that text
         * whatever the constant is called.
         */
        val CHOOSE_SOURCE_ALBUM_PHOTO_BUTTON_TAPPED =
            "Receipt Scanning - Choose Image Source Button Tapped"

        val PHOTO_APP_LAUNCHED = "Receipt Scanning - Photo App Launched"

        val PHOTO_APP_LAUNCH_FAILED = "Receipt Scanning - Photo App Launch Failed"

        val PHOTO_APP_EXITED = "Receipt Scanning - Photo App Exited"

        val IMAGE_RECEIVED = "Receipt Scanning - Image Received"

        val IMAGE_FAILED = "Receipt Scanning - Image Failed"

        val SHOW_RECEIPT_SUCCEEDED = "Receipt Scanning - Show Receipt Succeeded"

        val SHOW_RECEIPT_FAILED = "Receipt Scanning - Show Receipt Failed"

        val SAVE_BUTTON_TAPPED = "Receipt Scanning - Save Button Tapped"

        val ADD_BUTTON_TAPPED = "Receipt Scanning - Add Button Tapped"

        val EDIT_BUTTON_TAPPED = "Receipt Scanning - Edit Button Tapped"

        val DELETE_BUTTON_TAPPED = "Receipt Scanning - Delete Button Tapped"

        val SUBMIT_RECEIPTS_BUTTON_TAPPED = "Receipt Scanning - Submit Receipts Button Tapped"

        val UPLOAD_STARTED = "Receipt Scanning - Upload Started"

        val UPLOAD_SUCCEEDED = "Receipt Scanning - Upload Succeeded"

        val UPLOAD_FAILED = "Receipt Scanning - Upload Failed"

        val SCAN_FLOW_EXITED = "Receipt Scanning - Scan Flow Exited"

        val PROCESS_STARTED = "Receipt Scanning - Process Started"

        val PROCESS_ENDED = "Receipt Scanning - Process Ended"

        val DUPLICATE_RECEIPT_DIALOG_VIEWED =
            "Receipt Scanning - Duplicate Receipt Dialog Viewed"

        val DUPLICATE_RECEIPT_DIALOG_ACKNOWLEDGED =
            "Receipt Scanning - Duplicate Receipt Dialog Acknowledged"

        val RECEIPTS_PRUNED = "Receipt Scanning - Receipts Pruned"

        val DUPLICATE_RECEIPTS_DELETED = "Receipt Scanning - Duplicate Receipts Deleted"

        val WARNING_DIALOG_VIEWED = "Receipt Scanning - Warning Dialog Viewed"

        val WARNING_DIALOG_ACKNOWLEDGED = "Receipt Scanning - Warning Dialog Acknowledged"
    }
}
