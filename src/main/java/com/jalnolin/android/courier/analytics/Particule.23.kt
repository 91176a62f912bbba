package com.jalnolin.android.courier.analytics

open class Particule {

    object CnaEvent {
        enum class Name {
            VIEWED,
            BUTTON_CUSTOMER_FOUND_TAPPED,
            SWIPE_TO_COMPLETE_PERFORMED,
            SWIPE_TO_COMPLETE_SUCCEEDED,
            SWIPE_TO_COMPLETE_FAILED,
            COMMUNICATION_VERIFICATION_FAILED,
            COMMUNICATION_VERIFICATION_PENDING,
            BUTTON_CONTACT_CUSTOMER_TAPPED;

            /**
             * toString returns the event label, not the constant name; code that needs the
             * constant must use name. Enum.valueOf accepts only the constant name, so a label such
             * as "CNA - Viewed" cannot be parsed back with it. The when has no else branch, so
             * adding a constant will not compile until it is given a label.
             */
            override fun toString(): String {
                return when (this) {
                    VIEWED -> "CNA - Viewed"
                    BUTTON_CUSTOMER_FOUND_TAPPED -> "CNA - Button Customer Found Tapped"
                    SWIPE_TO_COMPLETE_PERFORMED -> "CNA - Swipe to Complete Performed"
                    SWIPE_TO_COMPLETE_SUCCEEDED -> "CNA - Swipe to Complete Succeeded"
                    SWIPE_TO_COMPLETE_FAILED -> "CNA - Swipe to Complete Failed"
                    COMMUNICATION_VERIFICATION_FAILED -> "CNA - Communication Verification Failed"
                    COMMUNICATION_VERIFICATION_PENDING -> "CNA - Communication Verification Pending"
                    BUTTON_CONTACT_CUSTOMER_TAPPED -> "CNA - Button Contact Customer Tapped"
                }
            }
        }

        /**
         * Each properties object holds the key strings for one event name. "Deadline Date" is
         * repeated in many objects, so a rename must be made in every one of them for the events
         * to keep sharing a key.
         */
        object ViewedProperties {
            val DEADLINE_DATE = "Deadline Date"
        }

        object ButtonCustomerFoundTappedProperties {
            val DEADLINE_DATE = "Deadline Date"
        }

        object SwipeToCompletePerformedProperties {
            val DEADLINE_DATE = "Deadline Date"
        }

        object SwipeToCompleteSucceededProperties {
            val DEADLINE_DATE = "Deadline Date"
        }

        object SwipeToCompleteFailedProperties {
            val DEADLINE_DATE = "Deadline Date"
        }

        object CommunicationVerificationFailedProperties {
            val DEADLINE_DATE = "Deadline Date"
        }

        object CommunicationVerificationPendingProperties {
            val DEADLINE_DATE = "Deadline Date"
        }

        object ButtonContactCustomerTappedProperties {
            val DEADLINE_DATE = "Deadline Date"
        }
    }

    object DeliveryStateEvent {
        enum class Name {
            IMMINENT_REACHED,
            PICKUP_RECEIVED,
            PICKUP_COMPLETED,
            DROPOFF_RECEIVED,
            DROPOFF_COMPLETED,
            WAYPOINT_BLOCKED;

            override fun toString(): String {
                return when (this) {
                    IMMINENT_REACHED -> "Delivery State - Imminent Reached"
                    PICKUP_RECEIVED -> "Delivery State - Pickup Received"
                    PICKUP_COMPLETED -> "Delivery State - Pickup Completed"
                    DROPOFF_RECEIVED -> "Delivery State - Dropoff Received"
                    DROPOFF_COMPLETED -> "Delivery State - Dropoff Completed"
                    WAYPOINT_BLOCKED -> "Delivery State - Waypoint Blocked"
                }
            }
        }

        /**
         * No property keys are defined for this event.
         */
        object ImminentReachedProperties

        object PickupReceivedProperties {
            val DEADLINE_DATE = "Deadline Date"
        }

        object PickupCompletedProperties {
            val IS_IMMINENT = "is imminent"
        }

        object DropoffReceivedProperties {
            val DEADLINE_DATE = "Deadline Date"
        }

        /**
         * Key strings mix case and spacing: "is imminent" and "action" are lower case, while
         * "Deadline Date" and "Source" are capitalised. Keys match as exact strings, so changing
         * the case or spacing produces a different key.
         */
        object DropoffCompletedProperties {
            val IS_IMMINENT = "is imminent"
            val ACTION = "action"
            val REASON = "reason"
        }

        object WaypointBlockedProperties {
            val REASON = "reason"

            /**
             * These are the values for the REASON key. toString gives the label, so
             * COMPLETED_TOO_FAST becomes "Completed Too Fast".
             */
            enum class Reason {
                UNKNOWN,
                IMMINENT_NOT_REACHED,
                COMPLETED_TOO_FAST,
                SWIPE_REQUIRED;

                override fun toString(): String {
                    return when (this) {
                        UNKNOWN -> "Unknown"
                        IMMINENT_NOT_REACHED -> "Imminent Not Reached"
                        COMPLETED_TOO_FAST -> "Completed Too Fast"
                        SWIPE_REQUIRED -> "Swipe Required"
                    }
                }
            }
        }
    }

    object DeadlinesEvent {
        enum class Name {
            DID_SHOW,
            DID_HIDE;

            override fun toString(): String {
                return when (this) {
                    DID_SHOW -> "Deadlines - Did Show"
                    DID_HIDE -> "Deadlines - Did Hide"
                }
            }
        }

        object DidShowProperties {
            val DEADLINE_DATE = "Deadline Date"
        }

        object DidHideProperties {
            val DEADLINE_DATE = "Deadline Date"
        }
    }

    object OfferEvent {
        enum class Name {
            VIEWED,
            BUTTON_SKIP_TAPPED,
            BUTTON_ACCEPT_TAPPED,
            ACCEPT_REQUEST_STARTED,
            ACCEPT_REQUEST_COMPLETED,
            PICKUP_DETAILS_TAPPED;

            override fun toString(): String {
                return when (this) {
                    VIEWED -> "Offer - Viewed"
                    BUTTON_SKIP_TAPPED -> "Offer - Button Skip Tapped"
                    BUTTON_ACCEPT_TAPPED -> "Offer - Button Accept Tapped"
                    ACCEPT_REQUEST_STARTED -> "Offer - Accept Request Started"
                    ACCEPT_REQUEST_COMPLETED -> "Offer - Accept Request Completed"
                    PICKUP_DETAILS_TAPPED -> "Offer - Pickup Details Tapped"
                }
            }
        }

        object ViewedProperties {
            val BONUS = "bonus"

            /**
             * Bonus labels are lower case with spaces, so PER_DELIVERY becomes "per delivery"
             * rather than its constant name.
             */
            enum class Bonus {
                BLITZ,
                PER_DELIVERY,
                GUARANTEE;

                override fun toString(): String {
                    return when (this) {
                        BLITZ -> "blitz"
                        PER_DELIVERY -> "per delivery"
                        GUARANTEE -> "guarantee"
                    }
                }
            }
        }

        object ButtonSkipTappedProperties

        object ButtonAcceptTappedProperties {
            val SOURCE = "Source"

            /**
             * Each accept-related properties object declares its own Source enum with the same
             * labels. They are separate types, so ButtonAcceptTappedProperties.Source.OFFER_MAP
             * cannot be passed where AcceptRequestStartedProperties.Source is expected. Their
             * labels must be kept in step by hand.
             */
            enum class Source {
                OFFER_MAP,
                OFFER_DETAILS;

                override fun toString(): String {
                    return when (this) {
                        OFFER_MAP -> "offer map"
                        OFFER_DETAILS -> "offer details"
                    }
                }
            }
        }

        object AcceptRequestStartedProperties {
            val UUID = "uuid"
            val SOURCE = "Source"

            enum class Source {
                OFFER_MAP,
                OFFER_DETAILS;

                override fun toString(): String {
                    return when (this) {
                        OFFER_MAP -> "offer map"
                        OFFER_DETAILS -> "offer details"
                    }
                }
            }
        }

        object AcceptRequestCompletedProperties {
            val UUID = "uuid"
            val SOURCE = "Source"
            val SUCCESS = "success"

            enum class Source {
                OFFER_MAP,
                OFFER_DETAILS;

                override fun toString(): String {
                    return when (this) {
                        OFFER_MAP -> "offer map"
                        OFFER_DETAILS -> "offer details"
                    }
                }
            }
        }

        object PickupDetailsTappedProperties
    }

    object CourierSyncEvent {
        enum class Name {
            REQUEST_STARTED,
            REQUEST_COMPLETED;

            override fun toString(): String {
                return when (this) {
                    REQUEST_STARTED -> "Courier Sync - Request Started"
                    REQUEST_COMPLETED -> "Courier Sync - Request Completed"
                }
            }
        }

        object RequestStartedProperties {
            val UUID = "uuid"
            val SOURCE = "Source"

            /**
             * HOME is the only value, so this key's label is always "home".
             */
            enum class Source {
                HOME;

                override fun toString(): String {
                    return when (this) {
                        HOME -> "home"
                    }
                }
            }
        }

        object RequestCompletedProperties {
            val UUID = "uuid"
            val SOURCE = "Source"
            val SUCCESS = "success"

            enum class Source {
                HOME;

                override fun toString(): String {
                    return when (this) {
                        HOME -> "home"
                    }
                }
            }
        }
    }

    object BatchedPickupEvent {
        enum class Name {
            DIALOG_VIEWED,
            DIALOG_ACKED;

            override fun toString(): String {
                return when (this) {
                    DIALOG_VIEWED -> "Batched Pickup - Dialog Viewed"
                    DIALOG_ACKED -> "Batched Pickup - Dialog Acked"
                }
            }
        }

        object DialogViewedProperties

        object DialogAckedProperties
    }
}
