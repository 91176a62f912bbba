/*
 * Populates the injectable fields of an existing PayoutMethodListActivity from fourteen providers
 * that are held for the injector's lifetime. Each injectMembers call first hands twelve values to
 * the static helpers of BaseFleetActivity_MembersInjector, which set the members inherited from
 * the base activity. It then assigns the activity's own presenter and experiment fields through
 * the two static helpers at the bottom. The injector keeps no state besides the providers, so one
 * instance can inject many activities. It never constructs an activity, so it must be given one
 * that already exists.
 */
package com.jalnolin.android.courier.account;

import com.jalnolin.android.courier.BaseFleetActivity_MembersInjector;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.Experiment2FABankDebitEntry;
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

public final class PayoutMethodListActivity_MembersInjector implements MembersInjector<PayoutMethodListActivity> {
  /**
   * Each field holds a provider rather than a value, so nothing is resolved until injectMembers
   * runs, and every get() happens once per injected activity.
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

  private final Provider<PayoutMethodListPresenter> presenterProvider;

  private final Provider<Experiment2FABankDebitEntry> experiment2FABankDebitEntryProvider;

  /**
   * Parameter order must match create and any caller that passes providers by position. Every
   * parameter has a distinct Provider type argument, so swapping two of them fails to compile
   * instead of silently misassigning.
   */
  public PayoutMethodListActivity_MembersInjector(Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<PlayServiceDialog> playServiceDialogProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<PermissionUtil> permissionUtilProvider, Provider<ResourceUtil> resourceUtilProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Particule> particuleProvider, Provider<PMCMParticle> mParticleProvider, Provider<LocaleManager> localeManagerProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<Navigator> navigatorProvider, Provider<PayoutMethodListPresenter> presenterProvider, Provider<Experiment2FABankDebitEntry> experiment2FABankDebitEntryProvider) {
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
    this.experiment2FABankDebitEntryProvider = experiment2FABankDebitEntryProvider;
  }

  /**
   * Static entry point that only forwards to the constructor, so callers receive the injector
   * typed as the MembersInjector interface.
   */
  public static MembersInjector<PayoutMethodListActivity> create(Provider<MaterialAlertDialog> materialAlertDialogProvider, Provider<NetworkErrorHandler> networkErrorHandlerProvider, Provider<PlayServiceDialog> playServiceDialogProvider, Provider<UserSubjectUtil> userSubjectUtilProvider, Provider<PermissionUtil> permissionUtilProvider, Provider<ResourceUtil> resourceUtilProvider, Provider<Scheduler> mainThreadSchedulerProvider, Provider<Particule> particuleProvider, Provider<PMCMParticle> mParticleProvider, Provider<LocaleManager> localeManagerProvider, Provider<PMCSharedPreferences> sharedPreferencesProvider, Provider<Navigator> navigatorProvider, Provider<PayoutMethodListPresenter> presenterProvider, Provider<Experiment2FABankDebitEntry> experiment2FABankDebitEntryProvider) {
    return new PayoutMethodListActivity_MembersInjector(materialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider, navigatorProvider, presenterProvider, experiment2FABankDebitEntryProvider);
  }

  /**
   * Each call reads all fourteen providers exactly once. Injecting the same activity twice
   * therefore assigns its fields again with fresh results from the providers.
   */
  @Override
  public void injectMembers(PayoutMethodListActivity instance) {
    // Inherited members are filled first and the activity's own fields come last, so every
    // base-class dependency is already in place by the time presenter is assigned.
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
    // If presenterProvider builds a new presenter, that construction happens here, in the middle
    // of injection: after the base members are set and before the experiment field.
    injectPresenter(instance, presenterProvider.get());
    injectExperiment2FABankDebitEntry(instance, experiment2FABankDebitEntryProvider.get());
  }

  /**
   * Assigns the field directly, so presenter must be visible within this package rather than
   * private. Because the helper is static, it can also set the field on its own, without going
   * through a provider.
   */
  public static void injectPresenter(PayoutMethodListActivity instance,
      PayoutMethodListPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Same direct assignment as injectPresenter; the argument is stored as given, because nothing
   * here checks it.
   */
  public static void injectExperiment2FABankDebitEntry(PayoutMethodListActivity instance,
      Experiment2FABankDebitEntry experiment2FABankDebitEntry) {
    instance.experiment2FABankDebitEntry = experiment2FABankDebitEntry;
  }
}
