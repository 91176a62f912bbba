/*
 * Supplies Analytics through one shared, stateless factory instance. Each get() still builds a new
 * Analytics with the no-argument constructor.
 */
package com.jalnolin.android.courier.analytics;

import dagger.internal.Factory;

public final class Analytics_Factory implements Factory<Analytics> {
  private static final Analytics_Factory INSTANCE = new Analytics_Factory();

  @Override
  public Analytics get() {
    return new Analytics();
  }

  public static Factory<Analytics> create() {
    return INSTANCE;
  }
}
