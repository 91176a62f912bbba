/*
 * Sends tracking calls to a fixed list of analytics providers that is built once, when the object
 * is constructed. Each public handler turns its arguments into an action name and a label, then
 * chooses a route. The eight Zendesk support handlers overwrite a prepared event object and send
 * it, with a category and with the screen as its label, only to the Segment providers. Most other
 * handlers send just an action and a label to every non-Segment provider, and logScreen goes to
 * every provider. Property maps and properties objects are reduced to their toString text before
 * sending, so the label is a single string. Shared state is the provider list, the public
 * baseProperties and baseTraits maps, and the private appSupportsSpeechly flag that
 * selfUpdateTriggered reads.
 */
package com.jalnolin.android.courier.analytics

import android.os.Build

/**
 * The class is open, but the provider list and every routing helper are private, so a subclass can
 * reach providers only through the public handlers defined here.
 */
open class Particule {

    /**
     * Built from Particule itself, so a subclass still gets "Particule" here, not its own name.
     */
    private val TAG = Particule::class.java.simpleName

    /* ANALYTICS PROVIDERS ---------------------------------------------------------------------- */

    private val providers: List<AnalyticsProvider> = mutableListOf(
            SegmentAnalyticsProvider(),
            AdjustAnalyticsProvider(),
            SpliffyAnalyticsProvider(),
            SpeechlyAnalyticsProvider()
    )
    /**
     * Property initializers run top to bottom, so this must stay below providers. It holds the
     * first SpeechlyAnalyticsProvider found in that list, or null if there is none, and it is
     * fixed at construction.
     */
    private val speechlyProvider = providers.firstOrNull { it is SpeechlyAnalyticsProvider }

    /* TRACKING ---------------------------------------------------------------------- */

    var selectedScreen: String? = null

    /**
     * Sends the screen to every provider in list order.
     */
    fun logScreen(screen: String) {
        for (p in providers) { p.logScreen(screen) }

        speechlyProvider?.logScreen(screen)
    }

    /**
     * Routes only to SegmentAnalyticsProvider instances. The passed event is modified in place:
     * its action and label are overwritten with the given action and screen, so whatever it
     * carried before is dropped.
     */
    private fun logEventSegment(baseEvent: BaseEvent,
                                category: String,
                                action: String,
                                screen: String) {
        // Action and label must be set before log runs, because log reads both from the event
        // object. If they were set afterwards, providers would receive whatever values the event
        // held before.
        baseEvent.action = action
        baseEvent.label = screen
        // The named arguments select the log overload that takes a category, so Segment providers
        // get the five-argument logEvent. The filter uses is, so any instance of a
        // SegmentAnalyticsProvider subclass in the list also matches. A new filtered list is built
        // on every call, and it keeps list order.
        log(event = baseEvent,
                category = category,
                providers = providers.filter { it is SegmentAnalyticsProvider })
    }

    /**
     * Goes to every provider except the Segment ones, with no category. The label carries whatever
     * detail the event has, such as a reason, an id or a properties object's text.
     */
    private fun logEventOther(action: String, label: String) {
        // This filter is the exact complement of the one in logEventSegment, so each provider in
        // the list belongs to exactly one of the two routes. Only action and label are set here.
        // The value and the properties sent on come from BaseEvent's defaults, and no category is
        // passed.
        log(BaseEvent(action = action, label = label),
                providers = providers.filter { it !is SegmentAnalyticsProvider })
    }

    /**
     * The map becomes HashMap text such as {key=value, key2=value2}. Key order follows HashMap
     * iteration, not the order of the pairs at the call site. A null value prints as the word
     * null, so at this point a real null and the text "null" can no longer be told apart. An empty
     * map gives the label "{}", not the empty label that handlers such as
     * logZendeskChatFraudStarted send.
     */
    private fun logEventOther(action: String, properties: Map<String, String?>) {
        logEventOther(action, properties.toString())
    }

    /**
     * The two log overloads differ only by category. With a category, the provider's five-argument
     * logEvent is called; without one, the four-argument form is called.
     */
    private fun log(event: BaseEvent, category: String, providers: List<AnalyticsProvider>) {
        // event.value and event.getProperties() are read at send time, so providers see the action
        // and label that logEventSegment wrote just before. getProperties() is called once per
        // event, and that single result goes to every provider.
        logEvent(category, event.action, event.label, event.value, event.getProperties(), providers)
    }

    private fun log(event: BaseEvent, providers: List<AnalyticsProvider>) {
        logEvent(event.action, event.label, event.value, event.getProperties(), providers)
    }

    private fun logEvent(category: String,
                         action: String,
                         label: String?,
                         value: Double?,
                         extras: MutableMap<String, Any>?,
                         providers: List<AnalyticsProvider>) {
        // Providers run in list order and all receive the same extras map instance, so a change
        // one provider makes to it is seen by the providers after it.
        providers.forEach { it.logEvent(category, action, label, value, extras) }
    }

    private fun logEvent(action: String,
                         label: String?,
                         value: Double?,
                         extras: MutableMap<String, Any>?,
                         providers: List<AnalyticsProvider>) {
        // When the list is empty, for example because no provider matches the filter, forEach
        // calls nothing and the event is dropped without any error.
        providers.forEach { it.logEvent(action, label, value, extras) }
    }

    /* LIBRARY ---------------------------------------------------------------------- */

    fun selfUpdateTriggered() {
        // While appSupportsSpeechly is false the trigger is logged with an empty label. Otherwise
        // the label is SpeechlyAnalyticsProvider.LABEL_CLIENT_NOTIFICATION_AUTO. The flag starts
        // false.
        if (!appSupportsSpeechly) {
            logEventOther(SelfUpdateEvent.Name.SELF_UPDATE_DOWNLOAD_TRIGGERED.toString(), "")
            return
        }
        logEventOther(SelfUpdateEvent.Name.SELF_UPDATE_DOWNLOAD_TRIGGERED.toString(),
                SpeechlyAnalyticsProvider.LABEL_CLIENT_NOTIFICATION_AUTO)
    }

    /**
     * notificationSource is passed through unchanged as the label.
     */
    fun selfUpdateStarted(notificationSource: String) {
        logEventOther(SelfUpdateEvent.Name.SELF_UPDATE_STARTED.toString(), notificationSource)
    }

    /* EVENT HANDLERS ---------------------------------------------------------------------- */

    fun logZendeskRequestSupportFromDelivery() {
        // Zendesk support events go to Segment only, under category ZENDESK. The screen becomes
        // the label, which is what separates the same action raised from DELIVERY and from
        // ACTIVITY.
        logEventSegment(ZendeskEvent.RequestSupportFromDeliveryEvent(),
                action= Segment.Action.REQUEST_SUPPORT,
                category = Segment.Category.ZENDESK,
                screen = Segment.Screen.DELIVERY)
    }

    /**
     * logEventSegment overwrites action and label, and only action, label, value and
     * getProperties() are forwarded. So deliveryPhase can reach providers only through what the
     * event object itself holds, such as its value or properties.
     */
    fun logZendeskRequestSupportFromDeliverySelection(deliveryPhase: String) {
        logEventSegment(ZendeskEvent.RequestSupportFromDeliverySelectionEvent(deliveryPhase),
                action = Segment.Action.REQUEST_SUPPORT_SELECTION,
                category = Segment.Category.ZENDESK,
                screen = Segment.Screen.DELIVERY)
    }

    /**
     * Worked through: logZendeskRequestSupport(r) builds a RequestSupportEvent, and
     * logEventSegment sets its action to REQUEST_SUPPORT and its label to ACTIVITY. Each Segment
     * provider then gets logEvent(ZENDESK, REQUEST_SUPPORT, ACTIVITY, value, properties).
     * supportReason is in none of the plain arguments.
     */
    fun logZendeskRequestSupport(supportReason: String) {
        logEventSegment(ZendeskEvent.RequestSupportEvent(supportReason),
                action = Segment.Action.REQUEST_SUPPORT,
                category = Segment.Category.ZENDESK,
                screen = Segment.Screen.ACTIVITY)
    }

    /**
     * This is the selection counterpart of logZendeskRequestSupport: action
     * REQUEST_SUPPORT_SELECTION with label ACTIVITY. It pairs with the DELIVERY-labelled selection
     * event above.
     */
    fun logZendeskRequestSupportSelection(supportReason: String) {
        logEventSegment(ZendeskEvent.RequestSupportSelectionEvent(supportReason),
                action = Segment.Action.REQUEST_SUPPORT_SELECTION,
                category = Segment.Category.ZENDESK,
                screen = Segment.Screen.ACTIVITY)
    }

    /**
     * As with the other constructor arguments in these handlers, deliveryUUID is not among the
     * category, action or label. The event object is its only path to the providers.
     */
    fun logZendeskChatIncidentFromDelivery(deliveryUUID: String) {
        logEventSegment(ZendeskEvent.ChatIncidentFromDeliveryEvent(deliveryUUID),
                action = Segment.Action.CHAT_INCIDENT,
                category = Segment.Category.ZENDESK,
                screen = Segment.Screen.DELIVERY)
    }

    /**
     * issueType may be null here, unlike in logZendeskLoadIssue.
     */
    fun logZendeskLoadIssueFromTicketDetails(issueType: String?) {
        // This handler shares action LOAD_ISSUE with logZendeskLoadIssue. Among the plain fields,
        // only the label (TICKET_DETAILS here, ACTIVITY there) tells the two apart.
        logEventSegment(ZendeskEvent.LoadIssueFromTicketDetailsEvent(issueType),
                action = Segment.Action.LOAD_ISSUE,
                category = Segment.Category.ZENDESK,
                screen = Segment.Screen.TICKET_DETAILS)
    }

    fun logZendeskLoadIssue(issueType: String) {
        logEventSegment(ZendeskEvent.LoadIssueEvent(issueType),
                action = Segment.Action.LOAD_ISSUE,
                category = Segment.Category.ZENDESK,
                screen = Segment.Screen.ACTIVITY)
    }

    /**
     * This is the only handler labelled FILE_A_TICKET, so that label on its own identifies a
     * confirmed chat incident.
     */
    fun logZendeskConfirmChatIncident(deliveryUUID: String) {
        logEventSegment(ZendeskEvent.ConfirmChatIncidentEvent(deliveryUUID),
                action = Segment.Action.CONFIRM_CHAT_INCIDENT,
                category = Segment.Category.ZENDESK,
                screen = Segment.Screen.FILE_A_TICKET)
    }

    /**
     * Unlike the Zendesk handlers above, fraud chat events skip Segment and carry an empty label.
     */
    fun logZendeskChatFraudStarted() {
        logEventOther(ZendeskEvent.Name.CHAT_FRAUD_STARTED.toString(), "")
    }

    /**
     * The properties object is reduced to its toString text and sent as the label.
     */
    fun logZendeskRequestFraudCallSelection(reason: ZendeskEvent.RequestFraudCallSelectedProperties.Reason) {
        logEventOther(ZendeskEvent.Name.REQUEST_FRAUD_CALL_SELECTED.toString(),
                ZendeskEvent.RequestFraudCallSelectedProperties(reason).toString())
    }

    /**
     * As with the fraud call selection, the enum reaches providers only inside the properties
     * object's toString text. The format of that text is set by ChatFraudFailedProperties, not
     * here.
     */
    fun logZendeskChatFraudFailed(queueResponseHasTicketId: ZendeskEvent.ChatFraudFailedProperties.QueueResponseHasTicketId) {
        logEventOther(ZendeskEvent.Name.CHAT_FRAUD_FAILED.toString(),
             ZendeskEvent.ChatFraudFailedProperties(queueResponseHasTicketId).toString())
    }

    /**
     * The label is an empty string. This differs from the "{}" label that the map-based handlers
     * send when they have no properties.
     */
    fun logZendeskChatFraudCanceled() {
        logEventOther(ZendeskEvent.Name.CHAT_FRAUD_CANCELED.toString(),
                "")
    }

    /**
     * The Delivery handlers follow one pattern: build a properties object and send its text as the
     * label to the non-Segment providers. The showFailOffersModal flag exists only inside that
     * text.
     */
    fun logDeliveryViewAppeared(showFailOffersModal: Boolean) {
        logEventOther(DeliveryEvent.Name.VIEW_APPEARED.toString(),
                DeliveryEvent.ViewAppearedProperties(showFailOffersModal = showFailOffersModal).toString())
    }

    fun logDeliverySidepanelAppeared(using: DeliveryEvent.SidepanelAppearedProperties.Using) {
        logEventOther(DeliveryEvent.Name.SIDEPANEL_APPEARED.toString(),
                DeliveryEvent.SidepanelAppearedProperties(using = using).toString())
    }

    /**
     * reason and target go into one properties object, so they arrive as one label string rather
     * than as two separate fields.
     */
    fun logDeliveryCanDeliverSelection(reason: DeliveryEvent.CanDeliverSelectedProperties.Reason,
                                       target: DeliveryEvent.CanDeliverSelectedProperties.Target) {
        logEventOther(DeliveryEvent.Name.CAN_DELIVER_SELECTED.toString(),
                DeliveryEvent.CanDeliverSelectedProperties(reason = reason, target = target).toString())
    }

    fun logDeliveryContactSelection(target: DeliveryEvent.ContactSelectedProperties.Target) {
        logEventOther(DeliveryEvent.Name.CONTACT_SELECTED.toString(),
                DeliveryEvent.ContactSelectedProperties(target = target).toString())
    }

    /**
     * There are no details, so the label is empty. The failure handler below sends the caller's
     * reasons as the label instead.
     */
    fun logDeliveryCallCustomerDialOut() {
        logEventOther(DeliveryEvent.Name.CALL_CUSTOMER_DIAL_OUT.toString(),
                "")
    }

    /**
     * unavailableReasons is sent as the label exactly as received.
     */
    fun logDeliveryCallCustomerDialOutFailure(unavailableReasons: String) {
        logEventOther(DeliveryEvent.Name.CALL_CUSTOMER_DIAL_OUT_FAILURE.toString(),
                unavailableReasons)
    }

    /**
     * Optional parameters sit between required ones, so a caller that skips from, to, messageType
     * or messageId must pass priority and every required value after it by name.
     */
    fun logPushNotificationNotificationReceived(isFcm: Boolean,
                                                from: String? = null,
                                                to: String? = null,
                                                messageType: String? = null,
                                                messageId: String? = null,
                                                priority: Int,
                                                originalPriority: Int,
                                                sentTime: String,
                                                ttl: Int,
                                                collapseKey: String? = null,
                                                hasNotification: Boolean,
                                                hasData: Boolean,
                                                fromJalnolin: Boolean,
                                                kind: String? = null,
                                                alert: String? = null,
                                                sound: String? = null,
                                                showSystemNotification: Boolean? = null) {
        // Every value is a String or null, and non-null flags and numbers are stringified, e.g.
        // priority 10 becomes "10". showSystemNotification goes through Kotlin's nullable
        // toString, so a missing value is sent as the text "null", while a missing from, kind or
        // sound stays a real null.
        val map = hashMapOf(PushNotificationEvent.NotificationReceivedProperties.IS_FCM to isFcm.toString(),
                PushNotificationEvent.NotificationReceivedProperties.FROM to from,
                PushNotificationEvent.NotificationReceivedProperties.TO to to,
                PushNotificationEvent.NotificationReceivedProperties.MESSAGE_TYPE to messageType,
                PushNotificationEvent.NotificationReceivedProperties.MESSAGE_ID to messageId,
                PushNotificationEvent.NotificationReceivedProperties.PRIORITY to priority.toString(),
                PushNotificationEvent.NotificationReceivedProperties.ORIGINAL_PRIORITY to originalPriority.toString(),
                PushNotificationEvent.NotificationReceivedProperties.SENT_TIME to sentTime,
                PushNotificationEvent.NotificationReceivedProperties.TTL to ttl.toString(),
                PushNotificationEvent.NotificationReceivedProperties.COLLAPSE_KEY to collapseKey,
                PushNotificationEvent.NotificationReceivedProperties.HAS_NOTIFICATION to hasNotification.toString(),
                PushNotificationEvent.NotificationReceivedProperties.HAS_DATA to hasData.toString(),
                PushNotificationEvent.NotificationReceivedProperties.FROM_JALNOLIN to fromJalnolin.toString(),
                PushNotificationEvent.NotificationReceivedProperties.KIND to kind,
                PushNotificationEvent.NotificationReceivedProperties.ALERT to alert,
                PushNotificationEvent.NotificationReceivedProperties.SOUND to sound,
                PushNotificationEvent.NotificationReceivedProperties.SHOW_SYSTEM_NOTIFICATION to showSystemNotification.toString())
        // Because map.toString() is called here, this call uses the String overload of
        // logEventOther directly. Passing map itself would yield the same text through the Map
        // overload.
        logEventOther(PushNotificationEvent.Name.NOTIFICATION_RECEIVED.toString(), map.toString())
    }

    /**
     * An empty map becomes the label "{}". The same holds for every handler below that passes
     * hashMapOf<String, String>().
     */
    fun logPushNotificationNotificationDeleted() {
        logEventOther(PushNotificationEvent.Name.NOTIFICATION_DELETED.toString(),
                hashMapOf<String, String>())
    }

    /**
     * status is stored as its toString text, so the label is one-entry map text holding that value
     * under the STATUS key.
     */
    fun logSelfieStepViewed(status: SelfieStepEvent.ViewedProperties.Status) {
        logEventOther(SelfieStepEvent.Name.VIEWED.toString(),
                hashMapOf(SelfieStepEvent.ViewedProperties.STATUS to status.toString()))
    }

    fun logSelfieStepTakePhotoButtonTapped() {
        logEventOther(SelfieStepEvent.Name.TAKE_PHOTO_BUTTON_TAPPED.toString(),
                hashMapOf<String, String>())
    }

    fun logSelfieStepCaptureButtonTapped() {
        logEventOther(SelfieStepEvent.Name.CAPTURE_BUTTON_TAPPED.toString(),
                hashMapOf<String, String>())
    }

    fun logSelfieStepRetakeButtonTapped() {
        logEventOther(SelfieStepEvent.Name.RETAKE_BUTTON_TAPPED.toString(),
                hashMapOf<String, String>())
    }

    fun logSelfieStepSubmitButtonTapped(status: SelfieStepEvent.SubmitButtonTappedProperties.Status) {
        logEventOther(SelfieStepEvent.Name.SUBMIT_BUTTON_TAPPED.toString(),
                hashMapOf(SelfieStepEvent.SubmitButtonTappedProperties.STATUS to status.toString()))
    }

    /**
     * isAlbumPhoto is stringified, so the label shows true or false inside the map text, next to
     * the IS_ALBUM_PHOTO key string.
     */
    fun logSelfieStepSubmitSuccess(isAlbumPhoto: Boolean) {
        logEventOther(SelfieStepEvent.Name.SUBMIT_SUCCESS.toString(),
                hashMapOf(SelfieStepEvent.SubmitSuccessProperties.IS_ALBUM_PHOTO to isAlbumPhoto.toString()))
    }

    fun logSelfieStepCaptureFailure() {
        logEventOther(SelfieStepEvent.Name.CAPTURE_FAILURE.toString(),
                hashMapOf<String, String>())
    }

    fun logSelfieStepBackButtonTapped() {
        logEventOther(SelfieStepEvent.Name.BACK_BUTTON_TAPPED.toString(),
                hashMapOf<String, String>())
    }

    fun logSelfieStepInfoButtonTapped() {
        logEventOther(SelfieStepEvent.Name.INFO_BUTTON_TAPPED.toString(),
                hashMapOf<String, String>())
    }

    fun logSelfieStepAlbumButtonTapped() {
        logEventOther(SelfieStepEvent.Name.ALBUM_BUTTON_TAPPED.toString(),
                hashMapOf<String, String>())
    }

    /**
     * A missing error is likewise sent as the text "null", not as a null value.
     */
    fun logSelfieStepSubmitFailure(error: String? = null, isAlbumPhoto: Boolean) {
        logEventOther(SelfieStepEvent.Name.SUBMIT_FAILURE.toString(),
                hashMapOf(SelfieStepEvent.SubmitFailureProperties.ERROR to error.toString(),
                        SelfieStepEvent.SubmitFailureProperties.IS_ALBUM_PHOTO to isAlbumPhoto.toString()))
    }

    /**
     * The prepaid card handlers store caller strings unchanged. An empty source gives an entry
     * with empty text, not a missing key.
     */
    fun logPrepaidCardsOnboardingViewed(source: String) {
        logEventOther(PrepaidCardsEvent.Name.ONBOARDING_VIEWED.toString(),
                hashMapOf(PrepaidCardsEvent.OnboardingViewedProperties.SOURCE to source))
    }

    fun logPrepaidCardsHelpIconTapped(status: String) {
        logEventOther(PrepaidCardsEvent.Name.HELP_ICON_TAPPED.toString(),
                hashMapOf(PrepaidCardsEvent.HelpIconTappedProperties.STATUS to status))
    }

    fun logPrepaidCardsActivateButtonTapped(status: String) {
        logEventOther(PrepaidCardsEvent.Name.ACTIVATE_BUTTON_TAPPED.toString(),
                hashMapOf(PrepaidCardsEvent.ActivateButtonTappedProperties.STATUS to status))
    }

    /**
     * This map has two entries. In the label their order follows HashMap iteration, which need not
     * be status first and then source.
     */
    fun logPrepaidCardsActivatePrepaidCardViewed(status: String, source: String) {
        logEventOther(PrepaidCardsEvent.Name.ACTIVATE_PREPAID_CARD_VIEWED.toString(),
                hashMapOf(PrepaidCardsEvent.ActivatePrepaidCardViewedProperties.STATUS to status,
                        PrepaidCardsEvent.ActivatePrepaidCardViewedProperties.SOURCE to source))
    }

    fun logPrepaidCardsHelpIconTappedLastFour() {
        logEventOther(PrepaidCardsEvent.Name.HELP_ICON_TAPPED_LAST_FOUR.toString(),
                hashMapOf<String, String>())
    }

    fun logPrepaidCardsHelpIconTappedCardIdentifier() {
        logEventOther(PrepaidCardsEvent.Name.HELP_ICON_TAPPED_CARD_IDENTIFIER.toString(),
                hashMapOf<String, String>())
    }

    /**
     * statusCode and statusMessage are stored as given, so either can be a null value in the map.
     */
    fun logPrepaidCardsActivatePrepaidCardSubmitButtonTapped(source: String, statusCode: String? = null,
                                                             statusMessage: String? = null) {
        logEventOther(PrepaidCardsEvent.Name.ACTIVATE_PREPAID_CARD_SUBMIT_BUTTON_TAPPED.toString(),
                hashMapOf(PrepaidCardsEvent.ActivatePrepaidCardSubmitButtonTappedProperties.SOURCE to source,
                        PrepaidCardsEvent.ActivatePrepaidCardSubmitButtonTappedProperties.STATUS_CODE to statusCode,
                        PrepaidCardsEvent.ActivatePrepaidCardSubmitButtonTappedProperties.STATUS_MESSAGE to statusMessage))
    }

    fun logPrepaidCardsHelpCenterAlertButtonTapped() {
        logEventOther(PrepaidCardsEvent.Name.HELP_CENTER_ALERT_BUTTON_TAPPED.toString(),
                hashMapOf<String, String>())
    }

    fun logPrepaidCardsOkayAlertButtonTapped() {
        logEventOther(PrepaidCardsEvent.Name.OKAY_ALERT_BUTTON_TAPPED.toString(),
                hashMapOf<String, String>())
    }

    /**
     * Each of the three sheet item handlers uses its own event name and properties class, but each
     * sends the same single status entry.
     */
    fun logPrepaidCardsActivateSheetItemTapped(status: String) {
        logEventOther(PrepaidCardsEvent.Name.ACTIVATE_SHEET_ITEM_TAPPED.toString(),
                hashMapOf(PrepaidCardsEvent.ActivateSheetItemTappedProperties.STATUS to status))
    }

    fun logPrepaidCardsOrderReplacementSheetItemTapped(status: String) {
        logEventOther(PrepaidCardsEvent.Name.ORDER_REPLACEMENT_SHEET_ITEM_TAPPED.toString(),
                hashMapOf(PrepaidCardsEvent.OrderReplacementSheetItemTappedProperties.STATUS to status))
    }

    fun logPrepaidCardsCloseSheetItemTapped(status: String) {
        logEventOther(PrepaidCardsEvent.Name.CLOSE_SHEET_ITEM_TAPPED.toString(),
                hashMapOf(PrepaidCardsEvent.CloseSheetItemTappedProperties.STATUS to status))
    }

    fun logInstantDepositsOnboardingViewed() {
        logEventOther(InstantDepositsEvent.Name.ONBOARDING_VIEWED.toString(),
                hashMapOf<String, String>())
    }

    fun logInstantDepositsGetStartedButtonTapped() {
        logEventOther(InstantDepositsEvent.Name.GET_STARTED_BUTTON_TAPPED.toString(),
                hashMapOf<String, String>())
    }

    fun logInstantDepositsConfirmationSheetViewed() {
        logEventOther(InstantDepositsEvent.Name.CONFIRMATION_SHEET_VIEWED.toString(),
                hashMapOf<String, String>())
    }

    fun logInstantDepositsCashoutButtonTapped() {
        logEventOther(InstantDepositsEvent.Name.CASHOUT_BUTTON_TAPPED.toString(),
                hashMapOf<String, String>())
    }

    /**
     * With no traceId, the map still contains the TRACE_ID key, paired with null.
     */
    fun logInstantDepositsCashoutSucceeded(traceId: String? = null) {
        logEventOther(InstantDepositsEvent.Name.CASHOUT_SUCCEEDED.toString(),
                hashMapOf(InstantDepositsEvent.CashoutSucceededProperties.TRACE_ID to traceId))
    }

    /**
     * errorCode goes through toString and arrives as the text "null" when absent. errorDescription
     * and traceId are stored as given and stay null.
     */
    fun logInstantDepositsCashoutFailed(errorCode: String? = null, errorDescription: String? = null,
                                        traceId: String? = null) {
        logEventOther(InstantDepositsEvent.Name.CASHOUT_FAILED.toString(),
                hashMapOf(InstantDepositsEvent.CashoutFailedProperties.ERROR_CODE to errorCode.toString(),
                        InstantDepositsEvent.CashoutFailedProperties.ERROR_DESCRIPTION to errorDescription,
                        InstantDepositsEvent.CashoutFailedProperties.TRACE_ID to traceId))
    }

    fun logInstantDepositsSuccessScreenViewed() {
        logEventOther(InstantDepositsEvent.Name.SUCCESS_SCREEN_VIEWED.toString(),
                hashMapOf<String, String>())
    }

    fun logInstantDepositsSetupButtonTapped() {
        logEventOther(InstantDepositsEvent.Name.SETUP_BUTTON_TAPPED.toString(),
                hashMapOf<String, String>())
    }

    fun logBankingListViewed(source: String) {
        logEventOther(BankingEvent.Name.LIST_VIEWED.toString(),
                hashMapOf(BankingEvent.ListViewedProperties.SOURCE to source))
    }

    fun logBankingAddBankAccountViewed(source: String) {
        logEventOther(BankingEvent.Name.ADD_BANK_ACCOUNT_VIEWED.toString(),
                hashMapOf(BankingEvent.AddBankAccountViewedProperties.SOURCE to source))
    }

    fun logBankingAddDebitCardViewed(source: String) {
        logEventOther(BankingEvent.Name.ADD_DEBIT_CARD_VIEWED.toString(),
                hashMapOf(BankingEvent.AddDebitCardViewedProperties.SOURCE to source))
    }

    fun logAddDebitCardSubmitButtonTapped(source: String) {
        logEventOther(AddDebitCardEvent.Name.SUBMIT_BUTTON_TAPPED.toString(),
                hashMapOf(AddDebitCardEvent.SubmitButtonTappedProperties.SOURCE to source))
    }

    /**
     * Unlike the failure handler below, this one requires traceId, so a success always puts a
     * non-null trace id in its map.
     */
    fun logAddDebitCardSucceeded(source: String, traceId: String) {
        logEventOther(AddDebitCardEvent.Name.SUCCEEDED.toString(),
                hashMapOf(AddDebitCardEvent.SucceededProperties.SOURCE to source,
                        AddDebitCardEvent.SucceededProperties.TRACE_ID to traceId))
    }

    /**
     * Same rule as the cashout failure: a missing errorCode becomes "null", and the other optional
     * fields stay null.
     */
    fun logAddDebitCardFailed(source: String, errorCode: String? = null, errorDescription: String? = null,
                              traceId: String? = null) {
        logEventOther(AddDebitCardEvent.Name.FAILED.toString(),
                hashMapOf(AddDebitCardEvent.FailedProperties.SOURCE to source,
                        AddDebitCardEvent.FailedProperties.ERROR_CODE to errorCode.toString(),
                        AddDebitCardEvent.FailedProperties.ERROR_DESCRIPTION to errorDescription,
                        AddDebitCardEvent.FailedProperties.TRACE_ID to traceId))
    }

    /**
     * status is an enum-typed value and is stored by its toString text, like the selfie status
     * above.
     */
    fun logAddDebitCardBankAccountVerificationStatus(status: AddDebitCardEvent.BankAccountVerificationStatusProperties.Status) {
        logEventOther(AddDebitCardEvent.Name.BANK_ACCOUNT_VERIFICATION_STATUS.toString(),
                hashMapOf(AddDebitCardEvent.BankAccountVerificationStatusProperties.STATUS to status.toString()))
    }

    /**
     * The three fence manager events carry no properties, so each is sent with the label "{}".
     */
    fun logFencesManagerStarted() {
        logEventOther(FencesEvent.Name.MANAGER_STARTED.toString(),
                hashMapOf<String, String>())
    }

    fun logFencesManagerStopped() {
        logEventOther(FencesEvent.Name.MANAGER_STOPPED.toString(),
                hashMapOf<String, String>())
    }

    fun logFencesManagerPowerCycle() {
        logEventOther(FencesEvent.Name.MANAGER_POWER_CYCLE.toString(),
                hashMapOf<String, String>())
    }

    /* GENERAL PROPERTIES & TRAITS ---------------------------------------------------------------------- */

    private var appSupportsSpeechly = false

    /**
     * All three keys hold Build.BRAND, the device brand string reported by Android. The map is
     * public and mutable, so callers can add or replace entries.
     */
    val baseProperties: HashMap<String, Any?> =
            hashMapOf(BaseEvent.Property.UBER_CHANNEL to Build.BRAND,
                      BaseEvent.Property.UBER_CLIENT_ID to Build.BRAND,
                      BaseEvent.Property.UBER_THEME to Build.BRAND)

    /**
     * Starts empty. Values are a mix of Boolean, String and Int, hence Any?.
     */
    val baseTraits: HashMap<String, Any?> =
            hashMapOf()

    /**
     * Writes exactly five keys. Calling again replaces those five values and leaves any other
     * entries as they are.
     */
    private fun setTraitsSpeechly(bifrostEnabled: Boolean,
                                  contactPermissionAllowed: Boolean,
                                  neuronTrackingEnabled: Boolean,
                                  versionName: String,
                                  versionCode: Int) {
        baseTraits[BaseTraits.BIFROST_ENABLED] = bifrostEnabled
        baseTraits[BaseTraits.CONTACT_PERMISSION_ALLOWED] = contactPermissionAllowed
        baseTraits[BaseTraits.NEURON_TRACKING_ENABLED] = neuronTrackingEnabled
        baseTraits[BaseTraits.VERSION_NAME] = versionName
        // versionCode is stored as an Int, and the three flags as Booleans. Unlike the event
        // properties above, none of these trait values is turned into text.
        baseTraits[BaseTraits.VERSION_CODE] = versionCode
    }

    /**
     * These strings are the trait keys written into baseTraits. Renaming a constant is harmless,
     * but changing its string changes the key that readers of baseTraits see.
     */
    private class BaseTraits {

        /**
         * const val strings are fixed at compile time and inlined at each use, so changing one
         * here changes every key built from it.
         */
        companion object {

            // Bifrost
            const val BIFROST_ENABLED = "bifrostEnabled"
            // Client - iOS
            const val APP_BUILD = "appBuild"
            const val APP_VERSION = "appVersion"
            const val LATEST_APP_VERSION = "latestAppVersion"
            const val LATEST_APP_VERSION_EXPIRATION = "latestAppVersionExpiration"
            // Contacts
            const val CONTACT_PERMISSION_ALLOWED = "contactPermissionAllowed"
            // Health
            const val GOOGLE_PLAY_SERVICES_IS_OUT_OF_DATE = "googlePlayServicesOutOfDate"
            /**
             * As with the constant on the line above, the IS in the constant name is not part of
             * the stored key. The key here is googlePlayServicesUnavailable.
             */
            const val GOOGLE_PLAY_SERVICES_IS_UNAVAILABLE = "googlePlayServicesUnavailable"
            const val GOOGLE_PLAY_SERVICES_IS_UNKNOWN = "googlePlayServicesUnknown"
            const val GOOGLE_PLAY_SERVICES_IS_UPDATING = "googlePlayServicesUpdating"
            // GPS
            const val GPS_HAS_PROVIDER = "gpsHasProvider"
            // Identity
            const val LEGAL_AGREEMENTS_ACCEPTED = "legalAgreementsAccepted"
            // Location
            const val LOCATION_LAST_DATE = "locationLastDate"
            const val LOCATION_LAST_ERROR_DATE = "locationLastErrorDate"
            const val LOCATION_LAST_ERROR_MESSAGE = "locationLastErrorMessage"
            const val LOCATION_LAST_STALE_DATE = "locationLastStaleDate"
            // Network
            const val NETWORK_CONNECTED = "networkConnected"
            const val NETWORK_LAST_ERROR_DATE = "networkLastErrorDate"
            const val NETWORK_LAST_ERROR_MESSAGE = "networkLastErrorMessage"
            const val NETWORK_LAST_OFF_DATE = "networkLastOffDate"
            const val NETWORK_LAST_ON_DATE = "networkLastOnDate"
            // Notifications
            const val NOTIFICATIONS_ENABLED = "notificationsEnabled"
            // Neuron
            const val NEURON_TRACKING_ENABLED = "neuronTrackingEnabled"
            // Notifications - iOS
            const val NOTIFICATIONS_ALERT_ENABLED = "notificationAlertEnabled"
            // Puppet
            const val PUPPET_PERMISSION_DRAW_OVER_OTHER_APPS_ENABLED = "puppetPermissionDrawOverOtherAppsEnabled"
            // Speechly
            const val SPEECHLY_ENABLED = "speechlyEnabled"
            // Version
            const val VERSION_NAME = "versionName"
            const val VERSION_CODE = "versionCode"
            // Vetting
            const val VETTING_STATUS = "vettingStatus"
            const val VETTING_STATUS_COMPLETED_DATE = "vettingStatusCompletedDate"
            const val VETTING_STATUS_PROGRESS = "vettingStatusProgress"
        }
    }

    /**
     * Archive, Open and UnArchive share the "Entity" and "Source" keys. Only Open adds the
     * delivery id and status.
     */
    private class NotificationProperties {

        class Archive {

            companion object {
                /**
                 * These are plain val, not const val as in BaseTraits. They are read through the
                 * companion at run time and cannot be used where a compile-time constant is
                 * required, such as an annotation argument.
                 */
                val Entity: String = "Entity"
                val Source: String = "Source"
            }
        }

        class Open {

            companion object {
                val DeliveryId: String = "DeliveryId"
                val DeliveryStatus: String = "DeliveryStatus"
                val Entity: String = "Entity"
                val Source: String = "Source"
            }
        }

        class UnArchive {

            companion object {
                val Entity: String = "Entity"
                val Source: String = "Source"
            }
        }
    }

    /**
     * Event names contain spaces and mixed case, e.g. "Open Notification".
     */
    private class NotificationName {

        companion object {
            val ARCHIVE: String = "Archive Notification"
            val OPEN : String = "Open Notification"
            val UNARCHIVE: String = "UnArchive Notification"
        }
    }
}
