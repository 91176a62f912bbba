/*
 * Builds AdaptableSmsVerifier objects for the dependency graph from five providers: one for each
 * of four verifier kinds (legacy manual, permissionless UI, silent confirmation UI, mock) and one
 * for the shared preferences. The providers are stored when the factory is made and are resolved
 * only inside get(). Each get() call therefore asks every provider again and passes what it
 * returns straight into the AdaptableSmsVerifier constructor. The static create method is the
 * usual way to wire the providers in.
 */
package com.jalnolin.android.courier.sms;

import com.jalnolin.android.courier.persistence.PMCSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The only state is the five final providers, which are never reassigned, so one factory can serve
 * any number of get() calls.
 */
public final class AdaptableSmsVerifier_Factory implements Factory<AdaptableSmsVerifier> {
  private final Provider<LegacyManualSmsVerifier> legacyManualSMSVerifierProvider;

  private final Provider<PermissionlessUiSmsVerifier> permissionlessUiSmsVerifierProvider;

  private final Provider<SilentConfirmationUiSmsVerifier> silentConfirmationUiSmsVerifierProvider;

  private final Provider<MockSmsVerifier> mockSmsVerifierProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  public AdaptableSmsVerifier_Factory(
      Provider<LegacyManualSmsVerifier> legacyManualSMSVerifierProvider,
      Provider<PermissionlessUiSmsVerifier> permissionlessUiSmsVerifierProvider,
      Provider<SilentConfirmationUiSmsVerifier> silentConfirmationUiSmsVerifierProvider,
      Provider<MockSmsVerifier> mockSmsVerifierProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider) {
    this.legacyManualSMSVerifierProvider = legacyManualSMSVerifierProvider;
    this.permissionlessUiSmsVerifierProvider = permissionlessUiSmsVerifierProvider;
    this.silentConfirmationUiSmsVerifierProvider = silentConfirmationUiSmsVerifierProvider;
    this.mockSmsVerifierProvider = mockSmsVerifierProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AdaptableSmsVerifier get() {
    // Arguments reach the constructor by position in this order. All five types differ, so a
    // reordered constructor signature fails to compile here instead of mixing values silently.
    // Whether two calls share the same verifier objects depends on how each provider's binding is
    // scoped, not on this method.
    return new AdaptableSmsVerifier(
        legacyManualSMSVerifierProvider.get(),
        permissionlessUiSmsVerifierProvider.get(),
        silentConfirmationUiSmsVerifierProvider.get(),
        mockSmsVerifierProvider.get(),
        sharedPreferencesProvider.get());
  }

  /**
   * Does the same as the public constructor but returns the Factory interface type, so callers
   * never hold the concrete class.
   */
  public static Factory<AdaptableSmsVerifier> create(
      Provider<LegacyManualSmsVerifier> legacyManualSMSVerifierProvider,
      Provider<PermissionlessUiSmsVerifier> permissionlessUiSmsVerifierProvider,
      Provider<SilentConfirmationUiSmsVerifier> silentConfirmationUiSmsVerifierProvider,
      Provider<MockSmsVerifier> mockSmsVerifierProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider) {
    return new AdaptableSmsVerifier_Factory(
        legacyManualSMSVerifierProvider,
        permissionlessUiSmsVerifierProvider,
        silentConfirmationUiSmsVerifierProvider,
        mockSmsVerifierProvider,
        sharedPreferencesProvider);
  }
}
