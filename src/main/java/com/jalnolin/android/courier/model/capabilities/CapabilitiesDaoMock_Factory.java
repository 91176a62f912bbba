/*
 * Dagger factory that builds a new CapabilitiesDaoMock on every get call. It takes a fresh
 * AccountDao and MockSharedPreference from its two providers each time.
 */
package com.jalnolin.android.courier.model.capabilities;

import com.jalnolin.android.courier.MockSharedPreference;
import com.jalnolin.android.courier.utils.AccountDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CapabilitiesDaoMock_Factory implements Factory<CapabilitiesDaoMock> {
  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<MockSharedPreference> pmcSharedPreferencesProvider;

  public CapabilitiesDaoMock_Factory(
      Provider<AccountDao> accountDaoProvider,
      Provider<MockSharedPreference> pmcSharedPreferencesProvider) {
    // These null checks are Java assertions, so they run only when assertions are enabled.
    // Otherwise a null provider fails later, inside get.
    assert accountDaoProvider != null;
    this.accountDaoProvider = accountDaoProvider;
    assert pmcSharedPreferencesProvider != null;
    this.pmcSharedPreferencesProvider = pmcSharedPreferencesProvider;
  }

  @Override
  public CapabilitiesDaoMock get() {
    return new CapabilitiesDaoMock(accountDaoProvider.get(), pmcSharedPreferencesProvider.get());
  }

  public static Factory<CapabilitiesDaoMock> create(
      Provider<AccountDao> accountDaoProvider,
      Provider<MockSharedPreference> pmcSharedPreferencesProvider) {
    // Returns the same kind of factory as the constructor, typed as the Factory interface.
    return new CapabilitiesDaoMock_Factory(accountDaoProvider, pmcSharedPreferencesProvider);
  }
}
