/*
 * Builds IncentivesListPresenter instances in two phases. get() first calls the ten-argument
 * constructor with values drawn from ten providers, then sets the inherited resourceUtil field
 * through BaseActivityPresenter_MembersInjector. Because that field is set only after the
 * constructor returns, the constructor cannot rely on it. The static newIncentivesListPresenter
 * performs only the constructor phase, for callers that already hold the values, and create wraps
 * providers into a Factory.
 */
package com.jalnolin.android.courier.incentives;

import android.app.Activity;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.navigation.AndroidNavigator;
import com.jalnolin.android.courier.persistence.IncentivesSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.IncentivesDao;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Each get() yields a presenter built with new, and nothing in this class caches the result
 * between calls.
 */
public final class IncentivesListPresenter_Factory implements Factory<IncentivesListPresenter> {
  private final Provider<Activity> activityProvider;

  private final Provider<IncentivesListScreen> screenProvider;

  private final Provider<IncentivesDao> incentivesDaoProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<IncentivesSharedPreferences> incentivesSharedPreferencesProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  /**
   * mainThreadSchedulerProvider and backgroundSchedulerProvider share the type
   * Provider<Scheduler>. Swapping them in the constructor, in create or in the call inside
   * newIncentivesListPresenter would still compile, so only their argument positions keep the two
   * apart.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Scheduler> backgroundSchedulerProvider;

  private final Provider<AndroidNavigator> navigatorProvider;

  /**
   * Used only for member injection after construction; it is never passed to the constructor.
   */
  private final Provider<ResourceUtil> resourceUtilProvider;

  public IncentivesListPresenter_Factory(
      Provider<Activity> activityProvider,
      Provider<IncentivesListScreen> screenProvider,
      Provider<IncentivesDao> incentivesDaoProvider,
      Provider<Particule> particuleProvider,
      Provider<IncentivesSharedPreferences> incentivesSharedPreferencesProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<AndroidNavigator> navigatorProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    this.activityProvider = activityProvider;
    this.screenProvider = screenProvider;
    this.incentivesDaoProvider = incentivesDaoProvider;
    this.particuleProvider = particuleProvider;
    this.incentivesSharedPreferencesProvider = incentivesSharedPreferencesProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.navigatorProvider = navigatorProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public IncentivesListPresenter get() {
    // Every provider is asked for its value in argument order before the constructor runs. An
    // exception from any get() means no presenter is created.
    IncentivesListPresenter result =
        newIncentivesListPresenter(
            activityProvider.get(),
            screenProvider.get(),
            incentivesDaoProvider.get(),
            particuleProvider.get(),
            incentivesSharedPreferencesProvider.get(),
            userSubjectUtilProvider.get(),
            networkErrorHandlerProvider.get(),
            mainThreadSchedulerProvider.get(),
            backgroundSchedulerProvider.get(),
            navigatorProvider.get());
    // Performs the same step as IncentivesListPresenter_MembersInjector, done inline so the object
    // returned already has resourceUtil set.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(result, resourceUtilProvider.get());
    return result;
  }

  public static Factory<IncentivesListPresenter> create(
      Provider<Activity> activityProvider,
      Provider<IncentivesListScreen> screenProvider,
      Provider<IncentivesDao> incentivesDaoProvider,
      Provider<Particule> particuleProvider,
      Provider<IncentivesSharedPreferences> incentivesSharedPreferencesProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<AndroidNavigator> navigatorProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    return new IncentivesListPresenter_Factory(
        activityProvider,
        screenProvider,
        incentivesDaoProvider,
        particuleProvider,
        incentivesSharedPreferencesProvider,
        userSubjectUtilProvider,
        networkErrorHandlerProvider,
        mainThreadSchedulerProvider,
        backgroundSchedulerProvider,
        navigatorProvider,
        resourceUtilProvider);
  }

  /**
   * Constructor phase alone. A presenter returned from here has no resourceUtil until
   * BaseActivityPresenter_MembersInjector.injectResourceUtil, directly or through a members
   * injector, is applied to it.
   */
  public static IncentivesListPresenter newIncentivesListPresenter(
      Activity activity,
      IncentivesListScreen screen,
      IncentivesDao incentivesDao,
      Particule particule,
      IncentivesSharedPreferences incentivesSharedPreferences,
      UserSubjectUtil userSubjectUtil,
      NetworkErrorHandler networkErrorHandler,
      Scheduler mainThreadScheduler,
      Scheduler backgroundScheduler,
      AndroidNavigator navigator) {
    return new IncentivesListPresenter(
        activity,
        screen,
        incentivesDao,
        particule,
        incentivesSharedPreferences,
        userSubjectUtil,
        networkErrorHandler,
        mainThreadScheduler,
        backgroundScheduler,
        navigator);
  }
}
