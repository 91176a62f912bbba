/*
 * Supplies a VehicleProfileEntryActivity with its dependencies after the activity already exists,
 * as a Dagger MembersInjector. The constructor and create store thirteen providers, and none is
 * called until injectMembers. That method asks each provider for a value and passes the first
 * twelve to the static helpers of BaseFleetActivity_MembersInjector for the inherited fields. It
 * then writes the VehicleProfileEntryPresenter into the activity's own presenter field.
 * injectPresenter offers that last assignment on its own.
 */
package com.jalnolin.android.courier.capabilities;

import com.jalnolin.android.courier.BaseFleetActivity_MembersInjector;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Keeps no per-activity state, so repeated injectMembers calls on different entry activities do
 * not affect one another.
 */
public final class VehicleProfileEntryActivity_MembersInjector implements MembersInjector<VehicleProfileEntryActivity> {
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Passed to the activity through injectMainThreadScheduler; the RxJava Scheduler type does not
   * say which thread it uses.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Provides the VehicleProfileEntryPresenter. Since injectMembers calls get() on every injection,
   * whether presenters are shared depends on this provider's binding.
   */
  private final Provider<VehicleProfileEntryPresenter> presenterProvider;

  /**
   * Only copies the providers into final fields; no provider runs yet. A null provider is not
   * checked here and fails with a NullPointerException when injectMembers reaches it.
   */
  public VehicleProfileEntryActivity_MembersInjector(
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PlayServiceDialog> playServiceDialogProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Navigator> navigatorProvider,
      Provider<VehicleProfileEntryPresenter> presenterProvider) {
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.playServiceDialogProvider = playServiceDialogProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.particuleProvider = particuleProvider;
    this.mParticleProvider = mParticleProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Builds the injector with exactly the parameters of the constructor, in the same order, and
   * exposes it only as a MembersInjector.
   */
  public static MembersInjector<VehicleProfileEntryActivity> create(
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PlayServiceDialog> playServiceDialogProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Navigator> navigatorProvider,
      Provider<VehicleProfileEntryPresenter> presenterProvider) {  
      return new VehicleProfileEntryActivity_MembersInjector(materialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider, navigatorProvider, presenterProvider);
  }

  /**
   * Sets inherited fields first and the presenter last, calling get() on each provider once per
   * call. A failing provider stops the sequence, leaving earlier fields set and later ones
   * unchanged.
   */
  @Override
  public void injectMembers(VehicleProfileEntryActivity instance) {
    // Uses the same twelve BaseFleetActivity_MembersInjector helpers, in the same order, as the
    // insurance and profile injectors, so the inherited fields are filled alike for each of these
    // activities.
    BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
    BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
    BaseFleetActivity_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseFleetActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // Direct write to VehicleProfileEntryActivity's own presenter field, which therefore must be
    // visible from this package.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Replaces only the presenter field; no provider is used and no inherited field changes.
   */
  public static void injectPresenter(VehicleProfileEntryActivity instance, VehicleProfileEntryPresenter presenter) {
    instance.presenter = presenter;
  }
}
