/*
 * Fills the seven dependencies of PMCustomNewsfeedClickActionListener from providers.
 * injectMembers calls each provider's get() once and writes the result straight into the
 * listener's package-private fields; the listener asks its user component for this in its
 * constructor. Each static injectX method sets a single field from a value it is given, without
 * using a provider, and create only wraps the constructor. The field names and their pairing with
 * the providers must stay in step with the listener's declarations.
 */
package com.jalnolin.android.courier.analytics;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.retrofit.NetworkErrorHandler;
import com.jalnolin.android.courier.retrofit.PostmateApi;
import com.jalnolin.android.courier.utils.ResourceUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Scheduler;

public final class PMCustomNewsfeedClickActionListener_MembersInjector implements MembersInjector<PMCustomNewsfeedClickActionListener> {
  /**
   * Both scheduler providers have the same type Provider<Scheduler>. Only the order of the
   * constructor arguments decides which one feeds the IO field and which one feeds the main-thread
   * field, so swapping them would still compile.
   */
  private final Provider<Scheduler> mIOSchedulerProvider;

  private final Provider<Scheduler> mMainThreadSchedulerProvider;

  private final Provider<PMCApplication> mPMCApplicationProvider;

  private final Provider<ResourceUtil> mResourceUtilProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<PostmateApi> mPostmateApiProvider;

  private final Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider;

  /**
   * The argument order must match the assignments below; the two Scheduler providers in particular
   * cannot be told apart by type.
   */
  public PMCustomNewsfeedClickActionListener_MembersInjector(
      Provider<Scheduler> mIOSchedulerProvider,
      Provider<Scheduler> mMainThreadSchedulerProvider,
      Provider<PMCApplication> mPMCApplicationProvider,
      Provider<ResourceUtil> mResourceUtilProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<PostmateApi> mPostmateApiProvider,
      Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider) {
    this.mIOSchedulerProvider = mIOSchedulerProvider;
    this.mMainThreadSchedulerProvider = mMainThreadSchedulerProvider;
    this.mPMCApplicationProvider = mPMCApplicationProvider;
    this.mResourceUtilProvider = mResourceUtilProvider;
    this.mParticleProvider = mParticleProvider;
    this.mPostmateApiProvider = mPostmateApiProvider;
    this.mNetworkErrorHandlerProvider = mNetworkErrorHandlerProvider;
  }

  @Override
  public void injectMembers(PMCustomNewsfeedClickActionListener instance) {
    // get() runs on every injectMembers call, so the listener holds whatever objects the providers
    // return at that moment; injecting again replaces every field.
    instance.mIOScheduler = mIOSchedulerProvider.get();
    instance.mMainThreadScheduler = mMainThreadSchedulerProvider.get();
    instance.mPMCApplication = mPMCApplicationProvider.get();
    instance.mResourceUtil = mResourceUtilProvider.get();
    instance.mParticle = mParticleProvider.get();
    instance.mPostmateApi = mPostmateApiProvider.get();
    instance.mNetworkErrorHandler = mNetworkErrorHandlerProvider.get();
  }

  /**
   * Takes the same seven providers in the same order as the constructor and returns a new injector
   * each time it is called.
   */
  public static MembersInjector<PMCustomNewsfeedClickActionListener> create(
      Provider<Scheduler> mIOSchedulerProvider,
      Provider<Scheduler> mMainThreadSchedulerProvider,
      Provider<PMCApplication> mPMCApplicationProvider,
      Provider<ResourceUtil> mResourceUtilProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<PostmateApi> mPostmateApiProvider,
      Provider<NetworkErrorHandler> mNetworkErrorHandlerProvider) {  
      return new PMCustomNewsfeedClickActionListener_MembersInjector(mIOSchedulerProvider, mMainThreadSchedulerProvider, mPMCApplicationProvider, mResourceUtilProvider, mParticleProvider, mPostmateApiProvider, mNetworkErrorHandlerProvider);
  }

  /**
   * Sets only the IO scheduler field, taking the Scheduler instance it is given instead of calling
   * a provider.
   */
  public static void injectMIOScheduler(
      PMCustomNewsfeedClickActionListener instance, Scheduler mIOScheduler) {
    instance.mIOScheduler = mIOScheduler;
  }

  public static void injectMMainThreadScheduler(
      PMCustomNewsfeedClickActionListener instance, Scheduler mMainThreadScheduler) {
    instance.mMainThreadScheduler = mMainThreadScheduler;
  }

  public static void injectMPMCApplication(
      PMCustomNewsfeedClickActionListener instance, PMCApplication mPMCApplication) {
    instance.mPMCApplication = mPMCApplication;
  }

  public static void injectMResourceUtil(
      PMCustomNewsfeedClickActionListener instance, ResourceUtil mResourceUtil) {
    instance.mResourceUtil = mResourceUtil;
  }

  public static void injectMParticle(
      PMCustomNewsfeedClickActionListener instance, PMCMParticle mParticle) {
    instance.mParticle = mParticle;
  }

  public static void injectMPostmateApi(
      PMCustomNewsfeedClickActionListener instance, PostmateApi mPostmateApi) {
    instance.mPostmateApi = mPostmateApi;
  }

  public static void injectMNetworkErrorHandler(
      PMCustomNewsfeedClickActionListener instance, NetworkErrorHandler mNetworkErrorHandler) {
    instance.mNetworkErrorHandler = mNetworkErrorHandler;
  }
}
