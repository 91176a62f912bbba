package com.jalnolin.android.courier.analytics

/**
 * Groups analytics event names and their property keys by feature, one object per feature.
 */
class Particule {

    /**
     * Each feature object pairs a Name enum with one Properties object per constant, named after
     * that constant.
     */
    object PrepaidCardsEvent {

        enum class Name {

            ONBOARDING_VIEWED,

            HELP_ICON_TAPPED,

            ACTIVATE_BUTTON_TAPPED,

            ACTIVATE_PREPAID_CARD_VIEWED,

            HELP_ICON_TAPPED_LAST_FOUR,

            HELP_ICON_TAPPED_CARD_IDENTIFIER,

            ACTIVATE_PREPAID_CARD_SUBMIT_BUTTON_TAPPED,

            HELP_CENTER_ALERT_BUTTON_TAPPED,

            OKAY_ALERT_BUTTON_TAPPED,

            ACTIVATE_SHEET_ITEM_TAPPED,

            ORDER_REPLACEMENT_SHEET_ITEM_TAPPED,

            CLOSE_SHEET_ITEM_TAPPED;

            /**
             * The text returned here, not the constant name, is the event name that toString
             * gives. Renaming a constant leaves it unchanged, while editing the text changes it.
             * The `when` has no else branch, so a new constant without a string here fails to
             * compile.
             */
            override fun toString(): String {
                return when (this) {
                    ONBOARDING_VIEWED -> "Prepaid Cards - Onboarding Viewed"
                    HELP_ICON_TAPPED -> "Prepaid Cards - Help Icon Tapped"
                    ACTIVATE_BUTTON_TAPPED -> "Prepaid Cards - Activate Button Tapped"
                    ACTIVATE_PREPAID_CARD_VIEWED -> "Prepaid Cards - Activate Prepaid Card Viewed"
                    HELP_ICON_TAPPED_LAST_FOUR -> "Prepaid Cards - Help Icon Tapped Last Four"
                    HELP_ICON_TAPPED_CARD_IDENTIFIER -> "Prepaid Cards - Help Icon Tapped Card Identifier"
                    ACTIVATE_PREPAID_CARD_SUBMIT_BUTTON_TAPPED -> "Prepaid Cards - Activate Prepaid Card Submit Button Tapped"
                    HELP_CENTER_ALERT_BUTTON_TAPPED -> "Prepaid Cards - Help Center Alert Button Tapped"
                    OKAY_ALERT_BUTTON_TAPPED -> "Prepaid Cards - Okay Alert Button Tapped"
                    ACTIVATE_SHEET_ITEM_TAPPED -> "Prepaid Cards - Activate Sheet Item Tapped"
                    ORDER_REPLACEMENT_SHEET_ITEM_TAPPED -> "Prepaid Cards - Order Replacement Sheet Item Tapped"
                    CLOSE_SHEET_ITEM_TAPPED -> "Prepaid Cards - Close Sheet Item Tapped"
                }
            }
        }

        /**
         * Several objects define the same key text ("source", "status"), so events in different
         * groups report these properties under identical keys.
         */
        object OnboardingViewedProperties {
            val SOURCE = "source"
        }

        object HelpIconTappedProperties {
            val STATUS = "status"
        }

        object ActivateButtonTappedProperties {
            val STATUS = "status"
        }

        object ActivatePrepaidCardViewedProperties {
            val STATUS = "status"
            val SOURCE = "source"
        }

        /**
         * Holds no keys; the event has a properties object like every other name, but no property
         * is defined for it.
         */
        object HelpIconTappedLastFourProperties

        object HelpIconTappedCardIdentifierProperties

        object ActivatePrepaidCardSubmitButtonTappedProperties {
            val SOURCE = "source"
            /**
             * Keys may contain spaces, for example "status code", so they must be used exactly as
             * written.
             */
            val STATUS_CODE = "status code"
            val STATUS_MESSAGE = "status message"
        }

        object HelpCenterAlertButtonTappedProperties

        object OkayAlertButtonTappedProperties

        object ActivateSheetItemTappedProperties {
            val STATUS = "status"
        }

        object OrderReplacementSheetItemTappedProperties {
            val STATUS = "status"
        }

        object CloseSheetItemTappedProperties {
            val STATUS = "status"
        }
    }

    /**
     * Only the cashout results carry properties; both include "trace id".
     */
    object InstantDepositsEvent {

        enum class Name {

            ONBOARDING_VIEWED,

            GET_STARTED_BUTTON_TAPPED,

            CONFIRMATION_SHEET_VIEWED,

            CASHOUT_BUTTON_TAPPED,

            CASHOUT_SUCCEEDED,

            CASHOUT_FAILED,

            SUCCESS_SCREEN_VIEWED,

            SETUP_BUTTON_TAPPED;

            /**
             * Each name has the "Instant Deposits - " prefix, so all events of this group share
             * one leading label.
             */
            override fun toString(): String {
                return when (this) {
                    ONBOARDING_VIEWED -> "Instant Deposits - Onboarding Viewed"
                    GET_STARTED_BUTTON_TAPPED -> "Instant Deposits - Get Started Button Tapped"
                    CONFIRMATION_SHEET_VIEWED -> "Instant Deposits - Confirmation Sheet Viewed"
                    CASHOUT_BUTTON_TAPPED -> "Instant Deposits - Cashout Button Tapped"
                    CASHOUT_SUCCEEDED -> "Instant Deposits - Cashout Succeeded"
                    CASHOUT_FAILED -> "Instant Deposits - Cashout Failed"
                    SUCCESS_SCREEN_VIEWED -> "Instant Deposits - Success Screen Viewed"
                    SETUP_BUTTON_TAPPED -> "Instant Deposits - Setup Button Tapped"
                }
            }
        }

        object OnboardingViewedProperties

        object GetStartedButtonTappedProperties

        object ConfirmationSheetViewedProperties

        object CashoutButtonTappedProperties

        object CashoutSucceededProperties {
            val TRACE_ID = "trace id"
        }

        object CashoutFailedProperties {
            val ERROR_CODE = "error code"
            val ERROR_DESCRIPTION = "error description"
            val TRACE_ID = "trace id"
        }

        object SuccessScreenViewedProperties

        object SetupButtonTappedProperties
    }

    object BankingEvent {

        enum class Name {

            LIST_VIEWED,

            ADD_BANK_ACCOUNT_VIEWED,

            ADD_DEBIT_CARD_VIEWED;

            override fun toString(): String {
                return when (this) {
                    LIST_VIEWED -> "Banking - List Viewed"
                    ADD_BANK_ACCOUNT_VIEWED -> "Banking - Add Bank Account Viewed"
                    ADD_DEBIT_CARD_VIEWED -> "Banking - Add Debit Card Viewed"
                }
            }
        }

        object ListViewedProperties {
            val SOURCE = "source"
        }

        object AddBankAccountViewedProperties {
            val SOURCE = "source"
        }

        object AddDebitCardViewedProperties {
            val SOURCE = "source"
        }
    }

    /**
     * The succeeded and failed events both carry "source" and "trace id", and only the failed
     * event adds error fields.
     */
    object AddDebitCardEvent {

        enum class Name {
            SUBMIT_BUTTON_TAPPED,

            SUCCEEDED,

            FAILED,

            BANK_ACCOUNT_VERIFICATION_STATUS;

            override fun toString(): String {
                return when (this) {
                    SUBMIT_BUTTON_TAPPED -> "Add Debit Card - Submit Button Tapped"
                    SUCCEEDED -> "Add Debit Card - Succeeded"
                    FAILED -> "Add Debit Card - Failed"
                    BANK_ACCOUNT_VERIFICATION_STATUS -> "Add Debit Card - Bank Account Verification Status"
                }
            }
        }

        object SubmitButtonTappedProperties {
            val SOURCE = "source"
        }

        object SucceededProperties {
            val SOURCE = "source"
            val TRACE_ID = "trace id"
        }

        object FailedProperties {
            val SOURCE = "source"
            val ERROR_CODE = "error code"
            val ERROR_DESCRIPTION = "error description"
            val TRACE_ID = "trace id"
        }

        /**
         * STATUS is the key, and Status lists the three values it can take.
         */
        object BankAccountVerificationStatusProperties {
            val STATUS = "status"

            enum class Status {
                VERIFIED,

                PENDING,

                EXPIRED;

                /**
                 * Values are capitalised ("Verified"), unlike the lower-case
                 * ProcessTaskProperties.Type values, so the two enums produce text in different
                 * styles.
                 */
                override fun toString(): String {
                    return when (this) {
                        VERIFIED -> "Verified"
                        PENDING -> "Pending"
                        EXPIRED -> "Expired"
                    }
                }
            }
        }
    }

    object FencesEvent {
        enum class Name {
            MANAGER_STARTED,

            MANAGER_STOPPED,

            MANAGER_POWER_CYCLE,

            MONITORING_STARTED,

            MONITORING_STOPPED,

            TRIGGERED,

            PROCESS_TASK,

            SEND_EVENTS,

            SEND_EVENTS_SUCCESS,

            SEND_EVENTS_FAILURE,

            SEND_EVENTS_CANCEL;

            /**
             * Same rule as the other groups: the "Fences - " text is what toString yields, and the
             * exhaustive `when` forces every constant to have one.
             */
            override fun toString(): String {
                return when (this) {
                    MANAGER_STARTED -> "Fences - Manager Started"
                    MANAGER_STOPPED -> "Fences - Manager Stopped"
                    MANAGER_POWER_CYCLE -> "Fences - Manager Power Cycle"
                    MONITORING_STARTED -> "Fences - Monitoring Started"
                    MONITORING_STOPPED -> "Fences - Monitoring Stopped"
                    TRIGGERED -> "Fences - Triggered"
                    PROCESS_TASK -> "Fences - Process Task"
                    SEND_EVENTS -> "Fences - Send Events"
                    SEND_EVENTS_SUCCESS -> "Fences - Send Events Success"
                    SEND_EVENTS_FAILURE -> "Fences - Send Events Failure"
                    SEND_EVENTS_CANCEL -> "Fences - Send Events Cancel"
                }
            }
        }

        /**
         * These objects are empty: none of these events defines any property key.
         */
        object ManagerStartedProperties
        object ManagerStoppedProperties
        object ManagerPowerCycleProperties
        object MonitoringStartedProperties
        object MonitoringStoppedProperties
        object TriggeredProperties
        /**
         * TYPE is the key, and Type supplies its allowed values. TASK_NOT_SET is one of those
         * values, so "no task" is reported as an ordinary type.
         */
        object ProcessTaskProperties {
            val TYPE = "type"

            enum class Type {
                NOTIFY_SERVER,

                NOTIFY_SERVER_IMMEDIATE,

                ENABLE_CURRENT_WAYPOINT_COMPLETE,

                HIDE_ARRIVAL_DEADLINE,

                DISPLAY_DIALOG,

                UPDATE_IMMINENT_STATE,

                TASK_NOT_SET;

                /**
                 * Values are lower-case words separated by spaces, matching the style of the
                 * property keys rather than the event names.
                 */
                override fun toString(): String {
                    return when (this) {
                        NOTIFY_SERVER -> "notify server"
                        NOTIFY_SERVER_IMMEDIATE -> "notify server immediate"
                        ENABLE_CURRENT_WAYPOINT_COMPLETE -> "enable current waypoint complete"
                        HIDE_ARRIVAL_DEADLINE -> "hide arrival deadline"
                        DISPLAY_DIALOG -> "display dialog"
                        UPDATE_IMMINENT_STATE -> "update imminent state"
                        TASK_NOT_SET -> "task not set"
                    }
                }
            }
        }

        /**
         * EVENT_COUNT is the only property in the send events chain; the success, failure and
         * cancel events carry none.
         */
        object SendEventsProperties {
            val EVENT_COUNT = "event count"
        }
        object SendEventsSuccessProperties
        object SendEventsFailureProperties
        object SendEventsCancelProperties
    }
}
