/*
 * Dagger factory that delegates to ActivityModule's selfie-capture binding; each get() calls the
 * module method anew and keeps nothing between calls.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.selfie.SelfieCaptureScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesSelfieCaptureScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<SelfieCaptureScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesSelfieCaptureScreen$Fleet_5_21_1_430_realMarketReleaseFactory(
      ActivityModule module) {
    this.module = module;
  }

  @Override public SelfieCaptureScreen get() {
    SelfieCaptureScreen provided = module.providesSelfieCaptureScreen$Fleet_5_21_1_430_realMarketRelease();
    // A null result stops here with a NullPointerException carrying this message, since the
    // binding is not marked @Nullable.
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Only the module is needed, since the binding has no dependencies of its own.
   */
  public static Factory<SelfieCaptureScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesSelfieCaptureScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
