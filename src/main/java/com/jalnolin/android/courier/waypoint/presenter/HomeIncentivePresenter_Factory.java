/*
 * Creates HomeIncentivePresenter instances for Dagger in the same two steps as the
 * HomeActivityPresenter factory. get() reads nine providers to call the constructor, then reads a
 * tenth for ResourceUtil and passes it to BaseActivityPresenter_MembersInjector. create() wraps
 * the constructor. newHomeIncentivePresenter() builds the object without the ResourceUtil step.
 * Two providers share the type Scheduler and are told apart only by their position in each
 * parameter list.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import android.app.Activity;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.waypoint.controller.HomeStateController;
import com.jalnolin.android.courier.waypoint.screen.HomeIncentiveScreen;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class HomeIncentivePresenter_Factory implements Factory<HomeIncentivePresenter> {
  private final Provider<HomeScreen> homeScreenProvider;

  private final Provider<HomeIncentiveScreen> homeIncentiveScreenProvider;

  private final Provider<HomeStateController> homeStateControllerProvider;

  /**
   * Typed as a plain Activity, unlike the HomeActivity that HomeActivityPresenter_Factory asks
   * for.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  /**
   * Same type as ioSchedulerProvider. Keeping the main-thread scheduler in this sixth position
   * throughout is what keeps the two schedulers from being swapped, since the compiler cannot
   * catch a mix-up.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  /**
   * The seventh position, holding the IO scheduler; see mainThreadSchedulerProvider.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Assignment only, with no null checks; a missing provider surfaces when get() calls it.
   */
  public HomeIncentivePresenter_Factory(
      Provider<HomeScreen> homeScreenProvider,
      Provider<HomeIncentiveScreen> homeIncentiveScreenProvider,
      Provider<HomeStateController> homeStateControllerProvider,
      Provider<Activity> activityProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    this.homeScreenProvider = homeScreenProvider;
    this.homeIncentiveScreenProvider = homeIncentiveScreenProvider;
    this.homeStateControllerProvider = homeStateControllerProvider;
    this.activityProvider = activityProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.navigatorProvider = navigatorProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public HomeIncentivePresenter get() {
    // Arguments are resolved left to right in constructor order. For example, the sixth call fills
    // mainThreadScheduler and the seventh fills ioScheduler.
    HomeIncentivePresenter instance =
        newHomeIncentivePresenter(
            homeScreenProvider.get(),
            homeIncentiveScreenProvider.get(),
            homeStateControllerProvider.get(),
            activityProvider.get(),
            waypointDaoProvider.get(),
            mainThreadSchedulerProvider.get(),
            ioSchedulerProvider.get(),
            navigatorProvider.get(),
            userSubjectUtilProvider.get());
    // ResourceUtil is set after construction through the base-presenter injector; dropping this
    // would leave get() instances without that value.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  /**
   * Same as the public constructor with the same ten providers in the same order.
   */
  public static Factory<HomeIncentivePresenter> create(
      Provider<HomeScreen> homeScreenProvider,
      Provider<HomeIncentiveScreen> homeIncentiveScreenProvider,
      Provider<HomeStateController> homeStateControllerProvider,
      Provider<Activity> activityProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    return new HomeIncentivePresenter_Factory(
        homeScreenProvider,
        homeIncentiveScreenProvider,
        homeStateControllerProvider,
        activityProvider,
        waypointDaoProvider,
        mainThreadSchedulerProvider,
        ioSchedulerProvider,
        navigatorProvider,
        userSubjectUtilProvider,
        resourceUtilProvider);
  }

  /**
   * Builds the presenter from resolved values only; the caller must still perform the ResourceUtil
   * injection, for example via HomeIncentivePresenter_MembersInjector.
   */
  public static HomeIncentivePresenter newHomeIncentivePresenter(
      HomeScreen homeScreen,
      HomeIncentiveScreen homeIncentiveScreen,
      HomeStateController homeStateController,
      Activity activity,
      WaypointDao waypointDao,
      Scheduler mainThreadScheduler,
      Scheduler ioScheduler,
      Navigator navigator,
      UserSubjectUtil userSubjectUtil) {
    return new HomeIncentivePresenter(
        homeScreen,
        homeIncentiveScreen,
        homeStateController,
        activity,
        waypointDao,
        mainThreadScheduler,
        ioScheduler,
        navigator,
        userSubjectUtil);
  }
}
