/*
 * Supplies AccountSettingsScreen to the graph by forwarding each get() to the stored
 * ActivityModule.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.account.AccountSettingsScreen;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvidesAccountSettingsScreen$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<AccountSettingsScreen> {
  private final ActivityModule module;

  public ActivityModule_ProvidesAccountSettingsScreen$Fleet_5_21_1_430_realMarketReleaseFactory(ActivityModule module) {  
    this.module = module;  
  }

  @Override
  public AccountSettingsScreen get() {  
    // Each get() repeats the module call instead of caching it. Preconditions.checkNotNull throws
    // a NullPointerException with this message if the module hands back null.
    return Preconditions.checkNotNull(
        module.providesAccountSettingsScreen$Fleet_5_21_1_430_realMarketRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccountSettingsScreen> create(ActivityModule module) {  
    return new ActivityModule_ProvidesAccountSettingsScreen$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
