/*
 * Produces a Navigator for Dagger from five dependencies: PMCApplication, NotificationsUtil, Util,
 * BuildConfigWrapper and PMCSharedPreferences. The module and the five providers are stored once.
 * Each get call asks every provider for a value, passes the values in that order to AppModule's
 * provides method, then rejects a null result. Nothing is cached here, so each call reaches the
 * module again.
 */
package com.jalnolin.android.courier;

import com.jalnolin.android.core.util.Util;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.persistence.PMCSharedPreferences;
import com.jalnolin.android.courier.utils.BuildConfigWrapper;
import com.jalnolin.android.courier.utils.NotificationsUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesNavigator$Fleet_5_21_1_430_realMarketReleaseFactory implements Factory<Navigator> {
  private final AppModule module;

  private final Provider<PMCApplication> pmcApplicationProvider;

  private final Provider<NotificationsUtil> notificationsUtilProvider;

  private final Provider<Util> utilProvider;

  private final Provider<BuildConfigWrapper> buildConfigWrapperProvider;

  private final Provider<PMCSharedPreferences> pmcSharedPreferencesProvider;

  /**
   * Each parameter is stored in its matching field. create takes the same six arguments in the
   * same order, so reordering one means reordering the other.
   */
  public AppModule_ProvidesNavigator$Fleet_5_21_1_430_realMarketReleaseFactory(AppModule module,
      Provider<PMCApplication> pmcApplicationProvider,
      Provider<NotificationsUtil> notificationsUtilProvider, Provider<Util> utilProvider,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider,
      Provider<PMCSharedPreferences> pmcSharedPreferencesProvider) {
    this.module = module;
    this.pmcApplicationProvider = pmcApplicationProvider;
    this.notificationsUtilProvider = notificationsUtilProvider;
    this.utilProvider = utilProvider;
    this.buildConfigWrapperProvider = buildConfigWrapperProvider;
    this.pmcSharedPreferencesProvider = pmcSharedPreferencesProvider;
  }

  @Override public Navigator get() {
    // The five providers run left to right before the module is called. If the third one
    // (utilProvider) throws, the last two are never queried and the module is never called.
    Navigator provided = module.providesNavigator$Fleet_5_21_1_430_realMarketRelease(pmcApplicationProvider.get(), notificationsUtilProvider.get(), utilProvider.get(), buildConfigWrapperProvider.get(), pmcSharedPreferencesProvider.get());
    Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
    return provided;
  }

  public static Factory<Navigator> create(AppModule module,
      Provider<PMCApplication> pmcApplicationProvider,
      Provider<NotificationsUtil> notificationsUtilProvider, Provider<Util> utilProvider,
      Provider<BuildConfigWrapper> buildConfigWrapperProvider,
      Provider<PMCSharedPreferences> pmcSharedPreferencesProvider) {
    return new AppModule_ProvidesNavigator$Fleet_5_21_1_430_realMarketReleaseFactory(module, pmcApplicationProvider, notificationsUtilProvider, utilProvider, buildConfigWrapperProvider, pmcSharedPreferencesProvider);
  }
}
