/*
 * Runs a package-count sheet for one delivery. It builds and shows the screen, fills the counters
 * from a saved count or from the work's requirement, and enables Continue only when some count is
 * positive. The screen pushes counter changes, info taps and confirm taps into three subjects.
 * Create subscribes to these before handing them to the screen, because a PublishSubject drops
 * anything emitted while nothing is subscribed. Continue logs, saves the latest count to the
 * delivery info and hides the screen. The resulting dismissal logs again and emits on
 * uiHiddenObservable.
 */
package com.jalnolin.android.courier.fleetfivesheet

import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.model.PackageCountData
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.getPackageCountRequirement
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWorksheetPackageCountScreen
import com.jalnolin.android.courier.waypoint.screen.HomeScreen
import javax.inject.Inject
import messages.fleet.Fleet
import rx.Observable
import rx.subjects.PublishSubject

class FleetFiveWorksheetPackageCountPresenter(
    val work: Fleet.Work,
    activity: HomeActivity
) : HomeStatePresenter(activity) {

    @Inject lateinit var homeScreen: HomeScreen
    @Inject lateinit var particule: Particule
    @Inject lateinit var waypointDao: WaypointDao

    private lateinit var screen: FleetFiveWorksheetPackageCountScreen
    private val counterUpdateSubject: PublishSubject<PackageCountData> = PublishSubject.create()
    /**
     * Holds the latest count. It is first set by populateWithInitialData and then replaced by
     * every counter update, so Continue and dismissal log and save whatever the user last chose.
     */
    private lateinit var currentPackageCountData: PackageCountData

    /**
     * Info taps from the screen are relayed to infoButtonSubject, so outside code only sees
     * infoButtonObservable.
     */
    private val packageInfoButtonSubject: PublishSubject<Unit> = PublishSubject.create()

    private val confirmPackageCountSubject: PublishSubject<Unit> = PublishSubject.create()

    private val infoButtonSubject = PublishSubject.create<Unit>()
    val infoButtonObservable: Observable<Unit> = infoButtonSubject.onBackpressureDrop()

    private val uiHiddenSubject = PublishSubject.create<Unit>()
    val uiHiddenObservable: Observable<Unit> = uiHiddenSubject.onBackpressureDrop()

    override fun create() {
        super.create()
        screen = homeScreen.createWorksheetPackageCountScreen()
        screen.show()

        // Update the Continue button
        counterUpdateSubject
            .onBackpressureLatest()
            .errorlessSubscribe {
                // The count is checked before it is stored. For example, bags 0 with drinks null
                // disables Continue.
                screen.shouldEnableContinueButton(isCountersValid(it))
                currentPackageCountData = it
            }
            .also { onCreateCompositeSubscription.add(it) }

        packageInfoButtonSubject
            .onBackpressureLatest()
            .errorlessSubscribe {
                infoButtonSubject.onNext(Unit)
            }
            .also { onCreateCompositeSubscription.add(it) }

        confirmPackageCountSubject
            .errorlessSubscribe {
                logPackageCountButtonContinueTapped(currentPackageCountData.drinksCount,
                    currentPackageCountData.bagsCount,
                    work.deliveryUuid,
                    work.manifest.order.sourceName)
                // Once a count is saved, the next create takes the saved branch in
                // populateWithInitialData and also shows the dismiss button.
                waypointDao.modifyDeliveryInfo(work.deliveryUuid) { it.packageCountData = currentPackageCountData }

                // Passing emitDismissed = true routes through dismissedObservable, so a confirm
                // also logs a dismissal and emits on uiHiddenObservable.
                screen.hide(emitDismissed = true)
            }
            .also { onCreateCompositeSubscription.add(it) }

        screen.dismissedObservable
            .errorlessSubscribe {
                logPackageCountSheetDismissed(currentPackageCountData.drinksCount,
                    currentPackageCountData.bagsCount,
                    work.deliveryUuid,
                    work.manifest.order.sourceName)
                uiHiddenSubject.onNext(Unit)
            }
            .also { onCreateCompositeSubscription.add(it) }


        // The order matters here. populateWithInitialData must run before the view log below,
        // because reading currentPackageCountData before it is assigned throws.
        setSectionsVisibility()
        screen.subscribeToButtonUpdates(counterUpdateSubject, packageInfoButtonSubject, confirmPackageCountSubject)
        populateWithInitialData()

        logPackageCountSheetViewed(currentPackageCountData.drinksCount,
            currentPackageCountData.bagsCount,
            work.deliveryUuid,
            work.manifest.order.sourceName)
    }

    override fun pause() {
        super.pause()
        screen.stopAnimations()
    }

    override fun destroy() {
        super.destroy()
        homeScreen.destroyScreen(screen)
    }

    override fun onBackPress(): Boolean {
        // The back press is handled by the screen, and its result is passed on unchanged.
        return screen.onBackPress()
    }

    /**
     * Requires at least one positive count, with a null drink count treated as none. Bags 0 and
     * drinks 2 gives true, and bags 0 and drinks 0 gives false.
     */
    private fun isCountersValid(packageCounterData: PackageCountData) =
        packageCounterData.bagsCount > 0 || (packageCounterData.drinksCount?.let { it > 0 } ?: false)

    private fun setSectionsVisibility() {
        // Throws IllegalArgumentException if the work has no package count requirement.
        val packageCountRequirement = requireNotNull(work.getPackageCountRequirement(waypointDao))
        if (packageCountRequirement.hasDrinkCount()) {
            screen.showDrinksSection()
        }
    }

    private fun populateWithInitialData() {
        // A count already saved for this delivery takes precedence over the requirement and is
        // copied into a new PackageCountData.
        waypointDao.getDeliveryInfo(work.deliveryUuid).packageCountData?.let {
            screen.showDismissButton()
            currentPackageCountData = PackageCountData(it.bagsCount, it.drinksCount)
        } ?: run {
            val packageCountRequirement = requireNotNull(work.getPackageCountRequirement(waypointDao))
            // drinkCount stays null when there is no drink requirement, which matches the drinks
            // section staying hidden.
            val drinkCount = if (packageCountRequirement.hasDrinkCount()) {
                packageCountRequirement.drinkCount.value
            } else {
                null
            }
            val bagCount = packageCountRequirement.bagCount

            currentPackageCountData = PackageCountData(bagCount, drinkCount)
        }

        screen.setInitialCounterValue(currentPackageCountData)
    }

    /**
     * This and the two helpers below pass counts, the delivery id and the order's source name
     * straight through to particule.
     */
    private fun logPackageCountSheetViewed(numOfDrinks: Int?, numOfBags: Int, deliveryUuid: String, merchantName: String) {
        particule.logOrdersPackageCountSheetViewed(numOfDrinks, numOfBags, deliveryUuid, merchantName)
    }

    private fun logPackageCountButtonContinueTapped(numOfDrinks: Int?, numOfBags: Int, deliveryUuid: String, merchantName: String) {
        particule.logOrdersPackageCountButtonContinueTapped(numOfDrinks, numOfBags, deliveryUuid, merchantName)
    }

    private fun logPackageCountSheetDismissed(numOfDrinks: Int?, numOfBags: Int, deliveryUuid: String, merchantName: String) {
        particule.logOrdersPackageCountSheetDismissed(numOfDrinks, numOfBags, deliveryUuid, merchantName)
    }

}
