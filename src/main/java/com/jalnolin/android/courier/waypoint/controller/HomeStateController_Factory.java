/*
 * Builds HomeStateController instances for Dagger by holding one Provider per dependency and
 * resolving them each time get() is called. Construction happens in two phases: ten values go to
 * the controller's constructor, then four more are assigned through the static setters of
 * HomeStateController_MembersInjector. Those four are the HomeActivity, the two experiment objects
 * and the RequirementsManager. The static create method wraps fourteen providers into a factory.
 * newHomeStateController builds a controller from values already resolved and leaves those four
 * member fields for the caller to set.
 */
package com.jalnolin.android.courier.waypoint.controller;

import com.jalnolin.android.courier.experiments.ExperimentCNAEnforceContactV1;
import com.jalnolin.android.courier.experiments.ExperimentUnavailableItemsForceContact;
import com.jalnolin.android.courier.home.MarketDao;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.RequirementsManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class HomeStateController_Factory implements Factory<HomeStateController> {
  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<MarketDao> marketDaoProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<PMCWaypointSharedPreferences> waypointSharedPreferencesProvider;

  /**
   * Both scheduler providers have the same type, Provider<Scheduler>, so only their position in
   * the constructor and in create tells the background scheduler from the main-thread one;
   * swapping the two arguments still compiles.
   */
  private final Provider<Scheduler> backgroundSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  /**
   * Used only for member injection after construction, never as a constructor argument.
   */
  private final Provider<HomeActivity> activityProvider;

  private final Provider<ExperimentUnavailableItemsForceContact>
      experimentUnavailableItemsForceContactProvider;

  private final Provider<ExperimentCNAEnforceContactV1> experimentCNAEnforceContactV1Provider;

  private final Provider<RequirementsManager> requirementsManagerProvider;

  /**
   * Only stores the providers and calls get() on none of them, so no dependency is created until
   * get() runs on this factory.
   */
  public HomeStateController_Factory(
      Provider<AccountDao> accountDaoProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<MarketDao> marketDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<PMCWaypointSharedPreferences> waypointSharedPreferencesProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<HomeActivity> activityProvider,
      Provider<ExperimentUnavailableItemsForceContact> experimentUnavailableItemsForceContactProvider,
      Provider<ExperimentCNAEnforceContactV1> experimentCNAEnforceContactV1Provider,
      Provider<RequirementsManager> requirementsManagerProvider) {
    this.accountDaoProvider = accountDaoProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.systemDaoProvider = systemDaoProvider;
    this.marketDaoProvider = marketDaoProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.navigatorProvider = navigatorProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.waypointSharedPreferencesProvider = waypointSharedPreferencesProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.activityProvider = activityProvider;
    this.experimentUnavailableItemsForceContactProvider =
        experimentUnavailableItemsForceContactProvider;
    this.experimentCNAEnforceContactV1Provider = experimentCNAEnforceContactV1Provider;
    this.requirementsManagerProvider = requirementsManagerProvider;
  }

  @Override
  public HomeStateController get() {
    // Each call uses new, so every get() returns a fresh controller; the ten providers are
    // consulted left to right, and if one throws, the later ones are not consulted and no
    // controller is returned.
    HomeStateController instance =
        new HomeStateController(
            accountDaoProvider.get(),
            waypointDaoProvider.get(),
            systemDaoProvider.get(),
            marketDaoProvider.get(),
            userSubjectUtilProvider.get(),
            navigatorProvider.get(),
            sharedPreferencesProvider.get(),
            waypointSharedPreferencesProvider.get(),
            backgroundSchedulerProvider.get(),
            mainThreadSchedulerProvider.get());
    // These four assignments run only after the constructor has returned, so this factory has not
    // yet set these fields while the constructor body runs; code that reads them has to run after
    // get() returns. The order matches injectMembers.
    HomeStateController_MembersInjector.injectActivity(instance, activityProvider.get());
    HomeStateController_MembersInjector.injectExperimentUnavailableItemsForceContact(
        instance, experimentUnavailableItemsForceContactProvider.get());
    HomeStateController_MembersInjector.injectExperimentCNAEnforceContactV1(
        instance, experimentCNAEnforceContactV1Provider.get());
    HomeStateController_MembersInjector.injectRequirementsManager(
        instance, requirementsManagerProvider.get());
    return instance;
  }

  /**
   * Produces the same factory as calling the constructor directly with the same fourteen
   * providers.
   */
  public static Factory<HomeStateController> create(
      Provider<AccountDao> accountDaoProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<MarketDao> marketDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<PMCWaypointSharedPreferences> waypointSharedPreferencesProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<HomeActivity> activityProvider,
      Provider<ExperimentUnavailableItemsForceContact>
          experimentUnavailableItemsForceContactProvider,
      Provider<ExperimentCNAEnforceContactV1> experimentCNAEnforceContactV1Provider,
      Provider<RequirementsManager> requirementsManagerProvider) {
    return new HomeStateController_Factory(
        accountDaoProvider,
        waypointDaoProvider,
        systemDaoProvider,
        marketDaoProvider,
        userSubjectUtilProvider,
        navigatorProvider,
        sharedPreferencesProvider,
        waypointSharedPreferencesProvider,
        backgroundSchedulerProvider,
        mainThreadSchedulerProvider,
        activityProvider,
        experimentUnavailableItemsForceContactProvider,
        experimentCNAEnforceContactV1Provider,
        requirementsManagerProvider);
  }

  /**
   * Proxies {@link HomeStateController#HomeStateController}.
   */
  public static HomeStateController newHomeStateController(
      AccountDao accountDao,
      WaypointDao waypointDao,
      SystemDao systemDao,
      MarketDao marketDao,
      UserSubjectUtil userSubjectUtil,
      Navigator navigator,
      PMCSharedPreferences sharedPreferences,
      PMCWaypointSharedPreferences waypointSharedPreferences,
      Scheduler backgroundScheduler,
      Scheduler mainThreadScheduler) {
    // The controller returned here does not get the activity, experiment or requirements manager
    // fields from this method. The caller must follow up with HomeStateController_MembersInjector
    // before using any part of the controller that reads them.
    return new HomeStateController(
        accountDao,
        waypointDao,
        systemDao,
        marketDao,
        userSubjectUtil,
        navigator,
        sharedPreferences,
        waypointSharedPreferences,
        backgroundScheduler,
        mainThreadScheduler);
  }
}
