/*
 * Builds a DistanceConditionLocationHandler from a PMCLocationManager, a LocationUtil and two
 * schedulers, one for I/O work and one for the main thread. The providers are stored once, and get
 * resolves all four and passes them to the handler's constructor. PMCLocationManager_Factory fits
 * the location manager slot, which makes each handler receive its own newly built location
 * manager.
 */
package com.jalnolin.android.courier.manager;

import com.jalnolin.android.courier.location.PMCLocationManager;
import com.jalnolin.android.courier.utils.LocationUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class DistanceConditionLocationHandler_Factory implements Factory<DistanceConditionLocationHandler> {
  private final Provider<PMCLocationManager> locationManagerProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  /**
   * Shares the type Provider<Scheduler> with the next field. Only the argument position separates
   * the I/O scheduler from the main-thread one.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  /**
   * If a caller swaps the two scheduler arguments in create or the constructor, the code still
   * compiles and the handler receives its threads reversed.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  public DistanceConditionLocationHandler_Factory(
      Provider<PMCLocationManager> locationManagerProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  /**
   * Returns a new handler every call. Arguments are resolved left to right, so the location
   * manager is obtained before either scheduler.
   */
  @Override
  public DistanceConditionLocationHandler get() {
    return new DistanceConditionLocationHandler(
        locationManagerProvider.get(),
        locationUtilProvider.get(),
        ioSchedulerProvider.get(),
        mainThreadSchedulerProvider.get());
  }

  public static Factory<DistanceConditionLocationHandler> create(
      Provider<PMCLocationManager> locationManagerProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    return new DistanceConditionLocationHandler_Factory(
        locationManagerProvider,
        locationUtilProvider,
        ioSchedulerProvider,
        mainThreadSchedulerProvider);
  }
}
