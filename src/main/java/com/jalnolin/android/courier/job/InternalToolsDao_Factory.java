/*
 * Builds InternalToolsDao objects from a WaypointApi provider and two Scheduler providers, and
 * resolves all three only when get() runs.
 */
package com.jalnolin.android.courier.job;

import com.jalnolin.android.courier.retrofit.WaypointApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class InternalToolsDao_Factory implements Factory<InternalToolsDao> {
  private final Provider<WaypointApi> waypointApiProvider;

  /**
   * This field and the next have the same type, so the compiler cannot tell them apart, and their
   * order alone decides which Scheduler fills which constructor slot.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public InternalToolsDao_Factory(
      Provider<WaypointApi> waypointApiProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    this.waypointApiProvider = waypointApiProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public InternalToolsDao get() {
    // Arguments are fetched left to right, so if one provider throws, the later ones are not
    // called and no DAO is built.
    return new InternalToolsDao(
        waypointApiProvider.get(),
        ioSchedulerProvider.get(),
        mainSchedulerProvider.get());
  }

  public static Factory<InternalToolsDao> create(
      Provider<WaypointApi> waypointApiProvider,
      Provider<Scheduler> ioSchedulerProvider,
      Provider<Scheduler> mainSchedulerProvider) {
    return new InternalToolsDao_Factory(waypointApiProvider, ioSchedulerProvider, mainSchedulerProvider);
  }
}
