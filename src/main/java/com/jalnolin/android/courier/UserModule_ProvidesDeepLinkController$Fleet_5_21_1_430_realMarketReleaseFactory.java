/*
 * Produces a DeepLinkController on each get(). Three providers supply a handler-array factory, a
 * PMCMParticle and a sub-controller-array factory, which are then passed to UserModule. It shares
 * the DeepLinkHandlerArrayFactory and PMCMParticle inputs with the Branch controller factory but
 * takes a SubDeepLinkControllerArrayFactory where that one takes shared preferences. No result is
 * kept, so every call builds through the module again.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.deeplink.DeepLinkController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserModule_ProvidesDeepLinkController$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<DeepLinkController> {
  private final UserModule module;

  private final Provider<DeepLinkHandlerArrayFactory> deepLinkHandlerArrayFactoryProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  /**
   * This is the only input that sets this controller's inputs apart from those of the Branch
   * controller factory.
   */
  private final Provider<SubDeepLinkControllerArrayFactory> subDeepLinkControllerArrayFactoryProvider;

  public UserModule_ProvidesDeepLinkController$Fleet_5_21_1_430_realMarketReleaseFactory(
      UserModule module,
      Provider<DeepLinkHandlerArrayFactory> deepLinkHandlerArrayFactoryProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<SubDeepLinkControllerArrayFactory> subDeepLinkControllerArrayFactoryProvider) {  this.module = module;  this.deepLinkHandlerArrayFactoryProvider = deepLinkHandlerArrayFactoryProvider;  this.mParticleProvider = mParticleProvider;  this.subDeepLinkControllerArrayFactoryProvider = subDeepLinkControllerArrayFactoryProvider;}

  @Override
  public DeepLinkController get() {  
    // The providers are called in declaration order, and the module method runs only after all
    // three have returned.
    DeepLinkController provided = module.providesDeepLinkController$Fleet_5_21_1_430_realMarketRelease(deepLinkHandlerArrayFactoryProvider.get(), mParticleProvider.get(), subDeepLinkControllerArrayFactoryProvider.get());
    // A null from the module is turned into an immediate NullPointerException, so no consumer ever
    // holds a null controller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<DeepLinkController> create(UserModule module, Provider<DeepLinkHandlerArrayFactory> deepLinkHandlerArrayFactoryProvider, Provider<PMCMParticle> mParticleProvider, Provider<SubDeepLinkControllerArrayFactory> subDeepLinkControllerArrayFactoryProvider) {  
    return new UserModule_ProvidesDeepLinkController$Fleet_5_21_1_430_realMarketReleaseFactory(module, deepLinkHandlerArrayFactoryProvider, mParticleProvider, subDeepLinkControllerArrayFactoryProvider);
  }
}
