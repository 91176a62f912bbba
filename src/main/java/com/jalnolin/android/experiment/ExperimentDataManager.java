package com.jalnolin.android.experiment;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.jalnolin.android.experiment.models.Experiments;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Fetches experiment data and remembers the location of the last fetch.
 */
public class ExperimentDataManager {

    /**
     * Process-wide singleton. It keeps the Application from whichever call created it first.
     */
    private static ExperimentDataManager sInstance;

    private static final String TAG = ExperimentDataManager.class.getName();
    private static final String EXPERIMENT_DATA_PREFERENCES = "experiment_data_preferences_v1";
    /**
     * In metres, the unit Location.distanceTo returns.
     */
    private static final Float DISTANCE_THRESHOLD = 100f;
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";

    private Application mApplication;
    private SharedPreferences mExperimentDataPreferences;

    private ExperimentDataManager(Application application) {
        mApplication = application;
        mExperimentDataPreferences = mApplication.getSharedPreferences(EXPERIMENT_DATA_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls create only one instance. Later calls ignore their
     * argument.
     */
    public static synchronized ExperimentDataManager getInstance(Application application) {
        if (sInstance == null) {
            sInstance = new ExperimentDataManager(application);
        }
        return sInstance;
    }

    // Refreshes the experiments cache if necessary by checking if the current location is far enough
    // from the last fetched location.
    public Observable<Experiments> getExperimentsData(Location currentLocation, Observable<Experiments> source) {
        if (shouldFetch(currentLocation)) {
            // A failed fetch is turned into a single null emission instead of an error. The stored
            // point is reset to 0,0, the marker shouldFetch treats as "no location", so the next
            // call fetches again.
            final Location fetchLocation = currentLocation;
            return source.doOnNext(new Action1<Experiments>() {
                @Override
                public void call(Experiments experiments) {
                    putDouble(LATITUDE, fetchLocation.getLatitude());
                    putDouble(LONGITUDE, fetchLocation.getLongitude());
                }
            }).onErrorResumeNext(Observable.create(new Observable.OnSubscribe<Experiments>() {
                @Override
                public void call(Subscriber<? super Experiments> subscriber) {
                    // If the network fails, we should still return the old data if possible.
                    // To the rest of the chain it will be the same, but we just need to update
                    // our last experiment data fetched location to a junk value so we can properly set it to
                    // the most recent location if there's a success in the future;
                    // Just set latitude and longitude to 0.
                    putDouble(LATITUDE, 0);
                    putDouble(LONGITUDE, 0);
                    // We don't care if this changes ExperimentManager state because of the reason above.
                    subscriber.onNext(null);
                }
            }));
        }
        // Null tells the caller to keep its current data. handleExperimentsData ignores null.
        return Observable.just(null);
    }

    public void forceRefreshExperimentData(Observable<Experiments> source) {
        // Results arrive on the main thread. Errors are dropped.
        source.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Experiments>() {
                    @Override
                    public void onCompleted() {
                        // nothing to do here.
                    }
                    @Override
                    public void onError(Throwable e) {
                        // nothing to do here yet.
                    }
                    @Override
                    public void onNext(Experiments experiments) {
                        handleExperimentsData(experiments);
                    }
                });
    }

    // Just tell ExperimentManager about the new data: all data
    // management will be done there.
    public void handleExperimentsData(Experiments experiments) {
        if (experiments != null) {
            ExperimentManager.getInstance(mApplication).setRemoteExperimentsData(experiments);
        }
    }

    // Checks whether experiments should be fetched again by
    // checking if the current location is too far from the last known location you fetched from.
    private boolean shouldFetch(Location currentLocation) {
        // Fetch when no point is stored, when either stored coordinate is exactly 0, or when the
        // device is at least 100 m away. For example, 99.9 m skips the fetch and 100 m fetches. A
        // real point on the equator or prime meridian therefore always refetches. currentLocation
        // must not be null.
        if (mExperimentDataPreferences.contains(LATITUDE) && mExperimentDataPreferences.contains(LONGITUDE)) {
            double latitude = getDouble(LATITUDE, 0);
            double longitude = getDouble(LONGITUDE, 0);
            if (latitude != 0 && longitude != 0) {
                Location lastFetchLocation = new Location(TAG);
                lastFetchLocation.setLatitude(latitude);
                lastFetchLocation.setLongitude(longitude);
                if (currentLocation.distanceTo(lastFetchLocation) < DISTANCE_THRESHOLD) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * SharedPreferences has no double type, so the value is stored as its raw long bits. Storing
     * it as a float would lose precision. getDouble decodes the same bits.
     */
    private void putDouble(String key, double value) {
        mExperimentDataPreferences.edit()
                .putLong(key, Double.doubleToRawLongBits(value))
                .apply();
    }
    private double getDouble(String key, double defaultValue) {
        // The default only applies when the key is absent. shouldFetch checks for the key before
        // reading.
        return Double.longBitsToDouble(mExperimentDataPreferences.getLong(key, Double.doubleToLongBits(defaultValue)));
    }
}
