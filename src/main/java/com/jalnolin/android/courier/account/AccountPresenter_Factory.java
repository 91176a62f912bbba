/*
 * Dagger factory that builds an AccountPresenter from thirteen providers, one per constructor
 * parameter. get() asks each provider for an instance and passes them in the constructor's order.
 * create() is a static wrapper around the constructor. The asserts check for null providers only
 * when Java assertions are enabled.
 */
package com.jalnolin.android.courier.account;

import com.jalnolin.android.core.util.Util;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.home.BaseActivityPresenter;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.registration.LoginSessionUtil;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.service.HeartbeatServiceWrapper;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

/**
 * Caches nothing: each get() constructs a new presenter and asks every provider again.
 */
public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  /**
   * Providers are stored instead of instances, so values are resolved only when get() runs.
   */
  private final Provider<AccountScreen> accountScreenProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<CapabilitiesDao> capabilitiesDaoProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  private final Provider<LoginSessionUtil> loginSessionUtilProvider;

  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  private final Provider<PMCSharedPreferences> sharedPreferencesProvider;

  private final Provider<HeartbeatServiceWrapper> heartbeatServiceWrapperProvider;

  private final Provider<Util> utilProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<BaseActivityPresenter> baseActivityPresenterProvider;

  private final Provider<PMCMParticle> pmcmParticleProvider;

  /**
   * The parameter order mirrors the presenter constructor, which keeps get() a direct
   * pass-through.
   */
  public AccountPresenter_Factory(
      Provider<AccountScreen> accountScreenProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<CapabilitiesDao> capabilitiesDaoProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<LoginSessionUtil> loginSessionUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<HeartbeatServiceWrapper> heartbeatServiceWrapperProvider,
      Provider<Util> utilProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<BaseActivityPresenter> baseActivityPresenterProvider,
      Provider<PMCMParticle> pmcmParticleProvider) {
    // Each assert fails with AssertionError on a null provider, but only when assertions are
    // enabled; otherwise a null is stored and surfaces as a NullPointerException in get().
    assert accountScreenProvider != null;
    this.accountScreenProvider = accountScreenProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert accountDaoProvider != null;
    this.accountDaoProvider = accountDaoProvider;
    assert capabilitiesDaoProvider != null;
    this.capabilitiesDaoProvider = capabilitiesDaoProvider;
    assert resourceUtilProvider != null;
    this.resourceUtilProvider = resourceUtilProvider;
    assert loginSessionUtilProvider != null;
    this.loginSessionUtilProvider = loginSessionUtilProvider;
    assert networkErrorHandlerProvider != null;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert heartbeatServiceWrapperProvider != null;
    this.heartbeatServiceWrapperProvider = heartbeatServiceWrapperProvider;
    assert utilProvider != null;
    this.utilProvider = utilProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert baseActivityPresenterProvider != null;
    this.baseActivityPresenterProvider = baseActivityPresenterProvider;
    assert pmcmParticleProvider != null;
    this.pmcmParticleProvider = pmcmParticleProvider;
  }

  /**
   * The argument order must match the AccountPresenter constructor. All thirteen types differ, so
   * a swap would not compile.
   */
  @Override
  public AccountPresenter get() {
    return new AccountPresenter(
        accountScreenProvider.get(),
        navigatorProvider.get(),
        accountDaoProvider.get(),
        capabilitiesDaoProvider.get(),
        resourceUtilProvider.get(),
        loginSessionUtilProvider.get(),
        networkErrorHandlerProvider.get(),
        sharedPreferencesProvider.get(),
        heartbeatServiceWrapperProvider.get(),
        utilProvider.get(),
        schedulerProvider.get(),
        baseActivityPresenterProvider.get(),
        pmcmParticleProvider.get());
  }

  /**
   * Returns a factory over the given providers without resolving any of them.
   */
  public static Factory<AccountPresenter> create(
      Provider<AccountScreen> accountScreenProvider,
      Provider<Navigator> navigatorProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<CapabilitiesDao> capabilitiesDaoProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<LoginSessionUtil> loginSessionUtilProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<PMCSharedPreferences> sharedPreferencesProvider,
      Provider<HeartbeatServiceWrapper> heartbeatServiceWrapperProvider,
      Provider<Util> utilProvider,
      Provider<Scheduler> schedulerProvider,
      Provider<BaseActivityPresenter> baseActivityPresenterProvider,
      Provider<PMCMParticle> pmcmParticleProvider) {
    return new AccountPresenter_Factory(
        accountScreenProvider,
        navigatorProvider,
        accountDaoProvider,
        capabilitiesDaoProvider,
        resourceUtilProvider,
        loginSessionUtilProvider,
        networkErrorHandlerProvider,
        sharedPreferencesProvider,
        heartbeatServiceWrapperProvider,
        utilProvider,
        schedulerProvider,
        baseActivityPresenterProvider,
        pmcmParticleProvider);
  }
}
