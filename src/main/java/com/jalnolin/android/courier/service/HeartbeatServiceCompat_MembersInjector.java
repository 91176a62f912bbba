/*
 * Dagger members injector for HeartbeatServiceCompat: injectMembers first lets the supertype
 * injector fill BaseHeartbeatService's fields, then assigns mSharedPreferences from its provider,
 * fetching a value on each injection. create is the static entry point that builds it.
 */
package com.jalnolin.android.courier.service;

import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HeartbeatServiceCompat_MembersInjector
    implements MembersInjector<HeartbeatServiceCompat> {
  private final MembersInjector<BaseHeartbeatService> supertypeInjector;
  private final Provider<PMCInternalSharedPreferences> mSharedPreferencesProvider;

  public HeartbeatServiceCompat_MembersInjector(
      MembersInjector<BaseHeartbeatService> supertypeInjector,
      Provider<PMCInternalSharedPreferences> mSharedPreferencesProvider) {
    // These asserts only run when assertions are enabled; otherwise null providers are stored and
    // fail later.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  @Override
  public void injectMembers(HeartbeatServiceCompat instance) {
    // A null instance is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mSharedPreferences = mSharedPreferencesProvider.get();
  }

  public static MembersInjector<HeartbeatServiceCompat> create(
      MembersInjector<BaseHeartbeatService> supertypeInjector,
      Provider<PMCInternalSharedPreferences> mSharedPreferencesProvider) {
    return new HeartbeatServiceCompat_MembersInjector(supertypeInjector, mSharedPreferencesProvider);
  }
}
