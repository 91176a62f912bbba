/*
 * Dagger factory for ExperimentRadarAnimationVisibility. It holds one Application provider, and
 * get() reads that provider each time and returns a new object, so two calls never share an
 * instance. create only wraps the constructor.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentRadarAnimationVisibility_Factory implements Factory<ExperimentRadarAnimationVisibility> {
  private final Provider<Application> applicationProvider;

  public ExperimentRadarAnimationVisibility_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override public ExperimentRadarAnimationVisibility get() {
    return new ExperimentRadarAnimationVisibility(applicationProvider.get());
  }

  public static Factory<ExperimentRadarAnimationVisibility> create(Provider<Application> applicationProvider) {
    return new ExperimentRadarAnimationVisibility_Factory(applicationProvider);
  }
}
