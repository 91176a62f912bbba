/*
 * Turns rotation-vector sensor readings into compass azimuth degrees shared by any number of
 * subscribers. The sensor listener is registered when the subscriber count goes from zero to one
 * and unregistered when it returns to zero, so the sensor runs only while someone listens.
 * Readings go into a BehaviorSubject and are sampled on the main scheduler every 60 ms.
 */
package com.jalnolin.android.courier.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.jalnolin.android.courier.MainThreadScheduler
import rx.Observable
import rx.Scheduler
import rx.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class AzimuthOrientationEmitter constructor(
        context: Context,
        @param:MainThreadScheduler private val mainScheduler: Scheduler) {

    companion object {
        /**
         * 60000 microseconds is 60 ms, the sample period; sample emits at most one reading per
         * period and nothing when no new reading arrived in it.
         */
        private val SUITABLE_SENSOR_DELAY_FOR_UI_IN_MICROSECONDS: Long = 60000
    }

    private val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private var listener: Listener? = null
    private val behaviorSubject: BehaviorSubject<Float> = BehaviorSubject.create()
    /**
     * Counts live subscriptions; getAndIncrement returning 0 marks the first subscriber and
     * decrementAndGet returning 0 marks the last.
     */
    private val observerCount: AtomicInteger = AtomicInteger(0)
    private val observable: Observable<Float>

    init {
        listener = Listener()
        observable = behaviorSubject
                .onBackpressureLatest()
                .asObservable()
                .sample(SUITABLE_SENSOR_DELAY_FOR_UI_IN_MICROSECONDS, TimeUnit.MICROSECONDS, mainScheduler)
                .doOnSubscribe {
                    if (observerCount.getAndIncrement() == 0) {
                        registerListener()
                    }
                }
                .doOnUnsubscribe {
                    if (observerCount.decrementAndGet() == 0) {
                        unregisterListener()
                    }
                }
    }

    fun getObservable(): Observable<Float> {
        return observable
    }

    private fun registerListener() {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        // On a device without a rotation vector sensor nothing is registered and the Observable
        // never emits.
        if (sensor != null) {
            sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI)
        }
    }

    private fun unregisterListener() {
        sensorManager.unregisterListener(listener)
    }

    private inner class Listener : SensorEventListener {

        private val rotationMatrix = FloatArray(9)
        private val orientationVector = FloatArray(3)

        override fun onSensorChanged(event: SensorEvent) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
            SensorManager.getOrientation(rotationMatrix, orientationVector)
            // Orientation index 0 is azimuth in radians from -π to π, so degrees run from -180 to
            // 180; for example, 1.5708 becomes about 90.
            behaviorSubject.onNext(
                    Math.toDegrees(orientationVector[0].toDouble()).toFloat())
        }

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            // Nothing
        }
    }
}
