package com.jalnolin.android.courier.analytics

import android.os.Build
import com.jalnolin.android.courier.utils.LogOverlayManager
import com.mparticle.MPEvent
import com.mparticle.MParticle
import kotlin.collections.hashMapOf

open class Particule(private val logOverlayManager: LogOverlayManager) {
    /**
     * Each call replaces the instance held here, so the last one passed in is the one kept.
     */
    fun setupAnalytics(mParticle: MParticle) {
        this.mParticle = mParticle
    }

    // Home Screen Events

    fun logHomeScreenHomeScreenViewViewed(source: String, requiresIdVerification: Boolean? = null, requiresOver18: Boolean? = null, requiresOver21: Boolean? = null, requiresSignature: Boolean? = null) {
    
        val eventName = HomeScreenEvent.Name.HOME_SCREEN_VIEW_VIEWED
    
        // HashMap keeps no insertion order, so the property order seen downstream need not match
        // the order of the assignments below.
        var map = hashMapOf<String, String>()

        

        map[HomeScreenEvent.HomeScreenViewViewedProperties.SOURCE] = source
    
        

        // A null argument is still sent. Calling toString on a null Boolean? gives the text
        // "null", so the value is always "true", "false" or "null" and the key is always present.
        // The three requirement flags below follow the same rule.
        map[RequirementsProperties.REQUIRES_ID_VERIFICATION] = requiresIdVerification.toString()
    
        

        map[RequirementsProperties.REQUIRES_OVER_18] = requiresOver18.toString()
    
        

        map[RequirementsProperties.REQUIRES_OVER_21] = requiresOver21.toString()
    
        

        map[RequirementsProperties.REQUIRES_SIGNATURE] = requiresSignature.toString()
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logHomeScreenButtonOnlineTapped(source: HomeScreenEvent.ButtonOnlineTappedProperties.Source) {
    
        val eventName = HomeScreenEvent.Name.BUTTON_ONLINE_TAPPED
    
        var map = hashMapOf<String, String>()

        

        map[HomeScreenEvent.ButtonOnlineTappedProperties.SOURCE] = source.toString()
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logHomeScreenButtonOfflineTapped() {
    
        val eventName = HomeScreenEvent.Name.BUTTON_OFFLINE_TAPPED
    
        // This event has no properties, so an empty map is passed rather than null.
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logHomeScreenDashboardButtonTapped() {
    
        val eventName = HomeScreenEvent.Name.DASHBOARD_BUTTON_TAPPED
    
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logHomeScreenPeekAheadButtonTapped() {
    
        val eventName = HomeScreenEvent.Name.PEEK_AHEAD_BUTTON_TAPPED
    
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logHomeScreenMapCurrentLocationButtonTapped() {
    
        val eventName = HomeScreenEvent.Name.MAP_CURRENT_LOCATION_BUTTON_TAPPED
    
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logHomeScreenFriendReferralsViewDetailsButtonTapped() {
    
        val eventName = HomeScreenEvent.Name.FRIEND_REFERRALS_VIEW_DETAILS_BUTTON_TAPPED
    
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logHomeScreenVehicleProfileRequestViewed(accountStatus: String) {
    
        val eventName = HomeScreenEvent.Name.VEHICLE_PROFILE_REQUEST_VIEWED
    
        var map = hashMapOf<String, String>()

        

        map[HomeScreenEvent.VehicleProfileRequestViewedProperties.ACCOUNT_STATUS] = accountStatus
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logHomeScreenVehicleProfileAddVehicleTapped(accountStatus: String) {
    
        val eventName = HomeScreenEvent.Name.VEHICLE_PROFILE_ADD_VEHICLE_TAPPED
    
        var map = hashMapOf<String, String>()

        

        map[HomeScreenEvent.VehicleProfileAddVehicleTappedProperties.ACCOUNT_STATUS] = accountStatus
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logHomeScreenVehicleProfileLaterTapped(accountStatus: String) {
    
        val eventName = HomeScreenEvent.Name.VEHICLE_PROFILE_LATER_TAPPED
    
        var map = hashMapOf<String, String>()

        

        map[HomeScreenEvent.VehicleProfileLaterTappedProperties.ACCOUNT_STATUS] = accountStatus
    
        logEventOther(eventName.toString(), map)
    
    }

    // Dropoff Worksheet Events

    fun logDropoffWorksheetContactCustomerButtonTapped(source: DropoffWorksheetEvent.ContactCustomerButtonTappedProperties.Source, deliveryUuid: String? = null, contactMethod: DropoffWorksheetEvent.ContactCustomerButtonTappedProperties.ContactMethod) {
    
        // deliveryUuid has a default but comes before the required contactMethod. A caller that
        // leaves it out must pass contactMethod by name.
        val eventName = DropoffWorksheetEvent.Name.CONTACT_CUSTOMER_BUTTON_TAPPED
    
        var map = hashMapOf<String, String?>()

        

        map[DropoffWorksheetEvent.ContactCustomerButtonTappedProperties.SOURCE] = source.toString()
    
        

        // This map is typed String? unlike the others. A missing deliveryUuid is therefore stored
        // as a real null value under the key, not as the text "null". The key is present either
        // way.
        map[DropoffWorksheetEvent.ContactCustomerButtonTappedProperties.DELIVERY_UUID] = deliveryUuid
    
        

        map[DropoffWorksheetEvent.ContactCustomerButtonTappedProperties.CONTACT_METHOD] = contactMethod.toString()
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffWorksheetDropoffDetailsViewViewed(source: DropoffWorksheetEvent.DropoffDetailsViewViewedProperties.Source) {
    
        val eventName = DropoffWorksheetEvent.Name.DROPOFF_DETAILS_VIEW_VIEWED
    
        var map = hashMapOf<String, String>()

        

        map[DropoffWorksheetEvent.DropoffDetailsViewViewedProperties.SOURCE] = source.toString()
    
        logEventOther(eventName.toString(), map)
    
    }

    // Dropoff Handoff Events

    fun logDropoffHandoffIdVerificationProcessStarted() {
    
        val eventName = DropoffHandoffEvent.Name.ID_VERIFICATION_PROCESS_STARTED
    
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffHandoffIdScanningCameraLaunchSuccess(documentType: String) {
    
        val eventName = DropoffHandoffEvent.Name.ID_SCANNING_CAMERA_LAUNCH_SUCCESS
    
        var map = hashMapOf<String, String>()

        

        map[DropoffHandoffEvent.IdScanningCameraLaunchSuccessProperties.DOCUMENT_TYPE] = documentType
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffHandoffVerifyIdViewFailed(error: String? = null) {
    
        val eventName = DropoffHandoffEvent.Name.VERIFY_ID_VIEW_FAILED
    
        var map = hashMapOf<String, String>()

        

        // With no error given, the property holds the text "null" rather than being left out.
        map[DropoffHandoffEvent.VerifyIdViewFailedProperties.ERROR] = error.toString()
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffHandoffManualEntryViewViewed(source: DropoffHandoffEvent.ManualEntryViewViewedProperties.Source) {
    
        val eventName = DropoffHandoffEvent.Name.MANUAL_ENTRY_VIEW_VIEWED
    
        var map = hashMapOf<String, String>()

        

        map[DropoffHandoffEvent.ManualEntryViewViewedProperties.SOURCE] = source.toString()
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffHandoffManualEntryIdDataContinueTapped(documentType: String) {
    
        val eventName = DropoffHandoffEvent.Name.MANUAL_ENTRY_ID_DATA_CONTINUE_TAPPED
    
        var map = hashMapOf<String, String>()

        

        map[DropoffHandoffEvent.ManualEntryIdDataContinueTappedProperties.DOCUMENT_TYPE] = documentType
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffHandoffSwitchToManualEntryDialogueViewed() {
    
        val eventName = DropoffHandoffEvent.Name.SWITCH_TO_MANUAL_ENTRY_DIALOGUE_VIEWED
    
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffHandoffSwitchToManualEntryDialogueEnterIdManuallyTapped() {
    
        val eventName = DropoffHandoffEvent.Name.SWITCH_TO_MANUAL_ENTRY_DIALOGUE_ENTER_ID_MANUALLY_TAPPED
    
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffHandoffSwitchToManualEntryDialogueRetryScanTapped() {
    
        val eventName = DropoffHandoffEvent.Name.SWITCH_TO_MANUAL_ENTRY_DIALOGUE_RETRY_SCAN_TAPPED
    
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffHandoffIdVerificationFlowExited(verificationMethod: DropoffHandoffEvent.IdVerificationFlowExitedProperties.VerificationMethod, exitReason: DropoffHandoffEvent.IdVerificationFlowExitedProperties.ExitReason, scanAttempts: Int, manualEntryAttempts: Int) {
    
        val eventName = DropoffHandoffEvent.Name.ID_VERIFICATION_FLOW_EXITED
    
        var map = hashMapOf<String, String>()

        

        map[DropoffHandoffEvent.IdVerificationFlowExitedProperties.VERIFICATION_METHOD] = verificationMethod.toString()
    
        

        map[DropoffHandoffEvent.IdVerificationFlowExitedProperties.EXIT_REASON] = exitReason.toString()
    
        

        // Counts are sent as decimal text, for example 2 scan attempts becomes "2". There is no
        // range check here, so a negative count is sent as it is.
        map[DropoffHandoffEvent.IdVerificationFlowExitedProperties.SCAN_ATTEMPTS] = scanAttempts.toString()
    
        

        map[DropoffHandoffEvent.IdVerificationFlowExitedProperties.MANUAL_ENTRY_ATTEMPTS] = manualEntryAttempts.toString()
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffHandoffIdScanIdScanSuccessful(documentType: String) {
    
        val eventName = DropoffHandoffEvent.Name.ID_SCAN_ID_SCAN_SUCCESSFUL
    
        var map = hashMapOf<String, String>()

        

        map[DropoffHandoffEvent.IdScanIdScanSuccessfulProperties.DOCUMENT_TYPE] = documentType
    
        logEventOther(eventName.toString(), map)
    
    }

    /**
     * error defaults to null but comes before the required jumioErrorCode. Leaving it out needs
     * jumioErrorCode passed by name.
     */
    fun logDropoffHandoffIdScanIdScanFailed(error: String? = null, jumioErrorCode: String) {
    
        val eventName = DropoffHandoffEvent.Name.ID_SCAN_ID_SCAN_FAILED
    
        var map = hashMapOf<String, String>()

        

        // A null error becomes the text "null", so the failed-scan event always carries this key
        // alongside the error code.
        map[DropoffHandoffEvent.IdScanIdScanFailedProperties.ERROR] = error.toString()
    
        

        map[DropoffHandoffEvent.IdScanIdScanFailedProperties.JUMIO_ERROR_CODE] = jumioErrorCode
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logDropoffHandoffIdExpirationAnalytics(documentType: String, subdivision: String, dateField: String) {
    
        val eventName = DropoffHandoffEvent.Name.ID_EXPIRATION_ANALYTICS
    
        var map = hashMapOf<String, String>()

        

        map[DropoffHandoffEvent.IdExpirationAnalyticsProperties.DOCUMENT_TYPE] = documentType
    
        

        map[DropoffHandoffEvent.IdExpirationAnalyticsProperties.SUBDIVISION] = subdivision
    
        

        map[DropoffHandoffEvent.IdExpirationAnalyticsProperties.DATE_FIELD] = dateField
    
        logEventOther(eventName.toString(), map)
    
    }

    // Event Dialog Events

    fun logEventDialogRequirementViewViewed(requiresIdVerification: Boolean? = null, requiresOver18: Boolean? = null, requiresOver21: Boolean? = null, requiresSignature: Boolean? = null) {
    
        // Uses the same RequirementsProperties keys and the same null-to-"null" rule as the home
        // screen view event. Every event that takes the requirement flags therefore reports them
        // under matching keys and values.
        val eventName = EventDialogEvent.Name.REQUIREMENT_VIEW_VIEWED
    
        var map = hashMapOf<String, String>()

        

        map[RequirementsProperties.REQUIRES_ID_VERIFICATION] = requiresIdVerification.toString()
    
        

        map[RequirementsProperties.REQUIRES_OVER_18] = requiresOver18.toString()
    
        

        map[RequirementsProperties.REQUIRES_OVER_21] = requiresOver21.toString()
    
        

        map[RequirementsProperties.REQUIRES_SIGNATURE] = requiresSignature.toString()
    
        logEventOther(eventName.toString(), map)
    
    }

    /**
     * Takes the same four optional flags as the requirement view event. A call with no arguments
     * sends all four keys with the value "null".
     */
    fun logEventDialogRequirementAcknowledged(requiresIdVerification: Boolean? = null, requiresOver18: Boolean? = null, requiresOver21: Boolean? = null, requiresSignature: Boolean? = null) {
    
        val eventName = EventDialogEvent.Name.REQUIREMENT_ACKNOWLEDGED
    
        var map = hashMapOf<String, String>()

        

        map[RequirementsProperties.REQUIRES_ID_VERIFICATION] = requiresIdVerification.toString()
    
        

        map[RequirementsProperties.REQUIRES_OVER_18] = requiresOver18.toString()
    
        

        map[RequirementsProperties.REQUIRES_OVER_21] = requiresOver21.toString()
    
        

        map[RequirementsProperties.REQUIRES_SIGNATURE] = requiresSignature.toString()
    
        logEventOther(eventName.toString(), map)
    
    }

    // Plos Events

    fun logPlosAlertCreated(alertUuid: String) {
    
        val eventName = PlosEvent.Name.ALERT_CREATED
    
        var map = hashMapOf<String, String>()

        

        map[PlosEvent.AlertCreatedProperties.ALERT_UUID] = alertUuid
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logPlosAlertCancelled(alertUuid: String) {
    
        val eventName = PlosEvent.Name.ALERT_CANCELLED
    
        var map = hashMapOf<String, String>()

        

        map[PlosEvent.AlertCancelledProperties.ALERT_UUID] = alertUuid
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logPlosAlertPresented(alertUuid: String, alertTitle: String, alertMessage: String) {
    
        val eventName = PlosEvent.Name.ALERT_PRESENTED
    
        var map = hashMapOf<String, String>()

        

        map[PlosEvent.AlertPresentedProperties.ALERT_UUID] = alertUuid
    
        

        // Title and message are passed through unchanged, with no trimming or length limit applied
        // here.
        map[PlosEvent.AlertPresentedProperties.ALERT_TITLE] = alertTitle
    
        

        map[PlosEvent.AlertPresentedProperties.ALERT_MESSAGE] = alertMessage
    
        logEventOther(eventName.toString(), map)
    
    }

    fun logPlosAlertAcknowledged(alertUuid: String, alertTitle: String, alertMessage: String, optionIdentifier: String, optionName: String) {
    
        val eventName = PlosEvent.Name.ALERT_ACKNOWLEDGED
    
        var map = hashMapOf<String, String>()

        

        map[PlosEvent.AlertAcknowledgedProperties.ALERT_UUID] = alertUuid
    
        

        map[PlosEvent.AlertAcknowledgedProperties.ALERT_TITLE] = alertTitle
    
        

        map[PlosEvent.AlertAcknowledgedProperties.ALERT_MESSAGE] = alertMessage
    
        

        map[PlosEvent.AlertAcknowledgedProperties.OPTION_IDENTIFIER] = optionIdentifier
    
        

        map[PlosEvent.AlertAcknowledgedProperties.OPTION_NAME] = optionName
    
        logEventOther(eventName.toString(), map)
    
    }

    // Forgot Password Events

    fun logForgotPasswordScreenViewed() {
    
        val eventName = ForgotPasswordEvent.Name.SCREEN_VIEWED
    
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logForgotPasswordBackButtonTapped() {
    
        val eventName = ForgotPasswordEvent.Name.BACK_BUTTON_TAPPED
    
        var map = hashMapOf<String, String>()

        
        logEventOther(eventName.toString(), map)
    
    }

    fun logForgotPasswordRequestStarted(source: String) {
    
        val eventName = ForgotPasswordEvent.Name.REQUEST_STARTED
    
        var map = hashMapOf<String, String>()

        

        map[ForgotPasswordEvent.RequestStartedProperties.SOURCE] = source
    
        logEventOther(eventName.toString(), map)
    
    }

  object OnlineEvent {
    enum class Name {
      OPEN_MAP_APP_BUTTON_TAPPED;

      /**
       * The logged event name comes from this string, not the constant's name. Renaming the
       * constant keeps the analytics name, but editing the string changes it. Because the when has
       * no else branch, adding a constant without a branch here will not compile.
       */
      override fun toString(): String {
        return when (this) {
          OPEN_MAP_APP_BUTTON_TAPPED -> "Online - Open Map App Button Tapped"
        }
      }
    }

    object OpenMapAppButtonTappedProperties {
      val SOURCE = "source"
    }
  }

  object BubbleNotificationEvent {
     enum class Name {
      SHOW_BUBBLE,
      HIDE_BUBBLE;
     
      /**
       * Each constant maps to the exact event name sent to analytics. This when has no else
       * branch, so every new constant needs its own string here.
       */
      override fun toString(): String {
        return when (this) {
          SHOW_BUBBLE -> "Bubble Notification - Show Bubble"
          HIDE_BUBBLE -> "Bubble Notification - Hide Bubble"
        }
      }
    }

    /**
     * This object holds no keys, and both bubble events are logged with an empty map.
     */
    object ShowBubbleProperties 
    object HideBubbleProperties
  }

  fun logForgotPasswordRequestCompleted() {
    // A new empty map is passed on each call, so the event carries no properties.
    logEventOther(ForgotPasswordEvent.Name.REQUEST_COMPLETED.toString(), HashMap())
  }

  fun logForgotPasswordRequestFailed(error: String) {
    val properties = hashMapOf(
            ForgotPasswordEvent.RequestFailedProperties.ERROR to error.toString()
    )
    logEventOther(ForgotPasswordEvent.Name.REQUEST_FAILED.toString(), properties)
  }

  fun logForgotPasswordForgotEmailButtonTapped() {
    logEventOther(ForgotPasswordEvent.Name.FORGOT_EMAIL_BUTTON_TAPPED.toString(), HashMap())
  }

  fun logOnlineOpenMapAppButtonTapped(source: String) {
    val properties = hashMapOf(
            OnlineEvent.OpenMapAppButtonTappedProperties.SOURCE to source
    )
    logEventOther(OnlineEvent.Name.OPEN_MAP_APP_BUTTON_TAPPED.toString(), properties)
  }

  /**
   * Counts are logged as decimal strings, so 3 orders with 1 confirmed log as "3" and "1".
   */
  fun logRoutePickupDetailsTapped(
    waypointId: String, 
    orderIds: String, 
    numberOfOrders: Int, 
    numberOfOrdersConfirmed: Int, 
    deadlineDate: String? = null, 
    waypointType: RouteEvent.PickupDetailsTappedProperties.WaypointType) {
      // deadlineDate is kept as a possibly null String, so the map's values are String?. The
      // waypoint type enum is logged through its own toString.
      val properties = hashMapOf(
        WaypointInfoProperties.WAYPOINT_ID to waypointId,
        WaypointInfoProperties.ORDER_IDS to orderIds, 
        WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(), 
        WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(), 
        RouteEvent.PickupDetailsTappedProperties.DEADLINE_DATE to deadlineDate, 
        RouteEvent.PickupDetailsTappedProperties.WAYPOINT_TYPE to waypointType.toString()
      )
      logEventOther(RouteEvent.Name.PICKUP_DETAILS_TAPPED.toString(), properties)
  }

  fun logRouteButtonNavigateTapped(
    waypointId: String, 
    orderIds: String, 
    numberOfOrders: Int, 
    numberOfOrdersConfirmed: Int, 
    deadlineDate: String? = null, 
    source: RouteEvent.ButtonNavigateTappedProperties.Source) {
      // This builds the same waypoint keys as logRoutePickupDetailsTapped. Only the last property
      // differs, a Source instead of a WaypointType, along with the event name.
      val properties = hashMapOf(
        WaypointInfoProperties.WAYPOINT_ID to waypointId,
        WaypointInfoProperties.ORDER_IDS to orderIds, 
        WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(), 
        WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(), 
        RouteEvent.ButtonNavigateTappedProperties.DEADLINE_DATE to deadlineDate, 
        RouteEvent.ButtonNavigateTappedProperties.SOURCE to source.toString()
      )
      logEventOther(RouteEvent.Name.BUTTON_NAVIGATE_TAPPED.toString(), properties)
  }

  /**
   * All four itinerary events send the same three properties and differ only in the event name. A
   * change to these keys should be made in all four.
   */
  fun logItineraryViewed(waypointIds: String, numberOfPickups: Int, numberOfDropoffs: Int) {
    val properties = hashMapOf(
      ItineraryInfoProperties.WAYPOINT_IDS to waypointIds, 
      ItineraryInfoProperties.NUMBER_OF_PICKUPS to numberOfPickups.toString(), 
      ItineraryInfoProperties.NUMBER_OF_DROPOFFS to numberOfDropoffs.toString()
   )
    logEventOther(ItineraryEvent.Name.VIEWED.toString(), properties)
  }

  fun logItineraryButtonStopOffersTapped(waypointIds: String, numberOfPickups: Int, numberOfDropoffs: Int) {
    val properties = hashMapOf(
      ItineraryInfoProperties.WAYPOINT_IDS to waypointIds, 
      ItineraryInfoProperties.NUMBER_OF_PICKUPS to numberOfPickups.toString(), 
      ItineraryInfoProperties.NUMBER_OF_DROPOFFS to numberOfDropoffs.toString()
    )
    logEventOther(ItineraryEvent.Name.BUTTON_STOP_OFFERS_TAPPED.toString(), properties)
  }

  fun logItineraryButtonResumeOffersTapped(waypointIds: String, numberOfPickups: Int, numberOfDropoffs: Int) {
    val properties = hashMapOf(
      ItineraryInfoProperties.WAYPOINT_IDS to waypointIds, 
      ItineraryInfoProperties.NUMBER_OF_PICKUPS to numberOfPickups.toString(), 
      ItineraryInfoProperties.NUMBER_OF_DROPOFFS to numberOfDropoffs.toString()
    )
    logEventOther(ItineraryEvent.Name.BUTTON_RESUME_OFFERS_TAPPED.toString(), properties)
  }

  fun logItineraryButtonCloseTapped(waypointIds: String, numberOfPickups: Int, numberOfDropoffs: Int) {
    val properties = hashMapOf(
      ItineraryInfoProperties.WAYPOINT_IDS to waypointIds, 
      ItineraryInfoProperties.NUMBER_OF_PICKUPS to numberOfPickups.toString(), 
      ItineraryInfoProperties.NUMBER_OF_DROPOFFS to numberOfDropoffs.toString()
    )
    logEventOther(ItineraryEvent.Name.BUTTON_CLOSE_TAPPED.toString(), properties)
  }

  fun logBubbleNotificationShowBubble() {
    logEventOther(BubbleNotificationEvent.Name.SHOW_BUBBLE.toString(), HashMap())
  }

  fun logBubbleNotificationHideBubble() {
    logEventOther(BubbleNotificationEvent.Name.HIDE_BUBBLE.toString(), HashMap())
  }

  /**
   * pickupImminent is non-null, so it is always logged as "true" or "false". The optional Booleans
   * can log "true", "false" or "null". blitz uses Double formatting, so 2 logs as "2.0" and 1.25
   * as "1.25".
   */
  fun logPickupWorksheetPickupDetailsViewViewed(
    pickupImminent: Boolean,
    deliveryUuidList: String? = null,
    waypointKind: DeliveryProperties.WaypointKind? = null,
    waypointUuid: String? = null,
    swipeRequired: Boolean? = null,
    cot: Boolean? = null,
    batched: Boolean? = null,
    blitz: Double? = null) {
      // Kotlin's toString on a nullable receiver gives the text "null", so an absent waypointKind,
      // swipeRequired, cot, batched or blitz is logged as the string "null". deliveryUuidList and
      // waypointUuid are not converted, so they go in as real null values.
      val properties = hashMapOf(
        PickupWorksheetEvent.PickupDetailsViewViewedProperties.PICKUP_IMMINENT to pickupImminent.toString(), 
        DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList, 
        DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(), 
        DeliveryProperties.WAYPOINT_UUID to waypointUuid,  
        DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(), 
        DeliveryProperties.COT to cot.toString(), 
        DeliveryProperties.BATCHED to batched.toString(), 
        DeliveryProperties.BLITZ to blitz.toString()
      )
      
      logEventOther(PickupWorksheetEvent.Name.PICKUP_DETAILS_VIEW_VIEWED.toString(), properties)
  }

  fun logPickupWorksheetShoppingListItemPickedUpSelected(
    pickupImminent: Boolean,
    deliveryUuidList: String? = null,
    waypointKind: DeliveryProperties.WaypointKind? = null,
    waypointUuid: String? = null,
    swipeRequired: Boolean? = null,
    cot: Boolean? = null,
    batched: Boolean? = null,
    blitz: Double? = null) {
      // This uses the same conversions as logPickupWorksheetPickupDetailsViewViewed: absent enum,
      // Boolean and Double values log as "null", and absent UUID strings stay null.
      val properties = hashMapOf(
        PickupWorksheetEvent.ShoppingListItemPickedUpSelectedProperties.PICKUP_IMMINENT to pickupImminent.toString(), 
        DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList, 
        DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(), 
        DeliveryProperties.WAYPOINT_UUID to waypointUuid,  
        DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(), 
        DeliveryProperties.COT to cot.toString(), 
        DeliveryProperties.BATCHED to batched.toString(), 
        DeliveryProperties.BLITZ to blitz.toString()
      )
      
      logEventOther(PickupWorksheetEvent.Name.SHOPPING_LIST_ITEM_PICKED_UP_SELECTED.toString(), properties)
  }

  fun logPickupWorksheetShoppingListItemUnavailableSelected(
    pickupImminent: Boolean,
    deliveryUuidList: String? = null,
    waypointKind: DeliveryProperties.WaypointKind? = null,
    waypointUuid: String? = null,
    swipeRequired: Boolean? = null,
    cot: Boolean? = null,
    batched: Boolean? = null,
    blitz: Double? = null) {
      // This uses the same property mapping as the other pickup worksheet events. Only the
      // PICKUP_IMMINENT key's owner and the event name differ.
      val properties = hashMapOf(
        PickupWorksheetEvent.ShoppingListItemUnavailableSelectedProperties.PICKUP_IMMINENT to pickupImminent.toString(), 
        DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList, 
        DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(), 
        DeliveryProperties.WAYPOINT_UUID to waypointUuid,  
        DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(), 
        DeliveryProperties.COT to cot.toString(), 
        DeliveryProperties.BATCHED to batched.toString(), 
        DeliveryProperties.BLITZ to blitz.toString()
      )
      
      logEventOther(PickupWorksheetEvent.Name.SHOPPING_LIST_ITEM_UNAVAILABLE_SELECTED.toString(), properties)
  }

  fun logPickupWorksheetShoppingListItemResetTapped(
    pickupImminent: Boolean,
    deliveryUuidList: String? = null,
    waypointKind: DeliveryProperties.WaypointKind? = null,
    waypointUuid: String? = null,
    swipeRequired: Boolean? = null,
    cot: Boolean? = null,
    batched: Boolean? = null,
    blitz: Double? = null) {
      // This uses the same property mapping as the other pickup worksheet events. Only the
      // PICKUP_IMMINENT key's owner and the event name differ.
      val properties = hashMapOf(
        PickupWorksheetEvent.ShoppingListItemResetTappedProperties.PICKUP_IMMINENT to pickupImminent.toString(), 
        DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList, 
        DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(), 
        DeliveryProperties.WAYPOINT_UUID to waypointUuid,  
        DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(), 
        DeliveryProperties.COT to cot.toString(), 
        DeliveryProperties.BATCHED to batched.toString(), 
        DeliveryProperties.BLITZ to blitz.toString()
      )
      
      logEventOther(PickupWorksheetEvent.Name.SHOPPING_LIST_ITEM_RESET_TAPPED.toString(), properties)
  }

  fun logPickupWorksheetAddReceiptButtonTapped(pickupImminent: Boolean, receiptUploaded: Boolean, receiptTotal: Int, deliveryUuidList: String? = null, waypointKind: DeliveryProperties.WaypointKind? = null, waypointUuid: String? = null, swipeRequired: Boolean? = null, cot: Boolean? = null, batched: Boolean? = null, blitz: Double? = null) {
    // Nullable arguments are stored two ways here. deliveryUuidList and waypointUuid go in
    // unchanged, so leaving one out puts a real null value in the map. The other optional
    // arguments pass through Kotlin's nullable toString(), so leaving out waypointKind,
    // swipeRequired, cot, batched or blitz stores the four-letter text "null" instead. Any null
    // filtering further down catches only the first two. The rest are written as text:
    // receiptTotal 3 becomes "3", blitz 1.5 becomes "1.5", blitz 2.0 becomes "2.0", and
    // pickupImminent true becomes "true".
    val map = hashMapOf(
      PickupWorksheetEvent.AddReceiptButtonTappedProperties.PICKUP_IMMINENT to pickupImminent.toString(),
      PickupWorksheetEvent.AddReceiptButtonTappedProperties.RECEIPT_UPLOADED to receiptUploaded.toString(),
      PickupWorksheetEvent.AddReceiptButtonTappedProperties.RECEIPT_TOTAL to receiptTotal.toString(),
      DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
      DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
      DeliveryProperties.WAYPOINT_UUID to waypointUuid,
      DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
      DeliveryProperties.COT to cot.toString(),
      DeliveryProperties.BATCHED to batched.toString(),
      DeliveryProperties.BLITZ to blitz.toString()
      )
    // hashMapOf builds a new HashMap on every call and keeps no key order, so nothing that reads
    // the map should rely on the order of the pairs above.
    logEventOther(PickupWorksheetEvent.Name.ADD_RECEIPT_BUTTON_TAPPED.toString(), map)
  }

  fun logPickupWorksheetCompletePickupButtonTapped(pickupImminent: Boolean, deliveryUuidList: String? = null, waypointKind: DeliveryProperties.WaypointKind? = null, waypointUuid: String? = null, swipeRequired: Boolean? = null, cot: Boolean? = null, batched: Boolean? = null, blitz: Double? = null) {
    // This map splits null handling the same way as the add-receipt map. A missing
    // deliveryUuidList or waypointUuid stays null, while the other missing delivery fields become
    // the text "null".
    val map = hashMapOf(
      PickupWorksheetEvent.CompletePickupButtonTappedProperties.PICKUP_IMMINENT to pickupImminent.toString(),
      DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
      DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
      DeliveryProperties.WAYPOINT_UUID to waypointUuid,
      DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
      DeliveryProperties.COT to cot.toString(),
      DeliveryProperties.BATCHED to batched.toString(),
      DeliveryProperties.BLITZ to blitz.toString()
      )
    logEventOther(PickupWorksheetEvent.Name.COMPLETE_PICKUP_BUTTON_TAPPED.toString(), map)
  }

  fun logPickupCompleteUploadStarted() {
    // The explicit type arguments are needed because an empty hashMapOf has no pairs to infer
    // types from. The event is still logged, just with an empty property map. The other
    // no-argument events below follow the same pattern.
    val map = hashMapOf<String, String>(
      )
    logEventOther(PickupCompleteEvent.Name.UPLOAD_STARTED.toString(), map)
  }

  fun logPickupCompleteUploadSucceeded(receiptCount: Int, duplicateReceiptCount: Int, deliveryUuid: String? = null) {
    // Both counts are written as decimal text, so 2 and 0 become "2" and "0". deliveryUuid is
    // stored as it is, so a missing uuid appears as a null value rather than as text.
    val map = hashMapOf(
      PickupCompleteEvent.UploadSucceededProperties.RECEIPT_COUNT to receiptCount.toString(),
      PickupCompleteEvent.UploadSucceededProperties.DUPLICATE_RECEIPT_COUNT to duplicateReceiptCount.toString(),
      PickupCompleteEvent.UploadSucceededProperties.DELIVERY_UUID to deliveryUuid
      )
    logEventOther(PickupCompleteEvent.Name.UPLOAD_SUCCEEDED.toString(), map)
  }

  fun logPickupCompleteUploadFailed() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(PickupCompleteEvent.Name.UPLOAD_FAILED.toString(), map)
  }

  fun logReceiptScanningProcessStarted() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(ReceiptScanningEvent.Name.PROCESS_STARTED.toString(), map)
  }

  fun logReceiptScanningProcessEnded() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(ReceiptScanningEvent.Name.PROCESS_ENDED.toString(), map)
  }

  fun logReceiptScanningReceiptSummaryViewViewed(receiptCount: Int) {
    val map = hashMapOf(
      ReceiptScanningEvent.ReceiptSummaryViewViewedProperties.RECEIPT_COUNT to receiptCount.toString()
      )
    logEventOther(ReceiptScanningEvent.Name.RECEIPT_SUMMARY_VIEW_VIEWED.toString(), map)
  }

  fun logReceiptScanningReceiptScanViewViewed(receiptUploaded: Boolean) {
    val map = hashMapOf(
      ReceiptScanningEvent.ReceiptScanViewViewedProperties.RECEIPT_UPLOADED to receiptUploaded.toString()
      )
    logEventOther(ReceiptScanningEvent.Name.RECEIPT_SCAN_VIEW_VIEWED.toString(), map)
  }

  fun logReceiptScanningOpenCameraButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(ReceiptScanningEvent.Name.OPEN_CAMERA_BUTTON_TAPPED.toString(), map)
  }

  fun logReceiptScanningCameraAppLaunched() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(ReceiptScanningEvent.Name.CAMERA_APP_LAUNCHED.toString(), map)
  }

  fun logReceiptScanningCameraAppExited(error: String? = null) {
    // toString() is called on the nullable error, so a camera exit with no error is logged as the
    // text "null", never as a missing or null value.
    val map = hashMapOf(
      ReceiptScanningEvent.CameraAppExitedProperties.ERROR to error.toString()
      )
    logEventOther(ReceiptScanningEvent.Name.CAMERA_APP_EXITED.toString(), map)
  }

  fun logReceiptScanningImageReceived() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(ReceiptScanningEvent.Name.IMAGE_RECEIVED.toString(), map)
  }

  fun logReceiptScanningSaveButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(ReceiptScanningEvent.Name.SAVE_BUTTON_TAPPED.toString(), map)
  }

  fun logReceiptScanningUploadStarted() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(ReceiptScanningEvent.Name.UPLOAD_STARTED.toString(), map)
  }

  fun logReceiptScanningUploadSucceeded() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(ReceiptScanningEvent.Name.UPLOAD_SUCCEEDED.toString(), map)
  }

  fun logReceiptScanningUploadFailed(error: String? = null) {
    // Likewise, an upload failure with no error message is logged as the text "null".
    val map = hashMapOf(
      ReceiptScanningEvent.UploadFailedProperties.ERROR to error.toString()
      )
    logEventOther(ReceiptScanningEvent.Name.UPLOAD_FAILED.toString(), map)
  }

  /**
   * The source is logged as whatever its toString() returns. Renaming its constants or overriding
   * toString changes the logged values.
   */
  fun logReceiptScanningScanFlowExited(source: ReceiptScanningEvent.ScanFlowExitedProperties.Source) {
    val map = hashMapOf(
      ReceiptScanningEvent.ScanFlowExitedProperties.SOURCE to source.toString()
      )
    logEventOther(ReceiptScanningEvent.Name.SCAN_FLOW_EXITED.toString(), map)
  }

  /**
   * The warning is logged as its toString() text, so the viewed and acknowledged events need
   * matching text if they are to be paired.
   */
  fun logReceiptScanningWarningDialogViewed(warning: ReceiptScanningEvent.WarningDialogViewedProperties.Warning) {
    val map = hashMapOf(
      ReceiptScanningEvent.WarningDialogViewedProperties.WARNING to warning.toString()
      )
    logEventOther(ReceiptScanningEvent.Name.WARNING_DIALOG_VIEWED.toString(), map)
  }

  fun logReceiptScanningWarningDialogAcknowledged(warning: ReceiptScanningEvent.WarningDialogAcknowledgedProperties.Warning, buttonPressed: String) {
    // The warning is stringified, while buttonPressed is free text that goes in exactly as the
    // caller passes it.
    val map = hashMapOf(
      ReceiptScanningEvent.WarningDialogAcknowledgedProperties.WARNING to warning.toString(),
      ReceiptScanningEvent.WarningDialogAcknowledgedProperties.BUTTON_PRESSED to buttonPressed
      )
    logEventOther(ReceiptScanningEvent.Name.WARNING_DIALOG_ACKNOWLEDGED.toString(), map)
  }

  /**
   * The source is logged as its toString() text, as in the scan-flow exit event.
   */
  fun logSignatureCaptureRecordButtonTapped(source: SignatureCaptureEvent.RecordButtonTappedProperties.Source) {
    val map = hashMapOf(
      SignatureCaptureEvent.RecordButtonTappedProperties.SOURCE to source.toString()
      )
    logEventOther(SignatureCaptureEvent.Name.RECORD_BUTTON_TAPPED.toString(), map)
  }

  fun logSignatureCaptureViewViewed(doneButtonEnabled: Boolean, clearButtonEnabled: Boolean, closeButtonEnabled: Boolean) {
    val map = hashMapOf(
      SignatureCaptureEvent.ViewViewedProperties.DONE_BUTTON_ENABLED to doneButtonEnabled.toString(),
      SignatureCaptureEvent.ViewViewedProperties.CLEAR_BUTTON_ENABLED to clearButtonEnabled.toString(),
      SignatureCaptureEvent.ViewViewedProperties.CLOSE_BUTTON_ENABLED to closeButtonEnabled.toString()
      )
    logEventOther(SignatureCaptureEvent.Name.VIEW_VIEWED.toString(), map)
  }

  fun logSignatureCaptureDoneButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignatureCaptureEvent.Name.DONE_BUTTON_TAPPED.toString(), map)
  }

  fun logSignatureCaptureCloseButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignatureCaptureEvent.Name.CLOSE_BUTTON_TAPPED.toString(), map)
  }

  fun logSignatureCaptureClearButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignatureCaptureEvent.Name.CLEAR_BUTTON_TAPPED.toString(), map)
  }

  fun logSignatureCaptureDrawStart() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignatureCaptureEvent.Name.DRAW_START.toString(), map)
  }

  fun logSignatureCaptureDrawEnd() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignatureCaptureEvent.Name.DRAW_END.toString(), map)
  }

  fun logSignatureCaptureUploadStarted() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignatureCaptureEvent.Name.UPLOAD_STARTED.toString(), map)
  }

  fun logSignatureCaptureUploadSucceeded() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignatureCaptureEvent.Name.UPLOAD_SUCCEEDED.toString(), map)
  }

  fun logSignatureCaptureUploadFailed(error: String) {
    // error cannot be null here, so toString() returns the same string. A missing error cannot
    // show up as "null" the way it can for receipt-scanning failures.
    val map = hashMapOf(
      SignatureCaptureEvent.UploadFailedProperties.ERROR to error.toString()
      )
    logEventOther(SignatureCaptureEvent.Name.UPLOAD_FAILED.toString(), map)
  }

  fun logSignInScreenViewed() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignInEvent.Name.SCREEN_VIEWED.toString(), map)
  }

  fun logSignInSignInButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignInEvent.Name.SIGN_IN_BUTTON_TAPPED.toString(), map)
  }

  fun logSignInBackButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignInEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
  }

  fun logSignInUsePasswordManagerTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignInEvent.Name.USE_PASSWORD_MANAGER_TAPPED.toString(), map)
  }

  fun logSignInRequestStarted(source: String) {
    // source is a non-null String stored exactly as given, with no trimming and no check for an
    // empty value.
    val map = hashMapOf(
      SignInEvent.RequestStartedProperties.SOURCE to source
      )
    logEventOther(SignInEvent.Name.REQUEST_STARTED.toString(), map)
  }

  fun logSignInRequestCompleted() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignInEvent.Name.REQUEST_COMPLETED.toString(), map)
  }

  fun logSignInRequestFailed(error: String) {
    // error cannot be null here, so the stored value is the caller's text unchanged.
    val map = hashMapOf(
      SignInEvent.RequestFailedProperties.ERROR to error.toString()
      )
    logEventOther(SignInEvent.Name.REQUEST_FAILED.toString(), map)
  }

  fun logSignInForgotPasswordButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignInEvent.Name.FORGOT_PASSWORD_BUTTON_TAPPED.toString(), map)
  }

  fun logSignUpScreenViewed() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignUpEvent.Name.SCREEN_VIEWED.toString(), map)
  }

  fun logSignUpSignUpButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignUpEvent.Name.SIGN_UP_BUTTON_TAPPED.toString(), map)
  }

  fun logSignUpBackButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignUpEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
  }

  fun logSignUpRequestStarted(source: String) {
    val map = hashMapOf(
      SignUpEvent.RequestStartedProperties.SOURCE to source
      )
    logEventOther(SignUpEvent.Name.REQUEST_STARTED.toString(), map)
  }

  fun logSignUpRequestCompleted() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignUpEvent.Name.REQUEST_COMPLETED.toString(), map)
  }

  fun logSignUpRequestFailed(error: String) {
    // error cannot be null here either, so toString() leaves it unchanged.
    val map = hashMapOf(
      SignUpEvent.RequestFailedProperties.ERROR to error.toString()
      )
    logEventOther(SignUpEvent.Name.REQUEST_FAILED.toString(), map)
  }

  fun logSignupUserInfoScreenViewed() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignupUserInfoEvent.Name.SCREEN_VIEWED.toString(), map)
  }

  fun logSignupUserInfoSubmitButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignupUserInfoEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
  }

  fun logSignupUserInfoRequestStarted(source: String) {
    val map = hashMapOf(
      SignupUserInfoEvent.RequestStartedProperties.SOURCE to source
      )
    logEventOther(SignupUserInfoEvent.Name.REQUEST_STARTED.toString(), map)
  }

  fun logSignupUserInfoRequestCompleted() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignupUserInfoEvent.Name.REQUEST_COMPLETED.toString(), map)
  }

  fun logSignupUserInfoRequestFailed(error: String) {
    // error is non-null here too, so the text is stored as given.
    val map = hashMapOf(
      SignupUserInfoEvent.RequestFailedProperties.ERROR to error.toString()
      )
    logEventOther(SignupUserInfoEvent.Name.REQUEST_FAILED.toString(), map)
  }

  fun logSignupUserInfoConsentViewed() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignupUserInfoEvent.Name.CONSENT_VIEWED.toString(), map)
  }

  fun logSignupUserInfoConsentAccepted() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignupUserInfoEvent.Name.CONSENT_ACCEPTED.toString(), map)
  }

  fun logSignupUserInfoConsentDeclined() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignupUserInfoEvent.Name.CONSENT_DECLINED.toString(), map)
  }

  fun logSignupUserInfoBackButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignupUserInfoEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
  }

  fun logSignupMarketSelectScreenViewed() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignupMarketSelectEvent.Name.SCREEN_VIEWED.toString(), map)
  }

  fun logSignupMarketSelectSubmitButtonTapped() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignupMarketSelectEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
  }

  fun logSignupMarketSelectRequestStarted(source: String) {
    // source is stored exactly as given, as in the other request-started events.
    val map = hashMapOf(
      SignupMarketSelectEvent.RequestStartedProperties.SOURCE to source
      )
    logEventOther(SignupMarketSelectEvent.Name.REQUEST_STARTED.toString(), map)
  }

  fun logSignupMarketSelectRequestCompleted() {
    val map = hashMapOf<String, String>(
      )
    logEventOther(SignupMarketSelectEvent.Name.REQUEST_COMPLETED.toString(), map)
  }

    /**
     * Particule is open but none of its functions are, so a subclass can add helpers but cannot
     * change how any of these events is built. The error text goes in unchanged under the screen's
     * ERROR key. Every ...RequestFailed helper has this shape and puts exactly one entry in its
     * map.
     */
    fun logSignupMarketSelectRequestFailed(error: String) {
        val map = hashMapOf(
                SignupMarketSelectEvent.RequestFailedProperties.ERROR to error.toString()
        )
        // The logged event name is whatever toString() of the Name constant returns. Changing what
        // a constant returns changes the name under which past and future events are grouped.
        logEventOther(SignupMarketSelectEvent.Name.REQUEST_FAILED.toString(), map)
    }

    fun logSignupMarketSelectBackButtonTapped() {
        // Events without properties still pass a fresh empty map, so logEventOther always gets a
        // map and never null. Each call builds its own map, so no map is shared between two
        // events.
        val map = HashMap<String, String>()
        logEventOther(SignupMarketSelectEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupVehicleSelectScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupVehicleSelectEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSignupVehicleSelectSubmitButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupVehicleSelectEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
    }

    /**
     * source is stored as given under SOURCE. The key is present even when source is an empty
     * string, so the entry is never left out. Every ...RequestStarted helper follows this pattern.
     */
    fun logSignupVehicleSelectRequestStarted(source: String) {
        val map = hashMapOf(
                SignupVehicleSelectEvent.RequestStartedProperties.SOURCE to source
        )
        logEventOther(SignupVehicleSelectEvent.Name.REQUEST_STARTED.toString(), map)
    }

    fun logSignupVehicleSelectRequestCompleted() {
        val map = HashMap<String, String>()
        logEventOther(SignupVehicleSelectEvent.Name.REQUEST_COMPLETED.toString(), map)
    }

    fun logSignupVehicleSelectRequestFailed(error: String) {
        val map = hashMapOf(
                SignupVehicleSelectEvent.RequestFailedProperties.ERROR to error.toString()
        )
        logEventOther(SignupVehicleSelectEvent.Name.REQUEST_FAILED.toString(), map)
    }

    fun logSignupVehicleSelectBackButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupVehicleSelectEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupDriversLicenseScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupDriversLicenseEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSignupDriversLicenseSubmitButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupDriversLicenseEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupDriversLicenseRequestStarted(source: String) {
        val map = hashMapOf(
                SignupDriversLicenseEvent.RequestStartedProperties.SOURCE to source
        )
        logEventOther(SignupDriversLicenseEvent.Name.REQUEST_STARTED.toString(), map)
    }

    fun logSignupDriversLicenseRequestCompleted() {
        val map = HashMap<String, String>()
        logEventOther(SignupDriversLicenseEvent.Name.REQUEST_COMPLETED.toString(), map)
    }

    fun logSignupDriversLicenseRequestFailed(error: String) {
        val map = hashMapOf(
                SignupDriversLicenseEvent.RequestFailedProperties.ERROR to error.toString()
        )
        logEventOther(SignupDriversLicenseEvent.Name.REQUEST_FAILED.toString(), map)
    }

    fun logSignupDriversLicenseBackButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupDriversLicenseEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupConsentScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupConsentEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSignupConsentSubmitButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupConsentEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupConsentRequestStarted(source: String) {
        val map = hashMapOf(
                SignupConsentEvent.RequestStartedProperties.SOURCE to source
        )
        logEventOther(SignupConsentEvent.Name.REQUEST_STARTED.toString(), map)
    }

    fun logSignupConsentRequestCompleted() {
        val map = HashMap<String, String>()
        logEventOther(SignupConsentEvent.Name.REQUEST_COMPLETED.toString(), map)
    }

    fun logSignupConsentRequestFailed(error: String) {
        val map = hashMapOf(
                SignupConsentEvent.RequestFailedProperties.ERROR to error.toString()
        )
        logEventOther(SignupConsentEvent.Name.REQUEST_FAILED.toString(), map)
    }

    /**
     * Consent viewing, accepting and declining are three separate events rather than one event
     * with a result property. A report on consent outcomes has to combine the three names.
     */
    fun logSignupConsentConsentViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupConsentEvent.Name.CONSENT_VIEWED.toString(), map)
    }

    fun logSignupConsentConsentAccepted() {
        val map = HashMap<String, String>()
        logEventOther(SignupConsentEvent.Name.CONSENT_ACCEPTED.toString(), map)
    }

    fun logSignupConsentConsentDeclined() {
        val map = HashMap<String, String>()
        logEventOther(SignupConsentEvent.Name.CONSENT_DECLINED.toString(), map)
    }

    fun logSignupConsentBackButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupConsentEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupAgreementsScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupAgreementsEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSignupAgreementsSubmitButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupAgreementsEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupAgreementsRequestStarted(source: String) {
        val map = hashMapOf(
                SignupAgreementsEvent.RequestStartedProperties.SOURCE to source
        )
        logEventOther(SignupAgreementsEvent.Name.REQUEST_STARTED.toString(), map)
    }

    fun logSignupAgreementsRequestCompleted() {
        val map = HashMap<String, String>()
        logEventOther(SignupAgreementsEvent.Name.REQUEST_COMPLETED.toString(), map)
    }

    fun logSignupAgreementsRequestFailed(error: String) {
        val map = hashMapOf(
                SignupAgreementsEvent.RequestFailedProperties.ERROR to error.toString()
        )
        logEventOther(SignupAgreementsEvent.Name.REQUEST_FAILED.toString(), map)
    }

    fun logSignupAgreementsBackButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupAgreementsEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupFleetAgreementScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupFleetAgreementEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSignupFleetAgreementSubmitButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupFleetAgreementEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
    }

    /**
     * Only the fleet agreement screen logs a disagree button. The other agreement and disclosure
     * screens log submit and back taps only.
     */
    fun logSignupFleetAgreementDisagreeButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupFleetAgreementEvent.Name.DISAGREE_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupFleetAgreementRequestStarted(source: String) {
        val map = hashMapOf(
                SignupFleetAgreementEvent.RequestStartedProperties.SOURCE to source
        )
        logEventOther(SignupFleetAgreementEvent.Name.REQUEST_STARTED.toString(), map)
    }

    fun logSignupFleetAgreementRequestCompleted() {
        val map = HashMap<String, String>()
        logEventOther(SignupFleetAgreementEvent.Name.REQUEST_COMPLETED.toString(), map)
    }

    fun logSignupFleetAgreementRequestFailed(error: String) {
        val map = hashMapOf(
                SignupFleetAgreementEvent.RequestFailedProperties.ERROR to error.toString()
        )
        logEventOther(SignupFleetAgreementEvent.Name.REQUEST_FAILED.toString(), map)
    }

    fun logSignupFleetAgreementBackButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupFleetAgreementEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupStateDisclosureScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupStateDisclosureEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSignupStateDisclosureSubmitButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupStateDisclosureEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupStateDisclosureRequestStarted(source: String) {
        val map = hashMapOf(
                SignupStateDisclosureEvent.RequestStartedProperties.SOURCE to source
        )
        logEventOther(SignupStateDisclosureEvent.Name.REQUEST_STARTED.toString(), map)
    }

    fun logSignupStateDisclosureRequestCompleted() {
        val map = HashMap<String, String>()
        logEventOther(SignupStateDisclosureEvent.Name.REQUEST_COMPLETED.toString(), map)
    }

    fun logSignupStateDisclosureRequestFailed(error: String) {
        val map = hashMapOf(
                SignupStateDisclosureEvent.RequestFailedProperties.ERROR to error.toString()
        )
        logEventOther(SignupStateDisclosureEvent.Name.REQUEST_FAILED.toString(), map)
    }

    fun logSignupStateDisclosureBackButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupStateDisclosureEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupBgcDisclosureScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupBgcDisclosureEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSignupBgcDisclosureSubmitButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupBgcDisclosureEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupBgcDisclosureRequestStarted(source: String) {
        val map = hashMapOf(
                SignupBgcDisclosureEvent.RequestStartedProperties.SOURCE to source
        )
        logEventOther(SignupBgcDisclosureEvent.Name.REQUEST_STARTED.toString(), map)
    }

    fun logSignupBgcDisclosureRequestCompleted() {
        val map = HashMap<String, String>()
        logEventOther(SignupBgcDisclosureEvent.Name.REQUEST_COMPLETED.toString(), map)
    }

    fun logSignupBgcDisclosureRequestFailed(error: String) {
        val map = hashMapOf(
                SignupBgcDisclosureEvent.RequestFailedProperties.ERROR to error.toString()
        )
        logEventOther(SignupBgcDisclosureEvent.Name.REQUEST_FAILED.toString(), map)
    }

    fun logSignupBgcDisclosureBackButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupBgcDisclosureEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupAddressScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupAddressEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSignupAddressSubmitButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupAddressEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupAddressRequestStarted(source: String) {
        val map = hashMapOf(
                SignupAddressEvent.RequestStartedProperties.SOURCE to source
        )
        logEventOther(SignupAddressEvent.Name.REQUEST_STARTED.toString(), map)
    }

    fun logSignupAddressRequestCompleted() {
        val map = HashMap<String, String>()
        logEventOther(SignupAddressEvent.Name.REQUEST_COMPLETED.toString(), map)
    }

    fun logSignupAddressRequestFailed(error: String) {
        val map = hashMapOf(
                SignupAddressEvent.RequestFailedProperties.ERROR to error.toString()
        )
        logEventOther(SignupAddressEvent.Name.REQUEST_FAILED.toString(), map)
    }

    fun logSignupAddressBackButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupAddressEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupReferralScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupReferralEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSignupReferralSubmitButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupReferralEvent.Name.SUBMIT_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupReferralRequestStarted(source: String) {
        val map = hashMapOf(
                SignupReferralEvent.RequestStartedProperties.SOURCE to source
        )
        logEventOther(SignupReferralEvent.Name.REQUEST_STARTED.toString(), map)
    }

    fun logSignupReferralRequestCompleted() {
        val map = HashMap<String, String>()
        logEventOther(SignupReferralEvent.Name.REQUEST_COMPLETED.toString(), map)
    }

    fun logSignupReferralRequestFailed(error: String) {
        // Referral failures keep the same single ERROR entry as the other screens, so a failure
        // report can treat every signup screen the same way.
        val map = hashMapOf(
                SignupReferralEvent.RequestFailedProperties.ERROR to error.toString()
        )
        logEventOther(SignupReferralEvent.Name.REQUEST_FAILED.toString(), map)
    }

    fun logSignupReferralBackButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupReferralEvent.Name.BACK_BUTTON_TAPPED.toString(), map)
    }

    /**
     * The info screen logs only screen and button events. It has no request started, completed or
     * failed helpers, unlike the other signup screens.
     */
    fun logSignupInfoScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SignupInfoEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSignupInfoHelpButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupInfoEvent.Name.HELP_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupInfoSignOutButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupInfoEvent.Name.SIGN_OUT_BUTTON_TAPPED.toString(), map)
    }

    fun logSignupInfoCancelButtonTapped() {
        val map = HashMap<String, String>()
        logEventOther(SignupInfoEvent.Name.CANCEL_BUTTON_TAPPED.toString(), map)
    }

    fun logSmsRegistrationScreenViewed() {
        val map = HashMap<String, String>()
        logEventOther(SmsRegistrationEvent.Name.SCREEN_VIEWED.toString(), map)
    }

    fun logSmsRegistrationOpenComposerTapped() {
        val map = HashMap<String, String>()
        logEventOther(SmsRegistrationEvent.Name.OPEN_COMPOSER_TAPPED.toString(), map)
    }

    fun logSmsRegistrationSendTapped() {
        val map = HashMap<String, String>()
        logEventOther(SmsRegistrationEvent.Name.SEND_TAPPED.toString(), map)
    }

    fun logSmsRegistrationCompleteLoginTapped() {
        val map = HashMap<String, String>()
        logEventOther(SmsRegistrationEvent.Name.COMPLETE_LOGIN_TAPPED.toString(), map)
    }

    /**
     * This condition is logged as its own event name with no properties. The missing capability
     * shows up only through the event name, not through a flag on another event.
     */
    fun logSmsRegistrationNoSmsCapability() {
        val map = HashMap<String, String>()
        logEventOther(SmsRegistrationEvent.Name.NO_SMS_CAPABILITY.toString(), map)
    }

    /**
     * Like the capability check above, this is a distinct event with an empty map. No phone number
     * or partial value is attached.
     */
    fun logSmsRegistrationMissingDeviceRegistrationPhoneNumber() {
        val map = HashMap<String, String>()
        logEventOther(SmsRegistrationEvent.Name.MISSING_DEVICE_REGISTRATION_PHONE_NUMBER.toString(), map)
    }

    /**
     * The SMS verification events use their own Name set, separate from the SMS registration
     * events above. Events with the same action name on the two flows are therefore not merged.
     */
    fun logSmsVerificationPhoneNumberFormViewed() {
        val map = HashMap<String, String>()
        logEventOther(SmsVerificationEvent.Name.PHONE_NUMBER_FORM_VIEWED.toString(), map)
    }

    /**
     * numberIsValid is sent as text, so the property value is "true" or "false". Anything that
     * reads this property gets a string, not a boolean.
     */
    fun logSmsVerificationPhoneNumberFormSubmitted(numberIsValid: Boolean) {
        val map = hashMapOf(
                SmsVerificationEvent.PhoneNumberFormSubmittedProperties.NUMBER_IS_VALID to numberIsValid.toString()
        )
        logEventOther(SmsVerificationEvent.Name.PHONE_NUMBER_FORM_SUBMITTED.toString(), map)
    }

    fun logSmsVerificationSmsVerificationCodeFormViewed() {
        val map = HashMap<String, String>()
        logEventOther(SmsVerificationEvent.Name.SMS_VERIFICATION_CODE_FORM_VIEWED.toString(), map)
    }

    /**
     * As with the phone form, codeIsValid becomes "true" or "false" under CODE_IS_VALID. It is the
     * only property this event carries.
     */
    fun logSmsVerificationSmsVerificationCodeFormSubmitted(codeIsValid: Boolean) {
        val map = hashMapOf(
                SmsVerificationEvent.SmsVerificationCodeFormSubmittedProperties.CODE_IS_VALID to codeIsValid.toString()
        )
        logEventOther(SmsVerificationEvent.Name.SMS_VERIFICATION_CODE_FORM_SUBMITTED.toString(), map)
    }

    fun logSmsVerificationDidNotReceiveCodeTapped() {
        val map = HashMap<String, String>()
        logEventOther(SmsVerificationEvent.Name.DID_NOT_RECEIVE_CODE_TAPPED.toString(), map)
    }

    /**
     * Resend and "did not receive" are logged separately, so a tap on one does not imply the other
     * was logged.
     */
    fun logSmsVerificationResendCodeTapped() {
        val map = HashMap<String, String>()
        logEventOther(SmsVerificationEvent.Name.RESEND_CODE_TAPPED.toString(), map)
    }

    fun logSmsVerificationNewNumberTapped() {
        val map = HashMap<String, String>()
        logEventOther(SmsVerificationEvent.Name.NEW_NUMBER_TAPPED.toString(), map)
    }

    /**
     * useGoogleSmsRetriever is turned into text the same way: true gives "true". The matching
     * success event below carries no properties, so this flag is recorded only when the request
     * starts.
     */
    fun logSmsVerificationSendVerificationRequestStarted(useGoogleSmsRetriever: Boolean) {
        val map = hashMapOf(
                SmsVerificationEvent.SendVerificationRequestStartedProperties.USE_GOOGLE_SMS_RETRIEVER to useGoogleSmsRetriever.toString()
        )
        logEventOther(SmsVerificationEvent.Name.SEND_VERIFICATION_REQUEST_STARTED.toString(), map)
    }

    /**
     * This is the only outcome event for sending a verification request. No failed or completed
     * counterpart is logged for it here.
     */
    fun logSmsVerificationSendVerificationRequestSuccess() {
        val map = HashMap<String, String>()
        logEventOther(SmsVerificationEvent.Name.SEND_VERIFICATION_REQUEST_SUCCESS.toString(), map)
    }

    /**
     * These are the property keys shared by the itemized-reminder events. They are plain lowercase
     * strings with spaces, used as-is as map keys. Renaming one changes the key for every event
     * that uses it.
     */
    object MissingItemProperties {
        val MISSING_ITEM_INDICATOR_SHOWN = "missing item indicator shown"

        val CONTAINS_MISSING_ITEMS = "contains missing items"
    }

    // region Send Verification Request
    fun logSmsVerificationSendVerificationRequestFailure(errorCode: String? = null, errorDescription: String? = null, errorClass: String? = null, errorCauseDescription: String? = null, errorCauseClass: String? = null) {
        // errorCode goes through toString() while the other error fields are passed as they are.
        // Kotlin's Any?.toString() turns null into the four-letter string "null", so ERROR_CODE is
        // never null here. The other four fields can still hold real null values.
        val eventProperties =
                hashMapOf<String, String?>(
                        RequestErrorProperties.ERROR_CODE to (errorCode.toString()),
                        RequestErrorProperties.ERROR_DESCRIPTION to (errorDescription),
                        RequestErrorProperties.ERROR_CLASS to (errorClass),
                        RequestErrorProperties.ERROR_CAUSE_DESCRIPTION to (errorCauseDescription),
                        RequestErrorProperties.ERROR_CAUSE_CLASS to (errorCauseClass)
                )

        // The map is typed String? and passed with its null values. Keys whose argument was null
        // are still present, with a null value, rather than left out.
        logEventOther(
                SmsVerificationEvent.Name.SEND_VERIFICATION_REQUEST_FAILURE.toString(),
                eventProperties
        )
    }

    // endregion

    // region Confirm Verification Request
    fun logSmsVerificationConfirmVerificationRequestStarted() {
        // This event carries no properties. An empty map is passed rather than null.
        val eventProperties = hashMapOf<String, String>()

        logEventOther(
                SmsVerificationEvent.Name.CONFIRM_VERIFICATION_REQUEST_STARTED.toString(),
                eventProperties
        )
    }

    fun logSmsVerificationConfirmVerificationRequestSuccess() {
        val eventProperties = hashMapOf<String, String>()

        logEventOther(
                SmsVerificationEvent.Name.CONFIRM_VERIFICATION_REQUEST_SUCCESS.toString(),
                eventProperties
        )
    }

    fun logSmsVerificationConfirmVerificationRequestFailure(errorCode: String? = null, errorDescription: String? = null, errorClass: String? = null, errorCauseDescription: String? = null, errorCauseClass: String? = null) {
        // This builds the same five fields as the send-failure event, so both failures share one
        // key set. errorCode becomes "null" when it is absent, as above.
        val eventProperties =
                hashMapOf<String, String?>(
                        RequestErrorProperties.ERROR_CODE to (errorCode.toString()),
                        RequestErrorProperties.ERROR_DESCRIPTION to (errorDescription),
                        RequestErrorProperties.ERROR_CLASS to (errorClass),
                        RequestErrorProperties.ERROR_CAUSE_DESCRIPTION to (errorCauseDescription),
                        RequestErrorProperties.ERROR_CAUSE_CLASS to (errorCauseClass)
                )

        logEventOther(
                SmsVerificationEvent.Name.CONFIRM_VERIFICATION_REQUEST_FAILURE.toString(),
                eventProperties
        )
    }

    // endregion

    // region Google SMS Retriever API
    fun logSmsVerificationGoogleSmsRetrieverInitializationSuccess() {
        val eventProperties = hashMapOf<String, String>()

        logEventOther(
                SmsVerificationEvent.Name.GOOGLE_SMS_RETRIEVER_INITIALIZATION_SUCCESS.toString(),
                eventProperties
        )
    }

    /**
     * error is required. errorMessage defaults to null, and its key is then kept with a null
     * value.
     */
    fun logSmsVerificationGoogleSmsRetrieverInitializationFailure(error: String, errorMessage: String? = null) {
        val eventProperties =
                hashMapOf<String, String?>(
                        SmsVerificationEvent.GoogleSmsRetrieverInitializationFailureProperties.ERROR to (error),
                        SmsVerificationEvent.GoogleSmsRetrieverInitializationFailureProperties.ERROR_MESSAGE to (errorMessage)
                )

        logEventOther(
                SmsVerificationEvent.Name.GOOGLE_SMS_RETRIEVER_INITIALIZATION_FAILURE.toString(),
                eventProperties
        )
    }

    fun logSmsVerificationGoogleSmsRetrieverCompletionSuccess() {
        val eventProperties = hashMapOf<String, String>()

        logEventOther(
                SmsVerificationEvent.Name.GOOGLE_SMS_RETRIEVER_COMPLETION_SUCCESS.toString(),
                eventProperties
        )
    }

    /**
     * The enum is never null here. Its toString() result is what gets sent as the failure reason.
     */
    fun logSmsVerificationGoogleSmsRetrieverCompletionFailure(failureReason: SmsVerificationEvent.GoogleSmsRetrieverCompletionFailureProperties.FailureReason) {
        val eventProperties =
                hashMapOf<String, String>(
                        SmsVerificationEvent.GoogleSmsRetrieverCompletionFailureProperties.FAILURE_REASON to failureReason.toString()
                )

        logEventOther(
                SmsVerificationEvent.Name.GOOGLE_SMS_RETRIEVER_COMPLETION_FAILURE.toString(),
                eventProperties
        )
    }

    // endregion

    // region Worksheet
    fun logWorksheetOverviewViewed(waypointId: String, orderIds: String, numberOfOrders: Int, numberOfOrdersConfirmed: Int, deadlineDate: String? = null, merchantName: String? = null, buyerDisplayName: String? = null, waypointType: WorksheetEvent.OverviewViewedProperties.WaypointType, source: WorksheetEvent.OverviewViewedProperties.Source) {
        // Counts are sent as decimal strings, so 3 orders with 1 confirmed gives "3" and "1".
        // orderIds arrives as a single string from the caller, and nothing here checks it against
        // numberOfOrders. The deadline, merchant and buyer fields may be null.
        val eventProperties =
                hashMapOf<String, String?>(
                        WaypointInfoProperties.WAYPOINT_ID to (waypointId),
                        WaypointInfoProperties.ORDER_IDS to (orderIds),
                        WaypointInfoProperties.NUMBER_OF_ORDERS to (numberOfOrders.toString()),
                        WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to (numberOfOrdersConfirmed.toString()),
                        WorksheetEvent.OverviewViewedProperties.DEADLINE_DATE to (deadlineDate),
                        WorksheetEvent.OverviewViewedProperties.MERCHANT_NAME to (merchantName),
                        WorksheetEvent.OverviewViewedProperties.BUYER_DISPLAY_NAME to (buyerDisplayName),
                        WorksheetEvent.OverviewViewedProperties.WAYPOINT_TYPE to (waypointType.toString()),
                        WorksheetEvent.OverviewViewedProperties.SOURCE to (source.toString())
                )

        logEventOther(
                WorksheetEvent.Name.OVERVIEW_VIEWED.toString(),
                eventProperties
        )
    }

    /**
     * This mixes keys from WaypointInfoProperties and OrderCellTappedProperties in one hashMapOf.
     * If two constants ever hold the same string, the later pair silently overwrites the earlier
     * one.
     */
    fun logWorksheetOrderCellTapped(orderId: String, waypointId: String, orderIds: String, numberOfOrders: Int, numberOfOrdersConfirmed: Int, deadlineDate: String? = null, confirmed: Boolean, waypointType: WorksheetEvent.OrderCellTappedProperties.WaypointType) {
        val eventProperties =
                hashMapOf<String, String?>(
                        WorksheetEvent.OrderCellTappedProperties.ORDER_ID to (orderId),
                        WaypointInfoProperties.WAYPOINT_ID to (waypointId),
                        WaypointInfoProperties.ORDER_IDS to (orderIds),
                        WaypointInfoProperties.NUMBER_OF_ORDERS to (numberOfOrders.toString()),
                        WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to (numberOfOrdersConfirmed.toString()),
                        WorksheetEvent.OrderCellTappedProperties.DEADLINE_DATE to (deadlineDate),
                        WorksheetEvent.OrderCellTappedProperties.CONFIRMED to (confirmed.toString()),
                        WorksheetEvent.OrderCellTappedProperties.WAYPOINT_TYPE to (waypointType.toString())
                )

        logEventOther(
                WorksheetEvent.Name.ORDER_CELL_TAPPED.toString(),
                eventProperties
        )
    }

    /**
     * The help tap records only its source. The map is non-null typed, since the source enum is
     * required.
     */
    fun logWorksheetButtonHelpTapped(source: WorksheetEvent.ButtonHelpTappedProperties.Source) {
        val eventProperties =
                hashMapOf<String, String>(
                        WorksheetEvent.ButtonHelpTappedProperties.SOURCE to source.toString()
                )

        logEventOther(
                WorksheetEvent.Name.BUTTON_HELP_TAPPED.toString(),
                eventProperties
        )
    }

    fun logWorksheetButtonCompletePickupTapped(waypointId: String, orderIds: String, numberOfOrders: Int, numberOfOrdersConfirmed: Int, deadlineDate: String? = null, merchantName: String) {
        logEventOther(WorksheetEvent.Name.BUTTON_COMPLETE_PICKUP_TAPPED.toString(),
                worksheetCompletionProperties(waypointId, orderIds, numberOfOrders, numberOfOrdersConfirmed, deadlineDate, WorksheetEvent.CompletionProperties.MERCHANT_NAME to merchantName))
    }

    fun logWorksheetButtonCompleteDropoffTapped(waypointId: String, orderIds: String, numberOfOrders: Int, numberOfOrdersConfirmed: Int, deadlineDate: String? = null, buyerDisplayName: String) {
        logEventOther(WorksheetEvent.Name.BUTTON_COMPLETE_DROPOFF_TAPPED.toString(),
                worksheetCompletionProperties(waypointId, orderIds, numberOfOrders, numberOfOrdersConfirmed, deadlineDate, WorksheetEvent.CompletionProperties.BUYER_DISPLAY_NAME to buyerDisplayName))
    }

    fun logWorksheetPickupCompletionSuccess(waypointId: String, orderIds: String, numberOfOrders: Int, numberOfOrdersConfirmed: Int, deadlineDate: String? = null, merchantName: String) {
        logEventOther(WorksheetEvent.Name.PICKUP_COMPLETION_SUCCESS.toString(),
                worksheetCompletionProperties(waypointId, orderIds, numberOfOrders, numberOfOrdersConfirmed, deadlineDate, WorksheetEvent.CompletionProperties.MERCHANT_NAME to merchantName))
    }

    fun logWorksheetDropoffCompletionSuccess(waypointId: String, orderIds: String, numberOfOrders: Int, numberOfOrdersConfirmed: Int, deadlineDate: String? = null, buyerDisplayName: String) {
        logEventOther(WorksheetEvent.Name.DROPOFF_COMPLETION_SUCCESS.toString(),
                worksheetCompletionProperties(waypointId, orderIds, numberOfOrders, numberOfOrdersConfirmed, deadlineDate, WorksheetEvent.CompletionProperties.BUYER_DISPLAY_NAME to buyerDisplayName))
    }

    fun logWorksheetPickupCompletionFailure(waypointId: String, orderIds: String, numberOfOrders: Int, numberOfOrdersConfirmed: Int, deadlineDate: String?, errorCode: String, errorDescription: String, errorClass: String, errorCauseDescription: String, errorCauseClass: String, merchantName: String) {
        val eventProperties = worksheetCompletionProperties(waypointId, orderIds, numberOfOrders, numberOfOrdersConfirmed, deadlineDate, WorksheetEvent.CompletionProperties.MERCHANT_NAME to merchantName)
        eventProperties.putAll(worksheetErrorProperties(errorCode, errorDescription, errorClass, errorCauseDescription, errorCauseClass))
        logEventOther(WorksheetEvent.Name.PICKUP_COMPLETION_FAILURE.toString(), eventProperties)
    }

    fun logWorksheetDropoffCompletionFailure(waypointId: String, orderIds: String, numberOfOrders: Int, numberOfOrdersConfirmed: Int, deadlineDate: String?, errorCode: String, errorDescription: String, errorClass: String, errorCauseDescription: String, errorCauseClass: String, buyerDisplayName: String) {
        val eventProperties = worksheetCompletionProperties(waypointId, orderIds, numberOfOrders, numberOfOrdersConfirmed, deadlineDate, WorksheetEvent.CompletionProperties.BUYER_DISPLAY_NAME to buyerDisplayName)
        eventProperties.putAll(worksheetErrorProperties(errorCode, errorDescription, errorClass, errorCauseDescription, errorCauseClass))
        logEventOther(WorksheetEvent.Name.DROPOFF_COMPLETION_FAILURE.toString(), eventProperties)
    }

    private fun worksheetCompletionProperties(waypointId: String, orderIds: String, numberOfOrders: Int, numberOfOrdersConfirmed: Int, deadlineDate: String?, name: Pair<String, String>) =
            hashMapOf<String, String?>(
                    WaypointInfoProperties.WAYPOINT_ID to waypointId,
                    WaypointInfoProperties.ORDER_IDS to orderIds,
                    WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                    WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                    WorksheetEvent.CompletionProperties.DEADLINE_DATE to deadlineDate,
                    name
            )

    private fun worksheetErrorProperties(errorCode: String, errorDescription: String, errorClass: String, errorCauseDescription: String, errorCauseClass: String) =
            hashMapOf<String, String?>(
                    RequestErrorProperties.ERROR_CODE to errorCode,
                    RequestErrorProperties.ERROR_DESCRIPTION to errorDescription,
                    RequestErrorProperties.ERROR_CLASS to errorClass,
                    RequestErrorProperties.ERROR_CAUSE_DESCRIPTION to errorCauseDescription,
                    RequestErrorProperties.ERROR_CAUSE_CLASS to errorCauseClass
            )

    // endregion

    // region Orders
    fun logOrdersWarningSheetViewed(orderId: String, waypointId: String, orderIds: String, numberOfItems: Int, numberOfOrders: Int, numberOfOrdersConfirmed: Int, confirmed: Boolean) {
        // Booleans become "true" or "false". Every argument is non-null, so no value in this map
        // is null, despite the String? type.
        val eventProperties =
                hashMapOf<String, String?>(
                        OrderInfoProperties.ORDER_ID to (orderId),
                        OrderInfoProperties.WAYPOINT_ID to (waypointId),
                        OrderInfoProperties.ORDER_IDS to (orderIds),
                        OrderInfoProperties.NUMBER_OF_ITEMS to (numberOfItems.toString()),
                        OrderInfoProperties.NUMBER_OF_ORDERS to (numberOfOrders.toString()),
                        OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to (numberOfOrdersConfirmed.toString()),
                        OrderInfoProperties.CONFIRMED to (confirmed.toString())
                )

        logEventOther(
                OrdersEvent.Name.WARNING_SHEET_VIEWED.toString(),
                eventProperties
        )
    }

    /**
     * Same fields as the warning-sheet-viewed event plus TAPPED_OK_BUTTON, so the two events can
     * be compared field by field.
     */
    fun logOrdersWarningSheetDismissed(orderId: String, waypointId: String, orderIds: String, numberOfItems: Int, numberOfOrders: Int, numberOfOrdersConfirmed: Int, confirmed: Boolean, tappedOkButton: Boolean) {
        val eventProperties =
                hashMapOf<String, String?>(
                        OrderInfoProperties.ORDER_ID to (orderId),
                        OrderInfoProperties.WAYPOINT_ID to (waypointId),
                        OrderInfoProperties.ORDER_IDS to (orderIds),
                        OrderInfoProperties.NUMBER_OF_ITEMS to (numberOfItems.toString()),
                        OrderInfoProperties.NUMBER_OF_ORDERS to (numberOfOrders.toString()),
                        OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to (numberOfOrdersConfirmed.toString()),
                        OrderInfoProperties.CONFIRMED to (confirmed.toString()),
                        OrdersEvent.WarningSheetDismissedProperties.TAPPED_OK_BUTTON to (tappedOkButton.toString())
                )

        logEventOther(
                OrdersEvent.Name.WARNING_SHEET_DISMISSED.toString(),
                eventProperties
        )
    }

    fun logOrdersItemizedReminderViewed(orderId: String, waypointId: String, orderIds: String, numberOfItems: Int, numberOfOrders: Int, numberOfOrdersConfirmed: Int, confirmed: Boolean, missingItemIndicatorShown: Boolean, containsMissingItems: Boolean) {
        // This adds the two MissingItemProperties flags to the order fields.
        // missingItemIndicatorShown and containsMissingItems are separate values, and nothing here
        // requires the first to imply the second.
        val eventProperties =
                hashMapOf<String, String?>(
                        OrderInfoProperties.ORDER_ID to (orderId),
                        OrderInfoProperties.WAYPOINT_ID to (waypointId),
                        OrderInfoProperties.ORDER_IDS to (orderIds),
                        OrderInfoProperties.NUMBER_OF_ITEMS to (numberOfItems.toString()),
                        OrderInfoProperties.NUMBER_OF_ORDERS to (numberOfOrders.toString()),
                        OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to (numberOfOrdersConfirmed.toString()),
                        OrderInfoProperties.CONFIRMED to (confirmed.toString()),
                        MissingItemProperties.MISSING_ITEM_INDICATOR_SHOWN to (missingItemIndicatorShown.toString()),
                        MissingItemProperties.CONTAINS_MISSING_ITEMS to (containsMissingItems.toString())
                )

        logEventOther(
                OrdersEvent.Name.ITEMIZED_REMINDER_VIEWED.toString(),
                eventProperties
        )
    }

    fun logOrdersItemizedReminderDismissed(orderId: String, waypointId: String, orderIds: String, numberOfItems: Int, numberOfOrders: Int, numberOfOrdersConfirmed: Int, confirmed: Boolean, missingItemIndicatorShown: Boolean, containsMissingItems: Boolean) {
        // Same key set and conversions as the reminder-viewed event, so the two events line up.
        val eventProperties =
                hashMapOf<String, String?>(
                        OrderInfoProperties.ORDER_ID to (orderId),
                        OrderInfoProperties.WAYPOINT_ID to (waypointId),
                        OrderInfoProperties.ORDER_IDS to (orderIds),
                        OrderInfoProperties.NUMBER_OF_ITEMS to (numberOfItems.toString()),
                        OrderInfoProperties.NUMBER_OF_ORDERS to (numberOfOrders.toString()),
                        OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to (numberOfOrdersConfirmed.toString()),
                        OrderInfoProperties.CONFIRMED to (confirmed.toString()),
                        MissingItemProperties.MISSING_ITEM_INDICATOR_SHOWN to (missingItemIndicatorShown.toString()),
                        MissingItemProperties.CONTAINS_MISSING_ITEMS to (containsMissingItems.toString())
                )

        logEventOther(
                OrdersEvent.Name.ITEMIZED_REMINDER_DISMISSED.toString(),
                eventProperties
        )
    }

    fun logOrdersItemizedReminderProductSelected(orderId: String, waypointId: String, orderIds: String, numberOfItems: Int, numberOfOrders: Int, numberOfOrdersConfirmed: Int, confirmed: Boolean, missingItemIndicatorShown: Boolean, containsMissingItems: Boolean, item: String) {
        // Same fields as the reminder events plus ITEM. item is passed without conversion and must
        // not be null. A HashMap keeps no key order, so the order of these pairs does not carry
        // through.
        val eventProperties =
                hashMapOf<String, String?>(
                        OrderInfoProperties.ORDER_ID to (orderId),
                        OrderInfoProperties.WAYPOINT_ID to (waypointId),
                        OrderInfoProperties.ORDER_IDS to (orderIds),
                        OrderInfoProperties.NUMBER_OF_ITEMS to (numberOfItems.toString()),
                        OrderInfoProperties.NUMBER_OF_ORDERS to (numberOfOrders.toString()),
                        OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to (numberOfOrdersConfirmed.toString()),
                        OrderInfoProperties.CONFIRMED to (confirmed.toString()),
                        MissingItemProperties.MISSING_ITEM_INDICATOR_SHOWN to (missingItemIndicatorShown.toString()),
                        MissingItemProperties.CONTAINS_MISSING_ITEMS to (containsMissingItems.toString()),
                        OrdersEvent.ItemizedReminderProductSelectedProperties.ITEM to item
                )

        logEventOther(
                OrdersEvent.Name.ITEMIZED_REMINDER_PRODUCT_SELECTED.toString(),
                eventProperties
        )
    }

    /**
     * These keys are shared by the sheet-viewed, continue and dismissed events, so all three
     * report bags, delivery uuid and name under the same names.
     */
    object PackageCountDataProperties {
        var NUMBER_OF_BAGS = "number of bags"
            private set

        var DELIVERY_UUID = "delivery uuid"
            private set

        var NAME = "name"
            private set
    }

    /**
     * merchantName and buyerDisplayName default to null, but waypointType and the later parameters
     * have no defaults. A caller leaving out either name must therefore pass the later arguments
     * by name.
     */
    fun logOrdersDetailsViewed(
            orderAtLocation: Boolean,
            paymentRequired: Boolean,
            receiptUploaded: Boolean,
            orderId: String,
            waypointId: String,
            orderIds: String,
            numberOfItems: Int,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            confirmed: Boolean,
            merchantName: String? = null,
            buyerDisplayName: String? = null,
            waypointType: OrdersEvent.DetailsViewedProperties.WaypointType,
            missingItemIndicatorShown: Boolean,
            containsMissingItems: Boolean) {
        // merchantName and buyerDisplayName go in unconverted, so a null one stays in the map as a
        // key with a null value. Booleans and counts are always strings, for example true becomes
        // "true" and 3 becomes "3". If two property names hold the same string, hashMapOf keeps
        // only the later pair.
        val map = hashMapOf(OrdersEvent.DetailsViewedProperties.ORDER_AT_LOCATION to orderAtLocation.toString(),
                OrdersEvent.DetailsViewedProperties.PAYMENT_REQUIRED to paymentRequired.toString(),
                OrdersEvent.DetailsViewedProperties.RECEIPT_UPLOADED to receiptUploaded.toString(),
                OrderInfoProperties.ORDER_ID to orderId,
                OrderInfoProperties.WAYPOINT_ID to waypointId,
                OrderInfoProperties.ORDER_IDS to orderIds,
                OrderInfoProperties.NUMBER_OF_ITEMS to numberOfItems.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                OrderInfoProperties.CONFIRMED to confirmed.toString(),
                OrdersEvent.DetailsViewedProperties.MERCHANT_NAME to merchantName,
                OrdersEvent.DetailsViewedProperties.BUYER_DISPLAY_NAME to buyerDisplayName,
                OrdersEvent.DetailsViewedProperties.WAYPOINT_TYPE to waypointType.toString(),
                MissingItemProperties.MISSING_ITEM_INDICATOR_SHOWN to missingItemIndicatorShown.toString(),
                MissingItemProperties.CONTAINS_MISSING_ITEMS to containsMissingItems.toString())
        // The event name is whatever the enum's toString returns. A fresh map is built on every
        // call.
        logEventOther(OrdersEvent.Name.DETAILS_VIEWED.toString(), map)
    }

    fun logOrdersButtonConfirmOrderTapped(
            orderId: String,
            waypointId: String,
            orderIds: String,
            numberOfItems: Int,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            confirmed: Boolean,
            waypointType: OrdersEvent.ButtonConfirmOrderTappedProperties.WaypointType) {
        // HashMap keeps no insertion order, so the order of these pairs does not affect what is
        // logged. The seven order-info fields here are the same ones sent by the receipt and
        // barcode events.
        val map = hashMapOf(OrderInfoProperties.ORDER_ID to orderId,
                OrderInfoProperties.WAYPOINT_ID to waypointId,
                OrderInfoProperties.ORDER_IDS to orderIds,
                OrderInfoProperties.NUMBER_OF_ITEMS to numberOfItems.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                OrderInfoProperties.CONFIRMED to confirmed.toString(),
                OrdersEvent.ButtonConfirmOrderTappedProperties.WAYPOINT_TYPE to waypointType.toString())
        logEventOther(OrdersEvent.Name.BUTTON_CONFIRM_ORDER_TAPPED.toString(), map)
    }

    fun logOrdersButtonAddReceiptTapped(
            orderId: String,
            waypointId: String,
            orderIds: String,
            numberOfItems: Int,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            confirmed: Boolean,
            waypointType: OrdersEvent.ButtonAddReceiptTappedProperties.WaypointType) {
        val map = hashMapOf(OrderInfoProperties.ORDER_ID to orderId,
                OrderInfoProperties.WAYPOINT_ID to waypointId,
                OrderInfoProperties.ORDER_IDS to orderIds,
                OrderInfoProperties.NUMBER_OF_ITEMS to numberOfItems.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                OrderInfoProperties.CONFIRMED to confirmed.toString(),
                OrdersEvent.ButtonAddReceiptTappedProperties.WAYPOINT_TYPE to waypointType.toString()
        )
        logEventOther(OrdersEvent.Name.BUTTON_ADD_RECEIPT_TAPPED.toString(), map)
    }

    fun logOrdersButtonHelpTapped(
            source: OrdersEvent.ButtonHelpTappedProperties.Source) {
        // The help event carries only its source, with no order info.
        val map = hashMapOf(OrdersEvent.ButtonHelpTappedProperties.SOURCE to source.toString())
        logEventOther(OrdersEvent.Name.BUTTON_HELP_TAPPED.toString(), map)
    }

    fun logOrdersPackageCountSheetViewed(
            numberOfDrinks: Int? = null,
            numberOfBags: Int,
            deliveryUuid: String,
            name: String) {
        // numberOfDrinks is nullable, and Kotlin's toString on null gives the text "null". An
        // omitted drink count is therefore sent as "null" rather than being left out of the map.
        // It is the first parameter and has a default, so callers who skip it must pass the rest
        // by name.
        val map = hashMapOf(
                OrdersEvent.PackageCountSheetViewedProperties.NUMBER_OF_DRINKS to numberOfDrinks.toString(),
                PackageCountDataProperties.NUMBER_OF_BAGS to numberOfBags.toString(),
                PackageCountDataProperties.DELIVERY_UUID to deliveryUuid,
                PackageCountDataProperties.NAME to name
        )
        logEventOther(OrdersEvent.Name.PACKAGE_COUNT_SHEET_VIEWED.toString(), map)
    }

    fun logOrdersPackageCountButtonContinueTapped(
            numberOfDrinks: Int? = null,
            numberOfBags: Int,
            deliveryUuid: String,
            name: String) {
        // As on the sheet-viewed event, a null drink count is sent as the text "null" rather than
        // being left out.
        val map = hashMapOf(
                OrdersEvent.PackageCountButtonContinueTappedProperties.NUMBER_OF_DRINKS to numberOfDrinks.toString(),
                PackageCountDataProperties.NUMBER_OF_BAGS to numberOfBags.toString(),
                PackageCountDataProperties.DELIVERY_UUID to deliveryUuid,
                PackageCountDataProperties.NAME to name
        )
        logEventOther(OrdersEvent.Name.PACKAGE_COUNT_BUTTON_CONTINUE_TAPPED.toString(), map)
    }

    fun logOrdersPackageCountSheetDismissed(
            numberOfDrinks: Int? = null,
            numberOfBags: Int,
            deliveryUuid: String,
            name: String) {
        // As on the sheet-viewed event, a null drink count is sent as the text "null" rather than
        // being left out.
        val map = hashMapOf(
                OrdersEvent.PackageCountSheetDismissedProperties.NUMBER_OF_DRINKS to numberOfDrinks.toString(),
                PackageCountDataProperties.NUMBER_OF_BAGS to numberOfBags.toString(),
                PackageCountDataProperties.DELIVERY_UUID to deliveryUuid,
                PackageCountDataProperties.NAME to name
        )
        logEventOther(OrdersEvent.Name.PACKAGE_COUNT_SHEET_DISMISSED.toString(), map)
    }

    /**
     * Unlike the confirm and receipt events, the barcode events send no waypoint type.
     */
    fun logOrdersButtonAddBarcodeTapped(
            orderId: String,
            waypointId: String,
            orderIds: String,
            numberOfItems: Int,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            confirmed: Boolean) {
        val map = hashMapOf(OrderInfoProperties.ORDER_ID to orderId,
                OrderInfoProperties.WAYPOINT_ID to waypointId,
                OrderInfoProperties.ORDER_IDS to orderIds,
                OrderInfoProperties.NUMBER_OF_ITEMS to numberOfItems.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                OrderInfoProperties.CONFIRMED to confirmed.toString())
        logEventOther(OrdersEvent.Name.BUTTON_ADD_BARCODE_TAPPED.toString(), map)
    }

    fun logOrdersBarcodeCameraFrameReceived(
            orderId: String,
            waypointId: String,
            orderIds: String,
            numberOfItems: Int,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            confirmed: Boolean) {
        val map = hashMapOf(OrderInfoProperties.ORDER_ID to orderId,
                OrderInfoProperties.WAYPOINT_ID to waypointId,
                OrderInfoProperties.ORDER_IDS to orderIds,
                OrderInfoProperties.NUMBER_OF_ITEMS to numberOfItems.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                OrderInfoProperties.CONFIRMED to confirmed.toString())
        logEventOther(OrdersEvent.Name.BARCODE_CAMERA_FRAME_RECEIVED.toString(), map)
    }

    fun logOrdersBarcodeCameraViewDismissed(
            orderId: String,
            waypointId: String,
            orderIds: String,
            numberOfItems: Int,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            confirmed: Boolean) {
        val map = hashMapOf(OrderInfoProperties.ORDER_ID to orderId,
                OrderInfoProperties.WAYPOINT_ID to waypointId,
                OrderInfoProperties.ORDER_IDS to orderIds,
                OrderInfoProperties.NUMBER_OF_ITEMS to numberOfItems.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                OrderInfoProperties.CONFIRMED to confirmed.toString())
        logEventOther(OrdersEvent.Name.BARCODE_CAMERA_VIEW_DISMISSED.toString(), map)
    }

    fun logOrdersBarcodeScannedSuccess(
            barcodeFormat: String,
            barcodeValue: String,
            orderId: String,
            waypointId: String,
            orderIds: String,
            numberOfItems: Int,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            confirmed: Boolean) {
        // The barcode value is passed through as given, with no conversion.
        val map = hashMapOf(
                OrdersEvent.BarcodeScannedSuccessProperties.BARCODE_FORMAT to barcodeFormat,
                OrdersEvent.BarcodeScannedSuccessProperties.BARCODE_VALUE to barcodeValue,
                OrderInfoProperties.ORDER_ID to orderId,
                OrderInfoProperties.WAYPOINT_ID to waypointId,
                OrderInfoProperties.ORDER_IDS to orderIds,
                OrderInfoProperties.NUMBER_OF_ITEMS to numberOfItems.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                OrderInfoProperties.CONFIRMED to confirmed.toString())
        logEventOther(OrdersEvent.Name.BARCODE_SCANNED_SUCCESS.toString(), map)
    }

    fun logOrdersBarcodeScannedFailure(
            reason: String,
            orderId: String,
            waypointId: String,
            orderIds: String,
            numberOfItems: Int,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            confirmed: Boolean) {
        // The reason string is passed through exactly as the caller supplies it.
        val map = hashMapOf(OrdersEvent.BarcodeScannedFailureProperties.REASON to reason,
                OrderInfoProperties.ORDER_ID to orderId,
                OrderInfoProperties.WAYPOINT_ID to waypointId,
                OrderInfoProperties.ORDER_IDS to orderIds,
                OrderInfoProperties.NUMBER_OF_ITEMS to numberOfItems.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                OrderInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                OrderInfoProperties.CONFIRMED to confirmed.toString())
        logEventOther(OrdersEvent.Name.BARCODE_SCANNED_FAILURE.toString(), map)
    }

    /**
     * Keys for the CNA events that the waypoint keys do not cover. These exact strings are the
     * property names that get sent.
     */
    object CnaInfoProperties {
        val TIMER = "Timer"

        val BUYER_DISPLAY_NAME = "Buyer display name"
    }

    /**
     * deadlineDate comes before required parameters. To leave it at its null default, callers must
     * pass merchantName by name.
     */
    fun logPickupSwipeToCompletePerformed(
            waypointId: String,
            orderIds: String,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            deadlineDate: String? = null,
            merchantName: String) {

        // Mixing String and String? values makes this a map of nullable values. A null
        // deadlineDate still adds its key, with a null value, rather than dropping it. Ints go in
        // as plain decimal text, so 3 orders becomes "3".
        val properties = hashMapOf(
                WaypointInfoProperties.WAYPOINT_ID to waypointId,
                WaypointInfoProperties.ORDER_IDS to orderIds,
                WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                PickupEvent.SwipeToCompletePerformedProperties.DEADLINE_DATE to deadlineDate,
                PickupEvent.SwipeToCompletePerformedProperties.MERCHANT_NAME to merchantName
        )

        // HashMap keeps no order, so the properties reach logEventOther in no fixed sequence.
        logEventOther(PickupEvent.Name.SWIPE_TO_COMPLETE_PERFORMED.toString(), properties)
    }

    fun logDropoffSwipeToCompletePerformed(
            waypointId: String,
            orderIds: String,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            deadlineDate: String? = null,
            buyerDisplayName: String) {

        // Same shape as the pickup map, but the last entry is the buyer name instead of the
        // merchant name. A null deadlineDate is kept as a null value here too.
        val properties = hashMapOf(
                WaypointInfoProperties.WAYPOINT_ID to waypointId,
                WaypointInfoProperties.ORDER_IDS to orderIds,
                WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                DropoffEvent.SwipeToCompletePerformedProperties.DEADLINE_DATE to deadlineDate,
                DropoffEvent.SwipeToCompletePerformedProperties.BUYER_DISPLAY_NAME to buyerDisplayName
        )

        logEventOther(DropoffEvent.Name.SWIPE_TO_COMPLETE_PERFORMED.toString(), properties)
    }

    /**
     * One property holding the error text exactly as passed in.
     */
    fun logOrdersBarcodeProofUploadFailure(error: String) {
        val properties = hashMapOf(
                OrdersEvent.BarcodeProofUploadFailureProperties.ERROR to error.toString()
        )

        logEventOther(OrdersEvent.Name.BARCODE_PROOF_UPLOAD_FAILURE.toString(), properties)
    }

    fun logOrdersBarcodeProofUploadSuccess() {
        // Given an explicit type because an empty hashMapOf has no entries to infer one from. The
        // success event carries no properties.
        val properties = hashMapOf<String, String>()
        logEventOther(OrdersEvent.Name.BARCODE_PROOF_UPLOAD_SUCCESS.toString(), properties)
    }

    /**
     * Carries the same waypoint fields as the performed event, plus five request-error fields. All
     * are required except deadlineDate, so omitting the deadline needs named arguments after it.
     */
    fun logPickupSwipeToCompleteFailed(
            waypointId: String,
            orderIds: String,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            deadlineDate: String? = null,
            merchantName: String,
            errorCode: String,
            errorDescription: String,
            errorClass: String,
            errorCauseDescription: String,
            errorCauseClass: String) {

        // If any two key constants here held the same string, the later pair would silently
        // replace the earlier one. The event would then carry fewer properties than the eleven
        // listed.
        val properties = hashMapOf(
                WaypointInfoProperties.WAYPOINT_ID to waypointId,
                WaypointInfoProperties.ORDER_IDS to orderIds,
                WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                PickupEvent.SwipeToCompleteFailedProperties.DEADLINE_DATE to deadlineDate,
                PickupEvent.SwipeToCompleteFailedProperties.MERCHANT_NAME to merchantName,
                RequestErrorProperties.ERROR_CODE to errorCode.toString(),
                RequestErrorProperties.ERROR_DESCRIPTION to errorDescription,
                RequestErrorProperties.ERROR_CLASS to errorClass,
                RequestErrorProperties.ERROR_CAUSE_DESCRIPTION to errorCauseDescription,
                RequestErrorProperties.ERROR_CAUSE_CLASS to errorCauseClass
        )

        logEventOther(PickupEvent.Name.SWIPE_TO_COMPLETE_FAILED.toString(), properties)
    }

    /**
     * Dropoff counterpart of the pickup failure event, with the buyer name in place of the
     * merchant name.
     */
    fun logDropoffSwipeToCompleteFailed(
            waypointId: String,
            orderIds: String,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            deadlineDate: String? = null,
            buyerDisplayName: String,
            errorCode: String,
            errorDescription: String,
            errorClass: String,
            errorCauseDescription: String,
            errorCauseClass: String) {

        val properties = hashMapOf(
                WaypointInfoProperties.WAYPOINT_ID to waypointId,
                WaypointInfoProperties.ORDER_IDS to orderIds,
                WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                DropoffEvent.SwipeToCompleteFailedProperties.DEADLINE_DATE to deadlineDate,
                DropoffEvent.SwipeToCompleteFailedProperties.BUYER_DISPLAY_NAME to buyerDisplayName,
                RequestErrorProperties.ERROR_CODE to errorCode.toString(),
                RequestErrorProperties.ERROR_DESCRIPTION to errorDescription,
                RequestErrorProperties.ERROR_CLASS to errorClass,
                RequestErrorProperties.ERROR_CAUSE_DESCRIPTION to errorCauseDescription,
                RequestErrorProperties.ERROR_CAUSE_CLASS to errorCauseClass
        )

        logEventOther(DropoffEvent.Name.SWIPE_TO_COMPLETE_FAILED.toString(), properties)
    }

    fun logPickupSwipeToCompleteSucceeded(
            waypointId: String,
            orderIds: String,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            deadlineDate: String? = null,
            merchantName: String) {

        val properties = hashMapOf(
                WaypointInfoProperties.WAYPOINT_ID to waypointId,
                WaypointInfoProperties.ORDER_IDS to orderIds,
                WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                PickupEvent.SwipeToCompleteSucceededProperties.DEADLINE_DATE to deadlineDate,
                PickupEvent.SwipeToCompleteSucceededProperties.MERCHANT_NAME to merchantName
        )

        logEventOther(PickupEvent.Name.SWIPE_TO_COMPLETE_SUCCEEDED.toString(), properties)
    }

    fun logDropoffSwipeToCompleteSucceeded(
            waypointId: String,
            orderIds: String,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            deadlineDate: String? = null,
            buyerDisplayName: String) {

        val properties = hashMapOf(
                WaypointInfoProperties.WAYPOINT_ID to waypointId,
                WaypointInfoProperties.ORDER_IDS to orderIds,
                WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                DropoffEvent.SwipeToCompleteSucceededProperties.DEADLINE_DATE to deadlineDate,
                DropoffEvent.SwipeToCompleteSucceededProperties.BUYER_DISPLAY_NAME to buyerDisplayName
        )

        logEventOther(DropoffEvent.Name.SWIPE_TO_COMPLETE_SUCCEEDED.toString(), properties)
    }

    /**
     * The CNA events share one parameter list, and every parameter after timer is required except
     * deadlineDate. deadlineDate is last, so it can be left out by position.
     */
    fun logCnaViewed(
            timer: Boolean,
            buyerDisplayName: String,
            waypointId: String,
            orderIds: String,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            deadlineDate: String? = null) {

        // Boolean.toString gives "true" or "false", so the timer property is always one of those
        // two strings.
        val properties = hashMapOf(
                CnaInfoProperties.TIMER to timer.toString(),
                CnaInfoProperties.BUYER_DISPLAY_NAME to buyerDisplayName,
                WaypointInfoProperties.WAYPOINT_ID to waypointId,
                WaypointInfoProperties.ORDER_IDS to orderIds,
                WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                CnaEvent.ViewedProperties.DEADLINE_DATE to deadlineDate
        )

        logEventOther(CnaEvent.Name.VIEWED.toString(), properties)
    }

    /**
     * Same properties as logCnaViewed. Only the event name and the deadline key's holder differ.
     */
    fun logCnaButtonCustomerFoundTapped(
            timer: Boolean,
            buyerDisplayName: String,
            waypointId: String,
            orderIds: String,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            deadlineDate: String? = null) {

        val properties = hashMapOf(
                CnaInfoProperties.TIMER to timer.toString(),
                CnaInfoProperties.BUYER_DISPLAY_NAME to buyerDisplayName,
                WaypointInfoProperties.WAYPOINT_ID to waypointId,
                WaypointInfoProperties.ORDER_IDS to orderIds,
                WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                CnaEvent.ButtonCustomerFoundTappedProperties.DEADLINE_DATE to deadlineDate
        )

        logEventOther(CnaEvent.Name.BUTTON_CUSTOMER_FOUND_TAPPED.toString(), properties)
    }

    /**
     * Same properties as logCnaViewed, sent under the CNA swipe-to-complete event name.
     */
    fun logCnaSwipeToCompletePerformed(
            timer: Boolean,
            buyerDisplayName: String,
            waypointId: String,
            orderIds: String,
            numberOfOrders: Int,
            numberOfOrdersConfirmed: Int,
            deadlineDate: String? = null) {

        val properties = hashMapOf(
                CnaInfoProperties.TIMER to timer.toString(),
                CnaInfoProperties.BUYER_DISPLAY_NAME to buyerDisplayName,
                WaypointInfoProperties.WAYPOINT_ID to waypointId,
                WaypointInfoProperties.ORDER_IDS to orderIds,
                WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                CnaEvent.SwipeToCompletePerformedProperties.DEADLINE_DATE to deadlineDate
        )

        logEventOther(CnaEvent.Name.SWIPE_TO_COMPLETE_PERFORMED.toString(), properties)
    }

    /**
     * Unlike the other CNA events, deadlineDate has no default here, so every caller must pass it,
     * even if only as null.
     */
    fun logCnaSwipeToCompleteSucceeded(
        timer: Boolean,
        buyerDisplayName: String,
        waypointId: String,
        orderIds: String,
        numberOfOrders: Int,
        numberOfOrdersConfirmed: Int,
        deadlineDate: String?
    ) {
        // Numbers and flags are sent as text. For example, timer = true becomes "true" and
        // numberOfOrders = 3 becomes "3". A null deadlineDate stays null, since the map is typed
        // to allow null values.
        val params = hashMapOf<String, String?>(
            CnaInfoProperties.TIMER to timer.toString(),
            CnaInfoProperties.BUYER_DISPLAY_NAME to buyerDisplayName,
            WaypointInfoProperties.WAYPOINT_ID to waypointId,
            WaypointInfoProperties.ORDER_IDS to orderIds,
            WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
            WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
            CnaEvent.SwipeToCompleteSucceededProperties.DEADLINE_DATE to deadlineDate)
        // hashMapOf keeps only the last pair for any repeated key. If two property constants share
        // a string, one value is lost, and the map gives no key order.
        logEventOther(CnaEvent.Name.SWIPE_TO_COMPLETE_SUCCEEDED.toString(), params )
    }

    /**
     * deadlineDate has a default but is followed by required parameters, so callers can only skip
     * it by passing the later arguments by name.
     */
    fun logCnaSwipeToCompleteFailed(
        timer: Boolean,
        buyerDisplayName: String,
        waypointId: String,
        orderIds: String,
        numberOfOrders: Int,
        numberOfOrdersConfirmed: Int,
        deadlineDate: String? = null,
        errorCode: String,
        errorDescription: String,
        errorClass: String,
        errorCauseDescription: String,
        errorCauseClass: String
    ) {
        // errorCode is already a String, so toString() returns the same text. A null deadlineDate
        // is kept as a null map value rather than dropped.
        val params = hashMapOf<String, String?>(
            CnaInfoProperties.TIMER to timer.toString(),
            CnaInfoProperties.BUYER_DISPLAY_NAME to buyerDisplayName,
            WaypointInfoProperties.WAYPOINT_ID to waypointId,
            WaypointInfoProperties.ORDER_IDS to orderIds,
            WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
            WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
            CnaEvent.SwipeToCompleteFailedProperties.DEADLINE_DATE to deadlineDate,
            RequestErrorProperties.ERROR_CODE to errorCode.toString(),
            RequestErrorProperties.ERROR_DESCRIPTION to errorDescription,
            RequestErrorProperties.ERROR_CLASS to errorClass,
            RequestErrorProperties.ERROR_CAUSE_DESCRIPTION to errorCauseDescription,
            RequestErrorProperties.ERROR_CAUSE_CLASS to errorCauseClass)
        logEventOther(CnaEvent.Name.SWIPE_TO_COMPLETE_FAILED.toString(), params)
    }

    fun logCnaCommunicationVerificationFailed(
        timer: Boolean,
        buyerDisplayName: String,
        waypointId: String,
        orderIds: String,
        numberOfOrders: Int,
        numberOfOrdersConfirmed: Int,
        deadlineDate: String? = null
    ) {
        val params = hashMapOf<String, String?>(
            CnaInfoProperties.TIMER to timer.toString(),
            CnaInfoProperties.BUYER_DISPLAY_NAME to buyerDisplayName,
            WaypointInfoProperties.WAYPOINT_ID to waypointId,
            WaypointInfoProperties.ORDER_IDS to orderIds,
            WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
            WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
            CnaEvent.CommunicationVerificationFailedProperties.DEADLINE_DATE to deadlineDate)
        logEventOther(CnaEvent.Name.COMMUNICATION_VERIFICATION_FAILED.toString(), params)
    }

    fun logCnaCommunicationVerificationPending(
        timer: Boolean,
        buyerDisplayName: String,
        waypointId: String,
        orderIds: String,
        numberOfOrders: Int,
        numberOfOrdersConfirmed: Int,
        deadlineDate: String? = null
    ) {
        val params = hashMapOf<String, String?>(
            CnaInfoProperties.TIMER to timer.toString(),
            CnaInfoProperties.BUYER_DISPLAY_NAME to buyerDisplayName,
            WaypointInfoProperties.WAYPOINT_ID to waypointId,
            WaypointInfoProperties.ORDER_IDS to orderIds,
            WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
            WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
            CnaEvent.CommunicationVerificationPendingProperties.DEADLINE_DATE to deadlineDate)
        logEventOther(CnaEvent.Name.COMMUNICATION_VERIFICATION_PENDING.toString(), params)
    }

    fun logCnaButtonContactCustomerTapped(
        timer: Boolean,
        buyerDisplayName: String,
        waypointId: String,
        orderIds: String,
        numberOfOrders: Int,
        numberOfOrdersConfirmed: Int,
        deadlineDate: String? = null
    ) {
        val params = hashMapOf<String, String?>(
            CnaInfoProperties.TIMER to timer.toString(),
            CnaInfoProperties.BUYER_DISPLAY_NAME to buyerDisplayName,
            WaypointInfoProperties.WAYPOINT_ID to waypointId,
            WaypointInfoProperties.ORDER_IDS to orderIds,
            WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
            WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
            CnaEvent.ButtonContactCustomerTappedProperties.DEADLINE_DATE to deadlineDate)
        logEventOther(CnaEvent.Name.BUTTON_CONTACT_CUSTOMER_TAPPED.toString(), params)
    }

    /**
     * Every argument is optional, so this event can be logged with no data at all. The map still
     * always holds all seven keys.
     */
    fun logDeliveryStateImminentReached(
        deliveryUuidList: String? = null,
        waypointKind: DeliveryProperties.WaypointKind? = null,
        waypointUuid: String? = null,
        swipeRequired: Boolean? = null,
        cot: Boolean? = null,
        batched: Boolean? = null,
        blitz: Double? = null
    ) {
        // Nullable non-String values go through Kotlin's Any?.toString(), so a null waypointKind,
        // swipeRequired, cot, batched or blitz is sent as the four-letter text "null". Only
        // deliveryUuidList and waypointUuid reach the map as a real null value. Keep this in mind
        // before adding null filtering or a default.
        val params = hashMapOf<String, String?>(
            DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
            DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
            DeliveryProperties.WAYPOINT_UUID to waypointUuid,
            DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
            DeliveryProperties.COT to cot.toString(),
            DeliveryProperties.BATCHED to batched.toString(),
            DeliveryProperties.BLITZ to blitz.toString())
        logEventOther((DeliveryStateEvent.Name.IMMINENT_REACHED.toString()), params)
    }

    /**
     * This payload is the same shape as the dropoff-received and deadlines events below, each
     * under its own deadline key.
     */
    fun logDeliveryStatePickupReceived(
        waypointId: String,
        orderIds: String,
        numberOfOrders: Int,
        numberOfOrdersConfirmed: Int,
        deadlineDate: String? = null
    ) {
        val params = hashMapOf<String, String?>(
            WaypointInfoProperties.WAYPOINT_ID to waypointId,
            WaypointInfoProperties.ORDER_IDS to orderIds,
            WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
            WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
            DeliveryStateEvent.PickupReceivedProperties.DEADLINE_DATE to deadlineDate)
        logEventOther(DeliveryStateEvent.Name.PICKUP_RECEIVED.toString(), params)
    }

    /**
     * This is the smallest payload. Only the imminence flag is sent, as "true" or "false".
     */
    fun logDeliveryStatePickupCompleted(isImminent: Boolean) {
        val params = hashMapOf<String, String?>(
            DeliveryStateEvent.PickupCompletedProperties.IS_IMMINENT to isImminent.toString())
        logEventOther(DeliveryStateEvent.Name.PICKUP_COMPLETED.toString(), params)
    }

    fun logDeliveryStateDropoffReceived(
        waypointId: String,
        orderIds: String,
        numberOfOrders: Int,
        numberOfOrdersConfirmed: Int,
        deadlineDate: String? = null
    ) {
        val params = hashMapOf<String, String?>(
            WaypointInfoProperties.WAYPOINT_ID to waypointId,
            WaypointInfoProperties.ORDER_IDS to orderIds,
            WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
            WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
            DeliveryStateEvent.DropoffReceivedProperties.DEADLINE_DATE to deadlineDate)
        logEventOther(DeliveryStateEvent.Name.DROPOFF_RECEIVED.toString(), params)
    }

    /**
     * action and reason are passed through unchanged. An empty string is sent as an empty value,
     * not omitted.
     */
    fun logDeliveryStateDropoffCompleted(
        isImminent: Boolean,
        action: String,
        reason: String
    ) {
        val params = hashMapOf<String, String?>(
            DeliveryStateEvent.DropoffCompletedProperties.IS_IMMINENT to isImminent.toString(),
            DeliveryStateEvent.DropoffCompletedProperties.ACTION to action,
            DeliveryStateEvent.DropoffCompletedProperties.REASON to reason)
        logEventOther(DeliveryStateEvent.Name.DROPOFF_COMPLETED.toString(), params)
    }

    fun logDeliveryStateWaypointBlocked(
        reason: DeliveryStateEvent.WaypointBlockedProperties.Reason,
        deliveryUuidList: String,
        waypointKind: DeliveryProperties.WaypointKind,
        waypointUuid: String,
        swipeRequired: Boolean,
        cot: Boolean,
        batched: Boolean,
        blitz: Double
    ) {
        // This is the non-null counterpart of the imminent-reached payload, plus a reason. Every
        // value here is present, so none becomes the text "null". blitz = 2.0 is sent as "2.0",
        // not "2".
        val params = hashMapOf<String, String?>(
            DeliveryStateEvent.WaypointBlockedProperties.REASON to reason.toString(),
            DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
            DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
            DeliveryProperties.WAYPOINT_UUID to waypointUuid,
            DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
            DeliveryProperties.COT to cot.toString(),
            DeliveryProperties.BATCHED to batched.toString(),
            DeliveryProperties.BLITZ to blitz.toString())
        logEventOther(DeliveryStateEvent.Name.WAYPOINT_BLOCKED.toString(), params)
    }

    fun logDeadlinesDidShow(
        waypointId: String,
        orderIds: String,
        numberOfOrders: Int,
        numberOfOrdersConfirmed: Int,
        deadlineDate: String? = null
    ) {
        val params = hashMapOf<String, String?>(
            WaypointInfoProperties.WAYPOINT_ID to waypointId,
            WaypointInfoProperties.ORDER_IDS to orderIds,
            WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
            WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
            DeadlinesEvent.DidShowProperties.DEADLINE_DATE to deadlineDate)
        logEventOther(DeadlinesEvent.Name.DID_SHOW.toString(), params)
    }

    object BatchedPickupEvent {
        enum class Name {
            DIALOG_VIEWED,
            DIALOG_ACKED;

            /**
             * The text returned here is what goes out as the event name, not the constant name.
             * Renaming a constant leaves reports unchanged, but editing a string changes the name
             * reported.
             */
            override fun toString(): String = when (this) {
                DIALOG_VIEWED -> "Batched Pickup - Dialog Viewed"
                DIALOG_ACKED -> "Batched Pickup - Dialog Acked"
            }
        }

        object DialogViewedProperties

        object DialogAckedProperties
    }

    object NetworkMetricsProperties {
        /**
         * private set lets code outside this object read these keys but not reassign them. Nothing
         * here assigns them, so both accept request events always use these values.
         */
        var ONGOING_REQUEST_COUNT = "ongoing request count"
            private set

        var QUEUED_REQUEST_COUNT = "queued request count"
            private set
    }

    fun logDeadlinesDidHide(waypointId: String,
                            orderIds: String,
                            numberOfOrders: Int,
                            numberOfOrdersConfirmed: Int,
                            deadlineDate: String?) {
        // deadlineDate is passed through unchanged, so a missing deadline arrives as a real null.
        // The order counts become decimal text, e.g. 3 becomes "3".
        logEventOther(DeadlinesEvent.Name.DID_HIDE.toString(), hashMapOf(
                WaypointInfoProperties.WAYPOINT_ID to waypointId,
                WaypointInfoProperties.ORDER_IDS to orderIds,
                WaypointInfoProperties.NUMBER_OF_ORDERS to numberOfOrders.toString(),
                WaypointInfoProperties.NUMBER_OF_ORDERS_CONFIRMED to numberOfOrdersConfirmed.toString(),
                DeadlinesEvent.DidHideProperties.DEADLINE_DATE to deadlineDate
        ))
    }

    fun logOfferViewed(waypointIds: String,
                       numberOfPickups: Int,
                       numberOfDropoffs: Int,
                       bonus: OfferEvent.ViewedProperties.Bonus? = null) {
        // bonus defaults to null, and toString on a null Bonus gives the text "null". So the bonus
        // key is always present, holding either the bonus text or "null".
        logEventOther(OfferEvent.Name.VIEWED.toString(), hashMapOf(
                ItineraryInfoProperties.WAYPOINT_IDS to waypointIds,
                ItineraryInfoProperties.NUMBER_OF_PICKUPS to numberOfPickups.toString(),
                ItineraryInfoProperties.NUMBER_OF_DROPOFFS to numberOfDropoffs.toString(),
                OfferEvent.ViewedProperties.BONUS to bonus.toString()
        ))
    }

    fun logOfferButtonSkipTapped(waypointIds: String, numberOfPickups: Int, numberOfDropoffs: Int) {
        logEventOther(OfferEvent.Name.BUTTON_SKIP_TAPPED.toString(), hashMapOf(
                ItineraryInfoProperties.WAYPOINT_IDS to waypointIds,
                ItineraryInfoProperties.NUMBER_OF_PICKUPS to numberOfPickups.toString(),
                ItineraryInfoProperties.NUMBER_OF_DROPOFFS to numberOfDropoffs.toString()
        ))
    }

    fun logOfferButtonAcceptTapped(waypointIds: String,
                         numberOfPickups: Int,
                         numberOfDropoffs: Int,
                         source: OfferEvent.ButtonAcceptTappedProperties.Source) {
        logEventOther(OfferEvent.Name.BUTTON_ACCEPT_TAPPED.toString(), hashMapOf(
                ItineraryInfoProperties.WAYPOINT_IDS to waypointIds,
                ItineraryInfoProperties.NUMBER_OF_PICKUPS to numberOfPickups.toString(),
                ItineraryInfoProperties.NUMBER_OF_DROPOFFS to numberOfDropoffs.toString(),
                OfferEvent.ButtonAcceptTappedProperties.SOURCE to source.toString()
        ))
    }

    fun logOfferAcceptRequestStarted(uuid: String,
                               source: OfferEvent.AcceptRequestStartedProperties.Source,
                               ongoingRequestCount: Int,
                               queuedRequestCount: Int) {
        logEventOther(OfferEvent.Name.ACCEPT_REQUEST_STARTED.toString(), hashMapOf(
                OfferEvent.AcceptRequestStartedProperties.UUID to uuid,
                OfferEvent.AcceptRequestStartedProperties.SOURCE to source.toString(),
                NetworkMetricsProperties.ONGOING_REQUEST_COUNT to ongoingRequestCount.toString(),
                NetworkMetricsProperties.QUEUED_REQUEST_COUNT to queuedRequestCount.toString()
        ))
    }

    fun logOfferAcceptRequestCompleted(uuid: String,
                                 source: OfferEvent.AcceptRequestCompletedProperties.Source,
                                 success: Boolean,
                                 ongoingRequestCount: Int,
                                 queuedRequestCount: Int,
                                 waypointIds: String,
                                 numberOfPickups: Int,
                                 numberOfDropoffs: Int,
                                 errorCode: String? = null,
                                 errorDescription: String? = null,
                                 errorClass: String? = null,
                                 errorCauseDescription: String? = null,
                                 errorCauseClass: String? = null) {
        // errorCode goes through toString, so a missing code is sent as the text "null". The
        // description and class fields keep a real null instead. On success, when no error
        // arguments are given, the event carries both forms.
        logEventOther(OfferEvent.Name.ACCEPT_REQUEST_COMPLETED.toString(), hashMapOf(
                OfferEvent.AcceptRequestCompletedProperties.UUID to uuid,
                OfferEvent.AcceptRequestCompletedProperties.SOURCE to source.toString(),
                OfferEvent.AcceptRequestCompletedProperties.SUCCESS to success.toString(),
                NetworkMetricsProperties.ONGOING_REQUEST_COUNT to ongoingRequestCount.toString(),
                NetworkMetricsProperties.QUEUED_REQUEST_COUNT to queuedRequestCount.toString(),
                ItineraryInfoProperties.WAYPOINT_IDS to waypointIds,
                ItineraryInfoProperties.NUMBER_OF_PICKUPS to numberOfPickups.toString(),
                ItineraryInfoProperties.NUMBER_OF_DROPOFFS to numberOfDropoffs.toString(),
                RequestErrorProperties.ERROR_CODE to errorCode.toString(),
                RequestErrorProperties.ERROR_DESCRIPTION to errorDescription,
                RequestErrorProperties.ERROR_CLASS to errorClass,
                RequestErrorProperties.ERROR_CAUSE_DESCRIPTION to errorCauseDescription,
                RequestErrorProperties.ERROR_CAUSE_CLASS to errorCauseClass
        ))
    }

    fun logOfferPickupDetailsTapped(waypointIds: String, numberOfPickups: Int, numberOfDropoffs: Int) {
        logEventOther(OfferEvent.Name.PICKUP_DETAILS_TAPPED.toString(), hashMapOf(
                ItineraryInfoProperties.WAYPOINT_IDS to waypointIds,
                ItineraryInfoProperties.NUMBER_OF_PICKUPS to numberOfPickups.toString(),
                ItineraryInfoProperties.NUMBER_OF_DROPOFFS to numberOfDropoffs.toString()
        ))
    }

    fun logCourierSyncRequestStarted(uuid: String,
                               waypointIds: String,
                               numberOfPickups: Int,
                               numberOfDropoffs: Int,
                               source: CourierSyncEvent.RequestStartedProperties.Source) {
        logEventOther(CourierSyncEvent.Name.REQUEST_STARTED.toString(), hashMapOf(
                CourierSyncEvent.RequestStartedProperties.UUID to uuid,
                ItineraryInfoProperties.WAYPOINT_IDS to waypointIds,
                ItineraryInfoProperties.NUMBER_OF_PICKUPS to numberOfPickups.toString(),
                ItineraryInfoProperties.NUMBER_OF_DROPOFFS to numberOfDropoffs.toString(),
                CourierSyncEvent.RequestStartedProperties.SOURCE to source.toString()
        ))

    }

    fun logCourierSyncRequestCompleted(uuid: String,
                                 source: CourierSyncEvent.RequestCompletedProperties.Source,
                                 success: Boolean,
                                 waypointIds: String? = null,
                                 numberOfPickups: Int? = null,
                                 numberOfDropoffs: Int? = null,
                                 errorCode: String? = null,
                                 errorDescription: String? = null,
                                 errorClass: String? = null,
                                 errorCauseDescription: String? = null,
                                 errorCauseClass: String? = null) {

        // Here the counts are nullable. A missing count becomes the text "null", while a missing
        // waypointIds stays a real null. The error code and the other error fields are split the
        // same way as in logOfferAcceptRequestCompleted.
        logEventOther(CourierSyncEvent.Name.REQUEST_COMPLETED.toString(), hashMapOf(
                CourierSyncEvent.RequestCompletedProperties.UUID to uuid,
                CourierSyncEvent.RequestCompletedProperties.SOURCE to source.toString(),
                CourierSyncEvent.RequestCompletedProperties.SUCCESS to success.toString(),
                ItineraryInfoProperties.WAYPOINT_IDS to waypointIds,
                ItineraryInfoProperties.NUMBER_OF_PICKUPS to numberOfPickups.toString(),
                ItineraryInfoProperties.NUMBER_OF_DROPOFFS to numberOfDropoffs.toString(),
                RequestErrorProperties.ERROR_CODE to errorCode.toString(),
                RequestErrorProperties.ERROR_DESCRIPTION to errorDescription,
                RequestErrorProperties.ERROR_CLASS to errorClass,
                RequestErrorProperties.ERROR_CAUSE_DESCRIPTION to errorCauseDescription,
                RequestErrorProperties.ERROR_CAUSE_CLASS to errorCauseClass
        ))
    }

    /**
     * Every argument is optional. The uuid list and waypoint uuid go through as they are, so
     * leaving them out gives null. The kind, the three flags and blitz go through toString, so
     * leaving them out gives "null", while blitz 1.5 gives "1.5".
     */
    fun logBatchedPickupDialogViewed(deliveryUuidList : String? = null,
                                     waypointKind: DeliveryProperties.WaypointKind? = null,
                                     waypointUuid: String? = null,
                                     swipeRequired: Boolean? = null,
                                     cot: Boolean? = null,
                                     batched: Boolean? = null,
                                     blitz: Double? = null) {
        logEventOther(BatchedPickupEvent.Name.DIALOG_VIEWED.toString(), hashMapOf(
                DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
                DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
                DeliveryProperties.WAYPOINT_UUID to waypointUuid,
                DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
                DeliveryProperties.COT to cot.toString(),
                DeliveryProperties.BATCHED to batched.toString(),
                DeliveryProperties.BLITZ to blitz.toString()
        ))
    }

    /**
     * Same keys and conversions as logBatchedPickupDialogViewed; only the event name differs. Keep
     * the two in step when adding or changing a key, so viewed and acked events can be compared.
     */
    fun logBatchedPickupDialogAcked(deliveryUuidList : String? = null,
                                    waypointKind: DeliveryProperties.WaypointKind? = null,
                                    waypointUuid: String? = null,
                                    swipeRequired: Boolean? = null,
                                    cot: Boolean? = null,
                                    batched: Boolean? = null,
                                    blitz: Double? = null) {
        logEventOther(BatchedPickupEvent.Name.DIALOG_ACKED.toString(), hashMapOf(
                DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
                DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
                DeliveryProperties.WAYPOINT_UUID to waypointUuid,
                DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
                DeliveryProperties.COT to cot.toString(),
                DeliveryProperties.BATCHED to batched.toString(),
                DeliveryProperties.BLITZ to blitz.toString()
        ))
    }

    fun logAgreementsChecklistViewViewed(numberOfAgreementsShown: Int) {
        logEventOther(AgreementsEvent.Name.CHECKLIST_VIEW_VIEWED.toString(), hashMapOf(
                AgreementsEvent.ChecklistViewViewedProperties.NUMBER_OF_AGREEMENTS_SHOWN to numberOfAgreementsShown.toString()
        ))
    }

    fun logAgreementsContinueTapped() {
        // An empty map sends the event with no properties. Its key and value types come from
        // logEventOther's parameter.
        logEventOther(AgreementsEvent.Name.CONTINUE_TAPPED.toString(), hashMapOf())
    }

    fun logAgreementsBackButtonTapped(agreementName: String) {
        logEventOther(AgreementsEvent.Name.BACK_BUTTON_TAPPED.toString(), hashMapOf(
                AgreementsEvent.BackButtonTappedProperties.AGREEMENT_NAME to agreementName
        ))
    }

    fun logAgreementsAcknowledged(agreementName: String) {
        logEventOther(AgreementsEvent.Name.ACKNOWLEDGED.toString(), hashMapOf(
                AgreementsEvent.AcknowledgedProperties.AGREEMENT_NAME to agreementName
        ))
    }

    fun logAgreementsAgreementViewed(agreementName: String) {
        logEventOther(AgreementsEvent.Name.AGREEMENT_VIEWED.toString(), hashMapOf(
                AgreementsEvent.AgreementViewedProperties.AGREEMENT_NAME to agreementName
        ))
    }

    fun logAgreementsAgreementScrolled(agreementName: String) {
        logEventOther(AgreementsEvent.Name.AGREEMENT_SCROLLED.toString(), hashMapOf(
                AgreementsEvent.AgreementScrolledProperties.AGREEMENT_NAME to agreementName
        ))
    }

    fun logAccountViewViewed() {
        // Like the other no-property events, this sends only the event name.
        logEventOther(AccountViewEvent.Name.VIEWED.toString(), hashMapOf())
    }

    fun logAccountViewPreferencesButtonTapped() {
        logEventOther(AccountViewEvent.Name.PREFERENCES_BUTTON_TAPPED.toString(), hashMapOf())
    }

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
        logEventOther(PushNotificationEvent.Name.NOTIFICATION_RECEIVED.toString(), map)
    }

    fun logPushNotificationNotificationDeleted() {
        logEventOther(PushNotificationEvent.Name.NOTIFICATION_DELETED.toString(),
                hashMapOf<String, String>())
    }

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

    fun logAddDebitCardBankAccountVerificationStatus(status: AddDebitCardEvent.BankAccountVerificationStatusProperties.Status) {
        logEventOther(AddDebitCardEvent.Name.BANK_ACCOUNT_VERIFICATION_STATUS.toString(),
                hashMapOf(AddDebitCardEvent.BankAccountVerificationStatusProperties.STATUS to status.toString()))
    }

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

    /**
     * SCREENSHOT_TAKEN has no property keys, so logScreenshotsScreenshotTaken sends an empty map.
     */
    object ScreenshotsEvent {
        // //////////////////////////////////////////EVENT NAME
        enum class Name {
            SCREENSHOT_TAKEN;

            /**
             * The when is exhaustive over the enum, so any new constant needs a display name here
             * before this compiles. The returned text is the event name passed to logEventOther.
             */
            override fun toString(): String {
                return when (this) {
                    SCREENSHOT_TAKEN -> "Screenshots - Screenshot Taken"
                }
            }
        }

        // ////////////////////////////////////////EVENT PROPERTY KEYS
        object ScreenshotTakenProperties
    }

    /**
     * These keys are shared by all four fence events. Renaming one changes the property name for
     * every one of them.
     */
    object FenceDataProperties {
        val FENCE_UUID = "fence uuid"
        val FENCE_EXPRESSION = "fence expression"
    }

    /**
     * All arguments are optional, so a call with none still logs the event, with "null" text for
     * the converted fields.
     */
    fun logFencesMonitoringStarted(
        fenceUuid: String? = null,
        fenceExpression: String? = null,
        deliveryUuidList: String? = null,
        waypointKind: DeliveryProperties.WaypointKind? = null,
        waypointUuid: String? = null,
        swipeRequired: Boolean? = null,
        cot: Boolean? = null,
        batched: Boolean? = null,
        blitz: Double? = null
    ) {
        // Nullable enums, Booleans and the Double go through Kotlin's nullable toString(), so an
        // absent value is logged as the text "null". The String? arguments are stored as they are,
        // so an absent uuid or expression is a real null value in the map.
        val map = hashMapOf(
            FenceDataProperties.FENCE_UUID to fenceUuid,
            FenceDataProperties.FENCE_EXPRESSION to fenceExpression,
            DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
            DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
            DeliveryProperties.WAYPOINT_UUID to waypointUuid,
            DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
            DeliveryProperties.COT to cot.toString(),
            DeliveryProperties.BATCHED to batched.toString(),
            DeliveryProperties.BLITZ to blitz.toString()
        )
        logEventOther(FencesEvent.Name.MONITORING_STARTED.toString(), map)
    }

    fun logFencesMonitoringStopped(
        fenceUuid: String? = null,
        fenceExpression: String? = null,
        deliveryUuidList: String? = null,
        waypointKind: DeliveryProperties.WaypointKind? = null,
        waypointUuid: String? = null,
        swipeRequired: Boolean? = null,
        cot: Boolean? = null,
        batched: Boolean? = null,
        blitz: Double? = null
    ) {
        val map = hashMapOf(
            FenceDataProperties.FENCE_UUID to fenceUuid,
            FenceDataProperties.FENCE_EXPRESSION to fenceExpression,
            DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
            DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
            DeliveryProperties.WAYPOINT_UUID to waypointUuid,
            DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
            DeliveryProperties.COT to cot.toString(),
            DeliveryProperties.BATCHED to batched.toString(),
            DeliveryProperties.BLITZ to blitz.toString()
        )
        logEventOther(FencesEvent.Name.MONITORING_STOPPED.toString(), map)
    }

    /**
     * A trigger must name its fence, so fenceUuid and fenceExpression are non-null here, while
     * monitoring start and stop allow both to be absent. The map layout is otherwise the same as
     * those events.
     */
    fun logFencesTriggered(
        fenceUuid: String,
        fenceExpression: String,
        deliveryUuidList: String? = null,
        waypointKind: DeliveryProperties.WaypointKind? = null,
        waypointUuid: String? = null,
        swipeRequired: Boolean? = null,
        cot: Boolean? = null,
        batched: Boolean? = null,
        blitz: Double? = null
    ) {
        val map = hashMapOf(
            FenceDataProperties.FENCE_UUID to fenceUuid,
            FenceDataProperties.FENCE_EXPRESSION to fenceExpression,
            DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
            DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
            DeliveryProperties.WAYPOINT_UUID to waypointUuid,
            DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
            DeliveryProperties.COT to cot.toString(),
            DeliveryProperties.BATCHED to batched.toString(),
            DeliveryProperties.BLITZ to blitz.toString()
        )
        logEventOther(FencesEvent.Name.TRIGGERED.toString(), map)
    }

    /**
     * This uses the same map as a trigger with one extra TYPE entry. type has no default, so it is
     * always present.
     */
    fun logFencesProcessTask(
        fenceUuid: String,
        fenceExpression: String,
        deliveryUuidList: String? = null,
        waypointKind: DeliveryProperties.WaypointKind? = null,
        waypointUuid: String? = null,
        swipeRequired: Boolean? = null,
        cot: Boolean? = null,
        batched: Boolean? = null,
        blitz: Double? = null,
        type: FencesEvent.ProcessTaskProperties.Type
    ) {
        val map = hashMapOf(
            FenceDataProperties.FENCE_UUID to fenceUuid,
            FenceDataProperties.FENCE_EXPRESSION to fenceExpression,
            DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
            DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
            DeliveryProperties.WAYPOINT_UUID to waypointUuid,
            DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
            DeliveryProperties.COT to cot.toString(),
            DeliveryProperties.BATCHED to batched.toString(),
            DeliveryProperties.BLITZ to blitz.toString(),
            FencesEvent.ProcessTaskProperties.TYPE to type.toString()
        )
        logEventOther(FencesEvent.Name.PROCESS_TASK.toString(), map)
    }

    /**
     * The count is sent as text, for example 3 becomes "3", and is always present.
     */
    fun logFencesSendEvents(eventCount: Int) {
        val map = hashMapOf(
            FencesEvent.SendEventsProperties.EVENT_COUNT to eventCount.toString()
        )
        logEventOther(FencesEvent.Name.SEND_EVENTS.toString(), map)
    }

    /**
     * These events carry no properties and pass an empty map rather than null.
     */
    fun logFencesSendEventsSuccess() {
        val map = HashMap<String, String>()
        logEventOther(FencesEvent.Name.SEND_EVENTS_SUCCESS.toString(), map)
    }

    fun logFencesSendEventsFailure(
        errorCode: String? = null,
        errorDescription: String? = null,
        errorClass: String? = null,
        errorCauseDescription: String? = null,
        errorCauseClass: String? = null
    ) {
        // Only errorCode goes through toString(), so a missing code is logged as the text "null".
        // The other error fields stay null when absent.
        val map = hashMapOf(
            RequestErrorProperties.ERROR_CODE to errorCode.toString(),
            RequestErrorProperties.ERROR_DESCRIPTION to errorDescription,
            RequestErrorProperties.ERROR_CLASS to errorClass,
            RequestErrorProperties.ERROR_CAUSE_DESCRIPTION to errorCauseDescription,
            RequestErrorProperties.ERROR_CAUSE_CLASS to errorCauseClass
        )
        logEventOther(FencesEvent.Name.SEND_EVENTS_FAILURE.toString(), map)
    }

    fun logFencesSendEventsCancel() {
        val map = HashMap<String, String>()
        logEventOther(FencesEvent.Name.SEND_EVENTS_CANCEL.toString(), map)
    }

    fun logScreenshotsScreenshotTaken() {
        val map = HashMap<String, String>()
        logEventOther(ScreenshotsEvent.Name.SCREENSHOT_TAKEN.toString(), map)
    }

    fun logFleetApiConnectivityStateChanged(state: FleetApiEvent.ConnectivityStateChangedProperties.State) {
        val map = hashMapOf(
            FleetApiEvent.ConnectivityStateChangedProperties.STATE to state.toString()
        )
        logEventOther(FleetApiEvent.Name.CONNECTIVITY_STATE_CHANGED.toString(), map)
    }

    fun logFleetApiCallResultReceived(
        state: FleetApiEvent.CallResultReceivedProperties.State,
        statusCode: FleetApiEvent.CallResultReceivedProperties.StatusCode,
        message: String? = null,
        sessionDuration: Int
    ) {
        // sessionDuration is logged as a decimal string, for example 42 becomes "42". A null
        // message stays null in the map.
        val map = hashMapOf(
            FleetApiEvent.CallResultReceivedProperties.STATE to state.toString(),
            FleetApiEvent.CallResultReceivedProperties.STATUS_CODE to statusCode.toString(),
            FleetApiEvent.CallResultReceivedProperties.MESSAGE to message,
            FleetApiEvent.CallResultReceivedProperties.SESSION_DURATION to sessionDuration.toString()
        )
        logEventOther(FleetApiEvent.Name.CALL_RESULT_RECEIVED.toString(), map)
    }

    fun logIncentivesListViewed(incentivesCount: Int) {
        val map = hashMapOf(
            IncentivesEvent.ListViewedProperties.INCENTIVES_COUNT to incentivesCount.toString()
        )
        logEventOther(IncentivesEvent.Name.LIST_VIEWED.toString(), map)
    }

    fun logIncentivesIncentiveTapped(
        uuid: String,
        incentiveType: IncentivesEvent.IncentiveTappedProperties.IncentiveType? = null
    ) {
        // uuid is non-null here, unlike the details-viewed event. A missing incentiveType is still
        // logged as "null".
        val map = hashMapOf(
            IncentivesEvent.IncentiveTappedProperties.UUID to uuid,
            IncentivesEvent.IncentiveTappedProperties.INCENTIVE_TYPE to incentiveType.toString()
        )
        logEventOther(IncentivesEvent.Name.INCENTIVE_TAPPED.toString(), map)
    }

    fun logIncentivesDetailsViewed(
        uuid: String? = null,
        incentiveType: IncentivesEvent.DetailsViewedProperties.IncentiveType? = null
    ) {
        // A missing uuid stays null, but a missing incentiveType becomes the string "null" through
        // the nullable toString().
        val map = hashMapOf(
            IncentivesEvent.DetailsViewedProperties.UUID to uuid,
            IncentivesEvent.DetailsViewedProperties.INCENTIVE_TYPE to incentiveType.toString()
        )
        logEventOther(IncentivesEvent.Name.DETAILS_VIEWED.toString(), map)
    }

    /**
     * All arguments are non-null, so every key always holds a real value. waypointKind uses the
     * Support-specific enum, not DeliveryProperties.WaypointKind.
     */
    fun logSupportWaypointUnlocked(itemId: String, itemName: String, waypointKind: SupportEvent.WaypointUnlockedProperties.WaypointKind, waypointUuid: String, deliveryUuid: String) {
        val map = hashMapOf(
            SupportEvent.WaypointUnlockedProperties.ITEM_ID to itemId,
            SupportEvent.WaypointUnlockedProperties.ITEM_NAME to itemName,
            SupportEvent.WaypointUnlockedProperties.WAYPOINT_KIND to waypointKind.toString(),
            SupportEvent.WaypointUnlockedProperties.WAYPOINT_UUID to waypointUuid,
            SupportEvent.WaypointUnlockedProperties.DELIVERY_UUID to deliveryUuid
        )
        logEventOther(SupportEvent.Name.WAYPOINT_UNLOCKED.toString(), map)
    }

    fun logSupportItemClicked(itemId: String, itemName: String) {
        val map = hashMapOf(
            SupportEvent.ItemClickedProperties.ITEM_ID to itemId,
            SupportEvent.ItemClickedProperties.ITEM_NAME to itemName
        )
        logEventOther(SupportEvent.Name.ITEM_CLICKED.toString(), map)
    }

    /**
     * menu_Key has a default but comes before required parameters. A caller that leaves it out
     * must name every later argument.
     */
    fun logSupportUjetStarted(
        menu_Key: String? = null,
        deliveryUuidList: String,
        waypointKind: DeliveryProperties.WaypointKind,
        waypointUuid: String,
        swipeRequired: Boolean,
        cot: Boolean,
        batched: Boolean,
        blitz: Double
    ) {
        // Every delivery field except menu_Key is required here, so only MENU_KEY can hold null.
        // The same keys are optional in the fence events.
        val map = hashMapOf(
            SupportEvent.UjetStartedProperties.MENU_KEY to menu_Key,
            DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
            DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
            DeliveryProperties.WAYPOINT_UUID to waypointUuid,
            DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
            DeliveryProperties.COT to cot.toString(),
            DeliveryProperties.BATCHED to batched.toString(),
            DeliveryProperties.BLITZ to blitz.toString()
        )
        logEventOther(SupportEvent.Name.UJET_STARTED.toString(), map)
    }

    /**
     * Holds the delivery and waypoint property keys used by the item, receipt and
     * item-resolution-menu events, so all of those events report these two values under the same
     * key strings. Renaming one changes the key for every one of those events at once.
     */
    object UnavailableItemsWorksheetProperties {
        /**
         * The private setter means only this object can reassign the key, so callers outside it
         * can read it but never change it.
         */
        var DELIVERY_UUID = "delivery uuid"
            private set

        var WAYPOINT_UUID = "waypoint uuid"
            private set
    }

    /**
     * Sends the UJET authenticated event with the delivery uuid. Only whether a token was given is
     * sent: a null jwt stays null and any other value becomes "[redacted]".
     */
    fun logSupportUjetAuthenticated(jwt: String?,
                                    delivery_Uuid: String) {
        val map = hashMapOf(
                // The token itself is a credential and is not sent to analytics
                SupportEvent.UjetAuthenticatedProperties.JWT to if (jwt == null) null else "[redacted]",
                SupportEvent.UjetAuthenticatedProperties.DELIVERY_UUID to delivery_Uuid)
        // The event name is whatever the enum's toString returns, so a toString override on that
        // enum changes the name that gets logged.
        logEventOther(SupportEvent.Name.UJET_AUTHENTICATED.toString(), map)
    }

    /**
     * Same two properties as the authenticated event, but keyed by the custom-data-provided
     * property names.
     */
    fun logSupportUjetCustomDataProvided(jwt: String?,
                                         delivery_Uuid: String) {
        val map = hashMapOf(
                // The token itself is a credential and is not sent to analytics
                SupportEvent.UjetCustomDataProvidedProperties.JWT to if (jwt == null) null else "[redacted]",
                SupportEvent.UjetCustomDataProvidedProperties.DELIVERY_UUID to delivery_Uuid)
        logEventOther(SupportEvent.Name.UJET_CUSTOM_DATA_PROVIDED.toString(), map)
    }

    /**
     * The delivery uuid list comes in as one String and is logged as given, with no splitting or
     * joining here.
     */
    fun logSupportUjetSupportItemSeen(deliveryUuidList: String,
                                      waypointKind: DeliveryProperties.WaypointKind,
                                      waypointUuid: String,
                                      swipeRequired: Boolean,
                                      cot: Boolean,
                                      batched: Boolean,
                                      blitz: Double) {
        // Every value is turned into a String. Booleans become "true" or "false", and the Double
        // goes through Kotlin's toString, so a blitz of 2.0 is logged as "2.0" and 1.5 as "1.5".
        val map = hashMapOf(
                DeliveryProperties.DELIVERY_UUID_LIST to deliveryUuidList,
                DeliveryProperties.WAYPOINT_KIND to waypointKind.toString(),
                DeliveryProperties.WAYPOINT_UUID to waypointUuid,
                DeliveryProperties.SWIPE_REQUIRED to swipeRequired.toString(),
                DeliveryProperties.COT to cot.toString(),
                DeliveryProperties.BATCHED to batched.toString(),
                DeliveryProperties.BLITZ to blitz.toString())
        logEventOther(SupportEvent.Name.UJET_SUPPORT_ITEM_SEEN.toString(), map)
    }

    /**
     * Mixes item-specific keys from ItemEvent with the shared delivery and waypoint keys from
     * UnavailableItemsWorksheetProperties.
     */
    fun logItemButtonAvailableTapped(
            itemId: String,
            itemName: String,
            categoryName: String,
            modifiers: Boolean,
            deliveryUuid: String,
            waypointUuid: String,
            waypointType: ItemEvent.ButtonAvailableTappedProperties.WaypointType
    ) {
        // With hashMapOf, a later pair with an equal key replaces an earlier one. If an ItemEvent
        // key string ever matched "delivery uuid" or "waypoint uuid", one of those values would be
        // dropped without any error. The map also keeps no insertion order.
        val map = hashMapOf(
                ItemEvent.ButtonAvailableTappedProperties.ITEM_ID to itemId,
                ItemEvent.ButtonAvailableTappedProperties.ITEM_NAME to itemName,
                ItemEvent.ButtonAvailableTappedProperties.CATEGORY_NAME to categoryName,
                ItemEvent.ButtonAvailableTappedProperties.MODIFIERS to modifiers.toString(),
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ItemEvent.ButtonAvailableTappedProperties.WAYPOINT_TYPE to waypointType.toString()
        )
        logEventOther(ItemEvent.Name.BUTTON_AVAILABLE_TAPPED.toString(), map)
    }

    /**
     * Same shape as the available-tapped event, but it takes the WaypointType nested in
     * ButtonUnavailableTappedProperties, so the two enums cannot be swapped at the call site.
     */
    fun logItemButtonUnavailableTapped(
            itemId: String,
            itemName: String,
            categoryName: String,
            modifiers: Boolean,
            deliveryUuid: String,
            waypointUuid: String,
            waypointType: ItemEvent.ButtonUnavailableTappedProperties.WaypointType
    ) {
        val map = hashMapOf(
                ItemEvent.ButtonUnavailableTappedProperties.ITEM_ID to itemId,
                ItemEvent.ButtonUnavailableTappedProperties.ITEM_NAME to itemName,
                ItemEvent.ButtonUnavailableTappedProperties.CATEGORY_NAME to categoryName,
                ItemEvent.ButtonUnavailableTappedProperties.MODIFIERS to modifiers.toString(),
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ItemEvent.ButtonUnavailableTappedProperties.WAYPOINT_TYPE to waypointType.toString()
        )
        logEventOther(ItemEvent.Name.BUTTON_UNAVAILABLE_TAPPED.toString(), map)
    }

    /**
     * Sends only the shared delivery and waypoint keys plus the receipt event's own waypoint type.
     */
    fun logReceiptEditReceiptCellTapped(
            deliveryUuid: String,
            waypointUuid: String,
            waypointType: ReceiptEvent.EditReceiptCellTappedProperties.WaypointType
    ) {
        val map = hashMapOf(
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ReceiptEvent.EditReceiptCellTappedProperties.WAYPOINT_TYPE to waypointType.toString()
        )
        logEventOther(ReceiptEvent.Name.EDIT_RECEIPT_CELL_TAPPED.toString(), map)
    }

    /**
     * Each item-resolution-menu method below sends the same five properties. Only the property
     * object and the event name differ. Each one takes the WaypointKind nested in its own property
     * object, so the compiler rejects a kind meant for a different event.
     */
    fun logItemResolutionMenuViewed(
            deliveryUuid: String,
            waypointUuid: String,
            waypointKind: ItemResolutionMenuEvent.ViewedProperties.WaypointKind,
            itemUuid: String,
            itemName: String) {
        // The kind is stored through its toString, which keeps the logged value tied to that
        // enum's string form.
        val map = hashMapOf(
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ItemResolutionMenuEvent.ViewedProperties.WAYPOINT_KIND to waypointKind.toString(),
                ItemResolutionMenuEvent.ViewedProperties.ITEM_UUID to itemUuid,
                ItemResolutionMenuEvent.ViewedProperties.ITEM_NAME to itemName
        )
        logEventOther(ItemResolutionMenuEvent.Name.VIEWED.toString(), map)
    }

    fun logItemResolutionMenuReplacedItemsTapped(
            deliveryUuid: String,
            waypointUuid: String,
            waypointKind: ItemResolutionMenuEvent.ReplacedItemsTappedProperties.WaypointKind,
            itemUuid: String,
            itemName: String) {
        val map = hashMapOf(
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ItemResolutionMenuEvent.ReplacedItemsTappedProperties.WAYPOINT_KIND to waypointKind.toString(),
                ItemResolutionMenuEvent.ReplacedItemsTappedProperties.ITEM_UUID to itemUuid,
                ItemResolutionMenuEvent.ReplacedItemsTappedProperties.ITEM_NAME to itemName
        )
        logEventOther(ItemResolutionMenuEvent.Name.REPLACED_ITEMS_TAPPED.toString(), map)
    }

    fun logItemResolutionMenuRemovedItemsTapped(
            deliveryUuid: String,
            waypointUuid: String,
            waypointKind: ItemResolutionMenuEvent.RemovedItemsTappedProperties.WaypointKind,
            itemUuid: String,
            itemName: String) {
        val map = hashMapOf(
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ItemResolutionMenuEvent.RemovedItemsTappedProperties.WAYPOINT_KIND to waypointKind.toString(),
                ItemResolutionMenuEvent.RemovedItemsTappedProperties.ITEM_UUID to itemUuid,
                ItemResolutionMenuEvent.RemovedItemsTappedProperties.ITEM_NAME to itemName
        )
        logEventOther(ItemResolutionMenuEvent.Name.REMOVED_ITEMS_TAPPED.toString(), map)
    }

    fun logItemResolutionMenuQuantityPickerViewed(
            deliveryUuid: String,
            waypointUuid: String,
            waypointKind: ItemResolutionMenuEvent.QuantityPickerViewedProperties.WaypointKind,
            itemUuid: String,
            itemName: String) {
        val map = hashMapOf(
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ItemResolutionMenuEvent.QuantityPickerViewedProperties.WAYPOINT_KIND to waypointKind.toString(),
                ItemResolutionMenuEvent.QuantityPickerViewedProperties.ITEM_UUID to itemUuid,
                ItemResolutionMenuEvent.QuantityPickerViewedProperties.ITEM_NAME to itemName
        )
        logEventOther(ItemResolutionMenuEvent.Name.QUANTITY_PICKER_VIEWED.toString(), map)
    }

    /**
     * This event is separate from the removed-sides and replaced-sides events below. The three are
     * logged under different names even though they carry identical properties.
     */
    fun logItemResolutionMenuRemovedOrReplacedSidesTapped(
            deliveryUuid: String,
            waypointUuid: String,
            waypointKind: ItemResolutionMenuEvent.RemovedOrReplacedSidesTappedProperties.WaypointKind,
            itemUuid: String,
            itemName: String) {
        val map = hashMapOf(
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ItemResolutionMenuEvent.RemovedOrReplacedSidesTappedProperties.WAYPOINT_KIND to waypointKind.toString(),
                ItemResolutionMenuEvent.RemovedOrReplacedSidesTappedProperties.ITEM_UUID to itemUuid,
                ItemResolutionMenuEvent.RemovedOrReplacedSidesTappedProperties.ITEM_NAME to itemName
        )
        logEventOther(ItemResolutionMenuEvent.Name.REMOVED_OR_REPLACED_SIDES_TAPPED.toString(), map)
    }

    fun logItemResolutionMenuRemovedSidesTapped(
            deliveryUuid: String,
            waypointUuid: String,
            waypointKind: ItemResolutionMenuEvent.RemovedSidesTappedProperties.WaypointKind,
            itemUuid: String,
            itemName: String) {
        val map = hashMapOf(
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ItemResolutionMenuEvent.RemovedSidesTappedProperties.WAYPOINT_KIND to waypointKind.toString(),
                ItemResolutionMenuEvent.RemovedSidesTappedProperties.ITEM_UUID to itemUuid,
                ItemResolutionMenuEvent.RemovedSidesTappedProperties.ITEM_NAME to itemName
        )
        logEventOther(ItemResolutionMenuEvent.Name.REMOVED_SIDES_TAPPED.toString(), map)
    }

    fun logItemResolutionMenuReplacedSidesTapped(
            deliveryUuid: String,
            waypointUuid: String,
            waypointKind: ItemResolutionMenuEvent.ReplacedSidesTappedProperties.WaypointKind,
            itemUuid: String,
            itemName: String) {
        val map = hashMapOf(
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ItemResolutionMenuEvent.ReplacedSidesTappedProperties.WAYPOINT_KIND to waypointKind.toString(),
                ItemResolutionMenuEvent.ReplacedSidesTappedProperties.ITEM_UUID to itemUuid,
                ItemResolutionMenuEvent.ReplacedSidesTappedProperties.ITEM_NAME to itemName
        )
        logEventOther(ItemResolutionMenuEvent.Name.REPLACED_SIDES_TAPPED.toString(), map)
    }

    /**
     * Follows the same five-property shape as the other item-resolution-menu events, logged under
     * the customer-notes-not-fulfilled name.
     */
    fun logItemResolutionMenuCustomerNotesNotFulfilledTapped(
            deliveryUuid: String,
            waypointUuid: String,
            waypointKind: ItemResolutionMenuEvent.CustomerNotesNotFulfilledTappedProperties.WaypointKind,
            itemUuid: String,
            itemName: String) {
        val map = hashMapOf(
                UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
                UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
                ItemResolutionMenuEvent.CustomerNotesNotFulfilledTappedProperties.WAYPOINT_KIND to waypointKind.toString(),
                ItemResolutionMenuEvent.CustomerNotesNotFulfilledTappedProperties.ITEM_UUID to itemUuid,
                ItemResolutionMenuEvent.CustomerNotesNotFulfilledTappedProperties.ITEM_NAME to itemName
        )
        logEventOther(ItemResolutionMenuEvent.Name.CUSTOMER_NOTES_NOT_FULFILLED_TAPPED.toString(), map)
    }

    /**
     * Unlike the tap events, reason has no default here, so every caller must pass it explicitly,
     * even when it is null.
     */
    fun logContactCustomerSheetViewed(
        reason: ContactCustomerSheetEvent.ViewedProperties.Reason?,
        deliveryUuid: String,
        waypointUuid: String,
        waypointType: ContactCustomerSheetEvent.ViewedProperties.WaypointType,
        source: ContactCustomerSheetEvent.ViewedProperties.Source
    ) {
        val eventName = ContactCustomerSheetEvent.Name.VIEWED
        // A null reason is not dropped. Kotlin's toString on a null receiver gives the text
        // "null", so the REASON property is always present and reads "null" when no reason is
        // known.
        val eventProperties = hashMapOf(
            ContactCustomerSheetEvent.ViewedProperties.REASON to reason.toString(),
            UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
            UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
            ContactCustomerSheetEvent.ViewedProperties.WAYPOINT_TYPE to waypointType.toString(),
            ContactCustomerSheetEvent.ViewedProperties.SOURCE to source.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logContactCustomerSheetButtonSmsTapped(
        reason: ContactCustomerSheetEvent.ButtonSmsTappedProperties.Reason? = null,
        deliveryUuid: String,
        waypointUuid: String,
        waypointType: ContactCustomerSheetEvent.ButtonSmsTappedProperties.WaypointType,
        source: ContactCustomerSheetEvent.ButtonSmsTappedProperties.Source
    ) {
        val eventName = ContactCustomerSheetEvent.Name.BUTTON_SMS_TAPPED
        // Reason defaults to null, so callers may omit it. The REASON property is then sent as the
        // text "null", not left out of the map.
        val eventProperties = hashMapOf(
            ContactCustomerSheetEvent.ButtonSmsTappedProperties.REASON to reason.toString(),
            UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
            UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
            ContactCustomerSheetEvent.ButtonSmsTappedProperties.WAYPOINT_TYPE to waypointType.toString(),
            ContactCustomerSheetEvent.ButtonSmsTappedProperties.SOURCE to source.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logContactCustomerSheetButtonPhoneTapped(
        reason: ContactCustomerSheetEvent.ButtonPhoneTappedProperties.Reason? = null,
        deliveryUuid: String,
        waypointUuid: String,
        waypointType: ContactCustomerSheetEvent.ButtonPhoneTappedProperties.WaypointType,
        source: ContactCustomerSheetEvent.ButtonPhoneTappedProperties.Source
    ) {
        val eventName = ContactCustomerSheetEvent.Name.BUTTON_PHONE_TAPPED
        // As with the SMS tap, an omitted reason is logged as the literal text "null" under
        // REASON.
        val eventProperties = hashMapOf(
            ContactCustomerSheetEvent.ButtonPhoneTappedProperties.REASON to reason.toString(),
            UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
            UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
            ContactCustomerSheetEvent.ButtonPhoneTappedProperties.WAYPOINT_TYPE to waypointType.toString(),
            ContactCustomerSheetEvent.ButtonPhoneTappedProperties.SOURCE to source.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    /**
     * Skip carries no reason or source, so its property map holds only the delivery, the waypoint
     * and its type.
     */
    fun logContactCustomerSheetButtonSkipTapped(
        deliveryUuid: String,
        waypointUuid: String,
        waypointType: ContactCustomerSheetEvent.ButtonSkipTappedProperties.WaypointType
    ) {
        val eventName = ContactCustomerSheetEvent.Name.BUTTON_SKIP_TAPPED
        val eventProperties = hashMapOf(
            UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
            UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
            ContactCustomerSheetEvent.ButtonSkipTappedProperties.WAYPOINT_TYPE to waypointType.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logAddReceiptSheetViewed(deliveryUuid: String, waypointUuid: String, waypointType: AddReceiptSheetEvent.ViewedProperties.WaypointType) {
        val eventName = AddReceiptSheetEvent.Name.VIEWED
        val eventProperties = hashMapOf(
            UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
            UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
            AddReceiptSheetEvent.ViewedProperties.WAYPOINT_TYPE to waypointType.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logAddReceiptSheetCtaTapped(deliveryUuid: String, waypointUuid: String, waypointType: AddReceiptSheetEvent.CtaTappedProperties.WaypointType) {
        val eventName = AddReceiptSheetEvent.Name.CTA_TAPPED
        val eventProperties = hashMapOf(
            UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
            UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
            AddReceiptSheetEvent.CtaTappedProperties.WAYPOINT_TYPE to waypointType.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logConfirmItemsSheetViewed(deliveryUuid: String, waypointUuid: String, waypointType: ConfirmItemsSheetEvent.ViewedProperties.WaypointType) {
        val eventName = ConfirmItemsSheetEvent.Name.VIEWED
        val eventProperties = hashMapOf(
            UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
            UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
            ConfirmItemsSheetEvent.ViewedProperties.WAYPOINT_TYPE to waypointType.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logConfirmItemsSheetCtaTapped(deliveryUuid: String, waypointUuid: String, waypointType: ConfirmItemsSheetEvent.CtaTappedProperties.WaypointType) {
        val eventName = ConfirmItemsSheetEvent.Name.CTA_TAPPED
        val eventProperties = hashMapOf(
            UnavailableItemsWorksheetProperties.DELIVERY_UUID to deliveryUuid,
            UnavailableItemsWorksheetProperties.WAYPOINT_UUID to waypointUuid,
            ConfirmItemsSheetEvent.CtaTappedProperties.WAYPOINT_TYPE to waypointType.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logLocationSpoofingSpoofed(deliveryUuid: String) {
        val eventName = LocationSpoofingEvent.Name.SPOOFED
        val eventProperties = hashMapOf(
            LocationSpoofingEvent.SpoofedProperties.DELIVERY_UUID to deliveryUuid
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logNetworkMetricsOngoingRequestCountThresholdExceeded(threshold: Int, ongoingRequestCount: Int) {
        val eventName = NetworkMetricsEvent.Name.ONGOING_REQUEST_COUNT_THRESHOLD_EXCEEDED
        // Counts are sent as decimal text. For example, a threshold of 20 and a count of 25 arrive
        // as "20" and "25".
        val eventProperties = hashMapOf(
            NetworkMetricsEvent.OngoingRequestCountThresholdExceededProperties.THRESHOLD to threshold.toString(),
            NetworkMetricsEvent.OngoingRequestCountThresholdExceededProperties.ONGOING_REQUEST_COUNT to ongoingRequestCount.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    /**
     * Make, model, year and colour are passed through as given. The year is already text, so an
     * empty string is logged as an empty value rather than left out.
     */
    fun logVehicleAddVehicleTapped(accountStatus: String, vehicleMake: String, vehicleModel: String, vehicleYear: String, vehicleColor: String, source: VehicleProfileProperties.Source) {
        val eventName = VehicleEvent.Name.ADD_VEHICLE_TAPPED
        // This event takes its account status key from VehicleEvent, while the make, model, year,
        // colour and source keys come from VehicleProfileProperties. Those shared keys keep the
        // vehicle events in step with the profile screens.
        val eventProperties = hashMapOf(
            VehicleEvent.AddVehicleTappedProperties.ACCOUNT_STATUS to accountStatus,
            VehicleProfileProperties.VEHICLE_MAKE to vehicleMake,
            VehicleProfileProperties.VEHICLE_MODEL to vehicleModel,
            VehicleProfileProperties.VEHICLE_YEAR to vehicleYear,
            VehicleProfileProperties.VEHICLE_COLOR to vehicleColor,
            VehicleProfileProperties.SOURCE to source.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logVehicleProfileViewed(accountStatus: String, vehicleMake: String, vehicleModel: String, vehicleYear: String, vehicleColor: String, source: VehicleProfileProperties.Source) {
        val eventName = VehicleProfileEvent.Name.VIEWED
        val eventProperties = hashMapOf(
            VehicleProfileEvent.ViewedProperties.ACCOUNT_STATUS to accountStatus,
            VehicleProfileProperties.VEHICLE_MAKE to vehicleMake,
            VehicleProfileProperties.VEHICLE_MODEL to vehicleModel,
            VehicleProfileProperties.VEHICLE_YEAR to vehicleYear,
            VehicleProfileProperties.VEHICLE_COLOR to vehicleColor,
            VehicleProfileProperties.SOURCE to source.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logVehicleProfileRemoveVehicleTapped(accountStatus: String, vehicleMake: String, vehicleModel: String, vehicleYear: String, vehicleColor: String, source: VehicleProfileProperties.Source) {
        val eventName = VehicleProfileEvent.Name.REMOVE_VEHICLE_TAPPED
        val eventProperties = hashMapOf(
            VehicleProfileEvent.RemoveVehicleTappedProperties.ACCOUNT_STATUS to accountStatus,
            VehicleProfileProperties.VEHICLE_MAKE to vehicleMake,
            VehicleProfileProperties.VEHICLE_MODEL to vehicleModel,
            VehicleProfileProperties.VEHICLE_YEAR to vehicleYear,
            VehicleProfileProperties.VEHICLE_COLOR to vehicleColor,
            VehicleProfileProperties.SOURCE to source.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    /**
     * Entry screen events that happen before a vehicle is chosen carry only the account status.
     */
    fun logVehicleProfileEntryViewed(accountStatus: String) {
        val eventName = VehicleProfileEntryEvent.Name.VIEWED
        val eventProperties = hashMapOf(
            VehicleProfileEntryEvent.ViewedProperties.ACCOUNT_STATUS to accountStatus
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logVehicleProfileEntryAddVehicleTapped(accountStatus: String, vehicleMake: String, vehicleModel: String, vehicleYear: String, vehicleColor: String, source: VehicleProfileProperties.Source) {
        val eventName = VehicleProfileEntryEvent.Name.ADD_VEHICLE_TAPPED
        val eventProperties = hashMapOf(
            VehicleProfileEntryEvent.AddVehicleTappedProperties.ACCOUNT_STATUS to accountStatus,
            VehicleProfileProperties.VEHICLE_MAKE to vehicleMake,
            VehicleProfileProperties.VEHICLE_MODEL to vehicleModel,
            VehicleProfileProperties.VEHICLE_YEAR to vehicleYear,
            VehicleProfileProperties.VEHICLE_COLOR to vehicleColor,
            VehicleProfileProperties.SOURCE to source.toString()
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    fun logVehicleProfileEntryCarNotFoundTapped(accountStatus: String) {
        val eventName = VehicleProfileEntryEvent.Name.CAR_NOT_FOUND_TAPPED
        val eventProperties = hashMapOf(
            VehicleProfileEntryEvent.CarNotFoundTappedProperties.ACCOUNT_STATUS to accountStatus
        )
        logEventOther(eventName.toString(), eventProperties)
    }

    object LocationSpoofingEvent {
        enum class Name {
            SPOOFED;

            /**
             * The logged event name comes from this string, not from the enum constant's name.
             * Renaming SPOOFED leaves the analytics name unchanged, while editing this text starts
             * a new event name. The when expression must cover every constant, so adding one fails
             * to compile until its text is added here.
             */
            override fun toString() = when(this) {
                SPOOFED -> "Location Spoofing - Spoofed"
            }
        }

        object SpoofedProperties {
            /**
             * This is the same key text as UnavailableItemsWorksheetProperties.DELIVERY_UUID.
             * Delivery uuids therefore line up across these events only while the two strings stay
             * equal.
             */
            val DELIVERY_UUID = "delivery uuid"
        }
    }

    object VehicleEvent {
        enum class Name {
            ADD_VEHICLE_TAPPED;

            /**
             * The text here is the event name that is logged, because callers pass
             * eventName.toString(). Changing it splits the history for this event under two names.
             */
            override fun toString() = when(this) {
                ADD_VEHICLE_TAPPED -> "Vehicle - Add Vehicle Tapped"
            }
        }

        object AddVehicleTappedProperties {
            val ACCOUNT_STATUS = "account status"
        }
    }

    private lateinit var mParticle: MParticle

    fun logVehicleProfileEntryWillNotDriveTapped(accountStatus: String) {
        val infoDict = hashMapOf(
            VehicleProfileEntryEvent.WillNotDriveTappedProperties.ACCOUNT_STATUS to accountStatus
        )
        logEventOther(VehicleProfileEntryEvent.Name.WILL_NOT_DRIVE_TAPPED.toString(), infoDict)
    }

    fun logVehicleTypeSwitchViewed() {
        // An empty map is still passed, so the event is sent with no properties.
        val infoDict = hashMapOf<String, String>()
        logEventOther(VehicleTypeSwitchEvent.Name.VIEWED.toString(), infoDict)
    }

    fun logVehicleTypeSwitchVehicleTypeTapped(vehicleType: String) {
        val infoDict = hashMapOf(
            VehicleTypeSwitchEvent.VehicleTypeTappedProperties.VEHICLE_TYPE to vehicleType
        )
        logEventOther(VehicleTypeSwitchEvent.Name.VEHICLE_TYPE_TAPPED.toString(), infoDict)
    }

    fun logVehicleTypeSwitchOkTapped(vehicleType: String) {
        val infoDict = hashMapOf(
            VehicleTypeSwitchEvent.OkTappedProperties.VEHICLE_TYPE to vehicleType
        )
        logEventOther(VehicleTypeSwitchEvent.Name.OK_TAPPED.toString(), infoDict)
    }

    /**
     * Every event goes out as type Other. The same name and properties are echoed to the log
     * overlay.
     */
    private fun logEventOther(eventName: String, infoDict: Map<String, String?>) {
        val mpEvent = MPEvent.Builder(eventName, MParticle.EventType.Other).info(infoDict).build()
        // The analytics call comes first, so if it throws, the overlay text is never shown.
        mParticle.logEvent(mpEvent)
        // The map prints as "{key=value}". The empty map from logVehicleTypeSwitchViewed shows as
        // "{}".
        logOverlayManager.showText("$eventName $infoDict")
    }

    object HomeScreenEvent {

        enum class Name {
            HOME_SCREEN_VIEW_VIEWED,
            BUTTON_ONLINE_TAPPED,
            BUTTON_OFFLINE_TAPPED,
            DASHBOARD_BUTTON_TAPPED,
            PEEK_AHEAD_BUTTON_TAPPED,
            MAP_CURRENT_LOCATION_BUTTON_TAPPED,
            FRIEND_REFERRALS_VIEW_DETAILS_BUTTON_TAPPED,
            VEHICLE_PROFILE_REQUEST_VIEWED,
            VEHICLE_PROFILE_ADD_VEHICLE_TAPPED,
            VEHICLE_PROFILE_LATER_TAPPED;

            /**
             * This string, not the constant name, is the event name that gets logged. Renaming a
             * constant leaves logged data unchanged, but editing the text starts a new event name.
             * The exhaustive when will not compile if a constant is added without a branch.
             */
            override fun toString(): String {
                return when (this) {
                    HOME_SCREEN_VIEW_VIEWED -> "Home Screen - Home Screen View Viewed"
                    BUTTON_ONLINE_TAPPED -> "Home Screen - Button Online Tapped"
                    BUTTON_OFFLINE_TAPPED -> "Home Screen - Button Offline Tapped"
                    DASHBOARD_BUTTON_TAPPED -> "Home Screen - Dashboard Button Tapped"
                    PEEK_AHEAD_BUTTON_TAPPED -> "Home Screen - Peek Ahead Button Tapped"
                    MAP_CURRENT_LOCATION_BUTTON_TAPPED -> "Home Screen - Map Current Location Button Tapped"
                    FRIEND_REFERRALS_VIEW_DETAILS_BUTTON_TAPPED -> "Home Screen - Friend Referrals View Details Button Tapped"
                    VEHICLE_PROFILE_REQUEST_VIEWED -> "Home Screen - Vehicle Profile Request Viewed"
                    VEHICLE_PROFILE_ADD_VEHICLE_TAPPED -> "Home Screen - Vehicle Profile Add Vehicle Tapped"
                    VEHICLE_PROFILE_LATER_TAPPED -> "Home Screen - Vehicle Profile Later Tapped"
                }
            }
        }

        object HomeScreenViewViewedProperties {
            val SOURCE = "source"
        }

        object ButtonOnlineTappedProperties {
            val SOURCE = "Source"
            enum class Source {
                HOME,
                DASHBOARD;

                /**
                 * Logged property values come from these strings, so changing the text changes the
                 * recorded value.
                 */
                override fun toString(): String {
                    return when (this) {
                        HOME -> "home"
                        DASHBOARD -> "dashboard"
                    }
                }
            }
        }
        object ButtonOfflineTappedProperties {}
        object DashboardButtonTappedProperties {}
        object PeekAheadButtonTappedProperties {}
        object MapCurrentLocationButtonTappedProperties {}
        object FriendReferralsViewDetailsButtonTappedProperties {}

        object VehicleProfileRequestViewedProperties {
            /**
             * These three events share the same "account status" key, so their values line up
             * under one property name.
             */
            val ACCOUNT_STATUS = "account status"
        }

        object VehicleProfileAddVehicleTappedProperties {
            val ACCOUNT_STATUS = "account status"
        }

        object VehicleProfileLaterTappedProperties {
            val ACCOUNT_STATUS = "account status"
        }
    }

    object DropoffWorksheetEvent {

        enum class Name {
            CONTACT_CUSTOMER_BUTTON_TAPPED,
            DROPOFF_DETAILS_VIEW_VIEWED;

            override fun toString(): String {
                return when (this) {
                    CONTACT_CUSTOMER_BUTTON_TAPPED -> "Dropoff Worksheet - Contact Customer Button Tapped"
                    DROPOFF_DETAILS_VIEW_VIEWED -> "Dropoff Worksheet - Dropoff Details View Viewed"
                }
            }
        }

        object ContactCustomerButtonTappedProperties {
            val SOURCE = "source"
            val DELIVERY_UUID = "delivery uuid"
            val CONTACT_METHOD = "contact method"

            enum class Source {
                PICKUP_WORKSHEET,
                DROPOFF_WORKSHEET,
                PEEK_AHEAD,
                UNKNOWN;

                /**
                 * UNKNOWN logs as "Unknown" and covers contact requests from any other source.
                 */
                override fun toString(): String {
                    return when (this) {
                        PICKUP_WORKSHEET -> "Pickup Worksheet"
                        DROPOFF_WORKSHEET -> "Dropoff Worksheet"
                        PEEK_AHEAD -> "Peek Ahead"
                        UNKNOWN -> "Unknown"
                    }
                }
            }

            enum class ContactMethod {
                SMS,
                CALL;

                override fun toString(): String {
                    return when (this) {
                        SMS -> "SMS"
                        CALL -> "Call"
                    }
                }
            }
        }

        object DropoffDetailsViewViewedProperties {
            val SOURCE = "source"

            enum class Source {
                TAP,
                PULL_UP;

                override fun toString(): String {
                    return when (this) {
                        TAP -> "Tap"
                        PULL_UP -> "Pull Up"
                    }
                }
            }
        }
    }

    //region DropoffHandoffEvent
    object DropoffHandoffEvent {

        enum class Name {
            ID_VERIFICATION_PROCESS_STARTED,
            ID_SCANNING_CAMERA_LAUNCH_SUCCESS,
            VERIFY_ID_VIEW_FAILED,
            MANUAL_ENTRY_VIEW_VIEWED,
            MANUAL_ENTRY_ID_DATA_CONTINUE_TAPPED,
            SWITCH_TO_MANUAL_ENTRY_DIALOGUE_VIEWED,
            SWITCH_TO_MANUAL_ENTRY_DIALOGUE_ENTER_ID_MANUALLY_TAPPED,
            SWITCH_TO_MANUAL_ENTRY_DIALOGUE_RETRY_SCAN_TAPPED,
            ID_VERIFICATION_FLOW_EXITED,
            ID_SCAN_ID_SCAN_SUCCESSFUL,
            ID_SCAN_ID_SCAN_FAILED,
            ID_EXPIRATION_ANALYTICS;

            /**
             * The string returned here, not the constant name, is the event name that gets posted.
             * The when has no else branch, so adding a constant will not compile until it gets a
             * string. Renaming a constant leaves posted events unchanged, but editing a string
             * posts under a different event name.
             */
            override fun toString(): String = when(this) {
                ID_VERIFICATION_PROCESS_STARTED -> "Dropoff Handoff - ID Verification Process Started"
                // The constant name and the posted string differ here: this event is reported as
                // "Camera Scan Started", not as a launch success.
                ID_SCANNING_CAMERA_LAUNCH_SUCCESS -> "Dropoff Handoff - ID Scan - Camera Scan Started"
                VERIFY_ID_VIEW_FAILED -> "Dropoff Handoff - Verify ID View Failed"
                MANUAL_ENTRY_VIEW_VIEWED -> "Dropoff Handoff - Manual Entry View Viewed"
                MANUAL_ENTRY_ID_DATA_CONTINUE_TAPPED -> "Dropoff Handoff - Manual Entry - ID Data Continue Tapped"
                SWITCH_TO_MANUAL_ENTRY_DIALOGUE_VIEWED -> "Dropoff Handoff - Switch to Manual Entry Dialogue Viewed"
                SWITCH_TO_MANUAL_ENTRY_DIALOGUE_ENTER_ID_MANUALLY_TAPPED -> "Dropoff Handoff - Switch to Manual Entry Dialogue - Enter ID Manually Tapped"
                SWITCH_TO_MANUAL_ENTRY_DIALOGUE_RETRY_SCAN_TAPPED -> "Dropoff Handoff - Switch to Manual Entry Dialogue - Retry Scan Tapped"
                ID_VERIFICATION_FLOW_EXITED -> "Dropoff Handoff - ID Verification Flow Exited"
                ID_SCAN_ID_SCAN_SUCCESSFUL -> "Dropoff Handoff - ID Scan - ID Scan Successful"
                ID_SCAN_ID_SCAN_FAILED -> "Dropoff Handoff - ID Scan - ID Scan Failed"
                ID_EXPIRATION_ANALYTICS -> "Dropoff Handoff - ID Expiration Analytics"
            }
        }

        /**
         * Objects with no body mark events that carry no properties. They keep each Name constant
         * paired with a properties holder.
         */
        object IdVerificationProcessStartedProperties

        object IdScanningCameraLaunchSuccessProperties {
            /**
             * This key text is repeated in several events' property objects. Keeping the copies
             * identical lets one property be compared across those events.
             */
            val DOCUMENT_TYPE = "document type"
        }

        object VerifyIdViewFailedProperties {
            val ERROR = "error"
        }

        object ManualEntryViewViewedProperties {

            /**
             * The Source enum below supplies the values for this key. Like the event names, the
             * posted value is its toString text.
             */
            val SOURCE = "source"

            enum class Source {
                SWITCH_TO_MANUAL_ENTRY_DIALOGUE,
                FORCED_BECAUSE_THREE_TRIES,
                /**
                 * Each constant needs a branch in the when below, or the enum will not compile.
                 */
                SCAN_FRAMEWORK_FAILED_TO_START;

                override fun toString(): String = when(this) {
                    SWITCH_TO_MANUAL_ENTRY_DIALOGUE -> "Switch to Manual Entry Dialogue"
                    FORCED_BECAUSE_THREE_TRIES -> "Forced Because Three Tries"
                    SCAN_FRAMEWORK_FAILED_TO_START -> "Scan Framework Failed to Start"
                }

            }
        }

        object ManualEntryIdDataContinueTappedProperties {
            val DOCUMENT_TYPE = "document type"
        }

        object SwitchToManualEntryDialogueViewedProperties

        object SwitchToManualEntryDialogueEnterIdManuallyTappedProperties

        object SwitchToManualEntryDialogueRetryScanTappedProperties

        object IdVerificationFlowExitedProperties {

            /**
             * VerificationMethod and ExitReason below supply values for the first two keys. No
             * enum is defined for the attempt counts.
             */
            val VERIFICATION_METHOD = "verification method"
            val EXIT_REASON = "exit reason"
            val SCAN_ATTEMPTS = "scan attempts"
            val MANUAL_ENTRY_ATTEMPTS = "manual entry attempts"

            enum class VerificationMethod {
                ID_SCANNING,
                MANUAL_INPUT;

                override fun toString(): String = when(this) {
                    ID_SCANNING -> "ID Scanning"
                    MANUAL_INPUT -> "Manual Input"
                }
            }

            enum class ExitReason {
                FORCE_CLOSE,
                BACK_BUTTON;

                override fun toString(): String = when(this) {
                    FORCE_CLOSE -> "Force Close"
                    BACK_BUTTON -> "Back Button"
                }
            }
        }

        object IdScanIdScanSuccessfulProperties {
            val DOCUMENT_TYPE = "document type"
        }

        object IdScanIdScanFailedProperties {
            val ERROR = "error"
            val JUMIO_ERROR_CODE = "jumio error code"
        }

        object IdExpirationAnalyticsProperties {
            val DOCUMENT_TYPE = "document type"
            val SUBDIVISION = "subdivision"
            val DATE_FIELD = "date field"
        }
    }

    //endregion

    //region EventDialogEvent
    object EventDialogEvent {

        enum class Name {
            REQUIREMENT_VIEW_VIEWED,
            REQUIREMENT_ACKNOWLEDGED;

            override fun toString(): String = when(this) {
                REQUIREMENT_VIEW_VIEWED -> "Event Dialog - Requirement View Viewed"
                REQUIREMENT_ACKNOWLEDGED -> "Event Dialog - Requirement Acknowledged"
            }
        }

        // no fields for these 2 events
        object RequirementViewViewedProperties
        object RequirementAcknowledgedProperties
    }

    //endregion

    //region PlosEvent
    object PlosEvent {

        enum class Name {
            ALERT_CREATED,
            ALERT_CANCELLED,
            ALERT_PRESENTED,
            ALERT_ACKNOWLEDGED;

            override fun toString(): String = when(this) {
                ALERT_CREATED -> "PLOS - Alert Created"
                ALERT_CANCELLED -> "PLOS - Alert Cancelled"
                ALERT_PRESENTED -> "PLOS - Alert Presented"
                ALERT_ACKNOWLEDGED -> "PLOS - Alert Acknowledged"
            }
        }

        object AlertCreatedProperties {
            val ALERT_UUID = "alert uuid"
        }

        object AlertCancelledProperties {
            val ALERT_UUID = "alert uuid"
        }

        object AlertPresentedProperties {
            val ALERT_UUID = "alert uuid"
            val ALERT_TITLE = "alert title"
            val ALERT_MESSAGE = "alert message"
        }

        object AlertAcknowledgedProperties {
            val ALERT_UUID = "alert uuid"
            val ALERT_TITLE = "alert title"
            val ALERT_MESSAGE = "alert message"
            val OPTION_IDENTIFIER = "option identifier"
            val OPTION_NAME = "option name"
        }
    }

    //endregion

    //region ForgotPasswordEvent
    object ForgotPasswordEvent {

        enum class Name {
            SCREEN_VIEWED,
            BACK_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            FORGOT_EMAIL_BUTTON_TAPPED;

            override fun toString(): String = when(this) {
                SCREEN_VIEWED -> "Forgot Password - Screen Viewed"
                BACK_BUTTON_TAPPED -> "Forgot Password - Back Button Tapped"
                REQUEST_STARTED -> "Forgot Password - Request Started"
                REQUEST_COMPLETED -> "Forgot Password - Request Completed"
                REQUEST_FAILED -> "Forgot Password - Request Failed"
                FORGOT_EMAIL_BUTTON_TAPPED -> "Forgot Password - Forgot Email Button Tapped"
            }
        }

        object ScreenViewedProperties
        object BackButtonTappedProperties

        object RequestStartedProperties {
            /**
             * No enum is defined here for this key's values, unlike the Source enums elsewhere in
             * this file.
             */
            val SOURCE = "source"
        }

        object RequestCompletedProperties
        object RequestFailedProperties {
            val ERROR = "error"
        }
        object ForgotEmailButtonTappedProperties
    }

    //endregion

    //region RouteEvent
    object RouteEvent {

        enum class Name {
            PICKUP_DETAILS_TAPPED,
            BUTTON_NAVIGATE_TAPPED;

            override fun toString(): String = when (this) {
                PICKUP_DETAILS_TAPPED -> "Route - Pickup Details Tapped"
                BUTTON_NAVIGATE_TAPPED -> "Route - Button Navigate Tapped"
            }
        }

        object PickupDetailsTappedProperties {
            /**
             * Keys are matched as exact strings. This group capitalizes its keys ("Deadline Date",
             * "Waypoint type"), unlike the lower-case keys elsewhere, so "Source" below and
             * "source" in other events are separate properties.
             */
            val DEADLINE_DATE = "Deadline Date"
            val WAYPOINT_TYPE = "Waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF,
                RETURN;

                override fun toString(): String = when (this) {
                    PICKUP -> "Pickup"
                    DROPOFF -> "Dropoff"
                    RETURN -> "Return"
                }
            }

        }

        object ButtonNavigateTappedProperties {
            /**
             * This has the same text as the key in PickupDetailsTappedProperties, so both route
             * events report deadlines under one property.
             */
            val DEADLINE_DATE = "Deadline Date"
            val SOURCE = "Source"

            enum class Source {
                ROUTE,
                PICKUP_WORKSHEET,
                DROPOFF_WORKSHEET;

                /**
                 * These values are posted in lower case, while the other enums in this file post
                 * title-case text. Changing the case produces different values.
                 */
                override fun toString(): String = when (this) {
                    ROUTE -> "route"
                    PICKUP_WORKSHEET -> "pickup worksheet"
                    DROPOFF_WORKSHEET -> "dropoff worksheet"
                }
            }
        }
    }

    object ItineraryEvent {
        enum class Name {
            VIEWED,
            BUTTON_STOP_OFFERS_TAPPED,
            BUTTON_RESUME_OFFERS_TAPPED,
            BUTTON_CLOSE_TAPPED;

            /**
             * Every string uses the same "<Event group> - <Action>" form as the other groups, e.g.
             * VIEWED gives "Itinerary - Viewed".
             */
            override fun toString(): String {
                return when (this) {
                    VIEWED -> "Itinerary - Viewed"
                    BUTTON_STOP_OFFERS_TAPPED -> "Itinerary - Button Stop Offers Tapped"
                    BUTTON_RESUME_OFFERS_TAPPED -> "Itinerary - Button Resume Offers Tapped"
                    BUTTON_CLOSE_TAPPED -> "Itinerary - Button Close Tapped"
                }
            }
        }

        object ViewedProperties

        object ButtonStopOffersTappedProperties

        object ButtonResumeOffersTappedProperties

        object ButtonCloseTappedProperties
    }

    object PickupWorksheetEvent {
        enum class Name {
            PICKUP_DETAILS_VIEW_VIEWED,
            SHOPPING_LIST_ITEM_PICKED_UP_SELECTED,
            SHOPPING_LIST_ITEM_UNAVAILABLE_SELECTED,
            SHOPPING_LIST_ITEM_RESET_TAPPED,
            ADD_RECEIPT_BUTTON_TAPPED,
            COMPLETE_PICKUP_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    PICKUP_DETAILS_VIEW_VIEWED -> "Pickup Worksheet - Pickup Details View Viewed"
                    SHOPPING_LIST_ITEM_PICKED_UP_SELECTED -> "Pickup Worksheet - Shopping List Item Picked Up Selected"
                    SHOPPING_LIST_ITEM_UNAVAILABLE_SELECTED -> "Pickup Worksheet - Shopping List Item Unavailable Selected"
                    SHOPPING_LIST_ITEM_RESET_TAPPED -> "Pickup Worksheet - Shopping List Item Reset Tapped"
                    ADD_RECEIPT_BUTTON_TAPPED -> "Pickup Worksheet - Add Receipt Button Tapped"
                    COMPLETE_PICKUP_BUTTON_TAPPED -> "Pickup Worksheet - Complete Pickup Button Tapped"
                }
            }
        }

        /**
         * Every pickup worksheet property holder uses the same "pickup imminent" key text, so the
         * key stays identical across all six events.
         */
        object PickupDetailsViewViewedProperties {
            val PICKUP_IMMINENT = "pickup imminent"
        }

        object ShoppingListItemPickedUpSelectedProperties {
            val PICKUP_IMMINENT = "pickup imminent"
        }

        object ShoppingListItemUnavailableSelectedProperties {
            val PICKUP_IMMINENT = "pickup imminent"
        }

        object ShoppingListItemResetTappedProperties {
            val PICKUP_IMMINENT = "pickup imminent"
        }

        /**
         * This is the only pickup worksheet event that declares the receipt keys in addition to
         * the shared pickup key.
         */
        object AddReceiptButtonTappedProperties {
            val PICKUP_IMMINENT = "pickup imminent"
            val RECEIPT_UPLOADED = "receipt uploaded"
            val RECEIPT_TOTAL = "receipt total"
        }

        object CompletePickupButtonTappedProperties {
            val PICKUP_IMMINENT = "pickup imminent"
        }
    }

    object PickupCompleteEvent {
        enum class Name {
            UPLOAD_STARTED,
            UPLOAD_SUCCEEDED,
            UPLOAD_FAILED;

            override fun toString(): String {
                return when (this) {
                    UPLOAD_STARTED -> "Pickup Complete - Upload Started"
                    UPLOAD_SUCCEEDED -> "Pickup Complete - Upload Succeeded"
                    UPLOAD_FAILED -> "Pickup Complete - Upload Failed"
                }
            }
        }

        object UploadStartedProperties

        /**
         * These key strings are plain lowercase words separated by spaces, unlike the title-cased
         * event names.
         */
        object UploadSucceededProperties {
            val RECEIPT_COUNT = "receipt count"
            val DUPLICATE_RECEIPT_COUNT = "duplicate receipt count"
            val DELIVERY_UUID = "delivery uuid"
        }

        object UploadFailedProperties
    }

    object ReceiptScanningEvent {
        enum class Name {
            PROCESS_STARTED,
            PROCESS_ENDED,
            RECEIPT_SUMMARY_VIEW_VIEWED,
            RECEIPT_SCAN_VIEW_VIEWED,
            OPEN_CAMERA_BUTTON_TAPPED,
            CAMERA_APP_LAUNCHED,
            CAMERA_APP_EXITED,
            IMAGE_RECEIVED,
            SAVE_BUTTON_TAPPED,
            UPLOAD_STARTED,
            UPLOAD_SUCCEEDED,
            UPLOAD_FAILED,
            SCAN_FLOW_EXITED,
            WARNING_DIALOG_VIEWED,
            WARNING_DIALOG_ACKNOWLEDGED;

            override fun toString(): String {
                return when (this) {
                    PROCESS_STARTED -> "Receipt Scanning - Process Started"
                    PROCESS_ENDED -> "Receipt Scanning - Process Ended"
                    RECEIPT_SUMMARY_VIEW_VIEWED -> "Receipt Scanning - Receipt Summary View Viewed"
                    RECEIPT_SCAN_VIEW_VIEWED -> "Receipt Scanning - Receipt Scan View Viewed"
                    OPEN_CAMERA_BUTTON_TAPPED -> "Receipt Scanning - Open Camera Button Tapped"
                    CAMERA_APP_LAUNCHED -> "Receipt Scanning - Camera App Launched"
                    CAMERA_APP_EXITED -> "Receipt Scanning - Camera App Exited"
                    IMAGE_RECEIVED -> "Receipt Scanning - Image Received"
                    SAVE_BUTTON_TAPPED -> "Receipt Scanning - Save Button Tapped"
                    // UPLOAD_STARTED, UPLOAD_SUCCEEDED and UPLOAD_FAILED also exist in
                    // PickupCompleteEvent.Name. The texts differ only by prefix, "Receipt Scanning
                    // - " versus "Pickup Complete - ", so always qualify the constant by its
                    // enclosing event object.
                    UPLOAD_STARTED -> "Receipt Scanning - Upload Started"
                    UPLOAD_SUCCEEDED -> "Receipt Scanning - Upload Succeeded"
                    UPLOAD_FAILED -> "Receipt Scanning - Upload Failed"
                    SCAN_FLOW_EXITED -> "Receipt Scanning - Scan Flow Exited"
                    WARNING_DIALOG_VIEWED -> "Receipt Scanning - Warning Dialog Viewed"
                    WARNING_DIALOG_ACKNOWLEDGED -> "Receipt Scanning - Warning Dialog Acknowledged"
                }
            }
        }

        object ProcessStartedProperties

        object ProcessEndedProperties

        object ReceiptSummaryViewViewedProperties {
            val RECEIPT_COUNT = "receipt count"
        }

        object ReceiptScanViewViewedProperties {
            val RECEIPT_UPLOADED = "receipt uploaded"
        }

        object OpenCameraButtonTappedProperties

        object CameraAppLaunchedProperties

        object CameraAppExitedProperties {
            val ERROR = "error"
        }

        object ImageReceivedProperties

        object SaveButtonTappedProperties

        object UploadStartedProperties

        object UploadSucceededProperties

        object UploadFailedProperties {
            val ERROR = "error"
        }

        object ScanFlowExitedProperties {
            val SOURCE = "source"

            /**
             * toString yields the display text, e.g. BACK_BUTTON gives "Back Button". The when is
             * exhaustive, so each new source needs a branch.
             */
            enum class Source {
                BACK_BUTTON,
                SAVE_BUTTON;

                override fun toString(): String {
                    return when (this) {
                        BACK_BUTTON -> "Back Button"
                        SAVE_BUTTON -> "Save Button"
                    }
                }
            }
        }

        object WarningDialogViewedProperties {
            val WARNING = "warning"

            /**
             * Both ZERO_AMOUNT and ZERO_AMOUNT_PROHIBITED exist as distinct values with distinct
             * strings.
             */
            enum class Warning {
                ZERO_AMOUNT,
                ZERO_AMOUNT_PROHIBITED,
                DUPLICATE,
                NO_IMAGE,
                LOW_THRESHOLD,
                HIGH_THRESHOLD;

                override fun toString(): String {
                    return when (this) {
                        ZERO_AMOUNT -> "Zero Amount"
                        ZERO_AMOUNT_PROHIBITED -> "Zero Amount Prohibited"
                        DUPLICATE -> "Duplicate"
                        NO_IMAGE -> "No Image"
                        LOW_THRESHOLD -> "Low Threshold"
                        HIGH_THRESHOLD -> "High Threshold"
                    }
                }
            }
        }

        object WarningDialogAcknowledgedProperties {
            val WARNING = "warning"
            val BUTTON_PRESSED = "button pressed"

            /**
             * This enum repeats WarningDialogViewedProperties.Warning constant for constant and
             * text for text, but the two are separate types. A value of one cannot be passed where
             * the other is expected, so a new warning has to be added to both.
             */
            enum class Warning {
                ZERO_AMOUNT,
                ZERO_AMOUNT_PROHIBITED,
                DUPLICATE,
                NO_IMAGE,
                LOW_THRESHOLD,
                HIGH_THRESHOLD;

                override fun toString(): String {
                    return when (this) {
                        ZERO_AMOUNT -> "Zero Amount"
                        ZERO_AMOUNT_PROHIBITED -> "Zero Amount Prohibited"
                        DUPLICATE -> "Duplicate"
                        NO_IMAGE -> "No Image"
                        LOW_THRESHOLD -> "Low Threshold"
                        HIGH_THRESHOLD -> "High Threshold"
                    }
                }
            }
        }
    }

    /**
     * Each event object pairs a Name enum with one properties object per constant. That object
     * holds the keys that event may carry.
     */
    object SignatureCaptureEvent {
        enum class Name {
            RECORD_BUTTON_TAPPED,
            VIEW_VIEWED,
            DONE_BUTTON_TAPPED,
            CLOSE_BUTTON_TAPPED,
            CLEAR_BUTTON_TAPPED,
            DRAW_START,
            DRAW_END,
            UPLOAD_STARTED,
            UPLOAD_SUCCEEDED,
            UPLOAD_FAILED;

            // the event name as sent to analytics
            override fun toString(): String {
                // The when has no else branch, so a constant added to Name without a string here
                // will not compile. Only toString() gives this text. name and valueOf() still use
                // the identifier, such as DRAW_START. Editing a string changes the event name that
                // is sent.
                return when (this) {
                    RECORD_BUTTON_TAPPED -> "Signature Capture - Record Button Tapped"
                    VIEW_VIEWED -> "Signature Capture - View Viewed"
                    DONE_BUTTON_TAPPED -> "Signature Capture - Done Button Tapped"
                    CLOSE_BUTTON_TAPPED -> "Signature Capture - Close Button Tapped"
                    CLEAR_BUTTON_TAPPED -> "Signature Capture - Clear Button Tapped"
                    DRAW_START -> "Signature Capture - Draw Start"
                    DRAW_END -> "Signature Capture - Draw End"
                    UPLOAD_STARTED -> "Signature Capture - Upload Started"
                    UPLOAD_SUCCEEDED -> "Signature Capture - Upload Succeeded"
                    UPLOAD_FAILED -> "Signature Capture - Upload Failed"
                }
            }
        }

        /**
         * SOURCE is the key and a Source constant supplies its value, e.g. "source" to "ID
         * Verification Successful Screen".
         */
        object RecordButtonTappedProperties {
            val SOURCE = "source"

            enum class Source {
                DROPOFF_OPTIONS_CARD,
                ID_VERIFICATION_SUCCESSFUL_SCREEN;

                override fun toString(): String {
                    // A Source value is sent as this display text, "Dropoff Options Card", not as
                    // DROPOFF_OPTIONS_CARD. valueOf() will not parse this text back.
                    return when (this) {
                        DROPOFF_OPTIONS_CARD -> "Dropoff Options Card"
                        ID_VERIFICATION_SUCCESSFUL_SCREEN -> "ID Verification Successful Screen"
                    }
                }
            }
        }

        object ViewViewedProperties {
            /**
             * These keys are lowercase with spaces, unlike the title-case event names. Any key set
             * on an event must match this text exactly.
             */
            val DONE_BUTTON_ENABLED = "done button enabled"
            val CLEAR_BUTTON_ENABLED = "clear button enabled"
            val CLOSE_BUTTON_ENABLED = "close button enabled"
        }

        /**
         * An empty object marks an event that sends no properties of its own. It keeps the rule of
         * one properties object per Name constant.
         */
        object DoneButtonTappedProperties

        object CloseButtonTappedProperties

        object ClearButtonTappedProperties

        object DrawStartProperties

        object DrawEndProperties

        object UploadStartedProperties

        object UploadSucceededProperties

        object UploadFailedProperties {
            val ERROR = "error"
        }
    }

    /**
     * SignInEvent and SignUpEvent both declare nested objects such as ScreenViewedProperties and
     * BackButtonTappedProperties. Qualify them with the event object to pick the right one.
     */
    object SignInEvent {
        enum class Name {
            SCREEN_VIEWED,
            SIGN_IN_BUTTON_TAPPED,
            BACK_BUTTON_TAPPED,
            USE_PASSWORD_MANAGER_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            FORGOT_PASSWORD_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Sign In - Screen Viewed"
                    SIGN_IN_BUTTON_TAPPED -> "Sign In - Sign In Button Tapped"
                    BACK_BUTTON_TAPPED -> "Sign In - Back Button Tapped"
                    USE_PASSWORD_MANAGER_TAPPED -> "Sign In - Use Password Manager Tapped"
                    REQUEST_STARTED -> "Sign In - Request Started"
                    REQUEST_COMPLETED -> "Sign In - Request Completed"
                    REQUEST_FAILED -> "Sign In - Request Failed"
                    FORGOT_PASSWORD_BUTTON_TAPPED -> "Sign In - Forgot Password Button Tapped"
                }
            }
        }

        object ScreenViewedProperties

        object SignInButtonTappedProperties

        object BackButtonTappedProperties

        object UsePasswordManagerTappedProperties

        /**
         * The "source" and "error" keys are declared again in each event object. Renaming one
         * changes only that event's key.
         */
        object RequestStartedProperties {
            val SOURCE = "source"
        }

        object RequestCompletedProperties

        object RequestFailedProperties {
            val ERROR = "error"
        }

        object ForgotPasswordButtonTappedProperties
    }

    object SignUpEvent {
        enum class Name {
            SCREEN_VIEWED,
            SIGN_UP_BUTTON_TAPPED,
            BACK_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Sign Up - Screen Viewed"
                    SIGN_UP_BUTTON_TAPPED -> "Sign Up - Sign Up Button Tapped"
                    BACK_BUTTON_TAPPED -> "Sign Up - Back Button Tapped"
                    REQUEST_STARTED -> "Sign Up - Request Started"
                    REQUEST_COMPLETED -> "Sign Up - Request Completed"
                    REQUEST_FAILED -> "Sign Up - Request Failed"
                }
            }
        }

        object ScreenViewedProperties

        object SignUpButtonTappedProperties

        object BackButtonTappedProperties

        object RequestStartedProperties {
            val SOURCE = "source"
        }

        object RequestCompletedProperties

        object RequestFailedProperties {
            val ERROR = "error"
        }
    }

    /**
     * The signup step events use the prefix "Signup" while SignUpEvent uses "Sign Up". Event names
     * are plain strings, so each prefix must stay exactly as written for events to keep their
     * names.
     */
    object SignupUserInfoEvent {
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            CONSENT_VIEWED,
            CONSENT_ACCEPTED,
            CONSENT_DECLINED,
            BACK_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup User Info - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup User Info - Submit Button Tapped"
                    REQUEST_STARTED -> "Signup User Info - Request Started"
                    REQUEST_COMPLETED -> "Signup User Info - Request Completed"
                    REQUEST_FAILED -> "Signup User Info - Request Failed"
                    CONSENT_VIEWED -> "Signup User Info - Consent Viewed"
                    CONSENT_ACCEPTED -> "Signup User Info - Consent Accepted"
                    CONSENT_DECLINED -> "Signup User Info - Consent Declined"
                    BACK_BUTTON_TAPPED -> "Signup User Info - Back Button Tapped"
                }
            }
        }

        object ScreenViewedProperties

        object SubmitButtonTappedProperties

        object RequestStartedProperties {
            val SOURCE = "source"
        }

        object RequestCompletedProperties

        object RequestFailedProperties {
            val ERROR = "error"
        }

        object ConsentViewedProperties

        object ConsentAcceptedProperties

        object ConsentDeclinedProperties

        object BackButtonTappedProperties
    }

    /**
     * The market and vehicle select events share the same six actions. Only the "Signup Market
     * Select" and "Signup Vehicle Select" prefixes tell them apart.
     */
    object SignupMarketSelectEvent {
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            BACK_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup Market Select - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup Market Select - Submit Button Tapped"
                    REQUEST_STARTED -> "Signup Market Select - Request Started"
                    REQUEST_COMPLETED -> "Signup Market Select - Request Completed"
                    REQUEST_FAILED -> "Signup Market Select - Request Failed"
                    BACK_BUTTON_TAPPED -> "Signup Market Select - Back Button Tapped"
                }
            }
        }

        object ScreenViewedProperties

        object SubmitButtonTappedProperties

        object RequestStartedProperties {
            val SOURCE = "source"
        }

        object RequestCompletedProperties

        object RequestFailedProperties {
            val ERROR = "error"
        }

        object BackButtonTappedProperties
    }

    object SignupVehicleSelectEvent {
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            BACK_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup Vehicle Select - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup Vehicle Select - Submit Button Tapped"
                    REQUEST_STARTED -> "Signup Vehicle Select - Request Started"
                    REQUEST_COMPLETED -> "Signup Vehicle Select - Request Completed"
                    REQUEST_FAILED -> "Signup Vehicle Select - Request Failed"
                    BACK_BUTTON_TAPPED -> "Signup Vehicle Select - Back Button Tapped"
                }
            }
        }

        object ScreenViewedProperties

        object SubmitButtonTappedProperties

        object RequestStartedProperties {
            val SOURCE = "source"
        }

        object RequestCompletedProperties

        object RequestFailedProperties {
            val ERROR = "error"
        }

        object BackButtonTappedProperties
    }

    // ====================== Signup Analytics Events ======================

    /**
     * Track Signup Drivers License screen events.
     */
    object SignupDriversLicenseEvent {
        /**
         * Every screen declares constants with the same identifiers, such as SCREEN_VIEWED. Only
         * the "Signup Drivers License - " prefix in toString keeps their strings apart from the
         * other screens' events.
         */
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            BACK_BUTTON_TAPPED;

            /**
             * The string returned here, not the constant's `name`, is what string templates and
             * concatenation produce for these values. Renaming a constant leaves the text
             * unchanged, while editing the text changes it. Because `when` is used as an
             * expression with no `else`, adding a constant without a branch here fails to compile.
             */
            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup Drivers License - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup Drivers License - Submit Button Tapped"
                    REQUEST_STARTED -> "Signup Drivers License - Request Started"
                    REQUEST_COMPLETED -> "Signup Drivers License - Request Completed"
                    REQUEST_FAILED -> "Signup Drivers License - Request Failed"
                    BACK_BUTTON_TAPPED -> "Signup Drivers License - Back Button Tapped"
                }
            }
        }

        /** Properties for Screen Viewed event */
        object ScreenViewedProperties

        /** Properties for Submit Button Tapped event */
        object SubmitButtonTappedProperties

        /** Properties for Request Started event */
        object RequestStartedProperties {
            /**
             * This is a plain `val`, not `const val`, so the key is read through a getter and
             * cannot be used where a compile-time constant is required. Every screen's
             * RequestStartedProperties uses the same "source" key.
             */
            val SOURCE = "source"
        }

        /** Properties for Request Completed event */
        object RequestCompletedProperties

        /** Properties for Request Failed event */
        object RequestFailedProperties {
            /**
             * Every screen's RequestFailedProperties uses the same "error" key, so a value logged
             * under it does not by itself identify the screen; the event name does.
             */
            val ERROR = "error"
        }

        /** Properties for Back Button Tapped event */
        object BackButtonTappedProperties
    }

    /**
     * Track Signup Consent screen events.
     */
    object SignupConsentEvent {
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            /**
             * The three consent constants exist only on this screen; the other Name enums share
             * the six-constant set.
             */
            CONSENT_VIEWED,
            CONSENT_ACCEPTED,
            CONSENT_DECLINED,
            BACK_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup Consent - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup Consent - Submit Button Tapped"
                    REQUEST_STARTED -> "Signup Consent - Request Started"
                    REQUEST_COMPLETED -> "Signup Consent - Request Completed"
                    REQUEST_FAILED -> "Signup Consent - Request Failed"
                    CONSENT_VIEWED -> "Signup Consent - Consent Viewed"
                    CONSENT_ACCEPTED -> "Signup Consent - Consent Accepted"
                    CONSENT_DECLINED -> "Signup Consent - Consent Declined"
                    BACK_BUTTON_TAPPED -> "Signup Consent - Back Button Tapped"
                }
            }
        }

        /**
         * Objects without members declare no property keys for their event. A key is added as a
         * `val`, as in RequestStartedProperties.
         */
        object ScreenViewedProperties
        object SubmitButtonTappedProperties

        object RequestStartedProperties {
            val SOURCE = "source"
        }

        object RequestCompletedProperties
        object RequestFailedProperties {
            val ERROR = "error"
        }

        /**
         * There is one empty property object per consent constant, matching the entries added to
         * Name above.
         */
        object ConsentViewedProperties
        object ConsentAcceptedProperties
        object ConsentDeclinedProperties
        object BackButtonTappedProperties
    }

    /**
     * Track Signup Agreements screen events.
     */
    object SignupAgreementsEvent {
        /**
         * This enum has the same six constants, in the same order, as
         * SignupDriversLicenseEvent.Name; only the prefix in toString differs.
         */
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            BACK_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup Agreements - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup Agreements - Submit Button Tapped"
                    REQUEST_STARTED -> "Signup Agreements - Request Started"
                    REQUEST_COMPLETED -> "Signup Agreements - Request Completed"
                    REQUEST_FAILED -> "Signup Agreements - Request Failed"
                    BACK_BUTTON_TAPPED -> "Signup Agreements - Back Button Tapped"
                }
            }
        }

        object ScreenViewedProperties
        object SubmitButtonTappedProperties

        object RequestStartedProperties {
            val SOURCE = "source"
        }

        object RequestCompletedProperties
        object RequestFailedProperties {
            val ERROR = "error"
        }

        object BackButtonTappedProperties
    }

    /**
     * Track Signup Fleet Agreement screen events.
     */
    object SignupFleetAgreementEvent {
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            /**
             * This constant sits between SUBMIT_BUTTON_TAPPED and REQUEST_STARTED, so the
             * constants after it have ordinals one higher than in the other screens' Name enums.
             * The toString strings do not depend on ordinal.
             */
            DISAGREE_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            BACK_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup Fleet Agreement - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup Fleet Agreement - Submit Button Tapped"
                    DISAGREE_BUTTON_TAPPED -> "Signup Fleet Agreement - Disagree Button Tapped"
                    REQUEST_STARTED -> "Signup Fleet Agreement - Request Started"
                    REQUEST_COMPLETED -> "Signup Fleet Agreement - Request Completed"
                    REQUEST_FAILED -> "Signup Fleet Agreement - Request Failed"
                    BACK_BUTTON_TAPPED -> "Signup Fleet Agreement - Back Button Tapped"
                }
            }
        }

        object ScreenViewedProperties
        object SubmitButtonTappedProperties
        /**
         * This is the property holder for DISAGREE_BUTTON_TAPPED, which only this screen has; it
         * declares no keys.
         */
        object DisagreeButtonTappedProperties

        object RequestStartedProperties {
            val SOURCE = "source"
        }

        object RequestCompletedProperties
        object RequestFailedProperties {
            val ERROR = "error"
        }

        object BackButtonTappedProperties
    }

    /**
     * Track Signup State Disclosure screen events.
     */
    object SignupStateDisclosureEvent {
        /**
         * This enum has the same six constants and order as the other single-step screens; the
         * "Signup State Disclosure - " prefix distinguishes its strings.
         */
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            BACK_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup State Disclosure - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup State Disclosure - Submit Button Tapped"
                    REQUEST_STARTED -> "Signup State Disclosure - Request Started"
                    REQUEST_COMPLETED -> "Signup State Disclosure - Request Completed"
                    REQUEST_FAILED -> "Signup State Disclosure - Request Failed"
                    BACK_BUTTON_TAPPED -> "Signup State Disclosure - Back Button Tapped"
                }
            }
        }

        object ScreenViewedProperties
        object SubmitButtonTappedProperties

        object RequestStartedProperties {
            val SOURCE = "source"
        }

        object RequestCompletedProperties
        object RequestFailedProperties {
            val ERROR = "error"
        }

        object BackButtonTappedProperties
    }

    /**
     * Track Signup BGC Disclosure screen events.
     */
    object SignupBgcDisclosureEvent {
        /**
         * This enum has the same six constants and order as the other single-step screens; the
         * "Signup BGC Disclosure - " prefix distinguishes its strings.
         */
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            BACK_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup BGC Disclosure - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup BGC Disclosure - Submit Button Tapped"
                    REQUEST_STARTED -> "Signup BGC Disclosure - Request Started"
                    REQUEST_COMPLETED -> "Signup BGC Disclosure - Request Completed"
                    REQUEST_FAILED -> "Signup BGC Disclosure - Request Failed"
                    BACK_BUTTON_TAPPED -> "Signup BGC Disclosure - Back Button Tapped"
                }
            }
        }

        object ScreenViewedProperties
        object SubmitButtonTappedProperties

        object RequestStartedProperties {
            val SOURCE = "source"
        }

        object RequestCompletedProperties
        object RequestFailedProperties {
            val ERROR = "error"
        }

        object BackButtonTappedProperties
    }

    /**
     * Track Signup Address screen events.
     */
    object SignupAddressEvent {
        /**
         * This enum has the same six constants and order as the other single-step screens; the
         * "Signup Address - " prefix distinguishes its strings.
         */
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            BACK_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup Address - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup Address - Submit Button Tapped"
                    REQUEST_STARTED -> "Signup Address - Request Started"
                    REQUEST_COMPLETED -> "Signup Address - Request Completed"
                    REQUEST_FAILED -> "Signup Address - Request Failed"
                    BACK_BUTTON_TAPPED -> "Signup Address - Back Button Tapped"
                }
            }
        }

        object ScreenViewedProperties
        object SubmitButtonTappedProperties

        object RequestStartedProperties {
            val SOURCE = "source"
        }

        object RequestCompletedProperties
        object RequestFailedProperties {
            val ERROR = "error"
        }

        object BackButtonTappedProperties
    }

    /**
     * Track Signup Referral screen events.
     */
    object SignupReferralEvent {
        /**
         * This enum has the same six constants and order as the other single-step screens; the
         * "Signup Referral - " prefix distinguishes its strings.
         */
        enum class Name {
            SCREEN_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            REQUEST_STARTED,
            REQUEST_COMPLETED,
            REQUEST_FAILED,
            BACK_BUTTON_TAPPED;

            override fun toString(): String {
                return when (this) {
                    SCREEN_VIEWED -> "Signup Referral - Screen Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Signup Referral - Submit Button Tapped"
                    REQUEST_STARTED -> "Signup Referral - Request Started"
                    REQUEST_COMPLETED -> "Signup Referral - Request Completed"
                    REQUEST_FAILED -> "Signup Referral - Request Failed"
                    BACK_BUTTON_TAPPED -> "Signup Referral - Back Button Tapped"
                }
            }
        }

        object ScreenViewedProperties
        object SubmitButtonTappedProperties

        object RequestStartedProperties {
            val SOURCE = "source"
        }

        object RequestCompletedProperties
        object RequestFailedProperties {
            val ERROR = "error"
        }

        object BackButtonTappedProperties
    }

    /**
     * Each event groups a Name enum, whose text starts with the same prefix, and one properties
     * object per constant.
     */
    object SignupInfoEvent {
        enum class Name {
            SCREEN_VIEWED,
            HELP_BUTTON_TAPPED,
            SIGN_OUT_BUTTON_TAPPED,
            CANCEL_BUTTON_TAPPED;

            /**
             * toString yields this text rather than the constant name, so renaming a constant
             * leaves the event name unchanged, while editing a string changes it. The when has no
             * else branch, so adding a constant without its own text fails to compile.
             */
            override fun toString(): String = when (this) {
                SCREEN_VIEWED -> "Signup Info - Screen Viewed"
                HELP_BUTTON_TAPPED -> "Signup Info - Help Button Tapped"
                SIGN_OUT_BUTTON_TAPPED -> "Signup Info - Sign Out Button Tapped"
                CANCEL_BUTTON_TAPPED -> "Signup Info - Cancel Button Tapped"
            }
        }

        /**
         * Objects with no members hold no property keys for their event.
         */
        object ScreenViewedProperties
        object HelpButtonTappedProperties
        object SignOutButtonTappedProperties
        object CancelButtonTappedProperties
    }

    object SmsRegistrationEvent {
        enum class Name {
            SCREEN_VIEWED,
            OPEN_COMPOSER_TAPPED,
            SEND_TAPPED,
            COMPLETE_LOGIN_TAPPED,
            NO_SMS_CAPABILITY,
            MISSING_DEVICE_REGISTRATION_PHONE_NUMBER;

            override fun toString(): String = when (this) {
                SCREEN_VIEWED -> "SMS Registration - Screen Viewed"
                OPEN_COMPOSER_TAPPED -> "SMS Registration - Open Composer Tapped"
                SEND_TAPPED -> "SMS Registration - Send Tapped"
                COMPLETE_LOGIN_TAPPED -> "SMS Registration - Complete Login Tapped"
                NO_SMS_CAPABILITY -> "SMS Registration - No SMS Capability"
                MISSING_DEVICE_REGISTRATION_PHONE_NUMBER -> "SMS Registration - Missing Device Registration Phone Number"
            }
        }

        object ScreenViewedProperties
        object OpenComposerTappedProperties
        object SendTappedProperties
        object CompleteLoginTappedProperties
        object NoSmsCapabilityProperties
        object MissingDeviceRegistrationPhoneNumberProperties
    }

    object SmsVerificationEvent {
        enum class Name {
            PHONE_NUMBER_FORM_VIEWED,
            PHONE_NUMBER_FORM_SUBMITTED,
            SMS_VERIFICATION_CODE_FORM_VIEWED,
            SMS_VERIFICATION_CODE_FORM_SUBMITTED,
            DID_NOT_RECEIVE_CODE_TAPPED,
            RESEND_CODE_TAPPED,
            NEW_NUMBER_TAPPED,
            SEND_VERIFICATION_REQUEST_STARTED,
            SEND_VERIFICATION_REQUEST_SUCCESS,
            SEND_VERIFICATION_REQUEST_FAILURE,
            CONFIRM_VERIFICATION_REQUEST_STARTED,
            CONFIRM_VERIFICATION_REQUEST_SUCCESS,
            CONFIRM_VERIFICATION_REQUEST_FAILURE,
            GOOGLE_SMS_RETRIEVER_INITIALIZATION_SUCCESS,
            GOOGLE_SMS_RETRIEVER_INITIALIZATION_FAILURE,
            GOOGLE_SMS_RETRIEVER_COMPLETION_SUCCESS,
            GOOGLE_SMS_RETRIEVER_COMPLETION_FAILURE;

            override fun toString(): String = when (this) {
                PHONE_NUMBER_FORM_VIEWED -> "SMS Verification - Phone Number Form Viewed"
                PHONE_NUMBER_FORM_SUBMITTED -> "SMS Verification - Phone Number Form Submitted"
                SMS_VERIFICATION_CODE_FORM_VIEWED -> "SMS Verification - SMS Verification Code Form Viewed"
                SMS_VERIFICATION_CODE_FORM_SUBMITTED -> "SMS Verification - SMS Verification Code Form Submitted"
                DID_NOT_RECEIVE_CODE_TAPPED -> "SMS Verification - Did Not Receive Code Tapped"
                RESEND_CODE_TAPPED -> "SMS Verification - Resend Code Tapped"
                NEW_NUMBER_TAPPED -> "SMS Verification - New Number Tapped"
                SEND_VERIFICATION_REQUEST_STARTED -> "SMS Verification - Send Verification Request Started"
                SEND_VERIFICATION_REQUEST_SUCCESS -> "SMS Verification - Send Verification Request Success"
                SEND_VERIFICATION_REQUEST_FAILURE -> "SMS Verification - Send Verification Request Failure"
                CONFIRM_VERIFICATION_REQUEST_STARTED -> "SMS Verification - Confirm Verification Request Started"
                CONFIRM_VERIFICATION_REQUEST_SUCCESS -> "SMS Verification - Confirm Verification Request Success"
                CONFIRM_VERIFICATION_REQUEST_FAILURE -> "SMS Verification - Confirm Verification Request Failure"
                GOOGLE_SMS_RETRIEVER_INITIALIZATION_SUCCESS -> "SMS Verification - Google SMS Retriever Initialization Success"
                GOOGLE_SMS_RETRIEVER_INITIALIZATION_FAILURE -> "SMS Verification - Google SMS Retriever Initialization Failure"
                GOOGLE_SMS_RETRIEVER_COMPLETION_SUCCESS -> "SMS Verification - Google SMS Retriever Completion Success"
                GOOGLE_SMS_RETRIEVER_COMPLETION_FAILURE -> "SMS Verification - Google SMS Retriever Completion Failure"
            }
        }

        object PhoneNumberFormViewedProperties
        object PhoneNumberFormSubmittedProperties {
            val NUMBER_IS_VALID: String = "number is valid"
        }

        object SmsVerificationCodeFormViewedProperties
        object SmsVerificationCodeFormSubmittedProperties {
            val CODE_IS_VALID: String = "code is valid"
        }

        object DidNotReceiveCodeTappedProperties
        object ResendCodeTappedProperties
        object NewNumberTappedProperties
        object SendVerificationRequestStartedProperties {
            val USE_GOOGLE_SMS_RETRIEVER: String = "use google sms retriever"
        }
        object SendVerificationRequestSuccessProperties
        object SendVerificationRequestFailureProperties
        object ConfirmVerificationRequestStartedProperties
        object ConfirmVerificationRequestSuccessProperties
        object ConfirmVerificationRequestFailureProperties

        object GoogleSmsRetrieverInitializationSuccessProperties
        /**
         * This failure event carries two separate keys, "error" and "error message".
         */
        object GoogleSmsRetrieverInitializationFailureProperties {
            val ERROR: String = "error"
            val ERROR_MESSAGE: String = "error message"
        }

        object GoogleSmsRetrieverCompletionSuccessProperties
        object GoogleSmsRetrieverCompletionFailureProperties {
            val FAILURE_REASON: String = "failure reason"

            /**
             * These are the values for the FAILURE_REASON key. Their text differs from name:
             * toString gives "google timed out waiting for sms", while name gives
             * GOOGLE_TIMED_OUT_WAITING_FOR_SMS.
             */
            enum class FailureReason {
                GOOGLE_TIMED_OUT_WAITING_FOR_SMS,
                UNKNOWN_GOOGLE_ISSUE,
                TIMED_OUT_WAITING_FOR_SMS,
                UNKNOWN;

                override fun toString(): String = when (this) {
                    GOOGLE_TIMED_OUT_WAITING_FOR_SMS -> "google timed out waiting for sms"
                    UNKNOWN_GOOGLE_ISSUE -> "unknown google issue"
                    TIMED_OUT_WAITING_FOR_SMS -> "timed out waiting for sms"
                    UNKNOWN -> "unknown"
                }
            }
        }
    }

    object WorksheetEvent {
        enum class Name {
            OVERVIEW_VIEWED,
            ORDER_CELL_TAPPED,
            BUTTON_HELP_TAPPED,
            BUTTON_COMPLETE_PICKUP_TAPPED,
            BUTTON_COMPLETE_DROPOFF_TAPPED,
            PICKUP_COMPLETION_SUCCESS,
            PICKUP_COMPLETION_FAILURE,
            DROPOFF_COMPLETION_SUCCESS,
            DROPOFF_COMPLETION_FAILURE;

            override fun toString(): String = when (this) {
                OVERVIEW_VIEWED -> "Worksheet - Overview Viewed"
                ORDER_CELL_TAPPED -> "Worksheet - Order Cell Tapped"
                BUTTON_HELP_TAPPED -> "Worksheet - Button Help Tapped"
                BUTTON_COMPLETE_PICKUP_TAPPED -> "Worksheet - Button Complete Pickup Tapped"
                BUTTON_COMPLETE_DROPOFF_TAPPED -> "Worksheet - Button Complete Dropoff Tapped"
                PICKUP_COMPLETION_SUCCESS -> "Worksheet - Pickup Completion Success"
                PICKUP_COMPLETION_FAILURE -> "Worksheet - Pickup Completion Failure"
                DROPOFF_COMPLETION_SUCCESS -> "Worksheet - Dropoff Completion Success"
                DROPOFF_COMPLETION_FAILURE -> "Worksheet - Dropoff Completion Failure"
            }
        }

        object CompletionProperties {
            val DEADLINE_DATE: String = "Deadline Date"
            val MERCHANT_NAME: String = "Merchant name"
            val BUYER_DISPLAY_NAME: String = "Buyer display name"
        }

        /**
         * Keys are matched exactly as written, including case and spaces. DEADLINE_DATE is
         * "Deadline Date" here and in OrderCellTappedProperties, while SOURCE is "source" here but
         * "Source" in ButtonHelpTappedProperties.
         */
        object OverviewViewedProperties {
            val DEADLINE_DATE: String = "Deadline Date"
            val MERCHANT_NAME: String = "Merchant name"
            val BUYER_DISPLAY_NAME: String = "Buyer display name"
            val WAYPOINT_TYPE: String = "Waypoint type"
            val SOURCE: String = "source"

            /**
             * This is a separate type from OrderCellTappedProperties.WaypointType, although both
             * give the same text ("Pickup", "Dropoff", "Return"). A value of one cannot be passed
             * where the other is expected, and editing one's text leaves the other's as it is.
             */
            enum class WaypointType {
                PICKUP,
                DROPOFF,
                RETURN;

                override fun toString(): String = when (this) {
                    PICKUP -> "Pickup"
                    DROPOFF -> "Dropoff"
                    RETURN -> "Return"
                }
            }

            enum class Source {
                HEADER_TAP,
                AUTOMATIC;

                override fun toString(): String = when (this) {
                    HEADER_TAP -> "header tap"
                    AUTOMATIC -> "automatic"
                }
            }
        }

        object OrderCellTappedProperties {
            val ORDER_ID: String = "Order id"
            val DEADLINE_DATE: String = "Deadline Date"
            val CONFIRMED: String = "Confirmed"
            val WAYPOINT_TYPE: String = "Waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF,
                RETURN;

                override fun toString(): String = when (this) {
                    PICKUP -> "Pickup"
                    DROPOFF -> "Dropoff"
                    RETURN -> "Return"
                }
            }
        }

        object ButtonHelpTappedProperties {
            val SOURCE: String = "Source"

            /**
             * This is a different type from OverviewViewedProperties.Source, with its own values.
             * Each event's SOURCE key takes only its own enum.
             */
            enum class Source {
                PICKUP_WORKSHEET,
                DROPOFF_WORKSHEET;

                override fun toString(): String = when (this) {
                    PICKUP_WORKSHEET -> "pickup worksheet"
                    DROPOFF_WORKSHEET -> "dropoff worksheet"
                }
            }
        }
    }

    /**
     * Each Name constant has a matching properties holder below, named after it in camel case. For
     * example, WARNING_SHEET_DISMISSED pairs with WarningSheetDismissedProperties.
     */
    object OrdersEvent {

        /**
         * A single enum holds every orders event, from the warning and itemized reminder sheets
         * through the package count and barcode flows.
         */
        enum class Name {
            WARNING_SHEET_VIEWED,
            WARNING_SHEET_DISMISSED,
            ITEMIZED_REMINDER_VIEWED,
            ITEMIZED_REMINDER_DISMISSED,
            ITEMIZED_REMINDER_PRODUCT_SELECTED,
            DETAILS_VIEWED,
            BUTTON_CONFIRM_ORDER_TAPPED,
            BUTTON_ADD_RECEIPT_TAPPED,
            BUTTON_HELP_TAPPED,
            PACKAGE_COUNT_SHEET_VIEWED,
            PACKAGE_COUNT_BUTTON_CONTINUE_TAPPED,
            PACKAGE_COUNT_SHEET_DISMISSED,
            BUTTON_ADD_BARCODE_TAPPED,
            BARCODE_CAMERA_FRAME_RECEIVED,
            BARCODE_CAMERA_VIEW_DISMISSED,
            BARCODE_SCANNED_SUCCESS,
            BARCODE_SCANNED_FAILURE,
            BARCODE_PROOF_UPLOAD_SUCCESS,
            BARCODE_PROOF_UPLOAD_FAILURE;

            /**
             * toString, not name, gives each event's string: WARNING_SHEET_VIEWED renders as
             * "Orders - Warning Sheet Viewed". Renaming a constant keeps that string, while
             * editing a literal changes it. The when has no else branch, so a new constant without
             * its own branch fails to compile.
             */
            override fun toString(): String = when (this) {
                WARNING_SHEET_VIEWED -> "Orders - Warning Sheet Viewed"
                WARNING_SHEET_DISMISSED -> "Orders - Warning Sheet Dismissed"
                ITEMIZED_REMINDER_VIEWED -> "Orders - Itemized Reminder Viewed"
                ITEMIZED_REMINDER_DISMISSED -> "Orders - Itemized Reminder Dismissed"
                ITEMIZED_REMINDER_PRODUCT_SELECTED -> "Orders - Itemized Reminder Product Selected"
                DETAILS_VIEWED -> "Orders - Details Viewed"
                BUTTON_CONFIRM_ORDER_TAPPED -> "Orders - Button Confirm Order Tapped"
                BUTTON_ADD_RECEIPT_TAPPED -> "Orders - Button Add Receipt Tapped"
                BUTTON_HELP_TAPPED -> "Orders - Button Help Tapped"
                PACKAGE_COUNT_SHEET_VIEWED -> "Orders - Package Count Sheet Viewed"
                PACKAGE_COUNT_BUTTON_CONTINUE_TAPPED -> "Orders - Package Count Button Continue Tapped"
                PACKAGE_COUNT_SHEET_DISMISSED -> "Orders - Package Count Sheet Dismissed"
                BUTTON_ADD_BARCODE_TAPPED -> "Orders - Button Add Barcode Tapped"
                BARCODE_CAMERA_FRAME_RECEIVED -> "Orders - Barcode Camera Frame Received"
                BARCODE_CAMERA_VIEW_DISMISSED -> "Orders - Barcode Camera View Dismissed"
                BARCODE_SCANNED_SUCCESS -> "Orders - Barcode Scanned Success"
                BARCODE_SCANNED_FAILURE -> "Orders - Barcode Scanned Failure"
                BARCODE_PROOF_UPLOAD_SUCCESS -> "Orders - Barcode Proof Upload Success"
                BARCODE_PROOF_UPLOAD_FAILURE -> "Orders - Barcode Proof Upload Failure"
            }
        }

        /**
         * This holder has no keys, so its event carries no properties. It is still kept so that
         * every Name constant has a holder.
         */
        object WarningSheetViewedProperties

        object WarningSheetDismissedProperties {
            val TAPPED_OK_BUTTON = "Tapped OK button"
        }

        object ItemizedReminderViewedProperties

        object ItemizedReminderDismissedProperties

        object ItemizedReminderProductSelectedProperties {
            val ITEM = "item"
        }

        object DetailsViewedProperties {

            val ORDER_AT_LOCATION = "Order at location"
            val PAYMENT_REQUIRED = "Payment required"
            val RECEIPT_UPLOADED = "Receipt uploaded"
            val MERCHANT_NAME = "Merchant name"
            val BUYER_DISPLAY_NAME = "Buyer display name"
            val WAYPOINT_TYPE = "Waypoint type"

            /**
             * This type is separate from the WaypointType in ButtonConfirmOrderTappedProperties
             * and ButtonAddReceiptTappedProperties. All three render the same strings, but a value
             * of one cannot be passed where another is expected.
             */
            enum class WaypointType {
                PICKUP,
                DROPOFF,
                RETURN;

                override fun toString(): String = when (this) {
                    PICKUP -> "Pickup"
                    DROPOFF -> "Dropoff"
                    RETURN -> "Return"
                }
            }
        }

        object ButtonConfirmOrderTappedProperties {
            val WAYPOINT_TYPE = "Waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF,
                RETURN;

                override fun toString(): String = when (this) {
                    PICKUP -> "Pickup"
                    DROPOFF -> "Dropoff"
                    RETURN -> "Return"
                }
            }
        }

        object ButtonAddReceiptTappedProperties {
            val WAYPOINT_TYPE = "Waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF,
                RETURN;

                override fun toString(): String = when (this) {
                    PICKUP -> "Pickup"
                    DROPOFF -> "Dropoff"
                    RETURN -> "Return"
                }
            }
        }

        object ButtonHelpTappedProperties {
            val SOURCE = "Source"

            enum class Source {
                PICKUP_WORKSHEET,
                DROPOFF_WORKSHEET;

                /**
                 * These strings are lower case, unlike the capitalised event and value strings
                 * elsewhere in this file.
                 */
                override fun toString(): String = when (this) {
                    PICKUP_WORKSHEET -> "pickup worksheet"
                    DROPOFF_WORKSHEET -> "dropoff worksheet"
                }
            }
        }

        object PackageCountSheetViewedProperties {
            /**
             * The same key string appears in all three package count holders, so those events
             * share one property name.
             */
            val NUMBER_OF_DRINKS = "number of drinks"
        }

        object PackageCountButtonContinueTappedProperties {
            val NUMBER_OF_DRINKS = "number of drinks"
        }

        object PackageCountSheetDismissedProperties {
            val NUMBER_OF_DRINKS = "number of drinks"
        }

        object ButtonAddBarcodeTappedProperties

        object BarcodeCameraFrameReceivedProperties

        object BarcodeCameraViewDismissedProperties

        object BarcodeScannedSuccessProperties {
            val BARCODE_FORMAT = "barcode format"
            val BARCODE_VALUE = "barcode value"
        }

        /**
         * Only a reason key is defined here. The success holder defines format and value keys
         * instead.
         */
        object BarcodeScannedFailureProperties {
            val REASON = "reason"
        }

        object BarcodeProofUploadSuccessProperties

        object BarcodeProofUploadFailureProperties {
            val ERROR = "error"
        }
    }

    object PickupEvent {

        enum class Name {
            SWIPE_TO_COMPLETE_PERFORMED,
            SWIPE_TO_COMPLETE_FAILED,
            SWIPE_TO_COMPLETE_SUCCEEDED;

            /**
             * The constant names are the same as in DropoffEvent.Name. In string form, only the
             * "Pickup - " prefix tells the two apart.
             */
            override fun toString(): String = when (this) {
                SWIPE_TO_COMPLETE_PERFORMED -> "Pickup - Swipe to Complete Performed"
                SWIPE_TO_COMPLETE_FAILED -> "Pickup - Swipe to Complete Failed"
                SWIPE_TO_COMPLETE_SUCCEEDED -> "Pickup - Swipe to Complete Succeeded"
            }
        }

        object SwipeToCompletePerformedProperties {
            /**
             * "Deadline Date" capitalises both words, unlike other keys such as "Merchant name".
             */
            val DEADLINE_DATE = "Deadline Date"
            val MERCHANT_NAME = "Merchant name"
        }

        object SwipeToCompleteFailedProperties {
            val DEADLINE_DATE = "Deadline Date"
            val MERCHANT_NAME = "Merchant name"
        }

        object SwipeToCompleteSucceededProperties {
            val DEADLINE_DATE = "Deadline Date"
            val MERCHANT_NAME = "Merchant name"
        }
    }

    object DropoffEvent {

        enum class Name {
            SWIPE_TO_COMPLETE_PERFORMED,
            SWIPE_TO_COMPLETE_FAILED,
            SWIPE_TO_COMPLETE_SUCCEEDED;

            /**
             * These constants match PickupEvent.Name one for one. Their strings differ only in the
             * "Dropoff - " prefix.
             */
            override fun toString(): String = when (this) {
                SWIPE_TO_COMPLETE_PERFORMED -> "Dropoff - Swipe to Complete Performed"
                SWIPE_TO_COMPLETE_FAILED -> "Dropoff - Swipe to Complete Failed"
                SWIPE_TO_COMPLETE_SUCCEEDED -> "Dropoff - Swipe to Complete Succeeded"
            }
        }

        object SwipeToCompletePerformedProperties {
            /**
             * This key matches the pickup key string exactly, "Deadline Date", capitals included.
             */
            val DEADLINE_DATE = "Deadline Date"
            val BUYER_DISPLAY_NAME = "Buyer display name"
        }

        object SwipeToCompleteFailedProperties {
            val DEADLINE_DATE = "Deadline Date"
            val BUYER_DISPLAY_NAME = "Buyer display name"
        }

        object SwipeToCompleteSucceededProperties {
            val DEADLINE_DATE = "Deadline Date"
            val BUYER_DISPLAY_NAME = "Buyer display name"
        }
    }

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

    object AgreementsEvent {
        enum class Name {
            CHECKLIST_VIEW_VIEWED,
            CONTINUE_TAPPED,
            BACK_BUTTON_TAPPED,
            ACKNOWLEDGED,
            AGREEMENT_VIEWED,
            AGREEMENT_SCROLLED;

            /**
             * Returns a label instead of the constant name, so renaming a constant leaves this
             * text unchanged, while editing a label changes it for every caller. The when has no
             * else branch, so a new constant will not compile until it gets a label here.
             */
            override fun toString(): String {
                return when (this) {
                    CHECKLIST_VIEW_VIEWED -> "Agreements - Checklist View Viewed"
                    CONTINUE_TAPPED -> "Agreements - Continue Tapped"
                    BACK_BUTTON_TAPPED -> "Agreements - Back Button Tapped"
                    // This label does not follow the constant name. The constant is ACKNOWLEDGED,
                    // but the text names the accept button of the acknowledgement dialogue.
                    ACKNOWLEDGED -> "Agreements - Agreement Acknowledgement Dialogue - Accept Button Tapped"
                    AGREEMENT_VIEWED -> "Agreements - Agreement Viewed"
                    AGREEMENT_SCROLLED -> "Agreements - Agreement Scrolled"
                }
            }
        }

        /**
         * Property keys are plain strings, and each properties object holds the keys for one Name
         * constant.
         */
        object ChecklistViewViewedProperties {
            val NUMBER_OF_AGREEMENTS_SHOWN: String = "number of agreements shown"
        }

        /**
         * Holds no keys, since no properties are defined for the continue event.
         */
        object ContinueTappedProperties

        /**
         * The same "agreement name" key is repeated in each properties object, so editing one copy
         * leaves the others as they were.
         */
        object BackButtonTappedProperties {
            val AGREEMENT_NAME: String = "agreement name"
        }

        object AcknowledgedProperties {
            val AGREEMENT_NAME: String = "agreement name"
        }

        object AgreementViewedProperties {
            val AGREEMENT_NAME: String = "agreement name"
        }

        object AgreementScrolledProperties {
            val AGREEMENT_NAME: String = "agreement name"
        }
    }

    object AccountViewEvent {
        enum class Name {
            VIEWED,
            PREFERENCES_BUTTON_TAPPED,
            SET_VEHICLE_BUTTON_TAPPED,
            INVITE_FRIENDS_BUTTON_TAPPED,
            SIGN_OUT_BUTTON_TAPPED,
            HELP_CENTER_BUTTON_TAPPED,
            PREPAID_CARD_ITEM_TAPPED,
            PREPAID_CARD_LIST_ITEM_TAPPED,
            PREPAID_CARD_ACTIVITY_SHEET_VIEWED,
            BANK_ACCOUNT_BUTTON_TAPPED;

            /**
             * Same scheme as AgreementsEvent.Name: each constant maps to a fixed "Account View -
             * ..." label, and the when must cover every constant.
             */
            override fun toString(): String {
                return when (this) {
                    VIEWED -> "Account View - Viewed"
                    PREFERENCES_BUTTON_TAPPED -> "Account View - Preferences Button Tapped"
                    SET_VEHICLE_BUTTON_TAPPED -> "Account View - Set Vehicle Button Tapped"
                    INVITE_FRIENDS_BUTTON_TAPPED -> "Account View - Invite Friends Button Tapped"
                    SIGN_OUT_BUTTON_TAPPED -> "Account View - Sign Out Button Tapped"
                    HELP_CENTER_BUTTON_TAPPED -> "Account View - Help Center Button Tapped"
                    PREPAID_CARD_ITEM_TAPPED -> "Account View - Prepaid Card Item Tapped"
                    PREPAID_CARD_LIST_ITEM_TAPPED -> "Account View - Prepaid Card List Item Tapped"
                    PREPAID_CARD_ACTIVITY_SHEET_VIEWED -> "Account View - Prepaid Card Activity Sheet Viewed"
                    BANK_ACCOUNT_BUTTON_TAPPED -> "Account View - Bank Account Button Tapped"
                }
            }
        }

        object ViewedProperties

        object PreferencesButtonTappedProperties

        object SetVehicleButtonTappedProperties

        object InviteFriendsButtonTappedProperties

        object SignOutButtonTappedProperties

        object HelpCenterButtonTappedProperties

        /**
         * The three prepaid card events share the key "status". No enum here constrains its
         * values.
         */
        object PrepaidCardItemTappedProperties {
            val STATUS: String = "status"
        }

        object PrepaidCardListItemTappedProperties {
            val STATUS: String = "status"
        }

        object PrepaidCardActivitySheetViewedProperties {
            val STATUS: String = "status"
        }

        object BankAccountButtonTappedProperties

    }

    object ActivationChecklistEvent {
        enum class Name {
            VIEWED,
            SUBMIT_BUTTON_TAPPED,
            VIRTUAL_TOUR_TAPPED;

            override fun toString(): String {
                return when (this) {
                    VIEWED -> "Activation Checklist - Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Activation Checklist - Submit Button Tapped"
                    VIRTUAL_TOUR_TAPPED -> "Activation Checklist - Virtual Tour Tapped"
                }
            }
        }

        object ViewedProperties {
            val ACTIVATION_CHECKLIST_STEP: String = "activation checklist step"

            /**
             * This enum is a separate type from the one in SubmitButtonTappedProperties, even
             * though the constants and labels match. A value of one cannot be passed where the
             * other is expected.
             */
            enum class ActivationChecklistStep {
                PHOTO_REVIEW,
                BACKGROUND_CHECK;

                /**
                 * Property value labels are lower case, unlike the title-case event names.
                 */
                override fun toString(): String {
                    return when (this) {
                        PHOTO_REVIEW -> "photo review"
                        BACKGROUND_CHECK -> "background check"
                    }
                }
            }
        }

        object SubmitButtonTappedProperties {
            val ACTIVATION_CHECKLIST_STEP: String = "activation checklist step"

            enum class ActivationChecklistStep {
                PHOTO_REVIEW,
                BACKGROUND_CHECK;

                override fun toString(): String {
                    return when (this) {
                        PHOTO_REVIEW -> "photo review"
                        BACKGROUND_CHECK -> "background check"
                    }
                }
            }
        }

        /**
         * These Type and Source labels match the copies under VirtualTourEvent, but the enums are
         * distinct types. Keep the labels in step by hand when editing either one.
         */
        object VirtualTourTappedProperties {
            val TYPE: String = "type"
            val SOURCE: String = "source"

            enum class Type {
                HOW_DELIVERIES_WORK,
                ALL_ABOUT_EARNINGS;

                override fun toString(): String {
                    return when (this) {
                        HOW_DELIVERIES_WORK -> "How Deliveries Work"
                        ALL_ABOUT_EARNINGS -> "All About Earnings"
                    }
                }
            }

            enum class Source {
                DASHBOARD,
                ACTIVATION_CHECKLIST;

                override fun toString(): String {
                    return when (this) {
                        DASHBOARD -> "dashboard"
                        ACTIVATION_CHECKLIST -> "activation checklist"
                    }
                }
            }
        }
    }

    object VirtualTourEvent {
        enum class Name {
            SLIDE_VIEWED,
            SUBMIT_BUTTON_TAPPED,
            DISMISSED;

            override fun toString(): String {
                return when (this) {
                    SLIDE_VIEWED -> "Virtual Tour - Slide Viewed"
                    SUBMIT_BUTTON_TAPPED -> "Virtual Tour - Submit Button Tapped"
                    DISMISSED -> "Virtual Tour - Dismissed"
                }
            }
        }

        object SlideViewedProperties {
            val TYPE: String = "type"
            val SOURCE: String = "source"

            /**
             * Type and Source are repeated in each VirtualTourEvent properties object, so a new
             * tour type or source has to be added to every copy.
             */
            enum class Type {
                HOW_DELIVERIES_WORK,
                ALL_ABOUT_EARNINGS;

                override fun toString(): String {
                    return when (this) {
                        HOW_DELIVERIES_WORK -> "How Deliveries Work"
                        ALL_ABOUT_EARNINGS -> "All About Earnings"
                    }
                }
            }

            enum class Source {
                DASHBOARD,
                ACTIVATION_CHECKLIST;

                override fun toString(): String {
                    return when (this) {
                        DASHBOARD -> "dashboard"
                        ACTIVATION_CHECKLIST -> "activation checklist"
                    }
                }
            }
        }

        object SubmitButtonTappedProperties {
            val TYPE: String = "type"
            val SOURCE: String = "source"

            enum class Type {
                HOW_DELIVERIES_WORK,
                ALL_ABOUT_EARNINGS;

                override fun toString(): String {
                    return when (this) {
                        HOW_DELIVERIES_WORK -> "How Deliveries Work"
                        ALL_ABOUT_EARNINGS -> "All About Earnings"
                    }
                }
            }

            enum class Source {
                DASHBOARD,
                ACTIVATION_CHECKLIST;

                override fun toString(): String {
                    return when (this) {
                        DASHBOARD -> "dashboard"
                        ACTIVATION_CHECKLIST -> "activation checklist"
                    }
                }
            }
        }

        /**
         * Only the dismissed event adds FROM, which records which button closed the tour.
         */
        object DismissedProperties {
            val TYPE: String = "type"
            val FROM: String = "from"
            val SOURCE: String = "source"

            enum class Type {
                HOW_DELIVERIES_WORK,
                ALL_ABOUT_EARNINGS;

                override fun toString(): String {
                    return when (this) {
                        HOW_DELIVERIES_WORK -> "How Deliveries Work"
                        ALL_ABOUT_EARNINGS -> "All About Earnings"
                    }
                }
            }

            /**
             * These labels are title case like Type, while the Source labels are lower case.
             */
            enum class From {
                CLOSE_BUTTON,
                BACK_BUTTON;

                override fun toString(): String {
                    return when (this) {
                        CLOSE_BUTTON -> "Close Button"
                        BACK_BUTTON -> "Back Button"
                    }
                }
            }

            enum class Source {
                DASHBOARD,
                ACTIVATION_CHECKLIST;

                override fun toString(): String {
                    return when (this) {
                        DASHBOARD -> "dashboard"
                        ACTIVATION_CHECKLIST -> "activation checklist"
                    }
                }
            }
        }
    }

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

    object FleetApiEvent {

        /**
         * Every event name follows the pattern "<Category> - <Action>", with the category matching
         * the enclosing object.
         */
        enum class Name {
            CONNECTIVITY_STATE_CHANGED,
            CALL_RESULT_RECEIVED;

            override fun toString(): String {
                return when (this) {
                    CONNECTIVITY_STATE_CHANGED -> "Fleet API - Connectivity State Changed"
                    CALL_RESULT_RECEIVED -> "Fleet API - Call Result Received"
                }
            }
        }


        object ConnectivityStateChangedProperties {
            /**
             * These keys are plain `val`s rather than `const val`, so they cannot appear where a
             * compile-time constant is required, such as an annotation argument.
             */
            val STATE = "state"

            /**
             * This is a separate type from the State enum in CallResultReceivedProperties, even
             * though the constants and strings are identical. A value of one cannot be passed
             * where the other is expected, and editing one does not change the other.
             */
            enum class State {
                UNKNOWN,
                INITIALIZED,
                IDLE,
                CONNECTING,
                READY,
                TRANSIENT_FAILURE,
                SHUTDOWN;

                override fun toString(): String {
                    return when (this) {
                        UNKNOWN -> "unknown"
                        INITIALIZED -> "initialized"
                        IDLE -> "idle"
                        CONNECTING -> "connecting"
                        READY -> "ready"
                        // Multi-word values are sent with spaces, for example TRANSIENT_FAILURE
                        // becomes "transient failure", not the constant's underscore form.
                        TRANSIENT_FAILURE -> "transient failure"
                        SHUTDOWN -> "shutdown"
                    }
                }
            }

        }

        object CallResultReceivedProperties {
            val STATE = "state"
            val STATUS_CODE = "status code"
            val MESSAGE = "message"
            val SESSION_DURATION = "session duration"

            enum class State {
                UNKNOWN,
                INITIALIZED,
                IDLE,
                CONNECTING,
                READY,
                TRANSIENT_FAILURE,
                SHUTDOWN;

                override fun toString(): String {
                    return when (this) {
                        UNKNOWN -> "unknown"
                        INITIALIZED -> "initialized"
                        IDLE -> "idle"
                        CONNECTING -> "connecting"
                        READY -> "ready"
                        TRANSIENT_FAILURE -> "transient failure"
                        SHUTDOWN -> "shutdown"
                    }
                }
            }

            /**
             * Only the strings below are reported, and none of them is derived from the constant's
             * position in the list.
             */
            enum class StatusCode {
                UNKNOWN,
                OK,
                CANCELLED,
                INVALID_ARGUMENT,
                DEADLINE_EXCEEDED,
                NOT_FOUND,
                ALREADY_EXISTS,
                PERMISSION_DENIED,
                UNAUTHENTICATED,
                RESOURCE_EXHAUSTED,
                FAILED_PRECONDITION,
                ABORTED,
                OUT_OF_RANGE,
                UNIMPLEMENTED,
                INTERNAL_ERROR,
                UNAVAILABLE,
                DATA_LOSS,
                DO_NOT_USE;

                override fun toString(): String {
                    return when (this) {
                        UNKNOWN -> "unknown"
                        OK -> "ok"
                        CANCELLED -> "cancelled"
                        INVALID_ARGUMENT -> "invalid argument"
                        DEADLINE_EXCEEDED -> "deadline exceeded"
                        NOT_FOUND -> "not found"
                        ALREADY_EXISTS -> "already exists"
                        PERMISSION_DENIED -> "permission denied"
                        UNAUTHENTICATED -> "unauthenticated"
                        RESOURCE_EXHAUSTED -> "resource exhausted"
                        FAILED_PRECONDITION -> "failed precondition"
                        ABORTED -> "aborted"
                        OUT_OF_RANGE -> "out of range"
                        UNIMPLEMENTED -> "unimplemented"
                        INTERNAL_ERROR -> "internal error"
                        UNAVAILABLE -> "unavailable"
                        DATA_LOSS -> "data loss"
                        DO_NOT_USE -> "do not use"
                    }
                }
            }

        }

    }

    object IncentivesEvent {

        enum class Name {
            LIST_VIEWED,
            INCENTIVE_TAPPED,
            DETAILS_VIEWED;

            override fun toString(): String {
                return when (this) {
                    LIST_VIEWED -> "Incentives - List Viewed"
                    INCENTIVE_TAPPED -> "Incentives - Incentive Tapped"
                    DETAILS_VIEWED -> "Incentives - Details Viewed"
                }
            }
        }


        object ListViewedProperties {
            val INCENTIVES_COUNT = "incentives count"
        }

        object IncentiveTappedProperties {
            val UUID = "uuid"
            val INCENTIVE_TYPE = "incentive type"

            /**
             * This is duplicated in DetailsViewedProperties as an unrelated type with the same
             * strings. Both must list the same strings for the two events to report matching
             * incentive types.
             */
            enum class IncentiveType {
                UNKNOWN,
                BONUS_PER_DELIVERY,
                GUARANTEED_EARNINGS,
                CRUSHER,
                BLITZ;

                override fun toString(): String {
                    return when (this) {
                        UNKNOWN -> "unknown"
                        BONUS_PER_DELIVERY -> "bonus per delivery"
                        GUARANTEED_EARNINGS -> "guaranteed earnings"
                        CRUSHER -> "crusher"
                        BLITZ -> "blitz"
                    }
                }
            }

        }

        object DetailsViewedProperties {
            val UUID = "uuid"
            val INCENTIVE_TYPE = "incentive type"

            enum class IncentiveType {
                UNKNOWN,
                BONUS_PER_DELIVERY,
                GUARANTEED_EARNINGS,
                CRUSHER,
                BLITZ;

                override fun toString(): String {
                    return when (this) {
                        UNKNOWN -> "unknown"
                        BONUS_PER_DELIVERY -> "bonus per delivery"
                        GUARANTEED_EARNINGS -> "guaranteed earnings"
                        CRUSHER -> "crusher"
                        BLITZ -> "blitz"
                    }
                }
            }

        }

    }

    object SupportEvent {

        enum class Name {
            WAYPOINT_UNLOCKED,
            ITEM_CLICKED,
            UJET_STARTED,
            UJET_AUTHENTICATED,
            UJET_CUSTOM_DATA_PROVIDED,
            UJET_SUPPORT_ITEM_SEEN;

            override fun toString(): String {
                return when (this) {
                    WAYPOINT_UNLOCKED -> "Support - Waypoint Unlocked"
                    ITEM_CLICKED -> "Support - Item Clicked"
                    UJET_STARTED -> "Support - UJET Started"
                    UJET_AUTHENTICATED -> "Support - UJET Authenticated"
                    UJET_CUSTOM_DATA_PROVIDED -> "Support - UJET Custom Data Provided"
                    UJET_SUPPORT_ITEM_SEEN -> "Support - UJET Support Item Seen"
                }
            }
        }


        object WaypointUnlockedProperties {
            val ITEM_ID = "item id"
            val ITEM_NAME = "item name"
            val WAYPOINT_KIND = "waypoint kind"
            val WAYPOINT_UUID = "waypoint uuid"
            val DELIVERY_UUID = "delivery uuid"

            /**
             * Kinds are reported capitalised as "Pickup" and "Dropoff". The WaypointType enums in
             * ItemEvent and ReceiptEvent report the same stops as "PICKUP" and "DROPOFF", so the
             * values differ between these events.
             */
            enum class WaypointKind {
                PICKUP,
                DROPOFF;

                override fun toString(): String {
                    return when (this) {
                        PICKUP -> "Pickup"
                        DROPOFF -> "Dropoff"
                    }
                }
            }

        }

        object ItemClickedProperties {
            val ITEM_ID = "item id"
            val ITEM_NAME = "item name"
        }

        object UjetStartedProperties {
            /**
             * The UJET keys use underscores, for example "delivery_uuid". The other events use
             * spaces, for example "delivery uuid" in WaypointUnlockedProperties. Keys are compared
             * as exact strings, so the two spellings are reported as different properties.
             */
            val MENU_KEY = "menu_key"
        }

        object UjetAuthenticatedProperties {
            val JWT = "jwt"
            val DELIVERY_UUID = "delivery_uuid"
        }

        object UjetCustomDataProvidedProperties {
            val JWT = "jwt"
            val DELIVERY_UUID = "delivery_uuid"
        }

        /**
         * This object is empty, so a UJET Support Item Seen event carries no property keys.
         */
        object UjetSupportItemSeenProperties {
        }

    }

    object ItemEvent {

        enum class Name {
            BUTTON_AVAILABLE_TAPPED,
            BUTTON_UNAVAILABLE_TAPPED;

            override fun toString(): String {
                return when (this) {
                    BUTTON_AVAILABLE_TAPPED -> "Item - Button Available Tapped"
                    BUTTON_UNAVAILABLE_TAPPED -> "Item - Button Unavailable Tapped"
                }
            }
        }


        /**
         * The keys and WaypointType strings here repeat ButtonUnavailableTappedProperties exactly.
         * Only the event name separates the available and unavailable taps.
         */
        object ButtonAvailableTappedProperties {

            val ITEM_ID = "item id"
            val ITEM_NAME = "item name"
            val CATEGORY_NAME = "category name"
            val MODIFIERS = "modifiers"
            val WAYPOINT_TYPE = "waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                override fun toString(): String {
                    return when (this) {
                        PICKUP -> "PICKUP"
                        DROPOFF -> "DROPOFF"
                    }
                }
            }
        }

        object ButtonUnavailableTappedProperties {

            val ITEM_ID = "item id"
            val ITEM_NAME = "item name"
            val CATEGORY_NAME = "category name"
            val MODIFIERS = "modifiers"
            val WAYPOINT_TYPE = "waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                override fun toString(): String {
                    return when (this) {
                        PICKUP -> "PICKUP"
                        DROPOFF -> "DROPOFF"
                    }
                }
            }
        }
    }

    object ReceiptEvent {

        enum class Name {
            EDIT_RECEIPT_CELL_TAPPED;

            override fun toString(): String {
                return when (this) {
                    EDIT_RECEIPT_CELL_TAPPED -> "Receipt - Edit Receipt Cell Tapped"
                }
            }
        }


        object EditReceiptCellTappedProperties {
            val WAYPOINT_TYPE = "waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                override fun toString(): String {
                    return when (this) {
                        PICKUP -> "PICKUP"
                        DROPOFF -> "DROPOFF"
                    }
                }
            }
        }

    }

    /**
     * Every properties object below repeats the same keys and its own WaypointKind enum. Editing
     * one event's key or value does not change the others.
     */
    object ItemResolutionMenuEvent {
        /**
         * Each Name constant has a matching properties object below that holds that event's keys.
         * Keep the two in step when adding an event.
         */
        enum class Name {
            VIEWED,
            REPLACED_ITEMS_TAPPED,
            REMOVED_ITEMS_TAPPED,
            QUANTITY_PICKER_VIEWED,
            REMOVED_OR_REPLACED_SIDES_TAPPED,
            REMOVED_SIDES_TAPPED,
            REPLACED_SIDES_TAPPED,
            CUSTOMER_NOTES_NOT_FULFILLED_TAPPED;

            /**
             * Each constant maps to a fixed string instead of its name, so renaming a constant
             * leaves the event name unchanged. The when has no else branch, so adding a constant
             * without a string here fails to compile.
             */
            override fun toString(): String = when (this) {
                VIEWED -> "Item Resolution Menu - Viewed"
                REPLACED_ITEMS_TAPPED -> "Item Resolution Menu - Replaced Items Tapped"
                REMOVED_ITEMS_TAPPED -> "Item Resolution Menu - Removed Items Tapped"
                QUANTITY_PICKER_VIEWED -> "Item Resolution Menu - Quantity Picker Viewed"
                REMOVED_OR_REPLACED_SIDES_TAPPED -> "Item Resolution Menu - Removed or Replaced Sides Tapped"
                REMOVED_SIDES_TAPPED -> "Item Resolution Menu - Removed Sides Tapped"
                REPLACED_SIDES_TAPPED -> "Item Resolution Menu - Replaced Sides Tapped"
                CUSTOMER_NOTES_NOT_FULFILLED_TAPPED -> "Item Resolution Menu - Customer Notes Not Fulfilled Tapped"
            }
        }

        /**
         * Keys are plain strings that contain spaces. All eight item resolution events use these
         * same three keys.
         */
        object ViewedProperties {
            val WAYPOINT_KIND = "waypoint kind"
            val ITEM_UUID = "item uuid"
            val ITEM_NAME = "item name"

            /**
             * Each properties object declares its own WaypointKind, so these enums are distinct
             * types even though their strings match. A value from one object cannot be passed
             * where another object's type is expected.
             */
            enum class WaypointKind {
                PICKUP,
                DROPOFF;

                /**
                 * These strings are upper case and equal the constant names.
                 * ContactCustomerSheetEvent's Source enums give the same words in lower case.
                 */
                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }

        object ReplacedItemsTappedProperties {
            val WAYPOINT_KIND = "waypoint kind"
            val ITEM_UUID = "item uuid"
            val ITEM_NAME = "item name"

            enum class WaypointKind {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }

        object RemovedItemsTappedProperties {
            val WAYPOINT_KIND = "waypoint kind"
            val ITEM_UUID = "item uuid"
            val ITEM_NAME = "item name"

            enum class WaypointKind {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }

        object QuantityPickerViewedProperties {
            val WAYPOINT_KIND = "waypoint kind"
            val ITEM_UUID = "item uuid"
            val ITEM_NAME = "item name"

            enum class WaypointKind {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }

        object RemovedOrReplacedSidesTappedProperties {
            val WAYPOINT_KIND = "waypoint kind"
            val ITEM_UUID = "item uuid"
            val ITEM_NAME = "item name"

            enum class WaypointKind {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }

        object RemovedSidesTappedProperties {
            val WAYPOINT_KIND = "waypoint kind"
            val ITEM_UUID = "item uuid"
            val ITEM_NAME = "item name"

            enum class WaypointKind {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }

        object ReplacedSidesTappedProperties {
            val WAYPOINT_KIND = "waypoint kind"
            val ITEM_UUID = "item uuid"
            val ITEM_NAME = "item name"

            enum class WaypointKind {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }

        object CustomerNotesNotFulfilledTappedProperties {
            val WAYPOINT_KIND = "waypoint kind"
            val ITEM_UUID = "item uuid"
            val ITEM_NAME = "item name"

            enum class WaypointKind {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }
    }

    object ContactCustomerSheetEvent {
        enum class Name {
            VIEWED,
            BUTTON_SMS_TAPPED,
            BUTTON_PHONE_TAPPED,
            BUTTON_SKIP_TAPPED;

            override fun toString(): String = when (this) {
                VIEWED -> "Contact Customer Sheet - Viewed"
                BUTTON_SMS_TAPPED -> "Contact Customer Sheet - Button SMS Tapped"
                BUTTON_PHONE_TAPPED -> "Contact Customer Sheet - Button Phone Tapped"
                BUTTON_SKIP_TAPPED -> "Contact Customer Sheet - Button Skip Tapped"
            }
        }

        object ViewedProperties {
            /**
             * This sheet uses the key "waypoint type", while the item resolution events use
             * "waypoint kind" for the same PICKUP and DROPOFF values.
             */
            val REASON = "reason"
            val WAYPOINT_TYPE = "waypoint type"
            val SOURCE = "source"

            /**
             * Reason has a single value, so the reason property can only ever carry "unavailable
             * items present".
             */
            enum class Reason {
                UNAVAILABLE_ITEMS_PRESENT;

                override fun toString(): String = when (this) {
                    UNAVAILABLE_ITEMS_PRESENT -> "unavailable items present"
                }
            }

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }

            enum class Source {
                PICKUP,
                DROPOFF,
                UNAVAILABLE_ITEM_FLOW;

                /**
                 * Source strings are lower case with underscores, while Reason strings use spaces.
                 * Source PICKUP gives "pickup", but WaypointType PICKUP gives "PICKUP".
                 */
                override fun toString(): String = when (this) {
                    PICKUP -> "pickup"
                    DROPOFF -> "dropoff"
                    UNAVAILABLE_ITEM_FLOW -> "unavailable_item_flow"
                }
            }
        }

        object ButtonSmsTappedProperties {
            val REASON = "reason"
            val WAYPOINT_TYPE = "waypoint type"
            val SOURCE = "source"

            enum class Reason {
                UNAVAILABLE_ITEMS_PRESENT;

                override fun toString(): String = when (this) {
                    UNAVAILABLE_ITEMS_PRESENT -> "unavailable items present"
                }
            }

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }

            enum class Source {
                PICKUP,
                DROPOFF,
                UNAVAILABLE_ITEM_FLOW;

                override fun toString(): String = when (this) {
                    PICKUP -> "pickup"
                    DROPOFF -> "dropoff"
                    UNAVAILABLE_ITEM_FLOW -> "unavailable_item_flow"
                }
            }
        }

        object ButtonPhoneTappedProperties {
            val REASON = "reason"
            val WAYPOINT_TYPE = "waypoint type"
            val SOURCE = "source"

            enum class Reason {
                UNAVAILABLE_ITEMS_PRESENT;

                override fun toString(): String = when (this) {
                    UNAVAILABLE_ITEMS_PRESENT -> "unavailable items present"
                }
            }

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }

            enum class Source {
                PICKUP,
                DROPOFF,
                UNAVAILABLE_ITEM_FLOW;

                override fun toString(): String = when (this) {
                    PICKUP -> "pickup"
                    DROPOFF -> "dropoff"
                    UNAVAILABLE_ITEM_FLOW -> "unavailable_item_flow"
                }
            }
        }

        object ButtonSkipTappedProperties {
            /**
             * The skip event carries only the waypoint type. It has none of the reason and source
             * keys used by the other contact customer sheet events.
             */
            val WAYPOINT_TYPE = "waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }
    }

    object AddReceiptSheetEvent {
        /**
         * Both receipt events carry only the "waypoint type" key, as the two properties objects
         * below show.
         */
        enum class Name {
            VIEWED,
            CTA_TAPPED;

            override fun toString(): String = when (this) {
                VIEWED -> "Add Receipt Sheet - Viewed"
                CTA_TAPPED -> "Add Receipt Sheet - CTA Tapped"
            }
        }

        object ViewedProperties {
            val WAYPOINT_TYPE = "waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }

        object CtaTappedProperties {
            val WAYPOINT_TYPE = "waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                override fun toString(): String = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }
    }

    object ConfirmItemsSheetEvent {
        enum class Name {
            VIEWED,
            CTA_TAPPED;

            /**
             * The reported event name is this string, not the constant's name, so a constant can
             * be renamed without changing what is sent. Because the `when` is exhaustive, a new
             * constant won't compile until it is given a string. Every name follows the "<Event> -
             * <Action>" pattern.
             */
            override fun toString() = when (this) {
                VIEWED -> "Confirm Items Sheet - Viewed"
                CTA_TAPPED -> "Confirm Items Sheet - CTA Tapped"
            }
        }

        object ViewedProperties {
            val WAYPOINT_TYPE = "waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                /**
                 * Each string is spelled out even though it matches the constant's name. This way,
                 * renaming a constant can't silently change the reported value.
                 */
                override fun toString() = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }

        object CtaTappedProperties {
            /**
             * This is the same key string as ViewedProperties.WAYPOINT_TYPE. Each event keeps its
             * own copy, so one event's keys can change without touching the other.
             */
            val WAYPOINT_TYPE = "waypoint type"

            enum class WaypointType {
                PICKUP,
                DROPOFF;

                override fun toString() = when (this) {
                    PICKUP -> "PICKUP"
                    DROPOFF -> "DROPOFF"
                }
            }
        }
    }

    object NetworkMetricsEvent {
        enum class Name {
            ONGOING_REQUEST_COUNT_THRESHOLD_EXCEEDED;

            override fun toString() = when (this) {
                ONGOING_REQUEST_COUNT_THRESHOLD_EXCEEDED -> "Network Metrics - Ongoing Request Count Threshold Exceeded"
            }
        }

        object OngoingRequestCountThresholdExceededProperties {
            val THRESHOLD = "threshold"
            val ONGOING_REQUEST_COUNT = "ongoing request count"
        }
    }

    object VehicleProfileEvent {
        enum class Name {
            VIEWED,
            REMOVE_VEHICLE_TAPPED;

            override fun toString() = when (this) {
                VIEWED -> "Vehicle Profile - Viewed"
                REMOVE_VEHICLE_TAPPED -> "Vehicle Profile - Remove Vehicle Tapped"
            }
        }

        object ViewedProperties {
            val ACCOUNT_STATUS = "account status"
        }

        object RemoveVehicleTappedProperties {
            val ACCOUNT_STATUS = "account status"
        }
    }

    object VehicleProfileEntryEvent {
        enum class Name {
            VIEWED,
            ADD_VEHICLE_TAPPED,
            CAR_NOT_FOUND_TAPPED,
            WILL_NOT_DRIVE_TAPPED;

            override fun toString() = when (this) {
                VIEWED -> "Vehicle Profile Entry - Viewed"
                ADD_VEHICLE_TAPPED -> "Vehicle Profile Entry - Add Vehicle Tapped"
                CAR_NOT_FOUND_TAPPED -> "Vehicle Profile Entry - Car Not Found Tapped"
                WILL_NOT_DRIVE_TAPPED -> "Vehicle Profile Entry - Will Not Drive Tapped"
            }
        }

        object ViewedProperties {
            val ACCOUNT_STATUS = "account status"
        }

        object AddVehicleTappedProperties {
            val ACCOUNT_STATUS = "account status"
        }

        object CarNotFoundTappedProperties {
            val ACCOUNT_STATUS = "account status"
        }

        object WillNotDriveTappedProperties {
            val ACCOUNT_STATUS = "account status"
        }
    }

    object VehicleTypeSwitchEvent {
        enum class Name {
            VIEWED,
            VEHICLE_TYPE_TAPPED,
            OK_TAPPED;

            override fun toString() = when (this) {
                VIEWED -> "Vehicle Type Switch - Viewed"
                VEHICLE_TYPE_TAPPED -> "Vehicle Type Switch - Vehicle Type Tapped"
                OK_TAPPED -> "Vehicle Type Switch - Ok Tapped"
            }
        }

        /**
         * This is empty because the Viewed event carries no properties. It still keeps the same
         * per-event layout as its siblings.
         */
        object ViewedProperties

        object VehicleTypeTappedProperties {
            val VEHICLE_TYPE = "vehicle type"
        }

        object OkTappedProperties {
            val VEHICLE_TYPE = "vehicle type"
        }
    }

    object DeliveryProperties {
        val DELIVERY_UUID_LIST = "delivery uuid list"
        val WAYPOINT_KIND = "waypoint kind"
        val WAYPOINT_UUID = "waypoint uuid"
        val SWIPE_REQUIRED = "swipe required"
        val COT = "COT"
        val BATCHED = "batched"
        val BLITZ = "blitz"

        enum class WaypointKind {
            PICKUP,
            DROPOFF;

            /**
             * These values are "Pickup" and "Dropoff", unlike the WaypointType enums, which report
             * "PICKUP" and "DROPOFF". The two enums produce different strings and are not
             * interchangeable.
             */
            override fun toString() = when (this) {
                PICKUP -> "Pickup"
                DROPOFF -> "Dropoff"
            }
        }
    }

    object ItineraryInfoProperties {
        /**
         * Keys in the info groups below start with a capital letter, while most other keys are
         * lower case. Copy the exact string when adding or reusing a key.
         */
        val WAYPOINT_IDS = "Waypoint ids"
        val NUMBER_OF_PICKUPS = "Number of pickups"
        val NUMBER_OF_DROPOFFS = "Number of dropoffs"
    }

    object WaypointInfoProperties {
        val WAYPOINT_ID = "Waypoint id"
        val ORDER_IDS = "Order ids"
        val NUMBER_OF_ORDERS = "Number of orders"
        val NUMBER_OF_ORDERS_CONFIRMED = "Number of orders confirmed"
    }

    object OrderInfoProperties {
        val ORDER_ID = "Order id"
        /**
         * This is the same string as WaypointInfoProperties.WAYPOINT_ID, so both groups fill the
         * same key.
         */
        val WAYPOINT_ID = "Waypoint id"
        val ORDER_IDS = "Order ids"
        val NUMBER_OF_ITEMS = "Number of items"
        val NUMBER_OF_ORDERS = "Number of orders"
        val NUMBER_OF_ORDERS_CONFIRMED = "Number of orders confirmed"
        val CONFIRMED = "Confirmed"
    }

    object RequirementsProperties {
        val REQUIRES_ID_VERIFICATION = "requires id verification"
        val REQUIRES_OVER_18 = "requires over 18"
        val REQUIRES_OVER_21 = "requires over 21"
        val REQUIRES_SIGNATURE = "requires signature"
    }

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

    object RequestErrorProperties {
        val ERROR_CODE = "error code"
        val ERROR_DESCRIPTION = "error description"
        val ERROR_CLASS = "error class"
        val ERROR_CAUSE_DESCRIPTION = "error cause description"
        val ERROR_CAUSE_CLASS = "error cause class"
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
