package com.jalnolin.android.courier.analytics

/**
 * Each value is the literal event name or property key. The string, not the constant name, is what
 * identifies an event, so editing the text changes what gets recorded.
 */
object PMCMParticle {

    /**
     * Private holders can be reached only inside PMCMParticle. ScreenSource, SupportEvent and
     * DeliveryRejectionReason are public so callers can pass their values in.
     */
    private object GenericEventProps {

        val WAYPOINT_UUID = "waypoint uuid"

        val DELIVERY_UUID = "delivery uuid"

        val DELIVERY_UUID_LIST = "delivery uuid list"

        val REQUIRES_ORDERING = "requires ordering"

        val REQUIRES_PAYMENT = "requires payment"

        val SOURCE = "source"

        val SWIPE_REQUIRED = "swipe required"

        val PICKUP_IMMINENT = "pickup imminent"

        val DROPOFF_IMMINENT = "dropoff imminent"

        val COT = "COT"

        val BATCHED = "batched"

        val AUTO_ASSIGN_ENABLED = "auto assign enabled"

        val STOPS_LEFT = "stops left"

        val REASON_MESSAGE = "reason message"

        val REASON_TYPE = "reason type"
    }

    private object HomeScreenEvent {
        val HOME_SCREEN_VIEW_VIEWED = "Home Screen - Home Screen View Viewed"
        val GO_ONLINE_BUTTON_TAPPED = "Home Screen - Go Online Button Tapped"
        val GO_OFFLINE_BUTTON_TAPPED = "Home Screen - Go Offline Button Tapped"
        val ACCOUNT_VIEW_BUTTON_TAPPED = "Home Screen - Account View Button Tapped"
        val OPEN_MAP_APP_BUTTON_TAPPED = "Online - Open Map App Button Tapped"
        val MAP_CURRENT_LOCATION_BUTTON_TAPPED = "Home Screen - Map Current Location Button Tapped"

        object Properties {
            /**
             * This is the same key text as GenericEventProps.SOURCE.
             */
            val SOURCE = "source"
            val REQUIRES_ID_VERIFICATION = "requires ID verification"
            val REQUIRES_OVER_21 = "requires over 21"
            val REQUIRES_SIGNATURE = "requires signature"
            val REFERRAL_CARD_SHOWN = "referral card shown"
            val PROMO_TYPE = "promo type"
            val PROMO_NAME = "promo name"
            val PROMO_UUID = "promo uuid"
        }
    }

    private object WaypointBatchedEvent {
        val WAYPOINT_BATCHED_ITINERARY_UPDATED = "Waypoint Batched - Itinerary Updated"
    }

    private object BatchedPickupEvent {
        val BATCHED_PICKUP_DIALOG_VIEWED = "Batched Pickup - Dialog Viewed"
        val BATCHED_PICKUP_DIALOG_ACKED = "Batched Pickup - Dialog Acked"
    }

    /**
     *  @property IDLE The ScreenSource is from the Idle screen
     *  @property PEEK_AHEAD The ScreenSource is from the PeekAhead screen
     */
    object ScreenSource {
        val IDLE = "Idle"
        val PEEK_AHEAD = "Peek Ahead"
    }

    object SupportEvent {
        val CONTACT_CUSTOMER_TAPPED = "Support - Contact Customer Tapped"

        object Source {
            val WORKSHEET = "Worksheet"
            val WORKSHEET_ORDER_DETAILS = "Worksheet Order Details"
            val DIALOG_HELP_BUTTON = "Dialog Help Button"
            /**
             * This has the same text as ScreenSource.PEEK_AHEAD, so either constant takes the
             * first branch of getSourceSheet.
             */
            val PEEK_AHEAD = "Peek Ahead"
            val PICKUP_WORKSHEET = "Pickup Worksheet"
            val DROPOFF_WORKSHEET = "Dropoff Worksheet"

            // Peek ahead is kept; a worksheet source becomes its pickup or dropoff variant; anything else is null.
            fun getSourceSheet(
                isPickup: Boolean,
                source: String
            ) = when {
                source == PEEK_AHEAD -> source
                isPickup && source == WORKSHEET -> PICKUP_WORKSHEET
                // Matching is exact and case-sensitive, so any other Source value, such as
                // WORKSHEET_ORDER_DETAILS or DIALOG_HELP_BUTTON, gives null. For example, (true,
                // "Worksheet") gives "Pickup Worksheet" and (false, "Worksheet") gives "Dropoff
                // Worksheet".
                !isPickup && source == WORKSHEET -> DROPOFF_WORKSHEET
                else -> null
            }
        }
    }

    private object DeliveryOfferEvent {

        val DELIVERY_OFFER_NOT_ACCEPTED = "Delivery Offer - Delivery Offer Not Accepted"

        val SYSTEM_NOTIFICATION_SHOWN = "Delivery Offer - System Notification Shown"

        val EVENT_FILTERED = "Delivery Offer - Event Filtered"

        object Properties {

            val REJECT_REASON = "reject reason"
        }
    }

    object DeliveryRejectionReason {
        val DELIVERY_CANCELED = "Delivery Canceled"
    }

    private object DropoffWorksheetEvent {
        val COMPLETE_DROPOFF_BUTTON_TAPPED = "Dropoff Worksheet - Complete Dropoff Button Tapped"

        object Properties {
            val REASON = "reason"
            val ACTION = "action"
        }
    }

    private object SignInEvent {
        /**
         * Constant names such as SCREEN_VIEWED, STARTED and FAILED repeat in ForgotPasswordEvent,
         * so only the enclosing object tells them apart.
         */
        val SCREEN_VIEWED = "Sign In - Screen Viewed"
        val SIGN_IN_BUTTON_TAPPED = "Sign In - Sign In Button Tapped"
        val FORM_SUBMITTED = "Sign In - Sign In Form Submitted"
        val STARTED = "Sign In - Started"
        val FAILED = "Sign In - Failed"
        val COMPLETED = "Sign In - Completed"
        val FORGOT_PASSWORD_BUTTON_TAPPED = "Sign In - Forgot Password Button Tapped"
    }

    private object ForgotPasswordEvent {
        val SCREEN_VIEWED = "Forgot Password - Screen Viewed"
        val FORGOT_PASSWORD_BUTTON_TAPPED = "Forgot Password - Reset Password Button Tapped"
        val STARTED = "Forgot Password - Reset Password Started"
        val COMPLETED = "Forgot Password - Reset Password Completed"
        val FAILED = "Forgot Password - Reset Password Failed"
        val CANCEL_BUTTON_TAPPED = "Forgot Password - Cancel Button Tapped"
    }


}
