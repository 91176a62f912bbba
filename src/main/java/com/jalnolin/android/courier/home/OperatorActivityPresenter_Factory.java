/*
 * Builds OperatorActivityPresenter instances for Dagger by holding one Provider per constructor
 * argument and resolving them all when get() is called. The object is created once through the
 * constructor or the static create method and then used as a Factory. No state is shared between
 * calls apart from the stored providers, so each get() returns a fresh presenter whose
 * dependencies are whatever the providers hand out at that moment.
 */
package com.jalnolin.android.courier.home;

import com.google.android.gms.common.api.GoogleApiClient;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.ApplicationUtil;
import com.jalnolin.android.courier.utils.GooglePlayServiceUtilWrapper;
import com.jalnolin.android.courier.utils.LocationProvider;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.utils.UiUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Each field holds the source for one OperatorActivityPresenter constructor parameter, and the
 * fields are declared in the same order that get() passes them.
 */
public final class OperatorActivityPresenter_Factory implements Factory<OperatorActivityPresenter> {
  private final Provider<OperatorScreen> screenProvider;

  private final Provider<UiUtil> uiUtilProvider;

  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<MarketDao> marketDaoProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<ApplicationUtil> applicationUtilProvider;

  /**
   * This and backgroundSchedulerProvider share the type Provider<Scheduler> and are told apart
   * only by position, so swapping them in the constructor or in create would still compile while
   * giving the presenter the wrong scheduler in each slot.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<Scheduler> backgroundSchedulerProvider;

  /**
   * Supplies a separate BaseActivityPresenter object that goes into the operator presenter's
   * constructor, rather than one the operator presenter inherits from.
   */
  private final Provider<BaseActivityPresenter> baseActivityPresenterProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<GoogleApiClient> googleApiClientProvider;

  private final Provider<PMCApplication> applicationProvider;

  private final Provider<Navigator> navigatorProvider;

  public OperatorActivityPresenter_Factory(
      Provider<OperatorScreen> screenProvider,
      Provider<UiUtil> uiUtilProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<MarketDao> marketDaoProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<ApplicationUtil> applicationUtilProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<BaseActivityPresenter> baseActivityPresenterProvider,
      Provider<LocationProvider> locationProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<PMCApplication> applicationProvider,
      Provider<Navigator> navigatorProvider) {
    // These assert checks run only when JVM assertions are enabled; otherwise a null provider is
    // stored without complaint and only fails with a NullPointerException when get() first calls
    // it.
    assert screenProvider != null;
    this.screenProvider = screenProvider;
    assert uiUtilProvider != null;
    this.uiUtilProvider = uiUtilProvider;
    assert systemDaoProvider != null;
    this.systemDaoProvider = systemDaoProvider;
    assert accountDaoProvider != null;
    this.accountDaoProvider = accountDaoProvider;
    assert marketDaoProvider != null;
    this.marketDaoProvider = marketDaoProvider;
    assert resourceUtilProvider != null;
    this.resourceUtilProvider = resourceUtilProvider;
    assert googlePlayServiceUtilWrapperProvider != null;
    this.googlePlayServiceUtilWrapperProvider = googlePlayServiceUtilWrapperProvider;
    assert networkErrorHandlerProvider != null;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    assert applicationUtilProvider != null;
    this.applicationUtilProvider = applicationUtilProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert backgroundSchedulerProvider != null;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    assert baseActivityPresenterProvider != null;
    this.baseActivityPresenterProvider = baseActivityPresenterProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert googleApiClientProvider != null;
    this.googleApiClientProvider = googleApiClientProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  /**
   * Calls get() on every provider exactly once per call, in constructor-parameter order, and
   * builds a new presenter each time; whether two presenters share a dependency depends on how the
   * supplying provider is scoped.
   */
  @Override
  public OperatorActivityPresenter get() {
    // Argument order must match the OperatorActivityPresenter constructor exactly, because several
    // parameters are only distinguishable by position, such as the two Scheduler values.
    return new OperatorActivityPresenter(
        screenProvider.get(),
        uiUtilProvider.get(),
        systemDaoProvider.get(),
        accountDaoProvider.get(),
        marketDaoProvider.get(),
        resourceUtilProvider.get(),
        googlePlayServiceUtilWrapperProvider.get(),
        networkErrorHandlerProvider.get(),
        applicationUtilProvider.get(),
        schedulerProvider.get(),
        backgroundSchedulerProvider.get(),
        baseActivityPresenterProvider.get(),
        locationProvider.get(),
        googleApiClientProvider.get(),
        applicationProvider.get(),
        navigatorProvider.get());
  }

  /**
   * Static entry point that returns the factory typed as the Factory interface; it just forwards
   * every provider to the constructor in the same order.
   */
  public static Factory<OperatorActivityPresenter> create(
      Provider<OperatorScreen> screenProvider,
      Provider<UiUtil> uiUtilProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<MarketDao> marketDaoProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<ApplicationUtil> applicationUtilProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<BaseActivityPresenter> baseActivityPresenterProvider,
      Provider<LocationProvider> locationProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<PMCApplication> applicationProvider,
      Provider<Navigator> navigatorProvider) {
    return new OperatorActivityPresenter_Factory(
        screenProvider,
        uiUtilProvider,
        systemDaoProvider,
        accountDaoProvider,
        marketDaoProvider,
        resourceUtilProvider,
        googlePlayServiceUtilWrapperProvider,
        networkErrorHandlerProvider,
        applicationUtilProvider,
        schedulerProvider,
        backgroundSchedulerProvider,
        baseActivityPresenterProvider,
        locationProvider,
        googleApiClientProvider,
        applicationProvider,
        navigatorProvider);
  }
}
