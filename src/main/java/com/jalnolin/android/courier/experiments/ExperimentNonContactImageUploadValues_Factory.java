/*
 * Dagger factory for ExperimentNonContactImageUploadValues. It stores only the Application
 * provider, and each get() asks that provider again and constructs a fresh object. The static
 * create is a shorthand for the constructor that the component can call.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentNonContactImageUploadValues_Factory implements Factory<ExperimentNonContactImageUploadValues> {
  private final Provider<Application> applicationProvider;

  public ExperimentNonContactImageUploadValues_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override public ExperimentNonContactImageUploadValues get() {
    return new ExperimentNonContactImageUploadValues(applicationProvider.get());
  }

  public static Factory<ExperimentNonContactImageUploadValues> create(Provider<Application> applicationProvider) {
    return new ExperimentNonContactImageUploadValues_Factory(applicationProvider);
  }
}
