/*
 * Fills the Particule analytics field of a LegacyManualSmsVerificationFragment that was created
 * elsewhere, rather than constructing the fragment itself. injectMembers resolves the provider
 * once per call and hands the value to the static injectParticule.
 */
package com.jalnolin.android.courier.sms;

import com.jalnolin.android.courier.analytics.Particule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LegacyManualSmsVerificationFragment_MembersInjector 
    implements MembersInjector<LegacyManualSmsVerificationFragment> {
  private final Provider<Particule> particuleProvider;

  public LegacyManualSmsVerificationFragment_MembersInjector(
      Provider<Particule> particuleProvider) {  
    this.particuleProvider = particuleProvider;
  }

  public static MembersInjector<LegacyManualSmsVerificationFragment> create(
      Provider<Particule> particuleProvider) {  
    return new LegacyManualSmsVerificationFragment_MembersInjector(particuleProvider);
  }

  @Override
  public void injectMembers(LegacyManualSmsVerificationFragment instance) {  
    injectParticule(instance, particuleProvider.get());
  }

  public static void injectParticule(
      LegacyManualSmsVerificationFragment instance, Particule particule) {
    // Assigns the field directly, so particule must stay visible to this package; a private field
    // would break this line.
    instance.particule = particule;
  }
}
