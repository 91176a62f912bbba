package com.jalnolin.android.courier.analytics

// Analytics helpers for account view, activation checklist, virtual tour, delivery
// transition screen and dashboard events, plus two holder objects for shared property keys.
open class Particule {

    /** Holds property keys for the account status shared by several events.  */
    object AccountStatusProperties {
        val ACCOUNT_STATUS = "account status"
        val TIME_REMAINING_MINUTES = "time remaining minutes"
    }

    /** Holds property keys for the virtual tour slide shared by several events.  */
    object VirtualTourProperties {
        val SLIDE_NUMBER = "slide number"
        val TITLE = "title"
        val CENTER_TITLE = "center title"
        val VIDEO_LINK = "video link"
    }

    /**
     * A fresh empty map is built on each call, so an event with no properties still hands
     * logEventOther a non-null map.
     */
    fun logAccountViewSetVehicleButtonTapped() {
        val map: MutableMap<String, String?> = HashMap()
        logEventOther(AccountViewEvent.Name.SET_VEHICLE_BUTTON_TAPPED.toString(), map)
    }

    fun logAccountViewInviteFriendsButtonTapped() {
        val map: MutableMap<String, String?> = HashMap()
        logEventOther(AccountViewEvent.Name.INVITE_FRIENDS_BUTTON_TAPPED.toString(), map)
    }

    fun logAccountViewSignOutButtonTapped() {
        val map: MutableMap<String, String?> = HashMap()
        logEventOther(AccountViewEvent.Name.SIGN_OUT_BUTTON_TAPPED.toString(), map)
    }

    fun logAccountViewHelpCenterButtonTapped() {
        val map: MutableMap<String, String?> = HashMap()
        logEventOther(AccountViewEvent.Name.HELP_CENTER_BUTTON_TAPPED.toString(), map)
    }

    /**
     * status is forwarded exactly as given. It is never checked or trimmed here, so an empty
     * string is logged as an empty value.
     */
    fun logAccountViewPrepaidCardItemTapped(status: String) {
        val map =
            hashMapOf<String, String?>(
                AccountViewEvent.PrepaidCardItemTappedProperties.STATUS to status
            )
        logEventOther(AccountViewEvent.Name.PREPAID_CARD_ITEM_TAPPED.toString(), map)
    }

    fun logAccountViewPrepaidCardListItemTapped(status: String) {
        val map =
            hashMapOf<String, String?>(
                AccountViewEvent.PrepaidCardListItemTappedProperties.STATUS to status
            )
        logEventOther(AccountViewEvent.Name.PREPAID_CARD_LIST_ITEM_TAPPED.toString(), map)
    }

    fun logAccountViewPrepaidCardActivitySheetViewed(status: String) {
        val map =
            hashMapOf<String, String?>(
                AccountViewEvent.PrepaidCardActivitySheetViewedProperties.STATUS to status
            )
        logEventOther(AccountViewEvent.Name.PREPAID_CARD_ACTIVITY_SHEET_VIEWED.toString(), map)
    }

    fun logAccountViewBankAccountButtonTapped() {
        val map: MutableMap<String, String?> = HashMap()
        logEventOther(AccountViewEvent.Name.BANK_ACCOUNT_BUTTON_TAPPED.toString(), map)
    }

    /**
     * Every argument is optional. Called with none, the event still records the step and minutes
     * keys as "null" and the account status key as null.
     */
    fun logActivationChecklistViewed(
        activationChecklistStep: ActivationChecklistEvent.ViewedProperties.ActivationChecklistStep? = null,
        accountStatus: String? = null,
        timeRemainingMinutes: Int? = null
    ) {
        // Any?.toString() turns a null step or a null timeRemainingMinutes into the text "null",
        // so those two keys always carry a string. A null accountStatus is stored as a null value.
        val map =
            hashMapOf<String, String?>(
                ActivationChecklistEvent.ViewedProperties.ACTIVATION_CHECKLIST_STEP to activationChecklistStep.toString(),
                AccountStatusProperties.ACCOUNT_STATUS to accountStatus,
                AccountStatusProperties.TIME_REMAINING_MINUTES to timeRemainingMinutes.toString()
            )
        logEventOther(ActivationChecklistEvent.Name.VIEWED.toString(), map)
    }

    fun logActivationChecklistSubmitButtonTapped(
        activationChecklistStep: ActivationChecklistEvent.SubmitButtonTappedProperties.ActivationChecklistStep? = null,
        accountStatus: String? = null,
        timeRemainingMinutes: Int? = null
    ) {
        val map =
            hashMapOf<String, String?>(
                ActivationChecklistEvent.SubmitButtonTappedProperties.ACTIVATION_CHECKLIST_STEP to activationChecklistStep.toString(),
                AccountStatusProperties.ACCOUNT_STATUS to accountStatus,
                AccountStatusProperties.TIME_REMAINING_MINUTES to timeRemainingMinutes.toString()
            )
        logEventOther(ActivationChecklistEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
    }

    /**
     * type and source have no default, so a caller must always name them, even though they follow
     * defaulted parameters.
     */
    fun logActivationChecklistVirtualTourTapped(
        accountStatus: String? = null,
        timeRemainingMinutes: Int? = null,
        type: ActivationChecklistEvent.VirtualTourTappedProperties.Type,
        source: ActivationChecklistEvent.VirtualTourTappedProperties.Source,
        slideNumber: Int? = null,
        title: String? = null,
        centerTitle: String? = null,
        videoLink: String? = null
    ) {
        // Only the nullable Int and the two enums go through toString(). A missing
        // timeRemainingMinutes or slideNumber becomes "null", but a missing title, centerTitle or
        // videoLink stays null.
        val map =
            hashMapOf<String, String?>(
                AccountStatusProperties.ACCOUNT_STATUS to accountStatus,
                AccountStatusProperties.TIME_REMAINING_MINUTES to timeRemainingMinutes.toString(),
                ActivationChecklistEvent.VirtualTourTappedProperties.TYPE to type.toString(),
                ActivationChecklistEvent.VirtualTourTappedProperties.SOURCE to source.toString(),
                VirtualTourProperties.SLIDE_NUMBER to slideNumber.toString(),
                VirtualTourProperties.TITLE to title,
                VirtualTourProperties.CENTER_TITLE to centerTitle,
                VirtualTourProperties.VIDEO_LINK to videoLink
            )
        logEventOther(
            ActivationChecklistEvent.Name.VIRTUAL_TOUR_TAPPED.toString(),
            map
        )
    }

    fun logVirtualTourSlideViewed(
        type: VirtualTourEvent.SlideViewedProperties.Type,
        source: VirtualTourEvent.SlideViewedProperties.Source,
        slideNumber: Int? = null,
        title: String? = null,
        centerTitle: String? = null,
        videoLink: String? = null
    ) {
        // The slideNumber rule matches the checklist tour event: null becomes "null", while the
        // text fields stay null. Type and source are non-null, so their values never read "null"
        // because of a missing argument.
        val map =
            hashMapOf<String, String?>(
                VirtualTourEvent.SlideViewedProperties.TYPE to type.toString(),
                VirtualTourEvent.SlideViewedProperties.SOURCE to source.toString(),
                VirtualTourProperties.SLIDE_NUMBER to slideNumber.toString(),
                VirtualTourProperties.TITLE to title,
                VirtualTourProperties.CENTER_TITLE to centerTitle,
                VirtualTourProperties.VIDEO_LINK to videoLink
            )
        logEventOther(VirtualTourEvent.Name.SLIDE_VIEWED.toString(), map)
    }

    fun logVirtualTourSubmitButtonTapped(
        type: VirtualTourEvent.SubmitButtonTappedProperties.Type,
        source: VirtualTourEvent.SubmitButtonTappedProperties.Source,
        slideNumber: Int? = null,
        title: String? = null,
        centerTitle: String? = null,
        videoLink: String? = null
    ) {
        val map =
            hashMapOf<String, String?>(
                VirtualTourEvent.SubmitButtonTappedProperties.TYPE to type.toString(),
                VirtualTourEvent.SubmitButtonTappedProperties.SOURCE to source.toString(),
                VirtualTourProperties.SLIDE_NUMBER to slideNumber.toString(),
                VirtualTourProperties.TITLE to title,
                VirtualTourProperties.CENTER_TITLE to centerTitle,
                VirtualTourProperties.VIDEO_LINK to videoLink
            )
        logEventOther(VirtualTourEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
    }

    fun logVirtualTourDismissed(
        type: VirtualTourEvent.DismissedProperties.Type,
        from: VirtualTourEvent.DismissedProperties.From,
        source: VirtualTourEvent.DismissedProperties.Source,
        slideNumber: Int? = null,
        title: String? = null,
        centerTitle: String? = null,
        videoLink: String? = null
    ) {
        // This map follows the same null rules as the other tour events, plus one extra key from
        // the required from argument.
        val map =
            hashMapOf<String, String?>(
                VirtualTourEvent.DismissedProperties.TYPE to type.toString(),
                VirtualTourEvent.DismissedProperties.FROM to from.toString(),
                VirtualTourEvent.DismissedProperties.SOURCE to source.toString(),
                VirtualTourProperties.SLIDE_NUMBER to slideNumber.toString(),
                VirtualTourProperties.TITLE to title,
                VirtualTourProperties.CENTER_TITLE to centerTitle,
                VirtualTourProperties.VIDEO_LINK to videoLink
            )
        logEventOther(VirtualTourEvent.Name.DISMISSED.toString(), map)
    }

    /**
     * waypoint and instructionsPresent are required. A missing buyerName or merchantName is passed
     * on as a null value, not as "null".
     */
    fun logDeliveryTransitionScreenScreenViewed(
        waypoint: DeliveryTransitionScreenEvent.ScreenViewedProperties.Waypoint,
        buyerName: String? = null,
        merchantName: String? = null,
        instructionsPresent: Boolean
    ) {
        // With no type arguments, the value type is inferred as String? from buyerName and
        // merchantName. instructionsPresent is always sent as "true" or "false".
        val map =
            hashMapOf(
                DeliveryTransitionScreenEvent.ScreenViewedProperties.WAYPOINT to waypoint.toString(),
                DeliveryTransitionScreenEvent.ScreenViewedProperties.BUYER_NAME to buyerName,
                DeliveryTransitionScreenEvent.ScreenViewedProperties.MERCHANT_NAME to merchantName,
                DeliveryTransitionScreenEvent.ScreenViewedProperties.INSTRUCTIONS_PRESENT to instructionsPresent.toString()
            )
        logEventOther(DeliveryTransitionScreenEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logDeliveryTransitionScreenButtonContinueTapped(
        waypoint: DeliveryTransitionScreenEvent.ButtonContinueTappedProperties.Waypoint,
        buyerName: String? = null,
        merchantName: String? = null,
        instructionsPresent: Boolean
    ) {
        val map =
            hashMapOf(
                DeliveryTransitionScreenEvent.ButtonContinueTappedProperties.WAYPOINT to waypoint.toString(),
                DeliveryTransitionScreenEvent.ButtonContinueTappedProperties.BUYER_NAME to buyerName,
                DeliveryTransitionScreenEvent.ButtonContinueTappedProperties.MERCHANT_NAME to merchantName,
                DeliveryTransitionScreenEvent.ButtonContinueTappedProperties.INSTRUCTIONS_PRESENT to instructionsPresent.toString()
            )
        logEventOther(DeliveryTransitionScreenEvent.Name.BUTTON_CONTINUE_TAPPED.toString(), map)
    }

    fun logDeliveryTransitionScreenAutoDismissed(
        waypoint: DeliveryTransitionScreenEvent.AutoDismissedProperties.Waypoint,
        buyerName: String? = null,
        merchantName: String? = null,
        instructionsPresent: Boolean
    ) {
        val map =
            hashMapOf(
                DeliveryTransitionScreenEvent.AutoDismissedProperties.WAYPOINT to waypoint.toString(),
                DeliveryTransitionScreenEvent.AutoDismissedProperties.BUYER_NAME to buyerName,
                DeliveryTransitionScreenEvent.AutoDismissedProperties.MERCHANT_NAME to merchantName,
                DeliveryTransitionScreenEvent.AutoDismissedProperties.INSTRUCTIONS_PRESENT to instructionsPresent.toString()
            )
        logEventOther(DeliveryTransitionScreenEvent.Name.AUTO_DISMISSED.toString(), map)
    }

    /**
     * The dashboard events carry no properties. Each builds its own empty map, so no map is shared
     * between calls.
     */
    fun logDashboardScreenViewed() {
        val map: MutableMap<String, String?> = HashMap()
        logEventOther(DashboardEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logDashboardAccountViewButtonTapped() {
        val map: MutableMap<String, String?> = HashMap()
        logEventOther(DashboardEvent.Name.ACCOUNT_VIEW_BUTTON_TAPPED.toString(), map)
    }

    fun logDashboardPromotionCardTapped() {
        val map: MutableMap<String, String?> = HashMap()
        logEventOther(DashboardEvent.Name.PROMOTION_CARD_TAPPED.toString(), map)
    }

    fun logDashboardEarningsButtonTapped() {
        val map: MutableMap<String, String?> = HashMap()
        logEventOther(DashboardEvent.Name.EARNINGS_BUTTON_TAPPED.toString(), map)
    }

    fun logDashboardNewsroomButtonTapped() {
        val map: MutableMap<String, String?> = HashMap()
        logEventOther(DashboardEvent.Name.NEWSROOM_BUTTON_TAPPED.toString(), map)
    }

    fun logDashboardGoOnlineButtonTapped() {
        val map: MutableMap<String, String?> = HashMap()
        logEventOther(DashboardEvent.Name.GO_ONLINE_BUTTON_TAPPED.toString(), map)
    }

    fun logDashboardInstantDepositButtonTapped() {
        val map: MutableMap<String, String?> = HashMap()
        logEventOther(DashboardEvent.Name.INSTANT_DEPOSIT_BUTTON_TAPPED.toString(), map)
    }

    fun logDashboardDepositsButtonTapped() {
        val map: MutableMap<String, String?> = HashMap()
        logEventOther(DashboardEvent.Name.DEPOSITS_BUTTON_TAPPED.toString(), map)
    }
}
