package com.jalnolin.android.courier.analytics

open class Particule constructor() {

    /* Action specific properties */
    object IncentivePropertiesProperties {
        /**
         * Keys here are capitalized words, unlike the lowercase keys in the other objects, so
         * match the exact spelling and case of this object.
         */
        val STATUS = "Status"
        val PROGRESS = "Progress"
        val VISIBILITY = "Visibility"
        val TYPE = "Type"

        /**
         * Each toString gives the text a constant yields when turned into a string, while name()
         * stays the constant's own name. The when has no else branch, so a new constant will not
         * compile until it is given its text.
         */
        enum class Status {
            COMPLETED, NOT_COMPLETED;

            override fun toString(): String = when(this) {
                COMPLETED -> "Completed"
                NOT_COMPLETED -> "Not Completed"
            }
        }

        enum class Visibility {
            HIGH, LOW;

            override fun toString(): String = when(this) {
                HIGH -> "High"
                LOW -> "Low"
            }
        }

        enum class Type {
            UPCOMING_GUARANTEE, ACTIVE_GUARANTEE, EXPIRED_GUARANTEE,
            UPCOMING_CRUSHER, ACTIVE_CRUSHER, EXPIRED_CRUSHER,
            UPCOMING_BONUS, ACTIVE_BONUS, EXPIRED_BONUS;

            override fun toString(): String = when(this) {
                UPCOMING_GUARANTEE -> "Upcoming Guarantee"
                ACTIVE_GUARANTEE -> "Active Guarantee"
                EXPIRED_GUARANTEE -> "Expired Guarantee"
                UPCOMING_CRUSHER -> "Upcoming Crusher"
                ACTIVE_CRUSHER -> "Active Crusher"
                EXPIRED_CRUSHER -> "Expired Crusher"
                UPCOMING_BONUS -> "Upcoming Bonus"
                ACTIVE_BONUS -> "Active Bonus"
                EXPIRED_BONUS -> "Expired Bonus"
            }
        }
    }

    object IncentiveTabProperties {
        val TAB = "Tab"

        enum class Tab {
            DETAILS, PROGRESS, RESULTS;

            override fun toString(): String = when(this) {
                DETAILS -> "Details"
                PROGRESS -> "Progress"
                RESULTS -> "Results"
            }
        }
    }

    object FenceDataProperties {
        val FENCE_UUID = "fence uuid"
        val FENCE_EXPRESSION = "fence expression"
    }

    object RequestErrorProperties {
        val ERROR_CODE = "error code"
        val ERROR_DESCRIPTION = "error description"
        val ERROR_CLASS = "error class"
        val ERROR_CAUSE_DESCRIPTION = "error cause description"
        val ERROR_CAUSE_CLASS = "error cause class"
    }

    object UnavailableItemsWorksheetProperties {
        val DELIVERY_UUID = "delivery uuid"
        val WAYPOINT_UUID = "waypoint uuid"
    }

    object NetworkMetricsProperties {
        val ONGOING_REQUEST_COUNT = "ongoing request count"
        val QUEUED_REQUEST_COUNT = "queued request count"
    }

    object AccountStatusProperties {
        val ACCOUNT_STATUS = "account status"
        val TIME_REMAINING_MINUTES = "time remaining minutes"
    }

    object VirtualTourProperties {
        val SLIDE_NUMBER = "slide number"
        val TITLE = "title"
        val CENTER_TITLE = "center title"
        val VIDEO_LINK = "video link"
    }

    object PackageCountDataProperties {
        val NUMBER_OF_BAGS = "number of bags"
        /**
         * Same text as UnavailableItemsWorksheetProperties.DELIVERY_UUID, so both objects produce
         * one identical key.
         */
        val DELIVERY_UUID = "delivery uuid"
        val NAME = "name"
    }

    object VehicleProfileProperties {
        val VEHICLE_MAKE = "vehicle make"
        val VEHICLE_MODEL = "vehicle model"
        val VEHICLE_YEAR = "vehicle year"
        val VEHICLE_COLOR = "vehicle color"
        val SOURCE = "source"

        /**
         * These values are lowercase, unlike the capitalized incentive values, so match the casing
         * of this enum when adding one.
         */
        enum class Source {
            ACTIVATION_CHECKLIST, ONLINE_CHECK, ACCOUNT_SETTINGS, UNKNOWN;

            override fun toString(): String = when(this) {
                ACTIVATION_CHECKLIST -> "activation checklist"
                ONLINE_CHECK -> "online check"
                ACCOUNT_SETTINGS -> "account settings"
                UNKNOWN -> "unknown"
            }
        }
    }

}
