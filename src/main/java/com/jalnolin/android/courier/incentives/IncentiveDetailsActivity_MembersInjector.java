/*
 * Injects the dependencies of an existing IncentiveDetailsActivity, using thirteen Dagger
 * providers stored once at construction. injectMembers queries each provider. It passes twelve
 * results to BaseFleetActivity_MembersInjector's static setters for the inherited fields and
 * stores an IncentiveDetailsPresenter through injectPresenter last. The activity's fields remain
 * unset until injectMembers is called on it.
 */
package com.jalnolin.android.courier.incentives;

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

public final class IncentiveDetailsActivity_MembersInjector implements MembersInjector<IncentiveDetailsActivity> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks them again; sharing
   * between activities comes from the binding's scope.
   */
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * A plain Scheduler type; which scheduler arrives here is decided by the component's wiring for
   * this parameter.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * The one dependency assigned by this class rather than by the base activity's injector.
   */
  private final Provider<IncentiveDetailsPresenter> presenterProvider;

  /**
   * Argument order must agree with create and with the component; a swap between providers of the
   * same type would not be caught by the compiler.
   */
  public IncentiveDetailsActivity_MembersInjector(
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
      Provider<IncentiveDetailsPresenter> presenterProvider) {  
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
   * Forwards the thirteen providers to the constructor unchanged and in the same order, and does
   * nothing else.
   */
  public static MembersInjector<IncentiveDetailsActivity> create(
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
      Provider<IncentiveDetailsPresenter> presenterProvider) {
    return new IncentiveDetailsActivity_MembersInjector(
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
        presenterProvider);
  }

  /**
   * Runs on an activity created elsewhere, so every value is assigned to fields after
   * construction.
   */
  @Override
  public void injectMembers(IncentiveDetailsActivity instance) {
    // The base-class fields are filled first, one setter per provider, before the subclass's own
    // field.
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
    // PMCSharedPreferences is a separate type from the IncentivesSharedPreferences used by the
    // presenter factories, so each comes from its own binding.
    BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseFleetActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // Fetched only after all twelve inherited fields are set on the same instance.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public static so the presenter can be assigned without running the full injector; the direct
   * field write needs presenter to be visible within this package.
   */
  public static void injectPresenter(IncentiveDetailsActivity instance, 
      IncentiveDetailsPresenter presenter) {
    instance.presenter = presenter;
  }
}
