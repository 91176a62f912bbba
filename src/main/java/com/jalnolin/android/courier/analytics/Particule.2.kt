package com.jalnolin.android.courier.analytics

// Analytics helpers that log forgot password, online, bubble notification, route, itinerary and
// pickup worksheet events, together with the nested objects and enums that name those events and
// their properties.
open class Particule {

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
}
