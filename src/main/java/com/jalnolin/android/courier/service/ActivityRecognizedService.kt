/*
 * Turns activity-recognition results into MotionData records and optional analytics labels.
 * onCreate must run first: it injects the storage manager and analytics client and builds a
 * Handler on the main looper. IntentService calls onHandleIntent on its worker thread. The records
 * are passed to the storage manager through that Handler, while the "Last Motion Activity" user
 * attribute is logged straight from the worker thread.
 */
package com.jalnolin.android.courier.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.SystemClock
import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.protobuf.util.Timestamps
import com.jalnolin.android.courier.PMCApplication
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.manager.LocaleManager
import com.jalnolin.android.courier.manager.MotionDataStorageManager
import javax.inject.Inject
import messages.fleet.CourierDataOuterClass

class ActivityRecognizedService : IntentService(TAG) {
    @Inject
    lateinit var motionDataManager: MotionDataStorageManager
    @Inject
    lateinit var mParticle: PMCMParticle

    private lateinit var mainThreadHandler: Handler

    override fun onCreate() {
        super.onCreate()
        // Injection has to come before any intent is handled, because both injected fields are
        // lateinit and would throw if read while unset.
        PMCApplication.getUserComponent(this).inject(this)
        // The Handler is bound to the main looper so that saving runs off the worker thread that
        // calls onHandleIntent.
        mainThreadHandler = Handler(mainLooper)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleManager.setLocale(base))
    }

    override fun onHandleIntent(intent: Intent?) {
        // If the intent contains an update
        if (ActivityRecognitionResult.hasResult(intent)) {

            // Get the update
            val result = ActivityRecognitionResult.extractResult(intent)
            handleDetectedActivities(result.probableActivities)
        }
    }

    private fun handleDetectedActivities(probableActivities: List<DetectedActivity>) {
        // This is milliseconds since boot, not wall-clock time, and the one value is stamped on
        // every record in this batch.
        val realtime = SystemClock.elapsedRealtime()

        val timestamp = Timestamps.fromMillis(realtime)

        val datas = mutableListOf<CourierDataOuterClass.MotionData>()
        val mParticleActivities = mutableListOf<String>()

        // Map each detected activity to motion data and an mParticle activity.
        for (activity in probableActivities) {
            val confidence = activity.confidence
            // TILTING and any unlisted type become UNKNOWN_ACTIVITY, and ON_FOOT and WALKING both
            // become WALKING.
            val activityType = when (activity.type) {
                DetectedActivity.IN_VEHICLE -> CourierDataOuterClass.MotionData.Activity.AUTOMOTIVE
                DetectedActivity.ON_BICYCLE -> CourierDataOuterClass.MotionData.Activity.CYCLING
                DetectedActivity.ON_FOOT -> CourierDataOuterClass.MotionData.Activity.WALKING
                DetectedActivity.WALKING -> CourierDataOuterClass.MotionData.Activity.WALKING
                DetectedActivity.STILL -> CourierDataOuterClass.MotionData.Activity.STATIONARY
                DetectedActivity.TILTING -> CourierDataOuterClass.MotionData.Activity.UNKNOWN_ACTIVITY
                DetectedActivity.RUNNING -> CourierDataOuterClass.MotionData.Activity.RUNNING
                else -> CourierDataOuterClass.MotionData.Activity.UNKNOWN_ACTIVITY
            }

            // The analytics labels are coarser: ON_FOOT, WALKING and RUNNING all become ON_FOOT,
            // while TILTING and unlisted types give null and are never logged.
            val mParticleActivity = when (activity.type) {
                DetectedActivity.IN_VEHICLE -> PMCMParticle.Activity.AUTOMOTIVE
                DetectedActivity.ON_BICYCLE -> PMCMParticle.Activity.CYCLING
                DetectedActivity.ON_FOOT -> PMCMParticle.Activity.ON_FOOT
                DetectedActivity.WALKING -> PMCMParticle.Activity.ON_FOOT
                DetectedActivity.STILL -> PMCMParticle.Activity.STATIONARY
                DetectedActivity.TILTING -> null
                DetectedActivity.RUNNING -> PMCMParticle.Activity.ON_FOOT
                else -> null
            }

            // The test is strictly greater than the threshold, so confidence 50 is skipped and 51
            // is kept. Records are built for every activity whatever its confidence.
            if (confidence > MPARTICLE_LOGGING_CONFIDENCE_THRESHOLD && mParticleActivity != null) {
                mParticleActivities.add("$mParticleActivity")
            }

            val motionData = CourierDataOuterClass.MotionData.newBuilder()
                    .setActivity(activityType)
                    .setAdjustedTimestamp(timestamp)
                    .setConfidence(confidence)
                    .setEstimatedConfidence(
                            CourierDataOuterClass.MotionData.Confidence.newBuilder()
                                    .setValue(confidence)
                    )
                    .build()

            datas.add(motionData)
        }

        // Save the motion data on the main thread.
        mainThreadHandler.post { motionDataManager.adjustAndSaveData(datas) }

        // An empty list clears the attribute with null. Example: IN_VEHICLE at 75 and STILL at 20
        // give a list holding only AUTOMOTIVE, which is logged in its bracketed array string form.
        if (mParticleActivities.size > 0) {
            mParticle.logUserAttribute("Last Motion Activity", mParticleActivities.toTypedArray().contentToString())
        } else {
            mParticle.logUserAttribute("Last Motion Activity", null)
        }
    }

    companion object {
        private val TAG = ActivityRecognizedService::class.java.canonicalName

        /**
         * This is the analytics cutoff, compared with the 0 to 100 confidence from
         * DetectedActivity.
         */
        private var MPARTICLE_LOGGING_CONFIDENCE_THRESHOLD = 50
    }
}
