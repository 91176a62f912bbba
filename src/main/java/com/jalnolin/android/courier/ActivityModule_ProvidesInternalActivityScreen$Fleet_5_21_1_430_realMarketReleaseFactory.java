/*
 * Supplies an InternalToolsScreen, obtained from ActivityModule's providesInternalActivityScreen
 * method, and rejects a null result.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.support.InternalToolsScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesInternalActivityScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<InternalToolsScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesInternalActivityScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public InternalToolsScreen get() {
    // The module method is invoked on every get, and its return type is InternalToolsScreen,
    // matching this factory's type argument.
    InternalToolsScreen provided = module.providesInternalActivityScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Wraps the module; nothing is provided at this point.
   */
  public static Factory<InternalToolsScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesInternalActivityScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
