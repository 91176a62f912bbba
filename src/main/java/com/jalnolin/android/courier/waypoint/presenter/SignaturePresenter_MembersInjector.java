/*
 * Sets four dependencies on a constructed SignaturePresenter from javax.inject Providers kept
 * since construction, following the same Dagger MembersInjector pattern as the other presenter
 * injectors in this package. injectMembers calls get() on each provider in turn and writes the
 * result into the presenter. The particle field goes through HomeStatePresenter_MembersInjector,
 * and the other three go through this class's static helpers.
 */
package com.jalnolin.android.courier.waypoint.presenter;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.waypoint.screen.HomeScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignaturePresenter_MembersInjector implements MembersInjector<SignaturePresenter> {
  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<HomeScreen> homeScreenProvider;

  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  /**
   * Providers are stored without being resolved, so building the injector never touches the
   * dependencies themselves.
   */
  public SignaturePresenter_MembersInjector(
      Provider<PMCMParticle> mParticleProvider,
      Provider<HomeScreen> homeScreenProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<WaypointDao> waypointDaoProvider) {  
    this.mParticleProvider = mParticleProvider;
    this.homeScreenProvider = homeScreenProvider;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.waypointDaoProvider = waypointDaoProvider;
  }

  public static MembersInjector<SignaturePresenter> create(
      Provider<PMCMParticle> mParticleProvider,
      Provider<HomeScreen> homeScreenProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<WaypointDao> waypointDaoProvider) {  
    return new SignaturePresenter_MembersInjector(mParticleProvider, homeScreenProvider, materialAlertDialogProvider, waypointDaoProvider);
  }

  /**
   * Order is particle, home screen, dialog, waypoint dao; a throwing provider leaves every later
   * field unset. For example, a failure in the dialog provider leaves the two fields before it set
   * and waypointDao unassigned.
   */
  @Override
  public void injectMembers(SignaturePresenter instance) {
    HomeStatePresenter_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    injectHomeScreen(instance, homeScreenProvider.get());
    injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
    injectWaypointDao(instance, waypointDaoProvider.get());
  }

  /**
   * These helpers assign SignaturePresenter fields directly, so those fields must stay accessible
   * from this package; a null instance throws NullPointerException.
   */
  public static void injectHomeScreen(SignaturePresenter instance, HomeScreen homeScreen) {
    instance.homeScreen = homeScreen;
  }

  public static void injectMaterialAlertDialog(SignaturePresenter instance,
      MaterialAlertDialog materialAlertDialog) {
    instance.materialAlertDialog = materialAlertDialog;
  }

  public static void injectWaypointDao(SignaturePresenter instance, WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }
}
