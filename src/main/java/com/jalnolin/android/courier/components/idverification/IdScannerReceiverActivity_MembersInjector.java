/*
 * Supplies an IdScannerReceiverActivity with its dependencies after the activity object already
 * exists. It holds fourteen providers, and injectMembers asks each of them for one value. The
 * twelve base-activity fields are written through BaseFleetActivity_MembersInjector, then the two
 * static helpers at the end set the activity's own mApplication and presenter fields. The static
 * create only forwards its arguments to the constructor, and either helper can also be called
 * alone to set a single field.
 */
package com.jalnolin.android.courier.components.idverification;

import com.jalnolin.android.courier.BaseFleetActivity_MembersInjector;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.PlaceHolderPresenter;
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

public final class IdScannerReceiverActivity_MembersInjector implements MembersInjector<IdScannerReceiverActivity> {
  /**
   * The first twelve providers feed fields written through BaseFleetActivity_MembersInjector; the
   * last two feed fields declared on this activity itself.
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

  private final Provider<PMCApplication> mApplicationProvider;

  private final Provider<PlaceHolderPresenter> presenterProvider;

  /**
   * Only stores the providers; no value is requested until injectMembers runs.
   */
  public IdScannerReceiverActivity_MembersInjector(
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
      Provider<PMCApplication> mApplicationProvider,
      Provider<PlaceHolderPresenter> presenterProvider) {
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
    this.mApplicationProvider = mApplicationProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Equivalent to the constructor, with the result returned as the MembersInjector interface.
   */
  public static MembersInjector<IdScannerReceiverActivity> create(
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
      Provider<PMCApplication> mApplicationProvider,
      Provider<PlaceHolderPresenter> presenterProvider) {
    return new IdScannerReceiverActivity_MembersInjector(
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
        mApplicationProvider, 
        presenterProvider);
  }

  /**
   * Each call requests a value from all fourteen providers, so injecting the same activity twice
   * overwrites every field with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(IdScannerReceiverActivity instance) {
    // Dependencies arrive through fields because the platform creates activities itself and cannot
    // pass them to a constructor; the base-class fields are written first, in the order the
    // providers are declared above.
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
    // The activity's own fields are set last, after every base field is in place.
    injectMApplication(instance, mApplicationProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, which requires mApplication to be visible from this package; the
   * value is not checked, so a null is stored as given.
   */
  public static void injectMApplication(
      IdScannerReceiverActivity instance, PMCApplication mApplication) {
    instance.mApplication = mApplication;
  }

  /**
   * Same direct write for presenter, typed here as PlaceHolderPresenter, unlike the
   * PlaceHolderPresenterWithBack that the manual verification activity takes.
   */
  public static void injectPresenter(
      IdScannerReceiverActivity instance, PlaceHolderPresenter presenter) {
    instance.presenter = presenter;
  }
}
