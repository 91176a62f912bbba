/*
 * Creates FleetApiTraceIdProvider objects that need no dependencies. One shared factory therefore
 * suffices: create always returns INSTANCE, while get builds a new provider on each call.
 */
package com.jalnolin.android.courier;

import dagger.internal.Factory;

public final class FleetApiTraceIdProvider_Factory implements Factory<FleetApiTraceIdProvider> {
  private static final FleetApiTraceIdProvider_Factory INSTANCE = new FleetApiTraceIdProvider_Factory();

  @Override
  public FleetApiTraceIdProvider get() {  
    return new FleetApiTraceIdProvider();
  }

  public static Factory<FleetApiTraceIdProvider> create() {  
    return INSTANCE;
  }
}
