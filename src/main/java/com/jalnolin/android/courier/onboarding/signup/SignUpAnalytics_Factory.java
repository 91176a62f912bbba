/*
 * Builds a fresh SignUpAnalytics on every get() call, passing in the Particule its provider
 * returns at that moment; create only wraps the provider and fetches nothing.
 */
package com.jalnolin.android.courier.onboarding.signup;

import com.jalnolin.android.courier.analytics.Particule;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpAnalytics_Factory implements Factory<SignUpAnalytics> {
  private final Provider<Particule> particuleProvider;

  public SignUpAnalytics_Factory(Provider<Particule> particuleProvider) {
    this.particuleProvider = particuleProvider;
  }

  @Override
  public SignUpAnalytics get() {
    return new SignUpAnalytics(particuleProvider.get());
  }

  public static Factory<SignUpAnalytics> create(Provider<Particule> particuleProvider) {
    return new SignUpAnalytics_Factory(particuleProvider);
  }
}
