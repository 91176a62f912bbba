/*
 * Dagger factory that turns the stored Application provider into an
 * ExperimentBackgroundCheckDurationDefault; create is a static shorthand for the constructor.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentBackgroundCheckDurationDefault_Factory implements Factory<ExperimentBackgroundCheckDurationDefault> {
  private final Provider<Application> applicationProvider;

  public ExperimentBackgroundCheckDurationDefault_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * A new instance per call; whether the Application is the same object each time depends on the
   * provider, not on this class.
   */
  @Override public ExperimentBackgroundCheckDurationDefault get() {
    return new ExperimentBackgroundCheckDurationDefault(applicationProvider.get());
  }

  public static Factory<ExperimentBackgroundCheckDurationDefault> create(Provider<Application> applicationProvider) {
    return new ExperimentBackgroundCheckDurationDefault_Factory(applicationProvider);
  }
}
