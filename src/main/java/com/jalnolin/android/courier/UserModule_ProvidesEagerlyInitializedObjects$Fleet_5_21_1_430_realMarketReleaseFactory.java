/*
 * Runs UserModule's eager-initialization method each time get() is called, passing a
 * LocaleManager, a LoginSessionUtil and an IncentivesDao from their providers. The bound value is
 * only kotlin.Unit. What matters is the side effect of obtaining those three objects and invoking
 * the module method.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.courier.manager.LocaleManager;
import com.jalnolin.android.courier.onboarding.login.LoginSessionUtil;
import com.jalnolin.android.courier.utils.IncentivesDao;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.Unit;

public final class UserModule_ProvidesEagerlyInitializedObjects$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<Unit> {
  private final UserModule module;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<LoginSessionUtil> loginSessionUtilProvider;

  private final Provider<IncentivesDao> incentivesDaoProvider;

  public UserModule_ProvidesEagerlyInitializedObjects$Fleet_5_21_1_430_realMarketReleaseFactory(
      UserModule module, Provider<LocaleManager> localeManagerProvider,
      Provider<LoginSessionUtil> loginSessionUtilProvider,
      Provider<IncentivesDao> incentivesDaoProvider) {  this.module = module;  this.localeManagerProvider = localeManagerProvider;  this.loginSessionUtilProvider = loginSessionUtilProvider;  this.incentivesDaoProvider = incentivesDaoProvider;
  }

  @Override
  public Unit get() {  
    // Unlike the other factories in this package, get() has no null check. The module's return
    // value is passed through as it is, so whatever the module returns for Unit reaches the caller
    // unchanged.
    return module.providesEagerlyInitializedObjects$Fleet_5_21_1_430_realMarketRelease(localeManagerProvider.get(), loginSessionUtilProvider.get(), incentivesDaoProvider.get());}

  public static Factory<Unit> create(UserModule module, Provider<LocaleManager> localeManagerProvider,
      Provider<LoginSessionUtil> loginSessionUtilProvider, Provider<IncentivesDao> incentivesDaoProvider) {
    return new UserModule_ProvidesEagerlyInitializedObjects$Fleet_5_21_1_430_realMarketReleaseFactory(module, localeManagerProvider, loginSessionUtilProvider, incentivesDaoProvider);}
  }
