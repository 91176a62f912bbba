/*
 * Shows a menu sheet of ways to resolve an unavailable line item and turns a tap into either a
 * request for a follow-up sheet or a stored resolution. create() builds the row list from the type
 * of the option passed in, hands it to an adapter whose cell clicks flow into onOptionClick, and
 * shows the screen. onOptionClick either emits on one of two subjects so the caller can open a
 * count sheet or a sides sheet, or writes the item's availability through waypointDao and emits
 * success. homeScreen and analytics must be set before create(), and waypointDao before the first
 * tap; destroy() releases the screen that create() built.
 */
package com.jalnolin.android.courier.fleetfivesheet

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Analytics
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logRemoteNonFatal
import com.jalnolin.android.courier.model.LineItemOption
import com.jalnolin.android.courier.model.LineItemOptionType
import com.jalnolin.android.courier.model.SideOption
import com.jalnolin.android.courier.model.SideOptionType
import com.jalnolin.android.courier.model.UnavailableItemCountType
import com.jalnolin.android.courier.model.UnavailableItemCounter
import com.jalnolin.android.courier.model.UnavailableItemOption
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.waypointKind
import com.jalnolin.android.courier.waypoint.model.shoppinglist.Availability
import com.jalnolin.android.courier.waypoint.model.shoppinglist.Resolution
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter
import com.jalnolin.android.courier.waypoint.presenter.WaypointKind
import com.jalnolin.android.courier.waypoint.screen.FleetFiveUnavailableItemResolutionScreen
import com.jalnolin.android.courier.waypoint.screen.HomeScreen
import messages.fleet.Fleet
import rx.Observable
import rx.subjects.PublishSubject

/**
 * Presenter for a given resolution item displays the top level resolution options e.g. Replaced items
 */
class FleetFiveUnavailableItemResolutionPresenter(
  val work: Fleet.Work,
  val waypoint: Fleet.Waypoint,
  val option: UnavailableItemOption,
  activity: HomeActivity
) : HomeStatePresenter(activity) {

  /**
   * Supplies and later destroys the resolution screen.
   */
  lateinit var homeScreen: HomeScreen

  /**
   * Used only on taps that settle the item directly, to write its availability into the delivery
   * info.
   */
  lateinit var waypointDao: WaypointDao

  lateinit var analytics: Analytics

  /**
   * Only assigned in create(), so destroy() and onBackPress() throw if called before it.
   */
  private lateinit var screen: FleetFiveUnavailableItemResolutionScreen

  /**
   * Emits when Replaced or Removed is tapped, asking the caller to show a count sheet for the
   * item; if nothing downstream is requesting, the event is dropped rather than buffered.
   */
  private val unavailableItemCountSheetClickSubject = PublishSubject.create<UnavailableItemCounter>()
  val unavailableItemCountSheetObservable: Observable<UnavailableItemCounter> =
    unavailableItemCountSheetClickSubject.onBackpressureDrop()

  /**
   * Emits the tapped sides row so the caller can open the secondary sheet for replaced or removed
   * sides.
   */
  private val unavailableItemSecondarySheetClickSubject = PublishSubject.create<UnavailableItemOption>()
  val unavailableItemSecondarySheetObservable: Observable<UnavailableItemOption> =
    unavailableItemSecondarySheetClickSubject.onBackpressureDrop()

  /**
   * Fires each time the screen reports it was dismissed.
   */
  private val uiHiddenSubject = PublishSubject.create<Unit>()
  val uiHiddenObservable: Observable<Unit> = uiHiddenSubject.onBackpressureDrop()

  /**
   * Fires after a tap that stores a resolution, meaning no further sheet is needed.
   */
  private val onSuccessSubject = PublishSubject.create<Unit>()
  val onSuccessObservable: Observable<Unit> = onSuccessSubject.onBackpressureDrop()

  override fun create() {
    super.create()

    // The screen must exist before update() and show() below.
    screen = homeScreen.createUnavailableItemResolutionScreen(option)
    val lineItem = option.lineItem
    val optionsItems = mutableListOf<UnavailableItemOption>()
    var title = activity.getString(R.string.fleet_five_unavailable_item_title)

    // Requires the option to be a LineItemOption, or the cast throws; its type decides which menu
    // is built.
    when ((option as LineItemOption).type) {
      // Top-level menu, the only case logged as a menu view. Replaced and Removed always appear;
      // the sides row appears only when the item has option groups, and the notes row only when it
      // has special instructions. For example, an item with 2 option groups and no instructions
      // gets three rows.
      LineItemOptionType.UNSPECIFIED -> {
        logItemResolutionMenuViewed()
        optionsItems.add(LineItemOption(lineItem, LineItemOptionType.REPLACED))
        optionsItems.add(LineItemOption(lineItem, LineItemOptionType.REMOVED))
        if (lineItem.optionGroupsCount > 0) {
          optionsItems.add(LineItemOption(lineItem, LineItemOptionType.SIDE_REMOVED_OR_REPLACED))
        }
        if (lineItem.specialInstructions.isNotEmpty()) {
          optionsItems.add(LineItemOption(lineItem, LineItemOptionType.CUSTOMER_NOTES))
        }
      }
      // Sides submenu, with its own title and exactly two rows.
      LineItemOptionType.SIDE_REMOVED_OR_REPLACED -> {
        title = activity.getString(R.string.fleet_five_unavailable_item_side_title)
        optionsItems.add(SideOption(lineItem, SideOptionType.SIDE_REMOVED))
        optionsItems.add(SideOption(lineItem, SideOptionType.SIDE_REPLACED))
      }
      // These types are leaf actions handled in onOptionClick, so the list stays empty and the
      // sheet shows no rows under the default title.
      LineItemOptionType.REPLACED,
      LineItemOptionType.REMOVED,
      LineItemOptionType.CUSTOMER_NOTES -> {
        // Not a valid sheet type here; report it and carry on
        logRemoteNonFatal(IllegalStateException("invalid Resolution sheet type ${this.option.type}"))
      }
    }

    val adapter = FleetFiveUnavailableItemResolutionAdapter(optionsItems)
    // Every row tap is routed to onOptionClick.
    adapter.cellClicks.errorlessSubscribe(::onOptionClick)
    screen.update(title, adapter)
    screen.show()
    // The dismissal subscription is kept in the create-time composite.
    screen.dismissedObservable.errorlessSubscribe {
      uiHiddenSubject.onNext(Unit)
    }.also { onCreateCompositeSubscription.add(it) }
  }

  /**
   * The parameter shadows the class's option property. The log helpers read the property, which
   * carries the same line item because every row was built from it.
   */
  private fun onOptionClick(option: UnavailableItemOption) {
    val lineItem = option.lineItem
    when (option) {
      is LineItemOption -> {
        when (option.type) {
          // Never added as a row by create(), so a tap here does nothing.
          LineItemOptionType.UNSPECIFIED -> {
            // ignored
          }
          // The counter starts at the item's full quantity; for a quantity of 3 the count sheet
          // opens at 3.
          LineItemOptionType.REPLACED -> {
            logItemResolutionMenuReplacedItemsTapped()
            unavailableItemCountSheetClickSubject.onNext(
              UnavailableItemCounter(lineItem, UnavailableItemCountType.REPLACED_COUNT, lineItem.quantity)
            )
          }
          // Same as Replaced, but the counter is tagged as a removed count.
          LineItemOptionType.REMOVED -> {
            logItemResolutionMenuRemovedItemsTapped()
            unavailableItemCountSheetClickSubject.onNext(
              UnavailableItemCounter(lineItem, UnavailableItemCountType.REMOVED_COUNT, lineItem.quantity)
            )
          }
          // Passes the row itself on; create() builds the sides submenu for an option of this
          // type.
          LineItemOptionType.SIDE_REMOVED_OR_REPLACED -> {
            logItemResolutionMenuRemovedOrReplacedSidesTapped()
            unavailableItemSecondarySheetClickSubject.onNext(option)
          }
          // Settles the item at once: the whole quantity is marked unavailable with the
          // customer-notes resolution, and the write is requested before success is emitted.
          LineItemOptionType.CUSTOMER_NOTES -> {
            logItemResolutionMenuCustomerNotesNotFulfilledTapped()
            waypointDao.modifyDeliveryInfo(work.deliveryUuid) {
              it.cotItemAvailability.putState(lineItem, Availability.UNAVAILABLE, Resolution.CUSTOMER_NOTES_UNFULFILLED, lineItem.quantity)
            }
            onSuccessSubject.onNext(Unit)
          }
        }
      }
      is SideOption -> {
        // Both side choices mark the whole line quantity unavailable and differ only in the
        // resolution stored and the event logged.
        when (option.type) {
          // Logs, stores the side-removed resolution for the full quantity, then emits success.
          SideOptionType.SIDE_REMOVED -> {
            logItemResolutionMenuRemovedSidesTapped()
            waypointDao.modifyDeliveryInfo(work.deliveryUuid) {
              it.cotItemAvailability.putState(lineItem, Availability.UNAVAILABLE, Resolution.SIDE_REMOVED, lineItem.quantity)
            }
            onSuccessSubject.onNext(Unit)
          }
          // Logs, stores the side-replaced resolution for the full quantity, then emits success.
          SideOptionType.SIDE_REPLACED -> {
            logItemResolutionMenuReplacedSidesTapped()
            waypointDao.modifyDeliveryInfo(work.deliveryUuid) {
              it.cotItemAvailability.putState(lineItem, Availability.UNAVAILABLE, Resolution.SIDE_REPLACED, lineItem.quantity)
            }
            onSuccessSubject.onNext(Unit)
          }
        }
      }
    }
  }

  /**
   * Lets the home screen tear down the screen created in create().
   */
  override fun destroy() {
    super.destroy()
    homeScreen.destroyScreen(screen)
  }

  /**
   * Called when activity is back-pressed
   * @return true if the back press was handled successfully, false otherwise
   */
  override fun onBackPress(): Boolean = screen.onBackPress()

  /**
   * Any waypoint kind other than PICKUP is reported as DROPOFF. All the log helpers below follow
   * this pattern, each with its own event enum, and send the delivery, item and waypoint
   * identifiers.
   */
  private fun logItemResolutionMenuViewed() {
    val waypointKind = when (waypoint.waypointKind) {
      WaypointKind.PICKUP -> Analytics.ItemResolutionMenuViewedWaypointKind.PICKUP
      else -> Analytics.ItemResolutionMenuViewedWaypointKind.DROPOFF
    }
    analytics.logItemResolutionMenuViewed(
        deliveryUuid = work.deliveryUuid,
        itemName = option.lineItem.text,
        itemUuid = option.lineItem.uuid,
        waypointKind = waypointKind,
        waypointUuid = waypoint.uuid
    )
  }

  /**
   * Logged on a Replaced tap, before the count sheet is requested.
   */
  private fun logItemResolutionMenuReplacedItemsTapped() {
    val waypointKind = when (waypoint.waypointKind) {
      WaypointKind.PICKUP -> Analytics.ItemResolutionMenuReplacedItemsTappedWaypointKind.PICKUP
      else -> Analytics.ItemResolutionMenuReplacedItemsTappedWaypointKind.DROPOFF
    }
    analytics.logItemResolutionMenuReplacedItemsTapped(
        deliveryUuid = work.deliveryUuid,
        itemName = option.lineItem.text,
        itemUuid = option.lineItem.uuid,
        waypointKind = waypointKind,
        waypointUuid = waypoint.uuid
    )
  }

  /**
   * Logged on a Removed tap, before the count sheet is requested.
   */
  private fun logItemResolutionMenuRemovedItemsTapped() {
    val waypointKind = when (waypoint.waypointKind) {
      WaypointKind.PICKUP -> Analytics.ItemResolutionMenuRemovedItemsTappedWaypointKind.PICKUP
      else -> Analytics.ItemResolutionMenuRemovedItemsTappedWaypointKind.DROPOFF
    }
    analytics.logItemResolutionMenuRemovedItemsTapped(
        deliveryUuid = work.deliveryUuid,
        itemName = option.lineItem.text,
        itemUuid = option.lineItem.uuid,
        waypointKind = waypointKind,
        waypointUuid = waypoint.uuid
    )
  }

  /**
   * Logged on the sides row, before the secondary sheet is requested.
   */
  private fun logItemResolutionMenuRemovedOrReplacedSidesTapped() {
    val waypointKind = when (waypoint.waypointKind) {
      WaypointKind.PICKUP -> Analytics.ItemResolutionMenuRemovedOrReplacedSidesTappedWaypointKind.PICKUP
      else -> Analytics.ItemResolutionMenuRemovedOrReplacedSidesTappedWaypointKind.DROPOFF
    }
    analytics.logItemResolutionMenuRemovedOrReplacedSidesTapped(
        deliveryUuid = work.deliveryUuid,
        itemName = option.lineItem.text,
        itemUuid = option.lineItem.uuid,
        waypointKind = waypointKind,
        waypointUuid = waypoint.uuid
    )
  }

  /**
   * Logged before the customer-notes resolution is written.
   */
  private fun logItemResolutionMenuCustomerNotesNotFulfilledTapped() {
    val waypointKind = when (waypoint.waypointKind) {
      WaypointKind.PICKUP -> Analytics.ItemResolutionMenuCustomerNotesNotFulfilledTappedWaypointKind.PICKUP
      else -> Analytics.ItemResolutionMenuCustomerNotesNotFulfilledTappedWaypointKind.DROPOFF
    }
    analytics.logItemResolutionMenuCustomerNotesNotFulfilledTapped(
        deliveryUuid = work.deliveryUuid,
        itemName = option.lineItem.text,
        itemUuid = option.lineItem.uuid,
        waypointKind = waypointKind,
        waypointUuid = waypoint.uuid
    )
  }

  /**
   * Logged before the side-removed resolution is written.
   */
  private fun logItemResolutionMenuRemovedSidesTapped() {
    val waypointKind = when (waypoint.waypointKind) {
      WaypointKind.PICKUP -> Analytics.ItemResolutionMenuRemovedSidesTappedWaypointKind.PICKUP
      else -> Analytics.ItemResolutionMenuRemovedSidesTappedWaypointKind.DROPOFF
    }
    analytics.logItemResolutionMenuRemovedSidesTapped(
        deliveryUuid = work.deliveryUuid,
        itemName = option.lineItem.text,
        itemUuid = option.lineItem.uuid,
        waypointKind = waypointKind,
        waypointUuid = waypoint.uuid
    )
  }

  /**
   * Logged before the side-replaced resolution is written.
   */
  private fun logItemResolutionMenuReplacedSidesTapped() {
    val waypointKind = when (waypoint.waypointKind) {
      WaypointKind.PICKUP -> Analytics.ItemResolutionMenuReplacedSidesTappedWaypointKind.PICKUP
      else -> Analytics.ItemResolutionMenuReplacedSidesTappedWaypointKind.DROPOFF
    }
    analytics.logItemResolutionMenuReplacedSidesTapped(
        deliveryUuid = work.deliveryUuid,
        itemName = option.lineItem.text,
        itemUuid = option.lineItem.uuid,
        waypointKind = waypointKind,
        waypointUuid = waypoint.uuid
    )
  }
}
