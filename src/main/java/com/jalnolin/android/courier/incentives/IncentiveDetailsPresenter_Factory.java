/*
 * Creates IncentiveDetailsPresenter objects for Dagger. get() pulls seven values from providers
 * and passes them to the presenter's constructor in a fixed order: Particule, IncentivesDao,
 * Activity, two Schedulers, NetworkErrorHandler and the screen. It then sets the inherited
 * ResourceUtil through BaseActivityPresenter_MembersInjector before returning. Each get() call
 * repeats every lookup.
 */
package com.jalnolin.android.courier.incentives;

import android.app.Activity;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.IncentivesDao;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class IncentiveDetailsPresenter_Factory implements Factory<IncentiveDetailsPresenter> {
  private final Provider<Particule> particuleProvider;

  private final Provider<IncentivesDao> incentivesDaoProvider;

  private final Provider<Activity> activityProvider;

  /**
   * This Scheduler and the next one share a type, so only their position tells them apart in the
   * constructor, in create and in get().
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Scheduler> backgroundSchedulerProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<IncentiveDetailsScreen> screenProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * The third and fourth providers are stored as the main-thread and background scheduler fields
   * respectively; their order here decides which one the presenter receives in each role.
   */
  public IncentiveDetailsPresenter_Factory(Provider<Particule> particuleProvider, Provider<IncentivesDao> incentivesDaoProvider, Provider<Activity> activityProvider, Provider<Scheduler> mainThreadSchedulecProvider, Provider<Scheduler> backgroundSchedulerProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<IncentiveDetailsScreen> screenProvider, Provider<ResourceUtil> resourceUtilProvider) {  
    this.particuleProvider = particuleProvider;
    this.incentivesDaoProvider = incentivesDaoProvider;
    this.activityProvider = activityProvider;
    // The mainThreadSchedulec parameter is stored in mainThreadSchedulerProvider, and get() passes
    // it to the constructor's fourth argument.
    this.mainThreadSchedulerProvider = mainThreadSchedulecProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.screenProvider = screenProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public IncentiveDetailsPresenter get() {
    // Constructor argument order mirrors the field list, with the main-thread scheduler before the
    // background one; swapping them would still compile because both are Scheduler.
    IncentiveDetailsPresenter instance = new IncentiveDetailsPresenter(particuleProvider.get(), incentivesDaoProvider.get(), activityProvider.get(), mainThreadSchedulerProvider.get(), backgroundSchedulerProvider.get(), networkErrorHandlerProvider.get(), screenProvider.get());
    // Runs after the constructor returns, so the constructor itself sees no injected ResourceUtil.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  /**
   * Forwards all eight providers unchanged to the constructor; the newIncentiveDetailsPresenter
   * helper below takes plain values and leaves ResourceUtil for the caller to inject.
   */
  public static Factory<IncentiveDetailsPresenter> create(Provider<Particule> particuleProvider, Provider<IncentivesDao> incentivesDaoProvider, Provider<Activity> activityProvider, Provider<Scheduler> mainThreadSchedulecProvider, Provider<Scheduler> backgroundSchedulerProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<IncentiveDetailsScreen> screenProvider, Provider<ResourceUtil> resourceUtilProvider) {    return new IncentiveDetailsPresenter_Factory(particuleProvider, incentivesDaoProvider, activityProvider, mainThreadSchedulecProvider, backgroundSchedulerProvider, networkErrorHandlerProvider, screenProvider, resourceUtilProvider);  }

  /**
   * Proxies to the constructor.
   */
  public static IncentiveDetailsPresenter newIncentiveDetailsPresenter(Particule particule, IncentivesDao incentivesDao, Activity activity, Scheduler mainThreadSchedulec, Scheduler backgroundScheduler, NetworkErrorHandler networkErrorHandler, IncentiveDetailsScreen screen) {    return new IncentiveDetailsPresenter(particule, incentivesDao, activity, mainThreadSchedulec, backgroundScheduler, networkErrorHandler, screen);  }
}
