package com.jalnolin.android.courier;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.LocationManager;

import androidx.multidex.MultiDex;

import co.lorbemex.android.Ujet;
import co.lorbemex.android.UjetPayloadType;
import co.lorbemex.android.UjetRequestListener;
import co.lorbemex.android.UjetTokenCallback;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.google.gson.Gson;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.deeplink.DeepLinkController;
import com.jalnolin.android.courier.fresco.FrescoConfigurationUtil;
import com.jalnolin.android.courier.gcm.GcmUtil;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.logging.AnyExtKt;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.model.UjetPayloadRequestType;
import com.jalnolin.android.courier.model.push.Message;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.persistence.UjetSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkModule;
import com.jalnolin.android.courier.retrofit.RetrofitModule;
import com.jalnolin.android.courier.service.LocationProviderChangedReceiver;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.BlockerManager;
import com.jalnolin.android.courier.utils.NotificationsUtil;
import com.jalnolin.android.courier.utils.PMCCrashlytics;

import io.fabric.sdk.android.Fabric;
import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import okhttp3.OkHttpClient;

import rx.Scheduler;
import rx.Subscription;

/**
 * The application class.
 * This class can intercept handling global state operations and also provide a point of entry for dependency injection.
 */
public class PMCApplication extends Application implements UjetRequestListener {
    /**
     * Null until onCreate runs, so getAppComponent throws NullPointerException if it is called
     * before then.
     */
    public static PMCApplication INSTANCE;
    private static final String TAG = PMCApplication.class.getSimpleName();

    @MainThreadScheduler
    @Inject
    Scheduler mainThreadScheduler;

    @Inject
    Subscription pushMessageSubscription;
    @Inject
    BlockerManager mBlockerManager;
    @Inject
    GoogleApiClientWrapper googleApiClientWrapper;
    @Inject
    LocationProviderChangedReceiver locationProviderChangedReceiver;
    @Inject
    AccountDao mAccountDao;
    @Inject
    WaypointDao mWaypointDao;
    @Inject
    OkHttpClient mOkHttpClient;
    @Inject
    OperatorController operatorController;
    @Inject
    PMCMParticle mParticle;
    @Inject
    ActivityLifecycleChangeHandler activityLifecycleChangeHandler;
    @Inject
    GcmUtil gcmUtil;

    @Inject
    Particule particule;

    @Inject
    UjetSharedPreferences ujetSharedPreferences;

    @Inject
    DeepLinkController deepLinkController;

    @Inject
    FrescoConfigurationUtil frescoConfigurationUtil;

    protected AppComponent mAppComponent;
    private UserComponent mUserComponent;

    // Tracks how many activities are currently in the started state
    final AtomicInteger activityCounter = new AtomicInteger( 0 );

    private boolean isActivityChangingConfigurations = false;

    // Objects or collections of objects which hold references to other objects which have
    // activities within them MUST be kept weak, so that the activities can be properly GC'd
    Set<ApplicationStateChangeCallback> applicationStateChangeCallbacks = Collections.newSetFromMap(
            new WeakHashMap<ApplicationStateChangeCallback, Boolean>() );

    /**
     * Starts out empty, so getCurrentForegroundActivity returns null and isApplicationForegrounded
     * returns false until the field is replaced. The reference is weak so that a finished activity
     * can still be collected.
     */
    WeakReference<Activity> currentActivityRef = new WeakReference<>( null );

    /**
     * @return The number of activities that are currently in the started state.
     */
    public int getActivityCount() {
        return activityCounter.get();
    }

    public boolean isActivityChangingConfigurations() {
        return isActivityChangingConfigurations;
    }

    void setActivityChangingConfigurations( boolean activityChangingConfigurations ) {
        isActivityChangingConfigurations = activityChangingConfigurations;
    }

    public static UserComponent getUserComponent( Context context ) {
        // Requires the application context to be a PMCApplication. Returns null before onCreate
        // has built the user component.
        return ( ( PMCApplication ) context.getApplicationContext() ).userComponent();
    }

    @SuppressLint("MParticleInitialization")
    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getAppComponent works for everything that runs during the rest of
        // onCreate.
        INSTANCE = this;

        // Work around a Google Maps bug (Google Bug 154855417) by deleting its cached data files once
        try {
            // The "fixed" flag makes the cleanup run only once per install, until app data is
            // cleared. A file that is already missing makes delete return false instead of
            // throwing. Any exception is swallowed so that startup continues.
            SharedPreferences bugPrefs = getSharedPreferences( "google_bug_154855417_v2", Context.MODE_PRIVATE );
            if ( !bugPrefs.contains( "fixed" ) ) {
                File corruptZip = new File( getFilesDir(), "ZoomTables.data" );
                File serverControlled1 = new File( getFilesDir(), "SavedClientParameters.data.cs" );
                File serverControlled2 = new File( getFilesDir(), "DATA_ServerControlledParametersManager.data." + getBaseContext().getPackageName() );
                File serverControlled3 = new File( getFilesDir(), "DATA_ServerControlledParametersManager.data.v1." + getBaseContext().getPackageName() );
                corruptZip.delete();
                serverControlled1.delete();
                serverControlled2.delete();
                serverControlled3.delete();

                // The flag is written even if some deletes returned false, so a failed delete is
                // never retried.
                bugPrefs.edit().putBoolean( "fixed", true ).apply();
            }
        } catch ( Exception ignore ) {
        }

        // Crash reporting is set up before the remaining steps, so failures in them can be
        // reported.
        Fabric.with( this, new Crashlytics() );
        Fabric.with( this, new Answers() );

        AndroidThreeTen.init(this);

        PMCCrashlytics.INSTANCE.init();

        // UJET Library
        Ujet.init( this );

        // Manually create user component first
        buildUserComponent();

        // Listen for location provider changes (e.g. GPS turned on/off)
        IntentFilter locationProviderChangedFilter = new IntentFilter( LocationManager.PROVIDERS_CHANGED_ACTION );
        // Relies on buildUserComponent having run just above. It injects this receiver and every
        // other @Inject field used from here on, and before that call all of them are null.
        registerReceiver( locationProviderChangedReceiver, locationProviderChangedFilter );

        googleApiClientWrapper.connectIfNotConnected();

        mParticle.setupAnalytics( this, deepLinkController, mWaypointDao.getCourierUuid(), mWaypointDao.getCourierEmail() );

        mWaypointDao.updateAnalyticIdentity(mWaypointDao.getCourier());

        NotificationsUtil.Companion.createNotificationChannels(this, mParticle);

        frescoConfigurationUtil.configureFresco(this, mOkHttpClient);


        // Views inflated through ViewPump get the regular font unless their fontPath attribute
        // names another.
        ViewPump.Builder builder = ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setDefaultFontPath(getString(R.string.font_regular))
                                .setFontAttrId(R.attr.fontPath)
                                .build()
                ));

        ViewPump.init(builder.build());

        // Start the background heartbeat service
        mWaypointDao.startHeartbeatService();
    }
    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex is installed before anything else, so that classes such as LocaleManager can be
        // loaded even if they live in a secondary dex.
        MultiDex.install(base);
        super.attachBaseContext(LocaleManager.Companion.setLocale(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change can bring back the system locale, so the app locale is applied
        // again.
        LocaleManager.Companion.setLocale(this);
    }
    // ------------------------------------------------------------------------------------------
    // Dependency injection
    // ------------------------------------------------------------------------------------------

    private AppComponent appComponent() {
        // Built on the first call and kept for the life of the process. Later calls, including
        // those through getAppComponent, return the same instance.
        if ( mAppComponent == null ) {
            mAppComponent = DaggerAppComponent.builder()
                .appModule( new AppModule( this ) )
                .networkModule( new NetworkModule() )
                .retrofitModule( new RetrofitModule() )
                .build();

            // Eagerly initialize the singletons of dependency injection graph
            // TODO: this should probably be explicitly called in onCreate for clarity
            mAppComponent.initEagerSingletons();
        }
        return mAppComponent;
    }

    private void buildUserComponent() {
        AnyExtKt.logRemote(this, "buildUserComponent");
        // Each call creates a new subcomponent from the same AppComponent. User-scoped objects are
        // therefore new, while app singletons are shared with the previous graph.
        mUserComponent = appComponent().plus( new UserModule() );

        // Eagerly initialize the singletons in the user component dependency injection graph
        mUserComponent.eagerlyInitializeObjects();
        // Reassigns every @Inject field, so from here on the fields point at the new graph's
        // objects. rebuildUserComponent relies on this order.
        mUserComponent.inject( this );

        // Need to build a new activity lifecycle handler instance as well, as this will be torn down in destroy()
        AnyExtKt.logD(this, "New activity lifecycle handler instance: " + activityLifecycleChangeHandler.hashCode());
        // Initializes the handler that was just injected, not the one destroyed in
        // rebuildUserComponent.
        activityLifecycleChangeHandler.init();

        operatorController.initialize();

        // On a rebuild, the foreground activity has already passed its own resume, so the new
        // blocker manager is resumed here directly.
        if ( getCurrentForegroundActivity() != null ) {
            mBlockerManager.onResume( getCurrentForegroundActivity() );
        }
    }

    /**
     * Rebuilds the user component on the calling thread.
     */
    public void rebuildUserComponentOnMainThread() {
        AnyExtKt.logD(this, "rebuildUserComponentOnMainThread: execute");
        rebuildUserComponent();
    }

    private void rebuildUserComponent() {
        AnyExtKt.logRemote(this, "rebuildUserComponent");

        // Must run before buildUserComponent. Until then the fields still hold the old graph's
        // objects, so these calls tear down the old instances and not the new ones.
        activityLifecycleChangeHandler.destroy();
        operatorController.destroy();

        if ( getCurrentForegroundActivity() != null ) {
            AnyExtKt.logRemote(this, "Reinitializing blocker manager");
            // Pauses the old blocker manager before buildUserComponent resumes its replacement.
            mBlockerManager.onPause();
        }

        AnyExtKt.logD(this, "Old activity lifecycle handler instance: " + activityLifecycleChangeHandler.hashCode());
        buildUserComponent();
    }

    public UserComponent userComponent() {
        return mUserComponent;
    }


    private boolean isLeakCanaryEnabled() {
        return new PMCSharedPreferences( this, new Gson() ).isLeakCanaryEnabled();
    }

    /**
     * Returns the statically initialized AppComponent, used for handling some dependency injection edge cases.
     * @return An AppComponent, which should remain alive for the entirety of the application process.
     */
    public static AppComponent getAppComponent() {
        return INSTANCE.appComponent();
    }

    // ------------------------------------------------------------------------------------------
    // Application state-change callbacks
    // ------------------------------------------------------------------------------------------

    public void registerApplicationStateChangeCallback( ApplicationStateChangeCallback callback ) {
        // The set holds its callbacks weakly, so a callback nothing else references can drop out
        // without being unregistered. Adding the same callback twice keeps only one entry.
        applicationStateChangeCallbacks.add( callback );
    }

    public void unregisterApplicationStateChangeCallback( ApplicationStateChangeCallback callback ) {
        applicationStateChangeCallbacks.remove( callback );
    }

    public Activity getCurrentForegroundActivity() {
        return currentActivityRef.get();
    }

    public boolean isApplicationForegrounded() {
        return currentActivityRef.get() != null;
    }

    public boolean isApplicationVisible() {
        return activityLifecycleChangeHandler.isApplicationVisible();
    }

    public void notifyPushMessage( Message message ) {
        activityLifecycleChangeHandler.notifyPushMessage( message );
    }

    public void handleNextEvent() {
        activityLifecycleChangeHandler.handleNextEvent();
    }

    public boolean updateBlockers() {
        return activityLifecycleChangeHandler.updateBlockers();
    }

    /**
     * Ujet callback when authentication data needs to be signed.
     *
     * @param payload      The data needs to be authenticated or to introduce what is the custom data
     * @param payloadType  The type of data needs to be authenticated
     * @param tokenWrapper The callback to hand back signed token to Ujet library
     */
    @SuppressLint("RxLeakedSubscription")
    @Override
    public void onSignPayloadRequest(Map<String, Object> payload, final UjetPayloadType payloadType, final UjetTokenCallback tokenWrapper) {
        mWaypointDao.signUjetPayload(
                (payloadType == UjetPayloadType.AuthToken ?
                        UjetPayloadRequestType.AUTHENTICATE : UjetPayloadRequestType.CUSTOM_DATA),
                ujetSharedPreferences.getUjetDeliveryUuid())
        .subscribe(signature -> {
                    tokenWrapper.onToken(signature);
                    // The delivery UUID is read again when logging, so a value that changed after
                    // the request is what gets logged.
                    logEvent(payloadType == UjetPayloadType.AuthToken, signature, ujetSharedPreferences.getUjetDeliveryUuid());
                },
                (error) -> {
                    // onError is reported to Ujet on failure. The error message, which may be
                    // null, is logged where the signature would go.
                    tokenWrapper.onError();
                    logEvent(payloadType == UjetPayloadType.AuthToken, error.getMessage(), ujetSharedPreferences.getUjetDeliveryUuid());
                }
        );
    }

    /**
     * isAuth selects which analytics event is logged. The second argument is either a signature or
     * an error message.
     */
    private void logEvent(boolean isAuth, String signature, String ujetTicketId) {
        if (isAuth) {
            particule.logSupportUjetAuthenticated(signature, ujetTicketId);
        } else {
            particule.logSupportUjetCustomDataProvided(signature, ujetTicketId);
        }
    }

    /**
     * Ujet callback when push notification token is requested by Ujet library
     *
     * @return The the token of push notification
     */
    @Override
    public String onRequestPushToken() {
        return gcmUtil.getLatestGcmRegToken();
    }
}
