/*
 * Builds AzimuthOrientationEmitter through Dagger from a Context provider and a main Scheduler
 * provider. Both are stored at construction and read only when get() runs.
 */
package com.jalnolin.android.courier.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class AzimuthOrientationEmitter_Factory
    implements Factory<AzimuthOrientationEmitter> {
  private final Provider<Context> contextProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  public AzimuthOrientationEmitter_Factory(
      Provider<Context> contextProvider, Provider<Scheduler> mainSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
  }

  @Override
  public AzimuthOrientationEmitter get() {
    // The context is requested before the scheduler. Both are read fresh on every call, and each
    // call returns a new emitter.
    return new AzimuthOrientationEmitter(contextProvider.get(), mainSchedulerProvider.get());
  }

  public static Factory<AzimuthOrientationEmitter> create(
      Provider<Context> contextProvider, Provider<Scheduler> mainSchedulerProvider) {
    return new AzimuthOrientationEmitter_Factory(contextProvider, mainSchedulerProvider);
  }
}
