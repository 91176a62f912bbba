/*
 * Builds ExperimentGoOfflineAlert for Dagger from the Application yielded by the provider kept in
 * its only field.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentGoOfflineAlert_Factory implements Factory<ExperimentGoOfflineAlert> {
  private final Provider<Application> applicationProvider;

  public ExperimentGoOfflineAlert_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Every call asks the provider again and wraps the result in a new object.
   */
  @Override public ExperimentGoOfflineAlert get() {
    return new ExperimentGoOfflineAlert(applicationProvider.get());
  }

  public static Factory<ExperimentGoOfflineAlert> create(Provider<Application> applicationProvider) {
    return new ExperimentGoOfflineAlert_Factory(applicationProvider);
  }
}
