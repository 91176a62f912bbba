package com.jalnolin.android.courier.analytics

open class Particule {
    
    
    
    
    /**
     * Objects nested in a class need no Particule instance. They are reached as, for example,
     * Particule.DeliveryTransitionScreenEvent.Name.SCREEN_VIEWED.
     */
    object DeliveryTransitionScreenEvent {
        enum class Name {
            SCREEN_VIEWED,
            BUTTON_CONTINUE_TAPPED,
            AUTO_DISMISSED;

            /**
             * The text on the right, not the constant name, is what toString returns, so renaming
             * a constant leaves the string unchanged while editing the text changes it. The when
             * has no else, so a constant added without a branch here fails to compile.
             */
            override fun toString(): String = when (this) {
                SCREEN_VIEWED -> "Delivery Transition Screen - Screen Viewed"
                BUTTON_CONTINUE_TAPPED -> "Delivery Transition Screen - Button Continue Tapped"
                AUTO_DISMISSED -> "Delivery Transition Screen - Auto Dismissed"
            }
        }

        /**
         * These are key strings with spaces, such as "buyer name". The same four keys are repeated
         * with identical text in the two objects below, so changing one here leaves the others as
         * they were.
         */
        object ScreenViewedProperties {
            val WAYPOINT = "waypoint"
            val BUYER_NAME = "buyer name"
            val MERCHANT_NAME = "merchant name"
            val INSTRUCTIONS_PRESENT = "instructions present"

            /**
             * Each properties object declares its own Waypoint, so the three are separate types. A
             * ScreenViewedProperties.Waypoint cannot be passed where an
             * AutoDismissedProperties.Waypoint is expected, even though both give "pickup" and
             * "dropoff".
             */
            enum class Waypoint {
                PICKUP, DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "pickup"
                    DROPOFF -> "dropoff"
                }
            }
        }

        object ButtonContinueTappedProperties {
            val WAYPOINT = "waypoint"
            val BUYER_NAME = "buyer name"
            val MERCHANT_NAME = "merchant name"
            val INSTRUCTIONS_PRESENT = "instructions present"

            enum class Waypoint {
                PICKUP, DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "pickup"
                    DROPOFF -> "dropoff"
                }
            }
        }

        object AutoDismissedProperties {
            val WAYPOINT = "waypoint"
            val BUYER_NAME = "buyer name"
            val MERCHANT_NAME = "merchant name"
            val INSTRUCTIONS_PRESENT = "instructions present"

            enum class Waypoint {
                PICKUP, DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "pickup"
                    DROPOFF -> "dropoff"
                }
            }
        }
    }
    object DashboardEvent {
        enum class Name {
            SCREEN_VIEWED,
            ACCOUNT_VIEW_BUTTON_TAPPED,
            PROMOTION_CARD_TAPPED,
            EARNINGS_BUTTON_TAPPED,
            NEWSROOM_BUTTON_TAPPED,
            GO_ONLINE_BUTTON_TAPPED,
            INSTANT_DEPOSIT_BUTTON_TAPPED,
            DEPOSITS_BUTTON_TAPPED,
            FLEET_STORE_BUTTON_TAPPED,
            IN_APP_EDUCATION_TAPPED,
            WEEKLY_SUMMARY_BUTTON_TAPPED,
            INCENTIVE_HELP_BUTTON_TAPPED,
            INCENTIVE_CARD_TAPPED,
            UPCOMING_INCENTIVES_TAPPED,
            EXPIRED_INCENTIVES_TAPPED;

            /**
             * Every string is "Dashboard - " followed by the title-cased action, so
             * EARNINGS_BUTTON_TAPPED gives "Dashboard - Earnings Button Tapped".
             */
            override fun toString(): String = when (this) {
                SCREEN_VIEWED -> "Dashboard - Screen Viewed"
                ACCOUNT_VIEW_BUTTON_TAPPED -> "Dashboard - Account View Button Tapped"
                PROMOTION_CARD_TAPPED -> "Dashboard - Promotion Card Tapped"
                EARNINGS_BUTTON_TAPPED -> "Dashboard - Earnings Button Tapped"
                NEWSROOM_BUTTON_TAPPED -> "Dashboard - Newsroom Button Tapped"
                GO_ONLINE_BUTTON_TAPPED -> "Dashboard - Go Online Button Tapped"
                INSTANT_DEPOSIT_BUTTON_TAPPED -> "Dashboard - Instant Deposit Button Tapped"
                DEPOSITS_BUTTON_TAPPED -> "Dashboard - Deposits Button Tapped"
                FLEET_STORE_BUTTON_TAPPED -> "Dashboard - Fleet Store Button Tapped"
                IN_APP_EDUCATION_TAPPED -> "Dashboard - In App Education Tapped"
                WEEKLY_SUMMARY_BUTTON_TAPPED -> "Dashboard - Weekly Summary Button Tapped"
                INCENTIVE_HELP_BUTTON_TAPPED -> "Dashboard - Incentive Help Button Tapped"
                INCENTIVE_CARD_TAPPED -> "Dashboard - Incentive Card Tapped"
                UPCOMING_INCENTIVES_TAPPED -> "Dashboard - Upcoming Incentives Tapped"
                EXPIRED_INCENTIVES_TAPPED -> "Dashboard - Expired Incentives Tapped"
            }
        }

        /**
         * Empty objects mark events that declare no property keys. Each Name constant keeps a
         * matching Properties object.
         */
        object ScreenViewedProperties {
            
        }

        object AccountViewButtonTappedProperties {
            
        }

        object PromotionCardTappedProperties {
            
        }

        object EarningsButtonTappedProperties {
            
        }

        object NewsroomButtonTappedProperties {
            
        }

        object GoOnlineButtonTappedProperties {
            
        }

        object InstantDepositButtonTappedProperties {
            
        }

        object DepositsButtonTappedProperties {
            
        }

        object FleetStoreButtonTappedProperties {
            
        }

        object InAppEducationTappedProperties {
            
        }

        object WeeklySummaryButtonTappedProperties {
            
        }

        object IncentiveHelpButtonTappedProperties {
            
        }

        object IncentiveCardTappedProperties {
            
        }

        object UpcomingIncentivesTappedProperties {
            
        }

        object ExpiredIncentivesTappedProperties {
            
        }
    }

    object InAppEducationEvent {
        enum class Name {
            VIEWED,
            VIRTUAL_TOUR_TAPPED;

            override fun toString(): String = when (this) {
                VIEWED -> "In App Education - Viewed"
                VIRTUAL_TOUR_TAPPED -> "In App Education - Virtual Tour Tapped"
            }
        }

        object ViewedProperties {
            
        }

        object VirtualTourTappedProperties {
            val TYPE = "type"

            enum class Type {
                HOW_DELIVERIES_WORK,
                ALL_ABOUT_EARNINGS;

                /**
                 * As with the event names, toString gives the display text, so HOW_DELIVERIES_WORK
                 * yields "How Deliveries Work".
                 */
                override fun toString(): String = when (this) {
                    HOW_DELIVERIES_WORK -> "How Deliveries Work"
                    ALL_ABOUT_EARNINGS -> "All About Earnings"
                }
            }
        }
    }

    object PreferencesEvent {
        enum class Name {
            SCREEN_VIEWED,
            BLITZ_NOTIFICATIONS_TOGGLED,
            AUTO_ASSIGN_TOGGLED,
            BACKGROUND_LOCATION_TOGGLED,
            MOTION_DATA_TOGGLED,
            BUBBLE_NOTIFICATION_TOGGLED;

            override fun toString(): String = when (this) {
                SCREEN_VIEWED -> "Preferences - Screen Viewed"
                BLITZ_NOTIFICATIONS_TOGGLED -> "Preferences - Blitz Notifications Toggled"
                AUTO_ASSIGN_TOGGLED -> "Preferences - Auto Assign Toggled"
                BACKGROUND_LOCATION_TOGGLED -> "Preferences - Background Location Toggled"
                MOTION_DATA_TOGGLED -> "Preferences - Motion Data Toggled"
                BUBBLE_NOTIFICATION_TOGGLED -> "Preferences - Bubble Notification Toggled"
            }
        }

        object ScreenViewedProperties {
            
        }

        object BlitzNotificationsToggledProperties {
            /**
             * Several toggle events declare the same "enabled" key string in their own objects.
             */
            val ENABLED = "enabled"
        }

        object AutoAssignToggledProperties {
            val ENABLED = "enabled"
        }

        object BackgroundLocationToggledProperties {
            val ENABLED = "enabled"
        }

        object MotionDataToggledProperties {
            
        }

        object BubbleNotificationToggledProperties {
            val ENABLED = "enabled"
        }
    }

    object SetVehicleEvent {
        enum class Name {
            SCREEN_VIEWED,
            VEHICLE_TAPPED;

            override fun toString(): String = when (this) {
                SCREEN_VIEWED -> "Set Vehicle - Screen Viewed"
                VEHICLE_TAPPED -> "Set Vehicle - Vehicle Tapped"
            }
        }

        object ScreenViewedProperties {
            
        }

        object VehicleTappedProperties {
            /**
             * No enum accompanies this key, so its value is whatever the caller supplies.
             */
            val VEHICLE_TYPE = "vehicle type"
        }
    }

    object InviteFriendsEvent {
        enum class Name {
            INVITE_FRIENDS_VIEW_VIEWED,
            SHARE_BUTTON_TAPPED,
            CODE_TAPPED;

            override fun toString(): String = when (this) {
                INVITE_FRIENDS_VIEW_VIEWED -> "Invite Friends - Invite Friends View Viewed"
                SHARE_BUTTON_TAPPED -> "Invite Friends - Share Button Tapped"
                CODE_TAPPED -> "Invite Friends - Code Tapped"
            }
        }

        object InviteFriendsViewViewedProperties {
            
        }

        object ShareButtonTappedProperties {
            
        }

        object CodeTappedProperties {
            
        }
    }

    object NewsroomEvent {
        enum class Name {
            SCREEN_VIEWED;

            override fun toString(): String = when (this) {
                SCREEN_VIEWED -> "Newsroom - Screen Viewed"
            }
        }

        object ScreenViewedProperties {
            
        }
    }

}
