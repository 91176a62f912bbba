/*
 * Produces ExperimentEnableOfferAcceptRequestAnalytics instances for Dagger by handing each the
 * Application drawn from the provider supplied at construction.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentEnableOfferAcceptRequestAnalytics_Factory implements Factory<ExperimentEnableOfferAcceptRequestAnalytics> {
  private final Provider<Application> applicationProvider;

  public ExperimentEnableOfferAcceptRequestAnalytics_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Nothing is reused between calls: the Application is fetched and a new object built every time.
   */
  @Override public ExperimentEnableOfferAcceptRequestAnalytics get() {
    return new ExperimentEnableOfferAcceptRequestAnalytics(applicationProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static Factory<ExperimentEnableOfferAcceptRequestAnalytics> create(Provider<Application> applicationProvider) {
    return new ExperimentEnableOfferAcceptRequestAnalytics_Factory(applicationProvider);
  }
}
