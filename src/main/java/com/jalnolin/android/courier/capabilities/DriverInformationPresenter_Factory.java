/*
 * Builds DriverInformationPresenter objects in two steps. First, get passes five provider values
 * to the constructor; then it writes the ResourceUtil through
 * BaseActivityPresenter_MembersInjector before returning. newDriverInformationPresenter performs
 * only the first step, so a presenter made that way still needs its ResourceUtil set, for example
 * by DriverInformationPresenter_MembersInjector.
 */
package com.jalnolin.android.courier.capabilities;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class DriverInformationPresenter_Factory
    implements Factory<DriverInformationPresenter> {
  private final Provider<DriverInformationScreen> screenProvider;

  private final Provider<CapabilitiesDao> capabilitiesDaoProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  /**
   * Not a constructor argument: this provider is used only for the field written after
   * construction.
   */
  private final Provider<ResourceUtil> resourceUtilProvider;

  public DriverInformationPresenter_Factory(
      Provider<DriverInformationScreen> screenProvider,
      Provider<CapabilitiesDao> capabilitiesDaoProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    this.screenProvider = screenProvider;
    this.capabilitiesDaoProvider = capabilitiesDaoProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.navigatorProvider = navigatorProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  /**
   * Each call creates a new presenter. ResourceUtil is assigned only after the constructor
   * returns, so constructor code cannot see the value this factory supplies for it.
   */
  @Override
  public DriverInformationPresenter get() {
    DriverInformationPresenter instance =
        new DriverInformationPresenter(
            screenProvider.get(),
            capabilitiesDaoProvider.get(),
            mainSchedulerProvider.get(),
            navigatorProvider.get(),
            networkErrorHandlerProvider.get());
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  /**
   * Forwards all six providers unchanged, in the constructor's order.
   */
  public static Factory<DriverInformationPresenter> create(
      Provider<DriverInformationScreen> screenProvider,
      Provider<CapabilitiesDao> capabilitiesDaoProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    return new DriverInformationPresenter_Factory(
        screenProvider,
        capabilitiesDaoProvider,
        mainSchedulerProvider,
        navigatorProvider,
        networkErrorHandlerProvider,
        resourceUtilProvider);
  }

  /**
   * Takes plain values instead of providers and returns a presenter whose ResourceUtil this method
   * never sets; the caller must inject it separately before anything relies on it.
   */
  public static DriverInformationPresenter newDriverInformationPresenter(
      DriverInformationScreen screen,
      CapabilitiesDao capabilitiesDao,
      Scheduler mainScheduler,
      Navigator navigator,
      NetworkErrorHandler networkErrorHandler) {
    return new DriverInformationPresenter(
        screen, capabilitiesDao, mainScheduler, navigator, networkErrorHandler);
  }
}
