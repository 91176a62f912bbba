package com.jalnolin.android.courier.analytics

/**
 * Every public log method follows one pattern. It builds a String-to-String? property map, then
 * passes it with the enum's display name to logEventOther. Events without properties still pass an
 * empty map rather than no map.
 */
open class Particule(private val analyticsStrategy: AnalyticsStrategy) {

    private companion object {
        val TAG = L(Particule::class)
    }

    object NewsroomEvent {
        enum class Name {
            SCREEN_VIEWED;

            /**
             * The emitted event name is this string, not the constant name. Renaming SCREEN_VIEWED
             * leaves the logged name alone, but editing the text starts a new event name. The
             * exhaustive when stops a new constant from compiling until it has its own string.
             */
            override fun toString(): String =
                when (this) {
                    SCREEN_VIEWED -> "Newsroom - Screen Viewed"
                }
        }

        object ScreenViewedProperties
    }

    /**
     * Property keys are sent exactly as written, spaces included. They are not always lowercase:
     * IncentiveTabProperties uses "Tab". Editing a key starts a new property rather than renaming
     * the old one.
     */
    object IncentiveCodeProperties {
        val UUID: String = "uuid"
        val SOURCE: String = "source"

        enum class Source {
            APPBOY_POPUP,
            APPBOY_NEWSROOM;

            /**
             * These strings are the values stored under SOURCE, for example "AppBoy Popup" for
             * APPBOY_POPUP. Changing the text changes the recorded value. The exhaustive when
             * forces every new source to get a label.
             */
            override fun toString(): String =
                when (this) {
                    APPBOY_POPUP -> "AppBoy Popup"
                    APPBOY_NEWSROOM -> "AppBoy Newsroom"
                }
        }
    }

    object ReferralCodeProperties {
        val PROMO_NAME: String = "promo name"
        val PROMO_UUID: String = "promo uuid"
    }

    object IncentiveTabProperties {
        val TAB: String = "Tab"

        enum class Tab {
            DETAILS,
            PROGRESS,
            RESULTS;

            /**
             * Each tab logs as its capitalised label, for example PROGRESS logs as "Progress".
             * Callers pass the enum, so the label can change in one place only.
             */
            override fun toString(): String =
                when (this) {
                    DETAILS -> "Details"
                    PROGRESS -> "Progress"
                    RESULTS -> "Results"
                }
        }
    }

    object VirtualTourProperties {
        val SLIDE_NUMBER: String = "slide number"
        val TITLE: String = "title"
        val CENTER_TITLE: String = "center title"
        val VIDEO_LINK: String = "video link"
    }

    fun logDashboardFleetStoreButtonTapped() {
        val map = hashMapOf<String, String?>()

        logEventOther(DashboardEvent.Name.FLEET_STORE_BUTTON_TAPPED.toString(), map)
    }

    fun logDashboardInAppEducationTapped() {
        val map = hashMapOf<String, String?>()

        logEventOther(DashboardEvent.Name.IN_APP_EDUCATION_TAPPED.toString(), map)
    }

    fun logDashboardWeeklySummaryButtonTapped() {
        val map = hashMapOf<String, String?>()

        logEventOther(DashboardEvent.Name.WEEKLY_SUMMARY_BUTTON_TAPPED.toString(), map)
    }

    fun logDashboardIncentiveHelpButtonTapped() {
        val map = hashMapOf<String, String?>()

        logEventOther(DashboardEvent.Name.INCENTIVE_HELP_BUTTON_TAPPED.toString(), map)
    }

    fun logDashboardIncentiveCardTapped(
            status: IncentivePropertiesProperties.Status,
            progress: Int,
            visibility: IncentivePropertiesProperties.Visibility,
            type: IncentivePropertiesProperties.Type
    ) {
        // Progress is sent as decimal text, so 75 becomes "75". Negative or out-of-range values
        // pass through unchanged because nothing here checks them. hashMapOf keeps no key order.
        val map = hashMapOf<String, String?>(
                IncentivePropertiesProperties.STATUS to status.toString(),
                IncentivePropertiesProperties.PROGRESS to progress.toString(),
                IncentivePropertiesProperties.VISIBILITY to visibility.toString(),
                IncentivePropertiesProperties.TYPE to type.toString()
        )

        logEventOther(DashboardEvent.Name.INCENTIVE_CARD_TAPPED.toString(), map)
    }

    fun logDashboardUpcomingIncentivesTapped() {
        val map = hashMapOf<String, String?>()

        logEventOther(DashboardEvent.Name.UPCOMING_INCENTIVES_TAPPED.toString(), map)
    }

    fun logDashboardExpiredIncentivesTapped() {
        val map = hashMapOf<String, String?>()

        logEventOther(DashboardEvent.Name.EXPIRED_INCENTIVES_TAPPED.toString(), map)
    }

    fun logInAppEducationViewed() {
        val map: MutableMap<String, String?> = hashMapOf()

        logEventOther(InAppEducationEvent.Name.VIEWED.toString(), map)
    }

    /**
     * Only type is required. The other four default to null, so a caller can log a tap that
     * carries only the tour type.
     */
    fun logInAppEducationVirtualTourTapped(
            type: InAppEducationEvent.VirtualTourTappedProperties.Type,
            slideNumber: Int? = null,
            title: String? = null,
            centerTitle: String? = null,
            videoLink: String? = null
    ) {
        // A null slideNumber is sent as the four-letter text "null", because Int?.toString() never
        // returns null. A null title, centerTitle or videoLink stays a real null value. The key is
        // present either way, so the property always appears in the map.
        val map = hashMapOf<String, String?>(
                InAppEducationEvent.VirtualTourTappedProperties.TYPE to type.toString(),
                VirtualTourProperties.SLIDE_NUMBER to slideNumber.toString(),
                VirtualTourProperties.TITLE to title,
                VirtualTourProperties.CENTER_TITLE to centerTitle,
                VirtualTourProperties.VIDEO_LINK to videoLink
        )

        logEventOther(InAppEducationEvent.Name.VIRTUAL_TOUR_TAPPED.toString(), map)
    }

    fun logPreferencesScreenViewed() {
        val map: MutableMap<String, String?> = hashMapOf()

        logEventOther(PreferencesEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logPreferencesBlitzNotificationsToggled(enabled: Boolean) {
        // The flag is recorded as the text "true" or "false", not as a boolean.
        val map = hashMapOf<String, String?>(
                PreferencesEvent.BlitzNotificationsToggledProperties.ENABLED to enabled.toString()
        )

        logEventOther(PreferencesEvent.Name.BLITZ_NOTIFICATIONS_TOGGLED.toString(), map)
    }

    fun logPreferencesAutoAssignToggled(enabled: Boolean) {
        val map = hashMapOf<String, String?>(
                PreferencesEvent.AutoAssignToggledProperties.ENABLED to enabled.toString()
        )

        logEventOther(PreferencesEvent.Name.AUTO_ASSIGN_TOGGLED.toString(), map)
    }

    fun logPreferencesBackgroundLocationToggled(enabled: Boolean) {
        val map = hashMapOf<String, String?>(
                PreferencesEvent.BackgroundLocationToggledProperties.ENABLED to enabled.toString()
        )

        logEventOther(PreferencesEvent.Name.BACKGROUND_LOCATION_TOGGLED.toString(), map)
    }

    /**
     * Unlike the other preference toggles, this event carries no enabled state.
     */
    fun logPreferencesMotionDataToggled() {
        val map = hashMapOf<String, String?>()

        logEventOther(PreferencesEvent.Name.MOTION_DATA_TOGGLED.toString(), map)
    }

    fun logPreferencesBubbleNotificationToggled(enabled: Boolean) {
        val map = hashMapOf<String, String?>(
                PreferencesEvent.BubbleNotificationToggledProperties.ENABLED to enabled.toString()
        )

        logEventOther(PreferencesEvent.Name.BUBBLE_NOTIFICATION_TOGGLED.toString(), map)
    }

    fun logSetVehicleScreenViewed() {
        val map = hashMapOf<String, String?>()

        logEventOther(SetVehicleEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    /**
     * vehicleType is logged as given, with no mapping to a fixed set of values.
     */
    fun logSetVehicleVehicleTapped(vehicleType: String) {
        val map = hashMapOf<String, String?>(
                SetVehicleEvent.VehicleTappedProperties.VEHICLE_TYPE to vehicleType
        )

        logEventOther(SetVehicleEvent.Name.VEHICLE_TAPPED.toString(), map)
    }

    /**
     * Both promo fields may be null. Their keys are still added, holding null values.
     */
    fun logInviteFriendsInviteFriendsViewViewed(promoName: String? = null, promoUuid: String? = null) {
        val map = hashMapOf<String, String?>(
                ReferralCodeProperties.PROMO_NAME to promoName,
                ReferralCodeProperties.PROMO_UUID to promoUuid
        )

        logEventOther(InviteFriendsEvent.Name.INVITE_FRIENDS_VIEW_VIEWED.toString(), map)
    }

    fun logInviteFriendsShareButtonTapped() {
        val map = hashMapOf<String, String?>()

        logEventOther(InviteFriendsEvent.Name.SHARE_BUTTON_TAPPED.toString(), map)
    }

    fun logInviteFriendsCodeTapped() {
        val map = hashMapOf<String, String?>()

        logEventOther(InviteFriendsEvent.Name.CODE_TAPPED.toString(), map)
    }

    fun logNewsroomScreenViewed() {
        val map = hashMapOf<String, String?>()

        logEventOther(NewsroomEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logEarningsDeliveryEarningsListViewed() {
        val map = hashMapOf<String, String?>()

        logEventOther(EarningsEvent.Name.DELIVERY_EARNINGS_LIST_VIEWED.toString(), map)
    }

    fun logEarningsDeliveryEarningsListClosed() {
        val map = hashMapOf<String, String?>()

        logEventOther(EarningsEvent.Name.DELIVERY_EARNINGS_LIST_CLOSED.toString(), map)
    }

    fun logEarningsDeliveryEarningsListScrolled() {
        val map = hashMapOf<String, String?>()

        logEventOther(EarningsEvent.Name.DELIVERY_EARNINGS_LIST_SCROLLED.toString(), map)
    }

    fun logEarningsDeliveryEarningsPageLoaded() {
        val map = hashMapOf<String, String?>()

        logEventOther(EarningsEvent.Name.DELIVERY_EARNINGS_PAGE_LOADED.toString(), map)
    }

    fun logEarningsDeliveryEarningsDetailViewed(earningUuid: String) {
        val map = hashMapOf<String, String?>(
                EarningsEvent.DeliveryEarningsDetailViewedProperties.EARNING_UUID to earningUuid
        )

        logEventOther(EarningsEvent.Name.DELIVERY_EARNINGS_DETAIL_VIEWED.toString(), map)
    }

    /**
     * With no error given, the ERROR key is present with a null value.
     */
    fun logEarningsDeliveryEarningsDetailPageLoadFailed(error: String? = null) {
        val map = hashMapOf<String, String?>(
                EarningsEvent.DeliveryEarningsDetailPageLoadFailedProperties.ERROR to error
        )

        logEventOther(EarningsEvent.Name.DELIVERY_EARNINGS_DETAIL_PAGE_LOAD_FAILED.toString(), map)
    }

    fun logIncentiveUpcomingIncentivesViewed() {
        val map = hashMapOf<String, String?>()

        logEventOther(IncentiveEvent.Name.UPCOMING_INCENTIVES_VIEWED.toString(), map)
    }

    fun logIncentiveExpiredIncentivesViewed() {
        val map = hashMapOf<String, String?>()

        logEventOther(IncentiveEvent.Name.EXPIRED_INCENTIVES_VIEWED.toString(), map)
    }

    fun logIncentiveDetailsViewed(
            source: IncentiveEvent.DetailsViewedProperties.Source,
            tab: IncentiveTabProperties.Tab,
            status: IncentivePropertiesProperties.Status,
            progress: Int,
            visibility: IncentivePropertiesProperties.Visibility,
            type: IncentivePropertiesProperties.Type
    ) {
        // This map mixes key constants from three holders. If two of them ever hold the same
        // string, hashMapOf keeps only the later pair, so one value would silently replace the
        // other.
        val map = hashMapOf<String, String?>(
                IncentiveEvent.DetailsViewedProperties.SOURCE to source.toString(),
                IncentiveTabProperties.TAB to tab.toString(),
                IncentivePropertiesProperties.STATUS to status.toString(),
                IncentivePropertiesProperties.PROGRESS to progress.toString(),
                IncentivePropertiesProperties.VISIBILITY to visibility.toString(),
                IncentivePropertiesProperties.TYPE to type.toString()
        )

        logEventOther(IncentiveEvent.Name.DETAILS_VIEWED.toString(), map)
    }

    fun logIncentiveDetailsTabSelected(
            tab: IncentiveTabProperties.Tab,
            status: IncentivePropertiesProperties.Status,
            progress: Int,
            visibility: IncentivePropertiesProperties.Visibility,
            type: IncentivePropertiesProperties.Type
    ) {
        val map = hashMapOf<String, String?>(
                IncentiveTabProperties.TAB to tab.toString(),
                IncentivePropertiesProperties.STATUS to status.toString(),
                IncentivePropertiesProperties.PROGRESS to progress.toString(),
                IncentivePropertiesProperties.VISIBILITY to visibility.toString(),
                IncentivePropertiesProperties.TYPE to type.toString()
        )

        logEventOther(IncentiveEvent.Name.DETAILS_TAB_SELECTED.toString(), map)
    }

    fun logIncentiveAchievementViewed(
            status: IncentivePropertiesProperties.Status,
            progress: Int,
            visibility: IncentivePropertiesProperties.Visibility,
            type: IncentivePropertiesProperties.Type
    ) {
        val map = hashMapOf<String, String?>(
                IncentivePropertiesProperties.STATUS to status.toString(),
                IncentivePropertiesProperties.PROGRESS to progress.toString(),
                IncentivePropertiesProperties.VISIBILITY to visibility.toString(),
                IncentivePropertiesProperties.TYPE to type.toString()
        )

        logEventOther(IncentiveEvent.Name.ACHIEVEMENT_VIEWED.toString(), map)
    }

    fun logIncentiveAchievementDetailsViewed(
            status: IncentivePropertiesProperties.Status,
            progress: Int,
            visibility: IncentivePropertiesProperties.Visibility,
            type: IncentivePropertiesProperties.Type
    ) {
        val map = hashMapOf<String, String?>(
                IncentivePropertiesProperties.STATUS to status.toString(),
                IncentivePropertiesProperties.PROGRESS to progress.toString(),
                IncentivePropertiesProperties.VISIBILITY to visibility.toString(),
                IncentivePropertiesProperties.TYPE to type.toString()
        )

        logEventOther(IncentiveEvent.Name.ACHIEVEMENT_DETAILS_VIEWED.toString(), map)
    }

    /**
     * Start, success and failure share the uuid and source keys, so the three events for one
     * redemption can be matched on uuid.
     */
    fun logIncentiveCodeRedemptionStart(uuid: String, source: IncentiveCodeProperties.Source) {
        val map = hashMapOf<String, String?>(
                IncentiveCodeProperties.UUID to uuid,
                IncentiveCodeProperties.SOURCE to source.toString()
        )

        logEventOther(IncentiveCodeEvent.Name.REDEMPTION_START.toString(), map)
    }

    fun logIncentiveCodeRedemptionSuccess(uuid: String, source: IncentiveCodeProperties.Source) {
        val map = hashMapOf<String, String?>(
                IncentiveCodeProperties.UUID to uuid,
                IncentiveCodeProperties.SOURCE to source.toString()
        )

        logEventOther(IncentiveCodeEvent.Name.REDEMPTION_SUCCESS.toString(), map)
    }

    fun logIncentiveCodeRedemptionFailure(uuid: String, source: IncentiveCodeProperties.Source, error: String) {
        // error is non-null here, so its toString() returns the same string.
        val map = hashMapOf<String, String?>(
                IncentiveCodeProperties.UUID to uuid,
                IncentiveCodeProperties.SOURCE to source.toString(),
                IncentiveCodeEvent.RedemptionFailureProperties.ERROR to error.toString()
        )

        logEventOther(IncentiveCodeEvent.Name.REDEMPTION_FAILURE.toString(), map)
    }

}
