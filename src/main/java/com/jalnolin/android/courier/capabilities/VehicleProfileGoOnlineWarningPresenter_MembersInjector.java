/*
 * Injects four fields into an already-built VehicleProfileGoOnlineWarningPresenter, one inherited
 * and three declared on the presenter itself. injectMembers fetches one value from each stored
 * provider per call and writes it straight into the field. The static inject helpers set a single
 * field from a value the caller already holds, without touching any provider. Field writes need
 * the presenter's fields to be reachable from this package.
 */
package com.jalnolin.android.courier.capabilities;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter_MembersInjector;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VehicleProfileGoOnlineWarningPresenter_MembersInjector
  implements MembersInjector<VehicleProfileGoOnlineWarningPresenter>
{
  private final Provider<AccountDao> accountDaoProvider;
  private final Provider<HomeScreen> homeScreenProvider;
  private final Provider<PMCMParticle> mParticleProvider;
  private final Provider<Particule> particuleProvider;
  
  /**
   * Constructor argument order (mParticle, home screen, account DAO, Particule) also sets the
   * order create() expects.
   */
  public VehicleProfileGoOnlineWarningPresenter_MembersInjector(Provider<PMCMParticle> mParticleProvider, Provider<HomeScreen> homeScreenProvider, Provider<AccountDao> accountDaoProvider, Provider<Particule> particuleProvider)
  {
    this.mParticleProvider = mParticleProvider;
    this.homeScreenProvider = homeScreenProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.particuleProvider = particuleProvider;
  }
  
  public static MembersInjector<VehicleProfileGoOnlineWarningPresenter> create(Provider<PMCMParticle> mParticleProvider, Provider<HomeScreen> homeScreenProvider, Provider<AccountDao> accountDaoProvider, Provider<Particule> particuleProvider)
  {
    return new VehicleProfileGoOnlineWarningPresenter_MembersInjector(mParticleProvider, homeScreenProvider, accountDaoProvider, particuleProvider);
  }
  
  /**
   * Writes one field directly from a supplied value; the other fields are left untouched.
   */
  public static void injectAccountDao(VehicleProfileGoOnlineWarningPresenter presenter, AccountDao accountDao)
  {
    presenter.accountDao = accountDao;
  }
  
  public static void injectHomeScreen(VehicleProfileGoOnlineWarningPresenter presenter, HomeScreen homeScreen)
  {
    presenter.homeScreen = homeScreen;
  }
  
  public static void injectParticule(VehicleProfileGoOnlineWarningPresenter presenter, Particule particule)
  {
    presenter.particule = particule;
  }
  
  public void injectMembers(VehicleProfileGoOnlineWarningPresenter presenter)
  {
    // The mParticle field belongs to the HomeStatePresenter base, so it goes through that class's
    // injector and is set before the subclass fields.
    HomeStatePresenter_MembersInjector.injectMParticle(presenter, this.mParticleProvider.get());
    // The three fields declared on this presenter are assigned directly, which has the same effect
    // as calling the static helpers above.
    presenter.homeScreen = this.homeScreenProvider.get();
    presenter.accountDao = this.accountDaoProvider.get();
    presenter.particule = this.particuleProvider.get();
  }
}
