/*
 * Supplies ActivityLifecycleChangeHandler objects to a Dagger graph through the Factory interface.
 * The constructor and the static create method only store twenty javax.inject Provider references,
 * one for each handler constructor parameter, and resolve none of them. Each call to get() asks
 * every provider for its current object and passes them all into a new handler. The factory keeps
 * no handler between calls, so any sharing of objects comes from the providers it was given.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.events.EventProcessor;
import com.jalnolin.android.courier.experiments.ExperimentBubbleNotification;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.BlockerManager;
import com.jalnolin.android.courier.utils.BubbleManager;
import com.jalnolin.android.courier.utils.LogOverlayManager;
import com.jalnolin.android.courier.utils.OverlaySettingsUtils;
import com.jalnolin.android.courier.utils.PMMediaPlayer;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Holds nothing but final provider references, so one factory can be reused and get() called
 * repeatedly, each call yielding a distinct handler.
 */
public final class ActivityLifecycleChangeHandler_Factory implements Factory<ActivityLifecycleChangeHandler> {
  /**
   * Provider for the application object; like every provider field below, it is assigned once in
   * the constructor and only read in get().
   */
  private final Provider<PMCApplication> applicationProvider;

  private final Provider<JobDao> jobDaoProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<CapabilitiesDao> capabilitiesDaoProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<BlockerManager> blockerManagerProvider;

  private final Provider<PMMediaPlayer> pmMediaPlayerProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<LogOverlayManager> logOverlayManagerProvider;

  private final Provider<OverlaySettingsUtils> overlaySettingsUtilsProvider;

  private final Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider;

  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<EventProcessor> eventProcessorProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<ExperimentBubbleNotification> experimentBubbleNotificationProvider;

  private final Provider<BubbleManager> bubbleManagerProvider;

  /**
   * Both scheduler fields have the type Provider<Scheduler>, so the compiler cannot catch a swap;
   * they are told apart only by position, with the main-thread one before the background one in
   * the constructor, in create and in get().
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Scheduler> backgroundSchedulerProvider;

  /**
   * Stores each provider as given, with no null check, so a null provider only shows up later as a
   * NullPointerException inside get(). Providers are not invoked here, so building the factory
   * builds none of the dependencies.
   */
  public ActivityLifecycleChangeHandler_Factory(Provider<PMCApplication> applicationProvider, Provider<JobDao> jobDaoProvider, Provider<WaypointDao> waypointDaoProvider, Provider<CapabilitiesDao> capabilitiesDaoProvider, Provider<AccountDao> accountDaoProvider, Provider<Particule> particuleProvider, Provider<BlockerManager> blockerManagerProvider, Provider<PMMediaPlayer> pmMediaPlayerProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<LogOverlayManager> logOverlayManagerProvider, Provider<OverlaySettingsUtils> overlaySettingsUtilsProvider, Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider, Provider<SystemDao> systemDaoProvider, Provider<Navigator> navigatorProvider, Provider<EventProcessor> eventProcessorProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<ExperimentBubbleNotification> experimentBubbleNotificationProvider, Provider<BubbleManager> bubbleManagerProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Scheduler> backgroundSchedulerProvider) {  
    this.applicationProvider = applicationProvider;
    this.jobDaoProvider = jobDaoProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.capabilitiesDaoProvider = capabilitiesDaoProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.particuleProvider = particuleProvider;
    this.blockerManagerProvider = blockerManagerProvider;
    this.pmMediaPlayerProvider = pmMediaPlayerProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.logOverlayManagerProvider = logOverlayManagerProvider;
    this.overlaySettingsUtilsProvider = overlaySettingsUtilsProvider;
    this.googleApiClientWrapperProvider = googleApiClientWrapperProvider;
    this.systemDaoProvider = systemDaoProvider;
    this.navigatorProvider = navigatorProvider;
    this.eventProcessorProvider = eventProcessorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.experimentBubbleNotificationProvider = experimentBubbleNotificationProvider;
    this.bubbleManagerProvider = bubbleManagerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;  
  }

  /**
   * Implements Factory.get, which the graph calls whenever it needs a handler.
   */
  @Override
  public ActivityLifecycleChangeHandler get() {  
    // Java evaluates arguments left to right, so the providers are queried in the listed order,
    // from the application first to the background scheduler last. If any provider throws, the
    // exception propagates, no handler is built and the objects already obtained are dropped. The
    // argument order must match the handler constructor's parameter order.
    return new ActivityLifecycleChangeHandler(applicationProvider.get(), jobDaoProvider.get(), waypointDaoProvider.get(), capabilitiesDaoProvider.get(), accountDaoProvider.get(), particuleProvider.get(), blockerManagerProvider.get(), pmMediaPlayerProvider.get(), userSubjectUtilProvider.get(), logOverlayManagerProvider.get(), overlaySettingsUtilsProvider.get(), googleApiClientWrapperProvider.get(), systemDaoProvider.get(), navigatorProvider.get(), eventProcessorProvider.get(), sharedPreferencesProvider.get(), experimentBubbleNotificationProvider.get(), bubbleManagerProvider.get(), mainThreadSchedulerProvider.get(), backgroundSchedulerProvider.get());
  }

  /**
   * Does the same as the constructor but returns the narrower Factory type, so callers depend only
   * on the interface; the twenty arguments go in the same order as the constructor's parameters.
   */
  public static Factory<ActivityLifecycleChangeHandler> create(Provider<PMCApplication> applicationProvider, Provider<JobDao> jobDaoProvider, Provider<WaypointDao> waypointDaoProvider, Provider<CapabilitiesDao> capabilitiesDaoProvider, Provider<AccountDao> accountDaoProvider, Provider<Particule> particuleProvider, Provider<BlockerManager> blockerManagerProvider, Provider<PMMediaPlayer> pmMediaPlayerProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<LogOverlayManager> logOverlayManagerProvider, Provider<OverlaySettingsUtils> overlaySettingsUtilsProvider, Provider<GoogleApiClientWrapper> googleApiClientWrapperProvider, Provider<SystemDao> systemDaoProvider, Provider<Navigator> navigatorProvider, Provider<EventProcessor> eventProcessorProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<ExperimentBubbleNotification> experimentBubbleNotificationProvider, Provider<BubbleManager> bubbleManagerProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Scheduler> backgroundSchedulerProvider) {  
    return new ActivityLifecycleChangeHandler_Factory(applicationProvider, jobDaoProvider, waypointDaoProvider, capabilitiesDaoProvider, accountDaoProvider, particuleProvider, blockerManagerProvider, pmMediaPlayerProvider, userSubjectUtilProvider, logOverlayManagerProvider, overlaySettingsUtilsProvider, googleApiClientWrapperProvider, systemDaoProvider, navigatorProvider, eventProcessorProvider, sharedPreferencesProvider, experimentBubbleNotificationProvider, bubbleManagerProvider, mainThreadSchedulerProvider, backgroundSchedulerProvider);
  }
}
