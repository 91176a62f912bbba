/*
 * Supplies a BranchDeepLinkController on request. It takes a DeepLinkHandlerArrayFactory, a
 * PMCMParticle and PMCSharedPreferences from their providers and passes them, in that order, to
 * the UserModule method that builds the controller. Nothing is cached here, so each get() asks
 * every provider again and calls the module again.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.deeplink.BranchDeepLinkController;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvidesBranchDeepLinkController$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<BranchDeepLinkController> {
  private final UserModule module;

  private final Provider<DeepLinkHandlerArrayFactory> deepLinkHandlerArrayFactoryProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  public UserModule_ProvidesBranchDeepLinkController$Fleet_5_21_1_430_realMarketReleaseFactory(
      UserModule module, Provider<DeepLinkHandlerArrayFactory> deepLinkHandlerArrayFactoryProvider,
      Provider<PMCMParticle> mParticleProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider) {  this.module = module;  this.deepLinkHandlerArrayFactoryProvider = deepLinkHandlerArrayFactoryProvider;  this.mParticleProvider = mParticleProvider;  this.sharedPreferencesProvider = sharedPreferencesProvider;}

  @Override
  public BranchDeepLinkController get() {  
    // The three providers are called left to right as arguments before the module method runs, so
    // an exception from any of them stops the build before the module is reached.
    BranchDeepLinkController provided = module.providesBranchDeepLinkController$Fleet_5_21_1_430_realMarketRelease(deepLinkHandlerArrayFactoryProvider.get(), mParticleProvider.get(), sharedPreferencesProvider.get());
    // A null from the module is rejected at once, so callers of get() never receive null and the
    // failure shows at the point of provision rather than at first use.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point taking the same four arguments as the constructor and only forwarding them.
   */
  public static Factory<BranchDeepLinkController> create(UserModule module, Provider<DeepLinkHandlerArrayFactory> deepLinkHandlerArrayFactoryProvider, Provider<PMCMParticle> mParticleProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider) {  
    return new UserModule_ProvidesBranchDeepLinkController$Fleet_5_21_1_430_realMarketReleaseFactory(module, deepLinkHandlerArrayFactoryProvider, mParticleProvider, sharedPreferencesProvider);
  }
}
