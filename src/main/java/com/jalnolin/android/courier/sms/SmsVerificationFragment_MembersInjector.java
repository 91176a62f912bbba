/*
 * Sets the one particule field of a SmsVerificationFragment: create wraps the provider, and
 * injectMembers resolves it on each call and assigns it through injectParticule.
 */
package com.jalnolin.android.courier.sms;

import com.jalnolin.android.courier.analytics.Particule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmsVerificationFragment_MembersInjector implements MembersInjector<SmsVerificationFragment> {
  private final Provider<Particule> particuleProvider;

  public SmsVerificationFragment_MembersInjector(Provider<Particule> particuleProvider) {
    this.particuleProvider = particuleProvider;
  }

  public static MembersInjector<SmsVerificationFragment> create(
      Provider<Particule> particuleProvider) {
    return new SmsVerificationFragment_MembersInjector(particuleProvider);
  }

  @Override
  public void injectMembers(SmsVerificationFragment instance) {
    injectParticule(instance, particuleProvider.get());
  }

  /**
   * Public and static, so a caller can assign a ready value without building an injector; the
   * field is written with no check, so a null is stored as given.
   */
  public static void injectParticule(
      SmsVerificationFragment instance, Particule particule) {
    instance.particule = particule;
  }
}
