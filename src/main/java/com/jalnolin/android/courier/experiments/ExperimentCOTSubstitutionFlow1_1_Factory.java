/*
 * Creates ExperimentCOTSubstitutionFlow1_1 objects for Dagger, passing in the Application from the
 * provider it was built with.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentCOTSubstitutionFlow1_1_Factory implements Factory<ExperimentCOTSubstitutionFlow1_1> {
  private final Provider<Application> applicationProvider;

  public ExperimentCOTSubstitutionFlow1_1_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * The provider is queried per call, so no Application is fetched before the first get().
   */
  @Override public ExperimentCOTSubstitutionFlow1_1 get() {
    return new ExperimentCOTSubstitutionFlow1_1(applicationProvider.get());
  }

  public static Factory<ExperimentCOTSubstitutionFlow1_1> create(Provider<Application> applicationProvider) {
    return new ExperimentCOTSubstitutionFlow1_1_Factory(applicationProvider);
  }
}
