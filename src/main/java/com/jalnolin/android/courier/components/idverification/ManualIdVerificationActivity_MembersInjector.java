/*
 * Supplies a ManualIdVerificationActivity with its dependencies once the activity object exists.
 * Fourteen providers are kept, and injectMembers draws one value from each. It writes the twelve
 * base-activity fields through BaseFleetActivity_MembersInjector and finishes by setting the
 * activity's own waypointDao and presenter fields with the two static helpers. create forwards
 * straight to the constructor, and each helper can also be used alone to set one field.
 */
package com.jalnolin.android.courier.components.idverification;

import com.jalnolin.android.courier.BaseFleetActivity_MembersInjector;
import com.jalnolin.android.courier.PlaceHolderPresenterWithBack;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.WaypointDao;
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

public final class ManualIdVerificationActivity_MembersInjector implements MembersInjector<ManualIdVerificationActivity> {
  /**
   * Twelve of these providers feed the fields written through BaseFleetActivity_MembersInjector;
   * waypointDaoProvider and presenterProvider feed fields of this activity itself.
   */
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<PlaceHolderPresenterWithBack> presenterProvider;

  /**
   * Stores the providers without calling them, so no dependency is built before injectMembers.
   */
  public ManualIdVerificationActivity_MembersInjector(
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
      Provider<WaypointDao> waypointDaoProvider,
      Provider<PlaceHolderPresenterWithBack> presenterProvider) {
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
    this.waypointDaoProvider = waypointDaoProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Forwards to the constructor and returns the result as a MembersInjector.
   */
  public static MembersInjector<ManualIdVerificationActivity> create(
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
      Provider<WaypointDao> waypointDaoProvider,
      Provider<PlaceHolderPresenterWithBack> presenterProvider) {
    return new ManualIdVerificationActivity_MembersInjector(
        materialAlertDialogProvider, 
        networkErrorHandlerProvider, 
        playServiceDialogProvider, 
        userSubjectUtilProvider, 
        permissionUtilProvider, 
        resourceUtilProvider, 
        mainThreadSchedulerProvider, 
        particuleProvider, 
        mParticleProvider, 
        localeManagerProvider, 
        sharedPreferencesProvider, 
        navigatorProvider, 
        waypointDaoProvider, 
        presenterProvider);
  }

  /**
   * Every call requests a value from all fourteen providers, so a second injection of the same
   * activity replaces each field with the providers' new results.
   */
  @Override
  public void injectMembers(ManualIdVerificationActivity instance) {
    // The platform, not this code, creates the activity, so dependencies arrive through fields;
    // base-class fields go first, in declaration order.
    BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(
        instance, materialAlertDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(
        instance, networkErrorHandlerProvider.get());
    BaseFleetActivity_MembersInjector.injectPlayServiceDialog(
        instance, playServiceDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectUserSubjectUtil(
        instance, userSubjectUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectPermissionUtil(
        instance, permissionUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectResourceUtil(
        instance, resourceUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
        instance, mainThreadSchedulerProvider.get());
    BaseFleetActivity_MembersInjector.injectParticule(
        instance, particuleProvider.get());
    BaseFleetActivity_MembersInjector.injectMParticle(
        instance, mParticleProvider.get());
    BaseFleetActivity_MembersInjector.injectLocaleManager(
        instance, localeManagerProvider.get());
    BaseFleetActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BaseFleetActivity_MembersInjector.injectNavigator(
        instance, navigatorProvider.get());
    // This activity's own fields follow once all base fields are set.
    injectWaypointDao(instance, waypointDaoProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so waypointDao must be reachable from this package; the value is
   * stored without any check, null included.
   */
  public static void injectWaypointDao(
      ManualIdVerificationActivity instance, WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }

  /**
   * Same direct assignment for presenter, which here is a PlaceHolderPresenterWithBack instead of
   * the PlaceHolderPresenter the scanner receiver activity takes.
   */
  public static void injectPresenter(
      ManualIdVerificationActivity instance, PlaceHolderPresenterWithBack presenter) {
    instance.presenter = presenter;
  }
}
