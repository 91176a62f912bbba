/*
 * Dagger factory for CapabilitiesDao. Each get() pulls the shared preferences, the real
 * implementation and the mock from three providers and passes all of them to the AppModule method,
 * which returns the DAO. A null result from the module raises a NullPointerException instead of
 * being handed to callers.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDaoImpl;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDaoMock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvidesCapabilitiesDaoFactory implements Factory<CapabilitiesDao> {
  private final AppModule module;
  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;
  private final Provider<CapabilitiesDaoImpl> capabilitiesDaoImplProvider;
  private final Provider<CapabilitiesDaoMock> capabilitiesDaoMockProvider;

  public AppModule_ProvidesCapabilitiesDaoFactory(AppModule module, Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<CapabilitiesDaoImpl> capabilitiesDaoImplProvider, Provider<CapabilitiesDaoMock> capabilitiesDaoMockProvider) {  
    assert module != null;
    this.module = module;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert capabilitiesDaoImplProvider != null;
    this.capabilitiesDaoImplProvider = capabilitiesDaoImplProvider;
    assert capabilitiesDaoMockProvider != null;
    this.capabilitiesDaoMockProvider = capabilitiesDaoMockProvider;
  }

  @Override 
  public CapabilitiesDao get() {  
    // All three arguments are fetched before the module is called, so the Impl and Mock providers
    // are each queried on every call even if the module returns only one of them.
    CapabilitiesDao provided = module.providesCapabilitiesDao(sharedPreferencesProvider.get(), capabilitiesDaoImplProvider.get(), capabilitiesDaoMockProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CapabilitiesDao> create(AppModule module, Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<CapabilitiesDaoImpl> capabilitiesDaoImplProvider, Provider<CapabilitiesDaoMock> capabilitiesDaoMockProvider) {  
    return new AppModule_ProvidesCapabilitiesDaoFactory(module, sharedPreferencesProvider, capabilitiesDaoImplProvider, capabilitiesDaoMockProvider);
  }
}
