/*
 * Dagger factory for CameraController. Each get() takes the current Context from the provider and
 * constructs a new controller with it. create only wraps the provider.
 */
package com.jalnolin.android.courier.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CameraController_Factory implements Factory<CameraController> {
  private final Provider<Context> contextProvider;

  public CameraController_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public CameraController get() {
    return new CameraController(contextProvider.get());
  }

  public static Factory<CameraController> create(Provider<Context> contextProvider) {
    return new CameraController_Factory(contextProvider);
  }
}
