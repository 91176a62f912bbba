package com.jalnolin.android.courier.analytics

// Event names and property holders for the itinerary, bubble notification, pickup worksheet,
// pickup complete, and receipt scanning analytics events.
open class Particule {
    object BubbleNotificationEvent {
        enum class Name {
            SHOW_BUBBLE,
            HIDE_BUBBLE;

            /**
             * The when has no else branch, so adding a constant to Name will not compile until it
             * gets a string. The text returned here differs from the constant's name, e.g.
             * SHOW_BUBBLE gives "Bubble Notification - Show Bubble". Renaming a constant leaves
             * that text unchanged, while editing a string changes it.
             */
            override fun toString(): String {
                return when (this) {
                    SHOW_BUBBLE -> "Bubble Notification - Show Bubble"
                    HIDE_BUBBLE -> "Bubble Notification - Hide Bubble"
                }
            }
        }

        /**
         * This holder declares no property keys, and neither do the other empty objects in this
         * file.
         */
        object ShowBubbleProperties

        object HideBubbleProperties
    }

    object ItineraryEvent {
        enum class Name {
            VIEWED,
            BUTTON_STOP_OFFERS_TAPPED,
            BUTTON_RESUME_OFFERS_TAPPED,
            BUTTON_CLOSE_TAPPED;

            /**
             * Every string uses the same "<Event group> - <Action>" form as the other groups, e.g.
             * VIEWED gives "Itinerary - Viewed".
             */
            override fun toString(): String {
                return when (this) {
                    VIEWED -> "Itinerary - Viewed"
                    BUTTON_STOP_OFFERS_TAPPED -> "Itinerary - Button Stop Offers Tapped"
                    BUTTON_RESUME_OFFERS_TAPPED -> "Itinerary - Button Resume Offers Tapped"
                    BUTTON_CLOSE_TAPPED -> "Itinerary - Button Close Tapped"
                }
            }
        }

        object ViewedProperties

        object ButtonStopOffersTappedProperties

        object ButtonResumeOffersTappedProperties

        object ButtonCloseTappedProperties
    }

    object PickupWorksheetEvent {
        enum class Name {
            PICKUP_DETAILS_VIEW_VIEWED,
            SHOPPING_LIST_ITEM_PICKED_UP_SELECTED,
            SHOPPING_LIST_ITEM_UNAVAILABLE_SELECTED,
            SHOPPING_LIST_ITEM_RESET_TAPPED,
            ADD_RECEIPT_BUTTON_TAPPED,
            COMPLETE_PICKUP_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    PICKUP_DETAILS_VIEW_VIEWED -> "Pickup Worksheet - Pickup Details View Viewed"
                    SHOPPING_LIST_ITEM_PICKED_UP_SELECTED -> "Pickup Worksheet - Shopping List Item Picked Up Selected"
                    SHOPPING_LIST_ITEM_UNAVAILABLE_SELECTED -> "Pickup Worksheet - Shopping List Item Unavailable Selected"
                    SHOPPING_LIST_ITEM_RESET_TAPPED -> "Pickup Worksheet - Shopping List Item Reset Tapped"
                    ADD_RECEIPT_BUTTON_TAPPED -> "Pickup Worksheet - Add Receipt Button Tapped"
                    COMPLETE_PICKUP_BUTTON_TAPPED -> "Pickup Worksheet - Complete Pickup Button Tapped"
                }
            }
        }

        /**
         * Every pickup worksheet property holder uses the same "pickup imminent" key text, so the
         * key stays identical across all six events.
         */
        object PickupDetailsViewViewedProperties {
            val PICKUP_IMMINENT = "pickup imminent"
        }

        object ShoppingListItemPickedUpSelectedProperties {
            val PICKUP_IMMINENT = "pickup imminent"
        }

        object ShoppingListItemUnavailableSelectedProperties {
            val PICKUP_IMMINENT = "pickup imminent"
        }

        object ShoppingListItemResetTappedProperties {
            val PICKUP_IMMINENT = "pickup imminent"
        }

        /**
         * This is the only pickup worksheet event that declares the receipt keys in addition to
         * the shared pickup key.
         */
        object AddReceiptButtonTappedProperties {
            val PICKUP_IMMINENT = "pickup imminent"
            val RECEIPT_UPLOADED = "receipt uploaded"
            val RECEIPT_TOTAL = "receipt total"
        }

        object CompletePickupButtonTappedProperties {
            val PICKUP_IMMINENT = "pickup imminent"
        }
    }

    object PickupCompleteEvent {
        enum class Name {
            UPLOAD_STARTED,
            UPLOAD_SUCCEEDED,
            UPLOAD_FAILED;

            override fun toString(): String {
                return when (this) {
                    UPLOAD_STARTED -> "Pickup Complete - Upload Started"
                    UPLOAD_SUCCEEDED -> "Pickup Complete - Upload Succeeded"
                    UPLOAD_FAILED -> "Pickup Complete - Upload Failed"
                }
            }
        }

        object UploadStartedProperties

        /**
         * These key strings are plain lowercase words separated by spaces, unlike the title-cased
         * event names.
         */
        object UploadSucceededProperties {
            val RECEIPT_COUNT = "receipt count"
            val DUPLICATE_RECEIPT_COUNT = "duplicate receipt count"
            val DELIVERY_UUID = "delivery uuid"
        }

        object UploadFailedProperties
    }

    object ReceiptScanningEvent {
        enum class Name {
            PROCESS_STARTED,
            PROCESS_ENDED,
            RECEIPT_SUMMARY_VIEW_VIEWED,
            RECEIPT_SCAN_VIEW_VIEWED,
            OPEN_CAMERA_BUTTON_TAPPED,
            CAMERA_APP_LAUNCHED,
            CAMERA_APP_EXITED,
            IMAGE_RECEIVED,
            SAVE_BUTTON_TAPPED,
            UPLOAD_STARTED,
            UPLOAD_SUCCEEDED,
            UPLOAD_FAILED,
            SCAN_FLOW_EXITED,
            WARNING_DIALOG_VIEWED,
            WARNING_DIALOG_ACKNOWLEDGED;

            override fun toString(): String {
                return when (this) {
                    PROCESS_STARTED -> "Receipt Scanning - Process Started"
                    PROCESS_ENDED -> "Receipt Scanning - Process Ended"
                    RECEIPT_SUMMARY_VIEW_VIEWED -> "Receipt Scanning - Receipt Summary View Viewed"
                    RECEIPT_SCAN_VIEW_VIEWED -> "Receipt Scanning - Receipt Scan View Viewed"
                    OPEN_CAMERA_BUTTON_TAPPED -> "Receipt Scanning - Open Camera Button Tapped"
                    CAMERA_APP_LAUNCHED -> "Receipt Scanning - Camera App Launched"
                    CAMERA_APP_EXITED -> "Receipt Scanning - Camera App Exited"
                    IMAGE_RECEIVED -> "Receipt Scanning - Image Received"
                    SAVE_BUTTON_TAPPED -> "Receipt Scanning - Save Button Tapped"
                    // UPLOAD_STARTED, UPLOAD_SUCCEEDED and UPLOAD_FAILED also exist in
                    // PickupCompleteEvent.Name. The texts differ only by prefix, "Receipt Scanning
                    // - " versus "Pickup Complete - ", so always qualify the constant by its
                    // enclosing event object.
                    UPLOAD_STARTED -> "Receipt Scanning - Upload Started"
                    UPLOAD_SUCCEEDED -> "Receipt Scanning - Upload Succeeded"
                    UPLOAD_FAILED -> "Receipt Scanning - Upload Failed"
                    SCAN_FLOW_EXITED -> "Receipt Scanning - Scan Flow Exited"
                    WARNING_DIALOG_VIEWED -> "Receipt Scanning - Warning Dialog Viewed"
                    WARNING_DIALOG_ACKNOWLEDGED -> "Receipt Scanning - Warning Dialog Acknowledged"
                }
            }
        }

        object ProcessStartedProperties

        object ProcessEndedProperties

        object ReceiptSummaryViewViewedProperties {
            val RECEIPT_COUNT = "receipt count"
        }

        object ReceiptScanViewViewedProperties {
            val RECEIPT_UPLOADED = "receipt uploaded"
        }

        object OpenCameraButtonTappedProperties

        object CameraAppLaunchedProperties

        object CameraAppExitedProperties {
            val ERROR = "error"
        }

        object ImageReceivedProperties

        object SaveButtonTappedProperties

        object UploadStartedProperties

        object UploadSucceededProperties

        object UploadFailedProperties {
            val ERROR = "error"
        }

        object ScanFlowExitedProperties {
            val SOURCE = "source"

            /**
             * toString yields the display text, e.g. BACK_BUTTON gives "Back Button". The when is
             * exhaustive, so each new source needs a branch.
             */
            enum class Source {
                BACK_BUTTON,
                SAVE_BUTTON;

                override fun toString(): String {
                    return when (this) {
                        BACK_BUTTON -> "Back Button"
                        SAVE_BUTTON -> "Save Button"
                    }
                }
            }
        }

        object WarningDialogViewedProperties {
            val WARNING = "warning"

            /**
             * Both ZERO_AMOUNT and ZERO_AMOUNT_PROHIBITED exist as distinct values with distinct
             * strings.
             */
            enum class Warning {
                ZERO_AMOUNT,
                ZERO_AMOUNT_PROHIBITED,
                DUPLICATE,
                NO_IMAGE,
                LOW_THRESHOLD,
                HIGH_THRESHOLD;

                override fun toString(): String {
                    return when (this) {
                        ZERO_AMOUNT -> "Zero Amount"
                        ZERO_AMOUNT_PROHIBITED -> "Zero Amount Prohibited"
                        DUPLICATE -> "Duplicate"
                        NO_IMAGE -> "No Image"
                        LOW_THRESHOLD -> "Low Threshold"
                        HIGH_THRESHOLD -> "High Threshold"
                    }
                }
            }
        }

        object WarningDialogAcknowledgedProperties {
            val WARNING = "warning"
            val BUTTON_PRESSED = "button pressed"

            /**
             * This enum repeats WarningDialogViewedProperties.Warning constant for constant and
             * text for text, but the two are separate types. A value of one cannot be passed where
             * the other is expected, so a new warning has to be added to both.
             */
            enum class Warning {
                ZERO_AMOUNT,
                ZERO_AMOUNT_PROHIBITED,
                DUPLICATE,
                NO_IMAGE,
                LOW_THRESHOLD,
                HIGH_THRESHOLD;

                override fun toString(): String {
                    return when (this) {
                        ZERO_AMOUNT -> "Zero Amount"
                        ZERO_AMOUNT_PROHIBITED -> "Zero Amount Prohibited"
                        DUPLICATE -> "Duplicate"
                        NO_IMAGE -> "No Image"
                        LOW_THRESHOLD -> "Low Threshold"
                        HIGH_THRESHOLD -> "High Threshold"
                    }
                }
            }
        }
    }
}
