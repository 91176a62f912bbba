package com.jalnolin.android.courier.analytics

open class Particule {

    object AgreementsEvent {
        enum class Name {
            CHECKLIST_VIEW_VIEWED,
            CONTINUE_TAPPED,
            BACK_BUTTON_TAPPED,
            ACKNOWLEDGED,
            AGREEMENT_VIEWED,
            AGREEMENT_SCROLLED;

            /**
             * Returns a label instead of the constant name, so renaming a constant leaves this
             * text unchanged, while editing a label changes it for every caller. The when has no
             * else branch, so a new constant will not compile until it gets a label here.
             */
            override fun toString(): String {
                return when (this) {
                    CHECKLIST_VIEW_VIEWED -> "Agreements - Checklist View Viewed"
                    CONTINUE_TAPPED -> "Agreements - Continue Tapped"
                    BACK_BUTTON_TAPPED -> "Agreements - Back Button Tapped"
                    // This label does not follow the constant name. The constant is ACKNOWLEDGED,
                    // but the text names the accept button of the acknowledgement dialogue.
                    ACKNOWLEDGED -> "Agreements - Agreement Acknowledgement Dialogue - Accept Button Tapped"
                    AGREEMENT_VIEWED -> "Agreements - Agreement Viewed"
                    AGREEMENT_SCROLLED -> "Agreements - Agreement Scrolled"
                }
            }
        }

        /**
         * Property keys are plain strings, and each properties object holds the keys for one Name
         * constant.
         */
        object ChecklistViewViewedProperties {
            val NUMBER_OF_AGREEMENTS_SHOWN: String = "number of agreements shown"
        }

        /**
         * Holds no keys, since no properties are defined for the continue event.
         */
        object ContinueTappedProperties

        /**
         * The same "agreement name" key is repeated in each properties object, so editing one copy
         * leaves the others as they were.
         */
        object BackButtonTappedProperties {
            val AGREEMENT_NAME: String = "agreement name"
        }

        object AcknowledgedProperties {
            val AGREEMENT_NAME: String = "agreement name"
        }

        object AgreementViewedProperties {
            val AGREEMENT_NAME: String = "agreement name"
        }

        object AgreementScrolledProperties {
            val AGREEMENT_NAME: String = "agreement name"
        }
    }

    object AccountViewEvent {
        enum class Name {
            VIEWED,
            PREFERENCES_BUTTON_TAPPED,
            SET_VEHICLE_BUTTON_TAPPED,
            INVITE_FRIENDS_BUTTON_TAPPED,
            SIGN_OUT_BUTTON_TAPPED,
            HELP_CENTER_BUTTON_TAPPED,
            PREPAID_CARD_ITEM_TAPPED,
            PREPAID_CARD_LIST_ITEM_TAPPED,
            PREPAID_CARD_ACTIVITY_SHEET_VIEWED,
            BANK_ACCOUNT_BUTTON_TAPPED;

            /**
             * Same scheme as AgreementsEvent.Name: each constant maps to a fixed "Account View -
             * ..." label, and the when must cover every constant.
             */
            override fun toString(): String {
                return when (this) {
                    VIEWED -> "Account View - Viewed"
                    PREFERENCES_BUTTON_TAPPED -> "Account View - Preferences Button Tapped"
                    SET_VEHICLE_BUTTON_TAPPED -> "Account View - Set Vehicle Button Tapped"
                    INVITE_FRIENDS_BUTTON_TAPPED -> "Account View - Invite Friends Button Tapped"
                    SIGN_OUT_BUTTON_TAPPED -> "Account View - Sign Out Button Tapped"
                    HELP_CENTER_BUTTON_TAPPED -> "Account View - Help Center Button Tapped"
                    PREPAID_CARD_ITEM_TAPPED -> "Account View - Prepaid Card Item Tapped"
                    PREPAID_CARD_LIST_ITEM_TAPPED -> "Account View - Prepaid Card List Item Tapped"
                    PREPAID_CARD_ACTIVITY_SHEET_VIEWED -> "Account View - Prepaid Card Activity Sheet Viewed"
                    BANK_ACCOUNT_BUTTON_TAPPED -> "Account View - Bank Account Button Tapped"
                }
            }
        }

        object ViewedProperties

        object PreferencesButtonTappedProperties

        object SetVehicleButtonTappedProperties

        object InviteFriendsButtonTappedProperties

        object SignOutButtonTappedProperties

        object HelpCenterButtonTappedProperties

        /**
         * The three prepaid card events share the key "status". No enum here constrains its
         * values.
         */
        object PrepaidCardItemTappedProperties {
            val STATUS: String = "status"
        }

        object PrepaidCardListItemTappedProperties {
            val STATUS: String = "status"
        }

        object PrepaidCardActivitySheetViewedProperties {
            val STATUS: String = "status"
        }

        object BankAccountButtonTappedProperties

    }

    object ActivationChecklistEvent {
        enum class Name {
            VIEWED,
            SUBMIT_BUTTON_TAPPED,
            VIRTUAL_TOUR_TAPPED;

            override fun toString(): String {
                return when (this) {
                    VIEWED -> "Activation Checklist - Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Activation Checklist - Submit Button Tapped"
                    VIRTUAL_TOUR_TAPPED -> "Activation Checklist - Virtual Tour Tapped"
                }
            }
        }

        object ViewedProperties {
            val ACTIVATION_CHECKLIST_STEP: String = "activation checklist step"

            /**
             * This enum is a separate type from the one in SubmitButtonTappedProperties, even
             * though the constants and labels match. A value of one cannot be passed where the
             * other is expected.
             */
            enum class ActivationChecklistStep {
                PHOTO_REVIEW,
                BACKGROUND_CHECK;

                /**
                 * Property value labels are lower case, unlike the title-case event names.
                 */
                override fun toString(): String {
                    return when (this) {
                        PHOTO_REVIEW -> "photo review"
                        BACKGROUND_CHECK -> "background check"
                    }
                }
            }
        }

        object SubmitButtonTappedProperties {
            val ACTIVATION_CHECKLIST_STEP: String = "activation checklist step"

            enum class ActivationChecklistStep {
                PHOTO_REVIEW,
                BACKGROUND_CHECK;

                override fun toString(): String {
                    return when (this) {
                        PHOTO_REVIEW -> "photo review"
                        BACKGROUND_CHECK -> "background check"
                    }
                }
            }
        }

        /**
         * These Type and Source labels match the copies under VirtualTourEvent, but the enums are
         * distinct types. Keep the labels in step by hand when editing either one.
         */
        object VirtualTourTappedProperties {
            val TYPE: String = "type"
            val SOURCE: String = "source"

            enum class Type {
                HOW_DELIVERIES_WORK,
                ALL_ABOUT_EARNINGS;

                override fun toString(): String {
                    return when (this) {
                        HOW_DELIVERIES_WORK -> "How Deliveries Work"
                        ALL_ABOUT_EARNINGS -> "All About Earnings"
                    }
                }
            }

            enum class Source {
                DASHBOARD,
                ACTIVATION_CHECKLIST;

                override fun toString(): String {
                    return when (this) {
                        DASHBOARD -> "dashboard"
                        ACTIVATION_CHECKLIST -> "activation checklist"
                    }
                }
            }
        }
    }

    object VirtualTourEvent {
        enum class Name {
            SLIDE_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            DISMISSED;

            override fun toString(): String {
                return when (this) {
                    SLIDE_VIEWED -> "Virtual Tour - Slide Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Virtual Tour - Submit Button Tapped"
                    DISMISSED -> "Virtual Tour - Dismissed"
                }
            }
        }

        object SlideViewedProperties {
            val TYPE: String = "type"
            val SOURCE: String = "source"

            /**
             * Type and Source are repeated in each VirtualTourEvent properties object, so a new
             * tour type or source has to be added to every copy.
             */
            enum class Type {
                HOW_DELIVERIES_WORK,
                ALL_ABOUT_EARNINGS;

                override fun toString(): String {
                    return when (this) {
                        HOW_DELIVERIES_WORK -> "How Deliveries Work"
                        ALL_ABOUT_EARNINGS -> "All About Earnings"
                    }
                }
            }

            enum class Source {
                DASHBOARD,
                ACTIVATION_CHECKLIST;

                override fun toString(): String {
                    return when (this) {
                        DASHBOARD -> "dashboard"
                        ACTIVATION_CHECKLIST -> "activation checklist"
                    }
                }
            }
        }

        object SubmitButtonTappedProperties {
            val TYPE: String = "type"
            val SOURCE: String = "source"

            enum class Type {
                HOW_DELIVERIES_WORK,
                ALL_ABOUT_EARNINGS;

                override fun toString(): String {
                    return when (this) {
                        HOW_DELIVERIES_WORK -> "How Deliveries Work"
                        ALL_ABOUT_EARNINGS -> "All About Earnings"
                    }
                }
            }

            enum class Source {
                DASHBOARD,
                ACTIVATION_CHECKLIST;

                override fun toString(): String {
                    return when (this) {
                        DASHBOARD -> "dashboard"
                        ACTIVATION_CHECKLIST -> "activation checklist"
                    }
                }
            }
        }

        /**
         * Only the dismissed event adds FROM, which records which button closed the tour.
         */
        object DismissedProperties {
            val TYPE: String = "type"
            val FROM: String = "from"
            val SOURCE: String = "source"

            enum class Type {
                HOW_DELIVERIES_WORK,
                ALL_ABOUT_EARNINGS;

                override fun toString(): String {
                    return when (this) {
                        HOW_DELIVERIES_WORK -> "How Deliveries Work"
                        ALL_ABOUT_EARNINGS -> "All About Earnings"
                    }
                }
            }

            /**
             * These labels are title case like Type, while the Source labels are lower case.
             */
            enum class From {
                CLOSE_BUTTON,
                BACK_BUTTON;

                override fun toString(): String {
                    return when (this) {
                        CLOSE_BUTTON -> "Close Button"
                        BACK_BUTTON -> "Back Button"
                    }
                }
            }

            enum class Source {
                DASHBOARD,
                ACTIVATION_CHECKLIST;

                override fun toString(): String {
                    return when (this) {
                        DASHBOARD -> "dashboard"
                        ACTIVATION_CHECKLIST -> "activation checklist"
                    }
                }
            }
        }
    }

}
