/*
 * Fills the five dependency fields of an existing ReceiptController from five javax.inject
 * providers kept since construction. injectMembers reads each provider once per call, in
 * declaration order, and passes the value to a public static setter that assigns the field
 * directly. No base-class injector is called here, unlike the activity injector.
 */
package com.jalnolin.android.courier.waypoint.cardcontroller;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.job.WaypointDao;
import com.jalnolin.android.courier.navigation.AndroidNavigator;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class ReceiptController_MembersInjector implements MembersInjector<ReceiptController> {
  /**
   * This field is typed as the concrete AndroidNavigator rather than Navigator, so the provider
   * handed in must yield AndroidNavigator itself.
   */
  private final Provider<AndroidNavigator> navigatorProvider;
  private final Provider<WaypointDao> waypointDaoProvider;
  private final Provider<PMCMParticle> mParticleProvider;
  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;
  private final Provider<Scheduler> mainThreadSchedulerProvider;

  /**
   * Keeps the providers unchecked; a null one fails only when injectMembers calls get on it.
   */
  public ReceiptController_MembersInjector(
      Provider<AndroidNavigator> navigatorProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.waypointDaoProvider = waypointDaoProvider;
    this.mParticleProvider = mParticleProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
  }

  public static MembersInjector<ReceiptController> create(
      Provider<AndroidNavigator> navigatorProvider,
      Provider<WaypointDao> waypointDaoProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider) {
    return new ReceiptController_MembersInjector(navigatorProvider, waypointDaoProvider, mParticleProvider, networkErrorHandlerProvider, mainThreadSchedulerProvider);
  }

  /**
   * If a provider throws, the remaining fields are not written. For example, a failure in
   * networkErrorHandlerProvider leaves navigator, waypointDao and mParticle set, while
   * networkErrorHandler and mainThreadScheduler keep whatever they held before.
   */
  @Override
  public void injectMembers(ReceiptController instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectWaypointDao(instance, waypointDaoProvider.get());
    injectMParticle(instance, mParticleProvider.get());
    injectNetworkErrorHandler(instance, networkErrorHandlerProvider.get());
    injectMainThreadScheduler(instance, mainThreadSchedulerProvider.get());
  }

  /**
   * Setters assign the field with no null check and throw NullPointerException for a null
   * instance. The fields they write must stay non-private within this package.
   */
  public static void injectNavigator(ReceiptController instance, AndroidNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectWaypointDao(ReceiptController instance, WaypointDao waypointDao) {
    instance.waypointDao = waypointDao;
  }

  public static void injectMParticle(ReceiptController instance, PMCMParticle mParticle) {
    instance.mParticle = mParticle;
  }

  public static void injectNetworkErrorHandler(ReceiptController instance,
      NetworkErrorHandler networkErrorHandler) {
    instance.networkErrorHandler = networkErrorHandler;
  }

  public static void injectMainThreadScheduler(ReceiptController instance,
      Scheduler mainThreadScheduler) {
    instance.mainThreadScheduler = mainThreadScheduler;
  }
}
