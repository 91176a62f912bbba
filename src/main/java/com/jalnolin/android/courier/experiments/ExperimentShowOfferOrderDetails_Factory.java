/*
 * Dagger factory for ExperimentShowOfferOrderDetails. It keeps one Application provider, and each
 * get() reads it again and returns a newly built instance with no caching. create simply calls the
 * constructor with that provider.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentShowOfferOrderDetails_Factory implements Factory<ExperimentShowOfferOrderDetails> {
  private final Provider<Application> applicationProvider;

  public ExperimentShowOfferOrderDetails_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override public ExperimentShowOfferOrderDetails get() {
    return new ExperimentShowOfferOrderDetails(applicationProvider.get());
  }

  public static Factory<ExperimentShowOfferOrderDetails> create(Provider<Application> applicationProvider) {
    return new ExperimentShowOfferOrderDetails_Factory(applicationProvider);
  }
}
