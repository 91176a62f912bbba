/*
 * Dagger factory for ExperimentMapsNavigateWithAddress. Each get() builds a new instance from the
 * Application that the held provider returns at that call, and keeps no instance itself. The
 * static create and the public constructor both only wrap a provider.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentMapsNavigateWithAddress_Factory implements Factory<ExperimentMapsNavigateWithAddress> {
  private final Provider<Application> applicationProvider;

  public ExperimentMapsNavigateWithAddress_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override public ExperimentMapsNavigateWithAddress get() {
    return new ExperimentMapsNavigateWithAddress(applicationProvider.get());
  }

  public static Factory<ExperimentMapsNavigateWithAddress> create(Provider<Application> applicationProvider) {
    return new ExperimentMapsNavigateWithAddress_Factory(applicationProvider);
  }
}
