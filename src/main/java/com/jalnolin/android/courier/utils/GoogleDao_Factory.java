/*
 * Creates a new GoogleDao on each get() call from a GoogleApi and a Scheduler, fetching both from
 * their providers at that moment rather than when the factory is built.
 */
package com.jalnolin.android.courier.utils;

import com.jalnolin.android.courier.retrofit.GoogleApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class GoogleDao_Factory implements Factory<GoogleDao> {
  private final Provider<GoogleApi> googleApiProvider;

  private final Provider<Scheduler> backgroundSchedulerProvider;

  public GoogleDao_Factory(Provider<GoogleApi> googleApiProvider,
      Provider<Scheduler> backgroundSchedulerProvider) {
    this.googleApiProvider = googleApiProvider;
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
  }

  @Override
  public GoogleDao get() {
    // Arguments follow the GoogleDao constructor's order, and the Scheduler is the one taken from
    // backgroundSchedulerProvider.
    return new GoogleDao(googleApiProvider.get(), backgroundSchedulerProvider.get());
  }

  public static Factory<GoogleDao> create(Provider<GoogleApi> googleApiProvider,
      Provider<Scheduler> backgroundSchedulerProvider) {
    return new GoogleDao_Factory(googleApiProvider, backgroundSchedulerProvider);
  }
}
