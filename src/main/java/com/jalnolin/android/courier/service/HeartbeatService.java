/*
 * Runs a sticky foreground service that keeps an on-duty courier's location flowing to the
 * backend. onCreate injects dependencies, starts the storage, geofence and fence managers, and
 * subscribes to the API-connection, permission, geofence and analytics streams. Once the Google
 * API client reports connected, fused location updates are requested with a PendingIntent that
 * re-delivers each fix to onStartCommand. Each start command refreshes the foreground
 * notification, hands geofence and location payloads to their handlers, and calls sync, which
 * posts stored locations at most once per interval. Each fix also decides per waypoint whether it
 * is imminent or within the rapid radius, which forces sends or shortens the send interval, and a
 * partial wake lock guarded by one monitor is held while requests are in flight.
 */
package com.jalnolin.android.courier.service;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.gson.Gson;
import com.jalnolin.android.courier.GoogleApiClientWrapper;
import com.jalnolin.android.courier.IOScheduler;
import com.jalnolin.android.courier.MainThreadScheduler;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.events.EventStreamer;
import com.jalnolin.android.courier.experiments.ExperimentEnableFenceLogging;
import com.jalnolin.android.courier.experiments.ExperimentEventStreaming;
import com.jalnolin.android.courier.job.DeliveryInfo;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.CellDataStorageManager;
import com.jalnolin.android.courier.manager.CourierGeofenceManager;
import com.jalnolin.android.courier.manager.CourierLocationStorageManager;
import com.jalnolin.android.courier.manager.FenceManager;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.manager.LocationSpoofManager;
import com.jalnolin.android.courier.manager.UnifiedDataStorageManager;
import com.jalnolin.android.courier.manager.UnifiedDataSyncManager;
import com.jalnolin.android.courier.model.JobAddress;
import com.jalnolin.android.courier.model.PMCLatLng;
import com.jalnolin.android.courier.model.PMPermission;
import com.jalnolin.android.courier.onboarding.LaunchActivity;
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.FusedLocationWrapper;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.LogUtil;
import com.jalnolin.android.courier.utils.NotificationsUtil;
import com.jalnolin.android.courier.utils.OnNetworkError;
import com.jalnolin.android.courier.utils.OnNetworkErrorNoAction;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.waypoint.ext.WaypointExtKt;
import com.jalnolin.android.courier.waypoint.model.WaypointAdditionalInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

import messages.fleet.Fleet;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import static com.jalnolin.android.courier.logging.AnyExtKt.logRemote;
import static com.jalnolin.android.courier.logging.AnyExtKt.logRemoteNonFatal;
import static java.lang.String.format;

public class HeartbeatService extends Service {

    /**
     * The fused provider is asked for a fix every 15 seconds, and unforced sends also wait 15
     * seconds. The 5-second fastest interval lets fixes requested by others arrive sooner, and the
     * 5-second rapid send interval applies once the courier is within the rapid radius of the
     * current waypoint.
     */
    public static final long LOCATION_UPDATE_INTERVAL_MS = TimeUnit.SECONDS.toMillis(15);
    public static final long LOCATION_SYNC_INTERVAL_MS = TimeUnit.SECONDS.toMillis(15);
    private static final long LOCATION_FASTEST_INTERVAL_MS = TimeUnit.SECONDS.toMillis(5);
    private static final long RAPID_LOCATION_SYNC_INTERVAL_MS = TimeUnit.SECONDS.toMillis(5);

    /**
     * Each acquire holds the lock for at most 15 seconds even if no release follows. The 3-second
     * buffer is added to the elapsed time before it is compared with the send interval, so a check
     * that comes slightly early still counts as due: with a 15 s interval, 12.5 s since the last
     * send gives 15.5 s, which passes.
     */
    private static final long WAKELOCK_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(15);
    private static final long SYNC_INTERVAL_BUFFER_MS = TimeUnit.SECONDS.toMillis(3);
    private static final int REQUEST_CODE_LOCATION_UPDATE = 1;
    private static final int NO_FLAGS = 0;
    private static final String TAG = HeartbeatService.class.getSimpleName();
    /**
     * Both radii are 300 metres around the waypoint address; CNA_TIME_MINUTES is the fixed value
     * reported with dropoff imminent analytics.
     */
    private static final int RAPID_LOCATION_UPDATE_RADIUS_METERS = 300;
    private static final double CNA_TIME_MINUTES = 5d;
    private static final long IMMINENT_RADIUS_METERS = 300;
    /**
     * Taken from the class name's hash, so every start uses the same foreground notification id
     * and updates that notification instead of adding another.
     */
    private final int ONGOING_NOTIFICATION_ID =
            HeartbeatService.class.getCanonicalName().hashCode();
    private final int PERMISSION_NOTIFICATION_ID = 7654;
    /**
     * Monitor for every wake lock acquire and release, so the isHeld check and the release that
     * follows it happen as one step.
     */
    private final Object mLock = new Object();
    @Inject
    ExperimentEnableFenceLogging experimentEnableFenceLogging;
    @Inject
    CellDataStorageManager cellDataStorageManager;
    @Inject
    PMCMParticle mPMCMParticle;
    @Inject
    Gson mGson;
    @Inject
    UnifiedDataSyncManager unifiedDataSyncManager;
    @Inject
    UnifiedDataStorageManager unifiedDataStorageManager;
    @Inject
    CourierGeofenceManager courierGeofenceManager;
    @Inject
    WaypointDao waypointDao;
    @Inject
    FusedLocationWrapper mFusedLocationWrapper;
    @Inject
    @MainThreadScheduler
    Scheduler mainThreadScheduler;
    @Inject
    @IOScheduler
    Scheduler ioScheduler;
    @Inject
    NetworkErrorHandler mNetworkErrorHandler;
    @Inject
    UserSubjectUtil mUserSubjectUtil;
    @Inject
    AccountDao mAccountDao;
    @Inject
    CourierLocationStorageManager mCourierLocationStorageManager;
    @Inject
    PMCInternalSharedPreferences mInternalSharedPreferences;
    @Inject
    LocationUtil mLocationUtil;
    @Inject
    GoogleApiClientWrapper googleApiClientWrapper;
    @Inject
    NotificationsUtil notificationsUtil;
    @Inject
    PMCApplication application;
    @Inject
    PermissionUtil permissionUtil;
    @Inject
    LocationSpoofManager locationSpoofManager;
    @Inject
    LocationUtil locationUtil;
    @Inject
    FenceManager fenceManager;
    @Inject
    PMCSharedPreferences mSharedPreferences;
    @Inject
    EventStreamer eventStreamer;
    @Inject ExperimentEventStreaming experimentEventStreaming;
    /**
     * Shared by requestLocationUpdates, updateLocationRequest, shouldStopService and onDestroy, so
     * removals target the same registration that was added; fixes come back through
     * onStartCommand.
     */
    private PendingIntent mLocationUpdatePendingIntent;
    private PowerManager.WakeLock mWakeLock;
    /**
     * The location post in flight; non-null and still subscribed means a send is running.
     */
    private Subscription mLocationUpdateSubscription;
    /**
     * Time of the last send on the elapsedRealtime clock; it starts at 0, so unless the device
     * booted less than 12 seconds ago the first check is due.
     */
    private long mLastLocationSyncUpdateTimeMs;
    /**
     * Holds every subscription meant to live as long as the service; resetSubscriptions clears it.
     */
    private CompositeSubscription serviceAliveSubscription = new CompositeSubscription();
    /**
     * Carries each latest fix into the throttled analytics pipeline built in
     * subscribeToMParticleLocationChanges.
     */
    private PublishSubject<Location> mParticleLocationChangedSubject = PublishSubject.create();
    /**
     * Returns a pending intent that starts this service.
     */
    public static PendingIntent getServicePendingIntent(Context context) {
        // Uses the same request code and target as the PendingIntent built in onCreate, so the
        // system matches them as one PendingIntent; with no flags, an existing one is returned
        // unchanged.
        return PendingIntent.getService(context, REQUEST_CODE_LOCATION_UPDATE,
                new Intent(context, HeartbeatService.class), NO_FLAGS);
    }

    /**
     * Returns the fixed 15-second request interval that createLocationRequest applies to every
     * request.
     */
    protected static long getLocationUpdateIntervalMs(PMCInternalSharedPreferences preferences) {
        return LOCATION_UPDATE_INTERVAL_MS;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must run first: every manager used below is an injected field and is null
        // until this call.
        PMCApplication.getUserComponent(this).inject(this);

        logRemote(this, format("Creating heartbeat service, courier on duty=%b", waypointDao.isOnDuty()));
        logHeartbeartServiceEventIfFenceLogging("onCreate");

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU running with the screen off; it is acquired only
        // around network work through acquireWakeLock.
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);

        Intent intent = new Intent(this, HeartbeatService.class);
        // FLAG_UPDATE_CURRENT keeps a single PendingIntent for this service. The fused provider
        // fires it with each LocationResult, which handleLocationResult then reads in
        // onStartCommand.
        mLocationUpdatePendingIntent = PendingIntent.getService(this,
                REQUEST_CODE_LOCATION_UPDATE,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Recreated before any subscribe call adds to it; the subscriptions set up below,
        // including the analytics one, all join this composite.
        serviceAliveSubscription = new CompositeSubscription();
        unifiedDataStorageManager.start();
        courierGeofenceManager.startGeofenceMonitoring();
        fenceManager.start();
        subscribeToGeofenceRemovals();
        subscribeToGeofenceTransitions();
        subscribeToGoogleApiConnectionUpdates();
        subscribeToRequestPermissionResult();

        if (experimentEventStreaming.shouldStreamEvents()) {
            eventStreamer.connectIfNotConnected();
        }

        subscribeToMParticleLocationChanges();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context before the service uses it, so getString calls such as the
        // notification text resolve in the locale LocaleManager selects.
        super.attachBaseContext(LocaleManager.Companion.setLocale(base));
    }


    private void subscribeToGoogleApiConnectionUpdates() {
        // Location updates can only be requested on a connected client, so this subscription is
        // what triggers the first request after connectIfNotConnected in onStartCommand. Statuses
        // other than CONNECTED are ignored, and errors go to the no-action network handler.
        serviceAliveSubscription.add(googleApiClientWrapper
                .getGoogleApiConnectionObservable()
                .observeOn(mainThreadScheduler)
                .subscribeOn(ioScheduler)
                .subscribe(status -> {
                    if (status == GoogleApiClientWrapper.GoogleApiConnectionStatus.CONNECTED) {
                        Log.d(TAG, "Google API Client Connected");
                        onGoogleApiClientConnected();
                    }
                }, new OnNetworkErrorNoAction(mNetworkErrorHandler)));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v(TAG, "onStartCommand: startId=" + startId);

        logHeartbeartServiceEventIfFenceLogging("onStartCommand");

        // Runs on every start and rebuilds the notification under the same id, so the service
        // stays in the foreground.
        makeForeground();

        // Connecting is asynchronous; the location request follows through the connection
        // subscription, not here.
        googleApiClientWrapper.connectIfNotConnected();

        checkOrRequestAccessForLocation();
        // The intent may be null when the system restarts the sticky service, and it may carry a
        // geofence event, a LocationResult or neither; each handler inspects it for itself.
        courierGeofenceManager.handleGeofenceEvents(intent);
        handleLocationResult(intent);

        // This method is called periodically throughout the service life cycle
        sync();


        if (intent != null) {
            // Releases the wake lock held for this intent if it was started through
            // WakefulBroadcastReceiver.startWakefulService.
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }

        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed, without
        // redelivering the intent, which is why the handlers above accept null.
        return Service.START_STICKY;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onDestroy() {
        Log.v(TAG, "onDestroy");

        logHeartbeartServiceEventIfFenceLogging("onDestroy");

        // Updates are removed only through a connected client.
        if (googleApiClientWrapper.isConnected()) {
            LogUtil.logD(TAG, "onDestroy: Removing Location updates");
            mFusedLocationWrapper.removeLocationUpdates(
                    googleApiClientWrapper.getGoogleApiClient(),
                    mLocationUpdatePendingIntent);
        }
        fenceManager.stop();

        courierGeofenceManager.stopGeofenceMonitoring();
        // Locations still stored at this point have not been confirmed by the server.
        logRemote(this,
                format("%s destroyed, %d locations unsent (or sending)",
                        HeartbeatService.class.getSimpleName(),
                        mCourierLocationStorageManager.getLocations().size()));

        unifiedDataStorageManager.stop();
        unifiedDataSyncManager.stopSync();
        // Subscriptions are cleared, and then every outstanding acquire of the wake lock is
        // released before the foreground notification is removed.
        resetSubscriptions();
        fullReleaseWakeLock();
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start intents.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Reached on each CONNECTED status; an off-duty courier stops the service instead of
     * requesting updates.
     */
    private void onGoogleApiClientConnected() {
        logHeartbeartServiceEventIfFenceLogging("onGoogleApiClientConnected");

        if (shouldStopService()) {
            return;
        }
        requestLocationUpdates();
    }

    private void checkOrRequestAccessForLocation() {
        final String permission;

        boolean shouldBeInForeground = true;

        // A notification is posted only while a location problem exists and no app screen is
        // visible; otherwise any earlier permission notification is cancelled. Because this runs
        // on every start command, the notification follows the current state.
        if (locationUtil.getLocationProblem() != null && !application.isApplicationVisible()) {
            permission = PMPermission.FINE_LOCATION.getPermission();
            Bundle extras = new Bundle();
            extras.putString("permission_key", permission);
            final String notificationMessage = getString(R.string.location_permission_notification);
            notificationsUtil.sendLaunchActivityNotification
                    (PERMISSION_NOTIFICATION_ID,
                            notificationMessage,
                            shouldBeInForeground);
        } else {
            notificationsUtil.cancelNotification(PERMISSION_NOTIFICATION_ID);
        }
    }


    @SuppressLint("RxSubscribeOnError")
    private void subscribeToRequestPermissionResult() {
        // When fine location is granted, updates are requested right away instead of waiting for
        // the next connection; other permissions are ignored.
        serviceAliveSubscription.add(mUserSubjectUtil.getPermissionGrantedObservable()
                .observeOn(mainThreadScheduler)
                .subscribeOn(ioScheduler)
                .subscribe(permission -> {
                    if (permission == PMPermission.FINE_LOCATION) {
                        requestLocationUpdates();
                    }
                }));
    }

    /**
     * Creates a new location request with the given priority and the default intervals set.
     */
    private LocationRequest createLocationRequest(LocationUtil.LocationRequestPriority priority) {
        // The interval and fastest interval are the same for every request; only the priority
        // argument differs between requests.
        final LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(getLocationUpdateIntervalMs(mInternalSharedPreferences));
        locationRequest.setFastestInterval(LOCATION_FASTEST_INTERVAL_MS);
        locationRequest.setPriority(priority.toInt());
        return locationRequest;
    }

    /**
     * Entry point for requesting location updates from the Fused Location API.
     */
    private void requestLocationUpdates() {
        logHeartbeartServiceEventIfFenceLogging("requestLocationUpdates");
        // Starts at balanced power and rises to high accuracy only when a triggering geofence id
        // contains the next waypoint's uuid. For example, next uuid "w1" with triggering ids
        // ["w1-a"] gives high accuracy, while an empty list or no next waypoint keeps balanced
        // power.
        LocationUtil.LocationRequestPriority priority =
                LocationUtil.LocationRequestPriority.PRIORITY_BALANCED_POWER_ACCURACY;

        String nextWaypointUuid = null;
        if (waypointDao.getNextWaypoint() != null) {
            nextWaypointUuid = waypointDao.getNextWaypoint().getUuid();
        }

        final List<String> triggeringGeofences = courierGeofenceManager.getTriggeringGeofences();

        if (!triggeringGeofences.isEmpty() && nextWaypointUuid != null) {
            for (String geofenceTrigger : triggeringGeofences) {
                if (geofenceTrigger.contains(nextWaypointUuid)) {
                    priority = LocationUtil.LocationRequestPriority.PRIORITY_HIGH_ACCURACY;
                }
            }
        }

        final LocationRequest locationRequest = createLocationRequest(priority);
        // Registers the shared PendingIntent, so results come back as start intents rather than as
        // callbacks.
        mFusedLocationWrapper
                .requestLocationUpdates(
                        googleApiClientWrapper.getGoogleApiClient(),
                        locationRequest,
                        mLocationUpdatePendingIntent);
    }

    /**
     * Updates anything that is location dependent.
     *
     * @param intent from onStartCommand.
     */
    private void handleLocationResult(Intent intent) {
        // Only intents that carry a fused LocationResult are handled; geofence intents and null
        // restarts pass through untouched.
        if (LocationResult.hasResult(intent)) {
            LogUtil.logD(TAG, "Starting service due to location update");
            cellDataStorageManager.updateCellData();
            final LocationResult result = LocationResult.extractResult(intent);
            final Location lastLocation = result.getLastLocation();
            if (lastLocation != null) {
                // The spoof flag follows only the most recent fix and is set again on every
                // result.
                locationSpoofManager.setHasSpoofedLocation(lastLocation.isFromMockProvider());
                // A result with no last fix is skipped entirely, including storage of its batch.
                consumeLocations(result.getLastLocation(), result.getLocations());
            }
        }
    }

    /**
     * Replaces the active request by removing it and re-adding it with the same PendingIntent.
     * While disconnected it does nothing, and the next connection's requestLocationUpdates chooses
     * the priority instead.
     */
    private void updateLocationRequest(LocationUtil.LocationRequestPriority priority) {
        if (!googleApiClientWrapper.isConnected()) {
            return;
        }
        mFusedLocationWrapper.removeLocationUpdates(googleApiClientWrapper.getGoogleApiClient(),
                mLocationUpdatePendingIntent);
        final LocationRequest locationRequest = createLocationRequest(priority);
        mFusedLocationWrapper.requestLocationUpdates(googleApiClientWrapper.getGoogleApiClient(),
                locationRequest, mLocationUpdatePendingIntent);
    }

    /**
     * Besides answering, this calls stopSelf when the courier is off duty, so callers must return
     * at once on true.
     */
    private boolean shouldStopService() {
        logHeartbeartServiceEventIfFenceLogging("shouldStopService");
        if (!waypointDao.isOnDuty()) {
            logRemote(this, "shouldStopService: stopSelf");
            logHeartbeartServiceEventIfFenceLogging("shouldStopService: stopSelf");
            mFusedLocationWrapper.removeLocationUpdates(googleApiClientWrapper.getGoogleApiClient(),
                    mLocationUpdatePendingIntent);
            stopSelf();
            return true;
        }
        return false;
    }

    /**
     * On a geofence transition, sets the location priority to balanced if no geofences are
     * triggering, and to high accuracy otherwise.
     */
    @SuppressLint("RxSubscribeOnError")
    private void subscribeToGeofenceTransitions() {
        // Transitions are observed on the main thread, where updateLocationRequest swaps the
        // registered request according to whether any geofence is triggering.
        serviceAliveSubscription.add(courierGeofenceManager.getGeofenceTransitionObservable()
                .observeOn(mainThreadScheduler)
                .subscribeOn(ioScheduler)
                .subscribe(transition -> {
                    if (courierGeofenceManager.getTriggeringGeofences().isEmpty()) {
                        LogUtil.logV(TAG, "Geofence transition: Set priority balanced power "
                                + "accuracy");
                        updateLocationRequest(LocationUtil.LocationRequestPriority
                                .PRIORITY_BALANCED_POWER_ACCURACY);
                    } else {
                        LogUtil.logV(TAG, "Geofence transition: Set priority high accuracy");
                        updateLocationRequest(LocationUtil.LocationRequestPriority
                                .PRIORITY_HIGH_ACCURACY);
                    }
                }));
    }

    /**
     * After a geofence is removed, sets the location priority to balanced if no geofences are
     * triggering anymore.
     */
    @SuppressLint("RxSubscribeOnError")
    private void subscribeToGeofenceRemovals() {
        // A removal can only lower the priority; a non-empty triggering list leaves the current
        // request unchanged.
        serviceAliveSubscription.add(mUserSubjectUtil.getGeofenceRemovedObservable()
                .observeOn(mainThreadScheduler)
                .subscribeOn(ioScheduler)
                .subscribe(id -> {
                    LogUtil.logV(TAG, "Removed geofence %s", id);
                    if (courierGeofenceManager.getTriggeringGeofences().isEmpty()) {
                        LogUtil.logV(TAG, "Geofence removal: Priority balanced");
                        updateLocationRequest(LocationUtil.LocationRequestPriority
                                .PRIORITY_BALANCED_POWER_ACCURACY);
                    }
                }));
    }

    /**
     * Cancels any location post in flight; clear then unsubscribes every service-lifetime
     * subscription while leaving the composite reusable.
     */
    private void resetSubscriptions() {
        logHeartbeartServiceEventIfFenceLogging("resetSubscriptions");
        if (mLocationUpdateSubscription != null) {
            mLocationUpdateSubscription.unsubscribe();
            mLocationUpdateSubscription = null;
        }
        serviceAliveSubscription.clear();
    }

    private void makeForeground() {
        // Tapping the notification reopens LaunchActivity and clears the activities above it;
        // FLAG_ONE_SHOT lets that PendingIntent fire only once.
        Intent launchIntent =  new Intent(getApplicationContext(), LaunchActivity.class);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent intent = PendingIntent.getActivity(getApplicationContext(), 0,
                launchIntent, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this,
                "OnDuty")
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setSmallIcon(R.drawable.ic_logo_white)
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.pm_green_primary))
                .setColorized(true)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.location_update_message))
                .setContentIntent(intent)
                .setAutoCancel(true);

        Log.v(TAG, "startForeground: notification id=" + ONGOING_NOTIFICATION_ID);

        logHeartbeartServiceEventIfFenceLogging("startForeground");
        startForeground(ONGOING_NOTIFICATION_ID, notification.build());
    }

    private void acquireWakeLock() {
        synchronized (mLock) {
            // PowerManager wake locks are reference counted by default, so each acquire here needs
            // its own release; the timeout ends any hold that is never released.
            mWakeLock.acquire(WAKELOCK_TIMEOUT_MS);
            Log.v(TAG, "+++ WakeLock acquired +++");
        }
    }

    private void releaseWakeLock() {
        synchronized (mLock) {
            // Releases at most one acquire. Checking isHeld first avoids the exception release
            // throws for a lock that has already timed out or been released.
            if (mWakeLock.isHeld()) {
                mWakeLock.release();
                Log.v(TAG, "--- WakeLock released ---");
            }
        }
    }

    private void fullReleaseWakeLock() {
        synchronized (mLock) {
            // Loops until every counted acquire is released; on destroy, several requests may
            // still hold the lock.
            while (mWakeLock.isHeld()) {
                Log.d(TAG, "fullReleaseWakeLock");
                mWakeLock.release();
            }
        }
    }

    /**
     * Once locations are received, this method kicks off processing of each location.
     *
     * @param locations Set of locations updated.
     */
    @SuppressLint("DefaultLocale")
    private void consumeLocations(Location location, List<Location> locations) {
        // The single last fix goes to the analytics subject, the whole batch goes to storage, and
        // the last fix alone decides imminence and the send rate.
        logRemote(this, format("Consuming %d locations", locations.size()));
        mParticleLocationChangedSubject.onNext(location);
        mCourierLocationStorageManager.newLocations(locations);
        checkImminentAndSendLocationsIfNeeded(location);
    }

    /**
     * Sends unsent locations if due and syncs the unified data.
     */
    private void sync() {
        // Periodic path: sends at the normal 15-second rate and never forces a send. It then runs
        // the unified data sync and hands it callbacks that acquire and release this service's
        // wake lock around its work.
        Log.v(TAG, "sync");
        sendLocations();
        unifiedDataSyncManager.sync(() -> {
            acquireWakeLock();
            return Unit.INSTANCE;
        }, () -> {
            releaseWakeLock();
            return Unit.INSTANCE;
        });
    }

    /**
     * Calls {@link #sendLocations(boolean rapid, boolean force)} with default parameters
     */
    private void sendLocations() {
        sendLocations(false, false);
    }

    @SuppressLint("DefaultLocale")
    private void sendLocations(boolean isRapidLocationUpdateTime, boolean scheduledLocationUpdate) {
        // Returns early when nothing is stored, so an empty check does not move the last-send
        // time.
        if (!mCourierLocationStorageManager.hasUnsentData()) {
            return;
        }

        final long locationUpdateInterval =
                getLocationSyncIntervalMs(isRapidLocationUpdateTime);

        // elapsedRealtime is monotonic and keeps counting in deep sleep, so the interval holds
        // across sleep and wall-clock changes.
        final long currentImmunoTime = SystemClock.elapsedRealtime();
        final long deltaMs =
                currentImmunoTime - mLastLocationSyncUpdateTimeMs + SYNC_INTERVAL_BUFFER_MS;

        // A forced send (second argument true) skips the interval check. Otherwise the buffered
        // delta must reach the interval: rapid mode needs 2 s of real time (2 + 3 ≥ 5), and normal
        // mode needs 12 s.
        final boolean isLocationUpdateDue =
                scheduledLocationUpdate || (deltaMs >= locationUpdateInterval);

        if (isLocationUpdateDue) {
            // The time is stamped before the request starts, so a failed post still waits a full
            // interval before the next unforced attempt.
            mLastLocationSyncUpdateTimeMs = currentImmunoTime;

            logRemote(this, "Send locations");
            // A forced send cancels the running post and starts again with the current batch; an
            // unforced one leaves the running post alone and returns.
            if (mLocationUpdateSubscription != null && !mLocationUpdateSubscription.isUnsubscribed
                    ()) {
                if (scheduledLocationUpdate) {
                    mLocationUpdateSubscription.unsubscribe();
                } else {
                    LogUtil.logD(TAG, "Already sending locations");
                    return;
                }
            }

            Fleet.Waypoint nextWaypoint = waypointDao.getNextWaypoint();
            WaypointAdditionalInfo nextWaypointAdditionalInfo = null;
            boolean sendImminent = false;
            if (nextWaypoint != null) {
                nextWaypointAdditionalInfo =
                        waypointDao.getWaypointAdditionalInfo(nextWaypoint.getUuid());

                // True only for the first due send after the next waypoint became imminent. It
                // does not change the payload: on success, the waypoint is marked so that later
                // posts do not repeat the imminent-uploaded analytics.
                sendImminent = nextWaypointAdditionalInfo.isImminent() &&
                        !nextWaypointAdditionalInfo.isImminentLocationSent();

                // Reports the next waypoint's imminent state to the dao on every due send, whether
                // or not it changed.
                waypointDao.onImminentUpdate(nextWaypoint.getUuid(),
                        nextWaypointAdditionalInfo.isImminent());
            }

            // The whole stored list is sent. Its size at this moment is what is later passed to
            // clearSentData, not the size when the post returns.
            final List locations = mCourierLocationStorageManager.getLocations();
            final int endIndexExclusive = locations.size();
            final int startIndexInclusive = 0;

            logRemote(this, format("Sending locations: [%d, %d]",
                    startIndexInclusive, endIndexExclusive - 1));

            // capture the appropriate variables for the imminent update callback
            final boolean finalSendImminent = sendImminent;
            final WaypointAdditionalInfo finalNextWaypointAdditionalInfo =
                    nextWaypointAdditionalInfo;

            // The list is copied into a new ArrayList before posting; makeRequest holds the wake
            // lock until one of the two callbacks runs.
            mLocationUpdateSubscription = makeRequest(
                    mAccountDao.postCourierLocations(new ArrayList<>(locations)),
                    result -> {
                        logRemote(this, format("Clearing locations [%d, %d]",
                                startIndexInclusive, endIndexExclusive - 1));
                        // Passes the captured count: with 7 locations posted and 2 more stored
                        // meanwhile, this calls clearSentData(7) while 9 are stored.
                        mCourierLocationStorageManager.clearSentData(endIndexExclusive);

                        if (finalSendImminent) {
                            finalNextWaypointAdditionalInfo.setImminentLocationSent(true);
                            waypointDao.saveWaypointAdditionalInfo
                                    (nextWaypoint.getUuid(),
                                            finalNextWaypointAdditionalInfo);

                            // Pickup waypoints log the pickup event; every other kind logs the
                            // dropoff event.
                            if (nextWaypoint.getKind() == Fleet.Waypoint.Kind.PICKUP) {
                                mPMCMParticle.logDeliveryStatePickupImminentLocationUploaded();
                            } else {
                                mPMCMParticle.logDeliveryStateDropoffImminentLocationUploaded();
                            }
                        }
                    },
                    error -> {
                        // A 400 response clears the batch as a success would, so the same data is
                        // not posted again. Any other error leaves the batch stored for the next
                        // due send, and auth handling has already run in onNetworkError.
                        if (mNetworkErrorHandler.getStatusCode(error) == 400) {
                            logRemoteNonFatal(this, "BAD_REQUEST when sending location data:" +
                                    mGson.toJson(locations), error);
                            mCourierLocationStorageManager.clearSentData(endIndexExclusive);
                        }
                    });
        }
    }

    private <T> Subscription makeRequest(Observable<T> observable, Action1<T> onNext,
                                         Action1<Throwable> onError) {
        // Acquired before subscribing, so the CPU stays awake while the request runs on the IO
        // scheduler; results come back on the main thread.
        acquireWakeLock();
        return observable
                .observeOn(mainThreadScheduler)
                .subscribeOn(ioScheduler)
                .subscribe(result -> {
                    // The finally blocks release the lock even when a callback throws, so each
                    // delivered result or error matches one acquire.
                    try {
                        onNext.call(result);
                    } finally {
                        releaseWakeLock();
                    }
                }, error -> {
                    try {
                        onNetworkError(onError).call(error);
                    } finally {
                        // Release failures are swallowed so they do not replace the error being
                        // handled.
                        try {
                            releaseWakeLock();
                        } catch (Exception ex) {
                            // no-op
                        }
                    }
                });
    }

    /**
     * Wraps the caller's error action so that HTTP failures first get the shared auth-only
     * handling and then reach onError; failures of other kinds are left to OnNetworkError, whose
     * other handling is not overridden here.
     */
    private OnNetworkError onNetworkError(Action1<Throwable> onError) {
        return new OnNetworkError(mNetworkErrorHandler) {
            @Override
            public void onHttpException(Throwable throwable) {
                mNetworkErrorHandler.handleAuthErrorOnly(throwable);
                onError.call(throwable);
            }

        };
    }

    /**
     * Both flags stay true once set. If any waypoint enters imminence on this fix, the send is
     * forced; if any is within the rapid radius, the 5-second interval applies. Every waypoint is
     * still visited, so dropoff minimum distances are recorded for each.
     */
    private void checkImminentAndSendLocationsIfNeeded(Location location) {
        boolean proximityToAnyWaypoint = false;
        boolean withinImminentOfAnyWaypoint = false;

        for (Fleet.Waypoint waypoint : waypointDao.getCourierItinerary()) {
            final JobAddress address = new JobAddress(waypoint);
            ImminentState state = checkIfImminent(waypoint, location, address);

            if (withinImminentOfAnyWaypoint
                    || state == ImminentState.ENTER) {
                withinImminentOfAnyWaypoint = true;
            }

            if (proximityToAnyWaypoint
                    || checkIfRapidLocationUpdateRadiusReached(waypoint, location, address)) {
                proximityToAnyWaypoint = true;
            }
        }

        sendLocations(proximityToAnyWaypoint, withinImminentOfAnyWaypoint);
    }

    /**
     * Compares last updated location and each waypoint to decide whether to send locations at
     * different rates.
     *
     * @param waypoint       Waypoint to be checked for proximity of last location.
     * @param locationResult Location result of latest update around courier.
     * @param address        Address of the waypoint.
     * @return Boolean that tells if a waypoint is within proximity of the courier.
     */
    private boolean checkIfRapidLocationUpdateRadiusReached(
            Fleet.Waypoint waypoint,
            Location locationResult,
            JobAddress address) {

        final WaypointAdditionalInfo waypointAdditionalInfo =
                waypointDao.getWaypointAdditionalInfo(waypoint.getUuid());

        // only the current waypoint is checked
        if (!isCurrentWaypoint(waypoint)) {
            return false;
        }

        // The reached flag is persisted, so once the current waypoint has come within 300 m it
        // stays in rapid mode even if the courier moves away.
        if (waypointAdditionalInfo.getRapidLocationUpdateRadiusReached()) {
            return true;
        }

        if (mLocationUtil.isLocationWithinAddressRadius(locationResult, address,
                RAPID_LOCATION_UPDATE_RADIUS_METERS)) {

            LogUtil.logD(TAG, "Pickup Rapid Location Update Radius Reached");
            waypointAdditionalInfo.setRapidLocationUpdateRadiusReached(true);
            waypointDao.saveWaypointAdditionalInfo(waypoint.getUuid(), waypointAdditionalInfo);
            return true;
        }

        return false;
    }

    /**
     * Returns ENTER only on the fix that first brings the current waypoint within 300 m. Later
     * fixes give DWELL for the current waypoint and NONE for the others, so imminence forces a
     * send once per waypoint.
     */
    private ImminentState checkIfImminent(Fleet.Waypoint waypoint, Location location,
                                          JobAddress address) {
        final WaypointAdditionalInfo info = waypointDao
                .getWaypointAdditionalInfo(waypoint.getUuid());

        if (info.isImminent()) {
            if (isCurrentWaypoint(waypoint)) {
                return ImminentState.DWELL;
            } else {
                return ImminentState.NONE;
            }
        }

        // only track the minimum distance if it's a dropoff
        if (waypoint.getKind() == Fleet.Waypoint.Kind.DROPOFF) {
            final float distance = mLocationUtil.distanceBetweenLocationAndAddress(location,
                    address);
            final String deliveryUuid = waypoint.getWorkList().get(0).getDeliveryUuid();
            final DeliveryInfo deliveryInfo = waypointDao.getDeliveryInfo(deliveryUuid);
            // The distance is stored when none exists yet or the new one is smaller, so it can
            // only shrink: with 120 m stored, a fix at 90 m replaces it and a fix at 150 m does
            // not. The delivery is taken from the dropoff's first work item.
            if (deliveryInfo.getMinDistanceToDropoff() == null ||
                    distance < deliveryInfo.getMinDistanceToDropoff().getMinDistance()) {
                deliveryInfo.setMinDistanceToDropoff(distance,
                        mCourierLocationStorageManager.convertToCourierLocation(location));
                waypointDao.saveDeliveryInfo(deliveryUuid, deliveryInfo);
            }
        }

        boolean isWithinImminentTime = false;
        // Only the current waypoint can become imminent, using the same 300 m radius as the rapid
        // check.
        if (isCurrentWaypoint(waypoint)) {
            isWithinImminentTime = mLocationUtil
                    .isLocationWithinAddressRadius(
                            location,
                            address,
                            IMMINENT_RADIUS_METERS
                    );
        }

        if (isWithinImminentTime) {
            logRemote(this, "Waypoint is imminent " + waypoint.getUuid());
            // mark the waypoint as imminent
            info.setImminent(true);
            // Saved before the analytics calls, so the next fix sees isImminent and returns DWELL
            // instead of logging the event again.
            waypointDao.saveWaypointAdditionalInfo(waypoint.getUuid(), info);

            final String waypointUuid = waypoint.getUuid();
            final String deliveryUuidList = WaypointExtKt.getDeliveryUuidList(waypoint);
            final boolean requiresOrdering = WaypointExtKt.requiresOrdering(waypoint);
            final boolean requiresPayment = WaypointExtKt.requiresPayment(waypoint);

            if (waypoint.getKind() == Fleet.Waypoint.Kind.PICKUP) {
                mPMCMParticle.logDeliveryStatePickupImminentReached(waypointUuid,
                        deliveryUuidList, requiresOrdering, requiresPayment);
            } else {
                mPMCMParticle.logDeliveryStateDropoffImminentReached(waypointUuid,
                        deliveryUuidList, requiresOrdering, requiresPayment);

                // CNA Time is measured in minutes.
                mPMCMParticle.logDeliveryDropoffImminentReached(deliveryUuidList, CNA_TIME_MINUTES);
            }
            return ImminentState.ENTER;
        } else {
            if (waypoint.getKind() == Fleet.Waypoint.Kind.PICKUP) {
            } else if (waypoint.getKind() == Fleet.Waypoint.Kind.DROPOFF) {
            }

            return ImminentState.NONE;
        }
    }

    /**
     * Compares uuids with the dao's next waypoint; when there is no next waypoint, nothing is
     * current.
     */
    private boolean isCurrentWaypoint(Fleet.Waypoint waypoint) {
        return waypointDao.getNextWaypoint() != null &&
                waypointDao.getNextWaypoint().getUuid().equals(waypoint.getUuid());
    }

    private long getLocationSyncIntervalMs(boolean rapid) {
        return rapid ? RAPID_LOCATION_SYNC_INTERVAL_MS : LOCATION_SYNC_INTERVAL_MS;
    }

    @SuppressLint("RxSubscribeOnError")
    private void subscribeToMParticleLocationChanges() {
        // All analytics work stays on the IO scheduler. Consecutive equal fixes are dropped, and
        // then only the first fix in each 30-second window is forwarded. onBackpressureLatest
        // keeps just the newest fix if the subscriber falls behind.
        Subscription subscription = mParticleLocationChangedSubject
                .subscribeOn(ioScheduler)
                .observeOn(ioScheduler)
                .onBackpressureLatest()
                .distinctUntilChanged()
                .throttleFirst(30, TimeUnit.SECONDS)
                .subscribe(location -> {
                    mPMCMParticle.setLocation(location);
                    mPMCMParticle.logUserAttribute("Last Location", new PMCLatLng(location)
                            .toString());
                    mPMCMParticle.logUserAttribute("Last Location Accuracy", location.getAccuracy
                            ());
                });

        serviceAliveSubscription.add(subscription);
    }

    /**
     * ENTER means the waypoint became imminent on this fix, DWELL that the current waypoint was
     * already imminent, and NONE any other case; only ENTER forces a send.
     */
    private enum ImminentState {
        ENTER,
        DWELL,
        NONE
    }

    /**
     * Logs HeartbeatService lifecycle events.
     *
     * @param event name of the event
     */
    private void logHeartbeartServiceEventIfFenceLogging(String event) {
        // Forwards every event name to the analytics client; no experiment is checked here.
        mPMCMParticle.logHeartbeatServiceEvent(event);
    }

}
