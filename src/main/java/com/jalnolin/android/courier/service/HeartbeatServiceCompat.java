/*
 * Tracks device location for the heartbeat service using the platform LocationManager and hands
 * the best fix seen so far to consumeLocation. onCreate injects dependencies, reads the update
 * interval and offers the freshest last-known GPS or network fix. Each onStartCommand then
 * registers one shared listener for network and GPS updates at that interval and a 10 m distance.
 * Every fix passes through sendLocationIfBetter, which keeps mBestLocation by recency and accuracy
 * and forwards the kept fix even when the new one loses. onDestroy removes the listener's updates.
 */
package com.jalnolin.android.courier.service;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;
import com.jalnolin.android.courier.utils.LogUtil;

import javax.inject.Inject;

/**
 * uses Android's basic LocationManager to find the last known location and register for
 * location updates.
 */
@TargetApi(19)
public class HeartbeatServiceCompat extends BaseHeartbeatService {
    private final static String TAG = HeartbeatServiceCompat.class.getSimpleName();
    /**
     * Minimum movement in metres between updates, passed with the interval to
     * requestLocationUpdates for both providers.
     */
    private static final int DISTANCE_DELTA_METERS = 10;

    @Inject PMCInternalSharedPreferences mSharedPreferences;

    /**
     * Best fix so far; null until the first non-null fix arrives, and shared by onCreate and the
     * listener callback through sendLocationIfBetter.
     */
    @Nullable
    private Location mBestLocation;
    /**
     * Read once in onCreate and used as the minimum time between updates; isBetterLocation reads
     * the interval again from mSharedPreferences instead of using this field.
     */
    private long mLocationUpdateIntervalMs;
    private LocationManager mLocationManager;

    @Nullable
    private LocationListener mLocationListener;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.crashlyticsLog(TAG, "onCreate");

        // Injection must run before the interval is read below and before isBetterLocation uses
        // mSharedPreferences.
        PMCApplication.getComponent(this).inject(this);

        mLocationUpdateIntervalMs = getLocationUpdateIntervalMs(mInternalSharedPreferences);

        Location firstKnownLocation = getLastKnownLocation();
        sendLocationIfBetter(firstKnownLocation);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.crashlyticsLog(TAG, "onStartCommand: startId=%d", startId);
        // Runs on every start command; the manager and listener are created only on the first
        // call, and later calls request updates again with the same listener.
        setupLocationManagerListener();

        super.onStartCommand(intent, flags, startId);
        return START_STICKY; // keep the service running
    }

    @Override
    public void onDestroy() {
        LogUtil.crashlyticsLog(TAG, "onDestroy");
        // Both are null if onStartCommand never ran, in which case there is nothing to remove.
        // Clearing the listener leaves mLocationManager set.
        if (mLocationManager != null && mLocationListener != null) {
            mLocationManager.removeUpdates(mLocationListener);
            mLocationListener = null;
        }

        super.onDestroy();
    }

    private void setupLocationManagerListener() {
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            mLocationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    sendLocationIfBetter(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                    // not used
                }

                @Override
                public void onProviderEnabled(String provider) {
                    // not used
                }

                @Override
                public void onProviderDisabled(String provider) {
                    // not used
                }
            };
        }

        // request network locations
        if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // Each provider is registered only if it is enabled at this moment; a provider turned
            // on later gets no request until the next start command.
            mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                mLocationUpdateIntervalMs,
                DISTANCE_DELTA_METERS,
                mLocationListener);
        }

        // request GPS locations
        if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                mLocationUpdateIntervalMs,
                DISTANCE_DELTA_METERS,
                mLocationListener);
        }
    }

    @Nullable
    public Location getLastKnownLocation() {
        // Looks up its own manager instead of using the field, so it works from onCreate before
        // setupLocationManagerListener has created one.
        LocationManager mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        String[] providers = new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // Picks the newest fix by timestamp; on equal times the GPS fix, checked first, is
            // kept. Returns null when neither provider has a cached fix.
            if (bestLocation == null || l.getTime() > bestLocation.getTime()) {
                bestLocation = l;
            }
        }

        return bestLocation;
    }

    private void sendLocationIfBetter(@Nullable Location location) {
        if (location != null) {
            if (isBetterLocation(location)) {
                mBestLocation = location;
            }
            // Runs for every non-null fix, so a rejected fix still causes the previous best to be
            // passed on again.
            consumeLocation(mBestLocation);
        }
    }

    /**
     * Determines whether one Location reading is better than the current Location fix
     *
     * @param location the new Location that you want to evaluate
     */
    private boolean isBetterLocation(@NonNull Location location) {
        boolean result = false;

        if (mBestLocation == null) {
            result = true;
        } else {
            // Check whether the new location is also more recent.
            long timeDelta = location.getTime() - mBestLocation.getTime();
            // Fixes more than one interval apart are decided on time alone. Example with a 60000
            // ms interval: a fix 90 s newer wins outright, one 90 s older loses outright, and one
            // 30 s newer falls through to the accuracy checks.
            boolean isSignificantlyNewer = timeDelta > getLocationUpdateIntervalMs(mSharedPreferences);
            boolean isSignificantlyOlder = timeDelta < -getLocationUpdateIntervalMs(mSharedPreferences);
            boolean isNewer = timeDelta > 0;

            if (isSignificantlyNewer) {
                result = true;
            } else if (isSignificantlyOlder) {
                result = false;
            } else {
                // Check whether the new location is more accurate.
                int accuracyDelta = (int) (location.getAccuracy() - mBestLocation.getAccuracy());
                // The accuracy difference in metres is truncated toward zero, so 20.4 against 20.0
                // counts as neither more nor less accurate.
                boolean isLessAccurate = accuracyDelta > 0;
                boolean isMoreAccurate = accuracyDelta < 0;
                // A fix up to 200 m worse can still win when it is newer and comes from the same
                // provider.
                boolean isSignificantlyLessAccurate = accuracyDelta > 200;
                // Check whether both locations are from the same provider.
                boolean isFromSameProvider = isSameProvider(location.getProvider(), mBestLocation.getProvider());

                // Determine location quality using a combination of timeliness and accuracy.
                if (isMoreAccurate) {
                    // Within the window, any more accurate fix wins, even an older one; a newer
                    // fix wins if it is no less accurate; a newer, slightly worse fix wins only
                    // from the same provider. Example: 30 s newer, accuracy 50 m against 20 m,
                    // delta 30: same provider gives true, a different provider gives false.
                    result = true;
                } else if (isNewer && !isLessAccurate) {
                    result = true;
                } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Null-safe equality: two null providers count as the same.
     */
    private boolean isSameProvider(String provider1, String provider2) {
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }
}
