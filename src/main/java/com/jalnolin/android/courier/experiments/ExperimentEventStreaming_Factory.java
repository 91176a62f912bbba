/*
 * Wraps a Provider of the Application and builds an ExperimentEventStreaming from it whenever
 * Dagger requests one.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentEventStreaming_Factory implements Factory<ExperimentEventStreaming> {
  private final Provider<Application> applicationProvider;

  public ExperimentEventStreaming_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Not cached: each call returns a new instance.
   */
  @Override public ExperimentEventStreaming get() {
    return new ExperimentEventStreaming(applicationProvider.get());
  }

  /**
   * Returns the factory typed as the Factory interface.
   */
  public static Factory<ExperimentEventStreaming> create(Provider<Application> applicationProvider) {
    return new ExperimentEventStreaming_Factory(applicationProvider);
  }
}
