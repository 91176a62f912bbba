/*
 * Builds FeaturesPresenter objects from fourteen stored Providers. get() resolves thirteen of them
 * into the constructor through newFeaturesPresenter. It then passes the fourteenth, the
 * ResourceUtil, to BaseActivityPresenter_MembersInjector.injectResourceUtil, the same two-step
 * pattern DashboardPresenter_Factory follows. The FeaturesDao it needs comes from its own
 * Provider, which FeaturesDao_Factory can serve. The presenter it returns is the kind of value
 * FeaturesActivity_MembersInjector's presenter Provider places on the activity.
 */
package com.jalnolin.android.courier.account;

import android.app.Activity;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.mapapp.MapAppManager;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.utils.OverlaySettingsUtils;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class FeaturesPresenter_Factory implements Factory<FeaturesPresenter> {
  private final Provider<FeaturesScreen> featuresScreenProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<MapAppManager> mapAppManagerProvider;

  private final Provider<MaterialAlertDialog> materialAlertDialogProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<Activity> activityProvider;

  /**
   * Called once per get(). If this Provider is FeaturesDao_Factory, each presenter gets its own
   * newly built FeaturesDao.
   */
  private final Provider<FeaturesDao> featuresDaoProvider;

  private final Provider<OverlaySettingsUtils> overlaySettingsUtilsProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Kept out of the constructor call. get() applies it only after the presenter exists.
   */
  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Only stores references and resolves nothing, so creating the factory does not touch the
   * activity, the DAOs or the schedulers.
   */
  public FeaturesPresenter_Factory(Provider<FeaturesScreen> featuresScreenProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<MapAppManager> mapAppManagerProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Activity> activityProvider,
      Provider<FeaturesDao> featuresDaoProvider,
      Provider<OverlaySettingsUtils> overlaySettingsUtilsProvider,
      Provider<Particule> particuleProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    this.featuresScreenProvider = featuresScreenProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.mParticleProvider = mParticleProvider;
    this.mapAppManagerProvider = mapAppManagerProvider;
    this.materialAlertDialogProvider = materialAlertDialogProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.activityProvider = activityProvider;
    this.featuresDaoProvider = featuresDaoProvider;
    this.overlaySettingsUtilsProvider = overlaySettingsUtilsProvider;
    this.particuleProvider = particuleProvider;
    this.navigatorProvider = navigatorProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public FeaturesPresenter get() {
    // The Providers are called left to right in constructor order. A failure in any of them stops
    // construction before the ResourceUtil Provider is asked.
    FeaturesPresenter instance =
        newFeaturesPresenter(
            featuresScreenProvider.get(),
            waypointDaoProvider.get(),
            networkErrorHandlerProvider.get(),
            mainSchedulerProvider.get(),
            mParticleProvider.get(),
            mapAppManagerProvider.get(),
            materialAlertDialogProvider.get(),
            sharedPreferencesProvider.get(),
            activityProvider.get(),
            featuresDaoProvider.get(),
            overlaySettingsUtilsProvider.get(),
            particuleProvider.get(),
            navigatorProvider.get());
    // This runs after construction, so the FeaturesPresenter constructor cannot rely on the
    // ResourceUtil. Callers can rely on it once get() returns.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  /**
   * Equivalent to the constructor with the same fourteen Providers, with ResourceUtil last, typed
   * as the Factory interface.
   */
  public static Factory<FeaturesPresenter> create(
      Provider<FeaturesScreen> featuresScreenProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<MapAppManager> mapAppManagerProvider,
      Provider<MaterialAlertDialog> materialAlertDialogProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<Activity> activityProvider,
      Provider<FeaturesDao> featuresDaoProvider,
      Provider<OverlaySettingsUtils> overlaySettingsUtilsProvider,
      Provider<Particule> particuleProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    return new FeaturesPresenter_Factory(
        featuresScreenProvider,
        waypointDaoProvider,
        networkErrorHandlerProvider,
        mainSchedulerProvider,
        mParticleProvider,
        mapAppManagerProvider,
        materialAlertDialogProvider,
        sharedPreferencesProvider,
        activityProvider,
        featuresDaoProvider,
        overlaySettingsUtilsProvider,
        particuleProvider,
        navigatorProvider,
        resourceUtilProvider);
  }

  /**
   * Constructs the presenter from values that are already resolved and skips the ResourceUtil
   * step. A presenter built only this way lacks that injection unless the caller applies
   * BaseActivityPresenter_MembersInjector.injectResourceUtil itself.
   */
  public static FeaturesPresenter newFeaturesPresenter(
      FeaturesScreen featuresScreen,
      WaypointDao waypointDao,
      NetworkErrorHandler networkErrorHandler,
      Scheduler mainScheduler,
      PMCMParticle mParticle,
      MapAppManager mapAppManager,
      MaterialAlertDialog materialAlertDialog,
      PMCSharedPreferences sharedPreferences,
      Activity activity,
      FeaturesDao featuresDao,
      OverlaySettingsUtils overlaySettingsUtils,
      Particule particule,
      Navigator navigator) {
    return new FeaturesPresenter(
        featuresScreen,
        waypointDao,
        networkErrorHandler,
        mainScheduler,
        mParticle,
        mapAppManager,
        materialAlertDialog,
        sharedPreferences,
        activity,
        featuresDao,
        overlaySettingsUtils,
        particule,
        navigator);
  }
}
