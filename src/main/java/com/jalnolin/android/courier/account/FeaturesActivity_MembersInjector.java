/*
 * Fills in the dependencies of an existing FeaturesActivity from sixteen stored Providers. The
 * first twelve go through the static methods of BaseFleetActivity_MembersInjector. The last four
 * are assigned directly to the activity's presenter, logOverlayManager, overlaySettingsUtils and
 * experimentBubbleNotification fields by this class's own static inject methods. injectMembers
 * runs the twelve BaseFleetActivity_MembersInjector steps before the four local ones and calls
 * each Provider exactly once. The activity has all sixteen values only after injectMembers
 * returns.
 */
package com.jalnolin.android.courier.account;

import com.jalnolin.android.courier.BaseFleetActivity_MembersInjector;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.ExperimentBubbleNotification;
import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.LogOverlayManager;
import com.jalnolin.android.courier.utils.OverlaySettingsUtils;
import com.jalnolin.android.courier.utils.PermissionUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;
import com.jalnolin.android.courier.view.PlayServiceDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class FeaturesActivity_MembersInjector implements MembersInjector<FeaturesActivity> {
  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PlayServiceDialog> playServiceDialogProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * A Scheduler Provider kept alongside the other types. injectMembers gives its value to
   * injectMainThreadScheduler and to nothing else.
   */
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Its get() is called once per injectMembers. Whether that yields a new FeaturesPresenter or a
   * shared one depends on how the Provider is bound.
   */
  private final Provider<FeaturesPresenter> presenterProvider;

  private final Provider<LogOverlayManager> logOverlayManagerProvider;

  private final Provider<OverlaySettingsUtils> overlaySettingsUtilsProvider;

  private final Provider<ExperimentBubbleNotification> experimentBubbleNotificationProvider;

  /**
   * Stores the Providers without calling them, so no dependency is created until injectMembers
   * runs. The order of the parameters must stay the same as in create().
   */
  public FeaturesActivity_MembersInjector(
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
      Provider<FeaturesPresenter> presenterProvider,
      Provider<LogOverlayManager> logOverlayManagerProvider,
      Provider<OverlaySettingsUtils> overlaySettingsUtilsProvider,
      Provider<ExperimentBubbleNotification> experimentBubbleNotificationProvider) {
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
    this.logOverlayManagerProvider = logOverlayManagerProvider;
    this.overlaySettingsUtilsProvider = overlaySettingsUtilsProvider;
    this.experimentBubbleNotificationProvider = experimentBubbleNotificationProvider;
  }

  /**
   * Equivalent to the constructor with the same arguments, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<FeaturesActivity> create(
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
      Provider<FeaturesPresenter> presenterProvider,
      Provider<LogOverlayManager> logOverlayManagerProvider,
      Provider<OverlaySettingsUtils> overlaySettingsUtilsProvider,
      Provider<ExperimentBubbleNotification> experimentBubbleNotificationProvider) {
    return new FeaturesActivity_MembersInjector(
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
        logOverlayManagerProvider,
        overlaySettingsUtilsProvider,
        experimentBubbleNotificationProvider);
  }

  @Override
  public void injectMembers(FeaturesActivity instance) {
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
    // The four assignments from here on are plain field writes made by this class. Running
    // injectMembers again overwrites all four with new Provider values.
    injectPresenter(instance, presenterProvider.get());
    injectLogOverlayManager(instance, logOverlayManagerProvider.get());
    injectOverlaySettingsUtils(instance, overlaySettingsUtilsProvider.get());
    injectExperimentBubbleNotification(instance, experimentBubbleNotificationProvider.get());
  }

  /**
   * Public and static, so a caller holding both objects can set the presenter without a Provider.
   * It is a plain assignment with no check, so passing null clears the field.
   */
  public static void injectPresenter(FeaturesActivity instance, FeaturesPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * A direct field write like injectPresenter. It is the second of the four local steps in
   * injectMembers.
   */
  public static void injectLogOverlayManager(
      FeaturesActivity instance, LogOverlayManager logOverlayManager) {
    instance.logOverlayManager = logOverlayManager;
  }

  /**
   * A direct field write. injectMembers runs it after the logOverlayManager assignment and before
   * the experiment assignment.
   */
  public static void injectOverlaySettingsUtils(
      FeaturesActivity instance, OverlaySettingsUtils overlaySettingsUtils) {
    instance.overlaySettingsUtils = overlaySettingsUtils;
  }

  /**
   * The last step of injectMembers. Once it returns, all sixteen dependencies have been handed to
   * the activity.
   */
  public static void injectExperimentBubbleNotification(
      FeaturesActivity instance, ExperimentBubbleNotification experimentBubbleNotification) {
    instance.experimentBubbleNotification = experimentBubbleNotification;
  }
}
