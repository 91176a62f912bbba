/*
 * Dagger factory for RxPermissions. On every call, get() first asks activityProvider for the
 * Activity, then hands it to ActivityModule's RxPermissions method and returns the result after a
 * null check, without caching anything.
 */
package com.jalnolin.android.courier;

import android.app.Activity;

import com.tbruyelle.rxpermissions.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvidesRxPermissions$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<RxPermissions> {
  private final ActivityModule module;

  private final Provider<Activity> activityProvider;

  public ActivityModule_ProvidesRxPermissions$Fleet_5_21_1_430_realMarketReleaseFactory(
      ActivityModule module, Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override public RxPermissions get() {
    // The activity is resolved on each call, so the returned RxPermissions wraps whatever Activity
    // the provider yields at that call.
    RxPermissions provided = module.providesRxPermissions$Fleet_5_21_1_430_realMarketRelease(activityProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<RxPermissions> create(ActivityModule module, Provider<Activity> activityProvider) {
    return new ActivityModule_ProvidesRxPermissions$Fleet_5_21_1_430_realMarketReleaseFactory(module, activityProvider);
  }
}
