package com.jalnolin.android.courier.waypoint.presenter

import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.navigation.AndroidNavigator
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import messages.fleet.Fleet
import rx.Observable
import rx.Scheduler
import rx.subjects.PublishSubject
import javax.inject.Inject

/**
 * Both receipt screens report back under the same request code, so one filter in create() catches
 * the result from either.
 */
class FleetFiveReceiptPresenter(
    work: Fleet.Work,
    activity: HomeActivity
) : HomeStatePresenter(
    activity
) {

    companion object {
        const val REQUEST_CODE_CAPTURE_RECEIPT = 2001
    }

    @Inject lateinit var waypointDao: WaypointDao

    @Inject lateinit var navigator: AndroidNavigator

    @MainThreadScheduler @Inject lateinit var mainThreadScheduler: Scheduler

    private val deliveryUuid: String = work.deliveryUuid

    private val uiHiddenPublishSubject: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Emits when the receipt flow has returned its activity result.
     */
    val uiHiddenObservable: Observable<Unit> = uiHiddenPublishSubject.onBackpressureLatest()

    override fun create() {
        super.create()

        // Held in the create group, so it lives until destroy() clears it.
        val subscription = activityResultObservable.observeOn(mainThreadScheduler)
            .filter { it.requestCode == REQUEST_CODE_CAPTURE_RECEIPT }
            .onBackpressureLatest()
            .errorlessSubscribe {
                // Receipt capture is finished, so the UI can be hidden
                uiHiddenPublishSubject.onNext(Unit)
            }
        onCreateCompositeSubscription.add(subscription)

        // Subscribe first: the subject drops results that arrive while nothing is subscribed.
        startReceiptFlow()
    }

    /**
     * Starts the add receipt flow. If this courier has already captured 1 or more receipts, we'll open up
     * the receipt list screen instead.
     */
    private fun startReceiptFlow() {
        // If there is at least one receipt, the list screen opens; with none, the add screen
        // opens.
        if (waypointDao.hasReceipts(deliveryUuid)) {
            navigator.showReceiptListScreen(deliveryUuid, REQUEST_CODE_CAPTURE_RECEIPT, activity)
        } else {
            navigator.showAddReceiptScreen(deliveryUuid, REQUEST_CODE_CAPTURE_RECEIPT, activity)
        }
    }
}
