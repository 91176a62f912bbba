/*
 * Fills the three dependencies an IncentiveFragment inherits from its base fragment class. A
 * caller passes providers to create, then calls injectMembers on a fragment, and each value is
 * pulled from its provider and handed to the matching static setter on
 * BaseIncentiveFragment_MembersInjector.
 */
package com.jalnolin.android.courier.incentives;

import com.jalnolin.android.courier.BaseIncentiveFragment_MembersInjector;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncentiveFragment_MembersInjector implements MembersInjector<IncentiveFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  public IncentiveFragment_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<Particule> particuleProvider,
      Provider<WaypointDao> waypointDaoProvider) {
    this.navigatorProvider = navigatorProvider;
    this.particuleProvider = particuleProvider;
    this.waypointDaoProvider = waypointDaoProvider;
  }

  public static MembersInjector<IncentiveFragment> create(
      Provider<Navigator> navigatorProvider,
      Provider<Particule> particuleProvider,
      Provider<WaypointDao> waypointDaoProvider) {
    return new IncentiveFragment_MembersInjector(
        navigatorProvider, particuleProvider, waypointDaoProvider);
  }

  @Override
  public void injectMembers(IncentiveFragment instance) {
    // Each injectMembers call asks every provider again, so whether repeated injection reuses one
    // object depends on how the provider is scoped. No field declared on IncentiveFragment itself
    // is set here.
    BaseIncentiveFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseIncentiveFragment_MembersInjector.injectParticule(instance, particuleProvider.get());
    BaseIncentiveFragment_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
  }
}
