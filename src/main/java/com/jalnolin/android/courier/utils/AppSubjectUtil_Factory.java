/*
 * Builds AppSubjectUtil through Dagger from one Scheduler provider. create() and the constructor
 * only store that provider, and each get() asks it for a scheduler and returns a new
 * AppSubjectUtil.
 */
package com.jalnolin.android.courier.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class AppSubjectUtil_Factory implements Factory<AppSubjectUtil> {
  private final Provider<Scheduler> backgroundSchedulerProvider;

  public AppSubjectUtil_Factory(Provider<Scheduler> backgroundSchedulerProvider) {
    this.backgroundSchedulerProvider = backgroundSchedulerProvider;
  }

  @Override
  public AppSubjectUtil get() {
    return new AppSubjectUtil(backgroundSchedulerProvider.get());
  }

  public static Factory<AppSubjectUtil> create(Provider<Scheduler> backgroundSchedulerProvider) {
    return new AppSubjectUtil_Factory(backgroundSchedulerProvider);
  }
}
