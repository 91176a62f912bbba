/*
 * Hands out a LocationProviderChangedReceiver by calling a no-argument UserModule method on every
 * get(), so it depends on nothing but the module instance.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.service.LocationProviderChangedReceiver;

import dagger.internal.Factory;

public final class UserModule_ProvidesLocationProviderChangedReceiver$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<LocationProviderChangedReceiver> {
  private final UserModule module;

  public UserModule_ProvidesLocationProviderChangedReceiver$Fleet_5_21_1_430_realMarketReleaseFactory(
      UserModule module) {  this.module = module;}

  @Override
  public LocationProviderChangedReceiver get() {  
    LocationProviderChangedReceiver provided = module.providesLocationProviderChangedReceiver$Fleet_5_21_1_430_realMarketRelease();
    // A null from the module becomes a NullPointerException. Otherwise each call yields whatever
    // the module returns, with no caching here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<LocationProviderChangedReceiver> create(UserModule module) {  
    return new UserModule_ProvidesLocationProviderChangedReceiver$Fleet_5_21_1_430_realMarketReleaseFactory(module);
  }
}
