/*
 * Shows a home-screen sheet that asks the courier to add a vehicle before going online. create
 * builds the sheet through homeScreen, wires its dismiss and add-vehicle events, fills it and
 * shows it, and destroy hands it back to homeScreen. particule, accountDao and homeScreen are
 * lateinit and must be set before create runs. Every dismissal emits on uiHiddenObservable, and
 * the "later" event is logged only when the dismissal did not follow an add-vehicle tap.
 */
package com.jalnolin.android.courier.capabilities

import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.Particule
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter
import com.jalnolin.android.courier.waypoint.screen.FleetFiveWarningSheetScreen
import com.jalnolin.android.courier.waypoint.screen.HomeScreen
import rx.Observable
import rx.subjects.PublishSubject

class VehicleProfileGoOnlineWarningPresenter(activity: HomeActivity)
    : HomeStatePresenter(activity)
{

    /**
     * Set in the tap handler before hide(emitDismissed = true), so the dismiss handler can tell an
     * add-vehicle dismissal from any other.
     */
    private var didTapAddVehicle = false
    private val addVehicleButtonTapSubject = PublishSubject.create<Unit>()
    /**
     * Exposes the same button taps that the create handler consumes, dropping them under
     * backpressure.
     */
    val addVehicleObservable: Observable<Unit> = addVehicleButtonTapSubject.onBackpressureDrop()
    private val uiHiddenPublishSubject = PublishSubject.create<Unit>()
    val uiHiddenObservable: Observable<Unit> = uiHiddenPublishSubject.onBackpressureDrop()

    lateinit var particule: Particule
    lateinit var accountDao: AccountDao

    lateinit var homeScreen: HomeScreen

    private lateinit var screen: FleetFiveWarningSheetScreen

    override fun create() {
        super.create()
        screen = homeScreen.createWarningScreen()

        // Registered in onCreateCompositeSubscription so it is tied to this presenter's create
        // lifecycle.
        onCreateCompositeSubscription.add(screen.dismissedObservable.errorlessSubscribe {
            if (!didTapAddVehicle) {
                val accountStatus = accountDao.accountStatusLocal?.accountState
                particule.logHomeScreenVehicleProfileLaterTapped(accountStatus = accountStatus.toString())
            }
            uiHiddenPublishSubject.onNext(Unit)
        })

        onCreateCompositeSubscription.add(addVehicleButtonTapSubject.onBackpressureDrop()
                                            .errorlessSubscribe {
            didTapAddVehicle = true
            val accountStatus = accountDao.accountStatusLocal?.accountState
            particule.logHomeScreenVehicleProfileAddVehicleTapped(accountStatus = accountStatus.toString())
            screen.hide(emitDismissed = true)
        })

        // The subject is passed to the sheet as the button's tap target, which feeds both the
        // handler above and addVehicleObservable.
        screen.update(
            R.drawable.ic_info_thin,
            activity.getString(R.string.vehicle_profile_go_online_warning_header),
            activity.getString(R.string.vehicle_profile_go_online_warning_info),
            activity.getString(R.string.vehicle_profile_add_vehicle),
            addVehicleButtonTapSubject
        )

        screen.show()
    }

    override fun resume() {
        super.resume()

        val accountStatus = accountDao.accountStatusLocal?.accountState
        particule.logHomeScreenVehicleProfileRequestViewed(accountStatus = accountStatus.toString())
    }

    override fun destroy() {
        super.destroy()

        homeScreen.destroyScreen(screen)
    }

    override fun onBackPress(): Boolean {
        // The sheet decides whether the back press is consumed.
        return screen.onBackPress()
    }
}
