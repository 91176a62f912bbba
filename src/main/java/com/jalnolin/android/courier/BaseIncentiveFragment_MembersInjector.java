/*
 * Populates the navigator, particule and waypointDao fields of a BaseIncentiveFragment as a Dagger
 * MembersInjector. The three providers are stored at construction. injectMembers reads them in
 * that order and writes each value through its static inject method, which other code may also
 * call on its own.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseIncentiveFragment_MembersInjector implements MembersInjector<BaseIncentiveFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  /**
   * Provider arguments are not null-checked, so a null provider fails only when injectMembers
   * reaches it.
   */
  public BaseIncentiveFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<Particule> particuleProvider, Provider<WaypointDao> waypointDaoProvider) {
    this.navigatorProvider = navigatorProvider;
    this.particuleProvider = particuleProvider;
    this.waypointDaoProvider = waypointDaoProvider;
  }

  public static MembersInjector<BaseIncentiveFragment> create(Provider<Navigator> navigatorProvider,
      Provider<Particule> particuleProvider, Provider<WaypointDao> waypointDaoProvider) {
    return new BaseIncentiveFragment_MembersInjector(navigatorProvider, particuleProvider, waypointDaoProvider);
  }

  @Override
  public void injectMembers(BaseIncentiveFragment instance) {
    // Order matters only on failure: if particuleProvider throws, navigator is already set and
    // waypointDao keeps its previous value.
    injectNavigator(instance, navigatorProvider.get());
    injectParticule(instance, particuleProvider.get());
    injectWaypointDao(instance, waypointDaoProvider.get());
  }

  public static void injectNavigator(BaseIncentiveFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectParticule(BaseIncentiveFragment instance, Particule particule) {
    instance.particule = particule;
  }

  public static void injectWaypointDao(BaseIncentiveFragment instance, WaypointDao waypointDao) {
    // This is a plain assignment, so waypointDao must remain non-private. Repeated injection just
    // replaces the earlier value.
    instance.waypointDao = waypointDao;
  }
}
