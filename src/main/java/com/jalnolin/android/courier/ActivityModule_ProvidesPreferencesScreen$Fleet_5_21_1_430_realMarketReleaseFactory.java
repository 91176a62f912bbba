/*
 * Provides a FeaturesScreen, obtained from ActivityModule's providesPreferencesScreen method, and
 * throws a NullPointerException if that method returns null.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.account.FeaturesScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesPreferencesScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<FeaturesScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesPreferencesScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public FeaturesScreen get() {
    // This is invoked on each get, and its FeaturesScreen result is the type named by the
    // factory's type argument.
    FeaturesScreen provided = module.providesPreferencesScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Binds a new factory to the module; no screen is built here.
   */
  public static Factory<FeaturesScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesPreferencesScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
