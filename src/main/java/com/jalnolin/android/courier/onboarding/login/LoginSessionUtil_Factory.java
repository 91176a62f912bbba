/*
 * Builds LoginSessionUtil objects purely through the constructor. Each get() asks the nineteen
 * providers for one value apiece and passes them, in field order, to the LoginSessionUtil
 * constructor. The collaborators span shared-preference stores and DAOs, REST clients, push,
 * geofencing, a heartbeat service wrapper, media playback, event processing and a Scheduler.
 * Unlike LoginPresenter_Factory, there is no field-injection step and no static method that builds
 * from plain values, so every construction through this class goes through the providers.
 */
package com.jalnolin.android.courier.onboarding.login;

import com.jalnolin.android.courier.ExperimentDao;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.events.EventProcessor;
import com.jalnolin.android.courier.gcm.GcmUtil;
import com.jalnolin.android.courier.home.MarketDao;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.CourierGeofenceManager;
import com.jalnolin.android.courier.persistence.FenceEventSharedPreferences;
import com.jalnolin.android.courier.persistence.IncentivesSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences;
import com.jalnolin.android.courier.retrofit.GoogleRestClient;
import com.jalnolin.android.courier.retrofit.RestClient;
import com.jalnolin.android.courier.service.HeartbeatServiceWrapper;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.PMMediaPlayer;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Keeps only providers, so every get() yields a newly constructed LoginSessionUtil; nothing is
 * cached between calls.
 */
public final class LoginSessionUtil_Factory implements Factory<LoginSessionUtil> {
  private final Provider<GcmUtil> gcmUtilProvider;

  private final Provider<PMCWaypointSharedPreferences> waypointSharedPreferencesProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  /**
   * Supplies PMCSharedPreferences, the same type the other login classes receive under the name
   * sharedPreferencesProvider.
   */
  private final Provider<PMCSharedPreferences> sharedPreferenceProvider;

  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<HeartbeatServiceWrapper> heartbeatServiceWrapperProvider;

  private final Provider<RestClient> restClientProvider;

  private final Provider<GoogleRestClient> googleRestClientProvider;

  private final Provider<PMCApplication> applicationProvider;

  private final Provider<PMMediaPlayer> pmMediaPlayerProvider;

  private final Provider<CourierGeofenceManager> courierGeofenceManagerProvider;

  private final Provider<MarketDao> marketDaoProvider;

  private final Provider<ExperimentDao> experimentDaoProvider;

  private final Provider<EventProcessor> eventProcessorProvider;

  /**
   * As in the other classes, the Scheduler's identity comes from the binding behind this provider,
   * not from this factory.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<FenceEventSharedPreferences> fenceEventSharedPreferencesProvider;

  private final Provider<IncentivesSharedPreferences> incentivesSharedPreferencesProvider;

  /**
   * Stores each provider unchanged; none is called or checked for null here, so a null provider
   * surfaces only as a NullPointerException in get().
   */
  public LoginSessionUtil_Factory(
      Provider<GcmUtil> gcmUtilProvider,
      Provider<PMCWaypointSharedPreferences> waypointSharedPreferencesProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<PMCSharedPreferences> sharedPreferenceProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<HeartbeatServiceWrapper> heartbeatServiceWrapperProvider,
      Provider<RestClient> restClientProvider,
      Provider<GoogleRestClient> googleRestClientProvider,
      Provider<PMCApplication> applicationProvider,
      Provider<PMMediaPlayer> pmMediaPlayerProvider,
      Provider<CourierGeofenceManager> courierGeofenceManagerProvider,
      Provider<MarketDao> marketDaoProvider,
      Provider<ExperimentDao> experimentDaoProvider,
      Provider<EventProcessor> eventProcessorProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<FenceEventSharedPreferences> fenceEventSharedPreferencesProvider,
      Provider<IncentivesSharedPreferences> incentivesSharedPreferencesProvider) {
    this.gcmUtilProvider = gcmUtilProvider;
    this.waypointSharedPreferencesProvider = waypointSharedPreferencesProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.sharedPreferenceProvider = sharedPreferenceProvider;
    this.systemDaoProvider = systemDaoProvider;
    this.heartbeatServiceWrapperProvider = heartbeatServiceWrapperProvider;
    this.restClientProvider = restClientProvider;
    this.googleRestClientProvider = googleRestClientProvider;
    this.applicationProvider = applicationProvider;
    this.pmMediaPlayerProvider = pmMediaPlayerProvider;
    this.courierGeofenceManagerProvider = courierGeofenceManagerProvider;
    this.marketDaoProvider = marketDaoProvider;
    this.experimentDaoProvider = experimentDaoProvider;
    this.eventProcessorProvider = eventProcessorProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.fenceEventSharedPreferencesProvider = fenceEventSharedPreferencesProvider;
    this.incentivesSharedPreferencesProvider = incentivesSharedPreferencesProvider;
  }

  /**
   * Runs nineteen get() calls in argument order before the constructor. If any of them throws, no
   * LoginSessionUtil is created and the values already fetched are not kept by this method.
   */
  @Override
  public LoginSessionUtil get() {
    // Argument positions follow the LoginSessionUtil constructor's parameter list exactly, so
    // adding or reordering a constructor parameter requires the same change here, in the fields,
    // in the constructor above and in create.
    return new LoginSessionUtil(
        gcmUtilProvider.get(),
        waypointSharedPreferencesProvider.get(),
        accountDaoProvider.get(),
        waypointDaoProvider.get(),
        sharedPreferenceProvider.get(),
        systemDaoProvider.get(),
        heartbeatServiceWrapperProvider.get(),
        restClientProvider.get(),
        googleRestClientProvider.get(),
        applicationProvider.get(),
        pmMediaPlayerProvider.get(),
        courierGeofenceManagerProvider.get(),
        marketDaoProvider.get(),
        experimentDaoProvider.get(),
        eventProcessorProvider.get(),
        mainThreadSchedulerProvider.get(),
        userSubjectUtilProvider.get(),
        fenceEventSharedPreferencesProvider.get(),
        incentivesSharedPreferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns the factory typed only as
   * Factory<LoginSessionUtil>, so callers depend on the interface rather than this class.
   */
  public static Factory<LoginSessionUtil> create(
      Provider<GcmUtil> gcmUtilProvider,
      Provider<PMCWaypointSharedPreferences> waypointSharedPreferencesProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<PMCSharedPreferences> sharedPreferenceProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<HeartbeatServiceWrapper> heartbeatServiceWrapperProvider,
      Provider<RestClient> restClientProvider,
      Provider<GoogleRestClient> googleRestClientProvider,
      Provider<PMCApplication> applicationProvider,
      Provider<PMMediaPlayer> pmMediaPlayerProvider,
      Provider<CourierGeofenceManager> courierGeofenceManagerProvider,
      Provider<MarketDao> marketDaoProvider,
      Provider<ExperimentDao> experimentDaoProvider,
      Provider<EventProcessor> eventProcessorProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<FenceEventSharedPreferences> fenceEventSharedPreferencesProvider,
      Provider<IncentivesSharedPreferences> incentivesSharedPreferencesProvider) {
    // Passes the providers straight through in the constructor's order and performs no get()
    // calls, so creating the factory still builds no LoginSessionUtil.
    return new LoginSessionUtil_Factory(
        gcmUtilProvider,
        waypointSharedPreferencesProvider,
        accountDaoProvider,
        waypointDaoProvider,
        sharedPreferenceProvider,
        systemDaoProvider,
        heartbeatServiceWrapperProvider,
        restClientProvider,
        googleRestClientProvider,
        applicationProvider,
        pmMediaPlayerProvider,
        courierGeofenceManagerProvider,
        marketDaoProvider,
        experimentDaoProvider,
        eventProcessorProvider,
        mainThreadSchedulerProvider,
        userSubjectUtilProvider,
        fenceEventSharedPreferencesProvider,
        incentivesSharedPreferencesProvider);
  }
}
