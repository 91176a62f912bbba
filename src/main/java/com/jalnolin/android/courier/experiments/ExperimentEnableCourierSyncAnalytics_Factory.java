/*
 * Dagger factory producing ExperimentEnableCourierSyncAnalytics from the Application that its
 * stored provider hands out.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentEnableCourierSyncAnalytics_Factory implements Factory<ExperimentEnableCourierSyncAnalytics> {
  private final Provider<Application> applicationProvider;

  public ExperimentEnableCourierSyncAnalytics_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Builds a new experiment on each call; the provider is consulted every time rather than once at
   * construction.
   */
  @Override public ExperimentEnableCourierSyncAnalytics get() {
    return new ExperimentEnableCourierSyncAnalytics(applicationProvider.get());
  }

  public static Factory<ExperimentEnableCourierSyncAnalytics> create(Provider<Application> applicationProvider) {
    return new ExperimentEnableCourierSyncAnalytics_Factory(applicationProvider);
  }
}
