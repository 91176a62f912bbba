/*
 * Supplies MockSmsVerifier, whose only constructor input is the shared preferences, resolved from
 * the provider on every get() call.
 */
package com.jalnolin.android.courier.sms;

import com.jalnolin.android.courier.persistence.PMCSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MockSmsVerifier_Factory implements Factory<MockSmsVerifier> {
  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  public MockSmsVerifier_Factory(Provider<PMCSharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public MockSmsVerifier get() {
    // Each call builds a new MockSmsVerifier; only the preferences object it receives may be
    // shared between calls.
    return new MockSmsVerifier(sharedPreferencesProvider.get());
  }

  public static Factory<MockSmsVerifier> create(
      Provider<PMCSharedPreferences> sharedPreferencesProvider) {
    return new MockSmsVerifier_Factory(sharedPreferencesProvider);
  }
}
