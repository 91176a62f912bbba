/*
 * Dagger factory for ExperimentCNAEnforceContactV1; the Application comes from a provider stored
 * at construction and is fetched only when an instance is requested.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentCNAEnforceContactV1_Factory implements Factory<ExperimentCNAEnforceContactV1> {
  private final Provider<Application> applicationProvider;

  public ExperimentCNAEnforceContactV1_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Returns a newly constructed experiment on each call.
   */
  @Override public ExperimentCNAEnforceContactV1 get() {
    return new ExperimentCNAEnforceContactV1(applicationProvider.get());
  }

  public static Factory<ExperimentCNAEnforceContactV1> create(Provider<Application> applicationProvider) {
    return new ExperimentCNAEnforceContactV1_Factory(applicationProvider);
  }
}
