/*
 * Runs a driver's help menu for one waypoint as a chain of support items: `create` picks a
 * starting item from the `MenuType`, unless an ongoing-issue alert is shown, and `displayItem`
 * renders each item as a stacked sheet, a full-screen list or an alert, then runs the item's
 * actions. Open sheets sit on a stack, each paired with its shown children, so a click position
 * maps back to an item. One subscription field holds the one-shot click listener, which
 * `popTopSheet` re-attaches to the sheet below. Two subjects tell observers about
 * completion-option choices and when the menu UI is gone, and `destroy` tears down every remaining
 * sheet.
 */
package com.jalnolin.android.courier.waypoint.presenter

import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.experiments.common.ServerExperiment
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveHelpOptionsSheetAdapter
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveHelpOptionsSheetListItem
import com.jalnolin.android.courier.job.ThrottleDeliverySupportItemFragment
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.controller.SupportOptionsController
import com.jalnolin.android.courier.waypoint.ext.secondOrNull
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.getDeliveryUuidList
import com.jalnolin.android.courier.waypoint.ext.instrumentedKind
import com.jalnolin.android.courier.waypoint.ext.requiresPayment
import com.jalnolin.android.courier.waypoint.ext.requiresOrdering
import com.jalnolin.android.courier.waypoint.ext.isBatched
import com.jalnolin.android.courier.waypoint.screen.FleetFiveHelpOptionsSheetScreen
import com.jalnolin.android.courier.waypoint.screen.HomeScreen
import com.jalnolin.android.courier.waypoint.util.WaypointBlockingUtil
import com.jalnolin.android.experiment.BaseServerExperiment
import com.jalnolin.android.experiment.ExperimentManager
import messages.fleet.Fleet
import messages.fleet.support.Support
import rx.Observable
import rx.Subscription
import rx.subjects.PublishSubject
import java.util.Stack
import kotlin.Pair

class FleetFiveHelpOptionsPresenter constructor(val menuType: MenuType, activity: HomeActivity) :
        HomeStatePresenter(activity) {
    /**
     * These collaborators are not constructor parameters; they must all be assigned before
     * `create` runs, or the first access throws.
     */
    lateinit var particule: Particule
    lateinit var supportOptionsController: SupportOptionsController
    lateinit var homeScreen: HomeScreen
    lateinit var application: PMCApplication
    lateinit var waypointBlockingUtil: WaypointBlockingUtil

    /**
     * Carries a chosen completion option out to observers; with backpressure-drop, events are
     * discarded rather than buffered when a subscriber cannot keep up.
     */
    private val completionOptionSelectedPublishSubject =
            PublishSubject.create<Support.CompletionOptionSelectionAction>()
    val completionOptionSelectedObservable: Observable<Support.CompletionOptionSelectionAction> =
            completionOptionSelectedPublishSubject.onBackpressureDrop()

    /**
     * Emits null purely as a signal that no help UI remains: the last sheet was popped, an item
     * with no handled display was shown, or the ongoing-issue alert callback fired.
     */
    private val uiHiddenPublishSubject = PublishSubject.create<Unit?>()
    val uiHiddenObservable: Observable<Unit?> = uiHiddenPublishSubject.onBackpressureDrop()

    /**
     * Each entry keeps the filtered children shown by that sheet, because the adapter only reports
     * a position and the item must be looked up by that index.
     */
    private val helpOptionsSheetScreens =
            Stack<Pair<FleetFiveHelpOptionsSheetScreen, List<Support.Item>>>()

    /**
     * Only one click subscription is tracked at a time; it belongs to whichever sheet last
     * received a listener.
     */
    private var activeSheetSubscription: Subscription? = null

    override fun create() {
        super.create()
        when (menuType) {
            is MenuType.WaypointMenu -> {
                // `firstOrNull` stops at the first work whose alert is shown, so later works are
                // not checked and the menu stays closed.
                if (menuType.waypoint.workList.firstOrNull { hasOngoingIssue(menuType.waypoint, it) } != null) {
                    return
                }
                // A null work asks the controller for the waypoint-wide top-level item rather than
                // one for a single work.
                displayItem(supportOptionsController.getTopLevelItem(menuType.waypoint, null))
            }
            is MenuType.WaypointWorkMenu -> {
                if (!hasOngoingIssue(menuType.waypoint, menuType.work)) {
                    displayItem(supportOptionsController.getTopLevelItem(menuType.waypoint, menuType.work))
                }
            }
            is MenuType.PlosHelpMenu -> {
                val item = supportOptionsController.getPLOSHelpMenuItem()
                displayItem(item)
            }
        }
    }

    /**
     * Returns the controller's answer about whether it showed an ongoing-issue alert; the lambda
     * is handed to it and emits the hidden event when the controller invokes it.
     */
    fun hasOngoingIssue(waypoint: Fleet.Waypoint, work: Fleet.Work) =
            supportOptionsController.showOngoingIssueAlert(waypoint, work.deliveryUuid) {
                uiHiddenPublishSubject.onNext(null)
            }

    override fun destroy() {
        super.destroy()
        // Stop click handling before the screens behind it are destroyed.
        activeSheetSubscription?.unsubscribe()
        // Pops from the top down, so no sheet is left on screen after the presenter goes away.
        while (!helpOptionsSheetScreens.empty()) {
            homeScreen.destroyScreen(helpOptionsSheetScreens.pop().first)
        }
    }

    override fun onBackPress(): Boolean {
        return if (!helpOptionsSheetScreens.isEmpty()) {
            // The top sheet decides how back is handled; the base class handles back only once no
            // sheet is open.
            helpOptionsSheetScreens.peek().first.onBackPress()
        } else {
            super.onBackPress()
        }
    }

    internal fun displayItem(item: Support.Item) {
        // A sheet item is pushed above the current sheet, so back (its dismissal) returns to the
        // sheet below. Any other item destroys the current sheet first; popping the last sheet
        // emits a hidden event.
        if (item.display.displayOneofCase != Support.Display.DisplayOneofCase.SHEET) {
            popTopSheet()
        }

        // Children in the control group of their experiment are hidden
        val filteredChildrenList = item.childrenList.fold(arrayListOf<Support.Item>()) { acc, child ->
            val experiment: BaseServerExperiment = if (child.hasExperimentIdentifier()) {
                ServerExperiment(child.experimentIdentifier.value, application)
            } else {
                ServerExperiment("", application)
            }
            if (!(experiment.experimentSegment != null && experiment.isInControlGroup)) {
                acc.add(child)
            }
            // Each experiment object is temporary, so it is unregistered from the manager once its
            // group has been read.
            ExperimentManager.getInstance(application).removeExperimentChangedListener(experiment.experimentId, experiment)
            acc
        }

        // Logged once per displayed item, however many children carry a UJET initiation action.
        val isUjetInitiationSeen = filteredChildrenList.any { it.actionsList.any { it.actionOneofCase == Support.Action.ActionOneofCase.INITIATE_UJET } }
        if (isUjetInitiationSeen) {
            particule.logSupportUjetSupportItemSeen(menuType.waypoint.getDeliveryUuidList(), menuType.waypoint.instrumentedKind,
                    menuType.waypoint.uuid, menuType.waypoint.requiresPayment(),
                    menuType.waypoint.requiresOrdering(), menuType.waypoint.isBatched(), -1.0)
        }

        when (item.display.displayOneofCase) {
            Support.Display.DisplayOneofCase.SHEET -> {
                val helpOptionsSheetScreen = homeScreen.createHelpOptionsSheetScreen()
                helpOptionsSheetScreens.push(Pair(helpOptionsSheetScreen, filteredChildrenList))
                val listItems = filteredChildrenList.map { FleetFiveHelpOptionsSheetListItem(it.display.name) }
                val adapter = FleetFiveHelpOptionsSheetAdapter(listItems)
                // `take(1)` accepts a single click; the handler cancels its own subscription
                // before recursing, so the child's display starts with no stale listener.
                activeSheetSubscription = adapter.itemClickSubject.take(1).errorlessSubscribe {
                    particule.logSupportItemClicked(filteredChildrenList[it.position].id, filteredChildrenList[it.position].display.name)
                    activeSheetSubscription?.unsubscribe()
                    displayItem(filteredChildrenList[it.position])
                }
                // Dismissing this sheet, by back or otherwise, removes it from the stack like any
                // other pop.
                onCreateCompositeSubscription.add(helpOptionsSheetScreen.dismissedObservable.errorlessSubscribe { popTopSheet() })
                helpOptionsSheetScreen.update(item.display.sheet.message, adapter)
                helpOptionsSheetScreen.show()
            }
            Support.Display.DisplayOneofCase.FULL_SCREEN_LIST -> {
                val items = filteredChildrenList.map { it ->
                    ThrottleDeliverySupportItemFragment.ThrottleItem(it.display.name, activity.getString(R.string.throttling_bottom_button_text))
                }

                // The callback's index refers to `filteredChildrenList`, matching the order of the
                // throttle items built above.
                homeScreen.showThrottleUi(item.display.fullScreenList.title, item.display.fullScreenList.buttonText, items, { displayItem(filteredChildrenList[it]) })
            }
            Support.Display.DisplayOneofCase.ALERT -> {
                val alert = item.display.alert
                // Alert buttons read the unfiltered children: the first drives the positive button
                // and the second the negative one. A missing positive child still shows a dismiss
                // label, and tapping a button with no child does nothing.
                val positiveItem: Support.Item? = item.childrenList.firstOrNull()
                val negativeItem: Support.Item? = item.childrenList.secondOrNull()
                supportOptionsController.showAlertUi(alert.title, alert.message, positiveItem?.display?.name
                        ?: activity.resources.getString(R.string.dismiss), negativeItem?.display?.name, { positiveItem?.let { displayItem(it) } }, { negativeItem?.let { displayItem(it) } })
            }
            else -> uiHiddenPublishSubject.onNext(null)
        }

        // Actions run after the display step, in list order, so a sheet or alert is already up
        // when an action such as a call starts.
        item.actionsList.forEach {
            when (it.actionOneofCase) {
                Support.Action.ActionOneofCase.COMPLETION_OPTION_SELECT -> {
                    // Only publish the selection when the waypoint can be completed; otherwise a dialog is shown
                    if (!waypointBlockingUtil.checkWaypointCompletableOrShowDialog(menuType.waypoint)) {
                        // Skips only this action; the remaining actions in the list still run.
                        return@forEach
                    }
                    completionOptionSelectedPublishSubject.onNext(it.completionOptionSelect)
                }
                Support.Action.ActionOneofCase.SIGNAL_SERVER -> {
                    val signalServer = it.signalServer
                    supportOptionsController.openIssue(menuType.waypoint, signalServer.id, signalServer.contextMap)
                }
                Support.Action.ActionOneofCase.COMMUNICATION -> {
                    val communication = it.communication
                    // Communication types other than call and SMS are ignored.
                    when (communication.type) {
                        Support.CommunicationAction.CommunicationType.CALL -> supportOptionsController.callCustomer(communication.phoneNumber, activity)
                        Support.CommunicationAction.CommunicationType.SMS -> supportOptionsController.textCustomer(communication.phoneNumber)
                        else -> {
                        }
                    }
                }
                Support.Action.ActionOneofCase.UNLOCK_WAYPOINT_COMPLETE -> supportOptionsController.unlockWaypointComplete(item.id, item.display.name, it.unlockWaypointComplete.waypointUuid)
                Support.Action.ActionOneofCase.INITIATE_UJET -> {
                    // UJET support is started for the delivery of the waypoint's first work only.
                    val deliveryUuid = menuType.waypoint.getWork(0).deliveryUuid
                    val ujetActionMenuKey = it.initiateUjet.menuKey
                    particule.logSupportUjetStarted(ujetActionMenuKey, menuType.waypoint.getDeliveryUuidList(), menuType.waypoint.instrumentedKind, menuType.waypoint.uuid, menuType.waypoint.requiresPayment(), menuType.waypoint.requiresOrdering(), menuType.waypoint.isBatched(), -1.0)
                    supportOptionsController.initiateUjetSupport(deliveryUuid, ujetActionMenuKey)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Example: with stack [A, B], dismissing B destroys it and re-attaches a listener to A's
     * adapter, since A's one-shot subscription was used up by the click that opened B. Dismissing
     * A then empties the stack and emits the hidden event.
     */
    private fun popTopSheet() {
        if (helpOptionsSheetScreens.isEmpty()) {
            return
        }
        homeScreen.destroyScreen(helpOptionsSheetScreens.pop().first)
        if (helpOptionsSheetScreens.isEmpty()) {
            uiHiddenPublishSubject.onNext(null)
        } else {
            val helpOptionsSheetScreen = helpOptionsSheetScreens.peek()
            val adapter = helpOptionsSheetScreen.first.adapter
            if (adapter != null) {
                subscribeToItemClicks(adapter, helpOptionsSheetScreen.second)
            }
        }
    }

    /**
     * The previous subscription is cancelled first, so only one sheet reacts to a click at a time.
     */
    private fun subscribeToItemClicks(adapter: FleetFiveHelpOptionsSheetAdapter, items: List<Support.Item>) {
        activeSheetSubscription?.unsubscribe()
        activeSheetSubscription = adapter.itemClickSubject.take(1).errorlessSubscribe { displayItem(items[it.position]) }
    }

    /**
     * Every variant carries the waypoint used for logging and actions; only the work variant
     * narrows the top-level menu to a single work.
     */
    sealed class MenuType(val waypoint: Fleet.Waypoint) {
        class WaypointMenu(waypoint: Fleet.Waypoint) : MenuType(waypoint)
        class WaypointWorkMenu(waypoint: Fleet.Waypoint, val work: Fleet.Work) : MenuType(waypoint)
        class PlosHelpMenu(waypoint: Fleet.Waypoint) : MenuType(waypoint)
    }
}
