package com.jalnolin.android.courier.analytics

/**
 * A container for analytics event names and properties.
 *
 * Note: The toString() of each enum is the string that appears on the events posted
 */
open class Particule {

    //region DropoffHandoffEvent
    object DropoffHandoffEvent {

        enum class Name {
            ID_VERIFICATION_PROCESS_STARTED,
            ID_SCANNING_CAMERA_LAUNCH_SUCCESS,
            VERIFY_ID_VIEW_FAILED,
            MANUAL_ENTRY_VIEW_VIEWED,
            MANUAL_ENTRY_ID_DATA_CONTINUE_TAPPED,
            SWITCH_TO_MANUAL_ENTRY_DIALOGUE_VIEWED,
            SWITCH_TO_MANUAL_ENTRY_DIALOGUE_ENTER_ID_MANUALLY_TAPPED,
            SWITCH_TO_MANUAL_ENTRY_DIALOGUE_RETRY_SCAN_TAPPED,
            ID_VERIFICATION_FLOW_EXITED,
            ID_SCAN_ID_SCAN_SUCCESSFUL,
            ID_SCAN_ID_SCAN_FAILED,
            ID_EXPIRATION_ANALYTICS;

            /**
             * The string returned here, not the constant name, is the event name that gets posted.
             * The when has no else branch, so adding a constant will not compile until it gets a
             * string. Renaming a constant leaves posted events unchanged, but editing a string
             * posts under a different event name.
             */
            override fun toString(): String = when(this) {
                ID_VERIFICATION_PROCESS_STARTED -> "Dropoff Handoff - ID Verification Process Started"
                // The constant name and the posted string differ here: this event is reported as
                // "Camera Scan Started", not as a launch success.
                ID_SCANNING_CAMERA_LAUNCH_SUCCESS -> "Dropoff Handoff - ID Scan - Camera Scan Started"
                VERIFY_ID_VIEW_FAILED -> "Dropoff Handoff - Verify ID View Failed"
                MANUAL_ENTRY_VIEW_VIEWED -> "Dropoff Handoff - Manual Entry View Viewed"
                MANUAL_ENTRY_ID_DATA_CONTINUE_TAPPED -> "Dropoff Handoff - Manual Entry - ID Data Continue Tapped"
                SWITCH_TO_MANUAL_ENTRY_DIALOGUE_VIEWED -> "Dropoff Handoff - Switch to Manual Entry Dialogue Viewed"
                SWITCH_TO_MANUAL_ENTRY_DIALOGUE_ENTER_ID_MANUALLY_TAPPED -> "Dropoff Handoff - Switch to Manual Entry Dialogue - Enter ID Manually Tapped"
                SWITCH_TO_MANUAL_ENTRY_DIALOGUE_RETRY_SCAN_TAPPED -> "Dropoff Handoff - Switch to Manual Entry Dialogue - Retry Scan Tapped"
                ID_VERIFICATION_FLOW_EXITED -> "Dropoff Handoff - ID Verification Flow Exited"
                ID_SCAN_ID_SCAN_SUCCESSFUL -> "Dropoff Handoff - ID Scan - ID Scan Successful"
                ID_SCAN_ID_SCAN_FAILED -> "Dropoff Handoff - ID Scan - ID Scan Failed"
                ID_EXPIRATION_ANALYTICS -> "Dropoff Handoff - ID Expiration Analytics"
            }
        }

        /**
         * Objects with no body mark events that carry no properties. They keep each Name constant
         * paired with a properties holder.
         */
        object IdVerificationProcessStartedProperties

        object IdScanningCameraLaunchSuccessProperties {
            /**
             * This key text is repeated in several events' property objects. Keeping the copies
             * identical lets one property be compared across those events.
             */
            val DOCUMENT_TYPE = "document type"
        }

        object VerifyIdViewFailedProperties {
            val ERROR = "error"
        }

        object ManualEntryViewViewedProperties {

            /**
             * The Source enum below supplies the values for this key. Like the event names, the
             * posted value is its toString text.
             */
            val SOURCE = "source"

            enum class Source {
                SWITCH_TO_MANUAL_ENTRY_DIALOGUE,
                FORCED_BECAUSE_THREE_TRIES,
                /**
                 * Each constant needs a branch in the when below, or the enum will not compile.
                 */
                SCAN_FRAMEWORK_FAILED_TO_START;

                override fun toString(): String = when(this) {
                    SWITCH_TO_MANUAL_ENTRY_DIALOGUE -> "Switch to Manual Entry Dialogue"
                    FORCED_BECAUSE_THREE_TRIES -> "Forced Because Three Tries"
                    SCAN_FRAMEWORK_FAILED_TO_START -> "Scan Framework Failed to Start"
                }

            }
        }

        object ManualEntryIdDataContinueTappedProperties {
            val DOCUMENT_TYPE = "document type"
        }

        object SwitchToManualEntryDialogueViewedProperties

        object SwitchToManualEntryDialogueEnterIdManuallyTappedProperties

        object SwitchToManualEntryDialogueRetryScanTappedProperties

        object IdVerificationFlowExitedProperties {

            /**
             * VerificationMethod and ExitReason below supply values for the first two keys. No
             * enum is defined for the attempt counts.
             */
            val VERIFICATION_METHOD = "verification method"
            val EXIT_REASON = "exit reason"
            val SCAN_ATTEMPTS = "scan attempts"
            val MANUAL_ENTRY_ATTEMPTS = "manual entry attempts"

            enum class VerificationMethod {
                ID_SCANNING,
                MANUAL_INPUT;

                override fun toString(): String = when(this) {
                    ID_SCANNING -> "ID Scanning"
                    MANUAL_INPUT -> "Manual Input"
                }
            }

            enum class ExitReason {
                FORCE_CLOSE,
                BACK_BUTTON;

                override fun toString(): String = when(this) {
                    FORCE_CLOSE -> "Force Close"
                    BACK_BUTTON -> "Back Button"
                }
            }
        }

        object IdScanIdScanSuccessfulProperties {
            val DOCUMENT_TYPE = "document type"
        }

        object IdScanIdScanFailedProperties {
            val ERROR = "error"
            val JUMIO_ERROR_CODE = "jumio error code"
        }

        object IdExpirationAnalyticsProperties {
            val DOCUMENT_TYPE = "document type"
            val SUBDIVISION = "subdivision"
            val DATE_FIELD = "date field"
        }
    }
    //endregion

    //region EventDialogEvent
    object EventDialogEvent {

        enum class Name {
            REQUIREMENT_VIEW_VIEWED,
            REQUIREMENT_ACKNOWLEDGED;

            override fun toString(): String = when(this) {
                REQUIREMENT_VIEW_VIEWED -> "Event Dialog - Requirement View Viewed"
                REQUIREMENT_ACKNOWLEDGED -> "Event Dialog - Requirement Acknowledged"
            }
        }

        // no fields for these 2 events
        object RequirementViewViewedProperties
        object RequirementAcknowledgedProperties
    }
    //endregion

    //region PlosEvent
    object PlosEvent {

        enum class Name {
            ALERT_CREATED,
            ALERT_CANCELLED,
            ALERT_PRESENTED,
            ALERT_ACKNOWLEDGED;

            override fun toString(): String = when(this) {
                ALERT_CREATED -> "PLOS - Alert Created"
                ALERT_CANCELLED -> "PLOS - Alert Cancelled"
                ALERT_PRESENTED -> "PLOS - Alert Presented"
                ALERT_ACKNOWLEDGED -> "PLOS - Alert Acknowledged"
            }
        }

        object AlertCreatedProperties {
            val ALERT_UUID = "alert uuid"
        }

        object AlertCancelledProperties {
            val ALERT_UUID = "alert uuid"
        }

        object AlertPresentedProperties {
            val ALERT_UUID = "alert uuid"
            val ALERT_TITLE = "alert title"
            val ALERT_MESSAGE = "alert message"
        }

        object AlertAcknowledgedProperties {
            val ALERT_UUID = "alert uuid"
            val ALERT_TITLE = "alert title"
            val ALERT_MESSAGE = "alert message"
            val OPTION_IDENTIFIER = "option identifier"
            val OPTION_NAME = "option name"
        }
    }
    //endregion

    //region ForgotPasswordEvent
    object ForgotPasswordEvent {

        enum class Name {
            SCREEN_VIEWED,
            BACK_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            FORGOT_EMAIL_BUTTON_TAPPED;

            override fun toString(): String = when(this) {
                SCREEN_VIEWED -> "Forgot Password - Screen Viewed"
                BACK_BUTTON_TAPPED -> "Forgot Password - Back Button Tapped"
                REQUEST_STARTED -> "Forgot Password - Request Started"
                REQUEST_COMPLETED -> "Forgot Password - Request Completed"
                REQUEST_FAILED -> "Forgot Password - Request Failed"
                FORGOT_EMAIL_BUTTON_TAPPED -> "Forgot Password - Forgot Email Button Tapped"
            }
        }

        object ScreenViewedProperties
        object BackButtonTappedProperties

        object RequestStartedProperties {
            /**
             * No enum is defined here for this key's values, unlike the Source enums elsewhere in
             * this file.
             */
            val SOURCE = "source"
        }

        object RequestCompletedProperties
        object RequestFailedProperties {
            val ERROR = "error"
        }
        object ForgotEmailButtonTappedProperties
    }
    //endregion

    //region OnlineEvent
    object OnlineEvent {

        enum class Name {
            OPEN_MAP_APP_BUTTON_TAPPED;

            /**
             * The when still has to cover every constant, even with only one, so a second constant
             * needs its own string.
             */
            override fun toString(): String = when (this) {
                OPEN_MAP_APP_BUTTON_TAPPED -> "Online - Open Map App Button Tapped"
            }
        }

        object OpenMapAppButtonTappedProperties {
            val SOURCE = "source"
        }
    }
    //endregion

    //region RouteEvent
    object RouteEvent {

        enum class Name {
            PICKUP_DETAILS_TAPPED,
            BUTTON_NAVIGATE_TAPPED;

            override fun toString(): String = when (this) {
                PICKUP_DETAILS_TAPPED -> "Route - Pickup Details Tapped"
                BUTTON_NAVIGATE_TAPPED -> "Route - Button Navigate Tapped"
            }
        }

        object PickupDetailsTappedProperties {
            /**
             * Keys are matched as exact strings. This group capitalizes its keys ("Deadline Date",
             * "Waypoint type"), unlike the lower-case keys elsewhere, so "Source" below and
             * "source" in other events are separate properties.
             */
            val DEADLINE_DATE = "Deadline Date"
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

        object ButtonNavigateTappedProperties {
            /**
             * This has the same text as the key in PickupDetailsTappedProperties, so both route
             * events report deadlines under one property.
             */
            val DEADLINE_DATE = "Deadline Date"
            val SOURCE = "Source"

            enum class Source {
                ROUTE,
                PICKUP_WORKSHEET,
                DROPOFF_WORKSHEET;

                /**
                 * These values are posted in lower case, while the other enums in this file post
                 * title-case text. Changing the case produces different values.
                 */
                override fun toString(): String = when (this) {
                    ROUTE -> "route"
                    PICKUP_WORKSHEET -> "pickup worksheet"
                    DROPOFF_WORKSHEET -> "dropoff worksheet"
                }
            }
        }
    }
    //endregion
}
