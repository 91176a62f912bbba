/*
 * Turns typed, mostly optional event parameters into named analytics events and hands each one to
 * a pluggable LogDelegate. Each log method builds a fresh HashMap from human-readable keys to
 * string values. Enums pass through their overridden toString, while Booleans and Doubles pass
 * through Kotlin's nullable toString. The method then sends the event name and map to the private
 * logEventOther, which forwards them to the delegate. The only shared state is the delegate
 * installed by setupAnalytics; it must be set before the first log call, because reading an unset
 * lateinit property throws UninitializedPropertyAccessException. Nested enums fix the allowed
 * values for each event's categorical fields and render them as lowercase, space-separated labels.
 */
package com.jalnolin.android.courier.analytics

open class Analytics {
    /**
     * Written only by setupAnalytics and read only by logEventOther. Being lateinit, any log
     * method called before setupAnalytics throws UninitializedPropertyAccessException rather than
     * quietly dropping the event.
     */
    private lateinit var logDelegate: LogDelegate

    /**
     * Installs the sink for every event. Calling it again replaces the delegate for all later log
     * calls, since nothing else writes the field.
     */
    fun setupAnalytics(logDelegate: LogDelegate) {
        this.logDelegate = logDelegate
    }

    /*
     * Constants
     */

    enum class ActivationChecklistVirtualTourTappedActivationChecklistStep {
        PHOTO_REVIEW,
        BACKGROUND_CHECK;
        /**
         * The when here is an expression, so it must cover every constant. Adding a constant
         * without a matching label is a compile error rather than a silent fallback to the enum's
         * name.
         */
        override fun toString() =
            when (this) {
                PHOTO_REVIEW -> "photo review"
                BACKGROUND_CHECK -> "background check"
            }
    }

    /**
     * Used only as the "source" of logActivationChecklistVirtualTourTapped.
     * VirtualTourSlideViewedSource has the same two labels, but the types are distinct, so moving
     * a value between the two events means mapping by name or label.
     */
    enum class ActivationChecklistVirtualTourTappedSource {
        DASHBOARD,
        ACTIVATION_CHECKLIST;
        override fun toString() =
            when (this) {
                DASHBOARD -> "dashboard"
                ACTIVATION_CHECKLIST -> "activation checklist"
            }
    }

    /**
     * The sole field of logAddDebitCardBankAccountVerificationStatus. Calling that method with no
     * argument logs status as the four-letter text "null", not a missing value.
     */
    enum class AddDebitCardBankAccountVerificationStatusStatus {
        EXPIRED,
        PENDING,
        VERIFIED;
        override fun toString() =
            when (this) {
                EXPIRED -> "expired"
                PENDING -> "pending"
                VERIFIED -> "verified"
            }
    }

    /**
     * A single-constant enum. The phone-tapped, SMS-tapped and viewed events each declare their
     * own reason type with the identical label "unavailable items present", so one event's
     * constant cannot be passed to another.
     */
    enum class ContactCustomerSheetButtonPhoneTappedReason {
        UNAVAILABLE_ITEMS_PRESENT;
        override fun toString() =
            when (this) {
                UNAVAILABLE_ITEMS_PRESENT -> "unavailable items present"
            }
    }

    /**
     * Like the reason enums, this has one constant, and each contact-sheet event has its own copy,
     * all rendering as "unavailable item flow".
     */
    enum class ContactCustomerSheetButtonPhoneTappedSource {
        UNAVAILABLE_ITEM_FLOW;
        override fun toString() =
            when (this) {
                UNAVAILABLE_ITEM_FLOW -> "unavailable item flow"
            }
    }

    /**
     * Waypoint kind for the phone-tapped event. Every WaypointKind enum in this class renders only
     * "dropoff" or "pickup", whatever order the constants are declared in, because labels come
     * from toString and not from ordinal.
     */
    enum class ContactCustomerSheetButtonPhoneTappedWaypointKind {
        DROPOFF,
        PICKUP;
        override fun toString() =
            when (this) {
                DROPOFF -> "dropoff"
                PICKUP -> "pickup"
            }
    }

    /**
     * Reason for the SMS-tapped event; its label matches the phone-tapped reason, so the two
     * events can be compared on the "reason" key.
     */
    enum class ContactCustomerSheetButtonSmsTappedReason {
        UNAVAILABLE_ITEMS_PRESENT;
        override fun toString() =
            when (this) {
                UNAVAILABLE_ITEMS_PRESENT -> "unavailable items present"
            }
    }

    /**
     * Source for the SMS-tapped event, rendering "unavailable item flow" like its phone and viewed
     * counterparts.
     */
    enum class ContactCustomerSheetButtonSmsTappedSource {
        UNAVAILABLE_ITEM_FLOW;
        override fun toString() =
            when (this) {
                UNAVAILABLE_ITEM_FLOW -> "unavailable item flow"
            }
    }

    /**
     * Waypoint kind for the SMS-tapped event; sent under the "waypoint kind" key.
     */
    enum class ContactCustomerSheetButtonSmsTappedWaypointKind {
        DROPOFF,
        PICKUP;
        override fun toString() =
            when (this) {
                DROPOFF -> "dropoff"
                PICKUP -> "pickup"
            }
    }

    /**
     * Reason type for logContactCustomerSheetViewed; an omitted reason is logged as "null".
     */
    enum class ContactCustomerSheetViewedReason {
        UNAVAILABLE_ITEMS_PRESENT;
        override fun toString() =
            when (this) {
                UNAVAILABLE_ITEMS_PRESENT -> "unavailable items present"
            }
    }

    /**
     * Source type for logContactCustomerSheetViewed.
     */
    enum class ContactCustomerSheetViewedSource {
        UNAVAILABLE_ITEM_FLOW;
        override fun toString() =
            when (this) {
                UNAVAILABLE_ITEM_FLOW -> "unavailable item flow"
            }
    }

    /**
     * Declared PICKUP first, unlike the phone and SMS variants. That does not change any logged
     * value, but code relying on ordinal or values() order would see a different sequence here.
     */
    enum class ContactCustomerSheetViewedWaypointKind {
        PICKUP,
        DROPOFF;
        override fun toString() =
            when (this) {
                PICKUP -> "pickup"
                DROPOFF -> "dropoff"
            }
    }

    /**
     * The only constant, SOURCE, renders as "source". The completed event's "source" key therefore
     * carries either "source" or "null", while the started event uses "home" under the same key.
     */
    enum class CourierSyncRequestCompletedSource {
        SOURCE;
        override fun toString() =
            when (this) {
                SOURCE -> "source"
            }
    }

    /**
     * The only start source, HOME, logged as "home" by logCourierSyncRequestStarted.
     */
    enum class CourierSyncRequestStartedSource {
        HOME;
        override fun toString() =
            when (this) {
                HOME -> "home"
            }
    }

    /**
     * Nine constants pairing a timing state (upcoming, active, expired) with an incentive type
     * (bonus, crusher, guarantee). The Incentive… Kind enums below list the same nine labels in a
     * different order; since only toString is logged, the order has no effect on event data.
     */
    enum class DashboardIncentiveCardTappedKind {
        UPCOMING_BONUS,
        UPCOMING_CRUSHER,
        ACTIVE_GUARANTEE,
        ACTIVE_BONUS,
        EXPIRED_GUARANTEE,
        ACTIVE_CRUSHER,
        EXPIRED_BONUS,
        EXPIRED_CRUSHER,
        UPCOMING_GUARANTEE;
        override fun toString() =
            when (this) {
                UPCOMING_BONUS -> "upcoming bonus"
                UPCOMING_CRUSHER -> "upcoming crusher"
                ACTIVE_GUARANTEE -> "active guarantee"
                ACTIVE_BONUS -> "active bonus"
                EXPIRED_GUARANTEE -> "expired guarantee"
                ACTIVE_CRUSHER -> "active crusher"
                EXPIRED_BONUS -> "expired bonus"
                EXPIRED_CRUSHER -> "expired crusher"
                UPCOMING_GUARANTEE -> "upcoming guarantee"
            }
    }

    /**
     * NOT_COMPLETED is logged with a space as "not completed"; a downstream filter on
     * "not_completed" would not match.
     */
    enum class DashboardIncentiveCardTappedStatus {
        COMPLETED,
        NOT_COMPLETED;
        override fun toString() =
            when (this) {
                COMPLETED -> "completed"
                NOT_COMPLETED -> "not completed"
            }
    }

    /**
     * Visibility for the dashboard card event; LOW logs "low" and HIGH logs "high".
     */
    enum class DashboardIncentiveCardTappedVisibility {
        LOW,
        HIGH;
        override fun toString() =
            when (this) {
                LOW -> "low"
                HIGH -> "high"
            }
    }

    /**
     * Six task kinds, logged under "fence task kind" only by logFencesProcessTask.
     * logFencesTriggered has no task-kind key at all.
     */
    enum class FencesProcessTaskFenceTaskKind {
        SHOW_WAYPOINT_BLOCKING_SHEET,
        DISPLAY_DIALOG,
        UPDATE_IMMINENT_STATE,
        ENABLE_CURRENT_WAYPOINT_COMPLETE,
        NOTIFY_SERVER,
        HIDE_ARRIVAL_DEADLINE;
        override fun toString() =
            when (this) {
                SHOW_WAYPOINT_BLOCKING_SHEET -> "show waypoint blocking sheet"
                DISPLAY_DIALOG -> "display dialog"
                UPDATE_IMMINENT_STATE -> "update imminent state"
                ENABLE_CURRENT_WAYPOINT_COMPLETE -> "enable current waypoint complete"
                NOTIFY_SERVER -> "notify server"
                HIDE_ARRIVAL_DEADLINE -> "hide arrival deadline"
            }
    }

    /**
     * Waypoint kind for logFencesProcessTask.
     */
    enum class FencesProcessTaskWaypointKind {
        DROPOFF,
        PICKUP;
        override fun toString() =
            when (this) {
                DROPOFF -> "dropoff"
                PICKUP -> "pickup"
            }
    }

    /**
     * Waypoint kind for logFencesTriggered. It is a separate type from the process-task one, so a
     * value must be mapped when the same waypoint feeds both events.
     */
    enum class FencesTriggeredWaypointKind {
        DROPOFF,
        PICKUP;
        override fun toString() =
            when (this) {
                DROPOFF -> "dropoff"
                PICKUP -> "pickup"
            }
    }

    /**
     * Waypoint kind for the imminent curbside sheet button event.
     */
    enum class ImminentCurbsideSheetButtonTappedWaypointKind {
        DROPOFF,
        PICKUP;
        override fun toString() =
            when (this) {
                DROPOFF -> "dropoff"
                PICKUP -> "pickup"
            }
    }

    /**
     * Waypoint kind for the imminent curbside sheet viewed event.
     */
    enum class ImminentCurbsideSheetViewedWaypointKind {
        DROPOFF,
        PICKUP;
        override fun toString() =
            when (this) {
                DROPOFF -> "dropoff"
                PICKUP -> "pickup"
            }
    }

    /**
     * Same nine labels as DashboardIncentiveCardTappedKind, declared in another order. Only the
     * label reaches the delegate, so the two events agree on "kind" values.
     */
    enum class IncentiveAchievementDetailsViewedKind {
        ACTIVE_BONUS,
        ACTIVE_GUARANTEE,
        EXPIRED_GUARANTEE,
        UPCOMING_GUARANTEE,
        EXPIRED_BONUS,
        EXPIRED_CRUSHER,
        UPCOMING_CRUSHER,
        ACTIVE_CRUSHER,
        UPCOMING_BONUS;
        override fun toString() =
            when (this) {
                ACTIVE_BONUS -> "active bonus"
                ACTIVE_GUARANTEE -> "active guarantee"
                EXPIRED_GUARANTEE -> "expired guarantee"
                UPCOMING_GUARANTEE -> "upcoming guarantee"
                EXPIRED_BONUS -> "expired bonus"
                EXPIRED_CRUSHER -> "expired crusher"
                UPCOMING_CRUSHER -> "upcoming crusher"
                ACTIVE_CRUSHER -> "active crusher"
                UPCOMING_BONUS -> "upcoming bonus"
            }
    }

    /**
     * Completion status for the achievement details event; "completed" or "not completed".
     */
    enum class IncentiveAchievementDetailsViewedStatus {
        COMPLETED,
        NOT_COMPLETED;
        override fun toString() =
            when (this) {
                COMPLETED -> "completed"
                NOT_COMPLETED -> "not completed"
            }
    }

    /**
     * Declared HIGH then LOW, the reverse of the dashboard and details-viewed variants. The logged
     * labels are unaffected.
     */
    enum class IncentiveAchievementDetailsViewedVisibility {
        HIGH,
        LOW;
        override fun toString() =
            when (this) {
                HIGH -> "high"
                LOW -> "low"
            }
    }

    /**
     * Kind type for logIncentiveAchievementViewed, with the same label set as the other Incentive…
     * Kind enums.
     */
    enum class IncentiveAchievementViewedKind {
        ACTIVE_BONUS,
        ACTIVE_GUARANTEE,
        EXPIRED_GUARANTEE,
        UPCOMING_GUARANTEE,
        EXPIRED_BONUS,
        EXPIRED_CRUSHER,
        UPCOMING_CRUSHER,
        ACTIVE_CRUSHER,
        UPCOMING_BONUS;
        override fun toString() =
            when (this) {
                ACTIVE_BONUS -> "active bonus"
                ACTIVE_GUARANTEE -> "active guarantee"
                EXPIRED_GUARANTEE -> "expired guarantee"
                UPCOMING_GUARANTEE -> "upcoming guarantee"
                EXPIRED_BONUS -> "expired bonus"
                EXPIRED_CRUSHER -> "expired crusher"
                UPCOMING_CRUSHER -> "upcoming crusher"
                ACTIVE_CRUSHER -> "active crusher"
                UPCOMING_BONUS -> "upcoming bonus"
            }
    }

    /**
     * Status for logIncentiveAchievementViewed.
     */
    enum class IncentiveAchievementViewedStatus {
        COMPLETED,
        NOT_COMPLETED;
        override fun toString() =
            when (this) {
                COMPLETED -> "completed"
                NOT_COMPLETED -> "not completed"
            }
    }

    /**
     * Visibility for logIncentiveAchievementViewed.
     */
    enum class IncentiveAchievementViewedVisibility {
        HIGH,
        LOW;
        override fun toString() =
            when (this) {
                HIGH -> "high"
                LOW -> "low"
            }
    }

    /**
     * The tab that was selected: "details", "progress" or "results".
     */
    enum class IncentiveDetailsTabSelectedIncentiveTab {
        DETAILS,
        PROGRESS,
        RESULTS;
        override fun toString() =
            when (this) {
                DETAILS -> "details"
                PROGRESS -> "progress"
                RESULTS -> "results"
            }
    }

    /**
     * Kind type for logIncentiveDetailsTabSelected.
     */
    enum class IncentiveDetailsTabSelectedKind {
        ACTIVE_BONUS,
        ACTIVE_GUARANTEE,
        EXPIRED_GUARANTEE,
        UPCOMING_GUARANTEE,
        EXPIRED_BONUS,
        EXPIRED_CRUSHER,
        UPCOMING_CRUSHER,
        ACTIVE_CRUSHER,
        UPCOMING_BONUS;
        override fun toString() =
            when (this) {
                ACTIVE_BONUS -> "active bonus"
                ACTIVE_GUARANTEE -> "active guarantee"
                EXPIRED_GUARANTEE -> "expired guarantee"
                UPCOMING_GUARANTEE -> "upcoming guarantee"
                EXPIRED_BONUS -> "expired bonus"
                EXPIRED_CRUSHER -> "expired crusher"
                UPCOMING_CRUSHER -> "upcoming crusher"
                ACTIVE_CRUSHER -> "active crusher"
                UPCOMING_BONUS -> "upcoming bonus"
            }
    }

    /**
     * Status for logIncentiveDetailsTabSelected.
     */
    enum class IncentiveDetailsTabSelectedStatus {
        COMPLETED,
        NOT_COMPLETED;
        override fun toString() =
            when (this) {
                COMPLETED -> "completed"
                NOT_COMPLETED -> "not completed"
            }
    }

    /**
     * Visibility for logIncentiveDetailsTabSelected.
     */
    enum class IncentiveDetailsTabSelectedVisibility {
        HIGH,
        LOW;
        override fun toString() =
            when (this) {
                HIGH -> "high"
                LOW -> "low"
            }
    }

    /**
     * Tab shown when details are viewed; same three labels as the tab-selected enum, but a
     * distinct type.
     */
    enum class IncentiveDetailsViewedIncentiveTab {
        DETAILS,
        PROGRESS,
        RESULTS;
        override fun toString() =
            when (this) {
                DETAILS -> "details"
                PROGRESS -> "progress"
                RESULTS -> "results"
            }
    }

    /**
     * Kind type for logIncentiveDetailsViewed.
     */
    enum class IncentiveDetailsViewedKind {
        ACTIVE_BONUS,
        ACTIVE_GUARANTEE,
        EXPIRED_GUARANTEE,
        UPCOMING_GUARANTEE,
        EXPIRED_BONUS,
        EXPIRED_CRUSHER,
        UPCOMING_CRUSHER,
        ACTIVE_CRUSHER,
        UPCOMING_BONUS;
        override fun toString() =
            when (this) {
                ACTIVE_BONUS -> "active bonus"
                ACTIVE_GUARANTEE -> "active guarantee"
                EXPIRED_GUARANTEE -> "expired guarantee"
                UPCOMING_GUARANTEE -> "upcoming guarantee"
                EXPIRED_BONUS -> "expired bonus"
                EXPIRED_CRUSHER -> "expired crusher"
                UPCOMING_CRUSHER -> "upcoming crusher"
                ACTIVE_CRUSHER -> "active crusher"
                UPCOMING_BONUS -> "upcoming bonus"
            }
    }

    /**
     * Four entry points for the details screen. The "source" key of logIncentiveDetailsViewed can
     * only take these labels, or "null" when omitted.
     */
    enum class IncentiveDetailsViewedSource {
        DASHBOARD,
        UPCOMING_INCENTIVES,
        HOME,
        EXPIRED_INCENTIVES;
        override fun toString() =
            when (this) {
                DASHBOARD -> "dashboard"
                UPCOMING_INCENTIVES -> "upcoming incentives"
                HOME -> "home"
                EXPIRED_INCENTIVES -> "expired incentives"
            }
    }

    /**
     * Status for logIncentiveDetailsViewed.
     */
    enum class IncentiveDetailsViewedStatus {
        COMPLETED,
        NOT_COMPLETED;
        override fun toString() =
            when (this) {
                COMPLETED -> "completed"
                NOT_COMPLETED -> "not completed"
            }
    }

    /**
     * Visibility for logIncentiveDetailsViewed, declared LOW first.
     */
    enum class IncentiveDetailsViewedVisibility {
        LOW,
        HIGH;
        override fun toString() =
            when (this) {
                LOW -> "low"
                HIGH -> "high"
            }
    }

    /**
     * A different vocabulary from the timing-state kinds: it names the incentive type only (blitz,
     * guaranteed earnings, bonus per delivery, crusher). It is used by the "Incentives - " events,
     * while the "Incentive - " events use the nine-value kinds.
     */
    enum class IncentivesDetailsViewedKind {
        BLITZ,
        GUARANTEED_EARNINGS,
        BONUS_PER_DELIVERY,
        CRUSHER;
        override fun toString() =
            when (this) {
                BLITZ -> "blitz"
                GUARANTEED_EARNINGS -> "guaranteed earnings"
                BONUS_PER_DELIVERY -> "bonus per delivery"
                CRUSHER -> "crusher"
            }
    }

    /**
     * Same four labels as IncentivesDetailsViewedKind, used by logIncentivesIncentiveTapped.
     */
    enum class IncentivesIncentiveTappedKind {
        BLITZ,
        GUARANTEED_EARNINGS,
        BONUS_PER_DELIVERY,
        CRUSHER;
        override fun toString() =
            when (this) {
                BLITZ -> "blitz"
                GUARANTEED_EARNINGS -> "guaranteed earnings"
                BONUS_PER_DELIVERY -> "bonus per delivery"
                CRUSHER -> "crusher"
            }
    }

    /**
     * Waypoint kind for the item-available button event.
     */
    enum class ItemButtonAvailableTappedWaypointKind {
        PICKUP,
        DROPOFF;
        override fun toString() =
            when (this) {
                PICKUP -> "pickup"
                DROPOFF -> "dropoff"
            }
    }

    /**
     * Waypoint kind for the item-unavailable button event.
     */
    enum class ItemButtonUnavailableTappedWaypointKind {
        PICKUP,
        DROPOFF;
        override fun toString() =
            when (this) {
                PICKUP -> "pickup"
                DROPOFF -> "dropoff"
            }
    }

    /**
     * Waypoint kind for the add-item form submit event.
     */
    enum class ItemResolutionMenuAddItemFormButtonSubmitTappedWaypointKind {
        PICKUP,
        DROPOFF;
        override fun toString() =
            when (this) {
                PICKUP -> "pickup"
                DROPOFF -> "dropoff"
            }
    }

    /**
     * Waypoint kind for the add-item form viewed event.
     */
    enum class ItemResolutionMenuAddItemFormViewedWaypointKind {
        PICKUP,
        DROPOFF;
        override fun toString() =
            when (this) {
                PICKUP -> "pickup"
                DROPOFF -> "dropoff"
            }
    }

    /**
     * Waypoint kind for the customer-notes-not-fulfilled event.
     */
    enum class ItemResolutionMenuCustomerNotesNotFulfilledTappedWaypointKind {
        DROPOFF,
        PICKUP;
        override fun toString() =
            when (this) {
                DROPOFF -> "dropoff"
                PICKUP -> "pickup"
            }
    }

    /**
     * Records which flow opened the quantity picker, "removed item" or "replaced item". It is
     * logged under "parent", a key only logItemResolutionMenuQuantityPickerViewed sends.
     */
    enum class ItemResolutionMenuQuantityPickerViewedParent {
        REMOVED_ITEM,
        REPLACED_ITEM;
        override fun toString() =
            when (this) {
                REMOVED_ITEM -> "removed item"
                REPLACED_ITEM -> "replaced item"
            }
    }

    /**
     * Waypoint kind for the quantity picker event.
     */
    enum class ItemResolutionMenuQuantityPickerViewedWaypointKind {
        DROPOFF,
        PICKUP;
        override fun toString() =
            when (this) {
                DROPOFF -> "dropoff"
                PICKUP -> "pickup"
            }
    }

    /**
     * Waypoint kind for the removed-items event.
     */
    enum class ItemResolutionMenuRemovedItemsTappedWaypointKind {
        DROPOFF,
        PICKUP;
        override fun toString() =
            when (this) {
                DROPOFF -> "dropoff"
                PICKUP -> "pickup"
            }
    }

    /**
     * Waypoint kind for the removed-or-replaced-sides event.
     */
    enum class ItemResolutionMenuRemovedOrReplacedSidesTappedWaypointKind {
        DROPOFF,
        PICKUP;
        override fun toString() =
            when (this) {
                DROPOFF -> "dropoff"
                PICKUP -> "pickup"
            }
    }

    /**
     * Waypoint kind for the removed-sides event.
     */
    enum class ItemResolutionMenuRemovedSidesTappedWaypointKind {
        DROPOFF,
        PICKUP;
        override fun toString() =
            when (this) {
                DROPOFF -> "dropoff"
                PICKUP -> "pickup"
            }
    }

    /**
     * Waypoint kind for the replaced-items event.
     */
    enum class ItemResolutionMenuReplacedItemsTappedWaypointKind {
        DROPOFF,
        PICKUP;
        override fun toString() =
            when (this) {
                DROPOFF -> "dropoff"
                PICKUP -> "pickup"
            }
    }

    /**
     * Waypoint kind for the replaced-sides event.
     */
    enum class ItemResolutionMenuReplacedSidesTappedWaypointKind {
        DROPOFF,
        PICKUP;
        override fun toString() =
            when (this) {
                DROPOFF -> "dropoff"
                PICKUP -> "pickup"
            }
    }

    /**
     * Waypoint kind for the item resolution menu viewed event.
     */
    enum class ItemResolutionMenuViewedWaypointKind {
        DROPOFF,
        PICKUP;
        override fun toString() =
            when (this) {
                DROPOFF -> "dropoff"
                PICKUP -> "pickup"
            }
    }

    /**
     * Waypoint kind for the edit-receipt cell event.
     */
    enum class ReceiptEditReceiptCellTappedWaypointKind {
        DROPOFF,
        PICKUP;
        override fun toString() =
            when (this) {
                DROPOFF -> "dropoff"
                PICKUP -> "pickup"
            }
    }

    /**
     * The screen the signature record button was tapped from; the sole field of
     * logSignatureCaptureRecordButtonTapped.
     */
    enum class SignatureCaptureRecordButtonTappedSource {
        ID_VERIFICATION_SUCCESSFUL_SCREEN,
        DROPOFF_OPTIONS_CARD;
        override fun toString() =
            when (this) {
                ID_VERIFICATION_SUCCESSFUL_SCREEN -> "id verification successful screen"
                DROPOFF_OPTIONS_CARD -> "dropoff options card"
            }
    }

    /**
     * Waypoint kind for logSupportUjetStarted.
     */
    enum class SupportUjetStartedWaypointKind {
        PICKUP,
        DROPOFF;
        override fun toString() =
            when (this) {
                PICKUP -> "pickup"
                DROPOFF -> "dropoff"
            }
    }

    /**
     * Waypoint kind for logSupportUjetSupportItemSeen.
     */
    enum class SupportUjetSupportItemSeenWaypointKind {
        PICKUP,
        DROPOFF;
        override fun toString() =
            when (this) {
                PICKUP -> "pickup"
                DROPOFF -> "dropoff"
            }
    }

    /**
     * Waypoint kind for logSupportWaypointUnlocked.
     */
    enum class SupportWaypointUnlockedWaypointKind {
        PICKUP,
        DROPOFF;
        override fun toString() =
            when (this) {
                PICKUP -> "pickup"
                DROPOFF -> "dropoff"
            }
    }

    /**
     * Waypoint kind for the verification-ended event.
     */
    enum class VerificationRequirementProcessEndedWaypointKind {
        DROPOFF,
        PICKUP;
        override fun toString() =
            when (this) {
                DROPOFF -> "dropoff"
                PICKUP -> "pickup"
            }
    }

    /**
     * Waypoint kind for the verification-started event.
     */
    enum class VerificationRequirementProcessStartedWaypointKind {
        PICKUP,
        DROPOFF;
        override fun toString() =
            when (this) {
                PICKUP -> "pickup"
                DROPOFF -> "dropoff"
            }
    }

    /**
     * Source for logVirtualTourSlideViewed. logVirtualTourVirtualTourDismissed takes no source, so
     * only slide views carry this key.
     */
    enum class VirtualTourSlideViewedSource {
        ACTIVATION_CHECKLIST,
        DASHBOARD;
        override fun toString() =
            when (this) {
                ACTIVATION_CHECKLIST -> "activation checklist"
                DASHBOARD -> "dashboard"
            }
    }
    /*
     * Events
     */

    fun logActivationChecklistVirtualTourTapped(
        accountStatus: String? = null,
        activationChecklistStep: ActivationChecklistVirtualTourTappedActivationChecklistStep? = null,
        centerTitle: String? = null,
        slideNumber: String? = null,
        source: ActivationChecklistVirtualTourTappedSource? = null,
        type: String? = null
    ) {
        // Nullable String arguments stay null in the map. An omitted enum goes through Kotlin's
        // Any?.toString and becomes the text "null". For example, a call with only slideNumber =
        // "2" yields slide number "2", activation checklist step "null", source "null", and
        // account status, center title and type null.
        val map =
            hashMapOf<String,String?>(
                "account status" to accountStatus,
                "activation checklist step" to activationChecklistStep.toString(),
                "center title" to centerTitle,
                "slide number" to slideNumber,
                "source" to source.toString(),
                "type" to type
            )
        // The event name is the only identifier passed alongside the map. Changing this text
        // changes which event the delegate records, even though the method name stays the same.
        logEventOther("Activation Checklist - Virtual Tour Tapped", map)
    }

    /**
     * Always sends exactly one key, "status".
     */
    fun logAddDebitCardBankAccountVerificationStatus(
        status: AddDebitCardBankAccountVerificationStatusStatus? = null
    ) {
        val map =
            hashMapOf<String,String?>(
                "status" to status.toString()
            )
        logEventOther("Add Debit Card - Bank Account Verification Status", map)
    }

    /**
     * Every event method follows this shape: all parameters default to null, so callers may pass
     * any subset by name, and the map always contains every key even when its value is null or
     * "null".
     */
    fun logContactCustomerSheetButtonPhoneTapped(
        deliveryUuid: String? = null,
        reason: ContactCustomerSheetButtonPhoneTappedReason? = null,
        source: ContactCustomerSheetButtonPhoneTappedSource? = null,
        waypointKind: ContactCustomerSheetButtonPhoneTappedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Three of the five keys come from enums, so an omitted reason, source or waypoint kind is
        // logged as "null". The two uuid Strings are passed through unchanged, or as null.
        val map =
            hashMapOf<String,String?>(
                "delivery uuid" to deliveryUuid,
                "reason" to reason.toString(),
                "source" to source.toString(),
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Contact Customer Sheet - Button Phone Tapped", map)
    }

    fun logContactCustomerSheetButtonSmsTapped(
        deliveryUuid: String? = null,
        reason: ContactCustomerSheetButtonSmsTappedReason? = null,
        source: ContactCustomerSheetButtonSmsTappedSource? = null,
        waypointKind: ContactCustomerSheetButtonSmsTappedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Holds the same five keys as the phone-tapped map; only the event name below
        // distinguishes SMS from phone.
        val map =
            hashMapOf<String,String?>(
                "delivery uuid" to deliveryUuid,
                "reason" to reason.toString(),
                "source" to source.toString(),
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Contact Customer Sheet - Button SMS Tapped", map)
    }

    /**
     * {"waypointUuid":"waypoint uuid","deliveryUuid":"delivery uuid"}
     */
    fun logContactCustomerSheetViewed(
        deliveryUuid: String? = null,
        reason: ContactCustomerSheetViewedReason? = null,
        source: ContactCustomerSheetViewedSource? = null,
        waypointKind: ContactCustomerSheetViewedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // The map holds five keys. The doc comment above names only the two uuid keys.
        val map =
            hashMapOf<String,String?>(
                "delivery uuid" to deliveryUuid,
                "reason" to reason.toString(),
                "source" to source.toString(),
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Contact Customer Sheet - Viewed", map)
    }

    /**
     * The event has two keys; uuid is passed through as given.
     */
    fun logCourierSyncRequestCompleted(
        source: CourierSyncRequestCompletedSource? = null,
        uuid: String? = null
    ) {
        val map =
            hashMapOf<String,String?>(
                "source" to source.toString(),
                "uuid" to uuid
            )
        logEventOther("Courier Sync - Request Completed", map)
    }

    /**
     * Sends a single "source" key, "home" or "null".
     */
    fun logCourierSyncRequestStarted(
        source: CourierSyncRequestStartedSource? = null
    ) {
        val map =
            hashMapOf<String,String?>(
                "source" to source.toString()
            )
        logEventOther("Courier Sync - Request Started", map)
    }

    fun logDashboardIncentiveCardTapped(
        kind: DashboardIncentiveCardTappedKind? = null,
        progress: Double? = null,
        status: DashboardIncentiveCardTappedStatus? = null,
        visibility: DashboardIncentiveCardTappedVisibility? = null
    ) {
        // Progress is a Double, so its text always includes a decimal part: 0.75 is sent as "0.75"
        // and 1.0 as "1.0". An omitted progress becomes "null".
        val map =
            hashMapOf<String,String?>(
                "kind" to kind.toString(),
                "progress" to progress.toString(),
                "status" to status.toString(),
                "visibility" to visibility.toString()
            )
        logEventOther("Dashboard - Incentive Card Tapped", map)
    }

    /**
     * Parameterless events still pass a map, empty rather than null, so the delegate receives a
     * non-null map on every call.
     */
    fun logEarningsDeliveryEarningsAdjustmentsViewed() {
        val map =
            hashMapOf<String,String?>(
                
            )
        logEventOther("Earnings - Delivery Earnings Adjustments Viewed", map)
    }

    /**
     * The error text is passed through unchanged; a null error stays null under the "error" key.
     */
    fun logEarningsDeliveryEarningsDetailPageLoadFailed(
        error: String? = null
    ) {
        val map =
            hashMapOf<String,String?>(
                "error" to error
            )
        logEventOther("Earnings - Delivery Earnings Detail Page Load Failed", map)
    }

    /**
     * One key, "earning uuid", copied as given.
     */
    fun logEarningsDeliveryEarningsDetailViewed(
        earningUuid: String? = null
    ) {
        val map =
            hashMapOf<String,String?>(
                "earning uuid" to earningUuid
            )
        logEventOther("Earnings - Delivery Earnings Detail Viewed", map)
    }

    /**
     * Empty-map event; only the name distinguishes it from the other earnings list events.
     */
    fun logEarningsDeliveryEarningsListClosed() {
        val map =
            hashMapOf<String,String?>(
                
            )
        logEventOther("Earnings - Delivery Earnings List Closed", map)
    }

    /**
     * Empty-map event. It carries no position or count, so repeated scrolls produce identical
     * events.
     */
    fun logEarningsDeliveryEarningsListScrolled() {
        val map =
            hashMapOf<String,String?>(
                
            )
        logEventOther("Earnings - Delivery Earnings List Scrolled", map)
    }

    /**
     * Empty-map event for the earnings list being shown.
     */
    fun logEarningsDeliveryEarningsListViewed() {
        val map =
            hashMapOf<String,String?>(
                
            )
        logEventOther("Earnings - Delivery Earnings List Viewed", map)
    }

    /**
     * Empty-map event for the earnings page finishing its load.
     */
    fun logEarningsDeliveryEarningsPageLoaded() {
        val map =
            hashMapOf<String,String?>(
                
            )
        logEventOther("Earnings - Delivery Earnings Page Loaded", map)
    }

    /**
     * Empty-map event; start, stop and power cycle are told apart only by event name.
     */
    fun logFencesManagerPowerCycle() {
        val map =
            hashMapOf<String,String?>(
                
            )
        logEventOther("Fences - Manager Power Cycle", map)
    }

    /**
     * Empty-map event for the fences manager starting.
     */
    fun logFencesManagerStarted() {
        val map =
            hashMapOf<String,String?>(
                
            )
        logEventOther("Fences - Manager Started", map)
    }

    /**
     * Empty-map event for the fences manager stopping.
     */
    fun logFencesManagerStopped() {
        val map =
            hashMapOf<String,String?>(
                
            )
        logEventOther("Fences - Manager Stopped", map)
    }

    /**
     * {"fenceExpression":"fence expression","waypointUuid":"waypoint uuid","deliveryUuidList":"delivery uuid list","imminent":"imminent","arrivalDate":"arrival date","deadlineDate":"deadline date","fenceUuid":"fence uuid","fenceTasks":"fence tasks","batched":"batched","unlockImminent":"unlock imminent","instructionsPresent":"instructions present","waypointKind":"waypoint kind","cot":"cot","enableComplete":"enable complete","contacted":"contacted","fenceTaskKind":"fence task kind","blitz":"blitz","swipeRequired":"swipe required","fenceConditions":"fence conditions","pickupImminent":"pickup imminent"}
     */
    fun logFencesProcessTask(
        arrivalDate: String? = null,
        batched: Boolean? = null,
        blitz: String? = null,
        contacted: Boolean? = null,
        cot: Boolean? = null,
        deadlineDate: String? = null,
        deliveryUuidList: String? = null,
        enableComplete: Boolean? = null,
        fenceConditions: String? = null,
        fenceExpression: String? = null,
        fenceTaskKind: FencesProcessTaskFenceTaskKind? = null,
        fenceTasks: String? = null,
        fenceUuid: String? = null,
        imminent: Boolean? = null,
        instructionsPresent: Boolean? = null,
        pickupImminent: Boolean? = null,
        swipeRequired: Boolean? = null,
        unlockImminent: Boolean? = null,
        waypointKind: FencesProcessTaskWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Twenty entries, one per parameter. Each Boolean? flag becomes "true", "false" or "null".
        // Date, list and expression fields are Strings, so they reach the delegate exactly as the
        // caller formatted them, with no conversion here.
        val map =
            hashMapOf<String,String?>(
                "arrival date" to arrivalDate,
                "batched" to batched.toString(),
                "blitz" to blitz,
                "contacted" to contacted.toString(),
                "cot" to cot.toString(),
                "deadline date" to deadlineDate,
                "delivery uuid list" to deliveryUuidList,
                "enable complete" to enableComplete.toString(),
                "fence conditions" to fenceConditions,
                "fence expression" to fenceExpression,
                "fence task kind" to fenceTaskKind.toString(),
                "fence tasks" to fenceTasks,
                "fence uuid" to fenceUuid,
                "imminent" to imminent.toString(),
                "instructions present" to instructionsPresent.toString(),
                "pickup imminent" to pickupImminent.toString(),
                "swipe required" to swipeRequired.toString(),
                "unlock imminent" to unlockImminent.toString(),
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        // Shares all keys of "Fences - Triggered" except "fence task kind", which is what
        // separates a processed task from a trigger.
        logEventOther("Fences - Process Task", map)
    }

    fun logFencesSendEvents(
        eventCount: Double? = null
    ) {
        // The count is a Double, so 5.0 is logged as "5.0", not "5".
        val map =
            hashMapOf<String,String?>(
                "event count" to eventCount.toString()
            )
        logEventOther("Fences - Send Events", map)
    }

    /**
     * Empty-map event for a cancelled send.
     */
    fun logFencesSendEventsCancel() {
        val map =
            hashMapOf<String,String?>(
                
            )
        logEventOther("Fences - Send Events Cancel", map)
    }

    /**
     * {"error cause class":"error cause class","error description":"error description","error cause description":"error cause description","error class":"error class","error code":"error code"}
     */
    fun logFencesSendEventsFailure(
        errorCauseClass: String? = null,
        errorCauseDescription: String? = null,
        errorClass: String? = null,
        errorCode: String? = null,
        errorDescription: String? = null
    ) {
        // All five error fields are Strings, so missing ones stay null rather than becoming
        // "null". The caller decides how each class or description is rendered.
        val map =
            hashMapOf<String,String?>(
                "error cause class" to errorCauseClass,
                "error cause description" to errorCauseDescription,
                "error class" to errorClass,
                "error code" to errorCode,
                "error description" to errorDescription
            )
        logEventOther("Fences - Send Events Failure", map)
    }

    /**
     * Empty-map event for a successful send.
     */
    fun logFencesSendEventsSuccess() {
        val map =
            hashMapOf<String,String?>(
                
            )
        logEventOther("Fences - Send Events Success", map)
    }

    /**
     * {"fenceExpression":"fence expression","waypointUuid":"waypoint uuid","deliveryUuidList":"delivery uuid list","imminent":"imminent","arrivalDate":"arrival date","deadlineDate":"deadline date","fenceUuid":"fence uuid","fenceTasks":"fence tasks","batched":"batched","unlockImminent":"unlock imminent","instructionsPresent":"instructions present","waypointKind":"waypoint kind","cot":"cot","enableComplete":"enable complete","contacted":"contacted","blitz":"blitz","swipeRequired":"swipe required","fenceConditions":"fence conditions","pickupImminent":"pickup imminent"}
     */
    fun logFencesTriggered(
        arrivalDate: String? = null,
        batched: Boolean? = null,
        blitz: String? = null,
        contacted: Boolean? = null,
        cot: Boolean? = null,
        deadlineDate: String? = null,
        deliveryUuidList: String? = null,
        enableComplete: Boolean? = null,
        fenceConditions: String? = null,
        fenceExpression: String? = null,
        fenceTasks: String? = null,
        fenceUuid: String? = null,
        imminent: Boolean? = null,
        instructionsPresent: Boolean? = null,
        pickupImminent: Boolean? = null,
        swipeRequired: Boolean? = null,
        unlockImminent: Boolean? = null,
        waypointKind: FencesTriggeredWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Nineteen entries, identical in key and conversion to the process-task map apart from the
        // missing "fence task kind".
        val map =
            hashMapOf<String,String?>(
                "arrival date" to arrivalDate,
                "batched" to batched.toString(),
                "blitz" to blitz,
                "contacted" to contacted.toString(),
                "cot" to cot.toString(),
                "deadline date" to deadlineDate,
                "delivery uuid list" to deliveryUuidList,
                "enable complete" to enableComplete.toString(),
                "fence conditions" to fenceConditions,
                "fence expression" to fenceExpression,
                "fence tasks" to fenceTasks,
                "fence uuid" to fenceUuid,
                "imminent" to imminent.toString(),
                "instructions present" to instructionsPresent.toString(),
                "pickup imminent" to pickupImminent.toString(),
                "swipe required" to swipeRequired.toString(),
                "unlock imminent" to unlockImminent.toString(),
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Fences - Triggered", map)
    }

    /**
     * {"waypointUuid":"waypoint uuid","deliveryUuid":"delivery uuid"}
     */
    fun logImminentCurbsideSheetButtonTapped(
        deliveryUuid: String? = null,
        waypointKind: ImminentCurbsideSheetButtonTappedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Three keys; only waypoint kind goes through an enum's toString.
        val map =
            hashMapOf<String,String?>(
                "delivery uuid" to deliveryUuid,
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Imminent Curbside Sheet - Button Tapped", map)
    }

    /**
     * {"waypointUuid":"waypoint uuid","deliveryUuid":"delivery uuid"}
     */
    fun logImminentCurbsideSheetViewed(
        deliveryUuid: String? = null,
        waypointKind: ImminentCurbsideSheetViewedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Same three keys as the curbside button event, so the two can be joined on delivery and
        // waypoint uuid.
        val map =
            hashMapOf<String,String?>(
                "delivery uuid" to deliveryUuid,
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Imminent Curbside Sheet - Viewed", map)
    }

    fun logIncentiveAchievementDetailsViewed(
        kind: IncentiveAchievementDetailsViewedKind? = null,
        progress: Double? = null,
        status: IncentiveAchievementDetailsViewedStatus? = null,
        visibility: IncentiveAchievementDetailsViewedVisibility? = null
    ) {
        // Four keys. Kind, status and visibility use their enum labels, and progress follows the
        // Double rule, e.g. 0.5 becomes "0.5".
        val map =
            hashMapOf<String,String?>(
                "kind" to kind.toString(),
                "progress" to progress.toString(),
                "status" to status.toString(),
                "visibility" to visibility.toString()
            )
        logEventOther("Incentive - Achievement Details Viewed", map)
    }

    fun logIncentiveAchievementViewed(
        kind: IncentiveAchievementViewedKind? = null,
        progress: Double? = null,
        status: IncentiveAchievementViewedStatus? = null,
        visibility: IncentiveAchievementViewedVisibility? = null
    ) {
        // Same keys and conversions as the achievement details map; only the event name differs.
        val map =
            hashMapOf<String,String?>(
                "kind" to kind.toString(),
                "progress" to progress.toString(),
                "status" to status.toString(),
                "visibility" to visibility.toString()
            )
        logEventOther("Incentive - Achievement Viewed", map)
    }

    fun logIncentiveDetailsTabSelected(
        incentiveTab: IncentiveDetailsTabSelectedIncentiveTab? = null,
        kind: IncentiveDetailsTabSelectedKind? = null,
        progress: Double? = null,
        status: IncentiveDetailsTabSelectedStatus? = null,
        visibility: IncentiveDetailsTabSelectedVisibility? = null
    ) {
        // Five keys, adding "incentive tab" to the achievement fields.
        val map =
            hashMapOf<String,String?>(
                "incentive tab" to incentiveTab.toString(),
                "kind" to kind.toString(),
                "progress" to progress.toString(),
                "status" to status.toString(),
                "visibility" to visibility.toString()
            )
        logEventOther("Incentive - Details Tab Selected", map)
    }

    fun logIncentiveDetailsViewed(
        incentiveTab: IncentiveDetailsViewedIncentiveTab? = null,
        kind: IncentiveDetailsViewedKind? = null,
        progress: Double? = null,
        source: IncentiveDetailsViewedSource? = null,
        status: IncentiveDetailsViewedStatus? = null,
        visibility: IncentiveDetailsViewedVisibility? = null
    ) {
        // Six keys, the widest incentive map, adding "source" to the tab-selected fields.
        val map =
            hashMapOf<String,String?>(
                "incentive tab" to incentiveTab.toString(),
                "kind" to kind.toString(),
                "progress" to progress.toString(),
                "source" to source.toString(),
                "status" to status.toString(),
                "visibility" to visibility.toString()
            )
        logEventOther("Incentive - Details Viewed", map)
    }

    /**
     * Empty-map event for the expired incentives list.
     */
    fun logIncentiveExpiredIncentivesViewed() {
        val map =
            hashMapOf<String,String?>(
                
            )
        logEventOther("Incentive - Expired Incentives Viewed", map)
    }

    /**
     * Empty-map event for the upcoming incentives list.
     */
    fun logIncentiveUpcomingIncentivesViewed() {
        val map =
            hashMapOf<String,String?>(
                
            )
        logEventOther("Incentive - Upcoming Incentives Viewed", map)
    }

    fun logIncentivesDetailsViewed(
        kind: IncentivesDetailsViewedKind? = null,
        uuid: String? = null
    ) {
        // Two keys: the type-only kind label and the uuid as given.
        val map =
            hashMapOf<String,String?>(
                "kind" to kind.toString(),
                "uuid" to uuid
            )
        logEventOther("Incentives - Details Viewed", map)
    }

    fun logIncentivesIncentiveTapped(
        kind: IncentivesIncentiveTappedKind? = null,
        uuid: String? = null
    ) {
        // Same two keys as the details-viewed map of the "Incentives - " group.
        val map =
            hashMapOf<String,String?>(
                "kind" to kind.toString(),
                "uuid" to uuid
            )
        logEventOther("Incentives - Incentive Tapped", map)
    }

    fun logIncentivesListViewed(
        incentivesCount: Double? = null
    ) {
        // The count is a Double, so 3.0 is sent as "3.0"; an omitted count becomes "null".
        val map =
            hashMapOf<String,String?>(
                "incentives count" to incentivesCount.toString()
            )
        logEventOther("Incentives - List Viewed", map)
    }

    /**
     * {"itemName":"item name","modifiers":"modifiers","waypointUuid":"waypoint uuid","deliveryUuid":"delivery uuid","deliveryUuidList":"delivery uuid list","imminent":"imminent","arrivalDate":"arrival date","deadlineDate":"deadline date","itemId":"item id","batched":"batched","unlockImminent":"unlock imminent","instructionsPresent":"instructions present","waypointKind":"waypoint kind","cot":"cot","enableComplete":"enable complete","contacted":"contacted","blitz":"blitz","swipeRequired":"swipe required","categoryName":"category name","pickupImminent":"pickup imminent"}
     */
    fun logItemButtonAvailableTapped(
        arrivalDate: String? = null,
        batched: Boolean? = null,
        blitz: String? = null,
        categoryName: String? = null,
        contacted: Boolean? = null,
        cot: Boolean? = null,
        deadlineDate: String? = null,
        deliveryUuid: String? = null,
        deliveryUuidList: String? = null,
        enableComplete: Boolean? = null,
        imminent: Boolean? = null,
        instructionsPresent: Boolean? = null,
        itemId: String? = null,
        itemName: String? = null,
        modifiers: Boolean? = null,
        pickupImminent: Boolean? = null,
        swipeRequired: Boolean? = null,
        unlockImminent: Boolean? = null,
        waypointKind: ItemButtonAvailableTappedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Twenty entries. The item fields (category name, item id, item name) are Strings passed
        // through, while "modifiers" is a Boolean and so becomes "true", "false" or "null".
        val map =
            hashMapOf<String,String?>(
                "arrival date" to arrivalDate,
                "batched" to batched.toString(),
                "blitz" to blitz,
                "category name" to categoryName,
                "contacted" to contacted.toString(),
                "cot" to cot.toString(),
                "deadline date" to deadlineDate,
                "delivery uuid" to deliveryUuid,
                "delivery uuid list" to deliveryUuidList,
                "enable complete" to enableComplete.toString(),
                "imminent" to imminent.toString(),
                "instructions present" to instructionsPresent.toString(),
                "item id" to itemId,
                "item name" to itemName,
                "modifiers" to modifiers.toString(),
                "pickup imminent" to pickupImminent.toString(),
                "swipe required" to swipeRequired.toString(),
                "unlock imminent" to unlockImminent.toString(),
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        // The unavailable variant below builds an identical map, so the event name is the only
        // record of which button was tapped.
        logEventOther("Item - Button Available Tapped", map)
    }

    /**
     * {"itemName":"item name","modifiers":"modifiers","waypointUuid":"waypoint uuid","deliveryUuid":"delivery uuid","deliveryUuidList":"delivery uuid list","imminent":"imminent","arrivalDate":"arrival date","deadlineDate":"deadline date","itemId":"item id","batched":"batched","unlockImminent":"unlock imminent","instructionsPresent":"instructions present","waypointKind":"waypoint kind","cot":"cot","enableComplete":"enable complete","contacted":"contacted","blitz":"blitz","swipeRequired":"swipe required","categoryName":"category name","pickupImminent":"pickup imminent"}
     */
    fun logItemButtonUnavailableTapped(
        arrivalDate: String? = null,
        batched: Boolean? = null,
        blitz: String? = null,
        categoryName: String? = null,
        contacted: Boolean? = null,
        cot: Boolean? = null,
        deadlineDate: String? = null,
        deliveryUuid: String? = null,
        deliveryUuidList: String? = null,
        enableComplete: Boolean? = null,
        imminent: Boolean? = null,
        instructionsPresent: Boolean? = null,
        itemId: String? = null,
        itemName: String? = null,
        modifiers: Boolean? = null,
        pickupImminent: Boolean? = null,
        swipeRequired: Boolean? = null,
        unlockImminent: Boolean? = null,
        waypointKind: ItemButtonUnavailableTappedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Keys and conversions match the available-button map exactly.
        val map =
            hashMapOf<String,String?>(
                "arrival date" to arrivalDate,
                "batched" to batched.toString(),
                "blitz" to blitz,
                "category name" to categoryName,
                "contacted" to contacted.toString(),
                "cot" to cot.toString(),
                "deadline date" to deadlineDate,
                "delivery uuid" to deliveryUuid,
                "delivery uuid list" to deliveryUuidList,
                "enable complete" to enableComplete.toString(),
                "imminent" to imminent.toString(),
                "instructions present" to instructionsPresent.toString(),
                "item id" to itemId,
                "item name" to itemName,
                "modifiers" to modifiers.toString(),
                "pickup imminent" to pickupImminent.toString(),
                "swipe required" to swipeRequired.toString(),
                "unlock imminent" to unlockImminent.toString(),
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Item - Button Unavailable Tapped", map)
    }

    /**
     * {"itemUuid":"item uuid","itemName":"item name","waypointUuid":"waypoint uuid","deliveryUuid":"delivery uuid"}
     */
    fun logItemResolutionMenuAddItemFormButtonSubmitTapped(
        deliveryUuid: String? = null,
        itemName: String? = null,
        itemUuid: String? = null,
        waypointKind: ItemResolutionMenuAddItemFormButtonSubmitTappedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Five keys. Item name and uuid are Strings and stay null when omitted; waypoint kind
        // becomes "null".
        val map =
            hashMapOf<String,String?>(
                "delivery uuid" to deliveryUuid,
                "item name" to itemName,
                "item uuid" to itemUuid,
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Item Resolution Menu - Add Item Form - Button Submit Tapped", map)
    }

    /**
     * {"itemUuid":"item uuid","itemName":"item name","waypointUuid":"waypoint uuid","deliveryUuid":"delivery uuid"}
     */
    fun logItemResolutionMenuAddItemFormViewed(
        deliveryUuid: String? = null,
        itemName: String? = null,
        itemUuid: String? = null,
        waypointKind: ItemResolutionMenuAddItemFormViewedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Same five keys as the submit event, letting a form view be matched to its submit by item
        // uuid.
        val map =
            hashMapOf<String,String?>(
                "delivery uuid" to deliveryUuid,
                "item name" to itemName,
                "item uuid" to itemUuid,
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Item Resolution Menu - Add Item Form Viewed", map)
    }

    /**
     * {"itemUuid":"item uuid","itemName":"item name","waypointUuid":"waypoint uuid","deliveryUuid":"delivery uuid"}
     */
    fun logItemResolutionMenuCustomerNotesNotFulfilledTapped(
        deliveryUuid: String? = null,
        itemName: String? = null,
        itemUuid: String? = null,
        waypointKind: ItemResolutionMenuCustomerNotesNotFulfilledTappedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Five keys, same layout as the other item resolution events.
        val map =
            hashMapOf<String,String?>(
                "delivery uuid" to deliveryUuid,
                "item name" to itemName,
                "item uuid" to itemUuid,
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Item Resolution Menu - Customer Notes Not Fulfilled Tapped", map)
    }

    /**
     * {"itemUuid":"item uuid","itemName":"item name","waypointUuid":"waypoint uuid","deliveryUuid":"delivery uuid"}
     */
    fun logItemResolutionMenuQuantityPickerViewed(
        deliveryUuid: String? = null,
        itemName: String? = null,
        itemUuid: String? = null,
        parent: ItemResolutionMenuQuantityPickerViewedParent? = null,
        waypointKind: ItemResolutionMenuQuantityPickerViewedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Six keys: the shared item resolution fields plus "parent", taken from the quantity
        // picker's parent enum.
        val map =
            hashMapOf<String,String?>(
                "delivery uuid" to deliveryUuid,
                "item name" to itemName,
                "item uuid" to itemUuid,
                "parent" to parent.toString(),
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Item Resolution Menu - Quantity Picker Viewed", map)
    }

    /**
     * {"itemUuid":"item uuid","itemName":"item name","waypointUuid":"waypoint uuid","deliveryUuid":"delivery uuid"}
     */
    fun logItemResolutionMenuRemovedItemsTapped(
        deliveryUuid: String? = null,
        itemName: String? = null,
        itemUuid: String? = null,
        waypointKind: ItemResolutionMenuRemovedItemsTappedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Five keys, shared with the other item resolution events.
        val map =
            hashMapOf<String,String?>(
                "delivery uuid" to deliveryUuid,
                "item name" to itemName,
                "item uuid" to itemUuid,
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Item Resolution Menu - Removed Items Tapped", map)
    }

    /**
     * {"itemUuid":"item uuid","itemName":"item name","waypointUuid":"waypoint uuid","deliveryUuid":"delivery uuid"}
     */
    fun logItemResolutionMenuRemovedOrReplacedSidesTapped(
        deliveryUuid: String? = null,
        itemName: String? = null,
        itemUuid: String? = null,
        waypointKind: ItemResolutionMenuRemovedOrReplacedSidesTappedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Five keys, shared with the other item resolution events.
        val map =
            hashMapOf<String,String?>(
                "delivery uuid" to deliveryUuid,
                "item name" to itemName,
                "item uuid" to itemUuid,
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Item Resolution Menu - Removed or Replaced Sides Tapped", map)
    }

    /**
     * {"itemUuid":"item uuid","itemName":"item name","waypointUuid":"waypoint uuid","deliveryUuid":"delivery uuid"}
     */
    fun logItemResolutionMenuRemovedSidesTapped(
        deliveryUuid: String? = null,
        itemName: String? = null,
        itemUuid: String? = null,
        waypointKind: ItemResolutionMenuRemovedSidesTappedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Five keys, shared with the other item resolution events.
        val map =
            hashMapOf<String,String?>(
                "delivery uuid" to deliveryUuid,
                "item name" to itemName,
                "item uuid" to itemUuid,
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Item Resolution Menu - Removed Sides Tapped", map)
    }

    /**
     * {"itemUuid":"item uuid","itemName":"item name","waypointUuid":"waypoint uuid","deliveryUuid":"delivery uuid"}
     */
    fun logItemResolutionMenuReplacedItemsTapped(
        deliveryUuid: String? = null,
        itemName: String? = null,
        itemUuid: String? = null,
        waypointKind: ItemResolutionMenuReplacedItemsTappedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Five keys, shared with the other item resolution events.
        val map =
            hashMapOf<String,String?>(
                "delivery uuid" to deliveryUuid,
                "item name" to itemName,
                "item uuid" to itemUuid,
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Item Resolution Menu - Replaced Items Tapped", map)
    }

    /**
     * {"itemUuid":"item uuid","itemName":"item name","waypointUuid":"waypoint uuid","deliveryUuid":"delivery uuid"}
     */
    fun logItemResolutionMenuReplacedSidesTapped(
        deliveryUuid: String? = null,
        itemName: String? = null,
        itemUuid: String? = null,
        waypointKind: ItemResolutionMenuReplacedSidesTappedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Five keys, shared with the other item resolution events.
        val map =
            hashMapOf<String,String?>(
                "delivery uuid" to deliveryUuid,
                "item name" to itemName,
                "item uuid" to itemUuid,
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Item Resolution Menu - Replaced Sides Tapped", map)
    }

    /**
     * {"itemUuid":"item uuid","itemName":"item name","waypointUuid":"waypoint uuid","deliveryUuid":"delivery uuid"}
     */
    fun logItemResolutionMenuViewed(
        deliveryUuid: String? = null,
        itemName: String? = null,
        itemUuid: String? = null,
        waypointKind: ItemResolutionMenuViewedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Five keys, shared with the other item resolution events.
        val map =
            hashMapOf<String,String?>(
                "delivery uuid" to deliveryUuid,
                "item name" to itemName,
                "item uuid" to itemUuid,
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Item Resolution Menu - Viewed", map)
    }

    fun logItineraryButtonCloseTapped(
        numberOfDropoffs: Double? = null,
        numberOfPickups: Double? = null
    ) {
        // Both counts are Doubles, so 2 dropoffs and 1 pickup are logged as "2.0" and "1.0". All
        // four itinerary events use this same pair of keys.
        val map =
            hashMapOf<String,String?>(
                "number of dropoffs" to numberOfDropoffs.toString(),
                "number of pickups" to numberOfPickups.toString()
            )
        logEventOther("Itinerary - Button Close Tapped", map)
    }

    fun logItineraryButtonResumeOffersTapped(
        numberOfDropoffs: Double? = null,
        numberOfPickups: Double? = null
    ) {
        // Same count keys as the close event.
        val map =
            hashMapOf<String,String?>(
                "number of dropoffs" to numberOfDropoffs.toString(),
                "number of pickups" to numberOfPickups.toString()
            )
        logEventOther("Itinerary - Button Resume Offers Tapped", map)
    }

    fun logItineraryButtonStopOffersTapped(
        numberOfDropoffs: Double? = null,
        numberOfPickups: Double? = null
    ) {
        // Same count keys as the close event.
        val map =
            hashMapOf<String,String?>(
                "number of dropoffs" to numberOfDropoffs.toString(),
                "number of pickups" to numberOfPickups.toString()
            )
        logEventOther("Itinerary - Button Stop Offers Tapped", map)
    }

    fun logItineraryViewed(
        numberOfDropoffs: Double? = null,
        numberOfPickups: Double? = null
    ) {
        // Same count keys as the close event.
        val map =
            hashMapOf<String,String?>(
                "number of dropoffs" to numberOfDropoffs.toString(),
                "number of pickups" to numberOfPickups.toString()
            )
        logEventOther("Itinerary - Viewed", map)
    }

    fun logPlosAlertAcknowledged(
        alertMessage: String? = null,
        alertTitle: String? = null,
        alertUuid: String? = null,
        optionIdentifier: String? = null,
        optionName: String? = null
    ) {
        // All five fields are Strings passed through unchanged, so absent option fields stay null.
        val map =
            hashMapOf<String,String?>(
                "alert message" to alertMessage,
                "alert title" to alertTitle,
                "alert uuid" to alertUuid,
                "option identifier" to optionIdentifier,
                "option name" to optionName
            )
        logEventOther("PLOS - Alert Acknowledged", map)
    }

    fun logPlosAlertCancelled(
        alertUuid: String? = null
    ) {
        // Only the alert uuid is sent; created, cancelled and presented can be linked through it.
        val map =
            hashMapOf<String,String?>(
                "alert uuid" to alertUuid
            )
        logEventOther("PLOS - Alert Cancelled", map)
    }

    fun logPlosAlertCreated(
        alertUuid: String? = null
    ) {
        // One key, "alert uuid".
        val map =
            hashMapOf<String,String?>(
                "alert uuid" to alertUuid
            )
        logEventOther("PLOS - Alert Created", map)
    }

    fun logPlosAlertPresented(
        alertMessage: String? = null,
        alertTitle: String? = null,
        alertUuid: String? = null
    ) {
        // Three keys, a subset of the acknowledged event's fields.
        val map =
            hashMapOf<String,String?>(
                "alert message" to alertMessage,
                "alert title" to alertTitle,
                "alert uuid" to alertUuid
            )
        logEventOther("PLOS - Alert Presented", map)
    }

    /**
     * {"waypointUuid":"waypoint uuid","deliveryUuid":"delivery uuid"}
     */
    fun logReceiptEditReceiptCellTapped(
        deliveryUuid: String? = null,
        waypointKind: ReceiptEditReceiptCellTappedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Three keys, matching the curbside events' layout.
        val map =
            hashMapOf<String,String?>(
                "delivery uuid" to deliveryUuid,
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Receipt - Edit Receipt Cell Tapped", map)
    }

    fun logScreenshotsScreenshotTaken() {
        // Empty-map event for a screenshot.
        val map =
            hashMapOf<String,String?>(
                
            )
        logEventOther("Screenshots - Screenshot Taken", map)
    }

    fun logSignatureCaptureRecordButtonTapped(
        source: SignatureCaptureRecordButtonTappedSource? = null
    ) {
        // One key, "source", holding the enum label or "null".
        val map =
            hashMapOf<String,String?>(
                "source" to source.toString()
            )
        logEventOther("Signature Capture - Record Button Tapped", map)
    }

    fun logSupportItemClicked(
        itemId: String? = null,
        itemName: String? = null
    ) {
        // Two String keys passed through as given.
        val map =
            hashMapOf<String,String?>(
                "item id" to itemId,
                "item name" to itemName
            )
        logEventOther("Support - Item Clicked", map)
    }

    fun logSupportUjetAuthenticated(
        deliveryUuid: String? = null,
        jwt: String? = null
    ) {
        // The "jwt" key is always present. Its value is null when no token was given and the fixed
        // text "[redacted]" otherwise, so the delegate learns only whether a token existed.
        val map =
            hashMapOf<String,String?>(
                "delivery uuid" to deliveryUuid,
                // The token itself is a credential and is not sent to analytics
                "jwt" to if (jwt == null) null else "[redacted]"
            )
        logEventOther("Support - UJET Authenticated", map)
    }

    fun logSupportUjetCustomDataProvided(
        deliveryUuid: String? = null,
        jwt: String? = null
    ) {
        // Uses the same presence-only treatment of the token as the authenticated event.
        val map =
            hashMapOf<String,String?>(
                "delivery uuid" to deliveryUuid,
                // The token itself is a credential and is not sent to analytics
                "jwt" to if (jwt == null) null else "[redacted]"
            )
        logEventOther("Support - UJET Custom Data Provided", map)
    }

    /**
     * {"menuKey":"menu key","waypointUuid":"waypoint uuid","deliveryUuidList":"delivery uuid list","imminent":"imminent","arrivalDate":"arrival date","deadlineDate":"deadline date","unlockImminent":"unlock imminent","instructionsPresent":"instructions present","waypointKind":"waypoint kind","cot":"cot","enableComplete":"enable complete","contacted":"contacted","blitz":"blitz","swipeRequired":"swipe required","pickupImminent":"pickup imminent"}
     */
    fun logSupportUjetStarted(
        arrivalDate: String? = null,
        batched: Boolean? = null,
        blitz: String? = null,
        contacted: Boolean? = null,
        cot: Boolean? = null,
        deadlineDate: String? = null,
        deliveryUuidList: String? = null,
        enableComplete: Boolean? = null,
        imminent: Boolean? = null,
        instructionsPresent: Boolean? = null,
        menuKey: String? = null,
        pickupImminent: Boolean? = null,
        swipeRequired: Boolean? = null,
        unlockImminent: Boolean? = null,
        waypointKind: SupportUjetStartedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Sixteen entries. The batched flag is logged even though the doc comment above omits it,
        // and "menu key" is a String passed through.
        val map =
            hashMapOf<String,String?>(
                "arrival date" to arrivalDate,
                "batched" to batched.toString(),
                "blitz" to blitz,
                "contacted" to contacted.toString(),
                "cot" to cot.toString(),
                "deadline date" to deadlineDate,
                "delivery uuid list" to deliveryUuidList,
                "enable complete" to enableComplete.toString(),
                "imminent" to imminent.toString(),
                "instructions present" to instructionsPresent.toString(),
                "menu key" to menuKey,
                "pickup imminent" to pickupImminent.toString(),
                "swipe required" to swipeRequired.toString(),
                "unlock imminent" to unlockImminent.toString(),
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Support - UJET Started", map)
    }

    /**
     * {"waypointUuid":"waypoint uuid","deliveryUuidList":"delivery uuid list","imminent":"imminent","arrivalDate":"arrival date","deadlineDate":"deadline date","unlockImminent":"unlock imminent","instructionsPresent":"instructions present","waypointKind":"waypoint kind","cot":"cot","enableComplete":"enable complete","contacted":"contacted","blitz":"blitz","swipeRequired":"swipe required","pickupImminent":"pickup imminent"}
     */
    fun logSupportUjetSupportItemSeen(
        arrivalDate: String? = null,
        batched: Boolean? = null,
        blitz: String? = null,
        contacted: Boolean? = null,
        cot: Boolean? = null,
        deadlineDate: String? = null,
        deliveryUuidList: String? = null,
        enableComplete: Boolean? = null,
        imminent: Boolean? = null,
        instructionsPresent: Boolean? = null,
        pickupImminent: Boolean? = null,
        swipeRequired: Boolean? = null,
        unlockImminent: Boolean? = null,
        waypointKind: SupportUjetSupportItemSeenWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Fifteen entries, the UJET-started fields without "menu key".
        val map =
            hashMapOf<String,String?>(
                "arrival date" to arrivalDate,
                "batched" to batched.toString(),
                "blitz" to blitz,
                "contacted" to contacted.toString(),
                "cot" to cot.toString(),
                "deadline date" to deadlineDate,
                "delivery uuid list" to deliveryUuidList,
                "enable complete" to enableComplete.toString(),
                "imminent" to imminent.toString(),
                "instructions present" to instructionsPresent.toString(),
                "pickup imminent" to pickupImminent.toString(),
                "swipe required" to swipeRequired.toString(),
                "unlock imminent" to unlockImminent.toString(),
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Support - UJET Support Item Seen", map)
    }

    /**
     * {"itemId":"item id","itemName":"item name","waypointUuid":"waypoint uuid","deliveryUuid":"delivery uuid"}
     */
    fun logSupportWaypointUnlocked(
        deliveryUuid: String? = null,
        itemId: String? = null,
        itemName: String? = null,
        waypointKind: SupportWaypointUnlockedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Five keys; item id and name are Strings copied unchanged.
        val map =
            hashMapOf<String,String?>(
                "delivery uuid" to deliveryUuid,
                "item id" to itemId,
                "item name" to itemName,
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Support - Waypoint Unlocked", map)
    }

    fun logVerificationRequirementBarcodeScanned(
        barcodeType: String? = null,
        barcodeValue: String? = null
    ) {
        // Both barcode fields are sent exactly as the caller supplies them, with no
        // transformation.
        val map =
            hashMapOf<String,String?>(
                "barcode type" to barcodeType,
                "barcode value" to barcodeValue
            )
        logEventOther("Verification Requirement - Barcode Scanned", map)
    }

    fun logVerificationRequirementProcessEnded(
        batched: Boolean? = null,
        blitz: String? = null,
        contacted: Boolean? = null,
        cot: Boolean? = null,
        deadlineDate: String? = null,
        deliveryUuid: String? = null,
        deliveryUuidList: String? = null,
        enableComplete: Boolean? = null,
        imminent: Boolean? = null,
        instructionsPresent: Boolean? = null,
        pickupImminent: Boolean? = null,
        requirementData: String? = null,
        requirementIdentifier: String? = null,
        requirementMet: Boolean? = null,
        swipeRequired: Boolean? = null,
        unlockImminent: Boolean? = null,
        waypointKind: VerificationRequirementProcessEndedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Eighteen entries. Unlike the fences and UJET maps there is no "arrival date", and the
        // requirement fields are added, with "requirement met" as a Boolean rendered "true",
        // "false" or "null".
        val map =
            hashMapOf<String,String?>(
                "batched" to batched.toString(),
                "blitz" to blitz,
                "contacted" to contacted.toString(),
                "cot" to cot.toString(),
                "deadline date" to deadlineDate,
                "delivery uuid" to deliveryUuid,
                "delivery uuid list" to deliveryUuidList,
                "enable complete" to enableComplete.toString(),
                "imminent" to imminent.toString(),
                "instructions present" to instructionsPresent.toString(),
                "pickup imminent" to pickupImminent.toString(),
                "requirement data" to requirementData,
                "requirement identifier" to requirementIdentifier,
                "requirement met" to requirementMet.toString(),
                "swipe required" to swipeRequired.toString(),
                "unlock imminent" to unlockImminent.toString(),
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Verification Requirement - Process Ended", map)
    }

    fun logVerificationRequirementProcessStarted(
        batched: Boolean? = null,
        blitz: String? = null,
        contacted: Boolean? = null,
        cot: Boolean? = null,
        deadlineDate: String? = null,
        deliveryUuid: String? = null,
        deliveryUuidList: String? = null,
        enableComplete: Boolean? = null,
        imminent: Boolean? = null,
        instructionsPresent: Boolean? = null,
        pickupImminent: Boolean? = null,
        requirementData: String? = null,
        requirementIdentifier: String? = null,
        requirementMet: Boolean? = null,
        swipeRequired: Boolean? = null,
        unlockImminent: Boolean? = null,
        waypointKind: VerificationRequirementProcessStartedWaypointKind? = null,
        waypointUuid: String? = null
    ) {
        // Identical keys and conversions to the process-ended map, so start and end events can be
        // paired on requirement identifier and waypoint uuid.
        val map =
            hashMapOf<String,String?>(
                "batched" to batched.toString(),
                "blitz" to blitz,
                "contacted" to contacted.toString(),
                "cot" to cot.toString(),
                "deadline date" to deadlineDate,
                "delivery uuid" to deliveryUuid,
                "delivery uuid list" to deliveryUuidList,
                "enable complete" to enableComplete.toString(),
                "imminent" to imminent.toString(),
                "instructions present" to instructionsPresent.toString(),
                "pickup imminent" to pickupImminent.toString(),
                "requirement data" to requirementData,
                "requirement identifier" to requirementIdentifier,
                "requirement met" to requirementMet.toString(),
                "swipe required" to swipeRequired.toString(),
                "unlock imminent" to unlockImminent.toString(),
                "waypoint kind" to waypointKind.toString(),
                "waypoint uuid" to waypointUuid
            )
        logEventOther("Verification Requirement - Process Started", map)
    }

    fun logVirtualTourSlideViewed(
        centerTitle: String? = null,
        slideNumber: Double? = null,
        source: VirtualTourSlideViewedSource? = null,
        title: String? = null,
        videoLink: String? = null
    ) {
        // The slide number is a Double here, so slide 3 is logged as "3.0".
        // logActivationChecklistVirtualTourTapped takes it as a String sent verbatim, so the same
        // key can differ in format between events.
        val map =
            hashMapOf<String,String?>(
                "center title" to centerTitle,
                "slide number" to slideNumber.toString(),
                "source" to source.toString(),
                "title" to title,
                "video link" to videoLink
            )
        logEventOther("Virtual Tour - Slide Viewed", map)
    }

    fun logVirtualTourVirtualTourDismissed(
        centerTitle: String? = null,
        slideNumber: Double? = null,
        title: String? = null,
        videoLink: String? = null
    ) {
        // Four keys: the slide-view fields without "source".
        val map =
            hashMapOf<String,String?>(
                "center title" to centerTitle,
                "slide number" to slideNumber.toString(),
                "title" to title,
                "video link" to videoLink
            )
        logEventOther("Virtual Tour - Virtual Tour Dismissed", map)
    }

    /*
     * Utilities
     */

    interface LogDelegate {
        /**
         * Receives every event. Values in the map may be null (from String parameters) or the text
         * "null" (from omitted enum, Boolean or Double parameters). The map is a HashMap, so its
         * iteration order is unspecified.
         */
        fun logEvent(eventName: String, map: Map<String, String?>)
    }

    /**
     * The single path from every public log method to the delegate. There is no catch here, so an
     * exception thrown by the delegate propagates to whoever called the log method.
     */
    private fun logEventOther(eventName: String, map: Map<String, String?>) {
        // Reading the lateinit field here is where a missing setupAnalytics call surfaces as an
        // exception.
        logDelegate.logEvent(eventName, map)
    }
}
