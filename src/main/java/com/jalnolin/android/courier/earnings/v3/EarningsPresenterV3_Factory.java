/*
 * Builds EarningsPresenterV3 instances from eleven providers. Each get() calls ten of the
 * providers and passes their values to the presenter's constructor through newEarningsPresenterV3.
 * It then calls the eleventh provider and sets the resulting ResourceUtil on the new presenter
 * through BaseActivityPresenter_MembersInjector. create() only wraps the providers, and
 * newEarningsPresenterV3 runs the constructor without the ResourceUtil step. Because that step
 * comes after construction, the constructor never sees the ResourceUtil this factory supplies.
 */
package com.jalnolin.android.courier.earnings.v3;

import android.app.Activity;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.earnings.EarningsScreen;
import com.jalnolin.android.courier.fresco.ImageLoaderManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.service.NetworkObserver;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.SystemDao;
import com.jalnolin.android.courier.waypoint.model.earnings.EarningsDaoV3;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Nothing is cached: every get() builds a new presenter, so two calls give two distinct objects.
 */
public final class EarningsPresenterV3_Factory implements Factory<EarningsPresenterV3> {
  private final Provider<EarningsScreen> earningsScreenProvider;

  private final Provider<EarningsDaoV3> earningsDaoProvider;

  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<NetworkObserver> networkObserverProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<PMCMParticle> mPMCMParticleProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<ImageLoaderManager> imageLoaderProvider;

  /**
   * Used only after construction in get() and never passed to the constructor, which is why it has
   * no matching parameter in newEarningsPresenterV3.
   */
  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is resolved until get()
   * runs.
   */
  public EarningsPresenterV3_Factory(
      Provider<EarningsScreen> earningsScreenProvider,
      Provider<EarningsDaoV3> earningsDaoProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<NetworkObserver> networkObserverProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<PMCMParticle> mPMCMParticleProvider,
      Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ImageLoaderManager> imageLoaderProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    this.earningsScreenProvider = earningsScreenProvider;
    this.earningsDaoProvider = earningsDaoProvider;
    this.systemDaoProvider = systemDaoProvider;
    this.networkObserverProvider = networkObserverProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.mPMCMParticleProvider = mPMCMParticleProvider;
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public EarningsPresenterV3 get() {
    // Each of the ten providers is called exactly once per get(), in constructor-parameter order.
    // A provider that hands out a fresh object on every call therefore gives this presenter an
    // instance of its own.
    EarningsPresenterV3 instance =
        newEarningsPresenterV3(
            earningsScreenProvider.get(),
            earningsDaoProvider.get(),
            systemDaoProvider.get(),
            networkObserverProvider.get(),
            networkErrorHandlerProvider.get(),
            mainSchedulerProvider.get(),
            mPMCMParticleProvider.get(),
            activityProvider.get(),
            navigatorProvider.get(),
            imageLoaderProvider.get());
    // Member injection follows construction and uses the same
    // BaseActivityPresenter_MembersInjector helper as EarningsPresenterV3_MembersInjector. An
    // instance built here therefore ends up in the same state as one constructed and then
    // member-injected.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  /**
   * Static entry point with the same effect as calling the constructor with these providers in the
   * same order.
   */
  public static Factory<EarningsPresenterV3> create(
      Provider<EarningsScreen> earningsScreenProvider,
      Provider<EarningsDaoV3> earningsDaoProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<NetworkObserver> networkObserverProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<PMCMParticle> mPMCMParticleProvider,
      Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ImageLoaderManager> imageLoaderProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    return new EarningsPresenterV3_Factory(
        earningsScreenProvider,
        earningsDaoProvider,
        systemDaoProvider,
        networkObserverProvider,
        networkErrorHandlerProvider,
        mainSchedulerProvider,
        mPMCMParticleProvider,
        activityProvider,
        navigatorProvider,
        imageLoaderProvider,
        resourceUtilProvider);
  }

  /**
   * Constructs the presenter but leaves ResourceUtil unset. A caller that uses this directly must
   * inject that member itself, as get() does.
   */
  public static EarningsPresenterV3 newEarningsPresenterV3(
      EarningsScreen earningsScreen,
      EarningsDaoV3 earningsDao,
      SystemDao systemDao,
      NetworkObserver networkObserver,
      NetworkErrorHandler networkErrorHandler,
      Scheduler mainScheduler,
      PMCMParticle mPMCMParticle,
      Activity activity,
      Navigator navigator,
      ImageLoaderManager imageLoader) {
    return new EarningsPresenterV3(
        earningsScreen,
        earningsDao,
        systemDao,
        networkObserver,
        networkErrorHandler,
        mainScheduler,
        mPMCMParticle,
        activity,
        navigator,
        imageLoader);
  }
}
