/*
 * Reads battery state from the sticky ACTION_BATTERY_CHANGED broadcast and turns it into a charge
 * fraction, charging data and a stream of BatteryStatus values, logging analytics along the way.
 * Each observeBattery subscription registers its own receiver, which pushes every raw intent into
 * logBatteryInfoSubject; the pipeline built in init throttles that subject into mParticle user
 * attributes. The drain methods compare a stored start level with the current level:
 * logBatteryDrainAtAppBackgrounded logs something only if saveBatteryLevelAtAppForegrounded stored
 * a non-null level first.
 */
package com.jalnolin.android.courier.service

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.Testable
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.logging.logRemoteDevEvent
import com.jalnolin.android.courier.model.BatteryData
import com.jalnolin.android.courier.model.ServerTime
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences
import com.jalnolin.android.courier.utils.BatteryStatus
import com.jalnolin.android.courier.utils.RxUtil
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Scheduler
import rx.Subscriber
import rx.functions.Action0
import rx.subjects.PublishSubject

@Testable
class BatteryDataManager(
    private val context: Context,
    private val rxUtil: RxUtil,
    private val mParticle: PMCMParticle,
    private val mSharedPreferences: PMCWaypointSharedPreferences,
    @IOScheduler private val ioScheduler: Scheduler
) {
    /**
     * Fed only by receivers created in observeBattery and consumed only by the subscription made
     * in init, so nothing reaches analytics until something subscribes to observeBattery.
     */
    private val logBatteryInfoSubject = PublishSubject.create<BatteryInfo>()

    init {
        // Runs during construction, so the analytics pipeline already exists before any receiver
        // can emit into the subject.
        subscribeToBatteryInfoToMParticle()
    }

    fun getBatteryLevel(): Float? {
        return getBatteryLevel(getBatteryIntent())
    }

    fun getChargingData(): BatteryChargingData {
        val batteryStatus = getBatteryIntent()
        return if (batteryStatus != null) {
            // FULL is folded into CHARGING and NOT_CHARGING into DISCHARGING; a missing extra (-1)
            // or any other value gives UNKNOWN.
            val statusType = when (batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1)) {
                BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_STATUS_FULL -> BatteryManager.BATTERY_STATUS_CHARGING
                BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_STATUS_NOT_CHARGING -> BatteryManager.BATTERY_STATUS_DISCHARGING
                else -> BatteryManager.BATTERY_STATUS_UNKNOWN
            }
            // Any value not listed, such as the 0 Android reports on battery power or the -1
            // default, falls back to AC, so pluggedType alone cannot show that the device is
            // unplugged.
            val pluggedType = when (batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)) {
                BatteryManager.BATTERY_PLUGGED_AC -> BatteryManager.BATTERY_PLUGGED_AC
                BatteryManager.BATTERY_PLUGGED_USB -> BatteryManager.BATTERY_PLUGGED_USB
                BatteryManager.BATTERY_PLUGGED_WIRELESS -> BatteryManager.BATTERY_PLUGGED_WIRELESS
                else -> BatteryManager.BATTERY_PLUGGED_AC
            }
            BatteryChargingData(statusType, pluggedType)
        } else {
            // Without a sticky intent, the status is UNKNOWN and the plug type still defaults to
            // AC.
            BatteryChargingData(BatteryManager.BATTERY_STATUS_UNKNOWN, BatteryManager.BATTERY_PLUGGED_AC)
        }
    }

    fun observeBattery(): Observable<BatteryStatus?> {
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }
        // Each subscriber gets its own receiver; unsubscribing unregisters it through
        // rxUtil.unsubscribeInUiThread.
        return Observable.create(object : Observable.OnSubscribe<Intent> {
            override fun call(subscriber: Subscriber<in Intent>) {
                val receiver: BroadcastReceiver = object: BroadcastReceiver() {
                    override fun onReceive(context: Context, batteryIntent: Intent) {
                        // A missing status defaults to 1, which matches none of the cases in
                        // subscribeToBatteryInfoToMParticle and is logged as "unknown".
                        val chargingStatus = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, 1)
                        val batteryLevel = getBatteryLevel(batteryIntent)

                        // Every raw broadcast goes to the analytics subject before sample runs, so
                        // analytics also sees intents that the returned stream drops.
                        logBatteryInfoSubject.onNext(BatteryInfo(
                            chargingStatus, batteryLevel
                        ))

                        subscriber.onNext(batteryIntent)
                    }
                }

                // For ACTION_BATTERY_CHANGED, registering delivers the current sticky intent at
                // once, so each subscriber gets a first value without waiting for a change.
                context.registerReceiver(receiver, filter)

                subscriber.add(rxUtil.unsubscribeInUiThread(Action0 {
                    context.unregisterReceiver(receiver)
                }))
            }
        })
            .sample(DEBOUNCE_IN_SEC, TimeUnit.SECONDS)
            .map { intent ->
                val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1)
                // Wireless charging is not counted as charging here, unlike in getChargingData, so
                // it falls through to the level thresholds.
                val isCharging = plugged == BatteryManager.BATTERY_PLUGGED_AC || plugged == BatteryManager.BATTERY_PLUGGED_USB
                val batteryLevel = getBatteryLevel(intent)

                // Because sample keeps only the latest intent in each 10-second window, a connect
                // or disconnect intent followed by a battery-changed intent in the same window is
                // never logged.
                if (intent.action == Intent.ACTION_POWER_CONNECTED) {
                    logPowerConnectedEvent(plugged, batteryLevel)
                } else if (intent.action == Intent.ACTION_POWER_DISCONNECTED) {
                    logPowerDisconnectedEvent(batteryLevel)
                }
                if (isCharging) {
                    return@map BatteryStatus.CHARGING
                }

                // Level 15 of scale 100 gives 0.15, which is above 0.1 but at or below 0.2, so the
                // result is LOW; exactly 0.1 gives EXTREMELY_LOW. A null level emits null rather
                // than a status.
                val batteryStatus = if (batteryLevel != null) when {
                    batteryLevel <= LOW_BATTERY_CRITICAL_THRESHOLD -> BatteryStatus.EXTREMELY_LOW
                    batteryLevel <= LOW_BATTERY_WARNING_THRESHOLD -> BatteryStatus.LOW
                    else -> BatteryStatus.OKAY
                } else null

                batteryStatus
            }
    }

    @SuppressLint("RxLeakedSubscription")
    private fun subscribeToBatteryInfoToMParticle() {
        // Keeps the latest item under backpressure, lets the first item through in each 5-minute
        // window, then drops it if it equals the last one passed on, using BatteryInfo data class
        // equality; both the subscription and the mParticle calls run on the IO scheduler.
        logBatteryInfoSubject
            .onBackpressureLatest()
            .throttleFirst(5, TimeUnit.MINUTES)
            .distinctUntilChanged()
            .subscribeOn(ioScheduler)
            .observeOn(ioScheduler)
            .errorlessSubscribe {
                val chargingStatus = when(it.chargingStatus) {
                    BatteryManager.BATTERY_STATUS_CHARGING -> CHARGING_STATUS_CHARGING
                    BatteryManager.BATTERY_STATUS_FULL -> CHARGING_STATUS_FULL
                    BatteryManager.BATTERY_STATUS_DISCHARGING, BatteryManager.BATTERY_STATUS_NOT_CHARGING ->
                        CHARGING_STATUS_UNPLUGGED
                    else -> STATUS_UNKNOWN
                }
                mParticle.logUserAttribute(
                    "Last Charging Status",
                    chargingStatus
                )
                // A null level is sent as the string "null".
                mParticle.logUserAttribute(
                    "Last Battery Level",
                    it.batteryLevel.toString()
                )
            }
    }

    /**
     * Stores the level even when it is null; the drain loggers then skip logging.
     */
    fun saveBatteryLevelAtAppForegrounded(serverTime: ServerTime) {
        val batteryLevel = getBatteryLevel()
        mSharedPreferences.saveBatteryLevelAppForegrounded(
            BatteryData(serverTime, batteryLevel)
        )
    }

    fun logBatteryDrainAtAppBackgrounded(serverTime: ServerTime) {
        val startingBatteryInfo = mSharedPreferences.getBatteryLevelAppForegrounded()
        val finishBatteryLevel = getBatteryLevel()

        // Drain and duration come from BatteryData, measured against the given serverTime and the
        // current level.
        if (startingBatteryInfo?.startBatteryLevel != null && finishBatteryLevel != null) {
            mParticle.logBatteryDrainAppBackgrounded(
                startingBatteryInfo.startBatteryLevel,
                startingBatteryInfo.getBatteryDrain(serverTime, finishBatteryLevel),
                startingBatteryInfo.getDrainDuration(serverTime))
        }
    }

    fun logBatteryDrainDeliveryCompleted(deliveryUuid: String, batteryData: BatteryData?,
                                         serverTime: ServerTime) {
        val finishBatteryLevel = getBatteryLevel()
        // Same check as the background case, but the start data comes from the caller instead of
        // shared preferences.
        if (batteryData?.startBatteryLevel != null && finishBatteryLevel != null) {
            mParticle.logBatteryDrainDeliveryCompleted(
                deliveryUuid,
                batteryData.startBatteryLevel,
                batteryData.getBatteryDrain(serverTime, finishBatteryLevel),
                batteryData.getDrainDuration(serverTime))
        }
    }

    private fun logPowerConnectedEvent(pluggedSource: Int, batteryLevel: Float?) {
        // Maps the platform plug constant to an analytics label; 0, -1 and any other value become
        // "unknown".
        val powerSource = when (pluggedSource) {
            BatteryManager.BATTERY_PLUGGED_AC -> BATTERY_PLUGGED_AC
            BatteryManager.BATTERY_PLUGGED_WIRELESS -> BATTERY_PLUGGED_WIRELESS
            BatteryManager.BATTERY_PLUGGED_USB -> BATTERY_PLUGGED_USB
            else -> STATUS_UNKNOWN
        }
        mParticle.logBatteryDrainPowerConnected(
            powerSource,
            batteryLevel?.toString()
        )
    }

    private fun logPowerDisconnectedEvent(batteryLevel: Float?) {
        mParticle.logBatteryDrainPowerDisconnected(
            batteryLevel?.toString()
        )
    }

    private fun getBatteryLevel(batteryIntent: Intent?): Float? {
        var value: Float? = null

        if (batteryIntent != null) {
            val level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            val scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            // Example: level 45 with scale 100 gives 0.45; if either extra is missing, the result
            // is null.
            if (level != -1 && scale != -1) {
                value = (level.toFloat()) / scale
            }
        }

        return value
    }

    private fun getBatteryIntent(): Intent? {
        // Reads the sticky battery broadcast; some devices throw here
        return try {
            // Passing a null receiver registers nothing and only returns the current sticky
            // intent, or null if there is none.
            context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        } catch (e: IllegalArgumentException) {
            logRemoteDevEvent(
                "Battery_Data_Manager_Huawei_Workaround",
                mapOf("Error_Message" to e.message.toString())
            )
            // Callers treat null as no data: getBatteryLevel returns null, and getChargingData
            // returns UNKNOWN with AC.
            null
        }
    }

    companion object {
        /**
         * Both thresholds are fractions of full charge and are compared inclusively with <=.
         */
        private const val LOW_BATTERY_WARNING_THRESHOLD = 0.2f
        private const val LOW_BATTERY_CRITICAL_THRESHOLD = 0.1f
        /**
         * Length of the window used by sample in observeBattery.
         */
        private const val DEBOUNCE_IN_SEC = 10L
        private const val BATTERY_PLUGGED_AC = "plugged ac"
        private const val BATTERY_PLUGGED_USB = "plugged usb"
        private const val BATTERY_PLUGGED_WIRELESS = "plugged wireless"
        private const val STATUS_UNKNOWN = "unknown"
        private const val CHARGING_STATUS_CHARGING = "charging"
        private const val CHARGING_STATUS_FULL = "full"
        private const val CHARGING_STATUS_UNPLUGGED = "unplugged"
    }

    /**
     * Equality on both fields is what distinctUntilChanged uses to suppress repeated attribute
     * logging.
     */
    data class BatteryInfo(val chargingStatus: Int, val batteryLevel: Float?)
}
