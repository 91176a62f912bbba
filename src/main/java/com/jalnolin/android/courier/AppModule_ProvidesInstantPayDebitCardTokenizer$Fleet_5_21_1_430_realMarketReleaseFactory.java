/*
 * Builds an InstantPayDebitCardTokenizer for Dagger by passing an application Context and a
 * PMCSharedPreferences instance to AppModule's
 * providesInstantPayDebitCardTokenizer$Fleet_5_21_1_430_realMarketRelease method. The constructor
 * or create stores the module and the two providers. Each get call then pulls values from both
 * providers and asks the module for a tokenizer, so this factory keeps no instance of its own
 * between calls.
 */
package com.jalnolin.android.courier;

import android.content.Context;

import com.jalnolin.android.courier.instantpay.InstantPayDebitCardTokenizer;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesInstantPayDebitCardTokenizer$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<InstantPayDebitCardTokenizer> {
  private final AppModule module;

  private final Provider<Context> applicationProvider;

  private final Provider<PMCSharedPreferences> pmcSharedPreferencesProvider;

  public AppModule_ProvidesInstantPayDebitCardTokenizer$Fleet_5_21_1_430_realMarketReleaseFactory(
      AppModule module, Provider<Context> applicationProvider,
      Provider<PMCSharedPreferences> pmcSharedPreferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.pmcSharedPreferencesProvider = pmcSharedPreferencesProvider;
  }

  @Override public InstantPayDebitCardTokenizer get() {
    // Java evaluates arguments left to right, so the Context provider runs before the preferences
    // provider. If either one throws, the module method is never reached.
    InstantPayDebitCardTokenizer provided = module.providesInstantPayDebitCardTokenizer$Fleet_5_21_1_430_realMarketRelease(applicationProvider.get(), pmcSharedPreferencesProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<InstantPayDebitCardTokenizer> create(AppModule module,
      Provider<Context> applicationProvider,
      Provider<PMCSharedPreferences> pmcSharedPreferencesProvider) {
    return new AppModule_ProvidesInstantPayDebitCardTokenizer$Fleet_5_21_1_430_realMarketReleaseFactory(module, applicationProvider, pmcSharedPreferencesProvider);
  }
}
