/*
 * Exposes the PMCApplication returned by AppModule's
 * providesPMCApplication$Fleet_5_21_1_430_realMarketRelease method as a Dagger Factory. It takes
 * no providers, only the module, and checks the result for null on every get call.
 */
package com.jalnolin.android.courier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesPMCApplication$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<PMCApplication> {
  private final AppModule module;

  public AppModule_ProvidesPMCApplication$Fleet_5_21_1_430_realMarketReleaseFactory(
      AppModule module) {
    this.module = module;
  }

  @Override public PMCApplication get() {
    PMCApplication provided = module.providesPMCApplication$Fleet_5_21_1_430_realMarketRelease();
    // Without this check, a null application would reach every consumer; here it fails at once
    // with this message.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<PMCApplication> create(AppModule module) {
    return new AppModule_ProvidesPMCApplication$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
