/*
 * Builds DispatchPresenter instances for Dagger, holding one Provider for each constructor
 * argument. Every call to get asks all eight providers again and constructs a new presenter.
 * Whether the dependencies are shared between presenters depends on how each provider is scoped,
 * not on this class. The static create method builds the same factory as the constructor and
 * returns it as a Factory.
 */
package com.jalnolin.android.courier.job;

import com.jalnolin.android.courier.home.BaseActivityPresenter;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.ApplicationUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class DispatchPresenter_Factory implements Factory<DispatchPresenter> {
  /**
   * One provider for each presenter constructor parameter, kept in the constructor's order.
   */
  private final Provider<DispatchScreen> dispatchScreenProvider;
  private final Provider<JobDao> jobDaoProvider;
  private final Provider<ResourceUtil> resourceUtilProvider;
  private final Provider<ApplicationUtil> applicationUtilProvider;
  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;
  private final Provider<Scheduler> mainThreadSchedulerProvider;
  private final Provider<BaseActivityPresenter> baseActivityPresenterProvider;

  public DispatchPresenter_Factory(
      Provider<DispatchScreen> dispatchScreenProvider,
      Provider<JobDao> jobDaoProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<ApplicationUtil> applicationUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<BaseActivityPresenter> baseActivityPresenterProvider) {
    // These asserts run only when JVM assertions are enabled. Without assertions, a null provider
    // is stored and fails with a NullPointerException at the first get.
    assert dispatchScreenProvider != null;
    this.dispatchScreenProvider = dispatchScreenProvider;
    assert jobDaoProvider != null;
    this.jobDaoProvider = jobDaoProvider;
    assert resourceUtilProvider != null;
    this.resourceUtilProvider = resourceUtilProvider;
    assert applicationUtilProvider != null;
    this.applicationUtilProvider = applicationUtilProvider;
    assert networkErrorHandlerProvider != null;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    assert materialAlertDialogProvider != null;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    assert mainThreadSchedulerProvider != null;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    assert baseActivityPresenterProvider != null;
    this.baseActivityPresenterProvider = baseActivityPresenterProvider;
  }

  @Override
  public DispatchPresenter get() {
    // Arguments follow the presenter constructor's order. The scheduler supplied here fills the
    // parameter marked @MainThreadScheduler.
    return new DispatchPresenter(
        dispatchScreenProvider.get(),
        jobDaoProvider.get(),
        resourceUtilProvider.get(),
        applicationUtilProvider.get(),
        networkErrorHandlerProvider.get(),
        materialAlertDialogProvider.get(),
        mainThreadSchedulerProvider.get(),
        baseActivityPresenterProvider.get());
  }

  /**
   * Takes the same eight providers in the same order as the constructor.
   */
  public static Factory<DispatchPresenter> create(
      Provider<DispatchScreen> dispatchScreenProvider,
      Provider<JobDao> jobDaoProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<ApplicationUtil> applicationUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<BaseActivityPresenter> baseActivityPresenterProvider) {
    return new DispatchPresenter_Factory(
        dispatchScreenProvider,
        jobDaoProvider,
        resourceUtilProvider,
        applicationUtilProvider,
        networkErrorHandlerProvider,
        materialAlertDialogProvider,
        mainThreadSchedulerProvider,
        baseActivityPresenterProvider);
  }
}
