/*
 * Builds WaypointDaoRequestsManager objects from a request-count subject, a network error handler,
 * an IO Scheduler, a Particule and an experiment object. The manager is one of the dependencies
 * WaypointDao_Factory passes to each WaypointDao. Nothing is resolved until get(), which calls
 * each of the five providers once.
 */
package com.jalnolin.android.courier.job;

import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.ExperimentEnableRequestThresholdReachedAnalytics;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;

import dagger.internal.Factory;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import rx.Scheduler;
import rx.subjects.BehaviorSubject;

public final class WaypointDaoRequestsManager_Factory implements Factory<WaypointDaoRequestsManager> {
  /**
   * Supplies a BehaviorSubject holding a mutable AtomicInteger. Whether several managers observe
   * and change one shared count depends entirely on whether this provider returns the same subject
   * each time.
   */
  private final Provider<BehaviorSubject<AtomicInteger>> ongoingRequestCountSubjectProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  /**
   * Only an IO Scheduler is passed here, so unlike the DAO factories the manager receives no
   * main-thread Scheduler.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<ExperimentEnableRequestThresholdReachedAnalytics> experimentEnableRequestThresholdReachedAnalyticsProvider;

  public WaypointDaoRequestsManager_Factory(
      Provider<BehaviorSubject<AtomicInteger>> ongoingRequestCountSubjectProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<ExperimentEnableRequestThresholdReachedAnalytics> experimentEnableRequestThresholdReachedAnalyticsProvider) {
    this.ongoingRequestCountSubjectProvider = ongoingRequestCountSubjectProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.particuleProvider = particuleProvider;
    this.experimentEnableRequestThresholdReachedAnalyticsProvider = experimentEnableRequestThresholdReachedAnalyticsProvider;
  }

  @Override
  public WaypointDaoRequestsManager get() {
    // Argument order must match the WaypointDaoRequestsManager constructor. All five types differ,
    // so a mismatch would fail to compile rather than pass silently.
    return new WaypointDaoRequestsManager(
        ongoingRequestCountSubjectProvider.get(),
        networkErrorHandlerProvider.get(),
        ioSchedulerProvider.get(),
        particuleProvider.get(),
        experimentEnableRequestThresholdReachedAnalyticsProvider.get());
  }

  /**
   * Returns a new factory wrapping the given providers, and calls none of them.
   */
  public static Factory<WaypointDaoRequestsManager> create(
      Provider<BehaviorSubject<AtomicInteger>> ongoingRequestCountSubjectProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<ExperimentEnableRequestThresholdReachedAnalytics> experimentEnableRequestThresholdReachedAnalyticsProvider) {
    return new WaypointDaoRequestsManager_Factory(
        ongoingRequestCountSubjectProvider,
        networkErrorHandlerProvider,
        ioSchedulerProvider,
        particuleProvider,
        experimentEnableRequestThresholdReachedAnalyticsProvider);
  }
}
