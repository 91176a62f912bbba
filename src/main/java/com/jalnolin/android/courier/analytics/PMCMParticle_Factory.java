/*
 * Builds PMCMParticle objects for Dagger in two steps. get() calls the constructor with values
 * from five of the stored providers, then sets the pmcSharedPreferences field through
 * PMCMParticle_MembersInjector, so the instance is complete only after both steps. create wraps
 * the six providers in a new factory. newPMCMParticle runs only the constructor from plain values,
 * leaving that field to the caller.
 */
package com.jalnolin.android.courier.analytics;

import android.content.Context;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.LogOverlayManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PMCMParticle_Factory implements Factory<PMCMParticle> {
  private final Provider<Context> contextProvider;

  private final Provider<PMCApplication> mApplicationProvider;

  private final Provider<LogOverlayManager> logOverlayManagerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<PMCSharedPreferences> pmcSharedPreferencesProvider;

  public PMCMParticle_Factory(
      Provider<Context> contextProvider,
      Provider<PMCApplication> mApplicationProvider,
      Provider<LogOverlayManager> logOverlayManagerProvider,
      Provider<Particule> particuleProvider,
      Provider<Analytics> analyticsProvider,
      Provider<PMCSharedPreferences> pmcSharedPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.logOverlayManagerProvider = logOverlayManagerProvider;
    this.particuleProvider = particuleProvider;
    this.analyticsProvider = analyticsProvider;
    this.pmcSharedPreferencesProvider = pmcSharedPreferencesProvider;
  }

  @Override
  public PMCMParticle get() {
    // Six constructor arguments come from five providers: logOverlayManagerProvider.get() is
    // called twice, once for the third parameter and once for the sixth.
    PMCMParticle instance = new PMCMParticle(
        contextProvider.get(),
        mApplicationProvider.get(),
        logOverlayManagerProvider.get(),
        particuleProvider.get(),
        analyticsProvider.get(),
        logOverlayManagerProvider.get());
    // Field injection runs after construction, so the constructor body cannot rely on
    // pmcSharedPreferences. This factory does not set that field until this line.
    PMCMParticle_MembersInjector.injectPmcSharedPreferences(instance, pmcSharedPreferencesProvider.get());
    return instance;
  }

  public static Factory<PMCMParticle> create(
      Provider<Context> contextProvider,
      Provider<PMCApplication> mApplicationProvider,
      Provider<LogOverlayManager> logOverlayManagerProvider,
      Provider<Particule> particuleProvider,
      Provider<Analytics> analyticsProvider,
      Provider<PMCSharedPreferences> pmcSharedPreferencesProvider) {
    return new PMCMParticle_Factory(
        contextProvider,
        mApplicationProvider,
        logOverlayManagerProvider,
        particuleProvider,
        analyticsProvider,
        pmcSharedPreferencesProvider);
  }

  /**
   * Constructor-only path. Callers using it must set pmcSharedPreferences themselves, for example
   * with PMCMParticle_MembersInjector.injectPmcSharedPreferences.
   */
  public static PMCMParticle newPMCMParticle(
      Context context,
      PMCApplication mApplication,
      LogOverlayManager logOverlayManager,
      Particule particule,
      Analytics analytics,
      LogOverlayManager logOverlayManager2) {
    return new PMCMParticle(
        context, mApplication, logOverlayManager, particule, analytics, logOverlayManager2);
  }
}
