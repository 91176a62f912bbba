/*
 * Builds a new GrpcUtil from a UserSubjectUtil and an ExperimentDao on every get() call, resolving
 * both providers each time.
 */
package com.jalnolin.android.courier.utils;

import com.jalnolin.android.courier.ExperimentDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GrpcUtil_Factory implements Factory<GrpcUtil> {
  private final Provider<UserSubjectUtil> userSubjectUtilProvider;

  private final Provider<ExperimentDao> experimentDaoProvider;

  public GrpcUtil_Factory(Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<ExperimentDao> experimentDaoProvider) {
    this.userSubjectUtilProvider = userSubjectUtilProvider;
    this.experimentDaoProvider = experimentDaoProvider;
  }

  @Override
  public GrpcUtil get() {
    // The two dependencies have different types, so putting them in the wrong order here fails to
    // compile instead of misbehaving at run time.
    return new GrpcUtil(userSubjectUtilProvider.get(), experimentDaoProvider.get());
  }

  public static Factory<GrpcUtil> create(Provider<UserSubjectUtil> userSubjectUtilProvider,
      Provider<ExperimentDao> experimentDaoProvider) {
    return new GrpcUtil_Factory(userSubjectUtilProvider, experimentDaoProvider);
  }
}
