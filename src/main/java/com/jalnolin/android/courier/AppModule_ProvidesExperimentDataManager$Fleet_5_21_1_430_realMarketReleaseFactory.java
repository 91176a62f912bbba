/*
 * Dagger factory for ExperimentDataManager. Its get() takes the Application from
 * applicationProvider, hands it to AppModule's experiment-data-manager method and returns the
 * result after a null check.
 */
package com.jalnolin.android.courier;

import android.app.Application;

import com.jalnolin.android.experiment.ExperimentDataManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesExperimentDataManager$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<ExperimentDataManager> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  public AppModule_ProvidesExperimentDataManager$Fleet_5_21_1_430_realMarketReleaseFactory(
      AppModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override public ExperimentDataManager get() {
    // The Application is fetched on each call and nothing is cached, so whether repeated calls
    // share one manager is up to the module method.
    ExperimentDataManager provided = module.providesExperimentDataManager$Fleet_5_21_1_430_realMarketRelease(applicationProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * The Application provider is stored here and not resolved until get() runs.
   */
  public static Factory<ExperimentDataManager> create(AppModule module, Provider<Application> applicationProvider) {
    return new AppModule_ProvidesExperimentDataManager$Fleet_5_21_1_430_realMarketReleaseFactory(module, applicationProvider);
  }
}
