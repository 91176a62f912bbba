/*
 * Creates CourierStatusPresenter objects from ten captured providers. Each get() call resolves all
 * ten in parameter order and passes them straight to the constructor, returning a new presenter
 * each time. Unlike the account settings presenter factory, no member injection follows
 * construction, so the constructor receives everything this factory supplies.
 */
package com.jalnolin.android.courier.account;

import android.app.Activity;
import android.content.Context;

import com.jalnolin.android.core.util.Util;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class CourierStatusPresenter_Factory implements Factory<CourierStatusPresenter> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  /**
   * Typed as DashboardScreen, so the presenter built here is wired to the dashboard's screen
   * rather than a screen type of its own.
   */
  private final Provider<DashboardScreen> dashboardScreenProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  /**
   * Passed positionally as the sixth constructor argument; the type alone does not say which
   * Scheduler is bound.
   */
  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Util> utilProvider;

  private final Provider<Particule> particuleProvider;

  /**
   * Activity and Context are separate providers and separate arguments; although every Activity is
   * a Context, the two values may be different objects, depending on the bindings.
   */
  private final Provider<Activity> activityProvider;

  private final Provider<Context> contextProvider;

  /**
   * Keeps the providers as passed, unchecked; get() throws a NullPointerException if any of them
   * is null.
   */
  public CourierStatusPresenter_Factory(
      Provider<Navigator> navigatorProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<DashboardScreen> dashboardScreenProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Util> utilProvider,
      Provider<Particule> particuleProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider) {
    this.navigatorProvider = navigatorProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.dashboardScreenProvider = dashboardScreenProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.utilProvider = utilProvider;
    this.particuleProvider = particuleProvider;
    this.activityProvider = activityProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * A new presenter per call; two calls may still share dependency objects if the providers return
   * shared instances.
   */
  @Override
  public CourierStatusPresenter get() {
    return new CourierStatusPresenter(navigatorProvider.get(), accountDaoProvider.get(), waypointDaoProvider.get(), dashboardScreenProvider.get(), userSubjectUtilProvider.get(), mainSchedulerProvider.get(), utilProvider.get(), particuleProvider.get(), activityProvider.get(), contextProvider.get());
  }

  /**
   * Static shortcut that forwards the ten providers, in order, to the constructor.
   */
  public static Factory<CourierStatusPresenter> create(
      Provider<Navigator> navigatorProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<DashboardScreen> dashboardScreenProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Util> utilProvider,
      Provider<Particule> particuleProvider,
      Provider<Activity> activityProvider,
      Provider<Context> contextProvider) {
    return new CourierStatusPresenter_Factory(navigatorProvider, accountDaoProvider, waypointDaoProvider, dashboardScreenProvider, userSubjectUtilProvider, mainSchedulerProvider, utilProvider, particuleProvider, activityProvider, contextProvider);
  }
}
