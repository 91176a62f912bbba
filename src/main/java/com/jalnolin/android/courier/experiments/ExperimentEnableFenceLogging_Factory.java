/*
 * Dagger factory for ExperimentEnableFenceLogging; it stores only the Application provider and
 * defers all work to get().
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentEnableFenceLogging_Factory implements Factory<ExperimentEnableFenceLogging> {
  private final Provider<Application> applicationProvider;

  public ExperimentEnableFenceLogging_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call gets the Application and constructs one new experiment around it.
   */
  @Override public ExperimentEnableFenceLogging get() {
    return new ExperimentEnableFenceLogging(applicationProvider.get());
  }

  public static Factory<ExperimentEnableFenceLogging> create(Provider<Application> applicationProvider) {
    return new ExperimentEnableFenceLogging_Factory(applicationProvider);
  }
}
