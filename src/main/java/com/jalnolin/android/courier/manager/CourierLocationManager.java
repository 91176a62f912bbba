package com.jalnolin.android.courier.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.PMCSharedPreferences;
import com.jalnolin.android.courier.model.CourierLocation;
import com.jalnolin.android.courier.model.ServerTime;
import com.jalnolin.android.courier.service.BatteryObserver;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.LogUtil;
import com.jalnolin.android.courier.utils.SystemDao;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

/**
 * Meant for the main thread. The lists are plain fields with no locking, so all callers should
 * stay on one thread.
 */
@MainThread
public class CourierLocationManager implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static final String TAG = CourierLocationManager.class.getSimpleName();
    /**
     * Created lazily by getInstance and never cleared here. Only the first caller's context is
     * used for injection.
     */
    private static CourierLocationManager sInstance;

    @Inject
    PMCSharedPreferences mSharedPreferences;
    @Inject
    AccountDao mAccountDao;
    @Inject
    SystemDao mSystemDao;
    @Inject
    BatteryObserver mBatteryObserver;
    @Nullable
    private ServerTime mServerTime;
    /**
     * Pending locations not yet confirmed by sendSuccess. Indexes in mUnadjustedLocations point at
     * positions in this list, so their meaning depends on element order.
     */
    private List<CourierLocation> mLocations;
    /**
     * List containing indexes of locations that were not adjusted, because server_time held by
     * SharedPreferences was null.
     */
    private List<Integer> mUnadjustedLocations;

    /**
     * Injection must run first because the lines below read the injected DAOs. State saved before
     * a restart is restored here.
     */
    private CourierLocationManager(@NonNull Context context) {
        PMCApplication.getComponent(context).inject(this);
        mServerTime = mSystemDao.getServerTime();
        mLocations = mSharedPreferences.getCourierLocations();
        mUnadjustedLocations = mSharedPreferences.getUnadjustedLocations();
    }

    /**
     * Get the single instance of this class.
     *
     * @param context any context
     * @return singleton of this class
     */
    public static CourierLocationManager getInstance(@NonNull Context context) {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // callers that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (CourierLocationManager.class) {
                if (sInstance == null) {
                    sInstance = new CourierLocationManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Starts the manager by registering a SharedPreferenceChangeListener.
     */
    public void start() {
        // onSharedPreferenceChanged adjusts waiting locations only after this is called. Until
        // then they stay unadjusted.
        mSharedPreferences.registerSharedPreferenceChangeListener(this);
    }

    /**
     * Stops the manager by unregistering a SharedPreferenceChangeListener.
     */
    public void stop() {
        mSharedPreferences.unregisterSharedPreferenceChangeListener(this);
    }

    /**
     * New location update comes in.
     */
    public void newLocations(@NonNull List<Location> locations) {
        // Locations are added in input order. An empty list does nothing.
        final Iterator<Location> i = locations.iterator();
        while (i.hasNext()) {
            final Location location = i.next();
            newLocation(location);
        }
    }

    /**
     * New location update comes in.
     */
    public void newLocation(@NonNull Location location) {
        final CourierLocation courierLocation = new CourierLocation(location, mBatteryObserver);
        // Server time is read fresh here rather than taken from mServerTime.
        final ServerTime serverTime = mSystemDao.getServerTime();
        if (serverTime != null) {
            courierLocation.setAdjustedTimestamp(serverTime);
        } else {
            mUnadjustedLocations.add(mLocations.size());
            mSharedPreferences.saveUnadjustedLocations(mUnadjustedLocations);
        }
        LogUtil.crashlyticsLog(TAG, "Add location [%d]", mLocations.size());
        mLocations.add(courierLocation);
        // The whole list is saved after every addition.
        mSharedPreferences.saveCourierLocations(mLocations);
    }

    /**
     * Phone rebooted. Clear the unadjusted location indexes held by SharedPreferences.
     */
    public void reboot() {
        // Both the stored and the in-memory indexes are cleared. mLocations is left as it is.
        mUnadjustedLocations.clear();
        mSharedPreferences.clearUnadjustedLocations();
    }

    /**
     * User changed. Clean up relevant data held by SharedPreferences.
     */
    public void userChanged() {
        // Clears both stored data and the in-memory lists.
        mUnadjustedLocations.clear();
        mLocations.clear();
        mSharedPreferences.clearUnadjustedLocations();
        mSharedPreferences.clearCourierLocations();
    }

    /**
     * Should send locations?
     */
    public boolean shouldSendLocations() {
        // Returns false until a server time has been seen, and also when nothing is pending.
        return mServerTime != null && !mLocations.isEmpty();
    }

    /**
     * Location send was successfully received. Clean up.
     *
     * @param size number of locations previously gotten by calling getLocations()
     */
    public void sendSuccess(int size) {
        // Drops the first size entries. Locations added since getLocations stay at the end, so 5
        // pending and sendSuccess(3) leaves 2. A size outside 0..list size throws
        // IndexOutOfBoundsException.
        mLocations.subList(0, size).clear();
        mSharedPreferences.saveCourierLocations(mLocations);
        for (int j = mUnadjustedLocations.size() - 1; j >= 0; j--) {
            final int index = mUnadjustedLocations.get(j);
            if (index < size) {
                mUnadjustedLocations.remove(j);
            } else {
                mUnadjustedLocations.set(j, index - size);
            }
        }
        mSharedPreferences.saveUnadjustedLocations(mUnadjustedLocations);
    }

    /**
     * Get the list of courier locations.
     *
     * @return list of courier locations
     */
    @NonNull
    public List<CourierLocation> getLocations() {
        // Returns the live list, not a copy. Callers should note its size before sending and pass
        // that size to sendSuccess.
        return mLocations;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the server_time key is handled. Other preference changes are ignored.
        if ("server_time".equals(key)) {
            mServerTime = mSystemDao.getServerTime();
            // If the new server time is null, the indexes are kept and shouldSendLocations returns
            // false.
            if (mServerTime != null && !mUnadjustedLocations.isEmpty()) {
                LogUtil.logD(TAG, "Adjusting %s", mUnadjustedLocations.toString());
                // Each recorded index must still be within mLocations, or get throws.
                for (int index : mUnadjustedLocations) {
                    final CourierLocation courierLocation = mLocations.get(index);
                    courierLocation.setAdjustedTimestamp(mServerTime);
                }
                mSharedPreferences.saveCourierLocations(mLocations);
                // Indexes are cleared and saved after adjusting so the same locations are not
                // adjusted again.
                mUnadjustedLocations.clear();
                mSharedPreferences.saveUnadjustedLocations(mUnadjustedLocations);
            }
        }
    }
}
