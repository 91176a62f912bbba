/*
 * Assembles FenceManager from fifteen providers: waypoint and job DAOs, the fence event storage
 * and sync managers, four condition handlers, two RxJava schedulers, Analytics, two experiment
 * objects, a SystemDao and a Particule. The constructor and create only store the providers. When
 * get runs, it resolves every provider left to right and passes the values by position into a new
 * FenceManager, so both the storage manager and the sync manager reach FenceManager through their
 * own bindings at that moment.
 */
package com.jalnolin.android.courier.manager;

import com.jalnolin.android.courier.analytics.Analytics;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.ExperimentEnableFenceLogging;
import com.jalnolin.android.courier.experiments.ExperimentShouldDeferFenceConditionEvaluation;
import com.jalnolin.android.courier.job.JobDao;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.utils.SystemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class FenceManager_Factory implements Factory<FenceManager> {
  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<JobDao> jobDaoProvider;

  private final Provider<FenceEventStorageManager> fenceEventStorageManagerProvider;

  private final Provider<FenceEventSyncManager> fenceEventSyncManagerProvider;

  /**
   * The four condition-handler providers (unlock, active waypoint, distance and delivery
   * requirements) keep this order across the fields, the constructor, create and get.
   */
  private final Provider<UnlockConditionHandler> unlockConditionHandlerProvider;

  private final Provider<ActiveWaypointConditionHandler> activeWaypointConditionHandlerProvider;

  private final Provider<DistanceConditionLocationHandler> distanceConditionLocationHandlerProvider;

  private final Provider<DeliveryRequirementsConditionHandler> deliveryRequirementsConditionHandlerProvider;

  /**
   * Both scheduler providers have the same type, Provider<Scheduler>, so only their position tells
   * them apart. Swapping ioSchedulerProvider and mainThreadSchedulerProvider in the constructor,
   * in create or in get would still compile but would hand FenceManager the wrong scheduler.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * The experiment providers are resolved when get runs, so FenceManager receives the experiment
   * objects and not a value fixed when the factory was built.
   */
  private final Provider<ExperimentShouldDeferFenceConditionEvaluation> experimentShouldDeferFenceConditionEvaluationProvider;

  private final Provider<ExperimentEnableFenceLogging> experimentEnableFenceLoggingProvider;

  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<Particule> particuleProvider;

  public FenceManager_Factory(Provider<WaypointDao> waypointDaoProvider,
      Provider<JobDao> jobDaoProvider,
      Provider<FenceEventStorageManager> fenceEventStorageManagerProvider,
      Provider<FenceEventSyncManager> fenceEventSyncManagerProvider,
      Provider<UnlockConditionHandler> unlockConditionHandlerProvider,
      Provider<ActiveWaypointConditionHandler> activeWaypointConditionHandlerProvider,
      Provider<DistanceConditionLocationHandler> distanceConditionLocationHandlerProvider,
      Provider<DeliveryRequirementsConditionHandler> deliveryRequirementsConditionHandlerProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ExperimentShouldDeferFenceConditionEvaluation> experimentShouldDeferFenceConditionEvaluationProvider,
      Provider<ExperimentEnableFenceLogging> experimentEnableFenceLoggingProvider,
      Provider<SystemDao> systemDaoProvider, Provider<Particule> particuleProvider) {
    this.waypointDaoProvider = waypointDaoProvider;
    this.jobDaoProvider = jobDaoProvider;
    this.fenceEventStorageManagerProvider = fenceEventStorageManagerProvider;
    this.fenceEventSyncManagerProvider = fenceEventSyncManagerProvider;
    this.unlockConditionHandlerProvider = unlockConditionHandlerProvider;
    this.activeWaypointConditionHandlerProvider = activeWaypointConditionHandlerProvider;
    this.distanceConditionLocationHandlerProvider = distanceConditionLocationHandlerProvider;
    this.deliveryRequirementsConditionHandlerProvider = deliveryRequirementsConditionHandlerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.analyticsProvider = analyticsProvider;
    this.experimentShouldDeferFenceConditionEvaluationProvider = experimentShouldDeferFenceConditionEvaluationProvider;
    this.experimentEnableFenceLoggingProvider = experimentEnableFenceLoggingProvider;
    this.systemDaoProvider = systemDaoProvider;
    this.particuleProvider = particuleProvider;
  }

  @Override
  public FenceManager get() {
    // Makes fifteen provider calls, left to right, on every invocation and returns a new
    // FenceManager each time. An exception from any provider stops construction, and no partial
    // object is kept.
    return new FenceManager(waypointDaoProvider.get(), jobDaoProvider.get(), fenceEventStorageManagerProvider.get(), fenceEventSyncManagerProvider.get(), unlockConditionHandlerProvider.get(), activeWaypointConditionHandlerProvider.get(), distanceConditionLocationHandlerProvider.get(), deliveryRequirementsConditionHandlerProvider.get(), ioSchedulerProvider.get(), mainThreadSchedulerProvider.get(), analyticsProvider.get(), experimentShouldDeferFenceConditionEvaluationProvider.get(), experimentEnableFenceLoggingProvider.get(), systemDaoProvider.get(), particuleProvider.get());
  }

  /**
   * Mirrors the constructor's parameter list exactly, including the positions of the two Scheduler
   * providers, so it must change in step with the FenceManager constructor.
   */
  public static Factory<FenceManager> create(Provider<WaypointDao> waypointDaoProvider,
      Provider<JobDao> jobDaoProvider,
      Provider<FenceEventStorageManager> fenceEventStorageManagerProvider,
      Provider<FenceEventSyncManager> fenceEventSyncManagerProvider,
      Provider<UnlockConditionHandler> unlockConditionHandlerProvider,
      Provider<ActiveWaypointConditionHandler> activeWaypointConditionHandlerProvider,
      Provider<DistanceConditionLocationHandler> distanceConditionLocationHandlerProvider,
      Provider<DeliveryRequirementsConditionHandler> deliveryRequirementsConditionHandlerProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<ExperimentShouldDeferFenceConditionEvaluation> experimentShouldDeferFenceConditionEvaluationProvider,
      Provider<ExperimentEnableFenceLogging> experimentEnableFenceLoggingProvider,
      Provider<SystemDao> systemDaoProvider, Provider<Particule> particuleProvider) {
    return new FenceManager_Factory(waypointDaoProvider, jobDaoProvider, fenceEventStorageManagerProvider, fenceEventSyncManagerProvider, unlockConditionHandlerProvider, activeWaypointConditionHandlerProvider, distanceConditionLocationHandlerProvider, deliveryRequirementsConditionHandlerProvider, ioSchedulerProvider, mainThreadSchedulerProvider, analyticsProvider, experimentShouldDeferFenceConditionEvaluationProvider, experimentEnableFenceLoggingProvider, systemDaoProvider, particuleProvider);
  }
}
