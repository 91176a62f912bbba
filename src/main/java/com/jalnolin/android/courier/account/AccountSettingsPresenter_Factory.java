/*
 * Builds AccountSettingsPresenter objects on request from thirteen captured providers. get() pulls
 * twelve values and passes them to the presenter's constructor, then pulls the thirteenth, a
 * ResourceUtil, and sets it through BaseActivityPresenter_MembersInjector before returning the
 * object. A new presenter is made on every get() call, since nothing here stores the result.
 * newAccountSettingsPresenter offers the same construction from ready values but skips the
 * ResourceUtil step.
 */
package com.jalnolin.android.courier.account;

import android.app.Activity;

import com.jalnolin.android.core.util.Util;
import com.jalnolin.android.courier.BaseActivityPresenter_MembersInjector;
import com.jalnolin.android.courier.analytics.Particule;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.service.HeartbeatServiceWrapper;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class AccountSettingsPresenter_Factory implements Factory<AccountSettingsPresenter> {
  /**
   * Each provider field is final and read only by get(); twelve feed constructor arguments, and
   * resourceUtilProvider feeds a member set afterwards.
   */
  private final Provider<AccountSettingsScreen> accountSettingsScreenProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<CapabilitiesDao> capabilitiesDaoProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Particule> particuleProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<HeartbeatServiceWrapper> heartbeatServiceWrapperProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<Util> utilProvider;

  /**
   * Typed as the platform Activity; which activity a presenter holds is whatever the provider
   * returns at the moment get() runs.
   */
  private final Provider<Activity> activityProvider;

  /**
   * Not a constructor argument; its value is written into the presenter only after construction.
   */
  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * Stores all thirteen providers without checks; a null one fails with a NullPointerException
   * only when get() reaches it.
   */
  public AccountSettingsPresenter_Factory(
      Provider<AccountSettingsScreen> accountSettingsScreenProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<CapabilitiesDao> capabilitiesDaoProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Particule> particuleProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<HeartbeatServiceWrapper> heartbeatServiceWrapperProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Util> utilProvider,
      Provider<Activity> activityProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    this.accountSettingsScreenProvider = accountSettingsScreenProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.capabilitiesDaoProvider = capabilitiesDaoProvider;
    this.navigatorProvider = navigatorProvider;
    this.particuleProvider = particuleProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.heartbeatServiceWrapperProvider = heartbeatServiceWrapperProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.utilProvider = utilProvider;
    this.activityProvider = activityProvider;
    this.resourceUtilProvider = resourceUtilProvider;
  }

  /**
   * Returns a fresh presenter on each call, never a cached one.
   */
  @Override
  public AccountSettingsPresenter get() {
    // Arguments are fetched left to right in the constructor's parameter order; while the
    // constructor body runs, this factory has not yet supplied the resourceUtil member.
    AccountSettingsPresenter instance = new AccountSettingsPresenter(accountSettingsScreenProvider.get(), accountDaoProvider.get(), waypointDaoProvider.get(), capabilitiesDaoProvider.get(), navigatorProvider.get(), particuleProvider.get(), userSubjectUtilProvider.get(), networkErrorHandlerProvider.get(), heartbeatServiceWrapperProvider.get(), mainSchedulerProvider.get(), utilProvider.get(), activityProvider.get());
    // Done after construction, so presenter code that needs resourceUtil must run later than its
    // constructor, for example from methods called after get() returns.
    BaseActivityPresenter_MembersInjector.injectResourceUtil(instance, resourceUtilProvider.get());
    return instance;
  }

  /**
   * Forwards the thirteen providers unchanged to the constructor and exposes the result as a
   * Factory.
   */
  public static Factory<AccountSettingsPresenter> create(
      Provider<AccountSettingsScreen> accountSettingsScreenProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<CapabilitiesDao> capabilitiesDaoProvider,
      Provider<Navigator> navigatorProvider,
      Provider<Particule> particuleProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<HeartbeatServiceWrapper> heartbeatServiceWrapperProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<Util> utilProvider,
      Provider<Activity> activityProvider,
      Provider<ResourceUtil> resourceUtilProvider) {
    return new AccountSettingsPresenter_Factory(accountSettingsScreenProvider, accountDaoProvider, waypointDaoProvider, capabilitiesDaoProvider, navigatorProvider, particuleProvider, userSubjectUtilProvider, networkErrorHandlerProvider, heartbeatServiceWrapperProvider, mainSchedulerProvider, utilProvider, activityProvider, resourceUtilProvider);
  }

  /**
   * Constructs a presenter from already-resolved values; it takes no ResourceUtil, so a caller
   * using it must inject that member separately, such as through
   * AccountSettingsPresenter_MembersInjector, or the presenter goes without it.
   */
  public static AccountSettingsPresenter newAccountSettingsPresenter(
      AccountSettingsScreen accountSettingsScreen,
      AccountDao accountDao,
      WaypointDao waypointDao,
      CapabilitiesDao capabilitiesDao,
      Navigator navigator,
      Particule particule,
      UserSubjectUtil userSubjectUtil,
      NetworkErrorHandler networkErrorHandler,
      HeartbeatServiceWrapper heartbeatServiceWrapper,
      Scheduler mainScheduler,
      Util util,
      Activity activity) {
    return new AccountSettingsPresenter(accountSettingsScreen, accountDao, waypointDao, capabilitiesDao, navigator, particule, userSubjectUtil, networkErrorHandler, heartbeatServiceWrapper, mainScheduler, util, activity);
  }
}
