/*
 * Dagger factory for ExperimentUnavailableItemsForceContact. The only state is the Application
 * provider, which get() reads on every call to construct a fresh instance, so repeated calls give
 * distinct objects. create wraps the constructor for static use.
 */
package com.jalnolin.android.courier.experiments;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExperimentUnavailableItemsForceContact_Factory implements Factory<ExperimentUnavailableItemsForceContact> {
  private final Provider<Application> applicationProvider;

  public ExperimentUnavailableItemsForceContact_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override public ExperimentUnavailableItemsForceContact get() {
    return new ExperimentUnavailableItemsForceContact(applicationProvider.get());
  }

  public static Factory<ExperimentUnavailableItemsForceContact> create(Provider<Application> applicationProvider) {
    return new ExperimentUnavailableItemsForceContact_Factory(applicationProvider);
  }
}
