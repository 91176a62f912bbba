/*
 * Builds a CapabilitiesDao on each get() by handing shared preferences and a CapabilitiesDaoImpl,
 * both freshly taken from their providers, to UserModule. The module decides which object is
 * returned under the CapabilitiesDao type, and nothing is stored between calls.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDaoImpl;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvidesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<CapabilitiesDao> {
  private final UserModule module;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<CapabilitiesDaoImpl> capabilitiesDaoImplProvider;

  public UserModule_ProvidesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseFactory(
      UserModule module, Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<CapabilitiesDaoImpl> capabilitiesDaoImplProvider) {  this.module = module;  this.sharedPreferencesProvider = sharedPreferencesProvider;  this.capabilitiesDaoImplProvider = capabilitiesDaoImplProvider;
  }

  @Override
  public CapabilitiesDao get() {  
    // Both dependencies are obtained before the call, because they are evaluated as arguments,
    // even if the module ends up using only one of them.
    CapabilitiesDao provided = module.providesCapabilitiesDao$Fleet_5_21_1_430_realMarketRelease(sharedPreferencesProvider.get(), capabilitiesDaoImplProvider.get());
    // A null result becomes a NullPointerException, which keeps get() non-null for this binding.
    if (provided == null) {throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");}
    return provided;
  }

  public static Factory<CapabilitiesDao> create(UserModule module,
      Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<CapabilitiesDaoImpl> capabilitiesDaoImplProvider) {
    return new UserModule_ProvidesCapabilitiesDao$Fleet_5_21_1_430_realMarketReleaseFactory(module, sharedPreferencesProvider, capabilitiesDaoImplProvider);}
  }
