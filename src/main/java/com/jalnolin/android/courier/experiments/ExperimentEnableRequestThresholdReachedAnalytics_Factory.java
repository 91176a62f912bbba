/*
 * Dagger factory for ExperimentEnableRequestThresholdReachedAnalytics: the constructor or create
 * stores an Application provider, and get() builds the experiment from it.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentEnableRequestThresholdReachedAnalytics_Factory implements Factory<ExperimentEnableRequestThresholdReachedAnalytics> {
  private final Provider<Application> applicationProvider;

  public ExperimentEnableRequestThresholdReachedAnalytics_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * A fresh object per call; the provider's get() runs each time, so any cost of supplying the
   * Application is paid per call here.
   */
  @Override public ExperimentEnableRequestThresholdReachedAnalytics get() {
    return new ExperimentEnableRequestThresholdReachedAnalytics(applicationProvider.get());
  }

  public static Factory<ExperimentEnableRequestThresholdReachedAnalytics> create(Provider<Application> applicationProvider) {
    return new ExperimentEnableRequestThresholdReachedAnalytics_Factory(applicationProvider);
  }
}
