/*
 * Dagger factory that makes an ExperimentOfflineMapZoomOut on every get(), reading the Application
 * from its provider at that moment. Nothing is kept between calls, so each call gives a different
 * instance.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentOfflineMapZoomOut_Factory implements Factory<ExperimentOfflineMapZoomOut> {
  private final Provider<Application> applicationProvider;

  public ExperimentOfflineMapZoomOut_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override public ExperimentOfflineMapZoomOut get() {
    return new ExperimentOfflineMapZoomOut(applicationProvider.get());
  }

  public static Factory<ExperimentOfflineMapZoomOut> create(Provider<Application> applicationProvider) {
    return new ExperimentOfflineMapZoomOut_Factory(applicationProvider);
  }
}
