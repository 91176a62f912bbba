/*
 * Fills the injectable fields of an existing DriverInformationActivity. Fourteen providers are
 * stored up front. injectMembers asks each provider for a value, hands the first twelve to the
 * static helpers on BaseFleetActivity_MembersInjector, and assigns the presenter and UiUtil fields
 * directly. The two static helpers at the end set those directly owned fields one at a time from
 * values the caller already has.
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

public final class DriverInformationActivity_MembersInjector
    implements MembersInjector<DriverInformationActivity> {
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * This is the only Scheduler parameter, and every provider here has a distinct type, so the
   * compiler's type checks stop any two of them from being swapped in the constructor or create.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Each injectMembers call asks this provider for a presenter. If it is backed by
   * DriverInformationPresenter_Factory, every call constructs a new presenter, while a scoped
   * binding would keep returning the same one.
   */
  private final Provider<DriverInformationPresenter> presenterProvider;

  private final Provider<UiUtil> uiUtilProvider;

  /**
   * Stores the providers without calling them; create and any direct caller must pass them in
   * exactly this order.
   */
  public DriverInformationActivity_MembersInjector(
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
      Provider<DriverInformationPresenter> presenterProvider,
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
   * Takes the same fourteen parameters, in the same order, and forwards them unchanged to the
   * constructor.
   */
  public static MembersInjector<DriverInformationActivity> create(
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
      Provider<DriverInformationPresenter> presenterProvider,
      Provider<UiUtil> uiUtilProvider) {
    return new DriverInformationActivity_MembersInjector(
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
        presenterProvider,
        uiUtilProvider);
  }

  /**
   * Every provider is queried on every call, so injecting the same activity twice replaces all
   * fourteen fields with fresh provider results; nothing here checks for null.
   */
  @Override
  public void injectMembers(DriverInformationActivity instance) {
    // These twelve values are written by the static helpers of BaseFleetActivity_MembersInjector
    // rather than assigned here, so each helper decides which field its value lands in.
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
    BaseFleetActivity_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    BaseFleetActivity_MembersInjector.injectMainThreadScheduler(
        instance, mainThreadSchedulerProvider.get());
    BaseFleetActivity_MembersInjector.injectParticule(instance, particuleProvider.get());
    BaseFleetActivity_MembersInjector.injectMParticle(instance, mParticleProvider.get());
    BaseFleetActivity_MembersInjector.injectLocaleManager(
        instance, localeManagerProvider.get());
    BaseFleetActivity_MembersInjector.injectSharedPreferences(
        instance, sharedPreferencesProvider.get());
    BaseFleetActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // Only these two fields are assigned directly, which requires them to be visible from this
    // package; they are also the only fields with static helpers below.
    instance.presenter = presenterProvider.get();
    instance.uiUtil = uiUtilProvider.get();
  }

  /**
   * Stores the given reference as is, overwriting any earlier presenter, without going through
   * presenterProvider.
   */
  public static void injectPresenter(
      DriverInformationActivity instance, DriverInformationPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Same pattern for uiUtil: one direct assignment that bypasses uiUtilProvider entirely.
   */
  public static void injectUiUtil(DriverInformationActivity instance, UiUtil uiUtil) {
    instance.uiUtil = uiUtil;
  }
}
