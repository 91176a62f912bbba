package com.jalnolin.android.courier.analytics

// Nested objects that describe the signature capture, sign in, sign up and signup flow
// events, with their names and property keys.
open class Particule {

    /**
     * Each event object pairs a Name enum with one properties object per constant. That object
     * holds the keys that event may carry.
     */
    object SignatureCaptureEvent {
        enum class Name {
            RECORD_BUTTON_TAPPED,
            VIEW_VIEWED,
            DONE_BUTTON_TAPPED,
            CLOSE_BUTTON_TAPPED,
            CLEAR_BUTTON_TAPPED,
            DRAW_START,
            DRAW_END,
            UPLOAD_STARTED,
            UPLOAD_SUCCEEDED,
            UPLOAD_FAILED;

            // the event name as sent to analytics
            override fun toString(): String {
                // The when has no else branch, so a constant added to Name without a string here
                // will not compile. Only toString() gives this text. name and valueOf() still use
                // the identifier, such as DRAW_START. Editing a string changes the event name that
                // is sent.
                return when (this) {
                    RECORD_BUTTON_TAPPED -> "Signature Capture - Record Button Tapped"
                    VIEW_VIEWED -> "Signature Capture - View Viewed"
                    DONE_BUTTON_TAPPED -> "Signature Capture - Done Button Tapped"
                    CLOSE_BUTTON_TAPPED -> "Signature Capture - Close Button Tapped"
                    CLEAR_BUTTON_TAPPED -> "Signature Capture - Clear Button Tapped"
                    DRAW_START -> "Signature Capture - Draw Start"
                    DRAW_END -> "Signature Capture - Draw End"
                    UPLOAD_STARTED -> "Signature Capture - Upload Started"
                    UPLOAD_SUCCEEDED -> "Signature Capture - Upload Succeeded"
                    UPLOAD_FAILED -> "Signature Capture - Upload Failed"
                }
            }
        }

        /**
         * SOURCE is the key and a Source constant supplies its value, e.g. "source" to "ID
         * Verification Successful Screen".
         */
        object RecordButtonTappedProperties {
            val SOURCE = "source"

            enum class Source {
                DROPOFF_OPTIONS_CARD,
                ID_VERIFICATION_SUCCESSFUL_SCREEN;

                override fun toString(): String {
                    // A Source value is sent as this display text, "Dropoff Options Card", not as
                    // DROPOFF_OPTIONS_CARD. valueOf() will not parse this text back.
                    return when (this) {
                        DROPOFF_OPTIONS_CARD -> "Dropoff Options Card"
                        ID_VERIFICATION_SUCCESSFUL_SCREEN -> "ID Verification Successful Screen"
                    }
                }
            }
        }

        object ViewViewedProperties {
            /**
             * These keys are lowercase with spaces, unlike the title-case event names. Any key set
             * on an event must match this text exactly.
             */
            val DONE_BUTTON_ENABLED = "done button enabled"
            val CLEAR_BUTTON_ENABLED = "clear button enabled"
            val CLOSE_BUTTON_ENABLED = "close button enabled"
        }

        /**
         * An empty object marks an event that sends no properties of its own. It keeps the rule of
         * one properties object per Name constant.
         */
        object DoneButtonTappedProperties

        object CloseButtonTappedProperties

        object ClearButtonTappedProperties

        object DrawStartProperties

        object DrawEndProperties

        object UploadStartedProperties

        object UploadSucceededProperties

        object UploadFailedProperties {
            val ERROR = "error"
        }
    }

    /**
     * SignInEvent and SignUpEvent both declare nested objects such as ScreenViewedProperties and
     * BackButtonTappedProperties. Qualify them with the event object to pick the right one.
     */
    object SignInEvent {
        enum class Name {
            SCREEN_VIEWED,
            SIGN_IN_BUTTON_TAPPED,
            BACK_BUTTON_TAPPED,
            USE_PASSWORD_MANAGER_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            FORGOT_PASSWORD_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Sign In - Screen Viewed"
                    SIGN_IN_BUTTON_TAPPED -> "Sign In - Sign In Button Tapped"
                    BACK_BUTTON_TAPPED -> "Sign In - Back Button Tapped"
                    USE_PASSWORD_MANAGER_TAPPED -> "Sign In - Use Password Manager Tapped"
                    REQUEST_STARTED -> "Sign In - Request Started"
                    REQUEST_COMPLETED -> "Sign In - Request Completed"
                    REQUEST_FAILED -> "Sign In - Request Failed"
                    FORGOT_PASSWORD_BUTTON_TAPPED -> "Sign In - Forgot Password Button Tapped"
                }
            }
        }

        object ScreenViewedProperties

        object SignInButtonTappedProperties

        object BackButtonTappedProperties

        object UsePasswordManagerTappedProperties

        /**
         * The "source" and "error" keys are declared again in each event object. Renaming one
         * changes only that event's key.
         */
        object RequestStartedProperties {
            val SOURCE = "source"
        }

        object RequestCompletedProperties

        object RequestFailedProperties {
            val ERROR = "error"
        }

        object ForgotPasswordButtonTappedProperties
    }

    object SignUpEvent {
        enum class Name {
            SCREEN_VIEWED,
            SIGN_UP_BUTTON_TAPPED,
            BACK_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Sign Up - Screen Viewed"
                    SIGN_UP_BUTTON_TAPPED -> "Sign Up - Sign Up Button Tapped"
                    BACK_BUTTON_TAPPED -> "Sign Up - Back Button Tapped"
                    REQUEST_STARTED -> "Sign Up - Request Started"
                    REQUEST_COMPLETED -> "Sign Up - Request Completed"
                    REQUEST_FAILED -> "Sign Up - Request Failed"
                }
            }
        }

        object ScreenViewedProperties

        object SignUpButtonTappedProperties

        object BackButtonTappedProperties

        object RequestStartedProperties {
            val SOURCE = "source"
        }

        object RequestCompletedProperties

        object RequestFailedProperties {
            val ERROR = "error"
        }
    }

    /**
     * The signup step events use the prefix "Signup" while SignUpEvent uses "Sign Up". Event names
     * are plain strings, so each prefix must stay exactly as written for events to keep their
     * names.
     */
    object SignupUserInfoEvent {
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            CONSENT_VIEWED,
            CONSENT_ACCEPTED,
            CONSENT_DECLINED,
            BACK_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup User Info - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup User Info - Submit Button Tapped"
                    REQUEST_STARTED -> "Signup User Info - Request Started"
                    REQUEST_COMPLETED -> "Signup User Info - Request Completed"
                    REQUEST_FAILED -> "Signup User Info - Request Failed"
                    CONSENT_VIEWED -> "Signup User Info - Consent Viewed"
                    CONSENT_ACCEPTED -> "Signup User Info - Consent Accepted"
                    CONSENT_DECLINED -> "Signup User Info - Consent Declined"
                    BACK_BUTTON_TAPPED -> "Signup User Info - Back Button Tapped"
                }
            }
        }

        object ScreenViewedProperties

        object SubmitButtonTappedProperties

        object RequestStartedProperties {
            val SOURCE = "source"
        }

        object RequestCompletedProperties

        object RequestFailedProperties {
            val ERROR = "error"
        }

        object ConsentViewedProperties

        object ConsentAcceptedProperties

        object ConsentDeclinedProperties

        object BackButtonTappedProperties
    }

    /**
     * The market and vehicle select events share the same six actions. Only the "Signup Market
     * Select" and "Signup Vehicle Select" prefixes tell them apart.
     */
    object SignupMarketSelectEvent {
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            BACK_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup Market Select - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup Market Select - Submit Button Tapped"
                    REQUEST_STARTED -> "Signup Market Select - Request Started"
                    REQUEST_COMPLETED -> "Signup Market Select - Request Completed"
                    REQUEST_FAILED -> "Signup Market Select - Request Failed"
                    BACK_BUTTON_TAPPED -> "Signup Market Select - Back Button Tapped"
                }
            }
        }

        object ScreenViewedProperties

        object SubmitButtonTappedProperties

        object RequestStartedProperties {
            val SOURCE = "source"
        }

        object RequestCompletedProperties

        object RequestFailedProperties {
            val ERROR = "error"
        }

        object BackButtonTappedProperties
    }

    object SignupVehicleSelectEvent {
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            BACK_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup Vehicle Select - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup Vehicle Select - Submit Button Tapped"
                    REQUEST_STARTED -> "Signup Vehicle Select - Request Started"
                    REQUEST_COMPLETED -> "Signup Vehicle Select - Request Completed"
                    REQUEST_FAILED -> "Signup Vehicle Select - Request Failed"
                    BACK_BUTTON_TAPPED -> "Signup Vehicle Select - Back Button Tapped"
                }
            }
        }

        object ScreenViewedProperties

        object SubmitButtonTappedProperties

        object RequestStartedProperties {
            val SOURCE = "source"
        }

        object RequestCompletedProperties

        object RequestFailedProperties {
            val ERROR = "error"
        }

        object BackButtonTappedProperties
    }
}
