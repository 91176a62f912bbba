/*
 * Builds BuildUtil through Dagger from a BuildWrapper provider. The provider is stored at
 * construction and asked for a value on every get(), which then returns a new BuildUtil.
 */
package com.jalnolin.android.courier.utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuildUtil_Factory implements Factory<BuildUtil> {
  private final Provider<BuildWrapper> buildWrapperProvider;

  public BuildUtil_Factory(Provider<BuildWrapper> buildWrapperProvider) {
    this.buildWrapperProvider = buildWrapperProvider;
  }

  @Override
  public BuildUtil get() {
    return new BuildUtil(buildWrapperProvider.get());
  }

  public static Factory<BuildUtil> create(Provider<BuildWrapper> buildWrapperProvider) {
    return new BuildUtil_Factory(buildWrapperProvider);
  }
}
