package com.jalnolin.android.courier.analytics

// Signup-related analytics event objects, their Name enums, and their property holders.
open class Particule {

    // ====================== Signup Analytics Events ======================

    /**
     * Track Signup Drivers License screen events.
     */
    object SignupDriversLicenseEvent {
        /**
         * Every screen declares constants with the same identifiers, such as SCREEN_VIEWED. Only
         * the "Signup Drivers License - " prefix in toString keeps their strings apart from the
         * other screens' events.
         */
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            BACK_BUTTON_TAPPED;

            /**
             * The string returned here, not the constant's `name`, is what string templates and
             * concatenation produce for these values. Renaming a constant leaves the text
             * unchanged, while editing the text changes it. Because `when` is used as an
             * expression with no `else`, adding a constant without a branch here fails to compile.
             */
            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup Drivers License - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup Drivers License - Submit Button Tapped"
                    REQUEST_STARTED -> "Signup Drivers License - Request Started"
                    REQUEST_COMPLETED -> "Signup Drivers License - Request Completed"
                    REQUEST_FAILED -> "Signup Drivers License - Request Failed"
                    BACK_BUTTON_TAPPED -> "Signup Drivers License - Back Button Tapped"
                }
            }
        }

        /** Properties for Screen Viewed event */
        object ScreenViewedProperties

        /** Properties for Submit Button Tapped event */
        object SubmitButtonTappedProperties

        /** Properties for Request Started event */
        object RequestStartedProperties {
            /**
             * This is a plain `val`, not `const val`, so the key is read through a getter and
             * cannot be used where a compile-time constant is required. Every screen's
             * RequestStartedProperties uses the same "source" key.
             */
            val SOURCE = "source"
        }

        /** Properties for Request Completed event */
        object RequestCompletedProperties

        /** Properties for Request Failed event */
        object RequestFailedProperties {
            /**
             * Every screen's RequestFailedProperties uses the same "error" key, so a value logged
             * under it does not by itself identify the screen; the event name does.
             */
            val ERROR = "error"
        }

        /** Properties for Back Button Tapped event */
        object BackButtonTappedProperties
    }

    /**
     * Track Signup Consent screen events.
     */
    object SignupConsentEvent {
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            /**
             * The three consent constants exist only on this screen; the other Name enums share
             * the six-constant set.
             */
            CONSENT_VIEWED,
            CONSENT_ACCEPTED,
            CONSENT_DECLINED,
            BACK_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup Consent - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup Consent - Submit Button Tapped"
                    REQUEST_STARTED -> "Signup Consent - Request Started"
                    REQUEST_COMPLETED -> "Signup Consent - Request Completed"
                    REQUEST_FAILED -> "Signup Consent - Request Failed"
                    CONSENT_VIEWED -> "Signup Consent - Consent Viewed"
                    CONSENT_ACCEPTED -> "Signup Consent - Consent Accepted"
                    CONSENT_DECLINED -> "Signup Consent - Consent Declined"
                    BACK_BUTTON_TAPPED -> "Signup Consent - Back Button Tapped"
                }
            }
        }

        /**
         * Objects without members declare no property keys for their event. A key is added as a
         * `val`, as in RequestStartedProperties.
         */
        object ScreenViewedProperties
        object SubmitButtonTappedProperties

        object RequestStartedProperties {
            val SOURCE = "source"
        }

        object RequestCompletedProperties
        object RequestFailedProperties {
            val ERROR = "error"
        }

        /**
         * There is one empty property object per consent constant, matching the entries added to
         * Name above.
         */
        object ConsentViewedProperties
        object ConsentAcceptedProperties
        object ConsentDeclinedProperties
        object BackButtonTappedProperties
    }

    /**
     * Track Signup Agreements screen events.
     */
    object SignupAgreementsEvent {
        /**
         * This enum has the same six constants, in the same order, as
         * SignupDriversLicenseEvent.Name; only the prefix in toString differs.
         */
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            BACK_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup Agreements - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup Agreements - Submit Button Tapped"
                    REQUEST_STARTED -> "Signup Agreements - Request Started"
                    REQUEST_COMPLETED -> "Signup Agreements - Request Completed"
                    REQUEST_FAILED -> "Signup Agreements - Request Failed"
                    BACK_BUTTON_TAPPED -> "Signup Agreements - Back Button Tapped"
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

    /**
     * Track Signup Fleet Agreement screen events.
     */
    object SignupFleetAgreementEvent {
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            /**
             * This constant sits between SUBMIT_BUTTON_TAPPED and REQUEST_STARTED, so the
             * constants after it have ordinals one higher than in the other screens' Name enums.
             * The toString strings do not depend on ordinal.
             */
            DISAGREE_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            BACK_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup Fleet Agreement - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup Fleet Agreement - Submit Button Tapped"
                    DISAGREE_BUTTON_TAPPED -> "Signup Fleet Agreement - Disagree Button Tapped"
                    REQUEST_STARTED -> "Signup Fleet Agreement - Request Started"
                    REQUEST_COMPLETED -> "Signup Fleet Agreement - Request Completed"
                    REQUEST_FAILED -> "Signup Fleet Agreement - Request Failed"
                    BACK_BUTTON_TAPPED -> "Signup Fleet Agreement - Back Button Tapped"
                }
            }
        }

        object ScreenViewedProperties
        object SubmitButtonTappedProperties
        /**
         * This is the property holder for DISAGREE_BUTTON_TAPPED, which only this screen has; it
         * declares no keys.
         */
        object DisagreeButtonTappedProperties

        object RequestStartedProperties {
            val SOURCE = "source"
        }

        object RequestCompletedProperties
        object RequestFailedProperties {
            val ERROR = "error"
        }

        object BackButtonTappedProperties
    }

    /**
     * Track Signup State Disclosure screen events.
     */
    object SignupStateDisclosureEvent {
        /**
         * This enum has the same six constants and order as the other single-step screens; the
         * "Signup State Disclosure - " prefix distinguishes its strings.
         */
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            BACK_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup State Disclosure - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup State Disclosure - Submit Button Tapped"
                    REQUEST_STARTED -> "Signup State Disclosure - Request Started"
                    REQUEST_COMPLETED -> "Signup State Disclosure - Request Completed"
                    REQUEST_FAILED -> "Signup State Disclosure - Request Failed"
                    BACK_BUTTON_TAPPED -> "Signup State Disclosure - Back Button Tapped"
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

    /**
     * Track Signup BGC Disclosure screen events.
     */
    object SignupBgcDisclosureEvent {
        /**
         * This enum has the same six constants and order as the other single-step screens; the
         * "Signup BGC Disclosure - " prefix distinguishes its strings.
         */
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            BACK_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup BGC Disclosure - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup BGC Disclosure - Submit Button Tapped"
                    REQUEST_STARTED -> "Signup BGC Disclosure - Request Started"
                    REQUEST_COMPLETED -> "Signup BGC Disclosure - Request Completed"
                    REQUEST_FAILED -> "Signup BGC Disclosure - Request Failed"
                    BACK_BUTTON_TAPPED -> "Signup BGC Disclosure - Back Button Tapped"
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

    /**
     * Track Signup Address screen events.
     */
    object SignupAddressEvent {
        /**
         * This enum has the same six constants and order as the other single-step screens; the
         * "Signup Address - " prefix distinguishes its strings.
         */
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            BACK_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup Address - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup Address - Submit Button Tapped"
                    REQUEST_STARTED -> "Signup Address - Request Started"
                    REQUEST_COMPLETED -> "Signup Address - Request Completed"
                    REQUEST_FAILED -> "Signup Address - Request Failed"
                    BACK_BUTTON_TAPPED -> "Signup Address - Back Button Tapped"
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

    /**
     * Track Signup Referral screen events.
     */
    object SignupReferralEvent {
        /**
         * This enum has the same six constants and order as the other single-step screens; the
         * "Signup Referral - " prefix distinguishes its strings.
         */
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            BACK_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup Referral - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup Referral - Submit Button Tapped"
                    REQUEST_STARTED -> "Signup Referral - Request Started"
                    REQUEST_COMPLETED -> "Signup Referral - Request Completed"
                    REQUEST_FAILED -> "Signup Referral - Request Failed"
                    BACK_BUTTON_TAPPED -> "Signup Referral - Back Button Tapped"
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
