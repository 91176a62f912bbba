/*
 * Fills all thirteen injectable fields of a VehicleProfileSwitchVehicleTypeActivity after the
 * activity has been created. injectMembers first sets twelve fields inherited from the base fleet
 * activity through BaseFleetActivity_MembersInjector. It then assigns the activity's own presenter
 * field last. Each of the thirteen providers is asked for a value once per injectMembers call. The
 * static injectPresenter helper sets only the presenter field from a value the caller supplies.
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

public final class VehicleProfileSwitchVehicleTypeActivity_MembersInjector
  implements MembersInjector<VehicleProfileSwitchVehicleTypeActivity>
{
  /**
   * One provider per injected field; the constructor order below, not this declaration order, is
   * what create() and the constructor expect.
   */
  private final Provider<LocaleManager> localeManagerProvider;
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;
  private final Provider<PMCMParticle> mParticleProvider;
  private final Provider<Scheduler> mainThreadSchedulerProvider;
  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<Particule> particuleProvider;
  private final Provider<PermissionUtil> permissionUtilProvider;
  private final Provider<VehicleProfileSwitchVehicleTypePresenter> presenterProvider;
  private final Provider<PlayServiceDialog> playServiceDialogProvider;
  private final Provider<ResourceUtil> resourceUtilProvider;
  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;
  private final Provider<UserSubjectUtil> userSubjectUtilProvider;
  
  /**
   * The first twelve parameters are the base-activity dependencies in the same order injectMembers
   * writes them, followed by the presenter provider.
   */
  public VehicleProfileSwitchVehicleTypeActivity_MembersInjector(Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<PlayServiceDialog> playServiceDialogProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<PermissionUtil> permissionUtilProvider, Provider<ResourceUtil> resourceUtilProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Particule> particuleProvider, Provider<PMCMParticle> mParticleProvider, Provider<LocaleManager> localeManagerProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<Navigator> navigatorProvider, Provider<VehicleProfileSwitchVehicleTypePresenter> presenterProvider)
  {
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
   * Static wrapper returning a new injector over the same thirteen providers in constructor order.
   */
  public static MembersInjector<VehicleProfileSwitchVehicleTypeActivity> create(Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<PlayServiceDialog> playServiceDialogProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<PermissionUtil> permissionUtilProvider, Provider<ResourceUtil> resourceUtilProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Particule> particuleProvider, Provider<PMCMParticle> mParticleProvider, Provider<LocaleManager> localeManagerProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<Navigator> navigatorProvider, Provider<VehicleProfileSwitchVehicleTypePresenter> presenterProvider)
  {
    return new VehicleProfileSwitchVehicleTypeActivity_MembersInjector(materialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider, navigatorProvider, presenterProvider);
  }
  
  /**
   * Sets just the presenter, leaving the base-class fields as they are; useful when the presenter
   * was built elsewhere.
   */
  public static void injectPresenter(VehicleProfileSwitchVehicleTypeActivity activity, VehicleProfileSwitchVehicleTypePresenter presenter)
  {
    activity.presenter = presenter;
  }
  
  public void injectMembers(VehicleProfileSwitchVehicleTypeActivity activity)
  {
    // Base-class fields come first, one helper call each, so the inherited state is in place
    // before the subclass field is written.
    BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(activity, this.materialAlertDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(activity, this.networkErrorHandlerProvider.get());
    BaseFleetActivity_MembersInjector.injectPlayServiceDialog(activity, this.playServiceDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectUserSubjectUtil(activity, this.userSubjectUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectPermissionUtil(activity, this.permissionUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectResourceUtil(activity, this.resourceUtilProvider.get());
    // The scheduler injected here is whichever the Scheduler binding provides; the field name
    // suggests a main-thread scheduler, but the value is not checked.
    BaseFleetActivity_MembersInjector.injectMainThreadScheduler(activity, this.mainThreadSchedulerProvider.get());
    BaseFleetActivity_MembersInjector.injectParticule(activity, this.particuleProvider.get());
    BaseFleetActivity_MembersInjector.injectMParticle(activity, this.mParticleProvider.get());
    BaseFleetActivity_MembersInjector.injectLocaleManager(activity, this.localeManagerProvider.get());
    BaseFleetActivity_MembersInjector.injectSharedPreferences(activity, this.sharedPreferencesProvider.get());
    BaseFleetActivity_MembersInjector.injectNavigator(activity, this.navigatorProvider.get());
    // Assigned last and directly; asking the provider here may build a new presenter, depending on
    // how its binding is scoped.
    activity.presenter = this.presenterProvider.get();
  }
}
