/*
 * Dagger factory that hands out a new ExperimentScanIdMaxAttempts per get(), built from the
 * Application its provider returns then. create is the static entry point and does nothing but
 * wrap that provider.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentScanIdMaxAttempts_Factory implements Factory<ExperimentScanIdMaxAttempts> {
  private final Provider<Application> applicationProvider;

  public ExperimentScanIdMaxAttempts_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override public ExperimentScanIdMaxAttempts get() {
    return new ExperimentScanIdMaxAttempts(applicationProvider.get());
  }

  public static Factory<ExperimentScanIdMaxAttempts> create(Provider<Application> applicationProvider) {
    return new ExperimentScanIdMaxAttempts_Factory(applicationProvider);
  }
}
