/*
 * Hands Dagger the rx Scheduler returned by AppModule's
 * providesMainScheduler$Fleet_5_21_1_430_realMarketRelease method, using no inputs beyond the
 * module itself.
 */
package com.jalnolin.android.courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class AppModule_ProvidesMainScheduler$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvidesMainScheduler$Fleet_5_21_1_430_realMarketReleaseFactory(
      AppModule module) {
    this.module = module;
  }

  @Override public Scheduler get() {
    Scheduler provided = module.providesMainScheduler$Fleet_5_21_1_430_realMarketRelease();
    // A null Scheduler makes this throw a NullPointerException with the given message, so an
    // injected scheduler is never null.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Scheduler> create(AppModule module) {
    return new AppModule_ProvidesMainScheduler$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
