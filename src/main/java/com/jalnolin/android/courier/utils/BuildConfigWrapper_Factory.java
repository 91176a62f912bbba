/*
 * Supplies BuildConfigWrapper through Dagger. It needs no dependencies, so create() returns one
 * shared factory, and each get() builds a new wrapper.
 */
package com.jalnolin.android.courier.utils;

import dagger.internal.Factory;

public final class BuildConfigWrapper_Factory implements Factory<BuildConfigWrapper> {
  private static final BuildConfigWrapper_Factory INSTANCE = new BuildConfigWrapper_Factory();

  @Override
  public BuildConfigWrapper get() {
    return new BuildConfigWrapper();
  }

  public static Factory<BuildConfigWrapper> create() {
    return INSTANCE;
  }
}
