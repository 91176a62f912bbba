/*
 * Fills the dependency fields of an InstantPayDebitCardEntryActivity from fourteen Dagger
 * providers. The constructor and create only store the providers. Each injectMembers call asks
 * every provider for a value in a fixed order. It hands the first twelve to the static setters of
 * BaseFleetActivity_MembersInjector, which fill fields the activity inherits, and then sets the
 * activity's own presenter and experiment fields through the two static methods at the end.
 * Whether the activity shares objects with other screens depends on how each provider is scoped,
 * not on this class.
 */
package com.jalnolin.android.courier.instantpay;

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

public final class InstantPayDebitCardEntryActivity_MembersInjector implements MembersInjector<InstantPayDebitCardEntryActivity> {
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * The type alone, Scheduler, does not say which scheduler this is; the activity's main-thread
   * scheduler field gets whatever this provider returns.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  /**
   * Particule and PMCMParticle are separate types held by separate providers, and each goes to its
   * own field.
   */
  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<InstantPayDebitCardEntryPresenter> presenterProvider;

  private final Provider<Experiment2FABankDebitEntry> experiment2FABankDebitEntryProvider;

  /**
   * No provider is called here, so no dependency is built until injectMembers runs. Every
   * parameter has a distinct type, so a wrong argument order would not compile.
   */
  public InstantPayDebitCardEntryActivity_MembersInjector(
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
      Provider<InstantPayDebitCardEntryPresenter> presenterProvider,
      Provider<Experiment2FABankDebitEntry> experiment2FABankDebitEntryProvider) {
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
   * Forwards its arguments unchanged and adds no null checks, so a null provider only fails, with
   * a NullPointerException, when injectMembers calls get on it.
   */
  public static MembersInjector<InstantPayDebitCardEntryActivity> create(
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
      Provider<InstantPayDebitCardEntryPresenter> presenterProvider,
      Provider<Experiment2FABankDebitEntry> experiment2FABankDebitEntryProvider) {
    return new InstantPayDebitCardEntryActivity_MembersInjector(materialAlertDialogProvider, networkErrorHandlerProvider, playServiceDialogProvider, userSubjectUtilProvider, permissionUtilProvider, resourceUtilProvider, mainThreadSchedulerProvider, particuleProvider, mParticleProvider, localeManagerProvider, sharedPreferencesProvider, navigatorProvider, presenterProvider, experiment2FABankDebitEntryProvider);
  }

  /**
   * Calls get on every provider on every invocation. Injecting the same activity twice replaces
   * each field with the new value from its provider.
   */
  @Override
  public void injectMembers(InstantPayDebitCardEntryActivity instance) {
    // The inherited base-activity fields are set first, then the two fields declared by this
    // activity. Any side effects of the providers' get calls happen in this order.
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
    // The presenter comes from presenterProvider. Whether this is a new presenter each time or a
    // shared one depends on what that provider is, for example a factory that builds one per call.
    injectPresenter(instance, presenterProvider.get());
    injectExperiment2FABankDebitEntry(instance, experiment2FABankDebitEntryProvider.get());
  }

  /**
   * Writes the field directly, so the activity's presenter field must be accessible from this
   * package. A null argument is stored as it is.
   */
  public static void injectPresenter(InstantPayDebitCardEntryActivity instance,
      InstantPayDebitCardEntryPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Like injectPresenter, this assigns the field directly with no check. A caller can use it alone
   * to replace the experiment object, for example in a test.
   */
  public static void injectExperiment2FABankDebitEntry(InstantPayDebitCardEntryActivity instance,
      Experiment2FABankDebitEntry experiment2FABankDebitEntry) {
    instance.experiment2FABankDebitEntry = experiment2FABankDebitEntry;
  }
}
