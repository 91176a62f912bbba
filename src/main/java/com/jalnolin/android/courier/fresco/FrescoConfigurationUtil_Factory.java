/*
 * Supplies FrescoConfigurationUtil objects to Dagger through one shared factory instance, whose
 * get() builds a new object on each call with no dependencies.
 */
package com.jalnolin.android.courier.fresco;

import dagger.internal.Factory;

public final class FrescoConfigurationUtil_Factory implements Factory<FrescoConfigurationUtil> {
  private static final FrescoConfigurationUtil_Factory INSTANCE = new FrescoConfigurationUtil_Factory();

  @Override
  public FrescoConfigurationUtil get() {
    return new FrescoConfigurationUtil();
  }

  public static Factory<FrescoConfigurationUtil> create() {
    return INSTANCE;
  }
}
