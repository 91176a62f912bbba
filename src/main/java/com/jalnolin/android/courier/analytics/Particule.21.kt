package com.jalnolin.android.courier.analytics

// Nested analytics objects for the signup info, SMS registration, SMS
// verification and worksheet events, with their event name enums and
// property holders.
open class Particule {

    /**
     * Each event groups a Name enum, whose text starts with the same prefix, and one properties
     * object per constant.
     */
    object SignupInfoEvent {
        enum class Name {
            SCREEN_VIEWED,
            HELP_BUTTON_TAPPED,
            SIGN_OUT_BUTTON_TAPPED,
            CANCEL_BUTTON_TAPPED;

            /**
             * toString yields this text rather than the constant name, so renaming a constant
             * leaves the event name unchanged, while editing a string changes it. The when has no
             * else branch, so adding a constant without its own text fails to compile.
             */
            override fun toString(): String = when (this) {
                SCREEN_VIEWED -> "Signup Info - Screen Viewed"
                HELP_BUTTON_TAPPED -> "Signup Info - Help Button Tapped"
                SIGN_OUT_BUTTON_TAPPED -> "Signup Info - Sign Out Button Tapped"
                CANCEL_BUTTON_TAPPED -> "Signup Info - Cancel Button Tapped"
            }
        }

        /**
         * Objects with no members hold no property keys for their event.
         */
        object ScreenViewedProperties
        object HelpButtonTappedProperties
        object SignOutButtonTappedProperties
        object CancelButtonTappedProperties
    }

    object SmsRegistrationEvent {
        enum class Name {
            SCREEN_VIEWED,
            OPEN_COMPOSER_TAPPED,
            SEND_TAPPED,
            COMPLETE_LOGIN_TAPPED,
            NO_SMS_CAPABILITY,
            MISSING_DEVICE_REGISTRATION_PHONE_NUMBER;

            override fun toString(): String = when (this) {
                SCREEN_VIEWED -> "SMS Registration - Screen Viewed"
                OPEN_COMPOSER_TAPPED -> "SMS Registration - Open Composer Tapped"
                SEND_TAPPED -> "SMS Registration - Send Tapped"
                COMPLETE_LOGIN_TAPPED -> "SMS Registration - Complete Login Tapped"
                NO_SMS_CAPABILITY -> "SMS Registration - No SMS Capability"
                MISSING_DEVICE_REGISTRATION_PHONE_NUMBER -> "SMS Registration - Missing Device Registration Phone Number"
            }
        }

        object ScreenViewedProperties
        object OpenComposerTappedProperties
        object SendTappedProperties
        object CompleteLoginTappedProperties
        object NoSmsCapabilityProperties
        object MissingDeviceRegistrationPhoneNumberProperties
    }

    object SmsVerificationEvent {
        enum class Name {
            PHONE_NUMBER_FORM_VIEWED,
            PHONE_NUMBER_FORM_SUBMITTED,
            SMS_VERIFICATION_CODE_FORM_VIEWED,
            SMS_VERIFICATION_CODE_FORM_SUBMITTED,
            DID_NOT_RECEIVE_CODE_TAPPED,
            RESEND_CODE_TAPPED,
            NEW_NUMBER_TAPPED,
            SEND_VERIFICATION_REQUEST_STARTED,
            SEND_VERIFICATION_REQUEST_SUCCESS,
            SEND_VERIFICATION_REQUEST_FAILURE,
            CONFIRM_VERIFICATION_REQUEST_STARTED,
            CONFIRM_VERIFICATION_REQUEST_SUCCESS,
            CONFIRM_VERIFICATION_REQUEST_FAILURE,
            GOOGLE_SMS_RETRIEVER_INITIALIZATION_SUCCESS,
            GOOGLE_SMS_RETRIEVER_INITIALIZATION_FAILURE,
            GOOGLE_SMS_RETRIEVER_COMPLETION_SUCCESS,
            GOOGLE_SMS_RETRIEVER_COMPLETION_FAILURE;

            override fun toString(): String = when (this) {
                PHONE_NUMBER_FORM_VIEWED -> "SMS Verification - Phone Number Form Viewed"
                PHONE_NUMBER_FORM_SUBMITTED -> "SMS Verification - Phone Number Form Submitted"
                SMS_VERIFICATION_CODE_FORM_VIEWED -> "SMS Verification - SMS Verification Code Form Viewed"
                SMS_VERIFICATION_CODE_FORM_SUBMITTED -> "SMS Verification - SMS Verification Code Form Submitted"
                DID_NOT_RECEIVE_CODE_TAPPED -> "SMS Verification - Did Not Receive Code Tapped"
                RESEND_CODE_TAPPED -> "SMS Verification - Resend Code Tapped"
                NEW_NUMBER_TAPPED -> "SMS Verification - New Number Tapped"
                SEND_VERIFICATION_REQUEST_STARTED -> "SMS Verification - Send Verification Request Started"
                SEND_VERIFICATION_REQUEST_SUCCESS -> "SMS Verification - Send Verification Request Success"
                SEND_VERIFICATION_REQUEST_FAILURE -> "SMS Verification - Send Verification Request Failure"
                CONFIRM_VERIFICATION_REQUEST_STARTED -> "SMS Verification - Confirm Verification Request Started"
                CONFIRM_VERIFICATION_REQUEST_SUCCESS -> "SMS Verification - Confirm Verification Request Success"
                CONFIRM_VERIFICATION_REQUEST_FAILURE -> "SMS Verification - Confirm Verification Request Failure"
                GOOGLE_SMS_RETRIEVER_INITIALIZATION_SUCCESS -> "SMS Verification - Google SMS Retriever Initialization Success"
                GOOGLE_SMS_RETRIEVER_INITIALIZATION_FAILURE -> "SMS Verification - Google SMS Retriever Initialization Failure"
                GOOGLE_SMS_RETRIEVER_COMPLETION_SUCCESS -> "SMS Verification - Google SMS Retriever Completion Success"
                GOOGLE_SMS_RETRIEVER_COMPLETION_FAILURE -> "SMS Verification - Google SMS Retriever Completion Failure"
            }
        }

        object PhoneNumberFormViewedProperties
        object PhoneNumberFormSubmittedProperties {
            val NUMBER_IS_VALID: String = "number is valid"
        }

        object SmsVerificationCodeFormViewedProperties
        object SmsVerificationCodeFormSubmittedProperties {
            val CODE_IS_VALID: String = "code is valid"
        }

        object DidNotReceiveCodeTappedProperties
        object ResendCodeTappedProperties
        object NewNumberTappedProperties
        object SendVerificationRequestStartedProperties {
            val USE_GOOGLE_SMS_RETRIEVER: String = "use google sms retriever"
        }
        object SendVerificationRequestSuccessProperties
        object SendVerificationRequestFailureProperties
        object ConfirmVerificationRequestStartedProperties
        object ConfirmVerificationRequestSuccessProperties
        object ConfirmVerificationRequestFailureProperties

        object GoogleSmsRetrieverInitializationSuccessProperties
        /**
         * This failure event carries two separate keys, "error" and "error message".
         */
        object GoogleSmsRetrieverInitializationFailureProperties {
            val ERROR: String = "error"
            val ERROR_MESSAGE: String = "error message"
        }

        object GoogleSmsRetrieverCompletionSuccessProperties
        object GoogleSmsRetrieverCompletionFailureProperties {
            val FAILURE_REASON: String = "failure reason"

            /**
             * These are the values for the FAILURE_REASON key. Their text differs from name:
             * toString gives "google timed out waiting for sms", while name gives
             * GOOGLE_TIMED_OUT_WAITING_FOR_SMS.
             */
            enum class FailureReason {
                GOOGLE_TIMED_OUT_WAITING_FOR_SMS,
                UNKNOWN_GOOGLE_ISSUE,
                TIMED_OUT_WAITING_FOR_SMS,
                UNKNOWN;

                override fun toString(): String = when (this) {
                    GOOGLE_TIMED_OUT_WAITING_FOR_SMS -> "google timed out waiting for sms"
                    UNKNOWN_GOOGLE_ISSUE -> "unknown google issue"
                    TIMED_OUT_WAITING_FOR_SMS -> "timed out waiting for sms"
                    UNKNOWN -> "unknown"
                }
            }
        }
    }

    object WorksheetEvent {
        enum class Name {
            OVERVIEW_VIEWED,
            ORDER_CELL_TAPPED,
            BUTTON_HELP_TAPPED;

            override fun toString(): String = when (this) {
                OVERVIEW_VIEWED -> "Worksheet - Overview Viewed"
                ORDER_CELL_TAPPED -> "Worksheet - Order Cell Tapped"
                BUTTON_HELP_TAPPED -> "Worksheet - Button Help Tapped"
            }
        }

        /**
         * Keys are matched exactly as written, including case and spaces. DEADLINE_DATE is
         * "Deadline Date" here and in OrderCellTappedProperties, while SOURCE is "source" here but
         * "Source" in ButtonHelpTappedProperties.
         */
        object OverviewViewedProperties {
            val DEADLINE_DATE: String = "Deadline Date"
            val MERCHANT_NAME: String = "Merchant name"
            val BUYER_DISPLAY_NAME: String = "Buyer display name"
            val WAYPOINT_TYPE: String = "Waypoint type"
            val SOURCE: String = "source"

            /**
             * This is a separate type from OrderCellTappedProperties.WaypointType, although both
             * give the same text ("Pickup", "Dropoff", "Return"). A value of one cannot be passed
             * where the other is expected, and editing one's text leaves the other's as it is.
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

            enum class Source {
                HEADER_TAP,
                AUTOMATIC;

                override fun toString(): String = when (this) {
                    HEADER_TAP -> "header tap"
                    AUTOMATIC -> "automatic"
                }
            }
        }

        object OrderCellTappedProperties {
            val ORDER_ID: String = "Order id"
            val DEADLINE_DATE: String = "Deadline Date"
            val CONFIRMED: String = "Confirmed"
            val WAYPOINT_TYPE: String = "Waypoint type"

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
            val SOURCE: String = "Source"

            /**
             * This is a different type from OverviewViewedProperties.Source, with its own values.
             * Each event's SOURCE key takes only its own enum.
             */
            enum class Source {
                PICKUP_WORKSHEET,
                DROPOFF_WORKSHEET;

                override fun toString(): String = when (this) {
                    PICKUP_WORKSHEET -> "pickup worksheet"
                    DROPOFF_WORKSHEET -> "dropoff worksheet"
                }
            }
        }
    }
}
