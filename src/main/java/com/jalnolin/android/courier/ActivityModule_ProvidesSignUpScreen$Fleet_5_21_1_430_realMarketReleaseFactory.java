/*
 * Dagger factory for SignUpScreen: get() calls ActivityModule's sign-up method, which casts the
 * activity, and returns the result once it is checked for null.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.onboarding.signup.SignUpScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesSignUpScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<SignUpScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesSignUpScreen$Fleet_5_21_1_430_realMarketReleaseFactory(
      ActivityModule module) {
    this.module = module;
  }

  /**
   * No instance is stored, so two calls run the module method twice; with the cast binding, both
   * return the same activity.
   */
  @Override public SignUpScreen get() {
    SignUpScreen provided = module.providesSignUpScreen$Fleet_5_21_1_430_realMarketRelease();
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<SignUpScreen> create(ActivityModule module) {
    return new ActivityModule_ProvidesSignUpScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
