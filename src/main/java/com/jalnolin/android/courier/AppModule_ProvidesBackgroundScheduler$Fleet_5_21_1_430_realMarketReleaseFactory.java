/*
 * Dagger factory for an rx Scheduler taken from AppModule's background-scheduler method on each
 * get() and checked for null; it stores nothing itself.
 */
package com.jalnolin.android.courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class AppModule_ProvidesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<Scheduler> {
  private final AppModule module;

  public AppModule_ProvidesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseFactory(
      AppModule module) {
    this.module = module;
  }

  /**
   * The computation-scheduler factory has this same Factory<Scheduler> type; the two differ only
   * in the module method they call.
   */
  @Override public Scheduler get() {
    Scheduler provided = module.providesBackgroundScheduler$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Scheduler> create(AppModule module) {
    return new AppModule_ProvidesBackgroundScheduler$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
