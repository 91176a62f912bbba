/*
 * Dagger factory for a Void binding. Its get() asks experimentDaoProvider for an ExperimentDao,
 * passes it to AppModule's eager-singletons method and returns that method's result.
 */
package com.jalnolin.android.courier;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesEagerSingletons$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<Void> {
  private final AppModule module;

  /**
   * Holding this provider means each get() requests an ExperimentDao from the graph before the
   * module method runs.
   */
  private final Provider<ExperimentDao> experimentDaoProvider;

  public AppModule_ProvidesEagerSingletons$Fleet_5_21_1_430_realMarketReleaseFactory(
      AppModule module, Provider<ExperimentDao> experimentDaoProvider) {
    this.module = module;
    this.experimentDaoProvider = experimentDaoProvider;
  }

  @Override public Void get() {
    // The module returns null on purpose, so no null check is made.
    return module.providesEagerSingletons$Fleet_5_21_1_430_realMarketRelease(experimentDaoProvider.get());
  }

  public static Factory<Void> create(AppModule module, Provider<ExperimentDao> experimentDaoProvider) {
    return new AppModule_ProvidesEagerSingletons$Fleet_5_21_1_430_realMarketReleaseFactory(module, experimentDaoProvider);
  }
}
