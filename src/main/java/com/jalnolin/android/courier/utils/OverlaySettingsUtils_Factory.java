/*
 * Builds a new OverlaySettingsUtils from a Context on each get() call, reading the Context from
 * its provider at that moment; create() wraps the given provider in this factory.
 */
package com.jalnolin.android.courier.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OverlaySettingsUtils_Factory implements Factory<OverlaySettingsUtils> {
  private final Provider<Context> contextProvider;

  public OverlaySettingsUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OverlaySettingsUtils get() {
    return new OverlaySettingsUtils(contextProvider.get());
  }

  public static Factory<OverlaySettingsUtils> create(Provider<Context> contextProvider) {
    return new OverlaySettingsUtils_Factory(contextProvider);
  }
}
