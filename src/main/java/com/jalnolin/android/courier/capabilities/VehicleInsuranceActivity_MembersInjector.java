/*
 * Fills the dependency fields of a VehicleInsuranceActivity that already exists, implementing
 * Dagger's MembersInjector interface. The constructor, or the static create method, only stores
 * fourteen javax.inject Providers. Nothing is resolved until injectMembers runs: it calls get() on
 * each provider and writes the result into the activity. The first twelve values go through the
 * static helpers of BaseFleetActivity_MembersInjector, which set the fields the activity gets from
 * its base class. The presenter and uiUtil fields are assigned directly here. The static
 * injectPresenter and injectUiUtil set one field each without using any provider.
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
import com.jalnolin.android.courier.utils.UiUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * The only state is the final provider fields, so one injector can serve any number of activity
 * instances; nothing carries over from one injectMembers call to the next.
 */
public final class VehicleInsuranceActivity_MembersInjector implements MembersInjector<VehicleInsuranceActivity> {
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * The activity receives this RxJava Scheduler through injectMainThreadScheduler; the type alone
   * does not fix which thread it runs on.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * injectMembers calls get() on this provider for every activity it fills. Whether two activities
   * end up with one shared presenter therefore depends on how the provider is bound, not on this
   * class.
   */
  private final Provider<VehicleInsurancePresenter> presenterProvider;

  private final Provider<UiUtil> uiUtilProvider;

  /**
   * Only stores the providers and calls none of them, so a provider that would fail does no harm
   * until injectMembers. A null argument is not rejected here; it surfaces as a
   * NullPointerException when injectMembers reaches that provider.
   */
  public VehicleInsuranceActivity_MembersInjector(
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
      Provider<VehicleInsurancePresenter> presenterProvider,
      Provider<UiUtil> uiUtilProvider) {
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
    this.uiUtilProvider = uiUtilProvider;
  }

  /**
   * Static factory with the same parameters, in the same order, as the constructor. It returns the
   * MembersInjector interface type, so callers depend only on injectMembers.
   */
  public static MembersInjector<VehicleInsuranceActivity> create(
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
      Provider<VehicleInsurancePresenter> presenterProvider,
      Provider<UiUtil> uiUtilProvider) {  
      return new VehicleInsuranceActivity_MembersInjector(materialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider, navigatorProvider, presenterProvider, uiUtilProvider);
  }

  /**
   * Resolves the providers one after another, setting the base-class fields first and this
   * activity's own two fields last. If a get() call throws, the fields assigned before it keep
   * their new values and the later ones keep their old values.
   */
  @Override
  public void injectMembers(VehicleInsuranceActivity instance) {
    // Routing these through BaseFleetActivity_MembersInjector gives one shared place for the base
    // fields; the profile and profile-entry injectors in this package call the same twelve helpers
    // in the same order.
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
    // These two fields are declared on VehicleInsuranceActivity itself and are written directly,
    // so they must stay visible to this package.
    instance.presenter = presenterProvider.get();
    instance.uiUtil = uiUtilProvider.get();
  }

  /**
   * Sets only the presenter and leaves every other field untouched. It lets a caller supply a
   * presenter it already holds, without going through any provider.
   */
  public static void injectPresenter(VehicleInsuranceActivity instance, VehicleInsurancePresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Same as injectPresenter but for uiUtil; no other field and no provider is involved.
   */
  public static void injectUiUtil(VehicleInsuranceActivity instance, UiUtil uiUtil) {
    instance.uiUtil = uiUtil;
  }
}
