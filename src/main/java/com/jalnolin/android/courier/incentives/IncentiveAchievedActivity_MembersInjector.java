/*
 * Injects the dependencies of an IncentiveAchievedActivity that already exists, using thirteen
 * Dagger providers. The providers arrive once through create or the constructor and are kept in
 * final fields, and no provider is queried until injectMembers runs. That method takes one value
 * from each provider. It hands twelve of them to the static setters of
 * BaseFleetActivity_MembersInjector for the inherited fields, then stores the presenter through
 * this class's own injectPresenter. Until injectMembers is called on an instance, none of these
 * fields is set on it.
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

public final class IncentiveAchievedActivity_MembersInjector implements MembersInjector<IncentiveAchievedActivity> {
  /**
   * Each field holds a provider rather than a value, so a new get() is made on every injectMembers
   * call; whether two activities receive the same object depends on how that binding is scoped.
   */
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Typed only as Scheduler, so which scheduler this is depends on the binding the component wires
   * to this parameter position, not on the type.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * The only provider whose value this class assigns itself; the other twelve go through the base
   * activity's injector.
   */
  private final Provider<IncentiveAchievedPresenter> presenterProvider;

  /**
   * Parameter order must match create and the component's wiring, because the two Scheduler-free
   * types are distinct but any swap between same-typed providers would compile silently.
   */
  public IncentiveAchievedActivity_MembersInjector(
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
      Provider<IncentiveAchievedPresenter> presenterProvider) {  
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
   * Static entry point the component calls; it only forwards all thirteen providers in the same
   * order to the constructor and does no other work.
   */
  public static MembersInjector<IncentiveAchievedActivity> create(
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
      Provider<IncentiveAchievedPresenter> presenterProvider) {
    return new IncentiveAchievedActivity_MembersInjector(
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
   * Called with an activity already created elsewhere, so injection fills fields after
   * construction instead of passing values to a constructor.
   */
  @Override
  public void injectMembers(IncentiveAchievedActivity instance) {
    // Inherited fields are filled first through the base class's injector, so the
    // BaseFleetActivity part is complete before the subclass-specific presenter is set.
    BaseFleetActivity_MembersInjector.injectMaterialAlertDialog(instance, materialAlertDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
    BaseFleetActivity_MembersInjector.injectPlayServiceDialog(instance, playServiceDialogProvider.get());
    BaseFleetActivity_MembersInjector.injectUserSubjectUtil(instance, userSubjectUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectPermissionUtil(instance, permissionUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
    // Particule and PMCMParticle are separate providers with separate setters; each call fetches
    // its own value.
    BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
    BaseFleetActivity_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    BaseFleetActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    BaseFleetActivity_MembersInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    BaseFleetActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // The presenter is fetched last, after every inherited field has been assigned on the same
    // instance.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Public static so other code can set the presenter on its own, for example on an activity built
   * without the full injector; it writes the field directly, so the field must stay visible to
   * this package.
   */
  public static void injectPresenter(IncentiveAchievedActivity instance, 
      IncentiveAchievedPresenter presenter) {
    instance.presenter = presenter;
  }
}
