/*
 * Builds VehicleSelectionPresenter objects for Dagger from ten providers. Each get() call resolves
 * nine providers and passes their values, in order, to the presenter's constructor. It then
 * resolves the tenth, ResourceUtil, and writes it into the new instance through
 * BaseActivityPresenter_MembersInjector. The static create mirrors the constructor, while
 * newVehicleSelectionPresenter builds a presenter from ready values and skips that ResourceUtil
 * step.
 */
package com.jalnolin.android.courier.capabilities;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class VehicleSelectionPresenter_Factory implements Factory<VehicleSelectionPresenter> {
  private final Provider<VehicleSelectionScreen> screenProvider;

  private final Provider<CapabilitiesDao> capabilitiesDaoProvider;

  private final Provider<MaterialAlertDialog> materialDialogProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<Particule> particuleProvider;

  /**
   * Unlike the other nine, this provider does not feed the constructor; get() writes its value
   * into the presenter only after the presenter has been built.
   */
  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Only stores the providers; none is asked for a value until get() runs, so building the factory
   * resolves no dependency.
   */
  public VehicleSelectionPresenter_Factory(
      Provider<VehicleSelectionScreen> screenProvider,
      Provider<CapabilitiesDao> capabilitiesDaoProvider,
      Provider<MaterialAlertDialog> materialDialogProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<Particule> particuleProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    this.screenProvider = screenProvider;
    this.capabilitiesDaoProvider = capabilitiesDaoProvider;
    this.materialDialogProvider = materialDialogProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.navigatorProvider = navigatorProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.mParticleProvider = mParticleProvider;
    this.particuleProvider = particuleProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public VehicleSelectionPresenter get() {
    // Every provider is asked for a value on each get() call; whether that yields a fresh or a
    // shared object depends on how the provider was bound, not on this code.
    VehicleSelectionPresenter instance = new VehicleSelectionPresenter(
        screenProvider.get(), 
        capabilitiesDaoProvider.get(), 
        materialDialogProvider.get(), 
        mainSchedulerProvider.get(), 
        navigatorProvider.get(), 
        waypointDaoProvider.get(), 
        accountDaoProvider.get(), 
        mParticleProvider.get(), 
        particuleProvider.get());
    // Runs after the constructor returns, so any code inside the presenter's constructor still has
    // no ResourceUtil from this step.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(
        instance, resourceUtilProvider.get());
    return instance;
  }

  /**
   * Same as calling the constructor, but returns the result typed as the Factory interface.
   */
  public static Factory<VehicleSelectionPresenter> create(
      Provider<VehicleSelectionScreen> screenProvider,
      Provider<CapabilitiesDao> capabilitiesDaoProvider,
      Provider<MaterialAlertDialog> materialDialogProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<Particule> particuleProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    return new VehicleSelectionPresenter_Factory(
        screenProvider, 
        capabilitiesDaoProvider, 
        materialDialogProvider, 
        mainSchedulerProvider, 
        navigatorProvider, 
        waypointDaoProvider, 
        accountDaoProvider, 
        mParticleProvider, 
        particuleProvider, 
        resourceUtilProvider);
  }

  /**
   * Constructs from ready values without touching any provider and without the ResourceUtil
   * injection that get() performs; a caller that needs that field must set it separately, for
   * instance through VehicleSelectionPresenter_MembersInjector.
   */
  public static VehicleSelectionPresenter newVehicleSelectionPresenter(
      VehicleSelectionScreen screen,
      CapabilitiesDao capabilitiesDao,
      MaterialAlertDialog materialDialog,
      Scheduler mainScheduler,
      Navigator navigator,
      WaypointDao waypointDao,
      AccountDao accountDao,
      PMCMParticle mParticle,
      Particule particule) {
    return new VehicleSelectionPresenter(
        screen, capabilitiesDao, materialDialog, mainScheduler, navigator, waypointDao, accountDao, mParticle, particule);
  }
}
