/*
 * Reports the device battery as BatteryStatus values and as a raw fraction, recording the charging
 * status and level as analytics user attributes along the way. observeBattery wraps a receiver for
 * ACTION_BATTERY_CHANGED in an Observable and classifies each broadcast as charging or by the 0.1
 * and 0.2 thresholds. getBatteryLevel reads the sticky broadcast once without registering a
 * receiver. The analytics field is injected after construction and is used for every received
 * broadcast.
 */
package com.jalnolin.android.courier.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.support.annotation.Nullable;

import com.jalnolin.android.courier.ApplicationScope;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.utils.BatteryStatus;
import com.jalnolin.android.courier.utils.LogUtil;
import com.jalnolin.android.courier.utils.RxUtil;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;

@ApplicationScope
public class BatteryObserver {
    private static final String TAG = BatteryObserver.class.getSimpleName();

    // Charging status values reported as user attributes
    private static final String CHARGING_STATUS_UNPLUGGED = "unplugged";
    private static final String CHARGING_STATUS_CHARGING = "charging";
    private static final String CHARGING_STATUS_FULL = "full";
    private static final String CHARGING_STATUS_UNKNOWN = "unknown";

    /**
     * Fractions of full charge (level / scale), and both are inclusive: level 10 of 100 gives 0.1,
     * so EXTREMELY_LOW; 15 of 100 gives LOW.
     */
    private static final double LOW_BATTERY_CRITICAL_THRESHOLD = 0.1;
    private static final double LOW_BATTERY_WARNING_THRESHOLD = 0.2;

    /**
     * Used to register and unregister each subscription's receiver.
     */
    private final Context mContext;
    private final RxUtil mRxUtil;

    @Inject
    PMCMParticle mParticle;

    @Inject
    public BatteryObserver(final Context context, final RxUtil rxUtil) {
        mContext = context;
        mRxUtil = rxUtil;
    }

    /**
     * Each subscription registers its own receiver. Because ACTION_BATTERY_CHANGED is sticky, the
     * current state arrives right after registering. When not charging and above 0.2, OKAY is
     * emitted.
     */
    public Observable<BatteryStatus> observeBattery() {
        // Built once per observeBattery call and shared by every subscription to the returned
        // Observable.
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        return Observable.create(new Observable.OnSubscribe<BatteryStatus>() {
            @Override
            public void call(final Subscriber<? super BatteryStatus> subscriber) {
                final BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(final Context context, final Intent batteryIntent) {
                        final int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS,
                                BatteryManager.BATTERY_STATUS_UNKNOWN);
                        final int plugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED,
                                -1);
                        // Only AC and USB count as charging; other plug values, including wireless
                        // and the -1 default, fall through to level classification.
                        final boolean isCharging = plugged == BatteryManager.BATTERY_PLUGGED_AC
                                || plugged == BatteryManager.BATTERY_PLUGGED_USB;
                        // Recorded for every broadcast, charging or not.
                        logChargingStatus(status);
                        if (isCharging) {
                            subscriber.onNext(BatteryStatus.CHARGING);
                        } else {
                            // Held as doubles so the division below is not integer division, where
                            // 15 / 100 would be 0.
                            final double level = batteryIntent.getIntExtra(
                                    BatteryManager.EXTRA_LEVEL, -1);
                            final double scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE,
                                    -1);
                            final Double batteryPct = level / scale;
                            logBatteryValue(batteryPct);
                            if (batteryPct <= LOW_BATTERY_CRITICAL_THRESHOLD) {
                                subscriber.onNext(BatteryStatus.EXTREMELY_LOW);
                            } else if (batteryPct <= LOW_BATTERY_WARNING_THRESHOLD) {
                                subscriber.onNext(BatteryStatus.LOW);
                            } else {
                                subscriber.onNext(BatteryStatus.OKAY);
                            }
                        }
                    }
                };
                mContext.registerReceiver(receiver, filter);
                // Unsubscribing unregisters this subscription's receiver, through the wrapper
                // mRxUtil supplies.
                subscriber.add(mRxUtil.unsubscribeInUiThread(new Action0() {
                    @Override
                    public void call() {
                        mContext.unregisterReceiver(receiver);
                    }
                }));
            }
        }).defaultIfEmpty(BatteryStatus.OKAY);
    }

    @Nullable
    public Float getBatteryLevel() {
        Float batteryLevel = null;

        Intent batteryIntent = null;
        try {
            // Passing a null receiver returns the current sticky battery intent without
            // registering anything; on IllegalArgumentException the exception is logged and null
            // is returned.
            batteryIntent
                    = mContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        } catch (IllegalArgumentException e) {
            LogUtil.crashlyticsLogException(TAG, e);
        }

        if (batteryIntent != null) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            // The float cast avoids integer division: 45 / 100 gives 0.45. With no intent the
            // result stays null.
            batteryLevel = level / (float) scale;
        }

        return batteryLevel;
    }

    private void logChargingStatus(final int batteryStatusExtra) {
        String val = CHARGING_STATUS_UNKNOWN;
        // NOT_CHARGING and DISCHARGING both report unplugged; any other status, including unknown,
        // keeps "unknown".
        switch (batteryStatusExtra) {
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                val = CHARGING_STATUS_UNPLUGGED;
                break;
            case BatteryManager.BATTERY_STATUS_CHARGING:
                val = CHARGING_STATUS_CHARGING;
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                val = CHARGING_STATUS_FULL;
                break;
        }
        mParticle.logUserAttribute("Last Charging Status", val);
    }

    private void logBatteryValue(final Double batteryPercentage) {
        // Written as the double's string form, e.g. "0.45".
        mParticle.logUserAttribute("Last Battery Level",
                Double.toString(batteryPercentage));
    }
}
