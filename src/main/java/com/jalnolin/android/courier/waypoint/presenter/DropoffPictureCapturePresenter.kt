/*
 * Runs one dropoff picture capture for a waypoint and reports, through uiHiddenObservable, when
 * its UI should be hidden. create() reads the waypoint's stored attempt count, then either starts
 * a camera capture or, once the limit is reached, attaches the picture record straight away. A
 * matching activity result attaches the picture only on RESULT_OK, but it hides the UI on every
 * outcome. mainThreadScheduler and waypointDao must be set before create(), or the lateinit reads
 * throw.
 */
package com.jalnolin.android.courier.waypoint.presenter

import android.app.Activity
import android.os.Handler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.job.DeliveryInfo
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.model.DropoffPicture
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import java.util.UUID
import messages.fleet.Fleet
import rx.Observable
import rx.Scheduler
import rx.functions.Action1
import rx.subjects.PublishSubject

class DropoffPictureCapturePresenter(activity: HomeActivity,
                                     val waypointUuid: String,
                                     work: Fleet.Work) : HomeStatePresenter(activity) {

    companion object {
        const val REQUEST_CODE_DROPOFF_PICTURE_CAPTURE = 3001
        private const val MAX_CAPTURE_IMAGE_ATTEMPTS = 3
    }

    @MainThreadScheduler
    lateinit var mainThreadScheduler: Scheduler
    lateinit var waypointDao: WaypointDao

    /**
     * Emits null to signal hiding; subscribers receive only values sent after they subscribe.
     */
    private val uiHiddenPublishSubject = PublishSubject.create<Unit?>()

    val uiHiddenObservable: Observable<Unit?> = uiHiddenPublishSubject.onBackpressureLatest()

    /**
     * A fresh random id is made per presenter, so each instance describes a new picture.
     */
    private val dropoffPicture = DropoffPicture(UUID.randomUUID().toString(), work.deliveryUuid, waypointUuid)

    override fun create() {
        super.create()

        // The filter drops results for other request codes, so only this capture's result is
        // handled.
        val activityResultObservable = activityResultObservable
                .observeOn(mainThreadScheduler)
                .filter { it.requestCode == REQUEST_CODE_DROPOFF_PICTURE_CAPTURE }
                .onBackpressureLatest()

        onCreateCompositeSubscription.add(activityResultObservable.errorlessSubscribe {
            if (it.resultCode == Activity.RESULT_OK) {
                waypointDao.modifyDeliveryInfo(dropoffPicture.deliveryUuid, Action1 {
                    (it as DeliveryInfo).dropoffPicture = dropoffPicture
                })
            }

            uiHiddenPublishSubject.onNext(null)
        })

        // For example, a count of 2 allows a capture, while 3 takes the else branch.
        val captureImageAttempts = waypointDao.getWaypointAdditionalInfo(waypointUuid).dropoffPictureCaptureAttemptCount
        if (captureImageAttempts < MAX_CAPTURE_IMAGE_ATTEMPTS) {
            activity.captureImage(
                    dropoffPicture.directory,
                    dropoffPicture.fullFilePath(activity),
                    REQUEST_CODE_DROPOFF_PICTURE_CAPTURE,
                    captureImageAttempts,
                    MAX_CAPTURE_IMAGE_ATTEMPTS,
                    {
                        // This callback increments the persisted count, so a later presenter for
                        // this waypoint sees one more attempt.
                        waypointDao.modifyWaypointAdditionalInfo(waypointUuid) {
                            it.dropoffPictureCaptureAttemptCount += 1
                        }
                    },
                    { Handler().post { uiHiddenPublishSubject.onNext(null) } }
            )
        } else {
            // Out of capture attempts: attach the picture record and hide the UI
            waypointDao.modifyDeliveryInfo(dropoffPicture.deliveryUuid, Action1 {
                (it as DeliveryInfo).dropoffPicture = dropoffPicture
            })

            uiHiddenPublishSubject.onNext(null)
        }
    }
}
