/*
 * Keeps a single stateless factory instance for create() to return, while get() makes a new
 * NetworkStatsUtil on every call.
 */
package com.jalnolin.android.courier.utils;

import dagger.internal.Factory;

public final class NetworkStatsUtil_Factory implements Factory<NetworkStatsUtil> {
  private static final NetworkStatsUtil_Factory INSTANCE = new NetworkStatsUtil_Factory();

  @Override
  public NetworkStatsUtil get() {
    return new NetworkStatsUtil();
  }

  public static Factory<NetworkStatsUtil> create() {
    return INSTANCE;
  }
}
