/*
 * Builds EarningsPresenterV4 instances for Dagger in two steps: the constructor receives seven
 * dependencies, then the inherited resource utility is set through
 * BaseActivityPresenter_MembersInjector. Each get() asks every provider again and calls new, so
 * each call returns a fresh presenter. The static newEarningsPresenterV4 helper performs only the
 * constructor step.
 */
package com.jalnolin.android.courier.earnings.v4;

import android.content.Context;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.IncentivesDao;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class EarningsPresenterV4_Factory implements Factory<EarningsPresenterV4> {
  private final Provider<IncentivesDao> incentivesDaoProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ImageLoaderManager> imageLoaderProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  /**
   * This has the same Scheduler type as mainThreadSchedulerProvider. Swapping the two in the
   * constructor, create or get() would still compile and would hand the presenter each scheduler
   * in the other's slot.
   */
  private final Provider<Scheduler> backgroundSchedulerProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<EarningsScreenV4> screenProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  public EarningsPresenterV4_Factory(Provider<IncentivesDao> incentivesDaoProvider,
      Provider<Context> contextProvider,
      Provider<ImageLoaderManager> imageLoaderProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<EarningsScreenV4> screenProvider,
      Provider<ResourceUtil> resourceUtilProvider) {    this.incentivesDaoProvider = incentivesDaoProvider;
    this.contextProvider = contextProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.screenProvider = screenProvider;
    this.resourceUtilProvider = resourceUtilProvider;  }

  /**
   * Field injection follows construction, so the EarningsPresenterV4 constructor cannot yet see
   * the value passed to injectResourceUtil; it is only present once get() returns.
   */
  @Override
  public EarningsPresenterV4 get() {
    EarningsPresenterV4 instance = new EarningsPresenterV4(incentivesDaoProvider.get(), contextProvider.get(), imageLoaderProvider.get(), mainThreadSchedulerProvider.get(), backgroundSchedulerProvider.get(), networkErrorHandlerProvider.get(), screenProvider.get());
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  /**
   * Wraps the eight providers in a new factory without calling any of them.
   */
  public static Factory<EarningsPresenterV4> create(Provider<IncentivesDao> incentivesDaoProvider,
      Provider<Context> contextProvider,
      Provider<ImageLoaderManager> imageLoaderProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<EarningsScreenV4> screenProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    return new EarningsPresenterV4_Factory(incentivesDaoProvider, contextProvider, imageLoaderProvider, mainThreadSchedulerProvider, backgroundSchedulerProvider, networkErrorHandlerProvider, screenProvider, resourceUtilProvider);
  }

  /**
   * Returns a presenter that has only its constructor dependencies. A caller using this helper
   * must set the resource utility itself, for example through EarningsPresenterV4_MembersInjector,
   * before the presenter relies on it.
   */
  public static EarningsPresenterV4 newEarningsPresenterV4(IncentivesDao incentivesDao,
      Context context,
      ImageLoaderManager imageLoader,
      Scheduler mainThreadScheduler,
      Scheduler backgroundScheduler,
      NetworkErrorHandler networkErrorHandler,
      EarningsScreenV4 screen) {
    return new EarningsPresenterV4(incentivesDao, context, imageLoader, mainThreadScheduler, backgroundScheduler, networkErrorHandler, screen);
  }
}
