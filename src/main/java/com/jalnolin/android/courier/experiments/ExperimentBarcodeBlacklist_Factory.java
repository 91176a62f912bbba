/*
 * Builds ExperimentBarcodeBlacklist objects for Dagger from an Application obtained through the
 * provider given at construction.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentBarcodeBlacklist_Factory implements Factory<ExperimentBarcodeBlacklist> {
  private final Provider<Application> applicationProvider;

  public ExperimentBarcodeBlacklist_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Calls the provider on every get(), so two calls give two separate experiment objects.
   */
  @Override public ExperimentBarcodeBlacklist get() {
    return new ExperimentBarcodeBlacklist(applicationProvider.get());
  }

  /**
   * Returns the Factory interface type rather than the concrete class.
   */
  public static Factory<ExperimentBarcodeBlacklist> create(Provider<Application> applicationProvider) {
    return new ExperimentBarcodeBlacklist_Factory(applicationProvider);
  }
}
