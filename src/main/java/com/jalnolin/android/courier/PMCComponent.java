/*
 * Application-scoped Dagger component built from AppModule and NetworkModule. Its no-argument
 * methods hand out shared objects such as the DAOs, the API, Picasso and the main-thread
 * scheduler. Its inject methods fill the @Inject fields of objects the platform creates itself,
 * such as services, receivers, fragments and views. plus opens the activity-level
 * ActivityComponent, which can draw on all of these bindings.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.gcm.GcmRegIntentService;
import com.jalnolin.android.courier.gcm.PMGcmListenerService;
import com.jalnolin.android.courier.gcm.PMInstanceIDListenerService;
import com.jalnolin.android.courier.job.JobAddressView;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.manager.CourierLocationManager;
import com.jalnolin.android.courier.registration.LoginSessionUtil;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.NetworkModule;
import com.jalnolin.android.courier.retrofit.PostmateApi;
import com.jalnolin.android.courier.service.ActivityRecognizedService;
import com.jalnolin.android.courier.service.AppUpdatedReceiver;
import com.jalnolin.android.courier.service.BaseHeartbeatService;
import com.jalnolin.android.courier.service.EventService;
import com.jalnolin.android.courier.service.HeartbeatAlarmBroadcastReceiver;
import com.jalnolin.android.courier.service.HeartbeatService;
import com.jalnolin.android.courier.service.HeartbeatServiceCompat;
import com.jalnolin.android.courier.service.LocationProviderChangedReceiver;
import com.jalnolin.android.courier.service.PowerCycleEventReceiver;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.GoogleDao;
import com.jalnolin.android.courier.utils.LocationProviderFragment;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.UiUtil;
import com.jalnolin.android.courier.view.ClearableEditText;
import com.jalnolin.android.courier.view.NewDispatchGlance;
import com.jalnolin.android.courier.waze.WazeManager;
import com.squareup.picasso.Picasso;

import dagger.Component;

import rx.Scheduler;

/**
 * Bindings marked with this scope are created once per component instance, so the app must keep a
 * single component for them to stay single.
 */
@ApplicationScope
@Component(modules = {AppModule.class, NetworkModule.class})
public interface PMCComponent {

    NetworkErrorHandler getNetworkErrorHandler();

    AccountDao getAccountDao();

    JobDao getJobDao();

    LoginSessionUtil loginSession();

    PMCSharedPreferences getSharedPreferences();

    Picasso getPicasso();

    UiUtil getUIUtil();

    LocationUtil getLocationUtil();

    GoogleDao getGoogleDao();

    PostmateApi postmateApi();

    // The qualifier selects the main-thread Scheduler binding, the same one the presenters request
    // with this qualifier.
    @MainThreadScheduler
    Scheduler getMainScheduler();

    void inject(LocationProviderFragment fragment);

    void inject(EventService eventService);

    void inject(PMCSharedPreferences preferences);

    void inject(CourierLocationManager courierLocationManager);

    PMCApplication app();

    // Each call builds a new child component for the given module, and its activity-scoped objects
    // live as long as that child.
    ActivityComponent plus(ActivityModule module);

    void inject(AppUpdatedReceiver appUpdatedReceiver);

    void inject(NewDispatchGlance newDispatchGlance);

    void inject(ActivityRecognizedService activityRecognizedService);

    void inject(PMCApplication app);

    void inject(LocationProviderChangedReceiver locationProviderChangedReceiver);

    void inject(ClearableEditText clearableEditText);

    void inject(PowerCycleEventReceiver powerCycleEventReceiver);

    void inject(HeartbeatService heartbeatService);

    void inject(HeartbeatServiceCompat heartbeatServiceCompat);

    // Overloads are chosen by the argument's static type. A subclass passed as
    // BaseHeartbeatService gets only the @Inject fields declared in the base class and its
    // supertypes.
    void inject(BaseHeartbeatService baseHeartbeatService);

    void inject(PMMapFragment pmMapFragment);

    void inject(JobAddressView jobAddressView);

    void inject(HeartbeatAlarmBroadcastReceiver heartbeatAlarmBroadcastReceiver);

    void inject(PMGcmListenerService pmGcmListenerService);

    void inject(GcmRegIntentService gcmRegIntentService);

    void inject(PMInstanceIDListenerService pmInstanceIDListenerService);

    void inject(WazeManager wazeManager);
}
