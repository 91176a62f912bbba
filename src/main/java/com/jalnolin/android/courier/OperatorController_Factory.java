/*
 * Builds OperatorController objects from ten providers. The constructor or create stores the
 * providers. Each get call fetches one value from every provider in declaration order and passes
 * them to a new OperatorController. Nothing is cached, so every get call yields a new controller.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.manager.CourierDataSyncManager;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.service.BatteryDataManager;
import com.jalnolin.android.courier.service.NetworkObserver;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.SystemDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class OperatorController_Factory implements Factory<OperatorController> {
  private final Provider<PMCApplication> applicationProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<SystemDao> systemDaoProvider;

  private final Provider<CourierDataSyncManager> courierDataSyncManagerProvider;

  private final Provider<BatteryDataManager> batteryDataManagerProvider;

  private final Provider<NetworkObserver> networkObserverProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  /**
   * Two fields share the Scheduler type, so the compiler cannot catch them being swapped. The
   * main-thread provider must stay ninth and the background one tenth in the constructor, create
   * and the OperatorController call.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Scheduler> backgroundThreadSchedulerProvider;

  /**
   * Only stores the providers; no dependency is fetched until get runs.
   */
  public OperatorController_Factory(
      Provider<PMCApplication> applicationProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<CourierDataSyncManager> courierDataSyncManagerProvider,
      Provider<BatteryDataManager> batteryDataManagerProvider,
      Provider<NetworkObserver> networkObserverProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider) {
    this.applicationProvider = applicationProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.systemDaoProvider = systemDaoProvider;
    this.courierDataSyncManagerProvider = courierDataSyncManagerProvider;
    this.batteryDataManagerProvider = batteryDataManagerProvider;
    this.networkObserverProvider = networkObserverProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.backgroundThreadSchedulerProvider = backgroundThreadSchedulerProvider;
  }

  @Override
  public OperatorController get() {
    // Arguments are evaluated left to right, so the providers are asked in this order. An
    // exception from one of them stops the build before the later providers are asked.
    return new OperatorController(
        applicationProvider.get(),
        accountDaoProvider.get(),
        waypointDaoProvider.get(),
        systemDaoProvider.get(),
        courierDataSyncManagerProvider.get(),
        batteryDataManagerProvider.get(),
        networkObserverProvider.get(),
        networkErrorHandlerProvider.get(),
        mainThreadSchedulerProvider.get(),
        backgroundThreadSchedulerProvider.get());
  }

  /**
   * Uses the same argument order as the constructor and returns the factory typed as
   * Factory<OperatorController>, so callers depend only on the interface.
   */
  public static Factory<OperatorController> create(
      Provider<PMCApplication> applicationProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<SystemDao> systemDaoProvider,
      Provider<CourierDataSyncManager> courierDataSyncManagerProvider,
      Provider<BatteryDataManager> batteryDataManagerProvider,
      Provider<NetworkObserver> networkObserverProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Scheduler> backgroundThreadSchedulerProvider) {
    return new OperatorController_Factory(
        applicationProvider, 
        accountDaoProvider, 
        waypointDaoProvider, 
        systemDaoProvider, 
        courierDataSyncManagerProvider, 
        batteryDataManagerProvider, 
        networkObserverProvider, 
        networkErrorHandlerProvider, 
        mainThreadSchedulerProvider, 
        backgroundThreadSchedulerProvider);
  }
}
