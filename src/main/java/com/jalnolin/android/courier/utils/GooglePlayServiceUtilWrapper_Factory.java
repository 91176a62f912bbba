/*
 * Creates a GooglePlayServiceUtilWrapper from the Application object on each get() call.
 */
package com.jalnolin.android.courier.utils;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePlayServiceUtilWrapper_Factory implements Factory<GooglePlayServiceUtilWrapper> {
  private final Provider<Application> applicationProvider;

  public GooglePlayServiceUtilWrapper_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GooglePlayServiceUtilWrapper get() {
    // Takes the Application rather than a general Context, so the wrapper receives the
    // application-wide object.
    return new GooglePlayServiceUtilWrapper(applicationProvider.get());
  }

  public static Factory<GooglePlayServiceUtilWrapper> create(Provider<Application> applicationProvider) {
    return new GooglePlayServiceUtilWrapper_Factory(applicationProvider);
  }
}
