/*
 * Supplies BuildWrapper through Dagger. create() shares one stateless factory, and each get()
 * builds a new BuildWrapper.
 */
package com.jalnolin.android.courier.utils;

import dagger.internal.Factory;

public final class BuildWrapper_Factory implements Factory<BuildWrapper> {
  private static final BuildWrapper_Factory INSTANCE = new BuildWrapper_Factory();

  @Override
  public BuildWrapper get() {
    return new BuildWrapper();
  }

  public static Factory<BuildWrapper> create() {
    return INSTANCE;
  }
}
