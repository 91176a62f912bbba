/*
 * Dagger Factory that builds a JobActivityPresenter from six providers. Every get() asks each
 * provider for its value and calls the constructor with them, so it returns a new presenter each
 * time. The static create method is the same as calling the constructor. Whether one presenter is
 * shared across an activity depends on how the component wraps this factory.
 */
package com.jalnolin.android.courier.job;

import com.google.android.gms.common.api.GoogleApiClient;
import com.jalnolin.android.courier.home.BaseActivityPresenter;
import com.jalnolin.android.courier.utils.LocationProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class JobActivityPresenter_Factory implements Factory<JobActivityPresenter> {
  private final Provider<JobActivityScreen> jobActivityScreenProvider;

  private final Provider<JobDao> jobDaoProvider;

  /**
   * Whatever scheduler the component binds is passed on as the presenter's main thread scheduler.
   */
  private final Provider<Scheduler> schedulerProvider;

  private final Provider<GoogleApiClient> googleApiClientProvider;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<BaseActivityPresenter> baseActivityPresenterProvider;

  public JobActivityPresenter_Factory(
      Provider<JobActivityScreen> jobActivityScreenProvider,
      Provider<JobDao> jobDaoProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<LocationProvider> locationProvider,
      Provider<BaseActivityPresenter> baseActivityPresenterProvider) {
    // The null checks run only when JVM assertions are enabled; otherwise a null provider is
    // stored and fails later in get().
    assert jobActivityScreenProvider != null;
    this.jobActivityScreenProvider = jobActivityScreenProvider;
    assert jobDaoProvider != null;
    this.jobDaoProvider = jobDaoProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert googleApiClientProvider != null;
    this.googleApiClientProvider = googleApiClientProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert baseActivityPresenterProvider != null;
    this.baseActivityPresenterProvider = baseActivityPresenterProvider;
  }

  @Override
  public JobActivityPresenter get() {
    // Arguments follow the constructor's parameter order: screen, DAO, scheduler, API client,
    // location provider, base presenter.
    return new JobActivityPresenter(
        jobActivityScreenProvider.get(),
        jobDaoProvider.get(),
        schedulerProvider.get(),
        googleApiClientProvider.get(),
        locationProvider.get(),
        baseActivityPresenterProvider.get());
  }

  /**
   * Returns the Factory interface type, so callers do not depend on this class.
   */
  public static Factory<JobActivityPresenter> create(
      Provider<JobActivityScreen> jobActivityScreenProvider,
      Provider<JobDao> jobDaoProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<GoogleApiClient> googleApiClientProvider,
      Provider<LocationProvider> locationProvider,
      Provider<BaseActivityPresenter> baseActivityPresenterProvider) {
    return new JobActivityPresenter_Factory(
        jobActivityScreenProvider,
        jobDaoProvider,
        schedulerProvider,
        googleApiClientProvider,
        locationProvider,
        baseActivityPresenterProvider);
  }
}
