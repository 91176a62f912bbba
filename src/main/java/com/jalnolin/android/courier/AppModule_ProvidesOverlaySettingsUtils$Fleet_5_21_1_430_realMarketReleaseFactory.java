/*
 * Supplies OverlaySettingsUtils to Dagger by passing a single Context from contextProvider to
 * AppModule's providesOverlaySettingsUtils$Fleet_5_21_1_430_realMarketRelease method. Each get
 * call fetches the Context again and calls the module again. A null result becomes a
 * NullPointerException.
 */
package com.jalnolin.android.courier;

import android.content.Context;

import com.jalnolin.android.courier.utils.OverlaySettingsUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesOverlaySettingsUtils$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<OverlaySettingsUtils> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvidesOverlaySettingsUtils$Fleet_5_21_1_430_realMarketReleaseFactory(
      AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override public OverlaySettingsUtils get() {
    OverlaySettingsUtils provided = module.providesOverlaySettingsUtils$Fleet_5_21_1_430_realMarketRelease(contextProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Static entry point equal to calling the constructor. It returns the Factory interface type, so
   * callers see only get.
   */
  public static Factory<OverlaySettingsUtils> create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesOverlaySettingsUtils$Fleet_5_21_1_430_realMarketReleaseFactory(module, contextProvider);
  }
}
