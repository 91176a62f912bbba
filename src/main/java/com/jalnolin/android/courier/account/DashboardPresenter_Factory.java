/*
 * Builds DashboardPresenter objects from seventeen stored Providers. get() passes sixteen of them
 * to the constructor through the static newDashboardPresenter. It then passes the seventeenth, the
 * ResourceUtil, to BaseActivityPresenter_MembersInjector.injectResourceUtil, so the presenter is
 * complete only once get() returns. create() and the public constructor only store the Providers
 * and resolve nothing. Each get() call asks every Provider again and always constructs a new
 * DashboardPresenter from whatever those Providers return at that moment.
 */
package com.jalnolin.android.courier.account;

import android.app.Activity;

import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.FleetApiTraceIdProvider;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.experiments.ExperimentInstantDepositsKillSwitch;
import com.jalnolin.android.courier.experiments.ExperimentWeeklySummaryV1;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.IncentivesSharedPreferences;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;
import com.jalnolin.android.courier.view.MaterialAlertDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class DashboardPresenter_Factory implements Factory<DashboardPresenter> {
  private final Provider<DashboardScreen> dashboardScreenProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<MaterialAlertDialog> materialDialogProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<IncentivesSharedPreferences> incentivesSharedPreferencesProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<CourierStatusPresenter> courierStatusPresenterProvider;

  /**
   * Holds a Provider of FleetApiTraceIdProvider, not a trace id. get() hands the
   * FleetApiTraceIdProvider object itself to the presenter's constructor.
   */
  private final Provider<FleetApiTraceIdProvider> traceIdProvider;

  private final Provider<ExperimentInstantDepositsKillSwitch>
      experimentInstantDepositsKillSwitchProvider;

  private final Provider<ExperimentWeeklySummaryV1> experimentWeeklySummaryV1Provider;

  /**
   * The only Provider not given to the constructor. get() uses it for the injection step that
   * follows construction.
   */
  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Only stores references and calls no Provider, so building the factory creates none of the
   * dependencies. Every parameter type differs, so a wrong order here fails to compile rather than
   * mixing up values.
   */
  public DashboardPresenter_Factory(Provider<DashboardScreen> dashboardScreenProvider,
      Provider<Activity> activityProvider, Provider<Navigator> navigatorProvider,
      Provider<MaterialAlertDialog> materialDialogProvider,
      Provider<AccountDao> accountDaoProvider, Provider<WaypointDao> waypointDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<IncentivesSharedPreferences> incentivesSharedPreferencesProvider,
      Provider<Scheduler> mainSchedulerProvider, Provider<Particule> particuleProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<CourierStatusPresenter> courierStatusPresenterProvider,
      Provider<FleetApiTraceIdProvider> traceIdProvider,
      Provider<ExperimentInstantDepositsKillSwitch> experimentInstantDepositsKillSwitchProvider,
      Provider<ExperimentWeeklySummaryV1> experimentWeeklySummaryV1Provider,
      Provider<ResourceUtil> resourceUtilProvider) {
    this.dashboardScreenProvider = dashboardScreenProvider;
    this.activityProvider = activityProvider;
    this.navigatorProvider = navigatorProvider;
    this.materialDialogProvider = materialDialogProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.incentivesSharedPreferencesProvider = incentivesSharedPreferencesProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.particuleProvider = particuleProvider;
    this.mParticleProvider = mParticleProvider;
    this.courierStatusPresenterProvider = courierStatusPresenterProvider;
    this.traceIdProvider = traceIdProvider;
    this.experimentInstantDepositsKillSwitchProvider = experimentInstantDepositsKillSwitchProvider;
    this.experimentWeeklySummaryV1Provider = experimentWeeklySummaryV1Provider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  @Override
  public DashboardPresenter get() {
    // The arguments are resolved left to right, one Provider.get() each, before the constructor
    // runs. If any Provider throws, no presenter is built and the ResourceUtil Provider is never
    // asked.
    DashboardPresenter instance =
        newDashboardPresenter(
            dashboardScreenProvider.get(),
            activityProvider.get(),
            navigatorProvider.get(),
            materialDialogProvider.get(),
            accountDaoProvider.get(),
            waypointDaoProvider.get(),
            userSubjectUtilProvider.get(),
            sharedPreferencesProvider.get(),
            incentivesSharedPreferencesProvider.get(),
            mainSchedulerProvider.get(),
            particuleProvider.get(),
            mParticleProvider.get(),
            courierStatusPresenterProvider.get(),
            traceIdProvider.get(),
            experimentInstantDepositsKillSwitchProvider.get(),
            experimentWeeklySummaryV1Provider.get());
    // This runs after construction, so the DashboardPresenter constructor cannot rely on the
    // ResourceUtil passed here. Callers can rely on it only after get() has returned.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  /**
   * Same result as calling the constructor with the same arguments, but typed as the Factory
   * interface. The ResourceUtil Provider goes last here, as it does in the constructor.
   */
  public static Factory<DashboardPresenter> create(
      Provider<DashboardScreen> dashboardScreenProvider,
      Provider<Activity> activityProvider,
      Provider<Navigator> navigatorProvider,
      Provider<MaterialAlertDialog> materialDialogProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<IncentivesSharedPreferences> incentivesSharedPreferencesProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Particule> particuleProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<CourierStatusPresenter> courierStatusPresenterProvider,
      Provider<FleetApiTraceIdProvider> traceIdProvider,
      Provider<ExperimentInstantDepositsKillSwitch> experimentInstantDepositsKillSwitchProvider,
      Provider<ExperimentWeeklySummaryV1> experimentWeeklySummaryV1Provider,
      Provider<ResourceUtil> resourceUtilProvider) {
    return new DashboardPresenter_Factory(
        dashboardScreenProvider,
        activityProvider,
        navigatorProvider,
        materialDialogProvider,
        accountDaoProvider,
        waypointDaoProvider,
        userSubjectUtilProvider,
        sharedPreferencesProvider,
        incentivesSharedPreferencesProvider,
        mainSchedulerProvider,
        particuleProvider,
        mParticleProvider,
        courierStatusPresenterProvider,
        traceIdProvider,
        experimentInstantDepositsKillSwitchProvider,
        experimentWeeklySummaryV1Provider,
        resourceUtilProvider);
  }

  /**
   * Builds the presenter from values that are already resolved and skips the ResourceUtil step. A
   * presenter made only through this method lacks that injection until a caller applies
   * BaseActivityPresenter_MembersInjector.injectResourceUtil or
   * DashboardPresenter_MembersInjector.injectMembers to it.
   */
  public static DashboardPresenter newDashboardPresenter(
      DashboardScreen dashboardScreen,
      Activity activity,
      Navigator navigator,
      MaterialAlertDialog materialDialog,
      AccountDao accountDao,
      WaypointDao waypointDao,
      UserSubjectUtil userSubjectUtil,
      PMCSharedPreferences sharedPreferences,
      IncentivesSharedPreferences incentivesSharedPreferences,
      Scheduler mainScheduler,
      Particule particule,
      PMCMParticle mParticle,
      CourierStatusPresenter courierStatusPresenter,
      FleetApiTraceIdProvider traceIdProvider,
      ExperimentInstantDepositsKillSwitch experimentInstantDepositsKillSwitch,
      ExperimentWeeklySummaryV1 experimentWeeklySummaryV1) {
    return new DashboardPresenter(
        dashboardScreen,
        activity,
        navigator,
        materialDialog,
        accountDao,
        waypointDao,
        userSubjectUtil,
        sharedPreferences,
        incentivesSharedPreferences,
        mainScheduler,
        particule,
        mParticle,
        courierStatusPresenter,
        traceIdProvider,
        experimentInstantDepositsKillSwitch,
        experimentWeeklySummaryV1);
  }
}
