/*
 * Creates FeaturesDao objects on demand. Each get() calls the six Providers captured by create()
 * or the constructor once each, in constructor-argument order. The results go straight into the
 * FeaturesDao constructor, and no member injection follows.
 */
package com.jalnolin.android.courier.account;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.retrofit.NetworkFuncs;
import com.jalnolin.android.courier.retrofit.PostmateApi;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class FeaturesDao_Factory implements Factory<FeaturesDao> {
  private final Provider<PostmateApi> postmateApiProvider;

  /**
   * The two Scheduler Providers share a type and are told apart only by position. The constructor,
   * create() and get() must all keep background before main-thread, because swapping them still
   * compiles but gives each scheduler the other's role.
   */
  private final Provider<Scheduler> backgroundSchedulerProvider;

  private final Provider<Scheduler> mainThreadSchedulerProvider;

  private final Provider<NetworkFuncs> networkFuncsProvider;

  private final Provider<PMCMParticle> mParticleProvider;

  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  public FeaturesDao_Factory(Provider<PostmateApi> postmateApiProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<NetworkFuncs> networkFuncsProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider) {
    this.postmateApiProvider = postmateApiProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
    this.mainThreadSchedulerProvider = mainThreadSchedulerProvider;
    this.networkFuncsProvider = networkFuncsProvider;
    this.mParticleProvider = mParticleProvider;
    this.userSubjectUtilProvider = userSubjectUtilProvider;
  }

  @Override
  public FeaturesDao get() {
    // Every call constructs a new FeaturesDao. If a Provider throws, the call fails before the
    // constructor runs.
    return new FeaturesDao(
        postmateApiProvider.get(),
        backgroundSchedulerProvider.get(),
        mainThreadSchedulerProvider.get(),
        networkFuncsProvider.get(),
        mParticleProvider.get(),
        userSubjectUtilProvider.get());
  }

  /**
   * Stores the same six Providers in the same order as the constructor and returns them typed as
   * the Factory interface.
   */
  public static Factory<FeaturesDao> create(Provider<PostmateApi> postmateApiProvider,
      Provider<Scheduler> backgroundSchedulerProvider,
      Provider<Scheduler> mainThreadSchedulerProvider,
      Provider<NetworkFuncs> networkFuncsProvider,
      Provider<PMCMParticle> mParticleProvider,
      Provider<UserSubjectUtil> userSubjectUtilProvider) {
    return new FeaturesDao_Factory(
        postmateApiProvider,
        backgroundSchedulerProvider,
        mainThreadSchedulerProvider,
        networkFuncsProvider,
        mParticleProvider,
        userSubjectUtilProvider);
  }
}
