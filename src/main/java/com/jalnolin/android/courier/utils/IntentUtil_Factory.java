/*
 * create() returns one shared stateless factory, and get() builds a new IntentUtil each time it
 * runs.
 */
package com.jalnolin.android.courier.utils;

import dagger.internal.Factory;

public final class IntentUtil_Factory implements Factory<IntentUtil> {
  private static final IntentUtil_Factory INSTANCE = new IntentUtil_Factory();

  @Override
  public IntentUtil get() {
    return new IntentUtil();
  }

  public static Factory<IntentUtil> create() {
    return INSTANCE;
  }
}
