/*
 * Forwards requests for a LoginScreen to ActivityModule and checks that the returned screen is
 * non-null.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.onboarding.login.LoginScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesLoginScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<LoginScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesLoginScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public LoginScreen get() {
    // This is called on each get with no cached copy. A null return makes checkNotNull throw with
    // the message below.
    LoginScreen provided = module.providesLoginScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  /**
   * Builds a factory that holds the module for later get calls.
   */
  public static Factory<LoginScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesLoginScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
