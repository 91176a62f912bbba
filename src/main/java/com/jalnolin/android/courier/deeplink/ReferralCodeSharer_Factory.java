/*
 * Builds ReferralCodeSharer instances for Dagger from two Providers, one for the
 * shared-preferences store and one for a Scheduler. The constructor only stores the providers.
 * Each get() call queries both of them again and constructs a new sharer.
 */
package com.jalnolin.android.courier.deeplink;

import com.jalnolin.android.courier.persistence.PMCSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class ReferralCodeSharer_Factory implements Factory<ReferralCodeSharer> {
  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  public ReferralCodeSharer_Factory(Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  @Override
  public ReferralCodeSharer get() {
    // Arguments must follow the ReferralCodeSharer constructor's order: preferences first, then
    // the scheduler.
    return new ReferralCodeSharer(sharedPreferencesProvider.get(), mainThreadSchedulerProvider.get());
  }

  public static Factory<ReferralCodeSharer> create(Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<Scheduler> mainThreadSchedulerProvider) {
    return new ReferralCodeSharer_Factory(sharedPreferencesProvider, mainThreadSchedulerProvider);
  }
}
