/*
 * Dagger factory for ExperimentWeeklySummaryV1. Every get() asks the provider for the Application
 * and constructs a new instance with it, and none is stored. create exists so callers need not use
 * the constructor directly.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentWeeklySummaryV1_Factory implements Factory<ExperimentWeeklySummaryV1> {
  private final Provider<Application> applicationProvider;

  public ExperimentWeeklySummaryV1_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override public ExperimentWeeklySummaryV1 get() {
    return new ExperimentWeeklySummaryV1(applicationProvider.get());
  }

  public static Factory<ExperimentWeeklySummaryV1> create(Provider<Application> applicationProvider) {
    return new ExperimentWeeklySummaryV1_Factory(applicationProvider);
  }
}
