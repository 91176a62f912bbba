package com.jalnolin.android.courier.analytics

/**
 * Serves only as a namespace: the nested objects are reached as Particule.EarningsEvent and so on,
 * with no Particule instance needed.
 */
class Particule {

    object EarningsEvent {
        enum class Name {
            DELIVERY_EARNINGS_LIST_VIEWED,
            DELIVERY_EARNINGS_LIST_CLOSED,
            DELIVERY_EARNINGS_LIST_SCROLLED,
            DELIVERY_EARNINGS_PAGE_LOADED,
            DELIVERY_EARNINGS_DETAIL_VIEWED,
            DELIVERY_EARNINGS_DETAIL_PAGE_LOAD_FAILED;

            /**
             * toString gives display text that differs from name, so renaming a constant leaves
             * this text unchanged, while editing a string here changes it. The when has no else
             * branch, so a new constant without a string here fails to compile.
             */
            override fun toString() = when (this) {
                // Every string follows "<Category> - <Event>", e.g. "Earnings - " plus the event
                // words.
                DELIVERY_EARNINGS_LIST_VIEWED -> "Earnings - Delivery Earnings List Viewed"
                DELIVERY_EARNINGS_LIST_CLOSED -> "Earnings - Delivery Earnings List Closed"
                DELIVERY_EARNINGS_LIST_SCROLLED -> "Earnings - Delivery Earnings List Scrolled"
                DELIVERY_EARNINGS_PAGE_LOADED -> "Earnings - Delivery Earnings Page Loaded"
                DELIVERY_EARNINGS_DETAIL_VIEWED -> "Earnings - Delivery Earnings Detail Viewed"
                DELIVERY_EARNINGS_DETAIL_PAGE_LOAD_FAILED -> "Earnings - Delivery Earnings Detail Page Load Failed"
            }
        }

        /**
         * These empty objects define no property keys for their event.
         */
        object DeliveryEarningsListViewedProperties
        object DeliveryEarningsListClosedProperties
        object DeliveryEarningsListScrolledProperties
        object DeliveryEarningsPageLoadedProperties

        object DeliveryEarningsDetailViewedProperties {
            /**
             * Keys are plain lower-case strings with spaces, written out by hand rather than
             * derived from the constant names.
             */
            val EARNING_UUID = "earning uuid"
        }

        object DeliveryEarningsDetailPageLoadFailedProperties {
            val ERROR = "error"
        }
    }

    object IncentiveEvent {
        enum class Name {
            UPCOMING_INCENTIVES_VIEWED,
            EXPIRED_INCENTIVES_VIEWED,
            DETAILS_VIEWED,
            DETAILS_TAB_SELECTED,
            ACHIEVEMENT_VIEWED,
            ACHIEVEMENT_DETAILS_VIEWED;

            override fun toString() = when (this) {
                UPCOMING_INCENTIVES_VIEWED -> "Incentive - Upcoming Incentives Viewed"
                EXPIRED_INCENTIVES_VIEWED -> "Incentive - Expired Incentives Viewed"
                DETAILS_VIEWED -> "Incentive - Details Viewed"
                DETAILS_TAB_SELECTED -> "Incentive - Details Tab Selected"
                ACHIEVEMENT_VIEWED -> "Incentive - Achievement Viewed"
                ACHIEVEMENT_DETAILS_VIEWED -> "Incentive - Achievement Details Viewed"
            }
        }

        object UpcomingIncentivesViewedProperties
        object ExpiredIncentivesViewedProperties

        object DetailsViewedProperties {
            /**
             * "Source" is capitalised, unlike every other key in this file.
             */
            val SOURCE = "Source"

            /**
             * Values for SOURCE. toString turns UPCOMING_INCENTIVES into "Upcoming Incentives".
             */
            enum class Source {
                DASHBOARD,
                UPCOMING_INCENTIVES,
                EXPIRED_INCENTIVES,
                HOME;

                override fun toString() = when (this) {
                    DASHBOARD -> "Dashboard"
                    UPCOMING_INCENTIVES -> "Upcoming Incentives"
                    EXPIRED_INCENTIVES -> "Expired Incentives"
                    HOME -> "Home"
                }
            }
        }

        object DetailsTabSelectedProperties
        object AchievementViewedProperties
        object AchievementDetailsViewedProperties
    }

    object IncentiveCodeEvent {
        enum class Name {
            REDEMPTION_START,
            REDEMPTION_SUCCESS,
            REDEMPTION_FAILURE;

            override fun toString() = when (this) {
                REDEMPTION_START -> "Incentive Code - Redemption Start"
                REDEMPTION_SUCCESS -> "Incentive Code - Redemption Success"
                REDEMPTION_FAILURE -> "Incentive Code - Redemption Failure"
            }
        }

        object RedemptionStartProperties
        object RedemptionSuccessProperties

        object RedemptionFailureProperties {
            val ERROR = "error"
        }
    }

    object PushNotificationEvent {
        enum class Name {
            NOTIFICATION_RECEIVED,
            NOTIFICATION_DELETED;

            override fun toString() = when (this) {
                NOTIFICATION_RECEIVED -> "Push Notification - Notification Received"
                NOTIFICATION_DELETED -> "Push Notification - Notification Deleted"
            }
        }

        object NotificationReceivedProperties {
            val IS_FCM = "is fcm"
            val FROM = "from"
            val TO = "to"
            val MESSAGE_TYPE = "message type"
            val MESSAGE_ID = "message id"
            val PRIORITY = "priority"
            val ORIGINAL_PRIORITY = "original priority"
            val SENT_TIME = "sent time"
            val TTL = "ttl"
            val COLLAPSE_KEY = "collapse key"
            val HAS_NOTIFICATION = "has notification"
            val HAS_DATA = "has data"
            val FROM_JALNOLIN = "from jalnolin"
            val KIND = "kind"
            val ALERT = "alert"
            val SOUND = "sound"
            val SHOW_SYSTEM_NOTIFICATION = "show system notification"
        }

        object NotificationDeletedProperties
    }

    object SelfieStepEvent {
        enum class Name {
            VIEWED,
            TAKE_PHOTO_BUTTON_TAPPED,
            CAPTURE_BUTTON_TAPPED,
            RETAKE_BUTTON_TAPPED,
            SUBMIT_BUTTON_TAPPED,
            SUBMIT_SUCCESS,
            CAPTURE_FAILURE,
            BACK_BUTTON_TAPPED,
            INFO_BUTTON_TAPPED,
            ALBUM_BUTTON_TAPPED,
            SUBMIT_FAILURE;

            override fun toString() = when (this) {
                VIEWED -> "Selfie Step - Viewed"
                TAKE_PHOTO_BUTTON_TAPPED -> "Selfie Step - Take Photo Button Tapped"
                CAPTURE_BUTTON_TAPPED -> "Selfie Step - Capture Button Tapped"
                RETAKE_BUTTON_TAPPED -> "Selfie Step - Retake Button Tapped"
                SUBMIT_BUTTON_TAPPED -> "Selfie Step - Submit Button Tapped"
                SUBMIT_SUCCESS -> "Selfie Step - Submit Success"
                CAPTURE_FAILURE -> "Selfie Step - Capture Failure"
                BACK_BUTTON_TAPPED -> "Selfie Step - Back Button Tapped"
                INFO_BUTTON_TAPPED -> "Selfie Step - Info Button Tapped"
                ALBUM_BUTTON_TAPPED -> "Selfie Step - Album Button Tapped"
                SUBMIT_FAILURE -> "Selfie Step - Submit Failure"
            }
        }

        object ViewedProperties {
            val STATUS = "status"

            /**
             * This enum has the same constants and strings as SubmitButtonTappedProperties.Status
             * but is a separate type. A value of one can't be passed where the other is expected,
             * and the two lists are kept in step by hand.
             */
            enum class Status {
                SIGNUP,
                REJECTED,
                SETTINGS;

                override fun toString() = when (this) {
                    SIGNUP -> "Signup"
                    REJECTED -> "Rejected"
                    SETTINGS -> "Settings"
                }
            }
        }

        object TakePhotoButtonTappedProperties
        object CaptureButtonTappedProperties
        object RetakeButtonTappedProperties

        object SubmitButtonTappedProperties {
            val STATUS = "status"

            enum class Status {
                SIGNUP,
                REJECTED,
                SETTINGS;

                override fun toString() = when (this) {
                    SIGNUP -> "Signup"
                    REJECTED -> "Rejected"
                    SETTINGS -> "Settings"
                }
            }
        }

        object SubmitSuccessProperties {
            /**
             * SubmitFailureProperties uses the same key string, so success and failure events
             * share this key.
             */
            val IS_ALBUM_PHOTO = "is album photo"
        }

        object CaptureFailureProperties
        object BackButtonTappedProperties
        object InfoButtonTappedProperties
        object AlbumButtonTappedProperties

        object SubmitFailureProperties {
            /**
             * This holds the same "error" key string as the other ERROR constants in this file.
             */
            val ERROR = "error"
            val IS_ALBUM_PHOTO = "is album photo"
        }
    }
}
