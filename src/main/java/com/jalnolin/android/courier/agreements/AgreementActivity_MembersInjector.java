/*
 * Fills the injectable fields of an AgreementActivity for Dagger: the constructor stores one
 * Provider per dependency, and each injectMembers call pulls a value from every provider and
 * writes it into the activity. Twelve values go through BaseFleetActivity_MembersInjector's static
 * setters for the fields that injector handles on the base activity type. The last three are
 * written by the static methods here onto fields of AgreementActivity itself. The PMCMParticle
 * provider feeds two fields: the base-type slot and this class's particle field.
 */
package com.jalnolin.android.courier.agreements;

import com.jalnolin.android.courier.BaseFleetActivity_MembersInjector;
import com.jalnolin.android.courier.PlaceHolderPresenter;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class AgreementActivity_MembersInjector
    implements MembersInjector<AgreementActivity> {
  /**
   * Providers are stored rather than values, so each injectMembers call asks for the dependency
   * again. Whether get() hands back a shared object or a new one depends on how the binding is
   * scoped in the component.
   */
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  /**
   * Read twice in injectMembers, once for the base-type slot and once for
   * AgreementActivity.particle, so both fields come from this one binding.
   */
  private final Provider<PMCMParticle> pmcmParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<PlaceHolderPresenter> presenterProvider;

  /**
   * Each of the fourteen providers has a distinct type argument, so a swapped argument fails to
   * compile instead of injecting the wrong object. Nothing is null-checked here; a null provider
   * only shows up as a NullPointerException when injectMembers calls get() on it.
   */
  public AgreementActivity_MembersInjector(
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PlayServiceDialog> playServiceDialogProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<PMCMParticle> pmcmParticleProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<PlaceHolderPresenter> presenterProvider) {
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.playServiceDialogProvider = playServiceDialogProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.particuleProvider = particuleProvider;
    this.pmcmParticleProvider = pmcmParticleProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.navigatorProvider = navigatorProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that forwards the same fourteen providers, in the same order, to the
   * constructor. It exposes the result only as MembersInjector<AgreementActivity>.
   */
  public static MembersInjector<AgreementActivity> create(
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PlayServiceDialog> playServiceDialogProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<PMCMParticle> pmcmParticleProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<PlaceHolderPresenter> presenterProvider) {
    return new AgreementActivity_MembersInjector(
        materialAlertDialogProvider,
        networkErrorHandlerProvider,
        playServiceDialogProvider,
        userSubjectUtilProvider,
        permissionUtilProvider,
        resourceUtilProvider,
        mainThreadSchedulerProvider,
        particuleProvider,
        pmcmParticleProvider,
        localeManagerProvider,
        sharedPreferencesProvider,
        navigatorProvider,
        accountDaoProvider,
        presenterProvider);
  }

  /**
   * Each get() runs at injection time, in the order written. If one throws, every field after it
   * stays unset, so a partly injected activity is possible on failure.
   */
  @Override
  public void injectMembers(AgreementActivity instance) {
    // Fields handled by the base activity's injector are set first, before AgreementActivity's own
    // three, the supertype-before-subtype order Dagger uses for field injection.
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
    // This is the first of two separate get() calls on pmcmParticleProvider; the second feeds
    // injectParticle below.
    BaseFleetActivity_MembersInjector.injectMParticle(
        instance, pmcmParticleProvider.get());
    BaseFleetActivity_MembersInjector.injectLocaleManager(
        instance, localeManagerProvider.get());
    BaseFleetActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BaseFleetActivity_MembersInjector.injectNavigator(
        instance, navigatorProvider.get());
    // AgreementActivity's own fields. They are assigned directly from this class, so they must not
    // be private.
    injectAccountDao(instance, accountDaoProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectParticle(instance, pmcmParticleProvider.get());
  }

  /**
   * A plain field write with no null check. It can also be called by itself to set this single
   * field without going through injectMembers.
   */
  public static void injectAccountDao(
      AgreementActivity instance, AccountDao accountDao) {
    instance.accountDao = accountDao;
  }

  public static void injectPresenter(
      AgreementActivity instance, PlaceHolderPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectParticle(
      AgreementActivity instance, PMCMParticle particle) {
    instance.particle = particle;
  }
}
