/*
 * Builds a GoogleApiClientWrapper from the Application supplied by a provider.
 */
package com.jalnolin.android.courier;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleApiClientWrapper_Factory implements Factory<GoogleApiClientWrapper> {
  private final Provider<Application> applicationProvider;

  public GoogleApiClientWrapper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  /**
   * Calls the provider and the constructor on every get(), so each call returns a new wrapper
   * unless the caller keeps one.
   */
  @Override
  public GoogleApiClientWrapper get() {
    return new GoogleApiClientWrapper(applicationProvider.get());
  }

  public static Factory<GoogleApiClientWrapper> create(
      Provider<Application> applicationProvider) {
    return new GoogleApiClientWrapper_Factory(applicationProvider);
  }
}
