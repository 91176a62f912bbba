/*
 * Provides a UjetPushHandler by taking the PMCApplication from its provider and passing it to
 * UserModule on every get().
 */
package com.jalnolin.android.courier;

import co.lorbemex.android.UjetPushHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvidesUjetPushHandler$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<UjetPushHandler> {
  private final UserModule module;

  private final Provider<PMCApplication> appProvider;

  public UserModule_ProvidesUjetPushHandler$Fleet_5_21_1_430_realMarketReleaseFactory(
      UserModule module, Provider<PMCApplication> appProvider) {
    this.module = module;    this.appProvider = appProvider;
  }

  @Override
  public UjetPushHandler get() {
    // The application is fetched anew on each call; whether it is the same object each time
    // depends on appProvider.
    UjetPushHandler provided = module.providesUjetPushHandler$Fleet_5_21_1_430_realMarketRelease(appProvider.get());
    // A null from the module is turned into a NullPointerException, so get() never returns null.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<UjetPushHandler> create(UserModule module, Provider<PMCApplication> appProvider) {
    return new UserModule_ProvidesUjetPushHandler$Fleet_5_21_1_430_realMarketReleaseFactory(module, appProvider);
  }
}
