/*
 * Supplies a new WaypointUtil on each get(), built from the Context the single provider returns at
 * that call; no instance is kept between calls.
 */
package com.jalnolin.android.courier.waypoint.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaypointUtil_Factory implements Factory<WaypointUtil> {
  private final Provider<Context> contextProvider;

  public WaypointUtil_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WaypointUtil get() {
    return new WaypointUtil(contextProvider.get());
  }

  public static Factory<WaypointUtil> create(Provider<Context> contextProvider) {
    return new WaypointUtil_Factory(contextProvider);
  }
}
