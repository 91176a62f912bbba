/*
 * Injects an existing IncentiveDetailsFragmentProgress. Three values, a Navigator, a Particule and
 * a WaypointDao, go to the inherited fields through BaseIncentiveFragment_MembersInjector, and an
 * EarningsPresenterV4 is stored through this class's own setter. Providers are held from
 * construction and queried only when injectMembers runs.
 */
package com.jalnolin.android.courier.incentives;

import com.jalnolin.android.courier.BaseIncentiveFragment_MembersInjector;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.earnings.v4.EarningsPresenterV4;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IncentiveDetailsFragmentProgress_MembersInjector implements MembersInjector<IncentiveDetailsFragmentProgress> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  /**
   * This provider's type is the earnings presenter, not an incentives presenter, so the fragment
   * receives whatever EarningsPresenterV4 binding is in scope.
   */
  private final Provider<EarningsPresenterV4> earningsPresenterProvider;

  /**
   * Keeps the four providers without calling them.
   */
  public IncentiveDetailsFragmentProgress_MembersInjector(
      Provider<Navigator> navigatorProvider,
      Provider<Particule> particuleProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<EarningsPresenterV4> earningsPresenterProvider) {  
    this.navigatorProvider = navigatorProvider;
    this.particuleProvider = particuleProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.earningsPresenterProvider = earningsPresenterProvider;
  }

  /**
   * Forwards the four providers in the same order to the constructor.
   */
  public static MembersInjector<IncentiveDetailsFragmentProgress> create(
      Provider<Navigator> navigatorProvider,
      Provider<Particule> particuleProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<EarningsPresenterV4> earningsPresenterProvider) {
    return new IncentiveDetailsFragmentProgress_MembersInjector(
        navigatorProvider, 
        particuleProvider, 
        waypointDaoProvider, 
        earningsPresenterProvider);
  }

  /**
   * Base-fragment fields come first, then the fragment's own earnings presenter, each from a fresh
   * get() call.
   */
  @Override
  public void injectMembers(IncentiveDetailsFragmentProgress instance) {
    BaseIncentiveFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    BaseIncentiveFragment_MembersInjector.injectParticule(instance, particuleProvider.get());
    BaseIncentiveFragment_MembersInjector.injectWaypointDao(instance, waypointDaoProvider.get());
    // Set last, after the inherited navigator, analytics and waypoint fields are in place on the
    // same instance.
    injectEarningsPresenter(instance, earningsPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so earningsPresenter must stay accessible from this package; it
   * can be called by itself to set only that field.
   */
  public static void injectEarningsPresenter(
      IncentiveDetailsFragmentProgress instance,
      EarningsPresenterV4 earningsPresenter) {
    instance.earningsPresenter = earningsPresenter;
  }
}
