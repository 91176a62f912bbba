/*
 * Builds BlockerManager objects for Dagger from fourteen providers, one per constructor argument.
 * The constructor and create() only store the providers. get() then asks each provider for a value
 * in argument order and passes the results straight to a new BlockerManager. The fields, the
 * constructor parameters and the argument list in get() must stay in the same order, since the
 * constructor call matches them by position alone.
 */
package com.jalnolin.android.courier.utils;

import android.content.Context;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.navigation.Navigator;
import com.jalnolin.android.courier.onboarding.Router;
import com.jalnolin.android.courier.view.FullScreenBlockerDialog;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class BlockerManager_Factory implements Factory<BlockerManager> {
  /**
   * Providers are kept instead of values, so nothing is looked up until get() runs, and each get()
   * call asks every provider again.
   */
  private final Provider<Context> contextProvider;

  private final Provider<AccountDao> accountDaoProvider;

  private final Provider<WaypointDao> waypointDaoProvider;

  private final Provider<LocationUtil> locationUtilProvider;

  private final Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider;

  private final Provider<Scheduler> mainSchedulerProvider;

  private final Provider<ResourceUtil> resourceUtilProvider;

  /**
   * PMCApplication is requested separately from the plain Context above. The two providers are
   * independent, and get() reads both.
   */
  private final Provider<PMCApplication> applicationProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<FullScreenBlockerDialog> blockerDialogProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<PermissionUtil> permissionUtilProvider;

  private final Provider<Router> routerProvider;

  private final Provider<PMCMParticle> pmcMParticleProvider;

  public BlockerManager_Factory(
      Provider<Context> contextProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<PMCApplication> applicationProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<FullScreenBlockerDialog> blockerDialogProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<Router> routerProvider,
      Provider<PMCMParticle> pmcMParticleProvider) {
    // The providers are stored unchecked. A null one is accepted here and only fails, with a
    // NullPointerException, when get() calls it.
    this.contextProvider = contextProvider;
    this.accountDaoProvider = accountDaoProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.locationUtilProvider = locationUtilProvider;
    this.googlePlayServiceUtilWrapperProvider = googlePlayServiceUtilWrapperProvider;
    this.mainSchedulerProvider = mainSchedulerProvider;
    this.resourceUtilProvider = resourceUtilProvider;
    this.applicationProvider = applicationProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.blockerDialogProvider = blockerDialogProvider;
    this.navigatorProvider = navigatorProvider;
    this.permissionUtilProvider = permissionUtilProvider;
    this.routerProvider = routerProvider;
    this.pmcMParticleProvider = pmcMParticleProvider;
  }

  /**
   * Each call returns a new BlockerManager and nothing is cached between calls, so a caller that
   * needs one shared instance must keep the one it gets.
   */
  @Override
  public BlockerManager get() {
    // The Context is asked for first and the PMCMParticle last. An exception from any provider or
    // from the BlockerManager constructor ends get() without a result, and any values already
    // obtained are dropped.
    return new BlockerManager(
        contextProvider.get(), 
        accountDaoProvider.get(), 
        waypointDaoProvider.get(), 
        locationUtilProvider.get(), 
        googlePlayServiceUtilWrapperProvider.get(), 
        mainSchedulerProvider.get(), 
        resourceUtilProvider.get(), 
        applicationProvider.get(), 
        userSubjectUtilProvider.get(), 
        blockerDialogProvider.get(), 
        navigatorProvider.get(), 
        permissionUtilProvider.get(), 
        routerProvider.get(), 
        pmcMParticleProvider.get());
  }

  /**
   * Does the same as the public constructor, returns the factory typed as Factory<BlockerManager>,
   * and performs no lookups itself.
   */
  public static Factory<BlockerManager> create(
      Provider<Context> contextProvider,
      Provider<AccountDao> accountDaoProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<LocationUtil> locationUtilProvider,
      Provider<GooglePlayServiceUtilWrapper> googlePlayServiceUtilWrapperProvider,
      Provider<Scheduler> mainSchedulerProvider,
      Provider<ResourceUtil> resourceUtilProvider,
      Provider<PMCApplication> applicationProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<FullScreenBlockerDialog> blockerDialogProvider,
      Provider<Navigator> navigatorProvider,
      Provider<PermissionUtil> permissionUtilProvider,
      Provider<Router> routerProvider,
      Provider<PMCMParticle> pmcMParticleProvider) {
    return new BlockerManager_Factory(
        contextProvider, 
        accountDaoProvider, 
        waypointDaoProvider, 
        locationUtilProvider, 
        googlePlayServiceUtilWrapperProvider, 
        mainSchedulerProvider, 
        resourceUtilProvider, 
        applicationProvider, 
        userSubjectUtilProvider, 
        blockerDialogProvider, 
        navigatorProvider, 
        permissionUtilProvider, 
        routerProvider, 
        pmcMParticleProvider);
  }
}
