/*
 * Keeps a Provider of the Application and builds an ExperimentArrivalDeadline from it whenever
 * Dagger asks this factory.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentArrivalDeadline_Factory implements Factory<ExperimentArrivalDeadline> {
  private final Provider<Application> applicationProvider;

  public ExperimentArrivalDeadline_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each get() constructs a new experiment object; the Application is read from the provider at
   * that moment.
   */
  @Override public ExperimentArrivalDeadline get() {
    return new ExperimentArrivalDeadline(applicationProvider.get());
  }

  public static Factory<ExperimentArrivalDeadline> create(Provider<Application> applicationProvider) {
    return new ExperimentArrivalDeadline_Factory(applicationProvider);
  }
}
