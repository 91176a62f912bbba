/*
 * Builds a Router on demand from an AccountDao, a WaypointDao and a PMCSharedPreferences, each
 * taken from its own provider at the moment of construction.
 */
package com.jalnolin.android.courier.onboarding;

import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.AccountDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Router_Factory implements Factory<Router> {
  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<PMCSharedPreferences> pmcSharedPreferencesProvider;

  public Router_Factory(Provider<AccountDao> accountDaoProvider, Provider<WaypointDao> waypointDaoProvider, Provider<PMCSharedPreferences> pmcSharedPreferencesProvider) {  
    this.accountDaoProvider = accountDaoProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.pmcSharedPreferencesProvider = pmcSharedPreferencesProvider;
  }

  @Override
  public Router get() {  
    // Every call to get() runs the Router constructor again and reads each provider again. This
    // factory caches nothing, so any sharing of Router instances has to come from scoping applied
    // around it.
    return new Router(accountDaoProvider.get(), waypointDaoProvider.get(), pmcSharedPreferencesProvider.get());
  }

  /**
   * Wraps the three providers without reading them. Their order matches the Router constructor
   * arguments that get() passes on.
   */
  public static Factory<Router> create(Provider<AccountDao> accountDaoProvider, Provider<WaypointDao> waypointDaoProvider, Provider<PMCSharedPreferences> pmcSharedPreferencesProvider) {  
    return new Router_Factory(accountDaoProvider, waypointDaoProvider, pmcSharedPreferencesProvider);
  }
}
