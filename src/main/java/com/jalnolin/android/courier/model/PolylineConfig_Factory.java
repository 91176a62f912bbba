/*
 * Builds a new PolylineConfig from an injected Context provider each time get is called.
 */
package com.jalnolin.android.courier.model;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class PolylineConfig_Factory implements Factory<PolylineConfig> {
  private final Provider<Context> contextProvider;

  public PolylineConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call asks the provider for a Context; no PolylineConfig instance is cached.
   */
  @Override
  public PolylineConfig get() {
    return new PolylineConfig(contextProvider.get());
  }

  public static Factory<PolylineConfig> create(Provider<Context> contextProvider) {
    return new PolylineConfig_Factory(contextProvider);
  }
}
